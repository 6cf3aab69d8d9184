/*
 * Shows the history bills for one contract. initView resolves the contract from ContractHelper by
 * the position argument and sets up the recycler with pull-refresh and load-more turned off.
 * setFunction waits 300 ms in the background and then, if the fragment still has a context, upDate
 * requests history bills through Port_getBill while the parent's shared wait dialog is shown. A
 * successful reply is parsed, the bills are grouped by begin time in the background into posMap
 * and a sorted key array, and a new adapter is built from the list, map and keys. The parent must
 * be a Mine_bill_fragment, because the dialog calls cast getParentFragment to it.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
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
import com.beltavan.hooray.entity.accountInfo.Bill_bean;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Bill_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineBillHistoryPayMentRecycAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.util.DateTools;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Mine_bill_historyForPayment_fragment extends BaseFragment implements PullToRefreshListener {


    /**
     * Index into ContractHelper's list; -1 when arguments exist without the key, and 0 when there
     * are no arguments at all.
     */
    private int indentChengzuPos;
    private ContractList_bean contract;
    private PullToRefreshRecyclerView outerLayer_rv;
    private MineBillHistoryPayMentRecycAdapter mineBillHistoryPayMentRecycAdapter;
    /**
     * Maps a begin time in seconds to the indices in hostoryPaymentList of every bill starting at
     * that time.
     */
    private HashMap<Long,ArrayList<Integer>> posMap = new HashMap<>();
    /**
     * The distinct keys of posMap, ordered by SortingTools.quickSort.
     */
    private Long[] btSecond;
    private List<Bill_bean> hostoryPaymentList;


    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_bill_historypayment;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            indentChengzuPos = args.getInt("currentConPos", -1);

        }
        // contract stays null when there are no contracts or the position is -1, and upDate then
        // skips the request.
        if (ContractHelper.getInstance().getMainListCount() > 0 && indentChengzuPos > -1) {
            contract = ContractHelper.getInstance().getContract(indentChengzuPos);
            if (contract == null) {

            }
        }

        outerLayer_rv = (PullToRefreshRecyclerView) rootView.findViewById(R.id.frag_historypayment_recycler);
        // Pull and load-more are both off, yet the listener is still registered, so onRefresh only
        // runs if refreshing is triggered some other way.
        outerLayer_rv.setPullRefreshEnabled(false);
        outerLayer_rv.setLoadingMoreEnabled(false);
        outerLayer_rv.displayLastRefreshTime(true);
        outerLayer_rv.setPullToRefreshListener(this);
        outerLayer_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        outerLayer_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        outerLayer_rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setFunction() {
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // Delays the first request by 300 ms off the main thread.
                SystemClock.sleep(300);

                return true;
            }

            @Override
            public void onSuccess(Object o) {
                // Skips the request when the fragment has no context, for example after it has
                // been detached during the delay.
                if (getContext() != null) {
                    upDate();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void setRecyclerView1Function() {
        // A new adapter is built for every successful load, and it receives the list, the grouping
        // map and the sorted keys together.
        mineBillHistoryPayMentRecycAdapter=new MineBillHistoryPayMentRecycAdapter(getContext(),hostoryPaymentList,posMap,btSecond);

        outerLayer_rv.setAdapter(mineBillHistoryPayMentRecycAdapter);
    }

    private void showWaitNetDlg(){
        // The counter lives in the parent, so both bill pages share one dialog instead of stacking
        // two.
        Mine_bill_fragment fragment =(Mine_bill_fragment) getParentFragment();
        fragment.showWaitNetDlg();
    }
    private void closeWaitNetDlg(){
        Mine_bill_fragment fragment =(Mine_bill_fragment) getParentFragment();
        fragment.closeWaitNetDlg();
    }
    private void upDate() {
        // Without a contract no request is made and the wait dialog is never opened.
        if (contract == null) {
            return;
        }
        Port_getBill portGetBill = new Port_getBill();
        // Opened here and closed in onFinally, which keeps the parent's counter balanced for each
        // request.
        showWaitNetDlg();
        portGetBill.doPort(null, ClientApplication.phoneNumber, contract.getChengzuId(), Port_getBill.BillType.HISTORY, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                doPortDataOnSuccess(jsonStr);
            }

            @Override
            public void onError(int resuleCode) {
                // A login failure starts a re-login tagged with this page's action code; any other
                // error is only logged.
                if (resuleCode == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_BILL_UPLOAD_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                }
            }

            @Override
            public void onFinally() {
                closeWaitNetDlg();
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                // Server notices are shown in a dialog that the user must dismiss by touch.
                PromptTools.showTouchDlg(mContext,bean.msg);
            }
        });
    }

    /**
     * Groups bills by begin time. Example: items 0 and 2 start at time A and item 1 at time B,
     * giving posMap {A: [0, 2], B: [1]} and keys [A, B], which are then sorted. Returns null when
     * the list is null.
     */
    private Long[] formatList(){
        Long[] temp;
        if(hostoryPaymentList==null){
            temp=null;
        }else{
            ArrayList<Long> btSecondList=new ArrayList<>();
            for(int i = 0; i< hostoryPaymentList.size(); i++){
                String beginTime = hostoryPaymentList.get(i).getBeginTime();
                long btSecond= DateTools.getSecond(beginTime, DateStyles.YYYY_MM_DD_DH);
                // The first bill with a given time creates its index list and records the key
                // once; later bills with that time only append their index.
                if(!posMap.containsKey(btSecond)){
                    ArrayList<Integer> posList=new ArrayList<>();
                    posList.add(i);
                    posMap.put(btSecond,posList);
                    btSecondList.add(btSecond);
                }else{
                    posMap.get(btSecond).add(i);
                }
            }

            temp=new Long[btSecondList.size()];
            btSecondList.toArray(temp);
            // Sorts over the whole array, from index 0 to the last index.
            int h=temp.length-1;
            SortingTools.quickSort(temp,0,h);
        }

        return temp;
    }
    private void doPortDataOnSuccess(String jsonStr) {

        Gson gson = new Gson();
        final Bill_jsonBean jsonBean = gson.fromJson(jsonStr, Bill_jsonBean.class);
        // Only status 200 with a non-empty list replaces the data; otherwise the current list and
        // adapter stay as they are.
        if (jsonBean.status.getCode() == 200) {
            if (jsonBean.result.list != null && jsonBean.result.list.size() > 0) {
                MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
                    @Override
                    public Object doInBackground() {

                        hostoryPaymentList=jsonBean.result.list;
                        // posMap must be replaced before formatList, which only adds to it; keys
                        // left from an earlier load would count as already seen and be left out of
                        // the new key array.
                        posMap = new HashMap<>();
                        btSecond= formatList();

                        return true;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        setRecyclerView1Function();
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }
        }
    }

    //=======================  上下拉接口====================================================================================================
    @Override
    public void onRefresh() {
        // The refresh indicator is cleared at once and the reload then runs through upDate.
        outerLayer_rv.setRefreshComplete();
        upDate();
    }

    @Override
    public void onLoadMore() {

    }

}
