/*
 * Handles the "scheme" host with path "/priority" by reading a JSON array of URI strings from the
 * "params" extra and trying them in order. Each entry is first offered to a new SchemeBuilder's
 * go; if that declines, it is opened as an ACTION_VIEW intent when some activity resolves it. The
 * first success stops the loop and returns true. Empty params, bad JSON or no successful entry
 * gives false.
 */
package com.garlefen.future.app.feature.base.scheme.matcher.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.garlefen.future.app.feature.base.scheme.annotation.Schemer;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.app.feature.base.scheme.matcher.AbsSchemeMatcher;

import org.json.JSONArray;

import java.util.List;

/**
 * 按优先级处理scheme.
 *
 */
@Schemer(host = "scheme", path = "/priority")
public class SchemePriorityMatcher extends AbsSchemeMatcher {

    @Override
    public boolean process(Context context, SchemeBuilder schemeBuilder) {
        if (context == null || schemeBuilder == null) {
            return false;
        }
        // A missing "params" extra falls through to the final false in the overload below.
        return handlePriorityScheme(context, schemeBuilder.getExtraValue("params"));
    }

    private boolean handlePriorityScheme(Context context, String params) {
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONArray paramsArr = new JSONArray(params);
                if (paramsArr != null && paramsArr.length() > 0) {
                    for (int i = 0; i < paramsArr.length(); i++) {
                        String uri = paramsArr.optString(i);
                        boolean isHandled = handlePriorityScheme(context, i, uri);
                        if (isHandled) {
                            return true;
                        }
                    }
                }
            } catch (Exception ex) {
                // Reached when params is not a valid JSON array.
                return false;
            }
        }
        return false;
    }

    /**
     * The index argument is not read; only the URI decides the outcome.
     */
    private boolean handlePriorityScheme(Context context, int index, String uri) {
        try {
            SchemeBuilder builder = new SchemeBuilder(uri);
            boolean isHandled = builder.go(context);
            if (!isHandled) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // NEW_TASK is set because the context need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
                // Resolving before starting means that a URI no activity can open returns false
                // here instead of throwing.
                boolean isValidIntent = activities.size() > 0;
                if (isValidIntent) {
                    context.startActivity(intent);
                    return true;
                }
            }
            // Reached with true when go handled the URI, or with false when nothing resolved it.
            return isHandled;
        } catch (Exception ex) {
            return false;
        }
    }

}
