/*
 * Exercises booking a viewing and pre-booking a room, plus the Mine-tab lists of both, by driving
 * the app's screens under Robolectric. Setup clears user data, shared preferences and the static
 * pre-booking state, then starts the app and logs in, so each test starts clean. Helpers find
 * views either on the top fragment or on one page of the multi-page wizard, pick entries from list
 * dialogs by their visible text, and confirm today's date in pickers. Besides checking the
 * screens, tests call the app's list ports directly with a hand-made OkHttpListener and parse the
 * replies with Gson, so stored data is checked apart from the UI. Dead sessions are simulated by
 * swapping ClientApplication.token and restoring it before those direct checks.
 */
package com.beltavan.hooray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.doport.port.Port_getPreordainList;
import com.beltavan.hooray.doport.port.Port_getReserveList;
import com.beltavan.hooray.entity.accountInfo.preordain.PreordainList_bean;
import com.beltavan.hooray.entity.accountInfo.reserve.ReserveList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PreordainList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.ReserveList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.activity.XieYiActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.home.Home_first_fragment;
import com.beltavan.hooray.ui.fragment.listing.Listing_houseDetail_fragment;
import com.beltavan.hooray.ui.fragment.listing.Listing_storeDetail_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_first_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_preordain_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_reserve_fragment;
import com.beltavan.hooray.ui.fragment.sharing.SelectHouse_fragment;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.Preordain_Info;
import com.beltavan.hooray.ui.fragment.sharing.notice_fragment.Preordain_resultNotice_fragment;
import com.beltavan.hooray.ui.fragment.sharing.notice_fragment.Reserve_resultNotice_fragment;
import com.beltavan.hooray.ui.fragment.sharing.preordain_fragment.LeaseInformation_fragment;
import com.beltavan.hooray.ui.fragment.sharing.preordain_fragment.MakeSurePreordainInfo_fragment;
import com.beltavan.hooray.ui.fragment.sharing.reserve_fragment.Reserve_fragment;
import com.beltavan.hooray.ui.fragment.sharing.signed_fragment.Signed_fragment;
import com.beltavan.hooray.util.DateTools;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** Jobs 15, 16, 17 and 19: book a viewing, pre-book a room, and the lists of both. */
@RunWith(RobolectricTestRunner.class)
public class ReservePreordainTest extends AppTestSupport {
    /**
     * Short names for the wizard's first two pages, passed to view() to pick which child page to
     * search.
     */
    private static final Class<SelectHouse_fragment> SELECT = SelectHouse_fragment.class;
    private static final Class<LeaseInformation_fragment> LEASE = LeaseInformation_fragment.class;
    /**
     * Replaced in every setup, so no test reuses another test's activity.
     */
    private MainActivity main;

    @Before
    public void reset() throws Exception {
        ClientApplication.CleanUserData();
        // Preferences are initialised, then cleared and committed, so nothing saved by an earlier
        // test carries over.
        ShareHelper.init(RuntimeEnvironment.getApplication());
        ShareHelper.getInstance().removeAll();
        ShareHelper.getInstance().commit();
        // Frees the static pre-booking data so one wizard run cannot prefill the next test's
        // wizard.
        Preordain_Info.freedContractPreordain();
        main = startApp();
        // Every test starts logged in as TENANT.
        login();
    }

