/*
 * Hosts MyHairSetFragment in a bare AppCompatActivity and checks its list against image_sets rows
 * for the logged-in user. The adapter holds one leading entry more than the rows: clicking it
 * opens AllImageListActivity with isAll. The first test filters by sex, puts an image on the smart
 * screen, and deletes a row. The second test checks paging: a page the server fails stays unloaded
 * and can be loaded again by scrolling.
 */
package com.garlefen.future.app.feature.home.hair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.allimages.AllImageListActivity;
import com.garlefen.future.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyHairSetFragmentTest {

    /**
     * Stub server, host activity and the fragment's list, shared by setUp and both tests.
     */
    private Backend b;
    private AppCompatActivity activity;
    private RecyclerView rv;

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
        AppTestSupport.login("13900000070", "secret");
        String uid = UserEntity.get().uid;
        // Clears this user's sets left in the stub, so the counts depend only on the rows added
        // here.
        b.table("image_sets").remove("u_id", uid);
        // The rows differ in xb, which the sex filter selects on, and both start with ait "0".
        b.table("image_sets").add(Backend.row("c_id", "", "u_id", uid, "z_image", "http://images.example/a.jpg", "xb", "1", "ait", "0"));
        b.table("image_sets").add(Backend.row("c_id", "", "u_id", uid, "z_image", "http://images.example/b.jpg", "xb", "2", "ait", "0"));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the list is
        // looked up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyHairSetFragment()).commitNow();
        AppTestSupport.idle();
        rv = activity.findViewById(R.id.image_list_recycler_view);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void listsFiltersPutsOnScreenAndDeletes() {
        AppTestSupport.idle();
        // Two rows plus the leading entry make 3.
        assertEquals(3, rv.getAdapter().getItemCount());

        activity.findViewById(R.id.sex_btn).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(d).clickOnItem(1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("女士发型", ((TextView) activity.findViewById(R.id.sex_view)).getText().toString());
        // Picking item 1 keeps one of the two rows, plus the leading entry, which makes 2.
        assertEquals(2, rv.getAdapter().getItemCount());

        TextView collect = rv.getChildAt(1).findViewById(R.id.collect_btn);
        assertEquals("加入智能屏", collect.getText().toString());
        collect.performClick();
        confirm();
        assertEquals("已加入智能图片管理", ShadowToast.getTextOfLatestToast());
        // Once confirmed, the button label flips from 加入智能屏 to 移出智能屏.
        assertEquals("移出智能屏", ((TextView) rv.getChildAt(1).findViewById(R.id.collect_btn)).getText().toString());

        rv.getChildAt(0).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllImageListActivity.class.getName(), all.getComponent().getClassName());
        assertTrue(all.getBooleanExtra("isAll", false));

        rv.getChildAt(1).findViewById(R.id.del_btn).performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting the only filtered row leaves just the leading entry.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void scrollingLoadsTheNextPageAfterAFailedOne() {
        // Twelve rows now exist for this user; the first page holds 10 of them.
        for (int i = 0; i < 10; i++) {
            b.table("image_sets").add(Backend.row("c_id", "", "u_id", UserEntity.get().uid, "z_image", "http://images.example/a.jpg", "ait", "0"));
        }
        // Replacing the fragment starts a fresh load with the new rows.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MyHairSetFragment()).commitNow();
        AppTestSupport.idle();
        rv = activity.findViewById(R.id.image_list_recycler_view);
        // Ten rows from page 1 plus the leading entry make 11.
        assertEquals(11, rv.getAdapter().getItemCount());

        Map<String, Object> me = b.user(UserEntity.get().uid);
        b.table("users").remove(me); // the server answers page 2 with "fail"
        rv.scrollBy(0, 5000);
        AppTestSupport.idle();
        // The failed page adds nothing, and the count stays 11.
        assertEquals(11, rv.getAdapter().getItemCount());
        b.table("users").add(me);
        // Scrolling up and then down again fires the end-of-list load once more; page 2 now
        // succeeds with the remaining 2 rows, which makes 13.
        rv.scrollBy(0, -200);
        rv.scrollBy(0, 5000);
        AppTestSupport.idle();
        assertEquals(13, rv.getAdapter().getItemCount());
    }
}
