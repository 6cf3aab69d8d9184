/*
 * Shows a web page in a ProgressWebview and lets an external back action step through that page's
 * history. initView picks the URL, switching to a debug host when ClientApplication.isRunDebug is
 * set, and loads it through initFragmentView. It then hides the title back button and registers
 * htmlTurnBackListener with SimpleListenerHandler. onDestroyView detaches and destroys the web
 * view.
 */
package com.beltavan.hooray.ui.fragment.finding;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_interface.HtmlTurnBackListener;
import com.beltavan.hooray.ui.custom_view.ProgressWebview;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.handler.SimpleListenerHandler;

public class Finding_fragment extends BaseFragment {
    /**
     * Default page address; initView replaces it before anything loads when the debug flag is on.
     */
    private String pageUrl = "http://app.example/wechatApps/weixin/homeCenter/find.html";
    private TextView title_tv;
    private LinearLayout contentLayout;
    private ProgressBar pBar;
    private ProgressWebview webView;
    private Notification notification = null;
    private NotificationManager manager = null;
    private final int NOTIFICATION_ID = 18;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_finding_first;
    }

    @Override
    public String fragTAG() {
        return null;
    }

    @Override
    public void initView(View view) {
        // Must run before initFragmentView, because that method loads whatever pageUrl holds at
        // the time.
        if (ClientApplication.isRunDebug){
            pageUrl = "http://192.168.1.222/wechatApps/weixin/homeCenter/find.html";
        }
        initFragmentView(view);
        title_tv = (TextView) view.findViewById(R.id.default_title_txt);
        view.findViewById(R.id.default_title_back).setVisibility(View.GONE);
        // From here on, a back request routed through SimpleListenerHandler for this page reaches
        // doHtmlTurnBack.
        SimpleListenerHandler.getInstance().setListener(SimpleListenerHandler.ListenerType.HTML_TURN_BACK_FIND_PAGE, htmlTurnBackListener);
    }


    @Override
    public void setListener() {
    }


    @Override
    public void setFunction() {
        title_tv.setText("发 现");
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private void initFragmentView(View iCurrentView) {
        contentLayout = (LinearLayout) iCurrentView.findViewById(R.id.Clientweb_LLayout_content);
        pBar = (ProgressBar) iCurrentView.findViewById(R.id.Clientweb_ProgressBar);
        webView = (ProgressWebview) iCurrentView.findViewById(R.id.webView);
        // The page starts loading as soon as the view is built, during initView.
        webView.loadUrl(pageUrl);
    }
    HtmlTurnBackListener htmlTurnBackListener = new HtmlTurnBackListener() {

        @Override
        public boolean htmlTurnBack() {
            return doHtmlTurnBack();
        }
    };
    /**
     * Returns true only when the web view had history and has stepped back one entry; with no
     * history it does nothing and returns false.
     */
    private boolean doHtmlTurnBack() {
        boolean result = false;
        if (webView.canGoBack()) {
            webView.goBack();
            result = true;
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        // Removes the web view from contentLayout before destroy() releases it, then lets the base
        // class tear down the rest of the view.
        contentLayout.removeView(webView);
        webView.destroy();
        super.onDestroyView();
    }


}
