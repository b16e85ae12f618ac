/*
 * Holds one request's settings and delivers its outcome on the Handler's thread to whichever of
 * the two callbacks are set; either, both or none may be. A success message carries a
 * ResponseData: its mJSONObject goes to HttpCallback.onload and its parsed mData goes to
 * RequestCallback.onLoadData. A failure message carries a String. When
 * HttpRunnable.checkLoginExpired flags the JSON, a logout message is queued back to this same
 * handler, and on arrival it logs the user out if still logged in.
 */
package com.garlefen.future.widget.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garlefen.future.app.entity.UserEntity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class HttpHandler extends Handler {
    private String mUrl;
    private HttpCallback mHttpCallback;
    private ArrayList<NameValuePair> mParams;
    private boolean mRtnStr = false;
    private String mName;
    private String mMediaType;

    private RequestCallback mRequestCallback;

    /**
     * Package-private, so only code in this package can create a handler.
     */
    HttpHandler(String name) {
        mName = name;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setRtnStr(boolean rtnStr) {
        mRtnStr = rtnStr;
    }

    public boolean getRtnStr() {
        return mRtnStr;
    }

    public void setParams(ArrayList<NameValuePair> params) {
        mParams = params;
    }

    public ArrayList<NameValuePair> getParams() {
        return mParams;
    }

    public String getMediaType() {
        return mMediaType;
    }

    public void setMediaType(String mMediaType) {
        this.mMediaType = mMediaType;
    }


    public void setCallback(HttpCallback callback) {
        mHttpCallback = callback;
    }

    public HttpCallback getCallback() {
        return mHttpCallback;
    }

    // what: 0 = failure, 1 = success, 3 = login expired
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case HttpRunnable.MSG_SUCCESS:
                if (mHttpCallback != null) {
                    // msg.obj must be a ResponseData here, or the cast throws ClassCastException.
                    JSONObject obj = ((ResponseData) msg.obj).mJSONObject;
                    if (HttpRunnable.checkLoginExpired(obj)) {
                        // Dropping any pending logout first keeps at most one queued at a time.
                        // This matters because each of the two callback branches can detect the
                        // same expired response.
                        removeMessages(HttpRunnable.MSG_LOGOUT);
                        Message message = obtainMessage();
                        message.what = HttpRunnable.MSG_LOGOUT;
                        message.obj = HttpRunnable.sLoginExpiredStr;
                        sendMessage(message);
                    }
                    // onload still runs for an expired-login response. The logout was only queued,
                    // so it is handled after this message finishes.
                    mHttpCallback.onload(obj);
                }
                if (mRequestCallback != null) {
                    Object parsedData = ((ResponseData) msg.obj).mData;
                    ResponseData data = ((ResponseData) msg.obj);
                    // This repeats the check for RequestCallback. When both callbacks are set, the
                    // second sendMessage replaces the first through removeMessages.
                    if (HttpRunnable.checkLoginExpired(data.mJSONObject)) {
                        removeMessages(HttpRunnable.MSG_LOGOUT);
                        Message message = obtainMessage();
                        message.what = HttpRunnable.MSG_LOGOUT;
                        message.obj = HttpRunnable.sLoginExpiredStr;
                        sendMessage(message);
                    }
                    mRequestCallback.onLoadData(parsedData);
                }
                break;
            case HttpRunnable.MSG_FAIL:
                if (mHttpCallback != null) {
                    // msg.obj must be a String or null for this cast.
                    mHttpCallback.onFailed((String) msg.obj);
                }
                if (mRequestCallback != null) {
                    mRequestCallback.onFailed((String)msg.obj);
                }
                break;
            case HttpRunnable.MSG_LOGOUT:
                // The isLogin guard makes a second logout message a no-op once the user is already
                // logged out.
                if (UserEntity.get().isLogin()) {
                    UserEntity.get().logout();
                    TextUtils.isEmpty((String) msg.obj);
                }
                break;
            default:
                break;
        }
    }

    public RequestCallback getRequestCallback() {
        return mRequestCallback;
    }

    public void setRequestCallback(RequestCallback requestCallback) {
        this.mRequestCallback = requestCallback;
    }

}
