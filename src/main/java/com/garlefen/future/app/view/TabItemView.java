/*
 * Base view for one bottom tab, with an icon, a label and an optional red count badge. init is the
 * hook where subclasses assign mIcon, mText and mRedNumText; the base version assigns none, and
 * the setters drive whatever views were assigned.
 */
package com.garlefen.future.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部 tab 的一项：图标和文字
 */
public class TabItemView extends LinearLayout {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected TabIconView mIcon;
    protected TextView mText;
    protected TextView mRedNumText;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    /**
     * Called from the constructor, so it runs before a subclass's own field initializers. The
     * setters below use mIcon and mText without null checks.
     */
    protected void init() {
    }

    /** 设置文字 */
    public void setTabText(int stringRes) {
        mText.setText(stringRes);
    }

    public void setTabText(String text) {
        mText.setText(text);
    }

    public void setIcon(int focusedRes, int normalRes) {
        mIcon.setIcon(focusedRes, normalRes);
    }

    public void startIconFocus() {
        mIcon.setFocus(true);
    }

    public void startIconUnFocus() {
        mIcon.setFocus(false);
    }

    public void setTextPress() {
        mText.setSelected(true);
    }

    public void setTextNormal() {
        mText.setSelected(false);
    }

    /**
     * Hides the badge only when one was assigned; a null badge is allowed.
     */
    public void showRecommandNormal() {
        if (mRedNumText != null) {
            mRedNumText.setVisibility(GONE);
        }
    }
}
