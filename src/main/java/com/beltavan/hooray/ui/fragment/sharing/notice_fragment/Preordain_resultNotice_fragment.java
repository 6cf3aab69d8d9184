/*
 * Shows the outcome of a reservation request and lets the user pay its deposit or go back.
 * initView reads the result flag, reservation id and department id from the fragment arguments,
 * and setFunction picks the success or failure text and image from that flag. On success, the next
 * button hands both ids to Mine_preordain_pay_helper, whose results arrive at PayListener; every
 * outcome there shows a toast and navigates back. On failure, the same button goes back. startPay
 * is a separate route: it registers WeChat and Alipay pre-order builders with KQ_PayManger, opens
 * its payment-type screen and reports results to payListener.
 */
package com.beltavan.hooray.ui.fragment.sharing.notice_fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnezo.stidio.gm.mg_pay.MG_PAY_ResultListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.IPUtils;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getAli_PrePayOrder_payment01;
import com.beltavan.hooray.doport.port.Port_getPrePayOrder_payment01;
import com.beltavan.hooray.doport.port.paramHandler.ReqPrePayOrderPayment01ParamHandler;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.AliPrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.OrderFormInfo;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.frame.pay.KQ_PayManger;
import com.beltavan.hooray.frame.pay.PayInfo;
import com.beltavan.hooray.frame.pay.ali.AliPrePayOrder;
import com.beltavan.hooray.frame.pay.constant.BusinessType;
import com.beltavan.hooray.frame.pay.nuclear.ReqPrePayOrderListener;
import com.beltavan.hooray.frame.pay.wechat.WeChatPrePayOrder;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_preordain_pay_helper;
import com.beltavan.hooray.ui.listener.MG_PayCallBackListener;

import org.json.JSONArray;

/**
 * 预定结果提示界面
 */
public class Preordain_resultNotice_fragment extends BaseFragment implements View.OnClickListener {
    // 控件及变量
    private MainActivity activity;
    private TextView ok_btn;
    private TextView next_btn;

    private ImageView iv;
    private TextView tv;

    private boolean pre_result = false;//预定结果，由前边请求带到此处
    /**
     * Stays null when the arguments are missing or lack the key, which blocks the pay path in
     * onClick.
     */
    private String preID = null;
    private String deptID = null;


    @Override
    protected int setLayoutID() {
        return R.layout.fragment_share_preordain_result;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        activity = (MainActivity) getActivity();
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // getBoolean returns false for a missing key, so incomplete arguments show the failure
            // screen.
            pre_result = mBundle.getBoolean("portResult");
            preID = mBundle.getString("preordainID");
            deptID = mBundle.getString("deptID");
        }

        ok_btn = (TextView) view.findViewById(R.id.ok_btn);
        next_btn = (TextView) view.findViewById(R.id.next_btn);

