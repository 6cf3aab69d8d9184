/*
 * Drives the Mine tab end to end under Robolectric by clicking real views and reading results back
 * from whatever fragment sits in R.id.frag_home. Each test gets a fresh MainActivity and cleared
 * user data in setUp, logs in, then opens Mine with openMine. The helpers build on each other:
 * current() gives the top fragment, view() looks up ids inside it, list() and row() wait for an
 * adapter and a laid-out row, and click, tile and submitAndExpect wait until the expected fragment
 * class is on top. After any tap, the code polls with idleUntil instead of assuming the UI has
 * already changed.
 */
package com.beltavan.hooray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.doport.port.Port_getCheckCode;
import com.beltavan.hooray.doport.port.Port_login;
import com.beltavan.hooray.entity.accountInfo.UserInfo;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Login_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.LogingActivity;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.mine.Mine_clean_add_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_clean_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_first_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_fix_add_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_fix_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_suggestHistory_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_suggest_fragment;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Jobs 32, 33, 36 and 37 from the Mine tab: repairs with photos, cleaning, complaints and their history. */
@RunWith(RobolectricTestRunner.class)
public class RepairCleanSuggestTest extends AppTestSupport {
    /**
     * TILES is the view id of the plate-1 tile grid, while FIX and CLEAN are adapter positions
     * inside that grid; tile() takes the positions, not view ids.
     */
    private static final int TILES = R.id.frag_mine_first_plate1_msg_recyclerview, FIX = 2, CLEAN = 3;
    /**
     * Replaced in every setUp, so no test sees an activity left over from an earlier one.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Clearing the user data and resetting the flag lets openMine treat isUpdateUserInfo
        // turning true as proof that this test's Mine tab fetched user info, not an earlier test.
        ClientApplication.CleanUserData();
        ClientApplication.isUpdateUserInfo = false;
        main = startApp();
    }

    /** Opens the Mine tab after a login; it pulls user info, contracts and fix types as start-up does. */
    private void openMine() throws Exception {
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        // Both conditions are needed because the Mine fragment can be on top before the user-info
        // request has come back.
        idleUntil(() -> ClientApplication.isUpdateUserInfo && current() instanceof Mine_first_fragment);
    }

