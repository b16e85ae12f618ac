// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Archives tab: customers (Milayee/adduser, hair_file_new, touser_list), their records (add_report, hair_filelist,
 * hair_filedel, hair_fileaddprice, imageadd, imagedel) and the record editor (set_report, hair_fileaddcon, xtitleadd,
 * hair_fileaddprice_new, datastem/applets_share).
 * Tables: "customer" (u_id, t_id, name, tel, sex, birthday, fashion, image) and "hair_file" (x_id, u_id, techid,
 * techname, date, s_types, type_time, content, j/t/r/d_content, title, apprice, final_image, target_image, hr_*,
 * xh_/rm_/cy_* and pjtarr [{p_id, p_name, pp_name, p_price}]). The projects of a record (pjtarr), its target images
 * and style data come from the salon's screen: tests put them on the row.
 */
final class ArchivesArea implements Area {

    static final String CUSTOMER = "customer";
    static final String HAIR_FILE = "hair_file";

    @Override
    public void register(Backend b) {
        b.table(CUSTOMER, "u_id");
        b.table(HAIR_FILE, "x_id");

        b.route("Milayee/adduser", c -> {
            Table customers = c.backend().table(CUSTOMER);
            String tId = c.need("t_id", "请先登录");
            if ("1".equals(c.p("state_to"))) {
                Map<String, Object> from = customers.get(c.p("u_id"), "客户不存在");
                customers.get(c.need("to_uid", "请选择会员"), "会员不存在");
                if (c.p("to_uid").equals(c.p("u_id"))) throw new Fail("不能归档到自己");
                for (Map<String, Object> r : c.backend().table(HAIR_FILE).where("u_id", from.get("u_id"))) {
                    r.put("u_id", c.p("to_uid"));
                }
                customers.remove(from);
                return Backend.ok("归档成功", null);
            }
            String name = c.need("name", "请输入客户姓名");
            Map<String, Object> row = c.p("u_id").isEmpty() ? customers.add(Backend.row("u_id", "", "t_id", tId, "image", ""))
                    : customers.get(c.p("u_id"), "客户不存在");
            row.put("name", name);
            row.put("tel", c.p("tel"));
            row.put("sex", c.p("sex"));
            row.put("birthday", c.p("birthday"));
            row.put("fashion", c.p("fashion"));
            return Backend.row("u_id", row.get("u_id"));
        });

        b.route("Milayee/hair_file_new", c -> {
            c.user("t_id");
            String tId = c.p("nu_id").isEmpty() ? c.p("t_id") : c.p("nu_id");
            String search = c.p("search");
            List<Map<String, Object>> rows = new ArrayList<>();
            int people = 0, orders = 0;
            double money = 0;
            for (Map<String, Object> u : c.backend().table(CUSTOMER).where("t_id", tId)) {
                List<Map<String, Object>> files = c.backend().table(HAIR_FILE).where("u_id", u.get("u_id"));
                double sum = 0;
                for (Map<String, Object> f : files) sum += price(f);
                people++;
                orders += files.size();
                money += sum;
                if (!search.isEmpty() && !String.valueOf(u.get("name")).contains(search)
                        && !String.valueOf(u.get("tel")).contains(search)) continue;
                if (!String.valueOf(u.get("name")).contains(c.p("name")) || !String.valueOf(u.get("tel")).contains(c.p("tel"))) continue;
                Map<String, Object> r = Backend.row("fs_singular", files.size(), "zd_singular",
                        c.backend().table(HAIR_FILE).where("techid", tId).stream().filter(files::contains).count(),
                        "fs_price", num(sum));
                r.putAll(u);
                rows.add(r);
            }
            return Backend.row("all_penums", people, "all_price", num(money), "all_singular", orders,
                    "hf_list", Backend.page(rows, c.i("page", 1), c.i("pagecount", 10)));
        });

        b.route("Milayee/touser_list", c -> {
            String search = c.need("search", "请输入搜索内容");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : c.backend().table(CUSTOMER).where("t_id", c.p("t_id"))) {
                if (String.valueOf(u.get("name")).contains(search) || String.valueOf(u.get("tel")).contains(search)) {
                    rows.add(u);
                }
            }
            return rows;
        });

        b.route("Milayee/add_report", c -> {
            Map<String, Object> u = c.backend().table(CUSTOMER).get(c.p("u_id"), "客户不存在");
            Map<String, Object> tech = c.backend().user(c.p("t_id"));
            return c.backend().table(HAIR_FILE).add(Backend.row("x_id", "", "u_id", u.get("u_id"),
                    "techid", c.p("t_id"), "techname", tech == null ? "" : tech.get("name"),
                    "date", String.valueOf(System.currentTimeMillis() / 1000), "s_types", "1", "type_time", "2",
                    "content", "", "j_content", "", "t_content", "", "r_content", "", "d_content", "", "title", "",
                    "apprice", "", "final_image", "", "target_image", "", "pjtarr", new ArrayList<>()));
        });

