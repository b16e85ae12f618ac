/*
 * Maps an incoming web link to the target string that the scheme builder routes on.
 */
package com.garlefen.future.app.feature.base.scheme;

import android.content.Context;
import android.net.Uri;

import java.util.List;

public class AppLinksManager {

    public String convertUrlToScheme(Uri uri, Context context) {
        List<String> pathSegments = uri.getPathSegments();
        // A link with no path segments, such as a bare host, yields an empty string.
        if ((pathSegments == null) || pathSegments.isEmpty()) {
            return "";
        }
        String pre = pathSegments.get(0);
        String end = pathSegments.get(pathSegments.size() - 1);
        return uri.toString();
    }

}
