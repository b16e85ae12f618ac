/*
 * Moves a top bar view up or down through its translationY and animates it back to its resting
 * place. setTranslationY applies an offset at once, for example while the user scrolls. moveDown
 * later animates from the stored offset back to 0. Both go through mCurrentOffset, which must
 * match the view's real translation for their skip checks to work.
 */
package com.garlefen.future.app.view.topanimbar;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 顶部栏 位移 动画
 *
 */

public class TopAnimBar {
    /**
     * 下移动画的总时长(ms)
     */
    private static final int TIME_TOTAL_MOVE_DOWN = 300;
    private View mTopbar;

    private int mTopbarHeight;
    private int mRemainHeight = 0;
    // 当前 位移
    private int mCurrentOffset = 0;

    public TopAnimBar(View mTopbar, int mTopbarHeight, int mRemainHeight) {
        this.mTopbar = mTopbar;
        this.mTopbarHeight = mTopbarHeight;
        this.mRemainHeight = mRemainHeight;
    }

    public int getmTopbarHeight() {
        return mTopbarHeight;
    }

    public void setmTopbarHeight(int mTopbarHeight) {
        this.mTopbarHeight = mTopbarHeight;
    }

    public void setTranslationY(int scrollY) {
        // Calls that repeat the current offset are ignored, so the view is touched only when the
        // value changes.
        if (mTopbar != null && mCurrentOffset != scrollY) {
            mCurrentOffset = scrollY;
            mTopbar.setTranslationY(scrollY); //设置   TranslationY
        }
    }

    public int getmRemainHeight() {
        return mRemainHeight;
    }

    public void setmRemainHeight(int mRemainHeight) {
        this.mRemainHeight = mRemainHeight;
    }

    public void moveDown() {
        if (mCurrentOffset == 0) { //原来状态
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mCurrentOffset, 0);
        // Duration scales with the distance to travel. An offset of -150 with a height of 300
        // gives 150*300/300 = 150 ms, and a full-height offset gives 300 ms. mTopbarHeight must be
        // nonzero here, or the integer division throws.
        animator.setDuration(Math.abs(mCurrentOffset) * TIME_TOTAL_MOVE_DOWN / mTopbarHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                if (mCurrentOffset != value) {
                    mCurrentOffset = value;
                    mTopbar.setTranslationY(value);
                }
            }
        });
        animator.start();
    }

    public int getmCurrentOffset() {
        return mCurrentOffset;
    }

    /**
     * Changes only the stored offset, not the view; moveDown then animates from this value.
     */
    public void setmCurrentOffset(int mCurrentOffset) {
        this.mCurrentOffset = mCurrentOffset;
    }

}
