/*
 * Posts a viewing reservation built from a ReqRequestParamHandler. It sends name, age, HOUSR_ID,
 * phone, viewing time, login phone, remark and room type id. doPort runs the base step, resolves
 * the REQUEST_RESERVE URL, fills the bean and posts it with the listener through the shared
 * OkHttpManger.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqRequestParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

/**
 * 预约接口
 */

public class Port_requestReserve extends BaseDoPort {
    /**
     * Reads paramHandler's public fields directly; a null paramHandler throws NullPointerException
     * out of doPort, because only JSONException is caught.
     */
    public boolean doPort(Context context, ReqRequestParamHandler paramHandler, OkHttpListener okHttpListener) {
        super.doPort(context);
        String urlStr = PortUrl.getUrl(HttpPortType.REQUEST_RESERVE);
        PostUpJsonBean upBean = new PostUpJsonBean(urlStr);
        try {
            upBean.setGlobalParam(true);
            upBean.addMsg(HttpPortUpMessageType.NAME, paramHandler.name);
            upBean.addMsg(HttpPortUpMessageType.AGE, paramHandler.age);
            upBean.addMsg(HttpPortUpMessageType.HOUSR_ID, paramHandler.houseID);
            // Two phone numbers are sent: paramHandler.phone under PHONE_NUMBER and
            // paramHandler.loginPhone under LOGIN_CELL_PHONE; they need not be equal.
            upBean.addMsg(HttpPortUpMessageType.PHONE_NUMBER, paramHandler.phone);
            upBean.addMsg(HttpPortUpMessageType.SEE_TIME, paramHandler.seeTime);
            upBean.addMsg(HttpPortUpMessageType.LOGIN_CELL_PHONE, paramHandler.loginPhone);
            // The reMark field is sent under the NEED_REMARK key.
            upBean.addMsg(HttpPortUpMessageType.NEED_REMARK, paramHandler.reMark);
            upBean.addMsg(HttpPortUpMessageType.ROOM_TYPE_ID, paramHandler.roomTypeId);
        } catch (JSONException e) {
            // Printed only; keys after the failing one are left out and the request is still sent.
            e.printStackTrace();
        }

        OkHttpManger.getInstance().doPostJson(context, upBean, okHttpListener);
        // Always true.
        return true;

    }
}
