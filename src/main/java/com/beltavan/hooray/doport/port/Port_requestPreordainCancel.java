/*
 * Posts a request that removes a preferential listing entry, built from a
 * ReqPreordainCancelParamHandler. doPort runs the base step and resolves the
 * REQUEST_PREFERENTIAL_CANCEL URL. It adds nine values: status, id, phone, remark, balance sheet
 * id, indent type, money, predicted time and note. The bean is posted with the caller's listener
 * through the shared OkHttpManger.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqPreordainCancelParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

/**
 * 优惠房源删除
 */

public class Port_requestPreordainCancel extends BaseDoPort {
    /**
     * A null paramHandler throws NullPointerException out of doPort, since only JSONException is
     * caught.
     */
    public boolean doPort(Context context, ReqPreordainCancelParamHandler paramHandler, OkHttpListener okHttpListener) {
        super.doPort(context);
        String urlStr = PortUrl.getUrl(HttpPortType.REQUEST_PREFERENTIAL_CANCEL);
        PostUpJsonBean upBean = new PostUpJsonBean(urlStr);
        try {
            upBean.setGlobalParam(true);
            // SHOU_DING_STATUS is added first, so it survives a JSONException thrown by any later
            // addMsg; keys after the failing call are lost.
            upBean.addMsg(HttpPortUpMessageType.SHOU_DING_STATUS, paramHandler.getShoudingStatus());
            upBean.addMsg(HttpPortUpMessageType.ID, paramHandler.getId());
            upBean.addMsg(HttpPortUpMessageType.PHONE_NUMBER, paramHandler.getPhone());
            // Both REMARK and NOTE are sent as separate keys, from getRemark and getNote.
            upBean.addMsg(HttpPortUpMessageType.REMARK, paramHandler.getRemark());
            upBean.addMsg(HttpPortUpMessageType.BALANCE_SHEET_ID, paramHandler.getBalanceSheetId());
            upBean.addMsg(HttpPortUpMessageType.INDENT_TYPE, paramHandler.getIndentType());
            // The money and predicted time are passed through unchanged from the handler.
            upBean.addMsg(HttpPortUpMessageType.MONEY, paramHandler.getMoney());
            upBean.addMsg(HttpPortUpMessageType.PREDICT_TIME, paramHandler.getPredictTime());
            upBean.addMsg(HttpPortUpMessageType.NOTE, paramHandler.getNote());

        } catch (JSONException e) {
            // Printed only; the partly built body is still posted.
            e.printStackTrace();
        }

        OkHttpManger.getInstance().doPostJson(context, upBean, okHttpListener);
        // True whatever happened while building the body.
        return true;
    }
}
