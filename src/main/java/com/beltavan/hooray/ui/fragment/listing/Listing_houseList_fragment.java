/*
 * Lists the room types of the store given by the "storeID" argument. setFunction waits 400 ms in
 * the background and then calls update, which fetches the list. On status 200 it stores roomList,
 * and setView builds the adapter and attaches it. Tapping a row pushes
 * Listing_houseDetail_fragment with that row's id, plus the store name, id and status from this
 * fragment's arguments.
 */
package com.beltavan.hooray.ui.fragment.listing;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getHouseList;
import com.beltavan.hooray.entity.accountInfo.RoomList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.RoomList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.listing.adapter.ListingHouseMoreItemAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.List;

public class Listing_houseList_fragment extends BaseFragment{

    /**
     * Store values from the arguments; storeID picks the list, and all three are passed on to the
     * detail screen.
     */
    private String storeID;
    private String storeName;
    private String storeST;

    private TextView title_tv;
    private RecyclerView houseList_rv;
    private ListingHouseMoreItemAdapter houseMoreItemAdapter;

    /**
     * The last list received. The click handler looks up the row by adapter position here, so it
     * must be the same list the adapter shows.
     */
    private List<RoomList_bean> roomList;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_listing_recyclerview;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        Bundle bundle=getArguments();
        if(bundle!=null){
            storeID=bundle.getString("storeID");
            storeName=bundle.getString("storeNAME");
            storeST=bundle.getString("storeSt");

        }

        title_tv=(TextView)view.findViewById(R.id.default_title_txt);
        houseList_rv=(RecyclerView)view.findViewById(R.id.frag_listing_rvPage_rv);

        // The back arrow turns off its own clicks while fragmentBack runs.
        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();
                view.setClickable(true);
            }
        });
    }

    @Override
    public void setListener() {



    }

    @Override
    public void setFunction() {
        title_tv.setText("户 型");

        // 稍作延迟后再请求数据
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                SystemClock.sleep(400);
                return true;
            }
            @Override
            public void onSuccess(Object result) {
                if(getContext() != null) {
                    update();
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Called from setView on every successful load; it sets a vertical list, a divider decoration
     * and the default animator, then the new adapter.
     */
    private void setRecyclerViewFunction(){
        houseList_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        houseList_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        houseList_rv.setItemAnimator(new DefaultItemAnimator());
        houseList_rv.setAdapter(houseMoreItemAdapter);
    }

    /**
     * The adapter is created only after data arrives, so the RecyclerView has none until the first
     * successful response.
     */
    private void setView(){
        houseMoreItemAdapter=new ListingHouseMoreItemAdapter(getContext(),roomList);
        houseMoreItemAdapter.setOnItemClickListener(new ListingHouseMoreItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Listing_houseDetail_fragment listing_houseDetail_fragment=new Listing_houseDetail_fragment();
                Bundle bundle=new Bundle();
                // The row's id becomes the detail screen's "houseID".
                bundle.putString("houseID",roomList.get(position).id);
                bundle.putString("storeNAME",storeName);
                bundle.putString("storeID",storeID);
                bundle.putString("storeSt",storeST);

                listing_houseDetail_fragment.setArguments(bundle);
                MainActivity activity=(MainActivity)getActivity();
                activity.addFragmentWithBackStack(listing_houseDetail_fragment);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        setRecyclerViewFunction();
    }

    /**
     * Requests the list for storeID. Only status 200 replaces roomList and rebuilds the view;
     * other codes keep what is shown.
     */
    private void update(){
        Port_getHouseList doPort=new Port_getHouseList();
        doPort.doPort(getContext(), storeID, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson=new Gson();
                RoomList_jsonBean jsonBean=gson.fromJson(jsonStr,RoomList_jsonBean.class);
                if(jsonBean.status.getCode()==200){
                    roomList =jsonBean.result.list;
                    setView();
                }
            }

            @Override
            public void onError(int resultCode) {

            }

            @Override
            public void onFinally() {
                // Runs after both success and error to close the request.
                doPort.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(getContext(),bean.msg);
            }
        });
    }
}
