/*
 * Tests the screen that adds a new hair product or edits an existing one. Without extras it opens
 * in add mode. With an "infobean" extra, built by GoodsDetailActivityTest.bean from a backend row,
 * it opens in edit mode with the fields filled in. Brand and category come from single-choice
 * dialogs driven by pick, and the picture comes from the album library's static callback in
 * picture. tvRight saves, and its toasts show which check failed. Saved rows are read back from
 * the jj_products table; in the add case the product is also checked in HairProductsActivity.
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodAddEditActivityTest {

    private static GoodAddEditActivity start(Intent intent) {
        // Sets the class name on whichever intent the caller passes, so the extras of an edit
        // intent are kept.
        intent.setClassName("com.garlefen.future", GoodAddEditActivity.class.getName());
        GoodAddEditActivity a = Robolectric.buildActivity(GoodAddEditActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return a;
    }

    /**
     * Taps a row that opens a single-choice dialog, checks the item at index and confirms with the
     * positive button. The idle lets anything loaded for that choice arrive.
     */
    private static void pick(GoodAddEditActivity a, int row, int index) {
        a.findViewById(row).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(d).clickOnItem(index);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    private static void type(GoodAddEditActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Writes a 3-byte temp file. After the add button opens the picker, the file is delivered
     * through the album callback as the one picked file.
     */
    private static void picture(GoodAddEditActivity a) throws Exception {
        File picture = File.createTempFile("good", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        a.findViewById(R.id.add).performClick();
        AlbumFile file = new AlbumFile();
        file.setPath(picture.getPath());
        ArrayList<AlbumFile> files = new ArrayList<>();
        files.add(file);
        AlbumActivity.sResult.onAction(files);
        AppTestSupport.idle();
    }

    @Test
    public void addsProductWithPictureAndListsItByName() throws Exception {
        AppTestSupport.login("13900000941", "secret");
        HairProductsActivityTest.kind(HairProductsActivityTest.brand("沙宣"), "洗发水");
        HairProductsActivityTest.brand("欧莱雅");
        GoodAddEditActivity a = start(new Intent());
        assertEquals("新增商品", ((TextView) a.findViewById(R.id.header_title)).getText().toString());

        // Index 1 in both dialogs gives the brand 沙宣 and its category 洗发水, as the later assertion
        // on tvClassifiName shows.
        pick(a, R.id.rlBrand, 1);
        pick(a, R.id.llSelectClassifi, 1);
        pick(a, R.id.rlBrand, 2); // a brand without categories: the category of 沙宣 goes
        // Switching brand clears tvClassifiName to empty, and saving then stops at the category
        // check.
        assertEquals("", ((TextView) a.findViewById(R.id.tvClassifiName)).getText().toString());
        a.findViewById(R.id.tvRight).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.rlBrand, 1);
        pick(a, R.id.llSelectClassifi, 1);
        assertEquals("洗发水", ((TextView) a.findViewById(R.id.tvClassifiName)).getText().toString());
        type(a, R.id.etName, "丝质顺滑");
        type(a, R.id.etGuiGe, "400ml");
        type(a, R.id.etPirces, "69");
        type(a, R.id.tvInstructions, "柔顺");
        a.findViewById(R.id.tvRight).performClick();
        // With brand, category and text fields all set, the picture is the only check left.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        picture(a);
        a.findViewById(R.id.tvRight).performClick();
        AppTestSupport.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        // where returns this user's rows. The first is the product just saved, and its jj_image
        // must resolve to stored bytes in the backend.
        List<Map<String, Object>> saved = AppTestSupport.backend().table("jj_products").where("u_id", UserEntity.get().uid);
        String image = (String) saved.get(0).get("jj_image");
        assertTrue(AppTestSupport.backend().image(image) != null);

        HairProductsActivity list = Robolectric.buildActivity(HairProductsActivity.class,
                new Intent().setClassName("com.garlefen.future", HairProductsActivity.class.getName())).setup().get();
        AppTestSupport.idle();
        RecyclerView goods = list.findViewById(R.id.recyclerViewContent);
        assertEquals("丝质顺滑", ((TextView) goods.getChildAt(0).findViewById(R.id.tvFashsionName)).getText().toString());
        // The list prefixes the spec with "规格：", so "400ml" shows as "规格：400ml".
        assertEquals("规格：400ml", ((TextView) goods.getChildAt(0).findViewById(R.id.tvGuiGe)).getText().toString());
    }

    @Test
    public void editsProductAndChecksItsName() throws Exception {
        AppTestSupport.login("13900000942", "secret");
        Map<String, Object> good = HairProductsActivityTest.good(
                HairProductsActivityTest.kind(HairProductsActivityTest.brand("沙宣"), "洗发水"), "丝质顺滑");
        GoodAddEditActivity a = start(new Intent().putExtra("infobean", GoodsDetailActivityTest.bean(good)));
        assertEquals("编辑商品", ((TextView) a.findViewById(R.id.header_title)).getText().toString());
        assertEquals("丝质顺滑", ((EditText) a.findViewById(R.id.etName)).getText().toString());

        // Clearing the filled-in name makes save stop at the name check, before the picture check.
        type(a, R.id.etName, "");
        a.findViewById(R.id.tvRight).performClick();
        assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etName, "水润修护");
        // Removes the existing picture, so save stops at the picture check until picture uploads a
        // new one.
        a.findViewById(R.id.ivDelete).performClick();
        a.findViewById(R.id.tvRight).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        picture(a);
        a.findViewById(R.id.tvRight).performClick();
        AppTestSupport.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Looked up by the jj_id of the edited bean, so the edit must have changed that row
        // itself.
        Map<String, Object> saved = AppTestSupport.backend().table("jj_products").get((String) good.get("jj_id"));
        assertEquals("水润修护", saved.get("jj_title"));
        assertTrue(AppTestSupport.backend().image((String) saved.get("jj_image")) != null);
    }
}
