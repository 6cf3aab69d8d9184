/*
 * Shows the signed-in user's bookings in a pull-to-refresh list titled 我的预定. initView builds the
 * views, then setFunction waits 400 ms on a background task and calls update. update asks the
 * server for the list tied to ClientApplication.phoneNumber. Each successful reply builds a fresh
 * adapter around the new list and attaches it. Pulling down, and the adapter's own update
 * callback, both run update again, and server notices appear as a touch dialog.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.androidkun.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.androidkun.callback.PullToRefreshListener;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getPreordainList;
import com.beltavan.hooray.entity.accountInfo.preordain.PreordainList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PreordainList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MinePreordainRecycAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.List;

/**
 * Description: 我的预定
 */

public class Mine_preordain_fragment extends BaseFragment implements PullToRefreshListener {


    private PullToRefreshRecyclerView rv;
    private TextView title_tv;

    private MinePreordainRecycAdapter preordainRecycAdapter;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_recyclerview;
    }


    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View rootView) {
        rv = (PullToRefreshRecyclerView) rootView.findViewById(R.id.frag_mine_rvPage_rv);
        title_tv = (TextView) rootView.findViewById(R.id.default_title_txt);

        // Placeholder adapter with a null list. It is never attached here, so the list stays empty
        // until the first successful load calls setRecyclerView1Function.
        preordainRecycAdapter = new MinePreordainRecycAdapter(getContext(), null);

        //设置刷新样式
        rv.setPullRefreshEnabled(true);
        // Only pull-down refresh is offered, which is why onLoadMore has no work to do.
        rv.setLoadingMoreEnabled(false);
        rv.displayLastRefreshTime(true);
        // Routes pulls to onRefresh and onLoadMore below.
        rv.setPullToRefreshListener(this);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());

        rootView.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickability comes back as soon as fragmentBack returns, so it only blocks
                // repeat clicks during that call.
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
        title_tv.setText("我的预定");

        //延迟400毫秒后再加载列表
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // Runs off the UI path and only adds a pause; the result value true is not read.
                SystemClock.sleep(400L);

                return true;
            }

            @Override
            public void onSuccess(Object result) {
                // The 400 ms delay can outlast the fragment. If it has been detached, getContext()
                // is null and no request is sent.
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
     * Latest list from the server, replaced on each successful load; it is the same list the
     * current adapter was built with.
     */
    private List<PreordainList_bean> preordainList;

    /**
     * Must run after update has built the adapter, since it attaches whatever adapter the field
     * holds at that moment.
     */
    private void setRecyclerView1Function() {
        rv.setAdapter(preordainRecycAdapter);
    }

    private void update() {
        final Port_getPreordainList port = new Port_getPreordainList();
        port.doPort(getContext(), ClientApplication.phoneNumber, new OkHttpListener() {

            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                PreordainList_jsonBean json = gson.fromJson(jsonStr, PreordainList_jsonBean.class);
                // Only status code 200 replaces the list. Any other code leaves the current
                // adapter and rows as they are.
                if (json.status.getCode() == 200) {
                    preordainList = json.result.list;

                    preordainRecycAdapter = new MinePreordainRecycAdapter(getContext(), preordainList);
                    // Lets the adapter ask for a reload. The reload builds yet another adapter
                    // rather than refilling this one.
                    preordainRecycAdapter.setUpDateListListener(new MinePreordainRecycAdapter.UpDateListListener() {
                        @Override
                        public void updateList() {
                            update();
                        }
                    });
                    setRecyclerView1Function();
                }
            }

            @Override
            public void onError(int error) {
                port.doPortFinish(getContext());
            }

            @Override
            public void onFinally() {
                port.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean status) {
                // mContext comes from BaseFragment; the dialog shows the server's own message
                // text.
                PromptTools.showTouchDlg(mContext, status.msg);
            }
        });
    }


    @Override
    public void onRefresh() {
        // 刷新时，指示器旋转后停止
        rv.setRefreshComplete();
        // The indicator is stopped before the request starts, so it never waits for the reply. The
        // rows change only if update later succeeds.
        update();
    }

    @Override
    public void onLoadMore() {
    }

}
