// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Home tab (IndexFragment): totals by year, month, ten days and day (Milayee/index), the filter labels
 * (Milayee/classlist), the filtered feed of records (Milayee/indexlist), the club members whose data can be shown
 * (datastem/my_users_list); the My tab's profile data (datastem/data). Records and customers are the Archives area's
 * tables. Operator data, filled by tests: "class_a", "class_c", "class_s", "class_lx" (x_id, name).
 * A record matches project x_id when one of its pjtarr has that p_id, sex and age the customer's sex and fashion,
 * lx the record's lx; 0 matches all.
 */
final class HomeArea implements Area {

    @Override
    public void register(Backend b) {
        for (String t : new String[]{"class_a", "class_c", "class_s", "class_lx"}) b.table(t, "x_id");

        b.route("Milayee/classlist", c -> Backend.row("a_list", c.backend().table("class_a").list(),
                "c_list", c.backend().table("class_c").list(), "s_list", c.backend().table("class_s").list(),
                "lx_list", c.backend().table("class_lx").list()));

        b.route("Milayee/index", c -> {
            Map<String, Object> u = c.user("u_id");
            int y = c.i("timesy", 0), m = c.i("timesm", 0), t = c.i("timest", 0), d = c.i("timesd", 0);
            Map<String, Object> r = Backend.row("isbind", c.backend().table(ClubArea.DEVICES).where("u_id", u.get("uid"))
                            .stream().anyMatch(x -> !String.valueOf(x.get("mac_id")).isEmpty()) ? "1" : "0",
                    "is_vip", u.get("is_vip"), "is_vip_times", u.get("is_vip_times"));
            totals(r, "y", records(c, y, 0, 0, 0));
            totals(r, "m", records(c, y, m, 0, 0));
            if (t > 0) totals(r, "t", records(c, y, m, t, 0));
            if (d > 0) totals(r, "d", records(c, y, m, 0, d));
            return r;
        });

        b.route("Milayee/indexlist", c -> {
            c.user("u_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : records(c, c.i("timesy", 0), c.i("timesm", 0), c.i("timest", 0), c.i("timesd", 0))) {
                out.add(0, ArchivesArea.record(c.backend(), f));
            }
            return Backend.page(out, c.i("page", 1), c.i("pagecount", 10));
        });

        b.route("datastem/my_users_list", c -> {
            Map<String, Object> u = c.user("u_id");
            List<Map<String, Object>> out = new ArrayList<>();
            String club = String.valueOf(u.getOrDefault("club_id", "0"));
            for (Map<String, Object> m : c.backend().table(ClubArea.CLUB_USERS).where("club_id", club)) {
                Map<String, Object> member = c.backend().user(String.valueOf(m.get("uid")));
                if ("1".equals(m.get("club_state")) && member != null) {
                    out.add(Backend.row("cu_id", member.get("uid"), "name", member.get("name"),
                            "image", member.get("image"), "club_state", "1"));
                }
            }
            return out;
        });

        b.route("datastem/data", c -> {
            Map<String, Object> u = c.user("u_id");
            // emp_types: the kind of the user's devices, "2" (leased) when any is leased, "0" when none
            Map<String, Object> r = Backend.row("emp_types", "0", "emp_znums", 0, "eq_state", "1");
            for (Map<String, Object> d : c.backend().table(ClubArea.DEVICES).where("u_id", u.get("uid"))) {
                if (!"2".equals(r.get("emp_types"))) r.put("emp_types", String.valueOf(d.get("emp_types")));
                if ("2".equals(d.get("emp_types"))) r.put("emp_znums", ((Integer) r.get("emp_znums")) + 1);
                if (!String.valueOf(d.get("mac_id")).isEmpty()) r.put("eq_state", "2");
            }
            for (String k : new String[]{"club_id", "content1", "content2"}) r.put(k, u.getOrDefault(k, "0"));
            for (String k : new String[]{"identity", "content", "years", "position", "wx", "pgt_pri", "eng_times"}) {
                r.put(k, u.getOrDefault(k, ""));
            }
            return r;
        });
    }

    /** The records of the chosen stylist (nu_id, else u_id) in the period and matching the filters. */
    private static List<Map<String, Object>> records(Call c, int y, int m, int t, int d) {
        String tech = c.p("nu_id").isEmpty() ? c.p("u_id") : c.p("nu_id");
        List<Map<String, Object>> out = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        for (Map<String, Object> f : c.backend().table(ArchivesArea.HAIR_FILE).where("techid", tech)) {
            cal.setTimeInMillis(Long.parseLong(String.valueOf(f.get("date"))) * 1000);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            if (y > 0 && cal.get(Calendar.YEAR) != y || m > 0 && cal.get(Calendar.MONTH) + 1 != m
                    || t > 0 && Math.min((day - 1) / 10, 2) + 1 != t || d > 0 && day != d) continue;
            Map<String, Object> cu = c.backend().table(ArchivesArea.CUSTOMER).get(String.valueOf(f.get("u_id")));
            if (!match(c, "sex", cu == null ? null : cu.get("sex")) || !match(c, "age", cu == null ? null : cu.get("fashion"))
                    || !match(c, "lx", f.get("lx")) || !project(c, f)) continue;
            out.add(f);
        }
        return out;
    }

    private static boolean match(Call c, String param, Object value) {
        return c.i(param, 0) == 0 || String.valueOf(c.i(param, 0)).equals(String.valueOf(value));
    }

    private static boolean project(Call c, Map<String, Object> f) {
        if (c.i("project", 0) == 0) return true;
        Object p = f.get("pjtarr");
        if (p instanceof List) {
            for (Object o : (List<?>) p) {
                if (String.valueOf(c.i("project", 0)).equals(String.valueOf(((Map<?, ?>) o).get("p_id")))) return true;
            }
        }
        return false;
    }

    private static void totals(Map<String, Object> r, String prefix, List<Map<String, Object>> files) {
        double sum = 0;
        for (Map<String, Object> f : files) sum += ArchivesArea.price(f);
        r.put(prefix + "_singular", String.valueOf(files.size()));
        r.put(prefix + "_price", ArchivesArea.num(sum));
        r.put(prefix + "_cuprice", ArchivesArea.num(files.isEmpty() ? 0 : sum / files.size()));
    }
}
