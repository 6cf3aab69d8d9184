/*
 * Posts a prepay-order request for a recharge, using the seven fields of a
 * ReqPrePayOrderRechargeParamHandler. getPostMsg builds a PostUpJsonBean against the
 * GET_ALI_PRE_PAY_ORDER_RECHARGE URL with the global flag on. doPort sends it through the
 * OkHttpManger singleton's doPostJson, and doPortInCurrentThread sends it through
 * doPostJsonInCurrentThread, each with the caller's listener. Both return true in every case, so
 * results arrive only through the listener.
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

public class Port_getAliPrePayOrder_Recharge extends BaseDoPort {
    public boolean doPort(Context ctx, ReqPrePayOrderRechargeParamHandler paramHandler, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJson(ctx, postMsg, listener);
        return bResult;
    }

    public boolean doPortInCurrentThread(Context ctx, ReqPrePayOrderRechargeParamHandler paramHandler, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(ctx, postMsg, listener);
        return bResult;
    }

    private PostUpJsonBean getPostMsg(ReqPrePayOrderRechargeParamHandler paramHandler) {

        String url = PortUrl.getUrl(HttpPortType.GET_ALI_PRE_PAY_ORDER_RECHARGE);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            // Fields go in this order: house id, count, pay type, total fee, meter id, trade
            // number, coupon ids. A null paramHandler throws NullPointerException here, and the
            // JSONException catch below does not handle it.
            postMsg.addMsg(HttpPortUpMessageType.HOUSR_ID, paramHandler.houseID);
            postMsg.addMsg(HttpPortUpMessageType.NUM, paramHandler.num);
            postMsg.addMsg(HttpPortUpMessageType.PAY_TYPE, paramHandler.payType);
            postMsg.addMsg(HttpPortUpMessageType.TOTAL_FEE, paramHandler.totalFee);
            postMsg.addMsg(HttpPortUpMessageType.METER_ID, paramHandler.meterID);
            postMsg.addMsg(HttpPortUpMessageType.OUT_TRADE_NO, paramHandler.outTradeNo);
            postMsg.addMsg(HttpPortUpMessageType.COUPON_IDS, paramHandler.couponids);

        } catch (JSONException e) {
            // A JSONException from any addMsg ends the filling early: the trace is printed and the
            // bean is still returned and posted, holding only the fields added before the failure.
            e.printStackTrace();
        }
        return postMsg;
    }

}
