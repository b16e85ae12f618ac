/*
 * Checks that DocumentMergeActivity merges a customer without a phone into a member found by phone
 * search. After the merge, the guest's hair_file record belongs to the member and the guest row is
 * deleted. Both customers are created through AddCustomerActivity, so the backend assigns their
 * u_id values.
 */
package com.garlefen.future.app.feature.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.stub.Backend;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DocumentMergeActivityTest {

    /**
     * Saves a customer through the screen and reads its row back by name, so each call uses a
     * different name.
     */
    private Map<String, Object> addCustomer(Backend b, String name, String tel) {
        AddCustomerActivity a = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etName)).setText(name);
        ((EditText) a.findViewById(R.id.etPhone)).setText(tel);
        a.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        return b.table("customer").find("name", name);
    }

    @Test
    public void mergesACustomerIntoTheMemberFound() throws Exception {
        Backend b = AppTestSupport.backend();
        AppTestSupport.login("13900000053", "secret");
        Map<String, Object> guest = addCustomer(b, "散客小周", "");
        Map<String, Object> member = addCustomer(b, "周杰", "13822223333");
        // A hair_file record owned by the guest; the check at the end confirms it has moved to the
        // member.
        b.table("hair_file").add(Backend.row("x_id", "", "u_id", guest.get("u_id"), "techid", UserEntity.get().uid));

        // The guest reaches the screen as mdata, a Gson string of its CustomerEntity.
        String mdata = new Gson().toJson(CustomerEntity.parseJson(new JSONObject(Backend.GSON.toJson(guest))));
        DocumentMergeActivity a = Robolectric.buildActivity(DocumentMergeActivity.class,
                new Intent().putExtra("mdata", mdata)).setup().get();
        assertEquals("散客小周", ((TextView) a.findViewById(R.id.name)).getText().toString());

        a.findViewById(R.id.tvSearch).performClick();
        // An empty search is refused with a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.etSearch)).setText("1382222");
        a.findViewById(R.id.tvSearch).performClick();
        AppTestSupport.idle();
        LinearLayout users = a.findViewById(R.id.llUsers);
        assertEquals(1, users.getChildCount());
        assertEquals("周杰", ((TextView) users.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // Clicking the found user merges the guest into that user.
        users.getChildAt(0).performClick();
        AppTestSupport.idle();
        assertEquals("归档成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertNull(b.table("customer").get(String.valueOf(guest.get("u_id"))));
        assertEquals(1, b.table("hair_file").where("u_id", member.get("u_id")).size());
    }
}
