/*
 * Package queries. userAgent builds a "future/<version> (Android <release>; <model>)" string, and
 * checkInstalledApp reports whether the PackageManager knows a package name.
 */
package com.garlefen.future.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class PackageUtils {

    public static String userAgent(Context context) {
        // The version stays empty when context is null or the app's own lookup fails, giving
        // "future/ (Android <release>; <model>)".
        String version = "";
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }
        }
        return "future/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static boolean checkInstalledApp(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters: NameNotFoundException means the package is
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
