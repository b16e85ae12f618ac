/*
 * Process-wide singleton that keeps cookies in a private SharedPreferences file, with one entry
 * per host and cookie name. add stores a cookie's string form under "host|name". get scans every
 * key for the url's host prefix, parses each entry back and returns only cookies that have not
 * expired.
 */
package com.garlefen.future.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 按域名保存在 SharedPreferences 里的 cookie
 */
public class PersistentCookieStore {

    private static final String PREF_NAME = "CookiePrefsFile";
    private static PersistentCookieStore sInstance;

    private final SharedPreferences mPrefs;

    private PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls create a single instance; only the first caller's
     * context is used.
     */
    public static synchronized PersistentCookieStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PersistentCookieStore(context);
        }
        return sInstance;
    }

    public void add(HttpUrl url, Cookie cookie) {
        // A later cookie with the same host and name overwrites the earlier entry.
        mPrefs.edit().putString(url.host() + "|" + cookie.name(), cookie.toString()).apply();
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        String prefix = url.host() + "|";
        for (String key : mPrefs.getAll().keySet()) {
            // The match is on the exact host: prefix "a.com|" matches "a.com|sid" but not
            // "b.a.com|sid".
            if (key.startsWith(prefix)) {
                Cookie cookie = Cookie.parse(url, mPrefs.getString(key, ""));
                // Entries that fail to parse or have expired are skipped but remain in
                // preferences.
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }
}
