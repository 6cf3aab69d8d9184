/*
 * Builds a detached account-creation form: init inflates the layout, finds the account field and
 * two password fields, and hands each to the handler for configuration. Both password fields go
 * through the same Config_Edit_passwordET call. The constructor runs init, so getRootView is
 * usable at once.
 */
package com.beltavan.hooray.login.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.beltavan.hooray.login.R;
import com.beltavan.hooray.login.handler.EXInterfaceHandler;

public class CreateAccount {
    private Context mContext;
    private View rootView;
    private EditText input_password_et;
    private EditText input_password_again_et;
    private EditText input_account_et;

    public CreateAccount(Context context) {
        this.mContext = context;
        init();
    }

    /**
     * Being public, a second call inflates a new view and repoints every field, so a view attached
     * earlier is no longer the one tracked here.
     */
    public void init() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.view_create_account, null, false);
        input_password_et = (EditText) rootView.findViewById(R.id.input_password_et);
        input_password_again_et = (EditText) rootView.findViewById(R.id.input_password_again_et);
        input_account_et = (EditText)rootView.findViewById(R.id.input_account_et);

        EXInterfaceHandler.getInstance().getAchieve().Config_Edit_passwordET(input_password_et);
        EXInterfaceHandler.getInstance().getAchieve().Config_Edit_passwordET(input_password_again_et);
        EXInterfaceHandler.getInstance().getAchieve().Config_Edit_accountET(input_account_et);
    }

    public View getRootView() {
        return rootView;
    }

    public boolean doCreateAccount() {
        return true;
    }


}
