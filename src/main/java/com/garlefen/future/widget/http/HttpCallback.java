/*
 * Callback pair for HTTP results: raw failure text, or parsed JSON object.
 */
package com.garlefen.future.widget.http;

import org.json.JSONObject;

public interface HttpCallback {
    public void onFailed(String response);

    public void onload(JSONObject obj);
}
