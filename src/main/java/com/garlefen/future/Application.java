/*
 * Static access point for the application Context, delegating to BaseApplication's stored
 * instance.
 */
package com.garlefen.future;

import android.content.Context;

public class Application extends BaseApplication {

    public static Context get() {
        return BaseApplication.get();
    }
}
