/*
 * Lays out its children left to right and wraps them into rows whenever the next child would cross
 * the right padding. onMeasure measures each child with no constraint, works out its rectangle and
 * stores it in map under that child; onLayout then only copies those stored rectangles onto the
 * children, so it depends on a measure pass having run first. A child's left edge comes from
 * getPosition, which adds up the widths of the children before it in the same row, with a 5-pixel
 * gap after each one.
 */
package com.garlefen.future.app.view.autoLine;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garlefen.future.R;

import java.util.Hashtable;

/**
 * 支持换行的线性布局
 */

public class AutoLineLinearLayout extends LinearLayout {
    int mRight;
    int mBottom;
    int mLeft;
    int mTop;
    int SPAN = 0;

    /**
     * Holds one Position per child view. onMeasure fills it and onLayout reads it.
     */
    Hashtable map = new Hashtable();


    public AutoLineLinearLayout(Context context) {
        super(context);
    }

    public AutoLineLinearLayout(Context context, int orientation, int weight) {
        super(context);
    }

    public AutoLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLine);
        // Defaults to 0 when the attribute is not set.
        this.SPAN = typedArray.getInt(R.styleable.AutoLine_autoLineSpan, 0);
        typedArray.recycle();
    }


    /**
     * 测量子view，计算并记录每个子view的位置
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽度
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 获取子view的个数
        int count = getChildCount();
        int line_width = 0; // 每一行 单个元素的宽度和
        int i = 0;
        int lastTop = 0; // 上一个元素的 top
        int lineHeight = 0; // 当前行最高元素的高度
        mLeft = 0;
        mRight = 0;
        // The first row starts 5 pixels below the top edge.
        mTop = 5;
        mBottom = 0;

        // 当前行第一个元素的下标
        int lineStart = 0;
        for (i = 0; i < count; i++) {
            View view = getChildAt(i);

            //测量子view
            view.measure(0, 0);
            //获取子view的宽高
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            line_width = line_width + measuredWidth;
            // 记录每个view的位置

            Position position = new Position();
            // For example, with left padding 10, a row starting at child 2 whose children 2 and 3
            // are 30 and 40 wide, child 4 gets left = 10 + 30 + 5 + 40 + 5 = 90.
            mLeft = getPosition(i - lineStart, i);
            mRight = mLeft + view.getMeasuredWidth();
            //换行
            if (mRight > sizeWidth - getPaddingRight()) {
                lineStart = i;// 换行后 从0 开始计算
                line_width = measuredWidth;// 新的一行从当前元素开始
                mLeft = getPaddingLeft();
                mRight = mLeft + view.getMeasuredWidth();
                // The new row's top is the previous row's top plus that row's tallest child plus a
                // 5-pixel gap. lineHeight is reset only after this line, so it still holds the old
                // row's height here.
                mTop = lastTop + lineHeight + 5;
                lineHeight = 0;
            }
            lineHeight = Math.max(lineHeight, measuredHeight);
            mBottom = mTop + view.getMeasuredHeight();
            lastTop = mTop;
            //当每一行每一列的值
            position.left = mLeft;
            position.top = mTop;
            position.right = mRight;
            position.bottom = mBottom;
            //记录子view
            map.put(view, position);

        }
        //设置自己的宽高
        setMeasuredDimension(sizeWidth, lastTop + lineHeight);
    }


    /**
     * Children added without their own params get zero width and height.
     */
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(0, 0);
    }

    /**
     * Children with no stored Position are not laid out.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            Position position = (Position) this.map.get(view);
            if (position != null) {
                // 真正布局摆放的地方
                view.layout(position.left, position.top, position.right, position.bottom);
            }
        }
    }

    /**
     * Recurses once per earlier child in the row, so the cost grows with the child's position in
     * its row. It reads measured widths, so it is only correct after those earlier children have
     * been measured.
     */
    public int getPosition(int indexInLine, int childIndex) {
        if (indexInLine > 0) {
            int previousIndex = childIndex - 1;
            //遍历获得所有的总宽度
            return getPosition(indexInLine - 1, previousIndex) + getChildAt(previousIndex).getMeasuredWidth() + 5;
        }
        return getPaddingLeft();
    }

    /**
     * 私有类 内部类  position
     */
    private class Position {
        int bottom;
        int left;
        int right;
        int top;

        private Position() {
        }
    }


}
