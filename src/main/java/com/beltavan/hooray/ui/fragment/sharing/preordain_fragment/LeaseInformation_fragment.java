/*
 * Lease-information page of a multi-page preordain flow hosted by a Preordain_fragment parent. It
 * registers two callbacks with the parent. initViewListener fills the house fields from the shared
 * contract state returned by Preordain_Info.getContractPreordain(), and the phone number from
 * ClientApplication. changePageListener copies the form into that shared contractInfo, derives the
 * validity date, and returns whether the form passes checkValue. The move-in and signing dates
 * come from a date-only picker limited to one month from its start date.
 */
package com.beltavan.hooray.ui.fragment.sharing.preordain_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.util.CheckTools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.base_module.util.UniversalTools;
import com.beltavan.hooray.constant.DateStyles;
import com.beltavan.hooray.ui.activity.XieYiActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.Preordain_Info;
import com.beltavan.hooray.util.DateTools;

import java.util.Calendar;
import java.util.Date;

/**
 * 类描述:租约信息
 */
public class LeaseInformation_fragment extends BaseFragment implements View.OnClickListener {
    /**
     * Stays -1 when the arguments lack "inModuleIndex"; it is handed to the parent together with
     * changePageListener.
     */
    private int inModule_index = -1;


    private TextView store_name_tv;
    private TextView room_name_tv;
    private TextView month_money_tv;
    private TextView ding_jin_tv;    //定金

    private TextView select_time_tv;    //入住日期
    private TextView sign_time_tv;  //签约日期

