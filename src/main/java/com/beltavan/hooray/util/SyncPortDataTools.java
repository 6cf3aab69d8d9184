/*
 * Pulls several kinds of server data in one batch and stores each result in static holders such as
 * ClientApplication fields, ContractHelper, BannerHandle and SelectCityActivity.mainList. SyncData
 * records the carriers, resets the stop flag and adds the carrier count to a pending counter;
 * doPortAction then runs the requests either directly or inside an MGDataProcess_Util background
 * task. execute maps each carrier's dataType to one pull method, which builds a port object and
 * passes it an OkHttpListener inner class. Each listener reports to the carrier's own listener,
 * decrements the shared counter in onFinally, and checkEnd calls the batch listener when the
 * counter reaches zero.
 */
package com.beltavan.hooray.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.mg_interface.BaseCallbackListener;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.doport.port.Port03_getContractList;
import com.beltavan.hooray.doport.port.Port34_getUserInfo;
import com.beltavan.hooray.doport.port.Port_getAreaList;
import com.beltavan.hooray.doport.port.Port_getCityList;
import com.beltavan.hooray.doport.port.Port_getFixType;
import com.beltavan.hooray.doport.port.Port_getHomeBanner;
import com.beltavan.hooray.doport.port.Port_getHomeRecommendation;
import com.beltavan.hooray.doport.port.Port_getStoreList;
import com.beltavan.hooray.doport.port.paramHandler.ReqStoreListParamHandler;
import com.beltavan.hooray.entity.DataCarrier;
import com.beltavan.hooray.entity.accountInfo.City_bean;
import com.beltavan.hooray.entity.accountInfo.FixTypeDict_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.AreaList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.CityList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.ContractList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.FixTypeDict_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.GetUserInfo_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.HomeBanner_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.HomeRecommendation_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.StoreList_jsonBean;
import com.beltavan.hooray.externalSupport.pinyin.PinyinUtils;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.longPeriodData.BannerHandle;
import com.beltavan.hooray.xgpush.util.XgPushManager;
import com.beltavan.hooray.constant.DoPort_resultCode;
import com.spring.selectcity.activities.SelectCityActivity;
import com.spring.selectcity.activities.SelectCity_bean;

/**
 * 功能：data贯通 同步接口拉取数据，并根据callback设置静态储存
 */
public class SyncPortDataTools {

    /**
     * Read only in doPortAction. True sends the whole batch through MGDataProcess_Util.doProcess;
     * false runs it on the caller's thread.
     */
    private boolean inNewThread = false;        //是否在新线程中执行 | boolean inNewThread

    /**
     * Replaced on every SyncData call. doPortAction copies it to a local so that a running batch
     * keeps its own array.
     */
    private DataCarrier[] dataCarriers;             //数据承载类 | DataCarrier dataCarriers

    /**
     * Called with no arguments from checkEnd. Each carrier's own listener gets the per-request
     * success or error callbacks instead.
     */
    private SimpleCallBackListener listener;        //无论成功与否统一回调 | SimpleCallBackListener listener

    /**
     * Shared by all listener instances and changed in their callbacks. It can drop below zero
     * after a LOGIN_FAIL reset, which is why SyncData clamps it before adding.
     */
    private int counter = 0;                    //计数器  当前剩余未完成任务(ok请求过程，不包含回调) | int counter

    /**
     * Set by any listener's onError on LOGIN_FAIL and checked between carriers in
     * doPortActionNuclear. SyncData clears it, so each new batch starts unblocked.
     */
    private boolean discontinue = false;        //收到208后不再发起后续请求


    /**
     * 构造函数
     *
     * @param inNewThread 标识是否另起线程处理
     */
    public SyncPortDataTools(boolean inNewThread, SimpleCallBackListener listener) {
        this.inNewThread = inNewThread;
        this.listener = listener;
    }

    /**
     * Synchronized, so two concurrent SyncData calls cannot interleave their field setup. Requests
     * still in flight from an earlier batch keep decrementing the same counter.
     */
    public synchronized void SyncData(Context context, DataCarrier... dataCarrier) {
        this.dataCarriers = dataCarrier;
        this.discontinue = false;
        // Requests still pending from an earlier batch are kept, and a negative leftover counts as
        // zero. Example: a leftover of -1 plus three carriers gives 0 + 3 = 3; a leftover of 2
        // plus three carriers gives 5.
        this.counter = Math.max(counter, 0) + dataCarriers.length;
        // Must run after counter is raised, because listeners can decrement it and call checkEnd
        // as soon as the first request finishes.
        doPortAction(context);
    }

