/*
 * Shows a contract web page whose address comes in the "url" argument, inside a WebView built in
 * code rather than taken from the layout. initView reads the argument and calls initFragmentView,
 * which creates the WebView with no cache, zoom and JavaScript on, sizes it to the screen, adds it
 * to contentLayout and loads the address. doHtmlTurnBack, exposed through htmlTurnBackListener,
 * steps the WebView back through its history and reports whether the fragment may close instead.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_interface.HtmlTurnBackListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;

public class Mine_contract_content extends BaseFragment implements View.OnClickListener{
    private Notification notification = null;
    private NotificationManager manager = null;
    private final int NOTIFICATION_ID = 18;


    // 合同url地址
    private String contract_url;

    /** 网络视图控件 **/
    private WebView webView; // 网络控件
    private ProgressBar pBar; // 进度条
    private LinearLayout contentLayout; // 内容布局

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_contract_content;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    /**
     * 初始化控件，不要写耗时操作
     */
    @Override
    public void initView(View contentView) {
        // 解析获取过来的Url值
        Bundle bundle = getArguments();
        // With no arguments contract_url stays null and that null is what initFragmentView loads.
        if (bundle != null) {
            contract_url = bundle.getString("url");
        }

        // Must run after contract_url is read, because initFragmentView loads the address straight
        // away.
        initFragmentView(contentView);

        contentView.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                ((MainActivity) (getActivity())).fragmentBack();
                v.setClickable(true);
            }
        });


    }

    @Override
    public void setListener() {

    }

    @Override
    public void setFunction() {

    }

    @Override
    public void onClick(View v) {

    }



    /** 初始化Fragment的界面 **/
    private void initFragmentView(View iCurrentView) {
        contentLayout = (LinearLayout) iCurrentView
                .findViewById(R.id.Clientweb_LLayout_content);
        pBar = (ProgressBar) iCurrentView.findViewById(R.id.Clientweb_ProgressBar);
        // 生成可以放大页面布局view
        WebView wb = initWebView(iCurrentView);
        // 填充布局
        contentLayout.addView(wb);
        // 载入url连接
        wb.loadUrl(contract_url);// 表示载入网络

    }

    /**
     * 实例化webview控件
     */
    @SuppressLint("SetJavaScriptEnabled")
    private WebView initWebView(View iView) {
        // Built with the activity instead of inflated; storing it in webView is what lets
        // doHtmlTurnBack work, so that method depends on initView having run.
        WebView wb = new WebView(getActivity());
        webView = wb;
        // 设置界面网络控件
        WebSettings settings = wb.getSettings();
        settings.setSaveFormData(false);// 设置是否保存表单数据
        settings.setSavePassword(false);// 设置是否保存密码
        settings.setUseWideViewPort(true);// 设置是否使用宽视口
        // 设置轻触模式
        settings.setLightTouchEnabled(true);
        // 设置网络链接加载模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true); // 设置支持缩放功能
        settings.setBuiltInZoomControls(true); // 设置缩放控件
        settings.setJavaScriptEnabled(true); // 设置支持执行js脚本

        // 设置各种监听器及客户端
        wb.setWebViewClient(new WebViewClient() {// 网络链接控制客户端
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

        wb.setWebChromeClient(new WebChromeClient() {// 监听网络加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
        // 获取手机屏幕的宽度与高度
        DisplayMetrics dm = new DisplayMetrics();
        // The full display size in pixels is used, so the WebView is as large as the whole screen
        // whatever space contentLayout leaves.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 获取宽度
        int height = dm.heightPixels; // 获取高度
        wb.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return wb;
    }

    /**
     * 网页返回事件，返回true表示可以关闭界面
     */
    private boolean doHtmlTurnBack() {
        boolean isClose = true;
        // The fragment may close only when the WebView has no history to go back to.
        boolean canBack = webView.canGoBack(); // 检查webview是否可以后退
        // 可以后退，并且不是入口网址
        if (canBack) {
            WebBackForwardList mWebBackForwardList = webView
                    .copyBackForwardList();
            // Example: after following one link the index is 1, so goBack shows the first page and
            // false is returned; on the first page canGoBack is false and true is returned.
            if (mWebBackForwardList.getCurrentIndex() > 0) {
                /** 后退网页 **/
                webView.goBack();
            }
            isClose = false;
        }

        return isClose;
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

        }
    };

    /** 网页事件回调接口 **/
    HtmlTurnBackListener htmlTurnBackListener = new HtmlTurnBackListener() {
        @Override
        public boolean htmlTurnBack() {
            return doHtmlTurnBack();
        }
    };
}
