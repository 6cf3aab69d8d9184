/*
 * Shows a pull-to-refresh list of cleaning entries for the phone number held in ClientApplication.
 * setFunction waits about 400 ms on a background task and then calls update, which requests the
 * list through Port_getCleanList. A successful reply goes to doPortDataOnSuccess, which parses it
 * with Gson, builds a new MineCleanAdapter and attaches it to the RecyclerView. Pulling down calls
 * onRefresh, which ends the refresh animation at once and repeats the same request. The title
 * bar's right button opens Mine_clean_add_fragment on the back stack, and its back button returns
 * through MainActivity.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.androidkun.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.androidkun.callback.PullToRefreshListener;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getCleanList;
import com.beltavan.hooray.entity.accountInfo.CleanList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.CleanList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineCleanAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

import java.util.List;

/**
 * Instruction: 保洁
 */

public class Mine_clean_fragment extends BaseFragment implements View.OnClickListener, PullToRefreshListener {
    private ImageButton turnBack_ib,addFix_ib;
    private PullToRefreshRecyclerView recyclerView;
    private TextView title_tv;



    /**
     * Rows from the last reply with status 200; each successful refresh replaces the list instead
     * of merging into it.
     */
    private List<CleanList_bean> list;
    private MineCleanAdapter mineCleanAdapter;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_clean;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    /**
     * 初始化控件，不要写耗时操作
     */
    @Override
    public void initView(View contentView) {
        turnBack_ib = (ImageButton) contentView.findViewById(R.id.default_title_back);
        recyclerView = (PullToRefreshRecyclerView)contentView.findViewById(R.id.frag_mine_clean_rv);
        title_tv=(TextView)contentView.findViewById(R.id.default_title_txt);
        addFix_ib=(ImageButton)contentView.findViewById(R.id.default_title_right_ib);

        // The shared title bar's right button is reused as an add button; clearing its background
        // leaves only the icon showing.
        addFix_ib.setVisibility(View.VISIBLE);
        addFix_ib.setImageResource(R.drawable.cur_ic_add);
        addFix_ib.setBackground(null);

        // Only pull-down refresh is used, which is why onLoadMore stays empty.
        recyclerView.setPullRefreshEnabled(true);//允许下拉刷新
        recyclerView.setLoadingMoreEnabled(false);//不允许上拉加载
        recyclerView.displayLastRefreshTime(true);
        recyclerView.setPullToRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


    }

    /**
     * 设置view的监听事件
     */
    @Override
    public void setListener() {
        addFix_ib.setOnClickListener(this);
        turnBack_ib.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
        //设置标题文本
        title_tv.setText("保洁列表");
        //延时加载数据
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // The sleep runs in doInBackground, so the request starts about 400 ms after
                // setFunction; the returned true only lets onSuccess run.
                SystemClock.sleep(400);
                return true;
            }

            @Override
            public void onSuccess(Object obj) {
                // getContext() is null once the fragment has been detached during the delay, so no
                // request is started for a fragment that is gone.
                if (Mine_clean_fragment.this.getContext() != null) {
                    update();
                }
            }

            @Override
            public void onFailure() {

            }



        });
    }


    private void setRecyclerView1Function() {
        recyclerView.setAdapter(mineCleanAdapter);


    }

    @Override
    public void onClick(View v) {
        //防止重复点击
        v.setClickable(false);
        // Clickability is turned off before the switch and back on after it within this same call,
        // so it blocks other clicks only while this handler runs.
        switch (v.getId()) {
            case R.id.default_title_back:
                //按钮要执行的功能
                MainActivity frag = ((MainActivity) getActivity());
                // The cast requires the host activity to be MainActivity; any other host throws
                // ClassCastException.
                frag.fragmentBack();
                break;

            case R.id.default_title_right_ib:
                // A new add fragment is made on each tap and pushed with a back stack entry, so
                // going back returns to this list.
                Mine_clean_add_fragment mineCleanAdd_fragment = new Mine_clean_add_fragment();
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.addFragmentWithBackStack(mineCleanAdd_fragment);
                break;
        }
        //按钮恢复
        v.setClickable(true);
    }


    /**
     * 访问接口查询
     */
    private void update() {
        final Port_getCleanList portGetCleanList = new Port_getCleanList();
        portGetCleanList.doPort(getContext(), ClientApplication.phoneNumber, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                /*访问成功*/
                doPortDataOnSuccess(jsonStr);

            }

            @Override
            public void onError(int code) {
                // The port call is finished before the error code is checked, so it ends whichever
                // branch follows.
                portGetCleanList.doPortFinish(getContext());
                // LOGIN_FAIL sends the user to log in again, tagged with MINE_CLEAN_LIST_UN_LOGIN;
                // any other code is only logged.
                if (code == DoPort_resultCode.LOGIN_FAIL) {
                    //重新登入
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_CLEAN_LIST_UN_LOGIN);
                } else {
                    //  访问失败消息这里
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                }
            }

            @Override
            public void onFinally() {
                portGetCleanList.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean status) {
                // Notice messages from the server are shown in a dialog through mContext from
                // BaseFragment.
                PromptTools.showTouchDlg(mContext, status.msg);
            }
        });
    }

    private void doPortDataOnSuccess(String jsonStr) {
        /*****解析返回数据*****/
        Gson gson = new Gson();
        // bean, bean.status and bean.result are used without null checks, so the reply must
        // contain both status and result.
        CleanList_jsonBean bean = gson.fromJson(jsonStr, CleanList_jsonBean.class);
        // Only code 200 replaces the adapter; any other code leaves the rows already shown.
        if (bean.status.getCode() == 200) {
            list = bean.result.list;
            mineCleanAdapter = new MineCleanAdapter(getContext(), list);

            setRecyclerView1Function();

        }
    }

    @Override
    public void onRefresh() {
        // The refresh header is closed before the request starts, so it does not wait for the
        // reply.
        recyclerView.setRefreshComplete();
        update();
    }

    @Override
    public void onLoadMore() {

    }
}
