/*
 * Posts a prepay-order request to the GET_ALI_PRE_PAY_ORDER_PAYMENT01 URL. The fields come from a
 * ReqPrePayOrderPayment01ParamHandler. getPostMsg fills the bean once per call; doPort hands it to
 * doPostJson and doPortInCurrentThread to doPostJsonInCurrentThread on the shared OkHttpManger,
 * with the caller's listener. Both methods run the base doPort first and always return true.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqPrePayOrderPayment01ParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_getAli_PrePayOrder_payment01 extends BaseDoPort {

    public boolean doPort(Context ctx, ReqPrePayOrderPayment01ParamHandler paramHandler, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJson(ctx, postMsg, listener);
        return bResult;
    }

    public boolean doPortInCurrentThread(Context ctx, ReqPrePayOrderPayment01ParamHandler paramHandler, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(ctx, postMsg, listener);
        return bResult;
    }

    private PostUpJsonBean getPostMsg(ReqPrePayOrderPayment01ParamHandler paramHandler) {

        String url = PortUrl.getUrl(HttpPortType.GET_ALI_PRE_PAY_ORDER_PAYMENT01);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            // The handler's ids go under the IDS key here, while the _llz variant sends the same
            // field under JSON and puts bIds under IDS. Keep the two in step only if the server
            // expects that.
            postMsg.addMsg(HttpPortUpMessageType.IDS, paramHandler.ids);
            postMsg.addMsg(HttpPortUpMessageType.TYPE, paramHandler.type);
            postMsg.addMsg(HttpPortUpMessageType.OUT_TRADE_NO, paramHandler.outTradeNo);
            postMsg.addMsg(HttpPortUpMessageType.DEPT_ID, paramHandler.deptId);
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the partly filled bean is still posted.
            e.printStackTrace();
        }
        return postMsg;
    }

}
