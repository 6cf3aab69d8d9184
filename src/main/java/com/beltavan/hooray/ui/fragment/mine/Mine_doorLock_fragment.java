/*
 * Shows the smart door lock for one contract's house and lets the user open it remotely or go on
 * to reset its password. The contract index arrives in the arguments as currentConPos, and
 * initView uses it to look up currentContract in ContractHelper. setFunction then waits 400 ms on
 * a background worker before update fetches the lock list for that house id. doPortDataOnSuccess
 * takes the first lock returned, and setView copies its id and type into lockId and lockType,
 * which openLock and the password reset screen then send. Status 200 marks success in each reply,
 * and a login failure hands off to the re-login flow.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getDoorLock;
import com.beltavan.hooray.doport.port.Port_openLock;
import com.beltavan.hooray.doport.port.paramHandler.ReqOpenLockParamHandler;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.accountInfo.DoorLock_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.DoorLock_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.OpenLock_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

public class Mine_doorLock_fragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout openLock_btn;
    private LinearLayout rePasswd_btn;
    private TextView store_tv;
    private TextView eleAmount_tv;
    private TextView lockType_tv;
    private TextView brands_tv;
    private TextView title_tv;
    private ImageView eleAmount_iv;

    private DoorLock_bean doorLock;
    private ContractList_bean currentContract;
    /**
     * Contract index from the arguments; it stays 0 when there are no arguments or the key is
     * absent, and it is passed on unchanged to the reset screen.
     */
    private int indentChengzuPos = 0;
    /**
     * lockId and lockType stay null and 0 until setView runs after a successful lock query;
     * openLock and the reset screen read whatever they hold at click time.
     */
    private String lockId = null;
    private int lockType;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_doorlock;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            indentChengzuPos = bundle.getInt("currentConPos", indentChengzuPos);
        }
        // currentContract is assigned only when ContractHelper holds contracts and the index is
        // not negative; otherwise it stays null.
        if (ContractHelper.getInstance().getMainListCount() > 0 && indentChengzuPos > -1) {
            if ((currentContract = ContractHelper.getInstance().getContract(indentChengzuPos)) == null) {
            }
        }

        openLock_btn = (LinearLayout) view.findViewById(R.id.frag_mine_doorlock_openlock_btn);
        rePasswd_btn = (LinearLayout) view.findViewById(R.id.frag_mine_doorlock_repasswd_btn);
        store_tv = (TextView) view.findViewById(R.id.frag_mine_doorlock_store_tv);
        eleAmount_tv = (TextView) view.findViewById(R.id.frag_mine_doorlock_eleAmount_tv);
        lockType_tv = (TextView) view.findViewById(R.id.frag_mine_doorlock_lockType_tv);
        brands_tv = (TextView) view.findViewById(R.id.frag_mine_doorlock_brands_tv);
        eleAmount_iv = (ImageView) view.findViewById(R.id.frag_mine_doorlock_eleAmount_iv);

        title_tv = (TextView) view.findViewById(R.id.default_title_txt);
        // The back button pops this fragment through MainActivity, with clickable switched off
        // during the call and back on after it.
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
        openLock_btn.setOnClickListener(this);
        rePasswd_btn.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
        title_tv.setText("智能门锁");

        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // The 400 ms sleep runs on the worker and only delays the first request; the
                // returned value is not used.
                SystemClock.sleep(400);
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                // getContext is null once the fragment is detached, so the request is skipped if
                // the user left during the delay.
                if (getContext() != null) update();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    //===板块逻辑
    private void setView() {
        lockId = doorLock.getLockid();
        lockType = doorLock.getLockType();
        store_tv.setText(doorLock.getFullAdress());
        // The percentage string is shown as it is with a " %" suffix and is also parsed for the
        // battery icon. A value that is not an integer throws there, and the catch in
        // doPortDataOnSuccess turns that into the notice dialog.
        eleAmount_tv.setText(doorLock.getElectricQuantity() + " %");
        eleAmount_iv.setImageResource(getEleAmount(doorLock.getElectricQuantity()));
        lockType_tv.setText(getLockType(lockType));
        brands_tv.setText(getBrands(doorLock.getLockType()));
    }

    /**
     * Maps a battery percentage string to one of six icons using the upper bounds 5, 20, 40, 70
     * and 95. For example, "37" is above 20 and at most 40, so it gives dianchi2. Anything above
     * 95 gives dianchi5, and negatives fall in the first band.
     */
    private int getEleAmount(String dianliang) {
        int dian = Integer.parseInt(dianliang);
        int res;
        if (dian <= 5) {
            res = R.drawable.dianchi0;
        } else if (dian > 5 && dian <= 20) {
            res = R.drawable.dianchi1;
        } else if (dian > 20 && dian <= 40) {
            res = R.drawable.dianchi2;
        } else if (dian > 40 && dian <= 70) {
            res = R.drawable.dianchi3;
        } else if (dian > 70 && dian <= 95) {
            res = R.drawable.dianchi4;
        } else {
            res = R.drawable.dianchi5;
        }
        return res;
    }

    /**
     * The code is ignored, so every lock gets the same fixed label.
     */
    private String getLockType(int code) {
        return "大门门锁";
    }

    /**
     * Codes 1 to 3 put a brand name in front of the fixed suffix, so code 2 gives the second brand
     * followed by the suffix. Any other code yields only the suffix.
     */
    private String getBrands(int code) {
        String str = "";
        switch (code) {
            case 1:
                str = "云柚";
                break;
            case 2:
                str = "果加";
                break;
            case 3:
                str = "丁瞳";
                break;
            default:
                break;
        }
        str += "智能门锁";
        return str;
    }

    //===网络请求
    private void update() {
        final Port_getDoorLock portGetDoorLock = new Port_getDoorLock();
        // Queries the locks of the selected contract's house; currentContract must already have
        // been set in initView when this runs.
        portGetDoorLock.doPort(getContext(), currentContract.getHouseId(), new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                doPortDataOnSuccess(jsonStr);
            }

            @Override
            public void onError(int resultCode) {
                // LOGIN_FAIL starts re-login tagged with this screen's action code; any other
                // error is only logged.
                if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_DOOR_LOCK_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                }
            }

            @Override
            public void onFinally() {
                // doPortFinish is called in onFinally, so it runs after either outcome.
                portGetDoorLock.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                // Notices with code 201 are not shown here; every other code raises the touch
                // dialog.
                if (bean.getCode() != 201) {
                    PromptTools.showTouchDlg(mContext, bean.msg);
                }
            }
        });
    }

    private void doPortDataOnSuccess(String jsonStr) {
        // The status block is parsed before the try, so a failure there is not caught below. The
        // full bean parse and setView both run inside the try.
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
        Gson gson = new Gson();
        Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
        try {
            DoorLock_jsonBean jsonBean = gson.fromJson(jsonStr, DoorLock_jsonBean.class);
            // Only status 200 with a non-empty list updates the view, and only the first lock is
            // used; an empty or null list leaves the screen unchanged.
            if (codeBean.getCode() == 200) {
                if (jsonBean.result.list != null && jsonBean.result.list.size() > 0) {
                    doorLock = jsonBean.result.list.get(0);
                    setView();
                }
            }
        } catch (Exception e) {
            // Any exception from parsing the bean or filling the view shows the server's status
            // message, and dismissing the dialog pops this fragment.
            PromptTools.showNoticDlg(getContext(), codeBean.msg, new SimpleCallBackListener() {
                @Override
                public boolean callBack() {
                    MainActivity activity = (MainActivity) getActivity();
                    activity.fragmentBack();
                    return false;
                }
            });
        }
    }

    private void openLock() {
        // Sends the house id, the lock id and type copied in setView, and the phone number held on
        // ClientApplication.
        ReqOpenLockParamHandler paramHandler = new ReqOpenLockParamHandler();
        paramHandler.setHouseId(currentContract.getHouseId());
        paramHandler.setLockId(lockId);
        paramHandler.setLockType(lockType);
        paramHandler.setUserPhone(ClientApplication.phoneNumber);
        final Port_openLock portOpenLock = new Port_openLock();
        portOpenLock.doPort(getContext(), paramHandler, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                OpenLock_jsonBean jsonBean = gson.fromJson(jsonStr, OpenLock_jsonBean.class);
                // Success is shown only as a toast on status 200; other codes produce no message
                // from this callback.
                if (jsonBean.status.getCode() == 200) {
                    PromptTools.showToast(getContext(), "开锁成功");
                }
            }

            @Override
            public void onError(int resultCode) {
                if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_DOOR_LOCK_UN_LOGIN);
                } else if (resultCode != 201) {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                }
            }

            @Override
            public void onFinally() {
                portOpenLock.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                // Every notice is shown here, including code 201, unlike in update.
                PromptTools.showTouchDlg(mContext, bean.msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clickable is switched off while the handler runs and is restored at the end.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.frag_mine_doorlock_openlock_btn:
                openLock();
                break;
            case R.id.frag_mine_doorlock_repasswd_btn:
                // The reset screen gets the same contract index plus lockId and lockType. Before
                // the lock query succeeds, these are null and 0.
                Mine_doorLock_rePwd_fragment fragment1 = new Mine_doorLock_rePwd_fragment();
                Bundle bundle = new Bundle();
                bundle.putInt("currentConPos", indentChengzuPos);
                bundle.putString("lockID", lockId);
                bundle.putInt("lockType", lockType);
                fragment1.setArguments(bundle);
                MainActivity activity1 = (MainActivity) getActivity();
                activity1.addFragmentWithBackStack(fragment1);
                break;
            default:
                break;
        }
        v.setClickable(true);
    }
}
