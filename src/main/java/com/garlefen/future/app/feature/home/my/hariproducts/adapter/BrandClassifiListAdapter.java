/*
 * Shows brand-category entries as rows, each with the entry's name and a delete control. Rows are
 * inflated in onCreateViewHolder and filled in onBindViewHolder from mDataList, the list held by
 * the base adapter. A single flag set through setDeleteShow controls whether every row shows its
 * delete control. A tap on that control is passed to the caller's listener with the row position.
 */
package com.garlefen.future.app.feature.home.my.hariproducts.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.base.ListBaseAdapter;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.EditBrandClassifiBean;

public class BrandClassifiListAdapter extends ListBaseAdapter<EditBrandClassifiBean.InfoBean> {

    private View inflate;
    private Activity context;
    /**
     * 0 hides the delete control on every row and any other value shows it; as an unset int it
     * starts at 0, so the control stays hidden until setDeleteShow is called.
     */
    private int deleteIsShow;
    private BrandClassifiListAdapter.headCilkLisener headCilkLisener;

    public void setOnHeadClickLisenter(BrandClassifiListAdapter.headCilkLisener headCilkLisener) {
        this.headCilkLisener = headCilkLisener;
    }

    public interface headCilkLisener {
        void onClickHead(View view, int position);
    }

    public BrandClassifiListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own layout params are applied.
        inflate = LayoutInflater.from(context).inflate(R.layout.brandlist_item, viewGroup, false);
        return new MyHotelTitle(inflate);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyHotelTitle mHead = (MyHotelTitle) viewHolder;
        EditBrandClassifiBean.InfoBean brandListBean = mDataList.get(position);
        // A null entry skips all binding, so the recycled holder keeps whatever it showed before.
        if (brandListBean != null) {
            mHead.tvBrandName.setText(brandListBean.getLx_name());

            // Visibility is set on both branches because holders are reused, and a row bound while
            // shown could otherwise stay visible after the flag returns to 0.
            if (deleteIsShow == 0) {
                mHead.tvDelete.setVisibility(View.GONE);
            } else {
                mHead.tvDelete.setVisibility(View.VISIBLE);
            }

            // The listener must be set before the delete control is tapped, since it is called
            // directly; it receives the position captured when this row was bound.
            mHead.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headCilkLisener.onClickHead(v, position);
                }
            });
        }
    }

    public void setDeleteShow(int isShow) {
        this.deleteIsShow = isShow;
        // Rebinds the rows so the new flag takes effect at once; for example, setDeleteShow(1)
        // makes every visible row show its delete control.
        notifyDataSetChanged();
    }

    class MyHotelTitle extends RecyclerView.ViewHolder {

        private final TextView tvBrandName;
        private final TextView tvDelete;

        public MyHotelTitle(View itemView) {
            super(itemView);
            tvBrandName = (TextView) itemView.findViewById(R.id.tvBrandName);
            tvDelete = (TextView) itemView.findViewById(R.id.tvDelete);
        }
    }

}
