/*
 * Shows the electricity meter for one contract, chosen by the position passed in the fragment
 * arguments, plus its latest top-up records, and starts top-up payments. initView picks the
 * contract and binds the views. setFunction waits 400 ms off the main thread and then calls
 * update, which fetches the meter and then its history in one background task before setView fills
 * the screen. The pay button hands off to Mine_electricity_pay_helper, and its success callbacks
 * call update again. The more button opens the full history fragment. doPay is a separate path
 * through KQ_PayManger that builds the prepay requests itself.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalnezo.stidio.gm.mg_pay.MG_PAY_ResultListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.IPUtils;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getAliPrePayOrder_Recharge;
import com.beltavan.hooray.doport.port.Port_getElectricityMeter;
import com.beltavan.hooray.doport.port.Port_getElectricityMeterHistory;
import com.beltavan.hooray.doport.port.Port_getPrePayOrder_Recharge;
import com.beltavan.hooray.doport.port.paramHandler.ReqPrePayOrderRechargeParamHandler;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.accountInfo.ElectricityMeterChongZhiJiLu_bean;
import com.beltavan.hooray.entity.accountInfo.ElectricityMeter_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.AliPrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.ElectricityMeterHistoryChongZhi_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.ElectricityMeter_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.OrderFormInfo;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.frame.pay.KQ_PayManger;
import com.beltavan.hooray.frame.pay.PayInfo;
import com.beltavan.hooray.frame.pay.ali.AliPrePayOrder;
import com.beltavan.hooray.frame.pay.constant.BusinessType;
import com.beltavan.hooray.frame.pay.nuclear.ReqPrePayOrderListener;
import com.beltavan.hooray.frame.pay.wechat.WeChatPrePayOrder;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineElectricityMeterChongZhiHostoryAdapter;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_electricity_pay_helper;
import com.beltavan.hooray.ui.listener.MG_PayCallBackListener;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

import java.util.List;

public class Mine_electricity_fragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound once in initView; setView fills the four value fields from the meter, and the two
     * button fields get this fragment as their click listener in setListener.
     */
    private TextView
            title_tv,
            store_tv,//门店名称
            cumulateElectricity_tv,//累计用电
            balanceAmount_tv,//电余额
            balance_tv,//电余量
            pay_btn,//去充值按钮
            more_btn;//查看更多按钮
    private RecyclerView
            app_mater_history_rv;//历史充值时间与金额表
    /**
     * Set in initView from ContractHelper. Its house ID keys the meter request, and its house and
     * dept IDs go into every payment request. It stays null when there are no contracts or the
     * position is negative, and then upDateMeter returns without sending a request.
     */
    private ContractList_bean contract;
    /**
     * Null until a meter response with status 200 and a non-null result arrives. After that, a
     * failed refresh keeps the previous value. Its id keys the history request, the history screen
     * and the payment parameters.
     */
    private ElectricityMeter_bean electricityMeter;
    /**
     * Null until a history response with status 200 arrives. Whether it is null decides whether
     * the more button opens the history screen.
     */
    private List<ElectricityMeterChongZhiJiLu_bean> chongzhiHistoryList;
    private MineElectricityMeterChongZhiHostoryAdapter historyAdapter;
    /**
     * Index into ContractHelper's list. It is -1 when the argument key is missing, but stays at
     * the int default 0 when no arguments bundle was set at all.
     */
    private int indentChengzuPos;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_electricity;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "currentConPos" gives -1, which fails the index check below, so no
            // contract is selected.
            indentChengzuPos = bundle.getInt("currentConPos", -1);
        }
        // Both checks must pass before the list is read. An empty list or a negative position
        // leaves contract null.
        if (ContractHelper.getInstance().getMainListCount() > 0 && indentChengzuPos > -1) {
            contract = ContractHelper.getInstance().getContract(indentChengzuPos);
            if (contract == null) {}
        }

        store_tv = (TextView) view.findViewById(R.id.frag_mine_electricity_store_tv);
        cumulateElectricity_tv = (TextView) view.findViewById(R.id.frag_mine_electricity_balance_total_amount_tv);
        balanceAmount_tv = (TextView) view.findViewById(R.id.frag_mine_electricity_balance_amount_tv);
        balance_tv = (TextView) view.findViewById(R.id.frag_mine_electricity_balance_tv);
        pay_btn = (TextView) view.findViewById(R.id.frag_mine_electricity_pay_btn);
        more_btn = (TextView) view.findViewById(R.id.app_electricity_mater_more_btn);
        title_tv = (TextView) view.findViewById(R.id.default_title_txt);
        app_mater_history_rv = (RecyclerView) view.findViewById(R.id.app_electricity_mater_history_rv);

        // Vertical list with dividers; its adapter is created only later, in setView, once history
        // data exists.
        app_mater_history_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        app_mater_history_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        app_mater_history_rv.setItemAnimator(new DefaultItemAnimator());
        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back view is made unclickable while fragmentBack runs and clickable again
                // once it returns.
                view.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();
                view.setClickable(true);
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
    }

    @Override
    public void setFunction() {
        title_tv.setText("电 表");
        // The delay runs inside the background task, so the main thread is not blocked; update
        // starts only after the 400 ms sleep returns.
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // 延时400ms后再加载数据
                SystemClock.sleep(400);
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                // getContext is null once the fragment is detached, so update, which shows a
                // dialog and touches views, is skipped in that case.
                if (getContext() != null) {
                    update();
                }
            }

            @Override
            public void onFailure() {
            }
        });

    }

    private void setView() {
        // A missing meter or one with an empty id ends the screen: the dialog's callback presses
        // back, and no view is filled.
        if (electricityMeter == null || TextUtils.isEmpty(electricityMeter.getId())) {
            PromptTools.showNoticDlg(getContext(), "该房间没有电表信息", new SimpleCallBackListener() {
                @Override
                public boolean callBack() {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    return false;
                }
            });
            return;
        }
        store_tv.setText(electricityMeter.getFullAdress());

        cumulateElectricity_tv.setText(electricityMeter.getSumDian());

        balance_tv.setText(electricityMeter.getDianYuLiang());

        balanceAmount_tv.setText(electricityMeter.getDianYuE());

        if (null != chongzhiHistoryList) {
            // subList returns a view of the first five entries; for example, with 8 records the
            // adapter gets indices 0 to 4, while the full list stays in the field for the history
            // screen.
            if (chongzhiHistoryList.size() > 5) {// 只显示前5条充值记录
                historyAdapter = new MineElectricityMeterChongZhiHostoryAdapter(getContext(), chongzhiHistoryList.subList(0, 5));
            } else {
                historyAdapter = new MineElectricityMeterChongZhiHostoryAdapter(getContext(), chongzhiHistoryList);
            }
            // A new adapter is attached on every setView, so each refresh after a payment replaces
            // the previous list contents.
            app_mater_history_rv.setAdapter(historyAdapter);
        }
    }

    private void update() {
        // The wait dialog is closed in onSuccess; onFailure is empty, so nothing here closes it on
        // that path.
        PromptTools.showWaitNetDialog(getContext());
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // Order matters: updateHistory reads electricityMeter, which only upDateMeter
                // sets, so swapping these calls would skip the history on the first load.
                upDateMeter();
                updateHistory();
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                PromptTools.closeWaitNetDialog();
                if (getContext() != null) {
                    setView();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    // 获取电表信息
    private void upDateMeter() {
        // With no contract there is no house ID to ask for, so electricityMeter keeps its current
        // value and setView later shows the no-meter dialog if it is still null.
        if (contract == null) {
            return;
        }
        Port_getElectricityMeter portGetElectricityMeter = new Port_getElectricityMeter();
        // The request runs in the calling background thread, and its callbacks write the fields
        // that setView reads after doInBackground returns.
        portGetElectricityMeter.doPortInCurrentThread(null, contract.getHouseId(), new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        doPortDataOnSuccess(jsonStr);
                    }

                    @Override
                    public void onError(int resultCode) {
                        // A login failure starts re-login with the meter screen's action code; any
                        // other error code is only logged.
                        if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                            LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_ELECTRICITY_UN_LOGIN);
                        } else {
                            Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                        }
                        // Both onError and onFinally call doPortFinish, so on an error path it can
                        // be reached twice.
                        portGetElectricityMeter.doPortFinish(null);
                    }

                    @Override
                    public void onFinally() {
                        portGetElectricityMeter.doPortFinish(null);
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean bean) {
                        PromptTools.showTouchDlg(mContext, bean.msg);
                    }
                }
        );
    }

    // 获取充值历史
    private void updateHistory() {
        // Without a meter there is no id for the history request, so the list keeps its previous
        // value, null on first load.
        if (electricityMeter == null) {
            return;
        }
        Port_getElectricityMeterHistory portGetElectricityMeterHistory = new Port_getElectricityMeterHistory();
        portGetElectricityMeterHistory.doPortInCurrentThread(null, electricityMeter.getId(),
                new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        Gson gson = new Gson();
                        ElectricityMeterHistoryChongZhi_jsonBean jsonBean = gson.fromJson(jsonStr, ElectricityMeterHistoryChongZhi_jsonBean.class);
                        // Only status 200 replaces the list; other statuses leave whatever list
                        // was loaded before.
                        if (jsonBean.status.getCode() == 200) {
                            chongzhiHistoryList = jsonBean.result.list;
                        }
                    }

                    @Override
                    public void onError(int resultCode) {
                        portGetElectricityMeterHistory.doPortFinish(null);
                    }

                    @Override
                    public void onFinally() {
                        portGetElectricityMeterHistory.doPortFinish(null);
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean bean) {
                    }
                }
        );
    }

    /**
     * 处理获取电表的json数据
     */
    private void doPortDataOnSuccess(String jsonStr) {
        Gson gson = new Gson();
        ElectricityMeter_jsonBean jsonBean = gson.fromJson(jsonStr, ElectricityMeter_jsonBean.class);
        // Both a 200 status and a non-null result are needed before the field is overwritten, so a
        // bad response cannot clear a meter loaded earlier.
        if (jsonBean.status.getCode() == 200) {
            if (jsonBean.result != null)
                electricityMeter = jsonBean.result;
        }
    }


    @Override
    public void onClick(View v) {
        // Clickable is turned off while the chosen branch runs and back on once it returns.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.frag_mine_electricity_pay_btn:
                // A new helper is built on each click with the current contract; its results come
                // back through normalPayResultListener.
                Mine_electricity_pay_helper helper = new Mine_electricity_pay_helper();
                helper.init(getContext(), contract);
                helper.registerPayResultListener(normalPayResultListener);
                helper.doPay();
                break;
            case R.id.app_electricity_mater_more_btn:
                jumpToHistory();
                break;
            default:
                break;
        }
        v.setClickable(true);
    }

    private void jumpToHistory() {
        // Only null blocks navigation; a non-null empty list still opens the history screen.
        if (chongzhiHistoryList == null) {
            PromptTools.showToast(getContext(), "暂无更多充值记录");
        } else {
            Mine_electricity_meter_history fragment = new Mine_electricity_meter_history();
            Bundle bundle = new Bundle();
            // The history fragment gets the meter id under "meterID" and is pushed on the back
            // stack, so back returns here.
            bundle.putString("meterID", electricityMeter.getId());
            fragment.setArguments(bundle);
            MainActivity activity = (MainActivity) getActivity();
            activity.addFragmentWithBackStack(fragment);
        }
    }


    /**
     * Either a WeChat or an Alipay success calls update, which reloads the meter and history from
     * the server. Both fail callbacks do nothing.
     */
    MG_PAY_ResultListener normalPayResultListener = new MG_PAY_ResultListener() {
        @Override
        public void onWeChatPaySuccess() {
            update();
        }

        @Override
        public void onWeChatPayFail(String errString) {

        }

        @Override
        public void onAliPaySuccess() {
            update();
        }

        @Override
        public void onAliPayFail(String s) {
        }
    };

    /**
     * Passed to openSelectPayTypeActivity in doPay. The result code picks the reaction, and the
     * method always returns false.
     */
    MG_PayCallBackListener payListener = new MG_PayCallBackListener() {

        @Override
        public boolean callBack(int resultCode, BusinessType businessType) {
            Logger.log(Logger.Type.DEBUG, "支付回调支付回调支付回调支付回调支付回调--------");
            switch (resultCode) {
                // Codes 0 and 10 both reload the screen, -11 shows a configuration-error toast,
                // and every other code is ignored.
                case 0:
                case 10:
                    update();
                    break;
                case -11:
                    PromptTools.showToast(getContext(), "配置信息错误，请稍后再试");
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Registers the prepay builders with KQ_PayManger first, then opens the pay-type screen for
     * the electricity business type. contract and electricityMeter are read directly when building
     * PayInfo, so both must be set before this runs.
     */
    private void doPay() {
        KQ_PayManger.init(new ReqPrePayOrderListener() {
            /**
             * 电费微信预支付回调
             */
            @Override
            public WeChatPrePayOrder getWeChatPrePayOrder(final Activity activity, final OrderFormInfo orderFormInfo) {
                // With no meter there is no meter ID to charge against, so a toast is shown and
                // null is returned.
                if (electricityMeter == null) {
                    PromptTools.showToast(getContext(), "未获取到有效表信息");
                    return null;
                }
                final WeChatPrePayOrder result = new WeChatPrePayOrder();
                ReqPrePayOrderRechargeParamHandler paramHandler = new ReqPrePayOrderRechargeParamHandler();
                paramHandler.houseID = contract.getHouseId();
                // The WeChat request sends payType "1", num "1" and the device IP; the Alipay
                // builder below sends payType "2" and no IP.
                paramHandler.num = "1";
                paramHandler.payType = "1";
                paramHandler.totalFee = orderFormInfo.getAmount();
                paramHandler.deptId = contract.getDeptId();
                paramHandler.meterID = electricityMeter.getId();
                paramHandler.ipv4 = IPUtils.getIpAddress(getContext());
                paramHandler.couponids = orderFormInfo.getYouhuiIDs();

                Port_getPrePayOrder_Recharge prePayOrderRecharge = new Port_getPrePayOrder_Recharge();
                prePayOrderRecharge.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        // The status is read from the parsed tree first, so the full bean is
                        // decoded only for status 200.
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
                        Gson gson = new Gson();
                        Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                        if (codeBean.getCode() == 200) {
                            PrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, PrePayOrderPayment01_jsonBean.class);
                            result.partnerId = jsonBean.result.map.partnerid;
                            result.appId = jsonBean.result.map.appid;
                            result.nonceStr = jsonBean.result.map.noncestr;
                            result.prepayId = jsonBean.result.map.prepayid;
                            result.sign = jsonBean.result.map.sign;
                            result.timeStamp = jsonBean.result.map.timestamp;
                            // The "package" value is read by key from the parsed tree rather than
                            // from the bean fields used above.
                            result.packageValue = jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject().get("package").getAsString();
                        } else if (codeBean.getCode() == 99) {
                            PromptTools.showToast(activity, codeBean.msg);
                        } else {
                            PromptTools.showToast(activity, codeBean.msg);
                        }
                    }

                    @Override
                    public void onError(int resultCode) {
                    }

                    @Override
                    public void onFinally() {
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean bean) {
                        if (bean.getCode() == 99) {
                            PromptTools.showTouchDlg(mContext, bean.msg);
                        }
                    }
                });
                // result is checked right after the call, which relies on the request finishing
                // inside doPortInCurrentThread. An error or a non-200 status leaves prepayId
                // empty, and null is returned.
                if (TextUtils.isEmpty(result.prepayId)) {
                    return null;
                }
                return result;
            }

            /**
             * 电费支付宝预支付回调
             */
            @Override
            public AliPrePayOrder getAliPrePayOrder(final Activity activity, final OrderFormInfo orderFormInfo) {
                if (electricityMeter == null) {
                    PromptTools.showToast(getContext(), "未获取到有效表信息");
                    return null;
                }
                final AliPrePayOrder result = new AliPrePayOrder();
                ReqPrePayOrderRechargeParamHandler paramHandler = new ReqPrePayOrderRechargeParamHandler();
                paramHandler.houseID = contract.getHouseId();
                paramHandler.num = "1";
                // Same parameters as the WeChat request except payType "2" and no ipv4 field.
                paramHandler.payType = "2";
                paramHandler.totalFee = orderFormInfo.getAmount();
                paramHandler.deptId = contract.getDeptId();
                paramHandler.meterID = electricityMeter.getId();
                paramHandler.couponids = orderFormInfo.getYouhuiIDs();

                Port_getAliPrePayOrder_Recharge aliPrePayOrderPayment01 = new Port_getAliPrePayOrder_Recharge();
                aliPrePayOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        Gson gson = new Gson();
                        AliPrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, AliPrePayOrderPayment01_jsonBean.class);
                        // Only status 200 sets orderInfo; otherwise the order is still returned,
                        // with orderInfo left unset.
                        if (jsonBean.status.getCode() == 200) {
                            result.orderInfo = jsonBean.result.orderStr;
                        }
                    }

                    @Override
                    public void onError(int resultCode) {
                    }

                    @Override
                    public void onFinally() {
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean bean) {
                        // Only notices with code 99 are shown, as a touch dialog on the fragment's
                        // context.
                        if (bean.getCode() == 99) {
                            PromptTools.showTouchDlg(mContext, bean.msg);
                        }
                    }
                });
                return result;
            }
        });

        // Carries the same house, meter and dept IDs that the prepay builders send, tagged as the
        // electricity business type.
        PayInfo payInfo = new PayInfo.Builder(BusinessType.DIAN_FEI)
                .houseID(contract.getHouseId())
                .meterID(electricityMeter.getId())
                .deptID(contract.getDeptId())
                .build();
        // The result comes back through payListener, whose success codes call update to refresh
        // the meter and history.
        KQ_PayManger.openSelectPayTypeActivity(getActivity(), -1, payInfo, payListener);

    }

}
