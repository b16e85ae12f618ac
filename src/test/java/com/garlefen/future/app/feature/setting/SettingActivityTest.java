/*
 * Checks that the settings screen opens the user agreement page and that the page's web view loads
 * the agreement URL from the api host. Each screen is built from the intent the previous one
 * started.
 */
package com.garlefen.future.app.feature.setting;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.feature.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void userAgreementOpensFromSettings() {
        // Called only to set up the fake backend; its return value is not used.
        AppTestSupport.backend();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Taking the intent from SettingActivity.start means the test uses the same extras the app
        // uses.
        SettingActivity.start(caller);
        Intent open = shadowOf(caller).getNextStartedActivity();
        Activity setting = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        setting.findViewById(R.id.userAgreement).performClick();
        AppTestSupport.idle();

        Intent agreement = shadowOf(setting).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        WebView web = page.findViewById(R.id.wbView);
        assertEquals("http://api.example/api.php/user/agreement", shadowOf(web).getLastLoadedUrl());
    }
}
