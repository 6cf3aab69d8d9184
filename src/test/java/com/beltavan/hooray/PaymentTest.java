/*
 * Robolectric tests of paying from the Mine tab: a deposit, bills, a bill settled by coupon alone,
 * water and electricity top-ups, and the amount and coupon rules of the amount-entry screen. Each
 * test taps a tile or button. payScreen builds the pay activity from the intent MainActivity
 * started and pauses the host, and confirm answers the pay-type dialog, waits for the pay screen
 * to finish and resumes the host. When a payment should succeed, confirm marks the order paid on
 * the backend while holding the monitor of MG_PayManager's achieve. list, count and row find
 * nested RecyclerViews and force a layout so their rows exist.
 */
package com.beltavan.hooray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.mine.*;
import com.dalnezo.stidio.gm.mg_pay.MG_PAY_EXInterfaceAchieve;
import com.dalnezo.stidio.gm.mg_pay.ui.PayGeneralActivity;
import com.dalnezo.stidio.gm.mg_pay.ui.PayInputMoneyWithYouHuiActivity;
import com.dalnezo.stidio.gm.mg_pay.util.MG_PayManager;
import com.dalnezo.stidio.gm.mg_pay.view.MG_SelectPayTypeDialog;
import com.handmark.pulltorefresh.androidkun.PullToRefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Objects;

