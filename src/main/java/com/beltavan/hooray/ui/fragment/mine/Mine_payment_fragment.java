/*
 * Shows the current contract's house and rent, lists its unpaid bills grouped by start time, and
 * starts payments for bills and for water, hot water and electricity top-ups. A background task
 * loads bills and then coupons one after the other. The bill reply fills waitPaymentList, posMap
 * and btSecond, and the adapter is then rebuilt from them together with a new coupon helper. Rows
 * the user checks in the adapter are kept in selectedBillList_btSecond, which the bill pay helper
 * and the id builders turn into request parameters through posMap. Payment results come back
 * through three listeners that reload the page after success, and a successful bill payment also
 * sets a flag that opens the service evaluation page at the next onResume. contract must be found
 * in initView before setFunction runs, because the header, the loads and the pay flows all read
 * it.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnezo.stidio.gm.mg_pay.MG_PAY_ResultListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.IPUtils;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.base_module.util.SortingTools;
import com.beltavan.hooray.constant.DateStyles;
import com.beltavan.hooray.doport.port.Port_getAliPrePayOrder_Recharge;
import com.beltavan.hooray.doport.port.Port_getAli_PrePayOrder_payment01;
import com.beltavan.hooray.doport.port.Port_getAli_PrePayOrder_payment01_llz;
import com.beltavan.hooray.doport.port.Port_getBill;
import com.beltavan.hooray.doport.port.Port_getPrePayOrder_Recharge;
import com.beltavan.hooray.doport.port.Port_getPrePayOrder_payment01;
import com.beltavan.hooray.doport.port.Port_getWechatPrePayOrder_payment01_llz;
import com.beltavan.hooray.doport.port.Port_getYouhuiquanList;
import com.beltavan.hooray.doport.port.Port_requestYouHuiAmount;
import com.beltavan.hooray.doport.port.paramHandler.ReqPrePayOrderPayment01ParamHandler;
import com.beltavan.hooray.doport.port.paramHandler.ReqPrePayOrderRechargeParamHandler;
import com.beltavan.hooray.entity.accountInfo.Bill_bean;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.accountInfo.YouHuiQuan_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.AliPrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Bill_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.YouHuiQuan_jsonBean;
import com.beltavan.hooray.frame.OrderFormInfo;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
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
import com.beltavan.hooray.ui.fragment.mine.adapter.MineBillWaitPayMentRecycAdapter;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_bill_pay_helper;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_bill_youhuiquan;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_electricity_pay_helper;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_water_pay_helper;
import com.beltavan.hooray.ui.handler.LoadPicHandler;
import com.beltavan.hooray.ui.listener.MG_PayCallBackListener;
import com.beltavan.hooray.ui.listener.SimpleCallBackListenerWithObj;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.util.DateTools;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的账户-缴费/充值
 */
public class Mine_payment_fragment extends BaseFragment implements View.OnClickListener {
    /**
     * 当前签约合同的position，从0开始
     */
    private int indentChengzuPos;
    /**
     * 当前签约合同
     */
    private ContractList_bean contract;
    /**
     * 下拉刷新scrollview
     */
    private PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * 账单title
     */
    private TextView title_tv;
    /**
     * 房屋图片
     */
    private ImageView house_iv;
    /**
     * 房屋对应的门店
     */
    private TextView store_tv;
    /**
     * 房屋对应的信息
     */
    private TextView house_tv;
    /**
     * 账单金额
     */
    private TextView amount_tv;
    /**
     * 支付账单
     */
    private TextView pay_btn;
    /**
     * 水费按钮
     */
    private ImageButton water_btn;
    /**
     * 电费按钮
     */
    private ImageButton dian_btn;
    /**
     * 热水费按钮
     */
    private ImageButton reshui_btn;
    /**
     * 支付账单列表
     */
    private RecyclerView recyclerView;
    /**
     * 支付账单适配器
     */
    private MineBillWaitPayMentRecycAdapter mineBillWaitPayMentRecycAdapter;
    /**
     * 服务评价跳转标识
     */
    private boolean openFuWuPingJia = false;

    /**
     * 优惠券帮助类
     */
    private Mine_bill_youhuiquan youhuiquanHelper;

    /**
     * Unpaid bills from the most recent bill reply that carried a list. posMap stores positions in
     * this list, so doPortDataOnSuccess replaces the two together, and they must stay in step for
     * the positions to point at the right bills.
     */
    private List<Bill_bean> waitPaymentList;
    /**
     * Coupons from the last coupon reply with status 200. It is null before any such reply, and a
     * failed or non-200 reply leaves the previous list in place. Each list rebuild hands it to a
     * new Mine_bill_youhuiquan.
     */
    private List<YouHuiQuan_bean> youhuiquan_list;
    /**
     * Groups bills by start time. Each key is a start time in seconds from DateTools.getSecond,
     * and each value holds the positions in waitPaymentList that share that start. Example: bills
     * 0, 1 and 2 starting at A, B and A give {A: [0, 2], B: [1]}. The adapter, the bill pay helper
     * and getIDSForParam all look groups up here.
     */
    private HashMap<Long, ArrayList<Integer>> posMap = new HashMap<Long, ArrayList<Integer>>();
    /**
     * Distinct posMap keys after formatList sorts them, one entry per group, so the example above
     * gives two entries. It stays null until a bill reply has carried a list, and update only
     * builds the adapter once it is non-null.
     */
    private Long[] btSecond;


