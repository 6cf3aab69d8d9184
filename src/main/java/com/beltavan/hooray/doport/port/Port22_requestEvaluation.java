/*
 * Posts a rating to the REQUEST_EVALUATION endpoint. doPort runs BaseDoPort.doPort and copies
 * eight values from ReqEvaluation into a PostUpJsonBean with the global-param flag on. It then
 * sends the message through OkHttpManger.doPostJson. The outcome reaches okHttpListener, and the
 * return value is always true.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqEvaluation;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port22_requestEvaluation extends BaseDoPort {
    public boolean doPort(Context context,ReqEvaluation paramHandler, OkHttpListener okHttpListener){
        super.doPort(context);
        //获取post链接地址
        String url = PortUrl.getUrl(HttpPortType.REQUEST_EVALUATION);
        //填入msg
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        // paramHandler must be non-null; a NullPointerException from a getter is not caught by the
        // JSONException handler.
        try {
            postMsg.setGlobalParam(true);
            // Keys are added in this order; if one addMsg throws JSONException, the later ones,
            // including the user and house item ids, are missing from the sent body.
            postMsg.addMsg(HttpPortUpMessageType.SERVICE_ATTITUDE,paramHandler.getServiceAttitude());
            postMsg.addMsg(HttpPortUpMessageType.PROCESSING_SPEED,paramHandler.getProcessingSpeed());
            postMsg.addMsg(HttpPortUpMessageType.HARDWARE_FACILITIES,paramHandler.getHardwareFacilities());
            postMsg.addMsg(HttpPortUpMessageType.ENVIRONMENTAL_HYGIENE,paramHandler.getEnvironmentalHygiene());
            postMsg.addMsg(HttpPortUpMessageType.SAFETY_MANAGEMENT,paramHandler.getSafetyManagement());
            postMsg.addMsg(HttpPortUpMessageType.USER_ID,paramHandler.getUserId());
            postMsg.addMsg(HttpPortUpMessageType.HOUSE_ITEM_ID,paramHandler.getHouseItemId());
            postMsg.addMsg(HttpPortUpMessageType.REMARK,paramHandler.getRemark());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送请求
        OkHttpManger.getInstance().doPostJson(context,postMsg,okHttpListener);
        return true;
    }
}
