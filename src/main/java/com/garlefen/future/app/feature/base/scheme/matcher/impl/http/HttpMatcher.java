/*
 * Opens http URIs in WebViewActivity. The URI string goes into the intent's "url" extra, any
 * extras from the builder are copied over, and the title is not forced hidden. The result of
 * startActivity is returned as the match result.
 */
package com.garlefen.future.app.feature.base.scheme.matcher.impl.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garlefen.future.app.activity.WebViewActivity;
import com.garlefen.future.app.feature.base.scheme.annotation.Schemer;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.app.feature.base.scheme.matcher.AbsSchemeMatcher;

@Schemer(scheme = "http")
public class HttpMatcher extends AbsSchemeMatcher {
    @Override
    public boolean process(Context context, SchemeBuilder schemeBuilder) {
        if (context == null || schemeBuilder == null)
            return false;

        Intent intent = new Intent(context, WebViewActivity.class);
        // A context that is not an Activity has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
        // needed to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (schemeBuilder.getExtra() != null) {
            intent.putExtras(schemeBuilder.getExtra());
        }
        intent.putExtra("url", schemeBuilder.getUri().toString());
        intent.putExtra("force_hide_title", false);
        return startActivity(context, intent);
    }
}
