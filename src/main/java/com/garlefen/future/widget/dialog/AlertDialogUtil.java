/*
 * Builds a titled dialog whose negative button only closes it. Its positive button closes it and
 * then calls onOk through AlertDialog.show.
 */
package com.garlefen.future.widget.dialog;

import android.content.Context;
import android.view.View;

public class AlertDialogUtil {

    /** 带“取消”“确定”的确认框，确定时回调 onOk */
    public static void show(Context context, String title, String msg, View.OnClickListener onOk) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("取消", null);
        AlertDialog.show(builder, "确定", true, onOk);
    }
}
