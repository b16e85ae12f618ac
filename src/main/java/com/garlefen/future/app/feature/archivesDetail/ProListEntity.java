/*
 * Holds one product entry read from a JSON object: four string fields plus two lists of
 * PriListEntity built from the "pri_list" and "hlhl_list" arrays. parseJson builds a new instance
 * and fills every field through the setters, delegating each array element to
 * PriListEntity.parseJson; the getters then hand the values to callers.
 */
package com.garlefen.future.app.feature.archivesDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProListEntity {

    private String pro_id;
    private String fieldname;
    private String f_select;
    private String pro_name;
    /**
     * Stays null when the JSON has no "pri_list" array, but becomes an empty list when the array
     * is present and empty, so callers must check for null before iterating.
     */
    private ArrayList<PriListEntity> pri_list;

    /**
     * Parsed the same way as pri_list but from "hlhl_list"; it is filled independently, so either
     * list can be null while the other is set.
     */
    private ArrayList<PriListEntity> hlhl_list;



    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public String getF_select() {
        return f_select;
    }

    public void setF_select(String f_select) {
        this.f_select = f_select;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public ArrayList<PriListEntity> getPri_list() {
        return pri_list;
    }

    public void setPri_list(ArrayList<PriListEntity> pri_list) {
        this.pri_list = pri_list;
    }

    public ArrayList<PriListEntity> getHlhl_list() {
        return hlhl_list;
    }

    public void setHlhl_list(ArrayList<PriListEntity> hlhl_list) {
        this.hlhl_list = hlhl_list;
    }

    public static ProListEntity parseJson(JSONObject response) {

        ProListEntity proListEntity = new ProListEntity();
        // optString does not throw on a missing key; it returns a default string, so a sparse
        // object still yields an instance.
        proListEntity.setPro_id(response.optString("pro_id"));
        proListEntity.setFieldname(response.optString("fieldname"));
        proListEntity.setF_select(response.optString("f_select"));
        proListEntity.setPro_name(response.optString("pro_name"));
        // optJSONArray returns null when the key is absent or not an array, which is what leaves
        // the matching list field null.
        JSONArray array = response.optJSONArray("pri_list");
        JSONArray hlhlArray = response.optJSONArray("hlhl_list");

        if(array!=null){
            ArrayList<PriListEntity> lists = new ArrayList<>();
            for(int i = 0 ; i < array.length(); i++){
                // Elements are appended in array order, so list index i matches array index i.
                PriListEntity priListEntity = PriListEntity.parseJson(array.optJSONObject(i));
                lists.add(priListEntity);
            }
            proListEntity.setPri_list(lists);
        }

        if(hlhlArray!=null){
            ArrayList<PriListEntity> lists = new ArrayList<>();
            for(int i = 0 ; i < hlhlArray.length(); i++){
                PriListEntity priListEntity = PriListEntity.parseJson(hlhlArray.optJSONObject(i));
                lists.add(priListEntity);
            }
            proListEntity.setHlhl_list(lists);
        }

        return proListEntity;
    }


}
