/*
 * Fills in the store profile screen, uploads a logo, picks a location in LocalMapActivity and
 * checks that a reopened screen shows what was saved. A second test checks that an upload with no
 * reachable server ends in the network error toast. The logo never goes through the album UI:
 * pickLogo taps the avatar, then calls AlbumActivity.sResult directly with one file. That file is
 * a real 8x8 JPEG that jpeg() writes into the TemporaryFolder. open() starts each screen from a
 * plain caller activity and idles so its load from the backend has arrived.
 */
package com.garlefen.future.app.feature.home.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreManagerActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void storeProfileWithLogoAndLocationIsSavedAndShownAgain() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13900000061", "secret");
        StoreManagerActivity store = open();
        ((EditText) store.findViewById(R.id.storeName)).setText("未来造型");
        store.findViewById(R.id.save).performClick();
        // Among the fields shown here, the logo is checked first: with only a name typed, saving
        // gives the logo toast.
        assertEquals("请上传门店LOGO", ShadowToast.getTextOfLatestToast());

        pickLogo(store);
        AppTestSupport.idle();

        ((EditText) store.findViewById(R.id.createTime)).setText("2015-06-01");
        ((EditText) store.findViewById(R.id.businessTime)).setText("9:00-21:00");
        ((EditText) store.findViewById(R.id.storePhone)).setText("0571-88888888");
        store.findViewById(R.id.storeLocation).performClick();
        Intent map = shadowOf(store).getNextStartedActivity();
        // Built from the very intent the store screen started, so the picker gets whatever extras
        // the store screen put there.
        LocalMapActivity picker = Robolectric.buildActivity(LocalMapActivity.class, map).setup().get();
        picker.findViewById(R.id.tvSearch).performClick();
        assertEquals("请输入地点关键字", ShadowToast.getTextOfLatestToast());
        RecyclerView list = picker.findViewById(R.id.recycler);
        // No search runs. A PoiItem is added straight to the picker's list and the adapter is told
        // to refresh; the idle then lays out its row so getChildAt(0) exists.
        picker.poiItems.add(new PoiItem("B0001", new LatLonPoint(30.27, 120.15), "西湖店", "杭州市文三路1号"));
        list.getAdapter().notifyDataSetChanged();
        AppTestSupport.idle();
        list.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        // The location reads as the item's address followed by its name: "杭州市文三路1号" then "西湖店".
        assertEquals("杭州市文三路1号西湖店", ((TextView) store.findViewById(R.id.storeLocation)).getText().toString());

        ((EditText) store.findViewById(R.id.position)).setText("2楼");
        ((EditText) store.findViewById(R.id.etContent)).setText("专业烫染");
        store.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(store.isFinishing());

        StoreManagerActivity again = open();
        assertEquals("未来造型", ((EditText) again.findViewById(R.id.storeName)).getText().toString());
        // After reopening, the floor "2楼" is appended to the saved location. tvCount shows the
        // content length over 200: "专业烫染" is 4 characters, so it reads "4/200".
        assertEquals("杭州市文三路1号西湖店2楼", ((TextView) again.findViewById(R.id.storeLocation)).getText().toString());
        assertEquals("4/200", ((TextView) again.findViewById(R.id.tvCount)).getText().toString());
        ((EditText) again.findViewById(R.id.position)).setText("2楼");
        // Saving again with the same floor and reopening must still end in a single "2楼". The
        // floor must not be appended a second time to a location that already carries it.
        again.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("杭州市文三路1号西湖店2楼", ((TextView) open().findViewById(R.id.storeLocation)).getText().toString());
    }

    /** ServerDao: a request that meets no server ends in onFail with the network message, not in silence. */
    @Test
    public void uploadWithoutNetworkShowsTheNetworkError() throws Exception {
        AppTestSupport.login("13900000062", "secret");
        StoreManagerActivity store = open();
        // Kept so the finally block can restore the property for other code running in the same
        // JVM.
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 takes a free port, and leaving the try closes the socket. The proxy port
        // then names a port where nothing listens.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            pickLogo(store);
            // The request runs off the test thread and its callback needs the main looper idled.
            // The loop idles every 50 ms for at most 100 rounds, about 5 seconds, and stops as
            // soon as any toast appears.
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("网络异常，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    private void pickLogo(StoreManagerActivity store) throws Exception {
        store.findViewById(R.id.avatar).performClick();
        AlbumFile picked = new AlbumFile();
        picked.setPath(jpeg().getPath());
        ArrayList<AlbumFile> files = new ArrayList<>();
        files.add(picked);
        // Calls the album library's static result callback directly with one file, as if the user
        // had picked it in AlbumActivity.
        AlbumActivity.sResult.onAction(files);
    }

    private StoreManagerActivity open() {
        // This plain Activity serves only as the context for the store screen's intent.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        StoreManagerActivity a = Robolectric.buildActivity(StoreManagerActivity.class,
                new Intent(caller, StoreManagerActivity.class)).setup().get();
        AppTestSupport.idle();
        return a;
    }

    private File jpeg() throws Exception {
        File f = tmp.newFile("logo.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes a real JPEG, 8x8 pixels at quality 90, so code that decodes or recompresses
            // the logo gets valid image data.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
