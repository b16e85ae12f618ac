/*
 * Static dp-to-pixel helper that only forwards to DisplayUtil.dip2px with the same arguments.
 */
package com.garlefen.future.utils;

import android.content.Context;

public class AppUtil {

    public static int dip2px(Context context, float dp) {
        return DisplayUtil.dip2px(context, dp);
    }
}
