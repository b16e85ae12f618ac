// Stand-in for LRecyclerView's RecyclerViewStateUtils (com.github.jdsjlzx.util), which is not served here: only the calls the app's list screens make.
package com.github.jdsjlzx.util;

import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.view.LoadingFooter;

public final class RecyclerViewStateUtils {

    private RecyclerViewStateUtils() {
    }

    /** The stand-in lists have no footer view, so there is nothing to show; the load-more state is ended by refreshComplete. */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
    }
}
