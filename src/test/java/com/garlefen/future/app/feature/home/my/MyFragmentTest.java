/*
 * Drives the fourth tab of the main screen for a logged-in user whose backend "identity" field is
 * set on each call, then checks which profile rows are shown and where taps lead. openMyTab is the
 * shared setup for both tests: it makes sure the test user exists, rewrites its identity, logs in,
 * builds MainActivity and selects the tab. The first test calls it twice to compare the rows shown
 * for identity "2" and identity "1".
 */
package com.garlefen.future.app.feature.home.my;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.activity.AuthActivity;
import com.garlefen.future.app.activity.MainActivity;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Safe to call more than once in a test. Registration happens only when the mobile is unknown,
     * but the identity is overwritten every time, so a second call switches the same user to
     * another role.
     */
    private MainActivity openMyTab(String identity) {
        Backend b = AppTestSupport.backend();
        if (b.userByMobile("13900000181") == null) b.registerUser("13900000181", "secret", "小郑");
        b.userByMobile("13900000181").put("identity", identity);
        AppTestSupport.login("13900000181", "secret");
        // After MainActivity is built, the next line selects getTabAt(3), the fourth tab since
        // indexes start at zero.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        AppTestSupport.idle();
        // Drains the start that building the activity and switching tabs may have queued. Each
        // later getNextStartedActivity then sees only the intent produced by the test's own click.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    @Test
    public void rowsFollowTheUsersRoleAndOpenTheirScreens() {
        MainActivity main = openMyTab("2");
        // The nick field shows the name given when the user was registered.
        assertEquals("小郑", ((TextView) main.findViewById(R.id.nick)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.storeManager).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.shebei).getVisibility());
        // With identity "2", the storeManager and shebei rows show and the earnings row stays
        // hidden. Identity "1", checked below, hides the first two.
        assertEquals(View.GONE, main.findViewById(R.id.llEarnings).getVisibility());
        main.findViewById(R.id.chat).performClick();
        assertEquals(ChatListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main = openMyTab("1");
        assertEquals(View.GONE, main.findViewById(R.id.storeManager).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.shebei).getVisibility());
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() {
        MainActivity main = openMyTab("1");
        main.findViewById(R.id.logout).performClick();
        assertFalse(UserEntity.get().isLogin());
        assertEquals(AuthActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logout must clear the stored login, open AuthActivity and also finish the main screen.
        assertTrue(main.isFinishing());
    }
}
