/*
 * Shares a mini-program card through the WeChat open SDK. It registers the app id and stops with a
 * toast when the client is not installed. It then fills a WXMiniProgramObject and message, and on
 * a background thread loads the image as a thumbnail before sending the request. Type 2 targets
 * the timeline scene; every other value targets a chat session.
 */
package com.garlefen.future.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.garlefen.future.app.context.Config;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享：type 1 分享给好友，2 分享到朋友圈
 */
public class WxShareUtils {

    public static void shareWeb(final Context context, String userName, String url, String title, final String image, final int type) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, Config.WX_APP_ID, true);
        api.registerApp(Config.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            TUtils.showToast(context, "您还没有安装微信");
            return;
        }
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = url;
        program.userName = userName;
        program.path = url;
        final WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = title;
        // Glide's submit().get() blocks until the image is ready, so the load and the send run on
        // a new thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The thumbnail is requested at 300 by 240 and compressed as JPEG at quality
                    // 80.
                    Bitmap bitmap = Glide.with(context).asBitmap().load(image).submit(300, 240).get();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    msg.thumbData = out.toByteArray();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The millisecond timestamp keeps transaction ids distinct between calls made at
                // different times.
                req.transaction = "share" + System.currentTimeMillis();
                req.message = msg;
                req.scene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }).start();
    }
}
