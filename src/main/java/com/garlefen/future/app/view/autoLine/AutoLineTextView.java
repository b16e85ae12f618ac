/*
 * Shows TextView text turned 90 degrees. Measuring, framing and drawing all run the normal
 * TextView steps on swapped width and height, then rotate the canvas so the result fits the real
 * bounds.
 */
package com.garlefen.future.app.view.autoLine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 竖向显示文字的TextView
 */

public class AutoLineTextView extends AppCompatTextView {
    // 文字方向是否自上而下
    final boolean topDown;

    public AutoLineTextView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        int gravity = getGravity();
        // Bottom vertical gravity makes the text run bottom to top. Gravity is then set to TOP
        // with the horizontal part kept, because in the rotated frame the text's start sits at the
        // bottom.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity(gravity & Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.TOP);
            topDown = false;
            return;
        } else {
            topDown = true;
            return;
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are swapped, so the parent's height limit acts as the text's line width, and
        // the result is swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected boolean setFrame(int left, int top, int right, int bottom) {
        // The frame keeps left and top but takes the parent's height as its width and the parent's
        // width as its height.
        return super.setFrame(left, top, bottom - top + left, right - left + top);
    }

    public void draw(Canvas canvas) {
        if (topDown) {
            // Moves the origin to the right edge and turns clockwise, so lines read downward.
            canvas.translate(getHeight(), 0.0F);
            canvas.rotate(90.0F);
        } else {
            canvas.translate(0.0F, getWidth());
            canvas.rotate(-90.0F);
        }
        // Clips to the swapped frame in rotated coordinates, and REPLACE drops any clip that is
        // already set.
        canvas.clipRect(0.0F, 0.0F, getWidth(), getHeight(), Region.Op.REPLACE);
        super.draw(canvas);
    }

}
