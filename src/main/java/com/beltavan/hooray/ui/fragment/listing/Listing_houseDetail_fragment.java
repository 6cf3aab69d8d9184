/*
 * Shows one room type's details, picked by the "houseID" argument, and lets the user favourite it,
 * unfavourite it, book a viewing or reserve it. setFunction waits 400 ms on a background task and
 * then calls update, which fetches the detail. The success callback of update stores houseDetail
 * and sets the favourite, itemStatus and availability flags, then setView fills the banner, text
 * fields and amenity grid from them. The favourite and cancel requests call update again on
 * success, so the icon and collectionId come from the server's latest answer. The click handlers
 * read houseDetail and these flags, so they depend on a completed update.
 */
package com.beltavan.hooray.ui.fragment.listing;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.util.ActionTools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getHouseDetail;
import com.beltavan.hooray.doport.port.Port_requestCancelCollection;
import com.beltavan.hooray.doport.port.Port_requestCollection;
import com.beltavan.hooray.doport.port.paramHandler.ReqCancelCollectionParamHandler;
import com.beltavan.hooray.doport.port.paramHandler.ReqCollectionParamHandler;
import com.beltavan.hooray.entity.accountInfo.HouseDetail_bean;
import com.beltavan.hooray.entity.accountInfo.Pic_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.HouseDetail_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.listing.adapter.ListingHouseDetailPeizhiAdapter;
import com.beltavan.hooray.ui.fragment.mine.MineConstant;
import com.beltavan.hooray.ui.fragment.sharing.preordain_fragment.Preordain_fragment;
import com.beltavan.hooray.ui.fragment.sharing.reserve_fragment.Reserve_fragment;
import com.beltavan.hooray.ui.handler.AmountHandler;
import com.beltavan.hooray.ui.handler.FunctionLoginFilter;
import com.beltavan.hooray.ui.handler.LoadPicHandler;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Listing_houseDetail_fragment extends BaseFragment implements View.OnClickListener, OnBannerListener {

    /**
     * Room type id from the "houseID" argument; sent to the detail request and as roomTypeId in
     * both favourite requests.
     */
    private String houseID;

    /**
     * Banner image URLs, rebuilt from houseDetail.pic on every setView.
     */
    private ArrayList<String> house_pices=new ArrayList<>();
    /**
     * Set from collectionStatus == 1; it picks the icon and decides whether a tap on the icon
     * sends the favourite or the cancel request.
     */
    private boolean isShouCang=false;
    /**
     * Starts true, so before the detail arrives the reserve button goes to gotoReserve, which
     * returns early while houseDetail is null. When false, the reserve button dials itemPhone and
     * the preordain button is hidden.
     */
    private boolean isKeZu=true;

    /**
     * True when itemStatus is "4"; it forces isKeZu to false whatever kezuNum says.
     */
    private boolean isChouJian=false;

    private TextView gotoReserve_btn;
    private TextView gotoPreordain_btn;

    private HouseDetail_bean houseDetail;
    private TextView title_tv;
    private Banner houseImage_banner;
    private ImageView shou_cang_iv;
    private TextView houseName_tv;
    private TextView shi_ting_tv;
    private TextView jia_ge_tv;
    private TextView mian_ji_tv;
    private TextView zhuangxiu_type_tv;
    private TextView zufang_type_tv;
    private RecyclerView fangjianpeitao_rv;
    private TextView jian_jie_tv;
    private ListingHouseDetailPeizhiAdapter listingPeizhiAdapter;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_listing_housedetail;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        Bundle bundle=getArguments();
        if(bundle!=null){
            houseID=bundle.getString("houseID");
        }

        gotoReserve_btn=(TextView) view.findViewById(R.id.goto_reserve_btn);
        gotoPreordain_btn=(TextView)view.findViewById(R.id.goto_preordain_btn);
        title_tv=(TextView)view.findViewById(R.id.default_title_txt);
        houseImage_banner=(Banner)view.findViewById(R.id.frag_listing_houseDetail_house_banner);
        shou_cang_iv=(ImageView)view.findViewById(R.id.shou_cang_iv);
        houseName_tv=(TextView)view.findViewById(R.id.houseName_tv);
        shi_ting_tv=(TextView)view.findViewById(R.id.shi_ting_tv);
        jia_ge_tv=(TextView)view.findViewById(R.id.jia_ge_tv);
        mian_ji_tv=(TextView)view.findViewById(R.id.mian_ji_tv);
        zhuangxiu_type_tv=(TextView)view.findViewById(R.id.zhuangxiu_type_tv);
        zufang_type_tv=(TextView)view.findViewById(R.id.zufang_type_tv);
        fangjianpeitao_rv=(RecyclerView)view.findViewById(R.id.fangjianpeitao_rv);
        jian_jie_tv=(TextView)view.findViewById(R.id.jian_jie_tv);

        // Amenity grid with five columns that scrolls vertically.
        fangjianpeitao_rv.setLayoutManager(new StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL));
        fangjianpeitao_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        fangjianpeitao_rv.setItemAnimator(new DefaultItemAnimator());

        // The back arrow turns off its own clicks while fragmentBack runs, so a quick second tap
        // is not handled during the call.
        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();
                view.setClickable(true);
            }
        });
    }

    /**
     * Available only with at least one vacant unit and no "4" status. For example, kezuNum 3 with
     * isChouJian true gives false. It reads the isChouJian field, so that field must be set first.
     */
    private boolean isKeZu(int kezuNum){
        return kezuNum>0 && !isChouJian;
    }

    /**
     * A null itemStatus counts as not "4".
     */
    private boolean isChouJian(String itemST){
        return itemST!=null && itemST.equals("4");
    }

    @Override
    public void setListener() {
        shou_cang_iv.setOnClickListener(this);
        gotoReserve_btn.setOnClickListener(this);
        // Uses the flag's value at the moment this runs; a later change made by update neither
        // adds nor removes this listener.
        if(!isChouJian) {
            gotoPreordain_btn.setOnClickListener(this);
        }
    }


    @Override
    public void setFunction() {
        title_tv.setText("户型详情");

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

    @Override
    public void onClick(View view) {
        // The view is turned off only while the handler runs synchronously; the network calls it
        // starts finish after the view is clickable again.
        view.setClickable(false);
        switch (view.getId()){
            case R.id.goto_reserve_btn:{
                // houseDetail is non-null here, because isKeZu can only become false inside update
                // after houseDetail has been assigned.
                if(!isKeZu) {        //不可租时直接拨打电话
                    ActionTools.callPhone(mContext, houseDetail.itemPhone);
                }else
                    gotoReserve();
            }
            break;
            case R.id.goto_preordain_btn:{
                gotoPreordain();
            }
            break;
            case R.id.shou_cang_iv:{
                // Without a valid login, the user sees a toast and the login flow is opened
                // instead of a favourite request.
                if(LoginInformationHelper.checkLoginInformationIsLegal()){
                    if(isShouCang)
                        doCancelCollection();
                    else
                        doCollection();
                }else{
                    PromptTools.showToast(getContext(),"该功能需登录后才能进行");
                    LoginInformationHelper.checkLogin(getActivity(), Action_Code.MAIN_ACTIVITY_OPEN_HOMEPAGE_FUNCTION,null);
                }
            }
            break;
            default:
            break;
        }
        view.setClickable(true);
    }

    /**
     * Reads houseDetail.pic, huXing and zhuangXiu without null checks, so the detail response must
     * contain them.
     */
    private void setView(){
        if(!isKeZu) {       //不可租时隐藏预订并改为电话联系
            gotoPreordain_btn.setVisibility(View.GONE);
            gotoReserve_btn.setText("电话联系");
        }

        // A fresh list each time, so a second update does not add pictures on top of the old ones.
        house_pices = new ArrayList<>();
        for (Pic_bean item:houseDetail.pic){
            house_pices.add(LoadPicHandler.getEffectivePicURL(item,true));
        }
        initBanner();

        houseName_tv.setText(houseDetail.roomTypeName);
        shi_ting_tv.setText(houseDetail.shi +"室"+ houseDetail.ting +  "厅");
        // Rent text comes from AmountHandler, built from the minimum and maximum rent.
        jia_ge_tv.setText(AmountHandler.getUIMsg(houseDetail.minZujin,houseDetail.maxZujin));
        mian_ji_tv.setText("约"+houseDetail.roomTypeArea+"㎡");

        zufang_type_tv.setText(houseDetail.huXing.key);
        zhuangxiu_type_tv.setText(houseDetail.zhuangXiu.key);

        listingPeizhiAdapter=new ListingHouseDetailPeizhiAdapter(getContext(), houseDetail.roomTypePeizhi);

        setRecyclerViewFunction();

        // The intro arrives as HTML and is shown as styled text.
        jian_jie_tv.setText(Html.fromHtml(houseDetail.roomTypeIntro));

        if (isShouCang)
            shou_cang_iv.setImageResource(R.drawable.cur_collection);
        else
            shou_cang_iv.setImageResource(R.drawable.cur_un_collection);
    }

    /**
     * Joins at most the first two orientation names with "、", adds the "朝向：" prefix, and adds "等"
     * when there are more. Example: 南, 北, 东 builds "南、北、", stops at i = 2 with isSimple true,
     * drops the last separator and gives "朝向：南、北等". A null or empty list gives "".
     */
    private String makeChaoXiang(){
        boolean isSimple = false;
        String str = "";
        if(houseDetail.chaoxiang != null ) {
            for (int i = 0; i < houseDetail.chaoxiang.size(); i++) {
                if(i >= 2) {
                    isSimple = true;
                    break;
                }
                str += houseDetail.chaoxiang.get(i).chaoxiang + "、";
            }
        }
        if(!TextUtils.isEmpty(str)){
            str = "朝向：" + str.substring(0, str.length() - 1);
            if(isSimple){
                str += "等";
            }
        }
        return str;
    }

    /**
     * Fetches the detail for houseID and, on status 200, stores it, sets the flags and redraws
     * through setView. Any other code leaves the earlier state and views unchanged.
     */
    private void update(){
        Port_getHouseDetail doPort=new Port_getHouseDetail();
        doPort.doPort(getContext(), houseID, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson=new Gson();
                HouseDetail_jsonBean jsonBean=gson.fromJson(jsonStr,HouseDetail_jsonBean.class);
                if(jsonBean.status.getCode()==200){
                    houseDetail=jsonBean.result;
                    if(1==houseDetail.collectionStatus) {
                        isShouCang = true;
                    }else {
                        isShouCang = false;
                    }

                    // isChouJian must be set before isKeZu, because isKeZu(int) reads the field.
                    isChouJian=isChouJian(jsonBean.result.itemStatus);
                    isKeZu=isKeZu(jsonBean.result.kezuNum);
                    setView();
                }
            }

            @Override
            public void onError(int resultCode) {
                // LOGIN_FAIL is treated as an invalid room; closing the dialog pops this fragment.
                if(resultCode==DoPort_resultCode.LOGIN_FAIL){
                    PromptTools.showNoticDlg(getContext(), "房间信息有误，请选择其它房间", new SimpleCallBackListener() {
                        @Override
                        public boolean callBack() {
                            MainActivity activity=(MainActivity)getActivity();
                            activity.fragmentBack();
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onFinally() {
                // doPortFinish runs after success and failure alike.
                doPort.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(getContext(),bean.msg);
            }
        });
    }

    /**
     * Sets up the banner with house_pices as images, MyLoader as the loader, titles from
     * MineConstant.list_title and a 3000 ms autoplay delay, then starts it with this fragment as
     * click listener.
     */
    private void initBanner() {
        houseImage_banner.setBannerStyle(1);
        houseImage_banner.setImageLoader(new MyLoader());
        houseImage_banner.setImages(house_pices);
        houseImage_banner.setBannerAnimation(Transformer.Default);
        houseImage_banner.setBannerTitles(stringToList(MineConstant.list_title));
        houseImage_banner.setDelayTime(3000);
        houseImage_banner.isAutoPlay(true);
        houseImage_banner.setIndicatorGravity(6)
                .setOnBannerListener(this)
                .start();
    }
    private List<String> stringToList(String[] strs) {
        return Arrays.asList(strs);
    }

    @Override
    public void OnBannerClick(int position) {

    }
    /**
     * Banner paths are the String URLs from house_pices, hence the cast; Glide shows the banner
     * placeholder drawable.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideHandler.loadImage(context,(String)path,imageView,R.drawable.cur_store_house_banner);
        }
    }

    private void setRecyclerViewFunction(){
        fangjianpeitao_rv.setAdapter(listingPeizhiAdapter);
    }



    /**
     * Builds the request from the user's name and phone in ClientApplication.userInfo plus
     * houseID. On status 200 it shows a toast and calls update, so isShouCang and collectionId are
     * refreshed from the server rather than flipped here.
     */
    private void doCollection(){
        ReqCollectionParamHandler reqCollectionParamHandler=new ReqCollectionParamHandler();
        reqCollectionParamHandler.houseUserName= ClientApplication.userInfo.getUserName();
        reqCollectionParamHandler.phone=ClientApplication.userInfo.getPhone();
        reqCollectionParamHandler.roomTypeId=houseID;

        Port_requestCollection requestCollection=new Port_requestCollection();
        requestCollection.doPort(getContext(), reqCollectionParamHandler, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                JsonParser jsonParser=new JsonParser();
                JsonObject jsonObject=(JsonObject)jsonParser.parse(jsonStr);
                Gson gson=new Gson();
                // Only the "status" object of the reply is parsed; any other content is ignored.
                Status_jsonBean codeBean=gson.fromJson(jsonObject.getAsJsonObject("status"),Status_jsonBean.class);

                if(codeBean.getCode()==200){
                    PromptTools.showToast(getContext(),"收藏成功");
                    update();
                }
            }

            @Override
            public void onError(int resultCode) {

            }

            @Override
            public void onFinally() {
                requestCollection.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(getContext(),bean.msg);
            }
        });
    }

    /**
     * Uses the collectionId from the last detail response. The icon only reaches this path after
     * update has set isShouCang, so houseDetail is loaded.
     */
    private void doCancelCollection(){
        ReqCancelCollectionParamHandler reqCancelCollectionParamHandler=new ReqCancelCollectionParamHandler();
        reqCancelCollectionParamHandler.collectionId=houseDetail.collectionId;
        reqCancelCollectionParamHandler.phone=ClientApplication.userInfo.getPhone();
        reqCancelCollectionParamHandler.roomTypeId=houseID;

        Port_requestCancelCollection requestCancelCollection=new Port_requestCancelCollection();
        requestCancelCollection.doPort(getContext(), reqCancelCollectionParamHandler, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                JsonParser jsonParser=new JsonParser();
                JsonObject jsonObject=(JsonObject)jsonParser.parse(jsonStr);
                Gson gson=new Gson();
                Status_jsonBean codeBean=gson.fromJson(jsonObject.getAsJsonObject("status"),Status_jsonBean.class);

                // As with adding, success reloads the detail instead of clearing the favourite
                // state locally.
                if(codeBean.getCode()==200){
                    PromptTools.showToast(getContext(),"取消成功");
                    update();
                }
            }

            @Override
            public void onError(int resultCode) {

            }

            @Override
            public void onFinally() {
                requestCancelCollection.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(getContext(),bean.msg);
            }
        });
    }


    /**
     * Does nothing until the detail has loaded. openFunction may return null, for example behind a
     * login check, and then nothing opens. Otherwise the reserve screen gets the room id and names
     * with isQuickIn set to true.
     */
    private void gotoReserve(){
        if(houseDetail==null) return;
        Reserve_fragment reserve_fragment= FunctionLoginFilter.openFunction(getActivity(), Reserve_fragment.class);

        if(reserve_fragment!=null){
            Bundle bundle=new Bundle();
            bundle.putString("houseID",houseID);
            bundle.putBoolean("isQuickIn",true);
            bundle.putString("houseNAME",houseDetail.roomTypeName);
            bundle.putString("storeNAME",houseDetail.itemName);
            reserve_fragment.setArguments(bundle);
            ((MainActivity)getActivity()).addFragmentWithBackStack(reserve_fragment);

        }
    }

    /**
     * Same guard and arguments as gotoReserve, but it opens the preordain screen.
     */
    private void gotoPreordain(){
        if(houseDetail==null) return;
        Preordain_fragment preordain_fragment=FunctionLoginFilter.openFunction(getActivity(),Preordain_fragment.class);
        if(preordain_fragment!=null){
            Bundle bundle=new Bundle();
            bundle.putBoolean("isQuickIn",true);
            bundle.putString("houseNAME",houseDetail.roomTypeName);
            bundle.putString("houseID",houseID);
            bundle.putString("storeNAME",houseDetail.itemName);
            preordain_fragment.setArguments(bundle);
            ((MainActivity)getActivity()).addFragmentWithBackStack(preordain_fragment);

        }
    }
}
