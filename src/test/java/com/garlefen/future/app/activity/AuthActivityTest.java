/*
 * Drives AuthActivity's login form against the shared test backend and checks three outcomes. An
 * empty password is refused on the device. A wrong password shows the backend's answer. The right
 * one stores the user, notifies login listeners and opens MainActivity. setUp makes sure the
 * account exists and logs out, so every test starts with nobody signed in. The login helper fills
 * both fields, taps the login button and waits with AppTestSupport.idle until the request and its
 * callbacks have run.
 */
package com.garlefen.future.app.activity;

import android.content.Intent;
import android.widget.EditText;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.base.preference.Preference;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.external.auth.AuthManager;
import com.garlefen.future.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    private static final String MOBILE = "13900000041";
    private Backend b;

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
        // The backend lives for the whole JVM, so the account is only created the first time; its
        // password is "secret" and its nick "小林".
        if (b.userByMobile(MOBILE) == null) b.registerUser(MOBILE, "secret", "小林");
        AuthManager.logout();
    }

    private AuthActivity login(String mobile, String password) {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class,
                new Intent().putExtra("from", "page_index")).setup().get();
        ((EditText) activity.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.tvLogin).performClick();
        AppTestSupport.idle();
        return activity;
    }

    @Test
    public void emptyPasswordIsRefused() {
        int before = b.requests().size();
        AuthActivity activity = login(MOBILE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // An unchanged request count shows the empty password was caught before any call reached
        // the backend.
        assertEquals(before, b.requests().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheAnswer() {
        AuthActivity activity = login(MOBILE, "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(UserEntity.get().isLogin());
    }

    @Test
    public void loginStoresTheUserAndOpensMain() {
        Map<String, Object> user = b.userByMobile(MOBILE);
        // The map is the backend's own row, so setting identity here changes what the login answer
        // carries, which the identity assertion below reads back.
        user.put("identity", "2");
        boolean[] notified = {false};
        AuthManager.registerLoginListener(new ILoginListener() {
            @Override
            public void onSuccess() {
                notified[0] = true;
            }

            @Override
            public void onCancel() {
            }
        });

        AuthActivity activity = login(MOBILE, "secret");
        assertEquals(String.valueOf(user.get("uid")), Preference.getAuthUserInfoUid());
        assertEquals("小林", Preference.getAuthUserInfoNick());
        assertEquals("2", Preference.getAuthUserInfoIdentity());
        assertEquals(MOBILE, UserEntity.get().mobile);
        assertTrue(notified[0]);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
