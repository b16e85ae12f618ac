/*
 * OkHttp cookie jar that passes cookies from responses into a shared PersistentCookieStore and
 * reads them back per request URL. Separately, setCookie keeps one cookie string in a static field
 * and writes an encoded copy into a private SharedPreferences file.
 */
package com.garlefen.future.widget.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garlefen.future.BaseApplication;
import com.garlefen.future.utils.Base64Encoder;
import com.garlefen.future.utils.PersistentCookieStore;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookiesManager implements CookieJar {

    private static String cookie;
    private static final String PRE_NAME = "COOKIE_VALUE";
    private static final String TAG_BDUSS = "COOKIE_BDUSS_CODE";

    private final PersistentCookieStore cookieStore;

    public CookiesManager() {
        // Needs BaseApplication.get() to already return a context when the first instance is
        // built.
        cookieStore = PersistentCookieStore.getInstance(BaseApplication.get());
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null && cookies.size() > 0) {
            for (Cookie item : cookies) {
                cookieStore.add(url, item);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = cookieStore.get(url);
        // Returns an empty list in place of a null or empty result, so OkHttp always gets a list.
        return cookies == null || cookies.size() == 0 ? Collections.<Cookie>emptyList() : cookies;
    }

    public static void setCookie(String cookie) {
        CookiesManager.cookie = cookie;
        saveLocalCookie(cookie);
    }

    private static void saveLocalCookie(String cookie) {
        SharedPreferences.Editor editor = BaseApplication.get().getSharedPreferences(PRE_NAME,
                Context.MODE_PRIVATE).edit();
        String cookieCode = "";
        // A null or empty cookie is saved as an empty string; anything else is saved as the bytes
        // from Base64Encoder.b64Encode turned back into a string.
        if (!TextUtils.isEmpty(cookie)) {
            final byte[] b64cookie = Base64Encoder.b64Encode(cookie.getBytes());
            cookieCode = new String(b64cookie);
        }
        editor.putString(TAG_BDUSS, cookieCode);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }
}
