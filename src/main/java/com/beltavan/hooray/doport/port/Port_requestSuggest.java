/*
 * Submits a suggestion or repair report from a ReqSuggestParamHandler: customer, customer calls,
 * contract number, house id, repair content and title. doPort runs the base setup, marks the
 * request for global parameters, and adds the six fields. It then posts through the shared
 * OkHttpManger to the caller's listener and always returns true.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.bean.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqSuggestParamHandler;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_requestSuggest extends BaseDoPort {

    public boolean doPort(Context context, ReqSuggestParamHandler suggestParam,
                          OkHttpListener okHttpListener){
        super.doPort(context);
        boolean isDoPort  =true;

        String url = PortUrl.getUrl(HttpPortType.REQUEST_SUGGESTIONS);
        PostUpJsonBean up = new PostUpJsonBean(url);
        try {
            up.setGlobalParam(true);

            // A JSONException on any field stops the later fields from being added, but the
            // request is still posted.
            up.addMsg(HttpPortUpMessageType.CUSTOMER,suggestParam.getCustomer());
            up.addMsg(HttpPortUpMessageType.CUSTOMER_CALLS,suggestParam.getCustomerCalls());
            up.addMsg(HttpPortUpMessageType.CONTRACT_NUMBER,suggestParam.getContractNumber());
            // The HOUSR_ID key is paired with getHouseID.
            up.addMsg(HttpPortUpMessageType.HOUSR_ID,suggestParam.getHouseID());
            up.addMsg(HttpPortUpMessageType.REPAIR_CONTENT,suggestParam.getRepairContent());
            up.addMsg(HttpPortUpMessageType.TITLE,suggestParam.getTitle());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(context,up,okHttpListener);
        return isDoPort;
    }
}
