/*
 * Lists every recharge record for the meter ids received under the "ids" key as a JSON array
 * string. After a 400 ms wait in setFunction, updateHistory sends those ids to the history request
 * and, on a 200 status, shows the full list through a new adapter. Pulling down repeats the same
 * request; loading more is switched off in initView.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.androidkun.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.androidkun.callback.PullToRefreshListener;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.doport.port.Port_getWaterMeterHistory;
import com.beltavan.hooray.entity.accountInfo.WaterMeterChongZhiJiLu_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.WaterMeterHistoryChongZhi_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.WaterMeterHistoryRecycAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.List;

/**
 * 水表 充值记录 页面
 */
public class Mine_water_meter_history extends BaseFragment implements PullToRefreshListener {

    /**
     * JSON array string of meter ids from the arguments; it stays null when no arguments were set.
     */
    private String ids;
    private TextView title_tv;
    private PullToRefreshRecyclerView rv;
    private WaterMeterHistoryRecycAdapter adapter;
    private List<WaterMeterChongZhiJiLu_bean> chongzhiHistoryList;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_recyclerview;
    }

    @Override
    public String fragTAG() {

        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            ids = bundle.getString("ids");
        }

        title_tv = (TextView) view.findViewById(R.id.default_title_txt);
        rv = (PullToRefreshRecyclerView) view.findViewById(R.id.frag_mine_rvPage_rv);
        // Only pull-to-refresh is on; with paging off, each response supplies the whole list at
        // once.
        rv.setPullRefreshEnabled(true);
        rv.setLoadingMoreEnabled(false);
        rv.displayLastRefreshTime(true);
        //设置各种监听
        rv.setPullToRefreshListener(this);
        //设置 RecyclerView 的 各种配置（recyclerView的 item间隔，与item的动画效果）
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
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
    public void setListener() {
    }

    @Override
    public void setFunction() {

        title_tv.setText("水表充值记录");
        // The request starts after a 400 ms sleep in doInBackground, and only while getContext is
        // non-null, meaning the fragment is still attached.
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                SystemClock.sleep(400);
                return true;
            }

            @Override
            public void onSuccess(Object o) {
                if (getContext() != null) {
                    updateHistory();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Sends the id string exactly as received. Unlike the summary page, it calls doPort with the
     * context instead of running the request on the current thread.
     */
    private void updateHistory() {
        JSONArray.parseArray(ids);
        Port_getWaterMeterHistory portGetWaterMeterHistory = new Port_getWaterMeterHistory();
        portGetWaterMeterHistory.doPort(getContext(), ids, new OkHttpListener() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                WaterMeterHistoryChongZhi_jsonBean jsonBean = gson.fromJson(json, WaterMeterHistoryChongZhi_jsonBean.class);
                // Every 200 response sets a new adapter, so a refresh replaces the list rather
                // than adding to it. Other statuses keep the list already shown.
                if (jsonBean.status.getCode() == 200) {
                    chongzhiHistoryList = jsonBean.result.list;
                    adapter = new WaterMeterHistoryRecycAdapter(getContext(), chongzhiHistoryList);
                    rv.setAdapter(adapter);
                }
            }

            @Override
            public void onError(int resultCode) {
                portGetWaterMeterHistory.doPortFinish(getContext());
            }

            @Override
            public void onFinally() {
                portGetWaterMeterHistory.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
            }
        });
    }

    /**
     * The refresh indicator is ended at once, and then the history is requested again.
     */
    @Override
    public void onRefresh() {
        rv.setRefreshComplete();
        updateHistory();
    }

    /**
     * Empty, because initView disables loading more.
     */
    @Override
    public void onLoadMore() {
    }
}
