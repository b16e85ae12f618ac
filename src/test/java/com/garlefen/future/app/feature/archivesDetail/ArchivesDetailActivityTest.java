/*
 * Tests ArchivesDetailActivity, which lists a customer's hair_file records as cards. Each test
 * first creates a customer with a unique name through AddCustomerActivity and keeps its u_id. open
 * then shows that customer's records, tvCreate adds one, and card lays the list out so its first
 * card can be read and clicked. Rows are also changed directly in the backend, and the screen is
 * reopened to show the result. The tests cover price entry, opening the editor, picture upload,
 * preview, sharing and deletion, the four-picture limit, and when a manager is offered the delete
 * button.
 */
package com.garlefen.future.app.feature.archivesDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.archives.AddCustomerActivity;
import com.garlefen.future.app.feature.publishArchives.PublishArchivesActivity;
import com.garlefen.future.stub.Backend;
import com.garlefen.future.widget.SelectPicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ArchivesDetailActivityTest {

    private Backend b;
    private ArchivesDetailActivity a;
    private String uid;

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
        AppTestSupport.login("13900000054", "secret");
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        // nextId keeps the name unique, so the find by name below returns this customer and no
        // earlier one.
        String name = "客户" + b.nextId();
        ((EditText) add.findViewById(R.id.etName)).setText(name);
        add.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        uid = String.valueOf(b.table("customer").find("name", name).get("u_id"));
    }

    private void open() {
        // Each call builds a fresh activity, which reloads the records after a test has changed
        // rows directly.
        a = Robolectric.buildActivity(ArchivesDetailActivity.class,
                new Intent().putExtra("uid", uid).putExtra("title", "").putExtra("tag", "")).setup().get();
        AppTestSupport.idle();
    }

    private View card() {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // A RecyclerView creates child views only in a layout pass, so it is measured and laid out
        // at 1080 by 4000 first; calling card again after a change lays it out again and returns
        // the first card's current view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildAt(0);
    }

    private int count() {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private Map<String, Object> record() {
        // First record of this customer; tests put values into it and reopen the screen to show
        // them.
        return b.table("hair_file").where("u_id", uid).get(0);
    }

    @Test
    public void createsARecordAndSetsItsPrice() {
        open();
        // A new customer has no records.
        assertEquals(0, count());
        a.findViewById(R.id.tvCreate).performClick();
        AppTestSupport.idle();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count());
        View card = card();
        assertEquals("数据档案", ((TextView) card.findViewById(R.id.tvDocumentTypes)).getText().toString());

        card.findViewById(R.id.input).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(d).getView()).setText("88");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        card = card();
        assertEquals("88元", ((TextView) card.findViewById(R.id.price_num)).getText().toString());
        assertEquals("88", ((TextView) card.findViewById(R.id.price)).getText().toString());

        // a record that is ready opens the editor
        card.findViewById(R.id.llContent).performClick();
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(PublishArchivesActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the record as the databean string, which includes the record's x_id.
        assertTrue(editor.getStringExtra("databean").contains(String.valueOf(record().get("x_id"))));
    }

    @Test
    public void addsSharesAndDeletesPictures() throws Exception {
        open();
        a.findViewById(R.id.tvCreate).performClick();
        AppTestSupport.idle();
        card().findViewById(R.id.tvShare).performClick();
        AppTestSupport.idle();
        // A record with no pictures cannot be shared.
        assertEquals("该内容不支持分享", ShadowToast.getTextOfLatestToast());

        card().findViewById(R.id.add_pic).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), pick.getComponent().getClassName());
        File pic = File.createTempFile("Screenshot_2024-05-01-", ".jpg");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        // The picker's answer is request code 1003 with the path under "pic"; the file is then
        // uploaded and its address is stored in final_image.
        shadowOf(a).receiveResult(pick, 1003, new Intent().putExtra("pic", pic.getPath()));
        AppTestSupport.idle();
        String url = String.valueOf(record().get("final_image"));
        assertTrue(url.startsWith("http://images.example/upload/"));
        View card = card();
        assertEquals(View.VISIBLE, card.findViewById(R.id.image1).getVisibility());
        // With one picture, only image1 is shown.
        assertEquals(View.GONE, card.findViewById(R.id.image2).getVisibility());

        card.findViewById(R.id.image1).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals("com.garlefen.future.app.feature.home.my.ImgPreviewActivity", preview.getComponent().getClassName());
        // The preview gets the stored address under "imgs".
        assertEquals(url, preview.getStringExtra("imgs"));

        // Adds an app_share row when there is none, so sharing gets past that lookup and stops at
        // the not-installed toast.
        if (b.table("app_share").size() == 0) b.table("app_share").add(Backend.row("username", "gh_salon"));
        card.findViewById(R.id.tvShare).performClick();
        AppTestSupport.idle();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.del1).performClick();
        AppTestSupport.idle();
        // del1 clears final_image to an empty string and hides image1.
        assertEquals("", record().get("final_image"));
        assertEquals(View.GONE, card().findViewById(R.id.image1).getVisibility());

        // four pictures are the most: the owner's 上传 is gone
        record().put("final_image", url + "-" + url + "-" + url + "-" + url);
        open();
        assertEquals(View.GONE, card().findViewById(R.id.add_pic).getVisibility());
    }

    @Test
    public void aManagerDeletesARecordOfTheLastDay() {
        // Identity "2" is set on the backend row, and the user logs in again so the session
        // carries it; a manager then sees tvDelete on a record created that day.
        b.user(UserEntity.get().uid).put("identity", "2");
        AppTestSupport.login("13900000054", "secret");
        open();
        a.findViewById(R.id.tvCreate).performClick();
        AppTestSupport.idle();
        View delete = card().findViewById(R.id.tvDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count());
        assertEquals(0, b.table("hair_file").where("u_id", uid).size());
    }

    @Test
    public void aCardBoundAgainToARecordWithoutADateOffersNoDelete() {
        b.user(UserEntity.get().uid).put("identity", "2");
        AppTestSupport.login("13900000054", "secret");
        open();
        a.findViewById(R.id.tvCreate).performClick();
        AppTestSupport.idle();
        // A second record, so the list has a card for each record.
        a.findViewById(R.id.tvCreate).performClick();
        AppTestSupport.idle();
        record().put("date", ""); // the older record, listed second
        open();
        View card = card();
        // The first card's record keeps its date, so it offers delete.
        assertEquals(View.VISIBLE, card.findViewById(R.id.tvDelete).getVisibility());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Rebinding the same holder to position 1, the dateless record, has to hide the delete
        // button it showed before, so a recycled card does not keep it.
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(card), 1); // the card recycled for that record
        assertEquals(View.GONE, card.findViewById(R.id.tvDelete).getVisibility());
    }
}