    /**
     * Keys of the groups the user has checked, in the order they were checked, with no duplicates
     * thanks to the OnChoose listener. setRecyclerViewFunction clears it on every rebuild so it
     * does not carry groups over to a newly loaded list. Each bill pay entry point shows a toast
     * and stops while it is empty.
     */
    private LinkedList<Long> selectedBillList_btSecond = new LinkedList<Long>();

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_payment;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        // 获取当前需要显示用户信息的合同列表的position数组
        Bundle bundle = getArguments();
        // With no arguments at all, indentChengzuPos keeps its field default of 0. Only a bundle
        // that lacks the key yields -1.
        if (bundle != null) {
            indentChengzuPos = bundle.getInt("currentConPos", -1);
        }
        // The contract is looked up only when the helper holds contracts and the position is not
        // -1. Otherwise contract stays null, and setView, the loads and the pay flows dereference
        // it, so they all need this lookup to succeed.
        if (ContractHelper.getInstance().getMainListCount() > 0 && indentChengzuPos > -1) {
            contract = ContractHelper.getInstance().getContract(indentChengzuPos);
        }
        pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pullToRefreshScrollView);
        title_tv = (TextView) view.findViewById(R.id.default_title_txt);

        house_iv = (ImageView) view.findViewById(R.id.frag_mine_payment_iv);
        store_tv = (TextView) view.findViewById(R.id.frag_mine_payment_store_tv);
        house_tv = (TextView) view.findViewById(R.id.frag_mine_payment_house_tv);
        amount_tv = (TextView) view.findViewById(R.id.frag_mine_payment_amount_tv);
        pay_btn = (TextView) view.findViewById(R.id.frag_mine_payment_pay_btn);

        water_btn = (ImageButton) view.findViewById(R.id.water_pay_btn);
        dian_btn = (ImageButton) view.findViewById(R.id.dian_pay_btn);
        reshui_btn = (ImageButton) view.findViewById(R.id.reshui_pay_btn);

        recyclerView = (RecyclerView) view.findViewById(R.id.frag_mine_payment_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Auto-measure lets the layout manager size the list from its rows when the parent
        // measures it with a wrap-content height.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        // 设置item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is made unclickable while fragmentBack runs and clickable again
                // afterwards. The cast requires the fragment to be hosted by MainActivity.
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
    public void onResume() {
        super.onResume();
        // The pay listeners set this flag after a successful bill payment. The evaluation page
        // opens on the next resume, and the flag is then cleared so the page opens once per
        // payment.
        if (openFuWuPingJia) {
            openFuWuPingJia();
            openFuWuPingJia = false;
        }
    }

    @Override
    public void setListener() {
        // The four buttons share onClick, which tells them apart by view id.
        pay_btn.setOnClickListener(this);
        water_btn.setOnClickListener(this);
        dian_btn.setOnClickListener(this);
        reshui_btn.setOnClickListener(this);

        // mPullRefreshScrollView 刷新数据监听
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Logger.log_unsync(Logger.Type.DEBUG," mPullRefreshScrollView 刷新 ");
                // The refresh indicator is stopped at once. The reload in update then runs in the
                // background with no progress shown by this view.
                pullToRefreshScrollView.onRefreshComplete();
                update();
            }
        });
    }
    @Override
    public void setFunction() {
        title_tv.setText("缴费/充值");
        // setView reads contract right away, so the lookup in initView must have found a contract.
        setView();

        // 延时后再请求数据
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // The background step only sleeps for 300 ms and reports success. The real load
                // starts in onSuccess, so the first request begins after this short delay.
                SystemClock.sleep(300);
                return true;
            }

            @Override
            public void onSuccess(Object r) {

                // getContext() is null once the fragment is detached, so leaving the page during
                // the delay skips the load.
                if(getContext() != null){
                    update();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void setView(){
        store_tv.setText(contract.getHouseItemName());
        // The house label is built as building + " 栋" + house + " 室". Example: building 3 and room
        // 502 give "3 栋502 室".
        String house = contract.getBuildingNo()+" 栋"+contract.getHouseNo()+" 室";
        house_tv.setText(house);
        amount_tv.setText(contract.getRent()+"");

        // getEffectivePicURL builds the address of the room type picture, and GlideHandler loads
        // it into house_iv together with the given drawable resource.
        GlideHandler.loadImage(getContext(), LoadPicHandler.getEffectivePicURL(contract.getRoomTypePic(), true), house_iv,
                R.drawable.cur_home_store_house);
    }


    private void setRecyclerViewFunction(){
        // Rebuilds the list from the current fields. The selection is cleared first because the
        // new adapter works on the groups just loaded, and old keys may no longer exist in posMap.
        selectedBillList_btSecond.clear();
        // A new coupon helper is built from youhuiquan_list on each rebuild. That same instance
        // goes to the adapter, getIDSForParam, getPayAmount and the bill pay helper, so coupon
        // choices made in the list reach the pay requests.
        youhuiquanHelper = new Mine_bill_youhuiquan(getActivity(),youhuiquan_list);
        // The adapter receives the current posMap and btSecond objects. doPortDataOnSuccess
        // assigns new objects rather than clearing these, so an adapter keeps its own data until
        // it is replaced here.
        mineBillWaitPayMentRecycAdapter = new MineBillWaitPayMentRecycAdapter(getContext(),waitPaymentList,posMap,btSecond,youhuiquanHelper);
        mineBillWaitPayMentRecycAdapter.setOnChooseListener(new MineBillWaitPayMentRecycAdapter.OnChooseListener() {
            @Override
            public void OnChoose(Long onSelectBtSeconed,boolean isChecked) {
                // Checking adds a key only if it is absent, and unchecking removes it only if
                // present, so repeated events keep one copy. Example: check A, check B, check A
                // again, then uncheck B, and the list is [A].
                if(isChecked && !selectedBillList_btSecond.contains(onSelectBtSeconed)){
                    selectedBillList_btSecond.add(onSelectBtSeconed);
                }else if(!isChecked && selectedBillList_btSecond.contains(onSelectBtSeconed)){
                    selectedBillList_btSecond.remove(onSelectBtSeconed);
                }
            }
        });

        // The department id reported by the adapter is ignored. The pay requests take the
        // department from contract instead.
        mineBillWaitPayMentRecycAdapter.setOnDepartIDListener(new MineBillWaitPayMentRecycAdapter.OnDepartIDListener() {
            @Override
            public void setDepartID(String departID) {

            }
        });

        recyclerView.setAdapter(mineBillWaitPayMentRecycAdapter);

    }

    private void update(){

        // Both loads use doPortInCurrentThread and run in order inside this one background task,
        // bills first and then coupons. onSuccess therefore runs after both have written their
        // fields.
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                updateBill();
                updateYouhuiquan();
                return true;
            }

            @Override
            public void onSuccess(Object r) {
                // btSecond is null until a bill reply has carried a list, so nothing is drawn
                // before that. After that point, a reload whose bill request fails redraws from
                // the last data kept in the fields.
                if(btSecond != null)
                    setRecyclerViewFunction();
            }

            @Override
            public void onFailure() {

            }
        });
    }
    /**
     * 初始化并请求数据(待支付账单）
     */
    private void updateBill() {
        Port_getBill portGetBill = new Port_getBill();
        // Asks for TO_BE_PAID bills for the contract's chengzu id and the logged-in phone number,
        // and hands the reply text to doPortDataOnSuccess.
        portGetBill.doPortInCurrentThread(getContext(), ClientApplication.phoneNumber, contract.getChengzuId(), Port_getBill.BillType.TO_BE_PAID, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        Mine_payment_fragment.this.doPortDataOnSuccess(jsonStr);
                    }

                    @Override
                    public void onError(int resultCode) {
                        // A login failure sends the user to log in again with
                        // MINE_BILL_UPLOAD_UN_LOGIN. Any other error is only logged, and the bill
                        // fields keep their last data.
                        portGetBill.doPortFinish(getContext());
                        if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                            LoginInformationHelper.reLogin(getActivity(),Action_Code.MINE_BILL_UPLOAD_UN_LOGIN);
                        } else {
                            Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                        }
                    }

                    @Override
                    public void onFinally() {
                        portGetBill.doPortFinish(getContext());
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean bean) {
                        // Server notice messages are passed to PromptTools.showTouchDlg with the
                        // fragment's context.
                        PromptTools.showTouchDlg(mContext, bean.msg);
                    }
                }
        );
    }

    private void updateYouhuiquan(){
        Port_getYouhuiquanList portGetYouhuiquanList = new Port_getYouhuiquanList();
        // Coupons are requested by user id, the contract's chengzu id and the phone number.
        portGetYouhuiquanList.doPortInCurrentThread(getContext(), ClientApplication.userInfo.getUserId(), contract.getChengzuId(), ClientApplication.phoneNumber,
                new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        JsonParser parser = new JsonParser();//开始解析
                        // The status object is parsed on its own first, so the full
                        // YouHuiQuan_jsonBean is only mapped for code 200. Any other code leaves
                        // youhuiquan_list as it was.
                        JsonObject jsonObject = (JsonObject) parser.parse(jsonStr);
                        Gson gson = new Gson();
                        Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                        if (codeBean.getCode() == 200) {
                            YouHuiQuan_jsonBean jsonBean = gson.fromJson(jsonObject, YouHuiQuan_jsonBean.class);
                            youhuiquan_list = jsonBean.result.list;

                        }
                    }

                    @Override
                    public void onError(int resultCode) {
                        portGetYouhuiquanList.doPortFinish(getContext());
                        if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                            LoginInformationHelper.reLogin(getActivity(),Action_Code.MINE_BILL_UPLOAD_UN_LOGIN);
                        } else {
                            Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                        }
                    }

                    @Override
                    public void onFinally() {
                        portGetYouhuiquanList.doPortFinish(getContext());
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean bean) {
                        PromptTools.showTouchDlg(mContext, bean.msg);
                    }
                });
    }


    /**
     * 排序统计并保到内存中
     *
     * @return 按照开始时间进行排序后的秒数（key）时间数组
     */
    private Long[] formatList() {

        // With no bill list there is nothing to group, and a null result keeps update from
        // building the adapter.
        if (waitPaymentList == null)
            return null;

        // Each key goes into this list once, in the order its first bill appears, while posMap
        // collects every position. This depends on posMap being empty when the method starts,
        // which doPortDataOnSuccess arranges. Keys already in the map would otherwise be left out
        // of the result.
        ArrayList<Long> btSecondList = new ArrayList<Long>();


        for (int i = 0; i < waitPaymentList.size(); i++) {
            String beginTime = waitPaymentList.get(i).getBeginTime();
            // Bills are grouped by the seconds value of their begin time, parsed with the
            // YYYY_MM_DD_DH style. Two bills whose begin times parse to the same second fall into
            // one group.
            long btSecond = DateTools.getSecond(beginTime, DateStyles.YYYY_MM_DD_DH);

            if (!posMap.containsKey(btSecond)) {
                ArrayList<Integer> posList = new ArrayList<Integer>();
                posList.add(i);
                posMap.put(btSecond, posList);
                btSecondList.add(btSecond);
            } else {
                // A repeated key only gains a position. Example: the third bill at time A turns
                // A's list from [0] into [0, 2].
                posMap.get(btSecond).add(i);
            }
        }

        // For an empty bill list the array has length 0 and h is -1, so quickSort receives an
        // empty range. The empty array still reaches update, which then builds an adapter with no
        // groups.
        Long[] temp = new Long[btSecondList.size()];
        btSecondList.toArray(temp);

        // 对时间进行排序
        int h = temp.length - 1;

        // quickSort works on temp between the two inclusive bounds, and temp itself is returned.
        // The method's javadoc describes the result as ordered by start time.
        SortingTools.quickSort(temp, 0, h);
        return temp;
    }

    private void doPortDataOnSuccess(String jsonStr) {

        Gson gson = new Gson();
        Bill_jsonBean jsonBean = gson.fromJson(jsonStr, Bill_jsonBean.class);
        // Only status 200 changes anything here. Any other code keeps the previous bills and
        // groups.
        if (jsonBean.status.getCode() == 200) {
            // A missing list returns before anything is reset, so the bills and groups shown from
            // the last load remain; an empty one empties the page.
            if (jsonBean.result.list == null){ return;}
            // posMap gets a new, empty map before formatList runs, because formatList needs it
            // empty. Assigning a new map instead of clearing the old one leaves the current
            // adapter's map untouched until setRecyclerViewFunction swaps in a new adapter.
            posMap = new HashMap<Long, ArrayList<Integer>>();
            btSecond = null;
            // The list is stored before formatList runs because formatList reads the
            // waitPaymentList field, not a parameter.
            waitPaymentList = jsonBean.result.list;
            btSecond = formatList();
        }
    }


    @Override
    public void onClick(View v) {
        // The tapped view is made unclickable while its payment flow starts, and made clickable
        // again after the switch.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.water_pay_btn:{ // 冷水费充值

                // Each utility top-up first checks that the contract carries the matching meter
                // id, and shows a toast if that id is empty.
                if (TextUtils.isEmpty(contract.getWaterId())) {
                    PromptTools.showToast(getContext(), "该房间未获取到水表信息");
                    return;
                }
                // 帮助类初始化支付项目
                Mine_water_pay_helper.getInstance().init(getContext(),contract,Mine_water_pay_helper.WaterType.WATER);
                Mine_water_pay_helper.getInstance().registerPayResultListener(normalPayResultListener);
                Mine_water_pay_helper.getInstance().doPay();

                break;
            }
            case R.id.reshui_pay_btn:{ // 热水费充值
                if (TextUtils.isEmpty(contract.getHotWaterId())) {
                    PromptTools.showToast(getContext(), "该房间未获取到热水表信息");
                    return;
                }
                // 帮助类初始化支付项目
                Mine_water_pay_helper.getInstance().init(getContext(),contract,Mine_water_pay_helper.WaterType.HOT_WATER);
                Mine_water_pay_helper.getInstance().registerPayResultListener(normalPayResultListener);
                Mine_water_pay_helper.getInstance().doPay();
                break;
            }
            case R.id.dian_pay_btn: { //电费充值
                if (TextUtils.isEmpty(contract.getElectricityId())) {
                    PromptTools.showToast(getContext(), "该房间未获取到电表信息");
                    return;
                }
                // Electricity uses a new helper for each tap, set up in the same order: init,
                // register the listener, then doPay.
                Mine_electricity_pay_helper electricityPayHelperhelper = new Mine_electricity_pay_helper();
                electricityPayHelperhelper.init(getContext(),contract);
                // Utility top-ups report to normalPayResultListener, which only reloads. Bills
                // report to billPayResultListener, which also queues the evaluation page.
                electricityPayHelperhelper.registerPayResultListener(normalPayResultListener);
                electricityPayHelperhelper.doPay();

                break;
            }
            case R.id.frag_mine_payment_pay_btn: { // 支付账单
                Mine_bill_pay_helper helper = new Mine_bill_pay_helper();
                // The bill helper receives the loaded bills, the coupon helper, the checked group
                // keys, the department id and posMap. These are the same fields getIDSForParam
                // reads, so all of them must come from the same load.
                helper.init(getContext(),waitPaymentList,youhuiquanHelper,selectedBillList_btSecond,contract.getDeptId(),posMap);
                helper.registerPayResultListener(billPayResultListener);
                helper.doPay();


                break;
            }
            default:
                break;
        }
        v.setClickable(true);
    }

    /**
     * 热水费充值
     */
    private void doReWaterPay() {
        // Registers with KQ_PayManger a listener that builds a hot water prepay order for WeChat
        // or Alipay, then opens the pay type selection. The listener's methods receive an activity
        // and an OrderFormInfo that carries the amount and the coupon ids sent in the request.
        if (TextUtils.isEmpty(contract.getHotWaterId())) {
            PromptTools.showToast(getContext(), "该房间未获取到热水表信息");
            return;
        }
        // 初始化预付单监听
        KQ_PayManger.init(new ReqPrePayOrderListener() {
            @Override
            public WeChatPrePayOrder getWeChatPrePayOrder(final Activity activity, OrderFormInfo orderFormInfo) {
                if (TextUtils.isEmpty(contract.getWaterId())) {
                    PromptTools.showToast(getContext(), "未获取到有效表信息");
                    return null;
                }
                final WeChatPrePayOrder prePayOrder = new WeChatPrePayOrder();
                ReqPrePayOrderRechargeParamHandler paramHandler = new ReqPrePayOrderRechargeParamHandler();
                paramHandler.houseID = contract.getHouseId();
                // num and payType follow the meanings in the field comments. meterID carries the
                // hot water meter number.
                paramHandler.num = "2"; // 表类型：1:电表，2:水表
                paramHandler.payType = "1"; // 支付方式：1:微信支付，2:支付宝
                paramHandler.totalFee = orderFormInfo.getAmount(); // 实付金额
                paramHandler.deptId = contract.getDeptId(); // 部门编号
                paramHandler.meterID = contract.getHotWaterId(); //获取热水表号
                // Only the WeChat requests send the device IP. The Alipay requests in this file
                // leave ipv4 unset.
                paramHandler.ipv4 = IPUtils.getIpAddress(getContext());
                paramHandler.couponids = orderFormInfo.getYouhuiIDs();
                Port_getPrePayOrder_Recharge prePayOrderRecharge = new Port_getPrePayOrder_Recharge();
                // The reply fills prepayOrder through this callback, and the prepayId check below
                // reads the result. That check only sees the filled fields if
                // doPortInCurrentThread has run its callbacks before it returns.
                prePayOrderRecharge.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        JsonParser parser = new JsonParser();//开始解析
                        JsonObject jsonObject = (JsonObject) parser.parse(jsonStr);
                        Gson gson = new Gson();
                        // status is read first so the full bean is mapped only for code 200. Code
                        // 99 and any other code show the server message instead, and the order
                        // stays empty.
                        Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                        if (codeBean.getCode() == 200) {
                            PrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, PrePayOrderPayment01_jsonBean.class);
                            prePayOrder.partnerId = jsonBean.result.map.partnerid;
                            prePayOrder.appId = jsonBean.result.map.appid;
                            prePayOrder.nonceStr = jsonBean.result.map.noncestr;
                            prePayOrder.prepayId = jsonBean.result.map.prepayid;
                            prePayOrder.sign = jsonBean.result.map.sign;
                            prePayOrder.timeStamp = jsonBean.result.map.timestamp;
                            // package is read from the raw JSON tree because it is a Java keyword
                            // and cannot be a field name on the bean.
                            prePayOrder.packageValue = jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject().get("package").getAsString();
                        } else if (codeBean.getCode() == 99) {
                            PromptTools.showToast(activity, codeBean.msg);
                        } else {
                            PromptTools.showToast(activity, "111" + codeBean.msg);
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
                // An empty prepayId means the request failed or returned a code other than 200, so
                // null is returned instead of a half-filled order.
                if (TextUtils.isEmpty(prePayOrder.prepayId)) {
                    return null;
                }
                return prePayOrder;
            }

            @Override
            public AliPrePayOrder getAliPrePayOrder(final Activity activity, OrderFormInfo orderFormInfo) {

                if (TextUtils.isEmpty(contract.getWaterId())) {
                    PromptTools.showToast(getContext(), "未获取到有效表信息");
                    return null;
                }
                final AliPrePayOrder prePayOrder = new AliPrePayOrder();
                ReqPrePayOrderRechargeParamHandler paramHandler = new ReqPrePayOrderRechargeParamHandler();
                paramHandler.houseID = contract.getHouseId();
                paramHandler.num = "2"; // 表类型：1:电表，2:水表
                paramHandler.payType = "2"; // 支付方式：1:微信支付，2:支付宝
                paramHandler.totalFee = orderFormInfo.getAmount(); // 实付金额
                paramHandler.deptId = contract.getDeptId(); // 部门编号
                paramHandler.meterID = contract.getHotWaterId(); //获取热水表号
                paramHandler.couponids = orderFormInfo.getYouhuiIDs();
                Port_getAliPrePayOrder_Recharge aliPrePayOrderPayment01 = new Port_getAliPrePayOrder_Recharge();
                // The Alipay order needs only orderStr. Unlike the WeChat path, this order is
                // returned even when orderInfo was never set.
                aliPrePayOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        Gson gson = new Gson();
                        AliPrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, AliPrePayOrderPayment01_jsonBean.class);
                        if (jsonBean.status.getCode() == 200) {
                            prePayOrder.orderInfo = jsonBean.result.orderStr;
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
                return prePayOrder;
            }
        });
        // 初始化支付信息
        PayInfo payInfo = new PayInfo
                .Builder(BusinessType.RE_SHUI_FEI)
                .houseID(contract.getHouseId())
                .meterID(contract.getWaterId())
                .deptID(contract.getDeptId())
                .build();
        // payInfo, -1 and payListener are passed to the selection screen. The outcome returns
        // through payListener with business type RE_SHUI_FEI.
        KQ_PayManger.openSelectPayTypeActivity(getActivity(), -1, payInfo, payListener);
    }

    /**
     * 水费充值
     */
    private void doWaterPay() {
        // Same flow as doReWaterPay, but for the cold water meter: num 2 with getWaterId in both
        // requests, and PayInfo type LENG_SHUI_FEI.
        if (TextUtils.isEmpty(contract.getWaterId())) {
            PromptTools.showToast(getContext(), "该房间未获取到水表信息");
            return;
        }
        // 初始化预付单监听
        KQ_PayManger.init(new ReqPrePayOrderListener() {
            @Override
            public WeChatPrePayOrder getWeChatPrePayOrder(final Activity activity, OrderFormInfo orderFormInfo) {
                if (TextUtils.isEmpty(contract.getWaterId())) {
                    PromptTools.showToast(getContext(), "未获取到有效表信息");
                    return null;
                }
                final WeChatPrePayOrder prePayOrder = new WeChatPrePayOrder();
                ReqPrePayOrderRechargeParamHandler paramHandler = new ReqPrePayOrderRechargeParamHandler();
                paramHandler.houseID = contract.getHouseId();
                paramHandler.num = "2"; // 表类型：1:电表，2:水表
                paramHandler.payType = "1"; // 支付方式：1:微信支付，2:支付宝
                paramHandler.totalFee = orderFormInfo.getAmount(); // 实付金额
                paramHandler.deptId = contract.getDeptId(); // 部门编号
                paramHandler.meterID = contract.getWaterId(); //获取水表号
                paramHandler.ipv4 = IPUtils.getIpAddress(getContext());
                paramHandler.couponids = orderFormInfo.getYouhuiIDs();

                Port_getPrePayOrder_Recharge prePayOrderRecharge = new Port_getPrePayOrder_Recharge();
                prePayOrderRecharge.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        JsonParser parser = new JsonParser();//开始解析
                        JsonObject jsonObject = (JsonObject) parser.parse(jsonStr);
                        Gson gson = new Gson();
                        Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                        // Example: a reply with status 200 and a map fills all seven fields, while
                        // status 99 leaves prepayId empty, so the check below returns null.
                        if (codeBean.getCode() == 200) {
                            PrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, PrePayOrderPayment01_jsonBean.class);
                            prePayOrder.partnerId = jsonBean.result.map.partnerid;
                            prePayOrder.appId = jsonBean.result.map.appid;
                            prePayOrder.nonceStr = jsonBean.result.map.noncestr;
                            prePayOrder.prepayId = jsonBean.result.map.prepayid;
                            prePayOrder.sign = jsonBean.result.map.sign;
                            prePayOrder.timeStamp = jsonBean.result.map.timestamp;
                            prePayOrder.packageValue = jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject().get("package").getAsString();
                        } else if (codeBean.getCode() == 99) {
                            PromptTools.showToast(activity, codeBean.msg);
                        } else {
                            PromptTools.showToast(activity, "111" + codeBean.msg);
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
                // A WeChat order is only handed on once prepayId is present.
                if (TextUtils.isEmpty(prePayOrder.prepayId)) {
                    return null;
                }
                return prePayOrder;
            }

            @Override
            public AliPrePayOrder getAliPrePayOrder(final Activity activity, OrderFormInfo orderFormInfo) {

                if (TextUtils.isEmpty(contract.getWaterId())) {
                    PromptTools.showToast(getContext(), "未获取到有效表信息");
                    return null;
                }
                final AliPrePayOrder prePayOrder = new AliPrePayOrder();
                ReqPrePayOrderRechargeParamHandler paramHandler = new ReqPrePayOrderRechargeParamHandler();
                paramHandler.houseID = contract.getHouseId();
                paramHandler.num = "2"; // 表类型：1:电表，2:水表
                paramHandler.payType = "2"; // 支付方式：1:微信支付，2:支付宝
                paramHandler.totalFee = orderFormInfo.getAmount(); // 实付金额
                paramHandler.deptId = contract.getDeptId(); // 部门编号
                paramHandler.meterID = contract.getWaterId(); //获取水表号
                paramHandler.couponids = orderFormInfo.getYouhuiIDs();

                Port_getAliPrePayOrder_Recharge aliPrePayOrderPayment01 = new Port_getAliPrePayOrder_Recharge();
                // This is the Alipay request with payType 2. The order is returned whether or not
                // orderStr arrived.
                aliPrePayOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        Gson gson = new Gson();
                        AliPrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, AliPrePayOrderPayment01_jsonBean.class);
                        if (jsonBean.status.getCode() == 200) {
                            prePayOrder.orderInfo = jsonBean.result.orderStr;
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
                return prePayOrder;
            }
        });
        // 初始化支付信息
        PayInfo payInfo = new PayInfo
                .Builder(BusinessType.LENG_SHUI_FEI)
                .houseID(contract.getHouseId())
                .meterID(contract.getWaterId())
                .deptID(contract.getDeptId())
                .build();
        KQ_PayManger.openSelectPayTypeActivity(getActivity(), -1, payInfo, payListener);
    }

    /**
     * 电费充值
     */
    private void doDianPay() {
        // Electricity version of the same flow: num 1 and the electricity meter id in both
        // requests, with business type DIAN_FEI.
        if (TextUtils.isEmpty(contract.getElectricityId())) {
            PromptTools.showToast(getContext(), "该房间未获取到电表信息");
            return;
        }
        // 初始化预付单监听
        KQ_PayManger.init(new ReqPrePayOrderListener() {
            @Override
            public WeChatPrePayOrder getWeChatPrePayOrder(final Activity activity, OrderFormInfo orderFormInfo) {
                if (TextUtils.isEmpty(contract.getElectricityId())) {
                    PromptTools.showToast(getContext(), "未获取到有效表信息");
                    return null;
                }
                final WeChatPrePayOrder prePayOrder = new WeChatPrePayOrder();
                ReqPrePayOrderRechargeParamHandler paramHandler = new ReqPrePayOrderRechargeParamHandler();
                paramHandler.houseID = contract.getHouseId();
                paramHandler.num = "1"; // 表类型：1:电表，2:水表
                paramHandler.payType = "1"; // 支付方式：1:微信支付，2:支付宝
                paramHandler.totalFee = orderFormInfo.getAmount(); // 实付金额
                paramHandler.deptId = contract.getDeptId(); // 部门编号
                paramHandler.meterID = contract.getElectricityId(); //获取电表号
                // As in the water flows, the device IP is attached only to the WeChat request.
                paramHandler.ipv4 = IPUtils.getIpAddress(getContext());
                paramHandler.couponids = orderFormInfo.getYouhuiIDs();
                Port_getPrePayOrder_Recharge prePayOrderRecharge = new Port_getPrePayOrder_Recharge();
                prePayOrderRecharge.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        JsonParser parser = new JsonParser();//开始解析
                        JsonObject jsonObject = (JsonObject) parser.parse(jsonStr);
                        Gson gson = new Gson();
                        Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                        if (codeBean.getCode() == 200) {
                            PrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, PrePayOrderPayment01_jsonBean.class);
                            prePayOrder.partnerId = jsonBean.result.map.partnerid;
                            prePayOrder.appId = jsonBean.result.map.appid;
                            prePayOrder.nonceStr = jsonBean.result.map.noncestr;
                            prePayOrder.prepayId = jsonBean.result.map.prepayid;
                            prePayOrder.sign = jsonBean.result.map.sign;
                            prePayOrder.timeStamp = jsonBean.result.map.timestamp;
                            prePayOrder.packageValue = jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject().get("package").getAsString();
                        } else if (codeBean.getCode() == 99) {
                            PromptTools.showToast(activity, codeBean.msg);
                        } else {
                            // Here a code other than 200 or 99 shows the server message on its
                            // own.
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
                // null is returned when the reply left prepayId empty.
                if (TextUtils.isEmpty(prePayOrder.prepayId)) {
                    return null;
                }
                return prePayOrder;
            }

            @Override
            public AliPrePayOrder getAliPrePayOrder(final Activity activity, OrderFormInfo orderFormInfo) {

                if (TextUtils.isEmpty(contract.getElectricityId())) {
                    PromptTools.showToast(getContext(), "未获取到有效表信息");
                    return null;
                }
                final AliPrePayOrder prePayOrder = new AliPrePayOrder();
                ReqPrePayOrderRechargeParamHandler paramHandler = new ReqPrePayOrderRechargeParamHandler();
                paramHandler.houseID = contract.getHouseId();
                paramHandler.num = "1"; // 表类型：1:电表，2:水表
                paramHandler.payType = "2"; // 支付方式：1:微信支付，2:支付宝
                paramHandler.totalFee = orderFormInfo.getAmount(); // 实付金额
                paramHandler.deptId = contract.getDeptId(); // 部门编号
                paramHandler.meterID = contract.getElectricityId(); //获取电表号
                paramHandler.couponids = orderFormInfo.getYouhuiIDs();
                Port_getAliPrePayOrder_Recharge aliPrePayOrderPayment01 = new Port_getAliPrePayOrder_Recharge();
                // The Alipay request uses the same parameters as the WeChat one, except for
                // payType 2 and no ipv4.
                aliPrePayOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        Gson gson = new Gson();
                        AliPrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, AliPrePayOrderPayment01_jsonBean.class);
                        if (jsonBean.status.getCode() == 200) {
                            prePayOrder.orderInfo = jsonBean.result.orderStr;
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
                return prePayOrder;
            }
        });
        // 初始化支付信息
        PayInfo payInfo = new PayInfo
                .Builder(BusinessType.DIAN_FEI)
                .houseID(contract.getHouseId())  // 设置房屋id
                .meterID(contract.getElectricityId())  // 设置表号
                .deptID(contract.getDeptId()) // 设置部门id
                .build();
        // The outcome returns through payListener with business type DIAN_FEI, which only triggers
        // a reload.
        KQ_PayManger.openSelectPayTypeActivity(getActivity(), -1, payInfo, payListener);
    }

    /**
     * 服务评价（评论）
     */
    private void openFuWuPingJia() {
        // Opens the evaluation page for the same contract position with mustSubMit set, pushed
        // through addFragmentWithBackStack. The cast requires MainActivity as the host.
        Mine_evaluation_fragment fragment = new Mine_evaluation_fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentConPos", indentChengzuPos); // 数组从0开始
        bundle.putBoolean("mustSubMit", true);
        fragment.setArguments(bundle);
        MainActivity activity = (MainActivity) getActivity();
        activity.addFragmentWithBackStack(fragment);
    }


    /**
     * 使用优惠券时，根据获取到的金额打开支付方式选择
     */
    SimpleCallBackListenerWithObj openPay_lilingzhi = new SimpleCallBackListenerWithObj() {
        @Override
        public boolean callBack(Object r) {
            // Coupon path, called from getPayAmount with the String[2] it filled. It stops with a
            // toast when no group is checked, and returns false in every case.
            if (selectedBillList_btSecond.size() <= 0) {
                PromptTools.showToast(getContext(), "请先选择需要缴费的账单");
                return false;
            }

            // 初始化预付单监听
            KQ_PayManger.init(new ReqPrePayOrderListener() {
                @Override
                public WeChatPrePayOrder getWeChatPrePayOrder(final Activity activity, OrderFormInfo orderFormInfo) {
                    final WeChatPrePayOrder prePayOrder = new WeChatPrePayOrder();
                    ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
                    paramHandler.deptId = contract.getDeptId(); // 部门号
                    try {
                        // ids holds one object per checked group, with that group's bill ids and
                        // coupon ids. If getIDSForParam throws, the exception is only printed and
                        // ids keeps the handler's starting value.
                        paramHandler.ids = getIDSForParam();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    paramHandler.ipv4 = IPUtils.getIpAddress(getContext());
                    paramHandler.type = "1";
                    // Uses the _llz prepay ports, while openPay uses the payment01 ports. The
                    // parameters are built the same way except for ids.
                    Port_getWechatPrePayOrder_payment01_llz payOrderPayment01 = new Port_getWechatPrePayOrder_payment01_llz();
                    payOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                        @Override
                        public void onSuccess(String jsonStr) {
                            JsonParser parser = new JsonParser();//开始解析
                            JsonObject jsonObject = (JsonObject) parser.parse(jsonStr);
                            Gson gson = new Gson();
                            PrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, PrePayOrderPayment01_jsonBean.class);
                            if (jsonBean.status.getCode() == 200) {
                                // A top-level 200 can still carry an inner status 99. In that case
                                // its message is shown and the order is left empty.
                                if (jsonBean.result.status != null && jsonBean.result.status.getCode() == 99) {
                                    PromptTools.showTouchDlg(mContext, jsonBean.result.status.msg);
                                } else {
                                    prePayOrder.partnerId = jsonBean.result.map.partnerid;
                                    prePayOrder.appId = jsonBean.result.map.appid;
                                    prePayOrder.nonceStr = jsonBean.result.map.noncestr;
                                    prePayOrder.prepayId = jsonBean.result.map.prepayid;
                                    prePayOrder.sign = jsonBean.result.map.sign;
                                    prePayOrder.timeStamp = jsonBean.result.map.timestamp;
                                    prePayOrder.packageValue = jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject()
                                            .get("package").getAsString();
                                }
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
                    // In the bill paths, emptiness is judged by appId rather than by prepayId as
                    // in the utility flows.
                    if (TextUtils.isEmpty(prePayOrder.appId)) {
                        return null;
                    }
                    return prePayOrder;
                }

                @Override
                public AliPrePayOrder getAliPrePayOrder(final Activity activity, OrderFormInfo orderFormInfo) {
                    final AliPrePayOrder prePayOrder = new AliPrePayOrder();
                    ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
                    paramHandler.deptId = contract.getDeptId(); // 部门号
                    try {
                        // getIDSForParam runs again here, at the moment the channel is chosen, so
                        // it reflects the selection and coupon choices at that time.
                        paramHandler.ids = getIDSForParam();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    paramHandler.type = "1";
                    Port_getAli_PrePayOrder_payment01_llz aliPrePayOrderPayment01 = new Port_getAli_PrePayOrder_payment01_llz();
                    aliPrePayOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                        @Override
                        public void onSuccess(String jsonStr) {
                            Gson gson = new Gson();
                            AliPrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, AliPrePayOrderPayment01_jsonBean.class);
                            if (jsonBean.status.getCode() == 200) {
                                prePayOrder.orderInfo = jsonBean.result.orderStr;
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
                    return prePayOrder;
                }
            });
            // 初始化支付信息
            String[] temp = (String[]) r;
            // temp[0] is the total and temp[1] the pay value from the amount reply. Either one is
            // null when that reply was not 200. This PayInfo sets no department id, unlike the one
            // in openPay.
            PayInfo payInfo = new PayInfo
                    .Builder(BusinessType.ZHANG_DAN)
                    .totalAmount(temp[0]) // 设置实付金额
                    .youhuiAmount(temp[1]) // 设置优惠金额
                    .build();
            KQ_PayManger.openSelectPayTypeActivity(getActivity(), -1, payInfo, payListener);
            return false;
        }
    };

    /**
     * 不使用优惠券时，根据获取到的金额打开支付方式选择
     */
    SimpleCallBackListenerWithObj openPay = new SimpleCallBackListenerWithObj() {
        @Override
        public boolean callBack(Object r) {
            // Path without coupons. The ids are a flat array of the checked bills' ids, computed
            // once before registering, so both channels send the same list even if the selection
            // changes afterwards.
            if (selectedBillList_btSecond.size() <= 0) {
                PromptTools.showToast(getContext(), "请先选择需要缴费的账单");
                return false;
            }
            // 这是需要传递的参数json
            final JSONArray billIDS = getBillIDsForParam();
            // 初始化预付单监听
            KQ_PayManger.init(new ReqPrePayOrderListener() {
                @Override
                public WeChatPrePayOrder getWeChatPrePayOrder(final Activity activity, OrderFormInfo orderFormInfo) {
                    final WeChatPrePayOrder prePayOrder = new WeChatPrePayOrder();
                    ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
                    paramHandler.deptId = contract.getDeptId(); // 部门号
                    // billIDS was captured above, so this request does not rebuild it from the
                    // current selection.
                    paramHandler.ids = billIDS; // 账单ids
                    paramHandler.ipv4 = IPUtils.getIpAddress(getContext());
                    paramHandler.type = "1";
                    Port_getPrePayOrder_payment01 payOrderPayment01 = new Port_getPrePayOrder_payment01();
                    payOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                        @Override
                        public void onSuccess(String jsonStr) {
                            JsonParser parser = new JsonParser();//开始解析
                            JsonObject jsonObject = (JsonObject) parser.parse(jsonStr);
                            Gson gson = new Gson();
                            PrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, PrePayOrderPayment01_jsonBean.class);
                            if (jsonBean.status.getCode() == 200) {
                                // As in the coupon path, an inner status 99 under a top-level 200
                                // shows its message and leaves the order empty.
                                if (jsonBean.result.status != null && jsonBean.result.status.getCode() == 99) {
                                    PromptTools.showTouchDlg(mContext, jsonBean.result.status.msg);
                                } else {
                                    prePayOrder.partnerId = jsonBean.result.map.partnerid;
                                    prePayOrder.appId = jsonBean.result.map.appid;
                                    prePayOrder.nonceStr = jsonBean.result.map.noncestr;
                                    prePayOrder.prepayId = jsonBean.result.map.prepayid;
                                    prePayOrder.sign = jsonBean.result.map.sign;
                                    prePayOrder.timeStamp = jsonBean.result.map.timestamp;
                                    prePayOrder.packageValue = jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject()
                                            .get("package").getAsString();
                                }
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
                    // Without an appId the WeChat order is dropped and null is returned.
                    if (TextUtils.isEmpty(prePayOrder.appId)) {
                        return null;
                    }
                    return prePayOrder;
                }

                @Override
                public AliPrePayOrder getAliPrePayOrder(final Activity activity, OrderFormInfo orderFormInfo) {
                    final AliPrePayOrder prePayOrder = new AliPrePayOrder();
                    ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
                    paramHandler.deptId = contract.getDeptId(); // 部门号
                    // The Alipay request shares the same captured id list.
                    paramHandler.ids = billIDS; // 账单ids
                    paramHandler.type = "1";
                    Port_getAli_PrePayOrder_payment01 aliPrePayOrderPayment01 = new Port_getAli_PrePayOrder_payment01();
                    aliPrePayOrderPayment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                        @Override
                        public void onSuccess(String jsonStr) {
                            Gson gson = new Gson();
                            AliPrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(jsonStr, AliPrePayOrderPayment01_jsonBean.class);
                            if (jsonBean.status.getCode() == 200) {
                                prePayOrder.orderInfo = jsonBean.result.orderStr;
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
                    return prePayOrder;
                }
            });
            // 初始化支付信息
            String[] temp = (String[]) r;
            // This PayInfo also carries the department id, along with the total and pay strings
            // from temp.
            PayInfo payInfo = new PayInfo
                    .Builder(BusinessType.ZHANG_DAN)
                    .deptID(contract.getDeptId()) // 设置部门id
                    .totalAmount(temp[0]) // 设置实付金额
                    .youhuiAmount(temp[1]) // 设置优惠金额
                    .build();
            KQ_PayManger.openSelectPayTypeActivity(getActivity(), -1, payInfo, payListener);
            return false;
        }
    };
    /**
     * 支付结果回调，账单支付成功后在 onResume 中打开服务评价
     */
    MG_PayCallBackListener payListener = new MG_PayCallBackListener() {

        @Override
        public boolean callBack(int resultCode, BusinessType businessType) {
            Logger.log(Logger.Type.DEBUG,"支付回调支付回调支付回调支付回调支付回调--------");
            // Codes 0 and 10 are treated as success and reload the page, and a bill payment also
            // sets the evaluation flag for onResume. Code -11 shows a configuration error toast,
            // and other codes are ignored. The method returns false for every code.
            switch (resultCode) {
                case 0:
                case 10:
                    if (businessType == BusinessType.ZHANG_DAN) {
                        openFuWuPingJia = true;
                    }
                    update();
                    break;
                case -11:
                    PromptTools.showToast(getContext(), "配置信息错误，请稍后再试");
                    break;
            }
            return false;
        }
    };

    MG_PAY_ResultListener billPayResultListener = new MG_PAY_ResultListener() {

        @Override
        public void onWeChatPaySuccess() {
            // Bill payments started through Mine_bill_pay_helper report here. Success on either
            // channel sets the flag read in onResume and reloads, while failure reasons are
            // ignored.
            openFuWuPingJia = true;
            update();
        }

        @Override
        public void onWeChatPayFail(String reason) {

        }

        @Override
        public void onAliPaySuccess() {
            openFuWuPingJia = true;
            update();
        }

        @Override
        public void onAliPayFail(String reason) {

        }
    };

    MG_PAY_ResultListener normalPayResultListener = new MG_PAY_ResultListener() {

        @Override
        public void onWeChatPaySuccess() {
            // Utility top-ups only reload after success, and failure reasons are dropped.
            update();
        }

        @Override
        public void onWeChatPayFail(String reason) {

        }

        @Override
        public void onAliPaySuccess() {
            update();
        }

        @Override
        public void onAliPayFail(String reason) {

        }
    };

    // 账单全步骤开始*********************************************************************************
    /**
     * 支付账单前先获取最新支付金额
     */
    private void doBillPay() {
        // Checks the selection, builds the grouped ids and fetches the amount. If the ids throw a
        // JSONException, getPayAmount still runs, with null ids.
        if (selectedBillList_btSecond.size() <= 0) {
            PromptTools.showToast(getContext(), "请先选择需要缴费的账单");
        } else {
            JSONArray ids = null;
            try {
                ids = getIDSForParam();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final JSONArray finalIds = ids;
            getPayAmount(finalIds);
        }
    }

    private JSONArray getIDSForParam() throws JSONException {

        // Builds one JSON object per checked group, in selection order. bid holds the ids of the
        // group's bills and cid the coupon ids the coupon helper returns for that key. Example:
        // selection [A] with posMap A: [0, 2] gives [{"cid": [...], "bid": [id of bill 0, id of
        // bill 2]}]. A null cid leaves that key out of the object.
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray_bid = null;
        for (Long beginTime : selectedBillList_btSecond) {
            ArrayList<Integer> posList = posMap.get(beginTime);
            if (posList != null) {
                jsonArray_bid = new JSONArray();
                for(Integer pos : posList){
                    // The positions come from posMap and index waitPaymentList, so both must be
                    // from the same load.
                    jsonArray_bid.put(waitPaymentList.get(pos).getId());
                }
            }

            // youhuiquanHelper is set in setRecyclerViewFunction. Keys only enter the selection
            // through the adapter listener set up in that method, so the loop body runs only after
            // the helper exists.
            JSONArray jsonArray_cid = youhuiquanHelper.makeYouHuiIDList(beginTime);
            JSONObject object = new JSONObject();

            if(jsonArray_cid != null)
                object.put("cid",jsonArray_cid);
            if(jsonArray_bid != null)
                object.put("bid",jsonArray_bid);

            jsonArray.put(object);
        }
        return jsonArray;
    }

    private void getPayAmount(final JSONArray finalIds) {
        // payAmount is filled by the reply callback as [total, pay] and then handed to onSuccess.
        // If the request fails or the status is not 200, both entries stay null.
        final String[] payAmount = new String[2];
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {

                final Port_requestYouHuiAmount portRequestYouHuiAmount = new Port_requestYouHuiAmount();
                portRequestYouHuiAmount.doPortInCurrentThread(getContext(), finalIds, new OkHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        JsonParser parser = new JsonParser();//开始解析
                        JsonObject jsonObject = (JsonObject) parser.parse(jsonStr);
                        Gson gson = new Gson();
                        Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                        if (codeBean.getCode() == 200) {

                            // Both values are read as strings straight from result and passed on
                            // to PayInfo without converting them to numbers.
                            String total = jsonObject.get("result").getAsJsonObject().get("total").getAsString();
                            String pay = jsonObject.get("result").getAsJsonObject().get("pay").getAsString();
                            payAmount[0] = total;
                            payAmount[1] = pay;

                        }
                    }

                    @Override
                    public void onError(int resultCode) {
                        portRequestYouHuiAmount.doPortFinish(getContext());
                    }

                    @Override
                    public void onFinally() {
                        portRequestYouHuiAmount.doPortFinish(getContext());
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean bean) {
                        // Notice messages appear as a toast here, while the loads show them
                        // through showTouchDlg.
                        PromptTools.showToast(getContext(), bean.msg);
                    }
                });


                return payAmount;
            }

            @Override
            public void onSuccess(Object r) {

                // The coupon helper's useYouHui picks the path: openPay_lilingzhi with grouped ids
                // when coupons are used, otherwise openPay with a flat id list. finalIds only
                // serves the amount request, and each path builds its own ids again.
                if(youhuiquanHelper.useYouHui()){
                    openPay_lilingzhi.callBack(r);
                }else{
                    openPay.callBack(r);
                }
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * 获取选中账单的 id 数组
     */
    private JSONArray getBillIDsForParam() {
        // Computes each bill's group key the same way formatList does and keeps the bills whose
        // key is checked, in list order rather than selection order. Example: bills [0: A, 1: B,
        // 2: A] with selection [A] give the ids of bills 0 and 2.
        JSONArray jsonArray = new JSONArray();
        for (Bill_bean bean : waitPaymentList) {
            String beginTime = bean.getBeginTime();
            long btSecond = DateTools.getSecond(beginTime, DateStyles.YYYY_MM_DD_DH);
            // contains boxes btSecond to a Long, and Long.equals compares values, so the lookup
            // matches the keys that formatList put into posMap.
            if (selectedBillList_btSecond.contains(btSecond)) {
                jsonArray.put(bean.getId());
            }
        }
        return jsonArray;
    }
    // 账单全步骤结束*********************************************************************************
}
