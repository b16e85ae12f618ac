/*
 * Shows the signed-in user's club state and the actions that fit it. Users without a club get a
 * create and join panel, ordinary members see the club card with a quit button, and managers see
 * the club card plus a paged member list where they can approve applicants and remove members.
 * initData reads the uid, club id and identity from Preference, builds the list, then setView
 * picks the panel and starts requests. Every server call passes an integer request code and this
 * activity as callback, and onSuccess and onFail branch on that code. The page and isRefresh
 * fields coordinate pull-to-refresh with load-more, and selectPosition carries the tapped row
 * across the asynchronous reply.
 */
package com.garlefen.future.app.feature.Info;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.adapter.ClubMembersAdapter;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.ClubMembersModel;
import com.garlefen.future.bean.ClubMessageModel;
import com.garlefen.future.bean.CreateClubModel;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.DensityUtil;
import com.garlefen.future.utils.PhoneUtils;
import com.garlefen.future.utils.TUtils;
import com.garlefen.future.widget.dialog.AlertDialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyClubActivity extends BaseActivity implements RequestCallback {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.etClubName)
    EditText etClubName;
    @Bind(R.id.createClub)
    TextView createClub;
    @Bind(R.id.rlCreateClub)
    RelativeLayout rlCreateClub;
    @Bind(R.id.ivClubCode)
    ImageView ivClubCode;
    @Bind(R.id.tvClubName)
    TextView tvClubName;
    @Bind(R.id.rlClubMembers)
    LuRecyclerView recyclerview;
    @Bind(R.id.clubMessage)
    LinearLayout clubMessage;
    @Bind(R.id.tvMyClubName)
    TextView tvMyClubName;
    @Bind(R.id.tvMyManager)
    TextView tvMyManager;
    @Bind(R.id.quitClub)
    TextView quitClub;
    @Bind(R.id.myClub)
    LinearLayout myClub;
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Two-step state for the create button: 0 means the first click only reveals the name field,
     * and 1 means later clicks submit the name.
     */
    private int type = 0;
    private String clubId;
    private ClubMembersAdapter clubMembersAdapter;

    private ClubMembersModel clubMembersModel;
    private String authUserInfoUid;
    private ClubMessageModel.InfoBean info;
    private PopupWindow popWindow;
    private View popView;
    private String authUserInfoIdentity;

    /**
     * Row index saved before the approve or remove dialog opens, so the reply in case 4 or 6 of
     * onSuccess updates that same row.
     */
    int selectPosition = -1;
    /**
     * True while a pull-to-refresh request is in flight. It makes load-more stand down, and tells
     * case 5 to clear the list before adding rows.
     */
    private boolean isRefresh = false;
    /**
     * One-based page number of the member list. Refresh resets it to 1, load-more advances it, and
     * a failed load rolls it back.
     */
    private int page = 1;

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        headerTitle.setText("管理Club");

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_club;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroy and lets messageEventBus close this
        // screen when another screen posts a type 0 event.
        EventBus.getDefault().register(this);
        authUserInfoUid = Preference.getAuthUserInfoUid();
        clubId = Preference.getClubId();
        authUserInfoIdentity = Preference.getAuthUserInfoIdentity();

        // Must come before setView, because the manager branch of setView requests members, and
        // the reply is written into clubMembersAdapter, which is created here.
        initRecyclerView();
        setView(clubId, authUserInfoIdentity);
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        clubMembersAdapter = new ClubMembersAdapter(this);
        // The wrapping adapter is what gives LuRecyclerView its load-more footer. The inner
        // adapter still holds the data that the callbacks read and change.
        LuRecyclerViewAdapter luRecyclerViewAdapter = new LuRecyclerViewAdapter(clubMembersAdapter);
        recyclerview.setAdapter(luRecyclerViewAdapter);

        toRefresh();
        // Only taps on the row's status view act. State "0" is handled as a pending application
        // and leads to approval; any other state leads to removing the member with request type 4.
        clubMembersAdapter.setOnHeadClickLisenter((view, selectPosition) -> {

            if (view.getId() == R.id.tvStates) {

                List<ClubMembersModel.InfoBean> dataList = clubMembersAdapter.getDataList();
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                ClubMembersModel.InfoBean infoBean = dataList.get(selectPosition);
                if (infoBean == null) {
                    return;
                }
                // Stored before the dialog opens because the row list can only be updated once the
                // server answers.
                this.selectPosition = selectPosition;
                if (infoBean.getClub_state().equals("0")) {
                    String user_id = infoBean.getCu_id();
                    agreeApply(user_id);
                } else {
                    String user_id = infoBean.getCu_id();
                    deleteQuitClub(4, user_id);
                }


            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void toRefresh() {

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, 20);
            swipeRefreshLayout.setColorSchemeResources(R.color.theme, R.color.theme, R.color.theme, R.color.theme);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // Putting the footer back to Normal lets load-more fire again after an earlier
                    // page left it in another state.
                    RecyclerViewStateUtils.setFooterViewState(recyclerview, LoadingFooter.State.Normal);
                    swipeRefreshLayout.setRefreshing(true);
                    isRefresh = true;
                    // Pull-to-refresh always reloads from the first page; the clearing of old rows
                    // waits for the reply (case 5).
                    page = 1;
                    getClubMembersData();
                }
            });

            recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Skipped during a refresh, so page is not advanced while the refresh is
                    // resetting it to 1 and its rows are about to replace the list.
                    if (isRefresh) {
                        return;
                    }
                    page++;
                    getClubMembersData();

                }
            });


        }


    }

    private void getClubMembersData() {

        if (TextUtils.isEmpty(clubId)){
            return;
        }
        // Request code 5 sends the reply to case 5 of onSuccess, or to the code 5 branch of
        // onFail.
        mDao.getClubMembers(5, clubId, page, this);
    }

    private void setView(String clubId, String authUserInfoIdentity) {
        // With either value missing, no panel is switched and no request is made, so the layout's
        // default visibility stays.
        if (TextUtils.isEmpty(clubId) || TextUtils.isEmpty(authUserInfoIdentity)) {
            return;
        }
        //clubId 为 0 表示未加入Club
        if (clubId.equals("0")) {
            rlCreateClub.setVisibility(View.VISIBLE);
            tvRight.setText("+加入Club");
            tvRight.setTextColor(Color.parseColor("#F57637"));
        } else if (authUserInfoIdentity.equals("1")) {
            //普通成员
            myClub.setVisibility(View.VISIBLE);
            tvRight.setText("设备列表");
            // Members get only the club details; the member list is loaded for the manager branch
            // alone.
            clubMessage(clubId);
        } else if (authUserInfoIdentity.equals("2")) {
            //管理员
            tvRight.setVisibility(View.GONE);
            rlCreateClub.setVisibility(View.GONE);
            ivRight.setImageDrawable(getResources().getDrawable(R.mipmap.club_setting));
            clubMessage.setVisibility(View.VISIBLE);
            clubMessage(clubId);
            // First load uses the initial page value of 1, with isRefresh false, so rows are
            // appended to the empty adapter.
            getClubMembersData();
        }

    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(click -> finish());
        RxView.clicks(tvRight).subscribe(click -> {
            // While clubId is "0" the right-hand text reads as a join action and opens the QR
            // scanner; otherwise it opens the device list.
            if (clubId.equals("0")) {
                startQrCode();
            } else {
                sheBeiList();
            }
        });
        RxView.clicks(createClub).subscribe(click -> {
            // The first click only shows the name field, and a submit happens from the second
            // click on, once a non-blank trimmed name exists.
            if (type == 0) {
                etClubName.setVisibility(View.VISIBLE);
                type = 1;
            } else if (type == 1) {
                String clubName = etClubName.getText().toString().trim();
                if (TextUtils.isEmpty(clubName)) {
                    TUtils.showToast(this, "请输入沙龙名字");
                    return;
                }
                // Request code 1 is handled by case 1 of onSuccess, and by the toast branch of
                // onFail.
                mDao.createClub(1, authUserInfoUid, clubName, this);

            }
        });
        RxView.clicks(ivRight).subscribe(click -> {

            showPopWindow();

        });
        RxView.clicks(quitClub).subscribe(click -> {

            // Quitting uses the uid from UserEntity rather than the uid read from Preference, and
            // type 3 routes the reply to case 3.
            deleteQuitClub(3, UserEntity.get().uid);

        });

    }

    private void sheBeiList() {
        EquimentListActivity.start(this);
    }

    /**
     * The type argument is also sent as the request code, so the reply lands in case 3 or case 4
     * of onSuccess; any other type does nothing. The request is sent only after the user confirms
     * the dialog.
     */
    private void deleteQuitClub(int type, String userId) {
        //1 创建club 2 club message 3 退出club 4 删除club成员
        if (type == 3) {
            AlertDialogUtil.show(this, "提示", "是否要退出Club", view -> {
                mDao.deleteClub(type, userId, clubId, this);
            });
        } else if (type == 4) {

            AlertDialogUtil.show(this, "提示", "是否删除成员", view -> {
                mDao.deleteClub(type, userId, clubId, this);
            });

        }

    }

    private void agreeApply(String userId) {

        AlertDialogUtil.show(this, "提示", "是否同意加入Club", view -> {
            // Request code 6 routes the reply to case 6, which marks the row at selectPosition as
            // approved.
            mDao.agreeApplyClub(6, userId, clubId, this);
        });
    }

    private void showPopWindow() {
        popView = createSelectedView();

        // Height fits the three menu rows at 93dp, plus 2 pixels.
        int popHeight = DensityUtil.dp2px(93)+2;
        ivRight.measure(0,0);

        int width = PhoneUtils.getWindowWidth();
        // The popup takes a third of the window width, e.g. 1080 px wide gives a 360 px popup.
        int popWidth = width/3;
        // The last argument makes the popup focusable, so it takes key events such as back while
        // shown.
        popWindow = new PopupWindow(popView,popWidth,popHeight,true);
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.pop_bg));
        int measuredWidth = popWindow.getContentView().getMeasuredWidth();
        int x=DensityUtil.dp2px(200);
        int y=DensityUtil.dp2px(100);
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_my_club, null);
        int[] xy = PhoneUtils.calculatePopWindowPos(ivRight, contentView );
        xy[0]=xy[0]+x;
        Log.d("TAG", "showPopWindow: "+xy[0]+"=="+xy[1]);
        Log.d("TAG", "showPopUpWindow: "+xy[0]+"=="+xy[1]);


        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int yoff=DensityUtil.dp2px(80);
        // The position comes from these fixed values: anchored to the window's top-right corner,
        // 60 px in from the right edge and 80dp down.
        popWindow.showAtLocation(ivRight, Gravity.TOP|Gravity.RIGHT , 60, yoff);

    }

    /**
     * Builds the manager menu with three entries: join a club by QR code, open the management
     * screen, and open the device list.
     */
    private View createSelectedView() {
        View view = LayoutInflater.from(this).inflate(R.layout.club_setting, null);
        LinearLayout llJoinClub = (LinearLayout) view.findViewById(R.id.llJoinClub);
        LinearLayout llManagerClub = (LinearLayout) view.findViewById(R.id.llManagerClub);
        LinearLayout llSheBeiList = (LinearLayout) view.findViewById(R.id.llSheBeiList);

        llJoinClub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startQrCode();
                popWindow.dismiss();
            }
        });
        llManagerClub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyClubActivity.this, ManagmentClubActivity.class);
                // Hands over whatever the latest club-details (case 2) and member-list (case 5)
                // replies stored in these fields.
                intent.putExtra("clubdata", info);
                intent.putExtra("clubMembersModel", clubMembersModel);
                startActivity(intent);
                popWindow.dismiss();
            }
        });
        llSheBeiList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sheBeiList();
            }
        });

        return view;
    }

    private void startQrCode() {


        // Without camera permission it asks for it (request code 1006) and does not open the
        // scanner in that branch; the scan starts on a later call once permission is held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 申请相机权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1006);
        } else {

            Intent intent = new Intent(this, CaptureActivity.class);

            // Code 1007 is the one onActivityResult checks to pick up the scan result.
            startActivityForResult(intent, 1007);

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a finished scan with RESULT_OK is used; a cancelled scan or any other request code
        // is ignored.
        if (requestCode == 1007 && resultCode == RESULT_OK) {


            Bundle bundle = data.getExtras();
            // The scanned text is passed unchanged as the club id to the join screen.
            String result = bundle.getString("INTENT_EXTRA_KEY_QR_SCAN");
            clubJoin(result);
        }

    }

    private void clubJoin(String result) {
        Intent intent = new Intent(this, ClubJoinActivity.class);
        intent.putExtra("clubId", result);
        startActivity(intent);

    }

    private void clubMessage(String clubId) {

        if (TextUtils.isEmpty(clubId)) {
            TUtils.showToast(this, "沙龙参数获取异常");
            return;
        }
        // Request code 2 routes the reply to case 2, which fills the club card and the title.
        mDao.clubMessage(2, clubId, this);

    }

    @Override
    public void onSuccess(int code, String result) {

        // Branches on the request code given when the call was made, so each case parses the reply
        // shape of its own request.
        switch (code) {
            case 1:
                CreateClubModel createClubModel = new Gson().fromJson(result, CreateClubModel.class);
                if (createClubModel == null) {
                    return;
                }

                // Only a result of "succ" switches the screen; any other result leaves the create
                // panel as it was.
                if (createClubModel.result.equals("succ")) {
                    int clubId = createClubModel.getInfo().getClub_id();
                    // Both the stored preference and the field are updated, so later requests and
                    // the right-hand click no longer treat the user as club-less. The local int
                    // shadows the field, hence this.clubId.
                    Preference.setCludId(String.valueOf(clubId));
                    this.clubId = String.valueOf(clubId);
                    // Turns the screen into the manager layout, as setView does for identity "2",
                    // but without loading the member list.
                    tvRight.setVisibility(View.GONE);
                    rlCreateClub.setVisibility(View.GONE);
                    ivRight.setImageDrawable(getResources().getDrawable(R.mipmap.club_setting));
                    clubMessage.setVisibility(View.VISIBLE);

                    clubMessage(String.valueOf(clubId));
                    TUtils.showToast(this, "创建成功");
                }

                break;
            case 2:
                ClubMessageModel clubMessageModel = new Gson().fromJson(result, ClubMessageModel.class);
                if (clubMessageModel == null) {
                    return;
                }
                // Kept in a field because the management screen opened from the popup receives it
                // as an extra.
                info = clubMessageModel.getInfo();
                Glide.with(this).load(info.getCode_image()).into(ivClubCode);
                tvClubName.setText("Club：" + info.getTitle());
                headerTitle.setText(info.getTitle() + "Club");
                tvMyClubName.setText("Club：" + info.getTitle());
                tvMyManager.setText("店长：" + info.getShopowner());
                break;
            case 3:
                PublicResult model = new Gson().fromJson(result, PublicResult.class);
                if (model == null) {
                    return;
                }
                if (model.result.equals("succ")) {

                    // After closing, it posts a type 1 event for other subscribers; this
                    // activity's own handler reacts only to type 0.
                    finish();
                    EventBus.getDefault().post(new MessageEvent(1, null));
                    TUtils.showToast(MyClubActivity.this, "退出成功");
                }

                break;
            case 4:
                PublicResult resultModel = new Gson().fromJson(result, PublicResult.class);
                if (resultModel == null) {
                    return;
                }
                if (resultModel.result.equals("succ")) {
                    // Removes the row saved in selectPosition when the delete dialog was
                    // confirmed.
                    clubMembersAdapter.remove(selectPosition);
                    clubMembersAdapter.notifyDataSetChanged();

                    TUtils.showToast(MyClubActivity.this, "删除成功");
                } else {
                    TUtils.showToast(MyClubActivity.this, resultModel.msg);
                }
                break;
            case 5:
                // Stops the spinner and footer first, so the loading state ends even if parsing
                // gives null.
                swipNo();
                clubMembersModel = new Gson().fromJson(result, ClubMembersModel.class);
                if (clubMembersModel == null) {
                    return;
                }
                List<ClubMembersModel.InfoBean> info = clubMembersModel.getInfo();

                // An empty page from load-more leaves the list as it is, while an empty refresh
                // still clears it. For example, a refresh returning 0 members clears the list, and
                // load-more page 3 returning 0 adds nothing.
                if (info != null && (info.size() > 0 || isRefresh)) {
                    if (isRefresh) {
                        clubMembersAdapter.clear();
                        clubMembersAdapter.notifyDataSetChanged();
                    }
                    // Cleared here so load-more is allowed again once the refreshed rows are in.
                    isRefresh = false;
                    clubMembersAdapter.addAll(info);
                    clubMembersAdapter.notifyDataSetChanged();
                }

                break;

            case 6:
                PublicResult applyModle = new Gson().fromJson(result, PublicResult.class);
                if (applyModle == null) {
                    return;
                }
                if (applyModle.result.equals("succ")) {
                    List<ClubMembersModel.InfoBean> data = clubMembersAdapter.getDataList();
                    ClubMembersModel.InfoBean infoBean = data.get(selectPosition);
                    // Marks the applicant as a member, so a later tap on the same status view
                    // takes the remove branch instead of approve.
                    infoBean.setClub_state("1");
                    clubMembersAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFail(int code, PublicResult result) {

        // Failures of other codes only stop the loading state (code 5) or are ignored.
        if (code == 1) {
            TUtils.showToast(this, result.toString());
        } else if (code == 5) {
            swipNo();
            isRefresh = false;
            // Undoes the load-more increment so the next load-more asks for the same page again:
            // page 3 failing drops page to 2, and the next scroll requests 3 once more. A failed
            // first page stays at 1.
            if (page > 1) page--;
        }


    }

    private void swipNo() {

        if (swipeRefreshLayout == null || recyclerview == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);

        // Tells the list that loading has finished, with the current page number.
        recyclerview.refreshComplete(page);
    }


    //主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {

        // Only type 0 closes this screen; other event types are ignored here.
        if (event.type == 0) {
            finish();
        }

    }


}
