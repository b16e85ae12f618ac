/*
 * Contract for link handlers: process returns whether the link was handled, and
 * onRequestPermissionsResult receives permission results.
 */
package com.garlefen.future.app.feature.base.scheme.matcher;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;

public interface ISchemeMatcher {

    boolean process(Context context, SchemeBuilder schemeBuilder);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
