/*
 * Runs a top-up screen: the user enters an amount, may pick coupons and chooses Alipay or WeChat,
 * then the order is either settled entirely by coupons through a server request or handed to
 * KQ_PayManger for gateway payment. initView reads the intent extras, finds the views and
 * registers a local pay-result receiver, and setListener wires the buttons and radio group using
 * those views, so it must run after initView. The fields amount, chongzhiYouhuiquanHelper and
 * orderFormInfo are shared between getYouHuiList, pay, payYouHuiFull and doPayListener. Both ways
 * a payment can end, the coupon-only success dialog and PayResultReceiver, report to the static
 * payListener and then finish the activity.
 */
package com.beltavan.hooray.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.CheckInstallSoftTools;
import com.beltavan.hooray.base_module.util.CheckTools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getYouhuiquanList_chongZhi;
import com.beltavan.hooray.doport.port.Port_requestYouHuiPayCallBack;
import com.beltavan.hooray.entity.accountInfo.YouHuiQuan_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.YouHuiQuan_jsonBean;
import com.beltavan.hooray.frame.OrderFormInfo;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.frame.pay.KQ_PayManger;
import com.beltavan.hooray.frame.pay.PayLocalBroadcast;
import com.beltavan.hooray.frame.pay.constant.BusinessType;
import com.beltavan.hooray.frame.pay.constant.PayType;
import com.beltavan.hooray.nativeInterface.HyBaseLibTools;
import com.beltavan.hooray.ui.activity.base.BaseActivity;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_chongzhi_youhuiquan;
import com.beltavan.hooray.ui.listener.MG_PayCallBackListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述    充值Activity
 */
public class GoToPay_ChongZhi extends BaseActivity implements View.OnClickListener
{
    /**
     * Read from the "pay_type_name" extra; initData puts it in the title bar only when it is
     * non-empty, replacing the default "支 付".
     */
    private String title;//支付项目标题
    /**
     * Raw text copied from amount_et each time getYouHuiList or pay runs; it is passed as a string
     * to the ports and to OrderFormInfo, not as the parsed number.
     */
    private String amount;//直接输入的金额
    /**
     * houseID goes to both the coupon-list and the coupon-payment requests; meterID and deptID are
     * only sent by payYouHuiFull.
     */
    private String houseID;//房屋id
    private String meterID;//表具id
    private String deptID;//部门id
    /**
     * Built in pay and read again by doPayListener, so a confirmation dialog that resumes payment
     * later uses the order from the last pay call.
     */
    private OrderFormInfo orderFormInfo;

    /**
     * 0 means nothing chosen, 1 Alipay, 2 WeChat; setListener checks the Alipay button, so the
     * value is 1 once listeners are set.
     */
    private int payWay = 0;//选中的支付方式
    private EditText amount_et;
    private RadioButton alipay,weChat;
    private RadioGroup radioGroup;
    private TextView pay_btn,title_tv;

    /**
     * Stays null until a coupon list has been fetched successfully; each successful fetch replaces
     * it with a helper over the new list.
     */
    private Mine_chongzhi_youhuiquan chongzhiYouhuiquanHelper;
    private TextView youhuiquan_btn;
    private LinearLayout youhuiquan_ll;
    private List<YouHuiQuan_bean> youhuiquan_list;

    private IntentFilter intentFilter;
    private PayResultReceiver payResultReceiver;
    /**
     * Taken from the "pay_business_enum_type" extra; pay maps it to a numeric type for the
     * coupon-only request, and it is passed unchanged to KQ_PayManger and payListener.
     */
    private BusinessType businessType;

    //缴费完成后的监听
    public static MG_PayCallBackListener payListener = null;


    @Override
    protected int setLayoutID()
    {
        return R.layout.activity_gotopay_chongzhi;
    }

    @Override
    public void initView()
    {
        Intent intent = getIntent();
        title = intent.getStringExtra("pay_type_name");
        businessType = (BusinessType) intent.getSerializableExtra("pay_business_enum_type");
        houseID = intent.getStringExtra("houseID");
        meterID = intent.getStringExtra("meterID");
        deptID = intent.getStringExtra("deptID");
        title_tv = (TextView) findViewById(R.id.default_title_txt);
        amount_et = (EditText) findViewById(R.id.amount_et);
        alipay = (RadioButton) findViewById(R.id.alipay);
        weChat = (RadioButton) findViewById(R.id.weChat);
        radioGroup = (RadioGroup) findViewById(R.id.payWay_choose);
        pay_btn = (TextView) findViewById(R.id.pay_btn);

        youhuiquan_btn = (TextView) findViewById(R.id.youhuiquan_btn);
        youhuiquan_ll = (LinearLayout) findViewById(R.id.youhuiquan_ll);

        // The broadcast helper is initialised with this activity before the receiver is registered
        // with it.
        PayLocalBroadcast.getInstance().init(GoToPay_ChongZhi.this);
        payResultReceiver = new PayResultReceiver();
        PayLocalBroadcast.getInstance().registerReceiver(payResultReceiver);
        title_tv.setText("支 付");

        initData();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver does not outlive the activity.
        PayLocalBroadcast.getInstance().unRegisterReceiver(payResultReceiver);
        payListener = null;
    }

