/*
 * Builds a signed-bill request from a ReqSignedBillParamHandler and posts it as JSON through the
 * shared OkHttpManger instance, with the outcome delivered to the caller's OkHttpListener. Both
 * entry points run BaseDoPort.doPort first and then share getPostMsg for the body, so they differ
 * only in which OkHttpManger post method receives the message.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqSignedBillParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_getSignedBill extends BaseDoPort {
    public boolean doPort(Context context, ReqSignedBillParamHandler paramHandler, OkHttpListener mListener) {
        super.doPort(context);
        // Nothing below changes status, so both entry points return true whatever happens to the
        // request, and results must be read from the listener.
        boolean status = true;

        PostUpJsonBean msg = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJson(context, msg, mListener);

        return status;
    }

    public boolean doPortInCurrentThread(Context context, ReqSignedBillParamHandler paramHandler, OkHttpListener mListener) {
        super.doPort(context);
        boolean status = true;

        PostUpJsonBean msg = getPostMsg(paramHandler);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, msg, mListener);

        return status;
    }

    private PostUpJsonBean getPostMsg(ReqSignedBillParamHandler paramHandler) {
        String url = PortUrl.getUrl(HttpPortType.GET_SIGNED_BILL);
        PostUpJsonBean msg = new PostUpJsonBean(url);
        // Only JSONException is caught here. If an addMsg call throws it, the remaining keys are
        // skipped and the partly filled message is still returned and posted. A null paramHandler
        // throws NullPointerException out of the method.
        try {
            //添加全局参数
            msg.setGlobalParam(true);
            //添加局部参数
            msg.addMsg(HttpPortUpMessageType.BEGIN_DATE, paramHandler.getBeginDate());
            msg.addMsg(HttpPortUpMessageType.END_DATE, paramHandler.getEndDate());
            msg.addMsg(HttpPortUpMessageType.PREPAYMENT_DAYS_TYPE, paramHandler.getPrepaymentDaysType());
            msg.addMsg(HttpPortUpMessageType.PREPAYMENT_DAYS, paramHandler.getPrepaymentDays());
            msg.addMsg(HttpPortUpMessageType.IF_MERGE, paramHandler.getIfMerge());
            msg.addMsg(HttpPortUpMessageType.HOUSR_ID, paramHandler.getHouseId());
            msg.addMsg(HttpPortUpMessageType.FEI_YONG_TYPE_ID, paramHandler.getFeiYongTypeId());
            msg.addMsg(HttpPortUpMessageType.PAY_TYPE_ID, paramHandler.getPayTypeId());
            // Appending an empty string turns the month money, and below the YA_JIN value, into
            // text, so 1500 is sent as "1500".
            msg.addMsg(HttpPortUpMessageType.MONTH_MONEY, paramHandler.getMonthMoney() + "");
            msg.addMsg(HttpPortUpMessageType.D_IDS, paramHandler.getDids());
            msg.addMsg(HttpPortUpMessageType.YA_JIN, paramHandler.getYaJin() + "");
            // TYPE, IS_JI_ZHONG and SIGN_TYPE are fixed at "1" here rather than taken from the
            // handler.
            msg.addMsg(HttpPortUpMessageType.TYPE, "1");
            msg.addMsg(HttpPortUpMessageType.IS_JI_ZHONG, "1");
            msg.addMsg(HttpPortUpMessageType.SIGN_TYPE, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }
}
