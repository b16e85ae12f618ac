/*
 * Robolectric tests of the home index screen inside MainActivity: order totals, the feed of hair
 * records, the project-label filter, the month and day pickers, and choosing a club member, plus
 * two custom views measured on their own. setUp gives the class tables rows, adding them only
 * while a table is empty, so repeated runs of setUp do not add duplicates. record writes a
 * customer and one hair_file entry dated now with a single project and price; login registers the
 * account the first time it is used. open clears the stored selected uid, so each test starts from
 * the logged-in user's own data, and feedRows subtracts the footer from the adapter count.
 */
package com.garlefen.future.app.feature.home.index;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.activity.MainActivity;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.archivesDetail.ArchivesDetailActivity;
import com.garlefen.future.app.view.autoLine.AutoLineLinearLayout;
import com.garlefen.future.app.view.autoLine.AutoLineTextView;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.stub.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    /**
     * Backend shared through AppTestSupport; records and users are written into its tables before
     * the screen opens.
     */
    private Backend b;
    /**
     * Set by open(); text() and feedRows() look views up in it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
        for (String t : new String[]{"class_a", "class_s", "class_lx"}) {
            // Each of these three tables gets a single row named after the table.
            if (b.table(t).size() == 0) b.table(t).add(Backend.row("x_id", "1", "name", t));
        }
        if (b.table("class_c").size() == 0) {
            // Two project labels; the filter test expects exactly two label views and picks the
            // first.
            b.table("class_c").add(Backend.row("x_id", "1", "name", "烫发"));
            b.table("class_c").add(Backend.row("x_id", "2", "name", "染发"));
        }
    }

    private String login(String mobile, String name) {
        // Registers only when the mobile is unknown, so the same number can be logged in again in
        // later tests.
        if (b.userByMobile(mobile) == null) b.registerUser(mobile, "secret", name);
        AppTestSupport.login(mobile, "secret");
        return UserEntity.get().uid;
    }

    private void record(String techId, String customer, String project, String price) {
        // add returns the stored row, and the u_id read from it is the id the backend assigned;
        // String.valueOf turns it into a string whatever its type.
        String uid = String.valueOf(b.table("customer").add(Backend.row("u_id", "", "t_id", techId, "name", customer,
                "tel", "13900000500", "sex", "2", "fashion", "1")).get("u_id"));
        // The date is in seconds since the epoch and taken from now, so the record falls in the
        // current day and month; pjtarr is a list holding one project with its id and price.
        b.table("hair_file").add(Backend.row("x_id", "", "u_id", uid, "techid", techId,
                "date", String.valueOf(System.currentTimeMillis() / 1000), "s_types", "1", "apprice", "",
                "pjtarr", Collections.singletonList(Backend.row("p_id", project, "p_name", "项目", "p_price", price))));
    }

    private String picture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        return b.storeImage(Backend.IMAGE_BASE, png.toByteArray(), "png");
    }

    private void open() {
        // Cleared so the index shows the logged-in user and not a member chosen and stored by an
        // earlier test.
        Preference.setSelectUid("");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // Forces measure and layout so rows exist as children; 1080 by 4000 fits every row these
        // tests create.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private int feedRows() {
        // The adapter's count includes the footer, which is not a feed row.
        return laidOut((RecyclerView) main.findViewById(R.id.fragment_recycler_view)).getAdapter().getItemCount() - 1;
    }

    @Test
    public void totalsAndFeedFollowTheProjectFilter() {
        String uid = login("13900000171", "小周");
        record(uid, "王芳", "1", "100");
        record(uid, "李娜", "2", "50");
        open();
        // Two records dated this month.
        assertEquals("2单", text(R.id.y_singular));
        // 100 + 50 = 150.
        assertEquals("150元", text(R.id.y_price));
        // The average: 150 / 2 = 75 per order.
        assertEquals("75元/单", text(R.id.y_cuprice));
        // Both records are dated today, so the day's count matches the month's.
        assertEquals("2单", text(R.id.d_singular));
        assertEquals(2, feedRows());

        main.findViewById(R.id.newest_icon).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.catogry_box).getVisibility());
        ViewGroup labels = main.findViewById(R.id.catogry_list);
        // One label view for each class_c row.
        assertEquals(2, labels.getChildCount());
        // The first label matches the record with project "1": one order of 100.
        labels.getChildAt(0).performClick();
        main.findViewById(R.id.sure).performClick();
        AppTestSupport.idle();
        assertEquals("1单", text(R.id.y_singular));
        assertEquals("100元", text(R.id.y_price));
        assertEquals(1, feedRows());

        // a record added elsewhere shows after the add-customer screen's MessageEvent(12)
        record(uid, "赵敏", "1", "80");
        EventBus.getDefault().post(new MessageEvent(12, null));
        AppTestSupport.idle();
        // The reload keeps the filter: the two records with project "1" are shown.
        assertEquals(2, feedRows());

        // 重置 clears the chosen labels: 确定 shows everything again
        main.findViewById(R.id.newest_icon).performClick();
        main.findViewById(R.id.reset).performClick();
        main.findViewById(R.id.sure).performClick();
        AppTestSupport.idle();
        // Without labels all three records are counted.
        assertEquals("3单", text(R.id.y_singular));
        assertEquals(3, feedRows());

        RecyclerView feed = laidOut((RecyclerView) main.findViewById(R.id.fragment_recycler_view));
        // A feed row opens the customer's records.
        feed.getChildAt(0).performClick();
        assertEquals(ArchivesDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingTheFeedLoadsTheNextPage() {
        String uid = login("13900000174", "小郑");
        // Eleven records against a page of ten.
        for (int i = 0; i < 11; i++) record(uid, "客户" + i, "1", "10");
        open();
        RecyclerView feed = main.findViewById(R.id.fragment_recycler_view); // as the window lays it out
        assertEquals(11, feed.getAdapter().getItemCount()); // ten rows and the footer
        UserEntity.get().uid = "0"; // the stand-in answers "fail": a later scroll asks again
        // Reaching the footer requests the next page, which fails here.
        feed.scrollBy(0, 100000);
        AppTestSupport.idle();
        UserEntity.get().uid = uid;
        // With the uid restored, scrolling up and down reaches the end again, so the page is
        // requested once more.
        feed.scrollBy(0, -100000);
        feed.scrollBy(0, 100000);
        AppTestSupport.idle();
        // Eleven rows once the second page has loaded.
        assertEquals(11, feedRows());
    }

    @Test
    public void aDayPickedFromTheWholeMonthFiltersTheFeed() {
        record(login("13900000175", "小钱"), "周红", "1", "30");
        open();
        assertEquals(1, feedRows());
        // The positive button accepts the dialog's preset month, which selects the whole month, so
        // no day is chosen yet.
        main.findViewById(R.id.month_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("请选择", text(R.id.day_view));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1; // a day without records
        main.findViewById(R.id.day_btn).performClick();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        // Dialog items count from 0, so day d is item d - 1.
        shadowOf(days).clickOnItem(day - 1);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals(day + "日数据", text(R.id.day_view));
        // The only record is dated today, and the chosen day is another one.
        assertEquals(0, feedRows());
    }

    @Test
    public void aFeedRowBoundAgainShowsItsOwnCustomer() throws Exception {
        String uid = login("13900000176", "小孙");
        record(uid, "孙一", "1", "10");
        record(uid, "孙二", "1", "10");
        // Only the second customer gets a picture; the feed lists newest first, so that customer
        // is row 0.
        b.table("customer").find("name", "孙二").put("image", picture());
        open();
        RecyclerView feed = laidOut((RecyclerView) main.findViewById(R.id.fragment_recycler_view));
        RecyclerView.Adapter ad = feed.getAdapter();
        RecyclerView.ViewHolder row = ad.createViewHolder(feed, ad.getItemViewType(0));
        ad.bindViewHolder(row, 0); // newest first
        // Lets the picture for row 0 finish loading before the avatar is checked.
        AppTestSupport.idle();
        ImageView avatar = row.itemView.findViewById(R.id.avatar);
        assertNotEquals(R.mipmap.default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        ad.getItemViewType(2); // the footer's type, asked before the bind as a layout pass or prefetch may
        ad.bindViewHolder(row, 1);
        // Rebinding to the customer without a picture must show the default avatar, not the
        // previous one.
        assertEquals(R.mipmap.default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void choosingAClubMemberShowsThatMembersData() {
        // The member is logged in first, so the record belongs to the member.
        String member = login("13900000173", "小吴");
        record(member, "孙丽", "1", "60");
        String me = login("13900000172", "店长");
        // Both users share a club id, and the club_users row with club_state "1" links the member
        // to that club.
        b.user(me).put("club_id", "index-club");
        b.user(member).put("club_id", "index-club");
        b.table("club_users").add(Backend.row("cu_id", "", "club_id", "index-club", "uid", member, "club_state", "1"));
        open();
        // The header shows the logged-in user's name, and that user has no records of their own.
        assertEquals("店长", text(R.id.all));
        assertEquals("0单", text(R.id.y_singular));

        // The dialog's recycler lists the club's members; once laid out, its first child is the
        // only member.
        main.findViewById(R.id.llSelectMembers).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        laidOut((RecyclerView) dialog.findViewById(R.id.recycler)).getChildAt(0).performClick();
        dialog.findViewById(R.id.tvComplete).performClick();
        AppTestSupport.idle();
        assertEquals("小吴", text(R.id.all));
        // The member's single record is now counted and listed.
        assertEquals("1单", text(R.id.y_singular));
        assertEquals(1, feedRows());
        // The choice is stored as JSON whose cu_id is the member's uid; open() clears it before
        // the next test.
        assertTrue(Preference.getSelectUid().contains("\"cu_id\":\"" + member + "\""));
    }

    @Test
    public void labelRowsWrapInsideThePaddingWithoutOverlap() {
        // label rows of the filter: with the gap and padding the second label no longer fits beside the first,
        // and the first row is the tallest
        AutoLineLinearLayout rows = new AutoLineLinearLayout(RuntimeEnvironment.getApplication(), null);
        // Padding of 10 on each side leaves 110 of the 130 pixels for labels.
        rows.setPadding(10, 0, 10, 0);
        int[][] sizes = {{60, 40}, {50, 30}, {40, 20}};
        for (int[] size : sizes) {
            View label = new View(rows.getContext());
            label.setMinimumWidth(size[0]);
            label.setMinimumHeight(size[1]);
            rows.addView(label);
        }
        // A height spec of 0 is UNSPECIFIED, so the layout takes as much height as its rows need.
        rows.measure(View.MeasureSpec.makeMeasureSpec(130, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 130, rows.getMeasuredHeight());
        // Without a gap the first two labels would end at 10 + 60 + 50 = 120, exactly the inner
        // edge, so only the gap pushes the second label to a new row at the left padding.
        assertEquals(10, rows.getChildAt(1).getLeft());
        // Strictly greater: rows are separated by a vertical gap.
        assertTrue(rows.getChildAt(1).getTop() > rows.getChildAt(0).getBottom());
        for (int i = 0; i < sizes.length; i++) {
            View label = rows.getChildAt(i);
            // 120 is the width of 130 less the right padding.
            assertTrue(label.getRight() <= 120 && label.getBottom() <= rows.getMeasuredHeight());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void verticalTextIsDrawnDownItsColumn() {
        // vertical text: drawn turned, inside the narrow, tall column the view measured
        AutoLineTextView text = new AutoLineTextView(RuntimeEnvironment.getApplication(), null);
        text.setText("Perm 120");
        text.setTextColor(Color.BLACK);
        FrameLayout parent = new FrameLayout(text.getContext());
        // -2 is WRAP_CONTENT, so the text view measures itself.
        parent.addView(text, new FrameLayout.LayoutParams(-2, -2));
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);
        // The bitmap starts fully transparent, so any pixel with alpha was drawn by the text.
        Bitmap shot = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(shot));
        // Counts ink outside the measured box and ink below the square of side equal to the
        // column's width.
        int column = text.getMeasuredWidth(), outside = 0, below = 0;
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                if (Color.alpha(shot.getPixel(x, y)) == 0) continue;
                // Ink below that square shows that the text runs down the column and not along a
                // single line.
                if (x >= column || y >= text.getMeasuredHeight()) outside++;
                else if (y >= column) below++;
            }
        }
        assertEquals(0, outside);
        assertTrue(below > 0);
    }
}
