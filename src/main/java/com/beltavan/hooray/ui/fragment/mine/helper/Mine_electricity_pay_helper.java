/*
 * Drives an electricity-meter recharge through the MG_PAY payment tool. It supplies Alipay and
 * WeChat order creation, coupon lookup, coupon-only deduction and payment-result queries for the
 * contract's meter. Callers must call init before doPay, because doPay casts the stored context to
 * Activity and PayAchieveWater reads the contract and meter fields. registerPayResultListener must
 * run before any pay outcome arrives, since every outcome hook forwards to that listener. doPay
 * hands the tool a PayAchieveWater instance as its hooks, plus an order form. The order-info
 * methods store the server's outTradeNo in a shared field that reqPayResult later sends, so a
 * result query only carries a trade number after an order was created.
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
 * 充值的缴费Helper，包含 支付宝、微信两种支付方式。
 */
public class Mine_electricity_pay_helper {
    /**
     * Cast to Activity in doPay, and used for the dialog the order listeners show on status code
     * 99.
     */
    private Context mContext;
    /**
     * Source of the house ID and dept ID sent with every order, coupon and deduction request; it
     * is set only by init.
     */
    private ContractList_bean contract;
    /**
     * Null until registerPayResultListener runs; every pay success and fail hook dereferences it,
     * and so does a successful direct deduction.
     */
    private MG_PAY_ResultListener pay_resultListener;
    /**
     * Copied from the contract's electricity ID in init; an empty value makes both order-info
     * methods show a toast and return null.
     */
    private String meterID;
    /**
     * Written by whichever order request last succeeded and read by reqPayResult; it stays null
     * before any order is created.
     */
    private String outTradeNo;

