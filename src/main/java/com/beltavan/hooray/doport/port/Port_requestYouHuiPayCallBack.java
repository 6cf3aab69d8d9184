/*
 * Builds one message from a JSONArray and six scalar arguments for the URL PortUrl resolves for
 * REQUEST_CHONG_ZHI_CALL_BACK. Both entry points run the base doPort with the context and build
 * the same message through getPostMsg. They differ only in calling OkHttpManger's doPostJson or
 * doPostJsonInCurrentThread, and both return true unconditionally.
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

import org.json.JSONArray;
import org.json.JSONException;

public class Port_requestYouHuiPayCallBack extends BaseDoPort {
    /**
     * Arguments reach getPostMsg by position, so houseID, type, pay_type, total_fee, meterid and
     * deptID must stay in this order; total_fee travels as a String while type and pay_type are
     * int.
     */
    public boolean doPort(Context context, JSONArray jsonArray,
                          String houseID, int type, int pay_type,
                          String total_fee, String meterid, String deptID,
                          OkHttpListener okHttpListener) {
        super.doPort(context);
        PostUpJsonBean postMsg = getPostMsg(jsonArray, houseID, type,
                pay_type, total_fee, meterid, deptID);
        OkHttpManger.getInstance().doPostJson(context, postMsg, okHttpListener);
        return true;
    }
    public boolean doPortInCurrentThread(Context context, JSONArray jsonArray,
                          String houseID, int type, int pay_type,
                          String total_fee, String meterid, String deptID,
                          OkHttpListener okHttpListener) {
        super.doPort(context);
        PostUpJsonBean postMsg = getPostMsg(jsonArray, houseID, type,
                pay_type, total_fee, meterid, deptID);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(context, postMsg, okHttpListener);
        return true;
    }
    private PostUpJsonBean getPostMsg(JSONArray jsonArray, String houseID,
                                      int type, int pay_type, String total_fee,
                                      String meterid, String deptID) {
        // The endpoint comes from REQUEST_CHONG_ZHI_CALL_BACK, not from a key named after this
        // class.
        String url = PortUrl.getUrl(HttpPortType.REQUEST_CHONG_ZHI_CALL_BACK);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            // The array goes under COUPON_IDS, and below, type goes under NUM, so the field names
            // sent differ from these parameter names.
            postMsg.addMsg(HttpPortUpMessageType.COUPON_IDS, jsonArray);
            postMsg.addMsg(HttpPortUpMessageType.HOUSR_ID, houseID);
            postMsg.addMsg(HttpPortUpMessageType.NUM, type);
            postMsg.addMsg(HttpPortUpMessageType.PAY_TYPE, pay_type);
            postMsg.addMsg(HttpPortUpMessageType.TOTAL_FEE, total_fee);
            postMsg.addMsg(HttpPortUpMessageType.METER_ID, meterid);
            postMsg.addMsg(HttpPortUpMessageType.DEPT_ID, deptID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postMsg;
    }
}
