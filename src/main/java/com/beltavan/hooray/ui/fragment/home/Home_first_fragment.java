/*
 * Builds the home recommendation screen: a title bar with a city picker and message button, an
 * auto-playing banner, five shortcut buttons and two horizontal rows of recommended stores and
 * room types. All of this content is read from shared static lists on ClientApplication and from
 * the BannerHandle singleton, and initViewes redraws it from them. Data is refreshed in two ways.
 * Pulling down runs pullUserData, which syncs five data types. Picking a city arrives through
 * selectCityListener, which syncs four types (not the city list). Both sync paths hop back to the
 * main thread before redrawing, because the sync callback is not assumed to run on it.
 */
package com.beltavan.hooray.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_mainThread;
import com.beltavan.hooray.base_module.mg_interface.BaseCallbackListener;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.ARouterCommonUtil;
import com.beltavan.hooray.base_module.util.ButtonUtils;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.constant.SyncDataType;
import com.beltavan.hooray.entity.DataCarrier;
import com.beltavan.hooray.entity.accountInfo.HomeBanner;
import com.beltavan.hooray.entity.accountInfo.RecomRoom;
import com.beltavan.hooray.entity.accountInfo.RecomStore;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.longPeriodData.BannerHandle;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.activity.MarkerClusterDemo;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.listing.Listing_houseDetail_fragment;
import com.beltavan.hooray.ui.fragment.listing.Listing_storeDetail_fragment;
import com.beltavan.hooray.ui.fragment.sharing.message_fragment.Message_fragment;
import com.beltavan.hooray.ui.fragment.sharing.preordain_fragment.Preordain_fragment;
import com.beltavan.hooray.ui.fragment.sharing.reserve_fragment.Reserve_fragment;
import com.beltavan.hooray.ui.fragment.sharing.signed_fragment.Signed_fragment;
import com.beltavan.hooray.ui.handler.FunctionLoginFilter;
import com.beltavan.hooray.ui.handler.LoadPicHandler;
import com.beltavan.hooray.ui.handler.SimpleListenerHandler;
import com.beltavan.hooray.util.SyncPortDataTools;
import com.beltavan.hooray.constant.Action_Code;
import com.spring.selectcity.activities.SelectCityActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 主页 - 推荐页面
 *
 */
public class Home_first_fragment extends BaseFragment implements View.OnClickListener, OnBannerListener {
    private TextView title_tv,selectCity_btn;
    private ImageButton msg_btn;
    /**
     * Container views for the five shortcut buttons and the two recommendation rows; initView
     * looks them up by id, and the id later decides which icon, label and click action each one
     * gets.
     */
    private LinearLayout mapFindHouse,reserveHouse,preordainHouse,signOnLine,bianlidian,
    chosenStore,hotHouse;
    private Banner banner;

    private PullToRefreshScrollView mPullRefreshScrollView;
    /**
     * Hold the item views built for the store row and the room row; each rebuild replaces them
     * with a new array of the same length as the views placed in the row.
     */
    private View popuitemViewList[];
    private View popuroomViewList[];


    /**
     * Parallel lists of banner image URLs and titles, rebuilt together by initBannerList so that
     * entry i of one matches entry i of the other.
     */
    private ArrayList<String> bannerPics;
    private ArrayList<String> bannerTiles;


    @Override
    protected int setLayoutID() {
        return R.layout.fragment_home_first;
    }

    @Override
    public String fragTAG() {
        return Home_first_fragment.this.getClass().getSimpleName();
    }

    /**
     * Finds the views, styles the title bar, fills in the static shortcut buttons and then draws
     * the data-driven rows and banner from whatever data is already cached.
     */
    @Override
    public void initView(View view) {

        mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.refresh_view);

        title_tv = (TextView) view.findViewById(R.id.plate_title_txt);
        selectCity_btn = (TextView) view.findViewById(R.id.plate_title_left_tv);
        selectCity_btn.setBackgroundResource(R.drawable.linearlayout_round_gray_frame);


