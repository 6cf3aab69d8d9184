/*
 * Logs a user in with a phone number and a verification code. setFunction first clears the stored
 * user data. The get-code button checks the number, starts a 60-second countdown and asks the
 * server to send a code. The login button sends the number and code through Port_login. On status
 * 200 the token and a new UserInfo are stored on ClientApplication in a background task, and the
 * screen returns LOGIN_SUCESS. Any other status, or the back key, returns LOGIN_FAIL. loginPort is
 * shared between doLogin and doLoginListener and is set to null in onFinally.
 */
package com.beltavan.hooray.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.util.CheckTools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getCheckCode;
import com.beltavan.hooray.doport.port.Port_login;
import com.beltavan.hooray.entity.accountInfo.UserInfo;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Login_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.base.BaseActivity;
import com.beltavan.hooray.ui.custom_view.viewfilter.EditTextConstraint;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.IntentRR_code;
import com.beltavan.hooray.constant.DoPort_resultCode;

/** 登录 */
public class LogingActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = this.getClass().getSimpleName();
	private EditText phoneNumberEdit, passwordEdit;
	/** 登录button */
	private Button loginBtn;
	/** 获取验证码button */
	private Button getCheckCodeBtn;
	/** 登录port */
	private Port_login loginPort;
	/** 登录人输入的手机号 */
	private String phoneNumber_in;
	/** 登录人输入的验证码 */
	private String checkCode_in;
	/** 验证码间隔时间 */
	private int checkCodeWaitTime_MAXsecond = 60;

	@Override
	protected int setLayoutID() {
		return R.layout.activity_login;
	}

	@Override
	public void initView() {
		phoneNumberEdit = (EditText) findViewById(R.id.activity_login_phonenumber_edit);
		passwordEdit = (EditText) findViewById(R.id.activity_login_password_edit);
		getCheckCodeBtn = (Button) findViewById(R.id.activity_login_getcheckcode_btn);
		loginBtn = (Button) findViewById(R.id.activity_login_makelogin_btn);

		EditTextConstraint.PhoneNumber_ET(phoneNumberEdit);
		EditTextConstraint.CheckCode_et(passwordEdit);
	}

	@Override
	public void setListener() {
		loginBtn.setOnClickListener(this);
		getCheckCodeBtn.setOnClickListener(this);
	}

	@Override
	public void setFunction() {
		// ClientApplication has no previous user's data from the moment this screen is set up
		// until a login succeeds.
		cleanOldUserData();
	}

	/** 清除本地用户相关变量 */
	private void cleanOldUserData() {
		ClientApplication.CleanUserData();
	}

	/** 标记登录结果 */
	private void sentLoginResultAndFinish(int value) {
		Intent mIntent = new Intent();
		mIntent.putExtra("loginResult", value);
		// The result code is always LOGIN_ACTIVITY_CODE, so the caller tells success from failure
		// only by the "loginResult" extra.
		setResult(Action_Code.LOGIN_ACTIVITY_CODE, mIntent);// 回调
		finish();
	}

	@Override
	public void onClick(View v) {
		v.setClickable(false);
		switch (v.getId()) {
		case R.id.activity_login_getcheckcode_btn:// 获取验证码
			doGetCheckCode();
			break;
		case R.id.activity_login_makelogin_btn:// 登录
			doLogin();
			break;
		}
		v.setClickable(true);
	}

	/** 获取验证码 */
	private void doGetCheckCode() {
		phoneNumber_in = phoneNumberEdit.getText().toString();
		boolean isPhoneNumber = CheckTools.isMobiPhoneNum(phoneNumber_in);
		// The number is checked before the countdown starts, so a badly formatted number leaves
		// the button usable.
		if (!isPhoneNumber) {
			PromptTools.showToast(this, "请检查手机号码格式");
			return;
		}

		// 获取验证码下时避免重复点击
		updateCheckCodeButton();
		// 请求发送验证码
		Port_getCheckCode port = new Port_getCheckCode();
		port.doPort(null, phoneNumber_in, new OkHttpListener() {

			@Override
			public void onSuccess(String jsonStr) {
				// Only debug builds read result.code from the reply and show it in a toast.
				if (ClientApplication.isRunDebug) {
					JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
					Gson gson = new Gson();
					JsonElement jsonElement = jsonObject.getAsJsonObject("result").get("code");
					String value = gson.fromJson(jsonElement, String.class);
					PromptTools.showToast(LogingActivity.this, "测试" + value);
				}
			}

			@Override
			public void onNoticeMsg(Status_jsonBean bean) {
				PromptTools.showTouchDlg(LogingActivity.this, bean.msg);
			}

			@Override
			public void onError(int resuleCode) {
				Log.d(TAG, "doGetCheckCode()   onError");
			}

			@Override
			public void onFinally() {}
		});
	}

	/** 登录localUser */
	private void doLogin() {
		phoneNumber_in = phoneNumberEdit.getText().toString();
		checkCode_in = passwordEdit.getText().toString();
		if (!CheckTools.isMobiPhoneNum(phoneNumber_in)) {
			PromptTools.showToast(this, "请检查手机号码格式");
			return;
		} else if (TextUtils.isEmpty(checkCode_in)) {
			PromptTools.showToast(this, "请输入验证码");
			return;
		}
		// A new port is made for each attempt and kept in the field so that doLoginListener can
		// call doPortFinish on it and then clear it.
		loginPort = new Port_login();
		loginPort.doPort(this, phoneNumber_in, checkCode_in, null, doLoginListener);
	}

	OkHttpListener doLoginListener = new OkHttpListener() {

		@Override
		public void onNoticeMsg(Status_jsonBean bean) {
			PromptTools.showTouchDlg(LogingActivity.this, bean.msg);
		}

		@Override
		public void onFinally() {
			// Clearing the field here is what makes the null check in onFailure needed.
			if (loginPort != null) {
				loginPort.doPortFinish(LogingActivity.this);
				loginPort = null;
			}
		}

		@Override
		public void onSuccess(String jsonStr) {
			// doPortFinish is also called in onFinally, which then clears loginPort; onFailure in
			// the background task checks loginPort first, since onFinally may already have set it
			// to null.
			loginPort.doPortFinish(LogingActivity.this);
			Gson gson = new Gson();
			// The whole reply maps onto Login_jsonBean, with the status code in status and the
			// user fields in result.
			final Login_jsonBean loginJsonBean = gson.fromJson(jsonStr, Login_jsonBean.class);
			if (loginJsonBean.status.getCode() == 200) {
				MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
					@Override
					public Object doInBackground() {
						ClientApplication.token = loginJsonBean.result.token;
						ClientApplication.phoneNumber = loginJsonBean.result.userPhoneNumber;
						UserInfo userInfo = new UserInfo();
						// 本地更新userinfo
						userInfo.setEmail(loginJsonBean.result.userMail);
						userInfo.setHeadPicUrl(loginJsonBean.result.headpicUrl);
						userInfo.setUserName(loginJsonBean.result.userName);
						userInfo.setId(loginJsonBean.result.userId);
						userInfo.setPhoneNumber(loginJsonBean.result.userPhoneNumber);
						userInfo.setSign(loginJsonBean.result.userSign);
						ClientApplication.userInfo = userInfo;
						// This is called only after ClientApplication.userInfo holds the new
						// object, so the helper sees this login's values.
						LoginInformationHelper.setUserInformation();
						return true;
					}

					@Override
					public void onSuccess(Object result) {
						// 更新信息
						ClientApplication.isUpdateUserInfo = false;
						// 本地登录 登入成功
						sentLoginResultAndFinish(IntentRR_code.Value.LOGIN_SUCESS);
					}

					@Override
					public void onFailure() {
						if (loginPort != null) {
							loginPort.doPortFinish(LogingActivity.this);
						}
					}
				});

			} else {
				// A reply whose status is not 200 still closes the screen, returning LOGIN_FAIL.
				sentLoginResultAndFinish(IntentRR_code.Value.LOGIN_FAIL);
			}
		}

		@Override
		public void onError(int resuleCode) {
			// Only DoPort_resultCode.LOGIN_FAIL shows the wrong-code toast; other error codes show
			// nothing here.
			if (resuleCode == DoPort_resultCode.LOGIN_FAIL) {
				PromptTools.showToast(LogingActivity.this, "验证码错误");
			}
			loginPort.doPortFinish(LogingActivity.this);
		}
	};

	@Override
	public void onBackPressed() {
		// This replaces the default back handling, so the caller always gets the LOGIN_FAIL extra
		// instead of a plain cancel.
		sentLoginResultAndFinish(IntentRR_code.Value.LOGIN_FAIL);
	};

	/** 获取验证码后倒计时，期间避免重复点击 */
	private void updateCheckCodeButton() {
		// The button is disabled right away, before the worker thread's first message reaches the
		// handler.
		getCheckCodeBtn.setClickable(false);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Each pass posts the remaining seconds as msg.what: 60 shows "60 s", down to 1
				// showing "1 s", and 0 restores the label and re-enables the button.
				for (int i = checkCodeWaitTime_MAXsecond; i >= 0; i--) {
					handler.sendMessage(handler.obtainMessage(i));
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
		thread.start();
	}

	/**
	 * A Handler built without a Looper uses the looper of the thread that creates it, here the
	 * thread constructing the activity. The worker thread's messages are therefore applied on that
	 * thread, where views may be changed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what carries the seconds left, and only 0 ends the countdown.
			if (msg.what > 0) {
				int temp = msg.what;
				getCheckCodeBtn.setText(temp + " s");
				getCheckCodeBtn.setClickable(false);// onClick gives the button back at once: keep it blocked while counting
			} else {
				getCheckCodeBtn.setText("获取验证码");
				getCheckCodeBtn.setClickable(true);
			}
		}
	};
}
