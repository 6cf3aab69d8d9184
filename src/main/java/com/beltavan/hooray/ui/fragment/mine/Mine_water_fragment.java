/*
 * Shows the water meter readings of one rented house and lets the user recharge it. The contract
 * position arrives in the arguments. setFunction waits briefly, then update fetches the meter list
 * and the recharge history in one background task, in that order, because the history request is
 * built from the meters the first response stores. The results go into shared fields: the cold
 * meter, the hot meter, the selected meter and the history list. checkRadioButton, setView and
 * onCheckedChanged then read those fields in the task's success callback. A successful payment
 * runs update again.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dalnezo.stidio.gm.mg_pay.MG_PAY_ResultListener;
import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getWaterMeter;
import com.beltavan.hooray.doport.port.Port_getWaterMeterHistory;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.accountInfo.WaterMeterChongZhiJiLu_bean;
import com.beltavan.hooray.entity.accountInfo.WaterMeter_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.WaterMeterHistoryChongZhi_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.WaterMeter_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineWaterMeterChongZhiHostoryAdapter;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_water_pay_helper;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

import java.util.List;

/**
 * Handles its own pay and more-button clicks and the cold/hot radio switch, all registered in
 * setListener.
 */
public class Mine_water_fragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private ContractList_bean contract;
    /**
     * Contract position read from the arguments; it stays -1 when the key is missing, and contract
     * then stays null.
     */
    private int indentChengzuPos;
    private String meterID;
    /**
     * Overwritten by each 200 meter response; when both are false, update shows a notice instead
     * of filling the page.
     */
    private boolean hasWater, hasHot;
    private List<WaterMeterChongZhiJiLu_bean> chongzhiHistoryList;
    /**
     * waterMeter is the meter on screen, lengShuiMater is the type 10 entry of the response and
     * reShuiMater the type 20 entry.
     */
    private WaterMeter_bean waterMeter, lengShuiMater, reShuiMater;
    /**
     * JSON array string of the meter ids sent with the history request, and handed on unchanged by
     * jumpToHistory.
     */
    private String history_ids;


    private FrameLayout app_water_mater_fl;
    private TextView app_water_mater_title_tv;
    private ImageView app_water_mater_title_bottom_iv;
    private TextView store_tv;
    private TextView cumulateWater_tv;
    private TextView yesterday_tv;
    private TextView balanceAmount_tv;
    private TextView balance_tv;
    private TextView pay_btn;
    private TextView more_btn;
    private TextView title_tv;
    private RadioGroup radioGroup;
    private RecyclerView app_water_mater_history_rv;
    private MineWaterMeterChongZhiHostoryAdapter historyAdapter;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_water;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The -1 default makes a missing position fail the check below, so no contract is
            // looked up.
            indentChengzuPos = bundle.getInt("currentConPos", -1);
            meterID = bundle.getString("waterID");
        }
        // A contract is looked up only when the helper holds at least one contract and a position
        // was given.
        if (ContractHelper.getInstance().getMainListCount() > 0 && indentChengzuPos > -1) {
            contract = ContractHelper.getInstance().getContract(indentChengzuPos);
        }

        app_water_mater_title_tv = (TextView) view.findViewById(R.id.app_water_mater_title_tv);
        app_water_mater_title_bottom_iv = (ImageView) view.findViewById(R.id.app_water_mater_title_bottom_iv);
        app_water_mater_fl = (FrameLayout) view.findViewById(R.id.app_water_mater_fl);
        store_tv = (TextView) view.findViewById(R.id.frag_mine_water_store_tv);
        cumulateWater_tv = (TextView) view.findViewById(R.id.frag_mine_water_balance_total_amount_tv);
        yesterday_tv = (TextView) view.findViewById(R.id.frag_mine_water_yesterday_water_tv);
        balanceAmount_tv = (TextView) view.findViewById(R.id.frag_mine_water_balance_amount_tv);
        balance_tv = (TextView) view.findViewById(R.id.frag_mine_water_balance_tv);
        pay_btn = (TextView) view.findViewById(R.id.frag_mine_water_pay_btn);
        more_btn = (TextView) view.findViewById(R.id.app_water_mater_more_btn);
        title_tv = (TextView) view.findViewById(R.id.default_title_txt);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);

        app_water_mater_history_rv = (RecyclerView) view.findViewById(R.id.app_water_mater_history_rv);
        app_water_mater_history_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        app_water_mater_history_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        app_water_mater_history_rv.setItemAnimator(new DefaultItemAnimator());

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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setListener() {
        pay_btn.setOnClickListener(this);
        more_btn.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void setFunction() {
        title_tv.setText("水 表");
        // The 400 ms sleep is done in doInBackground, and onSuccess starts update only while
        // getContext is non-null, that is while the fragment is still attached.
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                SystemClock.sleep(400);
                return true;
            }

            @Override
            public void onSuccess(Object o) {
                if (getContext() != null) {
                    update();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Copies the selected meter's address and four reading values into the text views, so
     * waterMeter must be set before this runs. At most five recharge records are shown: with eight
     * records, subList(0, 5) passes items 0 to 4 to a new adapter. When the history list is null,
     * the list keeps whatever adapter it had before.
     */
    private void setView() {

        store_tv.setText(waterMeter.getFullAdress());
        cumulateWater_tv.setText(waterMeter.getSumShui());
        yesterday_tv.setText(waterMeter.getShuiLiang());
        balance_tv.setText(waterMeter.getShuiYuLiang());
        balanceAmount_tv.setText(waterMeter.getShuiYuE());
        if (chongzhiHistoryList != null) {
            if (chongzhiHistoryList.size() > 5){
               historyAdapter = new MineWaterMeterChongZhiHostoryAdapter(getContext(), chongzhiHistoryList.subList(0, 5));
            } else {
                historyAdapter = new MineWaterMeterChongZhiHostoryAdapter(getContext(), chongzhiHistoryList);
            }
            app_water_mater_history_rv.setAdapter(historyAdapter);
        }
    }

    /**
     * The wait dialog stays open for the whole task and is closed on both success and failure.
     * updateMeter must run before updateHistory in doInBackground, since the history id array is
     * built from the meters stored while the first response is handled.
     */
    private void update() {
        //在此显示 等待网络的 窗口(http请求可能是阻塞I/O)
        PromptTools.showWaitNetDialog(getContext());
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                updateMeter();
                updateHistory();
                return true;
            }

            @Override
            public void onSuccess(Object o) {
                PromptTools.closeWaitNetDialog();
                // With at least one meter, the previous radio choice is restored and the page is
                // filled. With none, a notice is shown, and its callback presses back to leave the
                // page.
                if (hasWater || hasHot) {
                    checkRadioButton();
                    setView();
                } else {
                    PromptTools.showNoticDlg(getContext(), "该房间没有水表信息", new SimpleCallBackListener() {
                        @Override
                        public boolean callBack() {
                            getActivity().onBackPressed();
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                PromptTools.closeWaitNetDialog();
            }
        });
    }

    /**
     * Requests the meter list for the contract's house through doPortInCurrentThread. A successful
     * body goes to doPortDataOnSuccess. A LOGIN_FAIL code starts a new login tagged with
     * MINE_WATER_UN_LOGIN, any other error is only logged, and status notices are shown in a touch
     * dialog.
     */
    private void updateMeter() {
        //请求网络数据
        Port_getWaterMeter portGetWaterMeter = new Port_getWaterMeter();
        portGetWaterMeter.doPortInCurrentThread(null, contract.getHouseId(), new OkHttpListener() {
            @Override
            public void onSuccess(String json) {
                doPortDataOnSuccess(json);
            }

            @Override
            public void onError(int resultCode) {
                if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_WATER_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                }
            }

            @Override
            public void onFinally() {
                portGetWaterMeter.doPortFinish(null);
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(mContext, bean.msg);
            }
        });
    }

    /**
     * Builds a JSON array of the known meter ids, cold first: with both meters it holds two ids,
     * with only the hot meter one id, and with neither it is empty. Only a 200 status replaces
     * chongzhiHistoryList; any other outcome keeps the list from the previous load.
     */
    private void updateHistory() {
        JSONArray jsonArray = new JSONArray();
        if (lengShuiMater != null) jsonArray.add(lengShuiMater.getId());
        if (reShuiMater != null) jsonArray.add(reShuiMater.getId());
        history_ids = jsonArray.toJSONString();
        Port_getWaterMeterHistory portGetWaterMeterHistory = new Port_getWaterMeterHistory();
        portGetWaterMeterHistory.doPortInCurrentThread(null, history_ids, new OkHttpListener() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                WaterMeterHistoryChongZhi_jsonBean jsonBean = gson.fromJson(json, WaterMeterHistoryChongZhi_jsonBean.class);
                if (jsonBean.status.getCode() == 200) {
                    chongzhiHistoryList = jsonBean.result.list;
                }
            }

            @Override
            public void onError(int resultCode) {
                portGetWaterMeterHistory.doPortFinish(null);
            }

            @Override
            public void onFinally() {
                portGetWaterMeterHistory.doPortFinish(null);
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
            }
        });
    }

    /**
     * On a 200 status both flags are overwritten, and meters are assigned only when at least one
     * flag is true. Any other status leaves the flags and meters of the previous load untouched.
     */
    private void doPortDataOnSuccess(String json) {
        Gson gson = new Gson();
        WaterMeter_jsonBean jsonBean = gson.fromJson(json, WaterMeter_jsonBean.class);
        if (jsonBean.status.getCode() == 200) {
            hasWater = jsonBean.result.hasWater;
            hasHot = jsonBean.result.hasHot;
            if (hasWater || hasHot) {
                assignMater(jsonBean.result.list);
            }
        }
    }

    /**
     * The meter type chosen before a refresh is kept across it. The first load falls back to cold
     * water, or to hot water when no cold meter was found.
     */
    private void checkRadioButton() {
        // On a refresh waterMeter still points at the old bean, so its type selects the matching
        // meter from the new response.
        if (waterMeter != null) {
            if (waterMeter.getType() == 10) {
                // RadioGroup.check calls onCheckedChanged only when the checked button actually
                // changes, and that call restyles the header.
                radioGroup.check(R.id.leng_shui_rb);
                waterMeter = lengShuiMater;
            } else if (waterMeter.getType() == 20) {
                radioGroup.check(R.id.re_shui_rb);
                waterMeter = reShuiMater;
            }
        } else if (lengShuiMater != null) {
            radioGroup.check(R.id.leng_shui_rb);
            waterMeter = lengShuiMater;
        } else {
            radioGroup.check(R.id.re_shui_rb);
            waterMeter = reShuiMater;
        }
    }

    /**
     * Type 10 entries become the cold meter and type 20 entries the hot meter, and other types are
     * ignored. A later entry of the same type replaces an earlier one. A type missing from this
     * response keeps the meter from the previous load.
     */
    private void assignMater(List<WaterMeter_bean> list) {

        for (WaterMeter_bean meter : list) {
            if (meter.getType() == 10) {
                lengShuiMater = meter;
            } else if (meter.getType() == 20) {
                reShuiMater = meter;
            }
        }
        // The cold/hot switch is only made visible when more than one meter is returned; this
        // runs on the background thread, so the change is posted to the view's thread.
        if (list.size() > 1) radioGroup.post(() -> radioGroup.setVisibility(View.VISIBLE));
    }

    /**
     * 支付成功 和 支付失败的 回调
     */
    MG_PAY_ResultListener payResultListener = new MG_PAY_ResultListener() {
        // A successful WeChat Pay or Alipay payment reloads the meters and history through update.
        // Failures leave the page unchanged.
        @Override
        public void onWeChatPaySuccess() {
            update();
        }

        @Override
        public void onWeChatPayFail(String errorMsg) {
        }

        @Override
        public void onAliPaySuccess() {
            update();
        }

        @Override
        public void onAliPayFail(String errorMsg) {
        }
    };

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.frag_mine_water_pay_btn:
                // The water type given to the payment helper depends on which stored meter the
                // selected one equals. The result listener is registered before doPay, so a
                // successful payment can refresh this page.
                if (waterMeter.equals(lengShuiMater)) {
                    Mine_water_pay_helper.getInstance().init(getContext(), contract, Mine_water_pay_helper.WaterType.WATER);
                } else if (waterMeter.equals(reShuiMater)) {
                    Mine_water_pay_helper.getInstance().init(getContext(), contract, Mine_water_pay_helper.WaterType.HOT_WATER);
                }
                Mine_water_pay_helper.getInstance().registerPayResultListener(payResultListener);
                Mine_water_pay_helper.getInstance().doPay();
                break;
            case R.id.app_water_mater_more_btn:

                jumpToHistory();

                break;
        }
        v.setClickable(true);
    }

    /**
     * With no history loaded, only a toast is shown. Otherwise the id array string built in
     * updateHistory is passed to the history page under the key "ids".
     */
    private void jumpToHistory() {
        if (chongzhiHistoryList == null) {
            PromptTools.showToast(getContext(), "暂无更多充值记录");
        } else {
            Mine_water_meter_history fragment = new Mine_water_meter_history();
            Bundle bundle = new Bundle();
            bundle.putString("ids", history_ids);
            fragment.setArguments(bundle);
            MainActivity activity = (MainActivity) getActivity();
            activity.addFragmentWithBackStack(fragment);
        }
    }

    /**
     * When the chosen meter type was not returned, a toast is shown and the method returns before
     * the selected meter, the header or the values change. Otherwise the header background, image
     * and title switch to the chosen type, and setView shows that meter's values.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.leng_shui_rb:
                if (lengShuiMater == null) {
                    PromptTools.showToast(getContext(), "该房间未获取到冷水表信息");
                    return;
                }
                waterMeter = lengShuiMater;
                app_water_mater_fl.setBackgroundResource(R.drawable.linearlayout_round_water);
                app_water_mater_title_bottom_iv.setImageResource(R.drawable.app_water_title_bottom);
                app_water_mater_title_tv.setText("冷 水 表");
                break;
            case R.id.re_shui_rb:
                if (reShuiMater == null) {
                    PromptTools.showToast(getContext(), "该房间未获取到热水表信息");
                    return;
                }
                waterMeter = reShuiMater;
                app_water_mater_fl.setBackgroundResource(R.drawable.linearlayout_round_hot_water);
                app_water_mater_title_bottom_iv.setImageResource(R.drawable.app_hot_water_title_bottom);
                app_water_mater_title_tv.setText("热 水 表");
                break;
        }

        setView();
    }
}
