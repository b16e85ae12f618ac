/*
 * Binds the items inside one collection: the name text, a Glide-loaded image and a delete button.
 * Tapping delete reports the button view and the holder's adapter position, read at tap time, to
 * the listener set through setOnHeadClickLisenter.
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
import com.garlefen.future.bean.FashionListDetailBean;

public class FashsionListDetailAdapter extends ListBaseAdapter<FashionListDetailBean.InfoBean> {

    private final Activity context;

    public interface headCilkLisener {
        void onClickHead(View view, int position);
    }

    /**
     * Optional; while it is null, taps on delete do nothing.
     */
    private FashsionListDetailAdapter.headCilkLisener headCilkLisener;

    public void setOnHeadClickLisenter(FashsionListDetailAdapter.headCilkLisener headCilkLisener) {
        this.headCilkLisener = headCilkLisener;
    }

    public FashsionListDetailAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_fashion_list_detail, parent, false);
        return new FashsionListDetailAdapter.DetailHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FashsionListDetailAdapter.DetailHolder detailHolder = (FashsionListDetailAdapter.DetailHolder) holder;
        FashionListDetailBean.InfoBean infoBean = mDataList.get(position);
        // For a null item only the text and image updates are skipped; the delete button still
        // gets its listener.
        if (infoBean != null) {
            detailHolder.tvName.setText(infoBean.getName());
            Glide.with(context).load(infoBean.getImage()).into(detailHolder.image);
        }
        detailHolder.delBtn.setOnClickListener(v -> {
            if (headCilkLisener != null) {
                // The position is read at tap time rather than captured at bind, so earlier
                // removals do not shift which item is reported; it may be RecyclerView.NO_POSITION
                // while the layout updates.
                headCilkLisener.onClickHead(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Holds the image, name and delete views of item_fashion_list_detail, looked up once per
     * created holder.
     */
    class DetailHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView tvName;
        private final ImageView delBtn;

        public DetailHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            tvName = (TextView) view.findViewById(R.id.tvName);
            delBtn = (ImageView) view.findViewById(R.id.del_btn);
        }
    }
}
