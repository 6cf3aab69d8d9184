/*
 * Builds and sends a prepaid recharge order request. getPostMsg copies ten fields of a
 * ReqPrePayOrderRechargeParamHandler into a bean for GET_PRE_PAY_ORDER_RECHARGE, and doPort or
 * doPortInCurrentThread posts it through OkHttpManger to the listener. The handler's public fields
 * are read directly, so it must be fully filled before either send method is called. A null
 * handler would throw NullPointerException in getPostMsg, which the JSONException catch does not
 * handle.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqPrePayOrderRechargeParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

/**
 * 预付账单接口(充值)
 */

public class Port_getPrePayOrder_Recharge extends BaseDoPort {

    public boolean doPort(Context context, ReqPrePayOrderRechargeParamHandler paramHandler, OkHttpListener listener) {
        super.doPort(context);

        PostUpJsonBean postUpJsonBean = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJson(context, postUpJsonBean, listener);

        return true;
    }


    /**
     * Sends the same payload as doPort, posted with doPostJsonInCurrentThread instead.
     */
    public boolean doPortInCurrentThread(Context context, ReqPrePayOrderRechargeParamHandler paramHandler, OkHttpListener listener) {
        super.doPort(context);

        PostUpJsonBean postUpJsonBean = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, postUpJsonBean, listener);

        return true;
    }

    private PostUpJsonBean getPostMsg(ReqPrePayOrderRechargeParamHandler paramHandler) {
        String url = PortUrl.getUrl(HttpPortType.GET_PRE_PAY_ORDER_RECHARGE);
        PostUpJsonBean postUpJsonBean = new PostUpJsonBean(url);
        try {
            postUpJsonBean.setGlobalParam(true);

            // Fields are added in a fixed order. If one addMsg throws JSONException, the fields
            // after it are skipped, but the partly filled bean is still returned and posted.
            postUpJsonBean.addMsg(HttpPortUpMessageType.HOUSR_ID, paramHandler.houseID);
            postUpJsonBean.addMsg(HttpPortUpMessageType.NUM, paramHandler.num);
            postUpJsonBean.addMsg(HttpPortUpMessageType.PAY_TYPE, paramHandler.payType);
            postUpJsonBean.addMsg(HttpPortUpMessageType.TOTAL_FEE, paramHandler.totalFee);
            postUpJsonBean.addMsg(HttpPortUpMessageType.METER_ID, paramHandler.meterID);
            postUpJsonBean.addMsg(HttpPortUpMessageType.OPEN_ID, paramHandler.openID);
            postUpJsonBean.addMsg(HttpPortUpMessageType.OUT_TRADE_NO, paramHandler.outTradeNo);
            postUpJsonBean.addMsg(HttpPortUpMessageType.DEPT_ID, paramHandler.deptId);
            postUpJsonBean.addMsg(HttpPortUpMessageType.IP_V4, paramHandler.ipv4);
            // couponids is added last, so it is dropped whenever any earlier addMsg fails.
            postUpJsonBean.addMsg(HttpPortUpMessageType.COUPON_IDS, paramHandler.couponids);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postUpJsonBean;
    }

}
