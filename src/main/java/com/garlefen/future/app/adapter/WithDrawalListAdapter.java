/*
 * Shows withdrawal records, one per row, with a name, a price, a time and a status label. Each row
 * takes its item from the base adapter's shared list. A status code stored as a string is turned
 * into readable text while binding. A listener for clicks on a row's head can be stored through
 * setOnHeadClickLisenter.
 */
package com.garlefen.future.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.base.ListBaseAdapter;
import com.garlefen.future.bean.WithDrawalListBean;

public class WithDrawalListAdapter extends ListBaseAdapter<WithDrawalListBean.InfoBean> {

    private final Activity context;
    private View inflate;

    public interface headCilkLisener {
        void onClickHead(View view, int positon);
    }

    private headCilkLisener headCilkLisener;

    public void setOnHeadClickLisenter(headCilkLisener headCilkLisener) {
        this.headCilkLisener = headCilkLisener;
    }

    public WithDrawalListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(context).inflate(R.layout.item_withdrawallist,
                parent, false);
        return new MyHotelTitle(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyHotelTitle myHotelTitle = (MyHotelTitle) holder;


        // The position comes from RecyclerView and stays below getItemCount, which is the list
        // size.
        WithDrawalListBean.InfoBean infoBean = mDataList.get(position);

        if (infoBean != null) {
            myHotelTitle.tvName.setText(infoBean.getName());
            // The currency suffix is appended to whatever getPrice returns, so a price of 50 is
            // shown as "50元".
            myHotelTitle.tvPrices.setText(infoBean.getPrice() + "元");
            myHotelTitle.tvTime.setText(infoBean.getTimes());
            // Codes "0" to "4" stand for the stages awaiting review, in review, approved, settling
            // and completed, in that order.
            String states = infoBean.getState();
            // A code outside "0" to "4" matches no case, so tvStates keeps the text from the row's
            // previous binding.
            switch (states) {
                case "0":
                    myHotelTitle.tvStates.setText("等待审核");

                    break;

                case "1":
                    myHotelTitle.tvStates.setText("审核中");

                    break;
                case "2":
                    myHotelTitle.tvStates.setText("审核通过");

                    break;
                case "3":
                    myHotelTitle.tvStates.setText("结算中");

                    break;
                case "4":
                    myHotelTitle.tvStates.setText("已完成");

                    break;
            }

        }

    }

    /**
     * Caches the four text views that onBindViewHolder fills, looked up once when the row is
     * created.
     */
    class MyHotelTitle extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvPrices;
        private final TextView tvTime;
        private final TextView tvStates;

        public MyHotelTitle(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPrices = (TextView) view.findViewById(R.id.tvPrices);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvStates = (TextView) view.findViewById(R.id.tvStates);
        }
    }
}
