/*
 * Drives the tenant's Mine page in Robolectric against a backend restarted for each test, checking
 * the water meter, electricity meter and door lock screens, and how their pickers react to
 * unsuitable contracts or a dead session. Every test starts from openMine, which logs in and waits
 * until the Mine page is on top and the contract list holds one entry. The helpers look up the
 * fragment in frag_home on each call, so they act on whatever screen the last tap left. tile and
 * row force a layout before tapping a list row, and closeNotice and awaitToast wait for the app's
 * dialogs and toasts. Tests that add contracts change the shared ContractHelper list before
 * opening a picker.
 */
package com.beltavan.hooray;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.ui.activity.LogingActivity;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.mine.Mine_doorLock_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_doorLock_rePwd_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_electricity_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_electricity_meter_history;
import com.beltavan.hooray.ui.fragment.mine.Mine_first_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_water_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_water_meter_history;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 26, 28, 30, 31: water and electricity meters, the door lock and its password. */
@RunWith(RobolectricTestRunner.class)
public class MeterLockTest extends AppTestSupport {
    /**
     * Adapter positions of the meter and lock tiles on the Mine page's first plate, passed to
     * tile.
     */
    private static final int WATER = 4, ELECTRICITY = 5, LOCK = 6;
    private MainActivity main;

    @Before
    public void openMine() throws Exception {
        stopBackend(); // a freshly seeded backend for each test
        startBackend();
        ClientApplication.CleanUserData();
        main = startApp();
        login();
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        // The count check matters: addContract copies contract 0 of ContractHelper's list, so the
        // list must be loaded before a test goes on.
        idleUntil(() -> top() instanceof Mine_first_fragment && ContractHelper.getInstance().getMainListCount() == 1);
    }

