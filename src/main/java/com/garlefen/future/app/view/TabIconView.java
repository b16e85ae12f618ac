/*
 * ImageView that holds two drawable ids, one for the focused state and one for the normal state,
 * and shows one of them when setFocus is called.
 */
package com.garlefen.future.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * tab 图标：选中和未选中两张图
 */
public class TabIconView extends ImageView {

    private int mFocusedRes;
    private int mNormalRes;

    public TabIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(int focusedRes, int normalRes) {
        mFocusedRes = focusedRes;
        mNormalRes = normalRes;
    }

    /**
     * Both ids are 0 until setIcon runs, so setIcon has to be called before this method.
     */
    public void setFocus(boolean focus) {
        setImageResource(focus ? mFocusedRes : mNormalRes);
    }
}
