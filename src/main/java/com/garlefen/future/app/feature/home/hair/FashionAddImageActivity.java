/*
 * Screen for adding or editing one image inside a fashion category, with an optional name.
 * initData reads ids, names and the current image URL from the intent, builds the category picker
 * and then requests the category list with code 1; the reply fills fashNameList and the picker.
 * Before saving, the user must choose a category, which sets cc_id, and supply an image: either
 * the original imageUrl or one uploaded through the album picker. Saving sends code 2, and a succ
 * reply deletes the replaced remote image, posts a MessageEvent and finishes.
 */
package com.garlefen.future.app.feature.home.hair;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.FashionListBean;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FashionAddImageActivity extends BaseActivity implements RequestCallback {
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
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.llSelectClassifi)
    RelativeLayout llSelectClassifi;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.add)
    ImageView add;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;
    /**
     * c_id identifies the image being edited and is empty when adding; cc_id is the category,
     * taken from the intent or from the picker.
     */
    private String c_id;
    private String cc_id;
    /**
     * Remote URL of the image on entry; cleared when the user removes the image.
     */
    private String imageUrl;
    private String imageName;
    private String cc_name;
    private OptionsPickerView pvOptions;
    /**
     * Category names in the order of info, so a picker index selects the same entry in both lists.
     */
    List<String> fashNameList = new ArrayList<>();
    private int selectFashOption;

    private List<FashionListBean.InfoBean> info;
    ArrayList<AlbumFile> result = new ArrayList<>();
    /**
     * URL of the latest upload here; while empty, the original imageUrl is submitted instead.
     */
    String imageFaceUrlAliYun = "";
    String deleteImage = "";
    private String cDeleteImageUrl;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fashion_add_image;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        c_id = intent.getStringExtra("c_id");
        cc_id = intent.getStringExtra("cc_id");
        cc_name = intent.getStringExtra("cc_name");
        imageUrl = intent.getStringExtra("imageUrl");
        imageName = intent.getStringExtra("imageName");

        // An empty c_id selects the add title.
        if (TextUtils.isEmpty(c_id)) {
            headerTitle.setText("添加图片");
        } else {
            headerTitle.setText("编辑图片");
        }

        if (!TextUtils.isEmpty(cc_name)) {
            tvName.setText(cc_name);
        }

        if (!TextUtils.isEmpty(imageName)) {
            etName.setText(imageName);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            /*使用Glide加载图片到ImageView*/
            Glide.with(this).load(imageUrl).into(add);
            cDeleteImageUrl = imageUrl.replace("http://images.example/","");
            ivDelete.setVisibility(View.VISIBLE);
        }

        // The picker must exist before the list request, because the reply calls setPicker on
        // pvOptions.
        initClassifiSelectView();
        getFashionClassifi();
    }

    //获取流行分类列表
    private void getFashionClassifi() {

        mDao.getFashionClassifiList(1, UserEntity.get().uid, this);
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> this.finish());
        RxView.clicks(tvRight).subscribe(o -> {

            // Unlike the category screen the name is optional; only a category and an image are
            // required.
            if (TextUtils.isEmpty(cc_id)) {
                TUtils.showToast(FashionAddImageActivity.this, "请选择分类");
                return;
            }
            if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(imageFaceUrlAliYun)) {
                TUtils.showToast(FashionAddImageActivity.this, "请上传图片");
                return;
            }

            // A new upload takes precedence; otherwise the original URL is resent unchanged.
            if (TextUtils.isEmpty(imageFaceUrlAliYun)) {
                fashionAdd(imageUrl);
            } else {
                fashionAdd(imageFaceUrlAliYun);
            }

        });

        //删除图片
        RxView.clicks(ivDelete).subscribe(o -> {
            // Both image sources are cleared so save refuses until another pick, while
            // cDeleteImageUrl stays set for a later save.
            add.setImageDrawable(null);
            add.setBackgroundResource(R.mipmap.ic_find_add_img);
            imageUrl = null;
            imageFaceUrlAliYun = "";
        });

        //点击选择分类
        RxView.clicks(llSelectClassifi).subscribe(o -> {
            // fashNameList stays empty until request 1 succeeds with a non-null info list, so the
            // picker is never shown with nothing to choose.
            if (fashNameList.size() == 0) {
                //获取流行分类列表失败状态下
                TUtils.showToast(FashionAddImageActivity.this, "追流行分类获取失败");
                return;
            }
            // The soft keyboard from etName is closed before the bottom picker opens.
            closeInputMethod();
            pvOptions.show();
        });

        //点击弹出选择相册弹框
        RxView.clicks(add).subscribe(o -> {
            chooseImg();
        });
    }

    //添加流行图片
    private void fashionAdd(String imageUrl) {

        // Request code 2 ties the reply to onSuccess and onFail; c_id is sent as received from the
        // intent, along with the trimmed name.
        mDao.fashionImgAdd(2, UserEntity.get().uid, cc_id, c_id, imageUrl,etName.getText().toString().trim(), this);
    }

    /**
     * Single-image album flow: the previous upload of this visit is deleted first, the new pick is
     * uploaded at once, and the preview loads from the local path.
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
                            FashionAddImageActivity.this.result = result;
                            String faceImageUrl = result.get(0).getPath();
                            // The returned URL becomes both the save value and, with its prefix
                            // stripped, the key deleted on the next pick.
                            imageFaceUrlAliYun = UploadHelper.uploadImage(faceImageUrl);
                            deleteImage = imageFaceUrlAliYun.replace("http://images.example/","");
                            System.out.println("FashEditAddActivity: ==" + imageFaceUrlAliYun);
                            /*使用Glide加载图片到ImageView*/
                            Glide.with(FashionAddImageActivity.this).load("file://" + faceImageUrl).into(add);
                        }
                    }
                })
                .start();
    }

    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // isActive without a view reports whether any view is the input method's target; the
        // keyboard is then hidden through etName's window token.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(etName.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //底部选择弹框
    private void initClassifiSelectView() {
        // options1 is the row index in fashNameList, and the same index reads cc_id from info,
        // relying on both lists sharing order.
        pvOptions = new OptionsPickerBuilder(FashionAddImageActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                FashionAddImageActivity.this.selectFashOption = options1;
                tvName.setText(fashNameList.get(options1));
                cc_id = info.get(options1).getCc_id();
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();

    }

    @Override
    public void onSuccess(int requestCode, String response) {
        switch (requestCode) {
            case 1:
                FashionListBean fashionListBean = new Gson().fromJson(response, FashionListBean.class);
                if (null == fashionListBean) {
                    return;
                }
                // A null info leaves the names empty, which the category row then reports as a
                // failed load.
                info = fashionListBean.getInfo();
                if (null != info) {
                    for (int i = 0; i < info.size(); i++) {
                        fashNameList.add(info.get(i).getCc_name());
                        // setPicker runs once per added name with the growing list, so the picker
                        // ends up holding every name.
                        pvOptions.setPicker(fashNameList);
                    }
                }
                break;
            case 2:
                PublicResult publicResult = new Gson().fromJson(response, PublicResult.class);
                if (null == publicResult) {
                    return;
                }
                // Only succ finishes the save; other results keep the screen open silently.
                if (publicResult.result.equals("succ")) {
                    // The original image is deleted only if a new upload replaced it and one
                    // existed on entry.
                    if (!TextUtils.isEmpty(imageFaceUrlAliYun) && cDeleteImageUrl != null) {
                        UploadHelper.deleteSingleFile(cDeleteImageUrl);
                    }
                    TUtils.showToast(FashionAddImageActivity.this, "保存成功");
                    MessageEvent messageEvent = new MessageEvent(11, null);
                    EventBus.getDefault().post(messageEvent);
                    this.finish();
                }
                break;
        }
    }

    @Override
    public void onFail(int requestCode, PublicResult publicResult) {
        switch (requestCode) {
            // Only save failures are shown; a failed category load is silent and leaves the picker
            // empty.
            case 2:
                TUtils.showToast(this, publicResult.msg);
                break;
        }
    }
}
