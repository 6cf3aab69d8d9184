/*
 * Posts a preferential application built from a ReqPreordainParamHandler. doPort runs the base
 * step and resolves the REQUEST_PREORDAIN URL. It then adds ten values: tenant phone, name and ID
 * key, HOUSR_ID, end time, remark, IS_JI_ZHONG flag, money, sign time and BOOK_IN_ADVANCE. The
 * bean is handed with the caller's listener to the shared OkHttpManger.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqPreordainParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

/**
 * 优惠申请接口
 */

public class Port_requestPreordain extends BaseDoPort {

    /**
     * A null paramHandler throws NullPointerException out of doPort, since only JSONException is
     * caught.
     */
    public boolean doPort(Context context, ReqPreordainParamHandler paramHandler, OkHttpListener okHttpListener) {
        super.doPort(context);
        String urlStr = PortUrl.getUrl(HttpPortType.REQUEST_PREORDAIN);
        PostUpJsonBean upBean = new PostUpJsonBean(urlStr);
        try {
            upBean.setGlobalParam(true);
            // Keys go in the order written; if any addMsg throws, all later keys, up to
            // BOOK_IN_ADVANCE, are missing from the body.
            upBean.addMsg(HttpPortUpMessageType.ZU_KE_PHONE, paramHandler.getZukePhone());
            upBean.addMsg(HttpPortUpMessageType.ZU_KE_NAME, paramHandler.getZukeName());
            upBean.addMsg(HttpPortUpMessageType.HOUSR_ID, paramHandler.getHouseID());
            // The key used is END_TIME_, with its trailing underscore, so a different constant
            // would change the field name sent.
            upBean.addMsg(HttpPortUpMessageType.END_TIME_, paramHandler.getEndTime());
            upBean.addMsg(HttpPortUpMessageType.REMARK, paramHandler.getRemark());
            upBean.addMsg(HttpPortUpMessageType.IS_JI_ZHONG, paramHandler.getIsJizhong());
            // The money value is sent as getMoney returns it; no amount is computed or checked
            // here.
            upBean.addMsg(HttpPortUpMessageType.MONEY, paramHandler.getMoney());
            upBean.addMsg(HttpPortUpMessageType.ZU_KE_SFZ, paramHandler.getZukeSfz());
            upBean.addMsg(HttpPortUpMessageType.SIGN_TIME, paramHandler.getSignTime());
            upBean.addMsg(HttpPortUpMessageType.BOOK_IN_ADVANCE, paramHandler.getBookInAdvance());
        } catch (JSONException e) {
            // Printed only; posting below still happens.
            e.printStackTrace();
        }

        OkHttpManger.getInstance().doPostJson(context, upBean, okHttpListener);
        // Always returns true.
        return true;
    }

}
