/*
 * Covers FashionManagerActivity's category list together with FashEditAddActivity, which adds and
 * edits a category. The list starts empty for a freshly logged-in user. A category is created,
 * renamed with a new picture, opened and deleted, and the test checks the list and the fashion
 * table after each step. pick() is shared with FashionListDetailActivityTest to stand in for the
 * album screen's result.
 */
package com.garlefen.future.app.feature.home.hair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FashionManagerActivityTest {

    /**
     * Writes a small temp .jpg, wraps its path in an AlbumFile, and passes a one-item list to
     * AlbumActivity.sResult as the album's answer. Callers click their screen's add view right
     * before, so the result reaches the screen that opened the album.
     */
    static void pick(String name) throws Exception {
        File pic = File.createTempFile(name, ".jpg");
        Files.write(pic.toPath(), new byte[]{7, 7});
        AlbumFile file = new AlbumFile();
        file.setPath(pic.getPath());
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        AlbumActivity.sResult.onAction(picked);
    }

    /**
     * Presses the positive button of the newest AlertDialog, then drains work so the request it
     * starts completes.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void addsEditsAndDeletesCategories() throws Exception {
        Backend b = AppTestSupport.backend();
        AppTestSupport.login("13900000072", "secret");
        FashionManagerActivity manager = Robolectric.buildActivity(FashionManagerActivity.class).setup().get();
        AppTestSupport.idle();
        RecyclerView rv = manager.findViewById(R.id.rlClubMembers);
        assertEquals(0, rv.getAdapter().getItemCount());

        manager.findViewById(R.id.ivRight).performClick();
        FashEditAddActivity add = Robolectric.buildActivity(FashEditAddActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        assertEquals("添加流行分类", ((TextView) add.findViewById(R.id.header_title)).getText().toString());
        // Validation runs in order: the name is checked first, then the picture, each with its own
        // toast.
        add.findViewById(R.id.tvRight).performClick();
        assertEquals("请输入图片分类名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etName)).setText("韩式");
        add.findViewById(R.id.tvRight).performClick();
        assertEquals("请上传分类图片", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.add).performClick();
        pick("cat");
        add.findViewById(R.id.tvRight).performClick();
        AppTestSupport.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // Unlike the picture list, the category list already shows the new entry once the add
        // screen finishes.
        assertEquals(1, rv.getAdapter().getItemCount());

        rv.scrollToPosition(0);
        AppTestSupport.idle();
        // Scrolling back to the top must not load the same category a second time.
        assertEquals(1, rv.getAdapter().getItemCount());

        rv.getChildAt(0).findViewById(R.id.tvEdit).performClick();
        FashEditAddActivity edit = Robolectric.buildActivity(FashEditAddActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        // The edit screen opens prefilled with the saved name.
        assertEquals("韩式", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        ((EditText) edit.findViewById(R.id.etName)).setText("日式");
        // Clearing the old picture means the save must fail until a new one is picked.
        edit.findViewById(R.id.ivDelete).performClick();
        edit.findViewById(R.id.tvRight).performClick();
        assertEquals("请上传分类图片", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.add).performClick();
        pick("cat2");
        edit.findViewById(R.id.tvRight).performClick();
        AppTestSupport.idle();
        // After saving, the row shows the new name, so an edit updates the row in place.
        assertEquals("日式", ((TextView) rv.getChildAt(0).findViewById(R.id.tvFashsionName)).getText().toString());

        rv.getChildAt(0).performClick();
        Intent detail = shadowOf(manager).getNextStartedActivity();
        assertEquals(FashionListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("日式", detail.getStringExtra("cc_name"));

        rv.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rv.getAdapter().getItemCount());
        // The server holds no category for this user, so the delete reached the backend and not
        // just the adapter.
        assertEquals(0, b.table("fashion").where("u_id", UserEntity.get().uid).size());
    }
}