    /**
     * Every lookup goes through this, so after navigation the same ids resolve against the new
     * screen.
     */
    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frag_home);
    }

    @SuppressWarnings("unchecked")
    private <T> T view(int id) {
        // The unchecked cast lets callers assign the result straight to Spinner, EditText or View;
        // a wrong type fails at the caller with ClassCastException, and an unknown id yields null.
        return (T) current().getView().findViewById(id);
    }

    /** The loaded list (inside its pull-to-refresh frame: spinner, list). */
    private RecyclerView list(int listId) throws Exception {
        View v = view(listId);
        // The id names either the RecyclerView itself or a pull-to-refresh wrapper whose second
        // child (index 1, after the spinner) is the list; a different child order in the wrapper
        // would break this cast.
        RecyclerView list = v instanceof RecyclerView ? (RecyclerView) v : (RecyclerView) ((ViewGroup) v).getChildAt(1);
        // Waiting for an adapter means the first load of the list has finished.
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    private View row(int listId, int position) throws Exception {
        RecyclerView list = list(listId);
        // findViewHolderForAdapterPosition stays null until that row is laid out, so the wait
        // covers late binding; a position past the item count never resolves.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The complaint row with this title. */
    private View complaint(String title) throws Exception {
        // Scans rows in adapter order and returns the first title match, so with duplicate titles
        // the first one wins; each row() call waits for its row to be laid out.
        RecyclerView list = list(R.id.frag_mine_rvPage_rv);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(R.id.frag_mine_rvPage_rv, i);
            if (title.equals(text(row, R.id.frag_mine_suggest_history_item_title_tv))) return row;
        }
        throw new AssertionError("no complaint " + title);
    }

    @SuppressWarnings("unchecked")
    private static void bind(RecyclerView list, RecyclerView.ViewHolder holder, View row) {
        // Rebinds the given holder to the adapter position of a row already on screen, which is
        // what RecyclerView does when it reuses a holder for different data.
        list.getAdapter().bindViewHolder(holder, list.getChildAdapterPosition(row));
    }

    private int icon(View complaint) {
        // Robolectric records which resource a drawable was inflated from, so the status icon can
        // be compared directly with R.drawable ids.
        return shadowOf(((ImageView) complaint.findViewById(R.id.frag_mine_suggest_history_item_st_iv)).getDrawable()).getCreatedFromResId();
    }

    private void tile(int position, Class<?> page) throws Exception {
        // 600 ms is longer than the 500 ms window, so a tile tapped right after another is not
        // ignored.
        Thread.sleep(600); // the tiles drop a second tap within 500 ms
        row(TILES, position).performClick();
        // A null page skips the screen check for taps that should leave the user where they are,
        // such as a tile refused with a toast.
        idleUntil(() -> page == null || page.isInstance(current()));
    }

    private void click(int id, Class<?> page) throws Exception {
        ((View) view(id)).performClick();
        idleUntil(() -> page == null || page.isInstance(current()));
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Taps the date row and confirms the date the picker offers (today). */
    private void pickDate(int rowId, int dateId) throws Exception {
        // The page is null because the date picker opens as a dialog over the same fragment.
        click(rowId, null);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's listener write the chosen date into the field before it is
        // read.
        idleUntil(() -> true);
        // The picker opens on today's date, so the field must show today formatted as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) view(dateId)).getText().toString());
    }

    private void submitAndExpect(int submitId, String toast, Class<?> page) throws Exception {
        // Resetting first stops a toast from an earlier step from satisfying the wait. The wait
        // needs both the exact text and the page, so a refused form must show its prompt and also
        // stay on its add page.
        ShadowToast.reset();
        click(submitId, null);
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && page.isInstance(current()));
    }

    private ShadowActivity.IntentForResult awaitStarted() throws Exception {
        // Waits until some start-for-result is queued, then removes it from the queue, so a second
        // awaitStarted only sees later starts, as the dead-session test relies on.
        idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void repairListAndNewRequestWithPhoto() throws Exception {
        login();
        openMine();
        tile(FIX, Mine_fix_fragment.class);
        assertEquals("卫生间水龙头漏水", text(row(R.id.frag_mine_fix_rv, 0), R.id.frag_mine_fix_item_title_tv));
        assertEquals(1, list(R.id.frag_mine_fix_rv).getItemDecorationCount()); // a load draws one divider, not one more each time

        // The title bar's right button opens the add form from the list.
        click(R.id.default_title_right_ib, Mine_fix_add_fragment.class);
        Spinner house = view(R.id.frag_mine_fix_add_select_house_spinner), kind = view(R.id.frag_mine_fix_add_select_area_spinner);
        assertEquals("好寓·西溪店 1 栋101 室", house.getSelectedItem());
        // The fix-type spinner offers five entries; the house spinner is already set to the
        // tenant's contracted room.
        assertEquals(5, kind.getCount());
        kind.setSelection(1);
        type(R.id.frag_mine_fix_add_title_et, "空调不制冷");
        type(R.id.frag_mine_fix_add_detail_et, "开机后只吹风");

        // the add slot starts the camera; its result goes to MainActivity as the system hands it back
        row(R.id.frag_mine_fix_add_rv, 0).findViewById(R.id.iv).performClick();
        ShadowActivity.IntentForResult started = awaitStarted();
        // 109 is the request code the add slot uses to start the camera; the result is routed by
        // this code.
        assertEquals(109, started.requestCode);
        // The real camera activity is built with the same intent and set up, so it supplies a
        // genuine result code and data instead of invented ones.
        Activity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
        // Feeds that result back into MainActivity the way the system returns a result for a
        // start-for-result.
        shadowOf(main).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The upload runs only after the result arrives, so the test waits for row 0's status text
        // rather than asserting at once.
        idleUntil(() -> "上传成功".equals(text(row(R.id.frag_mine_fix_add_rv, 0), R.id.status_tv)));
        assertEquals(2, list(R.id.frag_mine_fix_add_rv).getAdapter().getItemCount()); // the photo and the next add slot

        pickDate(R.id.frag_mine_fix_add_selectTime, R.id.frag_mine_fix_add_fix_time_tv);
        click(R.id.sv_but, null);
        // A successful submit must both show the success toast and return to the repair list.
        submitAndExpect(R.id.submit_btn, "申请维修成功", Mine_fix_fragment.class);
        View newest = row(R.id.frag_mine_fix_rv, 0);
        assertEquals("空调不制冷", text(newest, R.id.frag_mine_fix_item_title_tv));
        // The list's house label has two spaces between store and building, while the spinner
        // above had one, so the list formats the address itself.
        assertEquals("好寓·西溪店  1 栋101 室", text(newest, R.id.frag_mine_fix_item_house_tv));
    }

    @Test
    public void cleaningListAndNewRequest() throws Exception {
        login();
        openMine();
        tile(CLEAN, Mine_clean_fragment.class);
        // Row 0 of the cleaning list already holds an existing request before the new one is
        // added.
        assertEquals("深度保洁", text(row(R.id.frag_mine_clean_rv, 0), R.id.item_mine_clean_title_tv));
        click(R.id.default_title_right_ib, Mine_clean_add_fragment.class);
        type(R.id.frag_mine_clean_add_title_et, "退租前保洁");
        type(R.id.frag_mine_clean_add_detail_et, "全屋打扫");
        // The date is required; without it submit is refused, as refusedInputs shows for repairs.
        pickDate(R.id.frag_mine_clean_add_selectTime, R.id.frag_mine_clean_add_clean_time_tv);
        submitAndExpect(R.id.submit_btn, "申请保洁成功", Mine_clean_fragment.class);
        // The new request comes back as row 0, at the top of the reloaded list.
        assertEquals("退租前保洁", text(row(R.id.frag_mine_clean_rv, 0), R.id.item_mine_clean_title_tv));
    }

    @Test
    public void fileComplaint() throws Exception {
        login();
        openMine();
        click(R.id.frag_mine_first_suggest_rl, Mine_suggest_fragment.class);
        // The contact number is filled in from the logged-in TENANT account rather than typed.
        assertEquals(TENANT, ((TextView) view(R.id.frag_mine_suggest_phoneNumber_tv)).getText().toString());
        type(R.id.frag_mine_suggest_title_et, "电梯故障");
        type(R.id.frag_mine_suggest_detail_et, "2号电梯经常停在5楼");
        // Unlike repairs and cleaning, a complaint returns to the Mine start screen rather than to
        // a list.
        submitAndExpect(R.id.frag_mine_evaluation_submit_btn, "提交投诉建议成功!", Mine_first_fragment.class);
    }

    @Test
    public void complaintHistoryShowsFeedbackAndWithdrawsWhileAllowed() throws Exception {
        login();
        openMine();
        click(R.id.frag_mine_first_suggest_rl, Mine_suggest_fragment.class);
        click(R.id.default_title_right_ib, Mine_suggestHistory_fragment.class);
        View answered = complaint("楼道灯不亮");
        // An answered complaint shows its feedback block, hides the operating actions and uses the
        // accepted icon.
        assertEquals(View.VISIBLE, answered.findViewById(R.id.feedBack_ll).getVisibility());
        assertEquals("已安排电工更换灯泡", text(answered, R.id.feedBack_tv));
        assertEquals(View.GONE, answered.findViewById(R.id.operating_rl).getVisibility());
        assertEquals(R.drawable.accepted, icon(answered));

        View waiting = complaint("健身房开放时间");
        assertEquals(View.GONE, waiting.findViewById(R.id.feedBack_ll).getVisibility());
        // a row reused from the answered complaint for the waiting one shows the waiting one's parts
        RecyclerView list = list(R.id.frag_mine_rvPage_rv);
        // View type 0 creates a holder outside the list's own recycling, so the test controls
        // which data binds to it and in which order.
        RecyclerView.ViewHolder reused = list.getAdapter().createViewHolder(list, 0);
        // Binding answered then waiting checks that bind resets visibility in both directions; if
        // bind only set what it needed, feedBack_ll would stay visible from the answered
        // complaint.
        bind(list, reused, answered);
        bind(list, reused, waiting);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.operating_rl).getVisibility());
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.feedBack_ll).getVisibility());
        waiting.findViewById(R.id.cancel_tv).performClick();
        // The withdraw result appears as an alert dialog message, not a toast, so the wait reads
        // the latest alert's message.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "撤销成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // the list reloads: the withdrawn complaint can no longer be withdrawn
        idleUntil(() -> complaint("健身房开放时间").findViewById(R.id.operating_rl).getVisibility() == View.GONE);
        // After the reload, the withdrawn complaint switches to the cancel icon.
        assertEquals(R.drawable.cancel, icon(complaint("健身房开放时间")));
    }

    @Test
    public void refusedInputs() throws Exception {
        login();
        openMine();
        tile(FIX, Mine_fix_fragment.class);
        click(R.id.default_title_right_ib, Mine_fix_add_fragment.class);
        // An empty form is refused with a prompt, and the user stays on the add page.
        submitAndExpect(R.id.submit_btn, "请完善信息后再提交", Mine_fix_add_fragment.class);
        type(R.id.frag_mine_fix_add_title_et, "门锁松动");
        type(R.id.frag_mine_fix_add_detail_et, "把手晃");
        // Title and detail alone are still refused because the date is missing.
        submitAndExpect(R.id.submit_btn, "请完善信息后再提交", Mine_fix_add_fragment.class); // no date yet
        // Going back twice returns through the repair list to Mine, so the next tile tap starts
        // from the start screen.
        click(R.id.default_title_back, Mine_fix_fragment.class);
        click(R.id.default_title_back, Mine_first_fragment.class);

        tile(CLEAN, Mine_clean_fragment.class);
        click(R.id.default_title_right_ib, Mine_clean_add_fragment.class);
        type(R.id.frag_mine_clean_add_title_et, "窗户清洁");
        // A cleaning request with only a title is refused with the same prompt as repairs.
        submitAndExpect(R.id.submit_btn, "请完善信息后再提交", Mine_clean_add_fragment.class);
        click(R.id.default_title_back, Mine_clean_fragment.class);
        click(R.id.default_title_back, Mine_first_fragment.class);

        click(R.id.frag_mine_first_suggest_rl, Mine_suggest_fragment.class);
        type(R.id.frag_mine_suggest_title_et, "只有标题");
        // The complaint form refuses with its own message, different from the one repairs and
        // cleaning use.
        submitAndExpect(R.id.frag_mine_evaluation_submit_btn, "输入信息不能为空", Mine_suggest_fragment.class);
    }

    @Test
    public void deadSessionLeadsToLogin() throws Exception {
        login();
        openMine();
        tile(FIX, Mine_fix_fragment.class);
        click(R.id.default_title_right_ib, Mine_fix_add_fragment.class);
        type(R.id.frag_mine_fix_add_title_et, "门锁松动");
        type(R.id.frag_mine_fix_add_detail_et, "把手晃");
        pickDate(R.id.frag_mine_fix_add_selectTime, R.id.frag_mine_fix_add_fix_time_tv);
        // Replacing the token makes the backend reject the submit as a dead session.
        ClientApplication.token = "expired-session";
        click(R.id.submit_btn, null);
        ShadowActivity.IntentForResult relogin = awaitStarted();
        // Submitting with a dead session starts the login activity for result with request code
        // 116.
        assertEquals(LogingActivity.class.getName(), relogin.intent.getComponent().getClassName());
        assertEquals(116, relogin.requestCode);
        click(R.id.default_title_back, Mine_fix_fragment.class); // the list reloads with the dead session
        // The repair list's reload after going back hits the same dead session and starts login
        // again, this time with request code 117, so each screen has its own code.
        assertEquals(117, awaitStarted().requestCode);
    }

    @Test
    public void tenantWithoutContractGetsNoServicesAndAnEmptyHistory() throws Exception {
        // Logs in as a different account that has no valid contract.
        loginAs("13700137000");
        openMine();
        // Both service tiles are checked the same way: each must show the no-contract toast and
        // leave Mine on top.
        for (int tile : new int[]{FIX, CLEAN}) {
            ShadowToast.reset();
            // The page is null because a refused tile opens nothing; the Mine check follows the
            // toast.
            tile(tile, null);
            idleUntil(() -> "无有效合同".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(current() instanceof Mine_first_fragment);
        }
        click(R.id.frag_mine_first_suggest_rl, Mine_suggest_fragment.class);
        click(R.id.default_title_right_ib, Mine_suggestHistory_fragment.class);
        // A tenant with no complaints gets an empty but loaded history list.
        assertEquals(0, list(R.id.frag_mine_rvPage_rv).getAdapter().getItemCount());
    }
}
