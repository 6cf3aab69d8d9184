/*
 * Robolectric tests that drive MainActivity against a backend restarted before every test. They
 * cover logging in with a check code from the Mine tab, the Mine home page and its
 * pull-to-refresh, profile and avatar editing through pick and crop results, cache cleaning,
 * logging out, opening messages from a push intent, and the refusals for bad input or a dead
 * session. The small helpers always look up the fragment currently in the frag_home container, so
 * after any navigation they read and click the page now shown. idleUntil, login, pullDown, backend
 * and TENANT come from AppTestSupport.
 */
package com.beltavan.hooray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.DataTimerHelper;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.helper.MessageHelper;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.ui.activity.LogingActivity;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.activity.StartupPage;
import com.beltavan.hooray.ui.fragment.mine.Mine_first_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_setting_about_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_setting_fragment;
import com.beltavan.hooray.ui.fragment.sharing.message_fragment.Message_fragment;
import com.beltavan.hooray.util.DirsTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Jobs 4, 38-42: log in, Mine home, profile, cache/about, log out, messages. */
@RunWith(RobolectricTestRunner.class)
public class LoginMineTest extends AppTestSupport {
    /**
     * The activity under test. job38 replaces it with the MainActivity started from the push flow,
     * so top() reads the new one.
     */
    private MainActivity main;

    /**
     * ClientApplication keeps user data and the update flag in static fields, so they are cleared
     * here before the app starts, not inherited from whatever ran earlier.
     */
    @Before
    public void openApp() throws Exception {
        stopBackend(); // a freshly seeded backend for each test
        startBackend();
        ClientApplication.CleanUserData();
        ClientApplication.isUpdateUserInfo = false;
        main = startApp();
    }

