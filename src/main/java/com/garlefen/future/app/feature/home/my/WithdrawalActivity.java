/*
 * Lets the user withdraw earnings. On start it fetches the profit balance with request id 3. The
 * submit button checks the amount against that balance, then checks the fields of the chosen
 * payout method, and only then sends a withdrawal request with id 1. Both replies come back to
 * this activity, and onSuccess tells them apart by request id. The balance string written by the
 * reply is what the click handler reads, so until it arrives the balance counts as zero and any
 * positive amount is refused.
 */
package com.garlefen.future.app.feature.home.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.MyProfitBean;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.TUtils;

import java.math.BigDecimal;

public class WithdrawalActivity extends BaseActivity implements RequestCallback {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.etPrices)
    EditText etPrices;
    @Bind(R.id.tvWechat)
    TextView tvWechat;
    @Bind(R.id.tvBankCard)
    TextView tvBankCard;
    @Bind(R.id.etWechatAccount)
    EditText etWechatAccount;
    @Bind(R.id.llWechat)
    LinearLayout llWechat;
    @Bind(R.id.etBankAccount)
    EditText etBankAccount;
    @Bind(R.id.etBankWhere)
    EditText etBankWhere;
    @Bind(R.id.etBankName)
    EditText etBankName;
    @Bind(R.id.llBankAccount)
    LinearLayout llBankAccount;
    @Bind(R.id.tvWithdrawal)
    TextView tvWithdrawal;
    @Bind(R.id.tvWithdrawalTotal)
    TextView tvWithdrawalTotal;
    @Bind(R.id.tvContent)
    TextView tvContent;
    /**
     * Balance text from the profit reply. It is null until that reply arrives and is never parsed
     * until submit.
     */
    private String t_profit_num;
    /**
     * 1 means WeChat and 2 means bank card. The tab clicks set it, and submit uses it to pick
     * which fields to check and which method label to send.
     */
    private int withdrawalType = 1;
    /**
     * Holds the WeChat ID for type 1 and the card number for type 2, because the request sends
     * either one in the same slot.
     */
    private String bankAccount;
    private String bankWhere;
    private String bankName;
    private String wxAccount;

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        headerTitle.setText("收益提现");
        tvRight.setText("提现记录");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getMyProfit();
    }

    private void getMyProfit() {
        // Id 3 routes the reply to the balance branch of onSuccess.
        mDao.getProfit(3, UserEntity.get().uid, "", "", "", this);
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> finish());

        RxView.clicks(tvRight).subscribe(o -> startActivity(WithdrawalRecordActivity.class));

        // The two tabs are exclusive: each sets the type, highlights its own label, greys the
        // other label and shows only its own input group.
        RxView.clicks(tvWechat).subscribe(o -> {
            withdrawalType = 1;
            tvWechat.setTextColor(getResources().getColor(R.color.black));
            tvBankCard.setTextColor(getResources().getColor(R.color.color_999999));
            llWechat.setVisibility(View.VISIBLE);
            llBankAccount.setVisibility(View.GONE);
        });

        RxView.clicks(tvBankCard).subscribe(o -> {
            withdrawalType = 2;
            tvWechat.setTextColor(getResources().getColor(R.color.color_999999));
            tvBankCard.setTextColor(getResources().getColor(R.color.black));
            llWechat.setVisibility(View.GONE);
            llBankAccount.setVisibility(View.VISIBLE);
        });

        // Checks run in a fixed order: amount present, amount parseable, amount within balance,
        // then the method fields. Each failure shows a toast and returns, so no request is sent.
        RxView.clicks(tvWithdrawal).subscribe(o -> {

            //金额
            String s = etPrices.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                TUtils.showToast(this, "请输入提现数量");
                return;
            }

            BigDecimal bigDecimal;
            try {
                // BigDecimal accepts plain and exponent forms, so "12.5" and "1e3" (1000) both
                // parse, while "12a" throws and gets the toast.
                bigDecimal = new BigDecimal(s);
            } catch (NumberFormatException e) {
                TUtils.showToast(this, "请输入正确的提现数量");
                return;
            }
            //余额未取到时按0计
            BigDecimal withdrawalNumber = new BigDecimal(TextUtils.isEmpty(t_profit_num) ? "0" : t_profit_num);
            // compareTo ignores scale. With a balance of "50.00", an input of "50" passes, but
            // "80" returns -1 and is refused.
            if (withdrawalNumber.compareTo(bigDecimal) == -1) {
                TUtils.showToast(this, "余额不足");
                return;
            }

            // A WeChat payout needs only the account field.
            if (withdrawalType == 1) {

                bankAccount = etWechatAccount.getText().toString().trim();
                if (TextUtils.isEmpty(bankAccount)) {
                    TUtils.showToast(this, "请输入微信号");
                    return;
                }
            }

            // A bank payout needs card number, bank branch and account holder name, checked in
            // that order.
            if (withdrawalType == 2) {

                //账号
                bankAccount = etBankAccount.getText().toString().trim();
                if (TextUtils.isEmpty(bankAccount)) {
                    TUtils.showToast(this, "请输入银行卡号");
                    return;
                }

                bankWhere = etBankWhere.getText().toString().trim();
                if (TextUtils.isEmpty(bankWhere)) {
                    TUtils.showToast(this, "请输入开户行");
                    return;
                }

                bankName = etBankName.getText().toString().trim();
                if (TextUtils.isEmpty(bankName)) {
                    TUtils.showToast(this, "请输入收款户名");
                    return;
                }

            }
            //提现申请
            mDao.withdrawal(1, UserEntity.get().uid, s, withdrawalType == 1 ? "微信" : "银行卡", bankAccount, bankWhere, bankName, this);
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void onSuccess(int requestId, String result) {
        switch (requestId) {
            case 1:
                // Only a result of "succ" counts as success and closes the screen. Any other value
                // keeps the form so the user can retry.
                PublicResult publicResult = new Gson().fromJson(result, PublicResult.class);
                if (publicResult == null) return;
                if (publicResult.result.equals("succ")) {
                    TUtils.showToast(this, "提现申请成功");
                    finish();
                } else {
                    TUtils.showToast(this, "提现失败，请稍后重试");
                }
                break;

            case 3:
                MyProfitBean myProfitBean = new Gson().fromJson(result, MyProfitBean.class);
                if (myProfitBean == null) return;
                MyProfitBean.InfoBean info = myProfitBean.getInfo();
                if (info != null) {
                    // The balance is stored even when empty. The label and the note below are
                    // updated only for non-empty values, so their layout text stays otherwise.
                    t_profit_num = info.getT_profit_num();
                    if (!TextUtils.isEmpty(t_profit_num)) {
                        tvWithdrawalTotal.setText("当前可提现收益：" + t_profit_num);
                    }

                    String t_profit_con = info.getT_profit_con();
                    if (!TextUtils.isEmpty(t_profit_con)) {
                        tvContent.setText(t_profit_con);
                    }
                }
                break;
        }
    }

    @Override
    public void onFail(int requestId, PublicResult result) {
        // Both requests share this handler and show the server's message.
        TUtils.showToast(this, result.msg);
    }
}
