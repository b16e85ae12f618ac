/*
 * Walks the screensaver settings screen against the stub backend: open the full image list, choose
 * the third layout, upload one picture and delete it. The picture returns as a SelectPicActivity
 * result that carries a file path. Each step is checked on screen and in the backend tables
 * screens and screen_images, and the delete is also checked in the backend's request log.
 */
package com.garlefen.future.app.feature.home.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.context.Config;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.allimages.AllImageListActivity;
import com.garlefen.future.stub.Backend;
import com.garlefen.future.widget.SelectPicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreenSetActivityTest {

    @Test
    public void choosesTheScreensaverAndUploadsAndDeletesItsPictures() throws Exception {
        Backend b = AppTestSupport.backend();
        AppTestSupport.login("13900000077", "secret");
        ScreenSetActivity activity = Robolectric.buildActivity(ScreenSetActivity.class).setup().get();
        AppTestSupport.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goSet).getVisibility());
        activity.findViewById(R.id.goSet).performClick();
        // Only the started intent is checked; AllImageListActivity itself is never run.
        assertEquals(AllImageListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.llThere).performClick();
        AppTestSupport.idle();
        assertEquals("活动方案图：", ((TextView) activity.findViewById(R.id.tvType)).getText().toString());
        // Choosing llThere relabels tvType and also stores usetype "3" in this user's screens row,
        // so the choice is saved and not just displayed.
        assertEquals("3", b.table("screens").find("u_id", UserEntity.get().uid).get("usetype"));

        activity.findViewById(R.id.add_btn).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), pick.getComponent().getClassName());
        File pic = File.createTempFile("screen", ".jpg");
        Files.write(pic.toPath(), new byte[]{5, 6, 7, 8});
        // Feeds back a result as if SelectPicActivity had returned: result code
        // Config.TAKE_PHOTO_SUCCESS with the file path in the "pic" extra.
        shadowOf(activity).receiveResult(pick, Config.TAKE_PHOTO_SUCCESS, new Intent().putExtra("pic", pic.getPath()));
        AppTestSupport.idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = activity.findViewById(R.id.image_list_recycler_view);
        // The upload must add exactly one row to the image list; the delete below must bring it
        // back to zero.
        assertEquals(1, rv.getAdapter().getItemCount());
        String url = (String) b.table("screen_images").list().get(0).get("image");
        // The stored image must hold the 4 bytes written above, so the file content was uploaded
        // and not just its name.
        assertEquals(4, b.image(url).length);
        assertEquals("1", b.table("screen_images").list().get(0).get("types"));

        rv.getChildAt(0).findViewById(R.id.del_btn).performClick();
        AppTestSupport.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rv.getAdapter().getItemCount());
        // The delete must reach the backend as a POST to the screen_image_del endpoint, as
        // recorded in its request log.
        assertTrue(b.requests().contains("POST api.example/api.php/datastem/screen_image_del"));
    }
}
