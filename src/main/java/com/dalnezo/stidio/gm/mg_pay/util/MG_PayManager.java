/*
 * Runs one payment at a time for the pay screens. doPay chooses Alipay or WeChat from payType,
 * fetches the order from the registered MG_PAY_EXInterfaceAchieve on a background thread, and
 * hands it to that SDK. The outcome is then asked of the server through reqPayResult, and
 * payFinish reports it to the app side on the main thread and closes the pay activity. The paying
 * flag blocks a second doPay until an order fails or payFinish runs. waitWeChatResult carries a
 * sent WeChat request over to the next checkWeChatResult from a pay activity's onResume.
 */
package com.dalnezo.stidio.gm.mg_pay.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_mainThread;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.frame.pay.ali.PayResult;
import com.dalnezo.stidio.gm.mg_pay.MG_PAY_EXInterfaceAchieve;
import com.dalnezo.stidio.gm.mg_pay.constant.PayType;
import com.dalnezo.stidio.gm.mg_pay.entity.WeChat_orderInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;

/**
 * 功能：支付管理。向应用端（MG_PAY_EXInterfaceAchieve）获取订单信息，调起支付宝/微信，
 * 再以服务端查询结果（reqPayResult）为准回调 *_appPaySuccess / *_appPayFail，并关闭支付界面。
 */
public class MG_PayManager {

    /**
     * reqPayResult 返回此值代表服务端确认已支付（与支付宝 resultStatus "9000" 一致）
     */
    public static final int PAY_RESULT_PAID = 9000;

    /**
     * Created lazily by getInstance; its flags are shared by every pay activity.
     */
    private static MG_PayManager instance;

    private MG_PAY_EXInterfaceAchieve achieve;
    /**
     * Read once by doPay when it is called, so a later setPayType doesn't change a payment already
     * under way.
     */
    private PayType payType = PayType.WE_CHAT_PAY;
    //正在支付（支付对话框确认后不关闭，防止重复下单）
    private volatile boolean paying = false;
    //已调起微信，等待用户回到支付界面后查询结果
    private volatile boolean waitWeChatResult = false;

    public static MG_PayManager getInstance() {
        if (instance == null) {
            instance = new MG_PayManager();
        }
        return instance;
    }

    public void registerAchieve(MG_PAY_EXInterfaceAchieve achieve) {
        this.achieve = achieve;
        // Registering an app side also clears both flags, so a payment left open earlier can't
        // block the next one.
        paying = false;
        waitWeChatResult = false;
    }

    public MG_PAY_EXInterfaceAchieve getAchieve() {
        return achieve;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    /**
     * @param context   支付界面（Activity）
     * @param money     支付金额
     * @param couponIDs 使用的优惠券，可为 null
     */
    public void doPay(final Context context, final double money, final JSONArray couponIDs) {
        if (paying) {
            return;
        }
        paying = true;
        final PayType type = payType;
        // doInBackground only starts the chosen flow. Each flow ends itself through payFinish,
        // through orderFail, or by waiting for the WeChat check, which is why onSuccess does
        // nothing.
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                if (type == PayType.ALI_PAY) {
                    aliPay(context, money, couponIDs);
                } else {
                    weChatPay(context, money, couponIDs);
                }
                return true;
            }

            @Override
            public void onSuccess(Object backEntity) {

            }

            @Override
            public void onFailure() {
                // A failure in the background step is reported as a failed payment of the captured
                // type and closes the activity.
                payFinish(context, type, false, "支付失败");
            }
        });
    }

    /**
     * 微信支付后回到支付界面时调用（onResume），查询本次支付结果
     */
    public void checkWeChatResult(final Context context) {
        if (!waitWeChatResult) {
            return;
        }
        // Cleared before the query, so another resume during the query doesn't start a second one.
        waitWeChatResult = false;
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                checkPayResult(context, PayType.WE_CHAT_PAY, "微信支付未完成");
                return true;
            }

            @Override
            public void onSuccess(Object backEntity) {

            }

            @Override
            public void onFailure() {
                payFinish(context, PayType.WE_CHAT_PAY, false, "支付失败");
            }
        });
    }

    /** 子线程中执行 */
    private void aliPay(Context context, double money, JSONArray couponIDs) {
        String orderInfo = achieve.AliPay_getOrderInfo(context, money, couponIDs);
        // With an empty order string the SDK is never called, and the user stays on the pay screen
        // to try again.
        if (TextUtils.isEmpty(orderInfo)) {
            orderFail(context);
            return;
        }
        // payV2 会阻塞到支付结束，必须在子线程调用
        PayResult payResult = new PayResult(new PayTask((Activity) context).payV2(orderInfo, true));
        // 同步返回仅作为支付结束的通知，真实结果以服务端为准
        String msg = TextUtils.isEmpty(payResult.getMemo()) ? "支付宝支付未完成" : payResult.getMemo();
        // The SDK's memo, when present, becomes the failure message; it is only shown if the
        // server says unpaid.
        checkPayResult(context, PayType.ALI_PAY, msg);
    }

    /** 子线程中执行 */
    private void weChatPay(Context context, double money, JSONArray couponIDs) {
        WeChat_orderInfo orderInfo = achieve.WeChatPay_getOrderInfo(context, money, couponIDs);
        // A missing prepay id counts as no order, the same as a null answer.
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.getPrepayId())) {
            orderFail(context);
            return;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        PayReq req = new PayReq();
        req.appId = orderInfo.getAppId();
        req.partnerId = orderInfo.getPartnerId();
        req.prepayId = orderInfo.getPrepayId();
        req.nonceStr = orderInfo.getNonceStr();
        req.timeStamp = orderInfo.getTimeStamp();
        req.sign = orderInfo.getSign();
        req.packageValue = orderInfo.getPackageValue();
        msgApi.registerApp(req.appId);
        // Once the request is sent, the result check waits for the user to return to the pay
        // screen, and paying stays true until then.
        if (msgApi.sendReq(req)) {
            waitWeChatResult = true;
            return;
        }
        // 微信未能调起（未安装等）
        checkPayResult(context, PayType.WE_CHAT_PAY, "未能调起微信支付");
    }

    /** 子线程中执行：向服务端查询本次支付结果 */
    private void checkPayResult(Context context, PayType type, String failMsg) {
        // Any answer other than PAY_RESULT_PAID, including 0, counts as unpaid.
        boolean paid = achieve.reqPayResult(context) == PAY_RESULT_PAID;
        payFinish(context, type, paid, failMsg);
    }

    /**
     * 未获取到订单：提示后留在支付界面，可重新支付
     */
    private void orderFail(Context context) {
        // Clearing paying here is what lets the next doPay through.
        paying = false;
        PromptTools.showToast(context, "订单信息获取失败");
    }

    /**
     * 回到主线程回调应用端并关闭支付界面
     */
    private void payFinish(final Context context, final PayType type, final boolean success, final String msg) {
        // context must be an Activity: it is cast here for finish, and in aliPay for PayTask.
        MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
            @Override
            public void executeInMainThread() {
                // Reset before the callbacks, so a callback that starts a new payment is not
                // blocked.
                paying = false;
                if (success) {
                    if (type == PayType.ALI_PAY) achieve.AliPay_appPaySuccess(context);
                    else achieve.WeChatPay_appPaySuccess(context);
                } else {
                    PromptTools.showToast(context, msg);
                    if (type == PayType.ALI_PAY) achieve.AliPay_appPayFail(context, msg);
                    else achieve.WeChatPay_appPayFail(context, msg);
                }
                ((Activity) context).finish();
            }
        });
    }
}
