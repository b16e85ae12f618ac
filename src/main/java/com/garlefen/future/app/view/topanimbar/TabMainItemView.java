/*
 * Tab item that replaces its children with its own layout, which adds a red count label, and lets
 * callers set that label's text and show or hide it. init rebuilds the children and binds mIcon,
 * mText and mRedNumText by view id. The other methods act only on mRedNumText, so init must run
 * before showRed8 or isShowRed8 are called.
 */
package com.garlefen.future.app.view.topanimbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.view.TabIconView;
import com.garlefen.future.app.view.TabItemView;

/**
 * 带 有  红色 数值  tab  item 样式的 展示
 *
 */

public class TabMainItemView extends TabItemView {

    public TabMainItemView(Context context) {
        super(context);
    }

    public TabMainItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Clears any children already added so the layout inflated below is the only content of
        // this view.
        removeAllViews();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.tab_item_main_view, this);
        mIcon = (TabIconView) findViewById(R.id.icon);
        mText = (TextView) findViewById(R.id.text);

        mRedNumText = (TextView) findViewById(R.id.index_red_num);
    }


    public void showRed8(boolean show) {

        if (show) {
            mRedNumText.setVisibility(View.VISIBLE);

        } else {
            mRedNumText.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while mRedNumText is still unbound.
     */
    public void setRedNum(String num) {
        if (mRedNumText != null) {
            mRedNumText.setText(num);
        }
    }

    /**
     * True only for VISIBLE, so both GONE (from showRed8(false)) and INVISIBLE count as hidden.
     */
    public boolean isShowRed8() {
        return mRedNumText.getVisibility() == View.VISIBLE ? true : false;
    }

}
