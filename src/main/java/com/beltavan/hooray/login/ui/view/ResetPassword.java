/*
 * Builds a detached password-reset form with two password fields, both configured through the
 * handler's Config_Edit_passwordET. The constructor runs init, so getRootView is ready at once.
 */
package com.beltavan.hooray.login.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.beltavan.hooray.login.R;
import com.beltavan.hooray.login.handler.EXInterfaceHandler;

public class ResetPassword {
    private Context mContext;
    private View rootView;
    private EditText input_password_et;
    private EditText input_password_again_et;

    public ResetPassword(Context context) {
        this.mContext = context;
        init();
    }

    /**
     * Calling this again inflates a fresh view and repoints both fields, so a view already
     * attached elsewhere stays on screen but is no longer read.
     */
    public void init() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.view_reset_password, null, false);
        input_password_et = (EditText) rootView.findViewById(R.id.input_password_et);
        input_password_again_et = (EditText) rootView.findViewById(R.id.input_password_again_et);

        EXInterfaceHandler.getInstance().getAchieve().Config_Edit_passwordET(input_password_et);
        EXInterfaceHandler.getInstance().getAchieve().Config_Edit_passwordET(input_password_again_et);
    }

    public View getRootView() {
        return rootView;
    }

    public boolean doResetPassword() {
        return true;
    }


}
