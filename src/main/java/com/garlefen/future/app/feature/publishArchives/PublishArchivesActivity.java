/*
 * Shows and edits one customer's archive record, built from a customer passed as JSON in the
 * launching intent and from detail and share data fetched by request type. The s_types value
 * decides which sections are visible and how the detail response is applied: "1" fills the project
 * labels and the note fields, "2" fills the preference, face and dress sections, and any other
 * value does both. Project price and brand edits, the three sample images and the hair-name save
 * each post to the server on their own, while the notes save ends the screen on success. Network
 * replies arrive through onSuccess and onFail, keyed by the same type number each request passed
 * in.
 */
package com.garlefen.future.app.feature.publishArchives;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.adapter.ImageViewAdapter;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.context.Config;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerProjectBean;
import com.garlefen.future.bean.DocumentDetailModel;
import com.garlefen.future.bean.ShareContentBean;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.SysUtils;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.utils.WxShareUtils;
import com.garlefen.future.utils.pop.PopAvatarHelper;
import com.garlefen.future.widget.PreferenceView;
import com.garlefen.future.widget.RoundImageView;
import com.garlefen.future.widget.SelectPicActivity;
import com.garlefen.future.widget.StyleProPortionLinerlayout;
import com.garlefen.future.widget.WToast;
import com.garlefen.future.widget.glide.GlideRoundCornerTransform;
import com.garlefen.future.widget.http.HttpCallback;
import com.garlefen.future.widget.http.HttpPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own RequestCallback, so every mDao request below passes this and gets its reply back
 * in onSuccess or onFail with the type number it was sent with.
 */
public class PublishArchivesActivity extends BaseActivity implements RequestCallback {

    /**
     * Declares a listener with a delete action taking a project id and an edit action.
     */
    public interface CallBack {
        void onDeleteClick(String pId);

        void onEditorClick();
    }

