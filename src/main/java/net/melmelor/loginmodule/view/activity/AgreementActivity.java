/*
 * Shows the agreement page in a WebView inside this activity, with JavaScript off, zoom on and the
 * page fitted to the screen width. onCreate binds the views, initView applies the settings and
 * loads the page, and initEvent wires the toolbar back button. The toolbar button and the hardware
 * back key both step back through the WebView's history first. Only the toolbar button finishes
 * the activity itself; a back key with no history is left to the activity's default handling.
 */
package net.melmelor.loginmodule.view.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import net.melmelor.loginmodule.R;
import net.melmelor.loginmodule.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    private WebView aggrmentWebview;
    private LinearLayout baseToolbarBack;//返回按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        aggrmentWebview = (WebView) findViewById(R.id.aggrment_webview);
        baseToolbarBack = (LinearLayout) findViewById(R.id.back);
    }

    @Override
    protected void initView() {
        initWebView();
        // Settings and clients are installed before loadUrl, so the first page already uses them.
        aggrmentWebview.loadUrl("https://cloud.example/agreement/index.html");
    }

    @Override
    protected void initEvent() {
        baseToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks back one page at a time; the activity closes only once the history is
                // empty.
                if (aggrmentWebview.canGoBack()) {
                    aggrmentWebview.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 初始化WebView 基本设置
     */
    private void initWebView() {
        WebSettings webSettings = aggrmentWebview.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//显示缩放按钮
        // The wide viewport, together with the overview mode set below, makes the page open zoomed
        // out to its full width.
        webSettings.setUseWideViewPort(true);//使用宽视口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        aggrmentWebview.requestFocus();// 触摸焦点起作用
        aggrmentWebview.setVerticalScrollBarEnabled(false);// 隐藏垂直滚动条
        aggrmentWebview.setWebChromeClient(new WebChromeClient(){
            // Both overrides only call through to the defaults and change no behaviour.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
        aggrmentWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the key reach the activity, so a back press with no
                // history, or any other key, is not consumed here.
                boolean goBack = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:// 点击返回按钮的时候判断有没有上一页
                            if (aggrmentWebview.canGoBack()) {
                                aggrmentWebview.goBack();// 后退
                                goBack = true;
                            }
                            break;
                    }
                }
                return goBack;
            }
        });
        aggrmentWebview.setWebViewClient(new WebViewClient() {
            /**
             *  重定向回调
             * @param view 当前的WebView。
             * @param url  将要加载的URL。
             * @return 如果返回false，WebView就处理url；如果是true，则什么事都不做
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below Android 8.0 the URL is loaded into this same view and the call reports it
                // handled; from 8.0 on, returning false lets the WebView load it itself. Either
                // way links open in this view rather than in another app.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

    }

}
