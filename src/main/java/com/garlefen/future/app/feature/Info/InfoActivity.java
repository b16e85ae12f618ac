/*
 * Profile editing screen: it shows the current user's avatar and name plus the eng_times text
 * passed in by start, and lets the user pick a new avatar and save. Picking an image uploads it at
 * once under request code 1, and the returned address replaces the image field. Save sends uid,
 * image, name and the eng_times text under request code 2. onSuccess tells the two answers apart
 * by that code. A successful save stores name and image in Preference, refreshes UserEntity, posts
 * MessageEvent 1 and closes.
 */
package com.garlefen.future.app.feature.Info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.ImageUploadModel;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.AlbumWidgetUtil;
import com.garlefen.future.utils.TUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 个人资料：头像、昵称、屏保时间，个人简介入口
 */
public class InfoActivity extends BaseActivity implements RequestCallback {
    private ImageView back;
    private TextView headerTitle;
    private ImageView avatar;
    private EditText etName;
    private EditText etEngTimes;
    private TextView introduction1;
    private TextView introduction2;
    private TextView save;

    /**
     * Avatar address sent on save. It starts as the user's current image and is replaced only when
     * an upload answer arrives, so saving before that sends the old address.
     */
    private String image;
    /**
     * Nickname captured when Save is tapped; onSuccess stores this value, not the field's text at
     * reply time.
     */
    private String name;

    public static void start(Context context, String engTimes) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra("eng_times", engTimes);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_info;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        back = findViewById(R.id.back);
        headerTitle = findViewById(R.id.header_title);
        avatar = findViewById(R.id.avatar);
        etName = findViewById(R.id.etName);
        etEngTimes = findViewById(R.id.etEngTimes);
        introduction1 = findViewById(R.id.introduction1);
        introduction2 = findViewById(R.id.introduction2);
        save = findViewById(R.id.save);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        headerTitle.setText("个人资料");
        image = UserEntity.get().image;
        etName.setText(UserEntity.get().name);
        // The extra is null when absent, which leaves the field empty.
        etEngTimes.setText(getIntent().getStringExtra("eng_times"));
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).into(avatar);
        }
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> finish());
        RxView.clicks(avatar).subscribe(o -> chooseImg());
        RxView.clicks(introduction1).subscribe(o -> openIntroduction(1));
        RxView.clicks(introduction2).subscribe(o -> openIntroduction(2));
        RxView.clicks(save).subscribe(o -> {
            name = etName.getText().toString().trim();
            // An empty nickname blocks saving; the eng_times text may be empty.
            if (TextUtils.isEmpty(name)) {
                TUtils.showToast(this, "请输入昵称");
                return;
            }
            String engTimes = etEngTimes.getText().toString().trim();
            mDao.ScreenTime(2, UserEntity.get().uid, image, name, engTimes, this);
        });
    }

    private void openIntroduction(int type) {
        Intent intent = new Intent(this, IntroductionActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Allows one pick and offers the camera. Files whose MIME type contains "gif" are filtered out
     * and hidden, and an empty result uploads nothing.
     */
    private void chooseImg() {
        Album.image(this)
                .multipleChoice()
                .selectCount(1)
                .camera(true)
                .columnCount(3)
                .filterMimeType(attributes -> attributes.contains("gif"))
                .afterFilterVisibility(false)
                .widget(AlbumWidgetUtil.getLightUI(this, "选择图片"))
                .onResult((ArrayList<AlbumFile> result) -> {
                    if (result != null && result.size() > 0) {
                        uploadImage(result.get(0).getPath());
                    }
                })
                .start();
    }

    private void uploadImage(String path) {
        // decodeFile returns null for unreadable or non-image files, which ends the upload without
        // a message.
        Bitmap bm = BitmapFactory.decodeFile(path);
        if (bm == null) return;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Re-encoded as JPEG at quality 100 whatever the source format, then sent Base64-encoded
        // under request code 1.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        mDao.imageFileUpload(1, Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT), 1, this);
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        switch (requestCode) {
            case 1:
                ImageUploadModel imageUploadModel = new Gson().fromJson(result, ImageUploadModel.class);
                // A null parse, as Gson gives for an empty body, ends here and keeps the previous
                // image.
                if (imageUploadModel == null) return;
                image = imageUploadModel.getInfo().getImage();
                Glide.with(this).load(image).into(avatar);
                break;
            case 2:
                PublicResult model = new Gson().fromJson(result, PublicResult.class);
                // Preference gets the saved name and image before UserEntity.refreshInfo runs and
                // MessageEvent 1 is posted; then the screen closes.
                Preference.setAuthUserInfoNick(name);
                Preference.setAuthUserInfoImage(image);
                UserEntity.get().refreshInfo();
                EventBus.getDefault().post(new MessageEvent(1, null));
                TUtils.showToast(this, model.msg);
                finish();
                break;
        }
    }

    @Override
    public void onFail(int requestCode, PublicResult result) {
        // A failure of either request only shows a toast; the screen stays open and image keeps
        // its last value.
        TUtils.showToast(this, result.msg);
    }
}
