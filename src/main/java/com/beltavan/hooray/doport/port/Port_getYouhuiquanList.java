/*
 * Fetches a Youhuiquan list for a user. getPostMsg puts the user id, chengzuId and phone into a
 * JSON body for the GET_YOU_HUI_QUAN_LIST URL, and each entry point posts it through OkHttpManger
 * after BaseDoPort.doPort. Both entry points pass the same three strings to the builder and differ
 * only in the OkHttpManger post method, so a change to the body needs making in getPostMsg alone.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

/**
 * 获取优惠券列表
 */

public class Port_getYouhuiquanList extends BaseDoPort{
    public boolean doPort(Context context, String userID,String chengzuId,String phone,OkHttpListener mListener) {
        super.doPort(context);
        boolean status = true;
        PostUpJsonBean msg = getPostMsg(userID,chengzuId,phone);
        OkHttpManger.getInstance().doPostJson(context, msg, mListener);
        // status is never reassigned, so true here says nothing about whether the list arrived;
        // that outcome is reported to mListener.
        return status;
    }

    public boolean doPortInCurrentThread(Context context, String userID,String chengzuId,String phone,OkHttpListener mListener) {

        super.doPort(context);
        boolean status = true;
        PostUpJsonBean msg = getPostMsg(userID,chengzuId,phone);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, msg, mListener);
        return status;
    }

    private PostUpJsonBean getPostMsg(String userID,String chengzuId,String phone) {
        String url = PortUrl.getUrl(HttpPortType.GET_YOU_HUI_QUAN_LIST);
        PostUpJsonBean msg = new PostUpJsonBean(url);
        try {
            msg.setGlobalParam(true);
            msg.addMsg(HttpPortUpMessageType.USER_ID, userID);
            msg.addMsg(HttpPortUpMessageType.CHENG_ZU_ID,chengzuId);
            msg.addMsg(HttpPortUpMessageType.PHONE_NUMBER,phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

}
