/*
 * RecyclerView holder that wraps an item view without binding any data to it.
 */
package com.garlefen.future.app.feature.home.index.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 空白holder
 */

public class EmptyHolder extends RecyclerView.ViewHolder {
    /**
     * 初始化
     */
    public EmptyHolder(View itemView) {
        super(itemView);
    }
}
