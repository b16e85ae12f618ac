/*
 * Shows one image_view_item row per entry of a URL array, each loaded into its ImageView by Glide;
 * the item count is the array length.
 */
package com.garlefen.future.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garlefen.future.R;

/**
 * 横向图片列表
 */
public class ImageViewAdapter extends RecyclerView.Adapter<ImageViewAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Must not be null, because getItemCount reads its length directly; the array is kept as
     * passed, not copied.
     */
    private String[] mUrls;

    public ImageViewAdapter(Context context, String[] urls) {
        mContext = context;
        mUrls = urls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.image_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(mContext).load(mUrls[position]).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mUrls.length;
    }

    /**
     * Static, so it holds no reference to the adapter; it caches only the image view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
