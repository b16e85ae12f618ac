/*
 * AutoLineLinearLayout subclass with only the XML constructor, so layouts can use it under this
 * name.
 */
package com.garlefen.future.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garlefen.future.app.view.autoLine.AutoLineLinearLayout;

/**
 * 支持换行的标签布局
 */
public class MyLinearLayout extends AutoLineLinearLayout {

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
