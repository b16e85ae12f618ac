/*
 * Holds one page of hairstyle images parsed from the "info" object of a list response: a total
 * count kept as a string and a list of entries, each with an id, a title, an image address that
 * Glide loads, and a pixel width and height. parseJson builds it, the activity appends its entries
 * to the grid, and the adapter uses each width and height to size the cell.
 */
package com.garlefen.future.app.feature.hair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HairTypeBean implements Serializable {

    private String img_count;
    private List<ImgListBean> img_list;

    public String getImg_count() {
        return img_count;
    }

    public void setImg_count(String img_count) {
        this.img_count = img_count;
    }

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImgListBean> img_list) {
        this.img_list = img_list;
    }

    /**
     * optString and optInt turn missing string fields into empty strings and missing sizes into 0.
     * img_list is read by index, so the entries keep the server's order.
     */
    public static HairTypeBean parseJson(JSONObject info) {
        HairTypeBean b = new HairTypeBean();
        b.setImg_count(info.optString("img_count"));
        JSONArray list = info.optJSONArray("img_list");
        List<ImgListBean> imgList = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            ImgListBean bean = new ImgListBean();
            bean.i_id = list.optJSONObject(i).optString("i_id");
            bean.i_title = list.optJSONObject(i).optString("i_title");
            bean.i_image = list.optJSONObject(i).optString("i_image");
            bean.w_image = list.optJSONObject(i).optInt("w_image");
            bean.h_image = list.optJSONObject(i).optInt("h_image");
            imgList.add(bean);
        }
        b.setImg_list(imgList);
        return b;
    }

    /**
     * One grid entry; its i_id is what the detail screen receives and what the add request sends
     * as img_ids.
     */
    public static class ImgListBean implements Serializable {
        private String i_id;
        private String i_title;
        private String i_image;
        private int w_image;
        private int h_image;

        public String getI_id() {
            return i_id;
        }

        public void setI_id(String i_id) {
            this.i_id = i_id;
        }

        public String getI_title() {
            return i_title;
        }

        public void setI_title(String i_title) {
            this.i_title = i_title;
        }

        public String getI_image() {
            return i_image;
        }

        public void setI_image(String i_image) {
            this.i_image = i_image;
        }

        public int getW_image() {
            return w_image;
        }

        public void setW_image(int w_image) {
            this.w_image = w_image;
        }

        public int getH_image() {
            return h_image;
        }

        public void setH_image(int h_image) {
            this.h_image = h_image;
        }
    }
}
