/*
 * Shows the user's coupons in a pull-to-refresh list. setFunction sets the title, waits 400 ms on
 * a background task, then loads the list if the fragment still has a context. Pulling down ends
 * the refresh indicator and loads again. Each load sends the user id and phone number from
 * ClientApplication. The status object is read first, and the full body is mapped into a new
 * adapter only on code 200, so each successful load replaces the previous rows. Loading more is
 * turned off, so onLoadMore does nothing.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.androidkun.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.androidkun.callback.PullToRefreshListener;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getYouhuiquanList;
import com.beltavan.hooray.entity.accountInfo.YouHuiQuan_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.YouHuiQuan_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineYouhuiquanAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.constant.DoPort_resultCode;

import java.util.List;

/**
 * 功能:我的--我的优惠券 关键词:youhuiquan/coupon/
 *
 */
public class Mine_coupon_fragment extends BaseFragment implements PullToRefreshListener {

    /**
     * Receives both the layout setup in initView and a fresh adapter after each successful load.
     */
    private PullToRefreshRecyclerView rv;
    private List<YouHuiQuan_bean> youhuiquan_list;
    private MineYouhuiquanAdapter adapter;
    private TextView title_tv;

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
        rv = (PullToRefreshRecyclerView) view.findViewById(R.id.frag_mine_rvPage_rv);
        title_tv=(TextView)view.findViewById(R.id.default_title_txt);
        // Pull-to-refresh is on and load-more is off, so only onRefresh triggers reloads.
        rv.setPullRefreshEnabled(true);
        rv.setLoadingMoreEnabled(false);
        rv.displayLastRefreshTime(true);
        rv.setPullToRefreshListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
        //监听返回按钮功能
        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are blocked only during the synchronous fragmentBack call.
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
        title_tv.setText("我的优惠券");
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // Delays the first load by 400 ms off the main thread; onSuccess checks getContext
                // because the fragment may have been detached meanwhile.
                SystemClock.sleep(400);
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                if (getContext() != null) {
                    updateYouhuiquan();
                }
            }

            @Override
            public void onFailure() {
            }
        });

    }


    private void updateYouhuiquan() {
        Port_getYouhuiquanList port_getYouhuiquanList = new Port_getYouhuiquanList();
        // Arguments are the user id, null, and the phone number, all except null read from
        // ClientApplication.
        port_getYouhuiquanList.doPort(getContext(), ClientApplication.userInfo.getUserId(), null, ClientApplication.phoneNumber, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                // Parses the body into a tree once, so the status can be checked before the whole
                // result is mapped.
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(
                        jsonStr);
                Gson gson = new Gson();
                Status_jsonBean codeBean = gson.fromJson(
                        jsonObject.getAsJsonObject("status"),
                        Status_jsonBean.class);
                if (codeBean.getCode() == 200) {
                    // The bean is mapped from the same parsed tree rather than by re-parsing the
                    // string.
                    YouHuiQuan_jsonBean jsonBean = gson.fromJson(jsonObject,YouHuiQuan_jsonBean.class);
                    youhuiquan_list = jsonBean.result.list;
                    // A new adapter replaces the old one on every success, so a refresh never
                    // appends rows.
                    adapter=new MineYouhuiquanAdapter(getContext(),youhuiquan_list);

                    rv.setAdapter(adapter);
                }
            }

            @Override
            public void onError(int resultCode) {
                // doPortFinish runs first; LOGIN_FAIL then starts a re-login with action code 110,
                // and any other error is only logged.
                port_getYouhuiquanList.doPortFinish(getContext());
                if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), 110);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                }
            }

            @Override
            public void onFinally() {
                port_getYouhuiquanList.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(mContext, bean.msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The indicator is cleared before the request is sent; new rows appear later, when
        // updateYouhuiquan's callback succeeds.
        rv.setRefreshComplete();
        updateYouhuiquan();
    }

    @Override
    public void onLoadMore() {

    }
}
