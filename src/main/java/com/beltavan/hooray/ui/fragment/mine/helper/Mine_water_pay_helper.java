/*
 * Builds and runs a payment for water or hot-water recharge through the MG_PAY_Tool flow, using
 * one shared instance configured from a contract and a WaterType. Callers call getInstance, then
 * init with an Activity context, contract and type, then registerPayResultListener, then doPay.
 * doPay hands PayAchieveWater to the tool, which calls back to fetch order data, coupons and
 * payment status from the server and to report the outcome. The two order-info methods store the
 * server's outTradeNo in a field, and reqPayResult later reads it to ask for the payment result.
 */
package com.beltavan.hooray.ui.fragment.mine.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dalnezo.stidio.gm.mg_pay.MG_PAY_EXInterfaceAchieve;
import com.dalnezo.stidio.gm.mg_pay.MG_PAY_PayType;
import com.dalnezo.stidio.gm.mg_pay.MG_PAY_ResultListener;
import com.dalnezo.stidio.gm.mg_pay.MG_PAY_Tool;
import com.dalnezo.stidio.gm.mg_pay.entity.MG_PAY_OrderForm;
import com.dalnezo.stidio.gm.mg_pay.entity.WeChat_orderInfo;
import com.dalnezo.stidio.gm.mg_pay.exInterface.MG_PAY_CouponListener;
import com.dalnezo.stidio.gm.mg_pay.helper.MgPayCoupon_entity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.IPUtils;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port71_reqPayResult;
import com.beltavan.hooray.doport.port.Port_getAliPrePayOrder_Recharge;
import com.beltavan.hooray.doport.port.Port_getPrePayOrder_Recharge;
import com.beltavan.hooray.doport.port.Port_getYouhuiquanList_chongZhi;
import com.beltavan.hooray.doport.port.Port_requestYouHuiPayCallBack;
import com.beltavan.hooray.doport.port.paramHandler.ReqPrePayOrderRechargeParamHandler;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.AliPrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PayResult_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.frame.pay.ali.AliPrePayOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 *  充水和充热水
 */
public class Mine_water_pay_helper {

    /**
     * Lazily created and shared, so any init call overwrites the context, contract and type for
     * every caller.
     */
    private static Mine_water_pay_helper instance ;  // helper 单例

    /**
     * Set by registerPayResultListener; the PayAchieveWater success and failure callbacks call it
     * without a null check, so it must be registered before doPay.
     */
    private MG_PAY_ResultListener pay_resultListener ;

    private Context mContext ;

    private ContractList_bean contract ;

    /**
     * Chooses both the meter ID taken from the contract and the numeric code sent to the server.
     */
    private WaterType type ;

    /**
     * Written by AliPay_getOrderInfo or WeChatPay_getOrderInfo when the prepay request succeeds,
     * and read by reqPayResult. It stays null until one of them succeeds.
     */
    private String outTradeNo ;


    /**
     * Each constant carries the code that the order, coupon-deduction and prepay requests send as
     * num or type: 2 for WATER and 4 for HOT_WATER.
     */
    public enum WaterType{
        WATER(2),
        HOT_WATER(4) ;

        private int value ;

        WaterType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * The null check is not synchronized, so it is meant to be called from one thread.
     */
    public static Mine_water_pay_helper getInstance(){
        if (instance ==null){
            instance = new Mine_water_pay_helper() ;
        }

        return instance ;
    }


    /**
     * Must run before doPay, because getOrderForm, getMeterID and the request methods all read
     * these fields.
     */
    public void init(Context mContext ,ContractList_bean contract ,WaterType type ){

        this.mContext = mContext ;
        this.contract = contract ;
        this.type = type ;
    }


    /**
     * 註冊监听
     */
    public void registerPayResultListener(MG_PAY_ResultListener pay_resultListener){

        this.pay_resultListener = pay_resultListener ;
    }


    public  void doPay(){

        // A new tool is built on each call, so no tool state carries over between payments.
        MG_PAY_Tool mgPayTool = new MG_PAY_Tool() ;
        mgPayTool.setAchieve(new PayAchieveWater());
        mgPayTool.setOrderForm(getOrderForm());
        // mContext must be an Activity, or this cast throws ClassCastException.
        mgPayTool.startPay((Activity) mContext);
    }


