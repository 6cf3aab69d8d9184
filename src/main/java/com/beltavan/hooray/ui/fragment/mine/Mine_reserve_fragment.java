/*
 * Shows the user's reservations in a pull-to-refresh list titled 我的预约. initView builds the views
 * and a placeholder adapter, and setListener registers item handlers on that adapter. setFunction
 * then waits 400 ms in the background before calling update. update fetches the list for
 * ClientApplication.phoneNumber and, on status 200, swaps in a new adapter built from the reply's
 * renterInfoArr. Pull-down refresh and the adapter's own update callback both rerun update.
 * recallReserve sends a reserve ID and phone number through Port_recallReserve, and only server
 * notices from it are shown.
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
import com.beltavan.hooray.doport.port.Port_getReserveList;
import com.beltavan.hooray.doport.port.Port_recallReserve;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.ReserveList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineReserveRecycAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

/**
 * Description: 我的预约
 */

public class Mine_reserve_fragment extends BaseFragment implements PullToRefreshListener {


    private PullToRefreshRecyclerView rv;
    private TextView title_tv;

    private MineReserveRecycAdapter reserveRecycAdapter;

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

        // Built with a null list and not attached. setListener relies on this instance existing,
        // so initView must run before setListener.
        reserveRecycAdapter = new MineReserveRecycAdapter(getContext(), null);

        //设置刷新样式
        rv.setPullRefreshEnabled(true);
        // Loading more is turned off, which is why onLoadMore has no work to do.
        rv.setLoadingMoreEnabled(false);
        rv.displayLastRefreshTime(true);
        rv.setPullToRefreshListener(this);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());

        rootView.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickability is restored right after fragmentBack returns, guarding only that
                // call.
                v.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();
                v.setClickable(true);
            }
        });
    }


    @Override
    public void setListener() {
        // Registers on the adapter created in initView. Adapters built later in update are
        // separate instances.
        reserveRecycAdapter.setOnItemClickListener(new MineReserveRecycAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void setFunction() {
        title_tv.setText("我的预约");

        //延迟400毫秒后再加载列表
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // Only supplies the delay; the returned true is never read.
                SystemClock.sleep(400L);

                return true;
            }

            @Override
            public void onSuccess(Object result) {
                // If the fragment was detached during the 400 ms wait, getContext() is null and
                // the request is skipped.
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
     * Attaches whichever adapter the field currently holds, so it belongs after update has
     * replaced it.
     */
    private void setRecyclerView1Function() {
        rv.setAdapter(reserveRecycAdapter);
    }

    /**
     * The port takes the reserve ID before the phone number, the reverse of this method's
     * parameter order. Success, error and finally are all ignored, so the caller gets no result.
     */
    private void recallReserve(String phoneNum, String reserveID) {
        Port_recallReserve port = new Port_recallReserve();
        port.doPort(getContext(), reserveID, phoneNum, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onFinally() {

            }

            @Override
            public void onNoticeMsg(Status_jsonBean status) {
                // The server's message is the only feedback the recall request produces.
                PromptTools.showTouchDlg(mContext, status.msg);
            }
        });
    }

    private void update() {
        final Port_getReserveList port = new Port_getReserveList();
        port.doPort(getContext(), ClientApplication.phoneNumber, new OkHttpListener() {

            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                ReserveList_jsonBean json = gson.fromJson(jsonStr, ReserveList_jsonBean.class);
                // A non-200 code keeps the old adapter and rows unchanged.
                if (json.status.getCode() == 200) {

                    // The server array is handed straight to a new adapter. No copy of it is kept
                    // in this fragment.
                    reserveRecycAdapter = new MineReserveRecycAdapter(getContext(), json.result.renterInfoArr);
                    // The adapter can trigger a reload, which repeats this request and replaces
                    // the adapter once more.
                    reserveRecycAdapter.setUpDateListListener(new MineReserveRecycAdapter.UpDateListListener() {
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

            }

            @Override
            public void onFinally() {
                // The port is finished here for both success and error, since onError itself does
                // nothing.
                port.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean status) {
                PromptTools.showTouchDlg(mContext, status.msg);
            }
        });
    }


    @Override
    public void onRefresh() {
        // 刷新时，指示器旋转后停止
        rv.setRefreshComplete();
        // The spinner stops before the request is sent. New rows appear only when update succeeds.
        update();
    }

    @Override
    public void onLoadMore() {
    }

}
