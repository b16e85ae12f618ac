/*
 * Shows the user's withdrawal history as a paged list together with a profit summary. initData
 * sets up the list with pull-to-refresh and load-more, then requests page 1 of records (id 1) and
 * the profit figures (id 3). The listeners and the record reply share two values, page and
 * isRefresh. Refresh resets page to 1 and marks the next reply as a replacement. Load-more raises
 * page, and its reply is appended. swipNo ends the spinners after each record reply and after each
 * failure.
 */
package com.garlefen.future.app.feature.home.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.adapter.WithDrawalListAdapter;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.MyProfitBean;
import com.garlefen.future.bean.WithDrawalListBean;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.TUtils;

import java.math.BigDecimal;
import java.util.List;

public class WithdrawalRecordActivity extends BaseActivity implements RequestCallback {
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
    @Bind(R.id.tvPrices)
    TextView tvPrices;
    @Bind(R.id.tvWithDrawalPrices)
    TextView tvWithDrawalPrices;
    @Bind(R.id.recycler)
    LuRecyclerView recycler;
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    private WithDrawalListAdapter withDrawalListAdapter;
    /**
     * Pages start at 1, with 10 records asked for per request.
     */
    int page = 1;
    int pagecount = 10;
    /**
     * True from a pull-to-refresh until its reply or failure. While true, load-more does nothing,
     * and the next record reply clears the list before adding.
     */
    private boolean isRefresh = false;

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        headerTitle.setText("提现记录");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initRecyclerview();

        getWithdrawalRecord();

        getMyProfit();
    }

    //提现列表
    private void getWithdrawalRecord() {
        mDao.withDrawalRecord(1, UserEntity.get().uid, page, pagecount, this);
    }

    private void getMyProfit() {
        mDao.getProfit(3, UserEntity.get().uid, "", "", "", this);
    }


    private void initRecyclerview() {

        recycler.setLayoutManager(new LinearLayoutManager(WithdrawalRecordActivity.this));
        recycler.setHasFixedSize(true);


        withDrawalListAdapter = new WithDrawalListAdapter(WithdrawalRecordActivity.this);
        LuRecyclerViewAdapter luRecyclerViewAdapter = new LuRecyclerViewAdapter(withDrawalListAdapter);
        recycler.setAdapter(luRecyclerViewAdapter);

        // Listeners are attached before initData sends the first request.
        toRefresh();


    }

    private void toRefresh() {

        // Without the swipe layout, neither refresh nor load-more is wired.
        if (swipeRefreshLayout != null) {

            swipeRefreshLayout.setProgressViewOffset(false, 0, 20);
            swipeRefreshLayout.setColorSchemeResources(R.color.theme, R.color.theme, R.color.theme, R.color.theme);
            //refreshListview
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resets the footer so load-more can fire again after an earlier end or error
                    // state.
                    RecyclerViewStateUtils.setFooterViewState(recycler, LoadingFooter.State.Normal);
                    swipeRefreshLayout.setRefreshing(true);
                    isRefresh = true;
                    page = 1;
                    getWithdrawalRecord();

                }
            });

            recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                    // Skipping while a refresh is pending stops page from moving past 1 before the
                    // replacement list arrives.
                    if (isRefresh) {
                        return;
                    }
                    // The page is raised before the request. After page 1, reaching the end asks
                    // for page 2 with 10 more records.
                    page++;

                    getWithdrawalRecord();

                }
            });
        }


    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> finish());
    }

    @Override
    public void onSuccess(int requestId, String result) {
        switch (requestId) {
            case 1:

                // Spinners stop before parsing, so they end even when the body holds no records.
                swipNo();

                WithDrawalListBean withDrawalListBean = new Gson().fromJson(result, WithDrawalListBean.class);
                if (withDrawalListBean == null) return;
                List<WithDrawalListBean.InfoBean> infoBeanList = withDrawalListBean.getInfo();

                if (infoBeanList != null && infoBeanList.size() > 0) {

                    // Only a refresh empties the list first. Load-more replies are appended to
                    // what is shown.
                    if (isRefresh) {
                        withDrawalListAdapter.clear();
                        withDrawalListAdapter.notifyDataSetChanged();
                    }

                    isRefresh = false;
                    withDrawalListAdapter.addAll(infoBeanList);
                    withDrawalListAdapter.notifyDataSetChanged();

                } else {
                    // An empty reply on refresh clears the old list. For load-more it just reports
                    // "no data", which also marks the end of the history.
                    if (isRefresh) withDrawalListAdapter.clear();
                    isRefresh = false;
                    TUtils.showToast(this, "暂无数据");
                }

                break;

            case 3:
                MyProfitBean myProfitBean = new Gson().fromJson(result, MyProfitBean.class);
                if (myProfitBean == null) return;
                MyProfitBean.InfoBean info = myProfitBean.getInfo();
                if (info != null) {
                    BigDecimal profit_num = info.getProfit_num();
                    if (profit_num != null) {
                        // Concatenation uses BigDecimal.toString, so a scale such as 12.50 is
                        // shown as is.
                        tvPrices.setText(profit_num + "");
                    }

                    String t_profit_num = info.getT_profit_num();
                    if (!TextUtils.isEmpty(t_profit_num)) {
                        tvWithDrawalPrices.setText(t_profit_num);
                    }
                }
                break;
        }
    }

    @Override
    public void onFail(int requestId, PublicResult result) {
        // A failed record request clears the refresh flag so load-more works again.
        if (requestId == 1) isRefresh = false;
        swipNo();
    }

    /**
     * Both null checks are needed because failures and replies can call this at any time.
     */
    private void swipNo() {
        if (swipeRefreshLayout != null && recycler != null) {
            swipeRefreshLayout.setRefreshing(false);
            recycler.refreshComplete(page);
        }
    }
}
