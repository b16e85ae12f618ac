/*
 * Toast shortcuts that delegate to WToast. showToast passes just the message, and showToastSuccess
 * asks for a short, centered toast with a null extra argument.
 */
package com.garlefen.future.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.garlefen.future.widget.WToast;

public class TUtils {

    public static void showToast(Context context, String msg) {
        WToast.showToastMessage(context, msg);
    }

    public static void showToastSuccess(Context context, String msg) {
        WToast.showToastWithSpannableText(context, msg, Toast.LENGTH_SHORT, null, Gravity.CENTER);
    }
}
