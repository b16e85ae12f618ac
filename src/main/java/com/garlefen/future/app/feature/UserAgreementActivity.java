/*
 * Shows the user agreement page in a WebView with JavaScript enabled. The back button closes the
 * screen, and links followed from the page keep loading in the same WebView.
 */
package com.garlefen.future.app.feature;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding2.view.RxView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.wbView)
    WebView wbView;

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        wbView.getSettings().setJavaScriptEnabled(true);
        wbView.loadUrl("http://api.example/api.php/user/agreement");
        // Loading the clicked url in this view and returning true keeps navigation inside the
        // activity instead of passing it to another app.
        wbView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void handleUIEvent() {

        // finish is the only action wired on this screen; the right-side header views are bound
        // but not given handlers.
        RxView.clicks(back).subscribe(o -> {

            finish();
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_agreement;
    }
}
