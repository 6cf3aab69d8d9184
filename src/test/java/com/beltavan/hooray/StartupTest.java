/*
 * Robolectric tests that run the app's launch screen StartupPage, and what follows it, against
 * `backend`. Each test starts from the state reset() leaves: latest version 1.0.0 with no forced
 * update, no user, no city, store, area or banner data, and no saved preferences. Without a saved
 * "newApp" flag, start-up therefore counts the launch as a first run. A test then steers one
 * branch (the version answer, a saved city or session, the flag or the network state) and checks
 * two things: where start-up sends the user, and which static ClientApplication and BannerHandle
 * data it filled in. Dialog and exit checks pump the main looper with idleUntil until what they
 * wait for appears.
 */
package com.beltavan.hooray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_interface.BaseCallbackListener;
import com.beltavan.hooray.constant.SyncDataType;
import com.beltavan.hooray.entity.DataCarrier;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.longPeriodData.BannerHandle;
import com.beltavan.hooray.ui.activity.FeatureIntroductionActivity;
import com.beltavan.hooray.ui.activity.LogingActivity;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.activity.StartupPage;
import com.beltavan.hooray.ui.fragment.finding.Finding_fragment;
import com.beltavan.hooray.ui.fragment.home.Home_first_fragment;
import com.beltavan.hooray.ui.fragment.listing.Listing_first_fragment;
import com.beltavan.hooray.util.SyncPortDataTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app starts: version check, start-up pulls, first-run introduction, no network, bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppTestSupport {

    /**
     * The app data sits in static fields and singletons, which keep their values from one test to
     * the next, so each piece is cleared here. Without this, a test could pass on stores, banners
     * or a session that an earlier test loaded.
     */
    @Before
    public void reset() {
        // With 1.0.0 as the latest version the check lets start-up go on, so only
        // versionCheckStopsOrLetsStartUpGoOn meets an update dialog.
        backend.setAppVersion("1.0.0", false);
        ClientApplication.CleanUserData();
        ClientApplication.city_list = null;
        ClientApplication.storeList = null;
        ClientApplication.currentCityID = null;
        ClientApplication.currentCityPosition = 0;
        ClientApplication.areaList = null;
        // Cleared so that getSize() counts only the banners pulled by this test's own start-up.
        BannerHandle.getInstance().saveNewBannerList(null);
        ShareHelper.init(RuntimeEnvironment.getApplication());
        // Every saved key is dropped, including the flag, the session token and the saved city.
        // query("newApp", true) then falls back to true, and start-up shows the introduction
        // unless a test saves false first.
        ShareHelper.getInstance().removeAll();
        ShareHelper.getInstance().commit();
    }

    /**
     * setup() takes StartupPage through create, start and resume with no intent, which sets
     * start-up going. Callers then wait for a dialog or a started activity.
     */
    private static StartupPage launch() {
        return Robolectric.buildActivity(StartupPage.class).setup().get();
    }

    /** Pumps the looper until the latest alert dialog is showing one with this message part. */
    private static AlertDialog awaitDialog(String part) throws Exception {
        // The message is read through the shadow. String.valueOf turns a dialog with no message
        // into "null" instead of failing in contains. isShowing keeps an earlier, dismissed dialog
        // from ending the wait.
        idleUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).contains(part);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The exit shows up as a kill of the test's own pid. Robolectric's ShadowProcess records that
     * kill instead of ending the JVM, so the wait ends when the record appears.
     */
    private static void pressAndAwaitExit(AlertDialog dialog, int which) throws Exception {
        dialog.getButton(which).performClick();
        idleUntil(() -> ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Saves newApp=false first so start-up skips the feature introduction. startUp fills page[0]
     * with the StartupPage it ran (hence the one-element array) and returns the intent it started.
     * The counts and names checked below are what the backend serves for the default city 330100.
     */
    @Test
    public void startUpPullsBackendDataAndOpensMain() throws Exception {
        ShareHelper.getInstance().save("newApp", false).commit();
        StartupPage[] page = new StartupPage[1];
        Intent next = startUp(page);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page[0].isFinishing());

        assertEquals("330100", ClientApplication.currentCityID);
        assertEquals(2, ClientApplication.city_list.size());
        assertEquals(3, ClientApplication.storeList.size());
        // Each of the three store names starts with "好寓·", the same text the next step waits for
        // on MainActivity's screen.
        for (int i = 0; i < 3; i++) assertTrue(ClientApplication.storeList.get(i).itemName.startsWith("好寓·"));
        assertEquals(3, ClientApplication.areaList.size());
        assertEquals(2, BannerHandle.getInstance().getSize());
        assertEquals("冬日入住季", BannerHandle.getInstance().getBannerItemByIndex(0).getName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The store names reach the screen only after the looper has run, so the test waits for
        // the prefix before it checks one store by its full name.
        idleUntil(() -> screenTexts(main).toString().contains("好寓·"));
        assertTrue(screenTexts(main).toString(), screenTexts(main).toString().contains("好寓·西溪店"));

        // a saved city (curPosId) is kept: its stores and banners, its place in the city list
        ShareHelper.getInstance().save("curPosId", "310100").commit();
        shadowOf(main).clearNextStartedActivities(); // its permission request
        // Start-up runs a second time in the same test. With curPosId saved it keeps city 310100,
        // which sits at index 1 of the two-city list. The store list and first banner are then
        // that city's: one store, where 330100 had three.
        startUp(null);
        assertEquals("310100", ClientApplication.currentCityID);
        assertEquals(1, ClientApplication.currentCityPosition);
        assertEquals("好寓·张江店", ClientApplication.storeList.get(0).itemName);
        assertEquals(1, ClientApplication.storeList.size());
        assertEquals("张江新店开业", BannerHandle.getInstance().getBannerItemByIndex(0).getName());
    }

    /**
     * CleanUserData and the null fixTypeDict clear what login() put in memory. The user name, the
     * single contract and the dictionary checked afterwards can therefore only come from the pulls
     * start-up made with the stored session.
     */
    @Test
    public void loggedInStartUpPullsUserDataAndSkipsADeadSession() throws Exception {
        ShareHelper.getInstance().save("newApp", false).commit();
        login();
        ClientApplication.CleanUserData();
        ClientApplication.fixTypeDict = null;
        Intent next = startUp(null);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", ClientApplication.userInfo.getUserName());
        assertEquals(1, ContractHelper.getInstance().getMainListCount());
        assertNotNull(ClientApplication.fixTypeDict);

        // a stored session the backend no longer knows: user data is skipped, start-up goes on
        ShareHelper.getInstance().save("token", "dead-session").commit();
        // Clears memory again, so only this start-up could bring contracts back. The backend
        // answers a token it has no session for with 208, yet start-up still reaches MainActivity
        // and still fills the three stores.
        ClientApplication.CleanUserData();
        next = startUp(null);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ContractHelper.LIST_NULL_COUNT, ContractHelper.getInstance().getMainListCount());
        assertEquals(3, ClientApplication.storeList.size());
    }

    /**
     * No newApp is saved, so start-up treats the launch as a first run and opens
     * FeatureIntroductionActivity instead of MainActivity.
     */
    @Test
    public void firstRunGoesThroughFeatureIntroduction() throws Exception {
        Intent next = startUp(null);
        assertEquals(FeatureIntroductionActivity.class.getName(), next.getComponent().getClassName());

        FeatureIntroductionActivity intro = Robolectric.buildActivity(FeatureIntroductionActivity.class, next).setup().get();
        // query falls back to true, so false here means the introduction itself saved the flag,
        // and the next start-up skips it.
        assertFalse((Boolean) ShareHelper.getInstance().query("newApp", true));
        ViewPager pager = intro.findViewById(R.id.viewPager);
        View enter = intro.findViewById(R.id.enter_btn);
        assertEquals(4, pager.getAdapter().getCount());
        // Pages are visited one by one up to the last of the four. The idle lets page-change work
        // posted to the main looper run before the enter button's visibility is read.
        for (int i = 1; i < 4; i++) pager.setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    /**
     * A carrier for one data type whose listener does nothing, because this test checks only
     * SyncPortDataTools' end callback and not each request's.
     */
    private static DataCarrier carrier(SyncDataType type) {
        DataCarrier carrier = new DataCarrier();
        carrier.dataType = type;
        carrier.listener = new BaseCallbackListener() {
            @Override public void callBack(Intent intent) { }
            @Override public void callBack(int i) { }
            @Override public void callBackSuccess() { }
        };
        return carrier;
    }

    /**
     * The end callback records the banner count at the moment it runs. Five carriers make six
     * requests, and the result [2] shows the callback ran exactly once, after both banners were
     * saved. No looper idling happens between SyncData and the assert, so the whole pull has ended
     * by the time SyncData returns.
     */
    @Test
    public void appDataPullEndsOnceAfterItsLastRequest() {
        List<Integer> bannersAtEnd = new ArrayList<>();
        SyncPortDataTools sync = new SyncPortDataTools(false, () -> bannersAtEnd.add(BannerHandle.getInstance().getSize()));
        // the city list also pulls the city's stores: one request more than carriers
        sync.SyncData(null, carrier(SyncDataType.PULL_CITY_LIST), carrier(SyncDataType.PULL_STORE_LIST), carrier(SyncDataType.PULL_AREA_LIST),
                carrier(SyncDataType.PULL_HOME_RECOM), carrier(SyncDataType.PULL_HOME_BANNER));
        assertEquals(Collections.singletonList(2), bannersAtEnd);
    }

    @Test
    public void versionCheckStopsOrLetsStartUpGoOn() throws Exception {
        // newApp=false so that the optional-update half, once past the dialog, goes straight to
        // MainActivity rather than the introduction.
        ShareHelper.getInstance().save("newApp", false).commit();
        // a required update: only the dialog, then exit
        backend.setAppVersion("2.0.0", true);
        StartupPage page = launch();
        AlertDialog must = awaitDialog("请更新后使用");
        // The sleep and idle give any start-up work time to run if it were going to. Afterwards no
        // activity has started and storeList is still null, so the forced update held back every
        // pull.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(ClientApplication.storeList);
        assertEquals(View.GONE, must.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility()); // no way on
        // The positive button opens the download page and ends the process. The browser intent is
        // the only activity started; none follows it.
        pressAndAwaitExit(must, DialogInterface.BUTTON_POSITIVE);
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(backend.baseUrl() + "/app/download", browser.getDataString());
        assertNull(shadowOf(page).getNextStartedActivity());
        // Cleared so the kill recorded here does not carry over to the rest of this test or to
        // later tests.
        ShadowProcess.clearKilledProcesses();

        // an optional update: "忽略" goes on to MainActivity
        backend.setAppVersion("1.1.0", false);
        // Only the version answer changes. A new StartupPage now finds 1.1.0 newer than the app
        // but not required.
        StartupPage again = launch();
        AlertDialog may = awaitDialog("是否更新");
        // While the optional dialog is open, start-up waits: no activity starts until a button is
        // pressed.
        assertNull(shadowOf(again).getNextStartedActivity());
        may.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // MainActivity is started through the looper after the negative button, so the test peeks
        // until an intent appears, then takes it.
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkEndsAtExitDialog() throws Exception {
        // A disconnected Wi-Fi NetworkInfo as the active network makes start-up find no
        // connection. It shows the network dialog and pulls no city list.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        StartupPage page = launch();
        AlertDialog dialog = awaitDialog("请检查网络连接后再次尝试");
        assertNull(ClientApplication.city_list);
        // The negative button ends the process, and no screen is started on the way out.
        pressAndAwaitExit(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * Every tab's fragment goes into the frag_home container, so this returns whichever page the
     * bottom bar shows now.
     */
    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frag_home);
    }

    /**
     * Each tab click is followed by an idle because the fragment switch runs on the main looper,
     * and the container is read only after that.
     */
    @Test
    public void bottomTabsOpenTheirPagesAndMineAsksForLogin() throws Exception {
        MainActivity main = startApp();
        assertTrue(page(main) instanceof Home_first_fragment);
        main.findViewById(R.id.bottombar_radiobutton_listing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main) instanceof Listing_first_fragment);
        main.findViewById(R.id.bottombar_radiobutton_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main) instanceof Finding_fragment);
        main.findViewById(R.id.bottombar_radiobutton_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main) instanceof Home_first_fragment);

        // No user is logged in, so the mine tab starts LogingActivity for a result with request
        // code 101. The page does not switch and stays on the home fragment.
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(login);
        assertEquals(LogingActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(101, login.requestCode);
        assertTrue(page(main) instanceof Home_first_fragment);
    }
}
