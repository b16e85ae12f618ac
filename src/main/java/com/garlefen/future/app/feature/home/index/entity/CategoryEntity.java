/*
 * A serializable holder of an integer x_id and a name, built in bulk by parseJson from a JSON
 * array of objects.
 */
package com.garlefen.future.app.feature.home.index.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

public class CategoryEntity implements Serializable {

    private int x_id;
    private String name;

    public int getX_id() {
        return x_id;
    }

    public void setX_id(int x_id) {
        this.x_id = x_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static ArrayList<CategoryEntity> parseJson(JSONArray jsonArray) {
        ArrayList<CategoryEntity> list = new ArrayList<>();
        // Each array element gives one entity, kept in input order. A missing x_id reads as 0 and
        // a missing name as an empty string, and an empty array gives an empty list.
        for (int i = 0; i < jsonArray.length(); i++) {
            CategoryEntity entity = new CategoryEntity();
            entity.setX_id(jsonArray.optJSONObject(i).optInt("x_id"));
            entity.setName(jsonArray.optJSONObject(i).optString("name"));
            list.add(entity);
        }
        return list;
    }
}
