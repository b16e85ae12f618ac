/*
 * Shows a club's details and lets the signed-in user join it. initData takes the "clubId" extra,
 * keeps the part after "=", and asks for club info as request type 1. onSuccess case 1 parses that
 * reply with Gson, fills the header and two labels, and stores club_id. A click on save sends
 * request type 2 with the user's uid and that stored club_id, so joining only works once the first
 * reply has arrived. On a "succ" result the screen closes and two MessageEvents, 0 and 1, go out
 * on the default EventBus; toasts report the server message or a failure.
 */
package com.garlefen.future.app.feature.Info;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.bean.ClubMessageModel;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.http.PublicResult;
import com.garlefen.future.http.RequestCallback;
import com.garlefen.future.utils.TUtils;

import org.greenrobot.eventbus.EventBus;

public class ClubJoinActivity extends BaseActivity implements RequestCallback {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.tvClubName)
    TextView tvClubName;
    @Bind(R.id.tvManager)
    TextView tvManager;
    @Bind(R.id.save)
    TextView save;

    /**
     * Set only by a type-1 reply; while it is null or empty, save clicks send nothing.
     */
    private String club_id;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_club_join;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getClubMessage(getIntent().getStringExtra("clubId"));
    }

    /**
     * Example: "a=42" splits into ["a","42"], giving id "42". "x=1=2" gives "1", because only
     * split[1] is used. A value without "=" yields one element and returns before any request.
     */
    private void getClubMessage(String club) {
        if (TextUtils.isEmpty(club)) {
            return;
        }
        // 俱乐部 id 在 "=" 之后
        String[] split = club.split("=");
        if (split == null || split.length < 2) {
            return;
        }
        String id = split[1];
        // The 1 passed here is the request type that onSuccess and onFail switch on, so club info
        // replies land in case 1.
        mDao.clubMessage(1, id, this);

    }

    @Override
    protected void handleUIEvent() {
        RxView.clicks(back).subscribe(o -> {
            finish();
        });
        RxView.clicks(save).subscribe(o -> {
            // Guards against a click before the club info reply has filled club_id.
            if (TextUtils.isEmpty(club_id)) {
                return;
            }
            mDao.addClub(2, UserEntity.get().uid, club_id, this);
        });
    }

    @Override
    public void onSuccess(int requestType, String result) {
        switch (requestType) {
            case 1:
                // Gson returns null for empty input, which the check below turns into a silent
                // return.
                ClubMessageModel clubMessageModel = new Gson().fromJson(result, ClubMessageModel.class);
                if (clubMessageModel == null) {
                    return;
                }
                String title = clubMessageModel.getInfo().getTitle();
                headerTitle.setText(title + "Club");
                tvClubName.setText("Club：" + title);
                String shopowner = clubMessageModel.getInfo().getShopowner();
                tvManager.setText("店长：" + shopowner);
                club_id = clubMessageModel.getInfo().getClub_id();
                break;
            case 2:
                PublicResult addClubResult = new Gson().fromJson(result, PublicResult.class);
                if (addClubResult == null) {
                    return;
                }
                // The toast below runs whether or not the result is "succ", so the server message
                // is shown after finish on success too.
                if (addClubResult.result.equals("succ")) {
                    finish();
                    EventBus.getDefault().post(new MessageEvent(0, null));
                    EventBus.getDefault().post(new MessageEvent(1, null));
                }
                TUtils.showToast(this, addClubResult.msg);
                break;
        }
    }

    @Override
    public void onFail(int requestType, PublicResult result) {
        switch (requestType) {
            case 1:
            // Both request types fall through to the same toast built from the failure result's
            // toString.
            case 2:
                TUtils.showToast(this, result.toString());
                break;
        }
    }
}
