/*
 * Static helpers for assorted device and app tasks. They save a bitmap to external storage and
 * announce it to the media scanner, classify the current connection into numeric codes, and cache
 * a first-run timestamp. They also throttle repeated clicks and read free memory, screen width and
 * file names from URLs. Methods that take a Context mostly return a fallback such as -1, 0, "" or
 * true when it is null, instead of throwing. getFileNameFromUrl and getPicTypeFromUrl return a
 * base name and an extension in the form saveImg2Favorite takes.
 */
package com.garlefen.future.app.context;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.garlefen.future.app.database.DataBaseAdapter;
import com.garlefen.future.utils.NetworkUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class Utils {

	private static final String TAG = "Utils";

	/**
	 * Subtype codes matched in getNetTypeForBd alongside the TelephonyManager constants; each maps
	 * to the same number in the result.
	 */
	private static final int NETWORK_TYPE_EVDO_B = 12;
	private static final int NETWORK_TYPE_EHRPD = 14;
	private static final int NETWORK_TYPE_LTE = 13;
	private static final int NETWORK_TYPE_HSPAP = 15;
	private static final int NET_TYPE_3GWAP = 2;
	private static final int NET_TYPE_3GNET = 3;
	private static final int NET_TYPE_2GWAP = 4;
	private static final int NET_TYPE_2GNET = 5;

	private static String _BASE_FOLDER_SDCARD = "";

	/**
	 * Writes bitmap to a Rebate folder under external storage as fileName.type, replacing any
	 * existing file of that name. It then broadcasts a media-scan intent so gallery apps index the
	 * file. Any exception, including one from a null argument or an unwritable directory, yields
	 * false.
	 */
	@SuppressWarnings("deprecation")
	public static boolean saveImg2Favorite(Context ct, String fileName,
	                                       Bitmap bitmap, String type) {
		boolean result = false;
		try {
			String file = Environment.getExternalStorageDirectory().getPath();
			File destDir = new File(file);
			if (!destDir.exists()) {
				destDir.mkdir();
			}
			fileName = fileName + "." + type;
			String path = Environment.getExternalStorageDirectory().getPath()
					+ File.separator + "Rebate";
			File filePath = new File(path);
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			File destination = new File(path + File.separator + fileName);
			if (destination.exists()) {
				destination.delete();
			}
			BufferedOutputStream out = new BufferedOutputStream(
					new FileOutputStream(destination));

			try {
				// The match is exact and case-sensitive, so any other type, such as "gif" or
				// "PNG", is encoded as JPEG. PNG is lossless, so quality 90 matters only in the
				// JPEG branch.
				if (type.equals("png")) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, out); // 可选择图片类型和质量
				} else {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				}
				out.flush();
			} finally {
				out.close();
			}
			// 通知相册更新
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(destination);
			intent.setData(uri);
			ct.sendBroadcast(intent);
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * 根据网络连接状态获取网络类型
	 * wifi返回0，移动网络按子类型返回1~16，无网络或其他返回-1
	 **/
	public static int getNetTypeForBd(Context ct) {
		int netType;
		if (ct == null) {
			return -1;
		}
		ct = ct.getApplicationContext();
		// NetworkUtil gates first; the active NetworkInfo is then re-checked because it can still
		// be null or unavailable.
		if (NetworkUtil.isNetworkAvailable(ct)) {
			ConnectivityManager manager = (ConnectivityManager) ct
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = manager.getActiveNetworkInfo();
			if (netInfo == null || !netInfo.isAvailable()) {
				return -1;
			}
			int nType = netInfo.getType();
			if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = 0;
			} else if (nType == ConnectivityManager.TYPE_MOBILE) {
				// Subtypes map to 1–16 as listed in the switch; for example, LTE (13) yields 13. A
				// subtype not listed yields -1, the same as having no network.
				switch (netInfo.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
						netType = 16;
						break;
					case TelephonyManager.NETWORK_TYPE_GPRS:
						netType = 1;
						break;
					case TelephonyManager.NETWORK_TYPE_EDGE:
						netType = 2;
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS:
						netType = 3;
						break;
					case TelephonyManager.NETWORK_TYPE_CDMA:
						netType = 4;
						break;

					case TelephonyManager.NETWORK_TYPE_EVDO_0:
						netType = 5;
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						netType = 6;
						break;
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						netType = 7;
						break;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						netType = 8;
						break;
					case TelephonyManager.NETWORK_TYPE_HSUPA:
						netType = 9;
						break;
					case TelephonyManager.NETWORK_TYPE_HSPA:
						netType = 10;
						break;
					case TelephonyManager.NETWORK_TYPE_IDEN:
						netType = 11;
						break;
					case NETWORK_TYPE_EVDO_B:
						netType = 12;
						break;
					case NETWORK_TYPE_LTE:
						netType = 13;
						break;
					case NETWORK_TYPE_EHRPD:
						netType = 14;
						break;
					case NETWORK_TYPE_HSPAP:
						netType = 15;
						break;
					default:
						netType = -1;
						break;
				}
			} else {
				netType = -1;
			}
		} else {
			netType = -1;
		}
		return netType;
	}

	/**
	 * wifi 返回1；
	 * 移动网络按接入点返回：cmnet 31，cmwap 41，uninet 32，uniwap 42，
	 * ctnet 33，ctwap 43，3gnet 21，3gwap 22，无法识别 5；
	 * wifi与移动网络都未连接返回5；出错返回-1
	 */
	public static int getNetworkTypeForBd(Context ct) {
		int netType = -1;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) ct
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return -1;
			}

			NetworkInfo wifiInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// Wi-Fi is tested first, so a device with both Wi-Fi and mobile up reports 1; a
			// connecting state counts as connected.
			if (wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
				//获取WiFi状态
				netType = 1;
			} else {
				NetworkInfo mobileInfo = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobileInfo != null && mobileInfo.isConnectedOrConnecting()) {
					//获取2g/3g状态
					String netMode = mobileInfo.getExtraInfo() == null ? "" : mobileInfo.getExtraInfo().toLowerCase();
					//直接获取mobile，若不能获取cmwap、cmnet，再通过cursor查询获取，这种方式效率比较低
					if (!netMode.contains("wap") && !netMode.contains("net")) {
						final Cursor cur = ct.getContentResolver().query(
								Uri.parse("content://telephony/carriers/preferapn"), null,
								null, null, "name ASC");
						if(cur.getCount()>0){
							cur.moveToFirst();
							netMode = cur.getString(5);
						}
						cur.close();
					}
					// The checks run in this order and the first substring hit wins. For example,
					// a mode of "3gnet" matches none of the carrier names and yields 21, and a
					// mode matching nothing stays 5.
					int mobileType = 5;
					if (netMode.contains("cmnet")) {
						mobileType = 31;
					} else if (netMode.contains("cmwap")) {
						mobileType = 41;
					} else if (netMode.contains("uninet")) {
						mobileType = 32;
					} else if (netMode.contains("uniwap")) {
						mobileType = 42;
					} else if (netMode.contains("ctnet")) {
						mobileType = 33;
					} else if (netMode.contains("ctwap")) {
						mobileType = 43;
					} else if (netMode.contains("3gnet")) {
						mobileType = 21;
					} else if (netMode.contains("3gwap")) {
						mobileType = 22;
					}
					netType = mobileType;
				} else {
					netType = 5;
				}
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}

		return netType;
	}

	/**
	 * 本地保存首次安装时间
	 */
	private static final String KEY_LC_FIRSTUPDATE_TIME = "lc_firstupdate_time";
	private static String _installTime = "";

	/**
	 * After the first successful lookup, the value is cached in the static _installTime, so later
	 * calls skip the database and ignore ct. On the first call with no stored value, the current
	 * time is saved under KEY_LC_FIRSTUPDATE_TIME, so the first run's time persists. A null ct
	 * with an empty cache returns "" and caches nothing.
	 */
	public static String getInstallTime(Context ct) {
		if (TextUtils.isEmpty(_installTime)) {
			if (ct == null) {
				return "";
			}
			_installTime = DataBaseAdapter.get().getTableValue(ct, KEY_LC_FIRSTUPDATE_TIME);
			if (TextUtils.isEmpty(_installTime)) {
				_installTime = getCurrectTime("yyyy-MM-dd HH:mm:ss");
				DataBaseAdapter.get().addTableValue(ct, KEY_LC_FIRSTUPDATE_TIME, _installTime);
			}
		}
		return _installTime;
	}

	/**
	 * 获取当前时间
	 *
	 * @param format 时间格式，如：yyyy-MM-dd HH:mm:ss
	 * @return 格式化后的当前时间
	 */
	public static String getCurrectTime(String format) {
		// A fresh formatter is created per call because SimpleDateFormat is not thread-safe; an
		// invalid pattern throws IllegalArgumentException.
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	//上次点击时间
	private static long lastClickTime;

	/**
	 * 防止快速点击的方法，间隔1200ms
	 *
	 * @return 是否为快速重复点击
	 */
	public static boolean isFastDoubleClick() {
		// lastClickTime moves only on accepted clicks, so the window counts from the last accepted
		// one: clicks at t, t+1000 and t+1300 return false, true, false. A zero or negative gap,
		// such as after the clock is set back, counts as not fast. The state is shared by all
		// callers.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (timeD > 0 && timeD < 1200L) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 内存空间占用情况
	 *
	 * @param context 需要传递一个应用全局的上下文
	 *                context = context.getApplicationContext()
	 * @return 空闲内存长度
	 */
	public static long getAvailMemory(Context context) {

		if (context == null)
			return 0;

		ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return 0;
		}
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);

		// Converts bytes to whole megabytes, truncating: 1,572,864,000 bytes gives 1,536,000 and
		// then 1500.
		return mi.availMem / 1024 / 1024;
	}

	/**
	 * Description: 判断是否是手机
	 */
	public static Boolean isMobile(Context context) {
		return false;
	}

	public static String getExternalSDCard(Context context) {
		return "";
	}

	/**
	 * 判断设备宽高是否低于某个标准
	 */
	public static boolean isSmallPhone(Context context) {
		// A null context or null metrics is treated as a small screen.
		if (context == null) {
			return true;
		}
		final DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		if (displayMetrics == null)
			return true;
		int minWidth = 720;
		// widthPixels is the width in pixels for the current orientation; for example, 480 gives
		// true and 720 gives false.
		return displayMetrics.widthPixels < minWidth ? true : false;
	}

	/**
	 * Returns the text between the last "/" and the last "."; for example, "img/photo.jpg" gives
	 * "photo". When no dot follows the last slash, or the name is empty as in "img/.jpg", a random
	 * UUID string is used, so the result is never empty. A null url throws.
	 */
	public static String getFileNameFromUrl(String url) {

		int i = url.lastIndexOf(".");
		int j = url.lastIndexOf("/");

		String fileName = "";

		if (i > j) {
			try {
				fileName = url.substring(j + 1, i);
			} catch (Exception e) {
			}
		}

		if (TextUtils.isEmpty(fileName)) {
			fileName = UUID.randomUUID().toString();

		}

		return fileName;
	}

	/**
	 * Normalises the text after the last "." to "png" or "gif", ignoring case, and to "jpg"
	 * otherwise. For example, "a/b.PNG" gives "png", while "b.png?x=1" gives "jpg" because the
	 * whole suffix must match.
	 */
	public static String getPicTypeFromUrl(String url) {
		String type = "jpg";

		// With no dot, typeIndex is -1 and the substring below is the whole url, which then falls
		// through to "jpg" unless the url itself equals png or gif.
		int typeIndex = url.lastIndexOf(".");

		if (typeIndex < url.length()) {
			try {
				type = url.substring(typeIndex + 1, url.length());
				if (type.toLowerCase().equals("png")) {
					type = "png";
				} else if (type.toLowerCase().equals("gif")) {
					type = "gif";
				} else {
					type = "jpg";
				}
			} catch (Exception e) {
			}

		}
		return type;
	}
}
