/*
 * Compound view that shows a current price and, when one is positive, an original price prefixed
 * with "原价：￥ ". Callers set both values and then call showValue; the setters only store numbers
 * and do not touch the text views.
 */
package com.dalnezo.stidio.gm.mg_pay.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnezo.stidio.gm.mg_pay.R;

/**
 * MoneyTextLLayout
 * 支付界面价格布局控件,可以指定原价和实际价格
 */
public class MoneyTextLLayout extends LinearLayout {

    private Context mContext;
    private  double money;
    private  double oldMoney;
    private TextView money_tv;
    private CustomTextViewDiscard old_money_tv;
    private String oldMoneyFront = "原价：￥ ";

    public MoneyTextLLayout(Context context) {
        super(context);
        init(context);
    }

    public MoneyTextLLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoneyTextLLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflates into this layout itself, so the findViewById calls below find its two text
        // views; every constructor routes through here.
        LayoutInflater.from(mContext).inflate(R.layout.layout_pay_money, this, true);
        money_tv = (TextView) findViewById(R.id.money_tv);
        old_money_tv = (CustomTextViewDiscard) findViewById(R.id.old_money_tv);
    }

    public void setMoney(double money) {
        this.money = money;
    }
    public void setOldMoney(double oldMoney) {
        this.oldMoney = oldMoney;
    }

    public void showValue() {
        // Zero or negative hides the original price; e.g. oldMoney 19.9 shows "原价：￥ 19.9".
        if(oldMoney <= 0){
            //没有原价时隐藏
            old_money_tv.setVisibility(GONE);
        }else{
            old_money_tv.setVisibility(VISIBLE);
            old_money_tv.setText(oldMoneyFront+oldMoney);
        }
        // Plain double concatenation prints Java's default form, e.g. 10.0 rather than 10.
        money_tv.setText(""+money);
    }
}
