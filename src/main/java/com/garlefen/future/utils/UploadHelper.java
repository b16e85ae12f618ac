package com.garlefen.future.utils;

import java.io.File;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 图片上传到图片存储：地址立刻返回，文件在后台上传
 */
public class UploadHelper {

    private static final String HOST = "http://images.example/";
    private static final OkHttpClient client = new OkHttpClient();

    public static String uploadImage(String path) {
        // the app joins picture lists with "-": the object name holds none
        String name = path.substring(path.lastIndexOf('/') + 1).replace("-", "");
        String url = HOST + "upload/" + UUID.randomUUID().toString().replace("-", "") + "_" + name;
        send(new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse("image/*"), new File(path))).build());
        return url;
    }

    public static void deleteSingleFile(String key) {
        send(new Request.Builder().url(key.startsWith("http") ? key : HOST + key).delete().build());
    }

    private static void send(final Request request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    client.newCall(request).execute().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "OkHttp upload").start();
    }
}
