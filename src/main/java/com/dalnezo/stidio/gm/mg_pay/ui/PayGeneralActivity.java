/*
 * Shows a fixed-amount order read from the "orderForm" intent extra and starts its payment.
 * onCreate fills the product, payee, money and info views from that order. The confirm button
 * either settles an amount of zero or less without a payment channel, or opens the pay-type
 * dialog. onResume lets MG_PayManager check a WeChat payment the user has just come back from.
 */
package com.dalnezo.stidio.gm.mg_pay.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalnezo.stidio.gm.mg_pay.R;
import com.dalnezo.stidio.gm.mg_pay.entity.MG_PAY_ConfigEntity;
import com.dalnezo.stidio.gm.mg_pay.entity.MG_PAY_OrderForm;
import com.dalnezo.stidio.gm.mg_pay.util.MG_PayManager;
import com.dalnezo.stidio.gm.mg_pay.view.MG_SelectPayTypeDialog;
import com.dalnezo.stidio.gm.mg_pay.view.MoneyTextLLayout;
import com.dalnezo.stidio.gm.mg_pay.view.PayInfoRecyclerView;

/**
 * 功能：金额固定的支付界面（账单、预定订金）。
 * 订单由 MG_PAY_Tool 以 JSON 放在 extra "orderForm" 中；金额为 0（优惠券全额抵扣）时直接抵扣。
 */
public class PayGeneralActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Parsed once in onCreate; every later step reads the amount and product from it, so the extra
     * must be present.
     */
    private MG_PAY_OrderForm orderForm;
    private MG_SelectPayTypeDialog payTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mg_pay_activity_general);
        orderForm = JSON.parseObject(getIntent().getStringExtra("orderForm"), MG_PAY_OrderForm.class);

        MG_PAY_ConfigEntity config = orderForm.getConfigEntity();
        // A picture id of 0 or below keeps the image the layout already has.
        if (config.getPicID() > 0) {
            ((ImageView) findViewById(R.id.mg_pay_product_iv)).setImageResource(config.getPicID());
        }
        ((TextView) findViewById(R.id.mg_pay_product_name_tv)).setText(config.getProductName());
        ((TextView) findViewById(R.id.mg_pay_payee_tv)).setText("收款方：" + orderForm.getPayee());

        MoneyTextLLayout moneyLayout = (MoneyTextLLayout) findViewById(R.id.mg_pay_money_ll);
        moneyLayout.setMoney(orderForm.getMoney());
        // The crossed-out original price is set next to the amount; showValue is called only after
        // both setters.
        moneyLayout.setOldMoney(orderForm.getOldMoney());
        moneyLayout.showValue();

        PayInfoRecyclerView infoRV = (PayInfoRecyclerView) findViewById(R.id.mg_pay_info_rv);
        infoRV.setPayInfo(orderForm.getPayInfo());
        infoRV.showValue();

        findViewById(R.id.mg_pay_back_tv).setOnClickListener(this);
        findViewById(R.id.mg_pay_sure_tv).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; MG_PayManager acts only when a WeChat request was sent, then
        // queries the result and finishes this activity.
        MG_PayManager.getInstance().checkWeChatResult(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mg_pay_back_tv) {
            finish();
        } else if (id == R.id.mg_pay_sure_tv) {
            // An order whose amount is 0.00 goes to directDeduction with a null coupon list, and
            // no pay-type dialog is shown.
            if (orderForm.getMoney() <= 0) {
                //优惠券全额抵扣
                MG_PayManager.getInstance().getAchieve().directDeduction(this, orderForm.getMoney(), null);
            } else {
                showPayTypeDialog();
            }
        }
    }

    private void showPayTypeDialog() {
        // Kept in a field so onDestroy can dismiss it; each tap builds a new dialog.
        payTypeDialog = new MG_SelectPayTypeDialog(this, true, null);
        payTypeDialog.setProductName(orderForm.getConfigEntity().getProductName());
        payTypeDialog.setPicID(orderForm.getConfigEntity().getPicID());
        payTypeDialog.setMoney(orderForm.getMoney());
        payTypeDialog.show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the activity goes, so it doesn't outlive the
        // activity's window.
        if (payTypeDialog != null && payTypeDialog.isShowing()) {
            payTypeDialog.dismiss();
        }
        super.onDestroy();
    }
}