    /**
     * Settles once, sleeps 300 ms so briefly delayed work can post, then settles again; work
     * delayed longer, like the 400 ms room-type fetch, needs an extra sleep from the caller.
     */
    private void idle() throws Exception {
        idleUntil(() -> true);
        Thread.sleep(300);
        idleUntil(() -> true);
    }

    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frag_home);
    }

    /** A view of the top screen, or of one of its wizard pages. */
    private View view(Class<? extends Fragment> page, int id) {
        Fragment f = top();
        // Searches the top fragment's child fragments and keeps the last one that matches page; if
        // none match, or page is null, the lookup stays on the top fragment.
        if (page != null) for (Fragment c : f.getChildFragmentManager().getFragments()) if (page.isInstance(c)) f = c;
        return f.getView().findViewById(id);
    }

    private String text(Class<? extends Fragment> page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void type(Class<? extends Fragment> page, int id, String text) {
        ((TextView) view(page, id)).setText(text);
    }

    private void click(Class<? extends Fragment> page, int id) throws Exception {
        // performClick returns false when the view has no click listener, so this catches tapping
        // a view that does nothing, such as one locked by a detail screen.
        assertTrue(view(page, id).performClick());
        idle();
    }

    private void home(int button) throws Exception {
        // 600 ms is longer than the 500 ms window, so consecutive home taps are not ignored.
        Thread.sleep(600); // the home buttons drop a second tap within 500 ms
        click(null, button);
    }

    private void next() throws Exception {
        // The same button advances the wizard page by page and, on the last page, submits the
        // pre-booking.
        click(null, R.id.frag_sharing_preordain_downPage_btn);
    }

    /** On the wizard's first page: picks store, room type and room; returns the rooms offered. */
    private List<String> chooseRoom(String store, String type, String room) throws Exception {
        // The order matters: the room-type and room pickers refuse with a dialog until the field
        // before them is set, as job17_wizardChecksAndDeadSession shows.
        click(SELECT, R.id.frag_selectHouse_selectStore_tv);
        pick(store);
        click(SELECT, R.id.frag_selectHouse_selectHouse_tv);
        pick(type);
        click(SELECT, R.id.frag_selectHouse_selectHouseNumber_tv);
        return pick(room);
    }

    /** Picks an entry of the list dialog the last tap opened; returns the entries offered. */
    private List<String> pick(String name) throws Exception {
        // Assumes the last tap opened an alert dialog whose view is a ListView; anything else
        // fails with ClassCastException.
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        List<String> names = new ArrayList<>();
        // Collected in adapter order, so callers can compare the whole offered list, for example
        // only "102" and "201" when room 101 is let.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(String.valueOf(list.getAdapter().getItem(i)));
        assertTrue(names + " lacks " + name, names.contains(name));
        // Clicking the item by index fires the dialog's item listener as a real tap would; the
        // view and id arguments are not needed for that.
        list.performItemClick(null, names.indexOf(name), 0);
        idle();
        return names;
    }

    /** Opens a date field's picker and confirms the date it offers (today). */
    private String pickDate(Class<? extends Fragment> page, int id) throws Exception {
        click(page, id);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Returns the field's text after confirming, so callers can compare the same date on a
        // later page.
        return text(page, id);
    }

    private static String dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert has been shown; String.valueOf turns a null message into "null"
        // rather than throwing.
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    private void book(String name) throws Exception {
        type(null, R.id.name_et, name);
        pickDate(null, R.id.selectDate_tv);
        click(null, R.id.submit_btn);
        // The result screen appears whether the booking succeeded or failed, so callers read its
        // text to tell which happened.
        idleUntil(() -> top() instanceof Reserve_resultNotice_fragment);
    }

    private void push(BaseFragment screen, String key, String value) throws Exception {
        // The single string argument carries the id the detail screen loads, such as a store or
        // room-type id.
        Bundle b = new Bundle();
        b.putString(key, value);
        screen.setArguments(b);
        // Pushing with a back stack makes the detail screen behave as if it were opened by a tap.
        main.addFragmentWithBackStack(screen);
        idle();
    }

    /** Mine tab, then the plate-2 tile at position; returns the list's rows once loaded. */
    private RecyclerView mineList(int position) throws Exception {
        // Opens Mine and waits for it, then waits until the plate-2 grid has more laid-out
        // children than position, so getChildAt(position) exists.
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        idleUntil(() -> top() instanceof Mine_first_fragment);
        RecyclerView tiles = (RecyclerView) view(null, R.id.frag_mine_first_plate2_msg_recyclerview);
        idleUntil(() -> tiles.getChildCount() > position);
        // Sleeps past the tiles' double-tap guard before tapping.
        Thread.sleep(600);
        tiles.getChildAt(position).performClick();
        idle();
        ViewGroup pull = (ViewGroup) view(null, R.id.frag_mine_rvPage_rv); // the spinner, then the list
        // The list is the last child of the pull-to-refresh wrapper; the wait needs an adapter and
        // at least one laid-out row, so an empty list would never finish waiting.
        RecyclerView rows = (RecyclerView) pull.getChildAt(pull.getChildCount() - 1);
        idleUntil(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        return rows;
    }

    /** The row whose text view id shows text, scrolled into view. */
    private static View row(RecyclerView rows, int id, String text) throws Exception {
        // Only laid-out rows are children, so each adapter position is scrolled into view and the
        // visible children are scanned. The first child whose text matches is returned, which may
        // come from a row near p rather than p itself.
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            rows.scrollToPosition(p);
            idleUntil(() -> true);
            for (int i = 0; i < rows.getChildCount(); i++) if (text.equals(rowText(rows.getChildAt(i), id))) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The answer body of one of the app's ports, called directly. */
    private static String call(Consumer<OkHttpListener> port) throws Exception {
        // One-element arrays act as mutable holders that the anonymous listener can write to.
        String[] body = new String[1];
        boolean[] done = new boolean[1];
        port.accept(new OkHttpListener() {
            public void onSuccess(String msg) { body[0] = msg; }
            public void onError(int code) { }
            public void onNoticeMsg(Status_jsonBean bean) { }
            // Waiting on onFinally rather than onSuccess means an error also ends the wait; body
            // then stays null and the caller's Gson parse gets null.
            public void onFinally() { done[0] = true; }
        });
        idleUntil(() -> done[0]);
        return body[0];
    }

    private static List<ReserveList_bean> viewings() throws Exception {
        // Asks the port for TENANT's viewings and returns the renterInfoArr list from the parsed
        // reply.
        return new Gson().fromJson(call(l -> new Port_getReserveList().doPort(null, TENANT, l)), ReserveList_jsonBean.class).result.renterInfoArr;
    }

    private static List<PreordainList_bean> preBookings() throws Exception {
        return new Gson().fromJson(call(l -> new Port_getPreordainList().doPort(null, TENANT, l)), PreordainList_jsonBean.class).result.list;
    }

    private static ReserveList_bean viewing(String name) throws Exception {
        // Returns the first viewing with this name, or fails naming the one it could not find.
        return viewings().stream().filter(r -> name.equals(r.name)).findFirst().orElseThrow(() -> new AssertionError(name));
    }

    @Test
    public void job15_bookViewingFromHome() throws Exception {
        home(R.id.btn_item02);
        assertTrue(top() instanceof Reserve_fragment);
        // The phone field is prefilled with the logged-in number.
        assertEquals(TENANT, text(null, R.id.phoneNumber_et));
        click(null, R.id.selectStore_tv);
        assertFalse(pick("好寓·西溪店").contains("好寓·未来科技城店")); // under inspection: not offered
        click(null, R.id.selectHouse_tv);
        assertEquals(Arrays.asList("精品单间", "一室一厅"), pick("一室一厅"));
        book("王五");
        assertEquals("预约成功", text(null, R.id.tv));
        // The stored viewing is read back through the port, checking its room-type id, phone and
        // today's date as the viewing time.
        ReserveList_bean stored = viewing("王五");
        assertEquals("rt02", stored.roomTypeId);
        assertEquals(TENANT, stored.phone);
        assertEquals(DateTools.getSystemCurrentTime("yyyy-MM-dd"), stored.seeTime);
        main.onBackPressed(); // the form left the stack with its result: back goes home
        idle();
        assertTrue(top() instanceof Home_first_fragment);
    }

    @Test
    public void job15_storeOrRoomTypeGivenLocksThem() throws Exception {
        // Store detail for st02 is pushed, and the test waits until its name appears before
        // tapping its booking button.
        push(new Listing_storeDetail_fragment(), "storeID", "st02");
        idleUntil(() -> screenTexts(main).contains("好寓·滨江店"));
        click(null, R.id.goto_reserve_btn);
        assertEquals("好寓·滨江店", text(null, R.id.selectStore_tv));
        // A store passed in from the detail screen is locked: the field is filled in and no longer
        // clickable.
        assertFalse(view(null, R.id.selectStore_tv).isClickable());
        Thread.sleep(400); // the store's room types are fetched 400 ms after the form opens
        idle();
        click(null, R.id.selectHouse_tv);
        // Only that store's room types are offered.
        assertEquals(Arrays.asList("简约单间", "两室一厅"), pick("两室一厅"));
        book("赵六");
        assertEquals("rt04", viewing("赵六").roomTypeId);

        // Opening from a room-type detail fills and locks both store and room type.
        push(new Listing_houseDetail_fragment(), "houseID", "rt06");
        idleUntil(() -> screenTexts(main).contains("商务一居"));
        click(null, R.id.goto_reserve_btn);
        assertEquals("好寓·张江店", text(null, R.id.selectStore_tv));
        assertEquals("商务一居", text(null, R.id.selectHouse_tv));
        assertFalse(view(null, R.id.selectStore_tv).isClickable() || view(null, R.id.selectHouse_tv).isClickable());
        book("钱七");
        assertEquals("预约成功", text(null, R.id.tv));
        assertEquals("rt06", viewing("钱七").roomTypeId);
    }

    @Test
    public void job15_formChecksAndDeadSession() throws Exception {
        home(R.id.btn_item02);
        click(null, R.id.selectHouse_tv);
        // Choosing a room type before a store is refused with a dialog, not a toast.
        assertEquals("请先选择门店信息", dialog());
        // A seven-digit number fails the phone check, which runs before the name and date checks.
        type(null, R.id.phoneNumber_et, "1380013");
        click(null, R.id.submit_btn);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        type(null, R.id.phoneNumber_et, TENANT);
        click(null, R.id.submit_btn);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(null, R.id.name_et, "孙八");
        click(null, R.id.submit_btn);
        assertEquals("请选择预计看房时间", ShadowToast.getTextOfLatestToast());
        click(null, R.id.selectStore_tv);
        pick("好寓·滨江店");
        click(null, R.id.selectHouse_tv);
        pick("简约单间");
        String live = ClientApplication.token;
        ClientApplication.token = "dead-session"; // the backend answers 208
        book("孙八");
        // A dead session still reaches the result screen, showing the failure text.
        assertEquals("预约失败", text(null, R.id.tv));
        // The live token is restored before the direct port call, so that check is not rejected
        // too.
        ClientApplication.token = live;
        assertFalse(viewings().stream().anyMatch(r -> "孙八".equals(r.name)));
    }

    @Test
    public void job16_myViewingsCallAndCancel() throws Exception {
        // Tile 0 of plate 2 opens the viewing list.
        RecyclerView rows = mineList(0);
        // The count before cancelling lets the test confirm that the reload removes exactly one
        // viewing.
        int before = rows.getAdapter().getItemCount();
        assertTrue(top() instanceof Mine_reserve_fragment);
        View row = row(rows, R.id.frag_mine_reserve_item_time_tv, "2026-12-20 14:00"); // seeded: 商务一居 at 张江店
        assertEquals("好寓·张江店", rowText(row, R.id.frag_mine_reserve_item_store_tv));
        assertEquals("商务一居", rowText(row, R.id.frag_mine_reserve_item_house_tv));
        // Clearing first makes the next started activity the dial intent from the call button.
        shadowOf(main).clearNextStartedActivities();
        row.findViewById(R.id.frag_mine_reserve_item_call_btn).performClick();
        // The call button dials the store's number through a tel: URI.
        assertEquals("tel:021-66660004", shadowOf(main).getNextStartedActivity().getData().toString());
        row.findViewById(R.id.frag_mine_reserve_item_cancel_btn).performClick();
        idleUntil(() -> "撤销成功".equals(dialog()));
        // Cancelling shows the success dialog and then reloads the list without that viewing.
        idleUntil(() -> rows.getAdapter().getItemCount() == before - 1); // reloaded without it
    }

    @Test
    public void job17_preBookRoomFromHome() throws Exception {
        home(R.id.btn_item03);
        assertEquals(Arrays.asList("102", "201"), chooseRoom("好寓·西溪店", "精品单间", "102")); // 101 is let
        next();
        assertEquals("好寓·西溪店", text(LEASE, R.id.store_name_tv));
        assertEquals("102", text(LEASE, R.id.room_name_tv));
        // The monthly rent is filled in from the chosen room.
        assertEquals("2400.0元", text(LEASE, R.id.month_money_tv));
        assertEquals(TENANT, text(LEASE, R.id.phone_et));
        // The check-in date is kept to compare with the confirmation page later.
        String checkIn = pickDate(LEASE, R.id.select_time_tv);
        pickDate(LEASE, R.id.sign_time_tv);
        type(LEASE, R.id.name_et, "张三");
        shadowOf(main).clearNextStartedActivities();
        click(LEASE, R.id.xieyi_tv);
        // The agreement link opens XieYiActivity as a separate activity.
        assertEquals(XieYiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((CheckBox) view(LEASE, R.id.checkbox)).setChecked(true);
        next();
        // The confirmation page shows the deposit, the name and the check-in date entered before.
        assertEquals("1000.0元", text(MakeSurePreordainInfo_fragment.class, R.id.ding_jin_tv));
        assertEquals("张三", text(MakeSurePreordainInfo_fragment.class, R.id.name_tv));
        assertEquals(checkIn, text(MakeSurePreordainInfo_fragment.class, R.id.ru_zhu_ri_qi_tv));
        // On the confirmation page the wizard button's label changes to the submit text.
        assertEquals("提交预定", text(null, R.id.frag_sharing_preordain_downPage_btn));
        next();
        idleUntil(() -> top() instanceof Preordain_resultNotice_fragment);
        assertEquals("预定成功", text(null, R.id.tv));
        assertEquals("支 付 订 金", text(null, R.id.next_btn));
        // The test expects the new pre-booking first in the port's list and checks its house id,
        // type and tenant name.
        PreordainList_bean stored = preBookings().get(0);
        assertEquals("h0102", stored.getHouseJson().getHouseId());
        assertEquals("1", stored.getIndentType());
        assertEquals("张三", stored.getZukeName());

        main.onBackPressed(); // the wizard left the stack with its result
        idle();
        assertTrue(top() instanceof Home_first_fragment);
        home(R.id.btn_item03); // the booked room is no longer offered
        // After the booking, only room 201 is offered, so the booked room is taken out of the
        // list.
        assertEquals(Collections.singletonList("201"), chooseRoom("好寓·西溪店", "精品单间", "201"));
    }

    @Test
    public void job17_wizardChecksAndDeadSession() throws Exception {
        home(R.id.btn_item03);
        next();
        // Pressing next with nothing chosen is refused with a dialog.
        assertEquals("请选择房间", dialog());
        click(SELECT, R.id.frag_selectHouse_selectHouseNumber_tv);
        // Each picker refuses until the field before it is set: room needs a room type, and room
        // type needs a store.
        assertEquals("请先选择户型信息", dialog());
        click(SELECT, R.id.frag_selectHouse_selectHouse_tv);
        assertEquals("请先选择门店信息", dialog());
        chooseRoom("好寓·滨江店", "两室一厅", "501");
        next();
        // The first next moves to the lease page; the second, with no dates yet, is refused.
        next();
        // The lease page checks its fields in order: check-in date, signing date, name, then the
        // agreement.
        assertEquals("请选择入住日期", ShadowToast.getTextOfLatestToast());
        pickDate(LEASE, R.id.select_time_tv);
        next();
        assertEquals("请选择预计签约日期", ShadowToast.getTextOfLatestToast());
        pickDate(LEASE, R.id.sign_time_tv);
        next();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(LEASE, R.id.name_et, "张三");
        next();
        // Unticked, the agreement checkbox blocks the step with a dialog.
        assertEquals("请阅读并同意《好寓公寓预定协议》后，方可进行后续操作", dialog());
        ((CheckBox) view(LEASE, R.id.checkbox)).setChecked(true);
        // This next moves to the confirmation page; the submit comes with the dead token below.
        next();
        String live = ClientApplication.token;
        ClientApplication.token = "dead-session"; // the backend answers 208
        next();
        idleUntil(() -> top() instanceof Preordain_resultNotice_fragment);
        // The dead session still reaches the result screen, showing the failure text.
        assertEquals("预定失败，请稍后再试", text(null, R.id.tv));
        ClientApplication.token = live;
        // With the live token back, the port shows no pre-booking stored for house h0401.
        assertFalse(preBookings().stream().anyMatch(p -> "h0401".equals(p.getHouseJson().getHouseId())));
    }

    @Test
    public void job19_myPreBookingsCallCancelAndSign() throws Exception {
        // Tile 1 of plate 2 opens the pre-booking list.
        RecyclerView rows = mineList(1);
        assertTrue(top() instanceof Mine_preordain_fragment);
        View row = row(rows, R.id.frag_mine_preordain_item_store_tv, "好寓·滨江店"); // seeded pd01, unpaid
        assertEquals("1栋102号", rowText(row, R.id.frag_mine_preordain_item_house_tv));
        // An unpaid pre-booking shows its payment button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.frag_mine_preordain_item_payment_btn).getVisibility());
        shadowOf(main).clearNextStartedActivities();
        row.findViewById(R.id.frag_mine_preordain_item_call_btn).performClick();
        // The call button dials the store's number through a tel: URI.
        assertEquals("tel:0571-88880002", shadowOf(main).getNextStartedActivity().getData().toString());
        row.findViewById(R.id.frag_mine_preordain_item_cancel_btn).performClick();
        idleUntil(() -> "取消预定成功".equals(ShadowToast.getTextOfLatestToast()));
        // After cancelling, the reloaded row is looked up again because the old row view may have
        // been rebound; its cancel button must now be hidden.
        idleUntil(() -> row(rows, R.id.frag_mine_preordain_item_store_tv, "好寓·滨江店")
                .findViewById(R.id.frag_mine_preordain_item_cancel_btn).getVisibility() == View.GONE);
        // The row is looked up fresh before tapping its sign button, for the same reason.
        row(rows, R.id.frag_mine_preordain_item_store_tv, "好寓·滨江店").findViewById(R.id.frag_mine_preordain_item_sign_btn).performClick();
        idle();
        assertTrue(top() instanceof Signed_fragment);
        // The signing screen receives the pre-booking id under the shoudingID argument.
        assertEquals("pd01", top().getArguments().getString("shoudingID"));
    }
}
