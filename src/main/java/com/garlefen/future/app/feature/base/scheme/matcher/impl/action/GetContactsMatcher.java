/*
 * A matcher without a Schemer annotation whose process only stores the context and builder in
 * fields and then returns false, so every call reports the scheme as unhandled.
 */
package com.garlefen.future.app.feature.base.scheme.matcher.impl.action;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.app.feature.base.scheme.matcher.AbsSchemeMatcher;

public class GetContactsMatcher extends AbsSchemeMatcher {

    private static final int CONTACT_GOUP_LENGTH = 3000;

    private SchemeBuilder mSchemeBuilder;
    private Context mContext;
    private int mSuccessNum = 0;
    private String mPassword;

    @Override
    public boolean process(Context context, SchemeBuilder schemeBuilder) {
        // The guard passes when the context is non-null and either the builder is non-null or the
        // context is an Activity. For example, an Activity with a null builder gets through and
        // stores a null builder.
        if (context == null || (schemeBuilder == null && !(context instanceof Activity))) {
            return false;
        }
        mContext = context;
        mSchemeBuilder = schemeBuilder;
        // Both paths out of process return false.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


    }
}
