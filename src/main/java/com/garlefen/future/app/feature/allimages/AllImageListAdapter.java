/*
 * Feeds a RecyclerView with image cards, optionally preceded by one extra tile at position 0 that
 * only reports onAllClick. hasAllTile decides whether that tile exists from mIsAllTag and
 * mImageType, and getItemCount, getItemViewType and onBindViewHolder all shift positions by it, so
 * those three must stay consistent. Each card's buttons pass the entity and its list index, not
 * the adapter position, to the OnItemClickListener set through setListener.
 */
package com.garlefen.future.app.feature.allimages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garlefen.future.R;

import java.util.List;

public class AllImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; TYPE_ALL is used only for the leading tile.
     */
    private static final int TYPE_ALL = 0, TYPE_IMAGE = 1;

    private Context mContext;
    private List<ImageListEntity> mList;
    private boolean mIsAllTag;
    private int mImageType = 0;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(ImageListEntity entity, int position);

        void onItemDel(ImageListEntity entity, int position);

        void onItemCollect(ImageListEntity entity, int position);

        void onAllClick();

        void onUnfollowClick(ImageListEntity entity, int position);
    }

    public AllImageListAdapter(Context context, List<ImageListEntity> list, boolean isAllTag) {
        mContext = context;
        mList = list;
        mIsAllTag = isAllTag;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * A new type can add or remove the leading tile and show or hide the collect button, so the
     * whole list is rebound rather than single items.
     */
    public void setImageType(int imageType) {
        mImageType = imageType;
        notifyDataSetChanged();
    }

    /**
     * True only when mIsAllTag is false and the image type is 0; for example, isAllTag false with
     * type 1 gives no tile.
     */
    private boolean hasAllTile() {
        return !mIsAllTag && mImageType == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return hasAllTile() && position == 0 ? TYPE_ALL : TYPE_IMAGE;
    }

    @Override
    public int getItemCount() {
        // With the tile present, a list of 3 entities yields 4 rows, and an empty list still
        // yields 1 row for the tile.
        return mList.size() + (hasAllTile() ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ALL) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_image_all, parent, false)) {
            };
        }
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ALL) {
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAllClick();
                }
            });
            return;
        }
        // Converts adapter position to list index: with the tile present, position 2 maps to mList
        // index 1, and without it positions and indexes are equal.
        final int index = hasAllTile() ? position - 1 : position;
        final ImageListEntity entity = mList.get(index);
        ImageHolder h = (ImageHolder) holder;
        Glide.with(mContext).load(entity.getImage()).into(h.img);
        // Cards in the all-tag list count as on screen; otherwise only an ait value of exactly "1"
        // does. This flag picks both the button label and which callback the button fires.
        final boolean onScreen = mIsAllTag || "1".equals(entity.getAit());
        h.delBtn.setVisibility(mIsAllTag ? View.GONE : View.VISIBLE);
        h.collectBtn.setVisibility(mImageType == 1 ? View.GONE : View.VISIBLE);
        h.collectBtn.setText(onScreen ? "移出智能屏" : "加入智能屏");
        h.img.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(entity, index);
            }
        });
        h.delBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemDel(entity, index);
            }
        });
        // The listener is read at click time, so a listener set after binding still receives
        // clicks.
        h.collectBtn.setOnClickListener(v -> {
            if (mListener == null) {
                return;
            }
            if (onScreen) {
                mListener.onUnfollowClick(entity, index);
            } else {
                mListener.onItemCollect(entity, index);
            }
        });
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private View delBtn;
        private TextView collectBtn;

        ImageHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            delBtn = view.findViewById(R.id.del_btn);
            collectBtn = view.findViewById(R.id.collect_btn);
        }
    }
}
