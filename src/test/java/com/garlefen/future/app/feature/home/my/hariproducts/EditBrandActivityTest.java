/*
 * Takes one brand on the brand list screen through its whole life. It is created with the
 * empty-name check, renamed by tapping its row, and deleted through edit mode and a confirmation
 * dialog. Each backend call is followed by an idle so the toast and list reflect its result before
 * the asserts.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditBrandActivityTest {

    @Test
    public void createsEditsAndDeletesBrand() {
        AppTestSupport.login("13900000911", "secret");
        EditBrandActivity a = Robolectric.buildActivity(EditBrandActivity.class,
                new Intent().setClassName("com.garlefen.future", EditBrandActivity.class.getName())).setup().get();
        AppTestSupport.idle();
        RecyclerView list = a.findViewById(R.id.recycler);
        EditText name = a.findViewById(R.id.name);

        a.findViewById(R.id.tvCreateBrand).performClick();
        a.findViewById(R.id.editor_sure_btn).performClick();
        assertEquals("请输入品牌名称", ShadowToast.getTextOfLatestToast());
        name.setText("沙宣");
        a.findViewById(R.id.editor_sure_btn).performClick();
        AppTestSupport.idle();
        assertEquals("新建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        // Once a brand exists, the tvEdit switch is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvEdit).getVisibility());

        // Tapping a row reopens the same editor with that brand's name filled in, so confirming
        // now renames the brand instead of creating a new one.
        list.getChildAt(0).performClick();
        assertEquals("沙宣", name.getText().toString());
        name.setText("欧莱雅");
        a.findViewById(R.id.editor_sure_btn).performClick();
        AppTestSupport.idle();
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("欧莱雅", ((TextView) list.getChildAt(0).findViewById(R.id.tvBrandName)).getText().toString());

        // Edit mode must be switched on before the row's tvDelete is used. The delete then runs
        // only after the positive button of the confirmation dialog.
        a.findViewById(R.id.tvEdit).performClick();
        AppTestSupport.idle();
        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认删除品牌？", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
