/*
 * Wraps text in a SpannableString and colors the first occurrence of spannableText with a
 * ForegroundColorSpan. A null text becomes empty, and an empty or absent target leaves the text
 * uncolored.
 */
package com.garlefen.future.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class SpannableUtils {

    /** 把 text 中的 spannableText 标成 color 色 */
    public static CharSequence foregroundColorSpan(String text, String spannableText, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(spannableText)) {
            // Only the first match is colored. For example, "abab" with "ab" spans indices 0 to 2.
            int start = text.indexOf(spannableText);
            if (start >= 0) {
                span.setSpan(new ForegroundColorSpan(color), start, start + spannableText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
