/*
 * Walks the home, listing, store-detail, room-type, map, discover and shop screens of MainActivity
 * under Robolectric, checking what each shows and which page or intent each click leads to. Its
 * static helpers open, top, tap, all, laidOut, rows and text are shared with other test classes.
 * open polls until the fragment in the frag_home container has the wanted class and text, rows
 * forces a layout so list rows exist, and tap lets the click guard expire before clicking. reset
 * clears the session and city and starts a fresh MainActivity, so every test begins on the home
 * page.
 */
package com.beltavan.hooray;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.entity.accountInfo.Store_bean;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.activity.MapActivity;
import com.beltavan.hooray.ui.activity.MarkerClusterDemo;
import com.beltavan.hooray.ui.fragment.finding.Finding_fragment;
import com.beltavan.hooray.ui.fragment.home.Home_first_fragment;
import com.beltavan.hooray.ui.fragment.home.Home_hot_house_fragment;
import com.beltavan.hooray.ui.fragment.home.Home_hot_store_fragment;
import com.beltavan.hooray.ui.fragment.listing.Listing_first_fragment;
import com.beltavan.hooray.ui.fragment.listing.Listing_houseDetail_fragment;
import com.beltavan.hooray.ui.fragment.listing.Listing_houseList_fragment;
import com.beltavan.hooray.ui.fragment.listing.Listing_storeDetail_fragment;
import com.handmark.pulltorefresh.androidkun.PullToRefreshRecyclerView;
import com.spring.selectcity.activities.SelectCityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 5-12, 43, 44: city, home page, banner, map, store list, store and room-type details, Discover, JD shop. */
@RunWith(RobolectricTestRunner.class)
public class HomeListingTest extends AppTestSupport {
    /**
     * A new instance per test, set in reset. The instance helpers strip, card, started and
     * open(Class, String) all read it.
     */
    private MainActivity main;

    @Before
    public void reset() throws Exception {
        ClientApplication.CleanUserData();
        ClientApplication.currentCityID = null;
        main = startApp();
    }

    /** Waits until the page on top of MainActivity is of the class and the text is on screen. */
    static <T extends Fragment> T open(MainActivity main, Class<T> page, String text) throws Exception {
        // A null text accepts any page of that class. Otherwise the text must appear among
        // screenTexts, which keeps a test from acting on a fragment whose data has not loaded yet.
        idleUntil(() -> page.isInstance(top(main)) && (text == null || screenTexts(main).contains(text)));
        return page.cast(top(main));
    }

    <T extends Fragment> T open(Class<T> page, String text) throws Exception {
        return open(main, page, text);
    }

    static Fragment top(MainActivity main) {
        // Commits queued fragment transactions first, so a replace requested by the last click is
        // visible to findFragmentById.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.frag_home);
    }

