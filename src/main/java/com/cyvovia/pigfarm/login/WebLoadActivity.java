/*
 * Opens a full-screen WebView as the activity's only content and loads the URL passed in the
 * launching intent.
 */
package com.cyvovia.pigfarm.login;

import android.os.Bundle;
import android.webkit.WebView;

import common.framework.app.core.activity.BaseActivity;

/** Shows the page at the intent's WEB_LOAD_URL. */
public class WebLoadActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // With no WEB_LOAD_URL extra, getStringExtra returns null and that null is what loadUrl
        // receives.
        webView.loadUrl(getIntent().getStringExtra("WEB_LOAD_URL"));
    }
}
