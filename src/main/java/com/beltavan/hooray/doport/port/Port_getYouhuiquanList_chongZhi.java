/*
 * Fetches a Youhuiquan list for a chongZhi. The user id, house id, money, an int type and the
 * phone go into a JSON body for the GET_YOU_HUI_QUAN_LIST_CHONG_ZHI URL, which is posted through
 * OkHttpManger after BaseDoPort.doPort. doPort and doPortInCurrentThread pass identical arguments
 * to getPostMsg and differ only in which post method receives the body, and both return true.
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

public class Port_getYouhuiquanList_chongZhi extends BaseDoPort{
    public boolean doPort(Context context, String userID,String houseId,String money,int type,String phone,OkHttpListener mListener) {
        super.doPort(context);
        boolean status = true;
        PostUpJsonBean msg = getPostMsg(userID,houseId,money,type,phone);
        OkHttpManger.getInstance().doPostJson(context, msg, mListener);
        return status;
    }

    public boolean doPortInCurrentThread(Context context, String userID,String houseId,String money,int type,String phone,OkHttpListener mListener) {

        super.doPort(context);
        boolean status = true;
        PostUpJsonBean msg = getPostMsg(userID,houseId,money,type,phone);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, msg, mListener);
        return status;
    }

    private PostUpJsonBean getPostMsg(String userID,String houseId,String money,int type,String phone) {
        String url = PortUrl.getUrl(HttpPortType.GET_YOU_HUI_QUAN_LIST_CHONG_ZHI);
        PostUpJsonBean msg = new PostUpJsonBean(url);
        try {
            msg.setGlobalParam(true);
            msg.addMsg(HttpPortUpMessageType.USER_ID, userID);
            msg.addMsg(HttpPortUpMessageType.HOUSR_ID,houseId);
            // money arrives already as a String and is sent as given, with no number parsing or
            // format check here.
            msg.addMsg(HttpPortUpMessageType.MONEY,money);
            // type is handed to addMsg as an int rather than turned into text as the signed-bill
            // port does with its numbers, so a form of addMsg that accepts an int is used.
            msg.addMsg(HttpPortUpMessageType.TYPE,type);
            msg.addMsg(HttpPortUpMessageType.PHONE_NUMBER,phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

}
