/*
 * Exercises EquimentDetailActivity for one device row that setUp adds to the shared backend for
 * the logged-in user. It covers the name, id, state and renew options, unbinding, and paying for a
 * renewal with WeChat Pay or Alipay. Each test gets a fresh device with a unique mac_id, so
 * orders() sees only that test's orders. Screens are opened through open(), which records their
 * controllers so tearDown can destroy every one. WeChat's reply is simulated by opening
 * WXPayEntryActivity with the Intent that fromWeChat builds.
 */
package com.garlefen.future.app.feature.Info;

import static com.garlefen.future.app.feature.Info.MyClubActivityTest.assertToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.stub.Backend;
import com.garlefen.future.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J27-J29: a device's detail and renew options, unbinding, renewing with WeChat Pay or Alipay. */
@RunWith(RobolectricTestRunner.class)
public class EquimentDetailActivityTest {

    private Backend b;
    private Map<String, Object> device;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
        AppTestSupport.login("13900000130", "secret");
        // The mac_id is "MAC-" plus the backend's next id, so rows and orders left by earlier
        // tests never match this device.
        device = b.table("devices").add(Backend.row("u_id", UserEntity.get().uid, "emp_types", "2",
                "e_name", "植发仪", "image", "", "state", "0", "deposit", "500", "ok_rent", "30",
                "ok_rent_time", "0", "ok_use_time", "120", "end_times", "2026-12-01", "mac_id", "MAC-" + b.nextId()));
        // The renew table outlives each test, so its two options, 99 for 30 days and 999 for 365
        // days, are only added while it is empty.
        if (b.table("renew").size() == 0) {
            b.table("renew").add(Backend.row("price", "99", "re_price", "129", "use_time", "30天",
                    "use_time_num", "30", "use_con", "月付", "discount", "1"));
            b.table("renew").add(Backend.row("price", "999", "re_price", "", "use_time", "365天",
                    "use_time_num", "365", "use_con", "年付", "discount", "0"));
        }
    }

    @After
    public void tearDown() {
        // Pausing, stopping and destroying every opened screen keeps one test's activities from
        // running on into the next.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        AppTestSupport.idle();
        return c.get();
    }

    private EquimentDetailActivity detail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquimentDetailActivity.class);
        // The screen is addressed by e_id, which the backend assigned when setUp added the row.
        intent.putExtra("e_id", String.valueOf(device.get("e_id")));
        return open(EquimentDetailActivity.class, intent);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private List<Map<String, Object>> orders() {
        return b.table("orders").where("mac_id", device.get("mac_id"));
    }

    @Test
    public void showsTheDeviceAndItsRenewOptionsAndUnbinds() {
        EquimentDetailActivity a = detail();
        assertEquals("植发仪", text(a, R.id.tvEquimentName));
        assertEquals(device.get("mac_id"), text(a, R.id.tvMacId));
        // The device's state "0" is expected to read as expired, with the due notice and the
        // deposit row both shown.
        assertEquals("已到期", text(a, R.id.tvStates));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvDueToShow).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlDeposit).getVisibility());
        assertEquals("租金", text(a, R.id.tvRenText));
        RecyclerView rv = a.findViewById(R.id.recycler);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The first option is selected on open, so the total reads price and use_time of row one,
        // 99元/30天; tapping the second row gives 999元/365天.
        assertEquals("合计：99元/30天", text(a, R.id.tvCombined));
        rv.getChildAt(1).performClick();
        assertEquals("合计：999元/365天", text(a, R.id.tvCombined));

        a.findViewById(R.id.tvUnBand).performClick();
        AppTestSupport.idle();
        assertToast("解绑成功");
        assertTrue(a.isFinishing());
        // Unbinding clears mac_id in the backend row itself, which this map is.
        assertEquals("", device.get("mac_id"));
    }

    @Test
    public void renewingByWeChatFailsWithoutWeChatAndSucceedsOnlyWhenWeChatReports() {
        EquimentDetailActivity a = detail();
        // Without picking Alipay first, the pay button goes through WeChat Pay: one order at 99 is
        // created, the last request ends in /Wx/index, and payment fails at once.
        a.findViewById(R.id.tvAliPay).performClick();
        AppTestSupport.idle();
        assertEquals(1, orders().size());
        assertEquals("99", orders().get(0).get("order_price"));
        assertTrue(b.requests().get(b.requests().size() - 1).endsWith("/Wx/index"));
        assertToast("支付失败");
        assertNull(shadowOf(a).getNextStartedActivity());

        // Clearing toasts makes sure the next 支付失败 comes from WeChat's reply and not from the
        // earlier failure.
        ShadowToast.reset();
        open(WXPayEntryActivity.class, fromWeChat(-1));
        assertToast("支付失败");
        assertNull(shadowOf(a).getNextStartedActivity());
        // A reply with errCode -1 leaves the order unpaid, its state still "0".
        assertEquals("0", orders().get(0).get("state"));

        open(WXPayEntryActivity.class, fromWeChat(0));
        // Success with errCode 0 shows up as a start issued by the detail screen a, not by the
        // entry screen; that Intent is then opened to check the title.
        Intent success = shadowOf(a).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity s = open(PaySuccessActivity.class, success);
        assertEquals("植发仪 续费成功", text(s, R.id.tvEquimentName));
    }

    @Test
    public void alipayWithoutTheAlipayAppFails() {
        EquimentDetailActivity a = detail();
        // Tapping rl_zfb first switches the method, so the order carries pay_type "1" and the
        // request goes to /Alipay/index.
        a.findViewById(R.id.rl_zfb).performClick();
        a.findViewById(R.id.tvAliPay).performClick();
        AppTestSupport.idle();
        assertEquals("1", orders().get(0).get("pay_type"));
        assertTrue(b.requests().get(b.requests().size() - 1).endsWith("/Alipay/index"));
        assertToast("支付失败");
        assertEquals("0", orders().get(0).get("state"));
    }

    /** The Intent WeChat opens WXPayEntryActivity with after a payment, as its SDK checks it. */
    private static Intent fromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = 0x27000D41;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdk);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", a.a(content, sdk, "com.tencent.mm"));
        intent.putExtra("_wxapi_command_type", 5);
        return intent;
    }
}
