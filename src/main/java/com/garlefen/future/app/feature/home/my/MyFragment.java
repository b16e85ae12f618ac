/*
 * Builds the "my" profile screen: onCreateView inflates the layout, attaches this fragment as
 * click listener to the menu rows, registers with EventBus and asks ServerDao for system data. The
 * reply reaches onSuccess tagged with type 1, which copies profile fields into Preference and
 * keeps eng_times, emp_types and emp_znums for later navigation. It also toggles the store
 * manager, device and earnings rows. onResume refreshes the nickname and avatar from UserEntity,
 * while onHiddenChanged and a type-1 MessageEvent request the data again. EventBus registration in
 * onCreateView is paired with unregistration in onDestroy.
 */
package com.garlefen.future.app.feature.home.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.garlefen.future.Application;
import com.garlefen.future.R;
import com.garlefen.future.app.activity.AuthActivity;
import com.garlefen.future.app.activity.MainActivity;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.Info.EquimentListActivity;
import com.garlefen.future.app.feature.Info.InfoActivity;
import com.garlefen.future.app.feature.Info.MyClubActivity;
import com.garlefen.future.app.feature.allimages.AllImageListActivity;
import com.garlefen.future.app.feature.home.my.hariproducts.HairProductsActivity;
import com.garlefen.future.app.feature.setting.SettingActivity;
import com.garlefen.future.bean.SystemDataModel;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.http.ServerDao;
import com.garlefen.future.widget.glide.GlideRoundCornerTransform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends Fragment implements View.OnClickListener, RequestCallback {

    /**
     * Filled by ButterKnife.bind in onCreateView through the generated binder, and set back to
     * null by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.myClub)
    LinearLayout myClub;
    private ImageView mAvatarView;
    private TextView mNick;
    private ImageView mSetting;
    private View mInfoView;
    private View mShebeiView;
    private View mProjView;
    private View mLogout;
    private View mAboutUsView;
    private LinearLayout llEarnings;
    private ServerDao mDao;
    private LinearLayout screenSet;
    private LinearLayout myPhoto;
    private LinearLayout storeManager;
    /**
     * These three stay null, null and 0 until the first type-1 reply arrives, so tapping info or
     * shebei before then passes those defaults.
     */
    private String eng_times;
    private String emp_types;
    private int emp_znums;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.activity_my, container, false);
        mAvatarView = (ImageView) view.findViewById(R.id.avatar);
        mNick = (TextView) view.findViewById(R.id.nick);
        mSetting = (ImageView) view.findViewById(R.id.setting);
        mSetting.setOnClickListener(this);

        mInfoView = view.findViewById(R.id.info);
        mInfoView.setOnClickListener(this);

        mShebeiView = view.findViewById(R.id.shebei);
        mShebeiView.setOnClickListener(this);

        mProjView = view.findViewById(R.id.proj);
        mProjView.setOnClickListener(this);


        mLogout = view.findViewById(R.id.logout);
        mLogout.setOnClickListener(this);

        // Must run before myClub.setOnClickListener below, since myClub is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, view);
        myClub.setOnClickListener(this);

        screenSet = (LinearLayout) view.findViewById(R.id.screenSet);
        screenSet.setOnClickListener(this);

        // Created before sysTemData at the end of this method, which calls mDao.
        mDao = new ServerDao(this);
        myPhoto = (LinearLayout) view.findViewById(R.id.MyPhoto);
        myPhoto.setOnClickListener(this);
        storeManager = (LinearLayout) view.findViewById(R.id.storeManager);
        storeManager.setOnClickListener(this);
        LinearLayout chat = (LinearLayout) view.findViewById(R.id.chat);
        chat.setOnClickListener(this);

        LinearLayout llHairProducts = (LinearLayout) view.findViewById(R.id.llHairProducts);
        llHairProducts.setOnClickListener(this);

        llEarnings = (LinearLayout) view.findViewById(R.id.llEarnings);
        llEarnings.setOnClickListener(this);

        // Needed for messageEventBus to receive events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Starts the first fetch; the result comes back later through onSuccess or onFail.
        sysTemData();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user causes the host, assumed to be MainActivity, to switch tabs; the code
        // below still runs afterwards.
        if (!UserEntity.get().isLogin()) {
            ((MainActivity) getActivity()).tagSelectToIndex();
        }

        // Shows the name, falling back to the mobile number when the name is null or empty.
        mNick.setText(TextUtils.isEmpty(UserEntity.get().name) ?
                UserEntity.get().mobile : UserEntity.get().name);

        // The avatar is loaded only when an image URL is set; otherwise mAvatarView keeps whatever
        // it already shows.
        if (!TextUtils.isEmpty(UserEntity.get().image)) {
            if (UserEntity.get().image != null) {
                GlideRoundCornerTransform mGlideRoundCornerTransform = new
                        GlideRoundCornerTransform(getContext(), 90);
                RequestOptions requestOptions = new RequestOptions();
                // Replaces the empty RequestOptions from the line above with rounded-corner
                // options that show default_avatar while loading.
                requestOptions = RequestOptions.bitmapTransform(mGlideRoundCornerTransform)
                        .placeholder(R.mipmap.default_avatar);
                // Glide.with(this) ties the request to this fragment's lifecycle, so it is cleared
                // when the fragment stops or is destroyed.
                Glide
                        .with(this)
                        .asBitmap()
                        .load(UserEntity.get().image)
                        .apply(requestOptions)
                        .into(mAvatarView);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.setting:
                SettingActivity.start(getActivity());
                break;
            case R.id.info:
                // eng_times holds whatever the latest type-1 reply provided.
                InfoActivity.start(getActivity(), eng_times);
                break;
            case R.id.screenSet:
                Intent intent = new Intent(getActivity(), ScreenSetActivity.class);
                startActivity(intent);
                break;
            case R.id.proj:
                Intent in1 = new Intent(getContext(), NewProjectManagerActivity.class);
                startActivity(in1);
                break;
            case R.id.shebei:
                Intent intent2 = new Intent(getActivity(), EquimentListActivity.class);
                // Both extras come from the latest type-1 reply; emp_znums is sent as an int
                // extra.
                intent2.putExtra("emp_types", emp_types);
                intent2.putExtra("emp_znums", emp_znums);
                startActivity(intent2);
                break;
            case R.id.storeManager:
                Intent storeIntent = new Intent(getActivity(), StoreManagerActivity.class);
                startActivity(storeIntent);
                break;

            case R.id.myClub:
                Intent myClub = new Intent(getContext(), MyClubActivity.class);
                startActivity(myClub);
                break;


            case R.id.logout:
                // Clears the user, deletes the JPush alias, opens the auth screen and finishes the
                // host, so pressing back does not return to this screen.
                UserEntity.get().logout();
                JPushInterface.deleteAlias(Application.get(), 2017);
                startActivity(new Intent(getActivity(), AuthActivity.class));
                getActivity().finish();

                break;
            case R.id.MyPhoto:
                AllImageListActivity.start(getContext(), "");
                break;
            case R.id.chat:
                Intent chat = new Intent(getActivity(), ChatListActivity.class);
                startActivity(chat);
                break;
            case R.id.llHairProducts:
                Intent intent1 = new Intent(getActivity(), HairProductsActivity.class);
                startActivity(intent1);
                break;
            case R.id.llEarnings:
                startActivity(new Intent(getActivity(), MyEarningActivity.class));
                break;
            default:
                break;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, which nulls myClub along with the view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Data is fetched again only when the fragment becomes visible; hiding it triggers no
        // request.
        if (hidden) {
            return;
        }

        sysTemData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * With no uid, meaning no logged-in user, no request is made; type 1 tags the call so
     * onSuccess can recognise its reply.
     */
    private void sysTemData() {
        String uid = UserEntity.get().uid;
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        mDao.systemData(1, uid, this);
    }

    @Override
    public void onSuccess(int type, String result) {
        // Only replies tagged 1 are handled; other types are ignored.
        if (type == 1) {
            Gson gson = new Gson();
            // Gson throws JsonSyntaxException on malformed JSON, which is not caught here.
            SystemDataModel model = gson.fromJson(result, SystemDataModel.class);
            if (model != null) {
                // Assumes info, identity and club_id are present, since each is dereferenced
                // without a null check.
                SystemDataModel.InfoBean info = model.getInfo();
                String identity = info.getIdentity();
                Preference.setAuthUserInfoIdentity(identity);

                //身份为2时显示门店管理和设备
                if (identity.equals("2")) {
                    storeManager.setVisibility(View.VISIBLE);
                    mShebeiView.setVisibility(View.VISIBLE);
                } else {
                    storeManager.setVisibility(View.GONE);
                    mShebeiView.setVisibility(View.GONE);
                }
                String club_id = info.getClub_id();
                Preference.setCludId(club_id);
                // A club id of "0" also clears the selected uid stored in Preference.
                if (club_id.equals("0")) {
                    Preference.setSelectUid("");
                }
                String content1 = info.getContent1();
                Preference.setContent1(content1);

                String content2 = info.getContent2();
                Preference.setContent2(content2);

                String content = info.getContent();
                Preference.setResumeContent(content);

                String years = info.getYears();
                Preference.setYears(years);
                String position = info.getPosition();
                Preference.setPosition(position);
                String wx = info.getWx();
                Preference.setWeChat(wx);
                String pgt_pri = info.getPgt_pri();
                Preference.setPersonPrices(pgt_pri);
                // Kept in fields rather than Preference; only the info and shebei click handlers
                // read them.
                eng_times = info.getEng_times();
                emp_types = info.getEmp_types();
                emp_znums = info.getEmp_znums();
                //状态为2时显示收益入口
                String eq_state = info.getEq_state();
                // The earnings row is hidden when eq_state is null, empty or any value other than
                // "2".
                if (!TextUtils.isEmpty(eq_state)) {
                    if (eq_state.equals("2")) {
                        llEarnings.setVisibility(View.VISIBLE);
                    } else {
                        llEarnings.setVisibility(View.GONE);
                    }
                } else {
                    llEarnings.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Failures are ignored, so rows keep their previous visibility and the fields keep their
     * previous values.
     */
    @Override
    public void onFail(int type, PublicResult result) {

    }

    /**
     * Delivered on the main thread, so the resulting view updates also happen there; events with a
     * type other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        if (event.type == 1) {
            sysTemData();
        }
    }
}
