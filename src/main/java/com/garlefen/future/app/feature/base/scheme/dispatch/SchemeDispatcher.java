/*
 * Keeps two registries of handler classes and sends a SchemeBuilder to the first class whose
 * @Schemer matches its Uri. Activity classes are checked before matcher classes, and within each
 * list the registration order decides which match wins. Activities are opened through a
 * BaseActivityMatcher, while matchers are instantiated fresh on every dispatch.
 */
package com.garlefen.future.app.feature.base.scheme.dispatch;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.garlefen.future.app.feature.base.scheme.annotation.Schemer;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.app.feature.base.scheme.matcher.ISchemeMatcher;
import com.garlefen.future.app.feature.base.scheme.matcher.impl.activity.BaseActivityMatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 按 @Schemer 的 scheme、host、path 找到处理链接的 Activity 或 Matcher
 */
public class SchemeDispatcher {

    /**
     * Copy-on-write lists let registration happen while a dispatch is iterating.
     */
    private final List<Class<? extends Activity>> mActivitySchemers = new CopyOnWriteArrayList<>();
    private final List<Class<? extends ISchemeMatcher>> mMatchers = new CopyOnWriteArrayList<>();

    public void registerActivitySchemer(Class<? extends Activity> clazz) {
        // Null and repeat registrations are ignored, so each class appears once and keeps its
        // first position.
        if (clazz != null && !mActivitySchemers.contains(clazz)) {
            mActivitySchemers.add(clazz);
        }
    }

    public void registerMatcher(Class<? extends ISchemeMatcher> clazz) {
        if (clazz != null && !mMatchers.contains(clazz)) {
            mMatchers.add(clazz);
        }
    }

    public boolean dispatch(Context context, SchemeBuilder schemeBuilder) {
        Uri uri = schemeBuilder.getUri();
        for (Class<? extends Activity> clazz : mActivitySchemers) {
            if (match(clazz, uri)) {
                return new BaseActivityMatcher(clazz).process(context, schemeBuilder);
            }
        }
        for (Class<? extends ISchemeMatcher> clazz : mMatchers) {
            if (match(clazz, uri)) {
                try {
                    // Needs an accessible no-argument constructor. If instantiation or process
                    // throws, the link counts as unhandled and no later matcher is tried.
                    return clazz.newInstance().process(context, schemeBuilder);
                } catch (Exception e) {
                    Log.e("SchemeDispatcher", e.toString());
                    return false;
                }
            }
        }
        return false;
    }

    private static boolean match(Class<?> clazz, Uri uri) {
        Schemer schemer = clazz.getAnnotation(Schemer.class);
        return schemer != null
                && TextUtils.equals(schemer.scheme(), uri.getScheme())
                && (TextUtils.isEmpty(schemer.host()) || TextUtils.equals(schemer.host(), uri.getHost()))
                && (TextUtils.isEmpty(schemer.path()) || TextUtils.equals(schemer.path(), uri.getPath()));
    }
}
