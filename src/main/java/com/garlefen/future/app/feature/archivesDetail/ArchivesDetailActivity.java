/*
 * Shows one customer's archive entries as a refreshable list and handles each row's actions.
 * loadData posts the current user id and the customer id to API_CUSTOMER_HAIR_LIST and refills
 * mListData in place. The adapter receives that same list and mCallBack, whose methods open
 * previews, confirm deletes, ask for a price, add or remove pictures and request share content.
 * Create, delete and share go through mDao under request codes 1, 2 and 3, and their answers
 * arrive in onSuccess. Price and picture changes go through post. Each successful change reloads
 * the list and posts MessageEvent 12.
 */
package com.garlefen.future.app.feature.archivesDetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.context.Config;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.app.feature.home.my.ImgPreviewActivity;
import com.garlefen.future.bean.ShareContentBean;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.utils.WxShareUtils;
import com.garlefen.future.widget.SelectPicActivity;
import com.garlefen.future.widget.WToast;
import com.garlefen.future.widget.http.HttpCallback;
import com.garlefen.future.widget.http.HttpPool;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 客户档案详情：该客户的档案时间轴
 */
public class ArchivesDetailActivity extends BaseActivity implements RequestCallback {

    /**
     * Row actions raised by ArchivesDetailAdapter; here mCallBack implements them, and each xid
     * names one archive entry.
     */
    public interface CallBack {
        void onPicClick(String url);

        void onDeleteClick(CustomerEntity entity);

        void onInputClick(String xid, String uid);

        void onAddPicClick(String xid);

        void onDelPicClick(String xid, int index);

        void onShareClick(CustomerEntity entity);
    }

