/*
 * Implements the login hooks of its base class: both checks return true whatever token, phone or
 * code they receive, and the four callbacks leave the passed EditText fields unchanged.
 */
package com.beltavan.hooray.config;

import android.widget.EditText;

import com.beltavan.hooray.login.Login_EXInterfaceAchieve;

public class LoginModule extends Login_EXInterfaceAchieve {

    @Override
    public boolean doResetPassword(String token) {
        return true;
    }

    @Override
    public boolean doCheckCode(String phone, String checkCode) {
        return true;
    }

    @Override
    public void Config_Edit_phoneET(EditText phone) {

    }

    @Override
    public void Config_Edit_accountET(EditText account) {

    }

    @Override
    public void Config_Edit_passwordET(EditText password) {

    }

    @Override
    public void Config_Edit_checkCodeET(EditText checkCode) {

    }
}
