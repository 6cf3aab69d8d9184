/*
 * The public entry point for starting a payment. A caller sets an order form and a payment
 * implementation, then calls startPay. That method checks both, registers the implementation with
 * the shared MG_PayManager singleton, loads the default display config into the order and opens
 * the payment screen for the order's type. The order travels to that screen as JSON.
 */
package com.dalnezo.stidio.gm.mg_pay;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dalnezo.stidio.gm.mg_pay.entity.MG_PAY_OrderForm;
import com.dalnezo.stidio.gm.mg_pay.ui.PayGeneralActivity;
import com.dalnezo.stidio.gm.mg_pay.ui.PayInputMoneyWithYouHuiActivity;
import com.dalnezo.stidio.gm.mg_pay.util.MG_PayManager;
import com.beltavan.hooray.base_module.util.PromptTools;

public class MG_PAY_Tool<T extends MG_PAY_EXInterfaceAchieve> {

    /**
     * The host's payment logic; the type bound ensures it supplies every hook the payment screens
     * call.
     */
    private T achieve;
    /**
     * The order is mutated by startPay, which attaches a new config entity to the caller's object.
     */
    private MG_PAY_OrderForm orderForm;

    public void setOrderForm(MG_PAY_OrderForm orderForm) {
        this.orderForm = orderForm;
    }

    public void setAchieve(T achieve) {
        this.achieve = achieve;
    }

    /**
     * setOrderForm and setAchieve must both be called first; if either is missing, a toast is
     * shown and nothing else happens.
     */
    public void startPay(Activity activity){
        if(orderForm == null){
            PromptTools.showToast(activity,"订单信息不能为空");
            return;
        }

        if(achieve == null){
            PromptTools.showToast(activity,"未设置支付响应动作");
            return;
        }

        // Registration comes before the screen launch so the opened payment activity can reach the
        // implementation through the singleton.
        MG_PayManager.getInstance().registerAchieve(achieve);
        MG_PAY_ConfigFile.loadDefaultConfig(orderForm);

        // BILL and EARNEST_MONEY open the general screen; WATER, HOT_WATER and ELECTRICITY open
        // the amount-input screen.
        switch (orderForm.getPayType()){
            case BILL:
            case EARNEST_MONEY:
                jumpToGeneral(orderForm,activity);
                break;

            case WATER:
            case HOT_WATER:
            case ELECTRICITY:
                jumpToInput(orderForm,activity);
                break;
        }
    }

    private void jumpToGeneral(MG_PAY_OrderForm orderForm,Activity activity){
        // This is serialized after loadDefaultConfig, so the config entity is part of the JSON.
        String jsonStr = JSON.toJSONString(orderForm);
        Intent intent = new Intent(activity, PayGeneralActivity.class);
        intent.putExtra("orderForm",jsonStr);
        activity.startActivity(intent);
    }

    private void jumpToInput(MG_PAY_OrderForm orderForm,Activity activity){
        String jsonStr = JSON.toJSONString(orderForm);
        Intent intent = new Intent(activity, PayInputMoneyWithYouHuiActivity.class);
        intent.putExtra("orderForm",jsonStr);
        activity.startActivity(intent);
    }
}
