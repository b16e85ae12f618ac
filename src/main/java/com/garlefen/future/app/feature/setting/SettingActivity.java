/*
 * Settings screen with a header title and two tap targets. Back closes the screen, and the user
 * agreement entry opens UserAgreementActivity. start() is the entry point that other code uses to
 * launch the screen.
 */
package com.garlefen.future.app.feature.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.feature.UserAgreementActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    private ImageView back;
    private TextView headerTitle;
    private TextView userAgreement;

    /**
     * No new-task flag is added, so the context passed here is expected to be an Activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        // The views are looked up here because initData and handleUIEvent use them; they would be
        // null if the lookup had not run first.
        back = findViewById(R.id.back);
        headerTitle = findViewById(R.id.header_title);
        userAgreement = findViewById(R.id.userAgreement);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        headerTitle.setText("设置");
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> finish());
        // This uses the startActivity overload that takes a Class, so no Intent is built in this
        // class.
        RxView.clicks(userAgreement).subscribe(o -> startActivity(UserAgreementActivity.class));
    }
}
