/*
 * Confirmation screen for a renewal payment. The header reads "支付成功", and the device name from the
 * "e_name" extra is shown with " 续费成功" appended. Both the back arrow and the complete button
 * simply finish the activity.
 */
package com.garlefen.future.app.feature.Info;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {

    private ImageView back;
    private TextView tvComplete;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        back = findViewById(R.id.back);
        tvComplete = findViewById(R.id.tvComplete);
        TextView headerTitle = findViewById(R.id.header_title);
        TextView tvEquimentName = findViewById(R.id.tvEquimentName);
        headerTitle.setText("支付成功");
        // A missing e_name extra is joined as the text "null", since Java string concatenation
        // turns null into that word.
        tvEquimentName.setText(getIntent().getStringExtra("e_name") + " 续费成功");
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> finish());
        RxView.clicks(tvComplete).subscribe(o -> finish());
    }
}
