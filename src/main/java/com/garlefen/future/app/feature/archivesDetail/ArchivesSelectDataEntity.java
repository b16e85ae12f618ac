/*
 * Builds an ArchivesSelectDataEntity from one JSON object. Three string fields are copied with
 * optString. Child entries come from "x_list", or from "p_list" when "x_list" is absent. Each
 * child goes through ArchivesSelectXinfoEntity.parseJson with isMy false, so no child gets a
 * six-row color table.
 */
package com.garlefen.future.app.feature.archivesDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArchivesSelectDataEntity {
    private String p_name;
    private String p_id;
    private String f_select;
    private ArrayList<ArchivesSelectXinfoEntity> x_list;

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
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


    public static ArchivesSelectDataEntity parseJson(JSONObject json) {
        ArchivesSelectDataEntity selectDataEntity = new ArchivesSelectDataEntity();
        try {
            selectDataEntity.setP_name(json.optString("p_name"));
            selectDataEntity.setP_id(json.optString("p_id"));
            selectDataEntity.setF_select(json.optString("f_select"));
            // Starts as an empty array, so when neither key holds an array the loop runs zero
            // times and x_list becomes an empty list instead of null.
            JSONArray jsonArray = new JSONArray();
            JSONArray xjsonArray = json.optJSONArray("x_list");
            JSONArray pjsonArray = json.optJSONArray("p_list");
            // "x_list" wins: if both keys hold arrays, "p_list" is ignored.
            if (xjsonArray != null) {
                jsonArray = xjsonArray;
            } else if (pjsonArray != null) {
                jsonArray = pjsonArray;
            }


            ArrayList<ArchivesSelectXinfoEntity> child = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject indexJson = jsonArray.optJSONObject(i);
                // An element that is not a JSON object, such as a number or a null, is skipped
                // rather than added as a null child.
                if (indexJson == null) continue;
                // With isMy false the child's colorkg_array is never built, so it stays null.
                ArchivesSelectXinfoEntity xinfoEntity = ArchivesSelectXinfoEntity.parseJson(indexJson, false);
                child.add(xinfoEntity);
            }
            selectDataEntity.setX_list(child);
        } catch (Exception e) {

        }
        // The entity is returned even if an exception was thrown partway, so fields set before the
        // failure keep their values and later ones stay null.
        return selectDataEntity;
    }


}
