// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback), which is not served here: only the calls http/ServerDao.java makes.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Receives the response text of a request, on the main thread: onSuccess for a successful HTTP answer, onError for
 * an HTTP error or a network failure.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** Does nothing unless overridden; the response has no body. */
    public void onError(Response<String> response) {
    }
}
