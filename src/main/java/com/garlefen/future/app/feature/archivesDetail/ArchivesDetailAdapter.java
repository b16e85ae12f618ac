/*
 * Shows a list of CustomerEntity items in a RecyclerView, one row per entry. Every row is inflated
 * from the same layout and wrapped in a DetailViewHolder built with the activity, uid and callback
 * passed to the constructor. Item count and binding both read the caller's list directly rather
 * than a copy.
 */
package com.garlefen.future.app.feature.archivesDetail;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlefen.future.R;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.app.feature.home.index.viewholder.AbstractBaseViewHolder;

import java.util.ArrayList;

public class ArchivesDetailAdapter extends RecyclerView.Adapter<AbstractBaseViewHolder> {
    private ArrayList<CustomerEntity> mData;
    private int mPosition = 0;

    private int mViewType;
    private View mFooterView;
    private Activity mActivity;
    private String mUid;
    private ArchivesDetailActivity.CallBack mCb;
    private AbstractBaseViewHolder mFeedViewHolder;
    private LayoutInflater mInflater;
    private boolean mIsHasMore;

    public ArchivesDetailAdapter(Activity activity, String uid, ArrayList<CustomerEntity> data, boolean isHasMore, ArchivesDetailActivity.CallBack callBack) {
        mActivity = activity;
        mData = data;
        mUid = uid;
        mCb = callBack;
        mIsHasMore = isHasMore;
        mInflater = LayoutInflater.from(mActivity);
        mData = data;
    }

    public int getItemCount() {
        return mData.size();
    }

    /**
     * The base RecyclerView.Adapter returns 0 here, so every row shares one view type and
     * onCreateViewHolder never branches on viewType.
     */
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public AbstractBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_index_detail_item, parent, false);
        // Each call replaces this field, so it only ever refers to the most recently created
        // holder.
        mFeedViewHolder = new DetailViewHolder(mActivity, mUid, view, mCb);
        // Tagging the row with its holder lets code that has only the View get back to the holder.
        view.setTag(mFeedViewHolder);
        return mFeedViewHolder;
    }

    @Override
    public void onBindViewHolder(AbstractBaseViewHolder holder, int position) {
        // The position comes from RecyclerView and stays within 0 to size minus 1, so the get
        // cannot go out of range while the list matches the count last reported.
        holder.bind(mData.get(position));
    }

    //设置是否还有更多数据
    public void setLoadMore(boolean isHasMore) {
        mIsHasMore = isHasMore;
    }
}
