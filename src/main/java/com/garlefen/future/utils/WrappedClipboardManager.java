/*
 * Thin wrapper over the system ClipboardManager. getText returns the first item's text, or null
 * when there is no service, no primary clip or an empty clip. setText replaces the primary clip
 * with a plain-text clip, storing empty text for null.
 */
package com.garlefen.future.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class WrappedClipboardManager {

    private final ClipboardManager mManager;

    private WrappedClipboardManager(Context context) {
        // This can be null, so both methods check it before use.
        mManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static WrappedClipboardManager newInstance(Context context) {
        return new WrappedClipboardManager(context);
    }

    public CharSequence getText() {
        if (mManager == null || !mManager.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = mManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        return clip.getItemAt(0).getText();
    }

    public void setText(CharSequence text) {
        if (mManager != null) {
            mManager.setPrimaryClip(ClipData.newPlainText("", text == null ? "" : text));
        }
    }
}
