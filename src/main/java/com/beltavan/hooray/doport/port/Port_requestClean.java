/*
 * Posts a cleaning request built from a ReqCleanParamHandler. doPort runs the base step and
 * resolves the REQUEST_CLEAN URL. It then adds six values, customer name and phone, HOUSR_ID,
 * title, description and expected completion time, and posts the bean through the shared
 * OkHttpManger with the caller's listener.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqCleanParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_requestClean extends BaseDoPort {
    /**
     * A null paramHandler throws NullPointerException out of doPort, since only JSONException is
     * caught.
     */
    public boolean doPort(Context context, ReqCleanParamHandler paramHandler, OkHttpListener okHttpListener) {
        super.doPort(context);
        String urlStr = PortUrl.getUrl(HttpPortType.REQUEST_CLEAN);
        PostUpJsonBean upBean = new PostUpJsonBean(urlStr);
        try {
            upBean.setGlobalParam(true);
            // Getter names differ from the keys they feed: getCustomer goes to CUSTOMER_NAME and
            // getCustomerCalls to CUSTOMER_PHONE. Renaming either side changes what the server
            // receives.
            upBean.addMsg(HttpPortUpMessageType.CUSTOMER_NAME, paramHandler.getCustomer());
            upBean.addMsg(HttpPortUpMessageType.CUSTOMER_PHONE, paramHandler.getCustomerCalls());
            upBean.addMsg(HttpPortUpMessageType.HOUSR_ID, paramHandler.getHouserId());
            // The handler's getRepairServiceContent value is sent under the CLEAN_TITLE key.
            upBean.addMsg(HttpPortUpMessageType.CLEAN_TITLE, paramHandler.getRepairServiceContent());
            upBean.addMsg(HttpPortUpMessageType.DESCRIPTION, paramHandler.getDescription());
            upBean.addMsg(HttpPortUpMessageType.EXPECT_COMPLETION_TIME, paramHandler.getExpectCompletionTime());

        } catch (JSONException e) {
            // Printed only; keys after the failing addMsg are dropped and the request is still
            // sent.
            e.printStackTrace();
        }

        OkHttpManger.getInstance().doPostJson(context, upBean, okHttpListener);
        // Always true.
        return true;
    }
}
