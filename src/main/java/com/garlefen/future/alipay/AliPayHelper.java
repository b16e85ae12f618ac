/*
 * Runs a payment through the SDK's PayTask on a background thread named "alipay-pay", then posts
 * the outcome to the main thread. There, a "9000" status calls success(). Any other status,
 * including a null result map, calls falure() with the memo text, which may be null. Each
 * getInstance call builds a new helper bound to one Activity and one callback.
 */
package com.garlefen.future.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：pay 传入服务端签名好的订单串，结果在主线程回调
 */
public class AliPayHelper {

    private final Activity activity;
    private final AliPayCallBack callBack;
    /**
     * Tied to the main looper, so both callbacks run on the UI thread even though the payment call
     * runs on a worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface AliPayCallBack {
        void success();

        void falure(String result);
    }

    private AliPayHelper(Activity activity, AliPayCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public static AliPayHelper getInstance(Activity activity, AliPayCallBack callBack) {
        return new AliPayHelper(activity, callBack);
    }

    public void pay(final String orderInfo) {
        new Thread(() -> {
            PayTask payTask = new PayTask(activity);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            //resultStatus 9000 为支付成功
            final String resultStatus = result == null ? null : result.get("resultStatus");
            final String memo = result == null ? null : result.get("memo");
            handler.post(() -> {
                // Drops the result once the activity is finishing, so no callback touches a
                // closing screen.
                if (activity.isFinishing()) {
                    return;
                }
                if ("9000".equals(resultStatus)) {
                    callBack.success();
                } else {
                    callBack.falure(memo);
                }
            });
        }, "alipay-pay").start();
    }
}
