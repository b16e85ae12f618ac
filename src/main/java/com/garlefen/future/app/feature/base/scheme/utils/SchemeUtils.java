package com.garlefen.future.app.feature.base.scheme.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.garlefen.future.app.feature.base.scheme.annotation.Schemer;

import java.lang.annotation.Annotation;

import org.json.JSONObject;

public class SchemeUtils {
    public static String TAG = "SchemeUtils";

    public static String format2SchemeStr(String scheme, String host, String path) {
        return scheme + "://" + host + path;
    }

    public static Uri format2Scheme(String scheme, String host, String path) {
        return Uri.parse(format2SchemeStr(scheme, host, path));
    }

    /**
     * A null or empty Bundle gives the same Uri as the three-argument overload.
     */
    public static Uri format2Scheme(String scheme, String host, String path, Bundle bundle) {
        if (bundle == null || bundle.keySet() == null || bundle.keySet().isEmpty()) {
            return format2Scheme(scheme, host, path);
        }

        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append(path);

        if (!path.contains("?")) {
            paramBuilder.append("?");
        }

        // Every entry is prefixed with & unless the text so far ends in "?". So "/d" with id=5
        // gives "/d?id=5", and "/d?x=1" gives "/d?x=1&id=5". Only values are encoded, and a null
        // value gives "id=".
        for (String str : bundle.keySet()) {
            if (!paramBuilder.toString().endsWith("?")) {
                paramBuilder.append("&");
            }
            Object value = bundle.get(str);
            paramBuilder.append(str).append("=").append(Uri.encode(value == null ? "" : String.valueOf(value)));
        }

        return format2Scheme(scheme, host, paramBuilder.toString());
    }

    /**
     * Returns null when the class is null or has no Schemer annotation.
     */
    public static Uri format2Scheme(Class lxAppCompatActivityClass, Bundle bundle) {
        if (lxAppCompatActivityClass == null)
            return null;
        Annotation annotation = lxAppCompatActivityClass.getAnnotation(Schemer.class);
        if (annotation == null)
            return null;

        Schemer schemer = (Schemer) annotation;

        return format2Scheme(schemer.scheme(), schemer.host(), schemer.path(), bundle);
    }

    public static Uri format2Scheme(Class lxAppCompatActivityClass) {
        return format2Scheme(lxAppCompatActivityClass, null);
    }

    public static String format2Js(String js, String paramsJson) {
        // Backslashes are doubled before quotes are escaped, so the escapes added for quotes are
        // not doubled again. The text it's becomes it\'s inside the single-quoted argument.
        return "javascript:" + js + "('" + paramsJson.replace("\\", "\\\\").replace("'", "\\'") + "');";
    }

    public static void putJsonData(JSONObject json, String name, Object object) {
        try {
            if (json == null) {
                json = new JSONObject();
            }
            json.put(name, object);
        } catch (Exception e) {

        }

    }

    public static boolean isUrlValidated(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }

        return s.startsWith("http") || s.startsWith("https");
    }
}