    /**
     * Looked up on every call rather than kept, because each tap can put a different fragment in
     * frag_home.
     */
    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frag_home);
    }

    private String text(int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // current screen has no such view.
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        top().getView().findViewById(id).performClick();
    }

    /** Clicks row pos of a list the way a user taps it (lays the list out first). */
    private static void row(RecyclerView list, int pos) throws Exception {
        // findViewHolderForAdapterPosition only finds holders of laid-out rows, so the list is
        // measured and laid out at a fixed 1080x1920 first; without this the holder would be null
        // and the click would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // The condition is already true, so this wait only lets the click's follow-up work run
        // before the caller goes on.
        idleUntil(() -> true);
    }

    /** A tile of the Mine page's first plate (taps 500 ms apart, or the app drops them). */
    private void tile(int pos) throws Exception {
        // 520 ms is just past the 500 ms window, so a second tile tapped within one test is not
        // dropped.
        Thread.sleep(520);
        row(top().getView().findViewById(R.id.frag_mine_first_plate1_msg_recyclerview), pos);
    }

    /**
     * Depth-first search for the first RecyclerView in the tree, the view itself first, then its
     * children in order; null when there is none. Screens with a single list, such as pickers and
     * meter screens, are read this way without knowing the list's id.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    private int rows() {
        RecyclerView rv = list(top().getView());
        // -1 when there is no list or no adapter yet, a count no caller waits for, so waits keep
        // going instead of matching early.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private void awaitRows(Class<?> screen, int n) throws Exception {
        // Both the screen class and the count are required, since the previous screen's list could
        // already hold n rows.
        idleUntil(() -> screen.isInstance(top()) && rows() == n);
    }

    private static String dialog() {
        // Throws if no alert was ever shown, which is why closeNotice checks for a dialog before
        // reading its message.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Waits for the app's notice dialog and presses its only button. */
    private static void closeNotice(String msg) throws Exception {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && msg.equals(dialog()));
        // The notice's single button is its negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> true);
    }

    private void awaitToast(String text) throws Exception {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Another contract of the tenant's, as the contract list would hold it. */
    private static void addContract(String houseId, int status, int isJiZhong) {
        Gson gson = new Gson();
        // The Gson round trip yields a separate object, so changing its house, status and
        // isJiZhong leaves contract 0 as it was.
        ContractList_bean c = gson.fromJson(gson.toJson(ContractHelper.getInstance().getContract(0)), ContractList_bean.class);
        c.setHouseId(houseId);
        c.setStatus(status);
        c.setIsJiZhong(isJiZhong);
        // Appended after the contract openMine loaded; three calls leave four entries in the list.
        ContractHelper.getInstance().getList().add(c);
    }

    @Test
    public void job26_waterMeters() throws Exception {
        tile(WATER);
        // A non-empty store text shows the meter data has arrived and been drawn, not just that
        // the fragment is on top.
        idleUntil(() -> top() instanceof Mine_water_fragment && !text(R.id.frag_mine_water_store_tv).isEmpty());
        assertEquals("杭州市西湖区文二西路88号 1栋101室", text(R.id.frag_mine_water_store_tv));
        assertEquals("冷 水 表", text(R.id.app_water_mater_title_tv));
        assertEquals("120.50", text(R.id.frag_mine_water_balance_total_amount_tv));
        assertEquals("3.20", text(R.id.frag_mine_water_yesterday_water_tv));
        assertEquals("9.70", text(R.id.frag_mine_water_balance_tv));
        assertEquals("48.50", text(R.id.frag_mine_water_balance_amount_tv));
        // The radio group and two rows mean this room has two water meters; the figures above
        // belong to the first.
        assertEquals(View.VISIBLE, top().getView().findViewById(R.id.radioGroup).getVisibility());
        assertEquals(2, rows());
        // The figures are read right after the click, so the switch must redraw them without
        // waiting.
        click(R.id.re_shui_rb);
        assertEquals("热 水 表", text(R.id.app_water_mater_title_tv));
        assertEquals("60.00", text(R.id.frag_mine_water_balance_amount_tv));
        assertEquals("2.40", text(R.id.frag_mine_water_balance_tv));
        click(R.id.app_water_mater_more_btn);
        // The history list must reach two rows, matching the two rows of the meter list.
        awaitRows(Mine_water_meter_history.class, 2);
    }

    @Test
    public void job28_electricityMeter() throws Exception {
        tile(ELECTRICITY);
        idleUntil(() -> top() instanceof Mine_electricity_fragment && !text(R.id.frag_mine_electricity_store_tv).isEmpty());
        assertEquals("杭州市西湖区文二西路88号 1栋101室", text(R.id.frag_mine_electricity_store_tv));
        assertEquals("1260.00", text(R.id.frag_mine_electricity_balance_total_amount_tv));
        assertEquals("44.00", text(R.id.frag_mine_electricity_balance_tv));
        assertEquals("35.20", text(R.id.frag_mine_electricity_balance_amount_tv));
        assertEquals(1, rows());
        click(R.id.app_electricity_mater_more_btn);
        awaitRows(Mine_electricity_meter_history.class, 1);
    }

    /**
     * Shared start of both lock tests: opens the lock tile and waits until its store text is
     * shown.
     */
    private void openLock() throws Exception {
        tile(LOCK);
        idleUntil(() -> top() instanceof Mine_doorLock_fragment && !text(R.id.frag_mine_doorlock_store_tv).isEmpty());
    }

    @Test
    public void job30_doorLockOpensRemotely() throws Exception {
        openLock();
        assertEquals("86 %", text(R.id.frag_mine_doorlock_eleAmount_tv));
        assertEquals("大门门锁", text(R.id.frag_mine_doorlock_lockType_tv));
        assertEquals("云柚智能门锁", text(R.id.frag_mine_doorlock_brands_tv));
        click(R.id.frag_mine_doorlock_openlock_btn);
        awaitToast("开锁成功");
    }

    @Test
    public void job31_lockPasswordWithSmsCode() throws Exception {
        openLock();
        click(R.id.frag_mine_doorlock_repasswd_btn);
        idleUntil(() -> top() instanceof Mine_doorLock_rePwd_fragment);
        // The code typed below is the last one the backend issued for TENANT, so it must be
        // requested first.
        click(R.id.code_tv);
        awaitToast("验证码已下发");
        ((EditText) top().getView().findViewById(R.id.code_et)).setText(backend.lastCheckCode(TENANT));
        ((EditText) top().getView().findViewById(R.id.newPwd_et)).setText("246810");
        click(R.id.submit_btn);
        awaitToast("门锁密码修改成功!");
        // the code is good once
        click(R.id.submit_btn);
        // A second submit with the same code must end in the wrong-code dialog.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "验证码错误".equals(dialog()));
    }

    @Test
    public void pickersRefuseDispersedContractsAndRoomsWithoutMeters() throws Exception {
        // a withdrawn contract ahead of a rented dispersed one, and a rented room with no devices
        addContract("h0103", ContractHelper.Status.WITHDRAWN.getValue(), 1);
        addContract("h0401", ContractHelper.Status.IN_RENT.getValue(), 0);
        addContract("h0102", ContractHelper.Status.IN_RENT.getValue(), 1);
        // Notice per tile for the room without devices; the lock has none, so for it only the
        // dispersed contract is tried.
        String[] noMeter = {"该房间没有水表信息", "该房间没有电表信息", null};
        int[] tiles = {WATER, ELECTRICITY, LOCK};
        for (int i = 0; i < 3; i++) {
            tile(tiles[i]);
            // Four contracts give three rows, so one is not offered; row 1 is then the dispersed
            // contract and row 2 the room without devices.
            idleUntil(() -> rows() == 3);
            // Clears older toasts so awaitToast cannot match one left by the previous tile.
            ShadowToast.reset();
            row(list(top().getView()), 1);
            awaitToast("合同类型不支持此功能");
            if (noMeter[i] != null) {
                Fragment picker = top();
                row(list(top().getView()), 2);
                closeNotice(noMeter[i]);
                // After the notice the same picker instance stays on top instead of a meter screen
                // opening.
                idleUntil(() -> top() == picker);
            }
            main.fragmentBack();
            idleUntil(() -> top() instanceof Mine_first_fragment);
        }
    }

    @Test
    public void deadSessionLeadsToLogin() throws Exception {
        // A token from no login, so each tile's screen ends up starting the login activity.
        ClientApplication.token = "dead-session";
        // Each tile paired with the request code its screen passes when starting LogingActivity
        // for a result.
        int[][] tiles = {{WATER, 120}, {ELECTRICITY, 115}, {LOCK, 114}};
        String[] notice = {"该房间没有水表信息", "该房间没有电表信息", null};
        for (int i = 0; i < 3; i++) {
            tile(tiles[i][0]);
            // peek leaves the intent in place; the get below consumes it, so the next pass sees
            // only its own.
            idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
            IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(tiles[i][1], started.requestCode);
            assertEquals(LogingActivity.class.getName(), started.intent.getComponent().getClassName());
            // the meter screens also tell of no meter and go back
            if (notice[i] != null) closeNotice(notice[i]);
            else main.fragmentBack();
            // Each pass must end back on the Mine page so the next tile can be tapped.
            idleUntil(() -> top() instanceof Mine_first_fragment);
        }
    }
}
