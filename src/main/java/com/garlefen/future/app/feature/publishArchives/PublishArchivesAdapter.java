/*
 * Shows a RecyclerView list of PublishEntity items, one inflated item layout per holder. Each
 * PublishViewHolder gets the activity, callback and techId, and onBindViewHolder passes it the
 * entry at its position through bind. The adapter keeps the caller's list by reference, so later
 * changes to that list appear once the adapter is notified.
 */
package com.garlefen.future.app.feature.publishArchives;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlefen.future.R;

import java.util.ArrayList;

public class PublishArchivesAdapter extends RecyclerView.Adapter<PublishViewHolder> {

    private PublishViewHolder mFeedViewHolder;
    private boolean mIsHasMore;
    private View mFooterView;
    private ArrayList<PublishEntity> mData;
    private int mViewType;
    private LayoutInflater mInflater;
    private int mPosition = 0;
    private Activity mActivity;
    private PublishArchivesActivity.CallBack mCb;
    private final static String TAG = "ProductListAdapter";
    private String techId;

    public PublishArchivesAdapter(Activity mActivity, ArrayList<PublishEntity> mData, boolean mIsHasMore,
                                  PublishArchivesActivity.CallBack mCb, String techId) {
        super();
        this.mActivity = mActivity;
        this.mData = mData;
        this.mCb = mCb;
        this.mIsHasMore = mIsHasMore;
        this.mInflater = LayoutInflater.from(mActivity);
        this.mData = mData;
        this.techId=techId;
    }


    @Override
    public int getItemCount() {
        // The count is just the list size, with no extra footer row, so a null list passed to the
        // constructor fails here.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The base implementation returns 0 for every position, so all rows share one view type
        // and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public PublishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_index_publish_item, parent, false);
        // This field is overwritten on each creation, so it only holds the most recently created
        // holder.
        mFeedViewHolder = new PublishViewHolder(mActivity, view, mCb,techId);
        view.setTag(mFeedViewHolder);
        return mFeedViewHolder;
    }

    @Override
    public void onBindViewHolder(PublishViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    public void setLoadMore(boolean hasMore) {
        // This only stores the flag; neither the item count nor the views change.
        this.mIsHasMore = hasMore;
    }
}
