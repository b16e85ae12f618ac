/*
 * Activity that runs single-image selection through the Album library, with a camera option, three
 * columns and the light UI. On a pick it returns Config.TAKE_PHOTO_SUCCESS with the file path in
 * extra "pic" and finishes. uploadImage is a static helper that passes UploadHelper.uploadImage's
 * return value to the callback on the calling thread.
 */
package com.garlefen.future.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garlefen.future.app.context.Config;
import com.garlefen.future.utils.AlbumWidgetUtil;
import com.garlefen.future.utils.UploadHelper;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Action;

import java.util.ArrayList;

/**
 * 选择一张图片：返回 Config.TAKE_PHOTO_SUCCESS，extra "pic" 为本地路径
 */
public class SelectPicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Album.image(this)
                .singleChoice()
                .camera(true)
                .columnCount(3)
                .widget(AlbumWidgetUtil.getLightUI(this, "选择图片"))
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // singleChoice means the list holds the single chosen file, so index 0 is
                        // that file.
                        setResult(Config.TAKE_PHOTO_SUCCESS, new Intent().putExtra("pic", result.get(0).getPath()));
                        finish();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        // No setResult is called here, so the caller receives the default
                        // RESULT_CANCELED with no data.
                        finish();
                    }
                })
                .start();
    }

    /** 上传图片，回调图片地址 */
    public static void uploadImage(Activity activity, String path, Callback callback) {
        callback.load(UploadHelper.uploadImage(path));
    }

    public interface Callback {
        void load(String url);
    }
}
