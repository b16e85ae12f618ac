/*
 * Uploads a local file with an HTTP PUT to a generated name under HOST and returns the full
 * address, waiting for a worker thread to finish. Deletes go out the same way without waiting.
 * send runs each request on its own thread and reports success through a one-element array.
 */
package com.garlefen.future.utils;

import java.io.File;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传到图片存储：上传完成后返回地址，上传失败时返回空串；删除在后台进行
 */
public class UploadHelper {

    private static final String HOST = "http://images.example/";
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Blocks the caller until the PUT ends. It returns "" when the response is not successful or
     * the request throws.
     */
    public static String uploadImage(String path) {
        // the app joins picture lists with "-": the object name holds none
        String name = path.substring(path.lastIndexOf('/') + 1).replace("-", "");
        // The UUID's dashes are removed as well. For "/sdcard/a-b.jpg" the address ends in upload/
        // followed by 32 hex characters, "_" and "ab.jpg".
        String url = HOST + "upload/" + UUID.randomUUID().toString().replace("-", "") + "_" + name;
        boolean[] uploaded = new boolean[1];
        try {
            send(new Request.Builder().url(url)
                    .put(RequestBody.create(MediaType.parse("image/*"), new File(path))).build(), uploaded).join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // If the wait is interrupted, the flag is read as it stands at that moment.
        return uploaded[0] ? url : "";
    }

    public static void deleteSingleFile(String key) {
        // Accepts a full address or a key relative to HOST; the outcome is not reported.
        send(new Request.Builder().url(key.startsWith("http") ? key : HOST + key).delete().build(), new boolean[1]);
    }

    private static Thread send(final Request request, final boolean[] done) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = client.newCall(request).execute();
                    // Only a 2xx response sets the flag; an exception leaves it false.
                    done[0] = response.isSuccessful();
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "OkHttp upload");
        thread.start();
        return thread;
    }
}
