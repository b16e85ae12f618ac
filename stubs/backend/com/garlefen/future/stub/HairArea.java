// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hairstyles tab: my hairstyle sets and the smart screen (datastem/imageset*, imageait*, imageailist), trend categories
 * and their pictures (datastem/fashion_*), the screensaver (datastem/screen*), and the portal's hair-design catalogue
 * (Design/*). The catalogue is operator data: tests fill "design_classes", "design_sections" and "design_images".
 */
final class HairArea implements Area {

    private static final String[] CLASS_KINDS = {"f", "l", "c", "r"};

    @Override
    public void register(Backend b) {
        Table sets = b.table("image_sets", "c_id");
        Table fashion = b.table("fashion", "cc_id");
        Table fashionImages = b.table("fashion_images", "c_id");
        Table screens = b.table("screens", "id");
        Table screenImages = b.table("screen_images", "c_id");
        Table classes = b.table("design_classes", "x_id");
        Table sections = b.table("design_sections", "kind");
        Table designImages = b.table("design_images", "i_id");
        Table collections = b.table("design_collections", "id");

        // ---------------------------------------------------------------- my hairstyle sets
        b.route("datastem/imagesetlist", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : sets.where("u_id", c.user("u_id").get("uid"))) {
                if (!matches(s, "cd", c.p("idh_length")) || !matches(s, "xb", c.p("age"))
                        || !matches(s, "zq", c.p("zq")) || !matches(s, "lh", c.p("lh"))) continue;
                out.add(item(s));
            }
            return Backend.page(out, c.i("page", 1), c.i("pagecount", 10));
        });
        b.route("datastem/imageailist", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : sets.where("u_id", c.p("u_id"))) {
                if ("1".equals(s.get("ait"))) out.add(item(s));
            }
            return Backend.page(out, c.i("page", 1), c.i("pagecount", 10));
        });
        b.route("datastem/imagesetread", c -> sets.get(c.need("i_id", "参数错误"), "发型不存在"));
        b.route("datastem/imagesetadd_new", c -> {
            String uid = c.need("u_id", "请先登录");
            String z = c.p("z_image");
            if ("2".equals(c.p("img_source"))) {
                Map<String, Object> d = designImages.get(c.need("img_ids", "请选择图片"), "图片不存在");
                z = String.valueOf(d.get("i_image")).split("\\|")[0];
            }
            if (z.isEmpty()) throw new Fail("请上传正面图片");
            Map<String, Object> s = c.p("c_id").isEmpty()
                    ? sets.add(Backend.row("c_id", "", "u_id", uid, "ait", "0"))
                    : sets.get(c.p("c_id"), "发型不存在");
            s.put("z_image", z);
            for (String k : new String[]{"c_image", "b_image", "cd", "xb", "zq", "lh"}) s.put(k, c.p(k));
            return Backend.ok("保存成功", Backend.row("c_id", s.get("c_id")));
        });
        b.route("datastem/imagesetdel", c -> {
            if (sets.remove("c_id", c.need("i_id", "参数错误")) == 0) throw new Fail("发型不存在");
            return Backend.ok("删除成功", null);
        });
        b.route("datastem/imageaitadd", c -> {
            sets.get(c.need("c_id", "参数错误"), "发型不存在").put("ait", "1");
            return Backend.ok("已加入智能图片管理", null);
        });
        b.route("datastem/imageaitdel", c -> {
            sets.get(c.need("c_id", "参数错误"), "发型不存在").put("ait", "0");
            return Backend.ok("已移出智能图片管理", null);
        });

        // ---------------------------------------------------------------- trend categories
        b.route("datastem/fashion_list", c -> fashion.where("u_id", c.p("u_id")));
        b.route("datastem/fashion_add", c -> {
            String name = c.need("cc_name", "请输入图片分类名称");
            String image = c.need("cc_image", "请上传分类图片");
            Map<String, Object> f = c.p("cc_id").isEmpty()
                    ? fashion.add(Backend.row("cc_id", "", "u_id", c.need("u_id", "请先登录")))
                    : fashion.get(c.p("cc_id"), "分类不存在");
            f.put("cc_name", name);
            f.put("cc_image", image);
            return Backend.ok("保存成功", null);
        });
        b.route("datastem/fashion_del", c -> {
            String id = c.need("cc_id", "参数错误");
            if (fashion.remove("cc_id", id) == 0) throw new Fail("分类不存在");
            fashionImages.remove("cc_id", id);
            return Backend.ok("删除成功", null);
        });
        b.route("datastem/fashion_img_list", c -> Backend.page(fashionImages.where("cc_id", c.p("cc_id")),
                c.i("page", 1), c.i("pagecount", 20)));
        b.route("datastem/fashion_img_add", c -> {
            fashion.get(c.need("cc_id", "请选择分类"), "分类不存在");
            String image = c.need("image", "请上传图片");
            Map<String, Object> f = c.p("c_id").isEmpty()
                    ? fashionImages.add(Backend.row("c_id", "", "u_id", c.p("u_id")))
                    : fashionImages.get(c.p("c_id"), "图片不存在");
            f.put("cc_id", c.p("cc_id"));
            f.put("image", image);
            f.put("name", c.p("name"));
            return Backend.ok("保存成功", null);
        });
        b.route("datastem/fashion_img_del", c -> {
            if (fashionImages.remove("c_id", c.need("c_id", "参数错误")) == 0) throw new Fail("图片不存在");
            return Backend.ok("删除成功", null);
        });

        // ---------------------------------------------------------------- screensaver
        b.route("datastem/screen", c -> {
            Map<String, Object> s = screens.find("u_id", c.need("u_id", "请先登录"));
            return Backend.row("usetype", s == null ? "1" : s.get("usetype"),
                    "usecontent", s == null ? "" : s.get("usecontent"));
        });
        b.route("datastem/screen_set", c -> {
            String uid = c.need("u_id", "请先登录");
            Map<String, Object> s = screens.find("u_id", uid);
            if (s == null) s = screens.add(Backend.row("id", "", "u_id", uid, "usecontent", ""));
            s.put("usetype", c.need("usetype", "请选择屏保类型"));
            return Backend.ok("设置成功", null);
        });
        b.route("datastem/screen_list", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : screenImages.where("u_id", c.p("u_id"))) {
                if (s.get("types").equals(c.p("types"))) out.add(Backend.row("c_id", s.get("c_id"), "image", s.get("image")));
            }
            return out;
        });
        b.route("datastem/screen_image", c -> {
            byte[] bytes = c.file("t_image");
            if (bytes == null || bytes.length == 0) throw new Fail("请选择图片");
            screenImages.add(Backend.row("c_id", "", "u_id", c.need("u_id", "请先登录"), "types", c.need("types", "请选择类型"),
                    "image", c.backend().storeImage(Backend.IMAGE_BASE, bytes, "jpg")));
            return Backend.ok("上传成功", null);
        });
        b.route("datastem/screen_image_del", c -> {
            if (screenImages.remove("c_id", c.need("i_id", "参数错误")) == 0) throw new Fail("图片不存在");
            return Backend.ok("删除成功", null);
        });

        // ---------------------------------------------------------------- hair-design catalogue (portal)
        for (String kind : CLASS_KINDS) {
            b.route("Design/" + kind + "_class_list", c -> {
                Map<String, Object> s = sections.get(kind);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> x : classes.where("kind", kind)) {
                    list.add(Backend.row("x_id", x.get("x_id"), "x_title", x.get("x_title"), "x_image", x.get("x_image")));
                }
                return Backend.row("c_e_title", s == null ? "" : s.get("c_e_title"), "c_title", s == null ? "" : s.get("c_title"),
                        "x_list", list);
            });
            b.route("Design/" + kind + "_img_list", c -> {
                List<Object> all = new ArrayList<>();
                for (Map<String, Object> d : designImages.where("x_id", c.p("x_id"))) {
                    if (!matches(d, "types", c.p("types")) || !matches(d, "fatthin", c.p("fatthin"))
                            || !matches(d, "orderby", c.p("orderby"))) continue;
                    all.add(Backend.row("i_id", d.get("i_id"), "i_title", d.get("i_title"), "i_image", d.get("i_image"),
                            "w_image", d.get("w_image"), "h_image", d.get("h_image")));
                }
                return Backend.row("img_count", String.valueOf(all.size()),
                        "img_list", Backend.page(all, c.i("page", 1), c.i("pagecount", 20)));
            });
        }
        b.route("Design/img_read", c -> {
            Map<String, Object> d = new java.util.LinkedHashMap<>(designImages.get(c.need("i_id", "参数错误"), "图片不存在"));
            d.put("collection", collected(collections, c.p("u_id"), c.p("i_id")) == null ? 0 : 1);
            if (!d.containsKey("c_listinfo")) d.put("c_listinfo", new ArrayList<>());
            return d;
        });
        b.route("Design/collection", c -> {
            String uid = c.need("u_id", "请先登录");
            String iid = designImages.get(c.need("i_id", "参数错误"), "图片不存在").get("i_id").toString();
            Map<String, Object> row = collected(collections, uid, iid);
            if ("1".equals(c.p("state"))) {
                if (row == null) collections.add(Backend.row("id", "", "u_id", uid, "i_id", iid));
            } else if (row != null) {
                collections.remove(row);
            }
            return null;
        });
    }

    /** A filter value matches when it is empty, or when the row has no such value, or when they are equal. */
    private static boolean matches(Map<String, Object> row, String key, String want) {
        Object have = row.get(key);
        return want.isEmpty() || have == null || String.valueOf(have).isEmpty() || want.equals(String.valueOf(have));
    }

    private static Map<String, Object> item(Map<String, Object> s) {
        return Backend.row("c_id", s.get("c_id"), "image", s.get("z_image"), "ait", s.get("ait"));
    }

    private static Map<String, Object> collected(Table collections, String uid, String iid) {
        for (Map<String, Object> r : collections.where("u_id", uid)) {
            if (iid.equals(String.valueOf(r.get("i_id")))) return r;
        }
        return null;
    }
}
