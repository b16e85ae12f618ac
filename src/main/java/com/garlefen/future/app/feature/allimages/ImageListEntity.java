/*
 * Serializable holder for one image entry, built from a JSON array by parseJson; ait has a getter
 * but no setter, so parsing is what fills it.
 */
package com.garlefen.future.app.feature.allimages;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageListEntity implements Serializable {

    private String c_id;
    private String image;
    private String ait;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAit() {
        return ait;
    }

    /**
     * Returns an empty list, not null, for a null array. Entries that are not JSON objects are
     * skipped, and missing keys become empty strings through optString.
     */
    public static ArrayList<ImageListEntity> parseJson(JSONArray info) {
        ArrayList<ImageListEntity> list = new ArrayList<>();
        if (info == null) {
            return list;
        }
        for (int i = 0; i < info.length(); i++) {
            JSONObject item = info.optJSONObject(i);
            if (item == null) {
                continue;
            }
            ImageListEntity entity = new ImageListEntity();
            entity.c_id = item.optString("c_id");
            entity.image = item.optString("image");
            entity.ait = item.optString("ait");
            list.add(entity);
        }
        return list;
    }
}
