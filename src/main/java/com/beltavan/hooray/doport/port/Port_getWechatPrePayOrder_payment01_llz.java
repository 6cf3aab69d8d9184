/*
 * Requests a pre-pay order for a payment. Fields read directly from a
 * ReqPrePayOrderPayment01ParamHandler go into a JSON body for the URL PortUrl maps from this port
 * type, and the body is posted through OkHttpManger. Both entry points call BaseDoPort.doPort
 * before getPostMsg and differ only in choosing doPostJson or doPostJsonInCurrentThread, and
 * neither ever returns false.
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

public class Port_getWechatPrePayOrder_payment01_llz extends BaseDoPort{
     public boolean doPort(Context context, ReqPrePayOrderPayment01ParamHandler parmas, OkHttpListener mListener) {
        super.doPort(context);

        boolean status = true;

        PostUpJsonBean msg = getPostMsg(parmas);
        OkHttpManger.getInstance().doPostJson(context, msg, mListener);

        return status;
    }

    public boolean doPortInCurrentThread(Context context, ReqPrePayOrderPayment01ParamHandler parmas, OkHttpListener mListener) {

        super.doPort(context);

        boolean status = true;

        PostUpJsonBean msg = getPostMsg(parmas);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, msg, mListener);

        return status;
    }

    /**
     * This builder reads public fields rather than getters, so the handler's fields must be set
     * before the call. A null handler throws NullPointerException, which the JSONException catch
     * does not stop.
     */
    private PostUpJsonBean getPostMsg(ReqPrePayOrderPayment01ParamHandler paramHandler) {
        String url = PortUrl.getUrl(HttpPortType.GET_WECHAT_PRE_PAY_ORDER_PAYMENT01_LLZ);
        PostUpJsonBean msg = new PostUpJsonBean(url);
        try {
            //添加全局参数
            msg.setGlobalParam(true);
            //添加局部参数
            msg.addMsg(HttpPortUpMessageType.JSON, paramHandler.ids);
            msg.addMsg(HttpPortUpMessageType.IP_V4, paramHandler.ipv4);
            msg.addMsg(HttpPortUpMessageType.TYPE, paramHandler.type);
            msg.addMsg(HttpPortUpMessageType.OUT_TRADE_NO, paramHandler.outTradeNo);
            msg.addMsg(HttpPortUpMessageType.DEPT_ID, paramHandler.deptId);
            msg.addMsg(HttpPortUpMessageType.IDS, paramHandler.bIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }
}
