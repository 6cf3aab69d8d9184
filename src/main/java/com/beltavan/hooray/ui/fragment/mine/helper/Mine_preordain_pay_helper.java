/*
 * Runs a deposit payment for one preordain record through the MG_PAY_Tool flow. A caller calls
 * init, then registerPayResultListener, then doPay. doPay builds an order form and hands the tool
 * a PayAchievePreordain, whose callbacks the tool invokes. The order-info callbacks request a
 * prepay order from the server for the stored department and preordain ID, and save the returned
 * trade number in outTradeNo. reqPayResult later sends that number back to ask for the payment
 * status, and the success and failure callbacks are forwarded to the registered listener.
 */
package com.beltavan.hooray.ui.fragment.mine.helper;

import android.app.Activity;
import android.content.Context;

import com.dalnezo.stidio.gm.mg_pay.MG_PAY_EXInterfaceAchieve;
import com.dalnezo.stidio.gm.mg_pay.MG_PAY_PayType;
import com.dalnezo.stidio.gm.mg_pay.MG_PAY_ResultListener;
import com.dalnezo.stidio.gm.mg_pay.MG_PAY_Tool;
import com.dalnezo.stidio.gm.mg_pay.entity.MG_PAY_OrderForm;
import com.dalnezo.stidio.gm.mg_pay.entity.WeChat_orderInfo;
import com.dalnezo.stidio.gm.mg_pay.exInterface.MG_PAY_CouponListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.ConfigTool;
import com.beltavan.hooray.base_module.util.IPUtils;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port71_reqPayResult;
import com.beltavan.hooray.doport.port.Port_getAli_PrePayOrder_payment01;
import com.beltavan.hooray.doport.port.Port_getPrePayOrder_payment01;
import com.beltavan.hooray.doport.port.paramHandler.ReqPrePayOrderPayment01ParamHandler;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.AliPrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PayResult_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.frame.pay.ali.AliPrePayOrder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class Mine_preordain_pay_helper {
    /**
     * Must be an Activity by the time doPay runs, because startPay casts it; the notice dialogs in
     * the order-info callbacks also use it.
     */
    private Context mContext;
    private MG_PAY_ResultListener pay_resultListener;
    /**
     * Trade number from the latest accepted prepay order response; it stays null until an
     * order-info callback succeeds, and reqPayResult sends whatever value it holds.
     */
    private String outTradeNo;
    private String departId;
    private String preordainID;

    public Mine_preordain_pay_helper() {
    }

    /**
     * Stores the state that the payment callbacks read, so it must run before doPay.
     */
    public void init(Context context, String departId, String preordainID) {
        this.mContext = context;
        this.departId = departId;
        this.preordainID = preordainID;
    }

    /**
     * The success and failure callbacks call this listener without a null check, so it must be
     * registered before doPay.
     */
    public void registerPayResultListener(MG_PAY_ResultListener listener) {
        this.pay_resultListener = listener;
    }

    public void doPay() {
        startPay();
    }

    /**
     * A new tool and callback object are built on each call, while outTradeNo stays on the helper
     * across calls.
     */
    private void startPay() {
        MG_PAY_Tool mgPayTool = new MG_PAY_Tool();
        mgPayTool.setAchieve(new PayAchievePreordain());
        mgPayTool.setOrderForm(getOrderForm());
        mgPayTool.startPay((Activity) mContext);
    }

    private MG_PAY_OrderForm getOrderForm() {
        MG_PAY_OrderForm orderForm = new MG_PAY_OrderForm();
        // The amount is read from the manifest meta-data key PreordainM and falls back to 1000
        // when that key is absent.
        orderForm.setMoney(ConfigTool.getAppMetaDataInt(mContext, "PreordainM", 1000));
        orderForm.setPayee("示 例");
        orderForm.setPayType(MG_PAY_PayType.EARNEST_MONEY);

        Map<String, String> payInfo = new HashMap<>();
        // Keys are label strings paired with their values; a HashMap keeps no fixed order for
        // these entries.
        payInfo.put("支付项目：", "定金");
        payInfo.put("手机号码：", ClientApplication.phoneNumber);
        orderForm.setPayInfo(payInfo);

        return orderForm;
    }

    /**
     * Supplies the server calls and result hooks that MG_PAY_Tool drives; it reads departId,
     * preordainID and pay_resultListener from the helper, and writes outTradeNo.
     */
    class PayAchievePreordain extends MG_PAY_EXInterfaceAchieve {

        @Override
        public String AliPay_getOrderInfo(final Context context, double prepayPrice, JSONArray youhuiIDs) {
            final AliPrePayOrder prePayOrder = new AliPrePayOrder();

            // The ids array holds the single preordain ID, type is fixed at "2", and outTradeNo is
            // sent empty; the prepayPrice and youhuiIDs arguments are not sent.
            ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
            paramHandler.deptId = departId;
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(preordainID);
            paramHandler.ids = jsonArray;
            paramHandler.type = "2";
            paramHandler.outTradeNo = "";

            Port_getAli_PrePayOrder_payment01 aliPrePayOrderPayment01 = new Port_getAli_PrePayOrder_payment01();
            aliPrePayOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                @Override
                public void onSuccess(String string) {
                    Gson gson = new Gson();
                    AliPrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(string, AliPrePayOrderPayment01_jsonBean.class);
                    // An order is accepted when the outer code is 200 and the inner status is
                    // either absent or also 200. For example, an outer 200 with an inner 500 shows
                    // the inner message, and orderInfo stays null.
                    if (jsonBean.status.getCode() == 200) {
                        if (jsonBean.result.status != null) {
                            if (jsonBean.result.status.getCode() != 200) {
                                PromptTools.showTouchDlg(context, jsonBean.result.status.msg);
                            } else {
                                prePayOrder.orderInfo = jsonBean.result.orderStr;
                                outTradeNo = jsonBean.result.outTradeNo;
                            }
                        } else {
                            prePayOrder.orderInfo = jsonBean.result.orderStr;
                            outTradeNo = jsonBean.result.outTradeNo;
                        }
                    }
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onFinally() {

                }

                @Override
                public void onNoticeMsg(Status_jsonBean msg) {
                    PromptTools.showTouchDlg(mContext, msg.msg);
                }
            });

            // The result is null unless onSuccess has filled orderInfo before
            // doPortInCurrentThread returns, because the value is read straight after the call.
            return prePayOrder.orderInfo;
        }

        @Override
        public WeChat_orderInfo WeChatPay_getOrderInfo(final Context context, double prepayPrice, JSONArray youhuiIDs) {
            final WeChat_orderInfo prePayOrder = new WeChat_orderInfo();
            ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
            paramHandler.deptId = departId;
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(preordainID);
            paramHandler.ids = jsonArray;
            // Only the WeChat request carries the device IP, taken from the context that is passed
            // in.
            paramHandler.ipv4 = IPUtils.getIpAddress(context);
            paramHandler.type = "2";
            Port_getPrePayOrder_payment01 payOrderPayment01 = new Port_getPrePayOrder_payment01();
            payOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                @Override
                public void onSuccess(String string) {
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(string);
                    Gson gson = new Gson();
                    PrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(string, PrePayOrderPayment01_jsonBean.class);
                    // This uses the same acceptance rule as the Alipay path: the outer code must
                    // be 200 and the inner status must be missing or 200 before the seven WeChat
                    // fields and outTradeNo are copied.
                    if (jsonBean.status.getCode() == 200) {
                        if (jsonBean.result.status != null) {
                            if (jsonBean.result.status.getCode() != 200) {
                                PromptTools.showTouchDlg(context, jsonBean.result.status.msg);
                            } else {
                                prePayOrder.setPartnerId(jsonBean.result.map.partnerid);
                                prePayOrder.setAppId(jsonBean.result.map.appid);
                                prePayOrder.setNonceStr(jsonBean.result.map.noncestr);
                                prePayOrder.setPackageValue(jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject().get("package").getAsString());
                                prePayOrder.setPrepayId(jsonBean.result.map.prepayid);
                                prePayOrder.setSign(jsonBean.result.map.sign);
                                prePayOrder.setTimeStamp(jsonBean.result.map.timestamp);
                                outTradeNo = jsonBean.result.map.outTradeNo;
                            }
                        } else {
                            prePayOrder.setPartnerId(jsonBean.result.map.partnerid);
                            prePayOrder.setAppId(jsonBean.result.map.appid);
                            prePayOrder.setNonceStr(jsonBean.result.map.noncestr);
                            prePayOrder.setPackageValue(jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject().get("package").getAsString());
                            prePayOrder.setPrepayId(jsonBean.result.map.prepayid);
                            prePayOrder.setSign(jsonBean.result.map.sign);
                            prePayOrder.setTimeStamp(jsonBean.result.map.timestamp);
                            outTradeNo = jsonBean.result.map.outTradeNo;
                        }
                    }
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onFinally() {

                }

                @Override
                public void onNoticeMsg(Status_jsonBean msg) {
                    // This dialog uses the helper's mContext rather than the context argument that
                    // onSuccess uses.
                    PromptTools.showTouchDlg(mContext, msg.msg);
                }
            });

            // The method returns the object even when no field was set, for example on an error or
            // a non-200 code, so the caller can receive an empty WeChat_orderInfo.
            return prePayOrder;
        }

        @Override
        public void AliPay_appPaySuccess(Context context) {
            // Logs the outcome, then hands it to the listener registered on the helper.
            Logger.log(Logger.Type.DEBUG, "pay模块------  阿里支付成功");
            pay_resultListener.onAliPaySuccess();
        }

        @Override
        public void AliPay_appPayFail(Context context, String info_code) {
            Logger.log(Logger.Type.DEBUG, "pay模块------  阿里支付失败");
            pay_resultListener.onAliPayFail(info_code);
        }

        @Override
        public void WeChatPay_appPaySuccess(Context context) {
            Logger.log(Logger.Type.DEBUG, "pay模块------  微信支付成功");
            pay_resultListener.onWeChatPaySuccess();
        }

        @Override
        public void WeChatPay_appPayFail(Context context, String info_code) {
            Logger.log(Logger.Type.DEBUG, "pay模块------  微信支付失败");
            pay_resultListener.onWeChatPayFail(info_code);
        }

        /**
         * Left empty, so this class never invokes the coupon callback.
         */
        @Override
        public void reqCoupon(Context context, double payMoney, final MG_PAY_CouponListener callback) {

        }

        /**
         * Because the method is synchronized on the PayAchievePreordain instance, overlapping
         * status queries from the tool run one at a time.
         */
        @Override
        public synchronized int reqPayResult(Context context) {
            // A one-element array is used as a mutable holder, since the anonymous listener can
            // only capture effectively final locals. The value 1 is returned when the request
            // fails or the outer code is not 200.
            final int[] rCode = {1};
            Port71_reqPayResult reqPayResult = new Port71_reqPayResult();
            // It sends the outTradeNo saved by the last accepted order-info response, so an
            // order-info callback must have succeeded first.
            reqPayResult.doPortInCurrentThread(null, outTradeNo, new OkHttpListener() {
                @Override
                public void onSuccess(String string) {
                    Gson gson = new Gson();
                    PayResult_jsonBean jsonBean = gson.fromJson(string, PayResult_jsonBean.class);
                    if (jsonBean.status.getCode() == 200) {
                        // It takes the server's resultStatus as is; any inner status in the result
                        // is not checked here.
                        rCode[0] = jsonBean.result.resultStatus;
                    }
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onFinally() {

                }

                @Override
                public void onNoticeMsg(Status_jsonBean msg) {

                }
            });

            return rCode[0];
        }

        /**
         * Reports a deduction of 0 without making a request; the deductionMoney and youhuiIDs
         * arguments are ignored.
         */
        @Override
        public int directDeduction(Context context, double deductionMoney, JSONArray youhuiIDs) {
            return 0;
        }
    }
}
