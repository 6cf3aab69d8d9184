/*
 * A WebView that lays a thin horizontal ProgressBar over its top edge and keeps link navigation
 * inside itself. The WebChromeClient drives the bar from the page's load progress: it shows the
 * bar while loading and hides it at 100. The WebViewClient loads tapped URLs back into this same
 * view. JavaScript is switched on for every page it shows.
 */
package com.beltavan.hooray.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView，页面内的链接在本控件内打开
 */
@SuppressWarnings("deprecation")
public class ProgressWebview extends WebView {
    /**
     * A child of the WebView placed at (0,0) over the page. The chrome client below updates it.
     */
    private ProgressBar progressbar;

    public ProgressWebview(Context context) {
        this(context, null);
    }

    public ProgressWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView extends AbsoluteLayout, so its children need AbsoluteLayout params. Here that
        // means full width, 3dp high, at x 0 and y 0.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        addView(progressbar);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps the page in this view instead of
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at exactly 100. Any lower value makes it visible again,
                // so the next page load shows it anew.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
