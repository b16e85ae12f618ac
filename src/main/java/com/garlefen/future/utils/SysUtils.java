/*
 * Screen and style helpers: screen width from the context's metrics, dp conversion through
 * DisplayUtil, and getStyleIdName, which turns a dash-joined id list into joined style names.
 */
package com.garlefen.future.utils;

import android.content.Context;
import android.text.TextUtils;

public class SysUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int Dp2Px(Context context, float dp) {
        return DisplayUtil.dip2px(context, dp);
    }

    /** 风格 id（以 - 连接）对应的名称 */
    public static String getStyleIdName(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Unknown ids map to empty and are dropped, and the separator goes only between kept
        // names. For example, "1-9-3" gives "清新、可爱", and "9" gives an empty string.
        for (String id : ids.split("-")) {
            String name = styleName(id);
            if (!TextUtils.isEmpty(name)) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(name);
            }
        }
        return sb.toString();
    }

    private static String styleName(String id) {
        switch (id) {
            case "1":
                return "清新";
            case "2":
                return "柔美";
            case "3":
                return "可爱";
            case "4":
                return "酷感";
            default:
                return "";
        }
    }
}
