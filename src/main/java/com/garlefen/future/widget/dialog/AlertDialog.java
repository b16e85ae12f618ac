/*
 * Wraps a platform AlertDialog.Builder in chained setters. The text, close flag and listener for
 * the positive button are only stored, and they take effect when show() is called. The static
 * show() adds the positive button with no listener, shows the dialog, and then replaces the
 * button's click handling. As a result, the dialog closes on a positive click only when the
 * dismiss flag is true.
 */
package com.garlefen.future.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示对话框：new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()
 */
public class AlertDialog {

    private final android.app.AlertDialog.Builder mBuilder;
    private String mPositiveText;
    private boolean mPositiveDismiss = true;
    private View.OnClickListener mPositiveListener;

    public AlertDialog(Context context) {
        mBuilder = new android.app.AlertDialog.Builder(context);
    }

    /**
     * Returns this same instance without creating anything, so chains can begin with builder().
     */
    public AlertDialog builder() {
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        mBuilder.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        mBuilder.setMessage(msg);
        return this;
    }

    /** dismiss：点击后是否关闭对话框 */
    public AlertDialog setPositiveButton(String text, boolean dismiss, View.OnClickListener listener) {
        mPositiveText = text;
        mPositiveDismiss = dismiss;
        mPositiveListener = listener;
        return this;
    }

    public android.app.AlertDialog show() {
        return show(mBuilder, mPositiveText, mPositiveDismiss, mPositiveListener);
    }

    public static android.app.AlertDialog show(android.app.AlertDialog.Builder builder, String positiveText,
                                               final boolean dismiss, final View.OnClickListener listener) {
        // With a null text, no positive button is added and the click override below is skipped.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, null);
        }
        // getButton only returns the button once the dialog has been shown, so the listener is
        // swapped after builder.show().
        final android.app.AlertDialog dialog = builder.show();
        if (positiveText != null) {
            // Setting the button's own click listener bypasses the builder's automatic dismiss.
            // With dismiss false, the dialog stays open after the click.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismiss) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
        return dialog;
    }
}
