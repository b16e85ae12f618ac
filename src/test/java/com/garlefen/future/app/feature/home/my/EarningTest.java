/*
 * Robolectric tests of MyEarningActivity and the withdrawal screens, run against profit rows
 * written into the backend for the logged-in user. The first test checks totals, paging by
 * scrolling, the device picker and a date range. The second walks WithdrawalActivity's input
 * checks in order, then a successful request, then WithdrawalRecordActivity's listing. Dialogs are
 * driven through ShadowDialog's latest dialog and toasts are read from ShadowToast; click and
 * pickDate call idle() after each step so requests finish before the assertions.
 */
package com.garlefen.future.app.feature.home.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Earnings by device and dates with paging; withdrawal with its checks; the withdrawal in the records. */
@RunWith(RobolectricTestRunner.class)
public class EarningTest {

    /**
     * Logs in to the shared backend and returns it so the test can seed rows.
     */
    private static Backend login(String mobile) {
        Backend b = AppTestSupport.backend();
        AppTestSupport.login(mobile, "secret");
        return b;
    }

    /**
     * A profit row for the current user, timed at 10:00 on the given day and marked "已结算"; the
     * stored row is returned so a caller can change its fields.
     */
    private static Map<String, Object> profit(Backend b, String mac, String device, String day, String price) {
        return b.table("profit").add(Backend.row("u_id", UserEntity.get().uid, "mac_id", mac, "name", device,
                "names", "剪发", "price", price, "times", day + " 10:00", "content", "已结算"));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    /**
     * The month is zero-based as DatePicker.updateDate expects, so month 10 is shown as November.
     */
    private static void pickDate(int y, int m, int d) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(y, m, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void earningsByDeviceAndDatesWithPaging() {
        Backend b = login("13900000501");
        // Twelve rows on mac1 at 10 each, dated 2026-11-11 through 2026-11-22.
        for (int i = 1; i <= 12; i++) profit(b, "mac1", "一号机", "2026-11-" + (10 + i), "10");
        // Its content is blanked, so the row's state text is empty.
        profit(b, "mac2", "二号机", "2026-12-01", "5.5").put("content", "");

        MyEarningActivity a = Robolectric.buildActivity(MyEarningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyEarningActivity.class)).setup().get();
        AppTestSupport.idle();
        RecyclerView rv = a.findViewById(R.id.recycler);
        // 12 * 10 + 5.5 = 125.5, across both devices.
        assertEquals("125.5", text(a, R.id.tvPrices));
        assertEquals("125.5", text(a, R.id.tvWithDrawalPrices));
        // The first page holds ten rows.
        assertEquals(10, rv.getAdapter().getItemCount());

        // Reaching the last loaded row requests the next page: 12 + 1 = 13 rows.
        rv.scrollToPosition(9);
        AppTestSupport.idle();
        assertEquals(13, rv.getAdapter().getItemCount());
        // The next request returns nothing: a toast, and the count stays 13.
        rv.scrollToPosition(12);
        AppTestSupport.idle();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(13, rv.getAdapter().getItemCount());

        click(a, R.id.llEqSelect);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second device in the picker.
        shadowOf(picker).clickOnItem(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("二号机", text(a, R.id.tvEqName));
        assertEquals("5.5", text(a, R.id.tvPrices));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("", ((TextView) rv.getChildAt(0).findViewById(R.id.tvStates)).getText().toString());

        click(a, R.id.llEqSelect);
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the first device again, so the date range applies to mac1's rows.
        shadowOf(picker).clickOnItem(0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        click(a, R.id.ivCalendar);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlCalendar).getVisibility());
        // Confirming without a start date is refused.
        click(a, R.id.tvTimeSure);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tvStartTime);
        pickDate(2026, 10, 12);
        click(a, R.id.tvEndTime);
        pickDate(2026, 10, 14);
        assertEquals("2026-11-12", text(a, R.id.tvStartTime));
        click(a, R.id.tvTimeSure);
        // The range 11-12 to 11-14 includes both ends: three rows at 10 each.
        assertEquals("30", text(a, R.id.tvPrices));
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void withdrawalShowsInRecords() {
        Backend b = login("13900000502");
        // The only earning, 100, is the balance checked below.
        profit(b, "mac1", "一号机", "2026-12-01", "100");
        MyEarningActivity earning = Robolectric.buildActivity(MyEarningActivity.class).setup().get();
        AppTestSupport.idle();
        click(earning, R.id.tvWithdrawal);
        // Kept so WithdrawalActivity can be built twice from the same intent.
        Intent next = shadowOf(earning).getNextStartedActivity();
        Map<String, Object> me = b.user(UserEntity.get().uid);
        b.table("users").remove(me); // the balance request fails
        WithdrawalActivity failed = Robolectric.buildActivity(WithdrawalActivity.class, next).setup().get();
        AppTestSupport.idle();
        ((EditText) failed.findViewById(R.id.etPrices)).setText("30");
        click(failed, R.id.tvWithdrawal);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The user row is put back before the second screen loads its balance.
        b.table("users").add(me);

        WithdrawalActivity a = Robolectric.buildActivity(WithdrawalActivity.class, next).setup().get();
        AppTestSupport.idle();
        assertEquals("当前可提现收益：100", text(a, R.id.tvWithdrawalTotal));

        // The checks run in order: empty amount, unparsable amount, amount over the balance, then
        // the account for the chosen method.
        click(a, R.id.tvWithdrawal);
        assertEquals("请输入提现数量", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etPrices)).setText(".");
        click(a, R.id.tvWithdrawal);
        assertEquals("请输入正确的提现数量", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etPrices)).setText("500");
        click(a, R.id.tvWithdrawal);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.etPrices)).setText("30");
        // Bank card is chosen while its number is left empty.
        click(a, R.id.tvBankCard);
        click(a, R.id.tvWithdrawal);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        // Switching to tvWechat with an account filled in passes every check.
        click(a, R.id.tvWechat);
        ((EditText) a.findViewById(R.id.etWechatAccount)).setText("wx_stylist");
        click(a, R.id.tvWithdrawal);
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, a.isFinishing());

        // The screen is finishing, but this click still starts the record screen.
        click(a, R.id.tvRight);
        WithdrawalRecordActivity r = Robolectric.buildActivity(WithdrawalRecordActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        AppTestSupport.idle();
        assertEquals("100", text(r, R.id.tvPrices));
        // 100 less the 30 requested leaves 70 to withdraw.
        assertEquals("70", text(r, R.id.tvWithDrawalPrices));
        RecyclerView rv = r.findViewById(R.id.recycler);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("微信提现", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("30元", ((TextView) row.findViewById(R.id.tvPrices)).getText().toString());
        // A new request is listed as waiting for review.
        assertEquals("等待审核", ((TextView) row.findViewById(R.id.tvStates)).getText().toString());
    }
}
