/*
 * Shows the page from the "url" extra in a JavaScript-enabled WebView, copies each page title into
 * the header, and hides the title bar when "force_hide_title" is true. Links using the app's
 * scheme are handed to SchemeBuilder with this WebView attached. Other links load in place. Back
 * first steps through the WebView history, then closes the screen.
 */
package com.garlefen.future.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlefen.future.R;
import com.garlefen.future.app.feature.base.scheme.SchemeConstant;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;

/**
 * 网页：extra "url" 的地址，"force_hide_title" 隐藏标题栏
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView wbView;
    private TextView headerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ImageView back = (ImageView) findViewById(R.id.back);
        headerTitle = (TextView) findViewById(R.id.header_title);
        RelativeLayout rlTitleBar = (RelativeLayout) findViewById(R.id.rlTitleBar);
        wbView = (WebView) findViewById(R.id.wbView);

        if (getIntent().getBooleanExtra("force_hide_title", false)) {
            rlTitleBar.setVisibility(View.GONE);
        }
        // Routes the header arrow through onBackPressed, so it also steps back through web history
        // before leaving.
        back.setOnClickListener(v -> onBackPressed());

        wbView.getSettings().setJavaScriptEnabled(true);
        wbView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                headerTitle.setText(title);
            }
        });
        wbView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Scheme links are handled in the app instead of being loaded; returning true
                // stops the WebView's own navigation.
                if (url.startsWith(SchemeConstant.TAG_SCHEME_WUTUEREBATE + "://")) {
                    new SchemeBuilder(url).setWebView(view).go(WebViewActivity.this);
                    return true;
                }
                // Every other URL loads in this same WebView rather than leaving the screen.
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without the extra the WebView stays blank but the screen still opens.
        if (url != null) {
            wbView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (wbView.canGoBack()) {
            wbView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