    /**
     * Builds the order form that the tool uses: a fixed payee string, a pay type mapped from the
     * WaterType, and a one-entry map with the user's phone number.
     */
    private MG_PAY_OrderForm getOrderForm(){

        MG_PAY_OrderForm orderForm = new MG_PAY_OrderForm();
        orderForm.setPayee("示例商户");

        switch (type){
            case WATER:
                orderForm.setPayType(MG_PAY_PayType.WATER);
                break;
            case HOT_WATER:
                orderForm.setPayType(MG_PAY_PayType.HOT_WATER);
                break;
        }

        Map<String ,String> payInfo = new HashMap<>() ;
        payInfo.put("手机号码：", ClientApplication.phoneNumber) ;
        orderForm.setPayInfo(payInfo);

        return orderForm;
    }

    /**
     * 根据类型返回表（meter ）ID。
     */
    private String getMeterID() {
        // Stays null only if type matches neither case. The result may still be empty if the
        // contract lacks the ID, which the order methods check.
        String meterId = null;
        switch (type){
            case WATER:
                meterId = contract.getWaterId() ;
                break;
            case HOT_WATER:
                meterId = contract.getHotWaterId() ;
                break;
        }
        return meterId;
    }


    /**
     * Implements the tool's hooks: it supplies order data, coupons, direct deduction and status
     * polling, and forwards the four pay outcomes to the registered listener.
     */
    class PayAchieveWater extends MG_PAY_EXInterfaceAchieve {

        /**
         * Returns the order string from the prepay response, or null when there is no meter ID,
         * the request fails, or the server rejects it.
         */
        @Override
        public String AliPay_getOrderInfo(Context context,double money ,JSONArray youhuiIDs ) {

            String orderInfo = null;

            // 如果没有meterID 就不能获取到订单信息。
            if (TextUtils.isEmpty(getMeterID())){
                PromptTools.showToast(context, "未获取到有效表信息");
                return orderInfo ;
            }

            // The holder is final so the anonymous listener can write orderInfo into it; the value
            // is read after doPortInCurrentThread returns.
            final AliPrePayOrder prePayOrder = new AliPrePayOrder();
            ReqPrePayOrderRechargeParamHandler paramHandler = new ReqPrePayOrderRechargeParamHandler();
            paramHandler.houseID = contract.getHouseId();
            // Sent as strings. For HOT_WATER num is "4", and money 50.0 gives totalFee "50.0".
            paramHandler.num = type.getValue() + "";
            // This request uses payType "2" and the WeChat request uses "1".
            paramHandler.payType=2+"";
            paramHandler.totalFee=money+"";
            paramHandler.deptId = contract.getDeptId() ;
            paramHandler.meterID = getMeterID();
            paramHandler.couponids = youhuiIDs ;

            Port_getAliPrePayOrder_Recharge aliPrePayOrderPayment01 = new Port_getAliPrePayOrder_Recharge();
            aliPrePayOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {

                @Override
                public void onSuccess(String jsonStr) {
                    Gson gson = new Gson() ;
                    AliPrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, AliPrePayOrderPayment01_jsonBean.class);
                    // Needs success at two levels: the outer status must be 200, and result.status
                    // must be absent or 200. Otherwise a dialog shows the inner message and
                    // orderInfo stays null.
                    if (jsonBean.status.getCode() ==200){
                        if (jsonBean.result.status != null && jsonBean.result.status.getCode() != 200) {
                            PromptTools.showTouchDlg(context, jsonBean.result.status.msg);
                        } else {
                            prePayOrder.orderInfo = jsonBean.result.orderStr;
                            outTradeNo = jsonBean.result.outTradeNo ;
                        }
                    }
                }

                @Override
                public void onError(int resultCode) {

                }

                @Override
                public void onFinally() {

                }

                @Override
                public void onNoticeMsg(Status_jsonBean bean) {
                    // Only notice code 99 is shown to the user; other notice codes are ignored.
                    if (bean.getCode() ==99){
                        PromptTools.showTouchDlg(context ,bean.msg);
                    }
                }
            });
            // Non-null only if onSuccess has already stored orderStr by the time the port call
            // returns.
            orderInfo = prePayOrder.orderInfo ;
            return orderInfo;
        }

