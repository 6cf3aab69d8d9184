/*
 * Tests the Mine tab's contract, bill, payment, coupon and rating screens end to end against a
 * StubBackend that every test restarts, with the seeded tenant logged in. A test signs extra
 * contracts through the signing port when it needs them, opens MainActivity through start-up, and
 * taps plate tiles and list rows. It then checks row texts, toasts, alert dialogs and requests to
 * log in again. The current screen is taken to be whatever fragment sits in the home container,
 * and every wait goes through idleUntil.
 */
package com.beltavan.hooray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.doport.port.Port_getCheckCode;
import com.beltavan.hooray.doport.port.Port_login;
import com.beltavan.hooray.doport.port.Port_sign;
import com.beltavan.hooray.doport.port.paramHandler.ReqSignParamHandler;
import com.beltavan.hooray.entity.accountInfo.UserInfo;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Login_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.ui.activity.LogingActivity;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.mine.*;
import com.dalnezo.stidio.gm.mg_pay.ui.PayGeneralActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.androidkun.PullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Scanner;

import backend.StubBackend;

/** Jobs 21, 23, 24, 25, 34 and 35: bills, the payment hub, contracts, the electronic contract, coupons, rating. */
@RunWith(RobolectricTestRunner.class)
public class ContractBillTest extends AppTestSupport {
    /**
     * The two tile lists on the Mine first page. As the tests use them, PLATE1 row 0 leads to
     * bills, row 1 to contracts and row 7 to the payment hub, and PLATE2 row 2 leads to coupons.
     */
    private static final int PLATE1 = R.id.frag_mine_first_plate1_msg_recyclerview, PLATE2 = R.id.frag_mine_first_plate2_msg_recyclerview;
    private MainActivity main;
    /**
     * Kept so a test can pause and resume MainActivity around a second activity.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Collects one port answer like the listener in loginAs; await idles until onFinally has run
     * and returns the same object, so a call can chain.
     */
    static class Answer implements OkHttpListener {
        String body;
        boolean done;
        public void onSuccess(String msg) { body = msg; }
        public void onError(int errorCode) { }
        public void onNoticeMsg(Status_jsonBean jsonBean) { }
        public void onFinally() { done = true; }
        Answer await() throws Exception { idleUntil(() -> done); return this; }
    }

    /** A fresh backend per test (signing changes it), logged in as the seeded tenant. */
    @Before
    public void freshBackendAndLogin() throws Exception {
        // The class-level server is replaced and the property pointed at the new one, so contracts
        // signed by one test don't appear in the next.
        backend.stop();
        backend = StubBackend.start(0);
        System.setProperty("hooray.backend", backend.baseUrl());
        ShareHelper.init(RuntimeEnvironment.getApplication());
        // Stored prefs are wiped, then newApp is set false again so start-up treats the user as
        // returning.
        ShareHelper.getInstance().removeAll();
        ShareHelper.getInstance().save("newApp", false).commit();
        // Clears the static noticDlgBuilder of PromptTools, so no builder left by the previous
        // test is reused.
        ReflectionHelpers.setStaticField(PromptTools.class, "noticDlgBuilder", null);
        // User data is cleared before login, so the session is rebuilt from the new server.
        ClientApplication.CleanUserData();
        login();
    }


    /** One more contract for the tenant, through the app's signing port (status 1 when it starts later). */
    private static void sign(String houseId, LocalDate start) throws Exception {
        // Electronic by default, with "1".
        sign(houseId, start, "1");
    }

    private static void sign(String houseId, LocalDate start, String isElectron) throws Exception {
        ReqSignParamHandler p = new ReqSignParamHandler();
        p.setHouseId(houseId);
        p.setStartTime(start.toString());
        // One year less a day: a start on the first of a month ends on the last day of the month
        // before, a year later.
        p.setEndTime(start.plusYears(1).minusDays(1).toString());
        p.setNickname("张三");
        p.setIsElectron(isElectron);
        Answer a = new Answer();
        new Port_sign().doPort(null, p, a);
        // The response body serves both as the failure message and as the checked text, so a
        // refused signing shows the server's answer.
        assertTrue(a.await().body, a.body.contains("\"code\":200"));
    }

