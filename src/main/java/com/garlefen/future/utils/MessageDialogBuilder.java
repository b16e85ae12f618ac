/*
 * Fluent wrapper over an AlertDialog.Builder. The message and cancel button go straight onto the
 * builder, while the confirm text (default "确定") and its listener are held until show. show hands
 * the builder, text and listener to widget.dialog.AlertDialog.show.
 */
package com.garlefen.future.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * 确认框：消息、取消按钮、确认按钮
 */
public class MessageDialogBuilder {

    private final AlertDialog.Builder mBuilder;
    private String mTvSure = "确定";
    private View.OnClickListener mSureListener;

    public MessageDialogBuilder(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public MessageDialogBuilder setMessage(String message) {
        mBuilder.setMessage(message);
        return this;
    }

    public MessageDialogBuilder setTvCancle(String text) {
        // With a null listener, the platform only dismisses the dialog when this button is tapped.
        mBuilder.setNegativeButton(text, null);
        return this;
    }

    public MessageDialogBuilder setTvSure(String text) {
        mTvSure = text;
        return this;
    }

    public MessageDialogBuilder setSureListener(View.OnClickListener listener) {
        mSureListener = listener;
        return this;
    }

    public void show() {
        com.garlefen.future.widget.dialog.AlertDialog.show(mBuilder, mTvSure, true, mSureListener);
    }
}
