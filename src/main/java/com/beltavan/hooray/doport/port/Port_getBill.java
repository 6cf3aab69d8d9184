/*
 * Requests a tenant's bills, split by whether they are still to be paid or already past.
 * getPostMsg puts the phone number and lease id into a GET_BILL post with the global flag on. It
 * then maps the BillType to an ORDER_TYPE number, and doPort or doPortInCurrentThread sends the
 * bean through OkHttpManger with the listener. Both methods return true regardless of the
 * request's outcome.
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

public class Port_getBill extends BaseDoPort {

    /**
     * Each constant is turned into the numeric ORDER_TYPE the request carries: TO_BE_PAID becomes
     * 1 and HISTORY becomes 2.
     */
    public enum BillType{
        TO_BE_PAID,HISTORY,
    }

    /**
     * @param ctx
     * @param phoneNumber       手机号
     * @param indentChengzuId   租约id
     * @param indentType        订单类型
     * @param listener
     * @return
     */
    public boolean doPort(Context ctx, String phoneNumber, String indentChengzuId, BillType indentType, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg(phoneNumber,indentChengzuId,indentType);
        OkHttpManger.getInstance().doPostJson(ctx, postMsg, listener);
        return bResult;
    }

    public boolean doPortInCurrentThread(Context ctx, String phoneNumber, String indentChengzuId, BillType indentType, OkHttpListener listener) {
        super.doPort(ctx);

        boolean bResult = true;
        PostUpJsonBean postMsg = getPostMsg(phoneNumber,indentChengzuId,indentType);
        OkHttpManger.getInstance().doPostJsonInCurrentThread(ctx, postMsg, listener);
        return bResult;
    }

    private PostUpJsonBean getPostMsg(String phoneNumber,String indentChengzuId,BillType indentType) {

        String url = PortUrl.getUrl(HttpPortType.GET_BILL);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            postMsg.addMsg(HttpPortUpMessageType.PHONE_NUMBER, phoneNumber);
            postMsg.addMsg(HttpPortUpMessageType.TENANT_CONTRACT_ID, indentChengzuId);
            // A null indentType makes this switch throw NullPointerException, which the
            // JSONException catch does not handle. Any new BillType constant falls to default and
            // is sent with no ORDER_TYPE at all.
            switch (indentType){
                case TO_BE_PAID:
                    postMsg.addMsg(HttpPortUpMessageType.ORDER_TYPE, 1);//1为待付款
                    break;
                case HISTORY:
                    postMsg.addMsg(HttpPortUpMessageType.ORDER_TYPE, 2);//2为历史订单
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the bean is still posted with whichever
            // fields were already added.
            e.printStackTrace();
        }
        return postMsg;
    }
}
