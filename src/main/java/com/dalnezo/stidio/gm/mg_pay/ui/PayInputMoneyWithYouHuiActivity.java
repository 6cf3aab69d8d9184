/*
 * Lets the user type a top-up amount, optionally pick coupons for that amount, and pay. readMoney
 * validates the typed text. reqCoupon fetches coupons for that amount from the app side and keeps
 * them in couponHelper; the text watcher drops the helper on any edit, so the next coupon tap
 * fetches again for the new amount. pay then settles directly when the chosen coupons cover the
 * amount, or opens the pay-type dialog with the amount and the coupon ids.
 */
package com.dalnezo.stidio.gm.mg_pay.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.dalnezo.stidio.gm.mg_pay.R;
import com.dalnezo.stidio.gm.mg_pay.entity.MG_PAY_ConfigEntity;
import com.dalnezo.stidio.gm.mg_pay.entity.MG_PAY_OrderForm;
import com.dalnezo.stidio.gm.mg_pay.exInterface.MG_PAY_CouponListener;
import com.dalnezo.stidio.gm.mg_pay.helper.MgPayCoupon_entity;
import com.dalnezo.stidio.gm.mg_pay.helper.MgPayCoupon_helper;
import com.dalnezo.stidio.gm.mg_pay.util.MG_PayManager;
import com.dalnezo.stidio.gm.mg_pay.view.MG_SelectPayTypeDialog;
import com.dalnezo.stidio.gm.mg_pay.view.PayInfoRecyclerView;

import org.json.JSONArray;

import java.util.List;

/**
 * 功能：输入金额的充值界面（水、热水、电），可使用充值优惠券。
 * 优惠券按输入金额向应用端获取（reqCoupon），金额改变后已选优惠券作废；优惠券总额不小于充值金额时直接抵扣。
 */
public class PayInputMoneyWithYouHuiActivity extends AppCompatActivity implements View.OnClickListener {

    private MG_PAY_OrderForm orderForm;
    private EditText money_et;
    private LinearLayout coupon_content_ll;
    /**
     * Null until a coupon fetch succeeds, and set back to null on any edit of the amount; while it
     * exists, its coupons belong to the amount now typed.
     */
    private MgPayCoupon_helper couponHelper;
    private MG_SelectPayTypeDialog payTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mg_pay_activity_input_money);
        orderForm = JSON.parseObject(getIntent().getStringExtra("orderForm"), MG_PAY_OrderForm.class);

        MG_PAY_ConfigEntity config = orderForm.getConfigEntity();
        if (config.getPicID() > 0) {
            ((ImageView) findViewById(R.id.mg_pay_product_iv)).setImageResource(config.getPicID());
        }
        ((TextView) findViewById(R.id.mg_pay_product_name_tv)).setText(config.getProductName());
        ((TextView) findViewById(R.id.mg_pay_payee_tv)).setText("收款方：" + orderForm.getPayee());

        PayInfoRecyclerView infoRV = (PayInfoRecyclerView) findViewById(R.id.mg_pay_info_rv);
        infoRV.setPayInfo(orderForm.getPayInfo());
        infoRV.showValue();

        money_et = (EditText) findViewById(R.id.mg_pay_money_et);
        coupon_content_ll = (LinearLayout) findViewById(R.id.mg_pay_coupon_content_ll);
        money_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //优惠券按金额获取，金额改变后需重新选择
                if (couponHelper != null) {
                    // The chosen coupons are cleared from coupon_content_ll before the helper is
                    // dropped.
                    couponHelper.releaseSelected(coupon_content_ll);
                    couponHelper = null;
                }
            }
        });

        findViewById(R.id.mg_pay_back_tv).setOnClickListener(this);
        findViewById(R.id.mg_pay_coupon_tv).setOnClickListener(this);
        findViewById(R.id.mg_pay_sure_tv).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MG_PayManager.getInstance().checkWeChatResult(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mg_pay_back_tv) {
            finish();
        } else if (id == R.id.mg_pay_coupon_tv) {
            selectCoupon();
        } else if (id == R.id.mg_pay_sure_tv) {
            pay();
        }
    }

    /**
     * @return 输入的金额，不合法时提示并返回 0
     */
    private double readMoney() {
        String str = money_et.getText().toString().trim();
        double money = 0;
        try {
            money = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            // Unparsable input, such as an empty field, falls to 0 and is rejected below with the
            // toast.
            money = 0;
        }
        //最多两位小数
        if (money <= 0 || (str.contains(".") && str.length() - str.indexOf('.') > 3)) {
            // Reached for zero, negatives and more than two decimals. For "12.345" the dot is at
            // index 2 and 6 - 2 = 4 > 3, so it is rejected; "12.34" gives 5 - 2 = 3 and passes.
            PromptTools.showToast(this, "请输入正确的充值金额");
            // Callers treat 0 as a signal to stop; the toast has already told the user.
            return 0;
        }
        return money;
    }

    private void selectCoupon() {
        // An existing helper already matches the typed amount, so its chooser is reopened without
        // a new request.
        if (couponHelper != null) {
            couponHelper.showSelectYouHuiDlg(coupon_content_ll);
            return;
        }
        double money = readMoney();
        if (money <= 0) {
            return;
        }
        // The listener runs when the app side answers: state 1 means success, and listS holds the
        // coupons for this amount. Any other state only shows a toast and leaves couponHelper
        // null.
        MG_PayManager.getInstance().getAchieve().reqCoupon(this, money, new MG_PAY_CouponListener() {
            @Override
            public void callback(int state, List<MgPayCoupon_entity> listS) {
                if (state == 1) {
                    couponHelper = new MgPayCoupon_helper(PayInputMoneyWithYouHuiActivity.this, listS);
                    couponHelper.showSelectYouHuiDlg(coupon_content_ll);
                } else {
                    PromptTools.showToast(PayInputMoneyWithYouHuiActivity.this, "优惠券获取失败");
                }
            }
        });
    }

    private void pay() {
        double money = readMoney();
        if (money <= 0) {
            return;
        }
        JSONArray couponIDs = null;
        // useYouHui decides whether any coupon is in use; without one, couponIDs stays null.
        if (couponHelper != null && couponHelper.useYouHui()) {
            couponIDs = couponHelper.makeYouHuiIDList();
            // Coupons worth at least the amount settle it directly, with the full typed amount.
            // Coupons of 100 against a top-up of 80 go to directDeduction, while 50 against 80
            // open the dialog with 80 and the ids.
            if (couponHelper.getTotalAmount() >= money) {
                //优惠券全额抵扣
                MG_PayManager.getInstance().getAchieve().directDeduction(this, money, couponIDs);
                return;
            }
        }
        payTypeDialog = new MG_SelectPayTypeDialog(this, true, null);
        payTypeDialog.setProductName(orderForm.getConfigEntity().getProductName());
        payTypeDialog.setPicID(orderForm.getConfigEntity().getPicID());
        // The dialog gets the full typed amount, not the amount less coupons, and the coupon ids
        // go with it.
        payTypeDialog.setMoney(money);
        payTypeDialog.setCouponIDs(couponIDs);
        payTypeDialog.show();
    }

    @Override
    protected void onDestroy() {
        // As in the other pay screen, a dialog still showing is dismissed before the activity
        // goes.
        if (payTypeDialog != null && payTypeDialog.isShowing()) {
            payTypeDialog.dismiss();
        }
        super.onDestroy();
    }
}
