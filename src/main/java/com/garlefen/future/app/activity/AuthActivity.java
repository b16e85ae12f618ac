/*
 * Phone-number login screen. The login button validates the two fields and posts them to the login
 * API. On a "succ" result it copies the returned profile into Preference, marks the user logged
 * in, reports a phone login success to AuthManager and opens the main screen. Leaving with the
 * back button reports a phone login failure to AuthManager instead.
 */
package com.garlefen.future.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.external.auth.AuthManager;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.widget.WToast;
import com.garlefen.future.widget.http.HttpCallback;
import com.garlefen.future.widget.http.HttpPool;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class AuthActivity extends AppCompatActivity {

    private EditText etMobile;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        etMobile = (EditText) findViewById(R.id.etMobile);
        etPassword = (EditText) findViewById(R.id.etPassword);
        TextView tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvLogin.setOnClickListener(v -> login());
    }

    /**
     * Checks the trimmed inputs in order and stops at the first empty one with a toast, so a blank
     * mobile is reported before the password is checked. A value of only spaces counts as empty
     * because the check follows trim.
     */
    private void login() {
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            TUtils.showToast(this, "请输入手机号");
            return;
        }
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            TUtils.showToast(this, "请输入密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        // The request body holds only the trimmed mobile and password, and the screen stays open
        // until a callback answers.
        HttpPool.getInstance().submitPost(this,
                ApiConstant.getApiBase() + ApiConstant.API_LOGIN,
                HttpPool.makePostParams(params),
                new HttpCallback() {
                    @Override
                    public void onload(JSONObject jsonObject) {
                        // Any result other than the exact string "succ", including a missing
                        // result field, shows the server's msg and keeps the user on this screen.
                        if (!"succ".equals(jsonObject.optString("result"))) {
                            TUtils.showToast(AuthActivity.this, jsonObject.optString("msg"));
                            return;
                        }
                        JSONObject info = jsonObject.optJSONObject("info");
                        // A success without an info object ends silently: nothing is stored and
                        // the screen does not close.
                        if (info == null) {
                            return;
                        }
                        // optString turns an absent key into an empty string, so a missing field
                        // overwrites the stored value with "" rather than keeping the old one.
                        Preference.setAuthUserInfoUid(info.optString("uid"));
                        Preference.setAuthUserInfoNick(info.optString("name"));
                        Preference.setAuthUserInfoMobile(info.optString("mobile"));
                        Preference.setAuthUserInfoIdentity(info.optString("identity"));
                        Preference.setAuthUserInfoImage(info.optString("image"));
                        Preference.setAuthUserInfoSignature(info.optString("signature"));
                        // The profile is stored first, then the login state, success action and
                        // main screen follow. finish removes this screen, so back from the main
                        // screen does not return here.
                        UserEntity.get().login();
                        AuthManager.performLoginSuccessAction(AuthActivity.this, AuthManager.LOGIN_TYPE_PHONE);
                        MainActivity.start(AuthActivity.this);
                        finish();
                    }

                    @Override
                    public void onFailed(String msg) {
                        WToast.showToastMessage(msg);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Reports the failure before the default handling closes the activity.
        AuthManager.performLoginFailAction(this, AuthManager.LOGIN_TYPE_PHONE);
        super.onBackPressed();
    }
}
