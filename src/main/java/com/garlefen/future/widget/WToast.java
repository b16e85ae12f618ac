/*
 * Shows short messages through one shared Toast, cancelling the previous toast from this class so
 * only the latest one is on screen. Every overload ends in one of the two
 * showToastWithSpannableText methods. Until setCustomToastRes registers a layout, these show a
 * standard text toast. Once both ids are set, they inflate that layout and fill its TextView with
 * the result of SpannableUtils.foregroundColorSpan for the text, spannableText and a resolved
 * color resource, then use it as the toast's view.
 */
package com.garlefen.future.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garlefen.future.Application;
import com.garlefen.future.R;
import com.garlefen.future.utils.SpannableUtils;

public class WToast {

    /**
     * Uses the context returned by Application.get() and the short duration.
     */
    public static void showToastMessage(String text) {
        showToastMessage(Application.get(), text, Toast.LENGTH_SHORT);
    }

    public static void showToastMessage(Context context, int resId) {
        showToastMessage(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastMessage(Context context, int resId, int duration) {
        showToastMessage(context, context.getResources().getString(resId), duration);
    }

    public static void showToastMessage(Context context, String text) {
        showToastMessage(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastMessage(Context context, String text, int duration) {
        showToastWithSpannableText(context, text, duration, null, false);
    }

    /**
     * The only overload that takes a gravity; it passes no spannable text, so its custom-layout
     * path uses the toast_text_focus_color color.
     */
    public static void showToastMessage(Context context, int resId, int duration, int gravity) {
        showToastWithSpannableText(context, context.getResources().getString(resId), duration, null,
                gravity);
    }

    public static void showToastWithSpannableText(Context context, String text, int duration,
                                                   String spannableText, boolean center) {
        // Uses R.color.theme as the color resource.
        showToastWithSpannableText(context, text, duration, spannableText, center, R.color.theme);
    }

    public static void showToastWithSpannableText(Context context, String text, int duration,
            String spannableText, boolean center, int color) {
        // If either id is still -1, no custom layout is registered, so a plain Toast.makeText
        // toast is shown and spannableText, center and color are ignored.
        if (mLayoutId == -1 || mTextId == -1) {
            if (mToast == null) {
                mToast = Toast.makeText(context, text, duration);
            } else {
                mToast.cancel();
                mToast = Toast.makeText(context, text, duration);
                mToast.setDuration(duration);
            }
            mToast.show();
            return;
        }

        if (mToast != null) {
            mToast.cancel();
        }

        // A new Toast is built on every call, because its view is a freshly inflated layout.
        mToast = new Toast(context);

        mToast.setDuration(duration);

        LayoutInflater inflate = LayoutInflater.from(context);
        View v = null;
        try {
            v = inflate.inflate(mLayoutId, null);
            TextView textView = (TextView) v.findViewById(mTextId);
            textView.setText(
                    SpannableUtils.foregroundColorSpan(text, spannableText, context.getResources().getColor(color)));
            mToast.setView(v);
            if (center) {
                mToast.setGravity(Gravity.CENTER, 0, 0);
            }
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastWithSpannableText(Context context, String text, int duration, String spannableText, int gravity) {
        if(mLayoutId == -1 || mTextId == -1){
            if(mToast == null){
                mToast = Toast.makeText(context, text, duration);
                // A gravity of -1 or lower keeps the toast's default position; any other value
                // goes to setGravity with zero offsets.
                if(gravity > -1){
                    mToast.setGravity(gravity, 0, 0);
                }
            }else{
                mToast.cancel();
                mToast = Toast.makeText(context, text, duration);
                if(gravity > -1){
                    mToast.setGravity(gravity, 0, 0);
                }
                mToast.setDuration(duration);
            }
            mToast.show();
            return;
        }

        if (mToast != null) {
            mToast.cancel();
        }

        mToast = new Toast(context);
        if(gravity > -1){
            mToast.setGravity(gravity, 0, 0);
        }
        mToast.setDuration(duration);

        LayoutInflater inflate = LayoutInflater.from(context);
        View v = null;
        try {
            v = inflate.inflate(mLayoutId, null);
            TextView textView = (TextView) v.findViewById(mTextId);
            textView.setText(
                    SpannableUtils.foregroundColorSpan(text, spannableText, context.getResources().getColor(R.color.toast_text_focus_color)));
            mToast.setView(v);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * context is not used; the ids apply from the next show call on and stay in place until they
     * are set again.
     */
    public static void setCustomToastRes(Context context, int layoutId, int textId) {
        mLayoutId = layoutId;
        mTextId = textId;
    }

    /**
     * -1 means unset; both ids must be set, since either one at -1 selects the plain toast.
     */
    private static int mLayoutId = -1, mTextId = -1;

    /**
     * Holds the last toast created, so the next call can cancel it before showing another.
     */
    private static Toast mToast;
}
