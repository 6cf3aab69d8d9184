/*
 * Posts a city's id and coordinates to the REQUEST_STORE_FOR_MAP endpoint. doPort calls
 * BaseDoPort.doPort, builds a PostUpJsonBean and posts it through OkHttpManger.doPostJson. The
 * outcome is delivered to okHttpListener, and true is returned every time.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.entity.accountInfo.City_bean;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port43_requestStoreForMap extends BaseDoPort {
    public boolean doPort(Context context, City_bean cityBean, OkHttpListener okHttpListener){
        super.doPort(context);
        //获取post链接地址
        String url = PortUrl.getUrl(HttpPortType.REQUEST_STORE_FOR_MAP);
        //填入msg
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            // Unlike the other ports here, this request sets the global-param flag to false.
            postMsg.setGlobalParam(false);
            // With a null cityBean the body carries no city fields, yet the request is still sent.
            if(cityBean!=null) {
                postMsg.addMsg(HttpPortUpMessageType.CITY_ID, cityBean.getId());
                postMsg.addMsg(HttpPortUpMessageType.LAT, cityBean.isLat());
                postMsg.addMsg(HttpPortUpMessageType.LNG, cityBean.isLng());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //发送请求
        OkHttpManger.getInstance().doPostJson(context,postMsg,okHttpListener);
        return true;
    }
}
