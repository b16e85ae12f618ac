/*
 * Declares three send callbacks for a chat input, one per kind of send action.
 */
package com.garlefen.future.app.feature.home.my.chat.listener;

public interface ChatInputListener {
    void sendText();
    void sendPhoto();
    void sendImage();
}
