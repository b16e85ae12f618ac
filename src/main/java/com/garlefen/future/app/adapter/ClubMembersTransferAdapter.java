/*
 * Binds member rows for a selection list: the name, an avatar with a default fallback, and a check
 * icon. The icon shows account_select when the item's select value is 1 and account_nomal
 * otherwise. It attaches no click handlers, so a selection change only shows once the item's
 * select value changes and the row is bound again.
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

public class ClubMembersTransferAdapter extends ListBaseAdapter<ClubMembersModel.InfoBean> {

    private final Activity context;

    public ClubMembersTransferAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_club_members_transfer, parent, false);
        return new ClubMembersTransferAdapter.MyHotelTitle(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClubMembersTransferAdapter.MyHotelTitle myHotelTitle = (ClubMembersTransferAdapter.MyHotelTitle) holder;
        ClubMembersModel.InfoBean infoBean = mDataList.get(position);
        // Null items skip binding and leave the recycled row's earlier content.
        if (infoBean == null) {
            return;
        }
        myHotelTitle.tvName.setText(infoBean.getName());
        if (TextUtils.isEmpty(infoBean.getImage())) {
            myHotelTitle.ivHead.setImageResource(R.mipmap.default_avatar);
        } else {
            Glide.with(context).load(infoBean.getImage()).into(myHotelTitle.ivHead);
        }
        // Any select value other than 1, such as 0 or 2, shows the unselected icon.
        myHotelTitle.ivSelect.setImageResource(infoBean.getSelect() == 1 ? R.mipmap.account_select : R.mipmap.account_nomal);
    }

    /**
     * Caches the avatar, name and select-icon views of item_club_members_transfer.
     */
    class MyHotelTitle extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final TextView tvName;
        private final ImageView ivSelect;

        public MyHotelTitle(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.ivHead);
            tvName = (TextView) view.findViewById(R.id.tvName);
            ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
        }
    }
}
