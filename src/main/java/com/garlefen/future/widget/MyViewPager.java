/*
 * Lets ViewPager decide touch interception as usual, but treats an IllegalArgumentException thrown
 * during that decision as "do not intercept".
 */
package com.garlefen.future.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片预览ViewPager，屏蔽PhotoView缩放时的越界异常
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child view, so it keeps receiving the
            // gesture.
            return false;
        }
    }
}
