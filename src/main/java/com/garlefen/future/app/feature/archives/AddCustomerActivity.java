/*
 * Form screen that creates a customer, or edits the one passed as a JSON mdata extra, and posts
 * the fields to the add-customer API. initVariables parses the extra into mCustomer, initData
 * binds the views and prefills them from it, and save validates the input and submits it. On a
 * successful reply it posts MessageEvent 12 through EventBus, sets RESULT_OK and closes.
 */
package com.garlefen.future.app.feature.archives;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.widget.WToast;
import com.garlefen.future.widget.http.HttpCallback;
import com.garlefen.future.widget.http.HttpPool;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 创建、编辑客户
 */
public class AddCustomerActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName;
    private EditText etPhone;
    private EditText etBirthday;
    private EditText etFashion;
    private RadioButton rbMan;
    private RadioButton rbWoman;
    /**
     * Null when creating a customer; in that case save sends an empty u_id, and otherwise it sends
     * this customer's uid.
     */
    private CustomerEntity mCustomer;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_customer;
    }

    @Override
    protected void initVariables(Bundle state) {
        String mdata = getIntent().getStringExtra("mdata");
        // An absent or empty extra leaves mCustomer null, which keeps the screen in create mode.
        if (!TextUtils.isEmpty(mdata)) {
            mCustomer = new Gson().fromJson(mdata, CustomerEntity.class);
        }
    }

    @Override
    protected void initData(Bundle state) {
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        etBirthday = findViewById(R.id.etBirthday);
        etFashion = findViewById(R.id.etFashion);
        rbMan = findViewById(R.id.rbMan);
        rbWoman = findViewById(R.id.rbWoman);
        // An optional title extra replaces the default header text.
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.header_title)).setText(TextUtils.isEmpty(title) ? "创建客户" : title);
        if (mCustomer != null) {
            etName.setText(mCustomer.getName());
            etPhone.setText(mCustomer.getPhone());
            // The birthday field is filled from getMid and the fashion field from getAge, matching
            // where CustomerEntity.parseJson stores the birthday and fashion keys.
            etBirthday.setText(mCustomer.getMid());
            etFashion.setText(mCustomer.getAge());
            // Sex codes are "1" and "2"; any other value leaves both buttons unchecked.
            rbMan.setChecked("1".equals(mCustomer.getSex()));
            rbWoman.setChecked("2".equals(mCustomer.getSex()));
        }
    }

    @Override
    protected void handleUIEvent() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                save();
                break;
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            TUtils.showToast(this, "请输入客户姓名");
            return;
        }
        String birthday = etBirthday.getText().toString().trim();
        // Birthday is optional, but a non-empty value needs at least four characters: "" and
        // "0312" pass, while "12" is rejected.
        if (!TextUtils.isEmpty(birthday) && birthday.length() < 4) {
            TUtils.showToast(this, "请输入4位生日数字");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("t_id", UserEntity.get().uid);
        map.put("name", name);
        map.put("tel", etPhone.getText().toString().trim());
        map.put("birthday", birthday);
        // When neither button is checked, sex is sent as an empty string rather than as a default.
        map.put("sex", rbMan.isChecked() ? "1" : rbWoman.isChecked() ? "2" : "");
        map.put("fashion", etFashion.getText().toString().trim());
        map.put("u_id", mCustomer == null ? "" : mCustomer.getUid());
        HttpPool.getInstance().submitPost(this, ApiConstant.getApiBase() + ApiConstant.API_ADD_CUSTOMER,
                HttpPool.makePostParams(map), new HttpCallback() {
                    @Override
                    public void onload(JSONObject obj) {
                        // Only a result of "succ" counts as success; any other reply shows the
                        // server's msg and keeps the form open.
                        if ("succ".equals(obj.optString("result"))) {
                            TUtils.showToast(AddCustomerActivity.this, "保存成功");
                            // Notifies EventBus subscribers of event 12, then passes RESULT_OK to
                            // any caller that started this screen for a result.
                            EventBus.getDefault().post(new MessageEvent(12, null));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            TUtils.showToast(AddCustomerActivity.this, obj.optString("msg"));
                        }
                    }

                    @Override
                    public void onFailed(String str) {
                        // Request failures show the message string as received.
                        WToast.showToastMessage(str);
                    }
                });
    }
}
