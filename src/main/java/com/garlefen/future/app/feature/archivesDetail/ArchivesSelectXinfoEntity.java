/*
 * Turns one JSON object into an ArchivesSelectXinfoEntity. Plain strings are read with optString,
 * "p_list" becomes ArchivesSelectPinfoEntity items, and the "o2oDict" string is parsed by Gson
 * into an O2oDict. When isMy is true it also builds exactly six ColorkgArray rows: rows 0 to 4
 * come from "colorkg_array", and row 5 comes from the O2oDict when one was parsed.
 * ArchivesSelectDataEntity calls it with isMy false, so only callers passing true get color rows.
 */
package com.garlefen.future.app.feature.archivesDetail;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArchivesSelectXinfoEntity implements Serializable {

    private String fieldname;
    private String t_name;
    private String types;
    private String x_t_id;
    private String f_select;
    private ArrayList<ArchivesSelectPinfoEntity> p_list;

    /**
     * parseJson never fills this field; it is set only through setP_id or by direct access.
     */
    public String p_id;
    private O2oDict o2oDict;

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public O2oDict getO2oDict() {
        return o2oDict;
    }

    public void setO2oDict(O2oDict o2oDict) {
        this.o2oDict = o2oDict;
    }

    /**
     * Stays null unless parseJson runs with isMy true, and then it holds exactly six entries.
     */
    private ArrayList<ColorkgArray> colorkg_array;

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getX_t_id() {
        return x_t_id;
    }

    public void setX_t_id(String x_t_id) {
        this.x_t_id = x_t_id;
    }

    public String getF_select() {
        return f_select;
    }

    public void setF_select(String f_select) {
        this.f_select = f_select;
    }

    public ArrayList<ArchivesSelectPinfoEntity> getP_list() {
        return p_list;
    }

    public void setP_list(ArrayList<ArchivesSelectPinfoEntity> p_list) {
        this.p_list = p_list;
    }

    public ArrayList<ColorkgArray> getColorkg_array() {
        return colorkg_array;
    }

    public void setColorkg_array(ArrayList<ColorkgArray> colorkg_array) {
        this.colorkg_array = colorkg_array;
    }


    public static ArchivesSelectXinfoEntity parseJson(JSONObject json, boolean isMy) {
        ArchivesSelectXinfoEntity xinfoEntity = new ArchivesSelectXinfoEntity();
        xinfoEntity.setFieldname(json.optString("fieldname"));
        xinfoEntity.setT_name(json.optString("t_name"));
        xinfoEntity.setTypes(json.optString("types"));
        xinfoEntity.setX_t_id(json.optString("x_t_id"));
        xinfoEntity.setF_select(json.optString("f_select"));
        JSONArray pListArray = json.optJSONArray("p_list");
        JSONArray jsonArray = json.optJSONArray("colorkg_array");
        String o2oDict = json.optString("o2oDict");
        Gson gson = new Gson();
        O2oDict dict = gson.fromJson(o2oDict, O2oDict.class);
        // With both a dict and a color array, slot 5 of the array is replaced by an object holding
        // ids 6 and the dict's name and content. put(5, ...) pads a shorter array with nulls up to
        // that index. The array is the one stored in json, so the caller's object sees the change
        // too.
        if (dict != null && jsonArray != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // On a fresh object accumulate acts like put, because each key is new.
                jsonObject.accumulate("ids", 6);
                jsonObject.accumulate("color", dict.getO2oname());
                jsonObject.accumulate("kg", dict.getO2ocont());
                jsonArray.put(5, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        ArrayList<ArchivesSelectPinfoEntity> pinfoEntities = new ArrayList<>();
        if (pListArray != null) {
            for (int i = 0; i < pListArray.length(); i++) {
                // A non-object element yields null here, and that null is passed to
                // ArchivesSelectPinfoEntity.parseJson as is.
                JSONObject pjson = pListArray.optJSONObject(i);
                ArchivesSelectPinfoEntity pinfoEntity = ArchivesSelectPinfoEntity.parseJson(pjson);
                pinfoEntities.add(pinfoEntity);
            }
        }

        xinfoEntity.setP_list(pinfoEntities);
        if (isMy) {
            ArrayList<ColorkgArray> colorkgArrays = new ArrayList<>();
            // Always builds six rows. Indices 0 to 4 are ordinary color slots; index 5 is the
            // special slot with its own default labels.
            for (int i = 0; i < 6; i++) {
                ColorkgArray colorkgArrayentity = new ColorkgArray();
                // ids  color  kg
                String ids = "";
                String color = "";
                String kg = "";

                // Without an array, every row keeps its index as ids and the fixed default label
                // strings.
                if (jsonArray == null) {
                    ids = String.valueOf(i);
                    color = i != 5 ? "色号" : "双氧";
                    kg = i != 5 ? "数量" : "倍数";
                } else {
                    // Defaults are set first so that a missing or non-object entry at i still
                    // produces a row.
                    ids = String.valueOf(i);
                    color = i != 5 ? "色号" : "双氧";
                    kg = i != 5 ? "数量" : "倍数";
                    JSONObject c = jsonArray.optJSONObject(i);
                    if (c != null) {
                        // Row 5 ignores the entry's own fields and uses the dict. For example,
                        // with o2oname "A" and o2ocont "2" it becomes ids "6", color "A", kg "2".
                        // The entry is non-null here whenever a dict exists, because slot 5 was
                        // filled above. With no dict, the row keeps ids "5" and the defaults.
                        if (i == 5) {
                            if (dict != null) {
                                ids = "6";
                                color = dict.getO2oname();
                                kg = dict.getO2ocont();
                            }
                        } else {
                            // Rows 0 to 4 copy the entry's fields. A missing key gives an empty
                            // string, which replaces the default label.
                            ids = jsonArray.optJSONObject(i).optString("ids");
                            color = jsonArray.optJSONObject(i).optString("color");
                            kg = jsonArray.optJSONObject(i).optString("kg");
                        }

                    }
                }


                colorkgArrayentity.setIds(ids);
                colorkgArrayentity.setColor(color);
                colorkgArrayentity.setKg(kg);
                colorkgArrays.add(colorkgArrayentity);
            }
            xinfoEntity.setColorkg_array(colorkgArrays);
        }


        return xinfoEntity;
    }

    /**
     * Filled by Gson from the "o2oDict" string, which matches JSON keys to the fields o2oname and
     * o2ocont by name.
     */
    public static class O2oDict {
        private String o2oname;
        private String o2ocont;

        public String getO2oname() {
            return o2oname;
        }

        public void setO2oname(String o2oname) {
            this.o2oname = o2oname;
        }

        public String getO2ocont() {
            return o2ocont;
        }

        public void setO2ocont(String o2ocont) {
            this.o2ocont = o2ocont;
        }
    }
}