        iv = (ImageView) view.findViewById(R.id.iv);
        tv = (TextView) view.findViewById(R.id.tv);
    }

    @Override
    public void setListener() {
        ok_btn.setOnClickListener(this);
        next_btn.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
        if (pre_result == false) {
            setFailUI();
        } else {
            serSuccessUI();
        }
    }

    private void serSuccessUI() {
        next_btn.setText("支 付 订 金");
        tv.setText("预定成功");
        iv.setImageResource(R.drawable.result_ok);
    }

    private void setFailUI() {
        next_btn.setText("返 回");
        tv.setText("预定失败，请稍后再试");
        iv.setImageResource(R.drawable.cur_un_data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // The button is made unclickable while the tap is handled so that repeat taps are ignored.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.next_btn:
                if (pre_result) {
                    if (!TextUtils.isEmpty(preID) && !TextUtils.isEmpty(deptID)) {
                        Mine_preordain_pay_helper pay_helper = new Mine_preordain_pay_helper();
                        // mContext comes from BaseFragment; the helper takes the department id
                        // before the reservation id.
                        pay_helper.init(mContext, deptID, preID);
                        // The listener is registered before doPay so that the payment result
                        // reaches PayListener.
                        pay_helper.registerPayResultListener(PayListener);
                        pay_helper.doPay();
                    } else {
                        PromptTools.showToast(getContext(), "参数错误");
                        return;
                    }
                } else {
                    // After a failed reservation, the next button works as a back button.
                    activity.onBackPressed();
                }
                break;
            case R.id.ok_btn:
                activity.removeFragmentFromStack(null);
                break;
        }
        v.setClickable(true);
    }


    /***
     * 开始支付
     */
    private void startPay(String id, String deptID) {
        // Each builder fills its order object inside the request's onSuccess and returns it
        // afterwards. The returned object holds data only if doPortInCurrentThread has run that
        // callback before the return statement.
        KQ_PayManger.init(new ReqPrePayOrderListener() {
            @Override
            public WeChatPrePayOrder getWeChatPrePayOrder(Activity activity, OrderFormInfo orderFormInfo) {
                final WeChatPrePayOrder prePayOrder = new WeChatPrePayOrder();
                ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
                paramHandler.deptId = deptID;
                // The single reservation id is sent as a one-element JSON array under ids.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(id);
                paramHandler.ids = jsonArray;
                paramHandler.ipv4 = IPUtils.getIpAddress(getContext());
                paramHandler.type = "2";
                Port_getPrePayOrder_payment01 port =
                        new Port_getPrePayOrder_payment01();
                port.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                    @Override
                    public void onSuccess(String s) {
                        JsonParser jsonParser = new JsonParser();
                        // The response is parsed twice. Gson fills the typed bean, while the raw
                        // tree is used to read the package field, because package is a Java
                        // keyword and cannot be a field name in the bean.
                        JsonObject jsonObj = (JsonObject) jsonParser.parse(s);
                        Gson gson = new Gson();
                        PrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(s, PrePayOrderPayment01_jsonBean.class);
                        // For any status code other than 200 the order fields stay unset, and the
                        // empty order is still returned.
                        if (jsonBean.status.getCode() == 200) {
                            prePayOrder.partnerId = jsonBean.result.map.partnerid;
                            prePayOrder.appId = jsonBean.result.map.appid;
                            prePayOrder.nonceStr = jsonBean.result.map.noncestr;

                            prePayOrder.packageValue = jsonObj.get("result").getAsJsonObject().get("map")
                                    .getAsJsonObject().get("package").getAsString();
                            prePayOrder.prepayId = jsonBean.result.map.prepayid;
                            prePayOrder.sign = jsonBean.result.map.sign;
                            prePayOrder.timeStamp = jsonBean.result.map.timestamp;

                        }
                    }

                    @Override
                    public void onError(int i) {
                    }

                    @Override
                    public void onFinally() {

                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean s) {
                        // Server notice messages are shown in a dialog that needs a touch to
                        // dismiss, not in a toast.
                        PromptTools.showTouchDlg(mContext, s.msg);
                    }
                });
                return prePayOrder;
            }

            @Override
            public AliPrePayOrder getAliPrePayOrder(Activity activity, OrderFormInfo orderFormInfo) {
                final AliPrePayOrder prePayOrder = new AliPrePayOrder();
                ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
                paramHandler.deptId = deptID;
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(id);
                paramHandler.ids = jsonArray;
                paramHandler.type = "2";
                // The Alipay request sends an empty outTradeNo and, unlike the WeChat request, no
                // ipv4.
                paramHandler.outTradeNo = "";
                Port_getAli_PrePayOrder_payment01 port =
                        new Port_getAli_PrePayOrder_payment01();
                port.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        AliPrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(s, AliPrePayOrderPayment01_jsonBean.class);
                        if (jsonBean.status.getCode() == 200) {
                            // Only the order string is copied into the Alipay order object.
                            prePayOrder.orderInfo = jsonBean.result.orderStr;
                        }
                    }

                    @Override
                    public void onError(int i) {
                    }

                    @Override
                    public void onFinally() {

                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean s) {
                        PromptTools.showTouchDlg(mContext, s.msg);
                    }
                });
                return prePayOrder;
            }


        });
        // The deposit payment info uses fixed totalAmount and youhuiAmount values of "1000".
        PayInfo info = new PayInfo.Builder(BusinessType.DING_JIN).
                totalAmount("1000").
                        youhuiAmount("1000").
                        build();
        // Opens the payment-type chooser; the outcome comes back through payListener.
        KQ_PayManger.openSelectPayTypeActivity(getActivity(), -1, info, payListener);
    }


    /*******支付方式与结果*******/
    MG_PayCallBackListener payListener = new MG_PayCallBackListener() {
        @Override
        public boolean callBack(int type, BusinessType businessType) {
            Logger.log(Logger.Type.DEBUG, "支付回调支付回调支付回调支付回调支付回调--------");
            // Code -11 shows a failure toast, codes 0 and 10 show a success toast, and any other
            // code shows nothing. In every case the fragment then navigates back.
            switch (type) {
                case -11:
                    PromptTools.showToast(getContext(), "支付失败，稍后再试");
                    break;
                case 0:
                case 10:
                    PromptTools.showToast(getContext(), "支付成功");
                    break;
                default:
                    break;
            }
            activity.fragmentBack();
            return false;
        }
    };
    //微信及支付宝支付结果
    MG_PAY_ResultListener PayListener = new MG_PAY_ResultListener() {
        @Override
        public void onWeChatPaySuccess() {
            PromptTools.showToast(getContext(), "支付成功");
            activity.fragmentBack();
        }

        @Override
        public void onWeChatPayFail(String msg) {
            PromptTools.showToast(getContext(), "服务器忙，稍后可在我的预定中再次尝试");
            activity.fragmentBack();
        }

        @Override
        public void onAliPaySuccess() {
            PromptTools.showToast(getContext(), "支付成功");
            activity.fragmentBack();
        }

        @Override
        public void onAliPayFail(String msg) {
            PromptTools.showToast(getContext(), "服务器忙，稍后可在我的预定中再次尝试");
            activity.fragmentBack();
        }
    };

}
