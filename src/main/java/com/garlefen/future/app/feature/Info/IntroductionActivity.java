/*
 * Screen for editing a personal introduction made of text, one photo and an on/off switch.
 * initData reads the "type" extra into dataType and requests the stored introduction. onStart sets
 * the switch from one of two preference slots chosen by dataType. A picked photo is uploaded as
 * Base64 JPEG, and the returned address goes into image, which must be non-empty along with the
 * text before saving. Every request passes a code (1 upload, 2 save, 3 fetch) to mDao, and
 * onSuccess switches on it; onFail does nothing.
 */
package com.garlefen.future.app.feature.Info;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.ImageUploadModel;
import com.garlefen.future.bean.IntroductionMessageModel;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.AlbumWidgetUtil;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.widget.SwitchButton;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class IntroductionActivity extends BaseActivity implements RequestCallback {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.sb)
    SwitchButton sb;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;
    @Bind(R.id.ivSelect)
    ImageView ivSelect;
    /**
     * Read from the "type" extra, defaulting to 0. The values 1 and 2 pick preference slot 1 or 2
     * in onStart, and on save any value other than 1 is written to slot 2.
     */
    private int dataType;
    private String uid;
    private String content;
    /**
     * Address of the current photo. It is set by an upload or a fetch and emptied by delete; save
     * is refused while it is empty.
     */
    private String image;
    private StringBuffer stringBuffer;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_introduction;
    }

    @Override
    protected void initVariables(Bundle bundle) {
    }

    @Override
    protected void initData(Bundle bundle) {

        dataType = getIntent().getIntExtra("type", 0);
        uid = UserEntity.get().uid;
        headerTitle.setText("个人简介");
        stringBuffer = new StringBuffer();
        editextListener();
        getIntroductionMessage();

        // Flips userType between 0 and 1 without reading isChecked. It stays in step only while
        // userType already matches the switch, which onStart arranges.
        sb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (userType == 0) {
                    userType = 1;
                } else {
                    userType = 0;
                }

            }
        });

    }

    /**
     * Runs each time the screen starts, including on return from the album picker. Each start
     * reloads userType from the stored slot. When dataType is neither 1 nor 2, the current
     * userType is kept.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (dataType==1){
            userType = Preference.getContent1();
        }else if (dataType==2){
            userType = Preference.getContent2();
        }
        if (userType == 1) {
            sb.setChecked(true);
        } else if (userType == 0) {
            sb.setChecked(false);
        }
    }

    /**
     * 获取简介信息
     */
    private void getIntroductionMessage() {
        // Request code 3 routes the reply to the fetch case in onSuccess, which fills the text and
        // photo.
        mDao.getIntroduction(3, uid, dataType, this);
    }

    /**
     * 监听输入框的状态
     */
    private void editextListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows length against 200, for example 57 characters gives "57/200". Input past
                // 200 is not blocked here.
                tvCount.setText(s.length() + "/200");
            }
        });
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(aVoid -> finish());
        //保存
        RxView.clicks(save).subscribe(aVoid -> {
            // The text is trimmed first, so text made only of spaces counts as empty and the toast
            // is shown.
            content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                TUtils.showToast(this, "请输入简介内容");
                return;
            }
            if (TextUtils.isEmpty(image)){
                TUtils.showToast(this, "请选择照片");
                return;
            }
            // Request code 2 routes the reply to the save case. The switch state travels as
            // userType.
            mDao.submitIntroduction(2,uid,dataType, content,image, userType, this);
        });
        //添加图片
        RxView.clicks(ivSelect).subscribe(aVoid -> {
            chooseImg();

        });
        //删除图片
        RxView.clicks(ivDelete).subscribe(aVoid -> {
            ivDelete.setVisibility(View.GONE);
            // An empty image makes the next save stop at the "choose a photo" check until a new
            // one is uploaded.
            image="";
            Glide.with(this).load(R.mipmap.ic_find_add_img).into(ivSelect);
        });
    }

    /**
     * Decodes the picked file at index i, re-encodes it as JPEG at quality 100, Base64-encodes the
     * bytes with DEFAULT flags and sends it with request code 1. If the file cannot be decoded, it
     * returns without uploading and without a message.
     */
    private void uploadImage(int i) {
        Bitmap bm = BitmapFactory.decodeFile(result.get(i).getPath());
        if (bm == null) return;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] img = stream.toByteArray();
        String str = Base64.encodeToString(img, Base64.DEFAULT);
        mDao.imageFileUpload(1, str, 1, this);

    }

    int userType = 0;
    int imageCount = 5;
    /**
     * Passed as selectCount, so the picker allows one photo.
     */
    int remainCount = 1;
    /**
     * Last picked files, handed back as checkedList so they appear already selected when the
     * picker reopens.
     */
    ArrayList<AlbumFile> result = new ArrayList<>();
    void chooseImg(){

        Album.image(this)
                .multipleChoice()
                .selectCount(remainCount)
                .camera(true)
                .columnCount(3)
                .checkedList(result)
                .filterMimeType(new Filter<String>() {
                    @Override
                    public boolean filter(String attributes) {
                        // Matches MIME types containing "gif". With afterFilterVisibility(false),
                        // matched items are not shown in the picker.
                        return attributes.contains("gif");
                    }
                })
                .afterFilterVisibility(false)
                .widget(
                        AlbumWidgetUtil.getLightUI(this, "选择图片"))
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // An empty pick keeps the earlier list and uploads nothing. Otherwise only
                        // the first file is uploaded.
                        if(result == null || result.size() <= 0)
                            return;
                        IntroductionActivity.this.result = result;
                        uploadImage(0);

                    }
                }).start();

    }

    @Override
    public void onSuccess(int resultCode, String resultMsg) {

        switch (resultCode) {
            case 1://上传图片
                ImageUploadModel imageUploadModel = new Gson().fromJson(resultMsg, ImageUploadModel.class);
                // A null parse leaves the previous photo in place. Otherwise the delete button is
                // shown and the new address is loaded into the select view.
                if (imageUploadModel == null) return;
                image = imageUploadModel.getInfo().getImage();
                ivDelete.setVisibility(View.VISIBLE);
                Glide.with(IntroductionActivity.this)
                        .load(image)
                        .into(ivSelect);

                break;
            case 2://提交保存
                PublicResult publicResult = new Gson().fromJson(resultMsg, PublicResult.class);
                if (publicResult == null) return;
                // The screen closes only on the result "succ". Any other result leaves it open
                // with no message.
                if (publicResult.result.equals("succ")) {
                    TUtils.showToast(this, "保存成功");
                    // With the switch on, the current slot is set to 1 and the other slot to 0, so
                    // at most one type stays on. For example, dataType 2 stores slot 2 = 1 and
                    // slot 1 = 0. With it off, only the current slot is cleared.
                    if (userType==1){
                        if (dataType==1){
                            Preference.setContent1(1);
                            Preference.setContent2(0);
                        }else {
                            Preference.setContent2(1);
                            Preference.setContent1(0);
                        }
                    } else if (dataType==1){
                        Preference.setContent1(0);
                    } else {
                        Preference.setContent2(0);
                    }

                    finish();
                }
                break;
            case 3://获取简介信息
                IntroductionMessageModel introductionMessageModel = new Gson().fromJson(resultMsg, IntroductionMessageModel.class);
                if (introductionMessageModel == null) return;
                IntroductionMessageModel.InfoBean infoBean = introductionMessageModel.getInfo();
                etContent.setText(infoBean.getContent());
                String images = infoBean.getImages();
                if (!TextUtils.isEmpty(images)) {
                    ivDelete.setVisibility(View.VISIBLE);
                    // Stored photos arrive joined by "-". Each pass assigns split[0], so for "a-b"
                    // the image becomes "a" and only that is shown.
                    String[] split = images.split("-");
                    for (int i = 0; i < split.length; i++) {
                        image = split[0];
                        Glide.with(IntroductionActivity.this)
                                .load(image)
                                .into(ivSelect);
                    }
                }
                break;

        }

    }

    /**
     * Failed upload, save or fetch requests leave the screen unchanged and show no message.
     */
    @Override
    public void onFail(int actionId, PublicResult publicResult) {

    }
}