    /** Clicks once ButtonUtils' double-click guard (500 ms) has passed. */
    static void tap(View v) {
        // 600 ms of looper time is just past the 500 ms guard, so consecutive taps in a test are
        // never merged. Idling after the click runs whatever it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // performClick returns false when no listener is set, so a tap on a dead view fails the
        // test instead of passing silently.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Pre-order depth-first: a view comes before its descendants, so get(0) in callers is the
        // outermost match.
        if (type.isInstance(root)) out.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    static View laidOut(View v, int height) {
        // Forces a measure and layout pass at exactly 1080 px wide and the given height. This
        // makes RecyclerViews and the banner create their child views, which the tests then read.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
        return v;
    }

    /** The rows the first RecyclerView under root shows. */
    static List<View> rows(View root) {
        // Only rows that fit in the 4000 px height become children. The count is of laid-out rows,
        // which for the short lists here equals the data size.
        ViewGroup rv = (ViewGroup) laidOut(all(root, RecyclerView.class).get(0), 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    Intent started() {
        // Pops the next queued started intent, so each call returns a later one. A second call for
        // a single click gets null.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The image of a card in a home strip (chosenStore or hotHouse). */
    ViewGroup strip(int strip) {
        return main.findViewById(strip).findViewById(R.id.item_popular_selection_HorizontalScrollView_ll);
    }

    View card(int strip, int i) {
        return strip(strip).getChildAt(i).findViewById(R.id.frag_home_hot_store_item_iv);
    }

    List<ImageView> bannerPages() {
        // Lays the banner out 500 px high so its page ImageViews exist; index order follows the
        // view tree.
        return all(laidOut(main.findViewById(R.id.frag_home_first_banner), 500), ImageView.class);
    }

    @Test
    public void chooseCityReloadsHome() throws Exception {
        tap(main.findViewById(R.id.plate_title_left_tv));
        // Robolectric does not launch activities on its own, so the city picker is built by hand
        // from the intent the tap queued.
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, started()).setup().get();
        ListView list = all(cities.getWindow().getDecorView(), ListView.class).get(0);
        assertEquals(2, list.getCount());
        // Row 1 is the second of the two cities. The wait holds until Home's title shows it. The
        // checks that follow cover the static city id, the saved curPosId preference, the store
        // and area lists, and the screen.
        shadowOf(list).performItemClick(1);
        idleUntil(() -> "上海".equals(text(main.findViewById(R.id.frag_home), R.id.plate_title_left_tv)));
        assertEquals("310100", ClientApplication.currentCityID);
        assertEquals("310100", ShareHelper.getInstance().query("curPosId", ""));
        for (Store_bean s : ClientApplication.storeList) assertEquals("好寓·张江店", s.itemName);
        assertEquals("浦东新区", ClientApplication.areaList.get(0).getTownName());
        List<String> texts = screenTexts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("好寓·张江店", "商务一居")) && !texts.contains("好寓·西溪店"));
        assertEquals(2, strip(R.id.chosenStore).getChildCount());               // one featured store and a placeholder
        assertEquals(View.INVISIBLE, strip(R.id.chosenStore).getChildAt(1).findViewById(R.id.frag_home_hot_store_item_1_tv).getVisibility());
        bannerPages().get(1).performClick();                                  // its banner that names only a store
        assertEquals("st04", open(Listing_storeDetail_fragment.class, "好寓·张江店").getArguments().getString("storeID"));
    }

    @Test
    public void homePageMorePagesAndRefresh() throws Exception {
        assertTrue(screenTexts(main).containsAll(Arrays.asList("好寓·西溪店", "好寓·滨江店", "精品单间", "简约单间")));
        tap(main.findViewById(R.id.hotHouse).findViewById(R.id.item_popular_selection_more_tv));
        // The more link of the hot-house strip opens a list of two room types; the second is rt03.
        List<View> rows = rows(open(Home_hot_house_fragment.class, "热门户型").getView());
        assertEquals(2, rows.size());
        rows.get(1).performClick();
        assertEquals("rt03", open(Listing_houseDetail_fragment.class, "简约单间").getArguments().getString("houseID"));
        // One back press leaves the detail page and the next leaves the list, returning to Home.
        main.onBackPressed();
        main.onBackPressed();
        tap(open(Home_first_fragment.class, null).getView().findViewById(R.id.chosenStore).findViewById(R.id.item_popular_selection_more_tv));
        rows = rows(open(Home_hot_store_fragment.class, "好寓精选").getView());
        assertEquals(2, rows.size());
        rows.get(0).performClick();
        assertEquals("st01", open(Listing_storeDetail_fragment.class, "好寓·西溪店").getArguments().getString("storeID"));
        main.onBackPressed();
        main.onBackPressed();
        open(Home_first_fragment.class, "好寓精选");
        // Clearing the cached stores and emptying the hot room list means the final wait passes
        // only after the pull has reloaded both.
        ClientApplication.storeList = null;
        ClientApplication.homePopuroomList = new ArrayList<>();
        View page = main.findViewById(R.id.refresh_view);                     // a finger pulls the page down
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // A down event, then a move every 60 px from y 120 to 1200 (19 moves, each stamped y ms
        // after the down), then an up: a drag of 1100 px down the page.
        for (int y = 120; y <= 1200; y += 60) page.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        idleUntil(() -> ClientApplication.storeList != null && screenTexts(main).contains("精品单间"));
    }

    @Test
    public void bannerOpensOuterLinkOrRoomType() throws Exception {
        List<ImageView> pages = bannerPages();
        // Page 1 holds an outer link, so the click starts an ACTION_VIEW intent. Page 0 names a
        // room type and opens its detail inside the app.
        pages.get(1).performClick();
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://app.example/promo/member.html", link.getDataString());
        pages.get(0).performClick();
        assertEquals("rt01", open(Listing_houseDetail_fragment.class, "精品单间").getArguments().getString("houseID"));
    }

    @Test
    public void mapPicksStoreAndMainOpensIt() throws Exception {
        tap(main.findViewById(R.id.btn_item01));
        // The map button uses startActivityForResult with request code 125. The map activity is
        // then built by hand from that intent.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(125, asked.requestCode);
        MarkerClusterDemo map = Robolectric.buildActivity(MarkerClusterDemo.class, asked.intent).setup().get();
        ListView list = map.findViewById(R.id.marker_store_list);
        // The store list gets its adapter only after loading, so the count is read once the
        // adapter exists.
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getCount());
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("好寓·滨江店"));
        shadowOf(list).performItemClick(1);
        assertTrue(map.isFinishing());
        // Picking a row finishes the map with a result. receiveResult hands its code and intent
        // back to main as onActivityResult would, and that opens the picked store.
        shadowOf(main).receiveResult(asked.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("st02", open(Listing_storeDetail_fragment.class, "好寓·滨江店").getArguments().getString("storeID"));
    }

