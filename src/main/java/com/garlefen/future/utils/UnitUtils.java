/*
 * Static dp-to-pixel helper that forwards to DisplayUtil.dip2px unchanged.
 */
package com.garlefen.future.utils;

import android.content.Context;

public class UnitUtils {

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dip2px(context, dpValue);
    }
}