        msg_btn = (ImageButton) view.findViewById(R.id.plate_title_right_ib);
        msg_btn.setImageResource(R.drawable.message_ico);
        msg_btn.setVisibility(View.VISIBLE);

        banner = (Banner) view.findViewById(R.id.frag_home_first_banner);

        mapFindHouse = (LinearLayout) view.findViewById(R.id.btn_item01);
        reserveHouse = (LinearLayout) view.findViewById(R.id.btn_item02);
        preordainHouse = (LinearLayout) view.findViewById(R.id.btn_item03);
        signOnLine = (LinearLayout) view.findViewById(R.id.btn_item04);
        bianlidian = (LinearLayout) view.findViewById(R.id.btn_item05);

        chosenStore = (LinearLayout) view.findViewById(R.id.chosenStore);
        hotHouse = (LinearLayout) view.findViewById(R.id.hotHouse);

        initFunctionBtnUI(mapFindHouse);
        initFunctionBtnUI(reserveHouse);
        initFunctionBtnUI(preordainHouse);
        initFunctionBtnUI(signOnLine);
        initFunctionBtnUI(bianlidian);

        // Draws with the data cached at this moment; a later refresh or city change calls
        // initViewes again to redraw with new data.
        initViewes();

    }

    @Override
    public void setListener() {
        selectCity_btn.setOnClickListener(this);

        mapFindHouse.setOnClickListener(this);
        reserveHouse.setOnClickListener(this);
        preordainHouse.setOnClickListener(this);
        signOnLine.setOnClickListener(this);
        bianlidian.setOnClickListener(this);
        msg_btn.setOnClickListener(this);

        // The refresh indicator is closed right away instead of after the sync, so the list does
        // not stay in the refreshing state while the network calls run; the wait dialog closed in
        // pullUserData is what covers the sync.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Logger.log_unsync(Logger.Type.DEBUG," mPullRefreshScrollView 刷新 ");
                mPullRefreshScrollView.onRefreshComplete();
                //在这里拉取服务器最新数据。
                pullUserData();
            }
        });

        // Registers selectCityListener under a shared key, so the city picker can reach this
        // fragment's callback without holding a reference to it.
        SimpleListenerHandler.getInstance().setListener(SimpleListenerHandler.ListenerType.SELECT_CITY_HOME_PAGE,selectCityListener);
    }

    @Override
    public void setFunction() {
        title_tv.setText("好寓Hooray");
        // Without a city list nothing is written here; with one, currentCityPosition is used as an
        // index into it and must lie inside the list.
        if(ClientApplication.city_list != null){
            selectCity_btn.setText(ClientApplication.city_list.get(ClientApplication.currentCityPosition).getName());
        }
    }


    /**
     *  选择城市回调监听
     */
    BaseCallbackListener selectCityListener = new BaseCallbackListener() {
        @Override
        public void callBackSuccess() {

        }

        @Override
        public void callBack(int code) {

        }

        // Handles the city picker's result: it stores the chosen id, resolves its position in the
        // city list, then re-syncs stores, areas, recommendations and banners for that city. A
        // null intent is ignored.
        @Override
        public void callBack(Intent intent) {
            if(intent != null){
                String cityID = intent.getStringExtra(SelectCityActivity.CITY_ID_KEY);

                //更新数据
                ClientApplication.currentCityID = cityID;
                // The id is saved to shared preferences under "curPosId" and committed, so the
                // choice is kept outside this process as well as on ClientApplication.
                ShareHelper.getInstance().save("curPosId", ClientApplication.currentCityID);
                ShareHelper.getInstance().commit();

                // This is a linear scan without a break, so if the id appeared twice the last
                // match would win; if the id is not found, the previous position is kept.
                for(int i=0;i<ClientApplication.city_list.size();i++){
                    if(ClientApplication.city_list.get(i).getId().equals(cityID)){
                        ClientApplication.currentCityPosition = i;
                    }
                }


                // The city list itself is not re-fetched here, only the data that depends on the
                // current city.
                DataCarrier storeListDC = makeStoreListDataCarrier();
                DataCarrier areaListDC = makeAreaListDataCarrier();
                DataCarrier homeRecomDC = makeHomeRecomDCDataCarrier();
                DataCarrier homeBannerDC = makeHomeBannerDCDataCarrier();

                SyncPortDataTools syncPortDataTools = new SyncPortDataTools(true, new SimpleCallBackListener() {
                    @Override
                    public boolean callBack() {
                        MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {

                            @Override
                            public void executeInMainThread() {
                                // Runs on the main thread because it touches views; it redraws the
                                // rows and banner from the freshly synced static data before
                                // updating the city label.
                                initViewes();
                                // Another listing page may have registered under UPDATE_LIST_PAGE;
                                // it is told to reload its list, and if none is registered that
                                // step is skipped.
                                selectCity_btn.setText(ClientApplication.city_list.get(ClientApplication.currentCityPosition).getName());

                                //通知介个更新列表
                                SimpleCallBackListener listener = (SimpleCallBackListener) SimpleListenerHandler.getInstance().getListener(SimpleListenerHandler.ListenerType.UPDATE_LIST_PAGE);
                                if(listener != null){
                                    listener.callBack();
                                }
                                // The wait dialog is closed here, only after the redraw and the
                                // list notification have finished.
                                PromptTools.closeWaitNetDialog();
                            }
                        });
                        return true;
                    }
                });
                // The four carriers are passed in this order; each one only logs a message if its
                // request reports an error code.
                syncPortDataTools.SyncData(Home_first_fragment.this.getContext(),storeListDC,areaListDC,homeRecomDC,homeBannerDC);
            }
        }
    };




    /**
     * Full refresh triggered by pull-down: it syncs the city list together with stores, areas,
     * home recommendations and banners, and then redraws the page.
     */
    private void pullUserData() {
        DataCarrier cityListDC = makeCityListDataCarrier();
        DataCarrier storeListDC = makeStoreListDataCarrier();
        DataCarrier areaListDC = makeAreaListDataCarrier();
        DataCarrier homeRecomDC = makeHomeRecomDCDataCarrier();
        DataCarrier homeBannerDC = makeHomeBannerDCDataCarrier();


        // The sync callback may run off the main thread, so the wait dialog is closed and the
        // views redrawn inside doInMainThread; the callback itself returns true at once.
        SyncPortDataTools syncPortDataTools = new SyncPortDataTools(true, new SimpleCallBackListener() {
            @Override
            public boolean callBack() {
                MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {

                    @Override
                    public void executeInMainThread() {

                        PromptTools.closeWaitNetDialog();
                        initViewes();
                    }
                });
                return true;
            }
        });
        // Unlike the city-change path, this refresh does not update the city label or notify the
        // listing page.
        syncPortDataTools.SyncData(getContext(),cityListDC,storeListDC,areaListDC,homeRecomDC,homeBannerDC);

    }

    /**
     * Redraws both recommendation rows from the ClientApplication lists. The banner is
     * reconfigured and restarted only when initBannerList reports usable data.
     */
    private void initViewes() {

        initHorizontalScrollLayoutUI(chosenStore);
        initHorizontalScrollLayoutUI(hotHouse);


        // The banner reads bannerPics and bannerTiles, so the lists have to be rebuilt before
        // initBanner runs.
        if (initBannerList()) {
            initBanner();
        }
    }

    /**
     * Copies picture URLs and names out of BannerHandle into fresh lists. It returns false only
     * for a negative size, in which case the old lists and banner are left as they were. A size of
     * 0 yields empty lists and still returns true.
     */
    private boolean initBannerList(){
        boolean r = true;
        int length = BannerHandle.getInstance().getSize();
        if(length < 0){
            r = false;
        }else{
            bannerPics = new ArrayList<String>();
            bannerTiles = new ArrayList<String>();

            // Null entries are skipped, so both lists keep the same length as each other. They
            // can, however, be shorter than BannerHandle's count; for example 3 slots with slot 1
            // null give 2 pictures.
            for(int i=0;i<length;i++){
                HomeBanner banner_t = BannerHandle.getInstance().getBannerItemByIndex(i);
                if(banner_t != null){
                    bannerPics.add(banner_t.getPicUrl());
                    bannerTiles.add(banner_t.getName());
                }
            }
        }
        return r;
    }

    /**
     * Configures the banner library with this fragment's image loader, lists, title style, a 3000
     * ms auto-play delay and this fragment as the click listener, then starts playback.
     */
    private void initBanner(){
        banner.setBannerStyle(1);
        banner.setImageLoader(new MyLoader());
        banner.setImages(bannerPics);
        banner.setBannerAnimation(Transformer.Default);
        banner.setBannerTitles(bannerTiles);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6).setOnBannerListener(this).start();
    }

    /**
     * Adapts the banner's image callback to GlideHandler. The path is cast to String because
     * bannerPics holds only URL strings, and cur_home_banner is passed in as the drawable used
     * alongside the URL.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideHandler.loadImage(context,((String) path),imageView,R.drawable.cur_home_banner);
        }
    }
    /**
     * Opens whatever a tapped banner points to. The position is looked up again in BannerHandle
     * rather than in bannerPics, and a null entry does nothing.
     */
    @Override
    public void OnBannerClick(int position) {

        HomeBanner banner_t = BannerHandle.getInstance().getBannerItemByIndex(position);

        if(banner_t != null){
            // Type 0 opens the bound link in a separate activity, skipping both the empty value
            // and the literal placeholder text "空". Any other type is treated as an in-app target
            // and needs a non-empty store id.
            if(banner_t.getPromotionType() == 0){
                //全外链
                if(!TextUtils.isEmpty(banner_t.getPicBindLink()) && !banner_t.getPicBindLink().equals("空") ){
                    //无注册判断，无登录判断。
                    ARouterCommonUtil.startBannerActivity(getActivity(),banner_t.getPicBindLink(),
                            banner_t.getName(),banner_t.getHouseItemId(),banner_t.getHouseRoomTypeId(),
                            banner_t.getPromotionType());
                }
            }else{
                //需要判断外链内链
                //内链
                if(!TextUtils.isEmpty(banner_t.getHouseItemId())){

                    //查看该banner有没有指向户型
                    if(!TextUtils.isEmpty(banner_t.getHouseRoomTypeId())){
                        // A room type id takes priority: the room detail page is opened with it as
                        // "houseID". Only when it is empty does the else branch open the store
                        // detail page with the store id as "storeID".
                        Listing_houseDetail_fragment fragment = new Listing_houseDetail_fragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("houseID",banner_t.getHouseRoomTypeId());
                        fragment.setArguments(bundle);

                        // Both branches cast the host to MainActivity, so this fragment depends on
                        // being hosted there for in-app navigation.
                        MainActivity activity = (MainActivity) getActivity();
                        activity.addFragmentWithBackStack(fragment);

                    }else{
                        //没有指向户型
                        Listing_storeDetail_fragment fragment = new Listing_storeDetail_fragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("storeID",banner_t.getHouseItemId());
                        fragment.setArguments(bundle);

                        MainActivity activity = (MainActivity) getActivity();
                        activity.addFragmentWithBackStack(fragment);
                    }
                }
            }
        }
    }

    /**
     * Sets the icon and label of one shortcut button according to its id. An id outside btn_item01
     * to btn_item05 leaves the button as inflated.
     */
    private void initFunctionBtnUI(LinearLayout btn){
        ImageView iv = (ImageView) btn.findViewById(R.id.item_iv_tv_vertical_iv);
        TextView tv = (TextView) btn.findViewById(R.id.item_iv_tv_vertical_tv);


        switch (btn.getId()){
            case R.id.btn_item01:
                iv.setImageResource(R.drawable.cur_map_find_store);
                tv.setText("地图找房");
                break;
            case R.id.btn_item02:
                iv.setImageResource(R.drawable.cur_reservation);
                tv.setText("预约看房");
                break;
            case R.id.btn_item03:
                iv.setImageResource(R.drawable.cur_preordain);
                tv.setText("预定房源");
                break;
            case R.id.btn_item04:
                iv.setImageResource(R.drawable.cur_sign);
                tv.setText("在线签约");
                break;
            case R.id.btn_item05:
                iv.setImageResource(R.drawable.cur_bianlidian);
                tv.setText("京东百货");
                break;
        }
    }

    /**
     * Fills one recommendation section, choosing the title, description, item builder and "more"
     * destination by the section's id. Any other id leaves the section untouched.
     */
    private void initHorizontalScrollLayoutUI(LinearLayout layout){
        TextView title_tv = (TextView) layout.findViewById(R.id.item_popular_selection_title);
        TextView title_des_tv = (TextView) layout.findViewById(R.id.item_popular_selection_title_description);
        TextView more = (TextView) layout.findViewById(R.id.item_popular_selection_more_tv);
        LinearLayout scrollView_ll = (LinearLayout) layout.findViewById(R.id.item_popular_selection_HorizontalScrollView_ll);

        switch (layout.getId()){
            case R.id.chosenStore:
                title_tv.setText("好寓精选");
                title_des_tv.setText("只生活，不漂泊，你值得的一寓");

                initPopularItemScroll(scrollView_ll);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clickable flag is turned off and back on within the same synchronous
                        // call, around pushing the full-list fragment.
                        v.setClickable(false);
                        Home_hot_store_fragment fragment = new Home_hot_store_fragment();
                        MainActivity activity = (MainActivity) getActivity();
                        activity.addFragmentWithBackStack(fragment);
                        v.setClickable(true);
                    }
                });
                break;
            case R.id.hotHouse:
                title_tv.setText("热门户型");
                title_des_tv.setText("房子可以租，生活不将就");

                initPopularRoomScroll(scrollView_ll);
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setClickable(false);
                        Home_hot_house_fragment fragment = new Home_hot_house_fragment();
                        MainActivity activity = (MainActivity) getActivity();
                        activity.addFragmentWithBackStack(fragment);
                        v.setClickable(true);
                    }
                });

                break;
        }


    }

    /**
     * Central click handler for the title bar and shortcut buttons. The view is disabled first,
     * and a fast repeat tap only re-enables it and does nothing else.
     */
    @Override
    public void onClick(View view) {
        view.setClickable(false);

        if(ButtonUtils.isFastDoubleClick()){
            //如果短时间内用户点击多次
            view.setClickable(true);
        }else{
            MainActivity activity = (MainActivity) getActivity();

            BaseFragment fragment = null;
            switch (view.getId()){
                case R.id.btn_item01:
                    // The map screen is started from the host activity with a request code, so its
                    // result is delivered to the activity rather than to this fragment.
                    getActivity().startActivityForResult(new Intent(getActivity(),MarkerClusterDemo.class),Action_Code.HOME_PAGE_FIRST_JUMP_TO_MAP_FIND_STORE);
                    break;
                case R.id.btn_item02:
                    //预约看房
                    fragment = FunctionLoginFilter.openFunction(getActivity(),Reserve_fragment.class);
                    break;
                case R.id.btn_item03:
                    //预定房源
                    fragment = FunctionLoginFilter.openFunction(getActivity(),Preordain_fragment.class);
                    break;
                case R.id.btn_item04:
                    //在线签约
                    fragment = FunctionLoginFilter.openFunction(getActivity(),Signed_fragment.class);
                    break;
                case R.id.btn_item05:
                    //京东
                    ARouterCommonUtil.startJDShopActivity(getActivity());
                    break;
                case R.id.plate_title_left_tv:
                    //切换城市
                    ARouterCommonUtil.startSelectCityActivity(getActivity());
                    break;
                case R.id.plate_title_right_ib:
                    fragment = FunctionLoginFilter.openFunction(getActivity(),Message_fragment.class);
                    break;
            }
            // Only the login-filtered entries and the message button set fragment; when
            // openFunction returns null, nothing is pushed.
            if(fragment != null)
                activity.addFragmentWithBackStack(fragment);

            view.setClickable(true);
        }
    }

    /**
     * Builds the store row from ClientApplication.homePopuitemList, showing at most 5 items and at
     * least 2. Slots without data get a default image and no click handler.
     */
    private void initPopularItemScroll(LinearLayout scrollView_ll){
        scrollView_ll.removeAllViews();

        // A null shared list is replaced with an empty one stored back on ClientApplication, so
        // later readers of that field see a list instead of null.
        if(ClientApplication.homePopuitemList == null){
            ClientApplication.homePopuitemList = new ArrayList<>();

        }
        // l_size keeps the real count after size has been clamped, so the loop can tell real items
        // from placeholder slots.
        int size = ClientApplication.homePopuitemList.size();

        final int l_size = size;
        if( size > 5){
            size = 5;
        }

        // Worked cases: 0 items give 2 placeholders; 1 item gives 1 real view plus 1 placeholder;
        // 3 give 3 real views; 8 are cut to 5.
        if(size <= 1){
            size = 2;//如果没有数据，默认显示两个内容
        }

        popuitemViewList = new View[size];

        for( int i=0;i<popuitemViewList.length;i++){
            View view = getLayoutInflater().inflate(R.layout.fragment_home_hot_store_item,null);

            final TextView storeName_tv = (TextView)view.findViewById(R.id.frag_home_hot_store_item_1_tv) ;
            final TextView houseName_tv = (TextView)view.findViewById(R.id.frag_home_hot_store_item_2_tv) ;
            ImageView iv = (ImageView)view.findViewById(R.id.frag_home_hot_store_item_iv) ;;

            // In a placeholder the store name is set INVISIBLE rather than GONE, so the item keeps
            // its text height and lines up with real items.
            if( i >= l_size){
                //没有单间床信息。
                houseName_tv.setVisibility(View.GONE);
                storeName_tv.setVisibility(View.INVISIBLE);
                //加载默认数据
                GlideHandler.loadImage(getContext(),R.drawable.cur_jingxuan,iv);

            }else{
                // Only slots below l_size reach this branch, so get(i) stays within the list.
                final RecomStore storeBean = ClientApplication.homePopuitemList.get(i);

                houseName_tv.setVisibility(View.GONE);
                storeName_tv.setText(storeBean.getItemName());

                // The picture field is passed through LoadPicHandler before loading, and
                // cur_home_store_house is given to GlideHandler alongside the resulting URL.
                String imageURL = LoadPicHandler.getEffectivePicURL(storeBean.getItemPic(),false);
                GlideHandler.loadImage(getContext(),imageURL, iv,R.drawable.cur_home_store_house);

                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setClickable(false);

                        Listing_storeDetail_fragment fragment = new Listing_storeDetail_fragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("storeID",storeBean.getItemId());
                        fragment.setArguments(bundle);

                        MainActivity activity = (MainActivity) getActivity();
                        activity.addFragmentWithBackStack(fragment);

                        view.setClickable(true);
                    }
                });
            }

            scrollView_ll.addView(view);

            popuitemViewList[i]=view;

        }
    }

    /**
     * Builds the room row from ClientApplication.homePopuroomList, capped at 5 items. Unlike the
     * store row it adds no placeholders, so an empty list leaves the row empty.
     */
    private void initPopularRoomScroll(LinearLayout scrollView_ll){
        scrollView_ll.removeAllViews();

        if(ClientApplication.homePopuroomList == null){
            ClientApplication.homePopuroomList = new ArrayList<RecomRoom>();
        }
        int size = ClientApplication.homePopuroomList.size();
        if( size > 5){
            size = 5;
        }
        // The array length equals the clamped size, so get(i) in the loop never passes the list's
        // end.
        popuroomViewList = new View[size];

        for( int i=0;i<popuroomViewList.length;i++){
            LayoutInflater inflater =  getLayoutInflater();
            final RecomRoom roomBean = ClientApplication.homePopuroomList.get(i);

            View view = inflater.inflate(R.layout.fragment_home_hot_store_item, null /* root */);

            TextView storeName_tv = (TextView)view.findViewById(R.id.frag_home_hot_store_item_1_tv) ;
            TextView houseName_tv = (TextView)view.findViewById(R.id.frag_home_hot_store_item_2_tv) ;

            storeName_tv.setText(roomBean.getItemName());
            houseName_tv.setText(roomBean.getRoomTypeName());

            ImageView iv = (ImageView)view.findViewById(R.id.frag_home_hot_store_item_iv) ;

            String imageURL = LoadPicHandler.getEffectivePicURL(roomBean.getRoomTypePic(),false);
            GlideHandler.loadImage(getContext(),imageURL, iv);

            // A tap opens the room detail page with the room type id as "houseID" and the store
            // name as "storeNAME"; the bean is captured as final for use in the listener.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setClickable(false);

                    Listing_houseDetail_fragment fragment = new Listing_houseDetail_fragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("houseID",roomBean.getRoomTypeId());
                    bundle.putString("storeNAME",roomBean.getItemName());
                    fragment.setArguments(bundle);

                    MainActivity activity = (MainActivity) getActivity();
                    activity.addFragmentWithBackStack(fragment);

                    view.setClickable(true);

                }
            });

            scrollView_ll.addView(view);

            popuroomViewList[i]=view;
        }
    }

    /** 数据同步端口需要提交的数据处理*/
    private DataCarrier makeCityListDataCarrier(){
        // Builds the sync request for the city list. Its listener only logs an error code, tagged
        // with this fragment's tag, and does nothing on success.
        DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_CITY_LIST);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }
            @Override
            public void callBack(int code) {
                //  错误抛出
                Logger.log_unsync(Logger.Type.DO_PORT,getTag()+ " 接口请求 error : "+code);
            }
            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }
    /** 数据同步端口需要提交的数据处理*/
    private DataCarrier makeStoreListDataCarrier(){
        // Builds the store-list sync request; only failures are logged.
        DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_STORE_LIST);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }
            @Override
            public void callBack(int code) {
                //  错误抛出
                Logger.log(Logger.Type.DO_PORT," makeStoreList 数据请求失败");
            }
            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }
    /** 数据同步端口需要提交的数据处理*/
    private DataCarrier makeAreaListDataCarrier(){
        // Builds the area-list sync request; only failures are logged.
        DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_AREA_LIST);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }
            @Override
            public void callBack(int code) {
                //  错误抛出
                Logger.log(Logger.Type.DO_PORT," makeAreaList 数据请求失败");
            }
            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }

    /** 数据同步端口需要提交的数据处理*/
    private DataCarrier makeHomeRecomDCDataCarrier(){
        // Builds the request that fills the home recommendations used by both rows; only failures
        // are logged.
        DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_HOME_RECOM);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }
            @Override
            public void callBack(int code) {
                //  错误抛出
                Logger.log(Logger.Type.DO_PORT," makeHomeRecom 数据请求失败");
            }
            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }

    /** 数据同步端口需要提交的数据处理*/
    private DataCarrier makeHomeBannerDCDataCarrier(){
        // Builds the banner sync request whose data initBannerList reads from BannerHandle; only
        // failures are logged.
        DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_HOME_BANNER);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }
            @Override
            public void callBack(int code) {
                //  错误抛出
                Logger.log(Logger.Type.DO_PORT," makeHomeBanner 数据请求失败");
            }
            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }



}
