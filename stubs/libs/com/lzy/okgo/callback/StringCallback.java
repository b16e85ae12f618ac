// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback), which is not served here: only the calls http/ServerDao.java makes.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Receives the response text of a request, on the main thread. It is called only for a successful HTTP answer;
 * an HTTP error or a network failure calls nothing.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);
}
