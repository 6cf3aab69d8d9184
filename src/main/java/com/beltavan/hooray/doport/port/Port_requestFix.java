/*
 * Posts a repair request built from a ReqFixParamHandler. doPort runs the base step and resolves
 * the REQUEST_FIX URL. It then adds eleven values: customer details, HOUSR_ID, title, description,
 * type id, and the attachment URLs, file type and picture name. The expected completion time and a
 * no-one-can-repair value follow. The bean goes with the caller's listener to the shared
 * OkHttpManger.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqFixParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

/**
 * 报修接口
 */

public class Port_requestFix extends BaseDoPort {
    /**
     * A null paramHandler throws NullPointerException out of doPort, since only JSONException is
     * caught.
     */
    public boolean doPort(Context context, ReqFixParamHandler paramHandler, OkHttpListener okHttpListener) {
        super.doPort(context);
        String urlStr = PortUrl.getUrl(HttpPortType.REQUEST_FIX);
        PostUpJsonBean upBean = new PostUpJsonBean(urlStr);
        try {
            upBean.setGlobalParam(true);
            // As in Port_requestClean, getCustomer feeds CUSTOMER_NAME and getCustomerCalls feeds
            // CUSTOMER_PHONE; the title here goes under FIX_TITLE instead of CLEAN_TITLE.
            upBean.addMsg(HttpPortUpMessageType.CUSTOMER_NAME, paramHandler.getCustomer());
            upBean.addMsg(HttpPortUpMessageType.CUSTOMER_PHONE, paramHandler.getCustomerCalls());
            upBean.addMsg(HttpPortUpMessageType.HOUSR_ID, paramHandler.getHouserId());
            upBean.addMsg(HttpPortUpMessageType.FIX_TITLE, paramHandler.getRepairServiceContent());
            upBean.addMsg(HttpPortUpMessageType.DESCRIPTION, paramHandler.getDescription());
            upBean.addMsg(HttpPortUpMessageType.TYPE_ID, paramHandler.getTypeId());
            // URLS, FILE_TYPE and PIC_NAME are passed through exactly as the getters return them;
            // nothing here uploads files or checks that the three agree.
            upBean.addMsg(HttpPortUpMessageType.URLS, paramHandler.getUrls());
            upBean.addMsg(HttpPortUpMessageType.FILE_TYPE, paramHandler.getFileType());
            upBean.addMsg(HttpPortUpMessageType.PIC_NAME, paramHandler.getPicName());

            upBean.addMsg(HttpPortUpMessageType.EXPECT_COMPLETION_TIME, paramHandler.getExpectCompletionTime());
            // Added last, so it is the first key lost if any earlier addMsg throws.
            upBean.addMsg(HttpPortUpMessageType.NO_ONE_CAN_REPAIR, paramHandler.getNoOneCanRepair());

        } catch (JSONException e) {
            // Printed only; the request is still posted with whatever keys were added before the
            // failure.
            e.printStackTrace();
        }

        OkHttpManger.getInstance().doPostJson(context, upBean, okHttpListener);
        // Always true.
        return true;
    }

}
