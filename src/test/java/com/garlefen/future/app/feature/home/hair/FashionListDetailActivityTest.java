/*
 * Walks FashionListDetailActivity through paging, adding, editing and deleting pictures of one
 * fashion category seeded in the stub Backend. Screens it starts are rebuilt from its next started
 * intent, so the add and edit flows run in real FashionAddImageActivity instances. Picking a
 * picture goes through FashionManagerActivityTest.pick. After a save, the list only grows once a
 * scroll loads the next page.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FashionListDetailActivityTest {

    @Test
    public void pagesAddsEditsAndDeletesPictures() throws Exception {
        Backend b = AppTestSupport.backend();
        AppTestSupport.login("13900000073", "secret");
        String uid = UserEntity.get().uid;
        // cc_id is left empty and read back from the added row; both extras below refer to it.
        String ccId = (String) b.table("fashion").add(Backend.row("cc_id", "", "u_id", uid, "cc_name", "欧美",
                "cc_image", "http://images.example/c.jpg")).get("cc_id");
        // Twenty pictures fill the first page exactly, so a picture added later becomes item 21
        // and can only appear once a second page is loaded.
        for (int i = 0; i < 20; i++) {
            b.table("fashion_images").add(Backend.row("c_id", "", "u_id", uid, "cc_id", ccId, "image", "http://images.example/" + i + ".jpg", "name", "图" + i));
        }
        Intent intent = new Intent().putExtra("cc_id", ccId).putExtra("cc_name", "欧美");
        FashionListDetailActivity detail = Robolectric.buildActivity(FashionListDetailActivity.class, intent).setup().get();
        AppTestSupport.idle();
        assertEquals("欧美详情", ((TextView) detail.findViewById(R.id.header_title)).getText().toString());
        RecyclerView rv = detail.findViewById(R.id.rlClubMembers);
        assertEquals(20, rv.getAdapter().getItemCount());

        detail.findViewById(R.id.add_btn).performClick();
        // The add screen is built from the intent the detail screen started, so it receives the
        // same cc_id and cc_name.
        FashionAddImageActivity add = Robolectric.buildActivity(FashionAddImageActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        AppTestSupport.idle();
        assertEquals("添加图片", ((TextView) add.findViewById(R.id.header_title)).getText().toString());
        assertEquals("欧美", ((TextView) add.findViewById(R.id.tvName)).getText().toString());
        add.findViewById(R.id.tvRight).performClick();
        // Saving with no picture is rejected by a toast before any upload.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.add).performClick();
        // Hands a temporary file to the album callback, as if the user had picked it in the album
        // just opened by the add click.
        FashionManagerActivityTest.pick("new");
        ((EditText) add.findViewById(R.id.etName)).setText("新图");
        add.findViewById(R.id.tvRight).performClick();
        AppTestSupport.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The save does not refresh the open list: it stays at 20 until the scroll below asks for
        // page 2, which brings 21.
        assertEquals(20, rv.getAdapter().getItemCount());
        rv.scrollToPosition(19);
        AppTestSupport.idle();
        assertEquals(21, rv.getAdapter().getItemCount());

        rv.scrollToPosition(0);
        AppTestSupport.idle();
        // The first row is 图0, and its click opens the editor with that name in imageName.
        rv.getChildAt(0).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(FashionAddImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("图0", edit.getStringExtra("imageName"));
        FashionAddImageActivity editor = Robolectric.buildActivity(FashionAddImageActivity.class, edit).setup().get();
        AppTestSupport.idle();
        // Deleting the picture in the editor makes a save fail the same picture check as an empty
        // add.
        editor.findViewById(R.id.ivDelete).performClick();
        editor.findViewById(R.id.tvRight).performClick();
        AppTestSupport.idle();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        rv.getChildAt(0).findViewById(R.id.del_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Confirming the dialog deletes one row, so 21 drops back to 20.
        assertEquals(20, rv.getAdapter().getItemCount());
        Map<String, Object> added = b.table("fashion_images").find("name", "新图");
        // The stored image is a URL under the image host rather than the local temp path, so the
        // save uploaded the file first.
        assertTrue(((String) added.get("image")).startsWith("http://images.example/"));
    }
}
