// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The 'My' tab's chat (ChatListActivity, ChatMessageActivity, picture upload), earnings and withdrawals
 * (MyEarningActivity, WithdrawalActivity, WithdrawalRecordActivity) and service projects (NewProjectManagerActivity).
 * Operator data, set by tests: "profit" rows {u_id, mac_id, name (device), names, price, times, content} and
 * "project_class" rows {cl_id, cl_name}; a customer's chat message is a "sms" row {s_id, from, sms_types, sms_content}
 * in a "sms_chat" conversation {s_id, u_id (customer), t_id (stylist), s_name, s_image}.
 */
final class MyArea implements Area {

    static final String CHATS = "sms_chat";
    static final String SMS = "sms";
    static final String PROFITS = "profit";
    static final String WITHDRAWALS = "withdrawal";
    static final String PROJECT_CLASSES = "project_class";
    static final String PROJECTS = "project";

    @Override
    public void register(Backend b) {
        b.table(CHATS, "s_id");
        b.table(SMS, "sms_id");
        b.table(PROFITS, "p_id");
        b.table(WITHDRAWALS, "w_id");
        b.table(PROJECT_CLASSES, "cl_id");
        b.table(PROJECTS, "cd_id");

        // ---- chat: each message is handed out once per viewer (the sender's own included) by sms_chat or new_sms_chat
        b.route("datastem/my_smschat", c -> {
            String me = c.need("t_id", "请先登录");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> chat : c.backend().table(CHATS).where("t_id", me)) {
                List<Map<String, Object>> sms = c.backend().table(SMS).where("s_id", chat.get("s_id"));
                int unread = 0;
                for (Map<String, Object> m : sms) {
                    if (!me.equals(m.get("from")) && !seen(m, me)) unread++;
                }
                Map<String, Object> last = sms.isEmpty() ? Collections.emptyMap() : sms.get(sms.size() - 1);
                out.add(Backend.row("s_id", chat.get("s_id"), "u_id", chat.get("u_id"),
                        "s_name", text(chat.get("s_name")), "s_image", text(chat.get("s_image")),
                        "s_unread", String.valueOf(unread), "s_content", text(last.get("sms_content")),
                        "s_times", text(last.get("times"))));
            }
            return Backend.page(out, c.i("page", 1), c.i("pagecount", 0));
        });

        b.route("datastem/sms_chat", c -> {
            String me = c.need("t_id", "请先登录");
            List<Map<String, Object>> sms = c.backend().table(SMS).where("s_id", chat(c).get("s_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : Backend.page(sms, c.i("page", 1), c.i("pagecount", 0))) {
                out.add(deliver(c.backend(), m, me));
            }
            return out;
        });

        b.route("datastem/new_sms_chat", c -> {
            String me = c.need("t_id", "请先登录");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : c.backend().table(SMS).where("s_id", chat(c).get("s_id"))) {
                if (!seen(m, me)) out.add(deliver(c.backend(), m, me));
            }
            return out;
        });

        b.route("datastem/add_sms_chat", c -> {
            String me = c.need("t_id", "请先登录");
            String content = c.need("sms_content", "请输入消息内容");
            String types = c.p("types");
            if (!types.equals("1") && !types.equals("2") && !types.equals("3")) throw new Fail("消息类型错误");
            Table chats = c.backend().table(CHATS);
            Map<String, Object> chat = null;
            for (Map<String, Object> r : chats.where("t_id", me)) {
                if (c.p("u_id").equals(r.get("u_id"))) chat = r;
            }
            if (chat == null) {
                Map<String, Object> u = c.backend().user(c.need("u_id", "聊天对象不存在"));
                if (u == null) throw new Fail("聊天对象不存在");
                chat = chats.add(Backend.row("s_id", "", "u_id", c.p("u_id"), "t_id", me,
                        "s_name", u.get("name"), "s_image", u.get("image")));
            }
            c.backend().table(SMS).add(Backend.row("s_id", chat.get("s_id"), "from", me, "sms_types", types,
                    "sms_content", content, "times", String.valueOf(System.currentTimeMillis() / 1000)));
            return Backend.ok("发送成功", null);
        });

        // ---- earnings and withdrawals
        b.route("datastem/eq_list", c -> {
            Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
            for (Map<String, Object> p : c.backend().table(PROFITS).where("u_id", c.need("u_id", "请先登录"))) {
                devices.putIfAbsent(text(p.get("mac_id")), Backend.row("name", p.get("name"), "mac_id", p.get("mac_id")));
            }
            return new ArrayList<>(devices.values());
        });

        b.route("datastem/my_profit", c -> {
            String uid = c.need("u_id", "请先登录");
            c.user("u_id");
            BigDecimal profit = BigDecimal.ZERO;
            for (Map<String, Object> p : profits(c)) profit = profit.add(new BigDecimal(text(p.get("price"))));
            return Backend.row("profit_num", profit, "t_profit_num", balance(c.backend(), uid).toPlainString(),
                    "t_profit_con", "提现申请提交后，将在3个工作日内审核，审核通过后转入您的账户。", "t_profit_list", "");
        });

