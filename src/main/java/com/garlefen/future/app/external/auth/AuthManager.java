/*
 * Starts the login screen and relays its outcome to one-shot listeners. Callers open AuthActivity,
 * optionally passing from/to extras, or first registering a listener. When login finishes,
 * performLoginSuccessAction or performLoginFailAction calls onSuccess or onCancel on every
 * registered listener and then empties the list. logout clears the cookie and the stored basic
 * profile through the shared UserEntity.
 */
package com.garlefen.future.app.external.auth;

import android.content.Context;
import android.content.Intent;

import com.garlefen.future.app.activity.AuthActivity;
import com.garlefen.future.app.activity.ILoginListener;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.widget.http.CookiesManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthManager {

    public static final int LOGIN_TYPE_PHONE = -1;

    /**
     * Stays null until the first registration. It is a CopyOnWriteArrayList, so a loop over it
     * sees a fixed snapshot even if listeners are added or removed meanwhile.
     */
    private static List<ILoginListener> mLoginListenerList;


    public static void openMainLogin(Context context) {
        Intent intent = new Intent(context, AuthActivity.class);
        context.startActivity(intent);
    }

    public static void openMainLogin(Context context, String from) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void openMainLogin(Context context, String from, String to) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        context.startActivity(intent);
    }
    /**
     * A null listener is skipped, so the call then behaves like the one-argument overload.
     */
    public static void openMainLogin(Context context, ILoginListener listener) {

        if (listener != null) {
            registerLoginListener(listener);
        }

        Intent intent = new Intent(context, AuthActivity.class);
        context.startActivity(intent);
    }

    /**
     * 退出登录
     */
    public static void logout() {
        // Only uid, name, image and mobile are reset here, both in memory and in Preference;
        // identity and signature are left as stored.
        CookiesManager.setCookie("");
        UserEntity.get().uid = null;
        UserEntity.get().name = null;
        UserEntity.get().image = null;
        UserEntity.get().mobile = null;

        Preference.setAuthUserInfoUid(UserEntity.get().uid);
        Preference.setAuthUserInfoNick(UserEntity.get().name);
        Preference.setAuthUserInfoImage(UserEntity.get().image);
        Preference.setAuthUserInfoMobile(UserEntity.get().mobile);
    }

    public static void registerLoginListener(ILoginListener listener) {

        synchronized (AuthManager.class) {
            if (mLoginListenerList == null) {
                mLoginListenerList = new CopyOnWriteArrayList<>();
            }
            mLoginListenerList.add(listener);
        }
    }

    public static void unRegisterLoginListener(ILoginListener listener) {
        if (mLoginListenerList != null && listener != null && mLoginListenerList.contains(listener)) {
            mLoginListenerList.remove(listener);
        }
    }


    /**
     * Each listener fires at most once, because the list is cleared right after the loop; a later
     * login needs a fresh registration.
     */
    private static void notifyLoginListener(boolean isSuccess) {
        synchronized (AuthManager.class) {
            if (mLoginListenerList != null) {
                for (ILoginListener listener : mLoginListenerList) {
                    if (isSuccess) {
                        listener.onSuccess();
                    } else {
                        listener.onCancel();
                    }
                }
                mLoginListenerList.clear();
            }
        }
    }


    /**
     * 登录成功后通知所有登录监听
     */
    public static void performLoginSuccessAction(Context context, int requestCode) {
        // requestCode is not used. A null context drops the notification and leaves the listeners
        // registered.
        if (context == null) {
            return;
        }
        notifyLoginListener(true);
    }

    /**
     * 登录取消后通知所有登录监听
     */
    public static void performLoginFailAction(Context context, int requestCode) {
        if (context == null) {
            return;
        }
        notifyLoginListener(false);
    }

}
