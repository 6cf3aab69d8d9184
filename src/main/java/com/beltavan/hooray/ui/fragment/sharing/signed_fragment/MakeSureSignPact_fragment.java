/*
 * Shows an agreement page in a WebView built at runtime and blocks page changes until the checkbox
 * is ticked. initView reads the module index, finds the checkbox and builds the WebView, adds it
 * to the content layout and loads the page. setListener registers changePageListener with the
 * parent Signed_fragment under that index. onDestroyView detaches and destroys the WebView.
 */
package com.beltavan.hooray.ui.fragment.sharing.signed_fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;

public class MakeSureSignPact_fragment extends BaseFragment {

    /**
     * Passed to the parent along with the listener; it stays -1 when the argument is missing.
     */
    private int inModule_index = -1;

    private CheckBox checkBox;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_makesure_sign_pact;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(final View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            inModule_index = bundle.getInt("inModuleIndex", inModule_index);
        }

        checkBox = (CheckBox) view.findViewById(R.id.checkbox);

        initFragmentView(view);
    }

    @Override
    public void setListener() {
        // The cast requires this fragment to be hosted inside a Signed_fragment.
        Signed_fragment signed_fragment = (Signed_fragment) getParentFragment();
        signed_fragment.setChangePageListener(changePageListener, inModule_index);
    }

    @Override
    public void setFunction() {

    }

    /**
     * 翻页前检查是否已同意协议
     */
    SimpleCallBackListener changePageListener = new SimpleCallBackListener() {
        @Override
        public boolean callBack() {
            if (checkBox.isChecked()) {
                return true;
            } else {
                PromptTools.showTouchDlg(getContext(), "请浏览并同意该协议后，再进行后续操作");
                return false;
            }
        }
    };


    private LinearLayout contentLayout;
    /**
     * Kept as a field so onDestroyView can remove and destroy the same instance that
     * initFragmentView added.
     */
    private WebView webView;

    /**
     * 在线加载的协议页面
     */
    private static String pageUrl = "https://sign-portal.example/wechatApps/weixin/homeCenter/sign.html";

    private void initFragmentView(View iCurrentView) {
        contentLayout = (LinearLayout) iCurrentView.findViewById(R.id.Clientweb_LLayout_content);
        // This local has the same name as the field and refers to the same WebView that
        // initWebView stored there.
        WebView webView = initWebView(iCurrentView);
        contentLayout.addView(webView);
        webView.loadUrl(pageUrl);            //加载url

    }

    private WebView initWebView(View view) {
        // Created with the activity as its context, so getActivity() must be non-null when
        // initView runs.
        webView = new WebView(getActivity());
        WebSettings webSettings = webView.getSettings();
        // 禁用表单和密码保存
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        // 设置是否适合屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLightTouchEnabled(true);
        // 设置不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true); //放大缩小设置
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);//调起js

        // These callbacks only call super, so loading behaves as the default WebViewClient does.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //开始加载
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // The WebView is sized to the full display in pixels, for example 1080 by 1920 on such a
        // screen, whatever space the content layout actually offers.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int heigth = dm.heightPixels;

        ViewGroup.LayoutParams webviewerParams = new ViewGroup.LayoutParams(width, heigth);
        webView.setLayoutParams(webviewerParams);

        return webView;
    }

    @Override
    public void onDestroyView() {      //销毁view，清除资源
        // The view is removed from its parent before destroy(), and super runs last, after the
        // WebView is released.
        contentLayout.removeView(webView);
        webView.destroy();
        super.onDestroyView();
    }

}
