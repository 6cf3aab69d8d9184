/*
 * Builds and sends a prepaid order request for GET_PRE_PAY_ORDER_PAYMENT01 from a
 * ReqPrePayOrderPayment01ParamHandler. getPostMsg copies five of its public fields into the bean.
 * The two send methods post that same bean through OkHttpManger and differ only in the manager
 * method they use.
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

/**
 * 预付订单接口
 */

public class Port_getPrePayOrder_payment01 extends BaseDoPort {

    public boolean doPort(Context context, ReqPrePayOrderPayment01ParamHandler paramHandler, OkHttpListener listener) {
        super.doPort(context);

        PostUpJsonBean postUpJsonBean = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }


    /**
     * Uses doPostJsonInCurrentThread. It returns true whatever happens, and the outcome is
     * delivered to the listener.
     */
    public boolean doPortInCurrentThread(Context context, ReqPrePayOrderPayment01ParamHandler paramHandler, OkHttpListener listener) {
        super.doPort(context);

        PostUpJsonBean postUpJsonBean = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, postUpJsonBean, listener);

        return true;
    }

    private PostUpJsonBean getPostMsg(ReqPrePayOrderPayment01ParamHandler paramHandler) {
        String url = PortUrl.getUrl(HttpPortType.GET_PRE_PAY_ORDER_PAYMENT01);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            postUpJsonBean.setGlobalParam(true);

            // The handler must be non-null and filled in first. A null handler raises
            // NullPointerException here, outside the JSONException handling. A failing addMsg
            // drops the remaining fields, but the bean is still returned.
            postUpJsonBean.addMsg(HttpPortUpMessageType.IDS, paramHandler.ids);
            postUpJsonBean.addMsg(HttpPortUpMessageType.IP_V4, paramHandler.ipv4);
            postUpJsonBean.addMsg(HttpPortUpMessageType.TYPE, paramHandler.type);
            postUpJsonBean.addMsg(HttpPortUpMessageType.OUT_TRADE_NO, paramHandler.outTradeNo);
            postUpJsonBean.addMsg(HttpPortUpMessageType.DEPT_ID, paramHandler.deptId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postUpJsonBean;
    }

}
