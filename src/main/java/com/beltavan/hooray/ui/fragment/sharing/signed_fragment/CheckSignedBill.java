/*
 * Shows the bill schedule the server computes for the contract being signed, and submits it to
 * complete the signing. setFunction calls update, which builds the request from the shared
 * ContractSign_Info data and fetches the bills. On a 200 status the list is kept in signBillList,
 * split by type, and the rent bills are bound to the first RecyclerView. The submit button sends
 * the full bill list, rent and other bills alike, with the contract parameters. It then replaces
 * this page with a result page whose argument says whether the server answered with status 200.
 */
package com.beltavan.hooray.ui.fragment.sharing.signed_fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.constant.DateStyles;
import com.beltavan.hooray.doport.port.Port_getSignedBill;
import com.beltavan.hooray.doport.port.Port_sign;
import com.beltavan.hooray.doport.port.paramHandler.ReqSignParamHandler;
import com.beltavan.hooray.doport.port.paramHandler.ReqSignedBillParamHandler;
import com.beltavan.hooray.entity.accountInfo.SignBill_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.SignBillList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.sharing.adapter.SignBillRecycAdapter;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.ContractSign_Info;
import com.beltavan.hooray.ui.fragment.sharing.notice_fragment.Sign_resultNotice_fragment;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.util.DateTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 确认签约账单fragment
 */

public class CheckSignedBill extends BaseFragment implements View.OnClickListener {
    private TextView up_btn;
    private TextView submit_btn;
    private TextView title_tv;
    private RecyclerView rv1;
    private RecyclerView rv2;
    private SignBillRecycAdapter adapter1;
    private SignBillRecycAdapter adapter2;
    /**
     * Filled by extractList from signBillList; only the rent list is bound to a list view.
     */
    private List<SignBill_bean> zujinBillList, otherBillList;

    /**
     * Bill type value that marks a bill as rent; any other type value counts as another charge.
     */
    private String zujinType = "1";

