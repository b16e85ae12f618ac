/*
 * Screen for creating or editing one fashion category, which has a name and a single image.
 * initData reads ccName, ccImage and id from the launching intent and uses edit mode when id is
 * present. Picking an image uploads it at once, and save prefers that upload over the original
 * ccImage. A succ reply to the save request deletes the replaced remote image, posts a
 * MessageEvent and closes the screen.
 */
package com.garlefen.future.app.feature.home.hair;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.AlbumWidgetUtil;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.utils.UploadHelper;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FashEditAddActivity extends BaseActivity implements RequestCallback {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.add)
    ImageView add;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;
    @Bind(R.id.etName)
    EditText etName;
    private String ccName;
    private String ccImage;
    /**
     * Category id sent with the save; an empty value selects the add title.
     */
    private String id = "";
    ArrayList<AlbumFile> result = new ArrayList<>();
    /**
     * URL returned by the most recent upload in this screen; when set it replaces ccImage on save.
     */
    private String imageFaceUrlAliYun;
    /**
     * Storage key of the last file uploaded here, passed to deleteSingleFile before the next
     * upload replaces it.
     */
    String deleteImage = "";
    /**
     * Storage key of the image the category had on entry, deleted only after a save that used a
     * newly uploaded image.
     */
    private String ccDeleteImage;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fash_edit_add;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(Color.parseColor("#F25A24"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ccName = getIntent().getStringExtra("ccName");
        ccImage = getIntent().getStringExtra("ccImage");
        id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            headerTitle.setText("编辑流行分类");
        } else {
            headerTitle.setText("添加流行分类");
        }

        // Fields are prefilled only when name, image and id all arrived; an intent missing any of
        // them leaves the form blank.
        if (!TextUtils.isEmpty(ccName) && !TextUtils.isEmpty(ccImage) && !TextUtils.isEmpty(id)) {
            etName.setText(ccName);
            /*使用Glide加载图片到ImageView*/
            Glide.with(this).load(ccImage).into(add);
            ccDeleteImage = ccImage.replace("http://images.example/","");
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> this.finish());
        //保存
        RxView.clicks(tvRight).subscribe(o -> {
            // Validation runs in order: a trimmed non-empty name first, then at least one image
            // source, either the original or a new upload.
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                TUtils.showToast(FashEditAddActivity.this, "请输入图片分类名称");
                return;
            }
            if (TextUtils.isEmpty(ccImage) && TextUtils.isEmpty(imageFaceUrlAliYun)) {
                TUtils.showToast(FashEditAddActivity.this, "请上传分类图片");
                return;
            }
            // A fresh upload wins; otherwise the original URL is resubmitted unchanged, so an edit
            // that only renames keeps its image.
            if (TextUtils.isEmpty(imageFaceUrlAliYun)) {
                fashionAdd(name, ccImage);
            } else {
                fashionAdd(name, imageFaceUrlAliYun);
            }
        });
        //从相册选择图片
        RxView.clicks(add).subscribe(o -> {
            chooseImg();
        });
        //删除图片
        RxView.clicks(ivDelete).subscribe(o -> {
            // Clearing both URLs restores the placeholder and makes save refuse until another
            // image is picked; ccDeleteImage is kept, so the original is still deleted if a later
            // upload is saved.
            add.setImageDrawable(null);
            add.setBackgroundResource(R.mipmap.ic_find_add_img);
            ccImage = null;
            imageFaceUrlAliYun = null;
        });
    }

    //添加流行分类
    private void fashionAdd(String name, String imageUrl) {
        mDao.fashsionAdd(1, UserEntity.get().uid, id, name, imageUrl, this);
    }

    /**
     * Opens the album picker for one image with the camera allowed; the pick is uploaded
     * immediately and previewed from the local file, not from the uploaded URL.
     */
    void chooseImg() {
        Album.image(this) // Image selection.
                .multipleChoice()
                .selectCount(1)
                .camera(true)
                .columnCount(3)
                .checkedList(result)
                .filterMimeType(new Filter<String>() {
                    @Override
                    public boolean filter(String attributes) {
                        if (attributes.contains("gif")) {
                            return true;
                        }
                        return false;
                    }
                })
                .afterFilterVisibility(false)
                .widget(AlbumWidgetUtil.getLightUI(this, "选择图片"))
                .onResult(new com.yanzhenjie.album.Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        if (result != null && result.size() > 0) {
                            UploadHelper.deleteSingleFile(deleteImage);
                            FashEditAddActivity.this.result = result;
                            String faceImageUrl = result.get(0).getPath();
                            // uploadImage returns the remote URL directly, and it becomes both the
                            // save value and, with its prefix stripped, the next delete key.
                            imageFaceUrlAliYun = UploadHelper.uploadImage(faceImageUrl);
                            deleteImage = imageFaceUrlAliYun.replace("http://images.example/","");
                            System.out.println("FashEditAddActivity: ==" + imageFaceUrlAliYun);
                            /*使用Glide加载图片到ImageView*/
                            Glide.with(FashEditAddActivity.this).load("file://" + faceImageUrl).into(add);
                        }
                    }
                })
                .start();
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        switch (requestCode) {
            case 1:
                PublicResult publicResult = new Gson().fromJson(response, PublicResult.class);
                if (null == publicResult) {
                    return;
                }
                // Only a result of succ completes the save; any other parsed reply leaves the
                // screen open with no message.
                if (publicResult.result.equals("succ")) {
                    // The old image is removed only when a new one was uploaded and an original
                    // existed, so renaming alone keeps it.
                    if (!TextUtils.isEmpty(imageFaceUrlAliYun) && ccDeleteImage != null) {
                        UploadHelper.deleteSingleFile(ccDeleteImage);
                    }
                    TUtils.showToast(FashEditAddActivity.this, "保存成功");
                    MessageEvent messageEvent = new MessageEvent(10, null);
                    EventBus.getDefault().post(messageEvent);
                    this.finish();
                }
                break;
        }
    }

    @Override
    public void onFail(int requestCode, PublicResult publicResult) {
        switch (requestCode){
            case 1:
                // Failed saves show the server's msg text; other request codes are ignored.
                TUtils.showToast(this,publicResult.msg);
                break;
        }
    }
}
