/*
 * Posts a cancellation request that carries customer, contract and deletion details. All seven
 * values come from getters on a ReqCancelSuggestParamHandler. doPort runs the base step, resolves
 * the REQUEST_CANCEL_SUGGESTIONS URL and fills a PostUpJsonBean. It then gives that bean and the
 * listener to the shared OkHttpManger.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqCancelSuggestParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

/**
 * 取消建议接口
 */

public class Port_requestCancelSuggest extends BaseDoPort {
    /**
     * Every value is read through paramHandler getters; a null paramHandler throws
     * NullPointerException out of doPort, since only JSONException is caught.
     */
    public boolean doPort(Context context, ReqCancelSuggestParamHandler paramHandler, OkHttpListener okHttpListener) {
        super.doPort(context);
        String urlStr = PortUrl.getUrl(HttpPortType.REQUEST_CANCEL_SUGGESTIONS);
        PostUpJsonBean upBean = new PostUpJsonBean(urlStr);
        try {
            // Keys are added in this order: CUSTOMER, CUSTOMER_CALLS, CONTRACT_NUMBER, HOUSR_ID,
            // ID, DELETE_WHY, DELETE_DATE. If one addMsg throws, every key after it is absent from
            // the body that is still sent.
            upBean.setGlobalParam(true);
            upBean.addMsg(HttpPortUpMessageType.CUSTOMER, paramHandler.getCustomer());
            upBean.addMsg(HttpPortUpMessageType.CUSTOMER_CALLS, paramHandler.getCustomerCalls());
            upBean.addMsg(HttpPortUpMessageType.CONTRACT_NUMBER, paramHandler.getContractNumber());
            upBean.addMsg(HttpPortUpMessageType.HOUSR_ID, paramHandler.getHouseID());
            upBean.addMsg(HttpPortUpMessageType.ID, paramHandler.getId());

            // The deletion reason and date are sent as the getters return them; they are not
            // checked or formatted here.
            upBean.addMsg(HttpPortUpMessageType.DELETE_WHY, paramHandler.getDeleteWhy());
            upBean.addMsg(HttpPortUpMessageType.DELETE_DATE, paramHandler.getDeleteDate());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpManger.getInstance().doPostJson(context, upBean, okHttpListener);
        // Returns true even if the body was only partly built.
        return true;
    }
}
