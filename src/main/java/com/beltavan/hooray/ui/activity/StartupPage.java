/*
 * Runs the startup screen: it prepares directories, logging, preferences, HTTP and the database,
 * then asks the server whether the app must be updated before anything else happens. Only when the
 * version check lets startup continue does initData read cached login and city data, start syncing
 * app data (and user data if the cached login passes its check) and request messages. The sync
 * requests share one flag, necessaryParamIsValid, which any critical request failure sets false.
 * When the data job reports success, the flag decides between exiting the app and opening either
 * the feature introduction or the main screen. With no network, the user sees a notice and the app
 * exits on confirmation.
 */
package com.beltavan.hooray.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dao.DaoManager;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.mg_interface.BaseCallbackListener;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.ActionTools;
import com.beltavan.hooray.base_module.util.ExitTools;
import com.beltavan.hooray.base_module.util.NetTools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.constant.SyncDataType;
import com.beltavan.hooray.doport.port.Port_requestVersion;
import com.beltavan.hooray.entity.DataCarrier;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.CheckAppVersion_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.helper.MessageHelper;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.nativeInterface.HyBaseLibTools;
import com.beltavan.hooray.ui.activity.base.BaseActivity;
import com.beltavan.hooray.util.DirsTools;
import com.beltavan.hooray.util.SyncPortDataTools;
import com.beltavan.hooray.xgpush.util.XgPushManager;
import com.beltavan.hooray.constant.DoPort_resultCode;

/**
 * 启动页，读取本地缓存，并进行基础判断
 */
public class StartupPage extends BaseActivity {

    /**
     * 启动必要参数是否有效
     */
    private boolean necessaryParamIsValid = true;

    @Override
    protected int setLayoutID() {
        return R.layout.activity_startup;
    }

    @Override
    public void initView() {

        //DirsTools 第一个初始化
        DirsTools.init(this, true);
        // The logger path comes from DirsTools, so DirsTools.init must already have run.
        initLogger(DirsTools.GetLoggerPath());
        ShareHelper.init(this);
        // 初始化网络处理框架
        OkHttpManger.getInstance().initHttp(this);

        // The database file location also comes from DirsTools, so this call depends on the init
        // above.
        DaoManager.getInstace().init(getApplication(), DirsTools.GetDBPath());

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so getIntent().getExtras() later returns the
        // extras from this launch and not from the first one.
        setIntent(intent);
        Logger.log(Logger.Type.DEBUG, "111111  onNewIntent " );
        // Reports the activity as started to the push manager again; onPause reports it stopped,
        // so each resume through a new intent is paired with a stop.
        temp();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Counterpart of temp(): the push manager is told the activity stopped whenever it leaves
        // the foreground.
        XgPushManager.getInstance().onActivityStoped(this);
    }


    private void temp() {
        XgPushManager.getInstance().onActivityStarted(this);
    }

    @Override
    public void setFunction() {
        temp();

        Logger.log(Logger.Type.DEBUG, "111111  setFunction == " + getIntent().getExtras());
        //检查网络是否可用
        if (NetTools.getInstance().isNetworkAvalible()) {
            // initData is only reached through this callback, so no cached data is read and no
            // sync starts until the version check lets startup continue.
            checkVersion(new SimpleCallBackListener() {
                @Override
                public boolean callBack() {
                    //初始化相关数据
                    initData();
                    return false;
                }
            });
        }
        else {
            Logger.log(Logger.Type.DO_PORT, " 请检查网络连接，并稍后再试");

            // There is no retry path: confirming the notice exits the app with the normal exit
            // code.
            PromptTools.showNoticDlg(this, "请检查网络连接后再次尝试", new SimpleCallBackListener() {
                @Override
                public boolean callBack() {
                    ExitTools.ExitAPP(StartupPage.this, ExitTools.ExitStateCode.Exit_Normal);
                    return false;
                }
            });
        }
    }

    /**
     * @param LogPath
     * @return bool
     * 初始化LOG框架
     */

