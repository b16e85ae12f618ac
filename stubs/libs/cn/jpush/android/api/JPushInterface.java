// Stand-in for JPush's JPushInterface (cn.jpush.android.api), which cannot run here: only the calls MainActivity and MyFragment make.
package cn.jpush.android.api;

import android.content.Context;

/** No push service: the alias is only kept. */
public class JPushInterface {

    private static String alias;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
