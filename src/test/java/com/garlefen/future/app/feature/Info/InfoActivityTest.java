/*
 * Tests the profile screens InfoActivity and IntroductionActivity against the shared backend. It
 * covers saving a nickname with an avatar, and saving an introduction with a photo and an in-use
 * switch. Image choices skip the album screen: right after the tap that opens the picker, pick()
 * writes a small JPEG to a temporary file and hands it to AlbumActivity's static result callback.
 * Events records the type of every MessageEvent posted on the default EventBus while it is
 * registered.
 */
package com.garlefen.future.app.feature.Info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.widget.SwitchButton;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            types.add(e.type);
        }
    }

    @Test
    public void profileIsSavedWithAvatarAndTheTabIsTold() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13900000062", "secret");
        Events events = new Events();
        // Registered before the screen opens and unregistered once saving has settled, so only
        // this flow's events are counted and the subscriber does not stay on the bus for later
        // tests.
        EventBus.getDefault().register(events);
        InfoActivity info = open("30");
        EditText name = info.findViewById(R.id.etName);
        // The engTimes passed to start() reaches the etEngTimes field unchanged.
        assertEquals("30", ((EditText) info.findViewById(R.id.etEngTimes)).getText().toString());
        info.findViewById(R.id.save).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        name.setText("小林");
        info.findViewById(R.id.avatar).performClick();
        pick();
        info.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        EventBus.getDefault().unregister(events);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        assertEquals("小林", UserEntity.get().name);
        // The avatar is stored as whatever URL the backend's upload answers with, so only its
        // prefix is checked.
        assertTrue(UserEntity.get().image.startsWith("http://future-images.example/upload/"));
        // contains tolerates other events arriving besides type 1.
        assertTrue(events.types.contains(1));
        assertEquals("小林", ((EditText) open("30").findViewById(R.id.etName)).getText().toString());
    }

    @Test
    public void introductionInUseIsSavedAndShownAgain() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13900000063", "secret");
        InfoActivity info = open("");
        info.findViewById(R.id.introduction2).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        // introduction2 opens IntroductionActivity with type 2, and that same intent is used again
        // below to reopen the entry.
        assertEquals(2, intent.getIntExtra("type", 0));
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class, intent).setup().get();
        AppTestSupport.idle();
        ((EditText) intro.findViewById(R.id.etContent)).setText("十年烫染经验");
        intro.findViewById(R.id.save).performClick();
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());

        intro.findViewById(R.id.ivSelect).performClick();
        pick();
        // The switch starts unchecked here; one tap marks this introduction as in use.
        intro.findViewById(R.id.sb).performClick();
        intro.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(intro.isFinishing());
        // In-use state is kept per type in Preference: type 2 becomes 1 while type 1 stays 0.
        assertEquals(1, Preference.getContent2());
        assertEquals(0, Preference.getContent1());

        IntroductionActivity again = Robolectric.buildActivity(IntroductionActivity.class, intent).setup().get();
        AppTestSupport.idle();
        assertEquals("十年烫染经验", ((EditText) again.findViewById(R.id.etContent)).getText().toString());
        assertTrue(((SwitchButton) again.findViewById(R.id.sb)).isChecked());

        again.findViewById(R.id.sb).performClick(); // no longer in use
        again.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        assertTrue(again.isFinishing());
        assertEquals(0, Preference.getContent2());
    }

    private InfoActivity open(String engTimes) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start() is called on a plain caller activity and the Intent it started is taken from
        // there, so the test uses exactly the extras start() sets.
        InfoActivity.start(caller, engTimes);
        InfoActivity a = Robolectric.buildActivity(InfoActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        AppTestSupport.idle();
        return a;
    }

    private void pick() throws Exception {
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 JPEG at quality 90 gives the upload a real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AlbumFile picked = new AlbumFile();
        picked.setPath(f.getPath());
        ArrayList<AlbumFile> files = new ArrayList<>();
        files.add(picked);
        // The callback gets a list of one file, as if a single image was chosen; idle then lets
        // the screen handle it.
        AlbumActivity.sResult.onAction(files);
        AppTestSupport.idle();
    }
}
