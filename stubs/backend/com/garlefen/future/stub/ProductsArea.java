// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hair-care products (HairProductsActivity and its screens): brands datastem/pp_*, categories datastem/lx_*, products
 * datastem/jj_pro_*. pp_list and lx_list put an "all" item first when there is anything to list; a product is saved
 * with jj_title and listed with that name under jj_name.
 */
final class ProductsArea implements Area {

    @Override
    public void register(Backend b) {
        Table brands = b.table("pp_brands", "pp_id");
        Table kinds = b.table("lx_kinds", "lx_id");
        Table goods = b.table("jj_products", "jj_id");

        b.route("datastem/pp_list", c -> {
            List<Object> info = new ArrayList<>();
            for (Map<String, Object> r : brands.where("u_id", c.p("u_id"))) {
                info.add(Backend.row("pp_id", r.get("pp_id"), "pp_name", r.get("pp_name")));
            }
            if (!info.isEmpty()) info.add(0, Backend.row("pp_id", "0", "pp_name", "全部"));
            return info;
        });

        b.route("datastem/pp_add", c -> {
            String name = c.need("pp_name", "请输入品牌名称");
            if (!c.p("pp_id").isEmpty()) {
                brands.get(c.p("pp_id"), "品牌不存在").put("pp_name", name);
                return Backend.ok("编辑成功", null);
            }
            brands.add(Backend.row("u_id", c.need("u_id", "请先登录"), "pp_name", name));
            return Backend.ok("新建成功", null);
        });

        b.route("datastem/pp_del", c -> {
            String id = c.need("pp_id", "请选择品牌");
            brands.remove(brands.get(id, "品牌不存在"));
            kinds.remove("pp_id", id);
            goods.remove("pp_id", id);
            return Backend.ok("删除成功", null);
        });

        b.route("datastem/lx_list", c -> {
            String pp = c.p("pp_id");
            List<Object> info = new ArrayList<>();
            for (Map<String, Object> r : kinds.where("u_id", c.p("u_id"))) {
                if (!pp.isEmpty() && !"0".equals(pp) && !pp.equals(r.get("pp_id"))) continue;
                Map<String, Object> brand = brands.get(String.valueOf(r.get("pp_id")));
                info.add(Backend.row("lx_id", r.get("lx_id"), "lx_name", r.get("lx_name"), "pp_id", r.get("pp_id"),
                        "pp_name", brand == null ? "" : brand.get("pp_name")));
            }
            if (!info.isEmpty()) info.add(0, Backend.row("lx_id", "0", "lx_name", "全部", "pp_id", pp, "pp_name", ""));
            return info;
        });

        b.route("datastem/lx_add", c -> {
            String name = c.need("lx_name", "请输入类型名称");
            String pp = c.need("pp_id", "请选择品牌");
            brands.get(pp, "品牌不存在");
            if (!c.p("lx_id").isEmpty()) {
                Map<String, Object> r = kinds.get(c.p("lx_id"), "分类不存在");
                r.put("lx_name", name);
                r.put("pp_id", pp);
                return Backend.ok("编辑成功", null);
            }
            kinds.add(Backend.row("u_id", c.need("u_id", "请先登录"), "pp_id", pp, "lx_name", name));
            return Backend.ok("新建成功", null);
        });

        b.route("datastem/lx_del", c -> {
            String id = c.need("lx_id", "请选择分类");
            kinds.remove(kinds.get(id, "分类不存在"));
            goods.remove("lx_id", id);
            return Backend.ok("删除成功", null);
        });

        b.route("datastem/jj_pro_list", c -> {
            c.user("u_id");
            String pp = c.p("pp_id");
            String lx = c.p("lx_id");
            List<Object> info = new ArrayList<>();
            for (Map<String, Object> r : goods.where("u_id", c.p("u_id"))) {
                if (!pp.isEmpty() && !"0".equals(pp) && !pp.equals(r.get("pp_id"))) continue;
                if (!lx.isEmpty() && !"0".equals(lx) && !lx.equals(r.get("lx_id"))) continue;
                info.add(Backend.row("jj_id", r.get("jj_id"), "jj_image", r.get("jj_image"),
                        "jj_name", r.get("jj_title"), "jj_price", r.get("jj_price"), "jj_gg", r.get("jj_gg"),
                        "jj_content", r.get("jj_content"), "pp_id", r.get("pp_id"), "lx_id", r.get("lx_id")));
            }
            return Backend.page(info, c.i("page", 1), c.i("pagecount", 10));
        });

        b.route("datastem/jj_pro_add", c -> {
            Map<String, Object> r = c.p("jj_id").isEmpty()
                    ? Backend.row("jj_id", "", "u_id", c.need("u_id", "请先登录"))
                    : goods.get(c.p("jj_id"), "商品不存在");
            r.put("pp_id", c.need("pp_id", "请选择品牌"));
            r.put("lx_id", c.need("lx_id", "请选择分类"));
            r.put("jj_title", c.need("jj_title", "请输入产品名称"));
            r.put("jj_gg", c.need("jj_gg", "请输入产品规格"));
            r.put("jj_price", c.need("jj_price", "请输入产品价格"));
            r.put("jj_content", c.need("jj_content", "请输入产品说明"));
            r.put("jj_image", c.need("jj_image", "请上传图片"));
            if (c.p("jj_id").isEmpty()) goods.add(r);
            return Backend.ok("保存成功", null);
        });

        b.route("datastem/jj_pro_del", c -> {
            goods.remove(goods.get(c.need("jj_id", "请选择商品"), "商品不存在"));
            return Backend.ok("删除成功", null);
        });
    }
}
