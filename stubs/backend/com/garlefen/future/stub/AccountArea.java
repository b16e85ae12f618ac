// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

import java.util.Map;

/**
 * Accounts: datastem/regin (ApiConstant.API_DATASTEM_REGISTER) and datastem/login (ApiConstant.API_LOGIN), the user
 * state other areas read (is_vip, is_vip_times), and the user agreement page (UserAgreementActivity).
 */
final class AccountArea implements Area {

    /** Users: uid, name, mobile, password, identity, image, signature, is_vip, is_vip_times. */
    static final String USERS = "users";

    @Override
    public void register(Backend b) {
        b.table(USERS, "uid");

        b.route("datastem/regin", c -> {
            Map<String, Object> u = register(c.backend(), c.p("mobile"), c.p("password"), c.p("name"));
            if (!c.p("identity").isEmpty()) u.put("identity", c.p("identity"));
            return Backend.ok("注册成功", Backend.row("uid", u.get("uid")));
        });

        b.route("datastem/login", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            String password = c.need("password", "请输入密码");
            Map<String, Object> u = c.backend().userByMobile(mobile);
            if (u == null) throw new Fail("该手机号未注册");
            if (!password.equals(u.get("password"))) throw new Fail("密码错误");
            return Backend.ok("登录成功", Backend.row(
                    "uid", u.get("uid"),
                    "name", u.get("name"),
                    "mobile", u.get("mobile"),
                    "identity", u.get("identity"),
                    "image", u.get("image"),
                    "signature", u.get("signature")));
        });

        b.page("user/agreement", "<html><head><meta charset=\"utf-8\"><title>用户协议</title></head>"
                + "<body><h3>用户协议</h3><p>使用本应用即表示您同意本协议。</p></body></html>");
    }

    /** Adds a user; fails on an empty mobile or password, or a mobile already registered. */
    static Map<String, Object> register(Backend b, String mobile, String password, String name) throws Fail {
        mobile = mobile == null ? "" : mobile.trim();
        if (mobile.isEmpty()) throw new Fail("请输入手机号");
        if (password == null || password.isEmpty()) throw new Fail("请输入密码");
        Table users = b.table(USERS);
        if (users.find("mobile", mobile) != null) throw new Fail("该手机号已注册");
        return users.add(Backend.row(
                "uid", "",
                "name", name == null ? "" : name,
                "mobile", mobile,
                "password", password,
                "identity", "1",
                "image", "",
                "signature", "",
                "is_vip", "0",
                "is_vip_times", "您还不是会员，开通会员可查看全部数据"));
    }
}
