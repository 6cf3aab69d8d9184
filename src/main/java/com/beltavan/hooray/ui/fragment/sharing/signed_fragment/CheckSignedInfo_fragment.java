/*
 * Shows a read-only summary of the contract being signed, so the user can check it before the bill
 * page. setFunction copies store, house, room, date range, payment type and tenant details from
 * the shared ContractSign_Info data into text views. It also lists shareholders in a RecyclerView
 * when any are set. The back button pops this page, and the submit button pushes CheckSignedBill,
 * which loads the bills for the same shared data.
 */
package com.beltavan.hooray.ui.fragment.sharing.signed_fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.Shareholder_bean;
import com.beltavan.hooray.entity.sharing.ContractSign_bean;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.sharing.adapter.SignHouseHoldRecycAdapter;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.ContractSign_Info;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.ArrayList;

/**
 * Description: 确认签约信息fragment
 */

public class CheckSignedInfo_fragment extends BaseFragment implements View.OnClickListener {

    private TextView store_tv, house_tv, room_tv, qi_zhi_ri_qi_tv, jiao_fei_fang_shi_tv;
    private TextView xing_ming_tv, phone_tv, zheng_jian_lei_xing_tv, zheng_jian_hao_ma_tv, jin_ji_lian_xi_ren_tv, jin_ji_lian_xi_ren_dian_hua_tv;
    private TextView back_btn, submit_btn;
    private RecyclerView household_rv;
    private SignHouseHoldRecycAdapter signHouseHoldRecycAdapter;
    /**
     * Starts empty and is replaced by the shared shareholder list when that list is not null.
     */
    private ArrayList<Shareholder_bean> shareholdersList=new ArrayList<>();

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_check_info_signed;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View rootView) {
        store_tv = (TextView) rootView.findViewById(R.id.store_tv);
        house_tv = (TextView) rootView.findViewById(R.id.house_tv);
        room_tv = (TextView) rootView.findViewById(R.id.room_tv);
        qi_zhi_ri_qi_tv = (TextView) rootView.findViewById(R.id.qi_zhi_ri_qi_tv);
        jiao_fei_fang_shi_tv = (TextView) rootView.findViewById(R.id.jiao_fei_fang_shi_tv);
        xing_ming_tv = (TextView) rootView.findViewById(R.id.xing_ming_tv);
        phone_tv = (TextView) rootView.findViewById(R.id.phone_tv);
        zheng_jian_lei_xing_tv = (TextView) rootView.findViewById(R.id.zheng_jian_lei_xing_tv);
        zheng_jian_hao_ma_tv = (TextView) rootView.findViewById(R.id.zheng_jian_hao_ma_tv);
        jin_ji_lian_xi_ren_tv = (TextView) rootView.findViewById(R.id.jin_ji_lian_xi_ren_tv);
        jin_ji_lian_xi_ren_dian_hua_tv = (TextView) rootView.findViewById(R.id.jin_ji_lian_xi_ren_dian_hua_tv);
        back_btn = (TextView) rootView.findViewById(R.id.back_btn);
        submit_btn = (TextView) rootView.findViewById(R.id.submit_btn);
        household_rv = (RecyclerView) rootView.findViewById(R.id.add_household_rv);


    }

    @Override
    public void setListener() {
        back_btn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void setFunction() {

        // Each field is read straight from the shared bean, so houseInfo, contractInfo,
        // checkIDCardInfo and tenantInfo must all be set before this page opens.
        ContractSign_bean bean = ContractSign_Info.getContractSign();
        store_tv.setText(bean.houseInfo.storeName);
        house_tv.setText(bean.houseInfo.houseName);
        room_tv.setText(bean.houseInfo.roomNumber);
        // Joins the two dates with " - ", so a begin time A and an end time B show as "A - B".
        qi_zhi_ri_qi_tv.setText(bean.contractInfo.beginTime +" - "+bean.contractInfo.endTime);
        jiao_fei_fang_shi_tv.setText(bean.contractInfo.pay_type);
        // The name and ID number come from the ID card check result, while the phone, certificate
        // type and emergency contact come from the entered tenant info.
        xing_ming_tv.setText(bean.checkIDCardInfo.trueName);
        phone_tv.setText(bean.tenantInfo.phone);
        zheng_jian_lei_xing_tv.setText(bean.tenantInfo.certificateType);
        zheng_jian_hao_ma_tv.setText(bean.checkIDCardInfo.trueIDCardNO);
        jin_ji_lian_xi_ren_tv.setText(bean.tenantInfo.emergencyContactName);
        jin_ji_lian_xi_ren_dian_hua_tv.setText(bean.tenantInfo.emergencyContactPhone);

        // With no shareholders the list view never gets an adapter and stays blank.
        if (ContractSign_Info.getContractSign().tenantInfo.shareholders !=null){
            // The cast needs the stored list to be an ArrayList at runtime; any other List type
            // throws ClassCastException.
            shareholdersList = (ArrayList<Shareholder_bean>) ContractSign_Info.getContractSign().tenantInfo.shareholders;
            setRecyclerView1Function();
        }
    }



    @Override
    public void onClick(View v) {
        // Clickability is dropped only for the duration of the handler; the fragment change is
        // requested before it is restored.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.back_btn:

                MainActivity activity1 = (MainActivity) getActivity();
                activity1.fragmentBack();
                break;
            case R.id.submit_btn:
                MainActivity activity2 = (MainActivity) getActivity();
                // A fresh bill page is created on each tap, so its bills are requested again.
                activity2.addFragmentWithBackStack(new CheckSignedBill());
                break;

        }
        v.setClickable(true);
    }
    /**
     * Binds the shareholder list with a vertical layout, dividers and default item animations.
     */
    private void setRecyclerView1Function() {

        signHouseHoldRecycAdapter = new SignHouseHoldRecycAdapter(getContext(),shareholdersList,false);

        household_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        household_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        household_rv.setItemAnimator(new DefaultItemAnimator());
        household_rv.setAdapter(signHouseHoldRecycAdapter);

    }
}
