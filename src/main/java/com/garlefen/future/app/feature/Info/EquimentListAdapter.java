/*
 * Binds device rows: image, name, specification, state, expiry time and MAC binding text. A
 * deposit-and-rent line appears only when the adapter was built with type 2. A "0" state reads
 * "已到期", while other states show their raw text. An empty mac_id shows the "未绑定，点击扫码绑定" prompt
 * instead of the device ID.
 */
package com.garlefen.future.app.feature.Info;

import android.content.Context;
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
import com.garlefen.future.bean.EquimentListBean;

/**
 * 设备列表 type 1 购买 2 租赁
 */
public class EquimentListAdapter extends ListBaseAdapter<EquimentListBean.InfoBean> {
    private Context context;
    /**
     * Fixed at construction; only the value 2 shows the deposit line, and any other value hides
     * it.
     */
    private int type;

    public EquimentListAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_equiment_list, parent, false);
        return new MyHotelTitle(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHotelTitle title = (MyHotelTitle) holder;
        EquimentListBean.InfoBean infoBean = mDataList.get(position);
        // Null items return early and keep the recycled row's earlier content.
        if (infoBean == null) {
            return;
        }
        Glide.with(context).load(infoBean.getImage()).into(title.ivImage);
        title.tvName.setText(infoBean.getE_name());
        title.tvSpecifi.setText(infoBean.getSpecifi());
        // 与设备详情相同："0" 为已到期
        title.tvState.setText("0".equals(infoBean.getState()) ? "已到期" : infoBean.getState());
        // The GONE branch hides the line for any type other than 2, whatever the layout's default
        // visibility is.
        if (type == 2) {
            title.tvDeposit.setVisibility(View.VISIBLE);
            // Example: deposit 200 and ok_rent 30 give "押金：200元  租金：30元".
            title.tvDeposit.setText("押金：" + infoBean.getDeposit() + "元  租金：" + infoBean.getOk_rent() + "元");
        } else {
            title.tvDeposit.setVisibility(View.GONE);
        }
        title.tvTime.setText("到期时间：" + infoBean.getEnd_times());
        // A null mac_id and an empty mac_id both count as unbound.
        if (TextUtils.isEmpty(infoBean.getMac_id())) {
            title.tvMacId.setText("未绑定，点击扫码绑定");
        } else {
            title.tvMacId.setText("设备ID：" + infoBean.getMac_id());
        }
    }

    /**
     * Caches the seven row views of item_equiment_list once per holder.
     */
    class MyHotelTitle extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        private final TextView tvName;
        private final TextView tvSpecifi;
        private final TextView tvState;
        private final TextView tvDeposit;
        private final TextView tvTime;
        private final TextView tvMacId;

        public MyHotelTitle(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvSpecifi = (TextView) view.findViewById(R.id.tvSpecifi);
            tvState = (TextView) view.findViewById(R.id.tvState);
            tvDeposit = (TextView) view.findViewById(R.id.tvDeposit);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvMacId = (TextView) view.findViewById(R.id.tvMacId);
        }
    }
}
