// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Clubs and devices (app/feature/Info): a club and its members (MyClubActivity, ClubJoinActivity,
 * ManagmentClubActivity), the devices of a user, binding by scan, unbinding, and renewal orders with their WeChat Pay
 * and Alipay requests (EquimentListActivity, EquimentDetailActivity).
 * <p>
 * A user's club is kept on the user row: "club_id" ("0" or absent: none) and "identity" ("2": the club's manager,
 * "1": a member). Operator data (what no screen adds), filled by tests: "devices" (the device slots a user bought,
 * emp_types "1", or leased, "2": u_id, emp_types, e_name, specifi, image, state, deposit, ok_rent, bud_times,
 * end_times, ok_rent_time, ok_use_time, mac_id ""), "machines" (the physical devices whose QR code can be bound:
 * mac_id) and "renew" (the renewal options: price, re_price, use_time, use_time_num, use_con, discount).
 * Orders are made but nothing here marks them paid.
 */
final class ClubArea implements Area {

    static final String CLUBS = "clubs";
    static final String CLUB_USERS = "club_users";
    static final String DEVICES = "devices";
    static final String MACHINES = "machines";
    static final String RENEW = "renew";
    static final String ORDERS = "orders";

    @Override
    public void register(Backend b) {
        b.table(CLUBS, "club_id");
        b.table(CLUB_USERS, "cu_id");
        b.table(DEVICES, "e_id");
        b.table(MACHINES, "mac_id");
        b.table(RENEW, "pay_id");
        b.table(ORDERS, "o_id");

        b.route("datastem/club_read", c -> {
            Map<String, Object> club = club(c, c.need("club_id", "沙龙参数获取异常"));
            return Backend.row(
                    "club_id", club.get("club_id"),
                    "title", club.get("title"),
                    "shopowner", name(c.backend().user(String.valueOf(club.get("uid")))),
                    "code_image", club.get("code_image"));
        });

        b.route("datastem/club_add", c -> {
            Map<String, Object> u = c.user("u_id");
            String title = c.need("title", "请输入沙龙名字");
            if (!clubOf(u).equals("0")) throw new Fail("您已加入Club");
            Map<String, Object> club = c.backend().table(CLUBS).add(Backend.row(
                    "club_id", "", "title", title, "uid", u.get("uid")));
            club.put("code_image", Backend.IMAGE_BASE + "club/qrcode_" + club.get("club_id") + ".png");
            // what ClubJoinActivity reads after "="
            c.backend().putImage(String.valueOf(club.get("code_image")), qrCode("club_id=" + club.get("club_id")));
            u.put("club_id", club.get("club_id"));
            u.put("identity", "2");
            return Backend.ok("创建成功", Backend.row("club_id", Integer.parseInt(String.valueOf(club.get("club_id")))));
        });

        b.route("datastem/club_add_apply", c -> {
            Map<String, Object> u = c.user("t_id");
            Map<String, Object> club = club(c, c.need("club_id", "Club参数获取异常"));
            if (!clubOf(u).equals("0")) throw new Fail("您已加入Club");
            for (Map<String, Object> m : c.backend().table(CLUB_USERS).where("uid", u.get("uid"))) {
                if (String.valueOf(m.get("club_id")).equals(club.get("club_id"))) throw new Fail("已申请，请等待店长同意");
            }
            c.backend().table(CLUB_USERS).add(Backend.row(
                    "cu_id", "", "club_id", club.get("club_id"), "uid", u.get("uid"), "club_state", "0"));
            return Backend.ok("申请成功，请等待店长同意", null);
        });

        b.route("datastem/my_club_users", c -> {
            club(c, c.need("club_id", "沙龙参数获取异常"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : c.backend().table(CLUB_USERS).where("club_id", c.p("club_id"))) {
                Map<String, Object> u = c.backend().user(String.valueOf(m.get("uid")));
                out.add(Backend.row("cu_id", m.get("cu_id"), "name", name(u),
                        "image", u == null ? "" : u.get("image"), "club_state", m.get("club_state")));
            }
            return Backend.page(out, c.i("page", 1), c.i("pagecount", 0));
        });

        b.route("datastem/club_apply_ok", c -> {
            Map<String, Object> m = member(c, c.p("cu_id"), c.p("club_id"));
            m.put("club_state", "1");
            Map<String, Object> u = c.backend().user(String.valueOf(m.get("uid")));
            if (u != null) u.put("club_id", m.get("club_id"));
            return null;
        });

        // cu_id is a membership id (the manager removes a member) or the member's own uid (the member quits)
        b.route("datastem/club_del_user", c -> {
            Map<String, Object> club = club(c, c.need("club_id", "沙龙参数获取异常"));
            if (String.valueOf(club.get("uid")).equals(c.p("cu_id"))) throw new Fail("店长不能退出Club，请先转让店长");
            Map<String, Object> m = member(c, c.p("cu_id"), c.p("club_id"));
            c.backend().table(CLUB_USERS).remove(m);
            Map<String, Object> u = c.backend().user(String.valueOf(m.get("uid")));
            if (u != null && String.valueOf(m.get("club_id")).equals(clubOf(u))) u.put("club_id", "0");
            return null;
        });

        b.route("datastem/club_edit", c -> {
            Map<String, Object> club = club(c, c.need("club_id", "沙龙参数获取异常"));
            Map<String, Object> manager = c.user("t_id");
            if (!String.valueOf(manager.get("uid")).equals(String.valueOf(club.get("uid")))) {
                throw new Fail("只有店长可以管理Club");
            }
            if (!c.p("title").trim().isEmpty()) club.put("title", c.p("title").trim());
            if (c.p("t_type").equals("1")) {
                Map<String, Object> m = member(c, c.need("ret_id", "请选择转让的成员"), c.p("club_id"));
                if (!"1".equals(m.get("club_state"))) throw new Fail("该成员还未通过审核");
                Map<String, Object> heir = user(c, String.valueOf(m.get("uid")));
                c.backend().table(CLUB_USERS).remove(m);
                c.backend().table(CLUB_USERS).add(Backend.row(
                        "cu_id", "", "club_id", club.get("club_id"), "uid", manager.get("uid"), "club_state", "1"));
                club.put("uid", heir.get("uid"));
                heir.put("identity", "2");
                manager.put("identity", "1");
            }
            return null;
        });

        b.route("datastem/equipmentlist_new", c -> {
            c.user("u_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : c.backend().table(DEVICES).where("u_id", c.p("u_id"))) {
                if (!String.valueOf(d.get("emp_types")).equals(c.p("emp_types"))) continue;
                out.add(Backend.row("e_id", d.get("e_id"), "e_name", d.get("e_name"), "specifi", d.get("specifi"),
                        "image", d.get("image"), "state", d.get("state"), "deposit", d.get("deposit"),
                        "ok_rent", d.get("ok_rent"), "bud_times", d.get("bud_times"),
                        "end_times", d.get("end_times"), "mac_id", text(d.get("mac_id"))));
            }
            return Backend.page(out, c.i("page", 1), c.i("pagecount", 0));
        });

        b.route("datastem/addcode_new", c -> {
            String mac = c.need("mac_id", "请扫描设备二维码");
            Map<String, Object> d = device(c, c.need("e_id", "请选择要绑定的设备"));
            String name = c.need("e_name", "请输入名称");
            if (!text(d.get("mac_id")).isEmpty()) throw new Fail("该设备已绑定");
            if (c.backend().table(MACHINES).get(mac) == null) throw new Fail("无效的设备二维码");
            if (c.backend().table(DEVICES).find("mac_id", mac) != null) throw new Fail("该设备已被绑定");
            d.put("mac_id", mac);
            d.put("e_name", name);
            return Backend.ok("绑定成功", null);
        });

        b.route("datastem/equipmentread_new", c -> {
            Map<String, Object> d = device(c, c.need("e_id", "设备参数获取异常"));
            Map<String, Object> info = Backend.row();
            for (String k : new String[]{"e_id", "e_name", "image", "specifi", "deposit", "state", "ok_rent",
                    "ok_rent_time", "ok_use_time", "bud_times", "end_times", "emp_types", "mac_id"}) {
                info.put(k, text(d.get(k)));
            }
            List<Map<String, Object>> renew = new ArrayList<>();
            for (Map<String, Object> r : c.backend().table(RENEW).list()) {
                Map<String, Object> o = Backend.row("pay_id", r.get("pay_id"));
                for (String k : new String[]{"price", "re_price", "use_time", "use_time_num", "use_con", "discount"}) {
                    o.put(k, text(r.get(k)));
                }
                renew.add(o);
            }
            info.put("renew_list", renew);
            return info;
        });

        b.route("datastem/equipmentdel_new", c -> {
            Map<String, Object> d = device(c, c.need("e_id", "设备参数获取异常"));
            if (text(d.get("mac_id")).isEmpty()) throw new Fail("设备未绑定");
            d.put("mac_id", "");
            return Backend.ok("解绑成功", null);
        });

        b.route("datastem/addorder", c -> {
            c.user("u_id");
            Map<String, Object> d = null;
            for (Map<String, Object> x : c.backend().table(DEVICES).where("mac_id", c.need("mac_id", "设备ID获取异常"))) {
                if (String.valueOf(x.get("u_id")).equals(c.p("u_id"))) d = x;
            }
            if (d == null) throw new Fail("设备不存在");
            if (!c.p("pay_type").equals("1") && !c.p("pay_type").equals("2")) throw new Fail("请选择支付方式");
            Map<String, Object> r = c.backend().table(RENEW).find("use_time_num", c.p("use_time_num"));
            if (r == null) throw new Fail("请选择续费方式");
            if (!text(r.get("price")).equals(c.p("price"))) throw new Fail("价格已变动，请刷新后重试");
            Map<String, Object> o = c.backend().table(ORDERS).add(Backend.row(
                    "o_id", "", "u_id", c.p("u_id"), "e_id", d.get("e_id"), "mac_id", d.get("mac_id"),
                    "pay_type", c.p("pay_type"), "use_time_num", r.get("use_time_num"),
                    "order_price", text(r.get("price")),
                    "product_name", text(d.get("e_name")) + "续费" + text(r.get("use_time")),
                    "state", "0"));
            o.put("orderids", "EQ" + (100000 + Integer.parseInt(String.valueOf(o.get("o_id")))));
            return Backend.row("orderids", o.get("orderids"), "order_price", o.get("order_price"),
                    "product_name", o.get("product_name"));
        });

        // The prepayid here is built from the order number and the sign is the hex of a Java
        // hashCode, whereas WeChat Pay's app payment takes a prepayid issued by WeChat and a sign
        // computed over the parameters with the merchant's key.
        b.route("Wx/index", c -> {
            Map<String, Object> o = unpaid(c);
            return Backend.row("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + o.get("orderids"),
                    "noncestr", Integer.toHexString(o.get("orderids").hashCode()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString((o.get("orderids") + "|" + o.get("order_price")).hashCode()).toUpperCase());
        });

        // The sign is the fixed text "STANDIN" rather than an RSA2 signature over the other
        // parameters, which is what sign_type=RSA2 announces in Alipay's app payment string.
        b.route("Alipay/index", c -> {
            Map<String, Object> o = unpaid(c);
            return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "%7B%22out_trade_no%22%3A%22" + o.get("orderids") + "%22%2C%22total_amount%22%3A%22"
                    + o.get("order_price") + "%22%7D&sign_type=RSA2&sign=STANDIN";
        });
    }

    private static Map<String, Object> user(Call c, String uid) throws Fail {
        Map<String, Object> u = c.backend().user(uid);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private static Map<String, Object> club(Call c, String clubId) throws Fail {
        return c.backend().table(CLUBS).get(clubId, "Club不存在");
    }

    /** The membership cu_id of the club, or the membership of the user whose uid is cu_id. */
    private static Map<String, Object> member(Call c, String cuId, String clubId) throws Fail {
        for (Map<String, Object> m : c.backend().table(CLUB_USERS).where("club_id", clubId)) {
            if (String.valueOf(m.get("cu_id")).equals(cuId)) return m;
        }
        for (Map<String, Object> m : c.backend().table(CLUB_USERS).where("club_id", clubId)) {
            if (String.valueOf(m.get("uid")).equals(cuId)) return m;
        }
        throw new Fail("成员不存在");
    }

    /** The device e_id of the user u_id. */
    private static Map<String, Object> device(Call c, String eId) throws Fail {
        Map<String, Object> d = c.backend().table(DEVICES).get(eId);
        if (d == null || !String.valueOf(d.get("u_id")).equals(c.p("u_id"))) throw new Fail("设备不存在");
        return d;
    }

    private static Map<String, Object> unpaid(Call c) throws Fail {
        Map<String, Object> o = c.backend().table(ORDERS).find("orderids", c.need("orderids", "订单不存在"));
        if (o == null) throw new Fail("订单不存在");
        if (!"0".equals(o.get("state"))) throw new Fail("订单已支付");
        return o;
    }

    private static String clubOf(Map<String, Object> u) {
        String id = text(u.get("club_id"));
        return id.isEmpty() ? "0" : id;
    }

    private static String name(Map<String, Object> u) {
        if (u == null) return "";
        String name = text(u.get("name"));
        return name.isEmpty() ? text(u.get("mobile")) : name;
    }

    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** A PNG of the text as a QR code. */
    private static byte[] qrCode(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