    Listing_first_fragment listingTab() throws Exception {
        main.findViewById(R.id.bottombar_radiobutton_listing).performClick();
        Listing_first_fragment list = open(Listing_first_fragment.class, "房 源");
        // Waits until the fetched list exists and each entry has a laid-out row, so row indexes
        // line up with listStoreList.
        idleUntil(() -> list.listStoreList != null && rows(list.getView()).size() == list.listStoreList.size());
        return list;
    }

    static List<String> ids(Listing_first_fragment list) {
        List<String> out = new ArrayList<>();
        for (Store_bean s : list.listStoreList) out.add(s.id);
        return out;
    }

    @Test
    public void storeListByAreaAndRent() throws Exception {
        Listing_first_fragment list = listingTab();
        assertEquals(Arrays.asList("st03", "st01", "st02"), ids(list));      // dearest first
        // The rent sort toggle reverses the order to cheapest first.
        tap(list.getView().findViewById(R.id.amount_soreType_layout));
        idleUntil(() -> ids(list).equals(Arrays.asList("st02", "st01", "st03")));
        Spinner area = list.getView().findViewById(R.id.frag_listing_first_area_spinner);
        assertEquals(4, area.getCount());                                     // 全 部 + the city's three areas
        // Index 2 is the second area after 全 部, and only st02 lies in it. Index 0 brings back all
        // three stores.
        area.setSelection(2);
        idleUntil(() -> ids(list).equals(Arrays.asList("st02")));
        area.setSelection(0);
        idleUntil(() -> ids(list).size() == 3);
        tap(list.getView().findViewById(R.id.frag_listing_first_time_tv));   // check in today: st03's one room is free from 2027-01-01
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the picker with its preset date drops st03 and keeps the rent order of the
        // other two.
        idleUntil(() -> ids(list).equals(Arrays.asList("st02", "st01")));
        tap(list.getView().findViewById(R.id.frag_listing_first_time_clean_tv));
        idleUntil(() -> ids(list).size() == 3);                               // 清除 lists every store again at once
        // Nulling the list lets the wait below tell a fresh load from the old one. onRefresh is
        // called directly instead of pulling.
        list.listStoreList = null;
        ((PullToRefreshRecyclerView) list.getView().findViewById(R.id.frag_listing_first_rv)).onRefresh();
        idleUntil(() -> list.listStoreList != null);
        assertEquals(3, list.listStoreList.size());
        // Row 1 matches the dearest-first order seen at the start of the test.
        rows(list.getView()).get(1).performClick();
        assertEquals("st01", open(Listing_storeDetail_fragment.class, "好寓·西溪店").getArguments().getString("storeID"));
    }

