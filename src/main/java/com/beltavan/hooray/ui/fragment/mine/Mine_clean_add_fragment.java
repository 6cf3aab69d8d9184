/*
 * A form for requesting cleaning of a rented house. initView fills a spinner with labels built
 * from in-rent contracts and maps each label back to its contract, and picking an entry sets
 * currentContract. A date picker writes the chosen day into the time text view. submit checks the
 * contract and the three text fields, sends the request, and on status 200 shows a toast and goes
 * back.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.base_module.util.UniversalTools;
import com.beltavan.hooray.constant.DateStyles;
import com.beltavan.hooray.doport.port.Port_requestClean;
import com.beltavan.hooray.doport.port.paramHandler.ReqCleanParamHandler;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.AddClean_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.util.DateTools;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Mine_clean_add_fragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private EditText title_et, detail_et;
    private TextView cleanDate_tv;
    private TextView title_tv;
    private LinearLayout selectDate;
    private TextView submit_btn;
    private ImageButton turnBack_ib;
    private Spinner house_spinner;
    private String[] houseList;
    /**
     * Keyed by display label, so two contracts with identical labels leave only the later one
     * reachable.
     */
    private HashMap<String, ContractList_bean> map = new HashMap<>();
    /**
     * Null until the spinner reports a selection, and submit refuses to send while it is null.
     */
    private ContractList_bean currentContract;
    /**
     * Looks up the same view id as cleanDate_tv, so the picker writes into the view that submit
     * reads.
     */
    private TextView time_tv;
    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_clean_add;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        turnBack_ib = (ImageButton) view.findViewById(R.id.default_title_back);
        submit_btn = (TextView) view.findViewById(R.id.submit_btn);
        selectDate = (LinearLayout) view.findViewById(R.id.frag_mine_clean_add_selectTime);
        cleanDate_tv = (TextView) view.findViewById(R.id.frag_mine_clean_add_clean_time_tv);
        title_tv = (TextView)view.findViewById(R.id.default_title_txt);
        title_et = (EditText)view.findViewById(R.id.frag_mine_clean_add_title_et);
        detail_et = (EditText)view.findViewById(R.id.frag_mine_clean_add_detail_et);
        time_tv = (TextView)view.findViewById(R.id.frag_mine_clean_add_clean_time_tv);
        house_spinner = (Spinner)view.findViewById(R.id.frag_mine_clean_add_select_house_spinner);
        // The listener is attached before the adapter is set in initHouseSpanner, so selections
        // from that adapter reach onItemSelected.
        house_spinner.setOnItemSelectedListener(this);
        initHouseList();
        initHouseSpanner();
    }

    @Override
    public void setListener() {
        selectDate.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        turnBack_ib.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
        title_tv.setText("保洁申请");

    }

    private void initHouseList(){
        List<ContractList_bean> tempList = ContractHelper.getInstance().getList(ContractHelper.Status.IN_RENT);
        houseList = new String[tempList.size()];
        for ( int i = 0;i < tempList.size();i++ ){
            // The label joins the item name, building number and house number, for example name
            // "X", building 3, house 201 giving "X 3 栋201 室".
            String house = tempList.get(i).getHouseItemName()+" "+tempList.get(i).getBuildingNo()+" 栋"+tempList.get(i).getHouseNo()+" 室";
            houseList[i] = house;
            map.put(house, tempList.get(i));
        }
    }

    private void initHouseSpanner(){
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item,houseList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        house_spinner.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Clicks are disabled while the handler runs and restored when it returns.
        view.setClickable(false);
        switch (view.getId()) {
            case R.id.default_title_back:
                turnBack();
                break;
            case R.id.submit_btn:
                submit();
                break;
            case R.id.frag_mine_clean_add_selectTime:
                chooseTime(null, cleanDate_tv);
                break;
            default:
                break;
        }
        view.setClickable(true);
    }

    private void chooseTime(String nowTime, final TextView view) {
        UniversalTools.closeInPut(getActivity());
        // The picker shows year, month and day only, limited to the range from now to three years
        // ahead.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateTools.toFormatTime(date, DateStyles.YYYY_MM_DD_DH);
                // A formatted result containing "1900" is ignored, leaving the previous text and
                // colour in place.
                if (!time.contains("1900")) {

                    view.setText(time);
                    view.setTextColor(Color.BLACK);
                }
            }
        }).setRangDate(DateTools.getCurrentTime(), DateTools.getSubYearTime(3))//3年时间跨度（既最久也只能提前3年）
                .setType(new boolean[]{true, true, true, false, false, false}).setTitleSize(20).setTitleText("选择时间").isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.orange))
                .setCancelColor(getResources().getColor(R.color.orange))
                .build();
        pvTime.returnData();
        // The picker opens on the current date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void submit(){
        if (currentContract == null) {
            PromptTools.showToast(getContext(),"请完善信息后再提交");
            return;
        }
        Port_requestClean portRequestClean = new Port_requestClean();
        ReqCleanParamHandler paramHandler = new ReqCleanParamHandler();
        paramHandler.setCustomer(currentContract.getZukeName());
        paramHandler.setCustomerCalls(ClientApplication.phoneNumber);
        paramHandler.setHouserId(currentContract.getHouseId());
        paramHandler.setRepairServiceContent(title_et.getText().toString());
        paramHandler.setDescription(detail_et.getText().toString());
        paramHandler.setExpectCompletionTime(time_tv.getText().toString());
        // Title, detail and date must all be non-empty, and failing either check shows the same
        // toast.
        if (!TextUtils.isEmpty(paramHandler.getRepairServiceContent()) && !TextUtils.isEmpty(paramHandler.getDescription()) && !TextUtils.isEmpty(paramHandler.getExpectCompletionTime())) {

            portRequestClean.doPort(getContext(), paramHandler, new OkHttpListener() {
                @Override
                public void onSuccess(String jsonStr) {
                    Gson gson = new Gson();
                    AddClean_jsonBean jsonBean = gson.fromJson(jsonStr,AddClean_jsonBean.class);
                    // Only status 200 closes the form. Any other code leaves it open with the
                    // input kept.
                    if (jsonBean.status.getCode() == 200){

                        PromptTools.showToast(getContext(),"申请保洁成功");
                        turnBack();
                    }
                }

                @Override
                public void onError(int resuleCode) {
                    // A login failure sends the user to re-login with the clean-add action code,
                    // and other errors are only logged.
                    if (resuleCode == DoPort_resultCode.LOGIN_FAIL){
                        LoginInformationHelper.reLogin(getActivity(),Action_Code.MINE_CLEAN_ADD_UN_LOGIN);
                    }else{
                        Logger.log_unsync(Logger.Type.DO_PORT,getTag() + " 接口请求 error");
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
        }else {

            PromptTools.showToast(getContext(),"请完善信息后再提交");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // Only the house spinner updates the contract. The position indexes houseList, which the
        // adapter was built from.
        switch (adapterView.getId()){
            case R.id.frag_mine_clean_add_select_house_spinner:
                Log.i("spinner1点击------",houseList[position]);
                currentContract = map.get(houseList[position]);
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Requires the host activity to be MainActivity, whose fragmentBack returns to the previous
     * screen.
     */
    private void turnBack() {
        MainActivity activity = (MainActivity) getActivity();
        activity.fragmentBack();
    }
}
