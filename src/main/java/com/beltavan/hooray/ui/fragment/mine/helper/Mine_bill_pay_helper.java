/*
 * Drives payment of the selected room-fee bills. doPay builds per-month coupon and bill ID groups,
 * and startPay asks the server in the background for the original and payable amounts. It then
 * gives MG_PAY_Tool an order form and a PayAchieveBill. The pay tool calls back into
 * PayAchieveBill, which picks the coupon or non-coupon request for an Ali pay order string or a
 * WeChat order object, depending on youhuiquanHelper.useYouHui(). Each successful order request
 * stores outTradeNo, which reqPayResult later sends, so an order request must come before a result
 * query. init must run first, because every request reads the context, lists, posMap and departId
 * it stores.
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.IPUtils;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.constant.DateStyles;
import com.beltavan.hooray.doport.port.Port71_reqPayResult;
import com.beltavan.hooray.doport.port.Port_getAli_PrePayOrder_payment01;
import com.beltavan.hooray.doport.port.Port_getAli_PrePayOrder_payment01_llz;
import com.beltavan.hooray.doport.port.Port_getPrePayOrder_payment01;
import com.beltavan.hooray.doport.port.Port_getWechatPrePayOrder_payment01_llz;
import com.beltavan.hooray.doport.port.Port_requestYouHuiAmount;
import com.beltavan.hooray.doport.port.Port_requestYouHuiBillDingjinCallBack;
import com.beltavan.hooray.doport.port.paramHandler.ReqPrePayOrderPayment01ParamHandler;
import com.beltavan.hooray.entity.accountInfo.Bill_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.AliPrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PayResult_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.frame.pay.ali.AliPrePayOrder;
import com.beltavan.hooray.util.DateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理账单缴费
 */
public class Mine_bill_pay_helper {

    /**
     * Each entry is a bill month's begin time in seconds, the same key used by posMap and
     * youhuiquanHelper.makeYouHuiIDList; init replaces this empty default with the caller's list.
     */
    private LinkedList<Long> selectedBillList_btSecond = new LinkedList<>();//要缴费的年月

    private Context mContext;


    /**
     * Written by whichever order request last succeeded and read by reqPayResult, so a result
     * query refers only to the most recent order.
     */
    private String outTradeNo;//生成的订单的号码
    /**
     * Must be registered before the pay tool reports an outcome, since the PayAchieveBill
     * callbacks and the full-deduction dialog call it without a null check.
     */
    private MG_PAY_ResultListener pay_resultListener;
    /**
     * Positions stored in posMap index into this list, so it must keep its order between init and
     * a payment.
     */
    private List<Bill_bean> waitPaymentList;//获得的待缴费账单信息列表
    /**
     * Decides whether the coupon variants of the order requests are used and supplies the coupon
     * IDs for each month.
     */
    private Mine_bill_youhuiquan youhuiquanHelper;
    private String departId;//部门ID
    /**
     * Maps a month's begin-time seconds to the positions of that month's bills in waitPaymentList;
     * getIDSForParam turns those positions into bill IDs.
     */
    private HashMap<Long, ArrayList<Integer>> posMap = new HashMap<>();

    /**
     * Stores the caller's references rather than copies, so edits the caller makes later change
     * what the next payment sends; call it before doPay.
     */
    public void init(Context context, List<Bill_bean> waitPaymentList, Mine_bill_youhuiquan youhuiquanHelper, LinkedList<Long> selectedBillList_btSecond, String departId, HashMap<Long, ArrayList<Integer>> posMap) {
        this.mContext = context;
        this.waitPaymentList = waitPaymentList;
        this.youhuiquanHelper = youhuiquanHelper;
        this.selectedBillList_btSecond = selectedBillList_btSecond;
        this.posMap = posMap;
        this.departId = departId;
    }

    /**
     * 注册支付回调监听
     */
    public void registerPayResultListener(MG_PAY_ResultListener pay_resultListener) {
        this.pay_resultListener = pay_resultListener;
    }