/**
 * Jobs 18, 22, 27 and 29: the deposit, bills and meter top-ups through MG_PAY_Tool, the pay screens,
 * MG_SelectPayTypeDialog, MG_PayManager and the helpers' MG_PAY_EXInterfaceAchieve.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppTestSupport {
    /**
     * Resource ids of the Mine page's two tile grids, which tile() indexes by position.
     */
    private static final int PLATE1 = R.id.frag_mine_first_plate1_msg_recyclerview, PLATE2 = R.id.frag_mine_first_plate2_msg_recyclerview;
    private MainActivity main;
    /**
     * Kept so the same MainActivity can be paused while a pay screen is in front and resumed after
     * it finishes.
     */
    private ActivityController<MainActivity> controller;

    /** A freshly seeded backend, the tenant logged in, the Mine tab open. */
    @Before
    public void openMine() throws Exception {
        stopBackend();
        startBackend();
        ClientApplication.CleanUserData();
        // All stored preferences are removed and only the newApp flag is written back; commit()
        // writes them at once, before the app starts reading them.
        ShareHelper.init(RuntimeEnvironment.getApplication());
        ShareHelper.getInstance().removeAll();
        ShareHelper.getInstance().save("newApp", false).commit();
        // PromptTools holds a dialog builder in a static field, so it is cleared to keep one from
        // an earlier test from being reused.
        ReflectionHelpers.setStaticField(PromptTools.class, "noticDlgBuilder", null);
        // The start page runs first; its outgoing intent is kept and MainActivity is built from it
        // only after login().
        android.content.Intent next = startUp(null);
        login();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        // The wait also needs exactly one loaded contract, so the pages opened from the tiles have
        // their contract.
        idleUntil(() -> top() instanceof Mine_first_fragment && ContractHelper.getInstance().getMainListCount() == 1);
        // Discards the activities started during setup, so payScreen sees only those the test
        // triggers.
        shadowOf(main).clearNextStartedActivities();
    }

    private Fragment top() { return main.getSupportFragmentManager().findFragmentById(R.id.frag_home); }
    private View v(int id) { return top().getView().findViewById(id); }
    private String text(int id) { return ((TextView) v(id)).getText().toString(); }

    /** The view itself or the first RecyclerView inside (PullToRefreshRecyclerView wraps one). */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        RecyclerView r = null;
        // Stops at the first match; a view that is neither a RecyclerView nor a ViewGroup yields
        // null.
        for (int i = 0; r == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) r = list(((ViewGroup) v).getChildAt(i));
        return r;
    }

    /**
     * -1 means no list or no adapter yet, distinct from a loaded but empty list, so waits for 0
     * cannot pass too early.
     */
    private static int count(View v) {
        return list(v) == null || list(v).getAdapter() == null ? -1 : list(v).getAdapter().getItemCount();
    }

    /**
     * An exact 1080x8000 measure and layout makes the RecyclerView create and bind holders for its
     * rows, tall enough for every row used here. Without it findViewHolderForAdapterPosition
     * returns null and itemView throws.
     */
    private static View row(View v, int pos) {
        RecyclerView rv = list(v);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private void tile(int plate, int pos) throws Exception {
        Thread.sleep(550); // ButtonUtils drops a second tap within 500 ms
        row(main.findViewById(plate), pos).performClick();
        // Runs the work the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void await(Class<? extends Fragment> type) throws Exception { idleUntil(() -> type.isInstance(top()) && top().getView() != null); }
    private static View dialog() { return ShadowDialog.getLatestDialog().getWindow().getDecorView(); }
    /**
     * On failure, the message lists all the texts that were visible.
     */
    private static void has(View view, String... texts) {
        assertTrue(visibleTexts(view).toString(), visibleTexts(view).containsAll(Arrays.asList(texts)));
    }

    /** The pay screen MG_PAY_Tool started, built from its Intent (the host activity pauses meanwhile). */
    private <A extends Activity> A payScreen(Class<A> type) throws Exception {
        // The pay screen may start only after asynchronous work, so the test waits for the
        // recorded intent.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        android.content.Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Pausing the host matches what happens when the pay screen covers it.
        controller.pause();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Confirms the pay-type dialog (WeChat is preselected). With paid, the payment service confirms the order the backend
     * issued (read from the helper's pre-order answer) before the app asks REQUEST_PAY_RESULT: the helper's
     * reqPayResult is synchronized on its achieve, so holding that monitor keeps the query back until then.
     */
    private void confirm(Activity pay, boolean aliPay, boolean paid) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        // The pay-type dialog must be the latest one shown, or the pay screen did not get as far
        // as choosing a way to pay.
        assertTrue(d instanceof MG_SelectPayTypeDialog);
        if (aliPay) {
            d.findViewById(R.id.pay_buy_aliPay_select_iv).performClick();
            // the SDK refuses a request within 3 s of SystemClock's last one; Robolectric's clock starts near 0
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        MG_PAY_EXInterfaceAchieve achieve = MG_PayManager.getInstance().getAchieve();
        // The previous order number is kept, so a change shows that a new pre-order was answered.
        String before = orderNo();
        synchronized (achieve) {
            d.findViewById(R.id.pay_confirm_tv).performClick();
            if (paid) {
                // Still inside the monitor, the test waits for the new order and marks it paid.
                // With paid false the monitor is released at once, so the result query finds the
                // order unpaid.
                idleUntil(() -> !Objects.equals(before, orderNo()));
                backend.markOrderPaid(orderNo());
            }
        }
        // Either way the pay screen finishes, and only then is the host resumed.
        idleUntil(pay::isFinishing);
        controller.resume();
    }

    /** The order the paying helper's pre-order got from the backend. */
    private static String orderNo() {
        // Reads outTradeNo from the object the achieve is bound to through its this$0 field, since
        // the order number is kept there.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(MG_PayManager.getInstance().getAchieve(), "this$0"), "outTradeNo");
    }

    @Test
    public void job18_depositByAlipayIsPaidOnceTheServerConfirmsIt() throws Exception {
        // The second tile of the lower grid opens the reservation page.
        tile(PLATE2, 1);
        await(Mine_preordain_fragment.class);
        idleUntil(() -> count(top().getView()) == 1); // the seeded pd01, unpaid
        // The pay button of the only reservation starts the general pay screen.
        row(top().getView(), 0).findViewById(R.id.frag_mine_preordain_item_payment_btn).performClick();
        PayGeneralActivity pay = payScreen(PayGeneralActivity.class);
        // Besides the order texts, the screen must show the logged-in phone number.
        has(pay.findViewById(android.R.id.content), "预定缴费", "收款方：示 例", "1000.0", "定金", ClientApplication.phoneNumber);
        pay.findViewById(R.id.mg_pay_sure_tv).performClick();
        has(dialog(), "预定缴费", "￥1000.0");
        confirm(pay, true, true); // the real Alipay SDK (no Alipay app here) returns, then the server is asked
        // Once paid, the reservation's pay button disappears.
        idleUntil(() -> row(top().getView(), 0).findViewById(R.id.frag_mine_preordain_item_payment_btn).getVisibility() == View.GONE);
    }

    @Test
    public void job22_billNotPaidByWeChatThenPaidOnTheServerAndRated() throws Exception {
        // The first tile of the upper grid opens the bills page, which lists three unpaid bills.
        tile(PLATE1, 0);
        await(Mine_bill_fragment.class);
        idleUntil(() -> count(v(R.id.frag_waitpayment_recycler)) == 3);
        row(v(R.id.frag_waitpayment_recycler), 1).findViewById(R.id.item_layout).performClick(); // 2026-12-15: the 30.00 service fee
        // The same selected bill is paid twice: the first attempt leaves it unpaid and the page
        // stays, the second succeeds and leads to the rating page.
        for (boolean paid : new boolean[]{false, true}) {
            v(R.id.frag_mine_bill_waitpayment_outlayer_submit).performClick();
            PayGeneralActivity pay = payScreen(PayGeneralActivity.class);
            has(pay.findViewById(android.R.id.content), "账单缴费", "收款方：示例商户", "30.0", "房费账单");
            pay.findViewById(R.id.mg_pay_sure_tv).performClick();
            has(dialog(), "账单缴费", "￥30.0");
            confirm(pay, false, paid);
            if (!paid) assertEquals("未能调起微信支付", ShadowToast.getTextOfLatestToast()); // the stand-in: WeChat not installed
            // Only a successful payment replaces the bills page with the rating page.
            assertEquals(paid, top() instanceof Mine_evaluation_fragment);
        }
        ((EditText) v(R.id.frag_mine_evaluation_detail_et)).setText("缴费顺利");
        // Submitting the rating returns to the bills page, after a success toast.
        v(R.id.submit_btn).performClick();
        idleUntil(() -> "服务评价成功".equals(ShadowToast.getTextOfLatestToast()));
        await(Mine_bill_fragment.class);
        idleUntil(() -> count(v(R.id.frag_waitpayment_recycler)) == 2); // the paid month has left
        // the other two, on the page opened afresh: WeChat fails, the payment is confirmed later; a second payment is
        // refused and starts no pay screen
        main.fragmentBack();
        await(Mine_first_fragment.class);
        tile(PLATE1, 0);
        await(Mine_bill_fragment.class);
        idleUntil(() -> count(v(R.id.frag_waitpayment_recycler)) == 2);
        row(v(R.id.frag_waitpayment_recycler), 0).findViewById(R.id.item_layout).performClick();
        row(v(R.id.frag_waitpayment_recycler), 1).findViewById(R.id.item_layout).performClick();
        v(R.id.frag_mine_bill_waitpayment_outlayer_submit).performClick();
        PayGeneralActivity pay = payScreen(PayGeneralActivity.class);
        pay.findViewById(R.id.mg_pay_sure_tv).performClick();
        confirm(pay, false, false);
        // The order is marked paid only after the app's own result query, so the app still shows
        // both bills as unpaid.
        backend.markOrderPaid(orderNo());
        v(R.id.frag_mine_bill_waitpayment_outlayer_submit).performClick();
        idleUntil(() -> "账单已支付，请勿重复缴费".equals(ShadowToast.getTextOfLatestToast()));
        // The refused payment starts no pay screen.
        assertNull(shadowOf(main).peekNextStartedActivity());
        ((PullToRefreshRecyclerView) v(R.id.frag_waitpayment_recycler)).onRefresh();
        idleUntil(() -> count(v(R.id.frag_waitpayment_recycler)) == 0); // nothing is left to pay
    }

    @Test
    public void job22_couponsAloneSettleAtOnceFromThePaymentHub() throws Exception {
        // The eighth tile of the upper grid opens the payment hub, with three bill groups.
        tile(PLATE1, 7);
        await(Mine_payment_fragment.class);
        idleUntil(() -> count(v(R.id.frag_mine_payment_rv)) == 3);
        // a reload shows every group unticked, and no group ticked before it is paid for
        row(v(R.id.frag_mine_payment_rv), 1).findViewById(R.id.item_layout).performClick();
        // The current adapter is kept; the wait after the pull passes only when the reload has
        // installed a new one.
        RecyclerView.Adapter<?> ticked = list(v(R.id.frag_mine_payment_rv)).getAdapter();
        pullDown(v(R.id.pullToRefreshScrollView));
        idleUntil(() -> list(v(R.id.frag_mine_payment_rv)).getAdapter() != ticked);
        // After the reload nothing is ticked, so paying is refused with a toast.
        v(R.id.frag_mine_payment_pay_btn).performClick();
        idleUntil(() -> "请先选择需要缴费的账单".equals(ShadowToast.getTextOfLatestToast()));
        View fee = row(v(R.id.frag_mine_payment_rv), 1);
        fee.findViewById(R.id.item_layout).performClick();
        fee.findViewById(R.id.youhuiquan_btn).performClick();
        // Chooses the first coupon in the coupon dialog and confirms it for the ticked group.
        row(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.youhuiquan_rv), 0).findViewById(R.id.root_ll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sure_btn).performClick();
        // the row scrolls off and back into a reused holder: the group stays ticked with its coupon
        RecyclerView rows = list(v(R.id.frag_mine_payment_rv));
        // Creating a holder of view type 0 and binding it to position 1 plays a recycled row, so
        // the tick and the coupon must come from the adapter's data, not from the old row view.
        RecyclerView.ViewHolder back = rows.getAdapter().createViewHolder(rows, 0);
        ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(back, 1);
        assertTrue(((CheckBox) back.itemView.findViewById(R.id.frag_mine_bill_waitpayment_outlayer_itme_select_cb)).isChecked());
        assertEquals(1, ((ViewGroup) back.itemView.findViewById(R.id.youhuiquan_content)).getChildCount());
        v(R.id.frag_mine_payment_pay_btn).performClick();
        PayGeneralActivity pay = payScreen(PayGeneralActivity.class);
        // The coupon covers the whole 30.0 bill, so the amount due is 0.0 and the original price
        // is shown beside it.
        has(pay.findViewById(android.R.id.content), "0.0", "原价：￥ 30.0");
        pay.findViewById(R.id.mg_pay_sure_tv).performClick(); // nothing left to pay: no pay-type dialog
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Paying 0.0 ends with a success dialog; its negative button closes it and lets the pay
        // screen finish.
        assertEquals("支付成功", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleUntil(pay::isFinishing);
        controller.resume();
        await(Mine_evaluation_fragment.class);
    }

    @Test
    public void job27_waterTopUpWithACouponRaisesTheBalance() throws Exception {
        tile(PLATE1, 4);
        // The fifth tile opens the water page, whose seeded balance is 48.50.
        idleUntil(() -> top() instanceof Mine_water_fragment && "48.50".equals(text(R.id.frag_mine_water_balance_amount_tv)));
        v(R.id.frag_mine_water_pay_btn).performClick();
        PayInputMoneyWithYouHuiActivity pay = payScreen(PayInputMoneyWithYouHuiActivity.class);
        has(pay.findViewById(android.R.id.content), "水费", "收款方：示例商户");
        ((EditText) pay.findViewById(R.id.mg_pay_money_et)).setText("50");
        pay.findViewById(R.id.mg_pay_coupon_tv).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.youhuiquan_rv) != null);
        View coupon = row(dialog().findViewById(R.id.youhuiquan_rv), 0);
        // The coupon is worth 10.0 and needs an amount of at least 50.0, which the 50 entered
        // meets.
        has(coupon, "水电充值券", "10.0", "满50.0可用");
        coupon.findViewById(R.id.root_ll).performClick();
        dialog().findViewById(R.id.sure_btn).performClick();
        has(pay.findViewById(R.id.mg_pay_coupon_content_ll), "水电充值券");
        pay.findViewById(R.id.mg_pay_sure_tv).performClick();
        // With a coupon chosen, the pay-type dialog shows a note in place of a fixed amount.
        has(dialog(), "水费", "已使用优惠券，以实际支付为准");
        confirm(pay, false, true);
        // 48.50 + 50 = 98.50: the balance rises by the full 50 entered, not by the 40 left after
        // the 10.0 coupon.
        idleUntil(() -> "98.50".equals(text(R.id.frag_mine_water_balance_amount_tv)));
    }

    @Test
    public void job29_electricityTopUpRaisesTheBalance() throws Exception {
        // The sixth tile opens the electricity page, whose seeded balance is 35.20; 35.20 + 30 =
        // 65.20 once paid.
        tile(PLATE1, 5);
        idleUntil(() -> top() instanceof Mine_electricity_fragment && "35.20".equals(text(R.id.frag_mine_electricity_balance_amount_tv)));
        v(R.id.frag_mine_electricity_pay_btn).performClick();
        PayInputMoneyWithYouHuiActivity pay = payScreen(PayInputMoneyWithYouHuiActivity.class);
        ((EditText) pay.findViewById(R.id.mg_pay_money_et)).setText("30");
        pay.findViewById(R.id.mg_pay_sure_tv).performClick();
        has(dialog(), "电费", "￥30.0");
        confirm(pay, false, true);
        idleUntil(() -> "65.20".equals(text(R.id.frag_mine_electricity_balance_amount_tv)));
    }

    @Test
    public void amountEntryCouponRulesAndUnpaidOrders() throws Exception {
        tile(PLATE1, 7);
        await(Mine_payment_fragment.class);
        // This button on the payment hub opens the amount-entry pay screen.
        v(R.id.dian_pay_btn).performClick();
        PayInputMoneyWithYouHuiActivity pay = payScreen(PayInputMoneyWithYouHuiActivity.class);
        EditText money = pay.findViewById(R.id.mg_pay_money_et);
        for (String bad : new String[]{"", "0", "1.234"}) { // paying and choosing coupons both need a valid amount
            money.setText(bad);
            // The toast count is reset, so the wait below counts only the two taps of this round.
            ShadowToast.reset();
            pay.findViewById(R.id.mg_pay_sure_tv).performClick();
            pay.findViewById(R.id.mg_pay_coupon_tv).performClick();
            // Both the pay and coupon buttons must toast for each bad amount; an empty string,
            // zero and a third decimal place are each refused.
            idleUntil(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(bad, "请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        }
        // No bad amount ever reached the pay-type dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MG_SelectPayTypeDialog);

        // the recharge coupon needs at least 50; a new amount drops the coupons chosen for the old one
        money.setText("20");
        pay.findViewById(R.id.mg_pay_coupon_tv).performClick();
        // 20 is below the coupon's minimum of 50, so no coupon can be offered.
        idleUntil(() -> "无可用优惠券".equals(ShadowToast.getTextOfLatestToast()));
        money.setText("50");
        pay.findViewById(R.id.mg_pay_coupon_tv).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.youhuiquan_rv) != null);
        row(dialog().findViewById(R.id.youhuiquan_rv), 0).findViewById(R.id.root_ll).performClick();
        dialog().findViewById(R.id.sure_btn).performClick();
        assertEquals(1, ((ViewGroup) pay.findViewById(R.id.mg_pay_coupon_content_ll)).getChildCount());
        // Changing the amount from 50 to 60 removes the coupon chosen for 50.
        money.setText("60");
        assertEquals(0, ((ViewGroup) pay.findViewById(R.id.mg_pay_coupon_content_ll)).getChildCount());

        // a dead session gets no order: the pay screen stays
        String live = ClientApplication.token;
        // An unknown token plays an expired session for the pre-order request.
        ClientApplication.token = "dead-session";
        pay.findViewById(R.id.mg_pay_sure_tv).performClick();
        // The dialog is confirmed directly rather than through confirm(), because the pay screen
        // must not finish here.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_confirm_tv).performClick();
        idleUntil(() -> "订单信息获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // WeChat's stand-in pays nothing, and the server answers not paid
        ClientApplication.token = live;
        confirm(pay, false, false);
        assertEquals("未能调起微信支付", ShadowToast.getTextOfLatestToast());
    }
}
