/*
 * Shows one store's detail page. It reads the store id from the fragment arguments and waits
 * briefly on a background task. It then fetches the store detail over HTTP and fills in a picture
 * banner, name, phone, address, a facility grid, room-type cards, a rich-text surroundings section
 * and a map centred on the store. Two flags computed from the response, spot-checked and rentable,
 * decide whether the booking button stays visible. Taps push fragments onto MainActivity or start
 * MapActivity, and the screens reached from the loaded data read storeDetail, which the response
 * sets before setView runs.
 */
package com.beltavan.hooray.ui.fragment.listing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.util.ActionTools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getStoreDetail;
import com.beltavan.hooray.entity.accountInfo.Facility_bean;
import com.beltavan.hooray.entity.accountInfo.HouseList_bean;
import com.beltavan.hooray.entity.accountInfo.StoreDetail_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.StoreDetail_jsonBean;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.activity.MapActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.listing.adapter.ListingStoreDetailFacilityAdapter;
import com.beltavan.hooray.ui.fragment.mine.MineConstant;
import com.beltavan.hooray.ui.fragment.sharing.reserve_fragment.Reserve_fragment;
import com.beltavan.hooray.ui.handler.FunctionLoginFilter;
import com.beltavan.hooray.ui.handler.LoadPicHandler;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 门店详情
 */

public class Listing_storeDetail_fragment extends BaseFragment implements View.OnClickListener, OnBannerListener{
    /**
     * Holds the parsed response and stays null until update() receives a 200 status, so click
     * handlers that can fire earlier check it first.
     */
    private StoreDetail_bean storeDetail;
    private TextView title_tv;
    private Banner store_banner;
    private TextView storeName_tv, storePhone_tv, storePosition_tv;
    private RecyclerView baseFacility_rv;
    private TextView houseMore_btn;
    private LinearLayout houseTypeLayout;

    private TextView round_tv;
    private MapView mapView;

    private TextView gotoReserve_btn, gotoPhoneReserve_btn;//预定  电话预定

    private ImageView store_tag_iv; //抽检 蓝色斜角标
    private LinearLayout store_detail_huxing_ll; //户型布局


    /**
     * Starts true, so the booking listener is attached whenever setListener runs before the
     * response; update() later overwrites it, and setView hides the button when it becomes false.
     */
    private boolean isKeZu = true; //是否可租
    /**
     * Must be set before isKeZu is computed, because isKeZu(int) reads this field.
     */
    private boolean isChouJian = false; //是否抽检


