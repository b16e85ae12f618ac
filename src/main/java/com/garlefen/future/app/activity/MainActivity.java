/*
 * Hosts the app's main screen: a bottom TabLayout with four tabs, each backed by a fragment that
 * is created on first selection and afterwards only hidden or shown in one shared container. Every
 * setContentView overload runs initContentView, which looks up views, fills the ordered tag list
 * and then builds the tabs, so the list must be filled before setUpTab reads positions from it. A
 * tab selection goes from the TabLayout listener through tabSelect to focusView, unfocusView and
 * showFragment, with lastTag, mPageTag and mPageIndex recording the current page. A share panel is
 * filled from a server response requested on each start, and a membership prompt is driven by
 * EventBus messages.
 */
package com.garlefen.future.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garlefen.future.R;
import com.garlefen.future.app.base.common.CommonConfigManager;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.external.auth.AuthManager;
import com.garlefen.future.app.feature.home.hair.MyHairSetFragment;
import com.garlefen.future.app.feature.home.hairDoc.ArchivesListFragment;
import com.garlefen.future.app.feature.home.index.IndexFragment;
import com.garlefen.future.app.feature.home.my.MyFragment;
import com.garlefen.future.app.view.TabItemView;
import com.garlefen.future.app.view.topanimbar.TabMainItemView;
import com.garlefen.future.bean.ShareContentBean;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.event.eventbusbean.MemberStateBean;
import com.garlefen.future.fragment.FragmentState;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.http.ServerDao;
import com.garlefen.future.utils.PermissionUtils;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.utils.WxShareUtils;
import com.garlefen.future.utils.pop.PopAvatarHelper;
import com.garlefen.future.widget.InterceptTouchFrameLayout;
import com.garlefen.future.widget.dialog.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements RequestCallback, View.OnClickListener {
    // 需要显示的 fragment Tag
    public static final String INDEX_FRAGMENT_TAG = "index";
    public static final String MY_FRAGMENT_TAG = "my";
    public static final String DATA_FRAGMENT_TAG = "data";
    public static final String CLASS_FRAGMENT_TAG = "class";

    /**
     * Each fragment field stays null until showFragment first adds that page, which is how
     * showFragment chooses between add and show.
     */
    private Fragment mFragmentIndex = null;
    private Fragment mFragmentClassify = null;
    private Fragment mFragmentHairSet = null;
    private Fragment mFragmentHairDoc = null;
    private Fragment mFragmentMy = null;

    private Context mContext;
    /**
     * Set by showFragment before its transaction; onPause and getCurrentTabIndex read it to find
     * the page on screen.
     */
    private String lastTag = INDEX_FRAGMENT_TAG;
    /**
     * The order of tags here fixes the tab positions, so indexOf on this list turns a tag into a
     * tab index and back.
     */
    private ArrayList<String> mPageTagList = new ArrayList<>();

    TabLayout mTableLayout;
    FrameLayout indexTopBar;


    TabMainItemView mTabHairDoc;
    TabMainItemView mTabClassify;
    TabMainItemView mTabIndex;
    TabMainItemView mTabCourse;
    TabMainItemView mTabMy;
    /**
     * Position of mPageTag in mPageTagList; it is -1 if the tag is not in the list.
     */
    private int mPageIndex;
    private String mPageTag;

    /**
     * Looked up with the same view id as indexTopBar, so both fields refer to one top bar view.
     */
    FrameLayout mIndexTopBar; // top bar
    FrameLayout mTopStatusBar;
    /**
     * Stays null until getFragment runs, then caches the manager that the
     * getSupportFragmentManager override returns.
     */
    private FragmentManager mFragmentManager;

    /**
     * 启动主页
     */
    public static void start(Context context) {
        // No extras are passed, so the new activity falls back to the index tab in setUpTab.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the content view is set, so the push alias is bound even though no views
        // exist yet.
        initJPush();
        // Created before setContentView so that onStart, which runs after onCreate, finds a
        // non-null dao to fetch share content.
        serverDao = new ServerDao(this);
        setContentView(R.layout.activity_main);
        // The flag is cleared before the request, so the home permissions are asked for only on
        // the first launch that reaches this screen.
        if (Preference.getIsFirstShowHome()) {
            Preference.setIsFirstShowHome();
            PermissionUtils.requestPermission(this, PermissionUtils.HOME_PERMISSIONS, 101);
        }

        //注册event,接收广播数据
        EventBus.getDefault().register(this);
    }

    /**
     * 绑定极光身份
     */
    void initJPush() {
        // Binds the current user's uid as the push alias.
        JPushInterface.setAlias(this, 2017, UserEntity.get().uid);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs the view lookup and tab setup after each layout is set, since findViewById only
        // works once the content view exists.
        initContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initContentView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //获取用户分享内容
        if (serverDao != null)
            serverDao.getShareContent(1, "", UserEntity.get().uid, "2", this);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Falls back to the framework manager until getFragment has stored one in
        // mFragmentManager.
        if (mFragmentManager == null) {
            return super.getSupportFragmentManager();
        } else {
            return mFragmentManager;
        }
    }

    //根据tag获取对应的fragment
    private Fragment getFragment(String tag) {
        Fragment fragment = null;
        // Also caches the manager, so later calls to getSupportFragmentManager return this
        // instance.
        mFragmentManager = getSupportFragmentManager();
        fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return fragment;
        } else {
            return null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only fragments that implement FragmentState are told that the screen is pausing; the
        // current page is looked up by lastTag.
        if (getFragment(lastTag) instanceof FragmentState) {
            ((FragmentState) getFragment(lastTag)).onFragmentPause();
        }
    }

    public void hideTopBarChild(View view) {
        if (view == null) {
            return;
        }
        // A view that is not a child of the bar gives -1 and is left alone.
        int childIndex = indexTopBar.indexOfChild(view);
        if (childIndex != -1) {
            indexTopBar.getChildAt(childIndex).setVisibility(View.GONE);
        }
    }

    private int getCurrentTabIndex() {
        // If lastTag is not one of the known tags, the index tab's position is used instead; with
        // the list in its usual order that is 0.
        int index = mPageTagList.indexOf(lastTag);
        if (index == -1) {
            return mPageTagList.indexOf(INDEX_FRAGMENT_TAG);
        } else {
            return index;
        }
    }

    public boolean isInIndexTab() {
        if (mPageTagList != null) {
            // True when the current page resolves to the index tab's position, including when
            // lastTag is unknown and falls back to it.
            return (mPageTagList.indexOf(INDEX_FRAGMENT_TAG) == getCurrentTabIndex());
        } else {
            return false;
        }
    }


    private InterceptTouchFrameLayout llMain;

    private TextView tvShareTitle;
    private TextView tvShareContent;
    private TextView tvShare;
    private ImageView ivShare;
    private RelativeLayout rlShare;
    private TextView tvCancle;

    private TextView txt_msg;
    /**
     * 分享的内容
     */
    //用户名
    private String shareUserName;
    //链接
    private String sharUrl;
    //分享标题
    private String shareTitle;
    //分享图片
    private String shareImage;

    //分享内容的弹框
    private PopAvatarHelper popShare;
    private RelativeLayout rlDialog;

    //用于网络访问
    private ServerDao serverDao;

    /**
     * mContext must be set first because setUpTab builds its tab views with it.
     */
    public void initContentView() {
        mContext = this;
        initView();
        initData();
        setUpTab();
    }

    private void initView() {
        //控制整个页面
        llMain = (InterceptTouchFrameLayout) findViewById(R.id.llMain);

        mIndexTopBar = (FrameLayout) findViewById(R.id.top_bar);
        mTableLayout = (TabLayout) findViewById(R.id.tab_layout);
        indexTopBar = (FrameLayout) findViewById(R.id.top_bar);


        rlDialog = (RelativeLayout) findViewById(R.id.rlDialog);
        rlShare = (RelativeLayout) findViewById(R.id.rlShare);
        rlShare.setOnClickListener(this);
        tvShareTitle = (TextView) findViewById(R.id.tvShareTitle);
        tvShareContent = (TextView) findViewById(R.id.tvShareContent);
        tvShare = (TextView) findViewById(R.id.tvShare);
        tvShare.setOnClickListener(this);
        tvCancle = (TextView) findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(this);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        ivShare.setOnClickListener(this);
        // Returning true consumes every touch on the membership prompt, so taps on it don't reach
        // the views beneath.
        rlDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        txt_msg = (TextView) findViewById(R.id.txt_msg);
    }


    @Override
    public void onSuccess(int requestType, String content) {
        switch (requestType) {
            //获取分享内容的点击事件
            case 1:
                // Gson maps the response body onto ShareContentBean; the fields below are updated
                // only when both the bean and its info part are present.
                ShareContentBean shareContentBean = new Gson().fromJson(content, ShareContentBean.class);
                if (shareContentBean != null) {
                    ShareContentBean.InfoBean infoBean = shareContentBean.getInfo();
                    if (infoBean != null) {
                        //用户名
                        shareUserName = infoBean.getUsername();
                        //分享图片
                        shareImage = infoBean.getShare_image();
                        //分享标题
                        shareTitle = infoBean.getShare_title();
                        sharUrl = infoBean.getShare_url();
                        //小图标信息
                        String image = infoBean.getImage();
                        // Glide loads the small icon asynchronously into ivShare, the view that
                        // opens the share panel when tapped.
                        Glide.with(this)
                                .load(image)
                                .into(ivShare);

                        tvShareTitle.setText(infoBean.getTitle());
                        tvShareContent.setText(infoBean.getContent());
                    }
                }


                break;


        }
    }

    @Override
    public void onFail(int requestType, PublicResult publicResult) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivShare:
                // Tapping the icon opens the panel; tapping the panel background, cancel or share
                // closes it again.
                rlShare.setVisibility(View.VISIBLE);
                break;
            case R.id.rlShare:
                rlShare.setVisibility(View.GONE);
                break;

            case R.id.tvCancle:
                rlShare.setVisibility(View.GONE);
                break;

            case R.id.tvShare:
                rlShare.setVisibility(View.GONE);
                // All four values from the share response must be non-empty before the web page is
                // shared; otherwise a toast says sharing is not supported.
                if (!TextUtils.isEmpty(shareUserName) && !TextUtils.isEmpty(sharUrl) && !TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareImage)) {
                    WxShareUtils.shareWeb(this, shareUserName, sharUrl, shareTitle, shareImage, 1);
                } else {
                    TUtils.showToast(this, "不支持分享");
                }
                break;
        }
    }

    /**
     * 初始化参数
     */
    private void initData() {
        // 添加对应的 Tag 到 List 里 用于判断是否选中 fragment
        mPageTagList.add(INDEX_FRAGMENT_TAG);
        mPageTagList.add(DATA_FRAGMENT_TAG);
        mPageTagList.add(CLASS_FRAGMENT_TAG);
        mPageTagList.add(MY_FRAGMENT_TAG);

        // 更新 通用配置信息
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonConfigManager.getInstance(mContext).updateCommonConfig(false);
                CommonConfigManager.getInstance(getApplicationContext()).fetchCommonConfig();
            }
        }, 3456);
    }

    /**
     * tag 对应的切换
     *
     * @param tag
     */
    private void showFragment(String tag) {

        // lastTag is set before the transaction, so it changes even when the tag matches no case
        // below.
        lastTag = tag;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every existing page first leaves only the chosen one visible once the transaction
        // commits.
        hideFragments(transaction);
        switch (tag) {

            case INDEX_FRAGMENT_TAG:
                if (mFragmentIndex == null) {
                    mFragmentIndex = new IndexFragment();
                    // The tag given to add lets getFragment find this page again through
                    // findFragmentByTag.
                    transaction.add(R.id.fragment_container, mFragmentIndex, INDEX_FRAGMENT_TAG);
                } else {
                    transaction.show(mFragmentIndex);
                }
                // The top bar shows only on the index page; the other pages hide it and the
                // membership prompt.
                indexTopBar.setVisibility(View.VISIBLE);
                // 1 may show the membership prompt, depending on is_vip; 0 always hides it.
                setDialog(1);
                break;
            case DATA_FRAGMENT_TAG:
                if (mFragmentHairDoc == null) {
                    mFragmentHairDoc = new ArchivesListFragment();
                    transaction.add(R.id.fragment_container, mFragmentHairDoc, DATA_FRAGMENT_TAG);
                } else {
                    transaction.show(mFragmentHairDoc);
                }
                indexTopBar.setVisibility(View.GONE);
                setDialog(0);
                break;
            case CLASS_FRAGMENT_TAG:
                if (mFragmentHairSet == null) {
                    mFragmentHairSet = new MyHairSetFragment();
                    transaction.add(R.id.fragment_container, mFragmentHairSet, CLASS_FRAGMENT_TAG);
                } else {
                    transaction.show(mFragmentHairSet);
                }
                indexTopBar.setVisibility(View.GONE);
                setDialog(0);
                break;
            case MY_FRAGMENT_TAG:
                if (mFragmentMy == null) {
                    mFragmentMy = new MyFragment();
                    transaction.add(R.id.fragment_container, mFragmentMy, MY_FRAGMENT_TAG);
                } else {
                    transaction.show(mFragmentMy);
                }
                indexTopBar.setVisibility(View.GONE);
                setDialog(0);
                break;
            default:
                break;
        }
        // An unknown tag still commits, which leaves every page hidden.
        transaction.commit();
    }


    /**
     * 隐藏所有 Fragments
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mFragmentIndex != null) {
            transaction.hide(mFragmentIndex);
        }
        if (mFragmentHairDoc != null) {
            transaction.hide(mFragmentHairDoc);
        }
        if (mFragmentClassify != null) {
            transaction.hide(mFragmentClassify);
        }
        if (mFragmentHairSet != null) {
            transaction.hide(mFragmentHairSet);
        }

        if (mFragmentMy != null) {
            transaction.hide(mFragmentMy);
        }
    }

    //展示首页的topbar
    public void showIndexTopBarChild(View view) {
        internalShowTopBarChild(mIndexTopBar, view);
    }

    /**
     * 展示 topBar 的子内容
     *
     * @param topBar
     * @param view
     */
    public void internalShowTopBarChild(FrameLayout topBar, View view) {
        // The view must be a RelativeLayout or the cast throws; a null view passes the cast and
        // returns on the next check.
        RelativeLayout currentView = (RelativeLayout) view;
        if (view == null) {
            return;
        }
        topBar.setVisibility(View.VISIBLE);
        // Hides every other child so the given view is the only visible one in the bar.
        for (int index = 0; index < topBar.getChildCount(); index++) {
            View childView = topBar.getChildAt(index);
            if (childView != view) {
                if (childView.getVisibility() != View.GONE) {
                    childView.setVisibility(View.GONE);
                }
            }
        }
        int childIndex = topBar.indexOfChild(view);
        if (childIndex != -1) {
            topBar.getChildAt(childIndex).setVisibility(View.VISIBLE);
        } else {
            // A view that is not yet in the bar is added to it, and is visible when added.
            topBar.addView(view);
        }

        // 首次展示时为状态栏留出上边距
        if (topBar.getTag() == null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
            // The bar's tag records that the 30 px top padding was added, so later calls don't add
            // it again; below KITKAT no padding is added.
            topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + 30, topBar.getPaddingRight(), topBar.getPaddingBottom());
            topBar.setTag(Boolean.valueOf(true));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
    }

    //初始化tab
    private void setUpTab() {
        // Launching through start() sets no tag, so the index page is shown first.
        if (TextUtils.isEmpty(mPageTag)) {
            mPageTag = INDEX_FRAGMENT_TAG;
        }
        mPageIndex = mPageTagList.indexOf(mPageTag);

        // Clearing old tabs and listeners keeps a rebuild from adding a second set of tabs or of
        // callbacks.
        mTableLayout.removeAllTabs();
        mTableLayout.clearOnTabSelectedListeners();
        //逐个创建 tab
        for (String tag : mPageTagList) {
            TabLayout.Tab tab = null;
            switch (tag) {
                case INDEX_FRAGMENT_TAG:
                    mTabIndex = new TabMainItemView(mContext);
                    mTabIndex.setTabText(R.string.tab_index);
                    // The first icon is the active one and the second the inactive one; every tab
                    // starts in the unfocused style until focusView runs.
                    mTabIndex.setIcon(R.mipmap.icon_data_active, R.mipmap.icon_data);
                    mTabIndex.startIconUnFocus();
                    tab = mTableLayout.newTab().setCustomView(mTabIndex);
                    tab.select();

                    break;
                case DATA_FRAGMENT_TAG:
                    mTabHairDoc = new TabMainItemView(mContext);
                    mTabHairDoc.setTabText(R.string.tab_doc);
                    mTabHairDoc.setIcon(R.mipmap.icon_home_data_active, R.mipmap.icon_home_data);
                    mTabHairDoc.startIconUnFocus();
                    tab = mTableLayout.newTab().setCustomView(mTabHairDoc);

                    break;

                case CLASS_FRAGMENT_TAG:
                    mTabClassify = new TabMainItemView(mContext);
                    mTabClassify.setTabText(R.string.tab_class);
                    mTabClassify.setIcon(R.mipmap.icon_fxj_active, R.mipmap.icon_fxj);
                    mTabClassify.startIconUnFocus();
                    tab = mTableLayout.newTab().setCustomView(mTabClassify);
                    break;

                case MY_FRAGMENT_TAG:
                    mTabMy = new TabMainItemView(mContext);
                    mTabMy.setTabText(R.string.tab_my);
                    mTabMy.setIcon(R.mipmap.icon_my_active, R.mipmap.icon_my);
                    mTabMy.startIconUnFocus();
                    tab = mTableLayout.newTab().setCustomView(mTabMy);
                    break;

                default:
                    break;
            }
            if (tab != null) {
                // The tab's tag is the page tag, which tabSelect, onTabUnselected, focusView and
                // unfocusView read back to find the page.
                tab.setTag(tag);
                mTableLayout.addTab(tab);
            }
        }
        //tab选中状态变化时回调
        mTableLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the recommend mark of the tab that loses selection; a tag outside the
                // four known tags does nothing.
                String tag = (String) tab.getTag();
                if (tag.equals(INDEX_FRAGMENT_TAG)) {
                    mTabIndex.showRecommandNormal();
                } else if (tag.equals(DATA_FRAGMENT_TAG)) {
                    mTabHairDoc.showRecommandNormal();
                } else if (tag.equals(CLASS_FRAGMENT_TAG)) {
                    mTabClassify.showRecommandNormal();
                } else if (tag.equals(MY_FRAGMENT_TAG)) {
                    mTabMy.showRecommandNormal();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting runs the same path as selecting, so the page is shown and the tab
                // styles are applied again.
                tabSelect(tab);
            }
        });

        // 初始化选中视图和 Fragment
        focusView(mPageIndex);
        showFragment(mPageTag);
        //判断是否登陆
        if (!UserEntity.get().isLogin()) {
            // A user who is not logged in is sent to the login screen right after the first page
            // is shown.
            AuthManager.openMainLogin(mContext, "page_index");
        }
    }

    //处理文字和fg切换
    public void tagSelectToIndex() {
        // Moves to the index page from code without selecting a tab in the TabLayout; only the tab
        // styles and the fragment change.
        mPageTag = INDEX_FRAGMENT_TAG;
        mPageIndex = mPageTagList.indexOf(mPageTag);
        // With the usual order, index 0 is focused and its page shown, and tabs 1 to 3 are
        // unfocused; showFragment runs once, for the matching position.
        for (int i = 0; i < mTableLayout.getTabCount(); i++) {
            if (i == mPageIndex) {
                focusView(i);
                showFragment(mPageTag);
            } else {
                unfocusView(i);
            }
        }
    }


    private void tabSelect(TabLayout.Tab tab) {
        String tag = (String) tab.getTag();
        mPageTag = (String) tab.getTag();
        // A tag not in mPageTagList gives -1, so every tab is unfocused and no page is shown.
        mPageIndex = mPageTagList.indexOf(mPageTag);
        for (int i = 0; i < mTableLayout.getTabCount(); i++) {
            if (i == mPageIndex) {
                focusView(i);
                showFragment(mPageTag);
            } else {
                unfocusView(i);
            }
        }
    }

    //将指定位置的tab设为选中样式
    private void focusView(int index) {
        // index must be a valid tab position; getTabAt returns null otherwise and the next line
        // throws.
        TabLayout.Tab tab = mTableLayout.getTabAt(index);
        final String tag = (String) tab.getTag();
        final TabItemView view = (TabItemView) tab.getCustomView();

        switch (tag) {
            case INDEX_FRAGMENT_TAG:
                view.setTabText(view.getContext().getResources().getString(R.string.tab_index));
                break;
            case DATA_FRAGMENT_TAG:
                view.setTabText(view.getContext().getResources().getString(R.string.tab_doc));
                break;
            case CLASS_FRAGMENT_TAG:
                view.setTabText(view.getContext().getResources().getString(R.string.tab_class));
                break;
            case MY_FRAGMENT_TAG:
                view.setTabText(view.getContext().getResources().getString(R.string.tab_my));
                break;
            default:
        }
        view.startIconFocus();
        // The pressed text style is applied 100 ms after the icon's focus animation starts, on the
        // tab view's own queue.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setTextPress();
            }
        }, 100);
    }

    private void unfocusView(int index) {
        final TabLayout.Tab tab = mTableLayout.getTabAt(index);
        final String tag = (String) tab.getTag();
        final TabItemView view = (TabItemView) tab.getCustomView();
        // Returns the text to the normal style before the label is set and the icon goes back to
        // its unfocused state.
        view.setTextNormal();

        switch (tag) {
            case INDEX_FRAGMENT_TAG:
                view.setTabText(view.getContext().getResources().getString(R.string.tab_index));
                break;
            case DATA_FRAGMENT_TAG:
                view.setTabText(view.getContext().getResources().getString(R.string.tab_doc));
                break;
            case CLASS_FRAGMENT_TAG:
                view.setTabText(view.getContext().getResources().getString(R.string.tab_class));
                break;
            case MY_FRAGMENT_TAG:
                view.setTabText(view.getContext().getResources().getString(R.string.tab_my));
                break;
            default:
        }
        view.startIconUnFocus();
    }

    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity, which
     * for an activity is the main thread.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Being a static class, the handler holds no implicit reference to the activity; it reaches
     * the activity only through a WeakReference, whose get() returns null once the activity has
     * been collected.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MainActivity> mThis;

        public MyHandler(MainActivity mainActivity) {
            mThis = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity mainActivity = mThis.get();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreate, so the destroyed activity no longer gets
        // EventBus messages.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 控制会员提示框的显示
     */
    private void setDialog(int params) {
        // Values other than 0 and 1 change nothing.
        switch (params) {
            case 0:
                rlDialog.setVisibility(View.GONE);
                break;
            case 1:
                // The prompt is shown only if it is hidden and membership is "0"; since is_vip
                // starts as "-1", it stays hidden until a membership event has arrived.
                if (rlDialog.getVisibility() == View.GONE && is_vip.equals("0")) {
                    rlDialog.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Membership value from the latest type-3 event; "-1" until the first one arrives.
     */
    String is_vip = "-1";


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so views can be changed here
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MessageEvent messageEvent) {  //MessageEvent是发过来的数据
        int messageType = messageEvent.type;
        if (messageType == 3) { //更新会员状态
            MemberStateBean bean = (MemberStateBean) messageEvent.data;
            // Stored before the checks below so that later calls to setDialog(1) use the new
            // state.
            is_vip = bean.getIs_vip();
            if (bean.getIs_vip().equals("0")) {
                // For "0" the prompt is shown with the text from the event whatever tab is
                // current; it is hidden again the next time a page other than index is shown.
                rlDialog.setVisibility(View.VISIBLE);
                txt_msg.setText(bean.getIs_vip_times());
            } else if (bean.getIs_vip().equals("2")) {
                // For "2" a dialog that can't be dismissed by cancelling shows the same text, and
                // its button only closes it; any other value is only stored.
                new AlertDialog(this).builder()
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMsg(bean.getIs_vip_times())
                        .setPositiveButton("知道了", true, v -> {
                        }).show();
            }
        }

    }

}
