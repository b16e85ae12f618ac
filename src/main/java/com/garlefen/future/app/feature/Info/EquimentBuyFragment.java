/*
 * Shows the user's equipment as a paged list with pull-to-refresh and load-more, and lets an item
 * without a device be bound to one by scanning a QR code. Both requests go through ServerDao with
 * this fragment as the callback; onSuccess and onFail tell the list request (type 1) apart from
 * the bind request (type 2). page, isRefresh and the last clicked e_id are shared between the
 * listeners, the callbacks and the event-bus handler. A scan result arrives as a type 9 event and
 * is sent as a bind for the remembered e_id; a successful bind reloads the list from page one.
 */
package com.garlefen.future.app.feature.Info;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.BandingBean;
import com.garlefen.future.bean.EquimentListBean;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.http.ServerDao;
import com.garlefen.future.utils.AppUtil;
import com.garlefen.future.utils.TUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment购买器材
 */
public class EquimentBuyFragment extends Fragment implements RequestCallback {


    @Bind(R.id.recyclerview)
    LuRecyclerView recyclerview;
    @Bind(R.id.swiRefresh)
    SwipeRefreshLayout swiRefresh;

    private EquimentListAdapter equimentListAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;

    /**
     * Page number of the list request, starting at 1. Load-more raises it and a failed list
     * request steps it back.
     */
    private int page = 1;
    /**
     * Taken from the last clicked item and used as the target when a scanned device is bound.
     */
    private String e_id;
    private String e_name;
    /**
     * True while a reload from page one is pending. It makes the next list result replace the
     * adapter contents and blocks load-more until then.
     */
    private boolean isRefresh = false;
    private ServerDao serverDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equiment_buy, container, false);
        // Views must be bound before initRecyclerView touches them, and the first page is
        // requested only after serverDao exists.
        ButterKnife.bind(this, view);
        // The check is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        serverDao = new ServerDao(this);
        initRecyclerView();
        getDate();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));//这里用线性显示 类似于listview
        recyclerview.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize将提高性能
        equimentListAdapter = new EquimentListAdapter(getContext(),1);
        // The wrapping adapter is the one given to the LuRecyclerView and receives the click
        // listener, while the item data stays in equimentListAdapter.
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(equimentListAdapter);
        recyclerview.setAdapter(luRecyclerViewAdapter);

        toRefresh();

        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                EquimentListBean.InfoBean infoBean = equimentListAdapter.getDataList().get(position);
                if (infoBean == null) {
                    return;
                }
                String mac_id = infoBean.getMac_id();
                e_id = infoBean.getE_id();
                e_name = infoBean.getE_name();
                // No mac_id means no device is bound yet, so a scan starts. Otherwise the detail
                // screen opens for e_id, and nothing happens if e_id is empty.
                if (TextUtils.isEmpty(mac_id)) {
                    startQrCode();
                } else {
                    if (TextUtils.isEmpty(e_id)) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), EquimentDetailActivity.class);
                    intent.putExtra("e_id", e_id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Without camera permission this only issues the permission request (code 1006) and starts no
     * scan. With permission, the scanner starts with request code 1005.
     */
    private void startQrCode() {
        // 申请相机权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                // 提示用户开户权限
                Toast.makeText(getActivity(), "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1006);
        } else {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            startActivityForResult(intent, 1005);
        }
    }

    private void toRefresh() {
        if (swiRefresh != null) {
            swiRefresh.setProgressViewOffset(false, 0, AppUtil.dip2px(getContext(), 48));
            //加载控件矫正颜色
            swiRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
            //刷新监听
            swiRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    RecyclerViewStateUtils.setFooterViewState(recyclerview, LoadingFooter.State.Normal);
                    swiRefresh.setRefreshing(true);
                    toRefreshData();
                }
            });
            //加载更多
            recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Skipped during a reload, so that no later page is appended before page one
                    // replaces the list.
                    if (isRefresh) {
                        return;
                    }
                    page++;
                    getDate();
                }
            });
        }
    }

    /**
     * 获取数据
     */
    private void getDate() {
        // Asks for page `page` with a page size of 10 under request type 1. The answer comes back
        // through onSuccess or onFail.
        serverDao.getEquipmentList(1, UserEntity.get().uid, "1", page, 10, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @Override
    public void onSuccess(int requestType, String result) {
        switch (requestType) {
            case 1:
                EquimentListBean equimentList = new Gson().fromJson(result, EquimentListBean.class);
                // The spinner and the load-more footer are stopped before any early return, so a
                // null parse result still ends the loading state.
                swipNo();
                if (equimentList == null) {
                    return;
                }
                List<EquimentListBean.InfoBean> info = equimentList.getInfo();
                if (info == null) {
                    return;
                }
                // An empty page during a reload still clears the list, but an empty page while
                // loading more adds nothing. For example, a refresh returning 0 items leaves the
                // list empty with isRefresh false, while loading page 3 that returns 0 items
                // leaves the list as it is.
                if (info != null && (info.size() > 0 || isRefresh)) {
                    if (isRefresh) {
                        equimentListAdapter.clear();
                        equimentListAdapter.notifyDataSetChanged();
                    }
                    isRefresh = false;
                    equimentListAdapter.addAll(info);
                    equimentListAdapter.notifyDataSetChanged();

                }
                break;
            case 2:
                PublicResult baseResult = new Gson().fromJson(result, PublicResult.class);
                if (baseResult == null) {
                    return;
                }
                // Any result other than "succ" shows the server message. On success the list
                // reloads from page one.
                if (baseResult.result.equals("succ")) {
                    toRefreshData();
                    TUtils.showToastSuccess(getActivity(), "绑定成功");
                } else {
                    TUtils.showToast(getActivity(), baseResult.msg);
                }
                break;
        }
    }

    @Override
    public void onFail(int requestType, PublicResult result) {
        switch (requestType) {
            case 1:
                TUtils.showToast(getActivity(), result.msg);
                swipNo();
                isRefresh = false;
                // Undoes the load-more increment so the same page is asked for next time: a failed
                // page 3 leaves page at 2, and page never drops below 1.
                if (page > 1) page--;
                break;
            case 2:
                TUtils.showToast(getActivity(), result.msg);
                break;
        }
    }

    private void swipNo() {
        // The null checks cover responses that arrive after onDestroyView has unbound the views.
        if (swiRefresh != null && recyclerview != null) {
            swiRefresh.setRefreshing(false);
            recyclerview.refreshComplete(page);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        // Type 8 reloads the list. Type 9 carries a scanned device as a BandingBean and binds it
        // to the remembered e_id through request type 2.
        switch (messageEvent.type) {
            case 8:
                toRefreshData();
                break;
            case 9:
                if (!getUserVisibleHint()) break;//只由当前页（扫码的那一页）绑定
                BandingBean addCodeBean = (BandingBean) messageEvent.data;
                serverDao.addCodeNew(2, UserEntity.get().uid, addCodeBean.getMac_id(),
                        e_id, addCodeBean.getName(), this);
                break;
        }
    }

    /**
     * isRefresh is set before the request so that onSuccess clears the old items and load-more
     * stays blocked until the first page returns.
     */
    private void toRefreshData() {
        isRefresh = true;
        page = 1;
        getDate();
    }


}
