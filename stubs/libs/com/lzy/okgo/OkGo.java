// Stand-in for OkGo (com.lzy.okgo), which is not served here: only the calls http/ServerDao.java makes.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private OkGo() {
    }

    /** Starts a POST to {@code url}; the chain ends with {@link PostRequest#execute}. */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