    public static void start(Context context, String uid, String title, String tag) {
        Intent intent = new Intent(context, ArchivesDetailActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("title", title);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * Customer id from the launching intent, sent as u_id in every list request.
     */
    private String mUid;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled rather than replaced;
     * assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<CustomerEntity> mListData = new ArrayList<>();
    private ArchivesDetailAdapter mAdapter;
    /**
     * Entry waiting for a picked picture. It is set before the picker starts and read in
     * onActivityResult, which gets no xid of its own.
     */
    private String mPicXid;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_archives_detail;
    }

    @Override
    protected void initVariables(Bundle state) {
        mUid = getIntent().getStringExtra("uid");
    }

    @Override
    protected void initData(Bundle state) {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.header_title)).setText(TextUtils.isEmpty(title) ? "客户档案" : title);
        swipeRefreshLayout = findViewById(R.id.swipe);
        // Pull-to-refresh reruns the same request; both callbacks stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ArchivesDetailAdapter(this, mUid, mListData, false, mCallBack);
        recyclerView.setAdapter(mAdapter);
        loadData();
    }

    @Override
    protected void handleUIEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Creates a new entry for this customer under request code 1; the list reloads in
        // onSuccess.
        findViewById(R.id.tvCreate).setOnClickListener(v -> mDao.createHairDocument(1, UserEntity.get().uid, mUid, this));
    }

    private void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("t_id", UserEntity.get().uid);
        map.put("u_id", mUid);
        HttpPool.getInstance().submitPost(this, ApiConstant.getApiBase() + ApiConstant.API_CUSTOMER_HAIR_LIST,
                HttpPool.makePostParams(map), new HttpCallback() {
                    @Override
                    public void onload(JSONObject obj) {
                        swipeRefreshLayout.setRefreshing(false);
                        if ("succ".equals(obj.optString("result"))) {
                            // Old rows are dropped only on a "succ" answer, so a failed refresh
                            // keeps what was shown.
                            mListData.clear();
                            JSONArray array = obj.optJSONArray("info");
                            // A missing info array leaves the list empty after the clear.
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    mListData.add(CustomerEntity.parseJson(array.optJSONObject(i)));
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            TUtils.showToast(ArchivesDetailActivity.this, obj.optString("msg"));
                        }
                    }

                    @Override
                    public void onFailed(String str) {
                        swipeRefreshLayout.setRefreshing(false);
                        WToast.showToastMessage(str);
                    }
                });
    }

    /**
     * Shared sender for the price and picture actions. A "succ" answer reloads the list and posts
     * MessageEvent 12. Any other answer shows msg, and a transport failure shows its message,
     * neither one reloading.
     */
    private void post(String path, HashMap<String, Object> map) {
        HttpPool.getInstance().submitPost(this, ApiConstant.getApiBase() + path, HttpPool.makePostParams(map),
                new HttpCallback() {
                    @Override
                    public void onload(JSONObject obj) {
                        if ("succ".equals(obj.optString("result"))) {
                            loadData();
                            EventBus.getDefault().post(new MessageEvent(12, null));
                        } else {
                            TUtils.showToast(ArchivesDetailActivity.this, obj.optString("msg"));
                        }
                    }

                    @Override
                    public void onFailed(String str) {
                        WToast.showToastMessage(str);
                    }
                });
    }

    /**
     * Linear search of the loaded rows for the first entry with this xid. It returns null when the
     * entry is no longer loaded.
     */
    private CustomerEntity find(String xid) {
        for (CustomerEntity entity : mListData) {
            if (entity.getXid().equals(xid)) {
                return entity;
            }
        }
        return null;
    }

    private CallBack mCallBack = new CallBack() {
        @Override
        public void onPicClick(String url) {
            Intent intent = new Intent(ArchivesDetailActivity.this, ImgPreviewActivity.class);
            intent.putExtra("imgs", url);
            startActivity(intent);
        }

        @Override
        public void onDeleteClick(CustomerEntity entity) {
            // Deletion runs only after confirmation, under request code 2.
            new AlertDialog.Builder(ArchivesDetailActivity.this)
                    .setMessage("确定删除该档案？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("删除", (d, w) -> mDao.deleteOrder(2, entity.getXid(), ArchivesDetailActivity.this))
                    .show();
        }

        @Override
        public void onInputClick(String xid, String uid) {
            final EditText input = new EditText(ArchivesDetailActivity.this);
            // Number keyboard with a decimal point. The text is trimmed and sent as typed, and
            // only emptiness is checked.
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            new AlertDialog.Builder(ArchivesDetailActivity.this)
                    .setTitle("输入价格")
                    .setView(input)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, w) -> {
                        String price = input.getText().toString().trim();
                        if (TextUtils.isEmpty(price)) {
                            TUtils.showToast(ArchivesDetailActivity.this, "请输入价格");
                            return;
                        }
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("t_id", UserEntity.get().uid);
                        map.put("u_id", uid);
                        map.put("x_id", xid);
                        map.put("apprice", price);
                        // Sends the row's uid and xid together with the current user as t_id.
                        post(ApiConstant.API_HAIR_FILEADDPRICE, map);
                    })
                    .show();
        }

        @Override
        public void onAddPicClick(String xid) {
            // Records the entry before launching the picker, since the result comes back later
            // through onActivityResult.
            mPicXid = xid;
            startActivityForResult(new Intent(ArchivesDetailActivity.this, SelectPicActivity.class), 1);
        }

        @Override
        public void onDelPicClick(String xid, int index) {
            CustomerEntity entity = find(xid);
            if (entity == null) {
                return;
            }
            // Pictures are held as one string joined by "-". For "a.jpg-b.jpg" and index 1 the
            // request deletes "b.jpg", and an index past the end is ignored.
            List<String> images = new ArrayList<>(Arrays.asList(entity.getFinalImage().split("-")));
            if (index >= images.size()) {
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("x_id", xid);
            map.put("image", images.get(index));
            post(ApiConstant.API_IMAGE_DEL, map);
        }

        @Override
        public void onShareClick(CustomerEntity entity) {
            // Request code 3; onSuccess decides whether the answer can be shared.
            mDao.getShareContent(3, entity.getXid(), UserEntity.get().uid, "1", ArchivesDetailActivity.this);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful pick that returned data while an entry is pending.
        if (resultCode == Config.TAKE_PHOTO_SUCCESS && data != null && mPicXid != null) {
            // Copied into a final local, so the upload callback uses the entry that started the
            // pick even if mPicXid changes meanwhile.
            final String xid = mPicXid;
            SelectPicActivity.uploadImage(this, data.getStringExtra("pic"), new SelectPicActivity.Callback() {
                @Override
                public void load(String url) {
                    CustomerEntity entity = find(xid);
                    // Sends the whole new list. An existing "a.jpg" plus url gives "a.jpg-url",
                    // while an entry with no pictures, or one no longer loaded, sends url alone.
                    String images = entity == null || TextUtils.isEmpty(entity.getFinalImage())
                            ? url : entity.getFinalImage() + "-" + url;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("x_id", xid);
                    map.put("images", images);
                    post(ApiConstant.API_IMAGE_ADD, map);
                }
            });
        }
    }

    @Override
    public void onSuccess(int type, String response) {
        // Create and delete share one follow-up: a toast, a reload and MessageEvent 12.
        switch (type) {
            case 1:
            case 2:
                TUtils.showToast(this, type == 1 ? "创建成功" : "删除成功");
                loadData();
                EventBus.getDefault().post(new MessageEvent(12, null));
                break;
            case 3:
                ShareContentBean.InfoBean info = new Gson().fromJson(response, ShareContentBean.class).getInfo();
                // Sharing needs info and all four fields non-empty; otherwise the user is told the
                // item cannot be shared.
                if (info == null || TextUtils.isEmpty(info.getUsername()) || TextUtils.isEmpty(info.getShare_url())
                        || TextUtils.isEmpty(info.getShare_title()) || TextUtils.isEmpty(info.getShare_image())) {
                    TUtils.showToast(this, "该内容不支持分享");
                } else {
                    WxShareUtils.shareWeb(this, info.getUsername(), info.getShare_url(), info.getShare_title(),
                            info.getShare_image(), 1);
                }
                break;
        }
    }

    @Override
    public void onFail(int type, PublicResult publicResult) {
        // A failed mDao request of any code only shows its message.
        TUtils.showToast(this, publicResult.msg);
    }
}
