/*
 * Fills an IndexBaseEntity subclass from a JSON object through initFromData, which reads the
 * scheme link, name, tag, activity id and size.
 */
package com.garlefen.future.app.feature.home.index.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ActEntity extends IndexBaseEntity {

    public static final String TYPE_ANSOWER = "answer";

    public String mSchemeUrl = "";
    public String mName = "";

    public String contentTag;
    public String activityId = "0";
    public int showClose;
    public int showCount;
    public int mWidth;
    public int mHeight;

    public void initFromData(final JSONObject json) throws JSONException {
        this.mSchemeUrl = json.optString("schema");
        this.mName = json.optString("name");
        this.contentTag = json.optString("tag");
        // activityId keeps its earlier value, "0" by default, when the key is absent, while the
        // other strings become empty and the sizes become 0.
        this.activityId = json.optString("activityId", this.activityId);
        this.mWidth=json.optInt("width",0);
        this.mHeight=json.optInt("height",0);
    }

    /**
     * The span size is always 0 here.
     */
    @Override
    public int getSpanSize() {
        return 0;
    }
}
