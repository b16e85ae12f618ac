/*
 * Handles the "action" host with path "/copy". It puts the URL-decoded "content" extra on the
 * system clipboard as plain text and, when a "message" extra is present, shows it URL-decoded as a
 * toast. It returns true once the clip is set, and any exception is logged as a warning and gives
 * false.
 */
package com.garlefen.future.app.feature.base.scheme.matcher.impl.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garlefen.future.app.feature.base.scheme.annotation.Schemer;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.app.feature.base.scheme.matcher.AbsSchemeMatcher;
import com.garlefen.future.utils.StringUtils;
import com.garlefen.future.widget.WToast;

/**
 * 复制内容
 *
 */
@Schemer(host = "action", path = "/copy")
public class CopyMatcher extends AbsSchemeMatcher {

    @Override
    public boolean process(Context context, SchemeBuilder schemeBuilder) {
        if (context == null || schemeBuilder == null) {
            return false;
        }
        try {
            // Both defaults are empty strings, so a missing "content" copies empty text instead of
            // failing.
            String content = schemeBuilder.getExtraValue("content", "");
            String toast = schemeBuilder.getExtraValue("message", "");
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is empty; only the text is used.
            cm.setPrimaryClip(ClipData.newPlainText("", StringUtils.decodeUrl(content)));
            if (!TextUtils.isEmpty(toast)) {
                WToast.showToastMessage(StringUtils.decodeUrl(toast));
            }
            return true;
        } catch (Exception err) {
            // This also catches a null clipboard service, which fails at the setPrimaryClip call.
            Log.w(getClass().getName(), err.toString());
            return false;
        }
    }

}
