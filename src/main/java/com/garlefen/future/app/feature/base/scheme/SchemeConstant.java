/*
 * Holds the hosts, paths, parameter keys and scheme names that link routing compares against, and
 * builds link strings from them. createSchemeUri adds only "://" between scheme and host and
 * nothing between host and path, so each path constant carries its own leading slash.
 */
package com.garlefen.future.app.feature.base.scheme;

public class SchemeConstant {
    public static final String HOST_DO_NOTHING = "donothing";
    public static final String HOST_SCHEME = "scheme";
    public static final String HOST_ACTION = "action";
    public static final String HOST_GROWTH = "growth";
    public static final String HOST_APPLICATION = "application";
    public static final String HOST_MY = "my";
    public static final String HOST_HOME = "home";

    public static final String PATH_USERINFO = "/userinfo";
    public static final String PATH_PRIORITY = "/priority";
    public static final String PATH_INDEX = "/index";
    public static final String PATH_GETAPPINSTALL = "/getAppInstall";
    public static final String PATH_LAUNCH3RDAPP = "/launch3rdApp";
    public static final String PATH_COPY = "/copy";
    public static final String PATH_PERMISSIONS = "/permissions";

    public static final String KEY_PARAMS = "params";
    public static final String KEY_URL = "url";
    public static final String KEY_VID = "vid";

    public static final String TAG_SCHEME_WUTUEREBATE = "wutuerebate";

    public static final String TAG_SCHEME_HTTP = "http";
    public static final String TAG_SCHEME_HTTPS = "https";

    public static final String TAG_SCHEME_WHITE_APP = "*";// 白名单全局匹配标志

    public static String createSchemeUri(String scheme, String host, String path) {
        StringBuilder sb = new StringBuilder();
        return sb.append(scheme).append("://").append(host).append(path).toString();
    }

    /**
     * Defaults the scheme to TAG_SCHEME_WUTUEREBATE, the custom scheme that SchemeActivity hands
     * straight to SchemeBuilder.
     */
    public static String createSchemeUri(String host, String path) {
        return createSchemeUri(TAG_SCHEME_WUTUEREBATE, host, path);
    }
}
