/*
 * Checks HairDetailActivity against the stub Backend. Each test seeds a design_images row and
 * opens the activity with its i_id. After the queued work drains, it reads the description, the
 * banner pages and the info list from the views. The first test also toggles the favourite button
 * twice and expects design_collections to be empty again. The second confirms that an empty
 * c_listinfo still lets the description render.
 */
package com.garlefen.future.app.feature.hair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HairDetailActivityTest {

    @Test
    public void showsPicturesDetailsAndTogglesTheFavourite() throws Exception {
        Backend b = AppTestSupport.backend();
        AppTestSupport.login("13900000076", "secret");
        // i_id is left empty and read back from the added row, so the test opens whatever id the
        // table holds. i_image packs two URLs with '|' between them, and the banner below expects
        // two pages.
        String iid = (String) b.table("design_images").add(Backend.row("i_id", "", "x_id", "0", "i_title", "波波头",
                "i_image", "http://images.example/p1.jpg|http://images.example/p2.jpg", "w_image", 300, "h_image", 400,
                "content", "适合圆脸", "c_listinfo", Arrays.asList(Backend.row("title", "长度", "contents", "齐肩"),
                        Backend.row("title", "打理", "contents", "简单")))).get("i_id");

        HairDetailActivity activity = Robolectric.buildActivity(HairDetailActivity.class, new Intent().putExtra("i_id", iid)).setup().get();
        // Idle runs twice so that work queued while handling the first round also runs before the
        // views are read.
        AppTestSupport.idle();
        AppTestSupport.idle();
        assertEquals("适合圆脸", ((TextView) activity.findViewById(R.id.tv_img_desc)).getText().toString());
        ConvenientBanner banner = activity.findViewById(R.id.img);
        // The banner's first child is its ViewPager; the count 2 matches the two '|'-separated
        // URLs.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        RecyclerView content = activity.findViewById(R.id.rv_content);
        // One laid-out row per c_listinfo entry: two entries give two children, and the first
        // shows "齐肩".
        assertEquals(2, content.getChildCount());
        assertEquals("齐肩", ((TextView) content.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // Writing detailBean to a throwaway stream throws NotSerializableException if any field it
        // reaches is not serializable. Because the test declares throws Exception, that surfaces
        // as a failure.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(activity.detailBean);

        // The first click favourites the image and selects the button; the second click reverses
        // both.
        activity.findViewById(R.id.collection).performClick();
        AppTestSupport.idle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.collection).isSelected());
        activity.findViewById(R.id.collection).performClick();
        AppTestSupport.idle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.collection).isSelected());
        // After the unfavourite, no collection row remains on the server side.
        assertEquals(0, b.table("design_collections").size());
    }

    @Test
    public void showsADetailThatHasNoInfoList() {
        Backend b = AppTestSupport.backend();
        AppTestSupport.login("13900000076", "secret");
        // Here c_listinfo is an empty string rather than a list, and the screen must still fill in
        // the description.
        String iid = (String) b.table("design_images").add(Backend.row("i_id", "", "x_id", "0", "i_title", "短发",
                "i_image", "http://images.example/p3.jpg", "content", "适合方脸", "c_listinfo", "")).get("i_id");

        HairDetailActivity activity = Robolectric.buildActivity(HairDetailActivity.class, new Intent().putExtra("i_id", iid)).setup().get();
        AppTestSupport.idle();
        assertEquals("适合方脸", ((TextView) activity.findViewById(R.id.tv_img_desc)).getText().toString());
    }
}
