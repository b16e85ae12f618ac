/*
 * Checks MainActivity against the shared test backend. With nobody logged in, it sends the user to
 * AuthActivity and back. Once logged in, it shows four tabs, a share card filled from the
 * app_share table, and a member notice driven by the user's vip flag. The helpers open the screen
 * and wait for its requests, find the next screen it started by class, and pick the fragment now
 * visible. Tests log in with AppTestSupport.login, which registers the account when it is missing,
 * so no test depends on another having run first.
 */
package com.garlefen.future.app.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.home.hair.MyHairSetFragment;
import com.garlefen.future.app.feature.home.hairDoc.ArchivesListFragment;
import com.garlefen.future.app.feature.home.index.IndexFragment;
import com.garlefen.future.app.feature.home.my.MyFragment;
import com.garlefen.future.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String MOBILE = "13900000161";
    private Backend b;

    @Before
    public void setUp() {
        b = AppTestSupport.backend();
    }

    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        return main;
    }

    private static Intent nextScreen(MainActivity main) {
        // Started intents without a component are skipped, so this returns the first screen
        // addressed by class, or null once the queue is empty.
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first visible fragment counts as the current page; null when none is visible.
            if (f.isVisible()) return f;
        }
        return null;
    }

    @Test
    public void nobodyLoggedInLogsInThroughTheLoginScreen() {
        if (b.userByMobile(MOBILE) == null) b.registerUser(MOBILE, "secret", "小陈");
        // Logging out makes MainActivity open the login screen, and that very intent is then used
        // to build AuthActivity.
        UserEntity.get().logout();
        Intent login = nextScreen(open());
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, login).setup().get();
        ((EditText) auth.findViewById(R.id.etMobile)).setText(MOBILE);
        ((EditText) auth.findViewById(R.id.etPassword)).setText("secret");
        auth.findViewById(R.id.tvLogin).performClick();
        AppTestSupport.idle();
        assertTrue(UserEntity.get().isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchBetweenTheFourPages() {
        AppTestSupport.login(MOBILE, "secret");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.idle();
        MainActivity main = screen.get();
        assertTrue(shown(main) instanceof IndexFragment);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Class<?>[] pages = {IndexFragment.class, ArchivesListFragment.class, MyHairSetFragment.class, MyFragment.class};
        String[] labels = {"首页", "档案", "发型集", "我的"};
        // Walking from the last tab down to the first makes every select a real change, since the
        // first tab is already selected on start: tab 3 (我的), then 2 and 1, and finally back to 0.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            AppTestSupport.idle();
            assertTrue(pages[i].isInstance(shown(main)));
            assertEquals(labels[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text)).getText());
            assertEquals(i == 0, main.isInIndexTab());
            // Each tab's tag is the tag its fragment was added under, so the lookup must find the
            // same page class.
            assertTrue(pages[i].isInstance(main.getSupportFragmentManager().findFragmentByTag((String) tabs.getTabAt(i).getTag())));
            // Pausing and resuming after each switch runs the lifecycle callbacks with that page
            // on screen.
            screen.pause().resume();
        }
        // leaving the screen tells the current page, when it is a FragmentState
        screen.pause().resume();
    }

    @Test
    public void shareCardShowsTheServersTextAndNeedsWeChat() {
        // Only title and content are asserted; the other columns just fill out the row.
        b.table("app_share").add(Backend.row("username", "gh_salon", "share_image", "http://images.example/s.png",
                "share_title", "未来发艺", "share_url", "pages/index/index", "image", "", "title", "邀请好友",
                "content", "分享小程序给好友"));
        AppTestSupport.login(MOBILE, "secret");
        MainActivity main = open();
        assertEquals("邀请好友", ((TextView) main.findViewById(R.id.tvShareTitle)).getText().toString());
        assertEquals("分享小程序给好友", ((TextView) main.findViewById(R.id.tvShareContent)).getText().toString());

        main.findViewById(R.id.ivShare).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlShare).getVisibility());
        main.findViewById(R.id.tvShare).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rlShare).getVisibility());
        // With no WeChat app in the test environment, the share tap closes the card and ends in
        // this toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberNoticeShowsOnlyForNonMembers() {
        AppTestSupport.login(MOBILE, "secret");
        String uid = UserEntity.get().uid;
        // The vip flag is set on the backend before the screen opens, because the notice is read
        // at start-up.
        b.setVip(uid, "0");
        MainActivity main = open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlDialog).getVisibility());
        assertEquals("您还不是会员，开通会员可查看全部数据", ((TextView) main.findViewById(R.id.txt_msg)).getText().toString());

        b.setVip(uid, "1");
        // A fresh MainActivity is opened so its start-up load sees the flag now set to "1".
        assertEquals(View.GONE, open().findViewById(R.id.rlDialog).getVisibility());
    }
}
