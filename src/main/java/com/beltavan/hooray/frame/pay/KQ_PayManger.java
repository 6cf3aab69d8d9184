/*
 * Static entry point to the payment flow. init builds the shared PayEntity around the prepay-order
 * listener, and openSelectPayTypeActivity opens the pay screen that suits the business type.
 * setPayType and doPay forward the chosen channel and the order to that entity. Because entity is
 * filled only by init, init has to run before setPayType or doPay, or those calls hit a null
 * reference.
 */
package com.beltavan.hooray.frame.pay;

import android.app.Activity;
import android.content.Intent;

import com.beltavan.hooray.frame.OrderFormInfo;
import com.beltavan.hooray.frame.pay.constant.BusinessType;
import com.beltavan.hooray.frame.pay.constant.PayType;
import com.beltavan.hooray.frame.pay.nuclear.PayEntity;
import com.beltavan.hooray.frame.pay.nuclear.ReqPrePayOrderListener;
import com.beltavan.hooray.ui.activity.GoToPay_ChongZhi;
import com.beltavan.hooray.ui.activity.GoToPay_DingJin_ZhangDan;
import com.beltavan.hooray.ui.listener.MG_PayCallBackListener;

/**
 * 付款流程管理
 */
public class KQ_PayManger {

    /**
     * Replaced on each init call; setPayType and doPay act on whichever entity was built last.
     */
    private static PayEntity entity;

    public static boolean init(ReqPrePayOrderListener reqPrePayOrderListener) {
        entity = new PayEntity(reqPrePayOrderListener);
        return true;
    }

    /**
     * 打开支付选择页面
     * @param activity
     * @param ActivityCode
     * @param payInfo
     * @param payListener
     */
    public static void openSelectPayTypeActivity(Activity activity, int ActivityCode, PayInfo payInfo, MG_PayCallBackListener payListener) {
        Intent intent;

        // Deposit and bill payments get the amount, coupon value and bill IDs, while recharges get
        // the house, meter and dept IDs instead; the business type travels with both.
        if (!payInfo.isChongZhi()) {
            intent = new Intent(activity, GoToPay_DingJin_ZhangDan.class);
            intent.putExtra("pay_total_amount", payInfo.getTotal_amount());
            intent.putExtra("pay_youhui_name", payInfo.getYouhui_amount());
            intent.putExtra("pay_ids", payInfo.getBill_IDS());
            intent.putExtra("pay_business_enum_type", payInfo.getBusinessType());
        } else {
            intent = new Intent(activity, GoToPay_ChongZhi.class);
            intent.putExtra("pay_business_enum_type", payInfo.getBusinessType());
            intent.putExtra("houseID", payInfo.getHouseID());
            intent.putExtra("meterID", payInfo.getMeterID());
            intent.putExtra("deptID", payInfo.getDeptID());
        }

        // Generic label kept for any business type not matched below; each of the five listed
        // types gets its own title.
        String payTypeName = "支 付";
        switch (payInfo.getBusinessType()) {
            case DING_JIN:
                payTypeName = "支付定金";
                break;
            case ZHANG_DAN:
                payTypeName = "支付账单";
                break;
            case DIAN_FEI:
                payTypeName = "充值电费";
                break;
            case RE_SHUI_FEI:
                payTypeName = "充值热水费";
                break;
            case LENG_SHUI_FEI:
                payTypeName = "充值冷水费";
                break;
        }
        intent.putExtra("pay_type_name", payTypeName);

        // The callback is handed over through a static field on the target activity rather than
        // the intent, so it is set before the activity starts and is overwritten by the next call.
        if (!payInfo.isChongZhi()) {
            GoToPay_DingJin_ZhangDan.payListener = payListener;
        } else {
            GoToPay_ChongZhi.payListener = payListener;
        }
        activity.startActivityForResult(intent, ActivityCode);
    }

    public static void setPayType(PayType type) {
        entity.setPayType(type);
    }

    public static void doPay(Activity activity, OrderFormInfo info, MG_PayCallBackListener payResultListener, BusinessType businessType) {
        entity.doPay(activity, info, payResultListener, businessType);
    }


}
