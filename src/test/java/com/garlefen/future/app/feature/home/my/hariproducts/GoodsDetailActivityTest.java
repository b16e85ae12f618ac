/*
 * Checks the product detail screen and the button that leads to editing. The screen takes an
 * InfoBean in the "infobean" extra and shows the product with its brand and category names. Its
 * tvRight button hands the same product on to GoodAddEditActivity. bean turns a jj_products row
 * from the stub backend into that InfoBean, and GoodAddEditActivityTest reuses it.
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.feature.home.my.hariproducts.bean.HairProductsListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /**
     * Maps the row's keys onto the bean, with jj_title becoming the name. pp_id and lx_id pass
     * through String.valueOf, so any non-String value becomes its text and a missing key gives
     * "null".
     */
    static HairProductsListBean.InfoBean bean(Map<String, Object> good) {
        HairProductsListBean.InfoBean b = new HairProductsListBean.InfoBean();
        b.setJj_id((String) good.get("jj_id"));
        b.setJj_name((String) good.get("jj_title"));
        b.setJj_gg((String) good.get("jj_gg"));
        b.setJj_price((String) good.get("jj_price"));
        b.setJj_content((String) good.get("jj_content"));
        b.setJj_image((String) good.get("jj_image"));
        b.setPp_id(String.valueOf(good.get("pp_id")));
        b.setLx_id(String.valueOf(good.get("lx_id")));
        return b;
    }

    private static String text(GoodsDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProductWithBrandAndCategoryAndOpensEditor() {
        AppTestSupport.login("13900000931", "secret");
        // A second brand exists besides 沙宣. Showing 沙宣 therefore means the screen resolved the
        // product's own brand rather than the user's only brand.
        HairProductsActivityTest.brand("欧莱雅");
        Map<String, Object> good = HairProductsActivityTest.good(
                HairProductsActivityTest.kind(HairProductsActivityTest.brand("沙宣"), "洗发水"), "丝质顺滑");
        Intent intent = new Intent().setClassName("com.garlefen.future", GoodsDetailActivity.class.getName());
        intent.putExtra("infobean", bean(good));
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        AppTestSupport.idle();

        assertEquals("丝质顺滑", text(a, R.id.tvName));
        assertEquals("沙宣", text(a, R.id.tvBrandName));
        assertEquals("洗发水", text(a, R.id.tvClassifiName));
        // "500ml" and "88" are the spec and price that the good helper stores.
        assertEquals("500ml", text(a, R.id.tvGuiGe));
        assertEquals("88", text(a, R.id.tvPirces));

        a.findViewById(R.id.tvRight).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodAddEditActivity.class.getName(), next.getComponent().getClassName());
        // The editor must receive the bean as a Serializable extra carrying the same jj_id.
        assertEquals(good.get("jj_id"), ((HairProductsListBean.InfoBean) next.getSerializableExtra("infobean")).getJj_id());
    }
}