    /**
     * Must run before doPay; contract must be non-null because its electricity ID is read at once.
     */
    public void init(Context mContext, ContractList_bean contract) {
        this.mContext = mContext;
        this.contract = contract;
        this.meterID = contract.getElectricityId();
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void registerPayResultListener(MG_PAY_ResultListener listener){
        pay_resultListener=listener;
    }

    /**
     * A new tool is built on each call, so between doPay calls nothing carries over except this
     * helper's own fields.
     */
    public void doPay() {
        MG_PAY_Tool mgPayTool = new MG_PAY_Tool();
        mgPayTool.setAchieve(new PayAchieveWater());
        mgPayTool.setOrderForm(getOrderForm());
        mgPayTool.startPay((Activity) mContext);
    }

    /**
     * The pay info map holds a single entry: the label text as key and the app's stored phone
     * number as value.
     */
    private MG_PAY_OrderForm getOrderForm() {
        MG_PAY_OrderForm orderForm = new MG_PAY_OrderForm();
        orderForm.setPayee("好 寓");
        orderForm.setPayType(MG_PAY_PayType.ELECTRICITY);
        Map<String, String> payInfo = new HashMap<>();
        payInfo.put("手机号码：", ClientApplication.phoneNumber);
        orderForm.setPayInfo(payInfo);
        return orderForm;
    }

    /**
     * 本地缴费流程的实现
     */
    class PayAchieveWater extends MG_PAY_EXInterfaceAchieve {

        /**
         * Sends an Alipay recharge pre-order request and returns the server's order string. It
         * returns null when the meter ID is empty, when either status level is not 200, or when no
         * success response arrived.
         */
        @Override
        public String AliPay_getOrderInfo(final Context context, double money, JSONArray youhuiIDs) {
            String rS = null;
            if (TextUtils.isEmpty(meterID)) {
                PromptTools.showToast(context, "未获取到有效表信息");
            } else {
                // Holder that the listener writes into; it is final so the anonymous listener can
                // capture it.
                final AliPrePayOrder prePayOrder = new AliPrePayOrder();
                ReqPrePayOrderRechargeParamHandler param = new ReqPrePayOrderRechargeParamHandler();
                param.houseID = contract.getHouseId();
                param.num = "1";
                param.payType = "2";
                // The amount travels as the text form of the double, so 50.0 becomes "50.0".
                param.totalFee = "" + money;
                param.deptId = contract.getDeptId();
                param.meterID = meterID;
                param.couponids = youhuiIDs;

                Port_getAliPrePayOrder_Recharge request_payOrder =
                        new Port_getAliPrePayOrder_Recharge();
                // The order string is read right after this call returns, so the method relies on
                // onSuccess having run within the call.
                request_payOrder.doPortInCurrentThread(null, param, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonS) {
                        Gson gson = new Gson();
                        AliPrePayOrderPayment01_jsonBean payOrder =
                                gson.fromJson(jsonS, AliPrePayOrderPayment01_jsonBean.class);
                        // Two status levels are checked. An outer 200 with an inner non-200 shows
                        // the inner message and leaves orderInfo unset. An outer non-200 sets
                        // nothing and shows nothing here.
                        if (payOrder.status.getCode() == 200) {
                            if (payOrder.result.status != null
                                    && payOrder.result.status.getCode() != 200) {
                                PromptTools.showTouchDlg(context, payOrder.result.status.msg);
                            } else {
                                prePayOrder.orderInfo = payOrder.result.orderStr;
                                // Saved for the later result query in reqPayResult.
                                outTradeNo = payOrder.result.outTradeNo;
                            }
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean status) {
                        // Only code 99 is shown, and it uses the helper's context rather than the
                        // method's context.
                        if (status.getCode() == 99) {
                            PromptTools.showTouchDlg(mContext, status.msg);
                        }
                    }

                    @Override
                    public void onFinally() {
                    }
                });
                // Still null unless onSuccess reached its else branch.
                rS = prePayOrder.orderInfo;
            }
            return rS;
        }

        /**
         * WeChat counterpart of AliPay_getOrderInfo. It sends payType "1" plus the device IP,
         * copies the signing fields from result.map, and returns the filled order only when a
         * prepay ID was set.
         */
        @Override
        public WeChat_orderInfo WeChatPay_getOrderInfo(final Context context, double money, JSONArray youhuiIDs) {
            WeChat_orderInfo rS;
            if (TextUtils.isEmpty(meterID)) {
                PromptTools.showToast(context, "未获取到有效表信息");
                rS = null;
            } else {
                final WeChat_orderInfo prePayOrder = new WeChat_orderInfo();
                ReqPrePayOrderRechargeParamHandler param = new ReqPrePayOrderRechargeParamHandler();
                param.houseID = contract.getHouseId();
                param.num = "1";
                param.payType = "1";
                param.totalFee = "" + money;
                param.deptId = contract.getDeptId();
                param.meterID = meterID;
                param.ipv4 = IPUtils.getIpAddress(context);//获取ip地址
                param.couponids = youhuiIDs;

                Port_getPrePayOrder_Recharge request_payOrder =
                        new Port_getPrePayOrder_Recharge();
                request_payOrder.doPortInCurrentThread(null, param, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonS) {
                        JsonParser jsonParser = new JsonParser();
                        // The raw tree is kept because the status object and, further down, the
                        // "package" field are read from it directly.
                        JsonObject jsonObject = (JsonObject) jsonParser.parse(jsonS);
                        Gson gson = new Gson();
                        //获取状态码实体
                        Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                        //如果状态码是200
                        if (codeBean.getCode() == 200) {
                            // Parsed only after the status check, so a failed status never touches
                            // result.map.
                            PrePayOrderPayment01_jsonBean payOrder =
                                    gson.fromJson(jsonS, PrePayOrderPayment01_jsonBean.class);
                            if (payOrder.result.status != null
                                    && payOrder.result.status.getCode() != 200) {
                                PromptTools.showTouchDlg(context, payOrder.result.status.msg);
                            } else {
                                //商户号
                                prePayOrder.setPartnerId(payOrder.result.map.partnerid);
                                //应用ID
                                prePayOrder.setAppId(payOrder.result.map.appid);
                                //随机字符串
                                prePayOrder.setNonceStr(payOrder.result.map.noncestr);
                                //"package" 是Java关键字，直接从json中读取
                                prePayOrder.setPackageValue(jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject().get("package").getAsString());
                                //设置充值的的订单
                                prePayOrder.setPrepayId(payOrder.result.map.prepayid);
                                //签名
                                prePayOrder.setSign(payOrder.result.map.sign);
                                //设定时间戳
                                prePayOrder.setTimeStamp(payOrder.result.map.timestamp);
                                // Unlike the Alipay path, the trade number here sits inside
                                // result.map.
                                outTradeNo = payOrder.result.map.outTradeNo;
                            }
                        } else if (codeBean.getCode() == 99) {
                            // The 99 branch and the fallback branch both toast the status message.
                            // Neither fills the order, so the method returns null.
                            PromptTools.showToast(context, codeBean.msg);
                        } else {
                            PromptTools.showToast(context, codeBean.msg);
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean status) {
                        if (status.getCode() == 99) {
                            PromptTools.showTouchDlg(mContext, status.msg);
                        }
                    }

                    @Override
                    public void onFinally() {
                    }
                });
                // An empty prepay ID is the single failure test. It covers a non-200 status at
                // either level and a success callback that never ran.
                if (TextUtils.isEmpty(prePayOrder.getPrepayId())) {
                    rS = null;
                } else {
                    rS = prePayOrder;
                }
            }
            return rS;
        }

