/*
 * Creates or edits one hairstyle entry made of three photo slots and four single-choice options.
 * With a "c_id" extra it first loads the saved entry, sent as i_id, and fills the views. Tapping a
 * photo opens a single-image album picker; the chosen file is uploaded and previewed. Each option
 * button opens a picker that stores a 1-based choice. save requires the first photo, posts
 * everything with the user id, and closes the screen when the server answers "succ".
 */
package com.garlefen.future.app.feature.allimages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.garlefen.future.R;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.utils.AlbumWidgetUtil;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.utils.UploadHelper;
import com.garlefen.future.widget.WToast;
import com.garlefen.future.widget.http.HttpCallback;
import com.garlefen.future.widget.http.HttpPool;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AllImageAddActivity extends Activity implements View.OnClickListener {

    /**
     * Server field names for the photo slots, in the same order as mImageViews and mImages.
     */
    private static final String[] IMAGE_KEYS = {"z_image", "c_image", "b_image"};
    /**
     * Server field names for the options; index i pairs with OPTIONS.get(i), mOptionViews[i] and
     * mOptions[i].
     */
    private static final String[] OPTION_KEYS = {"cd", "xb", "zq", "lh"};
    /**
     * Picker labels per option; a label's stored value is its 1-based index, so "中发" in the first
     * list is sent as "3".
     */
    private static final List<List<String>> OPTIONS = Arrays.asList(
            Arrays.asList("长发", "中长发", "中发", "短发", "超短发"),
            Arrays.asList("男士发型", "女士发型"),
            Arrays.asList("卷发优先", "直发优先"),
            Arrays.asList("长刘海优先", "短刘海优先"));

    private String mCId;
    private ImageView[] mImageViews = new ImageView[3];
    /**
     * Value sent for each photo: the upload result after a pick, or the stored URL from getDetail;
     * empty means not set.
     */
    private String[] mImages = {"", "", ""};
    private TextView[] mOptionViews = new TextView[4];
    /**
     * Each option's 1-based choice as a string; empty means nothing chosen and is sent empty.
     */
    private String[] mOptions = {"", "", "", ""};
    /**
     * Which photo slot the pending album result fills; set in onClick and read in the result
     * callback.
     */
    private int mPickIndex;

    public static void start(Context context, String cId) {
        Intent intent = new Intent(context, AllImageAddActivity.class);
        intent.putExtra("c_id", cId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_image_add);
        mCId = getIntent().getStringExtra("c_id");
        ((TextView) findViewById(R.id.activity_title)).setText(TextUtils.isEmpty(mCId) ? "添加发型" : "编辑发型");
        findViewById(R.id.back_bt).setOnClickListener(v -> finish());
        findViewById(R.id.save_bt).setOnClickListener(v -> save());
        int[] imageIds = {R.id.iv_z_image, R.id.iv_c_image, R.id.iv_b_image};
        for (int i = 0; i < imageIds.length; i++) {
            mImageViews[i] = findViewById(imageIds[i]);
            mImageViews[i].setOnClickListener(this);
        }
        int[] buttonIds = {R.id.loong_btn, R.id.sex_btn, R.id.qz_btn, R.id.lh_btn};
        int[] viewIds = {R.id.loong_view, R.id.sex_view, R.id.qz_view, R.id.lh_view};
        for (int i = 0; i < buttonIds.length; i++) {
            mOptionViews[i] = findViewById(viewIds[i]);
            // A final copy, so each picker's callback writes only its own option slot.
            final int index = i;
            final OptionsPickerView picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                // Picker rows are 0-based and stored values are 1-based, so picking row 0 stores
                // "1".
                mOptions[index] = "" + (options1 + 1);
                mOptionViews[index].setText(OPTIONS.get(index).get(options1));
            }).setCancelText("取消").setSubmitText("确定").build();
            picker.setPicker(OPTIONS.get(i));
            findViewById(buttonIds[i]).setOnClickListener(v -> picker.show());
        }
        if (!TextUtils.isEmpty(mCId)) {
            getDetail();
        }
    }

    @Override
    public void onClick(View v) {
        // Finds which photo view was tapped; only the three photo views use this listener.
        mPickIndex = Arrays.asList(mImageViews).indexOf(v);
        Album.image(this)
                .singleChoice()
                .camera(true)
                .columnCount(3)
                .widget(AlbumWidgetUtil.getLightUI(this, "选择图片"))
                .onResult(result -> {
                    if (result != null && result.size() > 0) {
                        AlbumFile file = result.get(0);
                        // The value returned by UploadHelper, not the local path, is what save
                        // sends; the local file only feeds the preview.
                        mImages[mPickIndex] = UploadHelper.uploadImage(file.getPath());
                        Glide.with(AllImageAddActivity.this).load("file://" + file.getPath()).into(mImageViews[mPickIndex]);
                    }
                })
                .start();
    }

    private void getDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("i_id", mCId);
        HttpPool.getInstance().submitPost(this, ApiConstant.getApiBase() + ApiConstant.API_IMAGE_SET_READ, HttpPool.makePostParams(params), new HttpCallback() {
            @Override
            public void onload(JSONObject object) {
                JSONObject info = object.optJSONObject("info");
                // A non-succ result or a missing info object shows the server message and leaves
                // the form unchanged.
                if (!"succ".equals(object.optString("result")) || info == null) {
                    TUtils.showToast(AllImageAddActivity.this, object.optString("msg"));
                    return;
                }
                for (int i = 0; i < IMAGE_KEYS.length; i++) {
                    mImages[i] = info.optString(IMAGE_KEYS[i]);
                    if (!TextUtils.isEmpty(mImages[i])) {
                        Glide.with(AllImageAddActivity.this).load(mImages[i]).into(mImageViews[i]);
                    }
                }
                for (int i = 0; i < OPTION_KEYS.length; i++) {
                    mOptions[i] = info.optString(OPTION_KEYS[i]);
                    // A stored "2" selects label index 1; zero, empty or out-of-range values set
                    // no label but stay in mOptions and are sent again on save.
                    int option = TextUtils.isEmpty(mOptions[i]) ? 0 : Integer.parseInt(mOptions[i]);
                    if (option > 0 && option <= OPTIONS.get(i).size()) {
                        mOptionViews[i].setText(OPTIONS.get(i).get(option - 1));
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                WToast.showToastMessage(error);
            }
        });
    }

    private void save() {
        // Only the first photo is required; the other slots and all options may be sent empty.
        if (TextUtils.isEmpty(mImages[0])) {
            TUtils.showToast(this, "请上传正面图片");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("u_id", UserEntity.get().uid);
        // An empty c_id is sent for a new entry; when editing, the id from the starting intent is
        // sent.
        params.put("c_id", mCId == null ? "" : mCId);
        params.put("img_source", "1");
        for (int i = 0; i < IMAGE_KEYS.length; i++) {
            params.put(IMAGE_KEYS[i], mImages[i]);
        }
        for (int i = 0; i < OPTION_KEYS.length; i++) {
            params.put(OPTION_KEYS[i], mOptions[i]);
        }
        HttpPool.getInstance().submitPost(this, ApiConstant.getApiBase() + ApiConstant.API_IMAGE_SET_ADD, HttpPool.makePostParams(params), new HttpCallback() {
            @Override
            public void onload(JSONObject object) {
                TUtils.showToast(AllImageAddActivity.this, object.optString("msg"));
                // The server message shows either way, but the screen closes only on succ, so a
                // failed save keeps the user's input.
                if ("succ".equals(object.optString("result"))) {
                    finish();
                }
            }

            @Override
            public void onFailed(String error) {
                WToast.showToastMessage(error);
            }
        });
    }
}
