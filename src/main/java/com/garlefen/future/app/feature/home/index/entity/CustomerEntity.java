/*
 * Holds one customer record and its archive details, filled by parseJson from a server JSON
 * object. Every string field starts as an empty string and both lists start empty, so the getters
 * do not return null on a freshly constructed entity. parseJson copies flat keys into fields, some
 * under different names. It then expands the dash-separated hr_* fields into one
 * DocumentDetailPriceBean per group and turns the pjtarr array into CustomerProjectBean entries.
 */
package com.garlefen.future.app.feature.home.index.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 描述：客户（会员）及其档案
 */
public class CustomerEntity extends AbstractBaseEntity {
    private String uid = "";
    private String xid = "";
    private String name = "";
    private String phone = "";
    private String sex = "";
    private String image = "";
    private String date = "";
    /**
     * Holds the birthday key, the same value that bithDay holds.
     */
    private String mid = "";
    /**
     * Holds the fashion key as received; no age is computed from it.
     */
    private String age = "";
    private String bithDay = "";
    private String s_types = "";
    private String type_time = "";
    private String content = "";
    private String apprice = "";
    private String price = "";
    private String techname = "";
    private String techid = "";
    private String finalImage = "";
    private String targetImage = "";
    private String hr_gj = "";
    private String hr_fg = "";
    private String hr_fg_q = "";
    private String hr_fg_r = "";
    private String hr_fg_a = "";
    private String hr_fg_k = "";
    private String fs_singular = "";
    private String zd_singular = "";
    private String fs_price = "";
    private String all_penums = "";
    private String all_price = "";
    private String all_singular = "";
    /**
     * One entry per dash-separated group of hr_fg, built in parseJson.
     */
    private ArrayList<DocumentDetailPriceBean> styleBeanList = new ArrayList<>();
    /**
     * One entry per element of the pjtarr array.
     */
    private ArrayList<CustomerProjectBean> newLabels = new ArrayList<>();

    public CustomerEntity() {
        // Passes the int value of Style.PRODUCT_SIGNLE to the base constructor.
        super(Style.PRODUCT_SIGNLE.toIntValue());
    }

