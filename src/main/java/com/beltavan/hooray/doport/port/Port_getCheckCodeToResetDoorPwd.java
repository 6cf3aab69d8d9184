/*
 * Requests a check code for resetting a door password. The request carries the phone number and
 * the house id, sent to the GET_CHECK_CODE_RESET_DOOR_PWD URL with the global flag on. The bean is
 * built inline and posted once through OkHttpManger's doPostJson to the listener.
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

public class Port_getCheckCodeToResetDoorPwd extends BaseDoPort {

        public void doPort(Context ctx, String phoneNumber,String houseID, OkHttpListener listener) {
            super.doPort(ctx);
            String url = PortUrl.getUrl(HttpPortType.GET_CHECK_CODE_RESET_DOOR_PWD);
            PostUpJsonBean postMsg = new PostUpJsonBean(url);
            try {
                // If setGlobalParam or an addMsg throws, the later fields are skipped but the bean
                // is still posted below.
                postMsg.setGlobalParam(true);
                postMsg.addMsg(HttpPortUpMessageType.PHONE_NUMBER, phoneNumber);
                postMsg.addMsg(HttpPortUpMessageType.HOUSR_ID, houseID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The method is void, so callers rely on the listener for success or failure.
            OkHttpManger.getInstance().doPostJson(ctx, postMsg, listener);
        }

}
