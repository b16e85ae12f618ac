/*
 * Static holder for a shared Context; get returns null until set runs.
 */
package com.garlefen.future.app.context;

import android.content.Context;

public class AppContext {
	private static Context sAppContext = null;
	public static void set(Context context) {
		sAppContext = context;
	}
	public static Context get() {
		return sAppContext;
	}
}
