/*
 * Checks that HairDesignActivity builds its catalogue from design_sections and design_classes
 * rows, grouped by kind. Classes are cleared first, so the counts come only from two kind f rows
 * and one kind c row. The screen is launched through its static start() from a plain host
 * activity. Choosing a face size in the dialog opens HairTypeActivity with type 0 and fatthin 3,
 * and the right-hand text opens AllImageListActivity.
 */
package com.garlefen.future.app.feature.home.hair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.feature.allimages.AllImageListActivity;
import com.garlefen.future.app.feature.hair.HairTypeActivity;
import com.garlefen.future.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HairDesignActivityTest {

    @Test
    public void showsTheCatalogueAndOpensATypeWithTheFaceSize() {
        Backend b = AppTestSupport.backend();
        AppTestSupport.login("13900000074", "secret");
        // Removes every class so that preset rows cannot change the counts checked below.
        b.table("design_classes").list().forEach(b.table("design_classes")::remove);
        b.table("design_sections").add(Backend.row("kind", "f", "c_e_title", "FACE", "c_title", "脸型"));
        b.table("design_classes").add(Backend.row("x_id", "", "kind", "f", "x_title", "圆脸", "x_image", "http://images.example/f1.jpg"));
        b.table("design_classes").add(Backend.row("x_id", "", "kind", "f", "x_title", "方脸", "x_image", "http://images.example/f2.jpg"));
        b.table("design_classes").add(Backend.row("x_id", "", "kind", "c", "x_title", "挑染", "x_image", "http://images.example/c1.jpg"));

        // A bare host activity gives start() a context, and its shadow captures the intent to
        // build the real screen from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HairDesignActivity.start(host, "");
        HairDesignActivity design = Robolectric.buildActivity(HairDesignActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AppTestSupport.idle();
        AppTestSupport.idle();
        assertEquals("脸型", ((TextView) design.findViewById(R.id.tv_face_size_title1)).getText().toString());
        RecyclerView faces = design.findViewById(R.id.rv_face_size);
        assertEquals(2, faces.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((View) faces.getParent()).getVisibility());
        // No classes of that kind were added, so the long-hair section's container stays hidden.
        assertEquals(View.GONE, ((View) design.findViewById(R.id.rec_longhair).getParent()).getVisibility());
        // One kind c row gives one colour item.
        assertEquals(1, ((RecyclerView) design.findViewById(R.id.rec_color)).getAdapter().getItemCount());

        // The second face row is 方脸, and clicking it shows the face-size dialog rather than
        // opening a screen.
        faces.getChildAt(1).findViewById(R.id.layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_face_big).performClick();
        Intent type = shadowOf(design).getNextStartedActivity();
        assertEquals(HairTypeActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("方脸", type.getStringExtra("title"));
        assertEquals(0, type.getIntExtra("type", -1));
        // The default here is 1, so reading 3 proves the big-face choice set fatthin explicitly.
        assertEquals(3, type.getIntExtra("fatthin", 1));

        design.findViewById(R.id.right_text).performClick();
        // The right-hand header text opens the full image list.
        assertEquals(AllImageListActivity.class.getName(), shadowOf(design).getNextStartedActivity().getComponent().getClassName());
    }
}
