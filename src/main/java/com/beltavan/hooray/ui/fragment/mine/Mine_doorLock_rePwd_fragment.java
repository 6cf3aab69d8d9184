/*
 * Lets the user reset a door lock's password in two network steps: first request a verification
 * code for the contract's house, then submit that code together with the new password. The
 * contract index, lock id and lock type come from the arguments that the lock screen sets, and
 * initView looks the contract up in ContractHelper. Each request shows a toast when the reply's
 * status is 200 and shows server notices in a touch dialog.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getCheckCodeToResetDoorPwd;
import com.beltavan.hooray.doport.port.Port_resetDoorPwd;
import com.beltavan.hooray.doport.port.paramHandler.ReqResetLockPasswdParamHandler;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.DoorLockGetCheckCode_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;

public class Mine_doorLock_rePwd_fragment extends BaseFragment implements View.OnClickListener {
    private TextView getCheckCode_btn;
    private EditText checkCode_et;
    private EditText newPwd_et;
    private TextView submit_btn;

    private ContractList_bean currentContract;
    /**
     * Both are filled from the arguments; Bundle.getInt yields 0 and getString yields null when a
     * key is missing.
     */
    private int lockType = 0;
    private String lockID = null;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_doorlock_repwd;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {

        // Without arguments the index stays -1, which leaves currentContract null.
        int indentChengzuPos = -1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            indentChengzuPos = bundle.getInt("currentConPos", indentChengzuPos);
            lockType = bundle.getInt("lockType");
            lockID = bundle.getString("lockID");
        }
        if (ContractHelper.getInstance().getMainListCount() > 0 && indentChengzuPos > -1) {
            if ((currentContract = ContractHelper.getInstance().getContract(indentChengzuPos)) == null) {
            }
        }

        getCheckCode_btn = (TextView) view.findViewById(R.id.code_tv);
        checkCode_et = (EditText) view.findViewById(R.id.code_et);
        newPwd_et = (EditText) view.findViewById(R.id.newPwd_et);
        submit_btn = (TextView) view.findViewById(R.id.submit_btn);
        ((TextView) view.findViewById(R.id.default_title_txt)).setText("修改门锁密码");
        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();
                v.setClickable(true);
            }
        });
    }

    @Override
    public void setListener() {
        getCheckCode_btn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
    }

    @Override
    public void onClick(View v) {
        // Clickable is off only while the handler runs and is restored right after it.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.code_tv:
                getCheckCode();
                break;
            case R.id.submit_btn:
                reSetPasswd();
                break;
            default:
                break;
        }
        v.setClickable(true);
    }

    /**
     * Sends the code and the new password exactly as typed, together with the lock id, the lock
     * type and the stored phone number.
     */
    private void reSetPasswd() {
        ReqResetLockPasswdParamHandler paramHandler = new ReqResetLockPasswdParamHandler();
        paramHandler.setCode(checkCode_et.getText().toString());
        paramHandler.setLockId(lockID);
        paramHandler.setLockType(lockType);
        paramHandler.setPassword(newPwd_et.getText().toString());
        paramHandler.setUserPhone(ClientApplication.phoneNumber);
        final Port_resetDoorPwd portResetDoorPwd = new Port_resetDoorPwd();
        portResetDoorPwd.doPort(getContext(), paramHandler, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                // Only the reply's status is read, through the check-code bean; a status of 200
                // triggers the success toast.
                DoorLockGetCheckCode_jsonBean jsonBean = gson.fromJson(jsonStr, DoorLockGetCheckCode_jsonBean.class);
                if (jsonBean.status.getCode() == 200) {
                    PromptTools.showToast(getContext(), "门锁密码修改成功!");
                }
            }

            @Override
            public void onError(int resultCode) {
            }

            @Override
            public void onFinally() {
                // Releases the port after either outcome.
                portResetDoorPwd.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(mContext, bean.msg);
            }
        });
    }

    private void getCheckCode() {
        final Port_getCheckCodeToResetDoorPwd portGetCheckCodeToResetDoorPwd = new Port_getCheckCodeToResetDoorPwd();
        // The code is requested for the stored phone number and the contract's house id, so
        // currentContract must be set, which needs a valid currentConPos argument.
        portGetCheckCodeToResetDoorPwd.doPort(getContext(), ClientApplication.phoneNumber, currentContract.getHouseId(), new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                DoorLockGetCheckCode_jsonBean jsonBean = gson.fromJson(jsonStr, DoorLockGetCheckCode_jsonBean.class);
                if (jsonBean.status.getCode() == 200) {
                    PromptTools.showToast(getContext(), "验证码已下发");
                }
            }

            @Override
            public void onError(int resultCode) {
            }

            @Override
            public void onFinally() {
                portGetCheckCodeToResetDoorPwd.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(mContext, bean.msg);
            }
        });
    }
}
