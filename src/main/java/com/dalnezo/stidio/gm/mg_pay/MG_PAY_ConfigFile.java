/*
 * Fills an order form with display defaults chosen by its pay type. Each call builds a new config
 * entity and sets its icon resource and product name through one small helper per type. It then
 * stores the entity on the order, replacing any earlier one, so callers run it just before the
 * order is serialized and shown.
 */
package com.dalnezo.stidio.gm.mg_pay;

import com.dalnezo.stidio.gm.mg_pay.entity.MG_PAY_ConfigEntity;
import com.dalnezo.stidio.gm.mg_pay.entity.MG_PAY_OrderForm;

/**
 * 功能：一站式支付配置文件
 */
public class MG_PAY_ConfigFile {

    /**
     * 配置默认参数
     */
    public static void loadDefaultConfig(MG_PAY_OrderForm orderForm){
        // A fresh entity on every call means repeated loads never leak settings from an earlier
        // pay type.
        MG_PAY_ConfigEntity config = new MG_PAY_ConfigEntity();
        // A null pay type throws a NullPointerException here, because Java switches on an enum by
        // calling ordinal().
        switch(orderForm.getPayType()) {
            case BILL:
                billConfig(config);
                break;

            case WATER:
                waterConfig(config);
                break;

            case HOT_WATER:
                hotWaterConfig(config);
                break;

            case ELECTRICITY:
                electricityConfig(config);
                break;

            case EARNEST_MONEY:
                earnestMoneyConfig(config);
                break;
        }
        // This runs after the switch in every case, so the order always ends up with an entity
        // even if no branch matched.
        orderForm.setConfigEntity(config);
    }



    private static void waterConfig(MG_PAY_ConfigEntity config) {
        config.setPicID(R.mipmap.mgpay_water);
        config.setProductName("水费");
    }

    private static void hotWaterConfig(MG_PAY_ConfigEntity config) {
        config.setPicID(R.mipmap.mgpay_hot_water);
        config.setProductName("热水费");
    }

    private static void electricityConfig(MG_PAY_ConfigEntity config) {
        config.setPicID(R.mipmap.mgpay_dian);
        config.setProductName("电费");
    }

    /**
     * Bills and reservation deposits both reuse the app logo, so only the product name tells them
     * apart.
     */
    private static void billConfig(MG_PAY_ConfigEntity config) {
        config.setPicID(R.mipmap.mgpay_app_logo);
        config.setProductName("账单缴费");
    }

    private static void earnestMoneyConfig(MG_PAY_ConfigEntity config) {
        config.setPicID(R.mipmap.mgpay_app_logo);
        config.setProductName("预定缴费");
    }
}
