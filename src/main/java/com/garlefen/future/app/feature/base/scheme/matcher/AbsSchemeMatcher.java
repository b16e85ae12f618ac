/*
 * Base for link handlers: it reads its path from its own @Schemer, can remember a target Activity
 * class, and gives subclasses helpers to call from process. startActivity launches an Intent from
 * any kind of Context, and handleJsCallback sends a result back to the web page the link came
 * from.
 */
package com.garlefen.future.app.feature.base.scheme.matcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.garlefen.future.app.feature.base.scheme.annotation.Schemer;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.app.feature.base.scheme.utils.SchemeUtils;

import org.json.JSONObject;

public abstract class AbsSchemeMatcher implements ISchemeMatcher {

    protected Class<? extends Activity> mTargetActivityClazz;
    protected String mPath;

    public AbsSchemeMatcher() {
        Schemer schemer = getClass().getAnnotation(Schemer.class);
        // Subclasses without the annotation get an empty path.
        mPath = schemer != null ? schemer.path() : "";
    }

    public AbsSchemeMatcher(Class<? extends Activity> activityClazz) {
        // Runs the no-argument constructor first so mPath is read in both constructors.
        this();
        mTargetActivityClazz = activityClazz;
    }

    @Override
    public abstract boolean process(Context context, SchemeBuilder schemeBuilder);

    /**
     * Empty by default, so only matchers that need permission results have to override it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    protected boolean startActivity(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                // Android needs a new task to start an Activity from a non-Activity context such
                // as an Application, so the flag is added only in that case.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // A launch failure, such as no Activity resolving the Intent, is logged and returned
            // as false instead of crashing the caller.
            Log.w(getClass().getName(), e.toString());
            return false;
        }
    }

    protected void handleJsCallback(SchemeBuilder schemeBuilder, int code, String msg, JSONObject data) {
        handleJsCallback(schemeBuilder, code, msg, data, "callback");
    }

    /**
     * 把结果交给链接参数 callbackKey 指定的 js 方法
     */
    protected void handleJsCallback(SchemeBuilder schemeBuilder, int code, String msg, JSONObject data, String callbackKey) {
        String callback = schemeBuilder.getExtraValue(callbackKey);
        WebView webView = schemeBuilder.getWebView();
        // Nothing is sent unless the link carries the callback parameter and a WebView is
        // attached.
        if (TextUtils.isEmpty(callback) || webView == null) {
            return;
        }
        JSONObject result = new JSONObject();
        // The reply holds code, msg and data, and is passed with the callback name to
        // SchemeUtils.format2Js; the resulting string is loaded into the page.
        SchemeUtils.putJsonData(result, "code", code);
        SchemeUtils.putJsonData(result, "msg", msg);
        SchemeUtils.putJsonData(result, "data", data);
        webView.loadUrl(SchemeUtils.format2Js(callback, result.toString()));
    }
}
