/*
 * Robolectric tests of ArchivesListFragment, hosted in a bare FragmentActivity and run against the
 * Backend from AppTestSupport after the login in setUp. Customers get into the list in two ways:
 * through AddCustomerActivity's save button, or as rows written straight into the backend's
 * "customer" table and followed by a posted MessageEvent(12). After each action
 * AppTestSupport.idle() runs, so queued requests and main-thread work finish before the
 * assertions. The list helper forces a measure and layout so RecyclerView children exist for
 * getChildAt. The tests cover totals and search, paging across a reload, rebinding one holder to
 * another row, and refusing an empty search.
 */
package com.garlefen.future.app.feature.home.hairDoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.archives.AddCustomerActivity;
import com.garlefen.future.app.feature.archives.DocumentMergeActivity;
import com.garlefen.future.app.feature.archivesDetail.ArchivesDetailActivity;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.stub.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ArchivesListFragmentTest {

    /**
     * Backend shared through AppTestSupport; tests read its request log and its tables to check
     * what the screen sent and shows.
     */
    private Backend b;
    /**
     * Set only by open(); text() and list() read it, so open() must run before either.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
        // Applies to every test; a test that logs in again switches accounts before calling
        // open(), so the list loads that account's customers.
        AppTestSupport.login("13900000051", "secret");
    }

    private void open() {
        // setup() takes the activity to resumed, so the fragment can be attached and committed at
        // once.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when idle() lets the
        // first load finish.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ArchivesListFragment()).commitNow();
        AppTestSupport.idle();
    }

    private void addCustomer(String name, String tel) {
        // A separate activity from host; its result reaches the open list only through the event
        // the screen posts after saving.
        AddCustomerActivity a = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etName)).setText(name);
        ((EditText) a.findViewById(R.id.etPhone)).setText(tel);
        a.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
    }

    /**
     * The cast throws if the id is not a TextView, and it only works once open() has set host.
     */
    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        RecyclerView rv = host.findViewById(R.id.fragment_recycler_view);
        // Without an explicit measure and layout a RecyclerView in a test has no children; 1080 by
        // 4000 is tall enough to lay out every row these tests create.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    @Test
    public void addedCustomersAreListedWithTotalsAndFoundBySearch() {
        open();
        addCustomer("王芳", "13811110001");
        addCustomer("李娜", "13811110002");
        // AddCustomerActivity posts MessageEvent(12): the open list reloads
        assertTrue(b.requests().contains("POST main.example/api.php/Milayee/adduser"));
        // Both customers added in this test are counted, and neither has an order yet.
        assertEquals("2人", text(R.id.tvMemberCount));
        assertEquals("0单", text(R.id.tvOrderCount));
        assertEquals(3, list().getAdapter().getItemCount()); // two rows and the footer

        host.findViewById(R.id.right_select).performClick();
        AppTestSupport.idle();
        EditText search = host.findViewById(R.id.etContent);
        search.setText("李");
        shadowOf(host).setCurrentFocus(search); // the user typed into it
        // Simulates the keyboard's search key on the focused field; emptySearchIsRefused takes the
        // same path with no text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.idle();
        RecyclerView rv = list();
        // One customer matches the search, plus the footer, gives 2.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("李娜", ((TextView) rv.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("13811110002", ((TextView) rv.getChildAt(0).findViewById(R.id.phone)).getText().toString());

        // the row opens the customer's records; the overlay edits or archives
        View row = rv.getChildAt(0);
        // Each getNextStartedActivity call takes the next queued intent, so the later calls see
        // the edit and merge screens in click order.
        row.findViewById(R.id.root).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ArchivesDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the u_id the backend assigned to this customer, under the extra
        // "uid".
        assertEquals(b.table("customer").find("name", "李娜").get("u_id"), detail.getStringExtra("uid"));
        // This click comes first so the row's overlay is shown before its edit and archive buttons
        // are clicked.
        row.findViewById(R.id.editor_text_info).performClick();
        row.findViewById(R.id.tvEditMember).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(AddCustomerActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("编辑客户", edit.getStringExtra("title"));
        // The "mdata" extra carries the customer as text that includes the name.
        assertTrue(edit.getStringExtra("mdata").contains("李娜"));
        row.findViewById(R.id.tvGuiDangMerber).performClick();
        assertEquals(DocumentMergeActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // 取消 ends the search: the whole list is back
        host.findViewById(R.id.tvSearchCancl).performClick();
        AppTestSupport.idle();
        // Cancelling also clears the typed search text.
        assertEquals("", search.getText().toString());
        assertEquals(3, list().getAdapter().getItemCount());

        // the filter's name is sent with the request
        ((EditText) host.findViewById(R.id.mask).findViewById(R.id.name)).setText("王");
        host.findViewById(R.id.sure).performClick();
        AppTestSupport.idle();
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void aListOpenedEmptyPagesAfterAReload() {
        // A fresh account, so the customer table holds only the rows this test adds.
        AppTestSupport.login("13900000056", "secret");
        open();
        for (int i = 0; i < 12; i++) {
            // Rows written straight into the table skip the add screen, so the list does not
            // change until the event below.
            b.table("customer").add(Backend.row("u_id", "", "t_id", UserEntity.get().uid, "name", "客户" + i, "tel", ""));
        }
        // The same event the add screen posts; it makes the fragment reload from its first page.
        EventBus.getDefault().post(new MessageEvent(12, null));
        AppTestSupport.idle();
        RecyclerView rv = host.findViewById(R.id.fragment_recycler_view);
        // Twelve customers; the first page holds ten, plus the footer, gives 11.
        assertEquals(11, rv.getAdapter().getItemCount());
        String me = UserEntity.get().uid;
        UserEntity.get().uid = "0"; // the stand-in answers "fail": a later scroll asks again
        // Scrolling far past the end reaches the footer and requests the next page, which fails
        // here.
        rv.scrollBy(0, 100000);
        AppTestSupport.idle();
        // With the uid restored, scrolling up and back down reaches the end again, so the next
        // page is requested once more.
        UserEntity.get().uid = me;
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        AppTestSupport.idle();
        // All twelve customers plus the footer.
        assertEquals(13, rv.getAdapter().getItemCount());

        // a reload empties the list at once: scrolling before its answer keeps the list consistent
        EventBus.getDefault().post(new MessageEvent(12, null));
        // This scroll runs before idle() delivers the reload's answer; afterwards only the first
        // page is there again: ten rows plus the footer.
        rv.scrollBy(0, -100000);
        AppTestSupport.idle();
        assertEquals(11, rv.getAdapter().getItemCount());
    }

    @Test
    public void aRowBoundAgainShowsItsOwnCustomer() throws Exception {
        // A fresh account, so the only customers are the two added below.
        AppTestSupport.login("13900000057", "secret");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG encoded with ImageIO; the value storeImage returns becomes the first
        // customer's image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        b.table("customer").add(Backend.row("u_id", "", "t_id", UserEntity.get().uid, "name", "有图", "tel", "",
                "image", b.storeImage(Backend.IMAGE_BASE, png.toByteArray(), "png")));
        b.table("customer").add(Backend.row("u_id", "", "t_id", UserEntity.get().uid, "name", "无图", "tel", "", "image", ""));
        open();
        RecyclerView rv = list();
        RecyclerView.Adapter ad = rv.getAdapter();
        // One holder is created by hand, bound to row 0 and then to row 1, the way recycling
        // reuses a holder.
        RecyclerView.ViewHolder row = ad.createViewHolder(rv, ad.getItemViewType(0));
        ad.bindViewHolder(row, 0);
        // Lets the picture for row 0 finish loading before the avatar is checked.
        AppTestSupport.idle();
        ImageView avatar = row.itemView.findViewById(R.id.avatar);
        assertNotEquals(R.mipmap.default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        ad.getItemViewType(2); // the footer's type, asked before the bind as a layout pass or prefetch may
        ad.bindViewHolder(row, 1);
        // Rebinding to the customer without an image must put the default avatar back rather than
        // keep the previous picture.
        assertEquals(R.mipmap.default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptySearchIsRefused() {
        open();
        EditText search = host.findViewById(R.id.etContent);
        // No text was set, so the search is refused with a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
