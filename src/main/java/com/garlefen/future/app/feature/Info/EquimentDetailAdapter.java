/*
 * Shows one card per renewal option, with its use time, price prefixed by ￥ and use_con text. When
 * discount is "1" it adds a state tag and a struck-through old price. It draws the row whose
 * position equals selectPosition with a red background and every other row in grey. setIsSelect
 * stores a new position and rebinds every visible row, so exactly one card is highlighted at a
 * time.
 */
package com.garlefen.future.app.feature.Info;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.base.ListBaseAdapter;
import com.garlefen.future.bean.EquimentDetailBean;

public class EquimentDetailAdapter extends ListBaseAdapter<EquimentDetailBean.InfoBean.RenewListBean> {
    private Context context;
    /**
     * -1 matches no adapter position, because positions start at 0, so all rows are grey until
     * setIsSelect is called.
     */
    private int selectPosition = -1;
    public EquimentDetailAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * Each onCreateViewHolder call overwrites this field, so it only ever refers to the most
     * recently inflated row.
     */
    private View inflate;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(context).inflate(R.layout.equiment_type, parent, false);
        return new MyHotelTitle(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHotelTitle title = (MyHotelTitle) holder;
        EquimentDetailBean.InfoBean.RenewListBean listBean = mDataList.get(position);
        // A null entry is skipped entirely, so no text or visibility is set for that row.
        if(listBean != null){
            title.tvCycler.setText(listBean.getUse_time());
            title.tvPrices.setText("￥"+listBean.getPrice());
            title.tvType.setText(listBean.getUse_con());
            String re_price = listBean.getRe_price();
            if(listBean.getDiscount().equals("1")){
                // The old price is shown only when re_price is non-empty, while the state tag is
                // shown for every discounted row.
                title.tvOldPrices.setVisibility(TextUtils.isEmpty(re_price) ? View.GONE : View.VISIBLE);
                title.tvState.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(re_price)) {
                    title.tvOldPrices.setText(re_price);
                    title.tvOldPrices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                }else{
                // Both views are hidden explicitly because holders are recycled, and a row reused
                // from a discounted item would otherwise keep its tag and old price visible.
                title.tvState.setVisibility(View.GONE);
                title.tvOldPrices.setVisibility(View.GONE);
            }
            // For example, after setIsSelect(2) only position 2 gets shape_red, and positions 0, 1
            // and 3 get shape_9e9e9e.
            if(selectPosition == position){
                title.rlOne.setBackground(context.getResources().getDrawable(R.drawable.shape_red));
            }else{
                title.rlOne.setBackground(context.getResources().getDrawable(R.drawable.shape_9e9e9e));
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which also clears the red background from the
     * previously selected row.
     */
    public void setIsSelect(int position){
        this.selectPosition=position;
        notifyDataSetChanged();
    }

    class MyHotelTitle extends RecyclerView.ViewHolder {

        private final LinearLayout rlOne;
        private final FrameLayout flBack;
        private final TextView tvOldPrices;
        private final TextView tvCycler;
        private final TextView tvPrices;
        private final TextView tvType;
        private final TextView tvState;

        public MyHotelTitle(View view) {
            super(view);
            flBack = (FrameLayout) view.findViewById(R.id.flBack);
            rlOne = (LinearLayout) view.findViewById(R.id.rlOne);
            tvCycler = (TextView) view.findViewById(R.id.tvCycler);
            tvPrices = (TextView) view.findViewById(R.id.tvPrices);
            tvType = (TextView) view.findViewById(R.id.tvType);
            tvState = (TextView) view.findViewById(R.id.tvState);
            tvOldPrices = (TextView) view.findViewById(R.id.tvOldPrices);
        }
    }
}