    /**
     * Returns null when nothing is in the container yet, which idleUntil conditions tolerate
     * through the instanceof checks.
     */
    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frag_home);
    }

    /**
     * Throws if the fragment has no view yet or the id is not a TextView, so call it only after
     * the page is known to be shown.
     */
    private String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        top().getView().findViewById(id).performClick();
    }

    /**
     * Logs in first and then taps the Mine tab. The wait requires both the page and the seeded
     * user's name in the head text, so the profile fetch has finished before any test reads the
     * page.
     */
    private Mine_first_fragment openMine() throws Exception {
        login();
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        idleUntil(() -> top() instanceof Mine_first_fragment && "张三".equals(text(R.id.frag_mine_first_head_textview)));
        return (Mine_first_fragment) top();
    }

    /**
     * Tapping the head name on the Mine page is the route to the settings page.
     */
    private Mine_setting_fragment openSetting() throws Exception {
        openMine();
        click(R.id.frag_mine_first_head_textview);
        idleUntil(() -> top() instanceof Mine_setting_fragment);
        return (Mine_setting_fragment) top();
    }

    /**
     * Robolectric only records a started activity, so a real LogingActivity is built from the
     * recorded intent after checking its target class.
     */
    private LogingActivity loginScreen(IntentForResult started) {
        assertEquals(LogingActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(LogingActivity.class, started.intent).setup().get();
    }

    private void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Throws if no AlertDialog has been shown yet.
     */
    private static String lastDialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void job4_logInFromMineTab() throws Exception {
        // With nobody logged in, the Mine tab starts the login screen for a result instead of
        // showing the page, with request code 101.
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        LogingActivity login = loginScreen(started);
        type(login, R.id.activity_login_phonenumber_edit, TENANT);
        login.findViewById(R.id.activity_login_getcheckcode_btn).performClick();
        TextView codeBtn = login.findViewById(R.id.activity_login_getcheckcode_btn);
        // The send succeeds only once the backend has recorded a code for the number and the
        // button label has switched to its countdown, which ends in " s". During the countdown the
        // button must not accept taps.
        idleUntil(() -> backend.lastCheckCode(TENANT) != null && codeBtn.getText().toString().endsWith(" s"));
        assertFalse(codeBtn.isClickable());
        // The backend's recorded code is typed as the password, which is the only way the test
        // learns the code.
        type(login, R.id.activity_login_password_edit, backend.lastCheckCode(TENANT));
        login.findViewById(R.id.activity_login_makelogin_btn).performClick();
        // Finishing is the signal that login succeeded; on refusal the screen stays open, as the
        // refusal test checks.
        idleUntil(login::isFinishing);
        assertEquals(103, shadowOf(login).getResultCode());
        // The default of 0 makes a missing loginResult extra fail this check rather than pass
        // unnoticed.
        assertEquals(10002, shadowOf(login).getResultIntent().getIntExtra("loginResult", 0));
        assertEquals(TENANT, ShareHelper.getInstance().query("phoneNumber", ""));
        // The result is handed to MainActivity by hand, because the two activities were built
        // separately and nothing delivers it otherwise.
        shadowOf(main).receiveResult(started.intent, 103, shadowOf(login).getResultIntent());
        idleUntil(() -> top() instanceof Mine_first_fragment && "张三".equals(text(R.id.frag_mine_first_head_textview)));
        assertTrue(LoginInformationHelper.checkLoginInformationIsLegal());
        // the Mine page takes the home page's place instead of lying over it
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frag_home).count());
    }

    @Test
    public void job39_mineHomeShowsProfileAndRefreshes() throws Exception {
        Mine_first_fragment mine = openMine();
        assertEquals("好好生活", text(R.id.frag_mine_first_head_qianming_textview));
        // The two tile grids of the Mine page hold 8 and 6 entries, which PaymentTest indexes by
        // position.
        assertEquals(8, ((RecyclerView) mine.getView().findViewById(R.id.frag_mine_first_plate1_msg_recyclerview)).getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) mine.getView().findViewById(R.id.frag_mine_first_plate2_msg_recyclerview)).getAdapter().getItemCount());
        assertTrue(ContractHelper.getInstance().getMainListCount() > 0);
        // Both the contract list and the type dictionary are emptied first, so the wait after the
        // pull can only pass if the refresh loaded both again.
        ContractHelper.getInstance().cleanData();
        ClientApplication.fixTypeDict = null;
        pullDown(mine.getView().findViewById(R.id.refresh_view));
        idleUntil(() -> ContractHelper.getInstance().getMainListCount() > 0 && ClientApplication.fixTypeDict != null);
    }

    @Test
    public void job40_editProfileAndAvatar() throws Exception {
        openSetting();
        // the avatar: pick (104) from the gallery, crop (105) into the app's file, upload
        click(R.id.frag_mine_setting_head_portrait_imageview);
        // Tapping the avatar starts a gallery pick with request code 104.
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(104, pick.requestCode);
        // A 40x40 PNG written to the cache directory plays the picked image; its URI is returned
        // as the pick result's data.
        File picked = new File(main.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // A successful pick leads straight to a crop request with code 105.
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(105, crop.requestCode);
        // the crop app writes the 500x500 result where the app asked (a file in its image cache)
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the last path segment of the requested output is used, so the file lands in
        // DirsTools' image cache under the name the app chose.
        try (OutputStream out = new FileOutputStream(new File(DirsTools.GetImageCachePath(), output.getLastPathSegment()))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop result carries no data, so the app has to read the image from the file it
        // named.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, null);
        ImageView head = top().getView().findViewById(R.id.frag_mine_setting_head_portrait_imageview);
        // A displayed bitmap 40 pixels wide can only come from the file written above.
        idleUntil(() -> head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 40);
        // the fields
        EditText name = top().getView().findViewById(R.id.frag_mine_setting_account_editText);
        name.setText("李四");
        ((EditText) top().getView().findViewById(R.id.frag_mine_setting_signature_editText)).setText("新签名");
        ((EditText) top().getView().findViewById(R.id.frag_mine_setting_mail_editText)).setText("lisi@example.com");
        // The title bar's right button saves the profile.
        click(R.id.default_title_right_ib);
        idleUntil(() -> "李四".equals(ClientApplication.userInfo.getUserName()));
        assertEquals("新签名", ClientApplication.userInfo.getSign());
        assertEquals("lisi@example.com", ClientApplication.userInfo.getEmail());
        // The head picture URL pointing at the backend's /files/ path shows the avatar was
        // uploaded, not just shown locally.
        assertTrue(ClientApplication.userInfo.getHeadPicUrl().startsWith(backend.baseUrl() + "/files/"));
        assertEquals("保存成功", lastDialog());
        // After saving, the field keeps the new name rather than being reset.
        assertEquals("李四", name.getText().toString());
    }

    @Test
    public void job41_cleanCacheAndAbout() throws Exception {
        // 2 * 1024 * 1024 = 2,097,152 zero bytes, which the page shows as "2.00MB", so its size
        // label counts in 1024-byte units with two decimals.
        File cached = new File(DirsTools.GetImageCachePath(), "cached.jpg");
        try (OutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        openSetting();
        assertEquals("2.00MB", text(R.id.frag_mine_setting_clean_text_size));
        click(R.id.frag_mine_setting_clean_layout);
        // After cleaning, the label reads "0.00KB" and the file itself is gone.
        idleUntil(() -> "0.00KB".equals(text(R.id.frag_mine_setting_clean_text_size)));
        assertFalse(cached.exists());
        click(R.id.frag_mine_setting_about_layout);
        idleUntil(() -> top() instanceof Mine_setting_about_fragment);
    }

    @Test
    public void job42_logOut() throws Exception {
        openSetting();
        click(R.id.exit_login);
        // Logging out returns to the home tab and clears the in-memory token.
        idleUntil(() -> main.radioGroup.getCheckedRadioButtonId() == R.id.bottombar_radiobutton_home && ClientApplication.token == null);
        assertEquals("已退出登录状态", lastDialog());
        // The query returns the default "undefined" here, so no token string is stored in the
        // preferences any more.
        assertEquals("undefined", ShareHelper.getInstance().query("token", "undefined"));
        assertFalse(LoginInformationHelper.checkLoginInformationIsLegal());
        // Logging out also clears the message update time.
        assertNull(DataTimerHelper.getInstance().getMessageUpdateTime());
    }

    @Test
    public void job38_pushOpensMessages() throws Exception {
        login();
        MessageHelper.getInstance().freed(true);
        DataTimerHelper.getInstance().freed(true);
        // the notification's intent reaches the start page from another process, its extras still parcelled
        Intent sent = new Intent(RuntimeEnvironment.getApplication(), StartupPage.class)
                .putExtra("content", "{\"pkg\":\"" + main.getPackageName() + "\"}");
        // The intent is written to a Parcel and read back; setDataPosition(0) rewinds first,
        // without which createFromParcel would read past the written data.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        StartupPage startup = Robolectric.buildActivity(StartupPage.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // The start page launches the next activity only after its own work, so the test waits for
        // it to appear.
        idleUntil(() -> shadowOf(startup).peekNextStartedActivity() != null);
        // MainActivity is rebuilt from the intent the start page sent, and the push content makes
        // it open the message page.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(startup).getNextStartedActivity()).setup().get();
        idleUntil(() -> top() instanceof Message_fragment);
        // The list sits inside the message page's layout, so findRecycler searches for it. The
        // seeded data yields 4 messages.
        idleUntil(() -> {
            RecyclerView list = findRecycler(top().getView());
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
        });
        assertNotNull(DataTimerHelper.getInstance().getMessageUpdateTime());
        ((Message_fragment) top()).onLoadMore();
        // Loading more finds nothing further: a toast says so and the count stays at 4.
        idleUntil(() -> "已没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, findRecycler(top().getView()).getAdapter().getItemCount());
        // the next pull asks only for what came after the last query time
        MessageHelper.getInstance().freed(true);
        ((Message_fragment) top()).onRefresh();
        idleUntil(() -> findRecycler(top().getView()).getAdapter().getItemCount() == 0);
    }

    /**
     * Depth-first search that returns the view itself when it is a RecyclerView, null for any
     * other leaf, and otherwise the first match among the children in order.
     */
    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView || !(v instanceof ViewGroup)) return v instanceof RecyclerView ? (RecyclerView) v : null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void loginRefusesBadPhoneEmptyAndWrongCode() throws Exception {
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        LogingActivity login = loginScreen(shadowOf(main).getNextStartedActivityForResult());
        // A five-digit number fails the phone format check before any code is requested.
        type(login, R.id.activity_login_phonenumber_edit, "12345");
        login.findViewById(R.id.activity_login_getcheckcode_btn).performClick();
        idleUntil(() -> "请检查手机号码格式".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.activity_login_phonenumber_edit, TENANT);
        // With a valid number but an empty code, login is refused with a toast.
        login.findViewById(R.id.activity_login_makelogin_btn).performClick();
        idleUntil(() -> "请输入验证码".equals(ShadowToast.getTextOfLatestToast()));
        login.findViewById(R.id.activity_login_getcheckcode_btn).performClick();
        idleUntil(() -> backend.lastCheckCode(TENANT) != null);
        // Picks a code that surely differs from the issued one: if the backend issued "000000",
        // "111111" is typed, otherwise "000000".
        type(login, R.id.activity_login_password_edit, backend.lastCheckCode(TENANT).equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.activity_login_makelogin_btn).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the login screen open and stores no valid login.
        assertFalse(login.isFinishing());
        assertFalse(LoginInformationHelper.checkLoginInformationIsLegal());
    }

    @Test
    public void deadSessionLeadsBackToLogin() throws Exception {
        login();
        // A token the backend does not know plays an expired session.
        ClientApplication.token = "dead-session";
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        // The login screen starts only after the failed server call, so it is peeked for before
        // being taken.
        idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Request code 122 marks the dead-session login, unlike 101 for a user who never logged
        // in.
        assertEquals(122, started.requestCode);
        loginScreen(started);
    }

    @Test
    public void invalidEmailIsRefused() throws Exception {
        openSetting();
        ((EditText) top().getView().findViewById(R.id.frag_mine_setting_mail_editText)).setText("lisi@");
        ((EditText) top().getView().findViewById(R.id.frag_mine_setting_account_editText)).setText("王五");
        // Saving with a malformed address must be refused with the email format toast.
        click(R.id.default_title_right_ib);
        idleUntil(() -> "请检查邮箱格式".equals(ShadowToast.getTextOfLatestToast()));
        // After login() runs again, userInfo still holds the seeded address, so the refused save
        // changed nothing on the server.
        login();
        assertEquals("zhangsan@example.com", ClientApplication.userInfo.getEmail());
    }
}
