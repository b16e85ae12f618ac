/*
 * Shows a user's earnings: a device picker, a start/end date picker, a paged list of profit
 * records, and two profit totals. Every network call goes through mDao with a request code (1
 * device list, 2 profit list, 3 totals). The reply comes back to onSuccess or onFail, which switch
 * on that code. The fields mac_id, startTime, endTime and page together form the query filter.
 * Picking a device or confirming dates resets page to 1, sets isRefresh, and requests both the
 * list and the totals again.
 */
package com.garlefen.future.app.feature.home.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.adapter.ProListAdapter;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.EqListBean;
import com.garlefen.future.bean.MyProfitBean;
import com.garlefen.future.bean.ProListBean;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.widget.ivcalendar.DatePickerController;
import com.garlefen.future.widget.ivcalendar.DayPickerView;
import com.garlefen.future.widget.ivcalendar.SimpleMonthAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyEarningActivity extends BaseActivity implements DatePickerController, RequestCallback {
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
    @Bind(R.id.llEqSelect)
    LinearLayout llEqSelect;
    @Bind(R.id.tvEqName)
    TextView tvEqName;
    @Bind(R.id.ivCalendar)
    ImageView ivCalendar;
    @Bind(R.id.tvPrices)
    TextView tvPrices;
    @Bind(R.id.recycler)
    LuRecyclerView recycler;
    private OptionsPickerView eqTypeOptions;
    /**
     * Device entries from request 1, kept index-aligned with mEqNameList so a picker position maps
     * to the same entry; null until that reply arrives.
     */
    private List<EqListBean.InfoBean> info;
    @Bind(R.id.tvCancle)
    TextView tvCancle;
    @Bind(R.id.tvSure)
    TextView tvSure;//日历选择器确定取消
    @Bind(R.id.llTimeDay)
    LinearLayout llTimeDay;//开始结束日期
    @Bind(R.id.calendar_view)
    DayPickerView calendarView;//日历选择器
    @Bind(R.id.rlCalendar)
    RelativeLayout rlCalendar;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;//选择开始时间
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;//选择结束时间
    @Bind(R.id.tvTimeSure)
    TextView tvTimeSure;
    @Bind(R.id.tvWithdrawal)
    TextView tvWithdrawal;//提现
    @Bind(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tvWithDrawalPrices)
    TextView tvWithDrawalPrices;

    private TimePickerView pvTime;
    private int timeType = 0;//日期选择器类型,0为开始时间，1为结束时间

    private ArrayList<String> mEqNameList = new ArrayList<>();
    private ProListAdapter proListAdapter;
    /**
     * Both stay null until tvTimeSure is confirmed and are then copied from the two text fields,
     * so choosing a date alone changes no request; the list and totals requests both receive them
     * as they stand.
     */
    String startTime, endTime;
    /**
     * Null until a device is picked; a picked device with an empty mac_id still overwrites this,
     * although that pick sends no request.
     */
    private String mac_id;
    /**
     * One-based page number: load-more increments it and every reset sets it back to 1; it is also
     * handed to refreshComplete. pagecount is the fixed page size.
     */
    int page = 1;
    int pagecount = 10;

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        headerTitle.setText("我的收益");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The order matters: the pickers must exist before initData() sends request 1, because its
        // reply calls eqTypeOptions.setPicker.
        calendarView.setController(this);//设置日历选择器监听器
        initRecyclerview();
        initEqSelectView();
        initYearSelectView();
        initData();
    }

    //RecyclerView初试化
    private void initRecyclerview() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(true);
        proListAdapter = new ProListAdapter(this);
        LuRecyclerViewAdapter adapter = new LuRecyclerViewAdapter(proListAdapter);
        recycler.setAdapter(adapter);
        // Listeners are registered only after the adapter is set, and only if the swipe layout is
        // bound.
        toRefresh();//下拉刷新上拉加载
    }

    /**
     * True from a reset until the list reply or failure arrives; while it is set, load-more is
     * ignored, so page++ cannot race a pending page=1 reload, and the reply knows to replace the
     * rows rather than append them.
     */
    private boolean isRefresh = false;

    //下拉刷新上拉加载方法实现
    private void toRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, 20);
            swipeRefreshLayout.setColorSchemeResources(R.color.theme, R.color.theme, R.color.theme, R.color.theme);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Puts the footer back to Normal before reloading page 1, so load-more can
                    // fire again after an earlier end-of-list state.
                    RecyclerViewStateUtils.setFooterViewState(recycler, LoadingFooter.State.Normal);
                    swipeRefreshLayout.setRefreshing(true);
                    isRefresh = true;
                    page = 1;
                    getProList();
                }
            });
            recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (isRefresh) {
                        return;
                    }
                    // Advances before the request, so with page 2 shown the request asks for page
                    // 3.
                    page++;
                    getProList();
                }
            });
        }
    }

    //数据初始化
    private void initData() {
        // The first argument is the request code that onSuccess switches on; the device list and
        // the first unfiltered profit page are requested together.
        mDao.getEqList(1, UserEntity.get().uid, this);//设备列表
        getProList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the totals reload with the current filter whenever the screen
        // returns, for example from withdrawal.
        getMyProfit();//我的收益
    }

    //我的收益
    private void getMyProfit() {
        mDao.getProfit(3, UserEntity.get().uid, mac_id, startTime, endTime, this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_earning;
    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> finish());
        //设备类型选择
        RxView.clicks(llEqSelect).subscribe(o -> {
            // The name list is empty if request 1 has not answered, failed, or returned no named
            // devices.
            if (mEqNameList.size() == 0) {
                TUtils.showToast(this, "设备列表获取失败，请稍后重试");
                return;
            }
            eqTypeOptions.show();
        });
        RxView.clicks(ivCalendar).subscribe(o -> {
            rlCalendar.setVisibility(View.VISIBLE);
        });
        //日历选择取消
        RxView.clicks(tvCancle).subscribe(o -> rlCalendar.setVisibility(View.GONE));
        //开始时间
        RxView.clicks(tvStartTime).subscribe(o -> {
            timeType = 0;
            pvTime.show();
        });
        //结束时间
        RxView.clicks(tvEndTime).subscribe(o -> {
            timeType = 1;
            pvTime.show();
        });
        //确定获取对应时间收益情况
        RxView.clicks(tvTimeSure).subscribe(o -> {
            // Both values are taken trimmed from the fields that onTimeSelect filled; only
            // emptiness is checked before the reset below.
            startTime = tvStartTime.getText().toString().trim();
            endTime = tvEndTime.getText().toString().trim();
            if (TextUtils.isEmpty(startTime)) {
                TUtils.showToast(MyEarningActivity.this, "请选择开始时间");
            } else if (TextUtils.isEmpty(endTime)) {
                TUtils.showToast(MyEarningActivity.this, "请选择结束时间");
            } else {
                // Same reset as pull-to-refresh, followed by a totals reload with the new dates.
                isRefresh = true;
                page = 1;
                getProList();
                getMyProfit();
            }
        });
        //提现
        RxView.clicks(tvWithdrawal).subscribe(o -> {
            startActivity(WithdrawalActivity.class);
        });

    }

    @Override
    public int getMaxYear() {
        return 0;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {

    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {

    }

    //初始化设备选择列表view
    private void initEqSelectView() {
        eqTypeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mEqNameList.get(options1);
                tvEqName.setText(tx);
                EqListBean.InfoBean bean = info.get(options1);
                mac_id = bean.getMac_id();
                // With no mac_id, a toast is shown and nothing is reloaded, so the list and totals
                // still show the previous device.
                if (TextUtils.isEmpty(mac_id)) {
                    TUtils.showToast(MyEarningActivity.this, "设备暂无收益");
                    return;
                } else {
                    isRefresh = true;
                    page = 1;
                    getProList();
                    getMyProfit();//我的收益
                }
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
    }

    private void getProList() {
        // Request 2 carries the current filter plus page and pagecount.
        mDao.getProList(2, UserEntity.get().uid, mac_id, startTime, endTime, page, pagecount, this);
    }

    //时间选择器
    private void initYearSelectView() {
        // The picker opens on the current date.
        Calendar selectedDate = Calendar.getInstance();
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar cr = Calendar.getInstance();
                cr.setTime(date);
                int year = cr.get(Calendar.YEAR);
                int month = cr.get(Calendar.MONTH);
                // Calendar.MONTH is zero-based, so January comes back as 0.
                month = month + 1;
                int day = cr.get(Calendar.DAY_OF_MONTH);
                // Zero-pads to two digits: month 3 and day 9 become "03" and "09", giving a
                // yyyy-MM-dd string.
                String sMonth = month < 10 ? "0" + month : month + "";
                String sDay = day < 10 ? "0" + day : day + "";
                String sDate = year + "-" + sMonth + "-" + sDay;
                if (timeType == 0) {//选择开始时间
                    tvStartTime.setText(sDate);
                } else {//选择结束时间
                    tvEndTime.setText(sDate);
                }
            }
        })
                .setDate(selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        switch (requestCode) {
            case 1://获取设备列表
                EqListBean eqListBean = new Gson().fromJson(result, EqListBean.class);
                if (eqListBean == null) return;
                info = eqListBean.getInfo();
                if (info == null || info.size() <= 0) return;
                // If the Gson result or its info list is null or empty, the method returns without
                // touching the picker.
                for (int i = 0; i < info.size(); i++) {
                    String name = info.get(i).getName();
                    if (TextUtils.isEmpty(name)) {
                        // Stepping i back after the removal keeps the element that shifted into
                        // slot i from being skipped: for names [A, "", B], i=1 is removed, i
                        // returns to 0, and the next pass reads B at 1.
                        info.remove(i--);//与选择器的位置保持一致
                        continue;
                    }
                    mEqNameList.add(name);
                }
                eqTypeOptions.setPicker(mEqNameList);
                break;
            case 2://获取日收益列表
                // Stops the spinner first, so it also stops on the early returns below.
                swipNo();
                ProListBean pro = new Gson().fromJson(result, ProListBean.class);
                if (pro == null) return;
                List<ProListBean.InfoBean> infoBeans = pro.getInfo();
                if (infoBeans == null || infoBeans.size() <= 0) {
                    // An empty first page clears the old rows; an empty later page keeps what is
                    // already shown and only ends the refresh state.
                    if (page == 1) proListAdapter.clear();
                    isRefresh = false;
                    proListAdapter.notifyDataSetChanged();
                    TUtils.showToast(this, "暂无数据");
                    return;
                }
                // A reset replaces the previous rows instead of appending to them.
                if (isRefresh) {
                    proListAdapter.clear();
                    proListAdapter.notifyDataSetChanged();
                }
                isRefresh = false;
                proListAdapter.addAll(infoBeans);
                proListAdapter.notifyDataSetChanged();
                break;
            case 3://获取我的收益
                MyProfitBean myProfitBean = new Gson().fromJson(result, MyProfitBean.class);
                if (myProfitBean == null) return;
                // This local info shadows the device-list field of the same name.
                MyProfitBean.InfoBean info = myProfitBean.getInfo();
                if (info == null) return;
                // String concatenation uses BigDecimal.toString, which can produce exponent
                // notation for some scales.
                BigDecimal pronum = info.getProfit_num();
                if (pronum != null)
                    tvPrices.setText(pronum + "");
                String t_profit_num = info.getT_profit_num();
                // An empty withdrawable amount leaves the previous text in place.
                if (!TextUtils.isEmpty(t_profit_num))
                    tvWithDrawalPrices.setText(t_profit_num);
                break;
        }
    }

    @Override
    public void onFail(int requestCode, PublicResult result) {
        // Only a failed list request clears isRefresh so load-more works again; every failure
        // stops the spinner.
        if (requestCode == 2) isRefresh = false;
        swipNo();
    }

    /**
     * Ends both the pull-to-refresh spinner and the recycler's loading state for the current page;
     * it skips this when either view is null.
     */
    private void swipNo() {
        if (swipeRefreshLayout != null && recycler != null) {
            swipeRefreshLayout.setRefreshing(false);
            recycler.refreshComplete(page);
        }
    }
}
