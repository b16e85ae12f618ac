/*
 * Banner page holder. createView makes one center-cropped ImageView and keeps it in a field.
 * UpdateUI loads the given URL string into that stored view through Glide with a
 * GlideRoundCornerTransform. createView must therefore run before UpdateUI, which has no view of
 * its own to target.
 */
package com.garlefen.future.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlefen.future.widget.glide.GlideRoundCornerTransform;

public class NetworkRoundImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).apply(RequestOptions.bitmapTransform(new GlideRoundCornerTransform(context))).into(imageView);
    }
}
