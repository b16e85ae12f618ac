/*
 * Base RecyclerView holder for design-result rows: the constructor passes the item view to
 * RecyclerView.ViewHolder, and subclasses render one DesignResuleBean in bind.
 */
package com.garlefen.future.app.feature.home.index.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlefen.future.app.feature.home.index.entity.DesignResuleBean;

/**
 * 设计结果抽象的基础holder
 *
 */

public abstract class DesignResultBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * 初始化
     */
    public DesignResultBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定holder数据
     *
     * @param entity 基础entity
     */
    public abstract void bind(DesignResuleBean entity);
}
