/*
 * Drives a home dashboard screen that shows order totals for a year, month, ten-day period and
 * day, plus a paged list of customer rows, both filtered by the same set of fields. Filter state
 * lives in the current* fields. Label taps, picker callbacks and the member dialog change that
 * state, and then initTotalData and initData send it in two POST requests. On the first resume
 * while logged in, the code restores the saved member choice and fetches the member list, filter
 * labels, totals and list page 1, in that order, so that nu_id is set before any request is built.
 * Paging uses mPage, mIsHasMore and mIsLoading, which the scroll listener and the loadData
 * callbacks share. The chosen member is saved as JSON through Preference and read back on resume
 * or re-show.
 */
package com.garlefen.future.app.feature.home.index;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.garlefen.future.R;
import com.garlefen.future.app.adapter.ClubMembersTransferAdapter;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.Info.EquimentListActivity;
import com.garlefen.future.app.feature.home.index.entity.CategoryEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.app.view.autoLine.AutoLineLinearLayout;
import com.garlefen.future.bean.ClubMembersModel;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.event.eventbusbean.MemberStateBean;
import com.garlefen.future.fragment.FragmentState;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.http.ServerDao;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.utils.UnitUtils;
import com.garlefen.future.widget.WToast;
import com.garlefen.future.widget.http.HttpCallback;
import com.garlefen.future.widget.http.HttpPool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class IndexFragment extends Fragment implements View.OnClickListener, RequestCallback, FragmentState {

    protected Context mFrContext;
    private Context mContext;

    private View mLoading;
    private View mResetView;
    private View mScan;
    private AutoLineLinearLayout mCategoryView;
    private AutoLineLinearLayout mSexView;
    private AutoLineLinearLayout allProjectType;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout mIndexContainer;
    private RecyclerView mRecyclerView;
    private IndexListAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private AutoLineLinearLayout mOldView;
    private View mSureView;
    private TextView mYearView;
    private TextView mMonthView;
    private TextView mDayView;
    private TextView mXunView;
    private int currentYear;
    private int currentMonth;
    private int today;
    private View mYearBtn;
    private View mDayBtn;
    private View mXunBtn;
    private View mMonthBtn;
    private TextView mYsingularView;
    private TextView mYpriceView;
    private TextView mYcupriceView;
    private TextView mSingularView;
    private TextView mMpriceView;
    private TextView mMcupriceView;
    private TextView mTsingularView;
    private TextView mTpriceView;
    private TextView mTcupriceView;
    private TextView mDsingularView;
    private TextView mDpriceView;
    private TextView mDcupriceView;
    private int currentSex;
    /**
     * Next list page to request. It starts at 1, loadData increments it after each successful
     * reply, and initData and initTotalData set it back to 1.
     */
    private int mPage = 1;
    /**
     * Chosen day of the month. Zero means no day is chosen; in that case totals use today and the
     * list request sends 0.
     */
    private int currentDay;
    private int currentProject;
    /**
     * Ten-day period: 0 for none, 1 for days 1-10, 2 for days 11-20, 3 for day 21 to month end.
     * refreshSelectView recomputes it from the chosen day, and the period picker sets it directly.
     */
    private int currentXun;
    private int currentAge;
    /**
     * Set before a scroll-triggered loadData and cleared in every reply path, so a second page
     * request is not started while one is in flight.
     */
    private boolean mIsLoading = false;
    /**
     * Cleared by loadData when a reply shows there are no more rows. Both the scroll trigger and
     * loadData check it before requesting.
     */
    private boolean mIsHasMore = true;
    private int mVisibleLast = 0;

    private ServerDao mDao;
    private TextView all;

    //分类标签对象
    private ArrayList<CategoryEntity> mAlist;
    private ArrayList<CategoryEntity> projectListTypeList;
    private ArrayList<CategoryEntity> mClist;
    private ArrayList<CategoryEntity> mSlist;

    private TimePickerView pvYearTime;
    private TimePickerView pvMonthTime;
    private OptionsPickerView pvDayOptions;
    private OptionsPickerView pvOptions;
    /**
     * Row list shared by reference with IndexListAdapter. loadData clears it and appends to it in
     * place, and then notifies the adapter.
     */
    private ArrayList<CustomerEntity> mListData;
    private View mCategory;
    private int mPosition = -1;
    private LinearLayout newestIcon;
    private View mCatogryBox;
    private int currentProjectType;
    /**
     * Day labels shown by the day picker. getDay rebuilds it for the current month and period, so
     * that index 0 matches the first day of the current range.
     */
    private ArrayList mDayList = new ArrayList();
    /**
     * Makes onResume load data only once per fragment instance.
     */
    private boolean isFirst = true;
    private ClubMembersModel clubMembersModel;
    private Dialog dialog;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    private LuRecyclerView recycler;
    /**
     * Member list from the request-code-5 reply. The member selector opens only when this list is
     * non-empty.
     */
    private List<ClubMembersModel.InfoBean> info;
    private View mIconShowDa;
    /**
     * Id of the member whose data is shown. An empty string means the logged-in user's own data,
     * and the value is sent with both totals and list requests.
     */
    String nu_id = "";
    private LinearLayout llSelectMembers;
    /**
     * Member picked in the dialog, or restored from the saved preference. The dialog's confirm
     * button applies whatever is held here.
     */
    private ClubMembersModel.InfoBean infoBean;

    public IndexFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_index, container, false);
        mContext = mFrContext;
        // The DAO reports back to this fragment's onSuccess and onFail; the member-list request
        // uses request code 5 to tell its reply apart.
        mDao = new ServerDao(this);

        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only once, and only after login. getMembersSelets must come first so that nu_id is
        // already set when initTotalData and initData build their parameters.
        if (UserEntity.get().isLogin() && isFirst) {
            getMembersSelets();
            getClubMembersData();
            initTypeData();
            initTotalData();
            initData();
            isFirst = false;
        }

    }

    /**
     * 获取 选中会员 默认当前会员
     */
    private void getMembersSelets() {
        // Holds the JSON of a ClubMembersModel.InfoBean written when the member dialog is
        // confirmed; empty means no member was ever chosen.
        String userDataSelete = Preference.getSelectUid();
        if (TextUtils.isEmpty(userDataSelete)) {
            nu_id = "";
            setMembersName(UserEntity.get().name);
        } else {
            // Restores the saved member into infoBean, so that confirming the dialog without
            // tapping a row reapplies this member.
            infoBean = new Gson().fromJson(userDataSelete, ClubMembersModel.InfoBean.class);
            setMembersName(infoBean.getName());
            nu_id = infoBean.getCu_id();
        }
    }


    /*
     *  初始化界面
     */
    private void initView(View view) {
        // The guard avoids a double registration when the view is created again; unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // The list survives view recreation, so rows already loaded are handed to the new adapter
        // instead of being lost.
        if (mListData == null) {
            mListData = new ArrayList<CustomerEntity>();
        }


        mResetView = view.findViewById(R.id.reset);
        mResetView.setOnClickListener(this);
        mSureView = view.findViewById(R.id.sure);
        mSureView.setOnClickListener(this);
        mCategoryView = view.findViewById(R.id.catogry_list);
        mSexView = view.findViewById(R.id.sex_list);
        allProjectType = view.findViewById(R.id.allProjectType);
        mOldView = view.findViewById(R.id.old_list);
        mIconShowDa = view.findViewById(R.id.icon_show_da);
        mIconShowDa.setOnClickListener(this);
        mScan = view.findViewById(R.id.scan);
        mScan.setOnClickListener(this);
        llSelectMembers = view.findViewById(R.id.llSelectMembers);
        llSelectMembers.setOnClickListener(this);
        newestIcon = (LinearLayout) view.findViewById(R.id.newest_icon);
        newestIcon.setOnClickListener(this);
        mCatogryBox = view.findViewById(R.id.catogry_box);
        mCatogryBox.setOnClickListener(this);
        all = view.findViewById(R.id.all);
        // Shows the user's own name at first; getMembersSelets on resume replaces it with a saved
        // member's name if one exists.
        setMembersName(UserEntity.get().name);

        //筛选时间
        mYearBtn = view.findViewById(R.id.year_btn);
        mYearView = view.findViewById(R.id.year_view);
        mYearBtn.setOnClickListener(this);
        mMonthBtn = view.findViewById(R.id.month_btn);
        mMonthView = view.findViewById(R.id.month_view);
        mMonthBtn.setOnClickListener(this);
        mDayBtn = view.findViewById(R.id.day_btn);
        mDayView = view.findViewById(R.id.day_view);
        mDayBtn.setOnClickListener(this);
        mXunBtn = view.findViewById(R.id.xun_btn);
        mXunView = view.findViewById(R.id.xun_view);
        mXunBtn.setOnClickListener(this);


        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so one is added to keep currentMonth in the range 1-12
        // that the requests and labels use (January: 0 becomes 1). today is fixed when the view is
        // created.
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        today = calendar.get(Calendar.DAY_OF_MONTH);

        //数据
        mYsingularView = view.findViewById(R.id.y_singular);
        mYpriceView = view.findViewById(R.id.y_price);
        mYcupriceView = view.findViewById(R.id.y_cuprice);
        mSingularView = view.findViewById(R.id.m_singular);
        mMpriceView = view.findViewById(R.id.m_price);
        mMcupriceView = view.findViewById(R.id.m_cuprice);
        mTsingularView = view.findViewById(R.id.t_singular);
        mTpriceView = view.findViewById(R.id.t_price);
        mTcupriceView = view.findViewById(R.id.t_cuprice);
        mDsingularView = view.findViewById(R.id.d_singular);
        mDpriceView = view.findViewById(R.id.d_price);
        mDcupriceView = view.findViewById(R.id.d_cuprice);

        //首页
        swipeRefreshLayout = view.findViewById(R.id.swipe);
        mIndexContainer = view.findViewById(R.id.index_container);
        mRecyclerView = view.findViewById(R.id.fragment_recycler_view);
        mLoading = view.findViewById(R.id.loading);


        mAdapter = new IndexListAdapter(getActivity(), mListData, mIsHasMore, false);
        mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The grid has 2 spans and every item takes both, so the list lays out as one full-width
        // column.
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
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a top gap of 3 dp times 3, that is 9 dp converted to pixels for
                // the device.
                int space = UnitUtils.dip2px(parent.getContext(), 3);
                parent.getChildAdapterPosition(view);

                outRect.top = space * 3;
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

                // Asks for the next page when scrolling down, when more rows may exist and when no
                // scroll load is pending. With 12 items this fires once the last visible position
                // is 11 or more.
                mVisibleLast = getLastVisibleItemPosition();

                if (mIsHasMore && dy > 0) {

                    if (mVisibleLast > mAdapter.getItemCount() - 2 && !mIsLoading) {
                        // Set before the request and cleared in the onload and onFailed callbacks,
                        // so that further scroll events in between do not fire duplicate page
                        // requests.
                        mIsLoading = true;
                        loadData();
                    }
                }
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.color_333333);
        // Pull to refresh reloads the totals and list page 1 with the current filters; the spinner
        // stops in the list request's callbacks.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initTotalData();
                initData();
            }
        });


        // Order matters: refreshSelectView derives currentXun from the day, getDay builds the day
        // labels for that period, and then the pickers are built from the current year and month.
        refreshSelectView();
        getDay();
        initYearSelectView();
        initDayView();
        showXunView();

    }

    private void refreshSelectView() {
        // The labels and currentXun are rebuilt from the filter fields. On the 15th with no
        // choices, getSelectDay returns 15, the day label reads 15, and currentXun becomes 2.
        mYearView.setText(currentYear + "年");

        if (currentMonth == 0) {
            mMonthView.setText("请选择");
        } else {
            mMonthView.setText(currentMonth + "月数据");
        }

        int day = getSelectDay();
        if (day == 0) {
            mDayView.setText("请选择");
        } else {
            mDayView.setText(day + "日数据");

        }

        // When a period is set but no day is, getSelectDay returns 0 and this falls to the last
        // branch, so the period goes back to 0. This happens after the month picker clears
        // currentDay.
        if (day <= 10 && day > 0) {//上旬
            currentXun = 1;
            mXunView.setText("上旬数据");
        } else if (day > 10 && day <= 20) {//中旬
            currentXun = 2;
            mXunView.setText("中旬数据");
        } else if (day > 20) {//下旬
            currentXun = 3;
            mXunView.setText("下旬数据");
        } else {//全旬
            currentXun = 0;
            mXunView.setText("请选择");
        }
    }

    public int getLastVisibleItemPosition() {
        // Gives the adapter position of the last visible row, or -1 (RecyclerView.NO_POSITION)
        // when no row is laid out.
        return mGridLayoutManager.findLastVisibleItemPosition();
    }

    public void showPageLoading() {
        // The full-page loading view shows only while no rows are held, so it never covers a list
        // that has content.
        if (mListData.size() <= 0) {
            mLoading.setVisibility(View.VISIBLE);
        } else {
            mLoading.setVisibility(View.GONE);
        }

    }


    //刷新标签状态
    public void refreshCategoryView() {
        // Rebuilds the four label groups from the lists parsed in initTypeData. Each label's
        // callback writes one filter field, and the filters are sent only when the confirm button
        // is pressed.
        mCategoryView.removeAllViews();
        for (int i = 0; i < mClist.size(); i++) {
            View categoryLabelView = createCategoryLabelView(mClist.get(i), new CallBack() {
                @Override
                public void onClick(int x_id) {
                    currentProject = x_id;
                }
            });

            mCategoryView.addView(categoryLabelView);
        }


        mSexView.removeAllViews();
        for (int i = 0; i < mSlist.size(); i++) {
            View categoryLabelView = createCategoryLabelView(mSlist.get(i), new CallBack() {
                @Override
                public void onClick(int x_id) {
                    currentSex = x_id;
                }
            });
            mSexView.addView(categoryLabelView);
        }

        mOldView.removeAllViews();
        for (int i = 0; i < mAlist.size(); i++) {
            View categoryLabelView = createCategoryLabelView(mAlist.get(i), new CallBack() {
                @Override
                public void onClick(int x_id) {
                    currentAge = x_id;
                }
            });
            mOldView.addView(categoryLabelView);
        }

        allProjectType.removeAllViews();
        for (int i = 0; i < projectListTypeList.size(); i++) {
            View categoryLabelView = createCategoryLabelView(projectListTypeList.get(i), new CallBack() {
                @Override
                public void onClick(int id) {
                    currentProjectType = id;
                }
            });
            allProjectType.addView(categoryLabelView);
        }
    }

    public void resetCatogryView() {
        // Clears only the four label filters and restyles every label as inactive. Time filters
        // stay as they are, and nothing reloads until confirm is pressed.
        currentProject = 0;
        currentSex = 0;
        currentAge = 0;
        currentProjectType = 0;
        int count = mCategoryView.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child is expected to be the RelativeLayout inflated by createCategoryLabelView,
            // with its label TextView at index 0.
            RelativeLayout item = (RelativeLayout) mCategoryView.getChildAt(i);
            TextView label = (TextView) item.getChildAt(0);
            resetCatogryLabelView(label);
        }
        count = mSexView.getChildCount();
        for (int i = 0; i < count; i++) {
            RelativeLayout item = (RelativeLayout) mSexView.getChildAt(i);
            TextView label = (TextView) item.getChildAt(0);
            resetCatogryLabelView(label);
        }
        count = mOldView.getChildCount();
        for (int i = 0; i < count; i++) {
            RelativeLayout item = (RelativeLayout) mOldView.getChildAt(i);
            TextView label = (TextView) item.getChildAt(0);
            resetCatogryLabelView(label);
        }
        count = allProjectType.getChildCount();
        for (int i = 0; i < count; i++) {
            RelativeLayout item = (RelativeLayout) allProjectType.getChildAt(i);
            TextView label = (TextView) item.getChildAt(0);
            resetCatogryLabelView(label);
        }
    }

    public void resetCatogryLabelView(TextView labelView) {
        labelView.setBackgroundResource(R.drawable.circle_label_unactive);
        labelView.setTextColor(getResources().getColor(R.color.color_label_unactive));
    }

    /*
     *  创建标签item
     */
    public View createCategoryLabelView(final CategoryEntity entity, final CallBack callback) {
        // Inflated without a parent, so the layout params are set here; the view takes them once
        // it is added to an AutoLineLinearLayout.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.view_index_type_label, null);
        itemView.setLayoutParams(ll);

        TextView label = itemView.findViewById(R.id.label);
        label.setText(entity.getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single choice per group: every sibling in the same AutoLineLinearLayout is reset
                // first, then only this label gets the active background and color.
                AutoLineLinearLayout parent = (AutoLineLinearLayout) view.getParent();
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    RelativeLayout item = (RelativeLayout) parent.getChildAt(i);
                    TextView label = (TextView) item.getChildAt(0);
                    resetCatogryLabelView(label);
                }
                RelativeLayout item = (RelativeLayout) view;
                item.getChildAt(0).setBackgroundResource(R.drawable.circle_label_active);
                ((TextView) item.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_F3692A));

                // Passes the entity's x_id to the group's callback, which stores it in that
                // group's filter field.
                callback.onClick(entity.getX_id());
            }
        });
        return itemView;
    }

    /*
     *  获取分类列表
     */
    private void initTypeData() {
        if (mListData != null) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            // Only the user id is sent; the reply holds every filter group at once.
            params.put("u_id", UserEntity.get().uid);

            HttpPool.getInstance().submitPost(getActivity(), ApiConstant.getApiBase() + ApiConstant.API_INDEX_CLASS_LIST,
                    HttpPool.makePostParams(params),
                    new HttpCallback() {
                        @Override
                        public void onload(JSONObject data) {

                            try {
                                String result = data.optString("result");

                                // Any reply other than "succ" is ignored without a message. A
                                // parsing exception is printed, and the existing labels stay in
                                // place.
                                if ("succ".equals(result)) {
                                    JSONObject info = data.optJSONObject("info");
                                    JSONArray aList = info.optJSONArray("a_list");
                                    JSONArray cList = info.optJSONArray("c_list");
                                    JSONArray sList = info.optJSONArray("s_list");
                                    //lx_list
                                    JSONArray lxList = info.optJSONArray("lx_list");


                                    // a_list fills the age group (currentAge), c_list fills the
                                    // project group (currentProject), s_list fills the sex group
                                    // (currentSex), and lx_list fills the project-type group
                                    // (currentProjectType).
                                    mAlist = CategoryEntity.parseJson(aList);

                                    mClist = CategoryEntity.parseJson(cList);
                                    mSlist = CategoryEntity.parseJson(sList);
                                    projectListTypeList = CategoryEntity.parseJson(lxList);

                                    refreshCategoryView();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailed(String msg) {
                            WToast.showToastMessage(msg);
                        }
                    });
        }
    }

    /**
     * 获取总数据
     */
    private void initTotalData() {
        if (mListData != null) {
            // Also resets the shared paging fields. Every caller shown follows this with initData
            // or loadData, so the list restarts together with the totals.
            mIsHasMore = true;
            mPage = 1;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("u_id", UserEntity.get().uid);
            params.put("project", currentProject);
            params.put("sex", currentSex);
            params.put("age", currentAge);
            params.put("timesy", currentYear);
            params.put("timesm", currentMonth);
            params.put("timest", currentXun);
            // Totals fall back to today when no day is chosen, unlike the list request, which
            // sends currentDay as it is. On the 17th with currentDay 0, this sends 17 and the list
            // sends 0.
            params.put("timesd", currentDay == 0 ? today : currentDay);
            params.put("nu_id", nu_id);

            HttpPool.getInstance().submitPost(getActivity(), ApiConstant.getApiBase() + ApiConstant.API_INDEX_COUNT,
                    HttpPool.makePostParams(params),
                    new HttpCallback() {

                        @Override
                        public void onload(JSONObject data) {
                            try {
                                String result = data.optString("result");
                                if ("succ".equals(result)) {
                                    JSONObject info = data.optJSONObject("info");

                                    String ySingular = info.optString("y_singular");
                                    String yPrice = info.optString("y_price");
                                    String yCuprice = info.optString("y_cuprice");

                                    String mSingular = info.optString("m_singular");
                                    String mPrice = info.optString("m_price");
                                    String mCuprice = info.optString("m_cuprice");

                                    String tSingular = info.optString("t_singular");
                                    String tPrice = info.optString("t_price");
                                    String tCuprice = info.optString("t_cuprice");

                                    String dSingular = info.optString("d_singular");
                                    String dPrice = info.optString("d_price");
                                    String dCuprice = info.optString("d_cuprice");

                                    String isbind = info.optString("isbind");
                                    String is_vip_state = info.optString("is_vip");
                                    String is_vip_times = info.optString("is_vip_times");

                                    // Hands the membership state from the totals reply to other
                                    // subscribers before the view fields are filled.
                                    membersTimes(is_vip_state, is_vip_times);

                                    // An isbind of "0" shows the scan entry, and any other value
                                    // shows the icon button in its place; exactly one of the two
                                    // is visible.
                                    if ("0".equals(isbind)) {
                                        mScan.setVisibility(View.VISIBLE);
                                        mIconShowDa.setVisibility(View.GONE);
                                    } else {
                                        mScan.setVisibility(View.GONE);
                                        mIconShowDa.setVisibility(View.VISIBLE);
                                    }

                                    // Year and month figures are always overwritten. The t_ and d_
                                    // figures change only when the reply has a non-empty value, so
                                    // an empty field leaves the previous text on screen.
                                    mYsingularView.setText(ySingular + "单");
                                    mYpriceView.setText(yPrice + "元");
                                    mYcupriceView.setText(yCuprice + "元/单");

                                    mSingularView.setText(mSingular + "单");
                                    mMpriceView.setText(mPrice + "元");
                                    mMcupriceView.setText(mCuprice + "元/单");
                                    if (!TextUtils.isEmpty(tSingular)) {
                                        mTsingularView.setText(tSingular + "单");
                                    }
                                    if (!TextUtils.isEmpty(tPrice)) {
                                        mTpriceView.setText(tPrice + "元");
                                    }
                                    if (!TextUtils.isEmpty(tCuprice)) {
                                        mTcupriceView.setText(tCuprice + "元/单");
                                    }
                                    if (!TextUtils.isEmpty(dSingular)) {
                                        mDsingularView.setText(dSingular + "单");
                                    }
                                    if (!TextUtils.isEmpty(dPrice)) {
                                        mDpriceView.setText(dPrice + "元");

                                    }
                                    if (!TextUtils.isEmpty(dCuprice)) {
                                        mDcupriceView.setText(dCuprice + "元/单");

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            WToast.showToastMessage(msg);
                        }
                    });
        }
    }

    private void membersTimes(final String is_vip_state, final String is_vip_times) {
        // Nothing is posted if either value is missing, or if is_vip is "1". With is_vip "0" and
        // is_vip_times "5", a type-3 MessageEvent carrying both values is posted.
        if (TextUtils.isEmpty(is_vip_state) || TextUtils.isEmpty(is_vip_times)) {
            return;
        }
        if (is_vip_state.equals("1")) {
            return;
        }
        MemberStateBean stateBean = new MemberStateBean();
        stateBean.setIs_vip(is_vip_state);
        stateBean.setIs_vip_times(is_vip_times);
        EventBus.getDefault().post(new MessageEvent(3, stateBean));
    }


    private void initData() {
        // Restarts paging; the first successful reply clears the old rows before adding new ones,
        // so they stay visible until then.
        mPage = 1;
        mIsHasMore = true;
        loadData();
    }


    // 选中的日期，未按旬筛选且未选日期时取今天
    private int getSelectDay() {
        // With a period chosen, this returns currentDay as it is, which can be 0. Example: period
        // 2 with no day gives 0, while no period and no day on the 9th gives 9.
        int day;
        if (currentXun == 1) {
            day = currentDay;
        } else if (currentXun == 2) {
            day = currentDay;
        } else if (currentXun == 3) {
            day = currentDay;
        } else {
            if (currentDay > 0) {
                day = currentDay;
            } else {
                day = today;
            }
        }
        return day;
    }

    private void loadData() {

        if (mListData != null && mIsHasMore) {
            String day = getSelectDay() + "";
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("u_id", UserEntity.get().uid);
            params.put("nu_id", nu_id);
            params.put("project", currentProject);
            params.put("sex", currentSex);
            params.put("age", currentAge);
            params.put("timesy", currentYear);
            params.put("timesm", currentMonth);
            params.put("timest", currentXun);
            params.put("timesd", currentDay);
            params.put("lx", currentProjectType);
            params.put("page", mPage);
            // Pages are 10 rows long, matching the 10 used in the has-more check below.
            params.put("pagecount", "10");

            HttpPool.getInstance().submitPost(getActivity(), ApiConstant.getApiBase() + ApiConstant.API_INDEX_LIST,
                    HttpPool.makePostParams(params),
                    new HttpCallback() {
                        @Override
                        public void onload(JSONObject data) {
                            // The refresh spinner and the loading flag are reset before parsing,
                            // so a failed parse cannot leave either stuck.
                            swipeRefreshLayout.setRefreshing(false);
                            mIsLoading = false;
                            try {

                                String result = data.optString("result");

                                if ("succ".equals(result)) {
                                    JSONArray info = data.optJSONArray("info");
                                    // Page 1 replaces the rows, and later pages append. The test
                                    // reads mPage when the reply arrives, not when the request was
                                    // sent.
                                    if (mPage <= 1) {
                                        mListData.clear();
                                    }

                                    if (info != null) {
                                        for (int i = 0; i < info.length(); i++) {
                                            CustomerEntity entity = CustomerEntity.parseJson(info.optJSONObject(i));
                                            // Each row's index is its position in mListData at the
                                            // time it is appended.
                                            entity.setIndex(mListData.size());
                                            mListData.add(entity);
                                        }

                                        mAdapter.notifyDataSetChanged();
                                        if (mListData.size() > 0) {
                                            mLoading.setVisibility(View.GONE);
                                        }
                                        // Stops paging when a page is empty, or when page 1 has
                                        // fewer than 10 rows. A short later page does not stop it:
                                        // a page 2 of 7 rows still allows a request for page 3.
                                        if (info.length() <= 0 || (info.length() < 10 && mPage == 1)) {
                                            mIsHasMore = false;
                                        }

                                    } else {
                                        mIsHasMore = false;
                                    }

                                    // Tells the adapter whether to show its load-more state, then
                                    // moves mPage to the next page only after a successful reply.
                                    mAdapter.setLoadMore(mIsHasMore);
                                    mPage++;
                                    mIsLoading = false;
                                }
                            } catch (Exception e) {
                                mIsLoading = false;
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            swipeRefreshLayout.setRefreshing(false);
                            mIsLoading = false;
                            WToast.showToastMessage(msg);
                        }
                    });
        }
    }

    /**
     * 时间筛选器
     */
    private void initYearSelectView() {
        Calendar calendar = Calendar.getInstance();
        // Starts both pickers at day 1 of the current year and month. The date is fixed when the
        // pickers are built.
        calendar.set(currentYear, currentMonth - 1, 1);
        // 年月日时分秒
        pvYearTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Only the year changes; the month, day and period stay, and the labels, totals
                // and list are then refreshed.
                currentYear = calendar.get(Calendar.YEAR);
                refreshSelectView();
                initTotalData();
                initData();
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();

        pvMonthTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                currentMonth = calendar.get(Calendar.MONTH) + 1;
                // A new month clears the day, so refreshSelectView recomputes the period from
                // getSelectDay and then both requests reload.
                currentDay = 0;
                refreshSelectView();
                initTotalData();
                initData();
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setType(new boolean[]{false, true, false, false, false, false})
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
    }


    private void initDayView() {
        pvDayOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // option1 indexes the range getDay built for the current period, so the offset
                // gives the actual day. In period 2, option1 2 gives day 13.
                if (currentXun == 1) {//上旬
                    currentDay = option1 + 1;
                } else if (currentXun == 2) {//中旬
                    currentDay = option1 + 1 + 10;
                } else if (currentXun == 3) {//下旬
                    currentDay = option1 + 1 + 20;
                } else {//全月
                    currentDay = option1 + 1;
                }
                mDayView.setText(mDayList.get(option1) + "");
                // Recomputes the period from the new day. In the full-month list, option1 24 gives
                // day 25, so the period becomes 3.
                refreshSelectView();
                initTotalData();
                initData();
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
    }

    private void getDay() {
        Calendar calendar = Calendar.getInstance();
        // Only the year and month are changed on a calendar that keeps today's day;
        // getActualMaximum then gives that calendar's month length for the whole-month and
        // last-period ranges.
        calendar.set(Calendar.YEAR, currentYear);
        calendar.set(Calendar.MONTH, currentMonth - 1);
        int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (day > 31) {
            day = 31;
        }
        mDayList.clear();
        // The labels start at the period's first day: period 2 gives 11-20, and period 3 with a
        // maximum of 30 gives 21-30. initDayView relies on these starts.
        if (currentXun == 0) {
            for (int i = 1; i <= day; i++) {
                mDayList.add(i + "日数据");
            }
        } else if (currentXun == 1) {//上旬
            for (int i = 1; i <= 10; i++) {
                mDayList.add(i + "日数据");
            }
        } else if (currentXun == 2) {//中旬
            for (int i = 11; i <= 20; i++) {
                mDayList.add(i + "日数据");
            }
        } else {//下旬
            for (int i = 21; i <= day; i++) {
                mDayList.add(i + "日数据");
            }
        }
    }

    private void showXunView() {
        final ArrayList xunList = new ArrayList();
        xunList.add("上旬数据");
        xunList.add("中旬数据");
        xunList.add("下旬数据");

        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // option1 0-2 maps to periods 1-3. The day is cleared, and refreshSelectView is
                // not called, because with currentDay 0 it would reset the period to 0.
                currentXun = option1 + 1;
                currentDay = 0;
                mXunView.setText(xunList.get(option1) + "");
                mDayView.setText("请选择");
                // Totals are then sent with the chosen period and today as the day, and the list
                // with the period and day 0.
                initTotalData();
                initData();
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
        pvOptions.setPicker(xunList);//一级选择器
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset only clears the label filters; confirm is needed to send them.
            case R.id.reset://重置
                resetCatogryView();
                break;
            case R.id.sure://确定
                // Confirm hides the filter panel and reloads the totals and list page 1 with the
                // current label and time filters.
                mCatogryBox.setVisibility(View.GONE);
                initTotalData();
                initData();
                break;
            case R.id.scan://扫描
                EquimentListActivity.start(getActivity());
                break;
            case R.id.newest_icon://筛选框
                // Toggles the filter panel. A tap on the panel's own box, handled in the next
                // case, also hides it.
                if (mCatogryBox.getVisibility() == View.VISIBLE) {
                    mCatogryBox.setVisibility(View.GONE);
                } else {
                    mCatogryBox.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.catogry_box:
                mCatogryBox.setVisibility(View.GONE);
                break;
            case R.id.llSelectMembers:
                // The member list comes from the request-code-5 reply; until it arrives, or if it
                // is empty, a toast is shown instead of the dialog.
                if (info == null || info.size() == 0) {
                    TUtils.showToast(getActivity(), "暂无其它成员信息");
                } else {
                    showClubMembers();
                }
                break;
            case R.id.year_btn:
                pvYearTime.show();
                break;
            case R.id.month_btn:
                pvMonthTime.show();
                break;
            case R.id.day_btn:
                // Rebuilds the day labels before each show, so the picker matches the month and
                // period chosen since the last time.
                getDay();
                pvDayOptions.setPicker(mDayList);
                pvDayOptions.show();
                break;
            case R.id.xun_btn:
                pvOptions.show();
                break;
        }
    }

    private void showClubMembers() {
        //加载布局资源
        View view = getLayoutInflater().inflate(R.layout.club_members_dialog, null);
        //创建出dialog
        dialog = new Dialog(getContext(), R.style.MyDialogHotel);
        //设置contentview
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //获取dialog的window
        Window window = dialog.getWindow();
        //给window设置窗口动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams attributes = window.getAttributes();
        //窗口位置的X,Y偏移量
        attributes.x = 0;
        // A new dialog is built on each open and stored in the dialog field used by its buttons.
        // The window fills the screen width and wraps its height, and its y offset is set to the
        // display height.
        attributes.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        //窗口的宽高
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //最后设置回window
        dialog.onWindowAttributesChanged(attributes);
        //设置点击外部可消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The content is wired after show, using the view passed to setContentView.
        initDialogView(view);
    }

    private void initDialogView(View view) {
        RelativeLayout ll_root = view.findViewById(R.id.ll_root);
        recycler = view.findViewById(R.id.recycler);
        TextView tvDetermine = view.findViewById(R.id.tvComplete);
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm always closes the dialog, and returns early if no member was ever picked
                // or restored.
                dialog.dismiss();
                if (infoBean == null) {
                    return;
                }
                setMembersName(infoBean.getName());
                // Switches the data owner, saves the choice as JSON for later resumes, reloads the
                // totals and the list, and posts a type-2 MessageEvent with no payload.
                nu_id = infoBean.getCu_id();
                Preference.setSelectUid(new Gson().toJson(infoBean));
                initTotalData();
                loadData();
                EventBus.getDefault().post(new MessageEvent(2, null));
            }
        });
        TextView tvCancle = view.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        initRecyclerView();


    }

    private void initRecyclerView() {
        // The member list is shown in a LuRecyclerView, with the transfer adapter wrapped in
        // LuRecyclerViewAdapter, which delivers the item clicks.
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置固定大小
        recycler.setHasFixedSize(true);

        //adapter
        final ClubMembersTransferAdapter clubMembersTransferAdapter = new ClubMembersTransferAdapter(getActivity());
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(clubMembersTransferAdapter);
        recycler.setAdapter(luRecyclerViewAdapter);
        //recycler 请求到数据后,需要刷新
        clubMembersTransferAdapter.addAll(info);
        clubMembersTransferAdapter.notifyDataSetChanged();
        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single choice: the tapped row's select flag becomes 1 and every other row's
                // becomes 0. The loop's local infoBean shadows the field, so only the assignment
                // after the loop updates the chosen member.
                for (int i = 0; i < clubMembersTransferAdapter.getDataList().size(); i++) {
                    ClubMembersModel.InfoBean infoBean = clubMembersTransferAdapter.getDataList().get(i);
                    if (i == position) {
                        infoBean.setSelect(1);
                    } else {
                        infoBean.setSelect(0);
                    }
                }
                infoBean = clubMembersTransferAdapter.getDataList().get(position);
                clubMembersTransferAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible. It refreshes the member list and the saved
        // member choice, but not the totals or the list.
        if (hidden) {
            return;
        }
        //显示当前会员
        setMembersName(UserEntity.get().name);
        getClubMembersData();
        getMembersSelets();
    }

    /**
     * 获取会员列表
     */
    private void getClubMembersData() {
        String uid = UserEntity.get().uid;
        // With no logged-in uid, no request is made, and info keeps its earlier value.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // Request code 5 is the one onSuccess checks to parse the member list.
        mDao.homeClubMembersList(5, uid, this);
    }

    private void setMembersName(String name) {
        // Falls back to a fixed label when the name is empty.
        if (TextUtils.isEmpty(name)) {
            all.setText("数据档案");
        } else {
            all.setText(name);
        }
    }

    @Override
    public void onSuccess(int requestCode, String response) {
        // Only request code 5 is handled. A null model leaves the previous member list in place;
        // otherwise info is replaced.
        if (requestCode == 5) {
            //会员列表
            clubMembersModel = new Gson().fromJson(response, ClubMembersModel.class);
            if (clubMembersModel == null) {
                return;
            }
            info = clubMembersModel.getInfo();

        }
    }

    /**
     * Failures are ignored, so info keeps its earlier list, which can be null.
     */
    @Override
    public void onFail(int requestCode, PublicResult result) {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; it runs on destroy, not when the view is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        switch (event.type) {
            // A type-12 event reloads list page 1 on the main thread; the totals are not
            // refreshed.
            case 12:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentPause() {
    }

    /**
     * Gives a filter label's x_id back to the caller, which stores it in the matching filter
     * field.
     */
    public interface CallBack {
        void onClick(int x_id);
    }

}
