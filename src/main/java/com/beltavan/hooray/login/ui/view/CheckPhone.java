/*
 * Builds a detached phone-verification form and checks what was typed into it. The constructor
 * inflates the layout, finds the views and passes both edit fields to the handler's getAchieve()
 * object for configuration, so getRootView returns a ready view. doCheckCode tests the code field
 * first and then the phone field, showing a toast and returning false at the first empty one. Only
 * when both hold text does it delegate to the handler's doCheckCode.
 */
package com.beltavan.hooray.login.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.login.R;
import com.beltavan.hooray.login.handler.EXInterfaceHandler;

public class CheckPhone {
    private Context mContext;
    private View rootView;
    private TextView get_check_code_tv;
    private EditText input_phone_et;
    private EditText input_check_code_et;


    public CheckPhone(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        // With a null root, the layout's own layout_* attributes are not applied here; the parent
        // that later adds rootView decides its size.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.view_check_phone, null, false);
        get_check_code_tv = (TextView) rootView.findViewById(R.id.get_check_code_tv);
        input_phone_et = (EditText) rootView.findViewById(R.id.input_phone_et);
        input_check_code_et = (EditText) rootView.findViewById(R.id.input_check_code_et);

        EXInterfaceHandler.getInstance().getAchieve().Config_Edit_phoneET(input_phone_et);
        EXInterfaceHandler.getInstance().getAchieve().Config_Edit_checkCodeET(input_check_code_et);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 验证手机验证码是否正确
     *
     * @return 是否验证成功
     */
    public boolean doCheckCode() {
        boolean result = false;
        String checkCode = input_check_code_et.getText().toString();
        // Because the code is checked first, submitting both fields empty shows only the code
        // message.
        if (TextUtils.isEmpty(checkCode)) {
            PromptTools.showToast(mContext, "验证码不能为空");
        } else {
            String phone = input_phone_et.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                PromptTools.showToast(mContext, "电话号码不能为空");
            } else {
                result = EXInterfaceHandler.getInstance().getAchieve().doCheckCode(phone, checkCode);
            }
        }
        return result;
    }


}
