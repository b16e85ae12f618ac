/*
 * Wraps one link Uri and is handed by go to SchemeDispatcher, which passes it to the matching
 * handler. Handlers read query parameters through getExtraValue and, for links that came from a
 * web page, reply through the attached WebView.
 */
package com.garlefen.future.app.feature.base.scheme.builder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.garlefen.future.app.feature.base.scheme.SchemeRegister;

/**
 * 一条 scheme 链接：参数的读取，交给 SchemeDispatcher 分发
 */
public class SchemeBuilder {

    private final Uri mUri;
    private Bundle mExtra;
    /**
     * Flags, request code and animations start at -1, which marks them as unset.
     */
    private int mFlags = -1;
    private int mRequestCode = -1;
    private int mEnterAnim = -1;
    private int mExitAnim = -1;
    private WebView mWebView;

    public SchemeBuilder(Uri uri) {
        mUri = uri;
    }

    public SchemeBuilder(String uri) {
        // A null string is parsed as an empty one, so this constructor does not fail on null
        // input.
        this(Uri.parse(uri == null ? "" : uri));
    }

    /**
     * 链接来自网页时，js 回调写回该网页
     */
    public SchemeBuilder setWebView(WebView webView) {
        mWebView = webView;
        return this;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public boolean go(Context context) {
        // A missing context or a Uri without a scheme cannot be dispatched and is reported as not
        // handled.
        if (context == null || mUri == null || TextUtils.isEmpty(mUri.getScheme())) {
            return false;
        }
        return SchemeRegister.getInstance().getSchemeDispatcher().dispatch(context, this);
    }

    public Uri getUri() {
        return mUri;
    }

    public Bundle getExtra() {
        return mExtra;
    }

    public int getFlags() {
        return mFlags;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public int getEnterAnim() {
        return mEnterAnim;
    }

    public int getExitAnim() {
        return mExitAnim;
    }

    public String getExtraValue(String key) {
        return getExtraValue(key, null);
    }

    public String getExtraValue(String key, String defValue) {
        try {
            // Opaque URIs such as mailto:x have no query part, and getQueryParameter throws on
            // them, so they return defValue directly.
            String value = mUri.isHierarchical() ? mUri.getQueryParameter(key) : null;
            return value == null ? defValue : value;
        } catch (Exception e) {
            Log.e("SchemeBuilder", e.toString());
            return defValue;
        }
    }

    public String getSource() {
        // Returns an empty string, not null, when the link has no source parameter.
        return getExtraValue("source", "");
    }
}
