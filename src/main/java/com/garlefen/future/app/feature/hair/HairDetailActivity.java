/*
 * Shows one hair design item, named by the "i_id" intent extra, as an image banner, a description,
 * a list of text sections and a collection toggle. getData posts the user and item ids to
 * img_read. On success it rebuilds detailBean, the adapter rows, the banner pages and the icon's
 * selected state. collection posts the opposite state to the collection endpoint, then calls
 * getData again so the screen shows the server's new value. Both requests show failure messages in
 * a toast.
 */
package com.garlefen.future.app.feature.hair;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.garlefen.future.R;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.utils.NetworkRoundImageHolderView;
import com.garlefen.future.widget.WToast;
import com.garlefen.future.widget.http.HttpCallback;
import com.garlefen.future.widget.http.HttpPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HairDetailActivity extends Activity {

    private ConvenientBanner img;
    RecyclerView rvContent;
    private ImageView imgCollection;
    private TextView tvImgDesc;
    TextView tvShare;
    HairDetailAdapter adapter;
    /**
     * Backing list for the banner pages; it is cleared and refilled on each successful load rather
     * than replaced.
     */
    private List<String> imgUrl = new ArrayList<>();
    /**
     * Null until the first successful img_read response; collection() does nothing while it is
     * null.
     */
    HairDetailBean detailBean;
    private String i_id;
    /**
     * Set in collection() before the request is sent and shown by its callback on success, so a
     * second tap before the reply overwrites the message.
     */
    String strPrompt = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hair_detail);
        initView();
        
    }

    private void initView() {
        tvShare = (TextView) findViewById(R.id.tv_share_bt);
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HairDetailAdapter(this);
        rvContent.setAdapter(adapter);
        // Read before getData runs, because both requests send it as a parameter.
        i_id = getIntent().getStringExtra("i_id");

        img = (ConvenientBanner) findViewById(R.id.img);
        img.setCanLoop(false);
        tvImgDesc = (TextView) findViewById(R.id.tv_img_desc);
        imgCollection = (ImageView) findViewById(R.id.collection);
        imgCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collection();
            }
        });
        getData();
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detailBean != null && !TextUtils.isEmpty(detailBean.getShare_url())){

                }
            }
        });
        findViewById(R.id.back_bt).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void collection() {
        // details not loaded yet
        if (detailBean == null) {
            return;
        }
        String state = "";
        // A collection value of 0 means not collected, so the request asks for state "1"; any
        // other value sends "0". Example: collection 1 sends state "0".
        if (detailBean.getCollection() == 0) {
            state = "1";
            strPrompt = "\u6536\u85cf\u6210\u529f";
        } else {
            state = "0";
            strPrompt = "\u53d6\u6d88\u6536\u85cf";
        }
        Map<String, String> params = new HashMap<>();
        params.put("u_id", UserEntity.get().uid);
        params.put("i_id", i_id);
        params.put("state", state);

        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onload(JSONObject resp) {
                try {
                    if ("succ".equals(resp.optString("result"))) {
                        Toast.makeText(getApplication(), strPrompt, Toast.LENGTH_SHORT).show();
                        // Reloads the details instead of flipping the local value, so the icon and
                        // detailBean follow what the server stored.
                        getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String strMsg) {
                WToast.showToastMessage(strMsg);
            }

        };

        HttpPool.getInstance().submitPost(this, ApiConstant.API_APPNEW_HOST + "/api.php/Design/collection",
                HttpPool.makePostParams(params), httpCallback);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", UserEntity.get().uid);
        params.put("i_id", i_id);
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onload(JSONObject resp) {
                try {
                    if ("succ".equals(resp.optString("result"))) {
                        JSONObject res = resp.optJSONObject("info");
                        detailBean = HairDetailBean.parseJson(res);
                        adapter.setData(detailBean.getC_listinfo());
                        tvImgDesc.setText(detailBean.getContent());
                        // i_image holds several image urls separated by '|'
                        String[] images = detailBean.getI_image().split("\\|");
                        imgUrl.clear();
                        imgUrl.addAll(Arrays.asList(images));
                        img.setPages(new CBViewHolderCreator<NetworkRoundImageHolderView>() {
                            @Override
                            public NetworkRoundImageHolderView createHolder() {
                                return new NetworkRoundImageHolderView();
                            }
                        }, imgUrl);
                        // Indicator dots are only set up for two or more images; a single image
                        // shows no indicator.
                        if (imgUrl != null && imgUrl.size() > 1) {
                            img.setPageIndicator(new int[]{R.mipmap.banner_indicator_default, R.mipmap.banner_indicator_select});
                        }
                        int iscollection = detailBean.getCollection();
                        // Only a value of exactly 1 marks the icon as selected.
                        imgCollection.setSelected(iscollection == 1 ? true : false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String strMsg) {
                WToast.showToastMessage(strMsg);
            }

        };

        HttpPool.getInstance().submitPost(this, ApiConstant.API_APPNEW_HOST + "/api.php/Design/img_read",
                HttpPool.makePostParams(params), httpCallback);
    }

}
