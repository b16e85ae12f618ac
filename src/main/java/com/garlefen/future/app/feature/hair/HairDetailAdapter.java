/*
 * Feeds a RecyclerView with the text sections of a hair detail. Each CListinfoBean becomes one
 * item_hair_detail row showing its title and contents. The rows live in mData: setData replaces
 * them and addAll appends to them. Both ignore null and call notifyDataSetChanged, so the whole
 * list is rebound.
 */
package com.garlefen.future.app.feature.hair;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlefen.future.R;

import java.util.ArrayList;
import java.util.List;

public class HairDetailAdapter extends RecyclerView.Adapter<HairDetailAdapter.HairDetailViewHolder> {
    Context mContext;
    LayoutInflater mInflate;
    /**
     * Starts empty, so getItemCount returns 0 until data arrives.
     */
    List<HairDetailBean.CListinfoBean> mData = new ArrayList<>();

    public HairDetailAdapter(Context mContext) {
        this.mContext = mContext;
        mInflate = LayoutInflater.from(this.mContext);
    }

    @Override
    public HairDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HairDetailViewHolder(mInflate.inflate(R.layout.item_hair_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(HairDetailViewHolder holder, int position) {
        HairDetailBean.CListinfoBean listinfoBean = mData.get(position);
        holder.tvContent.setText(listinfoBean.getContents());
        holder.tvTitle.setText(listinfoBean.getTitle());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Copies the given elements rather than keeping the caller's list, so later changes to that
     * list don't reach the adapter. Null keeps the current rows; an empty list clears them.
     */
    public synchronized void setData(List<HairDetailBean.CListinfoBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public synchronized void addAll(List<HairDetailBean.CListinfoBean> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }
    /**
     * Looks up both text views once for each inflated row, so binding does not search the layout
     * again.
     */
    class HairDetailViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvTitle;
        public HairDetailViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
