/*
 * Abstract holder used outside RecyclerView: subclasses build their views in create and fill them
 * in bind, while the root view's top and bottom edges feed position alignment.
 */
package com.garlefen.future.app.feature.home.index.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlefen.future.app.feature.home.index.entity.AbstractBaseEntity;

/**
 * 自定义抽象的基础holder
 */

public abstract class BaseViewHolder {
    public Context mContext;
    /**
     * Must be non-null before getTopForAlign or getBottomForAlign, which otherwise throw
     * IllegalStateException.
     */
    public View mRoot;

    /**
     * ViewHolder点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(BaseViewHolder holder);
    }

    /**
     * Holds one listener at a time; each setOnItemClickListener call replaces the previous one.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 创建holder视图
     */
    public abstract ViewGroup create(Context context, LayoutInflater inflater);

    /**
     * 绑定holder数据
     *
     * @param position 第几个
     * @param entity   基础entity
     */
    public abstract void bind(AbstractBaseEntity entity, int position);

    /**
     * Empty hooks here; subclasses override load and recyle as needed.
     */
    public void load() {

    }

    public void recyle() {

    }

    /**
     * Top edge of the root view, relative to its parent.
     */
    public int getTopForAlign() {
        if (mRoot == null) {
            throw new IllegalStateException("点击校准位置时ROOT VIEW为空");
        }
        return mRoot.getTop();
    }

    public int getBottomForAlign() {
        if (mRoot == null) {
            throw new IllegalStateException("点击校准位置时ROOT VIEW为空");
        }
        return mRoot.getBottom();
    }

}
