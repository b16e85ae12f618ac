/*
 * Storage helpers. checkSDCard reports whether external storage is mounted, and getCachePath
 * returns BaseApplication's cache directory path, creating the directory first if it is absent.
 */
package com.garlefen.future.utils;

import android.os.Environment;

import com.garlefen.future.BaseApplication;

import java.io.File;

public class FileUtils {

    /** SD 卡是否可用 */
    public static boolean checkSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 缓存目录 */
    public static String getCachePath() {
        File dir = BaseApplication.get().getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
