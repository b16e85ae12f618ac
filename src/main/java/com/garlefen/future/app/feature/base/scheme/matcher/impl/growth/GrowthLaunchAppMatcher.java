/*
 * Handles the "growth" host with path "/launch3rdApp". It opens the URI from the "scheme" extra as
 * an ACTION_VIEW intent in a new task when some installed activity resolves it. launchCallback
 * sends the launch result to the JS callback keyed "launchCallback", and process then reports
 * overall success to the default callback. process returns true whenever the context and builder
 * are non-null.
 */
package com.garlefen.future.app.feature.base.scheme.matcher.impl.growth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.garlefen.future.app.feature.base.scheme.annotation.Schemer;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.app.feature.base.scheme.matcher.AbsSchemeMatcher;

import org.json.JSONObject;

import java.util.List;

/**
 * 调起三方应用
 *
 */
@Schemer(host = "growth", path = "/launch3rdApp")
public class GrowthLaunchAppMatcher extends AbsSchemeMatcher {

    @Override
    public boolean process(Context context, SchemeBuilder schemeBuilder) {
        if (context == null || schemeBuilder == null) {
            return false;
        }
        String appId = schemeBuilder.getExtraValue("appId");
        final String scheme = schemeBuilder.getExtraValue("scheme");
        String from = schemeBuilder.getExtraValue("from");
        try {
            // The launch result and the overall result are separate callbacks: a URI nothing
            // resolves still ends in success on the default callback.
            launchCallback(context, schemeBuilder, "launchCallback", scheme, appId ,from);
            handleJsCallback(schemeBuilder, 1, "成功", new JSONObject());
        } catch (Exception err) {
            // Any exception while parsing, resolving or starting lands here, so the
            // "launchCallback" callback may be skipped while the default callback reports failure.
            handleJsCallback(schemeBuilder, 0, "解析失败，请检查参数是否正确", new JSONObject());
        }
        return true;
    }

    private void launchCallback(Context context, SchemeBuilder builder, String key, String scheme, String appId ,String from) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        // NEW_TASK is required because the context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving with flags 0 before starting avoids launching an intent that no activity can
        // handle.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        boolean isValidIntent = activities.size() > 0;
        String msg = isValidIntent ? "成功调起" : "未成功";
        if (isValidIntent) {
            context.startActivity(intent);
        }
        // This sends 1 with the success message when the activity was started and 0 otherwise.
        handleJsCallback(builder, isValidIntent ? 1 : 0, msg, new JSONObject(), key);
    }
}
