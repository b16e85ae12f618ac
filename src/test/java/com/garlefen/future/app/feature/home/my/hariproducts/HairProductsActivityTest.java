/*
 * Robolectric tests for the hair products screen, run against the fake backend from
 * AppTestSupport. The static helpers add brand, category and product rows owned by the logged-in
 * user, and each new row is linked to its parent through the key read from the row returned before
 * it. Each test logs in first, because every helper reads UserEntity.get().uid. The test then
 * starts the activity, waits for its requests, clicks views or dialog items, and checks adapter
 * counts, dialogs, toasts, started intents and the backend tables.
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.HairProductsListBean;
import com.garlefen.future.stub.Backend;
import com.garlefen.future.stub.Table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HairProductsActivityTest {

    /**
     * The returned row map is what kind reads pp_id from.
     */
    static Map<String, Object> brand(String name) {
        return AppTestSupport.backend().table("pp_brands").add(Backend.row("u_id", UserEntity.get().uid, "pp_name", name));
    }

    /**
     * Links the category to its brand by copying the brand row's pp_id.
     */
    static Map<String, Object> kind(Map<String, Object> brand, String name) {
        return AppTestSupport.backend().table("lx_kinds").add(Backend.row("u_id", UserEntity.get().uid,
                "pp_id", brand.get("pp_id"), "lx_name", name));
    }

    /**
     * Copies both pp_id and lx_id from the category row, so the product turns up whether the
     * screen filters by brand or by category.
     */
    static Map<String, Object> good(Map<String, Object> kind, String title) {
        return AppTestSupport.backend().table("jj_products").add(Backend.row("u_id", UserEntity.get().uid,
                "pp_id", kind.get("pp_id"), "lx_id", kind.get("lx_id"), "jj_title", title, "jj_gg", "500ml",
                "jj_price", "88", "jj_content", "滋润", "jj_image", "http://images.example/upload/p.jpg"));
    }

    private static HairProductsActivity start() {
        return starting().get();
    }

    /**
     * setup() takes the activity through create, start and resume. The idle call then lets the
     * backend answers arrive, so the lists are filled before the first assertion.
     */
    private static ActivityController<HairProductsActivity> starting() {
        ActivityController<HairProductsActivity> c = Robolectric.buildActivity(HairProductsActivity.class,
                new Intent().setClassName("com.garlefen.future", HairProductsActivity.class.getName())).setup();
        AppTestSupport.idle();
        return c;
    }

    private static void pull(SwipeRefreshLayout srl) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(srl, "mListener")).onRefresh();
        AppTestSupport.idle();
    }

    private static int scrollToEnd(RecyclerView list) {
        // Scrolling to the last item is what makes the screen ask for the next page. The count is
        // read after idle, so it includes any page that was added; with ten items it scrolls to
        // position 9.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppTestSupport.idle();
        return list.getAdapter().getItemCount();
    }

    /**
     * Clicks an item in the latest list dialog and then confirms it. With two brands seeded,
     * pick(2) selects the second brand added.
     */
    private static void pick(int index) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(d).clickOnItem(index);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void browsesByBrandAndCategoryAndLoadsMorePages() {
        AppTestSupport.login("13900000901", "secret");
        Map<String, Object> wash = kind(brand("沙宣"), "洗发水");
        // Twelve products go under one brand and one more under the other, thirteen in all, so the
        // first page cannot hold everything.
        for (int i = 0; i < 12; i++) good(wash, "洗发水" + i);
        good(kind(brand("欧莱雅"), "护发素"), "修护护发素");

        HairProductsActivity a = start();
        RecyclerView classes = a.findViewById(R.id.recyclerView);
        RecyclerView goods = a.findViewById(R.id.recyclerViewContent);
        assertEquals("全部", ((TextView) a.findViewById(R.id.tvBrandName)).getText().toString());
        assertEquals(3, classes.getAdapter().getItemCount());
        // The first page holds ten of the thirteen products.
        assertEquals(10, goods.getAdapter().getItemCount());

        // Position 9 is the last item of page one, so reaching it loads page two, which holds the
        // remaining three (10 + 3 = 13).
        goods.scrollToPosition(9);
        AppTestSupport.idle();
        assertEquals(13, goods.getAdapter().getItemCount());

        a.findViewById(R.id.rlBrandSelect).performClick();
        pick(2);
        assertEquals("欧莱雅", ((TextView) a.findViewById(R.id.tvBrandName)).getText().toString());
        // After the switch, one category gives two entries and the list shows that brand's single
        // product.
        assertEquals(2, classes.getAdapter().getItemCount());
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("修护护发素", ((TextView) goods.getChildAt(0).findViewById(R.id.tvFashsionName)).getText().toString());
    }

    @Test
    public void opensDetailAndDeletesProduct() {
        AppTestSupport.login("13900000902", "secret");
        good(kind(brand("沙宣"), "洗发水"), "丝质顺滑");

        HairProductsActivity a = start();
        RecyclerView goods = a.findViewById(R.id.recyclerViewContent);
        // Clicking a row opens the detail screen. The extra is a serialized bean whose getJj_name
        // holds the seeded jj_title.
        goods.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("丝质顺滑", ((HairProductsListBean.InfoBean) next.getSerializableExtra("infobean")).getJj_name());

        // Deleting only happens after the confirm dialog. The test checks the toast, the adapter
        // and the backend table, so the row is gone on both the screen and the server.
        goods.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认删除商品？", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, goods.getAdapter().getItemCount());
        assertEquals(0, AppTestSupport.backend().table("jj_products").where("u_id", UserEntity.get().uid).size());
    }

    @Test
    public void addingWithoutBrandOffersBrandEditor() {
        AppTestSupport.login("13900000903", "secret");
        HairProductsActivity a = start();
        // With no brand rows, the add button shows a prompt, and confirming it opens the brand
        // editor.
        a.findViewById(R.id.tvRight).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("添加产品前需编辑品牌，是否前去编辑品牌？", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(EditBrandActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedOrEmptyRefreshEndsAndPagingGoesOn() {
        AppTestSupport.login("13900000904", "secret");
        Map<String, Object> wash = kind(brand("沙宣"), "洗发水");
        // Twenty-five products make three pages: 10, 10 and 5.
        for (int i = 0; i < 25; i++) good(wash, "洗发水" + i);
        HairProductsActivity a = start();
        SwipeRefreshLayout srl = a.findViewById(R.id.srl);
        RecyclerView goods = a.findViewById(R.id.recyclerViewContent);
        Table users = AppTestSupport.backend().table("users");
        Map<String, Object> me = AppTestSupport.backend().user(UserEntity.get().uid);

        // While the user row is missing, the backend refuses requests. This is used to check
        // failure handling.
        users.remove(me); // the server turns the list down
        pull(srl);
        // The refresh indicator must stop even when the request fails.
        assertFalse(srl.isRefreshing());
        // A failed load-more leaves the list at ten items.
        assertEquals(10, scrollToEnd(goods));
        users.add(me);
        // Twenty items here means the failed request did not move the page counter forward.
        assertEquals(20, scrollToEnd(goods)); // page 2 again, not page 3

        AppTestSupport.backend().table("jj_products").remove("u_id", UserEntity.get().uid);
        pull(srl);
        // A refresh that returns no rows must clear the old items.
        assertEquals(0, goods.getAdapter().getItemCount());
    }

    @Test
    public void brandWithoutCategoriesAndDeletedBrandsShowNothingOld() {
        AppTestSupport.login("13900000905", "secret");
        good(kind(brand("沙宣"), "洗发水"), "丝质顺滑");
        brand("欧莱雅");
        ActivityController<HairProductsActivity> c = starting();
        HairProductsActivity a = c.get();
        RecyclerView classes = a.findViewById(R.id.recyclerView);
        RecyclerView goods = a.findViewById(R.id.recyclerViewContent);
        assertEquals(1, goods.getAdapter().getItemCount());
        a.findViewById(R.id.rlBrandSelect).performClick();
        pick(2);
        // A brand with no categories must empty both lists instead of keeping the previous brand's
        // items.
        assertEquals(0, classes.getAdapter().getItemCount());
        assertEquals(0, goods.getAdapter().getItemCount());

        for (String t : new String[]{"pp_brands", "lx_kinds", "jj_products"}) {
            AppTestSupport.backend().table(t).remove("u_id", UserEntity.get().uid);
        }
        // Going through stop and restart makes the screen load again from the now-empty backend.
        // The brand label is then blank, and the add button still sends the user to the brand
        // editor.
        c.pause().stop().restart().resume();
        AppTestSupport.idle();
        assertEquals("", ((TextView) a.findViewById(R.id.tvBrandName)).getText().toString());
        a.findViewById(R.id.tvRight).performClick();
        assertEquals("添加产品前需编辑品牌，是否前去编辑品牌？",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