    private EditText name_et;       //预定姓名
    private TextView phone_et;
    private CheckBox checkBox;
    private TextView xieyi_tv;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_leaseinformation;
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
        select_time_tv = (TextView) currentView.findViewById(R.id.select_time_tv);
        sign_time_tv = (TextView) currentView.findViewById(R.id.sign_time_tv);
        name_et = (EditText) currentView.findViewById(R.id.name_et);
        phone_et = (TextView) currentView.findViewById(R.id.phone_et);
        checkBox = (CheckBox) currentView.findViewById(R.id.checkbox);
        xieyi_tv = (TextView) currentView.findViewById(R.id.xieyi_tv);
    }

    @Override
    public void setListener() {
        // The cast needs this fragment to be nested inside a Preordain_fragment; any other parent
        // throws ClassCastException, and no parent at all leads to a NullPointerException.
        Preordain_fragment preordain_fragment = (Preordain_fragment) getParentFragment();
        preordain_fragment.setLeaseInfoInitListener(initViewListener);
        preordain_fragment.setChangePageListener(changePageListener, inModule_index);

        select_time_tv.setOnClickListener(this);
        sign_time_tv.setOnClickListener(this);
        xieyi_tv.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
    }

    /**
     * Called by the parent, not by this fragment. It needs houseInfo in the shared state to be
     * filled first, or the field reads fail.
     */
    SimpleCallBackListener initViewListener = new SimpleCallBackListener() {
        @Override
        public boolean callBack() {
            store_name_tv.setText(Preordain_Info.getContractPreordain().houseInfo.storeName);
            room_name_tv.setText(Preordain_Info.getContractPreordain().houseInfo.roomNumber);
            // The monthly rent is shown with a "元" suffix added, for example 2000 becomes "2000元".
            month_money_tv.setText(Preordain_Info.getContractPreordain().houseInfo.monthMoney + "元");
            phone_et.setText(ClientApplication.phoneNumber);

            return true;
        }
    };

    SimpleCallBackListener changePageListener = new SimpleCallBackListener() {
        @Override
        public boolean callBack() {
            // Double.parseDouble throws NumberFormatException if the deposit text is empty or not
            // numeric. Nothing in this file sets that view's text.
            Preordain_Info.getContractPreordain().contractInfo.dingjin = Double.parseDouble(ding_jin_tv.getText().toString());
            // All fields are written to the shared state before validation, so that state changes
            // even when checkValue returns false.
            Preordain_Info.getContractPreordain().contractInfo.ru_zhu_ri_qi = select_time_tv.getText().toString();
            // The validity date is computed by DateTools.subDays from the move-in text, using the
            // YYYY_MM_DD_DH style and 7 days. It runs on whatever the move-in text is, including
            // an empty one.
            Preordain_Info.getContractPreordain().contractInfo.you_xiao_qi = DateTools.subDays(Preordain_Info.getContractPreordain().contractInfo.ru_zhu_ri_qi, DateStyles.YYYY_MM_DD_DH, 7);
            Preordain_Info.getContractPreordain().contractInfo.name = name_et.getText().toString();
            Preordain_Info.getContractPreordain().contractInfo.phone = phone_et.getText().toString();
            Preordain_Info.getContractPreordain().contractInfo.qian_yue_ri_qi = sign_time_tv.getText().toString();
            return checkValue();
        }
    };

    /**
     * Checks run in a fixed order and only the first failure is reported: move-in date, phone,
     * signing date, name, then the agreement checkbox. The phone comes from ClientApplication
     * rather than user input, so its message suggests logging in again. The unchecked agreement is
     * reported in a dialog, the others in toasts.
     */
    private boolean checkValue() {
        boolean result = false;
        if (CheckTools.strIsEmpty(Preordain_Info.getContractPreordain().contractInfo.ru_zhu_ri_qi)) {
            PromptTools.showToast(getContext(), "请选择入住日期");
        } else if (CheckTools.strIsEmpty(Preordain_Info.getContractPreordain().contractInfo.phone)) {
            PromptTools.showToast(getContext(), "手机号码获取失败，建议重新登录后再试");
        } else if (CheckTools.strIsEmpty(Preordain_Info.getContractPreordain().contractInfo.qian_yue_ri_qi)) {
            PromptTools.showToast(getContext(), "请选择预计签约日期");
        } else if (CheckTools.strIsEmpty(Preordain_Info.getContractPreordain().contractInfo.name)) {
            PromptTools.showToast(getContext(), "请输入姓名");
        } else if (!checkBox.isChecked()) {
            PromptTools.showTouchDlg(getContext(), "请阅读并同意《好寓公寓预定协议》后，方可进行后续操作");
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is disabled while its branch runs and is enabled again after the
        // switch.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.select_time_tv:
                Calendar beginTime;
                // The picker starts at kezuTime only when the house status is 40 and kezuTime is
                // non-empty; kezuTime is parsed in the YYYY_MM_DD_DH style. In every other case it
                // starts from the current time.
                if (Preordain_Info.getContractPreordain().houseInfo.status == 40 && !TextUtils.isEmpty(Preordain_Info.getContractPreordain().houseInfo.kezuTime)) {
                    beginTime = Calendar.getInstance();
                    beginTime.setTime(DateTools.getStringToDate(Preordain_Info.getContractPreordain().houseInfo.kezuTime, DateStyles.YYYY_MM_DD_DH));
                } else {
                    beginTime = DateTools.getCurrentTime();
                }
                chooseTime(beginTime, select_time_tv);
                break;
            case R.id.sign_time_tv:
                // The signing date can only be chosen from today up to one month ahead.
                chooseTime(DateTools.getCurrentTime(), sign_time_tv);
                break;
            case R.id.xieyi_tv:
                Intent intent = new Intent(getActivity(), XieYiActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
        v.setClickable(true);
    }

    /**
     * Opens a picker that shows only the year, month and day columns, with a range from beginTime
     * to DateTools.getSubMonthTime(beginTime, 1). The chosen date is written back into the given
     * TextView.
     */
    private void chooseTime(Calendar beginTime, final TextView view) {
        // The soft keyboard is closed first, so it does not cover the picker.
        UniversalTools.closeInPut(getActivity());
        // 时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = DateTools.toFormatTime(date, DateStyles.YYYY_MM_DD_DH);
                // A date whose formatted text contains "1900" leaves the field unchanged.
                if (!dateStr.contains("1900")) {
                    view.setText(dateStr);
                    // The text turns opaque black once a real date has been set.
                    view.setTextColor(0xff000000);
                }
            }
        }).setRangDate(beginTime, DateTools.getSubMonthTime(beginTime.getTime(), 1))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.orange))
                .setCancelColor(getResources().getColor(R.color.orange))
                .build();
        pvTime.returnData();
        // The picker opens on the current date, even when beginTime is later than today.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }
}
