/*
 * Shows hair-product entries as rows with a picture, name, price, spec and an optional
 * description. onCreateViewHolder inflates each row and its holder finds the child views once.
 * onBindViewHolder fills them from mDataList in the base adapter. The delete icon and the edit
 * label both call the same listener method with the tapped view and the row position, so the
 * receiver tells the two actions apart by the view it gets.
 */
package com.garlefen.future.app.feature.home.my.hariproducts.adapter;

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
import com.garlefen.future.app.feature.home.my.hariproducts.bean.HairProductsListBean;

public class HairProductsListAdapter extends ListBaseAdapter<HairProductsListBean.InfoBean> {

    private View inflate;
    private Activity context;
    private headCilkLisener headCilkLisener;

    public void setOnHeadClickLisenter(headCilkLisener headCilkLisener) {
        this.headCilkLisener = headCilkLisener;
    }

    public interface headCilkLisener {
        void onClickHead(View view, int position);
    }

    public HairProductsListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView can attach the row itself, while the parent still
        // supplies layout params.
        inflate = LayoutInflater.from(context).inflate(R.layout.hairproducts_list_item, viewGroup, false);
        return new MyHotelTitle(inflate);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyHotelTitle mHead = (MyHotelTitle) viewHolder;
        HairProductsListBean.InfoBean hairProductsListBean = mDataList.get(position);
        // A null entry skips binding, leaving the recycled holder's earlier content on screen.
        if (hairProductsListBean != null) {
            // Glide loads the image asynchronously into the ImageView; passing the Activity ties
            // the request to that activity's lifecycle.
            Glide.with(context).load(hairProductsListBean.getJj_image()).into(mHead.fashsion_back);
            mHead.tvFashsionName.setText(hairProductsListBean.getJj_name());
            // The price string is shown as stored, after a yuan sign; a price of "59.00" appears
            // as "￥59.00".
            mHead.tvGoodPrices.setText("￥" + hairProductsListBean.getJj_price());
            // Prefixes the spec text with the label 规格：, so a spec of "500ml" appears as 规格：500ml.
            mHead.tvGuiGe.setText("规格：" + hairProductsListBean.getJj_gg());
            String describe = hairProductsListBean.getJj_content();
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the
            // description and the row collapses its space.
            if (!TextUtils.isEmpty(describe)) {
                // VISIBLE is set again because a reused holder may have been hidden for an earlier
                // entry.
                mHead.tvDescribe.setVisibility(View.VISIBLE);
                mHead.tvDescribe.setText(describe);
            } else {
                mHead.tvDescribe.setVisibility(View.GONE);
            }
            // A listener must be set before either control is tapped; delete and edit both send
            // the position captured at bind time.
            mHead.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headCilkLisener.onClickHead(v, position);
                }
            });
            mHead.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headCilkLisener.onClickHead(v, position);
                }
            });
        }
    }

    /**
     * Holds the row's views so lookups happen once per created row rather than on every bind.
     */
    class MyHotelTitle extends RecyclerView.ViewHolder {

        private final ImageView fashsion_back;
        private final TextView tvFashsionName;
        private final ImageView ivDelete;
        private final TextView tvEdit;
        private final TextView tvGoodPrices;
        private final TextView tvGuiGe;
        private final TextView tvDescribe;

        public MyHotelTitle(View itemView) {
            super(itemView);
            fashsion_back = (ImageView) itemView.findViewById(R.id.fashsion_back);
            tvFashsionName = (TextView) itemView.findViewById(R.id.tvFashsionName);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            tvEdit = (TextView) itemView.findViewById(R.id.tvEdit);
            tvGoodPrices = (TextView) itemView.findViewById(R.id.tvGoodPrices);
            tvGuiGe = (TextView) itemView.findViewById(R.id.tvGuiGe);
            tvDescribe = (TextView) itemView.findViewById(R.id.tvDescribe);
        }
    }

}
