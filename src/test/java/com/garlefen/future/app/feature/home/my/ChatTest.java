/*
 * One Robolectric test walking the chat flow. ChatListActivity shows a conversation seeded into
 * the sms_chat and sms tables, and its row opens ChatMessageActivity with the intent the list
 * started. Text and then a picture are sent, each checked both in the message adapter and in the
 * backend's sms table. The picture is delivered through the album's static result callback and
 * then opened in ImgPreviewActivity. Reopening the list at the end shows the ivRead indicator gone
 * and a picture summary for the conversation.
 */
package com.garlefen.future.app.feature.home.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.stub.Backend;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/** Conversations, one conversation with history and polling, sending text/emoji and a picture, viewing it. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * A null convertView makes the adapter inflate a fresh row, so rows can be checked without
     * laying the ListView out.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static ChatListActivity chatList() {
        // Each call builds a new list activity, which loads the conversations again; idle() lets
        // that request finish.
        ChatListActivity a = Robolectric.buildActivity(ChatListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class)).setup().get();
        AppTestSupport.idle();
        return a;
    }

    @Test
    public void chatWithTextEmojiAndPicture() throws Exception {
        Backend b = AppTestSupport.backend();
        // The customer is a separate registered user; the returned map carries the uid used below.
        Map<String, Object> customer = b.registerUser("13900000506", "secret", "小王");
        AppTestSupport.login("13900000505", "secret");
        // The conversation links the customer as u_id and the logged-in user as t_id.
        Map<String, Object> chat = b.table("sms_chat").add(Backend.row("s_id", "", "u_id", customer.get("uid"),
                "t_id", UserEntity.get().uid, "s_name", "小王", "s_image", ""));
        // An incoming text from the customer with sms_types "1"; times is in seconds.
        b.table("sms").add(Backend.row("s_id", chat.get("s_id"), "from", customer.get("uid"), "sms_types", "1",
                "sms_content", "你好，明天能约吗", "times", "1765000000"));

        ChatListActivity list = chatList();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        assertEquals(1, rv.getAdapter().getItemCount());
        View item = rv.getChildAt(0);
        assertEquals("小王", ((TextView) item.findViewById(R.id.tvName)).getText().toString());
        assertEquals("你好，明天能约吗", ((TextView) item.findViewById(R.id.tvContent)).getText().toString());
        // Shown before the conversation is opened; the last check finds it gone.
        assertEquals(View.VISIBLE, item.findViewById(R.id.ivRead).getVisibility());
        item.performClick();
        // The list's intent is reused as is, so the message screen gets exactly the extras the
        // list passes.
        Intent open = shadowOf(list).getNextStartedActivity();

        ChatMessageActivity a = Robolectric.buildActivity(ChatMessageActivity.class, open).setup().get();
        AppTestSupport.idle();
        assertEquals("小王", ((TextView) a.findViewById(R.id.header_title)).getText().toString());
        ListView messages = a.findViewById(R.id.list);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("你好，明天能约吗", ((TextView) row(messages, 0).findViewById(R.id.tv_message)).getText().toString());

        // Sending with an empty input stores nothing, so the table keeps one message.
        a.findViewById(R.id.tvSend).performClick();
        AppTestSupport.idle();
        assertEquals(1, b.table("sms").size());
        ((EditText) a.findViewById(R.id.etInput)).setText("可以的😀");
        a.findViewById(R.id.tvSend).performClick();
        AppTestSupport.idle();
        // A successful send clears the input.
        assertEquals("", ((EditText) a.findViewById(R.id.etInput)).getText().toString());
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("可以的😀", ((TextView) row(messages, 1).findViewById(R.id.tv_message)).getText().toString());
        // The sent text with an emoji is stored with sms_types "3", unlike the incoming text's
        // "1".
        assertEquals("3", b.table("sms").list().get(1).get("sms_types"));

        // A real 8x8 JPEG in the cache directory for the album result to point at.
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        a.findViewById(R.id.ivImage).performClick();
        AlbumFile picked = new AlbumFile();
        picked.setPath(jpeg.getPath());
        ArrayList<AlbumFile> files = new ArrayList<>();
        files.add(picked);
        // Calling the album's static result callback with one file delivers it as a pick from the
        // album screen would.
        AlbumActivity.sResult.onAction(files);
        AppTestSupport.idle();
        // idle() alone is not enough here; the sleep gives the upload time to finish before the
        // second idle() delivers its result.
        Thread.sleep(1200);
        AppTestSupport.idle();
        assertEquals(3, messages.getAdapter().getCount());
        String url = (String) b.table("sms").list().get(2).get("sms_content");
        // sms_content holds the uploaded picture's URL, which the backend can resolve to the
        // stored image.
        assertTrue(b.image(url) != null);

        row(messages, 2).findViewById(R.id.iv_image).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        // The preview receives the URL under "imgs".
        assertEquals(url, preview.getStringExtra("imgs"));
        ImgPreviewActivity p = Robolectric.buildActivity(ImgPreviewActivity.class, preview).setup().get();
        AppTestSupport.idle();
        // A single image gives position 1 of 1.
        assertEquals("1/1", ((TextView) p.findViewById(R.id.pager_selected)).getText().toString());
        p.findViewById(R.id.image).performClick();
        // Tapping the image closes the preview.
        assertTrue(p.isFinishing());

        item = chatList().<RecyclerView>findViewById(R.id.recyclerview).getChildAt(0);
        assertEquals(View.GONE, item.findViewById(R.id.ivRead).getVisibility());
        // The summary for a picture message is the placeholder text, not the URL.
        assertEquals("[图片]", ((TextView) item.findViewById(R.id.tvContent)).getText().toString());
    }
}
