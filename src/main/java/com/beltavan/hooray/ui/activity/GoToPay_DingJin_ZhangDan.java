/*
 * Runs the payment screen for a bill: it reads the amount, discount and item ids from the
 * launching Intent, shows them, and lets the user pick Alipay or WeChat, with Alipay checked by
 * default. On the pay button, a discounted amount of zero or less settles the bill directly
 * through Port_requestYouHuiBillDingjinCallBack. Any other amount goes to KQ_PayManger.doPay.
 * Results reach the static payListener either from that server reply or from PayResultReceiver, a
 * local broadcast receiver registered in initView, and both paths then finish the screen.
 */
package com.beltavan.hooray.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.CheckInstallSoftTools;
import com.beltavan.hooray.base_module.util.CheckTools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_requestYouHuiBillDingjinCallBack;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.frame.pay.KQ_PayManger;
import com.beltavan.hooray.frame.pay.PayLocalBroadcast;
import com.beltavan.hooray.frame.pay.constant.BusinessType;
import com.beltavan.hooray.frame.pay.constant.PayType;
import com.beltavan.hooray.ui.activity.base.BaseActivity;
import com.beltavan.hooray.ui.listener.MG_PayCallBackListener;

public class GoToPay_DingJin_ZhangDan extends BaseActivity implements View.OnClickListener{
	private TextView title_tv;
	private RadioButton alipay, weChat;
	private RadioGroup radioGroup;
	private TextView pay_btn;
	private LinearLayout total_old_amount_ll;
	private TextView total_amount_name_tv, total_old_amount_tv, youhui_amount_tv;

	private PayResultReceiver payResultReceiver;
	private IntentFilter intentFilter;
	private String payTypeName;// 支付名称
	private String total_amount;// 支付全价
	private String youhui_amount;// 优惠后金额
	private String ids;//选中的事件
	private BusinessType businessType;//支付业务类型
	/**
	 * Static, so the value is shared by every instance of this screen; PayResultReceiver and the
	 * direct-settle dialog call it, and onDestroy resets it to null.
	 */
	public static MG_PayCallBackListener payListener = null;

	private int payWay = 0;// 0:未选择，1：支付宝，2：微信

	@Override
	protected int setLayoutID() {
		return R.layout.activity_gotopay_dingjin_zhangdan;
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		// Each extra is null when the caller omits it; youhui_amount is read from the
		// "pay_youhui_name" key.
		payTypeName = intent.getStringExtra("pay_type_name");
		total_amount = intent.getStringExtra("pay_total_amount");
		youhui_amount = intent.getStringExtra("pay_youhui_name");
		ids = intent.getStringExtra("pay_ids");
		businessType = (BusinessType) intent.getSerializableExtra("pay_business_enum_type");
		
		title_tv = (TextView) findViewById(R.id.default_title_txt);
		alipay = (RadioButton) findViewById(R.id.alipay);
		weChat = (RadioButton) findViewById(R.id.weChat);
		radioGroup = (RadioGroup) findViewById(R.id.payWay_choose);
		pay_btn = (TextView) findViewById(R.id.pay_btn);
		total_old_amount_ll = (LinearLayout)findViewById(R.id.total_old_amount_ll);
		total_amount_name_tv = (TextView)findViewById(R.id.total_amount_name_tv);
		total_old_amount_tv = (TextView)findViewById(R.id.total_old_amount_tv);
		youhui_amount_tv = (TextView)findViewById(R.id.youhui_amount_tv);

		// The receiver is unregistered in onDestroy, so each registration made here is paired with
		// that call.
		PayLocalBroadcast.getInstance().init(this);
		payResultReceiver = new PayResultReceiver();
		PayLocalBroadcast.getInstance().registerReceiver(payResultReceiver);

		title_tv.setText("支 付");

		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PayLocalBroadcast.getInstance().unRegisterReceiver(payResultReceiver);
		payListener = null;
	}

