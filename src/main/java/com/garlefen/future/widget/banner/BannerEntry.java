/*
 * Holds one banner's image URL, click-through URL and width-to-height ratio, plus tab, index, tag
 * and visibility fields that callers set. Two static parsers build entries from JSON objects that
 * use different key names and default ratios, and same() compares entries by image URL alone.
 */
package com.garlefen.future.widget.banner;

import android.text.TextUtils;

import org.json.JSONObject;

public class BannerEntry {
    private String imgUrl;
    private String jumpUrl;
    private String actId;
    /**
     * Ratio used when nothing is parsed; prase falls back to the same 6.25.
     */
    private double scale = 6.25;
    private boolean isShow = false;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    private String tab;

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private int index;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String tag;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public double getScale() {
        return scale;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Returns null only for null input; missing pic or url keys become empty strings, and actId
     * stays null.
     */
    public static BannerEntry prase(JSONObject o) {
        BannerEntry entry = null;
        if (o != null) {
            entry = new BannerEntry();
            entry.imgUrl = o.optString("pic", "");
            entry.jumpUrl = o.optString("url", "");
            entry.scale = o.optDouble("pic_wh", 6.25);
        }
        return entry;
    }

    /**
     * Returns null both for null input and when picture is absent or empty, so callers cannot tell
     * these cases apart; a missing ratio defaults to 5.9 here.
     */
    public static BannerEntry praseUserBanner(JSONObject o) {
        BannerEntry entry = null;
        if(o != null) {
            entry = new BannerEntry();
            entry.imgUrl = o.optString("picture", "");
            entry.jumpUrl = o.optString("jump_url", "");
            entry.scale = o.optDouble("pic_wh", 5.9);
            entry.actId = o.optString("act_id");
            if (TextUtils.isEmpty(entry.imgUrl)) {
                return null;
            }
        }
        return entry;
    }

    /**
     * Matches only on a non-empty, equal image URL, so an entry without an image never equals
     * anything, not even itself.
     */
    public boolean same(BannerEntry e) {
        if (e == null) {
            return false;
        } else if (!TextUtils.isEmpty(imgUrl) && TextUtils.equals(imgUrl, e.getImgUrl())) {
            return true;
        } else {
            return false;
        }
    }
}
