/*
 * A RecyclerView that keeps a DatePickerController set through setController. None of the methods
 * here call that controller.
 */
package com.garlefen.future.widget.ivcalendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 日历选择器
 */
public class DayPickerView extends RecyclerView {
    private DatePickerController mController;

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(DatePickerController mController) {
        this.mController = mController;
    }
}
