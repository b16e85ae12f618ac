/*
 * ImageView clipped to a circle. onDraw clips the canvas to the largest centered circle before the
 * normal image draw. A missing drawable is replaced with opaque white, so by default the view
 * shows a white dot.
 */
package com.garlefen.future.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（色点）
 */
public class RoundImageView extends ImageView {

    private Path mPath = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageDrawable(new ColorDrawable(0xFFFFFFFF));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw, so the circle follows size changes.
        mPath.reset();
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
