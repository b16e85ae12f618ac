/*
 * Converts a response string into an object of the type fixed at construction. Strings pass
 * through unchanged, JSONObject and JSONArray are parsed with org.json, and byte arrays get the
 * UTF-8 bytes. Every other type goes to GsonHelper.fromJson. When org.json parsing fails, the
 * stack trace is printed and null is returned.
 */
package com.garlefen.future.widget.http;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonSerializeable implements JsonSerializable {


    private Type mType;

    public GsonSerializeable(Type type) {
        mType = type;
    }

    @Override
    public Object serialize(String json) {
        if (mType == String.class) {
            return json;
        } else if (mType == JSONObject.class) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        } else if (mType == JSONArray.class) {
            try {
                return new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        } else if (mType == byte[].class || mType instanceof GenericArrayType) {
            // The cast is reached only when mType is a GenericArrayType, because the first test
            // short-circuits. A generic array whose component is not byte skips this block and
            // falls through to Gson.
            if (mType == byte[].class || ((GenericArrayType) mType).getGenericComponentType() == byte.class) {
                try {
                    return json.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return GsonHelper.fromJson(json, mType);
    }
}
