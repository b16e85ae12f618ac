/*
 * Checks AddCustomerActivity's create and edit paths against the backend's customer table. The
 * test subscribes itself to EventBus and counts MessageEvents of type 12, one per successful save.
 * It then feeds the edit screen the same title and mdata extras that are built from the saved row.
 */
package com.garlefen.future.app.feature.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.event.MessageEvent;
import com.garlefen.future.stub.Backend;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddCustomerActivityTest {

    private Backend b;
    /**
     * Type-12 events seen while this test is registered with EventBus.
     */
    private int events;

    @Subscribe
    public void on(MessageEvent e) {
        if (e.type == 12) events++;
    }

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
        AppTestSupport.login("13900000052", "secret");
    }

    @Test
    public void emptyNameIsRefused() {
        // Request count taken before the screen opens; the same count afterwards means the empty
        // name sent nothing.
        int sent = b.requests().size();
        AddCustomerActivity a = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        a.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, b.requests().size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void createsThenEditsACustomer() throws Exception {
        // Registered before the first save so that its event is counted, and unregistered at the
        // end.
        EventBus.getDefault().register(this);
        AddCustomerActivity a = Robolectric.buildActivity(AddCustomerActivity.class).setup().get();
        assertEquals("创建客户", ((TextView) a.findViewById(R.id.header_title)).getText().toString());
        ((EditText) a.findViewById(R.id.etName)).setText("赵敏");
        ((EditText) a.findViewById(R.id.etPhone)).setText("13811112222");
        ((EditText) a.findViewById(R.id.etBirthday)).setText("0815");
        ((RadioButton) a.findViewById(R.id.rbWoman)).setChecked(true);
        a.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        assertTrue(a.isFinishing());
        assertEquals(1, events);
        Map<String, Object> row = b.table("customer").find("name", "赵敏");
        // t_id is the logged-in user's uid.
        assertEquals(UserEntity.get().uid, row.get("t_id"));
        // rbWoman is stored as sex "2", and the birthday text is kept exactly as typed.
        assertEquals("2", row.get("sex"));
        assertEquals("0815", row.get("birthday"));

        // edit as the list row's overlay opens it
        CustomerEntity entity = CustomerEntity.parseJson(new JSONObject(Backend.GSON.toJson(row)));
        Bundle bundle = new Bundle();
        bundle.putString("title", "编辑客户");
        bundle.putSerializable("mdata", new Gson().toJson(entity));
        AddCustomerActivity e = Robolectric.buildActivity(AddCustomerActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        assertEquals("编辑客户", ((TextView) e.findViewById(R.id.header_title)).getText().toString());
        EditText name = e.findViewById(R.id.etName);
        // The name field and the sex button are filled from mdata.
        assertEquals("赵敏", name.getText().toString());
        assertTrue(((RadioButton) e.findViewById(R.id.rbWoman)).isChecked());
        name.setText("赵敏敏");
        e.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        // The edit updates the same row, found by its u_id, and keeps the phone that was not
        // changed.
        assertEquals("赵敏敏", b.table("customer").get(String.valueOf(row.get("u_id"))).get("name"));
        assertEquals("13811112222", b.table("customer").get(String.valueOf(row.get("u_id"))).get("tel"));
        // Each save posts one event: one for the create and one for the edit.
        assertEquals(2, events);
        EventBus.getDefault().unregister(this);
    }
}
