/*
 * Posts a prepay-order request to the GET_ALI_PRE_PAY_ORDER_PAYMENT01_LLZ URL. It takes the same
 * ReqPrePayOrderPayment01ParamHandler as the plain payment01 port but maps its fields differently.
 * getPostMsg builds the bean, and the two entry points pass it with the listener to doPostJson or
 * doPostJsonInCurrentThread on the OkHttpManger singleton. Each entry point returns true
 * unconditionally.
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

public class Port_getAli_PrePayOrder_payment01_llz extends  BaseDoPort {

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

        String url = PortUrl.getUrl(HttpPortType.GET_ALI_PRE_PAY_ORDER_PAYMENT01_LLZ);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            // paramHandler.ids is sent under the JSON key, not IDS. The IDS key carries bIds,
            // added last.
            postMsg.addMsg(HttpPortUpMessageType.JSON, paramHandler.ids);
            postMsg.addMsg(HttpPortUpMessageType.TYPE, paramHandler.type);
            postMsg.addMsg(HttpPortUpMessageType.OUT_TRADE_NO, paramHandler.outTradeNo);
            postMsg.addMsg(HttpPortUpMessageType.DEPT_ID, paramHandler.deptId);
            // Because bIds is added last, a JSONException on any earlier field leaves the IDS key
            // out of the posted bean.
            postMsg.addMsg(HttpPortUpMessageType.IDS, paramHandler.bIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }

}