    @Bind(R.id.llFaceView)
    LinearLayout llFaceView;
    @Bind(R.id.circleOne)
    RoundImageView circleOne;
    @Bind(R.id.circleTwo)
    RoundImageView circleTwo;
    @Bind(R.id.circleThree)
    RoundImageView circleThree;
    @Bind(R.id.circleFore)
    RoundImageView circleFore;
    @Bind(R.id.ivCharacterOne)
    ImageView ivCharacterOne;
    @Bind(R.id.ivCharacterTwo)
    ImageView ivCharacterTwo;
    @Bind(R.id.ivCharacterThree)
    ImageView ivCharacterThree;
    @Bind(R.id.ivCharacterFore)
    ImageView ivCharacterFore;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.llMain)
    RelativeLayout llMain;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.icon_sex)
    ImageView icon_sex;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.age_type)
    TextView age_type;
    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    /**
     * Holds one inflated row per project in pjtarr; setLabs clears and refills it each time it
     * runs.
     */
    @Bind(R.id.labels)
    LinearLayout mLabels;
    /**
     * Price entry inside input_view; setProjectPrices prefills it and updateLabelPrices reads it.
     */
    @Bind(R.id.input)
    EditText input;
    @Bind(R.id.sure)
    TextView sure;
    @Bind(R.id.cancel)
    TextView cancel;
    /**
     * Panel holding the price and brand editors; shown by setProjectPrices and hidden by cancel or
     * by a successful price update.
     */
    @Bind(R.id.input_view)
    LinearLayout input_view;
    /**
     * Horizontal list of the recommended hair images, set up in initData only when targetImage is
     * non-empty.
     */
    @Bind(R.id.llRecommendHair)
    RecyclerView llRecommendHair;
    @Bind(R.id.llFace)
    LinearLayout llFace;
    @Bind(R.id.ivFace)
    ImageView ivFace;
    @Bind(R.id.tvLianXingValues)
    TextView tvLianXingValues;
    @Bind(R.id.tvLianXingContent)
    TextView tvLianXingContent;
    @Bind(R.id.tvSanTingValues)
    TextView tvSanTingValues;
    @Bind(R.id.tvSanTingContent)
    TextView tvSanTingContent;
    @Bind(R.id.tvFaceStyleName)
    TextView tvFaceStyleName;
    @Bind(R.id.tvAttrQuanGuXingZhuang)
    TextView tvAttrQuanGuXingZhuang;
    @Bind(R.id.tvAttrMeiXing)
    TextView tvAttrMeiXing;
    @Bind(R.id.tvAttrYanXing)
    TextView tvAttrYanXing;
    @Bind(R.id.tvAttrBiXing)
    TextView tvAttrBiXing;
    @Bind(R.id.tvAttrXiaBaXingZhuang)
    TextView tvAttrXiaBaXingZhuang;
    @Bind(R.id.tvAttrTaiYangXue)
    TextView tvAttrTaiYangXue;
    @Bind(R.id.tvFaceModelName)
    TextView tvFaceModelName;
    @Bind(R.id.splFace)
    StyleProPortionLinerlayout splFace;
    @Bind(R.id.tvRecommendHairStyle)
    TextView tvRecommendHairStyle;
    @Bind(R.id.llHairName)
    LinearLayout llHairName;
    @Bind(R.id.evHairName)
    EditText evHairName;
    @Bind(R.id.tvHairNameSave)
    TextView tvHairNameSave;
    @Bind(R.id.tvStyleTitle)
    TextView tvStyleTitle;
    @Bind(R.id.rlLianXing)
    RelativeLayout rlLianXing;
    @Bind(R.id.rlSanTing)
    RelativeLayout rlSanTing;
    @Bind(R.id.layAttrQuanGuXingZhuang)
    RelativeLayout layAttrQuanGuXingZhuang;
    @Bind(R.id.preferenceView)
    PreferenceView preferenceView;
    @Bind(R.id.tvStyleName)
    TextView tvStyleName;
    @Bind(R.id.tvCharacterStyleName)
    TextView tvCharacterStyleName;
    @Bind(R.id.splCharacter)
    StyleProPortionLinerlayout splCharacter;
    @Bind(R.id.llStylezuobiao)
    LinearLayout llStylezuobiao;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.etJContent)
    EditText etJContent;
    @Bind(R.id.etTContent)
    EditText etTContent;
    @Bind(R.id.etRContent)
    EditText etRContent;
    @Bind(R.id.etHome)
    EditText etHome;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.llTechnology)
    LinearLayout llTechnology;
    @Bind(R.id.llHairStyleRecommend)
    LinearLayout llHairStyleRecommend;
    @Bind(R.id.layAttrMeiXing)
    RelativeLayout layAttrMeiXing;
    @Bind(R.id.layAttrYanXing)
    RelativeLayout layAttrYanXing;
    @Bind(R.id.layAttrBiXing)
    RelativeLayout layAttrBiXing;
    @Bind(R.id.layAttrXiaBa)
    RelativeLayout layAttrXiaBa;
    @Bind(R.id.layAttrTaiYangXue)
    RelativeLayout layAttrTaiYangXue;
    @Bind(R.id.layFaceModel)
    RelativeLayout layFaceModel;
    @Bind(R.id.llDressImage)
    LinearLayout llDressImage;
    @Bind(R.id.ivDreeOne)
    ImageView ivDreeOne;
    @Bind(R.id.ivDreeTwo)
    ImageView ivDreeTwo;
    @Bind(R.id.ivDreeThree)
    ImageView ivDreeThree;
    @Bind(R.id.ivDreeFore)
    ImageView ivDreeFore;
    @Bind(R.id.tvDressStyleName)
    TextView tvDressStyleName;
    @Bind(R.id.splDress)
    StyleProPortionLinerlayout splDress;
    @Bind(R.id.llCharacter)
    LinearLayout llCharacter;
    @Bind(R.id.llDress)
    LinearLayout llDress;
    /**
     * Brand entry beside input; updateLabelPrices requires it to be non-empty after trimming.
     */
    @Bind(R.id.inputBrand)
    EditText inputBrand;

    //小样图
    @Bind(R.id.ivSelectOne)
    ImageView ivSelectOne;
    @Bind(R.id.ivSelectTwo)
    ImageView ivSelectTwo;
    @Bind(R.id.ivSelectThree)
    ImageView ivSelectThree;

    /**
     * Display mode taken from the customer: "1", "2", or anything else for both sections; both
     * initData and onSuccess branch on it.
     */
    private String s_types;
    /**
     * These four share values stay null until the type-3 response sets them, and the share button
     * only opens the popup when all four are non-empty.
     */
    private String shareUserName;
    private String sharUrl;
    private String shareTitle;
    private String shareImage;
    private CustomerEntity customerEntity;
    /**
     * 客户id
     */
    private String xid;
    /**
     * The project id and customer id of the label last clicked, parsed from its tag by
     * setProjectPrices and sent by updateLabelPrices.
     */
    private String pId;
    private String xId;
    /**
     * Null until the type-1 response is handled with s_types other than "2", so the showProject
     * call in initData draws nothing.
     */
    private List<DocumentDetailModel.InfoBean.PjtarrBean> pjtarr;
    private ArrayList<CustomerProjectBean> newLabels;
    /**
     * Current path for each of the three sample image slots, seeded from finalImage in initData
     * and replaced after an upload; updateImage joins the non-empty ones.
     */
    private String ivSelectOnePath;
    private String ivSelectTwoPath;
    private String ivSelectThreePath;
    private String finalImage1;

    @Override
    protected int getLayoutResource() {
        return R.layout.publish_arachives_activity;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    private PopAvatarHelper popShare;

    /**
     * Runs the setup in order: parse the customer, fill the header, lay out images and sections,
     * then fire the detail and share requests and build the share popup.
     */
    @Override
    protected void initData(Bundle bundle) {
        String databean = getIntent().getStringExtra("databean");
        // Every later step reads customerEntity, so the databean extra must hold a parsable
        // CustomerEntity JSON string.
        customerEntity = new Gson().fromJson(databean, CustomerEntity.class);
        setUserData();
        showProject();

        //客户id
        xid = customerEntity.getXid();

        //客户定的发型(推荐发型)
        String targetImage = customerEntity.getTargetImage();
        if (!TextUtils.isEmpty(targetImage)) {
            // The image list is hyphen-separated, so "a-b-c" gives three items to the adapter.
            String[] arr = targetImage.split("-");
            if (arr.length > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                llRecommendHair.setLayoutManager(layoutManager);
                ImageViewAdapter imageViewAdapter = new ImageViewAdapter(this, arr);
                llRecommendHair.setAdapter(imageViewAdapter);
            }
        }

        //小样图，效果图展示
        finalImage1 = customerEntity.getFinalImage();
        if (!TextUtils.isEmpty(finalImage1)) {
            // Fills the slots by position: "a-b" loads slots one and two and leaves the third
            // empty; pieces after the third are ignored.
            String[] arr = finalImage1.split("-");
            for (int i = 0; i < arr.length; i++) {
                if (i == 0) {
                    ivSelectOnePath = arr[i];
                    loadImage(ivSelectOne, ivSelectOnePath);
                } else if (i == 1) {
                    ivSelectTwoPath = arr[i];
                    loadImage(ivSelectTwo, ivSelectTwoPath);
                } else if (i == 2) {
                    ivSelectThreePath = arr[i];
                    loadImage(ivSelectThree, ivSelectThreePath);
                }
            }
        }

        s_types =customerEntity.getS_types();
        // Mode "2" hides the labels, hair recommendation and technique notes and shows the style
        // sections; mode "1" does the reverse; any other value shows all of them.
        if (s_types.equals("2")) {
            mLabels.setVisibility(View.GONE);
            llHairStyleRecommend.setVisibility(View.GONE);
            llTechnology.setVisibility(View.GONE);
            tvStyleTitle.setVisibility(View.VISIBLE);
            llStylezuobiao.setVisibility(View.VISIBLE);
            preferenceView.setVisibility(View.VISIBLE);
        }else if (s_types.equals("1")){
            mLabels.setVisibility(View.VISIBLE);
            llHairStyleRecommend.setVisibility(View.VISIBLE);
            llTechnology.setVisibility(View.VISIBLE);
            tvStyleTitle.setVisibility(View.GONE);
            llStylezuobiao.setVisibility(View.GONE);
            preferenceView.setVisibility(View.GONE);
        }else {
            mLabels.setVisibility(View.VISIBLE);
            llHairStyleRecommend.setVisibility(View.VISIBLE);
            llTechnology.setVisibility(View.VISIBLE);
            tvStyleTitle.setVisibility(View.VISIBLE);
            llStylezuobiao.setVisibility(View.VISIBLE);
            preferenceView.setVisibility(View.VISIBLE);
            mLabels.setVisibility(View.VISIBLE);
            llHairStyleRecommend.setVisibility(View.VISIBLE);
            llTechnology.setVisibility(View.VISIBLE);
            tvStyleTitle.setVisibility(View.VISIBLE);
            llStylezuobiao.setVisibility(View.VISIBLE);
            preferenceView.setVisibility(View.VISIBLE);
        }

        // Request type 1 fetches the archive detail, handled in onSuccess case 1.
        mDao.getDocumendDetail(1, xid, this);
        //分享接口
        mDao.getShareContent(3,xid, UserEntity.get().uid,"1",this);

        initPoP();
    }

    /**
     * Writes name, age and birthday text, loads the avatar with a rounded transform when an image
     * URL is present, and picks the sex icon.
     */
    private void setUserData() {
        name.setText(customerEntity.getName());
        age_type.setText(customerEntity.getAge());
        tvBirthday.setText("生日：" + customerEntity.getBithDay());
        if (!TextUtils.isEmpty(customerEntity.getImage()) && customerEntity.getImage() != null) {
            GlideRoundCornerTransform glideRoundCornerTransform = new GlideRoundCornerTransform(mContext, 90);
            RequestOptions mRequestOptions = new RequestOptions();
            mRequestOptions = RequestOptions.bitmapTransform(glideRoundCornerTransform).placeholder(R.mipmap.default_avatar);
            Glide.with(mContext).asBitmap().load(customerEntity.getImage()).apply(mRequestOptions).into(avatar);
        }
        // Sex "1" and "2" select the two icons; any other value, null included, hides the icon.
        if ("1".equals(customerEntity.getSex())) {
            icon_sex.setBackgroundResource(R.mipmap.icon_man);
            icon_sex.setVisibility(View.VISIBLE);
        } else if ("2".equals(customerEntity.getSex())) {
            icon_sex.setBackgroundResource(R.mipmap.icon_woman);
            icon_sex.setVisibility(View.VISIBLE);
        } else {
            icon_sex.setVisibility(View.GONE);
        }
    }

    /**
     * 显示项目
     */
    private void showProject() {
        // Draws labels only when the project list exists and has entries, so a null or empty list
        // leaves the label area as it was.
        if (pjtarr != null && pjtarr.size() > 0) {
            setLabs();
        }
    }

    /***
     * 设置项目标签
     */
    private void setLabs() {
        // Clearing first lets setLabs run again after a price update without stacking duplicate
        // rows.
        mLabels.removeAllViews();
        for (int i = 0; i < pjtarr.size(); i++) {
            final View labelView = LayoutInflater.from(mContext).inflate(R.layout.prices_back, null);
            TextView labelText = (TextView) labelView.findViewById(R.id.label);
            labelText.setTextColor(Color.parseColor("#FFFFFF"));
            TextView tv = (TextView) labelView.findViewById(R.id.tv);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            LinearLayout llPrices = (LinearLayout) labelView.findViewById(R.id.llPrices);
            llPrices.setBackgroundColor(Color.parseColor("#2D3343"));
            TextView labelPrices = (TextView) labelView.findViewById(R.id.labelPrices);
            TextView labelBrand = (TextView) labelView.findViewById(R.id.labelBrand);

            DocumentDetailModel.InfoBean.PjtarrBean pjtarrBean = pjtarr.get(i);
            labelText.setText(pjtarrBean.getP_name());
            // A set price shows in the highlight color; an empty one shows a grey prompt instead,
            // and the brand below follows the same rule.
            if (!TextUtils.isEmpty(pjtarrBean.getP_price())) {
                labelPrices.setText(pjtarrBean.getP_price());
                labelPrices.setTextColor(Color.parseColor("#F25923"));
            } else {
                labelPrices.setTextColor(Color.parseColor("#A39292"));
                labelPrices.setText("输入价格");
            }
            if(!TextUtils.isEmpty(pjtarrBean.getPp_name())){
                labelBrand.setText(pjtarrBean.getPp_name());
                labelBrand.setTextColor(Color.parseColor("#F25923"));
            }else {
                labelBrand.setTextColor(Color.parseColor("#A39292"));
                labelBrand.setText("输入品牌");
            }

            // Normalising price and brand to "" keeps the tag at four hyphen-joined parts even
            // when a value is missing.
            String s_price;
            if (TextUtils.isEmpty(pjtarrBean.getP_price())) {
                s_price = "";
            } else {
                s_price = pjtarrBean.getP_price();
            }

            String s_brand;
            if (TextUtils.isEmpty(pjtarrBean.getPp_name())) {
                s_brand = "";
            } else {
                s_brand = pjtarrBean.getPp_name();
            }

            // Packs the row data into the label's tag, e.g. project 12, customer 7, price 30 and
            // no brand gives "12-7-30-", which setProjectPrices splits back apart.
            labelText.setTag(pjtarr.get(i).getP_id() + "-" + customerEntity.getXid() + "-" + s_price + "-" + s_brand);
            // Both the price and the brand text of a row open the same editor: they clear both
            // inputs, then reload them from this row's tag.
            labelPrices.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    input.setText("");
                    inputBrand.setText("");
                    String s = ((TextView) labelView.findViewById(R.id.label)).getTag().toString();
                    setProjectPrices(s);
                }
            });
            labelBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    input.setText("");
                    inputBrand.setText("");
                    String s = ((TextView) labelView.findViewById(R.id.label)).getTag().toString();
                    setProjectPrices(s);
                }
            });
            mLabels.addView(labelView);
        }
    }

    /**
     * Parses a label tag, stores its project and customer ids, prefills any non-empty price and
     * brand, and shows the editor panel.
     */
    private void setProjectPrices(String s) {
        if (!TextUtils.isEmpty(s)) {
            // The -1 limit keeps trailing empty parts, so "12-7-30-" splits into four pieces with
            // an empty brand instead of three.
            String[] split = s.split("-", -1);
            pId = split[0];
            xId = split[1];
            // If a price or brand itself contains a hyphen the split yields more than four pieces,
            // and the prefill is skipped while the ids are still taken from the first two.
            if(split.length == 4){
                String s_price = split[2];
                String s_brand = split[3];

                if (!TextUtils.isEmpty(s_price)) {
                    input.setText(s_price);
                }
                if(!TextUtils.isEmpty(s_brand)){
                    inputBrand.setText(s_brand);
                }
            }
            input_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires every click through RxView subscriptions; the notes save and the hair-name save each
     * check their input before calling mDao.
     */
    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> finish());
        // Share data comes from the type-3 response, so tapping before it arrives, or when any
        // field came back empty, shows the not-supported toast.
        RxView.clicks(ivShare).subscribe(o -> {
            if (!TextUtils.isEmpty(shareUserName) && !TextUtils.isEmpty(sharUrl) && !TextUtils.isEmpty(shareTitle)
                    && !TextUtils.isEmpty(shareImage)) {
                popShare.show(llMain);
            } else {
                TUtils.showToast(this, "该内容不支持分享");
            }
        });

        // Each slot passes its own number so the upload callback knows which image to replace.
        RxView.clicks(ivSelectOne).subscribe(o -> {
            selectImage(1);
        });

        RxView.clicks(ivSelectTwo).subscribe(o -> {
            selectImage(2);
        });

        RxView.clicks(ivSelectThree).subscribe(o -> {
            selectImage(3);
        });

        //保存备注
        RxView.clicks(save).subscribe(o -> {
            String evContent = etContent.getText().toString().trim();
            String evJContent = etJContent.getText().toString().trim();
            String evTContent = etTContent.getText().toString().trim();
            String evRContent = etRContent.getText().toString().trim();
            String evHome = etHome.getText().toString().trim();


            // The save goes ahead if at least one of the five note fields is non-empty after
            // trimming.
            if (TextUtils.isEmpty(evContent) && TextUtils.isEmpty(evJContent) && TextUtils.isEmpty(evTContent)
                    && TextUtils.isEmpty(evRContent) && TextUtils.isEmpty(evHome)) {
                TUtils.showToast(this, "请输入备注内容");
                return;
            }

            // Request type 2; onSuccess finishes the activity when the result is "succ".
            mDao.saveNote(2 , xid,   evJContent,   evTContent,  evRContent,  evContent,  evHome,this);

        });

        // Cancel clears only the price input; the brand input is cleared the next time a label is
        // clicked.
        RxView.clicks(cancel).subscribe(o -> {
            input.setText("");
            input_view.setVisibility(View.GONE);
        });
        RxView.clicks(sure).subscribe(o -> {
            updateLabelPrices();
        });

        //保存发型名称
        RxView.clicks(tvHairNameSave).subscribe(o -> {
            String evHairNameValues = evHairName.getText().toString().trim();

            if (TextUtils.isEmpty(evHairNameValues)) {
                TUtils.showToast(this, "请输入发型名称");
                return;
            }

            // Request type 4, whose success and failure toasts come from onSuccess and onFail.
            mDao.hairSave(4, xid, evHairNameValues, this);

        });
    }

    /**
     * Checks that price and brand are non-empty, posts them for the label chosen in
     * setProjectPrices, and on a "succ" reply updates the matching project in pjtarr and redraws
     * the labels.
     */
    private void updateLabelPrices() {
        // The price is sent as typed, while the brand is trimmed before its check.
        final String dpPrice = input.getText().toString();
        if (TextUtils.isEmpty(dpPrice)) {
            TUtils.showToast(this, "请输入价格");
            return;
        }

        final String ppName = inputBrand.getText().toString().trim();
        if(TextUtils.isEmpty(ppName)){
            TUtils.showToast(this, "输入品牌");
            return ;
        }

        HashMap<String, Object> params = new HashMap<>();
        // Sends the current user id together with the project and customer ids parsed from the
        // label tag.
        params.put("t_id", UserEntity.get().uid);
        params.put("p_id", pId);
        params.put("x_id", xId);
        params.put("apprice", dpPrice);
        params.put("pp_name", ppName);

        HttpPool.getInstance().submitPost(this, ApiConstant.getApiBase() + ApiConstant.API_HAIR_FILEADDPRICE_NEW, HttpPool.makePostParams(params), new HttpCallback() {
            @Override
            public void onload(JSONObject response) {
                try {
                    String result = response.optString("result");
                    if ("succ".equals(result)) {
                        // Each project whose id matches pId takes the new price and brand, and
                        // setLabs then redraws every row so the label shows the new values.
                        for (int i = 0; i < pjtarr.size(); i++) {
                            DocumentDetailModel.InfoBean.PjtarrBean pbt = pjtarr.get(i);
                            if (pId.equals(pbt.getP_id())) {
                                pbt.setP_price(dpPrice);
                                pbt.setPp_name(ppName);
                                setLabs();
                            }
                        }
                        // Clearing and hiding the editor happens only on "succ"; any other result
                        // leaves it open with the typed values.
                        input.setText("");
                        input_view.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String err) {
                WToast.showToastMessage(err);
            }
        });
    }

    //选择图片
    private void selectImage(int type) {
        // The picker result arrives later in onActivityResult, so the slot number is kept in a
        // field until the upload callback reads it.
        selectPosition = type;
        Intent intent = new Intent(this, SelectPicActivity.class);
        startActivityForResult(intent, 1);
    }
    int selectPosition;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the resultCode is checked; a successful pick hands the path in the "pic" extra to
        // uploadImage.
        if(resultCode == Config.TAKE_PHOTO_SUCCESS){
            uploadImage(data.getStringExtra("pic"));
        }
    }
    /**
     * Uploads the picked file through SelectPicActivity, shows the returned path in the remembered
     * slot, then sends the updated image list.
     */
    public void uploadImage(String imagePath) {
        SelectPicActivity.uploadImage(this, imagePath, new SelectPicActivity.Callback() {
            @Override
            public void load(String filePath) {
                if (selectPosition == 1) {
                    ivSelectOnePath = filePath;
                    loadImage(ivSelectOne, ivSelectOnePath);
                } else if (selectPosition == 2) {
                    ivSelectTwoPath = filePath;
                    loadImage(ivSelectTwo, ivSelectTwoPath);
                } else if (selectPosition == 3) {
                    ivSelectThreePath = filePath;
                    loadImage(ivSelectThree, ivSelectThreePath);
                }
                // Posts after every upload so the server list matches all three slot paths.
                updateImage(xid);
            }
        });
    }


    private void loadImage(ImageView imageView, String url) {
        Glide.with(this).load(url).into(imageView);
    }

    /**
     * Joins the non-empty slot paths with hyphens and posts them under x_id; e.g. slots one and
     * three set to "a" and "c" send "a-c", which initData later loads into slots one and two.
     */
    private void updateImage(String xid) {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(ivSelectOnePath)) {
            sb.append(ivSelectOnePath + "-");
        }
        if (!TextUtils.isEmpty(ivSelectTwoPath)) {
            sb.append(ivSelectTwoPath + "-");
        }
        if (!TextUtils.isEmpty(ivSelectThreePath)) {
            sb.append(ivSelectThreePath + "-");
        }

        String finalStr = sb.toString();
        // Removes the hyphen after the last path; when no slot has a path the result stays empty.
        if (finalStr.endsWith("-")) {
            finalStr = finalStr.substring(0, finalStr.length() - 1);
        }

        final HashMap<String, Object> params = new HashMap<>();
        params.put("x_id", xid);
        params.put("images", finalStr);

        HttpPool.getInstance().submitPost(this, ApiConstant.getApiBase() + ApiConstant.API_IMAGE_ADD, HttpPool.makePostParams(params), new HttpCallback() {
            @Override
            public void onload(JSONObject response) {
                try {
                    String result = response.optString("result");
                    if ("succ".equals(result)) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String err) {
                WToast.showToastMessage(err);
            }
        });
    }
    /**
     * 初始化分享pop
     */
    private void initPoP() {
        // The popup's two buttons call WxShareUtils.shareWeb with the same four share values,
        // differing only in the last argument, 1 or 2.
        popShare = new PopAvatarHelper(this);
        popShare.setOnClickOkListener(new PopAvatarHelper.OnClickOkListener() {
            @Override
            public void onClickOk(View view) {
                switch (view.getId()){
                    case R.id.iv_share_wx:
                        WxShareUtils.shareWeb(PublishArchivesActivity.this,shareUserName,sharUrl,shareTitle,shareImage, 1);
                        break;
                    case R.id.iv_share_wx_circle:
                        WxShareUtils.shareWeb(PublishArchivesActivity.this,shareUserName,sharUrl,shareTitle,shareImage,2);

                        break;
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches on the request type: 1 fills the sections by mode, 2 handles the notes save, 3
     * stores share fields, 4 confirms the hair-name save.
     */
    @Override
    public void onSuccess(int type, String response) {
        switch (type) {
            case 1:
                DocumentDetailModel documentDetailModel = new Gson().fromJson(response, DocumentDetailModel.class);
                if (documentDetailModel != null) {
                    DocumentDetailModel.InfoBean info = documentDetailModel.getInfo();
                    if (info != null) {
                        // Applies the detail with the same mode rule as initData, so the other
                        // value fills both the project/notes part and the style part.
                        if(s_types.equals("1")){
                            setTypesOne(documentDetailModel, info);
                        }else if(s_types.equals("2")){
                            setTypesTwo(info);
                        }else {
                            setTypesOne(documentDetailModel, info);
                            setTypesTwo(info);
                        }

                    }
                }
                break;
            case 2:
                PublicResult publicResult3 = new Gson().fromJson(response, PublicResult.class);
                if (publicResult3 != null) {
                    // Only a result of "succ" counts; success also closes this screen, and a body
                    // that fails to parse shows nothing.
                    if (publicResult3.result.equals("succ")) {
                        TUtils.showToastSuccess(this, "保存成功");
                        finish();
                    } else {
                        TUtils.showToast(this, "保存失败");
                    }
                }
                break;
            case 3:
                ShareContentBean shareContentBean = new Gson().fromJson(response, ShareContentBean.class);
                // Any of the four values may still be empty afterwards, which keeps the share
                // button on its not-supported toast.
                if (shareContentBean != null) {
                    ShareContentBean.InfoBean info = shareContentBean.getInfo();
                    if (info != null) {
                        shareUserName = info.getUsername();
                        shareImage = info.getShare_image();
                        shareTitle = info.getShare_title();
                        sharUrl = info.getShare_url();
                    }
                }
                break;
            case 4:
                PublicResult publicResult4 = new Gson().fromJson(response, PublicResult.class);
                // Any parsed body shows the success toast here without checking the result field;
                // only a null parse shows the failure toast.
                if (publicResult4 != null) {
                    TUtils.showToastSuccess(this, "保存成功");
                }else {
                    TUtils.showToast(this, "保存失败");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fills the preference, face and dress sections; each is shown only when its id field is
     * non-empty, and each also registers its id with preferenceView.
     */
    private void setTypesTwo(DocumentDetailModel.InfoBean info) {
        evHairName.setText(info.getTitle());
        if (!TextUtils.isEmpty(info.getXh_ids())) {
            preferenceView.setStyleId(info.getXh_ids(), "喜好风格", true);
            llCharacter.setVisibility(View.VISIBLE);
            // Loads up to four hyphen-separated images into the four slots in order; pieces after
            // the fourth are ignored.
            String[] styleFz = info.getXh_fz().split("-");
            for (int i = 0; i < styleFz.length; i++) {
                if (i == 0) {
                    Glide.with(mContext).load(styleFz[i]).into(ivCharacterOne);
                } else if (i == 1) {
                    Glide.with(mContext).load(styleFz[i]).into(ivCharacterTwo);
                } else if (i == 2) {
                    Glide.with(mContext).load(styleFz[i]).into(ivCharacterThree);
                } else if (i == 3) {
                    Glide.with(mContext).load(styleFz[i]).into(ivCharacterFore);
                }
            }

            // Each piece is a hex color without "#", e.g. "FF0000" becomes "#FF0000"; up to four
            // circles are tinted and shown, and the rest keep their layout visibility.
            String[] styleColor = info.getXh_color().split("-");
            for (int i = 0; i < styleColor.length; i++) {
                if (i == 0) {
                    circleOne.setColorFilter(Color.parseColor("#" + styleColor[i]));
                    circleOne.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    circleTwo.setColorFilter(Color.parseColor("#" + styleColor[i]));
                    circleTwo.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    circleThree.setColorFilter(Color.parseColor("#" + styleColor[i]));
                    circleThree.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    circleFore.setColorFilter(Color.parseColor("#" + styleColor[i]));
                    circleFore.setVisibility(View.VISIBLE);
                }
            }

            // The four values feed the proportion bar in the order q, r, a, k.
            splCharacter.setValues(info.getXh_q(), info.getXh_r(), info.getXh_a(), info.getXh_k());
            // The display name is looked up from the id string by SysUtils.getStyleIdName.
            tvStyleName.setText(SysUtils.getStyleIdName(info.getXh_ids()));
        }

        if (!TextUtils.isEmpty(info.getRm_ids())) {
            preferenceView.setStyleId(info.getRm_ids(), "容貌风格", true);
            llFaceView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(info.getRm_img()).into(ivFace);
            tvFaceModelName.setText(info.getRm_face());
            tvAttrQuanGuXingZhuang.setText(info.getRm_eyebrow());
            tvAttrMeiXing.setText(info.getRm_eye());
            tvAttrYanXing.setText(info.getRm_nose());
            tvAttrBiXing.setText(info.getRm_mouth());
            tvAttrXiaBaXingZhuang.setText(info.getRm_jaw());
            tvAttrTaiYangXue.setText(info.getRm_beauty());
            splFace.setValues(info.getRm_q(), info.getRm_r(), info.getRm_a(), info.getRm_k());
            tvFaceStyleName.setText(SysUtils.getStyleIdName(info.getRm_ids()));

            String rm_stbili = info.getRm_stbili();
            tvSanTingValues.setText(rm_stbili);
            String rm_stcon = info.getRm_stcon();
            // Hyphens in the text become line breaks, so "a-b" shows on two lines; an empty value
            // leaves the text as it was.
            if (!TextUtils.isEmpty(rm_stcon)) {
                if (rm_stcon.contains("-")) {
                    String replace = rm_stcon.replaceAll("-", "\n");
                    tvSanTingContent.setText(replace);
                } else {
                    tvSanTingContent.setText(rm_stcon);
                }
            }

            String rm_lxbili = info.getRm_lxbili();
            tvLianXingValues.setText(rm_lxbili);
            String rm_lxcon = info.getRm_lxcon();
            if (!TextUtils.isEmpty(rm_lxcon)) {
                if (rm_lxcon.contains("-")) {
                    String replace = rm_lxcon.replaceAll("-", "\n");
                    tvLianXingContent.setText(replace);
                } else {
                    tvLianXingContent.setText(rm_lxcon);
                }
            }

        }

        // Dress images follow the same positional rule as the four images above, filling up to
        // four slots.
        if (!TextUtils.isEmpty(info.getCy_ids())) {
            preferenceView.setStyleId(info.getCy_ids(), "穿衣风格", true);
            llDress.setVisibility(View.VISIBLE);
            String[] split = info.getCy_img().split("-");
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    Glide.with(this).load(split[i]).into(ivDreeOne);
                } else if (i == 1) {
                    Glide.with(this).load(split[i]).into(ivDreeTwo);
                } else if (i == 2) {
                    Glide.with(this).load(split[i]).into(ivDreeThree);
                } else if (i == 3) {
                    Glide.with(this).load(split[i]).into(ivDreeFore);
                }
            }
            tvDressStyleName.setText(SysUtils.getStyleIdName(info.getCy_ids()));
            splDress.setValues(info.getCy_q(), info.getCy_r(), info.getCy_a(), info.getCy_k());
        }
    }

    /**
     * Stores the project list and draws its labels, then fills the hair name and the five note
     * fields.
     */
    private void setTypesOne(DocumentDetailModel documentDetailModel, DocumentDetailModel.InfoBean info) {
        //项目
        pjtarr = documentDetailModel.getInfo().getPjtarr();
        showProject();
        evHairName.setText(info.getTitle());

        // Each note field is overwritten only when the server value is non-empty, so an empty
        // value keeps what the field already holds.
        String j_content = info.getJ_content();
        if (!TextUtils.isEmpty(j_content)) {
            etJContent.setText(j_content);
        }

        String t_content = info.getT_content();
        if (!TextUtils.isEmpty(t_content)) {
            etTContent.setText(t_content);
        }

        String r_content = info.getR_content();
        if (!TextUtils.isEmpty(r_content)) {
            etRContent.setText(r_content);
        }

        String content = info.getContent();
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
        }

        String d_content = info.getD_content();
        if (!TextUtils.isEmpty(d_content)) {
            etHome.setText(d_content);
        }

    }

    /**
     * Only the notes save (2) and the hair-name save (4) report failures, showing the failure text
     * followed by the server message; other types are ignored.
     */
    @Override
    public void onFail(int type, PublicResult publicResult) {
        switch (type) {
            case 2:
                TUtils.showToast(this, "保存失败" + publicResult.msg);
                break;
            case 4:
                TUtils.showToast(this, "保存失败" + publicResult.msg);
                break;

        }
    }
}
