/*
 * Posts a paged, sorted message-list query built from a ReqMessageParamHandler: type, user phone,
 * sort field and direction, page number and page size. doPort runs the base setup, marks the
 * request for global parameters, and adds each field. It then posts through the shared
 * OkHttpManger, which is given okHttpListener, and always returns true.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.bean.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqMessageParamHandler;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_getMessageList extends BaseDoPort {

    public boolean doPort(Context context,ReqMessageParamHandler param,
                          OkHttpListener okHttpListener){
        super.doPort(context);
        boolean isDoPort  =true;

        String url = PortUrl.getUrl(HttpPortType.GET_MESSAGE_LIST);
        PostUpJsonBean up = new PostUpJsonBean(url);
        try {
            up.setGlobalParam(true);

            // The fields are added in this order. A JSONException skips the ones after it, but the
            // request is still posted.
            up.addMsg(HttpPortUpMessageType.TYPE,param.getType());
            up.addMsg(HttpPortUpMessageType.USER_PHONE_NUMBER_,param.getUserPhone());
            up.addMsg(HttpPortUpMessageType.SORT_FIELDS,param.getSortFields());
            up.addMsg(HttpPortUpMessageType.SORT_TYPE,param.getSortType());
            up.addMsg(HttpPortUpMessageType.PAGE_NO,param.getPageNo());
            up.addMsg(HttpPortUpMessageType.PAGE_SIZE,param.getPageSize());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(context,up,okHttpListener);
        return isDoPort;
    }
}
