/*
 * Shows the current user's fashion categories as a two-column grid and lets the user open, add,
 * edit or delete one. Requests go through mDao with this activity as the callback, and onSuccess
 * tells the replies apart by request type: 1 is the list and 2 is a delete. Pull-to-refresh, the
 * event-bus handler and the list reply share isRefresh and page: a refresh clears the grid before
 * new rows are added, and any other reply appends. A confirmed delete stores the image key and row
 * position first, so the success reply can remove both the stored file and the row.
 */
package com.garlefen.future.app.feature.home.hair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.adapter.FashsionListAdapter;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.FashionListBean;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.MessageDialogBuilder;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.utils.UploadHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FashionManagerActivity extends BaseActivity implements RequestCallback {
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
    @Bind(R.id.rlClubMembers)
    LuRecyclerView recyclerview;
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;

    private FashsionListAdapter fashsionListAdapter;
    /**
     * Set to true when a reload is pending. The next list reply clears the old rows before adding
     * new ones and then sets it back to false. While it is true, load-more does nothing.
     */
    private boolean isRefresh = false;
    /**
     * Only ever set to 1 here. It goes to refreshComplete, but it is never sent with the list
     * request.
     */
    private int page = 1;
    /**
     * Holds the pending delete, set on confirm and read by the type-2 reply. Only one delete is
     * tracked, so confirming a second delete before the first reply arrives overwrites the stored
     * key and position.
     */
    private String deleteImagePath;
    private int deleteImagePosition;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fashion_manager;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        headerTitle.setText("追流行管理");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.fashsion_add);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The isRegistered check keeps a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initRecyclerView();
        getFashionListData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity and stops the bus from
        // holding a reference to it.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> finish());
        // An empty name, image and id open the editor with nothing filled in, which is how a new
        // category is added.
        RxView.clicks(ivRight).subscribe(o -> managerDetail("", "", ""));
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setHasFixedSize(true);
        fashsionListAdapter = new FashsionListAdapter(this);
        // Row clicks are set on this wrapper, while the data and head clicks stay on the inner
        // adapter. Both read rows by the same position in the inner adapter's list.
        com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter lRecyclerViewAdapter = new com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter(fashsionListAdapter);
        recyclerview.setAdapter(lRecyclerViewAdapter);
        // Runs after the adapter is set, because it also attaches the load-more listener to the
        // list.
        toRefresh();
        fashsionListAdapter.setOnHeadClickLisenter(new FashsionListAdapter.headCilkLisener() {
            @Override
            public void onClickHead(View view, int position) {
                FashionListBean.InfoBean infoBean = fashsionListAdapter.getDataList().get(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        new MessageDialogBuilder(FashionManagerActivity.this)
                                .setMessage("删除此分类后对应的分类中的图片会同时删除，是否确认删除分类？")
                                .setTvCancle("再想想")
                                .setTvSure("删除")
                                .setSureListener(view1 -> {
                                    String cc_image = infoBean.getCc_image();
                                    // keep only the object key after the storage host
                                    deleteImagePath = cc_image.replace("http://images.example/", "");
                                    // The position and key are saved now because the server's
                                    // answer only comes later in onSuccess case 2, which has no
                                    // other record of what to remove.
                                    deleteImagePosition = position;
                                    deleteFashion(infoBean.getCc_id());
                                })
                                .show();
                        break;
                    case R.id.tvEdit:
                        if (infoBean != null)
                            managerDetail(infoBean.getCc_name(), infoBean.getCc_image(), infoBean.getCc_id());
                        break;
                }
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FashionListBean.InfoBean infoBean = fashsionListAdapter.getDataList().get(position);
                if (infoBean != null) {
                    String cc_id = infoBean.getCc_id();
                    String cc_name = infoBean.getCc_name();
                    // Both id and name must be non-empty, so a row missing either one ignores the
                    // tap.
                    if (!TextUtils.isEmpty(cc_id) && !TextUtils.isEmpty(cc_name)) {
                        Intent intent = new Intent(FashionManagerActivity.this, FashionListDetailActivity.class);
                        intent.putExtra("cc_id", cc_id);
                        intent.putExtra("cc_name", cc_name);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void deleteFashion(String cc_id) {
        // Request type 2 sends the reply to the delete branch of onSuccess.
        mDao.fashionDelete(2, cc_id, this);

    }

    private void managerDetail(String cc_name, String cc_image, String cc_id) {
        Intent intent = new Intent(FashionManagerActivity.this, FashEditAddActivity.class);
        intent.putExtra("ccName", cc_name);
        intent.putExtra("ccImage", cc_image);
        intent.putExtra("id", cc_id);
        startActivity(intent);
    }

    private void toRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, 20);
            swipeRefreshLayout.setColorSchemeResources(R.color.theme, R.color.theme, R.color.theme, R.color.theme);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Sets the footer back to Normal so load-more can fire again after the reload.
                    RecyclerViewStateUtils.setFooterViewState(recyclerview, LoadingFooter.State.Normal);
                    swipeRefreshLayout.setRefreshing(true);
                    isRefresh = true;
                    page = 1;
                    getFashionListData();
                }
            });
            recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (isRefresh) return;
                    // No further page is requested here. This only ends the load-more state at the
                    // current page, so the list never grows by paging.
                    recyclerview.refreshComplete(page);
                }
            });
        }
    }


    private void getFashionListData() {
        // Type 1 fetches the user's whole list in one reply. A reload therefore replaces
        // everything and does not add a page.
        mDao.getFashionManagerList(1, UserEntity.get().uid, this);
    }

    @Override
    public void onSuccess(int requestType, String result) {
        switch (requestType) {
            case 1:
                // The spinner stops before parsing, so it ends even when the body is empty or bad.
                swipNo();
                FashionListBean fashionListBean = new Gson().fromJson(result, FashionListBean.class);
                // If parsing yields null, the method returns with isRefresh still true, so the
                // next list reply will clear the grid.
                if (fashionListBean == null) return;
                List<FashionListBean.InfoBean> info = fashionListBean.getInfo();
                // For example, after a swipe the old 5 rows are cleared and the 5 new ones are
                // added. Without the clear, the same 5 would be appended after the old ones and
                // show twice.
                if (isRefresh) {
                    fashsionListAdapter.clear();
                    fashsionListAdapter.notifyDataSetChanged();
                }
                isRefresh = false;
                if (info != null && info.size() > 0) {
                    fashsionListAdapter.addAll(info);
                    fashsionListAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                PublicResult publicResult = new Gson().fromJson(result, PublicResult.class);
                if (publicResult == null) return;
                // Only a result of "succ" counts as success. Any other result shows the server's
                // msg, and nothing is removed.
                if (publicResult.result.equals("succ")) {
                    TUtils.showToast(FashionManagerActivity.this, "删除成功");
                    // The stored file and the grid row are removed only after the server confirms.
                    // Position is used as stored, so it must still point to the same row.
                    UploadHelper.deleteSingleFile(deleteImagePath);
                    fashsionListAdapter.remove(deleteImagePosition);
                    fashsionListAdapter.notifyDataSetChanged();
                } else {
                    TUtils.showToast(FashionManagerActivity.this, publicResult.msg);
                }
                break;
        }
    }

    @Override
    public void onFail(int requestType, PublicResult result) {
        // Only list failures stop the spinner. A failed delete leaves the grid as it was, with no
        // message from this method.
        if (requestType == 1)
            swipNo();
    }

    private void swipNo() {
        // The null checks skip the reset when the views are not bound.
        if (swipeRefreshLayout != null && recyclerview != null) {
            swipeRefreshLayout.setRefreshing(false);
            recyclerview.refreshComplete(page);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent entity) {
        // Event type 10 reloads the whole list the same way a swipe does, but the spinner is not
        // shown. The event is handled on the main thread.
        if (entity.type == 10) {
            isRefresh = true;
            page = 1;
            getFashionListData();
        }
    }
}
