/*
 * FrameLayout subclass that adds only the XML-inflation constructor; all touch handling is
 * inherited unchanged.
 */
package com.garlefen.future.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InterceptTouchFrameLayout extends FrameLayout {

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
