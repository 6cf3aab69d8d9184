/*
 * Store listing screen with a pull-to-refresh list of Store_bean filtered by area, stay date and
 * rent sort order. initView shows any cached ClientApplication.storeList right away and seeds
 * areaList with one leading entry. setListener wires the date and sort taps, the clear-date tap
 * and the area spinner. setFunction waits 400 ms in the background and then, if the fragment is
 * still attached, fills the area names, builds the spinner, sets the sort icon and sends the first
 * request. Every filter change goes through update, which queries Port_getStoreList. On the reply,
 * showContent switches between the list and an empty-state view according to the result code.
 */
package com.beltavan.hooray.ui.fragment.listing;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.androidkun.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.androidkun.callback.PullToRefreshListener;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.util.NetTools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.base_module.util.UniversalTools;
import com.beltavan.hooray.constant.DateStyles;
import com.beltavan.hooray.doport.port.Port_getStoreList;
import com.beltavan.hooray.doport.port.paramHandler.ReqStoreListParamHandler;
import com.beltavan.hooray.entity.accountInfo.Area_bean;
import com.beltavan.hooray.entity.accountInfo.Store_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.StoreList_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.listing.adapter.ListingItemAdapter;
import com.beltavan.hooray.ui.handler.SimpleListenerHandler;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.util.DateTools;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Listing_first_fragment extends BaseFragment implements PullToRefreshListener, View.OnClickListener, AdapterView.OnItemSelectedListener {
    private LinearLayout amountSoreType_ll;
    private ImageView amountType_iv;
    private TextView title_tv;
    private PullToRefreshRecyclerView listing_rv;
    private Spinner area_sp;
    public List<Store_bean> listStoreList;
    private ListingItemAdapter listingItemAdapter;
    /**
     * Index 0 is the fixed leading entry, with no Area_bean behind it. Town names from
     * ClientApplication.areaList follow, and spinner positions index straight into this array.
     */
    private String[] areaList;
    private TextView time_tv, time_clean_tv;
    private LinearLayout timeSelect_ll;
    /**
     * Starts true, but setFunction flips it once before the first request. So the first load sorts
     * "desc" and shows the down icon.
     */
    private boolean AmountTypeIsUp = true;
    private ImageView unData_iv;
    private RelativeLayout unData_ll;
    private TextView unData_tv;
    /**
     * Maps each town name shown in the spinner to its Area_bean. A duplicate town name overwrites
     * the earlier one, so the later entry's id wins.
     */
    private HashMap<String, Area_bean> areaMap = new HashMap<>();
    /**
     * Null when the leading spinner entry is selected, because that name has no entry in areaMap.
     */
    private String selectAreaID;
    /**
     * False until the first onItemSelected call. It keeps the spinner's initial position-0
     * selection from sending a second request on top of the one setFunction already makes.
     */
    private boolean canUpdate = false;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_listing_first;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.plate_title_left_tv).setVisibility(View.GONE);
        view.findViewById(R.id.plate_title_right_ib).setVisibility(View.GONE);
        area_sp = (Spinner) view.findViewById(R.id.frag_listing_first_area_spinner);
        title_tv = (TextView) view.findViewById(R.id.plate_title_txt);
        time_tv = (TextView) view.findViewById(R.id.frag_listing_first_time_tv);
        timeSelect_ll = (LinearLayout) view.findViewById(R.id.frag_listing_first_time_select_ll);
        amountSoreType_ll = (LinearLayout) view.findViewById(R.id.amount_soreType_layout);
        listing_rv = (PullToRefreshRecyclerView) view.findViewById(R.id.frag_listing_first_rv);
        amountType_iv = (ImageView) view.findViewById(R.id.amount_soreType_iv);
        time_clean_tv = (TextView) view.findViewById(R.id.frag_listing_first_time_clean_tv);
        unData_ll = (RelativeLayout) view.findViewById(R.id.unData_ll);
        unData_iv = (ImageView) view.findViewById(R.id.unData_iv);
        unData_tv = (TextView) view.findViewById(R.id.unData_tv);
        listing_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        listing_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        listing_rv.setItemAnimator(new DefaultItemAnimator());
        listing_rv.setPullRefreshEnabled(true);
        listing_rv.setLoadingMoreEnabled(false);
        listing_rv.displayLastRefreshTime(true);
        listing_rv.setPullToRefreshListener(this);
        // When the application has no cached store list, listingItemAdapter stays null until the
        // first successful reply builds one.
        if (ClientApplication.storeList != null) {
            listStoreList = ClientApplication.storeList;
            listingItemAdapter = new ListingItemAdapter(getContext(), listStoreList);
            listingItemAdapter.setOnItemClickListener(new ListingItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Listing_storeDetail_fragment tempFragment = new Listing_storeDetail_fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("storeID", listStoreList.get(position).id);
                    bundle.putString("storeSt", listStoreList.get(position).itemStatus);
                    tempFragment.setArguments(bundle);
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.addFragmentWithBackStack(tempFragment);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            setRecyclerViewFunction();
        }
        // Always set, so initHouseList takes its append branch and town names start at index 1.
        areaList = new String[]{ "全 部"};
    }

    @Override
    public void setListener() {
        time_tv.setOnClickListener(this);
        amountSoreType_ll.setOnClickListener(this);
        time_clean_tv.setOnClickListener(this);
        area_sp.setOnItemSelectedListener(this);
        SimpleListenerHandler.getInstance().setListener(SimpleListenerHandler.ListenerType.UPDATE_LIST_PAGE, updateListener);
    }

    @Override
    public void setFunction() {
        title_tv.setText("房 源");
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // Only delays the setup; the returned value is not used by onSuccess.
                SystemClock.sleep(400);
                return true;
            }

            @Override
            public void onSuccess(Object obj) {
                // getContext() is null once the fragment has been detached during the delay, and
                // then the setup is skipped entirely.
                if (Listing_first_fragment.this.getContext() != null) {
                    initHouseList();
                    initHouseSpanner();
                    // Flips AmountTypeIsUp from true to false before the first request, so that
                    // request sorts descending.
                    changeAmountType();
                    update(true);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Copies the existing entries and appends one name per town. Example: 1 leading entry and 4
     * towns give length 5, with town i stored at index 1 + i. Each call appends the towns again
     * after whatever areaList already holds.
     */
    private void initHouseList() {
        int areayLength = 0;
        if (areaList == null) {
            // Only reached if areaList is null, in which case the towns start at index 0.
            areaList = new String[ClientApplication.areaList.size()];
        } else {
            areayLength = areaList.length;
            String[] tempList = areaList;
            areaList = new String[ClientApplication.areaList.size() + areayLength];
            for (int i = 0; i < areayLength; i++) {
                areaList[i] = tempList[i];
            }
        }
        for (int i = 0; i < ClientApplication.areaList.size(); i++) {
            String areaND = ClientApplication.areaList.get(i).getTownName();
            areaList[areayLength + i] = areaND;
            areaMap.put(areaND, ClientApplication.areaList.get(i));
        }
    }

    private void initHouseSpanner() {
        // Setting the adapter makes the Spinner report its initial selection through
        // onItemSelected, and that report is where canUpdate comes in.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),  android.R.layout.simple_spinner_item, areaList);
        //设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        //将adapter 添加到spinner中
        area_sp.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // The view is not clickable while its action runs, then made clickable again.
        view.setClickable(false);
        switch (view.getId()) {
            case R.id.frag_listing_first_time_tv:
                chooseTime(null, time_tv);
                break;
            case R.id.amount_soreType_layout:
                // The tap reverses the rent sort direction and then reloads the list.
                changeAmountType();
                update(true);
                break;
            case R.id.frag_listing_first_time_clean_tv:
                // Clearing the text makes the next request send an empty stay-time string, which
                // drops the date filter from the UI side.
                time_tv.setText(null);
                update(true);
                break;
        }
        view.setClickable(true);
    }

    /**
     * Toggles the sort direction and keeps the arrow icon in step: false shows down and sends
     * "desc", true shows up and sends "asc".
     */
    private void changeAmountType() {
        AmountTypeIsUp = !AmountTypeIsUp;
        if (!AmountTypeIsUp) {
            amountType_iv.setImageResource(R.drawable.down);
        } else {
            amountType_iv.setImageResource(R.drawable.up);
        }
    }

    private void setRecyclerViewFunction() {
        listing_rv.setAdapter(listingItemAdapter);
    }

    private void chooseTime(String nowTime, final TextView view) {
        // Closes the soft keyboard before the picker opens over it.
        UniversalTools.closeInPut(getActivity());
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView
                .OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateTools.toFormatTime(date, DateStyles.YYYY_MM_DD_DH);
                // A formatted date containing 1900 is ignored, leaving the text and the list
                // unchanged. Any other pick is shown in black and triggers a reload.
                if (!time.contains("1900")) {
                    view.setText(time);
                    view.setTextColor(Color.BLACK);
                    update(true);
                }
            }
        }).setRangDate(DateTools.getCurrentTime(), DateTools.getSubYearTime(3))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(getResources().getColor(R.color.orange))
                .setCancelColor(getResources().getColor(R.color.orange))
                .build();
        pvTime.returnData();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();

    }

    /**
     * The sort type is set only when add_amountType is true, and every caller here passes true.
     */
    private void update(boolean add_amountType) {
        ReqStoreListParamHandler paramHandler = new ReqStoreListParamHandler();
        paramHandler.setCityId(ClientApplication.currentCityID);
        paramHandler.setQuyuId(selectAreaID);
        // The date filter is taken from the visible text, so whatever time_tv shows is what gets
        // sent.
        paramHandler.setPreStayTime(time_tv.getText().toString());
        paramHandler.setSortFields("zujin_");
        if (add_amountType) {
            paramHandler.setSortType(AmountTypeIsUp ? "asc" : "desc");
        }
        // When there is no network, no request is made and the no-network empty state is shown
        // instead.
        if (!NetTools.getInstance().isNetworkAvalible()) {
            showContent(6001);
        } else {
            final Port_getStoreList portGetStoreList = new Port_getStoreList();
            portGetStoreList.doPort(getContext(), paramHandler, new OkHttpListener() {
                @Override
                public void onSuccess(String jsonStr) {
                    Gson gson = new Gson();
                    StoreList_jsonBean jsonBean = gson.fromJson(jsonStr, StoreList_jsonBean.class);
                    // Only a 200 status replaces listStoreList and builds a new adapter. Any other
                    // status keeps the previous list, and showContent shows the empty state.
                    if (jsonBean.status.getCode() == 200) {
                        listStoreList = jsonBean.result.list;
                        listingItemAdapter = new ListingItemAdapter(getContext(), listStoreList);
                        listingItemAdapter.setOnItemClickListener(new ListingItemAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Listing_storeDetail_fragment tempFragment = new Listing_storeDetail_fragment();
                                Bundle bundle = new Bundle();
                                // The click listener reads from the list captured for this reply,
                                // which is the same list this adapter displays.
                                bundle.putString("storeID", listStoreList.get(position).id);
                                bundle.putString("storeSt", listStoreList.get(position).itemStatus);
                                tempFragment.setArguments(bundle);
                                MainActivity mainActivity = (MainActivity) getActivity();
                                mainActivity.addFragmentWithBackStack(tempFragment);
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        });
                        // showContent(200) is what attaches the freshly built adapter to the
                        // RecyclerView.
                        showContent(jsonBean.status.getCode());
                    }else {
                        showContent(jsonBean.status.getCode());
                    }
                }

                @Override
                public void onError(int resultCode) {
                    // A failed request also ends the port and passes the error code on, so the
                    // empty-state image is chosen from that code.
                    portGetStoreList.doPortFinish(getContext());
                    showContent(resultCode);
                }

                @Override
                public void onFinally() {
                    if (portGetStoreList != null) {
                        portGetStoreList.doPortFinish(getContext());
                    }
                }

                @Override
                public void onNoticeMsg(Status_jsonBean bean) {
                    // Status messages from the server are shown to the user in a dialog.
                    PromptTools.showTouchDlg(getContext(), bean.msg);
                }
            });
        }
    }

    SimpleCallBackListener updateListener = new SimpleCallBackListener() {
        @Override
        public boolean callBack() {
            return false;
        }
    };

    /**
     * A code of 200 shows the list and attaches the current adapter. 6001 shows the no-network
     * image, and every other code shows the no-data image. The caption text stays hidden in every
     * empty state.
     */
    private void showContent(int resultCode) {
        if (resultCode == 200) {
            unData_ll.setVisibility(View.GONE);
            listing_rv.setVisibility(View.VISIBLE);
            setRecyclerViewFunction();
        } else if (resultCode == 6001) {
            unData_ll.setVisibility(View.VISIBLE);
            listing_rv.setVisibility(View.GONE);
            unData_iv.setImageResource(R.drawable.cur_un_net);
            unData_tv.setVisibility(View.GONE);
        }else if (resultCode == 6002) {
            unData_ll.setVisibility(View.VISIBLE);
            listing_rv.setVisibility(View.GONE);
            unData_iv.setImageResource(R.drawable.cur_un_data);
            unData_tv.setVisibility(View.GONE);
        }else{
            unData_ll.setVisibility(View.VISIBLE);
            listing_rv.setVisibility(View.GONE);
            unData_iv.setImageResource(R.drawable.cur_un_data);
            unData_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        switch (adapterView.getId()) {
            case R.id.frag_listing_first_area_spinner:
                String area = areaList[pos];
                Area_bean bean = areaMap.get(area);
                if (bean != null) {
                    selectAreaID = bean.getId();
                } else {
                    selectAreaID = null;
                }
                if (pos > 0 || canUpdate) {
                    update(true);
                }
                canUpdate = true;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onRefresh() {
        // The pull indicator is closed at once. The new data arrives later through update's
        // callback and replaces the adapter then.
        listing_rv.setRefreshComplete();
        update(true);
    }

    @Override
    public void onLoadMore() {

    }

}
