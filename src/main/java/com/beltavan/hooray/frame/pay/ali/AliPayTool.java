/*
 * Runs an Alipay payment and reports its outcome. openPay stores the activity, listener and
 * business type, then calls the blocking PayTask.payV2 on a new thread and posts the result map to
 * mHandler. handleMessage turns the map into a PayResult, reports success or failure to the
 * listener with the stored business type, and finishes the stored activity. The fields written in
 * openPay are read later on the handler's thread, so a second openPay on the same instance before
 * the result arrives replaces them.
 */
package com.beltavan.hooray.frame.pay.ali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.frame.pay.constant.BusinessType;
import com.beltavan.hooray.ui.listener.MG_PayCallBackListener;

import java.util.Map;

/**
 * 支付宝支付功能封装
 */

public class AliPayTool {

    public static final String PAY_RESULT_CODE_TAG = "payResultCode";//支付结果码存储标记

    public static final String BROADCAST_NAME = "aliPayResult_broadcast";

    /**
     * Result codes passed to MG_PayCallBackListener.callBack: 0 for the success status, -1 for any
     * other status.
     */
    public static final int ALI_PAY_RESULT_SUCCESS = 0;

    public static final int ALI_PAY_RESULT_ERROR = -1;

    private MG_PayCallBackListener payResultListener;//支付结果监听;

    private Activity activity;

    private BusinessType businessType;


    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than the success value below, including an empty one, goes
                    // to the error branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Logger.log(Logger.Type.DEBUG, "支付宝 支付成功");

                        if (payResultListener != null) {
                            payResultListener.callBack(ALI_PAY_RESULT_SUCCESS, businessType);
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Logger.log(Logger.Type.DEBUG, "支付宝 支付失败");

                        if (payResultListener != null) {
                            payResultListener.callBack(ALI_PAY_RESULT_ERROR, businessType);
                        }
                    }
                    // The paying activity is closed after both outcomes, once the listener has
                    // been told.
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * @param orderInfo 完整的符合支付宝参数规范的订单信息
     */
    public void openPay(final Activity activity, final String orderInfo, MG_PayCallBackListener listener, BusinessType businessType) {
        // 保存请求支付的活动
        this.activity = activity;
        // 设置支付结果监听
        this.payResultListener = listener;
        // 设置请求支付的业务类型
        this.businessType = businessType;

        // An empty order string stops here with a toast, no listener callback and no thread; the
        // fields above have already been overwritten.
        if (TextUtils.isEmpty(orderInfo)) {

            PromptTools.showToast(activity, "账单信息获取失败");
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs off the calling thread, and its
        // result map comes back through mHandler as an SDK_PAY_FLAG message.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 演示如何H5页面拉起支付宝H5支付页面
     *
     * @param activity
     */
    public void h5Pay(Activity activity) {
        // Opens H5PayDemoActivity with the page address under the url extra; it does not use the
        // fields set by openPay.
        Intent intent = new Intent(activity, H5PayDemoActivity.class);
        Bundle extras = new Bundle();
        /*
         * url是测试的网站，在app内部打开页面是基于webview打开的，demo中拦截url，进行支付宝wap支付
         * 然后调用PayTask 的支付接口  pay(String url)，返回同样的url在公共的WebViewClient里面处理
         */
        String url = "http://m.taobao.com?";
        extras.putString("url", url);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

}