    /**
     * Null until the bill request succeeds with status 200; submit does nothing while it is null.
     */
    private List<SignBill_bean> signBillList;


    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_signed_check_bill;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View rootView) {
        rv1= (RecyclerView) rootView.findViewById(R.id.rv1);
        rv2= (RecyclerView) rootView.findViewById(R.id.rv2);
        // The second list stays hidden, so only rent bills are displayed.
        rv2.setVisibility(View.GONE);
        title_tv= (TextView) rootView.findViewById(R.id.default_title_txt);
        up_btn= (TextView) rootView.findViewById(R.id.frag_sharing_signed_upPage_btn);
        submit_btn= (TextView) rootView.findViewById(R.id.frag_sharing_signed_downPage_btn);

        rootView.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns off the back title button while the activity pops the fragment, then
                // restores it.
                v.setClickable(false);
                ((MainActivity)getActivity()).fragmentBack();
                v.setClickable(true);
            }
        });
    }

    @Override
    public void setListener() {
        up_btn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
        title_tv.setText("请确认账单");
        update();
    }


    /**
     * 是开始填写签约信息后加载页面数据
     */
    private void update(){
        // Every value comes from the contract data entered on earlier pages and held in
        // ContractSign_Info, so houseInfo and contractInfo must be filled before this page opens.
        final ReqSignedBillParamHandler paramHandler = new ReqSignedBillParamHandler();
        paramHandler.setBeginDate(ContractSign_Info.getContractSign().contractInfo.beginTime);
        paramHandler.setEndDate(ContractSign_Info.getContractSign().contractInfo.endTime);

        paramHandler.setFeiYongTypeId("933283b8-3447-4582-b893-9ac266f387ce");
        paramHandler.setHouseId(ContractSign_Info.getContractSign().houseInfo.houseID);

        paramHandler.setPrepaymentDaysType("1");
        paramHandler.setPrepaymentDays(ContractSign_Info.getContractSign().contractInfo.pay_date);//预交租金

        paramHandler.setPayTypeId(ContractSign_Info.getContractSign().contractInfo.pay_type_ID);
        paramHandler.setMonthMoney(ContractSign_Info.getContractSign().houseInfo.monthMoney);
        paramHandler.setDids(ContractSign_Info.getContractSign().contractInfo.you_hui_ID);
        // The deposit parameter is sent with the same monthly rent amount as setMonthMoney.
        paramHandler.setYaJin(ContractSign_Info.getContractSign().houseInfo.monthMoney);

        final Port_getSignedBill getSignedBill = new Port_getSignedBill();

        getSignedBill.doPort(getContext(), paramHandler, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                SignBillList_jsonBean ja = gson.fromJson(jsonStr, SignBillList_jsonBean.class);
                // Any other status code leaves signBillList as it was and builds no lists; a
                // server message, if any, is shown through onNoticeMsg.
                if (ja.status.getCode() == 200) {
                    signBillList=ja.result.list;
                    setView();
                }
            }

            @Override
            public void onError(int resultCode) {
                // The list is not built on error, so a later submit returns early.
                getSignedBill.doPortFinish(CheckSignedBill.this.getContext());
            }

            @Override
            public void onFinally() {
                getSignedBill.doPortFinish(CheckSignedBill.this.getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(CheckSignedBill.this.mContext, bean.msg);
            }
        });
    }

    private void extractList(){
        zujinBillList=new ArrayList<>();
        otherBillList=new ArrayList<>();
        // Partitions the bills in one pass and keeps server order; for example, bills of types
        // "1", "2", "1" give two rent bills and one other bill. A bill whose type is null throws a
        // NullPointerException here.
        for (SignBill_bean x:signBillList){
            if ( x.type.equals(zujinType)){
                zujinBillList.add(x);
            }else {
                otherBillList.add(x);
            }
        }
    }


    private void setView(){
        extractList();

        // A new adapter is built each time the bills load, over the rent sublist only.
        adapter1=new SignBillRecycAdapter(getContext(),zujinBillList);

        setRecyclerView1Function1();
    }

    private void setRecyclerView1Function1() {

        rv1.setLayoutManager(new LinearLayoutManager(getContext()));
        rv1.addItemDecoration(new DividerGridItemDecoration(getContext()));
        rv1.setItemAnimator(new DefaultItemAnimator());
        rv1.setAdapter(adapter1);

    }
    private void setRecyclerView1Function2() {

        rv2.setLayoutManager(new LinearLayoutManager(getContext()));
        rv2.addItemDecoration(new DividerGridItemDecoration(getContext()));
        rv2.setItemAnimator(new DefaultItemAnimator());
        rv2.setAdapter(adapter2);

    }

    @Override
    public void onClick(View v) {
        // The button is disabled only while this handler runs. It is re-enabled when the handler
        // returns, before any network reply arrives.
        v.setClickable(false);
        switch (v.getId()){

            case R.id.frag_sharing_signed_upPage_btn:

                MainActivity activity=(MainActivity) getActivity();
                activity.fragmentBack();

                break;
            case R.id.frag_sharing_signed_downPage_btn:
                try {
                    // A JSONException while building the bill array is only printed, so nothing is
                    // sent and the page stays open.
                    submit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
        v.setClickable(true);
    }

    private void submit() throws JSONException {
        if (signBillList == null) {
            return;
        }
        final ReqSignParamHandler paramHandler = new ReqSignParamHandler();
        // Fills the common contract fields from the shared signing data; the bill array and the
        // current time are added on top.
        ContractSign_Info.getContractSign().SetParam(paramHandler);

        paramHandler.setShouZhiList(getShouZhiListParam());
        // The time is formatted with the DateStyles pattern.
        paramHandler.setTime(DateTools.getSystemCurrentTime(DateStyles.YYYY_MM_DD_DH));



        final Port_sign portSign=new Port_sign();
        portSign.doPort(getContext(), paramHandler, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                JsonObject jsonObject=(JsonObject) new JsonParser().parse(jsonStr);
                Gson gson = new Gson();
                Status_jsonBean codeBean=gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                // Only status 200 counts as a successful signing; any other code, and any onError,
                // still leads to the result page, flagged false.
                if (codeBean.getCode()==200){
                    gotoResult(true);
                }else {
                    gotoResult(false);
                }
            }

            @Override
            public void onError(int resultCode) {
                portSign.doPortFinish(CheckSignedBill.this.getContext());
                gotoResult(false);
            }

            @Override
            public void onFinally() {
                portSign.doPortFinish(CheckSignedBill.this.getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(CheckSignedBill.this.mContext, bean.msg);
            }
        });

    }
    private void gotoResult(boolean result){
        Sign_resultNotice_fragment fragment=new Sign_resultNotice_fragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("portResult", result);
        fragment.setArguments(bundle);

        MainActivity activity=(MainActivity)getActivity();
        // Removes this page from the activity's stack by its tag before pushing the result page.
        activity.removeFragmentFromStack(this.fragTAG());
        activity.addFragmentWithBackStack(fragment);

    }
    /**
     * Builds one JSON object per bill, in list order, from every bill rather than only the rent
     * ones. isIncludeDJ is always sent as "0", and an empty list gives an empty array.
     */
    private JSONArray getShouZhiListParam() throws JSONException {

        JSONArray json=new JSONArray();
        for (SignBill_bean x:signBillList){
            JSONObject jo=new JSONObject();

            jo.put("typeId",x.feiYongTypeId);
            jo.put("predictTime",x.bqBackPayDate );	//期望还款日期
            jo.put("beginTime",x.bqBeginDate);
            jo.put("endTime", x.bqEndDate);
            jo.put("isIncludeDJ","0");
            jo.put("type",x.type);
            jo.put("desc",x.feiYongDesc);	//备注
            jo.put("money",x.bqMonthMoney);
            jo.put("originalAmount",x.originalAmount);

            json.put(jo);
        }
        return json;

    }

}
