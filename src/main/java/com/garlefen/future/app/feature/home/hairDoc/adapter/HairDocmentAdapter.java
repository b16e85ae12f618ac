/*
 * Shows a list of customer entries followed by one footer row whose load-more state is switched
 * through setLoadMore. getItemCount adds the footer slot and getItemViewType maps each position to
 * an item or footer type. onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder fills items from the shared list or passes the has-more flag to the footer.
 */
package com.garlefen.future.app.feature.home.hairDoc.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlefen.future.R;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.app.feature.home.index.entity.Style;
import com.garlefen.future.app.feature.home.index.viewholder.AbstractBaseViewHolder;
import com.garlefen.future.app.feature.home.index.viewholder.FooterViewHolder;
import com.garlefen.future.app.feature.home.index.viewholder.HairDocmentViewHolder;

import java.util.ArrayList;

/**
 * 描述：　首页-适配器
 */
public class HairDocmentAdapter extends RecyclerView.Adapter<AbstractBaseViewHolder> {
    /**
     * 日志输出标志
     **/
    private static final String TAG = "ProductListAdapter";
    /**
     * 上下文
     **/
    private Activity mActivity;
    /**
     * 解析到界面的数据
     **/
    private ArrayList<CustomerEntity> mData;

    private View mFooterView;
    private LayoutInflater mInflater;

    /**
     * Read each time the footer row is bound, to decide whether it shows loading more.
     */
    private boolean mIsHasMore;

    private int mPosition = 0;
    private int mViewType;

    private AbstractBaseViewHolder mFeedViewHolder;

    /**
     * Passed into every item view holder this adapter creates.
     */
    private boolean mIsCLick;

    public HairDocmentAdapter(final Activity activity, final ArrayList<CustomerEntity> data, boolean isHasMore, boolean isClick) {
        mActivity = activity;
        this.mIsCLick = isClick;
        // The caller's list is kept by reference, so its later changes appear here once a notify
        // call is made.
        mData = data;
        this.mIsHasMore = isHasMore;
        mInflater = LayoutInflater.from(mActivity);
        mData = data;

    }

    @Override
    public int getItemCount() {
        // While mFooterView is null the count is the data size plus one footer slot, so 3 entries
        // give 4 rows.
        if (mFooterView != null) {
            return mData.size();
        } else {
            return mData.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        mPosition = position;
        int layoutType;
        // The footer sits at index mData.size(). With 3 entries, positions 0 to 2 are items and 3
        // is the footer; an empty list gives a single footer row at 0.
        if (position == mData.size()) {
            layoutType = Style.FOOTER.toIntValue();
        } else {

            if (mData.size() != 0) {
                layoutType = Style.PRODUCT_SIGNLE.toIntValue();
            } else {
                layoutType = Style.EMPTY.toIntValue();
            }
        }
        mViewType = layoutType;
        return mViewType;
    }

    @Override
    public AbstractBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any other type, including the footer, gets the load-more layout and a FooterViewHolder.
        if (viewType == Style.PRODUCT_SIGNLE.toIntValue()) {
            View view = inflater.inflate(R.layout.view_hairdocment_item,
                    parent, false);
            mFeedViewHolder = new HairDocmentViewHolder(mActivity, view, mIsCLick);
        } else {
            View view = inflater.inflate(R.layout.view_loadmore, parent, false);
            mFeedViewHolder = new FooterViewHolder(mActivity, view);
        }
        return mFeedViewHolder;
    }

    @Override
    public void onBindViewHolder(AbstractBaseViewHolder holder, int position) {
        mViewType = holder.getItemViewType();
        if (mViewType == Style.PRODUCT_SIGNLE.toIntValue()) {
            // Here position is below mData.size(), because the footer takes that index.
            holder.bind(mData.get(position));
        } else if (mViewType == Style.EMPTY.toIntValue()) {

        } else if (mViewType == Style.FOOTER.toIntValue()) {
            ((FooterViewHolder) holder).showLoadingMore(mIsHasMore);
        }
    }

    public void setLoadMore(boolean isLoadmore) {
        // Rebinding every row makes the footer pick up the new flag.
        mIsHasMore = isLoadmore;
        notifyDataSetChanged();
    }
}
