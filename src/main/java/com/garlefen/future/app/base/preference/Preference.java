/*
 * Stores the logged-in user's profile, a few app flags and numeric counters in one private
 * SharedPreferences file named by NAME. Every accessor fetches that file from the application on
 * each call. String reads default to an empty string and integer reads to 0, and every write goes
 * through apply. The login and profile screens write the profile fields here, and later reads
 * anywhere see them.
 */
package com.garlefen.future.app.base.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garlefen.future.BaseApplication;

/**
 * 本地保存的用户信息和设置
 */
public class Preference {

    private static final String NAME = "future_preference";

    private static final String KEY_FIRST_SHOW_HOME = "is_first_show_home";
    private static final String KEY_UID = "auth_user_info_uid";
    private static final String KEY_NICK = "auth_user_info_nick";
    private static final String KEY_MOBILE = "auth_user_info_mobile";
    private static final String KEY_IDENTITY = "auth_user_info_identity";
    private static final String KEY_IMAGE = "auth_user_info_email";
    private static final String KEY_SIGNATURE = "auth_user_info_signature";
    private static final String KEY_CONTENT1 = "content1";
    private static final String KEY_CONTENT2 = "content2";
    private static final String KEY_CLUB_ID = "club_id";
    private static final String KEY_SELECT_UID = "select_uid";
    private static final String KEY_APP_COOKIE = "app_cookie";
    private static final String KEY_RESUME_CONTENT = "resume_content";
    private static final String KEY_YEARS = "years";
    private static final String KEY_POSITION = "position";
    private static final String KEY_WECHAT = "wechat";
    private static final String KEY_PERSON_PRICES = "person_prices";

    /**
     * Looked up on every call instead of cached. The framework returns the same instance for the
     * same name, so all accessors share one store.
     */
    private static SharedPreferences sp() {
        return BaseApplication.get().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * An unset key returns "" rather than null, so callers can test it with TextUtils.isEmpty.
     */
    private static String getString(String key) {
        return sp().getString(key, "");
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a get
     * right after a set already sees the new value.
     */
    private static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Defaults to true until setIsFirstShowHome stores false. No method here writes true back, so
     * the flag flips only once until the app data is cleared.
     */
    public static boolean getIsFirstShowHome() {
        return sp().getBoolean(KEY_FIRST_SHOW_HOME, true);
    }

    public static void setIsFirstShowHome() {
        sp().edit().putBoolean(KEY_FIRST_SHOW_HOME, false).apply();
    }

    public static String getAuthUserInfoUid() {
        return getString(KEY_UID);
    }

    public static void setAuthUserInfoUid(String uid) {
        putString(KEY_UID, uid);
    }

    public static String getAuthUserInfoNick() {
        return getString(KEY_NICK);
    }

    public static void setAuthUserInfoNick(String nick) {
        putString(KEY_NICK, nick);
    }

    public static String getAuthUserInfoMobile() {
        return getString(KEY_MOBILE);
    }

    public static void setAuthUserInfoMobile(String mobile) {
        putString(KEY_MOBILE, mobile);
    }

    public static String getAuthUserInfoIdentity() {
        return getString(KEY_IDENTITY);
    }

    public static void setAuthUserInfoIdentity(String identity) {
        putString(KEY_IDENTITY, identity);
    }

    /** 头像地址 */
    public static String getAuthUserInfoImage() {
        return getString(KEY_IMAGE);
    }

    public static void setAuthUserInfoImage(String image) {
        putString(KEY_IMAGE, image);
    }

    public static String getAuthUserInfoSignature() {
        return getString(KEY_SIGNATURE);
    }

    public static void setAuthUserInfoSignature(String signature) {
        putString(KEY_SIGNATURE, signature);
    }

    /**
     * Returns 0 when nothing has been stored, which cannot be told apart from a stored 0.
     */
    public static int getContent1() {
        return sp().getInt(KEY_CONTENT1, 0);
    }

    public static void setContent1(int content1) {
        sp().edit().putInt(KEY_CONTENT1, content1).apply();
    }

    /**
     * String form for values arriving as text; unparsable text is saved as 0, not rejected.
     */
    public static void setContent1(String content1) {
        setContent1(toInt(content1));
    }

    public static int getContent2() {
        return sp().getInt(KEY_CONTENT2, 0);
    }

    public static void setContent2(int content2) {
        sp().edit().putInt(KEY_CONTENT2, content2).apply();
    }

    public static void setContent2(String content2) {
        setContent2(toInt(content2));
    }

    /**
     * Null or empty gives 0, and the text is trimmed before parsing; any NumberFormatException
     * also gives 0. For example, " 12 " gives 12, "1.5" gives 0, and "9999999999" overflows int
     * and gives 0.
     */
    private static int toInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getClubId() {
        return getString(KEY_CLUB_ID);
    }

    /**
     * Writes the value that getClubId reads back.
     */
    public static void setCludId(String clubId) {
        putString(KEY_CLUB_ID, clubId);
    }

    /** 选中的俱乐部成员（ClubMembersModel.InfoBean 的 json） */
    public static String getSelectUid() {
        return getString(KEY_SELECT_UID);
    }

    public static void setSelectUid(String selectUid) {
        putString(KEY_SELECT_UID, selectUid);
    }

    public static String getAppCookie() {
        return getString(KEY_APP_COOKIE);
    }

    public static void setAppCookie(String cookie) {
        putString(KEY_APP_COOKIE, cookie);
    }

    public static void setResumeContent(String content) {
        putString(KEY_RESUME_CONTENT, content);
    }

    public static void setYears(String years) {
        putString(KEY_YEARS, years);
    }

    public static void setPosition(String position) {
        putString(KEY_POSITION, position);
    }

    public static void setWeChat(String weChat) {
        putString(KEY_WECHAT, weChat);
    }

    public static void setPersonPrices(String prices) {
        putString(KEY_PERSON_PRICES, prices);
    }
}
