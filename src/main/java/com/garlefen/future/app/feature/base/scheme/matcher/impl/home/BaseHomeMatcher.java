/*
 * Opens the home screen through MainActivity.start for any non-null context and builder, and
 * always returns true once that guard passes.
 */
package com.garlefen.future.app.feature.base.scheme.matcher.impl.home;

import android.content.Context;

import com.garlefen.future.app.activity.MainActivity;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.app.feature.base.scheme.matcher.AbsSchemeMatcher;

/**
 * 启动首页/Home页面
 *
 */
public class BaseHomeMatcher extends AbsSchemeMatcher {
    @Override
    public boolean process(Context context, SchemeBuilder schemeBuilder) {
        if (context == null || schemeBuilder == null) {
            return false;
        }
        // One leading and one trailing slash are trimmed from the inherited mPath, so "/home/"
        // becomes "home".
        String path = mPath;
        if (path.charAt(0) == '/') {
            path = path.substring(1, path.length());
        }
        if (path.charAt(path.length() - 1) == '/') {
            path = path.substring(0, path.length() - 1);
        }

        // The launch does not depend on the trimmed path or on the builder's contents.
        MainActivity.start(context);

        return true;
    }
}
