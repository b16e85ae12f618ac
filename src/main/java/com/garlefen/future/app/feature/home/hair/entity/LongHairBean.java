/*
 * Holds a category with two title strings and an ordered list of entries, each carrying an id, a
 * title and an image reference, and builds the whole structure from a JSON object through
 * parseJson. Both the outer class and the nested entry class are Serializable, so a parsed
 * instance can be passed wherever Java serialization is used.
 */
package com.garlefen.future.app.feature.home.hair.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LongHairBean implements Serializable {

    private String c_e_title;
    private String c_title;
    private List<XListBean> x_list;

    public String getC_e_title() {
        return c_e_title;
    }

    public void setC_e_title(String c_e_title) {
        this.c_e_title = c_e_title;
    }

    public String getC_title() {
        return c_title;
    }

    public void setC_title(String c_title) {
        this.c_title = c_title;
    }

    public List<XListBean> getX_list() {
        return x_list;
    }

    public void setX_list(List<XListBean> x_list) {
        this.x_list = x_list;
    }

    /**
     * Reads every field with the opt* getters, so a missing string key does not throw. Entries are
     * appended in array order, so x_list index i matches element i of the JSON array, and an empty
     * array yields an empty list rather than null.
     */
    public static LongHairBean parseJson(JSONObject jObject) {
        LongHairBean longHairBean=new LongHairBean();
        longHairBean.setC_e_title(jObject.optString("c_e_title"));
        longHairBean.setC_title(jObject.optString("c_title"));
        JSONArray objInfo = jObject.optJSONArray("x_list");
        List<XListBean> info=new ArrayList<>();
        for(int i=0; i<objInfo.length(); i++){
            XListBean bean=new XListBean();
            bean.setX_id(objInfo.optJSONObject(i).optString("x_id"));
            bean.setX_title(objInfo.optJSONObject(i).optString("x_title"));
            bean.setX_image(objInfo.optJSONObject(i).optString("x_image"));
            info.add(bean);
        }
        longHairBean.setX_list(info);
        return longHairBean;
    }

    public static class XListBean  implements Serializable{

        private String x_id;
        private String x_title;
        private String x_image;

        public String getX_id() {
            return x_id;
        }

        public void setX_id(String x_id) {
            this.x_id = x_id;
        }

        public String getX_title() {
            return x_title;
        }

        public void setX_title(String x_title) {
            this.x_title = x_title;
        }

        public String getX_image() {
            return x_image;
        }

        public void setX_image(String x_image) {
            this.x_image = x_image;
        }
    }
}
