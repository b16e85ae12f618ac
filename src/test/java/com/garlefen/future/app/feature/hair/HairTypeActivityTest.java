/*
 * Drives HairTypeActivity with one design class and two images seeded in setUp. The images differ
 * only in title and types. start() passes the class title, xid, type 0, fatthin 3 and an open
 * flag. With open true, the test switches tabs, opens a detail and filters through a dialog. With
 * open false, tapping an image selects it for the sure button, which adds it to the gallery and
 * shows the server's message as a toast.
 */
package com.garlefen.future.app.feature.hair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HairTypeActivityTest {

    /**
     * Stub server shared by setUp, image() and the assertions that read tables or the request log.
     */
    private Backend b;
    /**
     * Class id read back from the added row; image rows and the start intent both point at it.
     */
    private String xid;

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
        AppTestSupport.login("13900000075", "secret");
        xid = (String) b.table("design_classes").add(Backend.row("x_id", "", "kind", "f", "x_title", "圆脸")).get("x_id");
        // Each tab lists exactly one of these; the 长发 tab yields the types "1" row, as the detail
        // check shows.
        image("中发清新", "2", "1");
        image("长发清新", "1", "1");
    }

    /**
     * fatthin "3" on every row matches the fatthin extra that start() sends; returns the row's id
     * as read back from the table.
     */
    private String image(String title, String types, String orderby) {
        return (String) b.table("design_images").add(Backend.row("i_id", "", "x_id", xid, "i_title", title, "i_image", "http://images.example/" + title + ".jpg",
                "w_image", 300, "h_image", 400, "types", types, "fatthin", "3", "orderby", orderby)).get("i_id");
    }

    private HairTypeActivity start(boolean open) {
        Intent intent = new Intent().putExtra("title", "圆脸").putExtra("xid", xid).putExtra("type", 0)
                .putExtra("open", open).putExtra("fatthin", 3);
        HairTypeActivity activity = Robolectric.buildActivity(HairTypeActivity.class, intent).setup().get();
        // Idle runs twice so that loads queued by the first round also finish before the tests
        // read the list.
        AppTestSupport.idle();
        AppTestSupport.idle();
        return activity;
    }

    @Test
    public void showsTabsAndStylesAndOpensADetail() {
        HairTypeActivity activity = start(true);
        assertEquals("圆脸", ((TextView) activity.findViewById(R.id.activity_title)).getText().toString());
        RecyclerView rec = activity.findViewById(R.id.rec);
        assertEquals(1, rec.getAdapter().getItemCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_number1)).getText().toString());

        activity.findViewById(R.id.tv_recommend).performClick();
        AppTestSupport.idle();
        // Clicking tv_recommend both switches the list and changes its own label to "长发".
        assertEquals("长发", ((TextView) activity.findViewById(R.id.tv_recommend)).getText().toString());
        assertEquals(1, rec.getAdapter().getItemCount());
        // With open true, tapping an image launches HairDetailActivity with that image's i_id.
        rec.getChildAt(0).findViewById(R.id.img).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HairDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(b.table("design_images").find("i_title", "长发清新").get("i_id"), detail.getStringExtra("i_id"));

        activity.findViewById(R.id.iv_head_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_cool_feeling).performClick();
        AppTestSupport.idle();
        // The option picked in the dialog reloads the list with a filter that matches neither
        // seeded row, so it empties.
        assertEquals(0, rec.getAdapter().getItemCount());
    }

    @Test
    public void addToMyGalleryShowsTheServersMessage() {
        // With open false, tapping an image does not open a detail; it marks the image for the
        // sure button.
        HairTypeActivity activity = start(false);
        RecyclerView rec = activity.findViewById(R.id.rec);
        rec.getChildAt(0).findViewById(R.id.img).performClick();
        activity.findViewById(R.id.sure).performClick();
        AppTestSupport.idle();
        assertEquals("加入图库成功", ShadowToast.getTextOfLatestToast());

        rec.getChildAt(0).findViewById(R.id.img).performClick();
        // The row is removed after it is selected, so the server rejects the add, and the toast
        // repeats the server's message rather than a fixed text.
        b.table("design_images").remove("i_title", "中发清新");
        activity.findViewById(R.id.sure).performClick();
        AppTestSupport.idle();
        assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
        // The request log shows that the list was fetched from the f_img_list endpoint.
        assertTrue(b.requests().toString().contains("portal.example/api.php/Design/f_img_list"));
    }
}