    public static CustomerEntity parseJson(JSONObject obj) {
        if (obj == null) {
            // A null object gives null, not an empty entity, so callers must check the result.
            return null;
        }
        CustomerEntity entity = new CustomerEntity();
        // Several fields are filled from keys with other names: u_id goes to uid, x_id to xid and
        // tel to phone.
        entity.uid = obj.optString("u_id");
        entity.xid = obj.optString("x_id");
        entity.name = obj.optString("name");
        entity.phone = obj.optString("tel");
        entity.sex = obj.optString("sex");
        entity.image = obj.optString("image");
        entity.date = obj.optString("date");
        // birthday is stored twice, in mid and in bithDay, and fashion goes into age;
        // AddCustomerActivity reads these back through getMid and getAge.
        entity.mid = obj.optString("birthday");
        entity.age = obj.optString("fashion");
        entity.bithDay = obj.optString("birthday");
        entity.s_types = obj.optString("s_types");
        entity.type_time = obj.optString("type_time");
        entity.content = obj.optString("content");
        entity.apprice = obj.optString("apprice");
        entity.price = obj.optString("price");
        entity.techname = obj.optString("techname");
        entity.techid = obj.optString("techid");
        entity.finalImage = obj.optString("final_image");
        entity.targetImage = obj.optString("target_image");
        entity.hr_gj = obj.optString("hr_gj");
        entity.hr_fg = obj.optString("hr_fg");
        entity.hr_fg_q = obj.optString("hr_fg_q");
        entity.hr_fg_r = obj.optString("hr_fg_r");
        entity.hr_fg_a = obj.optString("hr_fg_a");
        entity.hr_fg_k = obj.optString("hr_fg_k");
        entity.fs_singular = obj.optString("fs_singular");
        entity.zd_singular = obj.optString("zd_singular");
        entity.fs_price = obj.optString("fs_price");
        entity.all_penums = obj.optString("all_penums");
        entity.all_price = obj.optString("all_price");
        entity.all_singular = obj.optString("all_singular");

        //风格：hr_* 以"-"分隔，每组一条
        if (entity.hr_fg.length() > 0) {
            // hr_fg sets how many beans are made, and the other lists are padded with empty
            // strings. For hr_fg "a-b-c" and hr_gj "x-y", three beans result and the third has an
            // empty hr_gj. String.split drops trailing empty parts, so "a-b-" counts as two
            // groups.
            String[] fg = entity.hr_fg.split("-");
            String[] gj = entity.hr_gj.split("-");
            String[] q = entity.hr_fg_q.split("-");
            String[] r = entity.hr_fg_r.split("-");
            String[] a = entity.hr_fg_a.split("-");
            String[] k = entity.hr_fg_k.split("-");
            for (int i = 0; i < fg.length; i++) {
                DocumentDetailPriceBean bean = new DocumentDetailPriceBean();
                bean.setHr_fg(fg[i]);
                // Each secondary array gets an index check because it can have fewer groups than
                // hr_fg.
                bean.setHr_gj(i < gj.length ? gj[i] : "");
                bean.setHr_fg_q(i < q.length ? q[i] : "");
                bean.setHr_fg_r(i < r.length ? r[i] : "");
                bean.setHr_fg_a(i < a.length ? a[i] : "");
                bean.setHr_fg_k(i < k.length ? k[i] : "");
                entity.styleBeanList.add(bean);
            }
        }

        //项目
        JSONArray pjtarr = obj.optJSONArray("pjtarr");
        // A missing pjtarr leaves newLabels empty.
        if (pjtarr != null) {
            for (int i = 0; i < pjtarr.length(); i++) {
                JSONObject p = pjtarr.optJSONObject(i);
                CustomerProjectBean bean = new CustomerProjectBean();
                bean.setP_id(p.optString("p_id"));
                bean.setP_name(p.optString("p_name"));
                bean.setPp_name(p.optString("pp_name"));
                bean.setP_price(p.optString("p_price"));
                entity.newLabels.add(bean);
            }
        }
        return entity;
    }

    public String getUid() {
        return uid;
    }

    public String getXid() {
        return xid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public String getMid() {
        return mid;
    }

    public String getAge() {
        return age;
    }

    public String getBithDay() {
        return bithDay;
    }

    public String getS_types() {
        return s_types;
    }

    public String getType_time() {
        return type_time;
    }

    public String getContent() {
        return content;
    }

    public String getApprice() {
        return apprice;
    }

    public String getPrice() {
        return price;
    }

    public String getTechname() {
        return techname;
    }

    public String getTechid() {
        return techid;
    }

    public String getFinalImage() {
        return finalImage;
    }

    public String getTargetImage() {
        return targetImage;
    }

    public String getHr_gj() {
        return hr_gj;
    }

    public String getHr_fg() {
        return hr_fg;
    }

    public String getHr_fg_q() {
        return hr_fg_q;
    }

    public String getHr_fg_r() {
        return hr_fg_r;
    }

    public String getHr_fg_a() {
        return hr_fg_a;
    }

    public String getHr_fg_k() {
        return hr_fg_k;
    }

    public String getFs_singular() {
        return fs_singular;
    }

    public String getZd_singular() {
        return zd_singular;
    }

    public String getFs_price() {
        return fs_price;
    }

    public String getAll_penums() {
        return all_penums;
    }

    public String getAll_price() {
        return all_price;
    }

    public String getAll_singular() {
        return all_singular;
    }

    public ArrayList<DocumentDetailPriceBean> getStyleBeanList() {
        // Returns the entity's own list, so changes the caller makes also change this entity.
        return styleBeanList;
    }

    public ArrayList<CustomerProjectBean> getNewLabels() {
        return newLabels;
    }
}
