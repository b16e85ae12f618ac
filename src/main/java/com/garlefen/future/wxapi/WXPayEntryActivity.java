/*
 * Receives WeChat SDK callbacks. Each incoming intent, whether at creation or through onNewIntent,
 * goes to IWXAPI.handleIntent, which calls onReq or onResp on this activity. For a pay response,
 * success posts MessageEvent code 5 on the default EventBus, and any other error code shows a
 * toast.
 */
package com.garlefen.future.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garlefen.future.app.context.Config;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.utils.TUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID);
        // When the intent is not handled, no callback will arrive to finish the activity, so it
        // finishes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MessageEvent(5, null));
            } else {
                TUtils.showToast(this, "支付失败");
            }
        }
        // Finishes after every response type, not only pay responses.
        finish();
    }
}
