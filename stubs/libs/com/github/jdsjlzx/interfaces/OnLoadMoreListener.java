// Stand-in for LRecyclerView's OnLoadMoreListener (com.github.jdsjlzx.interfaces), which is not served here: only the calls the app's list screens make.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();
}
