/*
 * Submits a service evaluation read from a ReqEvaluation: five rating fields (service attitude,
 * processing speed, hardware, hygiene and safety management) plus user id, house item id and a
 * remark. doPort runs the base setup, marks the request for global parameters, and adds the fields
 * in order. It then posts through the shared OkHttpManger to the caller's listener and always
 * returns true.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.bean.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqEvaluation;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_requestEvaluation extends BaseDoPort {

    public boolean doPort(Context context, ReqEvaluation evaluation,
                          OkHttpListener okHttpListener){
        super.doPort(context);
        boolean isDoPort  =true;

        String url = PortUrl.getUrl(HttpPortType.REQUEST_EVALUATION);
        PostUpJsonBean up = new PostUpJsonBean(url);
        try {
            up.setGlobalParam(true);

            // Values go in exactly as the getters return them, with no checking here. A
            // JSONException stops the remaining fields from being added, but the request is still
            // posted.
            up.addMsg(HttpPortUpMessageType.SERVICE_ATTITUDE,evaluation.getServiceAttitude());
            up.addMsg(HttpPortUpMessageType.PROCESSING_SPEED,evaluation.getProcessingSpeed());
            up.addMsg(HttpPortUpMessageType.HARDWARE_FACILITIES,evaluation.getHardwareFacilities());
            up.addMsg(HttpPortUpMessageType.ENVIRONMENTAL_HYGIENE,evaluation.getEnvironmentalHygiene());
            up.addMsg(HttpPortUpMessageType.SAFETY_MANAGEMENT,evaluation.getSafetyManagement());
            up.addMsg(HttpPortUpMessageType.USER_ID,evaluation.getUserId());
            up.addMsg(HttpPortUpMessageType.HOUSE_ITEM_ID,evaluation.getHouseItemId());
            up.addMsg(HttpPortUpMessageType.REMARK,evaluation.getRemark());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(context,up,okHttpListener);
        return isDoPort;
    }
}
