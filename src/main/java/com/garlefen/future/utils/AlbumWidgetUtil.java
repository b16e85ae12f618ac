/*
 * Builds an Album library light-theme widget with the given title, whose status bar and toolbar
 * both take the white color resource.
 */
package com.garlefen.future.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.garlefen.future.R;
import com.yanzhenjie.album.api.widget.Widget;

public class AlbumWidgetUtil {

    /** 浅色标题栏的相册界面 */
    public static Widget getLightUI(Context context, String title) {
        // Resolved through ContextCompat so the color comes from the given context's resources.
        int color = ContextCompat.getColor(context, R.color.white);
        return Widget.newLightBuilder(context)
                .title(title)
                .statusBarColor(color)
                .toolBarColor(color)
                .build();
    }
}
