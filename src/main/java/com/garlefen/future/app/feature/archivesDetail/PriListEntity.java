/*
 * Turns one JSON object into a PriListEntity. It copies four string fields and builds two lists of
 * ProListEntity from optional arrays, delegating each element to ProListEntity.parseJson. The
 * getters and setters only hold and expose the parsed values, so parseJson is the single place
 * where JSON keys map to fields.
 */
package com.garlefen.future.app.feature.archivesDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriListEntity {
    private String pri_id;
    private String pri_price;
    private String pri_name;
    private String f_select;

    /**
     * Both lists hold the same element type but are filled from different JSON keys, hl_list and
     * pro_list.
     */
    private ArrayList<ProListEntity> hl_list;
    private ArrayList<ProListEntity> pro_list;

    public String getPri_id() {
        return pri_id;
    }

    public void setPri_id(String pri_id) {
        this.pri_id = pri_id;
    }

    public String getPri_price() {
        return pri_price;
    }

    public void setPri_price(String pri_price) {
        this.pri_price = pri_price;
    }

    public String getF_select() {
        return f_select;
    }

    public void setF_select(String f_select) {
        this.f_select = f_select;
    }

    public String getPri_name() {
        return pri_name;
    }

    public void setPri_name(String pri_name) {
        this.pri_name = pri_name;
    }

    public ArrayList<ProListEntity> getHl_list() {
        return hl_list;
    }

    public void setHl_list(ArrayList<ProListEntity> hl_list) {
        this.hl_list = hl_list;
    }

    public ArrayList<ProListEntity> getPro_list() {
        return pro_list;
    }

    public void setPro_list(ArrayList<ProListEntity> pro_list) {
        this.pro_list = pro_list;
    }

    /**
     * Each string key that is missing becomes an empty string through optString rather than null,
     * so callers need no null checks on those four fields.
     */
    public static PriListEntity parseJson(JSONObject jsonObject) {

        PriListEntity priListEntity = new PriListEntity();
        priListEntity.setPri_id(jsonObject.optString("pri_id"));
        priListEntity.setPri_price(jsonObject.optString("pri_price"));
        priListEntity.setPri_name(jsonObject.optString("pri_name"));
        priListEntity.setF_select(jsonObject.optString("f_select"));



        // optJSONArray yields null when the key is absent or not an array; the list then stays
        // empty, so getHl_list never returns null after parsing. For example, an array of two
        // objects gives two entries.
        JSONArray hl_list = jsonObject.optJSONArray("hl_list");
        ArrayList<ProListEntity> hlList = new ArrayList<>();
        if (hl_list!=null){
            for (int i = 0; i <hl_list.length() ; i++) {
                // optJSONObject returns null for a non-object entry, and that null is passed on to
                // ProListEntity.parseJson.
                ProListEntity entity=ProListEntity.parseJson(hl_list.optJSONObject(i));
                hlList.add(entity);
            }
        }

        priListEntity.setHl_list(hlList);


        // This block follows the same absent-means-empty rule as hl_list, so getPro_list is also
        // non-null after parsing.
        JSONArray pro_list = jsonObject.optJSONArray("pro_list");
        ArrayList<ProListEntity> proList = new ArrayList<>();
        if (pro_list!=null){
            for (int i = 0; i <pro_list.length() ; i++) {
                ProListEntity entity=ProListEntity.parseJson(pro_list.optJSONObject(i));
                proList.add(entity);
            }
        }

        priListEntity.setPro_list(proList);

        return priListEntity;

    }


}
