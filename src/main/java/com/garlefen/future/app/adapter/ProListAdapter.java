/*
 * Binds ProListBean.InfoBean records held by ListBaseAdapter into item_prolist rows, using a
 * single view type. onCreateViewHolder inflates a row and wraps it in MyHotelTitle, which looks up
 * its four TextViews once. onBindViewHolder then fills those views with the name, price, time and
 * content of the item at that position. A head-click listener can be stored through
 * setOnHeadClickLisenter.
 */
package com.garlefen.future.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.base.ListBaseAdapter;
import com.garlefen.future.bean.ProListBean;

public class ProListAdapter extends ListBaseAdapter<ProListBean.InfoBean> {

    private final Activity context;
    private View inflate;

    public interface headCilkLisener {
        void onClickHead(View view, int positon);
    }

    private ProListAdapter.headCilkLisener headCilkLisener;

    public void setOnHeadClickLisenter(ProListAdapter.headCilkLisener headCilkLisener) {
        this.headCilkLisener = headCilkLisener;
    }

    public ProListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflate field is overwritten on every call, so it only refers to the most recently
        // created row view.
        inflate = LayoutInflater.from(context).inflate(R.layout.item_prolist,
                parent, false);
        return new ProListAdapter.MyHotelTitle(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This cast holds because onCreateViewHolder returns a MyHotelTitle for every view type.
        ProListAdapter.MyHotelTitle myHotelTitle = (ProListAdapter.MyHotelTitle) holder;


        ProListBean.InfoBean infoBean = mDataList.get(position);

        if (infoBean != null) {
            myHotelTitle.tvName.setText(infoBean.getNames());
            // The price is concatenated with the yuan suffix, so a price of 25 shows as 25元.
            myHotelTitle.tvPhone.setText(infoBean.getPrice() + "元");
            myHotelTitle.tvTime.setText(infoBean.getTimes());
            String content = infoBean.getContent();

            // Empty or null content still writes an empty string, which clears text left in a
            // recycled row by an earlier item.
            if (!TextUtils.isEmpty(content)) {
                myHotelTitle.tvStates.setText(content);
            } else {
                myHotelTitle.tvStates.setText("");
            }
        }

    }

    class MyHotelTitle extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvPhone;
        private final TextView tvTime;
        private final TextView tvStates;

        public MyHotelTitle(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPhone = (TextView) view.findViewById(R.id.tvPhone);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvStates = (TextView) view.findViewById(R.id.tvStates);
        }
    }
}