    /** Start-up (which pulls the contracts), then the Mine tab. */
    private void open() throws Exception {
        // Unlike startApp, this uses the intent that start-up chose as it is, and keeps the
        // controller.
        controller = Robolectric.buildActivity(MainActivity.class, startUp(null)).setup();
        main = controller.get();
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        // Waits until the Mine first page sits in the home container.
        idleUntil(() -> top() instanceof Mine_first_fragment);
    }

    /**
     * Whatever fragment is in frag_home at this moment; v and text look views up inside that
     * fragment, not in the whole activity.
     */
    private Fragment top() { return main.getSupportFragmentManager().findFragmentById(R.id.frag_home); }
    private View v(int id) { return top().getView().findViewById(id); }
    private String text(int id) { return ((TextView) v(id)).getText().toString(); }

    /**
     * Waits for both the fragment type and its view, since a fragment can be in place before
     * onCreateView has run.
     */
    private <T extends Fragment> T await(Class<T> type) throws Exception {
        idleUntil(() -> type.isInstance(top()) && top().getView() != null);
        return type.cast(top());
    }

    private void tile(int plate, int pos) throws Exception {
        Thread.sleep(550); // ButtonUtils drops a second tap within 500 ms
        // row lays the plate out first, so the tile has a view holder to click.
        row(main.findViewById(plate), pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The RecyclerView itself or the first one inside (PullToRefreshRecyclerView wraps one). */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    private static int count(View v) {
        RecyclerView rv = list(v);
        // Returns -1 until an adapter is set, so count > 0 waits for loaded data and count >= 0
        // only waits for the adapter.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static View row(View v, int pos) {
        RecyclerView rv = list(v);
        // An exact 1080 by 8000 layout binds every row of these short lists even off screen, so
        // findViewHolderForAdapterPosition finds them; a position beyond the bound rows gives
        // null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Order doesn't matter: every given text must be among the row's visible texts, and the
     * failure message lists them all.
     */
    private static void has(View row, String... texts) { assertTrue(visibleTexts(row).toString(), visibleTexts(row).containsAll(Arrays.asList(texts))); }
    /**
     * Compares only the latest toast, so an older toast with the same text no longer counts once
     * another has appeared.
     */
    private static void awaitToast(String text) throws Exception { idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    private static String awaitDialog() throws Exception {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Returns the message of the latest showing alert dialog as a string.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private int reLoginRequest() throws Exception {
        // Waits for a startActivityForResult, checks that it targets LogingActivity, then consumes
        // it and returns its request code; the tests expect 113 from a contract row and 110 from a
        // bill refresh.
        idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        assertEquals(LogingActivity.class.getName(), shadowOf(main).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        return shadowOf(main).getNextStartedActivityForResult().requestCode;
    }

    private void openDetail(int pos) throws Exception {
        // Enters through the contracts tile each time, and waits until the detail's store text is
        // filled, which shows its data has loaded.
        tile(PLATE1, 1);
        row(await(Mine_contract_fragment.class).getView().findViewById(R.id.frag_mine_contract_rv), pos).performClick();
        await(Mine_contract_details.class);
        idleUntil(() -> text(R.id.frag_mine_contract_detail_store_tv).length() > 0);
    }

    /**
     * Reads the private currentNodeNO of the mp_1 view by reflection; the tests expect 2 for a
     * contract in rent and 1 for one not yet in force.
     */
    private int node() { return ReflectionHelpers.getField(v(R.id.mp_1), "currentNodeNO"); }

    private View pendingBills() throws Exception {
        // Waits for the bill fragment and for at least one pending group.
        View pending = await(Mine_bill_fragment.class).getView().findViewById(R.id.frag_waitpayment_recycler);
        idleUntil(() -> count(pending) > 0);
        return pending;
    }

    /** Ticks a month's group and opens its coupon chooser; returns the chooser's list. */
    private static View couponsOf(View group) {
        // Taps the group row before its coupon button, then reads the list from the newest alert
        // dialog, which is the chooser just opened.
        group.findViewById(R.id.item_layout).performClick();
        group.findViewById(R.id.youhuiquan_btn).performClick();
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.youhuiquan_rv);
    }

    private static void chooseFirst(View coupons) {
        // Picks the first coupon by its root layout and confirms with the dialog's sure button.
        row(coupons, 0).findViewById(R.id.root_ll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure_btn).performClick();
    }

    @Test
    public void contractListAndDetailWithCoResidents() throws Exception {
        open();
        tile(PLATE1, 1);
        // The seeded contract is the first row; its detail should show the in-rent node and two
        // co-residents.
        View first = row(await(Mine_contract_fragment.class).getView().findViewById(R.id.frag_mine_contract_rv), 0);
        has(first, "好寓·西溪店", "1 栋101 室", "2300.0元", "在租中");
        first.performClick();
        await(Mine_contract_details.class);
        idleUntil(() -> text(R.id.frag_mine_contract_detail_store_tv).length() > 0);
        assertEquals("好寓·西溪店", text(R.id.frag_mine_contract_detail_store_tv));
        assertEquals("1 栋101 室", text(R.id.frag_mine_contract_detail_house_tv));
        assertEquals("1 室0 厅", text(R.id.frag_mine_contract_detail_room_tv));
        assertEquals("2300.0", text(R.id.frag_mine_contract_detail_amount_tv));
        assertEquals(2, node());
        View people = v(R.id.frag_mine_contract_detail_zuzhuren_rv);
        assertEquals(2, count(people));
        assertEquals("[张三, 13800138000]", visibleTexts(row(people, 0)).toString()); // the main tenant first
        assertEquals("[李四, 13900139000]", visibleTexts(row(people, 1)).toString());
    }

    @Test
    public void electronicContractOpensTheServedPage() throws Exception {
        sign("h0601", LocalDate.now(), "0"); // a paper contract offers no contract text
        open();
        // The newly signed paper contract is row 1 and hides the contract button; the seeded
        // contract at row 0 shows it.
        openDetail(1);
        assertEquals(View.GONE, v(R.id.frag_mine_contract_detail_examine_contract_btn).getVisibility());
        v(R.id.default_title_back).performClick();
        row(await(Mine_contract_fragment.class).getView().findViewById(R.id.frag_mine_contract_rv), 0).performClick();
        await(Mine_contract_details.class);
        idleUntil(() -> text(R.id.frag_mine_contract_detail_store_tv).length() > 0);
        assertEquals(View.VISIBLE, v(R.id.frag_mine_contract_detail_examine_contract_btn).getVisibility());
        v(R.id.frag_mine_contract_detail_examine_contract_btn).performClick();
        await(Mine_contract_content.class);
        // The WebView is the first child of the content layout, and its last loaded URL must point
        // at the server's page for the seeded contract.
        String url = shadowOf((WebView) ((ViewGroup) v(R.id.Clientweb_LLayout_content)).getChildAt(0)).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "/contract/ct1001.html", url);
        // The page is then fetched directly to check that it holds the contract number, the
        // tenant's name and the rent.
        try (InputStream in = new URL(url).openStream()) {
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("房屋租赁合同 ct1001") && page.contains("张三") && page.contains("2300.00"));
        }
    }

    @Test
    public void billsPendingByMonthWithCouponAndHistory() throws Exception {
        open();
        tile(PLATE1, 0); // one contract: straight to its bills
        View pending = pendingBills();
        assertEquals(3, count(pending)); // 2026-12-01 (rent + net), 2026-12-15, 2027-01-01
        View dec = row(pending, 0);
        has(dec, "2026-12-01", "好寓·西溪店", "1 栋101 室", "房租", "2300.00元", "网费", "50.00元");
        View coupons = couponsOf(dec);
        // Opening the chooser has also ticked the group's check box.
        assertTrue(((CheckBox) dec.findViewById(R.id.frag_mine_bill_waitpayment_outlayer_itme_select_cb)).isChecked());
        assertEquals(1, count(coupons)); // only the rent coupon fits rent and net fees
        chooseFirst(coupons);
        // The chosen coupon's name and value now show inside the group.
        assertEquals("[房租抵扣券, 100.0]", visibleTexts(dec.findViewById(R.id.youhuiquan_content)).toString());

        View history = v(R.id.frag_historypayment_recycler);
        idleUntil(() -> count(history) > 0);
        assertEquals(2, count(history));
        has(row(history, 0), "2026-10-01", "房租", "2300.00元");
        has(row(history, 1), "2026-11-01");
        // The adapter in use is kept so the wait can tell when the refresh has installed a new
        // one.
        RecyclerView.Adapter<?> shown = list(history).getAdapter();
        ((PullToRefreshRecyclerView) history).onRefresh(); // a second answer lists the same months again
        idleUntil(() -> list(history).getAdapter() != shown);
        // Still two after the refresh: the new answer replaces the list rather than adding to it.
        assertEquals(2, count(history));
    }

    @Test
    public void paymentHubShowsContractAndPendingBills() throws Exception {
        open();
        // Row 7 of the first plate opens the payment hub directly for the single contract.
        tile(PLATE1, 7);
        await(Mine_payment_fragment.class);
        assertEquals("缴费/充值", text(R.id.default_title_txt));
        assertEquals("好寓·西溪店", text(R.id.frag_mine_payment_store_tv));
        assertEquals("1 栋101 室", text(R.id.frag_mine_payment_house_tv));
        assertEquals("2300.0", text(R.id.frag_mine_payment_amount_tv));
        idleUntil(() -> count(v(R.id.frag_mine_payment_rv)) > 0);
        // The same three pending bills as on the bill page; the last row holds the following
        // month's rent.
        assertEquals(3, count(v(R.id.frag_mine_payment_rv)));
        has(row(v(R.id.frag_mine_payment_rv), 2), "2027-01-01", "2300.00元");
    }

    @Test
    public void myCoupons() throws Exception {
        open();
        tile(PLATE2, 2);
        View rv = await(Mine_coupon_fragment.class).getView().findViewById(R.id.frag_mine_rvPage_rv);
        idleUntil(() -> count(rv) > 0);
        assertEquals(4, count(rv)); // used ones too
        // The first coupon shows its name, store, kind, value and minimum spend.
        has(row(rv, 0), "房租抵扣券", "好寓·西溪店", "房租抵扣", "100.0", "满1000.0可用");
    }

    @Test
    public void rateTheServiceFromMine() throws Exception {
        open();
        main.findViewById(R.id.frag_mine_first_evaluation_rl).performClick();
        await(Mine_evaluation_fragment.class);
        ((SeekBar) v(R.id.frag_mine_evaluation_attitude_seekBar)).setProgress(70);
        // Progress 70 reads as 7 points.
        assertEquals("7分", text(R.id.frag_mine_evaluation_attitude_textView));
        ((EditText) v(R.id.frag_mine_evaluation_detail_et)).setText("管家很及时");
        v(R.id.submit_btn).performClick();
        // A successful rating goes back to the Mine first page.
        awaitToast("服务评价成功");
        await(Mine_first_fragment.class);
    }

    @Test
    public void ratingAfterABillPaymentBlocksBackAndNeedsARemark() throws Exception {
        open();
        tile(PLATE1, 0);
        chooseFirst(couponsOf(row(pendingBills(), 1))); // the 30.00 service fee, fully covered by its coupon
        v(R.id.frag_mine_bill_waitpayment_outlayer_submit).performClick();
        // Submitting starts the pay screen. The test builds that screen itself from the started
        // intent while MainActivity is paused, as if the user had moved to it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        controller.pause();
        PayGeneralActivity pay = Robolectric.buildActivity(PayGeneralActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The fee is fully covered, so the amount is 0 and PayGeneralActivity's confirm settles it
        // directly, with no pay-type dialog.
        pay.findViewById(R.id.mg_pay_sure_tv).performClick();
        assertEquals("支付成功", awaitDialog());
        // Closing the success dialog finishes the pay screen; once MainActivity resumes, it should
        // show the rating page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleUntil(pay::isFinishing);
        controller.resume();

        await(Mine_evaluation_fragment.class);
        v(R.id.default_title_back).performClick();
        // While the rating is pending, back is refused with a toast, and an empty remark is
        // refused as well.
        awaitToast("请您对本期服务进行评价");
        assertTrue(top() instanceof Mine_evaluation_fragment);
        v(R.id.submit_btn).performClick();
        awaitToast("输入信息不能为空");
        assertTrue(top() instanceof Mine_evaluation_fragment);
    }

    @Test
    public void contractStatusRulesAndDeadSession() throws Exception {
        sign("h0102", LocalDate.now().plusMonths(1)); // 待生效
        open();
        openDetail(1);
        assertEquals("1 栋102 室", text(R.id.frag_mine_contract_detail_house_tv));
        // Node 1 marks a contract not yet in force, which has the main tenant alone.
        assertEquals(1, node());
        assertEquals(1, count(v(R.id.frag_mine_contract_detail_zuzhuren_rv))); // the main tenant alone
        v(R.id.frag_mine_contract_detail_examine_contract_btn).performClick();
        // This contract has no electronic contract yet, so a dialog appears and the detail stays
        // open.
        assertEquals("当前无有效电子合同", awaitDialog());
        assertTrue(top() instanceof Mine_contract_details);

        v(R.id.default_title_back).performClick();
        // With a token the server won't accept, the next request asks for login again with request
        // code 113.
        ClientApplication.token = "dead-session";
        row(await(Mine_contract_fragment.class).getView().findViewById(R.id.frag_mine_contract_rv), 0).performClick();
        assertEquals(113, reLoginRequest());
    }

    @Test
    public void billPickerSelectionAndCouponRules() throws Exception {
        sign("h0102", LocalDate.now().plusMonths(1)); // 待生效: hidden by the picker
        sign("h0601", LocalDate.now());               // in rent, at a store that is not centralised
        open();
        tile(PLATE1, 0);
        View rv = await(Mine_bill_select_contract.class).getView().findViewById(R.id.frag_mine_contract_rv);
        // Two rows, because the contract not yet in force is hidden.
        assertEquals(2, count(rv));
        has(row(rv, 1), "好寓·张江店", "在租中");
        row(rv, 1).performClick();
        // The contract at the store that is not centralised is refused, and the picker stays.
        awaitToast("合同类型不支持此功能");
        assertTrue(top() instanceof Mine_bill_select_contract);
        row(rv, 0).performClick();
        View pending = pendingBills();
        // Submitting with no group ticked is refused.
        v(R.id.frag_mine_bill_waitpayment_outlayer_submit).performClick();
        awaitToast("请先选择需要缴费的账单");

        // a coupon chosen for one month is not offered to another; a service fee gets only its own coupon
        chooseFirst(couponsOf(row(pending, 0)));
        // The third month offers no coupon once the only rent coupon has gone to the first month.
        couponsOf(row(pending, 2));
        awaitToast("无可选择的优惠券");
        // The service-fee group gets exactly one coupon, of its own kind.
        View feeCoupons = couponsOf(row(pending, 1));
        assertEquals(1, count(feeCoupons));
        has(row(feeCoupons, 0), "服务费全免券");

        // A dead token on the bill refresh asks for login with request code 110.
        ClientApplication.token = "dead-session";
        ((PullToRefreshRecyclerView) pending).onRefresh();
        assertEquals(110, reLoginRequest());
    }

    @Test
    public void paymentHubMeterChecksOnARoomWithoutMeters() throws Exception {
        sign("h0601", LocalDate.now());
        open();
        tile(PLATE1, 7);
        // With two contracts the hub first shows a picker; row 1 is the newly signed contract.
        row(await(Mine_payment_select_contract.class).getView().findViewById(R.id.frag_mine_contract_rv), 1).performClick();
        await(Mine_payment_fragment.class);
        assertEquals("好寓·张江店", text(R.id.frag_mine_payment_store_tv));
        assertEquals("8 栋1201 室", text(R.id.frag_mine_payment_house_tv));
        // That room has no water, hot-water or electricity meter, so each button only shows a
        // toast.
        v(R.id.water_pay_btn).performClick();
        awaitToast("该房间未获取到水表信息");
        v(R.id.reshui_pay_btn).performClick();
        awaitToast("该房间未获取到热水表信息");
        v(R.id.dian_pay_btn).performClick();
        awaitToast("该房间未获取到电表信息");
        idleUntil(() -> count(v(R.id.frag_mine_payment_rv)) == 0); // its bill list is empty
    }

    @Test
    public void withoutContractsTilesRefuseAndCouponsAreEmpty() throws Exception {
        ClientApplication.CleanUserData();
        loginAs("13700137000"); // a new tenant
        open();
        tile(PLATE1, 0);
        // Without a contract the bills tile refuses with a toast, and the Mine page stays.
        awaitToast("无有效合同");
        assertTrue(top() instanceof Mine_first_fragment);
        tile(PLATE2, 2);
        View rv = await(Mine_coupon_fragment.class).getView().findViewById(R.id.frag_mine_rvPage_rv);
        // count >= 0 only waits for the adapter to be set; the list is then checked to be empty.
        idleUntil(() -> count(rv) >= 0);
        assertEquals(0, count(rv));
    }
}
