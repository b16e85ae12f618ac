/*
 * Screen-size and popup placement helpers based on the system display metrics.
 */
package com.garlefen.future.utils;

import android.content.res.Resources;
import android.view.View;

public class PhoneUtils {

    public static int getWindowWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int getWindowHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 计算弹窗的位置：锚点下方放得下就显示在下方，否则显示在上方，右侧与屏幕右边对齐
     */
    public static int[] calculatePopWindowPos(View anchor, View content) {
        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchor.getHeight();
        // Measured without constraints so the content's natural size is known before it is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentHeight = content.getMeasuredHeight();
        int contentWidth = content.getMeasuredWidth();
        int[] xy = new int[2];
        // Places the content's right edge on the screen's right edge.
        xy[0] = getWindowWidth() - contentWidth;
        // For example, on a 1920 px screen, an anchor at y 1700 with height 100 leaves 120 px
        // below it. Content 300 px tall does not fit there, so y = 1700 - 300 = 1400, above the
        // anchor.
        if (getWindowHeight() - anchorLoc[1] - anchorHeight < contentHeight) {
            xy[1] = anchorLoc[1] - contentHeight;
        } else {
            xy[1] = anchorLoc[1] + anchorHeight;
        }
        return xy;
    }
}
