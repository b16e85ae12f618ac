/*
 * Keeps the signed-in user's profile in one lazily created shared instance whose fields are copied
 * from Preference. isLogin looks only at uid, logout wipes the stored profile and related
 * selections, and the session cookie is read and written through Preference.
 */
package com.garlefen.future.app.entity;

import android.text.TextUtils;

import com.garlefen.future.app.base.preference.Preference;

import java.io.Serializable;

public class UserEntity implements Serializable {

    private static final long serialVersionUID = -7255486381224629144L;

    public String uid;

    public String name;
    public String icon;
    public String image;
    public String mobile;
    public String identity;  //身份
    public String signature;

    private static final byte[] mLock = new byte[0];
    /**
     * Created on the first get() call while holding mLock, so concurrent first calls share one
     * instance.
     */
    private static UserEntity mInstance = null;

    public static final UserEntity get() {

        synchronized (mLock) {

            if (mInstance == null) {
                mInstance = new UserEntity();
            }

            return mInstance;
        }
    }


    private UserEntity() {
        refreshInfo();
    }

    /**
     * Overwrites every field except icon with the value currently stored in Preference.
     */
    public void refreshInfo() {
        uid = Preference.getAuthUserInfoUid();
        name = Preference.getAuthUserInfoNick();
        mobile = Preference.getAuthUserInfoMobile();
        identity = Preference.getAuthUserInfoIdentity();
        image = Preference.getAuthUserInfoImage();
        signature = Preference.getAuthUserInfoSignature();
    }


    public boolean isLogin() {
        return !TextUtils.isEmpty(uid);
    }


    public void login() {
        refreshInfo();
    }


    /**
     * Only uid is reset in memory, which is enough for isLogin to return false; the other fields
     * keep their values until refreshInfo runs again.
     */
    public void logout() {
        uid = null;
        Preference.setAuthUserInfoUid(null);
        Preference.setAuthUserInfoNick(null);
        Preference.setAuthUserInfoMobile(null);
        Preference.setAuthUserInfoIdentity(null);
        Preference.setAuthUserInfoImage(null);
        Preference.setAuthUserInfoSignature(null);
        Preference.setContent1(0);
        Preference.setContent2(0);
        Preference.setCludId(null);
        Preference.setSelectUid(null);
    }


    public void setCookie(String cookie) {
        Preference.setAppCookie(cookie);
    }

    /**
     * A null stored cookie and an empty one both come back as an empty string.
     */
    public String getCookieIfExist() {
        String cookie = Preference.getAppCookie();
        if (!TextUtils.isEmpty(cookie)) {
            return cookie;
        }
        return "";
    }
}