    /**
     * With nothing selected only a toast is shown; otherwise the per-month cid/bid array is built
     * and the amount request starts.
     */
    public void doPay() {

        if (selectedBillList_btSecond.size() <= 0) {//未选择账单
            PromptTools.showToast(mContext, "请先选择需要缴费的账单");
        } else {//选择了
            JSONArray ids = null;
            try {
                // If building the JSON fails, the exception is only printed and startPay receives
                // null ids.
                ids = getIDSForParam();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final JSONArray finalIds = ids;
            startPay(finalIds);
        }

    }

    /**
     * 开始调用支付工具
     *
     * @param ids 要缴费的账单ID
     */
    private void startPay(final JSONArray ids) {
        // Slot 0 receives the server's original total and slot 1 the amount to pay; the array is
        // returned from doInBackground and arrives in onSuccess as r.
        final String[] payAmount = new String[2];
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {

                Port_requestYouHuiAmount portRequestYouHuiAmount = new Port_requestYouHuiAmount();
                // The amount request runs on the doProcess background thread; the listener fills
                // payAmount only when the status code is 200, so any other reply leaves both slots
                // null.
                portRequestYouHuiAmount.doPortInCurrentThread(mContext, ids, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        // Only result.total and result.pay are read, both taken as strings and
                        // parsed later by getOrderForm.
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
                        Gson gson = new Gson();
                        Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);

                        if (codeBean.getCode() == 200) {
                            String total = jsonObject.get("result").getAsJsonObject().get("total").getAsString();
                            String pay = jsonObject.get("result").getAsJsonObject().get("pay").getAsString();
                            payAmount[0] = total;
                            payAmount[1] = pay;
                        }
                    }

                    @Override
                    public void onError(int resultCode) {
                        portRequestYouHuiAmount.doPortFinish(mContext);
                    }

                    @Override
                    public void onFinally() {
                        portRequestYouHuiAmount.doPortFinish(mContext);
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean bean) {
                        PromptTools.showToast(mContext, bean.msg);
                    }
                });

