/*
 * Drives a reservation form for viewing a room type. The user gives a name, a phone number, a
 * date, a store and a room type, and the form is submitted as a reserve request. initView reads
 * the optional arguments and binds the views, and setListener and setFunction use those views, so
 * initView must run first. setFunction presets the store and room type from the arguments.
 * Choosing a store loads that store's room types into houseBeanList, which the room-type dialog
 * needs. The request's success or failure then opens a result fragment.
 */
package com.beltavan.hooray.ui.fragment.sharing.reserve_fragment;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.CheckTools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.base_module.util.UniversalTools;
import com.beltavan.hooray.constant.DateStyles;
import com.beltavan.hooray.doport.port.Port_getHouseListForSelectRoom;
import com.beltavan.hooray.doport.port.Port_requestReserve;
import com.beltavan.hooray.doport.port.paramHandler.ReqRequestParamHandler;
import com.beltavan.hooray.entity.accountInfo.HouseListForSelect_bean;
import com.beltavan.hooray.entity.accountInfo.Store_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.HouseListForSelect_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.custom_view.CustomListDialog;
import com.beltavan.hooray.ui.custom_view.viewfilter.EditTextConstraint;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.sharing.notice_fragment.Reserve_resultNotice_fragment;
import com.beltavan.hooray.util.DateTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One onClick handler serves the date, submit, store and room-type views, and it dispatches on the
 * view ID.
 */
public class Reserve_fragment extends BaseFragment implements View.OnClickListener{

    private ImageView house_iv;
    private EditText name_et;
    private EditText phone_et;

    private RelativeLayout selectStore_rl;
    private RelativeLayout selectHouse_rl;

    private TextView store_tv;
    private TextView house_tv;

    private TextView selectTime_tv;

    private Button submit_btn;

    private TextView title_tv;

    /**
     * Filled from the fragment arguments or from the pickers. roomTypeID is read from the
     * "houseID" argument key, not from a key named after room types.
     */
    private String storeID;
    private String storeName;
    private String houseName;
    private String roomTypeID;

