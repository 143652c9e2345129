/*
 * Shows the platform agreement. Once the layout is bound, initData gives the WebView a plain
 * WebViewClient and loads config.USER_AGREE, and the back button finishes the screen. With no
 * presenter, injection, view setup and error display do nothing.
 */
package net.melmelor.yueche.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import net.melmelor.yueche.R;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.config.config;
import net.melmelor.yueche.ui.base.BaseActivity;

/**
 * 平台协议: the platform agreement page (config.USER_AGREE) in a WebView; links open in the same
 * view. No presenter.
 */
public class PlatformAActivity extends BaseActivity {

    @BindView(R.id.platform_webview)
    WebView webView;

    @OnClick(R.id.back)
    void click(View v) {
        // Closes the screen; the only bound click is back.
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_platform;
    }

    /**
     * Empty because this screen has no presenter to inject.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void initData() {
        // Set before loadUrl so redirects during the first load also stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(config.USER_AGREE);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    /**
     * Empty, so any error passed in is not shown.
     */
    @Override
    public void showErr(String err, int code) {

    }
}
