/*
 * Store picker on a Baidu map. After BaseActivity has set the layout and looked up the views,
 * setFunction requests the stores for the current city. On success it caches the list in
 * ClientApplication.storeForMapList, adds one marker per store, centres the map on the first
 * store, and fills the ListView with each store's name and address. Tapping a row returns that
 * store's id and item status as the RESULT_OK extras storeID and storeSt and closes the screen.
 * The back button closes it without setting a result.
 */
package com.beltavan.hooray.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port43_requestStoreForMap;
import com.beltavan.hooray.entity.accountInfo.City_bean;
import com.beltavan.hooray.entity.accountInfo.StoreForMap_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.StoreForMapList_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图找房：显示当前城市的门店，选择门店后以 storeID / storeSt 返回（requestCode 125）
 */
public class MarkerClusterDemo extends BaseActivity {
    private MapView mapView;
    private ListView store_lv;
    /**
     * Kept in the same order as the adapter's names, so a row position indexes the matching store.
     */
    private List<StoreForMap_bean> storeList = new ArrayList<>();

    @Override
    protected int setLayoutID() {
        return R.layout.activity_marker_cluster_store;
    }

    @Override
    public void initView() {
        mapView = (MapView) findViewById(R.id.marker_map_view);
        store_lv = (ListView) findViewById(R.id.marker_store_list);
    }

    @Override
    public void setListener() {
        findViewById(R.id.marker_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        store_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes storeList directly; this is valid because showStores builds the
                // names from that same list, in order.
                data.putExtra("storeID", storeList.get(position).getId());
                data.putExtra("storeSt", storeList.get(position).getItemStatus());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void setFunction() {
        // With no city list loaded, a null city bean is passed to the port. When the list exists,
        // currentCityPosition must be a valid index into it.
        City_bean cityBean = ClientApplication.city_list == null ? null
                : ClientApplication.city_list.get(ClientApplication.currentCityPosition);
        final Port43_requestStoreForMap port = new Port43_requestStoreForMap();
        port.doPort(this, cityBean, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                StoreForMapList_jsonBean jsonBean = new Gson().fromJson(jsonStr, StoreForMapList_jsonBean.class);
                // A non-200 status and a null list both show the "no stores" toast. An empty list
                // passes this check and leaves the map and the list empty.
                if (jsonBean.status.getCode() == 200 && jsonBean.result.list != null) {
                    // Cached application-wide, replacing any earlier list.
                    ClientApplication.storeForMapList = jsonBean.result.list;
                    showStores(jsonBean.result.list);
                } else {
                    PromptTools.showToast(MarkerClusterDemo.this, "暂无门店信息");
                }
            }

            @Override
            public void onError(int errorCode) {
                port.doPortFinish(MarkerClusterDemo.this);
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(MarkerClusterDemo.this, bean.msg);
            }

            @Override
            public void onFinally() {
                port.doPortFinish(MarkerClusterDemo.this);
            }
        });
    }

    /**
     * 在地图上标注门店，并列出门店供选择
     */
    private void showStores(List<StoreForMap_bean> list) {
        storeList = list;
        BaiduMap baiduMap = mapView.getMap();
        // One marker icon descriptor is shared by every overlay.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        List<String> names = new ArrayList<>();
        for (StoreForMap_bean store : list) {
            baiduMap.addOverlay(new MarkerOptions().icon(bitmap).position(new LatLng(store.getLat(), store.getLng())));
            names.add(store.getHiItemName() + "  " + store.getHiDetailedAddress());
        }
        // The map is only centred when there is at least one store, which keeps list.get(0) away
        // from an empty list; the zoom is fixed at 12.
        if (!list.isEmpty()) {
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(new LatLng(list.get(0).getLat(), list.get(0).getLng()))
                    .zoom(12f)
                    .build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
        store_lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            // The MapView is told about the activity's destruction so it can release its map
            // resources; this is done before super.onDestroy.
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