    @Test
    public void storeListNoNetworkAndNoData() throws Exception {
        View page = listingTab().getView();
        PullToRefreshRecyclerView rv = page.findViewById(R.id.frag_listing_first_rv);
        ImageView image = page.findViewById(R.id.unData_iv);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The checks follow onRefresh without any wait, so the no-network branch shows the no-data
        // panel and the no-network picture synchronously.
        shadowOf(cm).setActiveNetworkInfo(null);
        rv.onRefresh();
        assertEquals(View.VISIBLE, page.findViewById(R.id.unData_ll).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(R.drawable.cur_un_net, shadowOf(image.getDrawable()).getCreatedFromResId());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The backend address comes from a system property. Port 1 on localhost makes the request
        // fail, and finally restores the address for later requests.
        String server = System.getProperty("hooray.backend");
        System.setProperty("hooray.backend", "http://127.0.0.1:1");           // the server out of reach
        try {
            rv.onRefresh();
            // A failed request swaps in the no-data picture, not the no-network one.
            idleUntil(() -> shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.cur_un_data);
        } finally {
            System.setProperty("hooray.backend", server);
        }
        // With the network and server back, a refresh shows the list again and hides the panel.
        rv.onRefresh();
        idleUntil(() -> rv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.unData_ll).getVisibility());
    }

    View firstFeaturedStore() throws Exception {
        // Card 0 of the featured strip. The page counts as loaded once the store's phone number is
        // on screen.
        card(R.id.chosenStore, 0).performClick();
        return open(Listing_storeDetail_fragment.class, "0571-88880001").getView();
    }

