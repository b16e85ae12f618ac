/*
 * Holds one hair-style detail record decoded from a JSON object: ids, images, share text, several
 * content strings, a collection count and a list of titled content sections. parseJson reads every
 * key with the lenient org.json opt getters, so absent keys fall back to defaults instead of
 * throwing. It also builds the nested CListinfoBean list from the c_listinfo array. The nested
 * type is Serializable too, so a list built by parseJson can be serialized along with its holder.
 */
package com.garlefen.future.app.feature.hair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HairDetailBean implements Serializable {

    private String i_id;
    private String i_title;
    private String i_image;
    private String w_image;
    private String h_image;
    private String share_url;
    private String sharetitle;
    private String sharecontent;
    private String content;
    private String s_content;
    private String x_content;
    /**
     * Filled by optInt, so it is 0 when the key is absent or cannot be read as a number.
     */
    private int collection;
    /**
     * Holds one CListinfoBean per object in the c_listinfo array, in array order.
     */
    private List<CListinfoBean> c_listinfo;

    public String getSharetitle() {
        return sharetitle;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public void setSharecontent(String sharecontent) {
        this.sharecontent = sharecontent;
    }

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

    public String getW_image() {
        return w_image;
    }

    public void setW_image(String w_image) {
        this.w_image = w_image;
    }

    public String getH_image() {
        return h_image;
    }

    public void setH_image(String h_image) {
        this.h_image = h_image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getS_content() {
        return s_content;
    }

    public void setS_content(String s_content) {
        this.s_content = s_content;
    }

    public String getX_content() {
        return x_content;
    }

    public void setX_content(String x_content) {
        this.x_content = x_content;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public List<CListinfoBean> getC_listinfo() {
        return c_listinfo;
    }

    public void setC_listinfo(List<CListinfoBean> c_listinfo) {
        this.c_listinfo = c_listinfo;
    }

    /**
     * One entry of the c_listinfo array, with its title and contents strings.
     */
    public static class CListinfoBean implements Serializable {

        private String title;
        private String contents;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }
    }

    /**
     * The json argument must be non-null. Any string key it lacks becomes an empty string rather
     * than null, because optString falls back to "".
     */
    public static HairDetailBean parseJson(JSONObject json) {
        HairDetailBean model = new HairDetailBean();
        model.i_id = json.optString("i_id");
        model.i_title = json.optString("i_title");
        model.i_image = json.optString("i_image");
        model.w_image = json.optString("w_image");
        model.h_image = json.optString("h_image");
        model.share_url = json.optString("share_url");
        model.sharetitle = json.optString("sharetitle");
        model.sharecontent = json.optString("sharecontent");
        model.content = json.optString("content");
        model.s_content = json.optString("s_content");
        model.x_content = json.optString("x_content");
        model.collection = json.optInt("collection");
        // optJSONArray gives null both when the key is missing and when its value is not an array.
        JSONArray c_listinfos = json.optJSONArray("c_listinfo");
        HairDetailBean.CListinfoBean cListinfoBean;
        List<CListinfoBean> list = new ArrayList<>();
        // The null check sits in the loop condition, so an absent or non-array c_listinfo gives
        // zero iterations. For example, {"i_id":"7"} leaves the list empty.
        for (int i = 0; c_listinfos != null && i < c_listinfos.length(); i++) {
            cListinfoBean = new CListinfoBean();
            // Each element is read as an object, and a missing title or contents key becomes "".
            cListinfoBean.setTitle(c_listinfos.optJSONObject(i).optString("title"));
            cListinfoBean.setContents(c_listinfos.optJSONObject(i).optString("contents"));
            list.add(cListinfoBean);
        }
        // The list is assigned even when empty, so a bean from parseJson returns an empty list
        // rather than null.
        model.setC_listinfo(list);
        return model;
    }
}
