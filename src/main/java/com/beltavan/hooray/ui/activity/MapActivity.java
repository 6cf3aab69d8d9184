/*
 * Shows one store's location on a map and offers external navigation to it. initView reads the
 * store name and the latitude and longitude strings from the intent's "bundle" extra, setFunction
 * builds the map with a single marker centred at zoom 18, and the navigation button passes the
 * same strings to an external map app. The MapView lifecycle is forwarded from onResume, onPause
 * and onDestroy, and mBaiduMap is assigned only in initMap, so onDestroy relies on setFunction
 * having run.
 */
package com.beltavan.hooray.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.baidu.mapapi.model.LatLng;
import com.cretin.www.externalmaputilslibrary.OpenExternalMapAppUtils;
import com.beltavan.hooray.R;
import com.beltavan.hooray.ui.activity.base.BaseActivity;

public class MapActivity extends BaseActivity {

    private MapView mapView;
    //定位图层
    private BaiduMap mBaiduMap;
    //第一次定位
    private boolean isFirstLoc = true;
    public LocationClient mLocationClient;
    private TextView daohang_btn;
    private TextView back_btn;
    private String storeName;
    private String lat;
    private String lng;
    private LatLng latLng;

    @Override
    protected int setLayoutID() {
        return R.layout.activity_map;
    }

    @Override
    public void initView() {
        // The "bundle" extra must be present. The coordinates are kept as strings and parsed only
        // in addMarkInfo.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        storeName = bundle.getString("storeNAME");
        lat = bundle.getString("lat");
        lng = bundle.getString("lng");
        mapView = (MapView) findViewById(R.id.mapView);
        daohang_btn = (TextView) findViewById(R.id.btn);
        back_btn = (TextView) findViewById(R.id.back_btn);

    }

    @Override
    public void setListener() {
        daohang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the stored coordinate strings unparsed, together with the store name.
                OpenExternalMapAppUtils.openMapNavi(MapActivity.this, lng, lat, storeName, "desc", "测试DEMO");
            }
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setFunction() {
        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location layer enabled in initMap is switched off before the map view is destroyed.
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
    }

    private void initMap() {
        //获取地图控件引用
        mBaiduMap = mapView.getMap();
        //普通地图 ,mBaiduMap是地图控制器对象
        mBaiduMap.setMapType(1);
        mBaiduMap.setMyLocationEnabled(true);
        //禁用缩放手势
        mBaiduMap.getUiSettings().setZoomGesturesEnabled(false);

        // 地图的触摸点击事件的回调
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            // 点击地图回调
            @Override
            public void onMapClick(LatLng point) {
            }

            // 点击地图poi时回调
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;

            }
        });

        addMarkInfo();

    }


    /**
     * 添加point信息
     */
    private void addMarkInfo() {
        String latstr = lat;
        String lngstr = lng;
        // parseDouble throws on a null or non-numeric string, so a bad coordinate from the intent
        // makes map setup fail here.
        double latDouble = Double.parseDouble(latstr);
        double lngDouble = Double.parseDouble(lngstr);
        LatLng point = new LatLng(latDouble, lngDouble);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(point);
        // The marker carries an empty Bundle as its extra info.
        Bundle b = new Bundle();

        // Zoom gestures are disabled in initMap, so the zoom level 18 set below is the zoom the
        // user keeps seeing.
        option.extraInfo(b);

        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(18f)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);

        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }


}
