/*
 * Supplies rows for a ListView-style chat history, where each message is either text or an image,
 * sent or received. getItemViewType maps each message's type and state to one of four view types.
 * bindView reuses convertView or inflates the matching layout. It then fills the row with the
 * avatar and either linkified text or an image that opens a full-screen preview. Listener fields
 * and avatar strings are stored through setters. Two helpers size image and voice views.
 */
package com.garlefen.future.app.feature.home.my.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlefen.future.R;
import com.garlefen.future.app.feature.home.my.ImgPreviewActivity;
import com.garlefen.future.app.feature.home.my.chat.ChatHistoryModel;
import com.garlefen.future.utils.SysUtils;

import java.util.List;

public class ChatAdapter extends BaseListAdapter<ChatHistoryModel.InfoBean> {
    /**
     * The four types are 0 to 3 with no gaps, which matches getViewTypeCount returning 4, as
     * ListView needs type values in the range [0, count).
     */
    private static final int TYPE_RECEIVER_TXT = 0;
    private static final int TYPE_SEND_TXT = 1;
    private static final int TYPE_RECEIVER_IMAGE = 2;
    private static final int TYPE_SEND_IMAGE = 3;
    Activity context;
    List<ChatHistoryModel.InfoBean> messageList;
    OnClickMsgListener onClickMsgListener;
    OnVoicePalyListener onVoicePalyListener;
    OnMsgReSendListener onMsgReSendListener;
    String avatar_recever;
    String avatar_sender;
    Handler mHandler;
    AnimationDrawable voiceAnim;
    int screen_width;