    private boolean initLogger(String LogPath) {
        Logger.setContext(this);
        // An empty or null LogPath falls back to the external storage root, e.g. root "/sdcard"
        // gives "/sdcard/kq_logger.txt"; the result is whatever the logger reports for setting
        // that path.
        return Logger.setLogFilePathName(TextUtils.isEmpty(LogPath) ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/kq_logger.txt" : LogPath);
    }




    /**
     * Shared by both update dialogs; it only opens the browser at the download URL and never calls
     * the startup continuation, so choosing to update leaves startup stopped here.
     */
    SimpleCallBackListener updateAppL = new SimpleCallBackListener() {
        @Override
        public boolean callBack() {

            ActionTools.openBrowserWithURL(StartupPage.this , HyBaseLibTools.getAPPDownloadUrl());
            return false;
        }
    };



    /**
     * 检查APP 版本号，如果不需要更新，再进行后面的动作。
     * 检查APP 版本号，如果需要更新，进行更新操作。
     *
     * @param nextStep 更新结束操作
     */
    private void checkVersion(final SimpleCallBackListener nextStep) {

        // Held in a final local so the listener callbacks can call doPortFinish on the same
        // request object.
        final Port_requestVersion portRequestVersion = new Port_requestVersion();

        portRequestVersion.doPort(this, new OkHttpListener() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // The whole response is parsed into CheckAppVersion_jsonBean; only status code 200
                // leads to the update decision below.
                final CheckAppVersion_jsonBean bean = gson.fromJson(response, CheckAppVersion_jsonBean.class);

                if (bean.status.getCode() == 200) {
                    // mustReplace is checked before replace, so when both are true the mandatory
                    // dialog wins and it is given no way to continue startup.
                    if (bean.result.mustReplace) {
                        PromptTools.showNoticDlgUpdataApp_b(StartupPage.this, bean.result.hint, updateAppL);
                    }
                    else {
                        if (bean.result.replace) {
                            // For an optional update the dialog also receives nextStep, so startup
                            // can only continue through that dialog.
                            PromptTools.showNoticDlgUpdataApp_s(StartupPage.this, bean.result.hint, updateAppL, nextStep);
                        }
                        else {
                            // No update of either kind is needed, so startup continues straight
                            // away.
                            nextStep.callBack();
                        }
                    }
                }
                else {
                    // Any status other than 200 shows the server message and does not call
                    // nextStep, so startup stays on this screen.
                    PromptTools.showToast(StartupPage.this, bean.status.msg);
                }
            }

            @Override
            public void onError(int resultCode) {
                // An error only closes the request; nextStep is not called, so startup does not
                // proceed.
                portRequestVersion.doPortFinish(StartupPage.this);
            }

            @Override
            public void onFinally() {
                portRequestVersion.doPortFinish(StartupPage.this);
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showToast(StartupPage.this, bean.msg);
            }
        });
    }


    /**
     * 初始化APP数据
     */
    private void initData() {
        // The work is split in two: doInBackground reads cache, starts the syncs and requests
        // messages, and onSuccess chooses where to go next based on necessaryParamIsValid.
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // Cached login data is loaded before checkUserData tests whether the login is
                // legal.
                getCaching();
                checkUserData();

                MessageHelper.getInstance().requestMessages(StartupPage.this, null);

                // The returned value is not read by onSuccess; only the success or failure path
                // matters.
                return 1;
            }

            @Override
            public void onSuccess(Object o) {
                // Stays true unless one of the DataCarrier error listeners below set it false.
                if (necessaryParamIsValid) {

                    LoginInformationHelper.checkLoginInformationIsLegal();
                    // A missing "newApp" entry counts as true, so a first run goes to the feature
                    // introduction instead of the main screen.
                    boolean newApp = (Boolean) ShareHelper.getInstance().query("newApp", true);

                    if(newApp){
                        startActivity(new Intent(StartupPage.this, FeatureIntroductionActivity.class));
                    }else{
                        Intent intent = new Intent(StartupPage.this, MainActivity.class);
                        Bundle extras = getIntent().getExtras();
                        if (extras != null) {
                            // The extras are passed on as one text of their keys and values; the
                            // Bundle's own text shows only its parcel size until it is read.
                            StringBuilder msg = new StringBuilder();
                            for (String key : extras.keySet()) {
                                // Each pair is written as key=value followed by a space, e.g. keys
                                // a→1 and b→x give "a=1 b=x " in keySet order.
                                msg.append(key).append('=').append(extras.get(key)).append(' ');
                            }
                            intent.putExtra(XgPushManager.INTENT_KEY, msg.toString());
                        }
                        startActivity(intent);
                    }
                    // Runs after either navigation so the startup screen leaves the back stack.
                    finish();
                }
                else {
                    // A critical sync failure ends the app with the Exit_OutTime code instead of
                    // opening any screen.
                    ExitTools.ExitAPP(StartupPage.this, ExitTools.ExitStateCode.Exit_OutTime);
                }
            }

            @Override
            public void onFailure() {
                // A failed data job closes the startup screen without opening another one.
                finish();
            }


        });
    }



    /**
     * 读取缓存数据
     */
    private void getCaching() {
        LoginInformationHelper.readLoginInformationToRAM();
        // The text "null" is the default for a missing entry; it is turned into a real null below,
        // so both a missing key and a stored "null" leave no current city.
        ClientApplication.currentCityID = (String)ShareHelper.getInstance().query("curPosId", "null");
        if(ClientApplication.currentCityID.equals("null")) {
            ClientApplication.currentCityID = null;
        }
    }


    /**
     * 对用户数据的检测
     */
    private void checkUserData() {
        // App data is synced every time; user data is synced only when the cached login passes the
        // check.
        pullAPPDate();

        if (LoginInformationHelper.checkLoginInformationIsLegal()) {
            //如果缓存有效，请求最新的用户信息
            pullUserData();
        }
    }

    /**
     * 拉取用户数据
     */
    private void pullUserData() {

        DataCarrier userInfoDC = makeUserInfoDataCarrier();
        DataCarrier contractListDC = makeContractListDataCarrier();
        DataCarrier fixTypeDC = makeFixTypeDataCarrier();

        // When the user sync callback runs it marks the user info as updated and closes the wait
        // dialog.
        SyncPortDataTools syncPortDataTools = new SyncPortDataTools(false, new SimpleCallBackListener() {
            @Override
            public boolean callBack() {
                ClientApplication.isUpdateUserInfo = true;
                PromptTools.closeWaitNetDialog();
                return true;
            }
        });

        // The user info, contract list and repair type requests are handed to the sync helper
        // together.
        syncPortDataTools.SyncData(null, userInfoDC, contractListDC, fixTypeDC);

    }

    /**
     * 拉取app缓存数据
     */
    private void pullAPPDate() {

        DataCarrier cityListDC = makeCityListDataCarrier();
        DataCarrier storeListDC = makeStoreListDataCarrier();
        DataCarrier areaListDC = makeAreaListDataCarrier();

        DataCarrier homeRecomDC = makeHomeRecomDCDataCarrier();
        DataCarrier homeBannerDC = makeHomeBannerDCDataCarrier();

        // This callback only closes the wait dialog; it does not change any flags.
        SyncPortDataTools syncPortDataTools = new SyncPortDataTools(false, new SimpleCallBackListener() {
            @Override
            public boolean callBack() {
                PromptTools.closeWaitNetDialog();
                return true;
            }
        });

        // City, store and area lists and the home recommendations and banner are synced together;
        // a failure of any one of them blocks startup through necessaryParamIsValid.
        syncPortDataTools.SyncData(null, cityListDC, storeListDC, areaListDC, homeRecomDC, homeBannerDC);
    }


