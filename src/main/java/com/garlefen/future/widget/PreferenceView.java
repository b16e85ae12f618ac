/*
 * Vertical list of text rows keyed by title. setStyleId reuses the row tagged with the title or
 * appends a new one, fills it with names from SysUtils.getStyleIdName, and shows or hides it
 * according to flag.
 */
package com.garlefen.future.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlefen.future.utils.SysUtils;

/**
 * 风格偏好：每个标题一行，列出风格名称
 */
public class PreferenceView extends LinearLayout {

    public PreferenceView(Context context) {
        this(context, null);
    }

    public PreferenceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setStyleId(String ids, String title, boolean flag) {
        TextView row = findViewWithTag(title);
        if (row == null) {
            row = new TextView(getContext());
            row.setTag(title);
            addView(row);
        }
        String names = SysUtils.getStyleIdName(ids);
        // For example, ids "2" with title "风格" shows "风格：柔美". When none of the ids are known, the
        // row shows "无".
        row.setText(title + "：" + (TextUtils.isEmpty(names) ? "无" : names));
        row.setVisibility(flag ? VISIBLE : GONE);
    }
}
