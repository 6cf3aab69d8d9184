/*
 * Shows the page named by the "url" intent extra in a full-screen WebView with JavaScript on.
 * Every http(s) navigation goes through the Alipay PayTask interceptor first. When the SDK takes
 * over a payment link, the WebView later loads the return URL that the callback reports; otherwise
 * it loads the URL itself.
 */
package com.beltavan.hooray.frame.pay.ali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

/**
 * 在 WebView 中打开 extra "url" 的页面，支付宝 wap 支付链接交给 SDK 拦截处理
 */
public class H5PayDemoActivity extends Activity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView mWebView = new WebView(this);
        setContentView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // Non-http schemes are swallowed: returning true without loading means the WebView
                // does nothing with them.
                if (!url.startsWith("http")) {
                    return true;
                }
                // SDK 识别到支付链接时拦截并调起支付，支付结束后回到 returnUrl
                boolean intercepted = new PayTask(H5PayDemoActivity.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(H5PayResultModel result) {
                        final String returnUrl = result.getReturnUrl();
                        // An empty returnUrl leaves the page as it is. A WebView must be driven
                        // from the UI thread, so the load is posted with runOnUiThread.
                        if (!TextUtils.isEmpty(returnUrl)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(returnUrl);
                                }
                            });
                        }
                    }
                });
                if (!intercepted) {
                    view.loadUrl(url);
                }
                // True is returned on both branches, because when the SDK did not intercept,
                // loadUrl has already been called here.
                return true;
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
