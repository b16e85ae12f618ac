/*
 * Starts the activity class given at construction, copying the builder's extras, flags, request
 * code and transition animations onto the launch. With an Activity context it calls startActivity
 * or startActivityForResult and may override the transition. With any other context it adds
 * FLAG_ACTIVITY_NEW_TASK. It returns true when the start call returns normally and false on any
 * Throwable.
 */
package com.garlefen.future.app.feature.base.scheme.matcher.impl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.app.feature.base.scheme.matcher.AbsSchemeMatcher;

/**
 * 通过Activity完成的跳转
 */
public class BaseActivityMatcher extends AbsSchemeMatcher {
    public BaseActivityMatcher(Class<? extends Activity> activityClazz) {
        super(activityClazz);
    }

    @Override
    public boolean process(Context context, SchemeBuilder schemeBuilder) {
        // The builder is not checked for null here; a null builder throws at getExtra and is
        // caught below, giving false.
        if (context == null || mTargetActivityClazz == null) {
            return false;
        }
        try {
            Intent intent = new Intent(context, mTargetActivityClazz);
            if (schemeBuilder.getExtra() != null) {
                intent.putExtras(schemeBuilder.getExtra());
            }

            // -1 means no flags were requested; setFlags replaces any flags already on the intent.
            if (schemeBuilder.getFlags() != -1) {
                intent.setFlags(schemeBuilder.getFlags());
            }

            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }

            if (activity != null) {
                // 1. 需要返回值 直接启动
                if (schemeBuilder.getRequestCode() != -1) {
                    // A request code of -1 means no result is wanted, so plain startActivity is
                    // used.
                    activity.startActivityForResult(intent, schemeBuilder.getRequestCode());
                } else {
                    activity.startActivity(intent);
                }
                // 2. 动画过渡
                if (schemeBuilder.getEnterAnim() != -1
                        && schemeBuilder.getExitAnim() != -1) {
                    // Both animations must be set, and a -1 in either one skips the override. The
                    // call comes right after the start so that it applies to that transition.
                    activity.overridePendingTransition(
                            schemeBuilder.getEnterAnim(),
                            schemeBuilder.getExitAnim());
                }
            } else {
                // 非Activity情况下跳转
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // addFlags keeps any flags the builder set and adds NEW_TASK, which a non-Activity
                // context needs to start an activity.
                context.startActivity(intent);
            }
            return true;
        } catch (Throwable err) {
            Log.e("ActivitySchemeMatcher", err.toString());
            return false;
        }
    }
}
