/*
 * Binds chat conversation summaries from the inherited mDataList into item_chatlist rows in a
 * RecyclerView. Each row shows an avatar, a name, an unread marker, a preview of the last message
 * and a formatted time. onCreateViewHolder inflates a row and wraps it in a MyHotelTitle holder
 * that caches the subviews. onBindViewHolder then fills that holder from the list entry at the
 * given position.
 */
package com.garlefen.future.app.feature.home.my.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garlefen.future.R;
import com.garlefen.future.app.base.ListBaseAdapter;
import com.garlefen.future.bean.ChatListModel;
import com.garlefen.future.utils.CircleImageView;
import com.garlefen.future.utils.DateUtils;

public class ChatListAdapter extends ListBaseAdapter<ChatListModel.InfoBean> {
    private Context context;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private View inflate;

    public ChatListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve.
        inflate = LayoutInflater.from(context).inflate(R.layout.item_chatlist, parent, false);
        return new MyHotelTitle(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHotelTitle hotelTitle = (MyHotelTitle) holder;
        // Empty text fields below leave their views untouched, so a recycled row keeps whatever an
        // earlier binding put there.
        ChatListModel.InfoBean infoBean = mDataList.get(position);
        if (infoBean != null) {
            String s_image = infoBean.getS_image();
            if (!TextUtils.isEmpty(s_image)) {
                Glide.with(context).load(s_image).into(hotelTitle.ivHead);
            }
            String s_name = infoBean.getS_name();
            if (!TextUtils.isEmpty(s_name)) {
                hotelTitle.tvName.setText(s_name);
            }
            String s_unread = infoBean.getS_unread();
            // Only the exact string "0" hides the unread marker; any other value, such as "2" or
            // "00", shows it.
            if (s_unread.equals("0")){
                hotelTitle.ivRead.setVisibility(View.GONE);
            }else {
                hotelTitle.ivRead.setVisibility(View.VISIBLE);
            }
            String s_content = infoBean.getS_content();
            if (!TextUtils.isEmpty(s_content)) {
                if (s_content.contains("http://future")) {
                    hotelTitle.tvContent.setText("[图片]");
                } else {
                    hotelTitle.tvContent.setText(s_content);
                }
            }
            String s_times = infoBean.getS_times();
            if (!TextUtils.isEmpty(s_times)) {
                // The stored time is in seconds and is multiplied by 1000 to get milliseconds,
                // e.g. "1500" becomes 1500000L; a non-numeric string makes parseLong throw
                // NumberFormatException.
                String timeString = DateUtils.getTimeString(Long.parseLong(s_times) * 1000);
                hotelTitle.tvTime.setText(timeString);
            }
        }
    }

    /**
     * Looks up the five row views once per inflated row so later binds can reuse them.
     */
    class MyHotelTitle extends RecyclerView.ViewHolder {

        private final CircleImageView ivHead;
        private final ImageView ivRead;
        private final TextView tvName;
        private final TextView tvTime;
        private final TextView tvContent;

        public MyHotelTitle(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.ivHead);
            ivRead = itemView.findViewById(R.id.ivRead);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
