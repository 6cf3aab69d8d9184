/*
 * Shared setup for the app tests. It starts one StubBackend per test class and publishes its base
 * URL in the hooray.backend system property. Its helpers launch activities, pump the main looper,
 * simulate a pull gesture, collect visible texts and log a tenant in. Every wait on the app goes
 * through idleUntil, which alternates looper runs with short sleeps.
 */
package com.beltavan.hooray;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.doport.port.Port_getCheckCode;
import com.beltavan.hooray.doport.port.Port_login;
import com.beltavan.hooray.entity.accountInfo.UserInfo;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Login_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.activity.StartupPage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.StubBackend;

/** Starts the backend stand-in, points the app at it, and drives the app from its launcher. */
public abstract class AppTestSupport {
    /**
     * Phone number of the tenant that login uses.
     */
    public static final String TENANT = "13800138000";
    /**
     * Static so that the class-level start and stop and the subclasses share it; a subclass may
     * replace it, and stopBackend stops whichever server is current.
     */
    protected static StubBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = StubBackend.start(0);
        System.setProperty("hooray.backend", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on other threads); a condition that
     * fails an assertion is tried again until the time is up.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // A fifteen-second deadline, checked after each try that doesn't succeed.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            try {
                // An AssertionError counts as "not yet" until the deadline, and then that error is
                // rethrown, so the test shows the real mismatch instead of a bare timeout. Any
                // other exception ends the wait at once.
                if (condition.call()) break;
            } catch (AssertionError e) {
                if (System.currentTimeMillis() > end) throw e;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idle runs every task due on the paused main looper; the 10 ms sleep then lets other
            // threads post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more pass after success runs whatever the last step queued, so callers see settled
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches StartupPage and waits for the activity it starts. */
    public static Intent startUp(StartupPage[] page) throws Exception {
        // setup drives the activity through create, start and resume.
        final StartupPage startup = Robolectric.buildActivity(StartupPage.class).setup().get();
        // page lets a caller keep the StartupPage; passing null skips that.
        if (page != null) page[0] = startup;
        // peek waits without consuming; getNextStartedActivity then removes the intent from the
        // queue, so later checks see only newer starts.
        idleUntil(() -> shadowOf(startup).peekNextStartedActivity() != null);
        return shadowOf(startup).getNextStartedActivity();
    }

    /** From the launcher through start-up to MainActivity, as a returning user. */
    public static MainActivity startApp() throws Exception {
        Intent next = startUp(null);
        // Marks the app as already opened, after StartupPage has run.
        ShareHelper.getInstance().save("newApp", false).commit();
        // If StartupPage chose another screen, the test continues into MainActivity with a plain
        // intent.
        if (!next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            next = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities(); // its storage permission request
        return main;
    }

    /** A finger pulling the view down from its top. */
    public static void pullDown(View v) {
        // All events share one time t. The finger goes down at x 50, y 10, makes 30 moves of 30
        // pixels (30, 60 … 900) and lifts at 900.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 900; y += 30) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 900, 0));
    }

    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view drops its whole subtree, so texts under it are skipped even when
        // the children themselves are visible.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out and each kept text is trimmed; EditText and Button count
            // too, since they are TextViews.
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order, so the list follows layout order: a row with a name
            // above a number yields [name, number].
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static List<String> screenTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** Logs the seeded tenant in: see loginAs. Call after startApp() (ShareHelper is set up by StartupPage). */
    public static void login() throws Exception {
        loginAs(TENANT);
    }

    /** Logs a tenant in through the app's ports (GET_CHECK_CODE, LOGIN) and stores the session as LogingActivity does. */
    public static void loginAs(String phone) throws Exception {
        // One-element arrays let the anonymous listener store results that the method reads after
        // waiting.
        final String[] body = new String[1];
        final boolean[] done = new boolean[1];
        OkHttpListener l = new OkHttpListener() {
            // Keeps the body of the latest successful answer; errors leave it unchanged.
            public void onSuccess(String msg) { body[0] = msg; }
            public void onError(int code) { }
            public void onNoticeMsg(Status_jsonBean bean) { }
            // onFinally marks the end of each call, whether it succeeded or not.
            public void onFinally() { done[0] = true; }
        };
        new Port_getCheckCode().doPort(null, phone, l);
        idleUntil(() -> done[0]);
        // Reset between the two calls, so the second wait doesn't return on the first call's flag.
        done[0] = false;
        // The check code is the one StubBackend recorded for this phone during the previous call.
        new Port_login().doPort(null, phone, backend.lastCheckCode(phone), null, l);
        idleUntil(() -> done[0]);
        // The login answer is parsed with Gson, and its result is copied into ClientApplication's
        // static session fields and into a new UserInfo.
        Login_jsonBean.Result r = new Gson().fromJson(body[0], Login_jsonBean.class).result;
        ClientApplication.token = r.token;
        ClientApplication.phoneNumber = r.userPhoneNumber;
        UserInfo info = new UserInfo();
        info.setEmail(r.userMail);
        info.setHeadPicUrl(r.headpicUrl);
        info.setUserName(r.userName);
        info.setId(r.userId);
        info.setPhoneNumber(r.userPhoneNumber);
        info.setSign(r.userSign);
        ClientApplication.userInfo = info;
        LoginInformationHelper.setUserInformation();
        ClientApplication.isUpdateUserInfo = false;
    }
}