                return payAmount;
            }

            @Override
            public void onSuccess(Object r) {
                MG_PAY_Tool mgPayTool = new MG_PAY_Tool();
                // PayAchieveBill is the object the pay tool calls to fetch order info, report
                // outcomes, query the payment state and do a full coupon deduction.
                mgPayTool.setAchieve(new PayAchieveBill());
                // If the amount request failed, temp holds nulls and no pay screen is started (the
                // server's message is already shown).
                String[] temp = (String[]) r;
                if (temp[0] == null || temp[1] == null) return;
                mgPayTool.setOrderForm(getOrderForm(temp));
                // The stored context is cast to Activity here, so init must be given an Activity
                // or this throws ClassCastException.
                mgPayTool.startPay((Activity) mContext);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * money[0] is the original total and money[1] the payable amount, as decimal strings; a
     * non-numeric value throws NumberFormatException. Example: total "120.00" and pay "100.00"
     * give oldMoney 120.0 and money 100.0, and since 120 > 100 the coupon-discount line is added.
     */
    private MG_PAY_OrderForm getOrderForm(String[] money) {
        double cur_money = Double.parseDouble(money[1]);
        double old_money = Double.parseDouble(money[0]);
        MG_PAY_OrderForm orderForm = new MG_PAY_OrderForm();
        orderForm.setMoney(cur_money);
        orderForm.setOldMoney(old_money);
        orderForm.setPayee("示例商户");
        orderForm.setPayType(MG_PAY_PayType.BILL);
        Map<String, String> payInfo = new HashMap<>();
        payInfo.put("支付项目：", "房费账单");
        if (old_money > cur_money) {
            payInfo.put("优惠：", "优惠券抵扣");
        }
        payInfo.put("手机号码：", ClientApplication.phoneNumber);
        orderForm.setPayInfo(payInfo);
        return orderForm;
    }

    /**
     * 获取要支付的账单ids
     *
     * @return billIDs
     */
    private JSONArray getBillIDsForParam() {
        // Collects the ID of every pending bill whose begin time, converted to seconds with the
        // YYYY_MM_DD_DH style, equals a selected month key; an empty selection gives an empty
        // array.
        JSONArray jsonArray = new JSONArray();
        for (Bill_bean bean : waitPaymentList) {
            String beginTime = bean.getBeginTime();
            long btSecond = DateTools.getSecond(beginTime, DateStyles.YYYY_MM_DD_DH);
            // The long is boxed for contains, and Long.equals compares values, so equal seconds
            // match.
            if (selectedBillList_btSecond.contains(btSecond)) {
                jsonArray.put(bean.getId());
            }
        }
        return jsonArray;
    }

    /**
     * 获取要支付的账单ID与优惠券ID列表
     *
     * @return 每项含 cid（优惠券ID）与 bid（账单ID）
     */
    private JSONArray getIDSForParam() throws JSONException {
        //用于获取支付预约号的参数
        JSONArray jsonArray = new JSONArray();
        // Declared outside the loop, so a month with no posMap entry writes the bid array left by
        // the previous month, or no bid key if it is the first month.
        JSONArray jsonArray_bid = null;

        //选择的账单年月的基准秒数
        for (long beginTime : selectedBillList_btSecond) {
            ArrayList<Integer> posList = posMap.get(beginTime);
            if (posList != null) {
                jsonArray_bid = new JSONArray();
                for (int pos : posList) {
                    jsonArray_bid.put(waitPaymentList.get(pos).getId());
                }
            }
            // Coupon IDs chosen for this month; when the helper returns null the object gets no
            // cid key.
            JSONArray jsonArray_cid = youhuiquanHelper.makeYouHuiIDList(beginTime);
            JSONObject object = new JSONObject();
            if (jsonArray_cid != null) {
                object.put("cid", jsonArray_cid);
            }
            if (jsonArray_bid != null) {
                object.put("bid", jsonArray_bid);
            }
            // One object per selected month, in selection order; two months give
            // [{cid:[...],bid:[...]},{cid:[...],bid:[...]}].
            jsonArray.put(object);
        }
        return jsonArray;
    }

    /**
     * 微信支付实现接口（不使用优惠券）
     */
    private WeChat_orderInfo WeChatPay_getOrderInfo_Without_YouHui(final Context mContext) {
        // Without coupons the server gets only the flat bill ID list as ids.
        JSONArray billIDS = getBillIDsForParam();
        final WeChat_orderInfo prePayOrder = new WeChat_orderInfo();

        ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
        paramHandler.deptId = departId;
        paramHandler.ids = billIDS;
        paramHandler.ipv4 = IPUtils.getIpAddress(mContext);
        paramHandler.type = "1";

        Port_getPrePayOrder_payment01 payOrderPayment = new Port_getPrePayOrder_payment01();
        // prePayOrder is filled only when the outer status is 200 and the inner status is absent
        // or not 99; an inner 99 is shown as a dialog instead.
        payOrderPayment.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);

                Gson gson = new Gson();
                PrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, PrePayOrderPayment01_jsonBean.class);
                if (jsonBean.status.getCode() == 200) {//正确获取到了预约号
                    if (jsonBean.result.status != null && jsonBean.result.status.getCode() == 99) {//有提示消息
                        PromptTools.showTouchDlg(mContext, jsonBean.result.status.msg);
                    } else {
                        prePayOrder.setPartnerId(jsonBean.result.map.partnerid);
                        prePayOrder.setAppId(jsonBean.result.map.appid);
                        prePayOrder.setNonceStr(jsonBean.result.map.noncestr);
                        // package is a Java keyword and can't be a bean field name, so this value
                        // is read from the raw JsonObject.
                        prePayOrder.setPackageValue(jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject().get("package").getAsString());
                        prePayOrder.setPrepayId(jsonBean.result.map.prepayid);
                        prePayOrder.setSign(jsonBean.result.map.sign);
                        prePayOrder.setTimeStamp(jsonBean.result.map.timestamp);
                        //记录预约号码，用于查询付款信息使用
                        outTradeNo = jsonBean.result.map.outTradeNo;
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
                if (bean.getCode() == 99) {
                    PromptTools.showTouchDlg(mContext, bean.msg);
                }
            }
        });

        // An empty appId means no branch filled the order (error, notice or non-200 reply), so
        // null goes back to the pay tool instead of a partial order.
        if (TextUtils.isEmpty(prePayOrder.getAppId())) {//没获取到数据
            return null;
        }
        return prePayOrder;
    }

    /**
     * 微信支付实现接口（使用优惠券）
     */
    private WeChat_orderInfo WeChatPay_getOrderInfo_With_YouHui(final Context mContext) {
        final WeChat_orderInfo prePayOrder = new WeChat_orderInfo();

        ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
        paramHandler.deptId = departId;
        try {
            // With coupons, ids carries the per-month cid/bid objects and bIds the flat bill IDs;
            // if JSON building fails ids stays unset.
            paramHandler.ids = getIDSForParam();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramHandler.ipv4 = IPUtils.getIpAddress(mContext);
        paramHandler.type = "1";

        JSONArray billIDS = getBillIDsForParam();
        paramHandler.bIds = billIDS;

        Port_getWechatPrePayOrder_payment01_llz payOrderPayment01 = new Port_getWechatPrePayOrder_payment01_llz();
        // Response handling matches the non-coupon request; only the port and the parameters
        // differ.
        payOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);

                Gson gson = new Gson();
                PrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, PrePayOrderPayment01_jsonBean.class);
                if (jsonBean.status.getCode() == 200) {//正确获取到了预约号
                    if (jsonBean.result.status != null && jsonBean.result.status.getCode() == 99) {//有提示消息
                        PromptTools.showTouchDlg(mContext, jsonBean.result.status.msg);
                    } else {
                        prePayOrder.setPartnerId(jsonBean.result.map.partnerid);
                        prePayOrder.setAppId(jsonBean.result.map.appid);
                        prePayOrder.setNonceStr(jsonBean.result.map.noncestr);
                        prePayOrder.setPackageValue(jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject().get("package").getAsString());
                        prePayOrder.setPrepayId(jsonBean.result.map.prepayid);
                        prePayOrder.setSign(jsonBean.result.map.sign);
                        prePayOrder.setTimeStamp(jsonBean.result.map.timestamp);
                        //记录预约号码，用于查询付款信息使用
                        outTradeNo = jsonBean.result.map.outTradeNo;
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
                if (bean.getCode() == 99) {
                    PromptTools.showTouchDlg(mContext, bean.msg);
                }
            }
        });

        if (TextUtils.isEmpty(prePayOrder.getAppId())) {//没获取到数据
            return null;
        }
        return prePayOrder;
    }


    /**
     * 阿里支付实现接口（不使用优惠券）
     */
    private String AliPay_getOrderInfo_Without_YouHui(Context mContext) {
        // Unlike the WeChat requests, no ipv4 is sent to the Ali order endpoints.
        JSONArray billIDS = getBillIDsForParam();
        final AliPrePayOrder prePayOrder = new AliPrePayOrder();

        ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
        paramHandler.deptId = departId;
        paramHandler.ids = billIDS;
        paramHandler.type = "1";

        Port_getAli_PrePayOrder_payment01 aliPrePayOrderPayment01 = new Port_getAli_PrePayOrder_payment01();
        aliPrePayOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                AliPrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, AliPrePayOrderPayment01_jsonBean.class);
                if (jsonBean.status.getCode() == 200) {
                    // Any inner status other than 200 counts as failure here, whereas the WeChat
                    // requests treat only 99 as a message.
                    if (jsonBean.result.status != null && jsonBean.result.status.getCode() != 200) {//获取预约号出错
                        PromptTools.showTouchDlg(mContext, jsonBean.result.status.msg);
                    } else {
                        prePayOrder.orderInfo = jsonBean.result.orderStr;
                        // outTradeNo comes straight from result here, not from the nested map used
                        // in the WeChat reply.
                        outTradeNo = jsonBean.result.outTradeNo;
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
                if (bean.getCode() == 99) {
                    PromptTools.showTouchDlg(mContext, bean.msg);
                }
            }
        });


        // The order string is set only on success; otherwise orderInfo is left as it was when
        // prePayOrder was created.
        return prePayOrder.orderInfo;

    }


    /**
     * 阿里支付实现接口（使用优惠券）
     */
    private String AliPay_getOrderInfo_With_YouHui(Context mContext) {
        final AliPrePayOrder prePayOrder = new AliPrePayOrder();
        JSONArray billIDS = getBillIDsForParam();

        ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
        paramHandler.deptId = departId;
        // bIds gets the flat bill IDs and ids the per-month cid/bid objects, matching the WeChat
        // coupon request.
        paramHandler.bIds = billIDS;
        try {
            paramHandler.ids = getIDSForParam();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramHandler.type = "1";

        Port_getAli_PrePayOrder_payment01_llz aliPrePayOrderPayment01 = new Port_getAli_PrePayOrder_payment01_llz();
        aliPrePayOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                AliPrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, AliPrePayOrderPayment01_jsonBean.class);
                if (jsonBean.status.getCode() == 200) {
                    if (jsonBean.result.status != null && jsonBean.result.status.getCode() != 200) {//获取预约号出错
                        PromptTools.showTouchDlg(mContext, jsonBean.result.status.msg);
                    } else {
                        prePayOrder.orderInfo = jsonBean.result.orderStr;
                        outTradeNo = jsonBean.result.outTradeNo;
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
                if (bean.getCode() == 99) {
                    PromptTools.showTouchDlg(mContext, bean.msg);
                }
            }
        });


        return prePayOrder.orderInfo;

    }

    /**
     * PAY接口实现
     */
    class PayAchieveBill extends MG_PAY_EXInterfaceAchieve {
        /**
         * 获得阿里支付支付订单项
         *
         * @return aliPay Order Info
         */
        @Override
        public String AliPay_getOrderInfo(Context context, double money, JSONArray couponIDs) {
            // The money and couponIDs arguments are not used; the request is chosen only by
            // useYouHui() and built from the stored selection.
            String aliPayOrderInfo = "";
            if (youhuiquanHelper.useYouHui()) {
                aliPayOrderInfo = AliPay_getOrderInfo_With_YouHui(context);
            } else {
                aliPayOrderInfo = AliPay_getOrderInfo_Without_YouHui(context);
            }
            return aliPayOrderInfo;
        }

        /**
         * 获得微信支付订单项
         */
        @Override
        public WeChat_orderInfo WeChatPay_getOrderInfo(Context context, double money, JSONArray couponIDs) {
            // Null comes back when the chosen order request fails, which the pay tool receives
            // unchanged.
            WeChat_orderInfo weChatOrderInfo = null;
            if (youhuiquanHelper.useYouHui()) {
                weChatOrderInfo = WeChatPay_getOrderInfo_With_YouHui(context);
            } else {
                weChatOrderInfo = WeChatPay_getOrderInfo_Without_YouHui(context);
            }
            return weChatOrderInfo;
        }

        /**
         * 阿里支付成功，通知支付结果监听
         */
        @Override
        public void AliPay_appPaySuccess(Context context) {
            Logger.log(Logger.Type.DEBUG, "pay模块------  阿里支付成功");
            // Forwards to the listener given to registerPayResultListener; the three handlers
            // below do the same for their own outcome.
            pay_resultListener.onAliPaySuccess();
        }

        /**
         * 失败
         */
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

        @Override
        public void reqCoupon(Context context, double money, MG_PAY_CouponListener callback) {

        }

        /**
         * synchronized on the PayAchieveBill instance so overlapping queries run one at a time; it
         * sends the outTradeNo of the most recent order request.
         */
        @Override//查询本次支付结果
        public synchronized int reqPayResult(Context context) {
            // Starts at 1 and is replaced only by a 200 reply's resultStatus, so an error, a
            // non-200 status or no reply yields 1.
            final int[] rCode = {1};
            Port71_reqPayResult reqPayResult = new Port71_reqPayResult();
            reqPayResult.doPortInCurrentThread(null, outTradeNo, new OkHttpListener() {
                @Override
                public void onSuccess(String jsonStr) {
                    Gson gson = new Gson();
                    PayResult_jsonBean jsonBean = gson.fromJson(jsonStr, PayResult_jsonBean.class);
                    if (jsonBean.status.getCode() == 200) {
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
         * 优惠券全额抵扣房费
         *
         * @return 0
         */
        @Override
        public int directDeduction(final Context context, double costTotalMoney, JSONArray couponIDs) {
            // The same per-month cid/bid array as the amount request; on a JSON error null is
            // sent.
            JSONArray cid_bid_json = null;
            try {
                cid_bid_json = getIDSForParam();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Port_requestYouHuiBillDingjinCallBack portRequestYouHuiBillDingjinCallBack = new Port_requestYouHuiBillDingjinCallBack();
            // Unlike the other requests this uses doPort with the context, and the outcome is
            // handled only in the listener; the returned 0 does not depend on the reply.
            portRequestYouHuiBillDingjinCallBack.doPort(context, cid_bid_json, new OkHttpListener() {
                @Override
                public void onSuccess(String jsonStr) {
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
                    Gson gson = new Gson();
                    Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                    if (codeBean.getCode() == 200) {
                        // On success the dialog callback reports the deduction through
                        // onWeChatPaySuccess and then finishes the activity, so context must be an
                        // Activity.
                        PromptTools.showNoticDlg(context, "支付成功", new SimpleCallBackListener() {
                            @Override
                            public boolean callBack() {
                                pay_resultListener.onWeChatPaySuccess();
                                ((Activity) context).finish();
                                return false;
                            }
                        });
                    } else {
                        // Any status other than 200 shows this toast and reports nothing to the
                        // result listener.
                        PromptTools.showToast(context, "因为某些原因，优惠券完全抵扣失败，请稍后再试");
                    }
                }

                @Override
                public void onError(int resultCode) {
                    portRequestYouHuiBillDingjinCallBack.doPortFinish(context);
                }

                @Override
                public void onFinally() {
                    portRequestYouHuiBillDingjinCallBack.doPortFinish(context);
                }

                @Override
                public void onNoticeMsg(Status_jsonBean bean) {

                }
            });

            return 0;
        }
    }
}
