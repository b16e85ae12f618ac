/*
 * Static percentage ring. setValue parses a string such as "45%" into mValue. onDraw sizes
 * everything from the smaller side, drawing a grey full circle, a colored arc clockwise from the
 * top, and the integer percentage in the center. mValue and mColor are protected so
 * CircleValueView can set them.
 */
package com.garlefen.future.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 百分比圆环（静态）
 */
public class CircleValueOldView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    protected float mValue;
    protected int mColor = Color.parseColor("#F25923");

    public CircleValueOldView(Context context) {
        this(context, null);
    }

    public CircleValueOldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(String value) {
        mValue = parse(value);
        invalidate();
    }

    /**
     * Strips every % sign and surrounding spaces; empty or non-numeric input gives 0.
     */
    static float parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Float.parseFloat(value.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // The stroke is a tenth of the side, and the rect is inset by one stroke. For example,
        // side 200 gives stroke 20 and rect 20..180.
        float stroke = size / 10;
        mRect.set(stroke, stroke, size - stroke, size - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(mColor);
        // The sweep is capped at 100: a value of 45 sweeps 162 degrees, and 150 sweeps the full
        // 360.
        canvas.drawArc(mRect, -90, 360 * Math.min(mValue, 100) / 100, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 4);
        mPaint.setColor(Color.parseColor("#333333"));
        // The text size is a quarter of the side and the baseline sits a twelfth below center. The
        // cast truncates, so 45.8 shows "45%".
        canvas.drawText((int) mValue + "%", size / 2, size / 2 + size / 12, mPaint);
    }
}
