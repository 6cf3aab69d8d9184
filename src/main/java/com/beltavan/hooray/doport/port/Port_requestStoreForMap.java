/*
 * Asks for store locations for a map, optionally narrowed by a city. doPort runs the base setup
 * and builds the request with global parameters set to false, unlike the ports here that pass
 * true. It adds the city id and the isLat and isLng values from City_bean when one is given, posts
 * through the shared OkHttpManger, and always returns true.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.bean.accountInfo.City_bean;
import com.beltavan.hooray.bean.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

/**
 * Description：地图相关接口
 */

public class Port_requestStoreForMap extends BaseDoPort {

    public boolean doPort(Context context, City_bean cityBean,
                          OkHttpListener okHttpListener){
        super.doPort(context);
        boolean isDoPort  =true;

        String url = PortUrl.getUrl(HttpPortType.REQUEST_STORE_FOR_MAP);
        PostUpJsonBean up = new PostUpJsonBean(url);
        try {
            up.setGlobalParam(false);

            // With a null cityBean the request carries no city or coordinate fields at all.
            if (cityBean!=null){
                up.addMsg(HttpPortUpMessageType.CITY_ID,cityBean.getId());
                up.addMsg(HttpPortUpMessageType.LAT,cityBean.isLat());
                up.addMsg(HttpPortUpMessageType.LNG,cityBean.isLng());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpManger.getInstance().doPostJson(context,up,okHttpListener);
        return isDoPort;
    }
}
