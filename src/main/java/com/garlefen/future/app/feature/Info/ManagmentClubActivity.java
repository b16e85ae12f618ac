/*
 * Shows a club's management screen and lets the user hand the manager role to another member.
 * initData fills the header and name from the club passed in the intent, and it also keeps the
 * member list that came with it. Tapping the transfer label opens a dialog listing those members,
 * and tapping a row records that member in infoBean as the single selection. Tapping save sends
 * the transfer through mDao with action id 1, and onSuccess parses the JSON reply, then posts two
 * events and closes the screen on success. The fields info, infoBean, dialog and recycler are
 * shared between these steps.
 */
package com.garlefen.future.app.feature.Info;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.adapter.ClubMembersTransferAdapter;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.ClubMembersModel;
import com.garlefen.future.bean.ClubMessageModel;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.TUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManagmentClubActivity extends BaseActivity implements RequestCallback {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.etClubName)
    TextView etClubName;
    @Bind(R.id.tvManager)
    TextView tvManager;
    @Bind(R.id.tvTransfer)
    TextView tvTransfer;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.rlCreateClub)
    LinearLayout rlCreateClub;
    /**
     * Club details read from the launching intent; the save request uses its title.
     */
    private ClubMessageModel.InfoBean clubdata;
    /**
     * Members passed in with the club; the transfer handler treats null as having no one to
     * transfer to.
     */
    private ClubMembersModel clubMembersModel;
    /**
     * The list taken from the member model each time the dialog is opened; initRecyclerView fills
     * the adapter from it.
     */
    private List<ClubMembersModel.InfoBean> info;
    private LuRecyclerView recycler;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    private Dialog dialog;
    /**
     * Member picked in the dialog; it stays null until a row is tapped, and save refuses to send
     * while it is null.
     */
    private ClubMembersModel.InfoBean infoBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_managment_club;
    }

    @Override
    protected void initVariables(Bundle bundle) {

    }

    @Override
    protected void initData(Bundle bundle) {
        clubdata = (ClubMessageModel.InfoBean) getIntent().getSerializableExtra("clubdata");
        // Returning here also skips reading the member model, so tapping transfer later reports
        // that there are no members.
        if (clubdata == null) return;
        String title = clubdata.getTitle();
        // The header shows the club title followed by a management suffix; the name field gets the
        // bare title.
        headerTitle.setText(title + "管理");
        etClubName.setText(title);
        clubdata.getClub_id();
        String shopowner = clubdata.getShopowner();
        tvManager.setText("店长：" + shopowner);
        clubMembersModel = (ClubMembersModel) getIntent().getSerializableExtra("clubMembersModel");

    }

    @Override
    protected void handleUIEvent() {

        //返回
        RxView.clicks(back).subscribe(aVoid -> finish());
        //转让店长
        RxView.clicks(tvTransfer).subscribe(aVoid -> {
            // A missing model and an empty member list both give the same toast, so the dialog
            // only opens with at least one member.
            if (clubMembersModel==null){
                TUtils.showToast(this,"没有可转让的成员");
                return;
            }
            info = clubMembersModel.getInfo();
            if (info == null || info.size() == 0) {
                TUtils.showToast(this,"没有可转让的成员");
                return;
            }
            showClubMembers();
        });
        //保存
        RxView.clicks(save).subscribe(aVoid -> {

            if (infoBean==null){
                TUtils.showToast(this,"请选择转让的成员");
                return;
            }
            String cu_id = infoBean.getCu_id();
            // An empty member id stops the request before anything is sent.
            if (TextUtils.isEmpty(cu_id)){
                TUtils.showToast(this,"成员信息获取失败，请联系工程师");
                return;
            }
            // Action id 1 is the code onSuccess checks for, and the reply comes back through this
            // activity as the RequestCallback. The club id comes from Preference rather than from
            // clubdata.
            mDao.transferManager(1, UserEntity.get().uid,Preference.getClubId(),clubdata.getTitle(),"1",cu_id,this);

        });
    }

    /**
     * A new Dialog and a freshly inflated view are built on every open, and the list inside it is
     * wired only after show.
     */
    private void showClubMembers() {
        View view = getLayoutInflater().inflate(R.layout.club_members_dialog, null);
        dialog = new Dialog(this, R.style.MyDialogHotel);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window is placed at the left with a vertical offset equal to the display height, and
        // it is stretched to full width.
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        initView(view);

    }

    private void initView(View view) {
        RelativeLayout rootView = (RelativeLayout) view.findViewById(R.id.ll_root);
        recycler = view.findViewById(R.id.recycler);
        TextView tvComplete = view.findViewById(R.id.tvComplete);
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons only dismiss the dialog, so any member already chosen stays in
                // infoBean either way.
                dialog.dismiss();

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
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(true);
        final ClubMembersTransferAdapter clubMembersTransferAdapter = new ClubMembersTransferAdapter(this);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(clubMembersTransferAdapter);
        recycler.setAdapter(luRecyclerViewAdapter);
        // The adapter is filled with the list captured by the transfer click handler just before
        // the dialog opened.
        clubMembersTransferAdapter.addAll(info);
        clubMembersTransferAdapter.notifyDataSetChanged();
        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every row's flag is reset and only the tapped row gets 1; for example, tapping
                // position 2 of four rows leaves the flags as 0, 0, 1, 0.
                for (int i = 0; i < clubMembersTransferAdapter.getDataList().size(); i++) {
                    ClubMembersModel.InfoBean infoBean = clubMembersTransferAdapter.getDataList().get(i);
                    if (i == position) {
                        infoBean.setSelect(1);
                    } else {
                        infoBean.setSelect(0);
                    }
                }
                // The loop's local variable is out of scope here, so this line assigns the
                // activity field that save reads.
                infoBean = clubMembersTransferAdapter.getDataList().get(position);
                clubMembersTransferAdapter.notifyDataSetChanged();

            }
        });
    }


    @Override
    public void onSuccess(int resultCode, String resultMsg) {

        // Only the transfer reply, action id 1, is handled; any other code is ignored.
        if (resultCode==1){
            PublicResult publicResult = new Gson().fromJson(resultMsg, PublicResult.class);
            // A null parse result, such as from an empty reply, ends the method without a toast.
            if (publicResult==null)return;
            if (publicResult.result.equals("succ")){
                TUtils.showToast(this,"转让成功");
                // Events with codes 1 and then 0 are posted before the activity closes, so
                // subscribers hear about the transfer.
                EventBus.getDefault().post(new MessageEvent(1,null));
                EventBus.getDefault().post(new MessageEvent(0,null));
                finish();
            }else {
                TUtils.showToast(this,publicResult.msg);
            }

        }


    }

    @Override
    public void onFail(int actionId, PublicResult publicResult) {
        // Shows the message carried in the failure result.
        TUtils.showToast(this, publicResult.msg);
    }
}