    /**
     * Stays null until updateHouse receives a non-empty list. showSelectHouseDialog treats null as
     * "no store chosen yet". The two dialog lists are rebuilt each time their dialog opens.
     */
    private List<HouseListForSelect_bean> houseBeanList;
    private ArrayList<CustomListDialog.DialogListItem> storeList;
    private ArrayList<CustomListDialog.DialogListItem> houseList;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_reserve;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {

        // Arguments are optional. Without them all four fields stay null, neither preset branch in
        // setFunction applies, and both pickers remain clickable.
        Bundle bundle = getArguments();

        if(bundle != null){
            roomTypeID = bundle.getString("houseID");
            storeName = bundle.getString("storeNAME");
            houseName = bundle.getString("houseNAME");

            storeID = bundle.getString("storeID");
        }

        title_tv = (TextView) view.findViewById(R.id.default_title_txt);

        house_iv = (ImageView) view.findViewById(R.id.house_iv);
        name_et = (EditText) view.findViewById(R.id.name_et);
        phone_et = (EditText) view.findViewById(R.id.phoneNumber_et);

        selectStore_rl = (RelativeLayout) view.findViewById(R.id.select_store);
        selectHouse_rl = (RelativeLayout) view.findViewById(R.id.select_house);

        store_tv = (TextView) view.findViewById(R.id.selectStore_tv);
        house_tv = (TextView) view.findViewById(R.id.selectHouse_tv);
        selectTime_tv = (TextView) view.findViewById(R.id.selectDate_tv);

        submit_btn = (Button) view.findViewById(R.id.submit_btn);

        EditTextConstraint.PhoneNumber_ET(phone_et);

        // The back view is made unclickable while fragmentBack runs, to absorb repeated taps. This
        // requires the host activity to be MainActivity.
        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setClickable(false);
                ((MainActivity)getActivity()).fragmentBack();
                view.setClickable(true);
            }
        });
    }

    @Override
    public void setListener() {
        selectTime_tv.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        store_tv.setOnClickListener(this);
        house_tv.setOnClickListener(this);
    }

    @Override
    public void setFunction() {

        title_tv.setText("在线预约");

        // Prefills the contact phone with the login number, which submit also sends separately as
        // loginPhone.
        phone_et.setText(ClientApplication.phoneNumber.trim());

        // There are three cases. A room type plus both names locks both pickers. A store ID plus a
        // store name locks only the store and loads its room types. Anything else leaves both
        // pickers free. For example, arguments with only storeID and storeNAME take the second
        // branch.
        if(!TextUtils.isEmpty(roomTypeID) && !TextUtils.isEmpty(storeName) && !TextUtils.isEmpty(houseName)){
            store_tv.setText(storeName);
            house_tv.setText(houseName);
            store_tv.setClickable(false);
            house_tv.setClickable(false);
        }else if(!TextUtils.isEmpty(storeID) && !TextUtils.isEmpty(storeName)){
            store_tv.setText(storeName);
            store_tv.setClickable(false);

            //刷新户型列表
            MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
                @Override
                public Object doInBackground() {
                    // The background step only waits 400 ms before the room types are fetched.
                    // onSuccess checks getContext because the fragment may have detached during
                    // the wait, and in that case no request is made.
                    SystemClock.sleep(400);
                    return true;
                }

                @Override
                public void onSuccess(Object returnValue) {
                    if(getContext() != null){
                        updateHouse(storeID);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }

        GlideHandler.loadImage(getContext(), R.drawable.cur_yuyue_titile, house_iv);
    }

    @Override
    public void onClick(View v) {
        // The tapped view is disabled only while its handler runs. Dialogs and pickers show
        // without blocking, so the view is clickable again as soon as the call returns.
        v.setClickable(false);
        switch (v.getId()){
            case R.id.submit_btn:
                submit();
                break;
            case R.id.selectHouse_tv:
                showSelectHouseDialog();
                break;
            case R.id.selectStore_tv:
                showSelectStoreDialog();
                break;
            case R.id.selectDate_tv:
                // No initial time string is passed, and the picker opens on the current date
                // anyway.
                chooseTime(null,selectTime_tv);
                break;
            default:
                break;
        }
        v.setClickable(true);
    }

    private void chooseTime(String nowTime, final TextView view){

        UniversalTools.closeInPut(getActivity());
        // The selected date is formatted with YYYY_MM_DD_DH and written into the given TextView in
        // black. Any formatted value containing "1900" is ignored, so the earlier text stays.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateTools.toFormatTime(date, DateStyles.YYYY_MM_DD_DH);
                if(!time.contains("1900")){
                    view.setText(time);
                    view.setTextColor(Color.BLACK);
                }
            }
        })
                .setRangDate(DateTools.getCurrentTime(),DateTools.getSubYearTime(3))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.orange))
                .setCancelColor(getResources().getColor(R.color.orange))
                .build();
        pvTime.returnData();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void submit(){

        // The parameters are read from the current view text and fields at the moment of tapping.
        // Nothing is sent unless checkValue passes.
        ReqRequestParamHandler paramHandler = new ReqRequestParamHandler();

        // The house ID is always sent empty. The request is identified by roomTypeId, which
        // checkValue requires to be set.
        paramHandler.houseID = "";//房源ID
        paramHandler.loginPhone = ClientApplication.phoneNumber;
        paramHandler.phone = phone_et.getText().toString();
        paramHandler.name = name_et.getText().toString();
        paramHandler.seeTime = selectTime_tv.getText().toString();
        paramHandler.roomTypeId = roomTypeID;//房型ID

        if(checkValue(paramHandler))
        {
            final Port_requestReserve portRequestReserve = new Port_requestReserve();

            // The request succeeding or failing both lead to the result screen, carrying the
            // outcome flag. doPortFinish is called in onFinally.
            portRequestReserve.doPort(getContext(), paramHandler, new OkHttpListener() {
                @Override
                public void onSuccess(String jsonStr) {
                    gotoResult(true);
                }

                @Override
                public void onError(int resultCode) {
                    gotoResult(false);
                }

                @Override
                public void onFinally() {
                    portRequestReserve.doPortFinish(getContext());
                }

                @Override
                public void onNoticeMsg(Status_jsonBean bean) {
                    // A status message from the server is shown in a dialog that uses the base
                    // fragment's mContext.
                    PromptTools.showTouchDlg(mContext, bean.msg);
                }
            });
        }
    }

    /**
     * Checks run in a fixed order and only the first failing field is reported: login phone, then
     * phone format, then name, then viewing time, then room type. Returns true only when all of
     * them pass.
     */
    private boolean checkValue(ReqRequestParamHandler paramHandler){

        boolean result = false;

        if(CheckTools.strIsEmpty(paramHandler.loginPhone)){
            PromptTools.showToast(getContext(), "登录号码异常");
        }else if(!CheckTools.isMobiPhoneNum(paramHandler.phone)){
            PromptTools.showToast(getContext(), "手机号码格式错误");
        }else if(CheckTools.strIsEmpty(paramHandler.name)){
            PromptTools.showToast(getContext(), "请输入姓名");
        }else if(CheckTools.strIsEmpty(paramHandler.seeTime)){
            PromptTools.showToast(getContext(), "请选择预计看房时间");
        }else if(CheckTools.strIsEmpty(paramHandler.roomTypeId)){
            // This check fails after a store is picked but no room type yet, because picking a
            // store resets roomTypeID to null.
            PromptTools.showToast(getContext(), "请选择户型");
        }else {
            result = true;
        }

        return result;
    }

    /**
     * Builds the result fragment with a single "portResult" boolean argument that tells it whether
     * the reservation succeeded.
     */
    private void gotoResult(boolean resultSuccess){

        Reserve_resultNotice_fragment fragment = new Reserve_resultNotice_fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("portResult",resultSuccess);
        fragment.setArguments(bundle);

        MainActivity activity = (MainActivity) getActivity();

        // Assumes the host is MainActivity. Nothing is done if it has detached before the
        // network callback fires.
        if(activity == null){
            return;
        }
        // This form's entry is removed by its tag before the result is pushed onto the back stack.
        activity.removeFragmentFromStack(fragTAG());
        activity.addFragmentWithBackStack(fragment);
    }

    /**
     * The store list is rebuilt from ClientApplication.storeList on every open. Stores whose
     * itemStatus equals "4" are skipped, and each item carries the store's id and itemName.
     */
    private void initStoreList(){

        storeList = new ArrayList<>();

        for(Store_bean store : ClientApplication.storeList){

            if(!store.itemStatus.equals("4")){
                CustomListDialog.DialogListItem bean = new CustomListDialog.DialogListItem();
                bean.setID(store.id);
                bean.setName(store.itemName);
                storeList.add(bean);
            }
        }
    }

    private void showSelectStoreDialog(){

        initStoreList();

        CustomListDialog selectDialog = new CustomListDialog(getContext(), storeList, new CustomListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(CustomListDialog.DialogListItem item, AlertDialog dlg) {
                dlg.dismiss();
                // Choosing a store updates the name, clears the previously picked room type and
                // reloads room types. storeID is not changed here.
                storeName = item.getName();
                store_tv.setText(storeName);
                roomTypeID = null;
                houseName = null;
                // Clearing houseBeanList makes the room-type dialog show its prompt until the new
                // store's list arrives.
                houseBeanList = null;
                house_tv.setText("");

                //刷新户型列表
                updateHouse(item.getID());
            }
        });

        selectDialog.showDlg();
    }

    /**
     * Maps each entry of houseBeanList, in order, to a dialog item holding roomTypeId and
     * roomTypeName. houseBeanList must not be null here, which showSelectHouseDialog checks first.
     * initPos is returned as -1.
     */
    private int initHouseList(){

        int initPos = -1;

        houseList = new ArrayList<>();

        for(HouseListForSelect_bean house : houseBeanList){

            CustomListDialog.DialogListItem bean = new CustomListDialog.DialogListItem();
            bean.setID(house.roomTypeId);
            bean.setName(house.roomTypeName);

            houseList.add(bean);
        }

        return initPos;
    }

    private void showSelectHouseDialog(){

        // houseBeanList is null if no store has been chosen, if the load has not returned yet, or
        // if the store returned no room types.
        if(houseBeanList == null){
            PromptTools.showTouchDlg(getContext(),"请先选择门店信息");
        }else{

            initHouseList();

            CustomListDialog selectDialog = new CustomListDialog(getContext(), houseList, new CustomListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(CustomListDialog.DialogListItem item, AlertDialog dlg) {
                    dlg.dismiss();
                    house_tv.setText(item.getName());
                    // Only roomTypeID, which submit sends, and the displayed name change here. The
                    // houseName field is not updated.
                    roomTypeID = item.getID();
                }
            });

            selectDialog.showDlg();
        }
    }

    /**
     * Fetches the room types for storeID and parses the response with Gson. houseBeanList is
     * replaced only when the status code is 200 and the list is non-empty. An empty list is logged
     * at debug level and leaves houseBeanList as it was, which is null right after a store change,
     * so the room-type dialog keeps prompting.
     */
    private void updateHouse(String storeID){

        final Port_getHouseListForSelectRoom doPort = new Port_getHouseListForSelectRoom();
        doPort.doPort(getContext(),storeID,new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {

                Gson gson = new Gson();
                HouseListForSelect_jsonBean jsonBean = gson.fromJson(jsonStr,HouseListForSelect_jsonBean.class);
                if(jsonBean.status.getCode() == 200)
                {
                    if(jsonBean.result.list != null && jsonBean.result.list.size() > 0)
                    {
                        houseBeanList = jsonBean.result.list;
                    }
                    else
                    {
                        Logger.log_unsync(Logger.Type.DEBUG,"户型列表未获取到");
                    }
                }
            }

            @Override
            public void onError(int resultCode) {
                // Both the error and the finally callbacks call doPortFinish on this port.
                doPort.doPortFinish(getContext());
            }

            @Override
            public void onFinally() {
                doPort.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(mContext, bean.msg);
            }
        });
    }
}
