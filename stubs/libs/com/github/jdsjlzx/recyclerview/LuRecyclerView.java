// Stand-in for LRecyclerView's LuRecyclerView (com.github.jdsjlzx.recyclerview), which is not served here: only the calls the app's list screens make.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * A RecyclerView that asks for more items when it is scrolled to its last item. The listener is called once, and
 * again only after {@link #refreshComplete(int)}. A scroll is a user drag or fling, scrollBy/smoothScrollBy, or
 * scrollToPosition/smoothScrollToPosition; laying out new data is not a scroll.
 */
public class LuRecyclerView extends RecyclerView {

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadingMore;
    private boolean checkAfterLayout;

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** Ends the loading state, so that the next scroll to the end asks for more again. The app passes its page counter. */
    public void refreshComplete(int page) {
        loadingMore = false;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        checkAfterLayout = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (checkAfterLayout) {
            checkAfterLayout = false;
            loadMoreIfAtEnd();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dx != 0 || dy != 0) {
            loadMoreIfAtEnd();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            loadMoreIfAtEnd();
        }
    }

    private void loadMoreIfAtEnd() {
        if (loadingMore || onLoadMoreListener == null) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0 || lastVisiblePosition() < count - 1) {
            return;
        }
        loadingMore = true;
        onLoadMoreListener.onLoadMore();
    }

    private int lastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            last = Math.max(last, getChildAdapterPosition(child));
        }
        return last;
    }
}
