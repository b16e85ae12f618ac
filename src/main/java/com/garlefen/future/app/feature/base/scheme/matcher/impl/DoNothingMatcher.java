/*
 * Registers the "donothing" host as a handler whose process ignores its arguments and reports
 * every scheme as unhandled.
 */
package com.garlefen.future.app.feature.base.scheme.matcher.impl;

import android.content.Context;

import com.garlefen.future.app.feature.base.scheme.annotation.Schemer;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.app.feature.base.scheme.matcher.AbsSchemeMatcher;

/**
 * 什么都不做
 *
 */
@Schemer(host = "donothing")
public class DoNothingMatcher extends AbsSchemeMatcher {

    @Override
    public boolean process(Context context, SchemeBuilder schemeBuilder) {
        // A false result tells the caller that nothing was done.
        return false;
    }
}
