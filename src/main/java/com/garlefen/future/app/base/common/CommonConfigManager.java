/*
 * Lazily creates one shared instance; repeated getInstance calls return that same object.
 */
package com.garlefen.future.app.base.common;

import android.content.Context;

/**
 * 通用配置：本应用没有通用配置的接口，也没有地方读取它，这里不做任何事
 */
public class CommonConfigManager {

    private static CommonConfigManager sInstance;

    /**
     * Synchronized so that two threads calling it first at the same time cannot create two
     * instances.
     */
    public static synchronized CommonConfigManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CommonConfigManager();
        }
        return sInstance;
    }

    public void updateCommonConfig(boolean force) {
    }

    public void fetchCommonConfig() {
    }
}
