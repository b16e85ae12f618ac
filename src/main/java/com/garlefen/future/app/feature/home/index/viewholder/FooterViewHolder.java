/*
 * Bottom row of the list that shows either a loading indicator or a no-more-data message, never
 * both. bind always resets the row to the loading state, and showLoadingMore lets the caller
 * switch between the two states afterwards. It implements the click interface, but no listener is
 * registered and a click does nothing.
 */
package com.garlefen.future.app.feature.home.index.viewholder;

import android.content.Context;
import android.view.View;

import com.garlefen.future.R;
import com.garlefen.future.app.feature.home.index.entity.AbstractBaseEntity;

public class FooterViewHolder extends AbstractBaseViewHolder implements View.OnClickListener {
    public Context mContext;
    public View mLoadMoreView;
    public View mNoMoreView;

    public FooterViewHolder(Context context, View view) {
        super(view);
        this.mContext = context;
        mLoadMoreView = view.findViewById(R.id.loadmore_layout);
        mNoMoreView = view.findViewById(R.id.nomore_layout);
    }

    @Override
    public void bind(AbstractBaseEntity entity) {
        // The entity is ignored.
        mLoadMoreView.setVisibility(View.VISIBLE);
        mNoMoreView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    public void showLoadingMore(boolean isLoadMore) {
        // true shows loading and hides no-more; false does the opposite.
        mLoadMoreView.setVisibility(isLoadMore ? View.VISIBLE : View.GONE);
        mNoMoreView.setVisibility(isLoadMore ? View.GONE : View.VISIBLE);
    }
}