//======================*=================================*=================================*=================================
// 以下为各个自动拉取数据，以及错误监听的 DataCarrier 制作方法
//======================*=================================*=================================*=================================



    /*************************** 首页推荐信息**********************************/
    private DataCarrier makeHomeRecomDCDataCarrier() {
        // Each maker pairs a sync type with a listener in which only the error callback acts; a
        // failure here marks startup as failed.
        DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_HOME_RECOM);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBack(Intent intent) {
            }

            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int errorCode) {
                // 如果关键数据请求失败
                necessaryParamIsValid = false;
                Logger.log(Logger.Type.DO_PORT, " makeHomeRecom 数据请求失败");
            }
        });
        return dataCarrier;
    }

    /*************************** 首页广告**********************************/
    private DataCarrier makeHomeBannerDCDataCarrier() {
        DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_HOME_BANNER);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBack(Intent intent) {
            }

            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int errorCode) {
                // 如果关键数据请求失败
                necessaryParamIsValid = false;
                Logger.log(Logger.Type.DO_PORT, " makeHomeBanner 数据请求失败");
            }
        });
        return dataCarrier;
    }

    /*************************** 用户详细信息**********************************/
    private DataCarrier makeUserInfoDataCarrier() {
        DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_USER_INFO);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBack(Intent intent) {
            }

            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int errorCode) {
                // 208 为登录失效，其余为关键数据请求失败
                if (errorCode == DoPort_resultCode.LOGIN_FAIL) {
                    Logger.log(Logger.Type.DO_PORT, " makeUserInfo 登录失效");
                }
                else {
                    necessaryParamIsValid = false;
                    Logger.log(Logger.Type.DO_PORT, " makeUserInfo 数据请求失败");
                }
            }
        });
        return dataCarrier;
    }

    /*************************** 用户合同信息**********************************/
    private DataCarrier makeContractListDataCarrier() {
        DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_CONTRACT_LIST);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBack(Intent intent) {
            }

            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int errorCode) {
                // 如果关键数据请求失败
                necessaryParamIsValid = false;
                Logger.log(Logger.Type.DO_PORT, " makeContractList 数据请求失败");
            }
        });
        return dataCarrier;
    }

    /*************************** 报修分类数据**********************************/
    private DataCarrier makeFixTypeDataCarrier() {
        DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_FIX_TYPE);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBack(Intent intent) {
            }

            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int errorCode) {
                // 如果关键数据请求失败
                necessaryParamIsValid = false;
                Logger.log(Logger.Type.DO_PORT, " makeFixType 数据请求失败");
            }
        });
        return dataCarrier;
    }

    /*************************** 同步城市信息**********************************/
    private DataCarrier makeCityListDataCarrier() {
        DataCarrier dataCarrier = new DataCarrier();
        // A failed city list request sets the shared flag false, which makes onSuccess exit the
        // app.
        dataCarrier.setDataType(SyncDataType.PULL_CITY_LIST);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBack(Intent intent) {
            }

            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int errorCode) {
                // 如果关键数据请求失败
                necessaryParamIsValid = false;
                Logger.log(Logger.Type.DO_PORT, " makeCityList 数据请求失败");
            }
        });
        return dataCarrier;
    }

    /*************************** 同步门店信息**********************************/
    private DataCarrier makeStoreListDataCarrier() {
        DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_STORE_LIST);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBack(Intent intent) {
            }

            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int errorCode) {
                // 如果关键数据请求失败
                necessaryParamIsValid = false;
                Logger.log(Logger.Type.DO_PORT, " makeStoreList 数据请求失败");
            }
        });
        return dataCarrier;
    }

    /*************************** 同步区域信息**********************************/
    private DataCarrier makeAreaListDataCarrier() {
        DataCarrier dataCarrier = new DataCarrier();
        // A failed area list request blocks startup the same way as the other app data requests.
        dataCarrier.setDataType(SyncDataType.PULL_AREA_LIST);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBack(Intent intent) {
            }

            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int errorCode) {
                // 如果关键数据请求失败
                necessaryParamIsValid = false;
                Logger.log(Logger.Type.DO_PORT, " makeAreaList 数据请求失败");
            }
        });
        return dataCarrier;
    }

}