    private void doPortAction(final Context context) {
        // Captured before the task is queued, so the background task uses this call's carriers
        // even if SyncData assigns a new array meanwhile.
        final DataCarrier[] carriers = dataCarriers;
        if (inNewThread) {
            // Completion is not reported through this task. doInBackground always returns true and
            // both result hooks are empty, so the batch listener fires only through checkEnd.
            MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
                @Override
                public Object doInBackground() {
                    doPortActionNuclear(context, carriers);
                    return true;
                }

                @Override
                public void onSuccess(Object retObject) {
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            doPortActionNuclear(context, carriers);
        }
    }

    /**
     * Runs the requests one carrier at a time, in the order the carriers were passed to SyncData.
     */
    private void doPortActionNuclear(Context context, DataCarrier[] dataCarriers) {
        //不论是否成功，执行完即回调
        if (dataCarriers.length == 1) {
            // The single-carrier path does not check discontinue. SyncData has just cleared it
            // anyway.
            execute(context, dataCarriers[0]);
        } else {
            // discontinue is checked before each carrier. A LOGIN_FAIL recorded by an earlier
            // request's listener before the next check stops the remaining carriers, which are
            // then never sent.
            for (int i = 0; i < dataCarriers.length; i++) {
                if (discontinue) {
                    break;
                }
                execute(context, dataCarriers[i]);
            }
        }
    }

    private void execute(Context context, DataCarrier dataCarrier) {
        // Each case starts one request, except PULL_CITY_LIST, which starts two. Unlisted types
        // start none.
        switch (dataCarrier.dataType) {
            case PULL_USER_INFO:
                pullUserInfo(context, dataCarrier.listener);
                break;
            case PULL_CONTRACT_LIST:
                pullContractList(context, dataCarrier.listener);
                break;
            case PULL_FIX_TYPE:
                pullFixType(context, dataCarrier.listener);
                break;
            // PULL_CITY_LIST has no break, so the same call also runs pullCurrentCityStoreList;
            // that second request is counted here.
            case PULL_CITY_LIST:
                counter++;
                pullCityList(context, dataCarrier.listener);
            // Entered both directly and by fall-through from PULL_CITY_LIST, so a city pull is
            // always followed by a store pull for ClientApplication.currentCityID.
            case PULL_STORE_LIST:
                pullCurrentCityStoreList(context, dataCarrier.listener);
                break;
            case PULL_AREA_LIST:
                pullCurrentCityAreaList(context, dataCarrier.listener);
                break;
            case PULL_HOME_RECOM://首页推荐
                pullHomeRecomList(context, dataCarrier.listener);
                break;
            case PULL_HOME_BANNER://首页焦点图
                pullHomeBannerList(context, dataCarrier.listener);
                break;

            default:
                break;
        }
    }

    // |-----------------------------calls-----------------------------| //
    private void pullUserInfo(Context context, BaseCallbackListener baseCallbackListener) {
        Port34_getUserInfo doPort = new Port34_getUserInfo();
        doPort.doPortInCurrentThread(context, new PullUserInfoListener(baseCallbackListener));
    }

    private void pullContractList(Context context, BaseCallbackListener baseCallbackListener) {
        Port03_getContractList doPort = new Port03_getContractList();
        // The contract list is requested for ClientApplication.phoneNumber as it stands when the
        // call is made.
        doPort.doPortInCurrentThread(context, ClientApplication.phoneNumber, new PullContractListListener(baseCallbackListener));
    }

    private void pullFixType(Context context, BaseCallbackListener baseCallbackListener) {
        Port_getFixType doPort = new Port_getFixType();
        doPort.doPortInCurrentThread(context, new PullFixTypeListener(baseCallbackListener));
    }

    private void pullCityList(Context context, BaseCallbackListener baseCallbackListener) {
        Port_getCityList doPort = new Port_getCityList();
        doPort.doPortInCurrentThread(context, new PullCityListListener(baseCallbackListener));
    }

    private void pullCurrentCityStoreList(Context context, BaseCallbackListener baseCallbackListener) {
        Port_getStoreList doPort = new Port_getStoreList();
        ReqStoreListParamHandler paramHandler = new ReqStoreListParamHandler();
        // The store query uses fixed values: an empty pre-stay time and area id, descending order,
        // sorted on the "zujin_" field.
        paramHandler.setPreStayTime("");
        paramHandler.setSortType("desc");
        paramHandler.setQuyuId("");
        paramHandler.setSortFields("zujin_");
        // The city id is read when the request is built. After a city pull, if the city response
        // has already set a default ID, the store list is for that city.
        paramHandler.setCityId(ClientApplication.currentCityID);
        doPort.doPortInCurrentThread(context, paramHandler, new PullStoreListListener(baseCallbackListener));
    }

    private void pullCurrentCityAreaList(Context context, BaseCallbackListener baseCallbackListener) {
        Port_getAreaList doPort = new Port_getAreaList();
        // Area, recommendation and banner requests all use the current city id, read at call time.
        doPort.doPortInCurrentThread(context, ClientApplication.currentCityID, new PullAreaListListener(baseCallbackListener));
    }
    /**
     * 首页推荐
     */
    private void pullHomeRecomList(Context context, BaseCallbackListener baseCallbackListener) {
        Port_getHomeRecommendation portGetHomeRecommendation = new Port_getHomeRecommendation();
        portGetHomeRecommendation.doPortInCurrentThread(context, ClientApplication.currentCityID, new PullHomeRecomListener(baseCallbackListener));
    }
    /**
     * 首页焦点图
     */
    private void pullHomeBannerList(Context context, BaseCallbackListener baseCallbackListener) {
        Port_getHomeBanner portGetHomeBanner = new Port_getHomeBanner();
        portGetHomeBanner.doPortInCurrentThread(context, ClientApplication.currentCityID, new PullHomeBannerListener(baseCallbackListener));
    }


    // |-----------------------------Listeners-----------------------------| //
    private class PullUserInfoListener implements OkHttpListener {

        BaseCallbackListener listener;

        public PullUserInfoListener(BaseCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String jsonStr) {
            Gson gson = new Gson();
            GetUserInfo_jsonBean jsonBean = gson.fromJson(jsonStr, GetUserInfo_jsonBean.class);

            // Only status 200 stores data. Any other status is reported to the carrier listener as
            // -1, so callers cannot tell which server code was returned.
            if (jsonBean.status.getCode() == 200) {
                // The push account is bound to the returned user id before userInfo is replaced.
                XgPushManager.getInstance().bindAccount(jsonBean.result.getId());
                ClientApplication.userInfo = jsonBean.result;
                listener.callBackSuccess();
            } else {
                listener.callBack(-1);
            }
        }

        @Override
        public void onError(int resultCode) {
            listener.callBack(resultCode);

            // The error code has already been passed on above. LOGIN_FAIL additionally ends the
            // batch through discontinue and the counter reset.
            if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                listener.callBack(DoPort_resultCode.LOGIN_FAIL);
                discontinue = true;
                // Zeroing here and then decrementing in onFinally leaves counter at -1. checkEnd
                // tests == 0, so it does not fire again in that case.
                counter = 0;
                checkEnd();
            }
        }

        @Override
        public void onFinally() {
            counter--;
            checkEnd();
        }

        @Override
        public void onNoticeMsg(Status_jsonBean statusNoticeMsg) {

        }
    }

