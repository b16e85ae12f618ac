/*
 * Carries one request, stored in an HttpHandler by makePostRunnable, and carries it out on a pool
 * thread when run is called. run checks the network, then calls HttpManager either with the post
 * parameters or, when there are none, with the URL and rtnStr flag. When a RequestCallback is set,
 * it also turns the JSON into a typed object using the callback's type. It then sends MSG_SUCCESS
 * with a ResponseData, or MSG_FAIL with a localized error string, to the same handler.
 * makePostRunnable must be called before run, or run does nothing. The static helpers wrap JSON
 * into a single "request" parameter, and checkLoginExpired spots status 3 in a response.
 */
package com.garlefen.future.widget.http;

import android.content.Context;
import android.os.Message;

import com.garlefen.future.R;
import com.garlefen.future.utils.NetworkUtil;
import com.garlefen.future.utils.TypeUtils;

import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRunnable implements Runnable
{
	/**
	 * Message codes read by the handler; only MSG_SUCCESS and MSG_FAIL are sent in this class.
	 */
	public static final int MSG_SUCCESS = 1;
	public static final int MSG_FAIL = 0;
	public static final int MSG_UPDATE = 2;
	public static final int MSG_LOGOUT = 3;
	
	static String TAG = HttpPool.TAG;
	
	/**
	 * Holds the request settings and receives the result messages; each makePostRunnable call
	 * replaces it.
	 */
	private HttpHandler mHttpHandler;
	private HttpHandler mLogHandler;
	private Context mContext;
	
	/**
	 * Both handlers start null, so run does nothing until makePostRunnable is called.
	 */
	public HttpRunnable(Context context)
	{
		mContext = context;
		mHttpHandler = null;
		mLogHandler = null;
	}

	/**
	 * Follows data.loginInfo.status. For example, {"data":{"loginInfo":{"status":3,"msg":"m"}}}
	 * returns true and stores "m". optInt gives 0 for a missing status, so a missing field returns
	 * false.
	 */
	static boolean checkLoginExpired(JSONObject jsonRoot) {
		if (jsonRoot == null) {
			return false;
		}

		JSONObject innerObj = jsonRoot.optJSONObject("data");
		if (innerObj == null) {
			return false;
		}

		JSONObject loginInfo = innerObj.optJSONObject("loginInfo");
		if (loginInfo == null) {
			return false;
		}

		if (loginInfo.optInt("status") == 3) {
			sLoginExpiredStr = loginInfo.optString("msg");
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Static and shared by all instances and threads; it keeps the most recent expiry message.
	 */
	static String sLoginExpiredStr = null;
	
    /**
     * These overloads default isRtnStr to false and mediaType to "".
     */
    public void makePostRunnable(String url, ArrayList<NameValuePair> params, HttpCallback handler) {
        makePostRunnable(url, params, handler, false, "");
    }

    public void makePostRunnable(String url, ArrayList<NameValuePair> params, HttpCallback handler, String mediaType) {
        makePostRunnable(url, params, handler, false, mediaType);
    }
    
    public void makePostRunnable(String url, ArrayList<NameValuePair> params, HttpCallback handler, boolean isRtnStr) {
    	makePostRunnable(url, params, handler, isRtnStr, "");
    }
    
    /**
     * Stores every setting on a new HttpHandler; sets the HttpCallback, so run skips typed
     * parsing.
     */
    public void makePostRunnable(String url, ArrayList<NameValuePair> params, HttpCallback handler, boolean isRtnStr, String mediaType) {
		int index = url.indexOf("?");
		mHttpHandler = new HttpHandler("post");
		mHttpHandler.setUrl(url);
		mHttpHandler.setRtnStr(isRtnStr);
		mHttpHandler.setParams(params);
		mHttpHandler.setMediaType(mediaType);
		mHttpHandler.setCallback(handler);
	}

    public void makePostRunnable(String url, ArrayList<NameValuePair> params, RequestCallback callback) {
        makePostRunnable(url, params, callback, false, "");
    }

    public void makePostRunnable(String url, ArrayList<NameValuePair> params, RequestCallback callback, String mediaType) {
        makePostRunnable(url, params, callback, false, mediaType);
    }

    /**
     * Same as the HttpCallback version, except that it stores a RequestCallback, which makes run
     * parse the response into typed data.
     */
    public void makePostRunnable(String url, ArrayList<NameValuePair> params, RequestCallback callback, boolean isRtnStr, String mediaType) {
        int index = url.indexOf("?");
        mHttpHandler = new HttpHandler("post");
        mHttpHandler.setUrl(url);
        mHttpHandler.setRtnStr(isRtnStr);
        mHttpHandler.setParams(params);
        mHttpHandler.setMediaType(mediaType);
        mHttpHandler.setRequestCallback(callback);
    }
    
	@Override
	public void run() {
        if (mHttpHandler != null) {
			runPostRunnable();
		}
        else if (mLogHandler != null) {
		}
	}

	@SuppressWarnings({ "deprecation" })
	private void runPostRunnable() {
		Message message;
		try {

			// Checks the network before any request, so with no connection the caller gets
			// http_error_0 and nothing is sent.
			boolean isNetworkOk = NetworkUtil.isNetworkAvailable(mContext);
			if (!isNetworkOk) {
				message = mHttpHandler.obtainMessage(MSG_FAIL, mContext.getString(R.string.http_error_0));
				mHttpHandler.sendMessage(message);
			} else {

				ResponseData data = new ResponseData();

				JSONObject jobj = null;
				// Null params means the request came from submitGet, so the URL-only call with
				// rtnStr is used; otherwise the params are posted with the media type.
				if (mHttpHandler.getParams() == null) {
					jobj = HttpManager.sendAndWaitResponse(mHttpHandler.getUrl(), mHttpHandler.getRtnStr());
				} else {
					jobj = HttpManager.sendAndWaitResponse(mHttpHandler.getParams(), mHttpHandler.getUrl(), mHttpHandler.getMediaType());
				}
				data.mJSONObject = jobj;

				if (mHttpHandler.getRequestCallback() != null) {
					// The target type comes from the callback's class. If jobj is null, mData
					// stays unset, but MSG_SUCCESS is still sent.
					Type type = getActualTypeArguments(mHttpHandler.getRequestCallback());
					JsonSerializable dataSerializable = new GsonSerializeable(type);
					if (jobj != null) {
						data.mData = dataSerializable.serialize(jobj.toString());
					}
				}

				message = mHttpHandler.obtainMessage(MSG_SUCCESS, data);
				mHttpHandler.sendMessage(message);
			}
		} catch (UnknownHostException e) {
			// Each exception type maps to one error string. SocketTimeout and ConnectTimeout share
			// http_error_2. The general Exception catch must stay last, because Java rejects a
			// subclass catch that follows its superclass.
			message = mHttpHandler.obtainMessage(MSG_FAIL, mContext.getString(R.string.http_error_1));
			mHttpHandler.sendMessage(message);
		} catch (SocketTimeoutException e) {
			message = mHttpHandler.obtainMessage(MSG_FAIL, mContext.getString(R.string.http_error_2));
			mHttpHandler.sendMessage(message);
		} catch (ConnectTimeoutException e) {
			message = mHttpHandler.obtainMessage(MSG_FAIL, mContext.getString(R.string.http_error_2));
			mHttpHandler.sendMessage(message);
		} catch (HttpManager.ServerException e) {
			message = mHttpHandler.obtainMessage(MSG_FAIL, mContext.getString(R.string.http_error_3));
			mHttpHandler.sendMessage(message);
		} catch (SocketException e) {
			message = mHttpHandler.obtainMessage(MSG_FAIL, mContext.getString(R.string.http_error_4));
			mHttpHandler.sendMessage(message);
		} catch (JSONException e) {
			message = mHttpHandler.obtainMessage(MSG_FAIL, mContext.getString(R.string.http_error_5));
			mHttpHandler.sendMessage(message);
		} catch (Exception e) {
			message = mHttpHandler.obtainMessage(MSG_FAIL, mContext.getString(R.string.http_error_6));
			mHttpHandler.sendMessage(message);
		} finally {
			
		}
	}

	/**
	 * Gives {"key":""} under the "request" name.
	 */
	public static ArrayList<NameValuePair> makePostParams(String key) {
		return makePostParams(key, null);
	}

	/**
	 * For example, key "user" with {"id":1} gives one pair, request={"user":{"id":1}}, and a null
	 * objVal gives {"user":""}. If put throws JSONException, an empty list is returned.
	 */
	public static ArrayList<NameValuePair> makePostParams(String key, JSONObject objVal) {
		ArrayList<NameValuePair> pairList = new ArrayList<NameValuePair>();

		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put(key, objVal == null ? "" : objVal);
			pairList.add(new BasicNameValuePair("request", jsonObj.toString()));
		} catch (JSONException e) {
			// pass
		}

		return pairList;
	}

	/**
	 * Merges all entries into one JSON object under a single "request" pair, with null values
	 * stored as "". If any put fails, the pair is never added and the list comes back empty.
	 */
	public static ArrayList<NameValuePair> makePostParams(HashMap<String, JSONObject> params) {
		ArrayList<NameValuePair> pairList = new ArrayList<NameValuePair>();

		JSONObject jsonObj = new JSONObject();
		try {
		Iterator<?> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
				Map.Entry<String, JSONObject> entry = (Map.Entry<String, JSONObject>)iterator.next();
				String keyStr = entry.getKey();
				JSONObject valStr = entry.getValue();

				jsonObj.put(keyStr, valStr == null ? "" : valStr);
		}
			pairList.add(new BasicNameValuePair("request", jsonObj.toString()));
		} catch (JSONException e) {
			// pass
		}

		return pairList;
	}

	/**
	 * Generic arguments are erased at runtime, so the type is worked out from the callback's
	 * concrete class, not from T.
	 */
	public static <T> Type getActualTypeArguments(RequestCallback<T> callback) {
		Class<?> clazz = callback.getClass();
		return TypeUtils.getTypeByClass(clazz);
	}
}
