/*
 * Compound chat input bar inflated from view_chat_input. It holds the EditText and forwards send,
 * album and camera taps to a ChatInputListener, which can read and replace the text through
 * getText and setText. Taps do nothing until a listener is set.
 */
package com.garlefen.future.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garlefen.future.R;
import com.garlefen.future.app.feature.home.my.chat.listener.ChatInputListener;

/**
 * 聊天输入框：文字/表情、相册、拍照
 */
public class ChatInputView extends LinearLayout {
    private EditText etInput;
    private ChatInputListener chatInputListener;

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, this layout becomes the parent, so the findViewById calls below
        // find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_chat_input, this, true);
        etInput = findViewById(R.id.etInput);
        findViewById(R.id.tvSend).setOnClickListener(v -> {
            // Whitespace-only input is ignored. sendText takes no argument, so the listener has to
            // call getText itself.
            if (chatInputListener != null && !TextUtils.isEmpty(getText().trim())) {
                chatInputListener.sendText();
            }
        });
        findViewById(R.id.ivImage).setOnClickListener(v -> {
            if (chatInputListener != null) chatInputListener.sendImage();
        });
        findViewById(R.id.ivPhoto).setOnClickListener(v -> {
            if (chatInputListener != null) chatInputListener.sendPhoto();
        });
    }

    public void setChatInputListener(ChatInputListener chatInputListener) {
        this.chatInputListener = chatInputListener;
    }

    public String getText() {
        return etInput.getText().toString();
    }

    public void setText(String text) {
        etInput.setText(text);
    }
}
