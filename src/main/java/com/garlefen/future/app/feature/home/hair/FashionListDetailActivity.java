/*
 * Shows the images of one category, whose cc_id and cc_name come from the launching intent, as a
 * three-column grid loaded 20 per page. Request results come back through onSuccess and onFail
 * keyed by the request type number: 1 for a page of images and 2 for a delete. Pull-to-refresh and
 * an event of type 11 reset page to 1 and set isRefresh, so the next page that arrives replaces
 * the list; load-more appends the next page. The add button and item taps open
 * FashionAddImageActivity. A confirmed delete stores the image path and position, and uses them
 * once the delete succeeds.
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

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.adapter.FashsionListDetailAdapter;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.FashionListDetailBean;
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

public class FashionListDetailActivity extends BaseActivity implements RequestCallback {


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
    @Bind(R.id.add_btn)
    ImageView add_btn;
    private FashsionListDetailAdapter fashsionListDetailAdapter;
    /**
     * True from a refresh request until a non-null page-1 response arrives; while true, new rows
     * replace the list and load-more requests are ignored.
     */
    private boolean isRefresh = false;
    /**
     * One-based page index sent with each list request and passed to refreshComplete when loading
     * ends.
     */
    private int page = 1;
    private int pagecount = 20;
    private String cc_id;
    private String cc_name;
    /**
     * Set in the delete dialog and read later in onSuccess case 2, because the delete result
     * arrives asynchronously.
     */
    private String deleteImagePath;
    private int deleteImagePosition;

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded here
        // and undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        cc_id = getIntent().getStringExtra("cc_id");
        cc_name = getIntent().getStringExtra("cc_name");
        headerTitle.setText(cc_name + "详情");
        initRecyclerView();
        getDetailData();
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> finish());
        RxView.clicks(add_btn).subscribe(o -> {
            // Empty strings for id, url and name, unlike an item tap, which passes the tapped
            // image's values.
            imageEditAddDetail("", "", "");
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fashion_list_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every value goes as a string extra, and the category's cc_id and cc_name are always
     * forwarded along with the image fields.
     */
    private void imageEditAddDetail(String c_id, String imageUrl, String imageName) {
        Intent intent = new Intent(this, FashionAddImageActivity.class);
        intent.putExtra("c_id", c_id);
        intent.putExtra("cc_id", cc_id);
        intent.putExtra("cc_name", cc_name);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("imageName", imageName);
        startActivity(intent);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        // Three items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setHasFixedSize(true);
        fashsionListDetailAdapter = new FashsionListDetailAdapter(this);
        final LuRecyclerViewAdapter lRecyclerViewAdapter = new LuRecyclerViewAdapter(fashsionListDetailAdapter);
        recyclerview.setAdapter(lRecyclerViewAdapter);

        // Attaches the refresh and load-more listeners before the first request in initData.
        toRefresh();

        // delect Listener
        fashsionListDetailAdapter.setOnHeadClickLisenter((View v, int position) -> {
            // The position indexes the inner adapter's data list, which is the list that remove()
            // later updates.
            FashionListDetailBean.InfoBean infoBean = fashsionListDetailAdapter.getDataList().get(position);
            switch (v.getId()) {
                case R.id.del_btn:
                    new MessageDialogBuilder(this).setMessage("是否确认删除图片？").setTvCancle("再想想")
                            .setTvSure("删除").setSureListener(sureView -> {
                        String image = infoBean.getImage();
                        // Strips the fixed host prefix, leaving the path given to
                        // UploadHelper.deleteSingleFile after the server confirms.
                        deleteImagePath = image.replace("http://images.example/", "");
                        deleteImagePosition = position;
                        // The image id is sent with request type 2, which onSuccess and onFail
                        // handle as a delete.
                        deleteFashion(infoBean.getC_id());
                    }).show();
                    break;
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener((View view, int position) -> {
            FashionListDetailBean.InfoBean infoBean = fashsionListDetailAdapter.getDataList().get(position);
            if (infoBean == null) {
                return;
            }
            String c_id = infoBean.getC_id();
            String image = infoBean.getImage();
            String name = infoBean.getName();
            // Taps on items missing an id, image or name do nothing.
            if (TextUtils.isEmpty(c_id) || TextUtils.isEmpty(image) || TextUtils.isEmpty(name)) {
                return;
            }
            imageEditAddDetail(c_id, image, name);
        });
    }

    private void deleteFashion(String imageId) {
        mDao.FashionImgDelete(2, imageId, this);
    }

    /**
     * 下拉刷新
     */
    private void toRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, 20);
            swipeRefreshLayout.setColorSchemeResources(R.color.theme,
                    R.color.theme,
                    R.color.theme,
                    R.color.theme);
            swipeRefreshLayout.setOnRefreshListener(() -> {
                // Resets the footer to Normal so that load-more can fire again after a refresh.
                RecyclerViewStateUtils.setFooterViewState(recyclerview, LoadingFooter.State.Normal);
                swipeRefreshLayout.setRefreshing(true);
                isRefresh = true;
                page = 1;
                getDetailData();

            });
            recyclerview.setOnLoadMoreListener(() -> {
                // Blocks paging while a refresh is pending; otherwise a later page could be
                // appended and then wiped when page 1 replaces the list.
                if (isRefresh) {
                    return;
                }

                // Advances before the request, so a list at page 1 asks for page 2.
                page++;
                getDetailData();

            });
        }
    }

    // 请求图片列表
    private void getDetailData() {
        // Request type 1 routes the reply to case 1 of onSuccess and onFail, and the current page
        // and page size go with it.
        mDao.fashionImgList(1, UserEntity.get().uid, cc_id, page, pagecount, this);
    }

    private void swipNo() {
        // Returns early if either view is null.
        if (swipeRefreshLayout == null || recyclerview == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        recyclerview.refreshComplete(page);
    }

    //请求成功
    @Override
    public void onSuccess(int requestType, String json) {
        switch (requestType) {
            case 1:
                FashionListDetailBean fashionListDetailBean = new Gson().fromJson(json, FashionListDetailBean.class);
                // Runs before the null check, so the spinner and footer stop even when parsing
                // yields nothing.
                swipNo();
                if (fashionListDetailBean == null) {
                    return;
                }
                List<FashionListDetailBean.InfoBean> infoBeanList = fashionListDetailBean.getInfo();
                // On a refresh the old rows are cleared first; on load-more the new rows are
                // appended after the existing ones.
                if (isRefresh) {
                    fashsionListDetailAdapter.clear();
                    fashsionListDetailAdapter.notifyDataSetChanged();
                }
                isRefresh = false;
                // A null or empty page leaves the current rows as they are, though isRefresh is
                // still cleared above.
                if (infoBeanList != null && infoBeanList.size() > 0) {
                    fashsionListDetailAdapter.addAll(infoBeanList);
                    fashsionListDetailAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                PublicResult publicResult = new Gson().fromJson(json, PublicResult.class);
                if (publicResult == null) {
                    return;
                }
                // Only a result of "succ" counts as success; any other result shows the server's
                // msg as a toast.
                if (publicResult.result.equals("succ")) {
                    TUtils.showToast(this, "删除成功");
                    UploadHelper.deleteSingleFile(deleteImagePath);
                    // Removes the row at the position stored when the delete was confirmed.
                    fashsionListDetailAdapter.remove(deleteImagePosition);
                    fashsionListDetailAdapter.notifyDataSetChanged();
                } else {
                    TUtils.showToast(this, publicResult.msg);
                }
                break;
        }
    }

    @Override
    public void onFail(int requestType, PublicResult publicResult) {
        switch (requestType) {
            case 1:
                // Stops the loading indicators but keeps the rows already shown.
                swipNo();
                TUtils.showToast(this, publicResult.msg);
                break;
            case 2:
                TUtils.showToast(this, publicResult.msg);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        // Type 11 clears the list at once rather than on arrival, then reloads page 1 with
        // isRefresh set so load-more stays blocked until it arrives.
        if (messageEvent.type == 11) {
            fashsionListDetailAdapter.clear();
            fashsionListDetailAdapter.notifyDataSetChanged();
            isRefresh = true;
            page = 1;
            getDetailData();
        }
    }
}
