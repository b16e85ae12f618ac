/*
 * Exercises SchemeActivity's routing of deep links under Robolectric. Each test either opens the
 * activity with a VIEW intent or seeds the clipboard and opens it with an empty intent. It then
 * drains queued work and checks what the activity left behind: the clipboard text, the latest
 * toast, or the next started activity. The getAppInstall case takes a different route: it goes
 * through WebViewActivity's WebViewClient and reads back the javascript: URL the page would
 * receive.
 */
package com.garlefen.future.app.feature.base.scheme;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.garlefen.future.AppTestSupport;
import com.garlefen.future.R;
import com.garlefen.future.app.activity.WebViewActivity;
import com.garlefen.future.app.feature.base.scheme.utils.SchemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchemeActivityTest {

    /**
     * Builds and sets up SchemeActivity, drains pending work, and requires the activity to have
     * finished itself, so every caller gets back a finishing activity and only inspects side
     * effects. A null link gives an intent with no action or data, which is the case where the
     * activity must fall back to the clipboard.
     */
    private SchemeActivity open(String link) {
        Intent intent = link == null ? new Intent() : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        SchemeActivity activity = Robolectric.buildActivity(SchemeActivity.class, intent).setup().get();
        AppTestSupport.idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    /**
     * Shared by the tests that seed or read the primary clip; it uses the Robolectric
     * application's clipboard service.
     */
    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void copyLinkCopiesTextAndShowsMessage() {
        // The content and message values are percent-encoded, and the assertions below expect the
        // decoded text, so the query values must be decoded before copying and toasting.
        SchemeActivity activity = open("wutuerebate://action/copy?content=%E5%8F%91%E5%9E%8B123&message=%E5%B7%B2%E5%A4%8D%E5%88%B6");
        assertEquals("发型123", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // A copy command is handled in place, so no screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clipboardCommandIsDispatched() {
        // The command sits between two '#' marks inside surrounding text; only the part between
        // the marks may be treated as a link.
        clipboard().setPrimaryClip(ClipData.newPlainText("", "打开 #wutuerebate://action/copy?content=abc&message=ok# 看看"));
        SchemeActivity activity = open(null);
        // The clip now holds "abc" instead of the seeded sentence, which shows that the extracted
        // copy command overwrote it.
        assertEquals("abc", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clipboardCommandIsDetected() {
        // This form has no "://" path, only a query after the scheme name. detect() must still
        // accept it and expose tab, tag and source through the getters.
        clipboard().setPrimaryClip(ClipData.newPlainText("", "#wutuerebate?tab=2&tag=hot&source=3#"));
        SchemeClipboard clip = SchemeClipboard.getInstance();
        assertTrue(clip.detect());
        assertEquals("2", clip.getTab());
        assertEquals("hot", clip.getTag());
        assertEquals("3", clip.getSource());
    }

    @Test
    public void clipboardCommandOpensItsScreen() {
        clipboard().setPrimaryClip(ClipData.newPlainText("", "#wutuerebate://home/index#"));
        assertEquals("com.garlefen.future.app.activity.MainActivity",
                shadowOf(open(null)).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launch3rdAppOpensTheInstalledApp() {
        // Registering a resolve entry for this exact VIEW intent makes the shadow package manager
        // report an app that can handle it. Without it, launch3rdApp would find no handler to
        // start.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/scan"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mm";
        info.activityInfo.name = "com.tencent.mm.Scan";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, info);

        // The scheme parameter is percent-encoded, and the started intent's data must equal its
        // decoded form.
        SchemeActivity activity = open("wutuerebate://growth/launch3rdApp?scheme=weixin%3A%2F%2Fdl%2Fscan&appId=wx1&from=h5");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("weixin://dl/scan", started.getDataString());
    }

    @Test
    public void getAppInstallAnswersThePage() {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.tencent.mm";
        // Installing a package under this name is what lets getAppInstall answer with code 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://portal.example/h5")).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wbView);

        // Calls the page's WebViewClient directly, as if the page had navigated to the link. The
        // answer comes back as a javascript: URL that calls the function named by installCallback
        // with a JSON string.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "wutuerebate://growth/getAppInstall?pkgName=com.tencent.mm&installCallback=onInstall");
        assertEquals("javascript:onInstall('{\"code\":1,\"msg\":\"已经安装\",\"data\":{}}');",
                shadowOf(web).getLastLoadedUrl());
        // a message with a quote stays inside the string that the page's function gets
        assertEquals("javascript:f('{\"msg\":\"it\\'s\"}');",
                SchemeUtils.format2Js("f", "{\"msg\":\"it's\"}"));
    }

    @Test
    public void httpLinkOpensWebView() {
        // The BROWSABLE category matches what a browser sends; the check confirms that the
        // manifest routes this https host to SchemeActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/news/7"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(SchemeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        SchemeActivity activity = open("https://portal.example/news/7");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://portal.example/news/7", started.getStringExtra("url"));
        // The default here is true, so the check passes only if force_hide_title was put as false
        // explicitly.
        assertFalse(started.getBooleanExtra("force_hide_title", true));
    }

    @Test
    public void homeAndUnknownLinksOpenMain() {
        String main = "com.garlefen.future.app.activity.MainActivity";
        // Both a known home link and an unknown shop path end in MainActivity, so an unmatched
        // route falls back to the home screen.
        assertEquals(main, shadowOf(open("wutuerebate://home/index")).getNextStartedActivity().getComponent().getClassName());
        assertEquals(main, shadowOf(open("wutuerebate://shop/unknown?id=1")).getNextStartedActivity().getComponent().getClassName());
    }
}
