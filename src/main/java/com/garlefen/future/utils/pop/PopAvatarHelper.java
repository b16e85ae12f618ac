/*
 * Bottom share popup. It inflates pop_share and routes taps on its two share icons to itself.
 * onClick dismisses the popup first, then forwards the tapped view so the listener can tell the
 * icons apart by id.
 */
package com.garlefen.future.utils.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garlefen.future.R;

/**
 * 底部弹出的分享框：微信好友、朋友圈
 */
public class PopAvatarHelper implements View.OnClickListener {

    private final PopupWindow mPopupWindow;
    private OnClickOkListener mListener;

    public PopAvatarHelper(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
        view.findViewById(R.id.iv_share_wx).setOnClickListener(this);
        view.findViewById(R.id.iv_share_wx_circle).setOnClickListener(this);
        // Full width and content height. The last argument makes the window focusable, so it takes
        // input and back presses.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, even a transparent one, is needed for outside touches to dismiss
        // the window on older platform versions.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setOnClickOkListener(OnClickOkListener listener) {
        mListener = listener;
    }

    public void show(View parent) {
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        mPopupWindow.dismiss();
        if (mListener != null) {
            mListener.onClickOk(v);
        }
    }

    public interface OnClickOkListener {
        void onClickOk(View v);
    }
}
