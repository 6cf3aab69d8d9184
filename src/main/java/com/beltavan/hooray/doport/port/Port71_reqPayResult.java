/*
 * Posts a pay-result query for a single trade number. makePostMsg resolves the REQUEST_PAY_RESULT
 * URL and builds a PostUpJsonBean with setGlobalParam(true) and the OUT_TRADE_NO field. Both
 * public methods first run the base doPort with the context, then pass that bean and the caller's
 * listener to the shared OkHttpManger instance. doPort sends through doPostJson, and
 * doPortInCurrentThread sends through doPostJsonInCurrentThread.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port71_reqPayResult extends BaseDoPort {

    public boolean doPort(Context ctx, String outTradeNo, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = makePostMsg(outTradeNo);
        OkHttpManger.getInstance().doPostJson(ctx, postMsg, listener);
        // bResult is never reassigned, so both entry points return true whatever happens to the
        // request; the listener is the only channel for the outcome.
        return bResult;
    }

    public boolean doPortInCurrentThread(Context ctx, String outTradeNo, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = makePostMsg(outTradeNo);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(ctx, postMsg, listener);
        return bResult;
    }

    private PostUpJsonBean makePostMsg(String outTradeNo) {
        String url = PortUrl.getUrl(HttpPortType.REQUEST_PAY_RESULT);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            postMsg.addMsg(HttpPortUpMessageType.OUT_TRADE_NO, outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }
}
