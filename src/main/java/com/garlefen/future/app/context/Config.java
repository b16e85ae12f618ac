/*
 * Collects shared constants such as intent extra keys, request and permission codes, network type
 * codes, page and channel names and log keys, and resolves where files are stored. baseFolderFiles
 * and baseFolderSdcard compute their folder once and keep it in a private static field, so the
 * Context passed on later calls is not read and a storage change after the first call goes
 * unnoticed. getDownCachePath builds on these two to pick and create the download directory.
 */
package com.garlefen.future.app.context;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.garlefen.future.utils.FileUtils;

import java.io.File;

public class Config {
	private static String _BASE_FOLDER_FILES = "";
	private static String _BASE_FOLDER_SDCARD = "";
	public static boolean SHOW_SEARCH_HEADER = false;
	public static final String APPNAME_EN = "future";
	public static final String TAG = "tag";

	/**
	 * Each network type code is distinct, so branching on them has no overlap.
	 */
	public static final int NET_TYPE_NONE = -1;
	public static final int NET_TYPE_WIFI = 1;
	public static final int NET_TYPE_3G = 3;
	public static final int NET_TYPE_4G = 4;
	public static final int NET_TYPE_2G = 2;
	/**
	 * The photo, permission, camera, club and QR request codes in this class are all distinct from
	 * one another, so results keyed on them cannot be confused.
	 */
	public static final int TAKE_PHOTO_SUCCESS = 1003;
	public static final int TAKE_PHOTO_FAIL = 1004;

	public static final int REQ_PERM_CAMERA = 1006;

	public static final int REQ_CLUB = 1007;

	public static final int MY_PERMISSIONS_REQUEST_WRITE = 1001;
	public static final int MY_PERMISSIONS_REQUEST_CALL_PHOTO = 1002;
	public static final String PRODUCT_ID = "productId";
	public static final String PRODUCT_PIC = "productPic";
	public static final String IMG_ADD = "IMG_ADD";

	public static final String UID = "uid";
	public static final String TITLE = "title";
	public static final String TYPE = "type";
	public static final String XID = "xid";
	public static final String TECHID = "techid";
	public static final String INTENT_URL = "url";
	/**
	 * Same key string as TITLE, so both refer to one extra.
	 */
	public static final String INTENT_TITLE = "title";
	public static final String INTENT_FROM = "from";
	public static final String INTENT_ENTRY = "entry";
	public static final String INTENT_EXTRA_KEY_QR_SCAN = "INTENT_EXTRA_KEY_QR_SCAN";
	public static final String INTENT_REFRESH_CALLBACK = "refresh_callback";

	public static final String PID = "pid";//分享区id

	/** 用于分享的内容 */
	public static final String INTENT_SHARE_CONTENT = "share_content";
	/** 用于网页直接分享的内容 */
	public static final String INTENT_SHOW_SHARE = "show_share";

	public static final int REQ_QR_CODE = 1005;

	/**
	 * 返回apk更新的缓存保存的根目录
	 */
	public static String getDownCachePath(Context ct) {
		String dir = null;
		// When FileUtils.checkSDCard reports external storage, the cache sits under down/apk/ of
		// that base; otherwise it is the internal files folder itself.
		if (FileUtils.checkSDCard()) {
			dir = Config.baseFolderSdcard(ct) + "down/apk/";
		} else {
			dir = Config.baseFolderFiles(ct);
		}
		// A SecurityException while checking or creating the folder makes the method return null,
		// so callers must handle a null path.
		try {
			File fileTemp = new File(dir);

			if (!fileTemp.exists()) {
				fileTemp.mkdirs();
			}
		} catch (SecurityException e) {
			Log.i("", "" + e.toString());
			dir = null;
		}
		return dir;
	}

	public static String baseFolderFiles(Context ct) {
		// Resolved from the given Context on the first call, with a trailing separator.
		if (TextUtils.isEmpty(_BASE_FOLDER_FILES)) {
            _BASE_FOLDER_FILES = ct.getFilesDir().getAbsolutePath() + File.separator;
		}
		return _BASE_FOLDER_FILES;
	}

	public static String baseFolderSdcard(Context ct) {
		if (TextUtils.isEmpty(_BASE_FOLDER_SDCARD)) {
			// With external storage mounted, the base is an APPNAME_EN folder at the storage root;
			// otherwise it falls back to the internal files dir.
			if (Environment.MEDIA_MOUNTED
					.equals(Environment.getExternalStorageState())) {
				_BASE_FOLDER_SDCARD = Environment
						.getExternalStorageDirectory().toString()
						+ File.separator + APPNAME_EN + File.separator;
			} else {
				_BASE_FOLDER_SDCARD = ct.getFilesDir().toString();
			}
		}
		return _BASE_FOLDER_SDCARD;
	}

	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	public static final String CHANNEL_FOOD = "food";
	public static final String CHANNEL_WASH = "wash";
	public static final String CHANNEL_UNDERCLOTHES = "underclothes";
	public static final String PAGE_CATEGORY = "page_category";
	public static final String PAGE_INDEX = "page_index";
	public static final String PAGE_MY = "page_my";
	public static final String PAGE_TAOBAO = "page_taobao";
	public static final String LOG_TAG = "tag";
	public static final String LOG_TAB = "tab";
	// 内容来源
	public static final String LOG_SOURCE = "source";
}
