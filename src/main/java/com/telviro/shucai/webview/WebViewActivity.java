/*
 * Reads two intent extras. titleName goes to the title bar. url is a path relative to the app's
 * assets folder and is appended to the asset prefix before loading.
 */
package com.telviro.shucai.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseActivity;

/**
 * 显示应用自带的网页(assets 下的 url，如 atta/yhxy.html)，标题为 titleName
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setTitle(getIntent().getStringExtra("titleName"));
        // Tapping the title bar's left area closes the screen.
        titleView.leftLayout.setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("url"));
    }
}
