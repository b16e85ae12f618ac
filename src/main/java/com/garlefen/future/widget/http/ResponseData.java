/*
 * Plain holder pairing an untyped result object with an org.json JSONObject, both public mutable
 * fields.
 */
package com.garlefen.future.widget.http;

import org.json.JSONObject;

public class ResponseData
{
	public Object mData;
	public JSONObject mJSONObject;
}
