/*
 * Collects the lease period, payment method and discount choice for a contract being signed, and
 * writes them into the shared ContractSign_Info contract. The start date comes from a date picker,
 * and a period button (one, three or six months, or one year) sets currentTimeStep; the end date
 * is derived from both, either in the text watcher on beginTime_tv or directly in onClick. Every
 * end-date change asks the server for the discount list for this house and period. Period clicks
 * also rebuild the payment-type spinner by filtering a dictionary fetched after a short background
 * delay in setFunction. The parent InputSignedInfo_fragment calls two callbacks: initDataListener
 * fills in house details and the fee list, and changePageListener copies the dates into the
 * contract and validates it.
 */
package com.beltavan.hooray.ui.fragment.sharing.signed_fragment;

import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.base_module.util.UniversalTools;
import com.beltavan.hooray.constant.DateStyles;
import com.beltavan.hooray.doport.port.Port_getPayType;
import com.beltavan.hooray.doport.port.Port_getPreferentialList;
import com.beltavan.hooray.doport.port.paramHandler.ReqPreferentialListParamHandler;
import com.beltavan.hooray.entity.accountInfo.PayTypeDict_bean;
import com.beltavan.hooray.entity.accountInfo.SignPreferential_bean;
import com.beltavan.hooray.entity.base.BaseDictionary;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PayTypeDict_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.SignPreferentialList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.sharing.adapter.PreferentialRecycAdapter;
import com.beltavan.hooray.ui.fragment.sharing.adapter.SignFeeRecycAdapter;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.ContractSign_Info;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.util.DateTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class InputSignedInfo_storeInfo_fragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * The four period buttons; setSelectTimeStepUI gives the chosen one the red frame drawable and
     * the rest the gray one.
     */
    private TextView beginTime_tv, treeMonth_tv, sixMonth_tv, oneYear_tv;
    private TextView oneMonth_tv;
    private TextView endTime_tv;
    private Spinner pay_type_sp;
    private RecyclerView fee_rv;
    private RecyclerView preferential_rv;
    /**
     * The selected period, read by the start-date watcher and by payTypeIsSelect; the ONE_YEAR
     * default matches the button highlighted in initView.
     */
    private TimeStep currentTimeStep = TimeStep.ONE_YEAR;
    /**
     * Stays null until updatePayType gets a usable dictionary; until then initPayTypeSpanner
     * returns early, so period clicks leave the spinner untouched.
     */
    private PayTypeDict_bean payTypeDict_bean;
    /**
     * payTypeList backs the spinner, so its indices match spinner positions; payTypeMap maps each
     * shown key to its dictionary id, and both are rebuilt together in initPayTypeList.
     */
    private ArrayList<String> payTypeList;
    private HashMap<String, String> payTypeMap = new HashMap<>();
    private TextView store_name_tv;
    private TextView house_name_tv;
    private TextView amount_tv;
    /*房内费用配置*/
    private SignFeeRecycAdapter signFeeRecycAdapter;
    /*可优惠的列表*/
    private PreferentialRecycAdapter preferentialRecycAdapter;
    /**
     * Items from the last successful discount response; the item click handler indexes into this
     * list by adapter position.
     */
    private List<SignPreferential_bean> preferentialList;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_signed_input_info_two;
    }


    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        beginTime_tv = (TextView) view.findViewById(R.id.beginTime_tv);
        endTime_tv = (TextView) view.findViewById(R.id.endTime_tv);
        pay_type_sp = (Spinner) view.findViewById(R.id.pay_type_sp);
        treeMonth_tv = (TextView) view.findViewById(R.id.treeMonth_tv);
        sixMonth_tv = (TextView) view.findViewById(R.id.sixMonth_tv);
        oneYear_tv = (TextView) view.findViewById(R.id.oneYear_tv);
        oneMonth_tv = (TextView) view.findViewById(R.id.oneMonth_tv);
        store_name_tv = (TextView) view.findViewById(R.id.store_name_tv);
        house_name_tv = (TextView) view.findViewById(R.id.house_name_tv);
        amount_tv = (TextView) view.findViewById(R.id.amount_tv);
        preferential_rv = (RecyclerView) view.findViewById(R.id.preferential_rv);
        fee_rv = (RecyclerView) view.findViewById(R.id.fee_rv);
        // Both lists use a vertical linear layout with grid dividers and the default item
        // animator.
        fee_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        fee_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        fee_rv.setItemAnimator(new DefaultItemAnimator());
        /*可优惠的列表*/
        preferential_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        preferential_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        preferential_rv.setItemAnimator(new DefaultItemAnimator());

        // Highlights the one-year button so the UI agrees with the initial currentTimeStep.
        setSelectTimeStepUI(oneYear_tv);
        currentTimeStep = TimeStep.ONE_YEAR;
    }

    @Override
    public void setListener() {
        beginTime_tv.setOnClickListener(this);
        // Any change to the start text, including one made by the date picker, recomputes the end
        // date through this watcher.
        setBeginTime_tvChangeListener();
        treeMonth_tv.setOnClickListener(this);
        sixMonth_tv.setOnClickListener(this);
        oneYear_tv.setOnClickListener(this);
        oneMonth_tv.setOnClickListener(this);
        pay_type_sp.setOnItemSelectedListener(this);

        // The cast requires the parent fragment to be an InputSignedInfo_fragment; any other
        // parent throws ClassCastException here.
        InputSignedInfo_fragment inputSignedInfo_fragment = (InputSignedInfo_fragment) getParentFragment();
        inputSignedInfo_fragment.setChangePageStoreInfoListener(changePageListener);
        inputSignedInfo_fragment.setInitDataStoreInfoListener(initDataListener);

    }

    @Override
    public void setFunction() {
        // Defaults the start date to the current system time in the YYYY_MM_DD_DH format that
        // every DateTools call in this class uses.
        beginTime_tv.setText(DateTools.getSystemCurrentTime(DateStyles.YYYY_MM_DD_DH));
        // The background step only sleeps 400 ms and returns true. onSuccess then fetches payment
        // types, but only if the fragment still has a context after the delay. Failure is ignored.
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                SystemClock.sleep(1* 400);
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                if (getContext() != null) {
                    updatePayType();
                }
            }

            @Override
            public void onFailure() {

            }
        });

    }

    private void setBeginTime_tvChangeListener() {
        beginTime_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Starts from the start text only to give endTime a value; the switch covers all
                // four TimeStep values. It passes 1 to subYear_inCycle for a year, and 6, 3 or 1
                // to subMonth_inCycle for the month periods.
                String endTime = editable.toString();
                switch (currentTimeStep) {
                    case ONE_YEAR:
                        endTime = DateTools.subYear_inCycle(editable.toString(), DateStyles.YYYY_MM_DD_DH, 1);
                        break;
                    case SIX_MONTH:
                        endTime = DateTools.subMonth_inCycle(editable.toString(), DateStyles.YYYY_MM_DD_DH, 6);
                        break;
                    case TREE_MONTH:
                        endTime = DateTools.subMonth_inCycle(editable.toString(), DateStyles.YYYY_MM_DD_DH, 3);
                        break;
                    case ONE_MONTH:
                        endTime = DateTools.subMonth_inCycle(editable.toString(), DateStyles.YYYY_MM_DD_DH, 1);
                        break;
                }
                // The end date must be set before uploadPreferential, because that request reads
                // both dates from the text views.
                endTime_tv.setText(endTime);
                /*EndTime 改变后 preferential_list也会发生改变*/
                uploadPreferential();
            }
        });

    }

    /**
     * 修改选择时间
     *
     * @param nowTime 当前显示时间
     * @param view    需要改变的view
     */
    private void chooseTime(String nowTime, final TextView view) {
        //隐藏键盘
        UniversalTools.closeInPut(getActivity());

        // The picker allows dates from the current time up to getSubYearTime(3), shows only year,
        // month and day (the first three type flags), and opens on today rather than on the shown
        // value.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateTools.toFormatTime(date, DateStyles.YYYY_MM_DD_DH);
                // A formatted time containing "1900" is not applied, and the view keeps its old
                // text and colour. When the view is beginTime_tv, setting the text fires the
                // watcher and so updates the end date and discounts.
                if (!time.contains("1900")) {
                    view.setText(time);
                    view.setTextColor(Color.BLACK);
                }
            }

        }).setRangDate(DateTools.getCurrentTime(), DateTools.getSubYearTime(3))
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


    @Override
    public void onClick(View view) {
        // The clicked view is made unclickable while its case runs and made clickable again at the
        // end of the method.
        view.setClickable(false);

        switch (view.getId()) {
            case R.id.beginTime_tv:
                chooseTime(beginTime_tv.getText().toString(), beginTime_tv);
                break;
            case R.id.treeMonth_tv: {
                // The watcher fires only when the start text changes, so each period case computes
                // the end date itself. For example, three months passes 3 to subMonth_inCycle. It
                // then reloads discounts and refilters the payment types for the new period.
                currentTimeStep = TimeStep.TREE_MONTH;
                setSelectTimeStepUI(view);
                String t1 = DateTools.subMonth_inCycle(beginTime_tv.getText().toString(), DateStyles.YYYY_MM_DD_DH, 3);
                endTime_tv.setText(t1);
                uploadPreferential();
                initPayTypeSpanner();
            }
            break;
            case R.id.sixMonth_tv: {
                currentTimeStep = TimeStep.SIX_MONTH;
                setSelectTimeStepUI(view);
                String t2 = DateTools.subMonth_inCycle(beginTime_tv.getText().toString(), DateStyles.YYYY_MM_DD_DH, 6);
                endTime_tv.setText(t2);
                uploadPreferential();
                initPayTypeSpanner();
            }
            break;
            case R.id.oneYear_tv: {
                currentTimeStep = TimeStep.ONE_YEAR;
                setSelectTimeStepUI(view);
                String t3 = DateTools.subYear_inCycle(beginTime_tv.getText().toString(), DateStyles.YYYY_MM_DD_DH, 1);
                endTime_tv.setText(t3);
                uploadPreferential();
                initPayTypeSpanner();
            }
            break;
            case R.id.oneMonth_tv: {
                currentTimeStep = TimeStep.ONE_MONTH;
                setSelectTimeStepUI(view);
                String t4 = DateTools.subMonth_inCycle(beginTime_tv.getText().toString(), DateStyles.YYYY_MM_DD_DH, 1);
                endTime_tv.setText(t4);
                uploadPreferential();
                initPayTypeSpanner();
            }
            break;
        }

        view.setClickable(true);
    }

    /**
     * Highlights exactly one of the four period buttons by view id; any other id changes no
     * backgrounds.
     */
    private void setSelectTimeStepUI(View view) {
        switch (view.getId()) {
            case R.id.oneMonth_tv:
                treeMonth_tv.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);
                sixMonth_tv.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);
                oneYear_tv.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);
                oneMonth_tv.setBackgroundResource(R.drawable.linearlayout_round_red_frame);
                break;
            case R.id.treeMonth_tv:
                treeMonth_tv.setBackgroundResource(R.drawable.linearlayout_round_red_frame);
                sixMonth_tv.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);
                oneYear_tv.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);
                oneMonth_tv.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);
                break;
            case R.id.sixMonth_tv:
                treeMonth_tv.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);
                sixMonth_tv.setBackgroundResource(R.drawable.linearlayout_round_red_frame);
                oneYear_tv.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);
                oneMonth_tv.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);
                break;
            case R.id.oneYear_tv:
                treeMonth_tv.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);
                sixMonth_tv.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);
                oneYear_tv.setBackgroundResource(R.drawable.linearlayout_round_red_frame);
                oneMonth_tv.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);
                break;
        }

    }


    private enum TimeStep {ONE_MONTH, TREE_MONTH, SIX_MONTH, ONE_YEAR}


    /*Callback area  */
    SimpleCallBackListener changePageListener = new SimpleCallBackListener() {
        @Override
        public boolean callBack() {
            //填入合同信息
            ContractSign_Info.getContractSign().contractInfo.beginTime = beginTime_tv.getText().toString();
            ContractSign_Info.getContractSign().contractInfo.endTime = endTime_tv.getText().toString();
            ContractSign_Info.getContractSign().contractInfo.pay_date = "1";
            ContractSign_Info.getContractSign().contractInfo.tiqianDays = "1";
            ContractSign_Info.getContractSign().contractInfo.tiqianType = "1";
            // checkContractInfo receives the context along with the contract it validates.
            if (!ContractSign_Info.checkContractInfo(getContext())) return false;
            return true;
        }
    };

    /**
     * Requests discounts only while no discount adapter exists, that is, before the first
     * successful response. It builds the fee list only when houseInfo.fee is non-null, and shows
     * the monthly rent followed by " 元/月".
     */
    SimpleCallBackListener initDataListener = new SimpleCallBackListener() {
        @Override
        public boolean callBack() {
            if (preferentialRecycAdapter ==null) {
                uploadPreferential();
            }
            if (ContractSign_Info.getContractSign().houseInfo.fee !=null) {
                setRecyclerView1Function();
            }
            store_name_tv.setText(ContractSign_Info.getContractSign().houseInfo.storeName);
            house_name_tv.setText(ContractSign_Info.getContractSign().houseInfo.houseName);
            amount_tv.setText(ContractSign_Info.getContractSign().houseInfo.monthMoney + " 元/月");
            return true;
        }
    };

    /*Paytype_sp 配置*/
    private String[] White_L = new String[]{"0825c315-1d19-4bdf-ab57-a5b2a4fd6194"};
    private String[] One_M_L = new String[]{"2a7e98be-b9fc-46f6-897d-59cbc106f635"};
    private String[] Three_M_L = new String[]{"2a7e98be-b9fc-46f6-897d-59cbc106f635", "294915cd-a781-487e-a8c1-82b2c92e8c11"};
    private String[] Six_M_L = new String[]{"2a7e98be-b9fc-46f6-897d-59cbc106f635",
            "294915cd-a781-487e-a8c1-82b2c92e8c11", "74ad7cc3-6a20-4159-b190-53c2a7494004"};

    /*Port FUCTION*/

    //1.更新优惠信息
    private void uploadPreferential() {
        // The parameters use the house id and the dates currently shown. The request is sent only
        // when the house id is non-empty; otherwise the existing discount list stays.
        ReqPreferentialListParamHandler paramHandler = new ReqPreferentialListParamHandler();
        paramHandler.setHouseID(ContractSign_Info.getContractSign().houseInfo.houseID);
        paramHandler.setBeginTime(beginTime_tv.getText().toString());
        paramHandler.setEndTime(endTime_tv.getText().toString());
        if (!TextUtils.isEmpty(ContractSign_Info.getContractSign().houseInfo.houseID)) {
            Port_getPreferentialList doPort = new Port_getPreferentialList();
            doPort.doPort(getContext(), paramHandler, new OkHttpListener() {
                @Override
                public void onSuccess(String jsonStr) {
                    Gson gson = new Gson();
                    SignPreferentialList_jsonBean jsonBean = gson.fromJson(jsonStr, SignPreferentialList_jsonBean.class);
                    // Only on code 200 are the list and adapter replaced; any other code keeps the
                    // previous adapter and list.
                    if (jsonBean.status.getCode() == 200) {
                        preferentialList = jsonBean.result.list;
                        preferentialRecycAdapter = new PreferentialRecycAdapter(getContext(), preferentialList);
                        preferentialRecycAdapter.setOnItemClickListener(new PreferentialRecycAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Marks the tapped holder as selected and stores a one-element
                                // JSONArray with that item's id. Each tap replaces the earlier
                                // choice, so the contract holds at most one discount id.
                                PreferentialRecycAdapter.MyViewHolder viewHolder = (PreferentialRecycAdapter.MyViewHolder) preferential_rv.findViewHolderForAdapterPosition(position);
                                viewHolder.setSelect(position);
                                JSONArray you_hui_ids = new JSONArray();
                                you_hui_ids.put(preferentialList.get(position).id);
                                ContractSign_Info.getContractSign().contractInfo.you_hui_ID = you_hui_ids;
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        });
                        setRecyclerViewFunction();
                    }
                }

                @Override
                public void onError(int resultCode) {
                    // Both onError and onFinally call doPortFinish with the current context.
                    doPort.doPortFinish(getContext());
                }

                @Override
                public void onFinally() {
                    doPort.doPortFinish(getContext());
                }

                @Override
                public void onNoticeMsg(Status_jsonBean bean) {
                    // A notice from the server is shown to the user as a dialog with its message.
                    PromptTools.showTouchDlg(mContext, bean.msg);
                }
            });
        }

    }

    private void setRecyclerViewFunction() {
        preferential_rv.setAdapter(preferentialRecycAdapter);
    }

    //2.更新payType
    private void updatePayType() {
        Port_getPayType doPort = new Port_getPayType();
        doPort.doPort(getContext(), new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                PayTypeDict_jsonBean jsonBean = gson.fromJson(jsonStr, PayTypeDict_jsonBean.class);
                // The dictionary is accepted only with code 200 and a non-empty list; otherwise
                // payTypeDict_bean keeps its earlier value.
                if (jsonBean.status.getCode() == 200 && jsonBean.result.list != null && jsonBean.result.list.size() > 0) {
                    payTypeDict_bean = new PayTypeDict_bean(jsonBean.result);
                    // Filters the spinner for whatever period is selected when the response
                    // arrives.
                    initPayTypeSpanner();
                }
            }

            @Override
            public void onError(int resultCode) {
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

    private void initPayTypeSpanner() {
        // 支付方式字典尚未加载时不刷新
        if (payTypeDict_bean == null) {
            return;
        }
        // Builds a new adapter over the freshly filtered list, so the spinner shows only the
        // payment types the current period allows.
        initPayTypeList();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(), android.R.layout.simple_spinner_item, payTypeList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pay_type_sp.setAdapter(adapter);
    }

    private void initPayTypeList() {
        // If the dictionary list is null, both payTypeList and payTypeMap keep their previous
        // contents. With duplicate keys, the list holds both entries but the map keeps only the id
        // of the last one.
        if (payTypeDict_bean.list != null) {
            payTypeList = new ArrayList<>();
            payTypeMap = new HashMap<>();
            for (BaseDictionary.Info info : payTypeDict_bean.list) {
                if (payTypeIsSelect(info.mark)) {
                    payTypeList.add(info.key);
                    payTypeMap.put(info.key, info.id);
                }
            }
        }
    }

    /**
     * A mark is selected if it is in White_L, or else if it is in the array for the current
     * period; ONE_YEAR falls to default and accepts every mark. Example: the second entry of
     * Three_M_L passes under TREE_MONTH and SIX_MONTH but fails under ONE_MONTH, since One_M_L
     * holds only the first entry.
     */
    private boolean payTypeIsSelect(String mark) {
        boolean isSelect = payTypeInclude(mark, White_L);

        if (!isSelect) {
            switch (currentTimeStep) {
                case SIX_MONTH:
                    isSelect = payTypeInclude(mark, Six_M_L);
                    break;
                case TREE_MONTH:
                    isSelect = payTypeInclude(mark, Three_M_L);
                    break;
                case ONE_MONTH:
                    isSelect = payTypeInclude(mark, One_M_L);
                    break;
                default:
                    isSelect = true;
                    break;
            }
        }

        return isSelect;
    }

    /**
     * Linear scan using exact, case-sensitive String.equals; it stops at the first match and
     * returns false for an empty array.
     */
    private boolean payTypeInclude(String cur_mark, String[] marks) {
        boolean found = false;
        for (String mark : marks) {
            if (cur_mark.equals(mark)) {
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.pay_type_sp:
                // The spinner position indexes payTypeList, which backs the current adapter. The
                // chosen key and its id from payTypeMap are written to the contract.
                String payTypeName = payTypeList.get(position);
                String payTypeId = payTypeMap.get(payTypeName);
                ContractSign_Info.getContractSign().contractInfo.pay_type = payTypeName;
                ContractSign_Info.getContractSign().contractInfo.pay_type_ID = payTypeId;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /*房内费用配置RecyclerView*/
    private void setRecyclerView1Function() {
        // Builds a new fee adapter from houseInfo.fee each time initDataListener runs, replacing
        // any earlier one.
        signFeeRecycAdapter = new SignFeeRecycAdapter(getContext(), ContractSign_Info.getContractSign().houseInfo.fee);
        fee_rv.setAdapter(signFeeRecycAdapter);
    }
}
