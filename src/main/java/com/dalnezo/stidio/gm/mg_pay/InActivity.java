/*
 * A launcher screen that builds a sample water-bill order with a discount and display details,
 * then opens a payment screen for it. It fills in the default icon and product name for the
 * order's type, serializes the whole order to JSON and passes it to the next activity. The steps
 * are the same as MG_PAY_Tool.startPay, except that no payment implementation is registered.
 */
package com.dalnezo.stidio.gm.mg_pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.dalnezo.stidio.gm.mg_pay.entity.MG_PAY_OrderForm;
import com.dalnezo.stidio.gm.mg_pay.ui.PayGeneralActivity;
import com.dalnezo.stidio.gm.mg_pay.ui.PayInputMoneyWithYouHuiActivity;

import java.util.HashMap;
import java.util.Map;

public class InActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MG_PAY_OrderForm orderForm = new MG_PAY_OrderForm();
        // The actual charge (999.99) is lower than the original price (1999.99), so the next
        // screen has a discount to show.
        orderForm.setMoney(999.99);//实际支付的现金
        orderForm.setOldMoney(1999.99);//原价
        orderForm.setPayType(MG_PAY_PayType.WATER);
        orderForm.setPayee("测 试");

        // Each entry is a label paired with a value, both shown as text.
        Map<String, String> payInfo = new HashMap<>();
        payInfo.put("优惠：","红包抵扣");
        payInfo.put("房间：","示例小区1号楼，1单元101");
        payInfo.put("手机号码：","1000000000");
        orderForm.setPayInfo(payInfo);

        // This must run before serialization so the icon and product name travel inside the JSON.
        // It would throw a NullPointerException if the pay type were unset.
        MG_PAY_ConfigFile.loadDefaultConfig(orderForm);

        // WATER here goes to the input screen; BILL and EARNEST_MONEY would go to the general
        // screen.
        switch (orderForm.getPayType()){
            case BILL:
            case EARNEST_MONEY:
                jumpToGeneral(orderForm);
                break;

            case WATER:
            case HOT_WATER:
            case ELECTRICITY:
                jumpToInput(orderForm);
                break;
        }
    }

    private void jumpToGeneral(MG_PAY_OrderForm orderForm){
        // The receiving activity must read the extra under the same "orderForm" key and parse it
        // back from JSON.
        String jsonStr = JSON.toJSONString(orderForm);
        Intent intent = new Intent(this, PayGeneralActivity.class);
        intent.putExtra("orderForm",jsonStr);
        startActivity(intent);
    }

    private void jumpToInput(MG_PAY_OrderForm orderForm){
        String jsonStr = JSON.toJSONString(orderForm);
        Intent intent = new Intent(this, PayInputMoneyWithYouHuiActivity.class);
        intent.putExtra("orderForm",jsonStr);
        startActivity(intent);
    }
}
