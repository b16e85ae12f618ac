/*
 * Shows a paged three-column grid of hairstyle entries: either the user's own set or, with isAll,
 * the list opened under "智能屏展示管理". getData fetches pages of 10, replacing the list on page 1 and
 * appending later pages. onResume and every successful post restart from page 1. Scrolling near
 * the end loads the next page while mHasMore holds and no scroll-started load is pending. Item
 * callbacks open the editor (own set only), delete after confirmation, add to or remove from the
 * smart-screen list, or open the isAll mode.
 */
package com.garlefen.future.app.feature.allimages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.widget.WToast;
import com.garlefen.future.widget.dialog.AlertDialogUtil;
import com.garlefen.future.widget.http.HttpCallback;
import com.garlefen.future.widget.http.HttpPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AllImageListActivity extends Activity {

    private AllImageListAdapter mAdapter;
    private List<ImageListEntity> mList = new ArrayList<>();
    private GridLayoutManager mGridLayoutManager;
    /**
     * Fixed from the isAll extra; selects the list endpoint and whether tapping an item opens the
     * editor.
     */
    private boolean mIsAllTag;
    /**
     * Cleared when a page comes back empty; reset by onResume and after successful posts.
     */
    private boolean mHasMore = true;
    /**
     * Set by the scroll trigger and cleared in both getData callbacks, so scrolling starts no
     * second request while one it started is pending.
     */
    private boolean mIsLoading = false;
    /**
     * Next page to request, 1-based; it advances only when a fetched page has items.
     */
    private int mPage = 1;

    public static void start(Context context, String title) {
        start(context, title, false);
    }

    public static void start(Context context, String title, boolean isAll) {
        Intent intent = new Intent(context, AllImageListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isAll", isAll);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_image_list);
        mIsAllTag = getIntent().getBooleanExtra("isAll", false);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.activity_title)).setText(TextUtils.isEmpty(title) ? "我的发型集" : title);
        findViewById(R.id.back_bt).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.image_list_recycler_view);
        mAdapter = new AllImageListAdapter(this, mList, mIsAllTag);
        mGridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new AllImageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageListEntity entity, int position) {
                // In isAll mode, taps on items are ignored.
                if (!mIsAllTag) {
                    AllImageAddActivity.start(AllImageListActivity.this, entity.getC_id());
                }
            }

            @Override
            public void onItemDel(ImageListEntity entity, int position) {
                // The delete request is sent only after the user confirms the dialog.
                AlertDialogUtil.show(AllImageListActivity.this, getString(R.string.dialog_title), "删除后无法恢复，确定删除吗？", view -> {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("i_id", entity.getC_id());
                    post(ApiConstant.API_IMAGE_SET_DEL, params);
                });
            }

            @Override
            public void onItemCollect(ImageListEntity entity, int position) {
                AlertDialogUtil.show(AllImageListActivity.this, getString(R.string.dialog_title), "确定加入智能图片管理？", view -> {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("u_id", UserEntity.get().uid);
                    params.put("c_id", entity.getC_id());
                    post(ApiConstant.API_IMAGE_AIT_ADD, params);
                });
            }

            @Override
            public void onAllClick() {
                start(AllImageListActivity.this, "智能屏展示管理", true);
            }

            // Unlike delete and collect, this posts without a confirmation dialog.
            @Override
            public void onUnfollowClick(ImageListEntity entity, int position) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("u_id", UserEntity.get().uid);
                params.put("c_id", entity.getC_id());
                post(ApiConstant.API_IMAGE_AIT_DEL, params);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires once the last visible position passes itemCount - 2: with 10 items,
                // position 9 triggers a load but 8 does not; dy > 0 limits this to downward
                // scrolls.
                if (mHasMore && dy > 0 && mGridLayoutManager.findLastVisibleItemPosition() > mAdapter.getItemCount() - 2 && !mIsLoading) {
                    mIsLoading = true;
                    getData();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts at page 1 on each return, so changes made in the editor appear without a manual
        // refresh.
        mPage = 1;
        mHasMore = true;
        getData();
    }

    private void post(String path, HashMap<String, Object> params) {
        HttpPool.getInstance().submitPost(this, ApiConstant.getApiBase() + path, HttpPool.makePostParams(params), new HttpCallback() {
            @Override
            public void onload(JSONObject object) {
                // Any successful post reloads from page 1; the server message is shown whether or
                // not it succeeded.
                if ("succ".equals(object.optString("result"))) {
                    mPage = 1;
                    mHasMore = true;
                    getData();
                }
                TUtils.showToast(AllImageListActivity.this, object.optString("msg"));
            }

            @Override
            public void onFailed(String error) {
                WToast.showToastMessage(error);
            }
        });
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("u_id", UserEntity.get().uid);
        params.put("page", String.valueOf(mPage));
        params.put("pagecount", "10");
        String url = ApiConstant.getApiBase() + (mIsAllTag ? ApiConstant.API_IMAGE_ALL_LIST : ApiConstant.API_IMAGE_SET_LIST);
        // Captures the requested page so the reply is applied to that page even if mPage is reset
        // in the meantime.
        final int page = mPage;
        HttpPool.getInstance().submitPost(this, url, HttpPool.makePostParams(params), new HttpCallback() {
            @Override
            public void onload(JSONObject object) {
                mIsLoading = false;
                // On a non-succ reply the list, mPage and mHasMore stay as they were, so a later
                // scroll retries the same page.
                if (!"succ".equals(object.optString("result"))) {
                    return;
                }
                ArrayList<ImageListEntity> list = ImageListEntity.parseJson(object.optJSONArray("info"));
                // Page 1 replaces the list, so a reload after an action does not duplicate
                // entries; later pages append.
                if (page <= 1) {
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // Example: a page-2 reply with items sets mPage to 3, while an empty reply stops
                // scroll loading until the next reset.
                if (list.size() > 0) {
                    mPage = page + 1;
                } else {
                    mHasMore = false;
                }
            }

            @Override
            public void onFailed(String error) {
                // Clearing the flag lets a later scroll retry the request.
                mIsLoading = false;
                WToast.showToastMessage(error);
            }
        });
    }
}
