/*
 * Bottom-anchored, screen-wide dialog where the user picks WeChat or Alipay and confirms, which
 * hands the choice, amount and coupon list to MG_PayManager. Callers fill product name, money,
 * picture id and coupons through the setters before the first show, because onCreate reads them
 * once to fill the views. onCreate inflates the layout, styles the window, then finds views and
 * wires clicks. initView then simulates a click on the WeChat icon, so payType starts as
 * WE_CHAT_PAY. The confirm handler starts payment but does not dismiss the dialog.
 */
package com.dalnezo.stidio.gm.mg_pay.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnezo.stidio.gm.mg_pay.R;
import com.dalnezo.stidio.gm.mg_pay.constant.PayType;
import com.dalnezo.stidio.gm.mg_pay.util.MG_PayManager;

import org.json.JSONArray;

public class MG_SelectPayTypeDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Shown only when non-empty; otherwise the layout's own text stays.
     */
    private String productName;
    private Context mContext;
    private ImageView pay_buy_weChat_select_iv;
    private ImageView pay_buy_aliPay_select_iv;
    private TextView pay_cancel_tv;
    private TextView pay_confirm_tv;
    private ImageView pay_iv_course_image;
    private TextView pay_product_name;
    private TextView pay_product_money;

    /*微信和阿里支付*/
    private PayType payType;
    //int图片资源id
    private int picID;
    //支付金额
    private double money;

    //指定使用优惠券
    private JSONArray couponIDs = null;

    //string图片资源url
    private String picURL;

    /**
     * The context must be an Activity, because initWindow casts it to read the display size.
     */
    public MG_SelectPayTypeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_pay_type);
        // setContentView runs first so the window attributes and the findViewById calls in
        // initView work on the inflated layout.
        initWindow();
        initView();

        if(!TextUtils.isEmpty(productName))
        pay_product_name.setText(productName);
        /** 金额只负责显示 */
        if(money>0){
            // Any non-null coupon list, even an empty JSONArray, replaces the price with a notice;
            // e.g. money 9.9 with no coupons shows "￥9.9", and money 0 leaves the layout's default
            // text.
            if(couponIDs==null)
            pay_product_money.setText("￥"+money);
            else
                pay_product_money.setText("已使用优惠券，以实际支付为准");
        }
        //加载图片
        if(picID>0){
            // Only positive resource ids are loaded; the default 0 keeps the layout's image.
            pay_iv_course_image.setImageResource(picID);
        }
    }

    private void initView() {

        pay_cancel_tv = (TextView) findViewById(R.id.pay_cancel_tv);
        pay_confirm_tv = (TextView) findViewById(R.id.pay_confirm_tv);
        pay_iv_course_image = (ImageView) findViewById(R.id.pay_iv_course_image);
        pay_product_name = (TextView) findViewById(R.id.pay_product_name);
        pay_product_money = (TextView) findViewById(R.id.pay_product_money);
        pay_buy_weChat_select_iv = (ImageView) findViewById(R.id.pay_buy_weChat_select_iv);
        pay_buy_aliPay_select_iv = (ImageView) findViewById(R.id.pay_buy_aliPay_select_iv);

        // These icons form the single-choice group that reSetSelectItem toggles; the array must be
        // filled before the default click below, which reads it.
        select_ives = new ImageView[]{
                pay_buy_weChat_select_iv,
                pay_buy_aliPay_select_iv
        };
        pay_buy_weChat_select_iv.setOnClickListener(this);
        pay_buy_aliPay_select_iv.setOnClickListener(this);
        pay_cancel_tv.setOnClickListener(this);
        pay_confirm_tv.setOnClickListener(this);

        //默认为微信
        pay_buy_weChat_select_iv.callOnClick();
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
    public void setMoney(double  money) {
        this.money = money;
    }
    public void setPicID(int picID) {
        this.picID = picID;
    }
    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public void setCouponIDs(JSONArray couponIDs) {
        this.couponIDs = couponIDs;
    }

    /**
     * 尝试指定该 dialog 的样式
     */
    private void initWindow() {
        setCancelable(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.select_pay_type_dialog);

        //注意 这里指定宽度为全屏
        WindowManager wm = ((Activity) mContext).getWindowManager();
        // The width is set to the display's pixel width, e.g. 1080 on a 1080x1920 screen, so the
        // dialog spans the screen while its height wraps its content.
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        p.width = size.x;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
    }

    private ImageView[] select_ives ;
    @Override
    public void onClick(View v) {
        // reSetSelectItem always returns true, so every icon click updates payType.
        int id = v.getId();
        if (id == R.id.pay_buy_weChat_select_iv) {
            if(reSetSelectItem(v.getId()))
                payType = PayType.WE_CHAT_PAY ;
        } else if (id == R.id.pay_buy_aliPay_select_iv) {
            if(reSetSelectItem(v.getId()))
                payType = PayType.ALI_PAY ;
        } else if (id == R.id.pay_cancel_tv) {
            dismiss();
        } else if (id == R.id.pay_confirm_tv) {

            /*调支付*/
            MG_PayManager.getInstance().setPayType(payType);
            // Pays with whatever payType is current, WeChat unless Alipay was tapped, and with the
            // same money and coupons that onCreate displayed.
            MG_PayManager.getInstance().doPay(mContext,money,couponIDs);

        }
    }

    /**
     * Gives radio-button behaviour: the icon with the given id gets the selected image and every
     * other icon in select_ives the unselected one.
     */
    private boolean reSetSelectItem(int id) {
        for (ImageView select_ive : select_ives) {
            if(select_ive.getId() == id){
                select_ive.setImageResource(R.mipmap.paytype_select);
            }else{
                select_ive.setImageResource(R.mipmap.paytype_unselect);
            }
        }
        return true;
    }



}
