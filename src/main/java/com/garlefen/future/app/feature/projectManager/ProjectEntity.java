/*
 * Holds one project record read from a JSON object: an id, a name, two string settings and a list
 * of nested entries. parseJson copies the string fields and converts each object in the "x_list"
 * array through ArchivesSelectXinfoEntity.parseJson.
 */
package com.garlefen.future.app.feature.projectManager;

import com.garlefen.future.app.feature.archivesDetail.ArchivesSelectXinfoEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectEntity {
    private String x_id;
    private String name;
    private String p_types;
    private String f_select;
    private ArrayList<ArchivesSelectXinfoEntity> x_list;

    public String getX_id() {
        return x_id;
    }

    public void setX_id(String x_id) {
        this.x_id = x_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getP_types() {
        return p_types;
    }

    public void setP_types(String p_types) {
        this.p_types = p_types;
    }

    public String getF_select() {
        return f_select;
    }

    public void setF_select(String f_select) {
        this.f_select = f_select;
    }

    public ArrayList<ArchivesSelectXinfoEntity> getX_list() {
        return x_list;
    }

    public void setX_list(ArrayList<ArchivesSelectXinfoEntity> x_list) {
        this.x_list = x_list;
    }

    /**
     * Missing keys become empty strings via optString, so the string fields are not null once
     * parsing finishes normally.
     */
    public static ProjectEntity parseJson(JSONObject object) {
        ProjectEntity bean = new ProjectEntity();
        try {
            bean.setX_id(object.optString("x_id"));
            bean.setName(object.optString("name"));
            bean.setF_select(object.optString("f_select"));
            bean.setP_types(object.optString("p_types"));
            JSONArray array = object.optJSONArray("x_list");
            ArrayList<ArchivesSelectXinfoEntity> xList = new ArrayList<>();
            // A missing or non-array "x_list" leaves array null, so the loop is skipped and the
            // entity gets an empty list.
            for (int i = 0; array != null && i < array.length(); i++) {
                // Entries that are not objects are dropped, so [{...}, 7] yields one element.
                if (array.optJSONObject(i) == null) continue;
                xList.add(ArchivesSelectXinfoEntity.parseJson(array.optJSONObject(i), false));
            }
            bean.setX_list(xList);
        } catch (Exception e) {
        }
        // If a step throws, fields set before it keep their values and later ones stay null.
        return bean;
    }
}
