/*
 * Builds a grid for the current month once, in the constructor: a title row, then week rows of
 * seven equal-width cells with Sunday first. Tapping a day highlights it, clears the previous
 * highlight and passes that day's date to the listener. refreshDrawableState clears the highlight.
 */
package com.garlefen.future.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 月历：点选某一天
 */
public class CalendarView extends LinearLayout {

    public interface OnItemClickListener {
        void OnItemClick(Date date);
    }

    private OnItemClickListener mListener;
    /**
     * The highlighted cell, or null when nothing is selected.
     */
    private TextView mSelected;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar c = Calendar.getInstance();
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月");
        addView(title);
        // Moving to day 1 lets DAY_OF_WEEK give the first day's column. Sunday is 1 in Calendar,
        // so its offset of 0 is the first column, and Saturday gives 6.
        c.set(Calendar.DAY_OF_MONTH, 1);
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        // The cell count is the leading blanks plus the days, rounded up to whole weeks and capped
        // at six weeks. A 31-day month starting on Wednesday has offset 3, giving (3 + 31 + 6) / 7
        // * 7 = 35 cells in five rows.
        for (int i = 0; i < 42 && i < (offset + days + 6) / 7 * 7; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            // Blank cells are still added so that later days keep their columns.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // Maps the cell index to a day: with offset 3, index 3 is day 1 and indexes 0 to 2
            // stay empty.
            final int day = i - offset + 1;
            if (day < 1 || day > days) {
                continue;
            }
            cell.setText(String.valueOf(day));
            // Each cell gets its own copy, so the listener reports that cell's day; the copy keeps
            // the time of day taken at construction.
            final Calendar date = (Calendar) c.clone();
            date.set(Calendar.DAY_OF_MONTH, day);
            cell.setOnClickListener(v -> {
                if (mSelected != null) {
                    mSelected.setBackgroundColor(Color.TRANSPARENT);
                }
                mSelected = (TextView) v;
                v.setBackgroundColor(Color.parseColor("#F25923"));
                if (mListener != null) {
                    mListener.OnItemClick(date.getTime());
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Also drops the highlight, so any refresh of drawable state clears the selection without
     * telling the listener.
     */
    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        if (mSelected != null) {
            mSelected.setBackgroundColor(Color.TRANSPARENT);
            mSelected = null;
        }
    }
}
