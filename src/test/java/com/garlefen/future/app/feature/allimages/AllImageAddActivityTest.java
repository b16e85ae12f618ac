/*
 * Runs the image-set screens from end to end. AllImageAddActivity is started through its start
 * helper, refuses to save without a front picture, and on save uploads a picked picture together
 * with a length choice; the saved image_sets row and the uploaded bytes are then checked in the
 * backend. The set is then opened again from AllImageListActivity, which starts the same add
 * screen in edit mode.
 */
package com.garlefen.future.app.feature.allimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.stub.Backend;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AllImageAddActivityTest {

    private Backend b;

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
        AppTestSupport.login("13900000071", "secret");
    }

    @Test
    public void createsASetWithAnUploadedPictureThenEditsIt() throws Exception {
        // A plain Activity hosts the static start calls; the screen under test is built from the
        // intent that start leaves on it, so it gets exactly the extras start sets.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty second argument opens the add mode, titled "添加发型".
        AllImageAddActivity.start(host, "");
        AllImageAddActivity add = Robolectric.buildActivity(AllImageAddActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        AppTestSupport.idle();
        assertEquals("添加发型", ((TextView) add.findViewById(R.id.activity_title)).getText().toString());
        add.findViewById(R.id.save_bt).performClick();
        assertEquals("请上传正面图片", ShadowToast.getTextOfLatestToast());

        File pic = File.createTempFile("front", ".jpg");
        // Three bytes, so the uploaded copy can be matched by its length below.
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        AlbumFile file = new AlbumFile();
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        // a picture that is gone from the phone is not uploaded: no address is kept for it
        file.setPath(pic.getPath() + ".gone");
        add.findViewById(R.id.iv_z_image).performClick();
        // The click on iv_z_image opens the album picker, whose result callback is held in the
        // static AlbumActivity.sResult; calling onAction with picked hands the file back as the
        // user's choice.
        AlbumActivity.sResult.onAction(picked);
        add.findViewById(R.id.save_bt).performClick();
        AppTestSupport.idle();
        // The missing file left the front picture without an uploaded address, so saving is
        // refused with the same toast as before any pick.
        assertEquals("请上传正面图片", ShadowToast.getTextOfLatestToast());

        file.setPath(pic.getPath());
        add.findViewById(R.id.iv_z_image).performClick();
        AlbumActivity.sResult.onAction(picked);
        add.findViewById(R.id.loong_btn).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the item at index 3 of the length dialog; it is saved as cd "4" and shown as "短发"
        // when the set is edited.
        shadowOf(d).clickOnItem(3);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        add.findViewById(R.id.save_bt).performClick();
        AppTestSupport.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // The newest image_sets row is the last one in the list.
        Map<String, Object> set = b.table("image_sets").list().get(b.table("image_sets").size() - 1);
        assertEquals("4", set.get("cd"));
        String url = (String) set.get("z_image");
        assertTrue(url.startsWith("http://images.example/"));
        // The backend returns the 3 bytes that were written to the temp file.
        assertEquals(3, b.image(url).length);

        AllImageListActivity.start(host, "");
        AllImageListActivity list = Robolectric.buildActivity(AllImageListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        AppTestSupport.idle();
        AppTestSupport.idle();
        assertEquals("我的发型集", ((TextView) list.findViewById(R.id.activity_title)).getText().toString());
        RecyclerView rv = list.findViewById(R.id.image_list_recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Child 1 is the set just saved; clicking its picture starts the add screen in edit mode,
        // which is built here from that intent.
        rv.getChildAt(1).findViewById(R.id.img).performClick();
        AllImageAddActivity edit = Robolectric.buildActivity(AllImageAddActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        AppTestSupport.idle();
        assertEquals("编辑发型", ((TextView) edit.findViewById(R.id.activity_title)).getText().toString());
        assertEquals("短发", ((TextView) edit.findViewById(R.id.loong_view)).getText().toString());
    }
}
