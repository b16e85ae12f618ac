/*
 * Binds the activity's image list to a grid of ImageViews. Each cell is a third of the screen
 * wide, with a height that keeps the image's aspect ratio, and its picture is loaded with Glide.
 * Taps are reported through OnItemClickListener. The list is held by reference, so its owner
 * changes it and then calls notifyDataSetChanged.
 */
package com.garlefen.future.app.feature.hair;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garlefen.future.R;

import java.util.List;

public class HairTypeAdapter extends RecyclerView.Adapter<HairTypeAdapter.MyHolder> {
    private List<HairTypeBean.ImgListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HairTypeAdapter(List<HairTypeBean.ImgListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_hair_type, parent, false);
        return new MyHolder(context, v);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        HairTypeBean.ImgListBean b = list.get(position);
        ViewGroup.LayoutParams layoutParams = holder.img.getLayoutParams();
        Point p = getScreenSize(context);
        // p.x / 3 is integer division done before the float conversion. For example, 1080 gives
        // 360, and an image of 600 by 900 then has s of 0.6 and a height of 540.
        float w = p.x / 3;
        layoutParams.width = (int) w;
        float s = (w + 0.0f) / b.getW_image();
        layoutParams.height = (int)(s * b.getH_image());
        holder.img.setLayoutParams(layoutParams);
        Glide.with(context).load(b.getI_image()).into(holder.img);
        // The tap looks up the item by the position captured at bind time, and does nothing when
        // no listener is set.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!= null){
                    onItemClickListener.onItemClick(list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private ImageView img;

        public MyHolder(Context context, View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(HairTypeBean.ImgListBean b);
    }

    /**
     * Uses Display.getSize from API 13 (HONEYCOMB_MR2) on and the older getWidth and getHeight
     * below it; both give the display size in pixels.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static Point getScreenSize(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
            Point size = new Point();
            display.getSize(size);
            return size;
        }else{
            return new Point(display.getWidth(), display.getHeight());
        }
    }
}
