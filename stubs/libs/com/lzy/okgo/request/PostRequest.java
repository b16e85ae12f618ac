// Stand-in for OkGo's PostRequest (com.lzy.okgo.request), which is not served here: only the calls http/ServerDao.java makes.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A form POST: url-encoded, or multipart when a File parameter is present. {@link #execute} sends it on OkHttp's
 * threads and hands the response text to the callback on the main thread.
 */
public class PostRequest<T> {

    /**
     * The one client. It keeps OkHttp's default proxy selector, so it follows the JVM's http.proxyHost and
     * http.proxyPort. No connection is kept idle, so a changed proxy setting applies to the next request.
     * Its threads are daemons, so they don't keep the JVM alive.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectionPool(new ConnectionPool(0, 1, TimeUnit.SECONDS))
            .dispatcher(new Dispatcher(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), runnable -> {
                        Thread thread = new Thread(runnable, "OkGo stand-in");
                        thread.setDaemon(true);
                        return thread;
                    })))
            .build();

    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** A form field; a null value is left out. A second value for the same key replaces the first. */
    public PostRequest<T> params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /** A file part; it makes the request multipart. A null file is left out. */
    public PostRequest<T> params(String key, File file) {
        if (key != null && file != null) {
            files.put(key, file);
        }
        return this;
    }

    public void execute(final StringCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .post(body())
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException is dropped, so onError gets a response with only a null body,
                // unlike OkGo, whose error response carries the exception.
                deliver(null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String text = null;
                try {
                    if (response.isSuccessful()) {
                        text = response.body().string();
                    }
                } catch (IOException e) {
                    text = null;
                } finally {
                    response.close();
                }
                deliver(text);
            }

            /** On the main thread: onSuccess with the text, or onError when there is none (failure, HTTP error). */
            private void deliver(final String text) {
                if (callback == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (text != null) {
                        callback.onSuccess(new Response<>(text));
                    } else {
                        callback.onError(new Response<String>(null));
                    }
                });
            }
        });
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            String name = file.getValue().getName();
            String type = URLConnection.guessContentTypeFromName(name);
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            multipart.addFormDataPart(file.getKey(), name, RequestBody.create(mediaType, file.getValue()));
        }
        return multipart.build();
    }
}