	@Override
	public void setListener() {
		pay_btn.setOnClickListener(this);
		findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(alipay.getId() == checkedId) {
					payWay = 1;
				}
				if(weChat.getId() == checkedId) {
					payWay = 2;
				}
			}
		});

		radioGroup.check(R.id.alipay);
	}

	@Override
	public void setFunction() {

	}

	@Override
	public void onClick(View v) {
		v.setClickable(false);
		switch (v.getId()) {
		case R.id.pay_btn:
			pay();
			break;
		}
		v.setClickable(true);
	}

	/** 付款 */
	private void pay() {
		boolean isAllowGoToCallBack = false;
		try {
			// A null or non-numeric youhui_amount throws here, the empty catch swallows it, and
			// the flag stays false, so the normal payment path runs. For example "0.00" gives
			// true, while "12.5" or null gives false.
			if(Double.parseDouble(youhui_amount) <= 0) {
				isAllowGoToCallBack = true;
			}
		} catch (Exception e) {}
		//如果优惠金额 小于等于0 则直接充值
		if(isAllowGoToCallBack) {
			payYouHuiFull();
		} else {
			switch (payWay) {
			case 1: //支付宝
				// The pay type is set before the install check, so the doPay call made from the
				// dialog's confirm callback uses the same type.
				KQ_PayManger.setPayType(PayType.ALI_PAY);
				boolean b_a = CheckInstallSoftTools.isAliPayInstalled(GoToPay_DingJin_ZhangDan.this);
				if (!b_a) {
					// When the app is not detected, confirming the dialog calls doPayListener,
					// which calls doPay. The return keeps the doPay call below from also running.
					PromptTools.showNoticDlgWithOut(GoToPay_DingJin_ZhangDan.this, "请检查是否安装了支付宝客户端，若已安装请忽略本提示，并点击确定进行后续操作", doPayListener);
					return;
				}
				break;
			case 2://微信
				KQ_PayManger.setPayType(PayType.WE_CHAT_PAY);
				boolean b_w = CheckInstallSoftTools.isWeixinAvilible(GoToPay_DingJin_ZhangDan.this);
				if (!b_w) {
					PromptTools.showNoticDlgWithOut(GoToPay_DingJin_ZhangDan.this, "请检查是否安装了微信客户端，若已安装请忽略本提示，并点击确定进行后续操作", doPayListener);
					return;
				}
				break;
			default:
				PromptTools.showToast(GoToPay_DingJin_ZhangDan.this, "请选择支付方式");
				return;
			}
			KQ_PayManger.doPay(this, null, payListener, businessType);
		}
		
	}

	SimpleCallBackListener doPayListener = new SimpleCallBackListener() {
		@Override
		public boolean callBack() {
			KQ_PayManger.doPay(GoToPay_DingJin_ZhangDan.this, null, payListener, businessType);
			return false;
		};
	};

	/** 优惠后现金为0 */
	private void payYouHuiFull() {
		JsonParser parser = new JsonParser();
		// ids must be JSON array text such as "[3,7]". Gson's getAsJsonArray throws when the
		// parsed element is not an array.
		JsonArray Jarray = parser.parse(ids).getAsJsonArray();
		Port_requestYouHuiBillDingjinCallBack p = new Port_requestYouHuiBillDingjinCallBack();
		p.doPort(GoToPay_DingJin_ZhangDan.this, Jarray, new OkHttpListener() {

			@Override
			public void onSuccess(String jsonStr) {
				JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
				Gson gson = new Gson();
				Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
				// Only status code 200 shows the success dialog and reports 0 to payListener once
				// it is dismissed. Any other code, notice or error leaves the screen open without
				// a message from this listener.
				if (codeBean.getCode() == 200) {
					PromptTools.showNoticDlg(GoToPay_DingJin_ZhangDan.this, "充值成功", new SimpleCallBackListener() {
						@Override
						public boolean callBack() {
							payListener.callBack(0, businessType);
							finish();
							return false;
						}
					});
				}
			}

			@Override
			public void onNoticeMsg(Status_jsonBean bean) {}

			@Override
			public void onError(int resultCode) {}

			@Override
			public void onFinally() {}
		});

	}
	
	private void initData() {
		if(!TextUtils.isEmpty(total_amount)) {
			// This is a plain string comparison: "100" and "100" hide the original-price row and
			// relabel the total, but "100" and "100.0" count as different and show both amounts.
			if(total_amount.equals(youhui_amount)) {
				total_old_amount_ll.setVisibility(View.GONE);
				total_amount_name_tv.setText("总 价：");
				youhui_amount_tv.setText(youhui_amount + " 元");
			} else {
				total_old_amount_tv.setText(total_amount + " 元");
				youhui_amount_tv.setText(youhui_amount + " 元");
			}
			
			// The title from the Intent replaces the default title, but only when total_amount is
			// non-empty.
			if(!CheckTools.strIsEmpty(payTypeName)) {
				title_tv.setText(payTypeName);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.log_unsync(Logger.Type.ACTIVITY, "requestCode : " + requestCode + " resultCode : " + resultCode);
	}

	protected class PayResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (PayLocalBroadcast.getInstance().isPayBroadcastReceiver(intent.getAction())) {
				// When the extra is missing, -12 is passed on. Both branches finish the screen,
				// but only a broadcast whose action is recognised as a pay action is forwarded to
				// payListener.
				int payResultCode = intent.getIntExtra("payResultCode", -12);
				payListener.callBack(payResultCode, businessType);
				finish();
			} else {
				finish();
			}
		}
	}
}
