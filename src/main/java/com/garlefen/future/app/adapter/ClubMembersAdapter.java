/*
 * Binds club member rows: the name, an avatar loaded by Glide or the default avatar when the image
 * is empty, and a status button. A club_state of "0" gives a "同意" button on shape_red. Every other
 * state gives a "删除" button on the shape_9e9e9e background. Tapping the button reports the view
 * and position to the listener set through setOnHeadClickLisenter.
 */
package com.garlefen.future.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garlefen.future.R;
import com.garlefen.future.app.base.ListBaseAdapter;
import com.garlefen.future.bean.ClubMembersModel;

public class ClubMembersAdapter extends ListBaseAdapter<ClubMembersModel.InfoBean> {

    /**
     * Used both to inflate rows and as the Glide request context.
     */
    private final Activity context;

    public interface headCilkLisener {
        void onClickHead(View view, int positon);
    }

    /**
     * Optional; taps on the status button do nothing while it is null.
     */
    private ClubMembersAdapter.headCilkLisener headCilkLisener;

    public void setOnHeadClickLisenter(ClubMembersAdapter.headCilkLisener headCilkLisener) {
        this.headCilkLisener = headCilkLisener;
    }

    public ClubMembersAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_club_members, parent, false);
        return new ClubMembersAdapter.MyHotelTitle(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ClubMembersAdapter.MyHotelTitle myHotelTitle = (ClubMembersAdapter.MyHotelTitle) holder;
        ClubMembersModel.InfoBean infoBean = mDataList.get(position);
        // A null item returns early, so the recycled row keeps whatever it showed before.
        if (infoBean == null) {
            return;
        }
        myHotelTitle.tvName.setText(infoBean.getName());
        // A null or empty image URL uses the bundled avatar instead of a Glide load.
        if (TextUtils.isEmpty(infoBean.getImage())) {
            myHotelTitle.ivHead.setImageResource(R.mipmap.default_avatar);
        } else {
            Glide.with(context).load(infoBean.getImage()).into(myHotelTitle.ivHead);
        }
        //club_state 为 0 表示申请中
        if ("0".equals(infoBean.getClub_state())) {
            myHotelTitle.tvStates.setText("同意");
            myHotelTitle.tvStates.setBackgroundResource(R.drawable.shape_red);
        } else {
            myHotelTitle.tvStates.setText("删除");
            myHotelTitle.tvStates.setBackgroundResource(R.drawable.shape_9e9e9e);
        }
        // The listener is attached again on each bind and passes the position given to this bind,
        // not the holder's position at tap time.
        myHotelTitle.tvStates.setOnClickListener(v -> {
            if (headCilkLisener != null) {
                headCilkLisener.onClickHead(v, position);
            }
        });
    }

    /**
     * Looks up the three row views once for each inflated item_club_members layout.
     */
    class MyHotelTitle extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final TextView tvName;
        private final TextView tvStates;

        public MyHotelTitle(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.ivHead);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvStates = (TextView) view.findViewById(R.id.tvStates);
        }
    }
}
