/*
 * Tests EquimentListActivity's two device pages against the shared backend. It covers listing the
 * user's devices and binding an unbound one by scanning its code and naming it. It also covers
 * refusing a code the machines table does not hold, and a pull-to-refresh after a device is
 * removed. Each test logs in with its own mobile, so its uid, and therefore its device rows, are
 * its own. The scan helper taps a row, expects CaptureActivity, and hands back a code as that
 * activity's result; the naming editor then posts to /datastem/addcode_new.
 */
package com.garlefen.future.app.feature.Info;

import static com.garlefen.future.app.feature.Info.MyClubActivityTest.assertToast;
import static com.garlefen.future.app.feature.Info.MyClubActivityTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.stub.Backend;
import com.google.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** J25/J26: the bought and leased device lists, and binding a device by scanning it. */
@RunWith(RobolectricTestRunner.class)
public class EquimentListActivityTest {

    private Backend b;
    private String uid;
    private ActivityController<EquimentListActivity> controller;

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
        // The camera permission is granted up front; scan() expects the row tap to start
        // CaptureActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private void login(String mobile) {
        AppTestSupport.login(mobile, "secret");
        uid = UserEntity.get().uid;
    }

    private Map<String, Object> device(String types, String name) {
        // Every device starts with mac_id "", which the list shows as 未绑定，点击扫码绑定.
        return b.table("devices").add(Backend.row("u_id", uid, "emp_types", types, "e_name", name,
                "specifi", "智能曲线立体扫描", "image", "", "state", "使用中", "deposit", "500", "ok_rent", "30",
                "bud_times", "", "end_times", "2027-01-01", "ok_rent_time", "30", "ok_use_time", "30", "mac_id", ""));
    }

    private EquimentListActivity open(int empZnums) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquimentListActivity.class);
        intent.putExtra("emp_types", "1");
        // With emp_znums 0 the llLease section is gone, as the second test checks; the first test
        // opens with 1 and reads both pages.
        intent.putExtra("emp_znums", empZnums);
        controller = Robolectric.buildActivity(EquimentListActivity.class, intent).setup();
        AppTestSupport.idle();
        return controller.get();
    }

    private RecyclerView list(Activity a, Class<?> page) {
        for (Fragment f : ((EquimentListActivity) a).getSupportFragmentManager().getFragments()) {
            // Each page's RecyclerView is found through its fragment, so a page that was never
            // added fails with an AssertionError naming it.
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyclerview);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private long posts() {
        // The backend keeps every request of the JVM, so callers compare the count before and
        // after rather than its absolute value.
        return b.requests().stream().filter(r -> r.endsWith("/datastem/addcode_new")).count();
    }

    /** Taps the first row of the page, then hands back what the scanner read. */
    private void scan(EquimentListActivity a, RecyclerView rv, String code) {
        rv.getChildAt(0).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        // The scanned code is delivered back under INTENT_EXTRA_KEY_QR_SCAN with RESULT_OK.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("INTENT_EXTRA_KEY_QR_SCAN", code));
        AppTestSupport.idle();
    }

    @Test
    public void bindsTheScannedDeviceOnceAndListsIt() {
        login("13900000110");
        device("2", "租赁植发仪");
        device("1", "购买检测仪");
        // Only codes in the machines table are accepted, so MAC-110 is added here while
        // NOT-A-DEVICE in the next test is refused.
        b.table("machines").add(Backend.row("mac_id", "MAC-110"));
        EquimentListActivity a = open(1);
        RecyclerView lease = list(a, EquimentLeaseFragment.class);
        assertEquals(1, lease.getAdapter().getItemCount());
        assertEquals(1, list(a, EquimentBuyFragment.class).getAdapter().getItemCount());
        assertEquals("未绑定，点击扫码绑定", ((TextView) lease.getChildAt(0).findViewById(R.id.tvMacId)).getText().toString());

        long before = posts();
        scan(a, lease, "MAC-110");
        assertEquals(View.VISIBLE, a.findViewById(R.id.editor_view).getVisibility());
        a.findViewById(R.id.sure_btn).performClick();
        // Together with the count of exactly one post below, this shows the empty-name tap sent
        // nothing.
        assertToast("请输入名称");
        ((EditText) a.findViewById(R.id.name)).setText("一号店植发仪");
        a.findViewById(R.id.sure_btn).performClick();
        AppTestSupport.idle();

        assertToast("绑定成功");
        assertEquals(1, posts() - before);
        TextView mac = lease.getChildAt(0).findViewById(R.id.tvMacId);
        // The same row now shows the bound id after the 设备ID： prefix, along with the chosen name.
        assertEquals("设备ID：MAC-110", mac.getText().toString());
        assertEquals("一号店植发仪", ((TextView) lease.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void anUnknownCodeIsRefused() {
        login("13900000111");
        device("1", "购买检测仪");
        EquimentListActivity a = open(0);
        assertEquals(View.GONE, a.findViewById(R.id.llLease).getVisibility());
        RecyclerView buy = list(a, EquimentBuyFragment.class);
        scan(a, buy, "NOT-A-DEVICE");
        ((EditText) a.findViewById(R.id.name)).setText("检测仪");
        a.findViewById(R.id.sure_btn).performClick();
        AppTestSupport.idle();

        // The refused code leaves the row unbound.
        assertToast("无效的设备二维码");
        assertTrue(((TextView) buy.getChildAt(0).findViewById(R.id.tvMacId)).getText().toString().startsWith("未绑定"));
    }

    @Test
    public void aPullShowsThatTheLastDeviceIsGone() {
        login("13900000112");
        Map<String, Object> d = device("1", "购买检测仪");
        EquimentListActivity a = open(0);
        RecyclerView buy = list(a, EquimentBuyFragment.class);
        assertEquals(1, buy.getAdapter().getItemCount());
        // After the row is removed from the backend, pulling to refresh must empty the list rather
        // than keep the stale row; swiRefresh sits in the RecyclerView's parent.
        b.table("devices").remove(d);
        pull(((View) buy.getParent()).findViewById(R.id.swiRefresh));
        assertEquals(0, buy.getAdapter().getItemCount());
    }
}