        /**
         * The four pay outcome hooks each log a line and forward to pay_resultListener without
         * further checks.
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
         * Fetches the usable coupons for this house and amount. It reports 1 and the list through
         * callback on success, or -1 and null on a request error.
         */
        @Override
        public void reqCoupon(final Context context, double money, final MG_PAY_CouponListener callback) {
            final Port_getYouhuiquanList_chongZhi youhuiquanList_chongZhi
                    = new Port_getYouhuiquanList_chongZhi();
            // Passes the user ID, house ID, amount text, a fixed 3 and the phone number; the 3 is
            // passed as given.
            youhuiquanList_chongZhi.doPort(context, ClientApplication.userInfo.getUserId(),
                    contract.getHouseId(), "" + money, 3, ClientApplication.phoneNumber,
                    new OkHttpListener() {
                        @Override
                        public void onSuccess(String jsonS) {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonObject = (JsonObject) jsonParser.parse(jsonS);
                            Gson gson = new Gson();
                            //获取状态码实体
                            Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                            // A non-200 status reports -1 to the coupon callback, as onError does.
                            if (codeBean.getCode() == 200) {
                                // The whole tree is mapped onto Coupon_jsonBean, and its
                                // result.list supplies the coupon entities.
                                Coupon_jsonBean COUPON_jsonBean = gson.fromJson(jsonObject, Coupon_jsonBean.class);
                                List<MgPayCoupon_entity> youhuiquanList = COUPON_jsonBean.result.list;

                                // The port is finished before the callback runs, and onFinally
                                // finishes it again.
                                youhuiquanList_chongZhi.doPortFinish(context);
                                callback.callback(1, youhuiquanList);
                            } else {
                                callback.callback(-1, null);
                            }
                        }

                        @Override
                        public void onError(int statusCode) {
                            // Finished before reporting -1, so the callback runs with the port
                            // already done.
                            youhuiquanList_chongZhi.doPortFinish(context);
                            callback.callback(-1, null);
                        }

                        @Override
                        public void onNoticeMsg(Status_jsonBean status) {
                            // Every notice message is toasted here, while the order listeners show
                            // only code 99.
                            PromptTools.showToast(context, status.msg);
                        }

                        @Override
                        public void onFinally() {
                            youhuiquanList_chongZhi.doPortFinish(context);
                        }
                    });
        }

        /**
         * Queries the result for the stored outTradeNo and returns the server's resultStatus. It
         * returns 1 when the request fails or the status is not 200. It is synchronized, so
         * concurrent queries on one instance run one at a time.
         */
        @Override
        public synchronized int reqPayResult(Context context) {
            // A one-element array is used because the anonymous listener cannot assign a local
            // variable; 1 is the fallback when onSuccess never sets it.
            final int[] rCode = {1};

            Port71_reqPayResult reqPayResult = new Port71_reqPayResult();
            // As in the order methods, the value is read right after this call, so the method
            // relies on onSuccess having run inside it.
            reqPayResult.doPortInCurrentThread(null, outTradeNo, new OkHttpListener() {
                @Override
                public void onSuccess(String jsonS) {
                    Gson gson = new Gson();
                    PayResult_jsonBean resultJson = gson.fromJson(jsonS, PayResult_jsonBean.class);
                    if (resultJson.status.getCode() == 200) {
                        rCode[0] = resultJson.result.resultStatus;
                    }
                }

                @Override
                public void onError(int statusCode) {

                }

                @Override
                public void onNoticeMsg(Status_jsonBean status) {
                }

                @Override
                public void onFinally() {
                }
            });
            return rCode[0];
        }

        /**
         * Asks the server to settle the recharge with coupons alone, showing a dialog on success
         * and a toast on a non-200 status. It returns 0 whatever the outcome, so callers learn the
         * result only through the UI and the listener.
         */
        @Override
        public int directDeduction(final Context context, double money, JSONArray couponIDs) {
            final Port_requestYouHuiPayCallBack payCallBack = new Port_requestYouHuiPayCallBack();
            // The fixed 1 and 0 are passed as given, alongside the amount text, meter ID and dept
            // ID.
            payCallBack.doPort(context, couponIDs, contract.getHouseId(), 1, 0,
                    "" + money, meterID, contract.getDeptId(), new OkHttpListener() {
                        @Override
                        public void onSuccess(String jsonS) {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonObject = (JsonObject) jsonParser.parse(jsonS);
                            Gson gson = new Gson();
                            //获取状态码实体
                            final Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                            if (codeBean.getCode() == 200) {
                                // Once the dialog is acted on, the callback reports success
                                // through the WeChat success hook and then closes the screen, so
                                // context must be an Activity here.
                                PromptTools.showNoticDlg(context, "充值成功", new SimpleCallBackListener() {
                                    @Override
                                    public boolean callBack() {
                                        pay_resultListener.onWeChatPaySuccess();
                                        ((Activity) context).finish();
                                        return false;
                                    }
                                });
                            } else {
                                PromptTools.showToast(context, "因为某些原因，优惠券完全抵扣失败，请稍后再试");
                            }
                        }

                        @Override
                        public void onError(int statusCode) {
                            // Ends the port on a failed request, and nothing is reported back to
                            // the user or the listener.
                            payCallBack.doPortFinish(context);
                        }

                        @Override
                        public void onNoticeMsg(Status_jsonBean status) {
                        }

                        @Override
                        public void onFinally() {
                            payCallBack.doPortFinish(context);
                        }
                    });
            return 0;
        }
    }

}
