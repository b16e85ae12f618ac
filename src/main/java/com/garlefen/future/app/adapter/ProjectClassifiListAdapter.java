/*
 * Shows a list of classification names, one text label per row, and highlights at most one row by
 * its position. Rows come from the base adapter's shared list, and each bind styles the row by
 * comparing its position with the stored selected index. Calling setDeleteShow stores a new index
 * and redraws every row, so the previous highlight is cleared and the new one is drawn in the same
 * pass.
 */
package com.garlefen.future.app.adapter;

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
import com.garlefen.future.bean.ProjectClssifiBean;

public class ProjectClassifiListAdapter extends ListBaseAdapter<ProjectClssifiBean.InfoBean> {

    private final Activity context;
    private View inflate;

    public interface headCilkLisener {
        void onClickHead(View view, int positon);
    }

    private ProjectClassifiListAdapter.headCilkLisener headCilkLisener;

    public void setOnHeadClickLisenter(ProjectClassifiListAdapter.headCilkLisener headCilkLisener) {
        this.headCilkLisener = headCilkLisener;
    }

    public ProjectClassifiListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * The value -1 matches no position, so no row is highlighted until setDeleteShow is called.
     */
    private int selectPosition = -1;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(context).inflate(R.layout.homeclassifi_list_item, parent, false);
        return new ProjectClassifiListAdapter.MyHotelTitle(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProjectClassifiListAdapter.MyHotelTitle myHotelTitle = (ProjectClassifiListAdapter.MyHotelTitle) holder;
        // A null entry skips all binding, so a recycled row keeps the text and style from the item
        // it showed before.
        ProjectClssifiBean.InfoBean infoBean = mDataList.get(position);


        if (infoBean != null) {
            myHotelTitle.tvBrandName.setText(infoBean.getCl_name());

            // Both branches set colour, size and typeface because rows are recycled, and a
            // highlighted style would otherwise carry over to another row. For example, with
            // selectPosition 2, row 2 gets 18sp bold text and rows 0, 1 and 3 get 16sp normal
            // text.
            if (selectPosition == position) {
                myHotelTitle.tvBrandName.setTextColor(Color.parseColor("#F25A24"));
                myHotelTitle.tvBrandName.setTextSize(18);
                myHotelTitle.tvBrandName.setTypeface(Typeface.DEFAULT_BOLD);

            } else {
                myHotelTitle.tvBrandName.setTextColor(Color.parseColor("#999999"));
                myHotelTitle.tvBrandName.setTextSize(16);
                myHotelTitle.tvBrandName.setTypeface(Typeface.DEFAULT);
            }

        }


    }

    /**
     * Looks up the row's text views once per created row so that binding does not search the
     * layout again.
     */
    class MyHotelTitle extends RecyclerView.ViewHolder {
        private final TextView tvBrandName;
        private final TextView tvSelect;

        public MyHotelTitle(View view) {
            super(view);
            tvBrandName = (TextView) view.findViewById(R.id.tvBrandName);
            tvSelect = (TextView) view.findViewById(R.id.tvSelect);
        }
    }


    /**
     * Redraws the whole list, which clears the old highlight. Passing -1, or any index outside the
     * list, leaves every row unhighlighted.
     */
    public void setDeleteShow(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }
}
