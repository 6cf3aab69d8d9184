/*
 * Walks the online lease-signing wizard in Robolectric: from the home sign button through room
 * choice, tenant details, store terms, agreement, ID photos and summary to the bill, then on to
 * the Mine page's contracts, plus refusals of bad input and a pre-booking that opens the wizard on
 * its room. reset clears stored user data, preferences and ContractSign_Info's shared sign data
 * before each activity start, so no wizard state carries over between tests. Waiting is tied to
 * the app's OkHttp dispatcher: click runs the looper until no call is running, so the network
 * chain a tap starts ends before the next step. Wizard pages are child fragments, found by
 * searching the child fragment managers level by level.
 */
package com.beltavan.hooray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.ui.activity.LogingActivity;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.sharing.SelectHouse_fragment;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.ContractSign_Info;
import com.beltavan.hooray.ui.fragment.sharing.signed_fragment.CheckIDCardSigned_fragment;
import com.beltavan.hooray.ui.fragment.sharing.signed_fragment.InputSignedInfo_storeInfo_fragment;
import com.beltavan.hooray.ui.fragment.sharing.signed_fragment.InputSignedInfo_tenantInfo_fragment;
import com.beltavan.hooray.ui.fragment.sharing.signed_fragment.MakeSureSignPact_fragment;
import com.beltavan.hooray.ui.fragment.sharing.signed_fragment.Signed_fragment;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 20: sign a lease online, from the home page's sign button and from a pre-booking. */
@RunWith(RobolectricTestRunner.class)
public class SignLeaseTest extends AppTestSupport {

    private MainActivity main;

    @Before
    public void reset() throws Exception {
        ClientApplication.CleanUserData();
        ShareHelper.init(RuntimeEnvironment.getApplication());
        // Clears stored preferences and commits, so nothing an earlier test saved is read back by
        // the new activity.
        ShareHelper.getInstance().removeAll();
        ShareHelper.getInstance().commit();
        // The wizard keeps its choices in ContractSign_Info between pages; freeing it keeps a
        // previous test's room and tenant out.
        ContractSign_Info.freedContractSign();
        main = startApp();
    }

    /** True when no request of the app's OkHttp client is under way. */
    private static boolean quiet() throws Exception {
        // The client field is private, so it is read by reflection; if the field is renamed this
        // throws NoSuchFieldException.
        Field f = OkHttpManger.class.getDeclaredField("client");
        f.setAccessible(true);
        OkHttpClient client = (OkHttpClient) f.get(OkHttpManger.getInstance());
        // A null client means no request has been built yet, which counts as quiet.
        return client == null || client.dispatcher().runningCallsCount() == 0;
    }

    /** Runs the main looper until the requests a tap started, and those their answers started, are done. */
    private static void idle() throws Exception {
        // Checks again after each wait: an answer handled on the looper can start a new call, so
        // one quiet moment is not enough, and the loop ends only when the dispatcher is still idle
        // after the wait returns.
        do idleUntil(SignLeaseTest::quiet); while (!quiet());
    }