        /**
         * Returns filled WeChat order fields, or null when the meter ID is empty or no prepayId
         * came back.
         */
        @Override
        public WeChat_orderInfo WeChatPay_getOrderInfo(final Context context, double money ,JSONArray youhuiIDs) {

           final WeChat_orderInfo orderInfo;


            // 如果没有meterID 就不能获取到订单信息。
            if (TextUtils.isEmpty(getMeterID())){
                PromptTools.showToast(context, "未获取到有效表信息");
                return null ;
            }

           // Created before the request so the final local can be filled in by the listener; an
           // empty prepayId later marks failure.
           orderInfo = new WeChat_orderInfo() ;
            ReqPrePayOrderRechargeParamHandler paramHandler = new ReqPrePayOrderRechargeParamHandler();
            paramHandler.houseID = contract.getHouseId();
            paramHandler.num = type.getValue() + "";
            paramHandler.payType=1+"";
            paramHandler.totalFee=money+"";
            paramHandler.meterID = getMeterID();
            paramHandler.deptId = contract.getDeptId() ;
            // Unlike the Ali request, this one also sends the device IP address from IPUtils.
            paramHandler.ipv4 = IPUtils.getIpAddress(context) ;
            paramHandler.couponids = youhuiIDs ;

            Port_getPrePayOrder_Recharge prePayOrderRecharge = new Port_getPrePayOrder_Recharge() ;
            prePayOrderRecharge.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {

                @Override
                public void onSuccess(String jsonStr) {
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
                    Gson gson = new Gson() ;

                    // Only the status object is parsed first, so the full bean is parsed only when
                    // the code is 200.
                    Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"),Status_jsonBean.class);
                    if (codeBean.getCode()== 200) {
                        PrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, PrePayOrderPayment01_jsonBean.class);

                        if (jsonBean.result.status!=null && jsonBean.result.status.getCode()!=200){
                            PromptTools.showTouchDlg(context ,jsonBean.result.status.msg);
                        }else {

                            orderInfo.setPartnerId(jsonBean.result.map.partnerid);
                            orderInfo.setAppId(jsonBean.result.map.appid);
                            orderInfo.setNonceStr(jsonBean.result.map.noncestr);
                            // The response key is the Java keyword package, so its value is read
                            // by path result.map.package from the parsed tree rather than from the
                            // bean.
                            orderInfo.setPackageValue(jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject().get("package").getAsString());
                            orderInfo.setPrepayId(jsonBean.result.map.prepayid);
                            orderInfo.setSign(jsonBean.result.map.sign);
                            orderInfo.setTimeStamp(jsonBean.result.map.timestamp);
                            // Unlike the Ali response, outTradeNo here sits inside result.map.
                            outTradeNo = jsonBean.result.map.outTradeNo ;
                        }
                    } else if (codeBean.getCode()==99){
                        // Code 99 shows the server message as it is; other non-200 codes show it
                        // with a prefix.
                        PromptTools.showToast(context ,codeBean.msg);
                    }else {
                        PromptTools.showToast(context, "111"+codeBean.msg);
                    }
                }

                @Override
                public void onError(int resultCode) {

                }

                @Override
                public void onFinally() {

                }

                @Override
                public void onNoticeMsg(Status_jsonBean bean) {
                    if (bean.getCode() ==99){
                        PromptTools.showTouchDlg(context ,bean.msg);
                    }
                }
            });

            // If any branch above skipped filling the fields, prepayId is still empty and the
            // method reports failure with null.
            if (TextUtils.isEmpty(orderInfo.getPrepayId())){
               return null ;
            }
            return orderInfo;
        }

        /**
         * This and the next three methods log the result and forward it to pay_resultListener, so
         * the listener must have been registered.
         */
        @Override
        public void AliPay_appPaySuccess(Context context) {
            Logger.log(Logger.Type.DEBUG, "pay模块------  阿里支付成功");
            pay_resultListener.onAliPaySuccess();
        }

        @Override
        public void AliPay_appPayFail(Context context, String code) {
            Logger.log(Logger.Type.DEBUG, "pay模块------  阿里支付失败");
            pay_resultListener.onAliPayFail(code);
        }

        @Override
        public void WeChatPay_appPaySuccess(Context context) {
            Logger.log(Logger.Type.DEBUG, "pay模块------  微信支付成功");
            pay_resultListener.onWeChatPaySuccess();
        }

        @Override
        public void WeChatPay_appPayFail(Context context, String code) {
            Logger.log(Logger.Type.DEBUG, "pay模块------  微信支付失败");
            pay_resultListener.onWeChatPayFail(code);
        }

        /**
         * Fetches usable coupons for the amount and reports through callback: 1 with the list on
         * status 200, or -1 with null on a non-200 status or an error.
         */
        @Override
        public void reqCoupon(Context context, double money, final MG_PAY_CouponListener callback) {

            Port_getYouhuiquanList_chongZhi youhuiquanList_chongZhi = new Port_getYouhuiquanList_chongZhi() ;
            // Reads the user ID and phone number from ClientApplication and the house ID from the
            // contract; the 3 is passed as it is.
            youhuiquanList_chongZhi.doPort(context, ClientApplication.userInfo.getUserId(), contract.getHouseId(), money + "", 3, ClientApplication.phoneNumber, new OkHttpListener() {
                @Override
                public void onSuccess(String jsonStr) {
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
                    Gson gson = new Gson() ;
                    Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"),Status_jsonBean.class);
                    if (codeBean.getCode()== 200) {
                        // The whole tree is mapped onto Coupon_jsonBean, and result.list is handed
                        // to the callback as MgPayCoupon_entity items.
                        Coupon_jsonBean couponJsonBean = gson.fromJson(jsonObject,Coupon_jsonBean.class);
                        List<MgPayCoupon_entity> youhuiquan_list = couponJsonBean.result.list ;
                        youhuiquanList_chongZhi.doPortFinish(context);
                        callback.callback(1, youhuiquan_list);
                    } else {
                        callback.callback(-1, null);
                    }
                }
                @Override
                public void onError(int resultCode) {
                    youhuiquanList_chongZhi.doPortFinish(context);
                    callback.callback(-1, null);
                }

                @Override
                public void onFinally() {
                    youhuiquanList_chongZhi.doPortFinish(context);
                }

                @Override
                public void onNoticeMsg(Status_jsonBean bean) {
                    PromptTools.showToast(context, bean.msg);
                }
            }) ;
        }

        /**
         * Synchronized, so concurrent polls on the same hooks object run one after another. It
         * reads outTradeNo, which is set by an earlier order-info call.
         */
        @Override
        public synchronized int reqPayResult(Context context) {

            // A one-element array lets the anonymous listener write the result. It keeps 1 when
            // the request fails or the status is not 200.
            final int[] rCode = {1};

            Port71_reqPayResult payResult = new Port71_reqPayResult();
            payResult.doPortInCurrentThread(null, outTradeNo, new OkHttpListener() {
                @Override
                public void onSuccess(String jsonStr) {
                    Gson gson = new Gson() ;
                    PayResult_jsonBean jsonBean = gson.fromJson(jsonStr, PayResult_jsonBean.class);
                    if (jsonBean.status.getCode() ==200){
                        // Replaced with the server's resultStatus only when the outer status is
                        // 200.
                        rCode[0] = jsonBean.result.resultStatus;
                    }
                }

                @Override
                public void onError(int resultCode) {

                }

                @Override
                public void onFinally() {

                }

                @Override
                public void onNoticeMsg(Status_jsonBean bean) {

                }
            });

            return rCode[0];
        }

        /**
         * Asks the server to pay the full amount with coupons and no external payment. It returns
         * 0 right after starting the request, and the outcome appears only through the dialog and
         * the listener.
         */
        @Override
        public int directDeduction(final Context context, double money, JSONArray couponIDs) {

            Port_requestYouHuiPayCallBack youHuiPayCallBack = new Port_requestYouHuiPayCallBack() ;
            // Sends the coupon IDs, house ID, water-type code, amount as a string, meter ID and
            // department ID; the 0 is passed as it is.
            youHuiPayCallBack.doPort(context,couponIDs ,contract.getHouseId(),type.getValue(),0 ,money +"",
                    getMeterID(),contract.getDeptId(),
                    new OkHttpListener() {
                        @Override
                        public void onSuccess(String jsonStr) {
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
                            Gson gson = new Gson() ;
                            Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"),Status_jsonBean.class);
                            if (codeBean.getCode()== 200) {
                                // On status 200 the success dialog is shown; when its callback
                                // runs, the listener is notified and the Activity is closed.
                                PromptTools.showNoticDlg(context, "充值成功", new SimpleCallBackListener() {
                                    @Override
                                    public boolean callBack() {
                                        // Success by coupon deduction is reported through the
                                        // WeChat success callback, so listeners see it as that
                                        // outcome.
                                        pay_resultListener.onWeChatPaySuccess();
                                        ((Activity)context).finish();
                                        return false;
                                    }
                                }) ;
                            }else {
                                // Any non-200 status only shows a toast; the listener is not told.
                                PromptTools.showToast(context, "因为某些原因，优惠券完全抵扣失败，请稍后再试");
                            }
                        }

                        @Override
                        public void onError(int resultCode) {
                            youHuiPayCallBack.doPortFinish(context);
                        }

                        @Override
                        public void onFinally() {
                            youHuiPayCallBack.doPortFinish(context);
                        }

                        @Override
                        public void onNoticeMsg(Status_jsonBean bean) {

                        }
                    }) ;
            return 0;
        }
    }
}
