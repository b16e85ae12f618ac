/*
 * Animated version of the ring. setValue picks a color by type, animates mValue from 0 to the
 * parsed value over 500 ms with a redraw each frame, then reports the type to the end listener.
 * setDefaultValues sets the value at once, with no animation or color change.
 */
package com.garlefen.future.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 百分比圆环（动画），type 1清新 2柔美 3可爱 4酷感
 */
public class CircleValueView extends CircleValueOldView {

    private static final String[] COLORS = {"#F25923", "#7ED0C4", "#F7A1B5", "#F5C04A", "#5B6B8C"};

    public interface AnimartionEndLisener {
        void Animartion(int type);
    }

    private AnimartionEndLisener mLisener;

    public CircleValueView(Context context) {
        this(context, null);
    }

    public CircleValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimartionLisener(AnimartionEndLisener lisener) {
        mLisener = lisener;
    }

    public void setDefaultValues(int value) {
        mValue = value;
        invalidate();
    }

    public void setValue(String value, final int type) {
        // Types outside 1..4, including 0 and negatives, fall back to index 0. For example, type 3
        // picks "#F5C04A".
        mColor = Color.parseColor(COLORS[type > 0 && type < COLORS.length ? type : 0]);
        // Each call starts a new animator from 0 and does not cancel one that is already running.
        ValueAnimator animator = ValueAnimator.ofFloat(0, parse(value));
        animator.setDuration(500);
        animator.addUpdateListener(a -> {
            mValue = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mLisener != null) {
                    mLisener.Animartion(type);
                }
            }
        });
        animator.start();
    }
}