    /**
     * 跳转到这个这个界面的相关监听
     */
    @Override
    public void setListener()
    {
        pay_btn.setOnClickListener(this);

        findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // Any checked id other than the two buttons leaves payWay unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                if (alipay.getId() == checkedId) {
                    payWay = 1;
                }
                if (weChat.getId() == checkedId) {
                    payWay = 2;
                }
            }
        });

        // The change listener is attached above before this check, so selecting Alipay here also
        // sets payWay to 1.
        radioGroup.check(R.id.alipay);

        youhuiquan_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getYouHuiList();
            }
        });

    }

    @Override
    public void setFunction()
    {
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(final View v)
    {
        // The button is made unclickable while pay runs and re-enabled once pay returns; the
        // overflow dialog's callbacks also re-enable it.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.pay_btn:
                pay(v);
                break;
        }

        v.setClickable(true);
    }


    /**
     * 优惠券相关的请求
     */
    private void getYouHuiList()
    {
        amount = amount_et.getText().toString();

        // amountIsBigThan0 treats empty, non-numeric, zero and negative text alike, so they all
        // get the same "金额不能为空" prompt.
        if (!amountIsBigThan0()) {
            PromptTools.showTouchDlg(this, "金额不能为空");
        }
        else {
            // A previous coupon selection is cleared before the new list is requested, because it
            // was chosen for an earlier amount.
            if (chongzhiYouhuiquanHelper != null) {
                chongzhiYouhuiquanHelper.releaseSelected(youhuiquan_ll);
            }

            final Port_getYouhuiquanList_chongZhi portGetYouhuiquanListChongZhi = new Port_getYouhuiquanList_chongZhi();
            portGetYouhuiquanListChongZhi.doPort(this, ClientApplication.userInfo.getUserId(), houseID, amount, 3, ClientApplication.phoneNumber, new OkHttpListener()
                    {
                        @Override
                        public void onSuccess(String jsonStr)
                        {
                            // Only the "status" object is decoded first; the full body is mapped
                            // to YouHuiQuan_jsonBean only when its code is 200.
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
                            Gson gson = new Gson();
                            Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                            if (codeBean.getCode() == 200)
                            {
                                YouHuiQuan_jsonBean jsonBean = gson.fromJson(jsonObject, YouHuiQuan_jsonBean.class);
                                youhuiquan_list = jsonBean.result.list;

                                portGetYouhuiquanListChongZhi.doPortFinish(GoToPay_ChongZhi.this);
                                // A fresh helper is created over the returned list and shows the
                                // selection inside youhuiquan_ll; non-200 codes leave the previous
                                // helper in place.
                                chongzhiYouhuiquanHelper = new Mine_chongzhi_youhuiquan(GoToPay_ChongZhi.this, youhuiquan_list);

                                chongzhiYouhuiquanHelper.showSelectYouHuiDlg(youhuiquan_ll);
                            }
                        }

                        @Override
                        public void onError(int resultCode)
                        {
                            portGetYouhuiquanListChongZhi.doPortFinish(GoToPay_ChongZhi.this);
                        }

                        @Override
                        public void onFinally()
                        {
                            portGetYouhuiquanListChongZhi.doPortFinish(GoToPay_ChongZhi.this);
                        }

                        @Override
                        public void onNoticeMsg(Status_jsonBean bean)
                        {
                            // Server notice messages are shown as a toast with their msg text.
                            PromptTools.showToast(GoToPay_ChongZhi.this, bean.msg);
                        }
                    }
            );
        }


    }

    /**
     * 进行支付
     */
    private void pay(final View view)
    {
        // Set when the selected coupons are worth more than the typed amount, which later triggers
        // a confirmation dialog.
        boolean showYouhuiOverAmount = false;

        amount = amount_et.getText().toString();

        if (TextUtils.isEmpty(amount)) {
            PromptTools.showTouchDlg(this, "请输入金额");
        }
        else {
            boolean isAllowGoToCallBack = false;
            // Any exception in this block, including a number parse failure, leaves
            // isAllowGoToCallBack false, so the flow falls through to the gateway branch.
            try {
                double temp = Double.parseDouble(amount);
                if (temp <= 0) {
                    PromptTools.showTouchDlg(this, "金额需大于0元");
                    return;
                }

                double youhuiAmount = chongzhiYouhuiquanHelper.getTotalAmount();
                if (youhuiAmount > temp) {
                    showYouhuiOverAmount = true;
                }

                // HyBaseLibTools decides from the amount and the coupon total whether the charge
                // can be settled without a gateway payment.
                isAllowGoToCallBack = HyBaseLibTools.youhuiquanIsAllowPayCallBack(temp, youhuiAmount);
            }
            catch (Exception e) {
            }


            // Coupon ids are attached to the order only when a coupon helper exists; otherwise the
            // order carries just the amount.
            if (chongzhiYouhuiquanHelper != null) {
                orderFormInfo = new OrderFormInfo.Builder(amount).youhuiIDs(chongzhiYouhuiquanHelper
                        .makeYouHuiIDList())
                        .build();
            }
            else {
                orderFormInfo = new OrderFormInfo.Builder(amount).build();
            }


            if (isAllowGoToCallBack) {//允许免去支付进行完成操作
                // For the coupon-only request the choice is remapped: Alipay (payWay 1) sends
                // payType 2, WeChat (payWay 2) sends 1, and no choice leaves 0.
                int payType = 0;
                int type = 0;
                switch (payWay) {
                    case 1:
                        payType = 2;
                        break;
                    case 2:
                        payType = 1;
                        break;
                }
                // Only LENG_SHUI_FEI, RE_SHUI_FEI and DIAN_FEI get a code (2, 4 and 1); any other
                // business type sends 0.
                switch (this.businessType) {
                    case LENG_SHUI_FEI:
                        type = 2;
                        break;
                    case RE_SHUI_FEI:
                        type = 4;
                        break;
                    case DIAN_FEI:
                        type = 1;
                        break;
                }
                final int finalType = type;
                final int finalPayType = payType;

                // Example: an amount of 10 with coupons totalling 15 sets the flag, so the user
                // must confirm before payYouHuiFull runs; cancelling only re-enables the button.
                if (showYouhuiOverAmount) {
                    PromptTools.showSelectDlg(this, "当前优惠券面值大于您输入的金额，是否继续操作？", new SimpleCallBackListener()
                        {//必须接着如下操作
                            @Override
                            public boolean callBack()
                            {
                                payYouHuiFull(finalType, finalPayType);
                                view.setClickable(true);
                                return false;
                            }
                        }, new SimpleCallBackListener()
                        {
                            @Override
                            public boolean callBack()
                            {
                                view.setClickable(true);
                                return false;
                            }
                        }
                    );
                }
                else {
                    payYouHuiFull(type, payType);
                }

            }
            else {
                switch (payWay) {
                    case 1:
                        // The pay type is stored on KQ_PayManger before the install check, so it
                        // is already set when doPayListener later calls doPay.
                        KQ_PayManger.setPayType(PayType.ALI_PAY);

                        //判断有无支付宝客户端
                        if (!CheckInstallSoftTools.isAliPayInstalled(this)) {
                            // Returning here defers payment: confirming the dialog runs
                            // doPayListener, which calls doPay with the stored order.
                            PromptTools.showNoticDlgWithOut(this, "请检查是否安装了支付宝客户端，若已安装请忽略本提示，并点击确定进行后续操作", doPayListener);
                            return;
                        }
                        break;
                    case 2:
                        KQ_PayManger.setPayType(PayType.WE_CHAT_PAY);
                        //判断有无微信客户端
                        if (!CheckInstallSoftTools.isWeixinAvilible(this)) {
                            PromptTools.showNoticDlgWithOut(this, "请检查是否安装了微信客户端，若已安装请忽略本提示，并点击确定进行后续操作", doPayListener);
                            return;
                        }
                        break;
                    // Reached only when no radio button set payWay, so no order is sent.
                    default:
                        PromptTools.showToast(this, "请选择支付方式");
                        return;
                }

                // Result arrives later through PayResultReceiver rather than as a return value.
                KQ_PayManger.doPay(this, orderFormInfo, payListener, businessType);
            }


        }
    }

    /**
     * Reads the amount field rather than a parameter; examples: "" and "abc" throw and give false,
     * "0" gives false, "0.01" gives true.
     */
    private boolean amountIsBigThan0()
    {
        boolean tag = true;
        try {
            if (Double.parseDouble(amount) <= 0) {
                tag = false;
            }
        }
        catch (Exception e) {
            tag = false;
        }

        return tag;
    }

    /**
     * 允许免去支付时，直接请求使用优惠券完成充值.
     */
    private void payYouHuiFull(final int type, final int payType)
    {
        // Sends the selected coupon ids, location ids, type codes and raw amount so the server can
        // complete the top-up without a gateway payment.
        final Port_requestYouHuiPayCallBack payCallBack = new Port_requestYouHuiPayCallBack();

        payCallBack.doPort(this, chongzhiYouhuiquanHelper.makeYouHuiIDList()
                , houseID, type, payType, amount, meterID, deptID
                , new OkHttpListener()
                {
                    @Override
                    public void onSuccess(String jsonStr)
                    {
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
                        Gson gson = new Gson();
                        Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                        if (codeBean.getCode() == 200)
                        {
                            // The listener is called with code 0 and the activity finishes only
                            // after the user dismisses the success dialog.
                            PromptTools.showNoticDlg(GoToPay_ChongZhi.this, "充值成功", new SimpleCallBackListener()
                            {
                                @Override
                                public boolean callBack()
                                {
                                    payListener.callBack(0, GoToPay_ChongZhi.this.businessType);
                                    GoToPay_ChongZhi.this.finish();
                                    return false;
                                }
                            });
                        }
                        else {
                            // Any non-200 status shows a generic failure toast and keeps the
                            // activity open for another attempt.
                            PromptTools.showToast(GoToPay_ChongZhi.this, "因为某些原因充值失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(int resultCode)
                    {
                        // The port is finished on error and again in onFinally, so finishing must
                        // tolerate repeated calls.
                        payCallBack.doPortFinish(GoToPay_ChongZhi.this);
                    }

                    @Override
                    public void onFinally()
                    {
                        payCallBack.doPortFinish(GoToPay_ChongZhi.this);
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean bean)
                    {
                    }
                }
        );

    }

    private void initData()
    {
        amount_et.addTextChangedListener(new TextChange());

        if (!CheckTools.strIsEmpty(title)) {
            title_tv.setText(title);
        }
    }

    /**
     * 是否只包含数字和点 "."，且最多两位小数
     */
    private boolean isOnlyPointNumber(String number)
    {
        // Digits, an optional point, then up to two decimals: "12", "12." and "12.34" match, while
        // ".5", "12.345" and "" do not.
        String regex = "^\\d+\\.?\\d{0,2}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log_unsync(Logger.Type.ACTIVITY, "requestCode : " + requestCode + " resultCode : " + resultCode);
    }

    /**
     * Handles results broadcast by the gateway flow started through KQ_PayManger.
     */
    protected class PayResultReceiver extends BroadcastReceiver
    {

        /**
         * This method is called when the BroadcastReceiver is receiving
         * an Intent broadcast.
         *
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        @Override
        public void onReceive(Context context, Intent intent)
        {

            if (PayLocalBroadcast.getInstance().isPayBroadcastReceiver(intent.getAction())) {
                // -12 is used when the broadcast carries no "payResultCode" extra; the code is
                // forwarded as-is to payListener.
                int payResultCode = intent.getIntExtra("payResultCode", -12);
                payListener.callBack(payResultCode, GoToPay_ChongZhi.this.businessType);
                GoToPay_ChongZhi.this.finish();
            }
            else {
                // Any other action also closes the screen, but without notifying payListener.
                GoToPay_ChongZhi.this.finish();
            }
        }
    }


    public class TextChange implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // The cursor position is read before editing so the character just typed can be
            // located.
            int selectionStart = amount_et.getSelectionStart();
            int selectionEnd = amount_et.getSelectionEnd();

            if (!isOnlyPointNumber(s.toString())) {//表明不是正确的
                // Removes the character before the cursor; example: typing "3" at the end of
                // "1.25" gives "1.253", which fails the pattern, so index 4 is deleted and "1.25"
                // is restored with the cursor at the end.
                if (s.length() > 0 && selectionStart > 0) {//长度大于0 说明 用户输入了不正确的 或者删除掉操作
                    s.delete(selectionStart - 1, selectionEnd);
                    // setText runs this watcher again on the corrected text, which now matches and
                    // is left alone.
                    amount_et.setText(s);
                    amount_et.setSelection(s.length());
                }
            }

            // Any edit while coupons are selected clears the selection, since they were chosen for
            // the earlier amount.
            if (chongzhiYouhuiquanHelper != null && chongzhiYouhuiquanHelper.useYouHui()) {//用户正在使用优惠券，突然又修改金额 这种情况. 清空所有选中的项
                chongzhiYouhuiquanHelper.releaseSelected(youhuiquan_ll);
            }
        }
    }


    /**
     * Runs when the user confirms the client-not-installed notice, continuing payment with the
     * orderFormInfo and pay type stored by the last pay call.
     */
    SimpleCallBackListener doPayListener = new SimpleCallBackListener()
    {
        @Override
        public boolean callBack()
        {
            KQ_PayManger.doPay(GoToPay_ChongZhi.this, orderFormInfo, payListener, businessType);
            return false;
        }
    };

}
