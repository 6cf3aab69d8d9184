/*
 * Carries one payment order between screens. Fastjson turns it into JSON for an intent extra,
 * reading and writing it through these getters and setters. It holds the amounts, pay type, payee,
 * display config and extra info lines.
 */
package com.dalnezo.stidio.gm.mg_pay.entity;

import com.dalnezo.stidio.gm.mg_pay.MG_PAY_PayType;

import java.util.Map;

public class MG_PAY_OrderForm {
    /**
     * The amount actually charged. In the sample launcher it is 999.99, set against an original
     * price of 1999.99.
     */
    private double money;
    private double oldMoney;
    /**
     * It picks both the display defaults and the screen opened; it must be set before loading the
     * config.
     */
    private MG_PAY_PayType payType;
    /**
     * Filled by MG_PAY_ConfigFile.loadDefaultConfig, which replaces it on each call.
     */
    private MG_PAY_ConfigEntity configEntity;
    private String payee;

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    //支付信息
    private Map<String, String> payInfo;

    public Map<String, String> getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(Map<String, String> payInfo) {
        this.payInfo = payInfo;
    }

    public double getOldMoney() {
        return oldMoney;
    }

    public void setOldMoney(double oldMoney) {
        this.oldMoney = oldMoney;
    }

    public MG_PAY_PayType getPayType() {
        return payType;
    }

    public void setPayType(MG_PAY_PayType payType) {
        this.payType = payType;
    }

    public MG_PAY_ConfigEntity getConfigEntity() {
        return configEntity;
    }

    public void setConfigEntity(MG_PAY_ConfigEntity configEntity) {
        this.configEntity = configEntity;
    }
}
