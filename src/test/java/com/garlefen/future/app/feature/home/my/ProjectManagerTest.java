/*
 * Runs the project editor screen against the stub backend for two roles. Identity "2" sees the add
 * button and a delete bar on long-press; identity "1" sees neither and can only change the price
 * of an existing project. login seeds two service classes once and keeps the first class id in
 * classId, which employeeOnlyReprices needs to attach a project before the screen starts. The
 * start, click, label and labels helpers wrap the activity and its labels container. Each action
 * that reaches the backend is followed by an idle, so its result is on screen before the asserts.
 */
package com.garlefen.future.app.feature.home.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Service projects by class: the owner adds, re-prices and deletes; an employee only re-prices. */
@RunWith(RobolectricTestRunner.class)
public class ProjectManagerTest {

    /**
     * Static so the id captured while seeding can be read from either test. It is assigned only
     * when the project_class table is empty.
     */
    private static String classId;

    private static Backend login(String mobile, String identity) {
        Backend b = AppTestSupport.backend();
        // Seeds only an empty table, so repeated logins against one backend never add the two
        // classes twice. The first class added is the one the screen shows on opening, which is
        // why projects added or inserted here appear without picking a class.
        if (b.table("project_class").size() == 0) {
            classId = (String) b.table("project_class").add(Backend.row("cl_name", "烫发")).get("cl_id");
            b.table("project_class").add(Backend.row("cl_name", "染发"));
        }
        // An existing user keeps the identity it was first registered with. Only a new mobile gets
        // the given one, so each test uses its own number.
        if (b.userByMobile(mobile) == null) b.registerUser(mobile, "secret", "").put("identity", identity);
        AppTestSupport.login(mobile, "secret");
        return b;
    }

    private static NewProjectManagerActivity start() {
        NewProjectManagerActivity a = Robolectric.buildActivity(NewProjectManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewProjectManagerActivity.class)).setup().get();
        AppTestSupport.idle();
        return a;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    /**
     * Returns the label TextView inside the i-th child of the labels container, which holds one
     * child per project of the selected class.
     */
    private static TextView label(Activity a, int i) {
        return ((ViewGroup) a.findViewById(R.id.labels)).getChildAt(i).findViewById(R.id.label);
    }

    private static int labels(Activity a) {
        return ((ViewGroup) a.findViewById(R.id.labels)).getChildCount();
    }

    @Test
    public void ownerAddsRepricesAndDeletes() {
        login("13900000503", "2");
        NewProjectManagerActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.add).getVisibility());
        assertEquals(0, labels(a));

        click(a, R.id.add);
        assertEquals(View.VISIBLE, a.findViewById(R.id.editor_view).getVisibility());
        // Validation checks the name first, then the price. With both fields empty only the name
        // toast appears; the price toast appears only once a name is set.
        click(a, R.id.editor_sure_btn);
        assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.name)).setText("烫发A");
        click(a, R.id.editor_sure_btn);
        assertEquals("请输入产品价位", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.price)).setText("88");
        click(a, R.id.editor_sure_btn);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, labels(a));
        // A label reads as name, slash, price and the 元 suffix: "烫发A" with "88" gives "烫发A/88元".
        assertEquals("烫发A/88元", label(a, 0).getText().toString());

        // A plain tap opens the editor for that project with its fields filled in. Changing only
        // the price and saving therefore reports an edit, not an add.
        label(a, 0).performClick();
        ((EditText) a.findViewById(R.id.price)).setText("98");
        click(a, R.id.editor_sure_btn);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("烫发A/98元", label(a, 0).getText().toString());

        RecyclerView classes = a.findViewById(R.id.recyclerView);
        // Row 1 is the second class, which has no projects. Switching back to row 0 must show the
        // project again before it can be long-pressed.
        classes.getChildAt(1).performClick();
        AppTestSupport.idle();
        assertEquals(0, labels(a));
        classes.getChildAt(0).performClick();
        AppTestSupport.idle();
        label(a, 0).performLongClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llDelete).getVisibility());
        click(a, R.id.tvSure);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, labels(a));
    }

    @Test
    public void employeeOnlyReprices() {
        Backend b = login("13900000504", "1");
        // Inserted straight into the backend with this user's uid and the first class id. The
        // employee screen then has one label to act on without the hidden add button.
        b.table("project").add(Backend.row("t_id", UserEntity.get().uid, "cl_id", classId,
                "cd_name", "染发B", "cd_price", "120"));
        NewProjectManagerActivity a = start();
        assertEquals(View.GONE, a.findViewById(R.id.add).getVisibility());
        label(a, 0).performLongClick();
        assertEquals(View.GONE, a.findViewById(R.id.llDelete).getVisibility());

        label(a, 0).performClick();
        // For this role the name EditText is hidden and the name appears only in tvName, so saving
        // can change just the price.
        assertEquals(View.GONE, a.findViewById(R.id.name).getVisibility());
        assertEquals("染发B", ((TextView) a.findViewById(R.id.tvName)).getText().toString());
        ((EditText) a.findViewById(R.id.price)).setText("150");
        click(a, R.id.editor_sure_btn);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("染发B/150元", label(a, 0).getText().toString());
    }
}
