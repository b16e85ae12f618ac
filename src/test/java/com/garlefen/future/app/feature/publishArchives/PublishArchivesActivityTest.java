/*
 * Robolectric tests for the archive record editor. setUp logs in and adds a customer and one
 * hair_file record with a single project. The record field keeps the live backend row, so
 * assertions made after a save read what the backend now holds. open builds the intent extra the
 * screen expects from that row and starts a new activity, replacing the one in the field. Each
 * test then fills fields or clicks, and checks toasts, labels, started intents and the record.
 */
package com.garlefen.future.app.feature.publishArchives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.garlefen.future.stub.Backend;
import com.garlefen.future.widget.PreferenceView;
import com.garlefen.future.widget.SelectPicActivity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PublishArchivesActivityTest {

    private Backend b;
    private Map<String, Object> record;
    private PublishArchivesActivity a;

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
        AppTestSupport.login("13900000055", "secret");
        // An empty u_id is left for the table to fill in, and the hair_file row reads it back from
        // the returned map.
        Map<String, Object> customer = b.table("customer").add(Backend.row("u_id", "", "t_id", UserEntity.get().uid,
                "name", "孙丽", "tel", "", "sex", "2", "birthday", "0301", "fashion", "青年", "image", ""));
        List<Object> projects = new ArrayList<>();
        // One project with an empty price, so the screen shows a price placeholder for it.
        projects.add(Backend.row("p_id", "7", "p_name", "烫发", "pp_name", "", "p_price", ""));
        record = b.table("hair_file").add(Backend.row("x_id", "", "u_id", customer.get("u_id"),
                "techid", UserEntity.get().uid, "date", "1700000000", "s_types", "1", "type_time", "2",
                "content", "上次烫发", "j_content", "", "t_content", "", "r_content", "", "d_content", "",
                "title", "", "apprice", "", "final_image", "", "target_image", "", "pjtarr", projects));
    }

    private void open() throws Exception {
        // The display fields go in first and the record is added over them, so record values win
        // on any key both hold.
        Map<String, Object> shown = Backend.row("name", "孙丽", "sex", "2", "fashion", "青年", "birthday", "0301");
        shown.putAll(record);
        // Makes the extra by a round trip: the backend's JSON is read by CustomerEntity.parseJson
        // and then re-serialized with Gson. This is the same shape the list screen passes on.
        String databean = new Gson().toJson(CustomerEntity.parseJson(new JSONObject(Backend.GSON.toJson(shown))));
        a = Robolectric.buildActivity(PublishArchivesActivity.class,
                new Intent().putExtra("databean", databean)).setup().get();
        AppTestSupport.idle();
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsTheReportAndSavesNotes() throws Exception {
        open();
        assertEquals("孙丽", text(a.getWindow().getDecorView(), R.id.name));
        assertEquals("生日：0301", text(a.getWindow().getDecorView(), R.id.tvBirthday));
        EditText content = a.findViewById(R.id.etContent);
        // The notes field starts filled from the record's content.
        assertEquals("上次烫发", content.getText().toString());

        content.setText("");
        a.findViewById(R.id.save).performClick();
        // Saving with every note field empty is refused with a toast.
        assertEquals("请输入备注内容", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.etJContent)).setText("剪短3厘米");
        // etContent is still empty here, so filling one other note is enough for the save to go
        // through; the screen then finishes.
        a.findViewById(R.id.save).performClick();
        AppTestSupport.idle();
        assertEquals("剪短3厘米", record.get("j_content"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void setsAProjectPriceAndBrand() throws Exception {
        open();
        LinearLayout labels = a.findViewById(R.id.labels);
        assertEquals(1, labels.getChildCount());
        assertEquals("烫发", text(labels.getChildAt(0), R.id.label));
        // The price label shows its placeholder because p_price is empty.
        assertEquals("输入价格", text(labels.getChildAt(0), R.id.labelPrices));

        labels.getChildAt(0).findViewById(R.id.labelPrices).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.input_view).getVisibility());
        a.findViewById(R.id.sure).performClick();
        // The price panel will not close while the price field is empty.
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.input)).setText("120");
        ((EditText) a.findViewById(R.id.inputBrand)).setText("欧莱雅");
        a.findViewById(R.id.sure).performClick();
        AppTestSupport.idle();
        assertEquals(View.GONE, a.findViewById(R.id.input_view).getVisibility());
        assertEquals("120", text(labels.getChildAt(0), R.id.labelPrices));
        assertEquals("欧莱雅", text(labels.getChildAt(0), R.id.labelBrand));
        // The label shows the new price and brand, and the backend project row now stores the
        // price.
        assertEquals("120", ((Map<?, ?>) ((List<?>) record.get("pjtarr")).get(0)).get("p_price"));
    }

    @Test
    public void savesTheHairNameAndAResultPicture() throws Exception {
        open();
        // An empty hair name is refused before any request is sent.
        a.findViewById(R.id.tvHairNameSave).performClick();
        assertEquals("请输入发型名称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.evHairName)).setText("羊毛卷");
        a.findViewById(R.id.tvHairNameSave).performClick();
        AppTestSupport.idle();
        assertEquals("羊毛卷", record.get("title"));

        a.findViewById(R.id.ivSelectOne).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), pick.getComponent().getClassName());
        // The picked picture must be a real readable file for the upload; three bytes are enough.
        File pic = File.createTempFile("result", ".jpg");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        // Sends back the result of the picker started above, with request code 1003 and the file
        // path under "pic".
        shadowOf(a).receiveResult(pick, 1003, new Intent().putExtra("pic", pic.getPath()));
        AppTestSupport.idle();
        assertTrue(String.valueOf(record.get("final_image")).startsWith("http://images.example/upload/"));

        // Reopening reads the same backend row, so the saved title must come back in the field.
        open(); // a record of s_types "1" shows its saved name again
        assertEquals("羊毛卷", ((EditText) a.findViewById(R.id.evHairName)).getText().toString());
    }

    @Test
    public void showsTheStyleReportAndSharesIt() throws Exception {
        open();
        a.findViewById(R.id.ivShare).performClick();
        // A record of s_types "1" cannot be shared.
        assertEquals("该内容不支持分享", ShadowToast.getTextOfLatestToast());

        record.put("s_types", "3");
        record.put("final_image", "http://images.example/upload/final.jpg");
        // Style fields for an s_types "3" record. The test expects xh_ids "1-2" to be shown as the
        // style names checked below.
        record.putAll(Backend.row("xh_ids", "1-2", "xh_fz", "http://images.example/upload/a.jpg", "xh_color", "FF0000",
                "xh_q", "40", "xh_r", "30", "xh_a", "20", "xh_k", "10"));
        // The share request needs an app_share row. It is added only if none exists, so repeated
        // opens do not duplicate it.
        if (b.table("app_share").size() == 0) b.table("app_share").add(Backend.row("username", "gh_salon"));
        open();
        assertEquals("清新、柔美", text(a.getWindow().getDecorView(), R.id.tvStyleName));
        assertEquals(View.VISIBLE, a.findViewById(R.id.circleOne).getVisibility());
        PreferenceView preference = a.findViewById(R.id.preferenceView);
        assertEquals("喜好风格：清新、柔美", ((TextView) preference.getChildAt(0)).getText().toString());

        a.findViewById(R.id.ivShare).performClick();
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.iv_share_wx).performClick();
        AppTestSupport.idle();
        // Choosing the chat share button gives the not-installed toast, because that app is absent
        // under Robolectric.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }
}