    public ChatAdapter(Activity context, List<ChatHistoryModel.InfoBean> data) {
        super(context, data);
        this.context = context;
        this.messageList = data;
        // A no-argument Handler binds to the looper of the thread that constructs the adapter.
        mHandler = new Handler();
        // Width left for voice bubbles is the screen width minus 165dp; for example, if 165dp is
        // 495px on a 1080px screen, 585px remain.
        screen_width = SysUtils.getScreenWidth(context) - SysUtils.Dp2Px(context, 165);
    }



    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct non-negative values getItemViewType can return.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // A state of "1" means sent by this user and anything else means received; types "1" and
        // "3" are text and "2" is an image.
        String sms_state = messageList.get(position).getSms_state();//发送状态：1：发送
        String sms_types = messageList.get(position).getSms_types();//消息类型：1、3：文字 2：图片
        if (sms_types.equals("1") || sms_types.equals("3")) {
            return sms_state.equals("1") ? TYPE_SEND_TXT : TYPE_RECEIVER_TXT;
        } else if (sms_types.equals("2")) {
            return sms_state.equals("1") ? TYPE_SEND_IMAGE : TYPE_RECEIVER_IMAGE;
        } else {
            // -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, so ListView never hands such a row to
            // another position for reuse.
            return -1;
        }
    }

    /**
     * Reads the message again by position and asks getItemViewType whether it is received or sent
     * to pick the layout; it returns null for unknown types.
     */
    private View createViewByType(ChatHistoryModel.InfoBean bean, int position) {
        String sms_state = messageList.get(position).getSms_state();
        String sms_types = messageList.get(position).getSms_types();
        if (sms_types.equals("1") || sms_types.equals("3")) {
            return createView(getItemViewType(position) == TYPE_RECEIVER_TXT ? R.layout.item_chat_text_rece : R.layout.item_chat_text_send);
        } else if (sms_types.equals("2")) {
            return createView(getItemViewType(position) == TYPE_RECEIVER_IMAGE ? R.layout.item_chat_image_rece : R.layout.item_chat_image_send);
        } else {
            return null;
        }
    }

    private View createView(int res) {
        // The row is inflated with no parent, so the layout root's layout_ attributes are not
        // resolved against one.
        return mInflater.inflate(res, null);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ChatHistoryModel.InfoBean bean = messageList.get(position);
        String sms_types = bean.getSms_types();
        // ListView only passes a convertView of the same view type, so an existing row already has
        // the right layout.
        if (convertView == null) {
            convertView = createViewByType(bean, position);//根据消息类型加载view
            // Unknown message types get an empty placeholder View.
            if (convertView == null) return new View(context);
        }
        TextView tv_system = ViewHolderUtil.get(convertView, R.id.systemMessage);

        ImageView iv_head = ViewHolderUtil.get(convertView, R.id.iv_head); //头像
        TextView tv_message = ViewHolderUtil.get(convertView, R.id.tv_message);
        ImageView iv_image = ViewHolderUtil.get(convertView, R.id.iv_image);
        ImageView iv_play = ViewHolderUtil.get(convertView, R.id.iv_play);
        // The row needs a systemMessage view; if the layout has none, an empty View is returned
        // and nothing is bound.
        if (tv_system == null) return new View(context);
        // The avatar comes from each message's own sms_image and not from avatar_recever or
        // avatar_sender.
        loadHeadImg(bean.getSms_image(), iv_head);//加载头像
        if (sms_types.equals("1") || sms_types.equals("3")) {
            tv_message.setText(bean.getSms_content());
            // Linkify.ALL turns web URLs, email addresses, phone numbers and map addresses in the
            // text into tappable links.
            Linkify.addLinks(tv_message, Linkify.ALL);
            tv_message.setLinkTextColor(Color.parseColor("#5B6FCA"));
        } else if (sms_types.equals("2")) {
            iv_play.setVisibility(View.GONE);
            loadNetImg(bean.getSms_content(), iv_image);//加载图片
            // The listener is set again on every bind, so a recycled image view always opens the
            // message it now shows.
            iv_image.setOnClickListener((view) -> {
                Intent intent = new Intent(context, ImgPreviewActivity.class);
                // The preview activity receives the image URL under the "imgs" key.
                intent.putExtra("imgs",bean.getSms_content());
                context.startActivity(intent);
                context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            });
        }

        return convertView;
    }

    /**
     * Falls back to default_avatar on a failed load; dontAnimate turns off Glide's crossfade so
     * recycled rows don't flicker.
     */
    void loadHeadImg(String url, ImageView iv_head) {
        Glide.with(context).load(url)
                .apply(RequestOptions.errorOf(R.mipmap.default_avatar)
                        .dontAnimate())
                .into(iv_head);
    }

    /**
     * Same pattern as loadHeadImg, with default_placehder used when the image fails to load.
     */
    void loadNetImg(String url, ImageView iv_image) {
        Glide.with(context).load(url)
                .apply(RequestOptions.errorOf(R.mipmap.default_placehder)
                        .dontAnimate())
                .into(iv_image);
    }

    /**
     * w/h and h/w use integer division: 300x200 gives 1 and 0, both at most 2, so the height
     * becomes 120dp*200/300, keeping the aspect ratio; 600x200 gives 3, so a 120dp square is used
     * instead.
     */
    void setLayoutParamsForImage(long w, long h, ImageView iv_image) {
        int imageSize = SysUtils.Dp2Px(mContext, 120);
        if (w / h <= 2 && h / w <= 2) {
            iv_image.setLayoutParams(new FrameLayout.LayoutParams(imageSize, (int) (imageSize * h / w)));
        } else {
            iv_image.setLayoutParams(new FrameLayout.LayoutParams(imageSize, imageSize));
        }
    }

    /**
     * Bubble width steps with duration: up to 15s gets a third of screen_width, up to 30s half, up
     * to 45s three quarters and up to 60s the full width. Above 60s the layout params are left
     * unchanged. With 585px, a 20s clip gets 292px.
     */
    void setLayoutParamsForVoice(int voiceTime, LinearLayout ll_voice) {
        if (voiceTime <= 15) {
            ll_voice.setLayoutParams(new LinearLayout.LayoutParams(screen_width * 1 / 3, LinearLayout.LayoutParams.MATCH_PARENT));
        } else if (voiceTime <= 30) {
            ll_voice.setLayoutParams(
                    new LinearLayout.LayoutParams(screen_width * 2 / 4, LinearLayout.LayoutParams.MATCH_PARENT));
        } else if (voiceTime <= 45) {
            ll_voice.setLayoutParams(
                    new LinearLayout.LayoutParams(screen_width * 3 / 4, LinearLayout.LayoutParams.MATCH_PARENT));
        } else if (voiceTime <= 60) {
            ll_voice.setLayoutParams(new LinearLayout.LayoutParams(screen_width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnClickMsgListener(OnClickMsgListener onClickMsgListener) {
        this.onClickMsgListener = onClickMsgListener;
    }

    public void setOnVoicePalyListener(OnVoicePalyListener onVoicePalyListener) {
        this.onVoicePalyListener = onVoicePalyListener;
    }

    public void setOnMsgReSendListener(OnMsgReSendListener onMsgReSendListener) {
        this.onMsgReSendListener = onMsgReSendListener;
    }

    public String getAvatar_recever() {
        return avatar_recever;
    }

    public void setAvatar_recever(String avatar_recever) {
        this.avatar_recever = avatar_recever;
    }

    public String getAvatar_sender() {
        return avatar_sender;
    }

    public void setAvatar_sender(String avatar_sender) {
        this.avatar_sender = avatar_sender;
    }

    /**
     * Keeps the row position it was created for and passes it to onClickMsgListener.longClick;
     * setOnClickMsgListener must have been called before any long click.
     */
    class onLongCilck implements View.OnLongClickListener {
        int position;

        public onLongCilck(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            onClickMsgListener.longClick(position);
            // Returning true consumes the long press, so no regular click also fires.
            return true;
        }
    }

    //=========交互接口===========
    public interface OnClickMsgListener {
        /**
         * Both callbacks receive the adapter position of the message tapped.
         */
        void click(int position);

        void longClick(int position);
    }

    public interface OnMsgReSendListener {
        /**
         * Receives the position of the message to send again.
         */
        void reSend(int position);
    }

    public interface OnVoicePalyListener {
        /**
         * Start and completion are reported separately with the same position, so a listener can
         * pair them.
         */
        void playStart(int position);

        void playComplete(int position);
    }
}