    @Override
    protected int setLayoutID() {
        return R.layout.fragment_listing_storedetail;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        // The caller passes the store id under the key "storeID"; without arguments houseItemId
        // stays null, and that null is what update() sends.
        Bundle bundle = getArguments();
        if(bundle != null) {
            houseItemId = bundle.getString("storeID");
        }
        store_banner = (Banner)view.findViewById(R.id.frag_listing_storeDetail_store_banner);
        storeName_tv = (TextView)view.findViewById(R.id.frag_listing_storeDetail_store_tv);
        storePhone_tv = (TextView)view.findViewById(R.id.phone_number_tv);
        storePosition_tv = (TextView)view.findViewById(R.id.store_position_tv);
        baseFacility_rv = (RecyclerView)view.findViewById(R.id.frag_listing_storeDetail_infrastructure_rv);
        houseMore_btn = (TextView)view.findViewById(R.id.frag_listing_storeDetail_house_more_btn);
        houseTypeLayout = (LinearLayout)view.findViewById(R.id.frag_listing_storeDetail_house_llayout);

        round_tv = (TextView)view.findViewById(R.id.frag_listing_storeDetail_around_tv);
        mapView = (MapView)view.findViewById(R.id.mapView);

        gotoReserve_btn = (TextView)view.findViewById(R.id.goto_reserve_btn);
        gotoPhoneReserve_btn = (TextView)view.findViewById(R.id.goto_phone_reserve_btn);

        store_tag_iv = (ImageView)view.findViewById(R.id.store_tag_iv);
        store_detail_huxing_ll = (LinearLayout)view.findViewById(R.id.store_detail_huxing_ll);

        title_tv = (TextView) view.findViewById(R.id.default_title_txt);
        View backBtn = view.findViewById(R.id.default_title_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                    // The view is disabled while the handler runs so a second tap cannot trigger
                    // the back action twice; the cast assumes the host activity is MainActivity.
                    view.setClickable(false);
                    MainActivity activity = (MainActivity) getActivity();
                    activity.fragmentBack();
                    view.setClickable(true);
            }
        });
    }

    @Override
    public void setListener() {
        houseMore_btn.setOnClickListener(this);
        // Only the listener registration depends on isKeZu here; when the response later marks the
        // store not rentable, setView hides the button instead.
        if(isKeZu) {
            gotoReserve_btn.setOnClickListener(this);
        }
        gotoPhoneReserve_btn.setOnClickListener(this);
    }

    /*是否可租*/
    private boolean isKeZu(int i) {
        // Rentable only when at least one unit is free and the store is not spot-checked. For
        // example, kezuNum 3 with itemStatus "4" gives false, and kezuNum 0 gives false regardless
        // of status.
        if(i > 0) {
            if(!isChouJian) {
                return true;
            }
        }
        return false;
    }

    /**
     * Status string "4" marks a spot-checked store; null and any other value mean not
     * spot-checked.
     */
    private boolean isChouJian(String s) {
        if(s == null) {
            return false;
        }
        if(s.equals("4")) {
            return true;
        }else {
            return false;
        }
    }
    @Override
    public void setFunction() {
        title_tv.setText("门店详情");

        /** -------------------- 门店详情 -------------------------*/
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // The task only sleeps 400 ms and returns true, so the request in update() starts
                // after that delay.
                SystemClock.sleep(400);
                return true;
            }

            @Override
            public void onSuccess(Object obj) {
                // getContext() is null once the fragment is detached, so the request is skipped if
                // the page was left during the delay.
                if(getContext() != null) {
                    update();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void setView() {

        // For a store that is not rentable, the booking button disappears and the phone button
        // gets a contact label. The spot-check tag sits inside this branch, which still covers
        // every spot-checked store because isKeZu is false whenever isChouJian is true.
        if(!isKeZu) {
            gotoReserve_btn.setVisibility(View.GONE);
            gotoPhoneReserve_btn.setText("电话联系");
            //抽检标志
            if(isChouJian) {
                store_tag_iv.setVisibility(View.VISIBLE);
            }
        }

        //轮播图
        store_pices = new String[storeDetail.picArr.size()];  // 使用链接初始化
        for(int i = 0; i < store_pices.length; i ++) {
            store_pices[i] = LoadPicHandler.getEffectivePicURL(storeDetail.picArr.get(i), true); //添加主图
        }
        initBanner();

        storeName_tv.setText(storeDetail.hiItemName);
        storePhone_tv.setText(storeDetail.mendianPhone);
        storePosition_tv.setText(storeDetail.hiDetailedAddress);
        //设备设施
        List<Facility_bean> tempList = new ArrayList<>();
        // Only facilities with isHave == 1 reach the grid adapter; the others are dropped.
        for(Facility_bean bean : storeDetail.sheshiArr) {
            if(bean.isHave == 1) {
                tempList.add(bean);
            }
        }
        facilityAdapter = new ListingStoreDetailFacilityAdapter(getContext(), tempList);
        setRecyclerViewFunction();
        //户型列表
        initHouseList(storeDetail.roomTypeArr);

        // The room-type section is hidden when the response has no room types; otherwise one card
        // per type is inflated.
        if(houseList.size() <= 0) {
            store_detail_huxing_ll.setVisibility(View.GONE);
        }else {
            store_detail_huxing_ll.setVisibility(View.VISIBLE);
            initHouseScroll();
        }

        //周边富文本
        round_tv.setText(Html.fromHtml(storeDetail.hiZhoubianDesc));
        //初始化 地图
        initMap();
    }
    private String houseItemId; //门店的ID
    private ArrayList<HouseList_bean> houseList;
    /**
     * Rebuilds houseList from scratch, copying each room type's id, name and picture URL (resolved
     * with the flag false) into a HouseList_bean.
     */
    private void initHouseList(List<StoreDetail_bean.RoomList_> arr) {
        houseList = new ArrayList<>();
        for(StoreDetail_bean.RoomList_ bean : arr) {
            HouseList_bean temp = new HouseList_bean();
            temp.houseID = bean.id;
            temp.houseName = bean.roomTypeName;
            temp.picUrl = LoadPicHandler.getEffectivePicURL(bean.picObj, false);
            houseList.add(temp);
        }
    }
    /*初始化banner*/
    private void initBanner() {
        //设置banner样式
        store_banner.setBannerStyle(1);
        //设置图片加载器
        store_banner.setImageLoader(new MyLoader());
        //设置图片集合
        store_banner.setImages(stringToList(store_pices));
        //设置banner动画效果
        store_banner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        store_banner.setBannerTitles(stringToList(MineConstant.list_title));
        //设置轮播间隔
        store_banner.setDelayTime(3000);
        //设置自动轮播，默认为true
        store_banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        store_banner.setIndicatorGravity(6)
                     //设置点击事件
                .setOnBannerListener(this)
                     //必须最后调用的方法，启动轮播图。
                .start();

    }
    private String[] store_pices;
    private List<String> stringToList(String[] str_arr) {
        // Arrays.asList returns a fixed-size list backed by the array, so elements cannot be added
        // or removed through it.
        List<String> list = Arrays.asList(str_arr);
        return list;
    }


    @Override
    public void OnBannerClick(int position) {

    }

    //----------------------- 户型 -----------------------------
    private View[] houseViewList;
    private void initHouseScroll() {
        int houseListSize = houseList.size();
        // houseViewList keeps each inflated card at the same index as its entry in houseList.
        houseViewList = new View[houseListSize];
        for(int i = 0; i < houseListSize; i ++) {
            LayoutInflater inflater = getLayoutInflater();
            final HouseList_bean houseBean = houseList.get(i);
            // Inflating with a null parent drops the layout attributes of the item's root, so the
            // card takes houseTypeLayout's default parameters when it is added.
            View view = inflater.inflate(R.layout.fragment_listing_storedetail_house_item, null);
            TextView houseName_tv = (TextView)view.findViewById(R.id.frag_listing_storeDetail_house_item_houseName_tv);
            houseName_tv.setText("户型名称: " + houseList.get(i).houseName);

            //户型图片
            ImageView iv = (ImageView)view.findViewById(R.id.frag_listing_storeDetail_house_item_iv);
            GlideHandler.loadImage(getContext(), houseList.get(i).picUrl, iv);
            // houseBean is captured per iteration, so each card opens the detail of its own room
            // type, passing that room type's id plus the store's name and id.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                        view.setClickable(false);
                        // 户型详情
                        Listing_houseDetail_fragment fragment = new Listing_houseDetail_fragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("houseID", houseBean.houseID);
                        bundle.putString("storeNAME", storeDetail.hiItemName);
                        bundle.putString("storeID", storeDetail.id);
                        fragment.setArguments(bundle);
                        MainActivity activity = (MainActivity) getActivity();
                        activity.addFragmentWithBackStack(fragment);
                        view.setClickable(true);
                }
            });
            // Cards are appended without clearing the layout first, so each call adds a full set.
            houseTypeLayout.addView(view);
            houseViewList[i] = view;
        }
    }

    @Override
    public void onClick(final View view) {
        // The tapped view is disabled while its action runs and re-enabled at the end, so a
        // repeated tap cannot push a second fragment during the handler.
        view.setClickable(false);
        switch (view.getId()) {
            case R.id.frag_listing_storeDetail_house_more_btn : //更多户型
                if(storeDetail == null) {
                    break;
                }
                Listing_houseList_fragment fragment = new Listing_houseList_fragment();
                Bundle bundle = new Bundle();
                // The house list is keyed by houseItemId, the id from the arguments, not
                // storeDetail.id; the null check above only guarantees that the store name is
                // available.
                bundle.putString("storeID", houseItemId);
                bundle.putString("storeNAME", storeDetail.hiItemName);
                fragment.setArguments(bundle);
                MainActivity activity = (MainActivity) getActivity();
                activity.addFragmentWithBackStack(fragment);
                break;
            case R.id.goto_phone_reserve_btn: //拨打电话
                if(storeDetail != null) {
                    // mContext comes from BaseFragment; the number dialled is the store phone from
                    // the response.
                    ActionTools.callPhone(mContext, storeDetail.mendianPhone);
                }
                break;
            case R.id.goto_reserve_btn :
                //跳转到预定
                gotoReserve();
               break;
            default: break;
        }
        view.setClickable(true);
    }


    /**  ------------------ 门店详情 网络连接 -----------------------------*/

    private void update() {
        final Port_getStoreDetail doPort = new Port_getStoreDetail();
        // The request carries the argument store id; the four overrides below are the
        // OkHttpListener callbacks.
        doPort.doPort(getContext(), houseItemId, new OkHttpListener() {
            @Override
            public void onSuccess(String obj) {
                Gson gson = new Gson();
                StoreDetail_jsonBean jsonBean = gson.fromJson(obj, StoreDetail_jsonBean.class);
                // Only status code 200 fills the page; any other code leaves storeDetail unchanged
                // and nothing is drawn.
                if (jsonBean.status.getCode() == 200) {
                    storeDetail = jsonBean.result;

                    // Order matters: isKeZu(int) reads isChouJian, so the spot-check flag must be
                    // set first.
                    isChouJian = isChouJian(storeDetail.itemStatus);

                    isKeZu = isKeZu(storeDetail.kezuNum);
                    setView();
                }
            }

            @Override
            public void onError(int msgID) {

            }
            @Override
            public void onFinally() {
                // doPortFinish is called from the finally callback, so it is reached on the paths
                // where the port reports completion.
                doPort.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(final Status_jsonBean status_jsonBean) {
                // Server notices are shown in a dialog that carries the message from the status
                // object.
                PromptTools.showTouchDlg(getContext(), status_jsonBean.msg);
            }
        });
    }

    /**-------------------------------------- 地图模块 -----------------------------------------------*/
    public LocationClient mLocationClient;
    /**
     * This listener reads storeDetail and mBaiduMap, so it only works once the detail has loaded
     * and initMap has run.
     */
    public BDLocationListener myListener = new MyLocationListener();


    private LatLng latLng;
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is cast to String, which matches the String URLs that initBanner passes in.
            GlideHandler.loadImage(context, (String)path, imageView, R.drawable.cur_store_house_banner);
        }
    }

    private ListingStoreDetailFacilityAdapter facilityAdapter;
    private void setRecyclerViewFunction() {
        // The facility grid uses five columns laid out vertically, and the decoration draws grid
        // dividers.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        baseFacility_rv.setLayoutManager(staggeredGridLayoutManager);
        baseFacility_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        baseFacility_rv.setItemAnimator(new DefaultItemAnimator());
        baseFacility_rv.setAdapter(facilityAdapter);
    }
    private BaiduMap mBaiduMap;
    private boolean isFirstLoc = true; // 是否首次定位

    private void initMap() {
        mBaiduMap = mapView.getMap();
        // 普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Zoom gestures are off on this small map; a tap opens the full map instead.
        mBaiduMap.getUiSettings().setZoomGesturesEnabled(false);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                // MapActivity receives a nested Bundle under the extra "bundle", holding the store
                // name and the coordinates as strings; for example, lat 31.2 becomes "31.2".
                Intent intent = new Intent(getActivity(), MapActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("storeNAME",storeDetail.hiItemName);

                bundle.putString("lat", "" + storeDetail.lat);
                bundle.putString("lng", "" + storeDetail.lng);

                intent.putExtra("bundle", bundle);
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps unhandled by this listener.
                return false;
            }
        });
        addMarkInfo();
    }

    private void addMarkInfo() {

        // The coordinates are turned into strings and parsed back into doubles for the marker
        // position.
        String lat = storeDetail.lat + "";
        String lng = storeDetail.lng + "";

        LatLng pt = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        //构建Marker图标
        BitmapDescriptor bdA = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .icon(bdA)
                .position(pt);
        //在地图上添加Marker，并显示
        Bundle b = new Bundle();
        // The marker carries the store id in its extra info.
        b.putString("id", storeDetail.id); //绑定 id
        option.extraInfo(b);
        // After the marker is added, the camera is set without animation to the store at zoom
        // level 18.
        mBaiduMap.addOverlay(option);


        //以门店位置为中心点
        MapStatus mMapStatus = new MapStatus.Builder().target(pt).zoom(18.0f).build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);

    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Location data is built from the store's coordinates, not from the device fix; only
            // the accuracy radius comes from the received location, and the direction is fixed at
            // 100.
            latLng = new LatLng(storeDetail.lat, storeDetail.lng);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(storeDetail.lat)
                    .longitude(storeDetail.lng).build();
            mBaiduMap.setMyLocationData(locData);
            // 第一次定位时，将地图位置移动到门店位置
            if (isFirstLoc) {
                // isFirstLoc limits the animated move to the store, and the error toasts, to the
                // first callback.
                isFirstLoc = false;
                LatLng ll = new LatLng(storeDetail.lat, storeDetail.lng);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // Server errors and network exceptions each produce a toast; other location types
                // show nothing.
                if (location.getLocType() == BDLocation.TypeServerError){
                    PromptTools.showToast (getContext(), "服务器错误，请检查");
                }else if(location.getLocType() == BDLocation.TypeNetWorkException){
                    PromptTools.showToast (getContext(), "网络错误，请检查");
                }
            }
        }
    }

    private void gotoReserve() {
        if(storeDetail == null) {
            return;
        }

        // openFunction returns either the fragment to show or null; the arguments are attached and
        // the fragment pushed only when it is not null.
        Reserve_fragment fragment = FunctionLoginFilter.<Reserve_fragment>openFunction(getActivity(), Reserve_fragment.class);
        Bundle b = new Bundle();
        b.putString("storeNAME", storeDetail.hiItemName);
        b.putString("storeID", storeDetail.id);
        if(fragment != null) {
            fragment.setArguments(b);
            MainActivity activity = (MainActivity) getActivity();
            activity.addFragmentWithBackStack(fragment);
        }

    }
}
