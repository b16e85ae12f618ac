/*
 * Base for RecyclerView adapters that keep their items in one ArrayList. Subclasses create and
 * bind the row views, while the methods here change the list and send the matching change notice.
 * The item count is always the current list size.
 */
package com.garlefen.future.app.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用的列表适配器，可完成列表展示添加和删除等工作.
 */
public abstract class ListBaseAdapter<T extends Entity> extends
        RecyclerView.Adapter {

    /**
     * Subclasses read items from this list by position. getDataList returns this same list, so
     * changes made through it send no change notice.
     */
    protected ArrayList<T> mDataList = new ArrayList<T>();

    protected Context mContext;

    public ListBaseAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * For example, adding 2 items to a list of 3 sends notifyItemRangeInserted(3, 2). An empty
     * collection makes addAll return false, so no notice is sent.
     */
    public void addAll(Collection<T> list) {
        int lastIndex = this.mDataList.size();
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
        Log.i("TAG", "addAll: " + list.size());
    }

    /**
     * The check only guards against an empty list. A location that is out of range still makes
     * ArrayList throw IndexOutOfBoundsException.
     */
    public void remove(int location) {
        if (mDataList.size() > 0) {
            mDataList.remove(location);
            notifyItemRemoved(location);
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }


    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

}
