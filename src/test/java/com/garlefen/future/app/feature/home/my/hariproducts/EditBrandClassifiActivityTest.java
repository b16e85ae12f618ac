/*
 * Tests the category screen for hair-product brands, where each category must belong to one of the
 * user's brands. starting returns the ActivityController so a test can drive the lifecycle after
 * the screen is up; start just unwraps it. Brands and categories are seeded through
 * HairProductsActivityTest helpers straight into the stub backend. The last test removes brands
 * behind the screen's back, then checks that a restart picks up the change.
 */
package com.garlefen.future.app.feature.home.my.hariproducts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditBrandClassifiActivityTest {

    private static EditBrandClassifiActivity start() {
        return starting().get();
    }

    /**
     * Idles after setup so the first load of brands and categories has arrived before the caller
     * inspects the screen.
     */
    private static ActivityController<EditBrandClassifiActivity> starting() {
        ActivityController<EditBrandClassifiActivity> c = Robolectric.buildActivity(EditBrandClassifiActivity.class,
                new Intent().setClassName("com.garlefen.future", EditBrandClassifiActivity.class.getName())).setup();
        AppTestSupport.idle();
        return c;
    }

    @Test
    public void withoutBrandOffersBrandEditor() {
        AppTestSupport.login("13900000921", "secret");
        EditBrandClassifiActivity a = start();
        // With no brand, the create button opens a dialog instead of the editor. Confirming it
        // starts EditBrandActivity and leaves editor_view hidden.
        a.findViewById(R.id.tvCreateBrand).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新建分类需要提前添加品牌，是否前去新建品牌？", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(EditBrandActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, a.findViewById(R.id.editor_view).getVisibility());
    }

    @Test
    public void createsAndDeletesCategoryOfBrand() {
        AppTestSupport.login("13900000922", "secret");
        HairProductsActivityTest.brand("沙宣");
        EditBrandClassifiActivity a = start();
        RecyclerView list = a.findViewById(R.id.recycler);

        a.findViewById(R.id.tvCreateBrand).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.editor_view).getVisibility());
        ((EditText) a.findViewById(R.id.name)).setText("洗发水");
        a.findViewById(R.id.editor_sure_btn).performClick();
        // The brand is checked after the name: with a name typed but no brand chosen, saving gives
        // the choose-brand toast.
        assertEquals("请选择品牌", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.llSelectClassifi).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the single-choice brand picker is the only seeded brand. The positive button
        // applies it, and it then shows in tvBrandName.
        shadowOf(picker).clickOnItem(0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("沙宣", ((TextView) a.findViewById(R.id.tvBrandName)).getText().toString());
        a.findViewById(R.id.editor_sure_btn).performClick();
        AppTestSupport.idle();
        assertEquals("新建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("洗发水", ((TextView) list.getChildAt(0).findViewById(R.id.tvBrandName)).getText().toString());

        a.findViewById(R.id.tvEdit).performClick();
        AppTestSupport.idle();
        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void brandsDeletedElsewhereLeaveNoneToPick() {
        AppTestSupport.login("13900000923", "secret");
        HairProductsActivityTest.kind(HairProductsActivityTest.brand("沙宣"), "洗发水");
        ActivityController<EditBrandClassifiActivity> c = starting();
        // Deletes all of this user's brands in the backend while the screen still holds its
        // earlier load; the seeded category stays.
        AppTestSupport.backend().table("pp_brands").remove("u_id", UserEntity.get().uid);
        // Takes the activity through pause, stop, restart and resume, as when returning from
        // another screen. The brand picker must then reflect the backend as it is now.
        c.pause().stop().restart().resume();
        AppTestSupport.idle();
        EditBrandClassifiActivity a = c.get();
        ((RecyclerView) a.findViewById(R.id.recycler)).getChildAt(0).performClick();
        a.findViewById(R.id.llSelectClassifi).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the brands gone, the picker opened from an existing category lists zero items.
        assertEquals(0, picker.getListView().getAdapter().getCount());
    }
}
