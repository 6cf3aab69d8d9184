/*
 * Shows the recharge history of one electricity meter in a pull-to-refresh list. initView reads
 * the meter id from the "meterID" argument and sets up the list with pull-down refresh on and
 * load-more off. setFunction sets the title and waits 400 ms off the main thread before the first
 * request. updateHistory fetches the history and installs a new adapter on each status-200
 * response. A pull-down gives the same fetch through onRefresh.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.androidkun.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.androidkun.callback.PullToRefreshListener;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.doport.port.Port_getElectricityMeterHistory;
import com.beltavan.hooray.entity.accountInfo.ElectricityMeterChongZhiJiLu_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.ElectricityMeterHistoryChongZhi_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.ElectricityMeterHistoryRecycAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.List;

/**
 * 电费充值记录
 */
public class Mine_electricity_meter_history extends BaseFragment implements PullToRefreshListener {
    /**
     * A new adapter is created on every successful load, so this holds the one for the latest
     * response.
     */
    private ElectricityMeterHistoryRecycAdapter adapter;
    private PullToRefreshRecyclerView rv;
    /**
     * The list taken from result.list of the latest status-200 response; the adapter is built on
     * it.
     */
    private List<ElectricityMeterChongZhiJiLu_bean> chongzhiHistoryList;
    private TextView title_tv;

    /**
     * Stays null when the fragment has no arguments, and is then passed to the request as null.
     */
    private String meter_id;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_recyclerview;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        // 得到参数
        Bundle bundle = getArguments();
        if (bundle != null) {// 取出参数
            meter_id = bundle.getString("meterID");
        }

        title_tv = (TextView) view.findViewById(R.id.default_title_txt);

        rv = (PullToRefreshRecyclerView) view.findViewById(R.id.frag_mine_rvPage_rv);
        rv.setPullRefreshEnabled(true);
        // Load-more is off, which matches the empty onLoadMore below.
        rv.setLoadingMoreEnabled(false);
        rv.displayLastRefreshTime(true);
        // Pull-down gestures call this fragment's onRefresh.
        rv.setPullToRefreshListener(this);

        //创建默认的线性LayoutManager
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        //如果Item能够变化     使用默认的动画
        rv.setItemAnimator(new DefaultItemAnimator());

        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is not clickable while fragmentBack runs, and is clickable again once
                // it returns.
                v.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();
                v.setClickable(true);
            }
        });
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setFunction() {
        title_tv.setText("电表充值记录");

        // The first fetch is deferred: the background task only sleeps 400 ms and returns true,
        // and its onSuccess then starts the request.
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {

            @Override
            public Object doInBackground() {
                SystemClock.sleep(400);
                return true;
            }

            @Override
            public void onSuccess(Object object) {

                // After the delay the fragment may no longer be attached, which gives a null
                // context, so no request is sent.
                if (getContext() == null) {
                    return;
                }

                updateHistory();
            }

            @Override
            public void onFailure() {

            }
        });

    }

    private void updateHistory() {
        final Port_getElectricityMeterHistory portGetElectricityMeterHistory = new Port_getElectricityMeterHistory();
        portGetElectricityMeterHistory.doPort(getContext(),meter_id, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                ElectricityMeterHistoryChongZhi_jsonBean jsonBean = gson.fromJson(jsonStr, ElectricityMeterHistoryChongZhi_jsonBean.class);
                // Only status 200 replaces the list; any other code leaves the previous adapter on
                // screen.
                if (jsonBean.status.getCode() == 200) {
                    chongzhiHistoryList = jsonBean.result.list;
                    adapter = new ElectricityMeterHistoryRecycAdapter(getContext(), chongzhiHistoryList);
                    rv.setAdapter(adapter);
                }
            }

            @Override
            public void onError(int resultCode) {
                // The error path and the finally path both call doPortFinish with the fragment's
                // context.
                portGetElectricityMeterHistory.doPortFinish(getContext());
            }

            @Override
            public void onFinally() {
                portGetElectricityMeterHistory.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean statusJsonBean) {

            }
        });
    }



    @Override
    public void onRefresh() {
        // The refresh indicator is stopped before the request starts, so it does not wait for the
        // response.
        rv.setRefreshComplete();
        updateHistory();
    }

    @Override
    public void onLoadMore() {
    }


}
