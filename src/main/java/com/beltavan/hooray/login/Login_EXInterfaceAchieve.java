/*
 * Declares abstract hooks: two boolean operations, one resetting a password from a token and one
 * checking a phone verification code, and four methods that set up the phone, account, password
 * and check-code fields.
 */
package com.beltavan.hooray.login;

import android.widget.EditText;

/**
 * 功能：登录模块的扩展接口，由应用实现并注册到 EXInterfaceHandler
 */
public abstract class Login_EXInterfaceAchieve {

    /**
     * 重置密码
     */
    public abstract boolean doResetPassword(String token);

    /**
     * 校验手机验证码
     */
    public abstract boolean doCheckCode(String phone, String checkCode);

    /**
     * 以下为各输入框的配置
     */
    public abstract void Config_Edit_phoneET(EditText phone);

    public abstract void Config_Edit_accountET(EditText account);

    public abstract void Config_Edit_passwordET(EditText password);

    public abstract void Config_Edit_checkCodeET(EditText checkCode);
}
