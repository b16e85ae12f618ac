/*
 * Binds a list of entries into RecyclerView rows that show each entry's name, with at most one row
 * marked as selected. The selected index is kept in selectPosition and set through setDeleteShow.
 * onBindViewHolder compares each row's position against that index to choose between the
 * highlighted style and the plain style.
 */
package com.garlefen.future.app.feature.home.my.hariproducts.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.base.ListBaseAdapter;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.EditBrandClassifiBean;

public class HairClassifiListAdapter extends ListBaseAdapter<EditBrandClassifiBean.InfoBean> {

    private View inflate;
    private Activity context;
    /**
     * The value -1 matches no position, so no row is highlighted until an index is set.
     */
    private int selectPosition = -1;
    private headCilkLisener headCilkLisener;

    public void setOnHeadClickLisenter(headCilkLisener headCilkLisener) {
        this.headCilkLisener = headCilkLisener;
    }

    public interface headCilkLisener {
        void onClickHead(View view, int position);
    }

    public HairClassifiListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        inflate = LayoutInflater.from(context).inflate(R.layout.homeclassifi_list_item, viewGroup, false);
        return new MyHotelTitle(inflate);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyHotelTitle mHead = (MyHotelTitle) viewHolder;
        EditBrandClassifiBean.InfoBean homeClassifiListBean = mDataList.get(position);
        if (homeClassifiListBean != null) {
            mHead.tvBrandName.setText(homeClassifiListBean.getLx_name());
            // Both branches set every styled property because holders are recycled, and skipping
            // the plain branch would leave a reused row orange and bold. For example, with
            // selectPosition 2, row 2 gets #F25A24 at 18 sp in bold with tvSelect visible, while
            // rows 0, 1 and 3 get #999999 at 16 sp.
            if (selectPosition == position) {
                mHead.tvBrandName.setTextColor(Color.parseColor("#F25A24"));
                mHead.tvBrandName.setTextSize(18);
                mHead.tvBrandName.setTypeface(Typeface.DEFAULT_BOLD);
                mHead.tvSelect.setVisibility(View.VISIBLE);
            } else {
                mHead.tvBrandName.setTextColor(Color.parseColor("#999999"));
                mHead.tvBrandName.setTextSize(16);
                mHead.tvBrandName.setTypeface(Typeface.DEFAULT);
                mHead.tvSelect.setVisibility(View.GONE);
            }


        }
    }

    /**
     * This only stores the index and does not refresh any rows. The new highlight appears once the
     * rows are rebound, for example after notifyDataSetChanged is called on this adapter.
     */
    public void setDeleteShow(int position) {
        this.selectPosition = position;
    }

    class MyHotelTitle extends RecyclerView.ViewHolder {

        private final TextView tvBrandName;
        private final TextView tvSelect;

        public MyHotelTitle(View itemView) {
            super(itemView);
            tvBrandName = (TextView) itemView.findViewById(R.id.tvBrandName);
            tvSelect = (TextView) itemView.findViewById(R.id.tvSelect);
        }
    }

}
