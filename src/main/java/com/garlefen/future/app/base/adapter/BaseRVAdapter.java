/*
 * Base RecyclerView adapter that holds a context and an untyped data list and wires a whole-row
 * click reporting the adapter position to an optional OnItemClickListener. A subclass that
 * overrides onBindViewHolder has to call super to keep this click wiring.
 */
package com.garlefen.future.app.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 适配器基类：保存数据并处理条目点击.
 */
public abstract class BaseRVAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<Object> listDatas;
    private OnItemClickListener onItemClickListener;

    public BaseRVAdapter(Context context, List<Object> data) {
        this.context = context;
        this.listDatas = data;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, and NO_POSITION taps are dropped, so rows that are
            // being removed report nothing.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(pos);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
