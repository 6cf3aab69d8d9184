/*
 * Shows the user's saved listings in a pull-to-refresh list and opens the detail page of a tapped
 * entry. setFunction waits about 400 ms in the background and then calls update, which sends
 * ClientApplication.phoneNumber through Port_getCollectionList. On status 200 the reply's list is
 * stored, wrapped in a new MineCollectionRecycAdapter whose item click opens
 * Listing_houseDetail_fragment, and attached to the RecyclerView. Pull-down refresh closes the
 * header right away and runs update again; the back button is wired directly in initView, leaving
 * setListener empty.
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
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getCollectionList;
import com.beltavan.hooray.entity.accountInfo.CollectionList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.CollectionList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.listing.Listing_houseDetail_fragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineCollectionRecycAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.List;

/**
 * Instruction: 我的收藏
 */

public class Mine_collection_fragment extends BaseFragment implements PullToRefreshListener {
    private TextView title_tv;//title栏文本
    private PullToRefreshRecyclerView rv;
    /**
     * Read by the item click handler; it is replaced together with the adapter on each successful
     * reply, so a click position always indexes the list that built the adapter showing it.
     */
    private List<CollectionList_bean>collectionList;
    private MineCollectionRecycAdapter collectionRecycAdapter;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_recyclerview;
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
        rv = (PullToRefreshRecyclerView) contentView.findViewById(R.id.frag_mine_rvPage_rv);
        title_tv = (TextView) contentView.findViewById(R.id.default_title_txt);

        // Only pull-down refresh is enabled, so onLoadMore is left empty.
        rv.setPullRefreshEnabled(true);//允许下拉刷新
        rv.setLoadingMoreEnabled(false);//不允许上拉加载
        rv.displayLastRefreshTime(true);
        rv.setPullToRefreshListener(this);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());

        contentView.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button is made unclickable only while fragmentBack runs inside this
                // call.
                v.setClickable(false);
                ((MainActivity) (getActivity())).fragmentBack();
                v.setClickable(true);
            }
        });

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setFunction() {
        //设置标题文本
        title_tv.setText("我的收藏");
        //延时加载数据
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // The 400 ms sleep delays the first request; the returned true only lets onSuccess
                // run.
                SystemClock.sleep(400);
                return true;
            }

            @Override
            public void onSuccess(Object obj) {
                // A null context means the fragment was detached during the delay, so no request
                // is made.
                if (getContext() != null) {
                    update();
                }
            }

            @Override
            public void onFailure() {

            }

        });
    }

    private void setRecyclerView1Function() {
        rv.setAdapter(collectionRecycAdapter);
    }

    private void update() {
        final Port_getCollectionList doport=new Port_getCollectionList();
        doport.doPort(getContext(), ClientApplication.phoneNumber,new OkHttpListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // bean.status and bean.result are dereferenced without checks, so a reply missing
                // either throws here.
                CollectionList_jsonBean bean = gson.fromJson(result, CollectionList_jsonBean.class);
                // Only code 200 replaces the list and adapter; any other code keeps the rows
                // already shown.
                if(bean.status.getCode()==200){
                    collectionList=bean.result.list;
                    collectionRecycAdapter=new MineCollectionRecycAdapter(getContext(),collectionList);
                    collectionRecycAdapter.setOnItemClickListener(new MineCollectionRecycAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // The cast requires the host to be MainActivity.
                            MainActivity mainActivity =(MainActivity) getActivity();
                            Listing_houseDetail_fragment fragment=new Listing_houseDetail_fragment();
                            Bundle bundle=new Bundle();
                            // Three string arguments are passed from the tapped entry: roomTypeId
                            // as "houseID", hiItemName as "storeNAME" and hiItemStatus as
                            // "storeSt".
                            bundle.putString("houseID",collectionList.get(postion).roomTypeId);
                            bundle.putString("storeNAME",collectionList.get(postion).hiItemName);
                            bundle.putString("storeSt",collectionList.get(postion).hiItemStatus);
                            fragment.setArguments(bundle);
                            // Pushed with a back stack entry so going back returns to this list.
                            mainActivity.addFragmentWithBackStack(fragment);
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                    setRecyclerView1Function();

                }
            }

            @Override
            public void onError(int code) {
                    // Errors only finish the port call here, with no re-login or logging, so a
                    // failed request leaves the list unchanged.
                    doport.doPortFinish(getContext());
            }

            @Override
            public void onFinally() {
                doport.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean msg) {
                // Notice messages from the server are shown in a dialog through mContext from
                // BaseFragment.
                PromptTools.showTouchDlg(mContext, msg.msg);

            }
        });

    }


    @Override
    public void onRefresh() {
        // The refresh header closes before the request starts and does not wait for the reply.
        rv.setRefreshComplete();
        update();
    }

    @Override
    public void onLoadMore() {

    }
}
