/*
 * Entry screen for links from outside the app. Creation, a new intent and setting a layout all
 * pass the intent to onQueryArguments, which tries to dispatch it and then closes the screen.
 * Dispatch tries clipboard handling first. Custom-scheme links then go straight to SchemeBuilder,
 * while http and https links are first converted by AppLinksManager. When nothing handled the
 * intent and it was not flagged as coming from home, the main screen opens instead.
 */
package com.garlefen.future.app.feature.base.scheme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

import com.garlefen.future.Application;
import com.garlefen.future.app.activity.MainActivity;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;

/**
 * 外部通过 scheme 调用该方法，进行页面的引导
 */
public class SchemeActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onQueryArguments(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		onQueryArguments(intent);
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
		onQueryArguments(getIntent());
	}

	public void onQueryArguments(Intent intent){
		boolean actionStatus = true;
		boolean inHomeAction = false;
		if(intent == null) {
			actionStatus = false;
		} else {
			// The "inhome" extra suppresses the fallback to the main screen, so a failed link
			// leaves the user where they were.
			inHomeAction = intent.getBooleanExtra("inhome", false);
			actionStatus = queryAction(intent);
		}

		if(!actionStatus && !inHomeAction) {// 跳转首页
			Intent mainIntent = new Intent(this, MainActivity.class);
			if(mainIntent != null) {
				overridePendingTransition(0,0);
				startActivity(mainIntent);
			}
		}
		// Runs whether or not anything was dispatched.
		finish();
	}

	private boolean queryAction(Intent intent){
		if(intent!=null){
			if (SchemeClipboard.handleClipboard(this)) {
				return true;
			}

			String scheme = intent.getScheme();
			if(SchemeConstant.TAG_SCHEME_WUTUEREBATE.equals(scheme)) {// scheme 协议
				Uri outUri = intent.getData();
				if(outUri!=null){
					return new SchemeBuilder(outUri).go(this);
				}
			} else if(SchemeConstant.TAG_SCHEME_HTTP.equals(scheme) || SchemeConstant.TAG_SCHEME_HTTPS.equals(scheme)) {// http 协议
				Uri outUri = intent.getData();
				if(outUri != null) {
					AppLinksManager appLinksManager = new AppLinksManager();
					String target = appLinksManager.convertUrlToScheme(outUri, Application.get());

					return new SchemeBuilder(target).go(this);
				}
			}
		}
		return false;
	}
}
