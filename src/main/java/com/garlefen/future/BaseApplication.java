/*
 * Stores the running application in a static field in onCreate, before super.onCreate, so get()
 * and AppContext can hand out its Context; get() returns null until onCreate has run.
 */
package com.garlefen.future;

import android.content.Context;

import com.garlefen.future.app.context.AppContext;

public class BaseApplication extends android.app.Application {

    private static BaseApplication sInstance;

    public static Context get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        sInstance = this;
        AppContext.set(this);
        super.onCreate();
    }
}
