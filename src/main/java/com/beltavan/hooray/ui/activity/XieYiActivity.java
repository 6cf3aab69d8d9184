/*
 * Shows a fixed agreement page in a WebView that is built in code, sized to the screen and added
 * to the content layout. The WebView client shows the progress bar when a page starts and hides it
 * when it finishes, while the chrome client feeds load progress into the bar. doHtmlTurnBack steps
 * back through the web history and returns true only when there is none, and it is reached through
 * htmlTurnBackListener. The title back button simply finishes the activity.
 */
package com.beltavan.hooray.ui.activity;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_interface.HtmlTurnBackListener;
import com.beltavan.hooray.ui.activity.base.BaseActivity;

public class XieYiActivity extends BaseActivity{
    private LinearLayout contentLayout;
    private ProgressBar pBar;
    private WebView webView;

    private TextView title_tv;
    /**
     * The page address is fixed and loaded once in initView.
     */
    private String pageUrl = "http://pms.example/wechatApps/weixin/homeCenter/agreement.html";


    @Override
    protected int setLayoutID() {
        return R.layout.activity_xieyi;
    }

    @Override
    public void initView() {

        contentLayout = (LinearLayout) findViewById(R.id.Clientweb_LLayout_content);
        pBar = (ProgressBar) findViewById(R.id.Clientweb_ProgressBar);
        title_tv = (TextView) findViewById(R.id.default_title_txt);

        // initWebView also stores the view in the webView field, which doHtmlTurnBack relies on.
        WebView wb = initWebView();
        contentLayout.addView(wb);
        wb.loadUrl(pageUrl);

        title_tv.setText("预定协议");

        findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setFunction() {

    }

    /**
     * 初始化 WebView
     */
    private WebView initWebView() {
        webView = new WebView(this);

        WebSettings webSettings = webView.getSettings();
        // Form data and passwords typed into the page are not kept by the WebView.
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLightTouchEnabled(true);
        // LOAD_NO_CACHE makes every opening fetch the agreement from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置放大
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                pBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // INVISIBLE keeps the bar's space in the layout, so the page does not shift when
                // loading ends.
                pBar.setVisibility(View.INVISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is passed to the bar unchanged.
                pBar.setProgress(newProgress);
            }
        });
        //根据屏幕宽度，缩放WebView控件宽高。
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int hight = dm.heightPixels;
        // The view gets a fixed pixel size equal to the whole display, e.g. a 1080x1920 screen
        // gives a 1080x1920 WebView regardless of the space the layout offers.
        webView.setLayoutParams(new ViewGroup.LayoutParams(width, hight));
        return webView;
    }


    /**
     * 回调函数，当 WEB页面出现返回事件时调用
     *
     * @return boolean
     */
    private boolean doHtmlTurnBack() {
        boolean isFinish = false;
        // With history it steps back only when the current index is above 0 and returns false;
        // with no history it returns true.
        if (webView.canGoBack()) {
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            if (mWebBackForwardList.getCurrentIndex() > 0) {
                webView.goBack();
            }
            isFinish = false;
        }
        else {
            isFinish = true;
        }
        return isFinish;
    }

    /**
     * 添加回调函数体，当点击WEB页面上返回事件时，触发doHtmlTurnBack方法
     */
    HtmlTurnBackListener htmlTurnBackListener = new HtmlTurnBackListener() {
        @Override
        public boolean htmlTurnBack() {
            return doHtmlTurnBack();
        }
    };
}