    /**
     * Same flow as the user-info listener, except a 200 response replaces ContractHelper's main
     * list.
     */
    private class PullContractListListener implements OkHttpListener {

        BaseCallbackListener listener;

        public PullContractListListener(BaseCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String jsonStr) {
            Gson gson = new Gson();
            ContractList_jsonBean jsonBean = gson.fromJson(jsonStr, ContractList_jsonBean.class);

            if (jsonBean.status.getCode() == 200) {
                // Replaces the main list with the list from this response.
                ContractHelper.getInstance().setMainList(jsonBean.result.list);
                listener.callBackSuccess();
            } else {
                listener.callBack(-1);
            }
        }

        @Override
        public void onError(int resultCode) {
            listener.callBack(resultCode);

            if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                discontinue = true;
                counter = 0;
                checkEnd();
            }
        }

        @Override
        public void onFinally() {
            counter--;
            checkEnd();
        }

        @Override
        public void onNoticeMsg(Status_jsonBean statusNoticeMsg) {

        }
    }

    /**
     * On success, the fix-type dictionary is rebuilt only when the server returns at least one
     * entry.
     */
    private class PullFixTypeListener implements OkHttpListener {

        BaseCallbackListener listener;

        public PullFixTypeListener(BaseCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String jsonStr) {
            Gson gson = new Gson();
            FixTypeDict_jsonBean jsonBean = gson.fromJson(jsonStr, FixTypeDict_jsonBean.class);

            if (jsonBean.status.getCode() == 200) {
                // A null or empty list keeps the existing ClientApplication.fixTypeDict but still
                // reports success.
                if (jsonBean.result.list != null && jsonBean.result.list.size() > 0) {
                    ClientApplication.fixTypeDict = new FixTypeDict_bean(jsonBean.result);
                    int start = 1;
                    int i = start + 1;
                }
                listener.callBackSuccess();
            } else {
                listener.callBack(-1);
            }
        }

        @Override
        public void onError(int resultCode) {
            listener.callBack(resultCode);

            if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                discontinue = true;
                counter = 0;
                checkEnd();
            }
        }

        @Override
        public void onFinally() {
            counter--;
            checkEnd();
        }

        @Override
        public void onNoticeMsg(Status_jsonBean statusNoticeMsg) {

        }
    }

    /**
     * On success, fills ClientApplication.city_list, rebuilds the city picker list and chooses a
     * current city position.
     */
    private class PullCityListListener implements OkHttpListener {

        BaseCallbackListener listener;

        public PullCityListListener(BaseCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String jsonStr) {
            Gson gson = new Gson();
            CityList_jsonBean jsonBean = gson.fromJson(jsonStr, CityList_jsonBean.class);

            if (jsonBean.status.getCode() == 200) {

                ClientApplication.city_list = jsonBean.result.list;
                // Cleared before refilling, so repeated pulls do not duplicate entries in the
                // picker.
                SelectCityActivity.mainList.clear();
                for (int i = 0; i < ClientApplication.city_list.size(); i++) {

                    SelectCity_bean selectCityBean = new SelectCity_bean();
                    City_bean bean = ClientApplication.city_list.get(i);

                    selectCityBean.name = bean.getName();
                    selectCityBean.code = bean.getId();
                    // Each picker entry is keyed by the pinyin initial of its city name, as
                    // computed by PinyinUtils.getAlphaFirst.
                    selectCityBean.key = PinyinUtils.getAlphaFirst(bean.getName());
                    SelectCityActivity.mainList.add(selectCityBean);

                    // The isEmpty check comes first, so a null currentCityID never reaches equals.
                    // Example: with currentCityID equal to the id at index 3, the position becomes
                    // 3.
                    if (!TextUtils.isEmpty(ClientApplication.currentCityID) && ClientApplication.currentCityID.equals(bean.getId())) {
                        ClientApplication.currentCityPosition = i;
                    }
                }

                // With no current city, the first city in the list becomes the default. This
                // expects the list to hold at least one city.
                if (TextUtils.isEmpty(ClientApplication.currentCityID)) {
                    ClientApplication.currentCityID = ClientApplication.city_list.get(0).getId();
                    ClientApplication.currentCityPosition = 0;
                }
                listener.callBackSuccess();
            } else {
                listener.callBack(-1);
            }
        }

        @Override
        public void onError(int resultCode) {
            listener.callBack(resultCode);

            if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                discontinue = true;
                counter = 0;
                checkEnd();
            }
        }

        @Override
        public void onFinally() {
            counter--;
            checkEnd();
        }

        @Override
        public void onNoticeMsg(Status_jsonBean statusNoticeMsg) {

        }
    }

    /**
     * On success, replaces ClientApplication.storeList with the returned list.
     */
    private class PullStoreListListener implements OkHttpListener {

        BaseCallbackListener listener;

        public PullStoreListListener(BaseCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String jsonStr) {
            Gson gson = new Gson();
            StoreList_jsonBean jsonBean = gson.fromJson(jsonStr, StoreList_jsonBean.class);

            if (jsonBean.status.getCode() == 200) {
                ClientApplication.storeList = jsonBean.result.list;
                listener.callBackSuccess();
            } else {
                listener.callBack(-1);
            }
        }

        @Override
        public void onError(int resultCode) {
            listener.callBack(resultCode);

            if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                discontinue = true;
                counter = 0;
                checkEnd();
            }
        }

        @Override
        public void onFinally() {
            counter--;
            checkEnd();
        }

        @Override
        public void onNoticeMsg(Status_jsonBean statusNoticeMsg) {

        }
    }

    /**
     * On success, replaces ClientApplication.areaList with the returned list.
     */
    private class PullAreaListListener implements OkHttpListener {

        BaseCallbackListener listener;

        public PullAreaListListener(BaseCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String jsonStr) {
            Gson gson = new Gson();
            AreaList_jsonBean jsonBean = gson.fromJson(jsonStr, AreaList_jsonBean.class);

            if (jsonBean.status.getCode() == 200) {
                ClientApplication.areaList = jsonBean.result.list;
                listener.callBackSuccess();
            } else {
                listener.callBack(-1);
            }
        }

        @Override
        public void onError(int resultCode) {
            listener.callBack(resultCode);

            if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                discontinue = true;
                counter = 0;
                checkEnd();
            }
        }

        @Override
        public void onFinally() {
            counter--;
            checkEnd();
        }

        @Override
        public void onNoticeMsg(Status_jsonBean statusNoticeMsg) {

        }
    }

    /**
     * 推荐房源
     */
    private class PullHomeRecomListener implements OkHttpListener {

        BaseCallbackListener listener;

        public PullHomeRecomListener(BaseCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String jsonStr) {
            Gson gson = new Gson();
            HomeRecommendation_jsonBean jsonBean = gson.fromJson(jsonStr, HomeRecommendation_jsonBean.class);

            // A 200 response stores both the item list and the room type list. This listener calls
            // neither callBackSuccess nor callBack(-1), so the carrier listener hears only about
            // errors.
            if (jsonBean.status.getCode() == 200) {
                ClientApplication.homePopuitemList = jsonBean.result.itemList;
                ClientApplication.homePopuroomList = jsonBean.result.roomTypeList;
            }
        }

        @Override
        public void onError(int resultCode) {
            listener.callBack(resultCode);

            if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                discontinue = true;
                counter = 0;
                checkEnd();
            }
        }

        @Override
        public void onFinally() {
            counter--;
            checkEnd();
        }

        @Override
        public void onNoticeMsg(Status_jsonBean statusNoticeMsg) {

        }
    }

    /**
     * 焦点图
     */
    private class PullHomeBannerListener implements OkHttpListener {
        BaseCallbackListener listener;

        public PullHomeBannerListener(BaseCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String jsonStr) {
            Gson gson = new Gson();
            HomeBanner_jsonBean jsonBean = gson.fromJson(jsonStr, HomeBanner_jsonBean.class);

            // As with recommendations, success does not reach the carrier listener. Only a 200
            // response updates the banner cache.
            if (jsonBean.status.getCode() == 200) {
                // 缓存一份最新的图片url
                BannerHandle.getInstance().saveNewBannerList(jsonBean.result.bannerPicList);
            }
        }

        @Override
        public void onError(int resultCode) {
            listener.callBack(resultCode);

            if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                discontinue = true;
                counter = 0;
                checkEnd();
            }
        }

        @Override
        public void onFinally() {
            counter--;
            checkEnd();
        }

        @Override
        public void onNoticeMsg(Status_jsonBean statusNoticeMsg) {

        }
    }

    /**
     * Runs the shared callback when counter is exactly zero. After a 208 the counter is
     * forced to 0, and the later onFinally takes it below zero, so the same SyncPortDataTools
     * listener is not called again for that batch.
     */
    private void checkEnd() {
        // Requires the exact value zero. Example: SyncData with a city carrier and a user carrier
        // sets counter to 2, and the city case raises it to 3. Three onFinally calls then bring it
        // to 0, and the batch listener fires once.
        if (counter == 0) {
            listener.callBack();
        }
    }


}
