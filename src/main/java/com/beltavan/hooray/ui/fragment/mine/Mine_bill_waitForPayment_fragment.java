/*
 * Shows a contract's unpaid bills grouped by begin time, lets the user tick groups and pay them,
 * and reloads after payment. initView resolves the contract from the argument position, and
 * setFunction waits 300 ms off the UI thread before the first update. update fetches bills and
 * coupons in the background, then rebuilds the adapter. formatList turns the bill list into posMap
 * (begin second to row indexes) and the distinct seconds in btSecond. The adapter and the pay
 * helper both work from that shared index. A successful payment sets openFuWuPingJia and reloads,
 * and the next onResume opens the evaluation screen once.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.dalnezo.stidio.gm.mg_pay.MG_PAY_ResultListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.androidkun.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.androidkun.callback.PullToRefreshListener;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.base_module.util.SortingTools;
import com.beltavan.hooray.constant.DateStyles;
import com.beltavan.hooray.doport.port.Port_getBill;
import com.beltavan.hooray.doport.port.Port_getYouhuiquanList;
import com.beltavan.hooray.entity.accountInfo.Bill_bean;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.accountInfo.YouHuiQuan_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Bill_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.YouHuiQuan_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineBillWaitPayMentRecycAdapter;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_bill_pay_helper;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_bill_youhuiquan;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.util.DateTools;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class Mine_bill_waitForPayment_fragment extends BaseFragment implements View.OnClickListener, PullToRefreshListener {
    private Button submitPay_btn;
    private PullToRefreshRecyclerView outerLayer_rv;

    /**
     * Replaced by a new map on every bill response that carries a list, so an adapter built
     * earlier keeps the map it was given.
     */
    private HashMap<Long, ArrayList<Integer>> posMap = new HashMap<>();//账单开始时间(秒)与列表索引的对应关系

    private List<Bill_bean> waitPaymentList;
    private List<YouHuiQuan_bean> youhuiquan_list;

    private MineBillWaitPayMentRecycAdapter mineBillWaitPayMentRecycAdapter;
    private Mine_bill_youhuiquan youhuiquanHelper;

    /**
     * Stays null until a bill list arrives, and update only builds the adapter once it is
     * non-null.
     */
    private Long[] btSecond;//排序后的账单开始时间(秒)
    /**
     * Cleared each time the adapter is rebuilt, and holds each second at most once because
     * OnChoose checks contains before adding.
     */
    private LinkedList<Long> selectedBillList_btSecond = new LinkedList<>();//已选中账单的开始时间(秒)
    private ContractList_bean contract;
    /**
     * Stays 0 when the fragment has no arguments, and becomes -1 when the arguments lack the key.
     */
    private int indentChengzuPos;
    /**
     * Filled by the adapter's callback and used for payment only when the contract's own dept id
     * is empty.
     */
    private String departId = null;
    /**
     * Set by either payment-success callback and cleared in onResume after the evaluation screen
     * is opened.
     */
    private boolean openFuWuPingJia = false;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_bill_waitpayment;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {

        //接收合同位置
        Bundle bundle = getArguments();
        // With no bundle, the int field keeps its default 0, so the first contract is used.
        if (bundle != null) {
            indentChengzuPos = bundle.getInt("currentConPos",-1);
        }
        // If the list is empty or the position is negative, contract stays null and update
        // requests nothing.
        if (ContractHelper.getInstance().getMainListCount() > 0 && indentChengzuPos>-1) {

            contract = ContractHelper.getInstance().getContract(indentChengzuPos);
            if (contract == null) {
            }
        }


        outerLayer_rv = (PullToRefreshRecyclerView) view.findViewById(R.id.frag_waitpayment_recycler);
        // Only pull-down triggers onRefresh, because load-more is switched off.
        outerLayer_rv.setPullRefreshEnabled(true);
        outerLayer_rv.setLoadingMoreEnabled(false);
        outerLayer_rv.displayLastRefreshTime(true);
        outerLayer_rv.setPullToRefreshListener(this);
        outerLayer_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        outerLayer_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        outerLayer_rv.setItemAnimator(new DefaultItemAnimator());

        submitPay_btn = (Button) view.findViewById(R.id.frag_mine_bill_waitpayment_outlayer_submit);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after opening keeps later resumes from pushing the evaluation screen
        // again.
        if (openFuWuPingJia){
            openFuWuPingJia();
            openFuWuPingJia = false;
        }
    }

    @Override
    public void setListener() {
        submitPay_btn.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                SystemClock.sleep(300);
                return true;
            }

            @Override
            public void onSuccess(Object obj) {
                // Guards against running update after the fragment has lost its context during the
                // delay.
                if (Mine_bill_waitForPayment_fragment.this.getContext() != null){

                    update();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Builds a new coupon helper and adapter from the current lists and the current posMap and
     * btSecond, so it must run after formatList.
     */
    private void setRecyclerViewFunction() {
        youhuiquanHelper = new Mine_bill_youhuiquan(getActivity(), youhuiquan_list);
        mineBillWaitPayMentRecycAdapter = new MineBillWaitPayMentRecycAdapter(getContext(), waitPaymentList, posMap, btSecond, youhuiquanHelper);
        outerLayer_rv.setAdapter(mineBillWaitPayMentRecycAdapter);
        mineBillWaitPayMentRecycAdapter.setOnChooseListener(new MineBillWaitPayMentRecycAdapter.OnChooseListener() {
            @Override
            public void OnChoose(Long onSelectBtSeconed, boolean isChecked) {
                // Because the key is a Long object, remove matches by value, not index. Ticking
                // the same second twice adds it once, and unticking an absent one does nothing.
                if (isChecked && !selectedBillList_btSecond.contains(onSelectBtSeconed)) {
                    selectedBillList_btSecond.add(onSelectBtSeconed);
                } else if (!isChecked && selectedBillList_btSecond.contains(onSelectBtSeconed)) {
                    selectedBillList_btSecond.remove(onSelectBtSeconed);
                }
            }
        });
        mineBillWaitPayMentRecycAdapter.setOnDepartIDListener(new MineBillWaitPayMentRecycAdapter.OnDepartIDListener() {
            @Override
            public void setDepartID(String departID) {
                departId = departID;
            }
        });
    }

    private void showWaitNetDlg() {
        // Requires the parent fragment to be a Mine_bill_fragment. Any other parent fails the
        // cast.
        Mine_bill_fragment fragment = (Mine_bill_fragment) getParentFragment();
        fragment.showWaitNetDlg();
    }

    private void closeWaitNetDlg() {
        Mine_bill_fragment fragment = (Mine_bill_fragment) getParentFragment();
        fragment.closeWaitNetDlg();
    }

    private void update() {
        // Both requests run inside doInBackground, and onSuccess then reads the fields their
        // callbacks set (btSecond, youhuiquan_list).
        showWaitNetDlg();
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                if (contract != null) {
                    updateBill();
                    updateYouhuiquan();
                }
                return true;
            }

            @Override
            public void onSuccess(Object obj) {
                closeWaitNetDlg();
                // If no bill list has arrived, btSecond is null and any existing adapter stays.
                // Otherwise the selection is reset to match the fresh adapter.
                if (btSecond != null) {
                    selectedBillList_btSecond = new LinkedList<>();
                    setRecyclerViewFunction();
                }
            }

            @Override
            public void onFailure() {
                closeWaitNetDlg();
            }
        });
    }

    private void updateBill() {

        //get bill
        Port_getBill portGetBill = new Port_getBill();
        // Asks for TO_BE_PAID bills of the contract's chengzu id. A login failure sends the user
        // to re-login with the bill action code, and other errors are only logged.
        portGetBill.doPortInCurrentThread(getContext(), ClientApplication.phoneNumber, contract.getChengzuId(), Port_getBill.BillType.TO_BE_PAID, new OkHttpListener() {

            @Override
            public void onSuccess(String jsonStr) {
                doPortDataOnSuccess(jsonStr);
            }

            @Override
            public void onError(int resultCode) {
                if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_BILL_UPLOAD_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                }
            }

            @Override
            public void onFinally() {
            }

            @Override
            public void onNoticeMsg(Status_jsonBean statusBean) {
                PromptTools.showTouchDlg(mContext,statusBean.msg);
            }
        });

    }

    private void updateYouhuiquan() {

        //get youhuiquan
        Port_getYouhuiquanList portGetYouhuiquanList = new Port_getYouhuiquanList();
        portGetYouhuiquanList.doPortInCurrentThread(getContext(), ClientApplication.userInfo.getUserId(), contract.getChengzuId(), ClientApplication.phoneNumber, new OkHttpListener() {


            @Override
            public void onSuccess(String jsonStr) {
                // The status object is read first, and only code 200 replaces youhuiquan_list. Any
                // other code keeps the previous coupons.
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
                Gson gson = new Gson();
                Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                if (codeBean.getCode() == 200) {
                    YouHuiQuan_jsonBean jsonBean = gson.fromJson(jsonObject, YouHuiQuan_jsonBean.class);
                    youhuiquan_list = jsonBean.result.list;
                }
            }

            @Override
            public void onError(int resultCode) {
                if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_BILL_UPLOAD_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                }
            }

            @Override
            public void onFinally() {
            }
            @Override
            public void onNoticeMsg(Status_jsonBean statusBean) {
                PromptTools.showTouchDlg(mContext,statusBean.msg);
            }
        });

    }

    /**
     * Example: begin seconds A, B, A at rows 0, 1, 2 give posMap {A:[0,2], B:[1]} and btSecond [A,
     * B], sorted by SortingTools.quickSort. It returns null when no bill list is set. It relies on
     * posMap having just been replaced, because keys already present would be left out of
     * btSecond.
     */
    private Long[] formatList() {

        Long[] temp;
        if (waitPaymentList == null) {
            temp = null;
        } else {
            ArrayList<Long> btSecondList = new ArrayList<>();
            for (int i = 0; i < waitPaymentList.size(); i++) {
                String beginTime = waitPaymentList.get(i).getBeginTime();
                long btSecond = DateTools.getSecond(beginTime, DateStyles.YYYY_MM_DD_DH);
                // The first row with a given second creates its group and records that second
                // once, so btSecond holds distinct values.
                if (!posMap.containsKey(btSecond)) {
                    ArrayList<Integer> posList = new ArrayList<>();
                    posList.add(i);
                    posMap.put(btSecond, posList);
                    btSecondList.add(btSecond);
                } else {
                    posMap.get(btSecond).add(new Integer(i));
                }
            }
            temp = new Long[btSecondList.size()];
            btSecondList.toArray(temp);
            int lastIndex = temp.length - 1;
            SortingTools.quickSort(temp, 0, lastIndex);
        }
        return temp;
    }

    private void doPortDataOnSuccess(String jsonStr) {
        Gson gson = new Gson();
        Bill_jsonBean jsonBean = gson.fromJson(jsonStr, Bill_jsonBean.class);
        if (jsonBean.status.getCode() == 200) {
            // An empty list empties the page, as a non-empty one replaces it; a missing list keeps
            // the old data.
            if (jsonBean.result.list != null) {
                // Resetting posMap must come before formatList, which only adds seconds not
                // already in the map.
                posMap = new HashMap<>();
                btSecond=null;
                waitPaymentList = jsonBean.result.list;
                btSecond = formatList();
            }
        }
    }

    /**
     * Both success paths mark the evaluation as pending and reload the unpaid list. The failure
     * callbacks leave the page as it is.
     */
    MG_PAY_ResultListener payResultListener = new MG_PAY_ResultListener() {
        @Override
        public void onWeChatPaySuccess() {
            openFuWuPingJia=true;
            update();
        }

        @Override
        public void onWeChatPayFail(String errCode) {

        }

        @Override
        public void onAliPaySuccess() {
            openFuWuPingJia=true;
            update();
        }

        @Override
        public void onAliPayFail(String errCode) {

        }
    };

    /**
     * Opens the evaluation for the same contract position with mustSubMit set, on MainActivity's
     * back stack.
     */
    private void openFuWuPingJia() {

        Mine_evaluation_fragment fragment= new Mine_evaluation_fragment();
        Bundle bundle =new Bundle();
        bundle.putInt("currentConPos",indentChengzuPos);
        bundle.putBoolean("mustSubMit",true);
        fragment.setArguments(bundle);

        MainActivity activity = (MainActivity) getActivity();
        activity.addFragmentWithBackStack(fragment);

    }


    @Override
    public void onClick(View view) {
        // The button is disabled while the pay helper is set up and re-enabled when onClick
        // returns.
        view.setClickable(false);
        switch (view.getId()) {
            case R.id.frag_mine_bill_waitpayment_outlayer_submit:
                Mine_bill_pay_helper helper = new Mine_bill_pay_helper();
                // Uses the contract's dept id unless it is empty. In that case it falls back to
                // the one the adapter reported (for example "" gives departId).
                helper.init(getContext(), waitPaymentList, youhuiquanHelper, selectedBillList_btSecond, TextUtils.isEmpty(contract.getDeptId())? departId : contract.getDeptId(), posMap);
                helper.registerPayResultListener(payResultListener);
                helper.doPay();
                break;
            default:
                break;
        }
        view.setClickable(true);
    }

    @Override
    public void onRefresh() {
        // The pull indicator is cleared at once, and the parent's wait dialog covers the reload
        // that follows.
        outerLayer_rv.setRefreshComplete();
        update();
    }

    @Override
    public void onLoadMore() {
    }
}
