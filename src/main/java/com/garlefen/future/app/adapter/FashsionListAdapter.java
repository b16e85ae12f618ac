/*
 * Binds collection cards showing the cc_name text and the cc_image picture. Each card has a delete
 * image and an edit text that report to the same headCilkLisener. The listener gets the tapped
 * view, which lets a caller tell delete from edit by its id. It also gets the holder's adapter
 * position read at tap time.
 */
package com.garlefen.future.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garlefen.future.R;
import com.garlefen.future.app.base.ListBaseAdapter;
import com.garlefen.future.bean.FashionListBean;

public class FashsionListAdapter extends ListBaseAdapter<FashionListBean.InfoBean> {

    private final Activity context;

    public interface headCilkLisener {
        void onClickHead(View view, int position);
    }

    /**
     * Null until set; taps on either control do nothing before then.
     */
    private FashsionListAdapter.headCilkLisener headCilkLisener;

    public void setOnHeadClickLisenter(FashsionListAdapter.headCilkLisener headCilkLisener) {
        this.headCilkLisener = headCilkLisener;
    }

    public FashsionListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_fashion_list, parent, false);
        return new FashsionListAdapter.FashionHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FashsionListAdapter.FashionHolder fashionHolder = (FashsionListAdapter.FashionHolder) holder;
        FashionListBean.InfoBean infoBean = mDataList.get(position);
        // A null item skips the text and image but still gets click listeners, so its row keeps
        // earlier content while staying clickable.
        if (infoBean != null) {
            fashionHolder.tvFashsionName.setText(infoBean.getCc_name());
            Glide.with(context).load(infoBean.getCc_image()).into(fashionHolder.fashsionBack);
        }
        // Reads getAdapterPosition when tapped, so the position stays right after inserts or
        // removals without rebinding; during a layout change it can be RecyclerView.NO_POSITION.
        View.OnClickListener listener = v -> {
            if (headCilkLisener != null) {
                headCilkLisener.onClickHead(v, holder.getAdapterPosition());
            }
        };
        fashionHolder.ivDelete.setOnClickListener(listener);
        fashionHolder.tvEdit.setOnClickListener(listener);
    }

    /**
     * Looks up the four card views once for each inflated item_fashion_list layout.
     */
    class FashionHolder extends RecyclerView.ViewHolder {
        private final ImageView fashsionBack;
        private final TextView tvFashsionName;
        private final ImageView ivDelete;
        private final TextView tvEdit;

        public FashionHolder(View view) {
            super(view);
            fashsionBack = (ImageView) view.findViewById(R.id.fashsion_back);
            tvFashsionName = (TextView) view.findViewById(R.id.tvFashsionName);
            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            tvEdit = (TextView) view.findViewById(R.id.tvEdit);
        }
    }
}