        b.route("Milayee/hair_filelist", c -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> f : c.backend().table(HAIR_FILE).where("u_id", c.p("u_id"))) {
                rows.add(0, record(c.backend(), f));
            }
            return rows;
        });

        b.route("Milayee/hair_filedel", c -> {
            if (c.backend().table(HAIR_FILE).remove("x_id", c.need("x_id", "档案不存在")) == 0) throw new Fail("档案不存在");
            return Backend.ok("删除成功", null);
        });

        b.route("Milayee/hair_fileaddprice", c -> {
            file(c).put("apprice", c.need("apprice", "请输入价格"));
            return null;
        });

        b.route("Milayee/hair_fileaddprice_new", c -> {
            Map<String, Object> f = file(c);
            String price = c.need("apprice", "请输入价格");
            for (Object o : (List<?>) f.get("pjtarr")) {
                @SuppressWarnings("unchecked") Map<String, Object> p = (Map<String, Object>) o;
                if (String.valueOf(p.get("p_id")).equals(c.p("p_id"))) {
                    p.put("p_price", price);
                    p.put("pp_name", c.p("pp_name"));
                    return null;
                }
            }
            throw new Fail("项目不存在");
        });

        b.route("Milayee/imageadd", c -> {
            file(c).put("final_image", c.p("images"));
            return null;
        });

        b.route("Milayee/imagedel", c -> {
            Map<String, Object> f = file(c);
            List<String> left = new ArrayList<>();
            for (String s : String.valueOf(f.get("final_image")).split("-")) {
                if (!s.isEmpty() && !s.equals(c.p("image"))) left.add(s);
            }
            f.put("final_image", String.join("-", left));
            return null;
        });

        b.route("Milayee/set_report", c -> {
            Map<String, Object> f = c.backend().table(HAIR_FILE).get(c.p("re_id"), "档案不存在");
            Map<String, Object> info = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, Object> e : f.entrySet()) {
                info.put(e.getKey(), e.getValue() instanceof List ? e.getValue() : String.valueOf(e.getValue()));
            }
            return info;
        });

        b.route("Milayee/hair_fileaddcon", c -> {
            Map<String, Object> f = c.backend().table(HAIR_FILE).get(c.p("x_id"), "档案不存在");
            for (String k : new String[]{"content", "j_content", "t_content", "r_content", "d_content"}) {
                f.put(k, c.p(k));
            }
            return null;
        });

        b.route("Milayee/xtitleadd", c -> {
            c.backend().table(HAIR_FILE).get(c.p("x_id"), "档案不存在").put("title", c.need("title", "请输入发型名称"));
            return null;
        });

        // types 2: the card that shares the app, operator data ("app_share": username, share_image, share_title,
        // share_url, image, title, content); otherwise a record's report
        b.table("app_share", "s_id");
        b.route("datastem/applets_share", c -> {
            List<Map<String, Object>> cards = c.backend().table("app_share").list();
            if (cards.isEmpty()) throw new Fail("暂无分享内容");
            if ("2".equals(c.p("types"))) return cards.get(0);
            Map<String, Object> f = c.backend().table(HAIR_FILE).get(c.p("re_id"), "档案不存在");
            Map<String, Object> u = c.backend().table(CUSTOMER).get(String.valueOf(f.get("u_id")));
            String image = String.valueOf(f.get("final_image")).split("-")[0];
            return Backend.row("username", cards.get(0).get("username"), "share_image", image,
                    "share_title", (u == null ? "" : u.get("name")) + "的发型档案",
                    "share_url", "pages/report/report?types=" + c.p("types") + "&re_id=" + f.get("x_id"),
                    "image", image, "title", f.get("title"), "content", f.get("content"));
        });
    }

    private static Map<String, Object> file(Call c) throws Fail {
        return c.backend().table(HAIR_FILE).get(c.need("x_id", "档案不存在"), "档案不存在");
    }

    /** A record as CustomerEntity.parseJson reads it: the record, its customer, and its total price. */
    static Map<String, Object> record(Backend b, Map<String, Object> f) {
        Map<String, Object> r = new java.util.LinkedHashMap<>();
        Map<String, Object> u = b.table(CUSTOMER).get(String.valueOf(f.get("u_id")));
        if (u != null) r.putAll(u);
        r.putAll(f);
        r.put("price", num(price(f)));
        return r;
    }

    /** apprice plus the prices of the projects. */
    static double price(Map<String, Object> f) {
        double sum = parse(f.get("apprice"));
        Object p = f.get("pjtarr");
        if (p instanceof List) {
            for (Object o : (List<?>) p) sum += parse(((Map<?, ?>) o).get("p_price"));
        }
        return sum;
    }

    private static double parse(Object o) {
        try {
            return o == null ? 0 : Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