        b.route("datastem/my_profit_list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : profits(c)) {
                out.add(Backend.row("names", p.get("names"), "price", p.get("price"), "times", p.get("times"),
                        "content", p.get("content")));
            }
            return Backend.page(out, c.i("page", 1), c.i("pagecount", 10));
        });

        b.route("datastem/withdrawal", c -> {
            String uid = c.need("u_id", "请先登录");
            BigDecimal price;
            try {
                price = new BigDecimal(c.need("price", "请输入提现数量"));
            } catch (NumberFormatException e) {
                throw new Fail("请输入正确的提现数量");
            }
            if (price.signum() <= 0) throw new Fail("请输入正确的提现数量");
            if (price.compareTo(balance(c.backend(), uid)) > 0) throw new Fail("余额不足");
            String type = c.need("rawal_type", "请选择提现方式");
            c.need("rawal", "请输入提现账号");
            c.backend().table(WITHDRAWALS).add(Backend.row("w_id", "", "u_id", uid, "name", type + "提现",
                    "price", price.toPlainString(), "times", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                    "state", "0", "rawal_type", type, "rawal", c.p("rawal"), "address", c.p("address"),
                    "holder", c.p("name")));
            return Backend.ok("提现申请成功", null);
        });

        b.route("datastem/withdrawal_list", c -> {
            List<Map<String, Object>> rows = c.backend().table(WITHDRAWALS).where("u_id", c.need("u_id", "请先登录"));
            Collections.reverse(rows);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : rows) {
                out.add(Backend.row("name", w.get("name"), "price", w.get("price"), "times", w.get("times"),
                        "state", w.get("state")));
            }
            return Backend.page(out, c.i("page", 1), c.i("pagecount", 10));
        });

        // ---- service projects by class
        b.route("Milayee/projects_cl", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.backend().table(PROJECT_CLASSES).list()) {
                out.add(Backend.row("cl_id", r.get("cl_id"), "cl_name", r.get("cl_name")));
            }
            return out;
        });

        b.route("Milayee/projects", c -> {
            String me = c.need("t_id", "请先登录");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : c.backend().table(PROJECTS).where("cl_id", c.p("cl_id"))) {
                if (me.equals(r.get("t_id"))) {
                    out.add(Backend.row("cd_id", r.get("cd_id"), "cd_name", r.get("cd_name"), "cd_price", r.get("cd_price")));
                }
            }
            return out;
        });

        b.route("Milayee/projectadd", c -> {
            String me = c.need("t_id", "请先登录");
            String name = c.need("cd_name", "请输入产品名称");
            String price = c.need("cd_price", "请输入产品价位");
            if (c.backend().table(PROJECT_CLASSES).get(c.p("cl_id")) == null) throw new Fail("请选择项目分类");
            Table projects = c.backend().table(PROJECTS);
            if (!c.p("cd_id").isEmpty()) {
                Map<String, Object> r = projects.get(c.p("cd_id"), "项目不存在");
                r.put("cd_name", name);
                r.put("cd_price", price);
                return Backend.ok("修改成功", null);
            }
            projects.add(Backend.row("cd_id", "", "t_id", me, "cl_id", c.p("cl_id"), "cd_name", name, "cd_price", price));
            return Backend.ok("添加成功", null);
        });

        b.route("Milayee/projectdel", c -> {
            if (c.backend().table(PROJECTS).remove("cd_id", c.need("cd_id", "请选择项目")) == 0) throw new Fail("项目不存在");
            return Backend.ok("删除成功", null);
        });
    }

    /** The conversation named by s_id, or else by the customer u_id and the stylist t_id. */
    private static Map<String, Object> chat(Call c) throws Fail {
        Table chats = c.backend().table(CHATS);
        if (!c.p("s_id").isEmpty()) return chats.get(c.p("s_id"), "会话不存在");
        for (Map<String, Object> r : chats.where("t_id", c.p("t_id"))) {
            if (c.p("u_id").equals(r.get("u_id"))) return r;
        }
        throw new Fail("会话不存在");
    }

    private static boolean seen(Map<String, Object> m, String viewer) {
        return text(m.get("seen")).contains("," + viewer + ",");
    }

    /** The message as the viewer sees it; marks it handed out to the viewer. */
    private static Map<String, Object> deliver(Backend b, Map<String, Object> m, String viewer) {
        synchronized (m) {
            if (!seen(m, viewer)) m.put("seen", (text(m.get("seen")).isEmpty() ? "," : text(m.get("seen"))) + viewer + ",");
        }
        String from = text(m.get("from"));
        Map<String, Object> u = b.user(from);
        String image = u != null ? text(u.get("image")) : "";
        if (image.isEmpty()) {
            Map<String, Object> chat = b.table(CHATS).get(text(m.get("s_id")));
            if (chat != null && from.equals(chat.get("u_id"))) image = text(chat.get("s_image"));
        }
        return Backend.row("sms_state", viewer.equals(from) ? "1" : "2", "sms_types", m.get("sms_types"),
                "sms_content", m.get("sms_content"), "sms_image", image);
    }

    /** The user's profits, filtered by mac_id and by the dates (yyyy-MM-dd) when given. */
    private static List<Map<String, Object>> profits(Call c) throws Fail {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : c.backend().table(PROFITS).where("u_id", c.need("u_id", "请先登录"))) {
            String day = text(p.get("times"));
            day = day.length() > 10 ? day.substring(0, 10) : day;
            if (!c.p("mac_id").isEmpty() && !c.p("mac_id").equals(p.get("mac_id"))) continue;
            if (!c.p("str_time").isEmpty() && day.compareTo(c.p("str_time")) < 0) continue;
            if (!c.p("end_time").isEmpty() && day.compareTo(c.p("end_time")) > 0) continue;
            out.add(p);
        }
        return out;
    }

    /** All the user's profits less what was asked to be withdrawn. */
    private static BigDecimal balance(Backend b, String uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> p : b.table(PROFITS).where("u_id", uid)) sum = sum.add(new BigDecimal(text(p.get("price"))));
        for (Map<String, Object> w : b.table(WITHDRAWALS).where("u_id", uid)) sum = sum.subtract(new BigDecimal(text(w.get("price"))));
        return sum;
    }

    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
