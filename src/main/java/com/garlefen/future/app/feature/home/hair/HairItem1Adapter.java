/*
 * Shows each LongHairBean.XListBean in the list as a card with a Glide-loaded image and a title,
 * and passes taps on a card to an optional listener. The adapter keeps the caller's list by
 * reference, so the item count and each bound row reflect its contents at the time of each call.
 */
package com.garlefen.future.app.feature.home.hair;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garlefen.future.R;
import com.garlefen.future.app.feature.home.hair.entity.LongHairBean;

import java.util.List;

public class HairItem1Adapter extends RecyclerView.Adapter<HairItem1Adapter.MyHolder> {

    private List<LongHairBean.XListBean> list;
    private Context context;

    public void setListener(OnItemClickListener listener) {

        this.listener = listener;

    }

    public interface OnItemClickListener {
        void onItemClick(LongHairBean.XListBean bean, int position);
    }

    private OnItemClickListener listener;

    public HairItem1Adapter(Context context, List<LongHairBean.XListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching gives the row the parent's layout params,
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_hair_design_1, parent, false);
        return new MyHolder(context, view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        LongHairBean.XListBean bean = list.get(position);
        Glide.with(context).load(bean.getX_image()).into(holder.img);
        holder.tv.setText(bean.getX_title());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is read at tap time, so it can be set after binding; taps while it
                // is null do nothing.
                if (listener != null) {
                    // This uses the position captured when the row was bound, and it indexes the
                    // list again at tap time.
                    listener.onItemClick(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private ImageView img;
        private CardView layout;

        public MyHolder(Context context, View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.item_tv);
            img = itemView.findViewById(R.id.item_img);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
