/*
 * Lets the user add a new product or edit one passed in through the intent, then saves it to the
 * server. On start it fills the form from the passed item, if there is one, and requests the brand
 * list. Picking a brand stores its id, clears the category and requests that brand's categories
 * for the second picker. Choosing an image uploads it at once and keeps its remote URL, and the
 * save button checks every field before sending the form. Server replies arrive in one callback
 * keyed by request code 1 (brands), 2 (categories) or 3 (save).
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garlefen.future.app.feature.home.my.hariproducts.bean.BrandListBean;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.EditBrandClassifiBean;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.HairProductsListBean;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.AlbumWidgetUtil;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.utils.UploadHelper;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 商品添加编辑界面
 */

public class GoodAddEditActivity extends BaseActivity implements RequestCallback {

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
    @Bind(R.id.tvBrandName)
    TextView tvBrandName;//选择品牌
    @Bind(R.id.rlBrand)
    RelativeLayout rlBrand;
    @Bind(R.id.tvClassifiName)
    TextView tvClassifiName;
    @Bind(R.id.llSelectClassifi)
    RelativeLayout llSelectClassifi;
    @Bind(R.id.etName)
    EditText etName;//商品名称
    @Bind(R.id.llName)
    LinearLayout llName;
    @Bind(R.id.etGuiGe)
    EditText etGuiGe;//商品规格
    @Bind(R.id.llGuiGe)
    LinearLayout llGuiGe;
    @Bind(R.id.etPirces)
    EditText etPirces;//商品价格
    @Bind(R.id.tvPricesText)
    TextView tvPricesText;
    @Bind(R.id.llPrices)
    RelativeLayout llPrices;
    @Bind(R.id.add)
    ImageView add;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;
    @Bind(R.id.tvInstructions)
    EditText tvInstructions;
    /**
     * pvOptions lists brands and pvOptionsClassifi lists the categories of the chosen brand; both
     * are built in initData, before any click handler can show them.
     */
    private OptionsPickerView pvOptions, pvOptionsClassifi;
    /**
     * Shares indexes with brandList, so the position picked in the brand picker also selects the
     * bean whose pp_id is stored.
     */
    private List<BrandListBean.InfoBean> infoBrandList;
    /**
     * Category beans from the last code 2 reply; index i matches entry i of classifiList.
     */
    private List<EditBrandClassifiBean.InfoBean> info;
    private String jj_id;//商品id
    private String pp_id;//品牌Id
    private String lx_id;//商品品类Id
    /**
     * Existing image URL in edit mode; the delete button sets it to "", and save uses it only when
     * no new image was uploaded.
     */
    private String jj_image;//商品详情图片
    private String cDeleteImageUrl;//保存成功时候删除

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_good_add_edit;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        tvRight.setText("保存");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presence of the "infobean" extra selects edit mode; without it the screen adds a new
        // product.
        HairProductsListBean.InfoBean infoEdit = (HairProductsListBean.InfoBean) getIntent().getSerializableExtra("infobean");
        if (infoEdit != null) {
            headerTitle.setText("编辑商品");
            // In edit mode the brand and category rows are hidden, and pp_id and lx_id are taken
            // from the item, so the save checks pass without the pickers.
            rlBrand.setVisibility(View.GONE);
            llSelectClassifi.setVisibility(View.GONE);
            etName.setText(infoEdit.getJj_name());
            etGuiGe.setText(infoEdit.getJj_gg());
            etPirces.setText(infoEdit.getJj_price());
            jj_image = infoEdit.getJj_image();
            cDeleteImageUrl = jj_image.replace("http://images.oss.example/", "");
            Glide.with(this).load(jj_image).into(add);
            ivDelete.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(infoEdit.getJj_content())) {
                tvInstructions.setText(infoEdit.getJj_content());
            }
            pp_id = infoEdit.getPp_id();
            lx_id = infoEdit.getLx_id();
            // jj_id stays null when adding a product; it is sent with every save request.
            jj_id = infoEdit.getJj_id();
        } else {
            headerTitle.setText("新增商品");
        }
        getBrandList();
        initBrandSelectView();
        initClassifiSelectView();
    }

    private void getClassifiList() {
        // Request code 2 routes the reply to the category branch of onSuccess; this needs pp_id,
        // which is set by the brand picker or the edited item.
        mDao.getBrandClassifiList(2, UserEntity.get().uid, pp_id, this);
    }

    private void getBrandList() {
        // Request code 1 routes the reply to the brand branch of onSuccess.
        mDao.getBrandList(1, UserEntity.get().uid, this);
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> finish());
        RxView.clicks(rlBrand).subscribe(o -> {
            closeInputMethod();
            pvOptions.show();
        });//选择品牌
        RxView.clicks(llSelectClassifi).subscribe(o -> {
            // The category list is fetched per brand, so the picker has nothing to show until a
            // brand is chosen.
            if (TextUtils.isEmpty(pp_id)) {
                TUtils.showToast(this, "请选择产品品牌");
                return;
            }
            closeInputMethod();
            pvOptionsClassifi.show();
        });//选择产品分类
        // Checks run in order: brand, category, name, spec, price, description, image; the first
        // failure shows a toast and stops the save.
        RxView.clicks(tvRight).subscribe(o -> {
            if (TextUtils.isEmpty(pp_id)) {
                TUtils.showToast(this, "请选择品牌");
                return;
            }
            if (TextUtils.isEmpty(lx_id)) {
                TUtils.showToast(this, "请选择分类");
                return;
            }
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                TUtils.showToast(this, "请输入产品名称");
                return;
            }
            String guige = etGuiGe.getText().toString().trim();
            if (TextUtils.isEmpty(guige)) {
                TUtils.showToast(this, "请输入产品规格");
                return;
            }
            String price = etPirces.getText().toString().trim();
            if (TextUtils.isEmpty(price)) {
                TUtils.showToast(this, "请输入产品价格");
                return;
            }
            String instructions = tvInstructions.getText().toString().trim();
            if (TextUtils.isEmpty(instructions)) {
                TUtils.showToast(this, "请输入产品说明");
                return;
            }
            if (TextUtils.isEmpty(jj_image) && TextUtils.isEmpty(imageFaceUrlAliYun)) {
                TUtils.showToast(this, "请上传图片");
                return;
            }
            // A newly uploaded image takes priority: when editing with a new pick,
            // imageFaceUrlAliYun is sent instead of jj_image.
            if (TextUtils.isEmpty(imageFaceUrlAliYun)) {
                saveGoods(name, jj_image, price, instructions, guige);
            } else {
                saveGoods(name, imageFaceUrlAliYun, price, instructions, guige);
            }
        });//保存
        // Clearing both URLs makes the next save fail the image check until another image is
        // chosen.
        RxView.clicks(ivDelete).subscribe(o -> {
            add.setImageDrawable(null);
            add.setBackgroundResource(R.mipmap.ic_find_add_img);
            jj_image = "";
            imageFaceUrlAliYun = "";
        });//删除图片
        RxView.clicks(add).subscribe(o -> {
            chooseImg();
        });
    }

    private void saveGoods(String name, String jj_image, String price, String instructions, String guige) {
        mDao.saveGoods(3, UserEntity.get().uid, jj_id, pp_id, lx_id, name, jj_image, price, instructions, guige, this);
    }


    /**
     * Keeps the last selection so the album reopens with that file already checked.
     */
    ArrayList<AlbumFile> result = new ArrayList<>();
    /**
     * Storage key of the most recent upload on this screen, removed before the next upload
     * replaces it.
     */
    String deleteImage = "";
    String imageFaceUrlAliYun = "";//阿里云

    void chooseImg() {
        // One file at a time, camera allowed, three columns; the filter returns true for gif MIME
        // types, and afterFilterVisibility(false) hides those files.
        Album.image(this).multipleChoice().selectCount(1).camera(true).columnCount(3)
                .checkedList(result)
                .filterMimeType(attributes -> {
                    if (attributes.contains("gif")) {
                        return true;
                    }
                    return false;
                })
                .afterFilterVisibility(false)
                .widget(AlbumWidgetUtil.getLightUI(this, "选择图片"))
                .onResult(result -> {
                    // Only a non-empty selection replaces the image; the upload happens here, so
                    // imageFaceUrlAliYun already holds the remote URL when save is pressed.
                    if (result != null && result.size() > 0) {
                        //删除原来的图片
                        UploadHelper.deleteSingleFile(deleteImage);
                        this.result = result;
                        String imagePath1 = result.get(0).getPath();
                        //上传图片
                        imageFaceUrlAliYun = UploadHelper.uploadImage(imagePath1);
                        //保存一份删除时删除
                        deleteImage = imageFaceUrlAliYun.replace("http://images.oss.example/", "");
                        System.out.println("FashEditAddActivity: ==" + imageFaceUrlAliYun);
                        // The preview loads the local file path rather than the uploaded URL.
                        Glide.with(this).load("file://" + imagePath1).into(add);
                    }
                }).start();
    }

    private void initBrandSelectView() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes both brandList, for the label, and infoBrandList, for the id.
                tvBrandName.setText(brandList.get(options1));
                pp_id = infoBrandList.get(options1).getPp_id();
                // Choosing a brand resets the category: names, id and label are cleared, then the
                // new brand's categories are requested and refill classifiList in onSuccess.
                classifiList.clear();
                lx_id = "";
                tvClassifiName.setText("");
                getClassifiList();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
    }

    private void initClassifiSelectView() {
        pvOptionsClassifi = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Protects against a selection made while the category list is still empty or has
                // not arrived for this brand.
                if (options1 >= classifiList.size()) return;//品类未取到或该品牌无品类
                tvClassifiName.setText(classifiList.get(options1));
                lx_id = info.get(options1).getLx_id();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
    }


    /**
     * brandList is rebuilt on each code 1 reply, while classifiList is appended to by code 2
     * replies and emptied when a brand is picked.
     */
    List<String> brandList = new ArrayList<>();
    List<String> classifiList = new ArrayList<>();

    //隐藏键盘
    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through etName's window token, which also covers the other fields
        // on this screen.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(etName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        // These cases match the request codes passed to mDao: 1 for brands, 2 for categories, 3
        // for save.
        switch (requestCode) {
            case 1://品牌
                BrandListBean info1 = new Gson().fromJson(result, BrandListBean.class);
                if (info1 == null) {
                    return;
                }
                // A null or empty brand list leaves the picker's previous contents unchanged.
                infoBrandList = info1.getInfo();
                if (infoBrandList != null && infoBrandList.size() > 0) {
                    brandList.clear();
                    for (int i = 0; i < infoBrandList.size(); i++) {
                        brandList.add(infoBrandList.get(i).getPp_name());
                        pvOptions.setPicker(brandList);
                    }
                }
                break;
            case 2://商品品类
                EditBrandClassifiBean edit = new Gson().fromJson(result, EditBrandClassifiBean.class);
                if (edit == null) {
                    return;
                }
                // Category names are appended to the list that brand selection just emptied, so
                // the picker shows only the current brand's categories.
                info = edit.getInfo();
                if (info != null && info.size() > 0) {
                    for (int i = 0; i < info.size(); i++) {
                        classifiList.add(info.get(i).getLx_name());
                        pvOptionsClassifi.setPicker(classifiList);
                    }
                }
                break;
            case 3://保存编辑
                PublicResult result1 = new Gson().fromJson(result, PublicResult.class);
                if (result1 == null) {
                    return;
                }
                // Only the result "succ" counts as saved; any other reply leaves the screen open
                // with its data.
                if (result1.result.equals("succ")) {
                    // The old stored image is removed only when a new image was uploaded and an
                    // original existed, and cDeleteImageUrl is set only in edit mode.
                    if (!TextUtils.isEmpty(imageFaceUrlAliYun) && cDeleteImageUrl != null) {
                        UploadHelper.deleteSingleFile(cDeleteImageUrl);
                    }
                    TUtils.showToast(this, "保存成功");
                    // Event code 13 is posted to EventBus subscribers before the screen closes.
                    EventBus.getDefault().post(new MessageEvent(13, null));
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFail(int requestCode, PublicResult result) {

    }
}
