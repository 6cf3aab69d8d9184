/*
 * Application subclass that keeps app-wide session state in static fields and starts the process's
 * SDKs in a fixed order. attachBaseContext records the version name before onCreate runs. onCreate
 * then suppresses the hidden-API dialog and sets up screen and network helpers, the map SDK, the
 * X5 web core, the router, the login listener and the asynchronous Kepler SDK. CleanUserData
 * resets the login fields that other code reads through these statics.
 */
package com.beltavan.hooray.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.SDKInitializer;
import com.beltavan.hooray.base_module.util.NetTools;
import com.beltavan.hooray.base_module.util.ScreenUtils;
import com.beltavan.hooray.config.LoginModule;
import com.beltavan.hooray.entity.accountInfo.Area_bean;
import com.beltavan.hooray.entity.accountInfo.City_bean;
import com.beltavan.hooray.entity.accountInfo.FixTypeDict_bean;
import com.beltavan.hooray.entity.accountInfo.RecomRoom;
import com.beltavan.hooray.entity.accountInfo.RecomStore;
import com.beltavan.hooray.entity.accountInfo.StoreForMap_bean;
import com.beltavan.hooray.entity.accountInfo.Store_bean;
import com.beltavan.hooray.entity.accountInfo.UserInfo;
import com.beltavan.hooray.externalSupport.MA_Configer.MA_ApplicationLogic;
import com.beltavan.hooray.externalSupport.syc_error.UncaughtExceptionWatcher;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.login.handler.EXInterfaceHandler;
import com.kepler.jd.Listener.AsyncInitListener;
import com.spinytech.macore.MaApplication;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import sdklogindemo.example.com.apklib.manager.JDKeplerManager;

public class ClientApplication extends MaApplication {
    /**
     * When true, initRouter turns on router logging and debug mode before init.
     */
    public static boolean isRunDebug = false;
    public static String currentCityID = null;
    public static String phoneNumber = null;
    public static String token = null;
    /**
     * Starts as an empty UserInfo rather than null, and CleanUserData puts a fresh one back, so
     * readers get an object after logout too.
     */
    public static UserInfo userInfo = new UserInfo();
    public static FixTypeDict_bean fixTypeDict = null;
    public static List<City_bean> city_list = null;
    public static int currentCityPosition = 0;
    public static boolean isUpdateUserInfo = false;
    public static String version = null;
    public static List<Store_bean> storeList = null;
    public static List<StoreForMap_bean> storeForMapList = null;
    public static List<Area_bean> areaList = null;
    public static List<RecomStore> homePopuitemList = null;
    public static List<RecomRoom> homePopuroomList = null;

    /**
     * Clears phone and token, replaces userInfo with an empty object and clears the contract
     * helper's data; the city, store and area lists are left as they are.
     */
    public static void CleanUserData() {
        phoneNumber = null;
        token = null;
        userInfo = new UserInfo();
        ContractHelper.getInstance().cleanData();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The version is read here, before onCreate, so it is already set for everything
        // initialised there.
        super.attachBaseContext(base);
        try {
            version = getVersionName();
        } catch (Exception e) {
            // Any failure to read package info, such as a missing package entry, falls back to
            // this fixed version string.
            version = "1.0.0";
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        // Base class setup runs first; the map SDK, web core and router are initialised before the
        // login listener is registered and the Kepler SDK starts.
        super.onCreate();
        closeAndroidPDialog();
        init();
        SDKInitializer.initialize(this);
        initX5Environment();
        initRouter();
        EXInterfaceHandler.getInstance().registerListener(new LoginModule());
        // Kepler starts asynchronously; only onSuccess sets its status to true and switches it to
        // H5, while onFailure sets the status to false.
        JDKeplerManager.getInstance().init(this, new AsyncInitListener() {
            @Override
            public void onSuccess() {
                JDKeplerManager.getInstance().setStatus(true);
                JDKeplerManager.getInstance().useH5();
                Log.e("Kepler", "Kepler asyncInitSdk onSuccess ");
            }

            @Override
            public void onFailure() {
                JDKeplerManager.getInstance().setStatus(false);
                Log.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
            }
        });
    }

    // Suppresses the hidden-API warning dialog shown on Android P.
    private void closeAndroidPDialog() {
        // Each reflective step has its own try block, so a failure in the first does not skip the
        // second.
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            // The method is static, so invoke gets null as its target and returns the process's
            // current ActivityThread.
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            // Marking the warning as already shown on that instance is what keeps the dialog from
            // appearing.
            declaredField.setBoolean(invoke, true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void init() {
        ScreenUtils.init(this);
        NetTools.getInstance().init(this);
    }

    private void startUncaughtExceptionWatcher() {
        UncaughtExceptionWatcher catchHandler = UncaughtExceptionWatcher.getInstance();
        catchHandler.init(getApplicationContext());
    }

    private void getCurrentCity() {
    }

    private String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        // Flag 0 asks only for basic package info; an unknown package name throws, which
        // attachBaseContext catches.
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    private void initX5Environment() {
        // Both callbacks are empty, so the result of loading the X5 core is not acted on here.
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }

    private void initRouter() {
        if (isRunDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }

    @Override
    protected void initializeLogic() {
        // Registers MA_ApplicationLogic under the app's package name with the value 999.
        registerApplicationLogic("com.beltavan.hooray", 999, MA_ApplicationLogic.class);
    }

    @Override
    public boolean needMultipleProcess() {
        return false;
    }

    @Override
    public void initializeAllProcessRouter() {
    }
}
