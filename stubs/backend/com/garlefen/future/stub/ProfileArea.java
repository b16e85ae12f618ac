// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

import java.util.Map;

/**
 * The stylist's profile screens: the store profile (datastem/datamd, editmd), the personal profile
 * (datastem/editdata: avatar, nickname, eng_times kept on the user row) and the two introductions
 * (datastem/data_data, data_data_edit; the one in use is kept on the user row as content1/content2 "1").
 */
final class ProfileArea implements Area {

    /** Store profiles, one per manager: u_id, store_logo, store_name, store_time, store_work, store_tel, store_address, store_content, store_lat, store_long. */
    static final String STORES = "stores";
    /** Introductions: i_id, u_id, datatype, content, images. */
    static final String INTROS = "intros";

    @Override
    public void register(Backend b) {
        b.table(STORES, "u_id");
        b.table(INTROS, "i_id");

        b.route("datastem/datamd", c -> c.backend().table(STORES).get(c.user("u_id").get("uid").toString()));

        b.route("datastem/editmd", c -> {
            String uid = c.user("u_id").get("uid").toString();
            c.need("store_name", "请输入门店名称");
            Table stores = c.backend().table(STORES);
            Map<String, Object> store = stores.get(uid);
            if (store == null) store = stores.add(Backend.row("u_id", uid));
            for (String k : new String[]{"store_logo", "store_name", "store_time", "store_work", "store_tel",
                    "store_address", "store_content", "store_lat", "store_long"}) {
                store.put(k, c.p(k));
            }
            return Backend.ok("保存成功", null);
        });

        b.route("datastem/editdata", c -> {
            Map<String, Object> u = c.user("u_id");
            u.put("name", c.need("u_name", "请输入昵称"));
            if (c.has("u_image")) u.put("image", c.p("u_image"));
            u.put("eng_times", c.p("eng_times"));
            return Backend.ok("修改成功", null);
        });

        b.route("datastem/data_data", c -> {
            Map<String, Object> intro = intro(c, c.user("u_id").get("uid").toString());
            return intro != null ? Backend.row("content", intro.get("content"), "images", intro.get("images"))
                    : Backend.row("content", "", "images", "");
        });

        b.route("datastem/data_data_edit", c -> {
            Map<String, Object> u = c.user("u_id");
            String uid = u.get("uid").toString();
            String type = c.p("datatype");
            if (!"1".equals(type) && !"2".equals(type)) throw new Fail("简介类型错误");
            Map<String, Object> intro = intro(c, uid);
            if (intro == null) intro = c.backend().table(INTROS).add(Backend.row("u_id", uid, "datatype", type));
            intro.put("content", c.need("content", "请输入简介内容"));
            intro.put("images", c.p("images"));
            if ("1".equals(c.p("usetype"))) {
                u.put("content1", "1".equals(type) ? "1" : "0");
                u.put("content2", "2".equals(type) ? "1" : "0");
            } else if ("1".equals(u.get("content" + type))) {
                u.put("content" + type, "0");
            }
            return Backend.ok("保存成功", null);
        });
    }

    private static Map<String, Object> intro(Call c, String uid) {
        for (Map<String, Object> row : c.backend().table(INTROS).where("u_id", uid)) {
            if (c.p("datatype").equals(String.valueOf(row.get("datatype")))) return row;
        }
        return null;
    }
}