    private void click(View v) throws Exception {
        // performClick returns false when no click listener ran, so a tap on a view that ignores
        // clicks fails here rather than at a later assert.
        assertTrue(v.performClick());
        idle();
    }

    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frag_home);
    }

    /** A page of the wizard (or of its info page), found among the child fragments. */
    private <T extends Fragment> T page(Class<T> type) {
        // The list grows while it is scanned: each fragment's children are appended at the end, so
        // every depth is searched, shallower pages first, and the first match wins.
        List<Fragment> all = new ArrayList<>(top().getChildFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // Fails the test when no page of that type is attached yet.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private View view(Class<? extends Fragment> type, int id) {
        return page(type).getView().findViewById(id);
    }

    private void type(Class<? extends Fragment> type, int id, String text) {
        ((TextView) view(type, id)).setText(text);
    }

    private String text(Class<? extends Fragment> type, int id) {
        return ((TextView) view(type, id)).getText().toString();
    }

    private void next() throws Exception {
        // The wizard's next button belongs to the top fragment, not to any page.
        click(top().getView().findViewById(R.id.frag_sharing_signed_downPage_btn));
    }

    private static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // null when no alert was shown, so a message assert fails with a plain mismatch instead of
        // an exception.
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    private static List<String> entries(Adapter adapter) {
        List<String> names = new ArrayList<>();
        // Items are turned into strings, so entries compare with plain names whatever type the
        // adapter holds.
        for (int i = 0; i < adapter.getCount(); i++) names.add(String.valueOf(adapter.getItem(i)));
        return names;
    }

    /** Picks an entry of the list dialog the last tap opened; returns the entries offered. */
    private List<String> pick(String name) throws Exception {
        // Assumes the latest alert is a list dialog; any other dialog throws ClassCastException
        // here.
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        List<String> names = entries(list.getAdapter());
        int at = names.indexOf(name);
        // The message carries the offered names, showing what was there when the wanted one is
        // missing.
        assertTrue(names + " lacks " + name, at >= 0);
        // Clicks by position, with no row view and the position as id.
        list.performItemClick(null, at, at);
        idle();
        return names;
    }

    /** Taps a photo slot: the camera stand-in runs, and its result goes back to MainActivity. */
    private void photo(int slot) throws Exception {
        click(view(CheckIDCardSigned_fragment.class, slot).findViewById(R.id.iv));
        // The tap must have started an activity for result; consuming it here means each photo
        // reads its own request.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), request.getComponent().getClassName());
        // The camera activity is built from the request and set up, and its result code and intent
        // are then handed to main as the answer to that request.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        shadowOf(main).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        TextView status = (TextView) view(CheckIDCardSigned_fragment.class, slot).findViewById(R.id.status_tv);
        // The upload follows the result, so the slot's status text is awaited before the next
        // photo.
        idleUntil(() -> "上传成功".equals(status.getText().toString()));
    }

    private void openSignFromHome() throws Exception {
        Thread.sleep(600); // the home buttons drop a second tap within 500 ms
        click(main.findViewById(R.id.btn_item04));
    }

    /** The first page: store, room type and room through their list dialogs; returns the rooms offered. */
    private List<String> chooseRoom(String store, String roomType, String room) throws Exception {
        // The order matters: room types depend on the store and rooms on the room type, as the
        // refusal test shows.
        click(view(SelectHouse_fragment.class, R.id.frag_selectHouse_selectStore_tv));
        pick(store);
        click(view(SelectHouse_fragment.class, R.id.frag_selectHouse_selectHouse_tv));
        pick(roomType);
        click(view(SelectHouse_fragment.class, R.id.frag_selectHouse_selectHouseNumber_tv));
        return pick(room);
    }

    private void fillTenant(String name, String email, String bank, String branch, String card, String contact, String phone) {
        // ids and values pair by index, seven fields each.
        int[] ids = {R.id.name_et, R.id.email_et, R.id.accountBank_et, R.id.bankName_et, R.id.cardNumber_et,
                R.id.emergencyContact_et, R.id.emergencyContactPhone_et};
        String[] values = {name, email, bank, branch, card, contact, phone};
        for (int i = 0; i < ids.length; i++) type(InputSignedInfo_tenantInfo_fragment.class, ids[i], values[i]);
    }

    private void fillIdCard(String name, String sex, String number) {
        type(CheckIDCardSigned_fragment.class, R.id.xing_ming_et, name);
        type(CheckIDCardSigned_fragment.class, R.id.xing_bie_et, sex);
        type(CheckIDCardSigned_fragment.class, R.id.shen_fen_zheng_et, number);
    }

    @Test
    public void signLeaseFromHomeThenSeeContractAndBills() throws Exception {
        login();
        openSignFromHome();
        // the rooms that can be signed: 101 is let, 201 only bookable ahead
        assertEquals(Collections.singletonList("102"), chooseRoom("好寓·西溪店", "精品单间", "102"));
        next();
        // The phone field arrives filled with the logged-in account, so it equals TENANT without
        // typing.
        assertEquals(TENANT, text(InputSignedInfo_tenantInfo_fragment.class, R.id.phone_et));
        fillTenant("张三", "zhangsan@example.com", "招商银行", "西湖支行", "622202123456789012", "李四", "13900139000");
        next();
        // the store page: rent and fees of the room, a pay type from GET_PAY_TYPE, a discount from GET_PREFERENTIAL_LIST
        Class<InputSignedInfo_storeInfo_fragment> store = InputSignedInfo_storeInfo_fragment.class;
        assertEquals("2400.0 元/月", text(store, R.id.amount_tv));
        assertTrue(visibleTexts(view(store, R.id.fee_rv)).containsAll(Arrays.asList("物业费", "80元/月")));
        Spinner payType = (Spinner) view(store, R.id.pay_type_sp);
        // The pay-type adapter appears only once its request answers, so selection waits for it.
        idleUntil(() -> payType.getAdapter() != null);
        // Selected by label, not index, since the list comes from the server.
        payType.setSelection(entries(payType.getAdapter()).indexOf("押一付三"));
        RecyclerView discounts = (RecyclerView) view(store, R.id.preferential_rv);
        // Two discount rows must be laid out before the first can be read and tapped.
        idleUntil(() -> discounts.getAdapter() != null && discounts.getChildCount() == 2);
        assertTrue(visibleTexts(discounts.getChildAt(0)).contains("年租九五折"));
        // Tapping the first row picks the discount the bill below is worked from.
        click(discounts.getChildAt(0));
        next();
        ((CheckBox) view(MakeSureSignPact_fragment.class, R.id.checkbox)).setChecked(true);
        // With the agreement box ticked, this next tap leaves the agreement page.
        next();
        // three ID photos through the camera; the OCR stand-in reads nothing and the fields stay editable
        photo(R.id.zheng_mian);
        photo(R.id.fan_mian);
        photo(R.id.shou_chi);
        // After all three uploads the check block is visible, so the ID fields below can be typed.
        assertEquals(View.VISIBLE, view(CheckIDCardSigned_fragment.class, R.id.checkInfo_ll).getVisibility());
        fillIdCard("张三", "男", "33010619900101123X");
        next();
        // The summary is checked through every text on screen, since its views are not read by id.
        List<String> summary = screenTexts(main);
        assertTrue(summary.toString(), summary.containsAll(Arrays.asList("好寓·西溪店", "102", "押一付三", "33010619900101123X")));
        click(top().getView().findViewById(R.id.submit_btn));
        // the bill: 12 months paid every 3 months, 3 x 2400 less 5% = 6840 a period
        idleUntil(() -> screenTexts(main).containsAll(Arrays.asList("请确认账单", "6840.00 元")));
        // Twelve months at three a period: months 1-3, 4-6, 7-9 and 10-12 give four rows.
        assertEquals(4, ((RecyclerView) top().getView().findViewById(R.id.rv1)).getAdapter().getItemCount()); // the term's end closes the 12th month
        // The bill page's next button confirms the bill and starts the signing.
        click(top().getView().findViewById(R.id.frag_sharing_signed_downPage_btn));
        idleUntil(() -> screenTexts(main).contains("签约成功"));
        click(top().getView().findViewById(R.id.ok_btn));
        // the lease is now one of my contracts, and its bills wait to be paid
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        // Waits for the user info refresh the Mine tab starts, so the new contract is loaded
        // before any tile is tapped.
        idleUntil(() -> ClientApplication.isUpdateUserInfo);
        // Tile 1 of the first plate must now show the signed room.
        mineTile(R.id.frag_mine_first_plate1_msg_recyclerview, 1);
        assertTrue(screenTexts(main).toString(), screenTexts(main).contains("1 栋102 室"));
        main.fragmentBack();
        // Lets any request of the returning page finish before the next tile.
        idle();
        mineTile(R.id.frag_mine_first_plate1_msg_recyclerview, 0);
        // row matches laid-out rows by their visible texts; a contract row not on screen fails the
        // test.
        click(row((RecyclerView) top().getView().findViewById(R.id.frag_mine_contract_rv), "1 栋102 室"));
        // The deposit equals one month's rent under the chosen pay type, and the rent bill equals
        // one period's 6840.00.
        idleUntil(() -> screenTexts(main).containsAll(Arrays.asList("押金", "2400.00元", "房租", "6840.00元")));
    }

    @Test
    public void wizardRefusesBadInputAndReportsAFailedSigning() throws Exception {
        // not logged in: the sign button opens login instead of the wizard
        openSignFromHome();
        // The login intent is consumed here, and the wizard fragment must not be on top.
        assertEquals(LogingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(top() instanceof Signed_fragment);
        login();
        openSignFromHome();
        // Next with no room chosen is refused with a dialog, as is the room picker before a room
        // type is chosen.
        next();
        assertEquals("请选择房间", dialogMessage());
        click(view(SelectHouse_fragment.class, R.id.frag_selectHouse_selectHouseNumber_tv));
        assertEquals("请先选择户型信息", dialogMessage());
        chooseRoom("好寓·滨江店", "简约单间", "101");
        // another store: the old room type's rooms are no longer offered
        click(view(SelectHouse_fragment.class, R.id.frag_selectHouse_selectStore_tv));
        // Changing the store clears the room type, so the room picker refuses again.
        pick("好寓·西溪店");
        click(view(SelectHouse_fragment.class, R.id.frag_selectHouse_selectHouseNumber_tv));
        assertEquals("请先选择户型信息", dialogMessage());
        chooseRoom("好寓·滨江店", "简约单间", "101");
        next();
        // ContractSign_Info.checkTenantInfo stops at the first bad field
        refused("姓名不能为空");
        // The name now passes, so the bad email is the first error; the seven-digit emergency
        // phone waits its turn.
        fillTenant("王五", "wangwu@", "工商银行", "滨江支行", "622202000011112222", "赵六", "1234567");
        refused("请检查邮箱格式");
        type(InputSignedInfo_tenantInfo_fragment.class, R.id.email_et, "wangwu@example.com");
        // With the email set right, the emergency phone is the next field to fail.
        refused("请检查紧急联系人电话格式");
        type(InputSignedInfo_tenantInfo_fragment.class, R.id.emergencyContactPhone_et, "13700137000");
        // the co-resident dialog checks the phone, then the ID number
        click(view(InputSignedInfo_tenantInfo_fragment.class, R.id.add_household_btn));
        // The co-resident form is a plain dialog, so it is reached through ShadowDialog rather
        // than a page.
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.name_et)).setText("孙七");
        ((TextView) add.findViewById(R.id.phone_et)).setText("1360000");
        click(add.findViewById(R.id.sure_btn));
        // The dialog reports errors as toasts and stays open until every field passes.
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.phone_et)).setText("13600136000");
        ((TextView) add.findViewById(R.id.idcardNumber_et)).setText("3301");
        click(add.findViewById(R.id.sure_btn));
        assertEquals("证件号码格式错误", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.idcardNumber_et)).setText("330106199202021234");
        click(add.findViewById(R.id.sure_btn));
        // Only a fully valid entry closes the dialog.
        assertFalse(add.isShowing());
        next();
        // a one-month term offers only the pay types allowed for it
        Spinner payType = (Spinner) view(InputSignedInfo_storeInfo_fragment.class, R.id.pay_type_sp);
        idleUntil(() -> payType.getAdapter() != null);
        // The one-month tap refills the pay-type adapter, and the list is read right after, so the
        // refill must happen without waiting.
        click(view(InputSignedInfo_storeInfo_fragment.class, R.id.oneMonth_tv));
        assertEquals(Arrays.asList("一次付清", "押一付一"), entries(payType.getAdapter()));
        payType.setSelection(1);
        // The first next leaves the store page; the second, with the box unticked, is refused on
        // the agreement page.
        next();
        next();
        assertEquals("请浏览并同意该协议后，再进行后续操作", dialogMessage());
        ((CheckBox) view(MakeSureSignPact_fragment.class, R.id.checkbox)).setChecked(true);
        next();
        // ContractSign_Info.checkIDCardInfo: three uploaded photos, then a well-formed ID number
        refused("请上传证件正面照片");
        photo(R.id.zheng_mian);
        photo(R.id.fan_mian);
        refused("请上传手持证件照片");
        photo(R.id.shou_chi);
        // A 14-digit ID number, four short of the 18 digits of the valid one typed next.
        fillIdCard("王五", "女", "33010619900101");
        refused("请检查证件号码是否正确");
        type(CheckIDCardSigned_fragment.class, R.id.shen_fen_zheng_et, "330106199001011248");
        next();
        // The co-resident's phone appears on the summary page.
        assertTrue(screenTexts(main).contains("13600136000"));
        click(top().getView().findViewById(R.id.submit_btn));
        // The bill must be up before the token is swapped, so only the final signing request meets
        // the dead session.
        idleUntil(() -> screenTexts(main).containsAll(Arrays.asList("请确认账单", "1800.00 元")));
        // a session that died meanwhile: the server answers 208 and the signing is reported failed
        ClientApplication.token = "expired-session";
        click(top().getView().findViewById(R.id.frag_sharing_signed_downPage_btn));
        // The failure text appears in place of the success page.
        idleUntil(() -> screenTexts(main).contains("签约失败，请稍后再试"));
    }

    @Test
    public void preBookingsSignButtonOpensTheWizardOnItsRoom() throws Exception {
        login();
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        idleUntil(() -> ClientApplication.isUpdateUserInfo);
        // Tile 1 of the second plate opens the pre-bookings; their sign button exists only once
        // the list has loaded.
        mineTile(R.id.frag_mine_first_plate2_msg_recyclerview, 1);
        idleUntil(() -> main.findViewById(R.id.frag_mine_preordain_item_sign_btn) != null);
        click(main.findViewById(R.id.frag_mine_preordain_item_sign_btn));
        // Opening from a booking fills store and room from it; waiting on the room text covers the
        // requests that load them.
        idleUntil(() -> "102".equals(text(SelectHouse_fragment.class, R.id.frag_selectHouse_selectHouseNumber_tv)));
        assertEquals("好寓·滨江店", text(SelectHouse_fragment.class, R.id.frag_selectHouse_selectStore_tv));
        // The booking's id is kept in the shared sign data.
        assertEquals("pd01", ContractSign_Info.getContractSign().contractInfo.shoudingID);
        next();
        // With the room already set, next moves straight to pager page 1.
        assertEquals(1, ((ViewPager) top().getView().findViewById(R.id.frag_sharing_signed_view_pager)).getCurrentItem());
    }

    private void refused(String message) throws Exception {
        // Expects this page to refuse the tap with exactly this toast.
        next();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** A tile of the Mine page's menus (which drop a second tap within 500 ms). */
    private void mineTile(int plateId, int position) throws Exception {
        // 600 ms clears the 500 ms window that drops a second tap.
        Thread.sleep(600);
        RecyclerView plate = (RecyclerView) main.findViewById(plateId);
        // The plate must already be laid out; a missing holder at that position throws
        // NullPointerException.
        click(plate.findViewHolderForAdapterPosition(position).itemView);
    }

    private static View row(RecyclerView list, String text) {
        // Only laid-out rows are searched, in child order; the first whose visible texts hold text
        // is returned.
        for (int i = 0; i < list.getChildCount(); i++)
            if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }
}