    @Test
    public void storeDetailCallAndMapNavigation() throws Exception {
        View page = firstFeaturedStore();
        assertTrue(screenTexts(main).containsAll(Arrays.asList("好寓·西溪店", "杭州市西湖区文二西路88号")));
        assertEquals(5, rows(page.findViewById(R.id.frag_listing_storeDetail_infrastructure_rv)).size());   // facilities it has
        // The store page shows two room-type cards in its house layout.
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.frag_listing_storeDetail_house_llayout)).getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.goto_reserve_btn).getVisibility());
        tap(page.findViewById(R.id.goto_phone_reserve_btn));
        Intent call = started();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0571-88880001", call.getDataString());

        tap(page.findViewById(R.id.mapView));
        // The map view's click starts MapActivity, built here from that started intent.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, started()).setup().get();
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mapApp = new ComponentName("com.example.maps", "com.example.maps.Navi");  // a map app is installed
        shadowOf(map.getPackageManager()).addActivityIfNotPresent(mapApp);
        shadowOf(map.getPackageManager()).addIntentFilterForActivity(mapApp, geo);
        shadowOf(map).clearNextStartedActivities();                           // its permission request
        tap(map.findViewById(R.id.btn));
        Intent navi = shadowOf(map).getNextStartedActivity();
        // The navigation intent carries the store's coordinates as a geo URI.
        assertTrue(navi.getDataString(), navi.getDataString().startsWith("geo:30.2789,120.0832"));
    }

    @Test
    public void storeRoomTypes() throws Exception {
        tap(firstFeaturedStore().findViewById(R.id.frag_listing_storeDetail_house_more_btn));
        Listing_houseList_fragment types = open(Listing_houseList_fragment.class, "户 型");
        // The title shows before the room types load, so the test waits for the two rows.
        idleUntil(() -> rows(types.getView()).size() == 2);
        rows(types.getView()).get(1).performClick();
        assertEquals("rt02", open(Listing_houseDetail_fragment.class, "一室一厅").getArguments().getString("houseID"));
    }

    @Test
    public void roomTypeDetail() throws Exception {
        card(R.id.hotHouse, 0).performClick();
        View page = open(Listing_houseDetail_fragment.class, "精品单间").getView();
        assertTrue(screenTexts(main).toString(), screenTexts(main).containsAll(Arrays.asList("1室0厅", "一室", "精装修")));
        // Four room-facility rows for this room type.
        assertEquals(4, rows(page.findViewById(R.id.fangjianpeitao_rv)).size());
        assertEquals(View.VISIBLE, page.findViewById(R.id.goto_preordain_btn).getVisibility());
        assertEquals("预约看房", text(page, R.id.goto_reserve_btn));
    }

    @Test
    public void storeUnderInspectionOnlyTakesCalls() throws Exception {
        rows(listingTab().getView()).get(0).performClick();                   // 未来科技城店, status 4
        View store = open(Listing_storeDetail_fragment.class, "好寓·未来科技城店").getView();
        // A store in status 4 hides booking and keeps only the phone button. Its room types
        // likewise hide pre-ordering and turn the reserve button into a call.
        assertEquals(View.GONE, store.findViewById(R.id.goto_reserve_btn).getVisibility());
        assertEquals("电话联系", text(store, R.id.goto_phone_reserve_btn));
        assertEquals(View.VISIBLE, store.findViewById(R.id.store_tag_iv).getVisibility());
        ((ViewGroup) store.findViewById(R.id.frag_listing_storeDetail_house_llayout)).getChildAt(0)
                .findViewById(R.id.frag_listing_storeDetail_house_item_iv).performClick();
        View room = open(Listing_houseDetail_fragment.class, "LOFT复式").getView();
        assertEquals(View.GONE, room.findViewById(R.id.goto_preordain_btn).getVisibility());
        assertEquals("电话联系", text(room, R.id.goto_reserve_btn));
        tap(room.findViewById(R.id.goto_reserve_btn));
        // The call goes to this store's own number.
        assertEquals("tel:0571-88880003", started().getDataString());
    }

    @Test
    public void roomTypeDetailOn208SaysRoomInfoWrong() throws Exception {
        ClientApplication.phoneNumber = TENANT;                               // a session the server no longer knows
        ClientApplication.token = "expired";
        card(R.id.hotHouse, 0).performClick();
        // With the stale token the server answers the detail request with 208. The page then shows
        // this dialog instead of the detail, and its negative button returns to Home.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("房间信息有误，请选择其它房间", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        open(Home_first_fragment.class, "好寓精选");
    }

    @Test
    public void discoverBackWalksWebHistory() throws Exception {
        main.findViewById(R.id.bottombar_radiobutton_find).performClick();
        open(Finding_fragment.class, "发 现");
        WebView web = main.findViewById(R.id.webView);
        // topic is the find URL with its file name swapped, giving a second page for the history.
        String find = "http://app.example/wechatApps/weixin/homeCenter/find.html", topic = find.replace("find", "topic");
        assertEquals(find, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(find);                               // the page loaded, then a link in it
        // Calling the client's shouldOverrideUrlLoading directly simulates a link click. The app
        // loads the URL itself in the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, topic);
        assertEquals(topic, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(topic);
        // While the WebView has history, back calls goBack once and shows no dialog.
        main.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.onBackPressed();                                                 // no history left: the exit question
        assertEquals("即将退出APP，是否确定", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void jdShopOpensInBrowser() throws Exception {
        // The shop button opens an external browser with ACTION_VIEW instead of an in-app page.
        tap(main.findViewById(R.id.btn_item05));
        Intent shop = started();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertTrue(shop.getDataString(), shop.getDataString().contains("jd.com"));
    }
}
