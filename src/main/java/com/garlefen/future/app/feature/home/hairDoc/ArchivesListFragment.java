/*
 * Shows a paged list of customer records fetched from the server, with filters for birthday
 * digits, name, phone and date, plus a free-text search bar. initData resets paging to page 1 and
 * calls loadData, which builds the POST parameters from the stored filter values and appends the
 * returned rows. Pull-to-refresh, the search bar, the filter buttons and EventBus messages all
 * reload through initData. Scrolling onto the last item calls loadData for the next page instead.
 * The mIsLoading and mIsHasMore flags gate those scroll loads, and each response also fills three
 * header totals.
 */
package com.garlefen.future.app.feature.home.hairDoc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garlefen.future.Application;
import com.garlefen.future.R;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.archives.AddCustomerActivity;
import com.garlefen.future.app.feature.home.hairDoc.adapter.HairDocmentAdapter;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.bean.ClubMembersModel;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.utils.UnitUtils;
import com.garlefen.future.widget.CalendarView;
import com.garlefen.future.widget.WToast;
import com.garlefen.future.widget.http.HttpCallback;
import com.garlefen.future.widget.http.HttpPool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ArchivesListFragment extends Fragment implements View.OnClickListener {

    private View mBack;

    private View mMask;

    protected Context mFrContext;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, ArchivesListFragment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    public static void start(Context context, String title,String tag) {
        Intent intent = new Intent(context, ArchivesListFragment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    private View mSure;
    private View mReset;

    /* .........下拉上拉............*/

    private boolean mIsLoading = false;
    /**
     * Cleared when a response shows no further pages and set back to true by initData; together
     * with mIsLoading just above, it gates scroll-triggered loads.
     */
    private boolean mIsHasMore = true;
    private int mVisibleLast = 0;
    /**
     * The next page number to request, starting at 1. loadData clears the list when it is 1 or
     * less, and it advances only after a successful response, so a failed page is requested again
     * on the next scroll.
     */
    private int mPn = 1;

    // 头部选择
    private View mRightSelect;

    /* ..............筛选............... */
    private EditText mAge;
    private EditText mName;
    private EditText mPhone;
    private CalendarView mDatePicker;

    // 记录筛选条件
    private String mAgeValue = "";
    /**
     * These filter values are copied from the inputs only by sureSelect, so typing in the fields
     * has no effect until Sure or Reset is pressed; loadData sends them as birthday, name and tel.
     */
    private String mNameValue = "";
    private String mPhoneValue = "";
    /**
     * Set in yyyy-MM-dd form by the calendar callback, and sent as times only while mIsReset is
     * false.
     */
    private String mDatePickerValue = "";

    private int mPosition = -1;

    /**
     * True until a date is picked. Reset sets it back, which makes loadData send an empty times
     * value while the last picked date string is kept.
     */
    private boolean mIsReset = true;

    private Context mContext;

    private LinearLayout mIndexContainer;

    /* ............视图............ */
    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private HairDocmentAdapter mAdapter;
    private ArrayList<CustomerEntity> mListData;
    private View mLoading;

    /*..........头部布局............*/
    private TextView tvMemberCount;
    private TextView tvTotalPrices;
    private TextView tvOrderCount;

    /* ....SearchView.... */
    private LinearLayout llSearch;
    private EditText etContent;
    private TextView tvSearchCancl;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Kept across pages, so every page of a search uses the same term; only the cancel button
     * clears it.
     */
    private String searshContent = "";
    private TextView tvCreateMerber;//创建会员
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(
                R.layout.activity_archives_list,
                container, false);
        // onCreateView can run again for the same fragment instance when its view is recreated, so
        // registration is checked first to avoid registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView(mView);
        initData();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void initView(View mView){

        //列表
        if(mListData==null){
            // Created only once, so the loaded rows survive a recreated view.
            mListData = new ArrayList<CustomerEntity>();
        }
        mMask = mView.findViewById(R.id.mask);
        mMask.setOnClickListener(this);

        mRightSelect = mView.findViewById(R.id.right_select);
        mRightSelect.setOnClickListener(this);

        mBack = mView.findViewById(R.id.back);
        mBack.setOnClickListener(this);

        //筛选栏
        mAge = (EditText) mView.findViewById(R.id.age);
        mName = (EditText) mView.findViewById(R.id.name);
        mPhone = (EditText) mView.findViewById(R.id.phone);

        mDatePicker = (CalendarView) mView.findViewById(R.id.date_picker);
        mDatePicker.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void OnItemClick(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mDatePickerValue = format.format(date);
                mIsReset = false;
            }
        });

        //刷新
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe);
        mReset = mView.findViewById(R.id.reset);
        mReset.setOnClickListener(this);
        mSure = mView.findViewById(R.id.sure);
        mSure.setOnClickListener(this);

        //创建会员
        tvCreateMerber = mView.findViewById(R.id.tvCreateMerber);
        tvCreateMerber.setOnClickListener(this);

        //头布局
        mIndexContainer = (LinearLayout) mView.findViewById(R.id.index_container);

        //列表
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.fragment_recycler_view);
        mLoading = mView.findViewById(R.id.loading);
        mAdapter = new HairDocmentAdapter(getActivity(), mListData, mIsHasMore,true);
        mGridLayoutManager = new GridLayoutManager(getActivity(),2);
        // Every position takes both spans, so the two-column grid lays out one item per row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        if (mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.getLayoutManager().setItemPrefetchEnabled(false);
        }

        mRecyclerView.setAdapter(mAdapter);
        // Each item gets a top gap of three times 3dp, that is 9dp converted to pixels; the other
        // sides stay zero.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int margin = UnitUtils.dip2px(parent.getContext(), 3.0F);
                parent.getChildAdapterPosition(view);
                outRect.top = margin * 3;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mVisibleLast = getLastVisibleItemPosition() ;

                // Loads only while scrolling down and only once the last visible position passes
                // itemCount - 2, which means the final item is on screen. For example, with 10
                // items the request fires once position 9 is visible.
                if (mIsHasMore && dy > 0 && mVisibleLast > mAdapter.getItemCount() - 2 && !mIsLoading) {
                    // The flag is set before the call so that further scroll events in the same
                    // gesture don't start a second request.
                    mIsLoading = true;
                    loadData();
                }
            }
        });

        swipeRefreshLayout.setColorSchemeColors(R.color.color_333333);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with the current filters and search term.
                initData();
            }
        });

        //头部布局
        tvMemberCount = mView.findViewById(R.id.tvMemberCount);
        tvTotalPrices = mView.findViewById(R.id.tvTotalPrices);
        tvOrderCount = mView.findViewById(R.id.tvOrderCount);

        llSearch = mView.findViewById(R.id.llSearch);
        etContent = mView.findViewById(R.id.etContent);
        tvSearchCancl = mView.findViewById(R.id.tvSearchCancl);
        tvSearchCancl.setOnClickListener(this);

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Returning true consumes it,
                // while other actions fall through to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    searshContent = etContent.getText().toString();
                    if(TextUtils.isEmpty(searshContent)){
                        // An empty term shows a prompt and keeps the bar open without reloading.
                        TUtils.showToast(getContext(),"请输入搜索内容");
                    }else{
                        InputMethodManager imm = (InputMethodManager) Application.get()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard using the window token of the focused view, then
                        // hides the search bar.
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        llSearch.setVisibility(View.GONE);
                        initData();//执行操作
                    }

                    return  true;
                }
                return false;
            }
        });
    }

    public int getLastVisibleItemPosition() {
        return mGridLayoutManager.findLastVisibleItemPosition();
    }

    /**
     * Shows the loading view only while the list is empty; as soon as any row exists it is hidden.
     */
    public void showPageLoading() {
        if (mListData.size() <= 0) {
            mLoading.setVisibility(View.VISIBLE);
        } else {
            mLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Every full reload goes through here: paging restarts at 1 and more pages are assumed until a
     * response shows otherwise. loadData then clears the list because mPn is 1.
     */
    private void initData() {
        mPn = 1;
        mIsHasMore = true;
        loadData();
    }
    /**
     * Keeps its last value across calls. loadData overwrites it only when a selection is stored,
     * so an empty preference does not clear it.
     */
    String nu_id = "";
    private void loadData() {
        // The stored selection is a JSON string parsed with Gson, and its cu_id is sent as nu_id.
        String info = Preference.getSelectUid();
        if (!TextUtils.isEmpty(info)) {
            Gson gson = new Gson();
            ClubMembersModel.InfoBean infoBean = gson.fromJson(info, ClubMembersModel.InfoBean.class);
            nu_id = infoBean.getCu_id();
        }
        if (mListData != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("t_id", UserEntity.get().uid);
            map.put("birthday",mAgeValue);
            map.put("name",mNameValue);
            map.put("tel",mPhoneValue);
            map.put("search",searshContent);
            // An empty times value means no date filter; a date is sent only if one was picked
            // since the last reset.
            map.put("times",mIsReset ? "" : mDatePickerValue);
            // page is 1-based and pagecount is fixed at 10, which matches the 10-row threshold
            // used below when deciding whether more pages exist.
            map.put("page", mPn);
            map.put("pagecount", 10);
            map.put("nu_id",nu_id);

            // Clearing before the request empties the list at once on every full reload, so rows
            // from an earlier filter are not mixed with the new results.
            if (mPn <= 1) {
                mListData.clear();
                mAdapter.notifyDataSetChanged();
            }
            HttpPool.getInstance()
                    .submitPost(getActivity(),
                            ApiConstant.getApiBase() + ApiConstant.API_CUSTOMER_LIST_NEW,
                            HttpPool.makePostParams(map),
                            new HttpCallback() {
                                @Override
                                public void onload(JSONObject obj) {
                                    // The spinner and the loading flag are reset before the result
                                    // is checked, so a non-succ result or a parse error still lets
                                    // the next load start.
                                    swipeRefreshLayout.setRefreshing(false);
                                    mIsLoading = false;
                                    try {
                                        if ("succ".equals(obj.optString("result"))) {
                                            JSONObject objInfo = obj.optJSONObject("info");
                                            //头部数据解析
                                            CustomerEntity customerEntity = CustomerEntity.parseJson(objInfo);
                                            if(customerEntity!=null){
                                                String penums = customerEntity.getAll_penums();
                                                if(!TextUtils.isEmpty(penums)){
                                                    tvMemberCount.setText(penums+"人");
                                                }
                                                String allPrice = customerEntity.getAll_price();
                                                if(!TextUtils.isEmpty(allPrice)){
                                                    tvTotalPrices.setText(allPrice+"元");
                                                }
                                                String allSingular = customerEntity.getAll_singular();
                                                if(!TextUtils.isEmpty(allSingular)){
                                                    tvOrderCount.setText(allSingular+"单");
                                                }
                                            }
                                            //列表数据解析
                                            JSONArray array = objInfo.optJSONArray("hf_list");
                                            if(array!=null){
                                                int num = array.length();
                                                for(int i=0; i<array.length(); i++){
                                                    CustomerEntity entity = CustomerEntity.parseJson(array.optJSONObject(i));
                                                    // Rows are appended, so page n lands after pages 1
                                                    // to n-1.
                                                    mListData.add(entity);
                                                }
                                                mAdapter.notifyDataSetChanged();

                                                if (mListData.size() > 0) {
                                                    mLoading.setVisibility(View.GONE);
                                                }
                                                // 空页，或首页不足 10 条时没有更多数据
                                                if (num <= 0 || num < 10 && mPn == 1) {
                                                    mIsHasMore = false;
                                                }
                                            }else{
                                                // A missing hf_list also ends paging.
                                                mIsHasMore = false;
                                            }

                                            // Passes the adapter the same more-pages state as
                                            // mIsHasMore after this page.
                                            mAdapter.setLoadMore(mIsHasMore);

                                            // The page counter advances only on a succ result.
                                            mPn++;
                                            mIsLoading = false;
                                        }
                                    } catch (Exception e) {
                                        mIsLoading = false;
                                        e.printStackTrace();
                                    }
                                }
                                // Leaves mPn unchanged, so the next scroll or refresh requests the
                                // same page again; the server's message is shown as a toast.
                                @Override
                                public void onFailed(String str) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    mIsLoading = false;
                                    WToast.showToastMessage(str);
                                }
                            });
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCreateMerber:
                // Opens the add-customer screen with request code 1.
                startActivityForResult(new Intent(getActivity(),AddCustomerActivity.class),1);
                break;
            case R.id.right_select: // 筛选
                // Opening the search bar keeps the previous term, which stays in effect until a
                // new search or cancel.
                llSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.mask:
                mMask.setVisibility(View.GONE);
                break;
            case R.id.icon_show_da:
                ArchivesListFragment.start(Application.get(), "");
                break;
            // Clears the three inputs and sets mIsReset so the date is no longer sent. sureSelect
            // then copies the now-empty inputs and reloads from page 1.
            case R.id.reset: // 重置
                mAge.setText("");
                mName.setText("");
                mPhone.setText("");
                Calendar.getInstance();
                mDatePicker.refreshDrawableState();
                mIsReset = true;
                sureSelect();
                break;
            case R.id.sure: // 确定
                sureSelect();
                break;
            case R.id.tvSearchCancl:
                // Cancel clears the term and reloads page 1 without a search; the other filter
                // values stay in effect.
                llSearch.setVisibility(View.GONE);
                etContent.setText("");
                searshContent = "";
                initData();
                break;
        }
    }

    /**
     * Copies the inputs into the stored filter values and reloads. A non-empty birthday shorter
     * than 4 characters, such as 123, shows a prompt and returns before name and phone are read,
     * while an empty value or 0512 passes.
     */
    private void sureSelect() {
        mAgeValue = mAge.getText().toString();

        if (!TextUtils.isEmpty(mAgeValue) && mAgeValue.length() < 4) {
            TUtils.showToast(getActivity(), "请输入4位生日数字");
            return;
        }

        mNameValue = mName.getText().toString();
        mPhoneValue = mPhone.getText().toString();
        // The mask is hidden only after validation has passed.
        mMask.setVisibility(View.GONE);
        initData();
    }

    private void showLoading(final boolean show) {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread. Message types 2 and 12 both trigger a reload from page 1, and all
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {

        switch (event.type) {

            case 2://刷新全部信息
            case 12://刷新全部信息
                   initData();
                break;
        }
    }
}
