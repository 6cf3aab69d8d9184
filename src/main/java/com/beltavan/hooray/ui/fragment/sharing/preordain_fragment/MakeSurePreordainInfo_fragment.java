/*
 * Confirmation page of the preordain flow. It displays the shared contract state from
 * Preordain_Info.getContractPreordain(), including the deposit, dates, name and phone written by
 * the lease page, and it lists houseInfo.fee through a SignFeeRecycAdapter. Like the lease page,
 * it registers an init callback and a page-change callback with its Preordain_fragment parent. Its
 * page-change callback performs no checks.
 */
package com.beltavan.hooray.ui.fragment.sharing.preordain_fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.sharing.adapter.SignFeeRecycAdapter;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.Preordain_Info;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

/**
 * 类描述:确认合同信息
 */
public class MakeSurePreordainInfo_fragment extends BaseFragment {
    /**
     * Stays -1 without an "inModuleIndex" argument; it is passed to the parent with
     * changePageListener.
     */
    private int inModule_index = -1;

    private TextView store_name_tv;
    private TextView room_name_tv;
    private TextView month_money_tv;
    private TextView ding_jin_tv;    //定金

    private TextView ru_zhu_ri_qi_tv;    //入住日期
    private TextView you_xiao_qi_tv;  //有效期


    private TextView name_tv;
    private TextView phone_tv;
    private RecyclerView fee_rv;

    private SignFeeRecycAdapter signFeeRecycAdapter;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_makesureinfo;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View currentView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            inModule_index = bundle.getInt("inModuleIndex", inModule_index);
        }

        store_name_tv = (TextView) currentView.findViewById(R.id.store_name_tv);
        room_name_tv = (TextView) currentView.findViewById(R.id.room_name_tv);
        month_money_tv = (TextView) currentView.findViewById(R.id.month_money_tv);
        ding_jin_tv = (TextView) currentView.findViewById(R.id.ding_jin_tv);
        ru_zhu_ri_qi_tv = (TextView) currentView.findViewById(R.id.ru_zhu_ri_qi_tv);
        you_xiao_qi_tv = (TextView) currentView.findViewById(R.id.you_xiao_qi_tv);
        name_tv = (TextView) currentView.findViewById(R.id.name_tv);
        phone_tv = (TextView) currentView.findViewById(R.id.phone_tv);
        fee_rv = (RecyclerView) currentView.findViewById(R.id.fee_rv);

        // The fee list is a vertical linear list with divider decorations.
        fee_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        fee_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        fee_rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setListener() {
        // This fragment must be hosted by a Preordain_fragment; otherwise the cast throws.
        Preordain_fragment preordain_fragment = (Preordain_fragment) getParentFragment();
        preordain_fragment.setMakeSureInfoInitListener(initViewListener);
        preordain_fragment.setChangePageListener(changePageListener, inModule_index);
    }

    @Override
    public void setFunction() {
    }

    /**
     * Reads the values stored by the lease page's changePageListener, so what it shows is whatever
     * the shared state held when the parent called it.
     */
    SimpleCallBackListener initViewListener = new SimpleCallBackListener() {
        @Override
        public boolean callBack() {
            store_name_tv.setText(Preordain_Info.getContractPreordain().houseInfo.storeName);
            room_name_tv.setText(Preordain_Info.getContractPreordain().houseInfo.roomNumber);
            month_money_tv.setText(Preordain_Info.getContractPreordain().houseInfo.monthMoney + "元");
            // The deposit is a double, so string concatenation prints a decimal part: 500 becomes
            // "500.0元".
            ding_jin_tv.setText(Preordain_Info.getContractPreordain().contractInfo.dingjin + "元");
            ru_zhu_ri_qi_tv.setText(Preordain_Info.getContractPreordain().contractInfo.ru_zhu_ri_qi);
            name_tv.setText(Preordain_Info.getContractPreordain().contractInfo.name);
            phone_tv.setText(Preordain_Info.getContractPreordain().contractInfo.phone);
            // The validity date computed on the lease page is shown with a trailing " 前".
            you_xiao_qi_tv.setText(Preordain_Info.getContractPreordain().contractInfo.you_xiao_qi + " 前");

            setRecyclerView1Function();
            return true;
        }
    };

    /**
     * Always returns true, so leaving this page never fails validation.
     */
    SimpleCallBackListener changePageListener = new SimpleCallBackListener() {
        @Override
        public boolean callBack() {
            return true;
        }
    };


    /**
     * A new adapter is built on each call, replacing the old one, so the list reflects the current
     * houseInfo.fee.
     */
    private void setRecyclerView1Function() {
        signFeeRecycAdapter = new SignFeeRecycAdapter(getContext(), Preordain_Info.getContractPreordain().houseInfo.fee);
        fee_rv.setAdapter(signFeeRecycAdapter);
    }
}
