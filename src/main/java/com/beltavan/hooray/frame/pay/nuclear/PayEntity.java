/*
 * Holds a chosen pay type and its PayFactory, and runs one payment. doPay shows a wait dialog and
 * asks the ReqPrePayOrderListener for a pre-pay order of that type inside the processing callback.
 * The order then goes to the factory's openPay. setPayType must be called with WE_CHAT_PAY or
 * ALI_PAY before doPay, because both callbacks read payType and onSuccess uses payFactory. On
 * failure the calling activity is finished.
 */
package com.beltavan.hooray.frame.pay.nuclear;

import android.app.Activity;

import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.frame.OrderFormInfo;
import com.beltavan.hooray.frame.pay.PrePayOrder;
import com.beltavan.hooray.frame.pay.ali.AliPayFactory;
import com.beltavan.hooray.frame.pay.ali.AliPrePayOrder;
import com.beltavan.hooray.frame.pay.constant.BusinessType;
import com.beltavan.hooray.frame.pay.constant.PayType;
import com.beltavan.hooray.frame.pay.wechat.WeChatPayFactory;
import com.beltavan.hooray.frame.pay.wechat.WeChatPrePayOrder;
import com.beltavan.hooray.ui.listener.MG_PayCallBackListener;

/**
 * 支付的实体对象
 */

public class PayEntity {
    /**
     * Starts as DEFAULT and is read again in both callbacks, so changing it between doPay and
     * onSuccess changes which branch runs.
     */
    private PayType payType;                //支付的类型
    private PayFactory payFactory;          //支付的工厂对象
    private ReqPrePayOrderListener reqPrePayOrderListener;//预支付接口

    public PayEntity(ReqPrePayOrderListener reqPrePayOrderListener) {
        payType = PayType.DEFAULT;
        this.reqPrePayOrderListener = reqPrePayOrderListener;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
        // Only the two real pay types pick a factory; DEFAULT leaves payFactory as it was, which
        // is null if no type was set earlier.
        switch (payType) {
            case WE_CHAT_PAY://微信支付
                payFactory = new WeChatPayFactory();
                break;
            case ALI_PAY://支付宝支付
                payFactory = new AliPayFactory();
                break;
        }
    }

    /**
     * 交易开放口：
     *
     * @param payResultListener 支付的回执监听
     */
    public void doPay(final Activity activity, final OrderFormInfo orderFormInfo, final MG_PayCallBackListener payResultListener
            , final BusinessType businessType) {
        PromptTools.showWaitNetDialog(activity, "正在提交订单");
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                PrePayOrder prePayOrder = null;
                // With DEFAULT no case matches, so null is returned and onSuccess likewise matches
                // no case.
                switch (payType) {
                    case ALI_PAY:
                        prePayOrder = reqPrePayOrderListener.getAliPrePayOrder(activity, orderFormInfo);
                        break;
                    case WE_CHAT_PAY:
                        prePayOrder = reqPrePayOrderListener.getWeChatPrePayOrder(activity, orderFormInfo);
                        break;
                }
                return prePayOrder;
            }

            @Override
            public void onSuccess(Object result) {
                // Each cast must agree with the order type the listener returned for the same
                // payType in doInBackground.
                switch (payType) {
                    case ALI_PAY:
                        payFactory.openPay(activity, (AliPrePayOrder) result, payResultListener, businessType);
                        break;
                    case WE_CHAT_PAY:
                        payFactory.openPay(activity, (WeChatPrePayOrder) result, payResultListener, businessType);
                        break;
                }
                // The dialog is closed only after openPay returns, so it stays up while the pay
                // screen is being started.
                PromptTools.closeWaitNetDialog();
            }

            @Override
            public void onFailure() {
                // A failed pre-pay request ends the flow by finishing the activity; the dialog is
                // closed after that.
                activity.finish();
                PromptTools.closeWaitNetDialog();
            }
        });

    }

    private WeChatPrePayOrder setValue() {
        WeChatPrePayOrder req = new WeChatPrePayOrder();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_PARTNER_ID";
        req.prepayId = "YOUR_PREPAY_ID";
        req.nonceStr = "YOUR_NONCE_STR";
        req.timeStamp = "1533718738";
        req.sign = "YOUR_SIGN";
        req.packageValue = "Sign=WXPay";
        return req;
    }


}
