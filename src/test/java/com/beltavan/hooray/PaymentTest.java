package com.beltavan.hooray;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.mine.*;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_water_pay_helper;
import com.dalnezo.stidio.gm.mg_pay.ui.PayInputMoneyWithYouHuiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppTestSupport {
    private MainActivity main;
    private ActivityController<MainActivity> controller;

    @Before
    public void openMine() throws Exception {
        stopBackend();
        startBackend();
        ClientApplication.CleanUserData();
        ShareHelper.init(RuntimeEnvironment.getApplication());
        ShareHelper.getInstance().removeAll();
        ShareHelper.getInstance().save("newApp", false).commit();
        Intent next = startUp(null);
        login();
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        idleUntil(() -> top() instanceof Mine_first_fragment && ContractHelper.getInstance().getMainListCount() == 1);
    }

    private Fragment top() { return main.getSupportFragmentManager().findFragmentById(R.id.frag_home); }

    private static void row(RecyclerView list, int pos) throws Exception {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idleUntil(() -> true);
    }

    private void tile(int pos) throws Exception {
        Thread.sleep(520);
        row(top().getView().findViewById(R.id.frag_mine_first_plate1_msg_recyclerview), pos);
    }

    @Test
    public void experimentAlipay() throws Exception {
        tile(4);
        idleUntil(() -> top() instanceof Mine_water_fragment && !((TextView) top().getView().findViewById(R.id.frag_mine_water_store_tv)).getText().toString().isEmpty());
        top().getView().findViewById(R.id.frag_mine_water_pay_btn).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        System.out.println("T11 started " + i);
        controller.pause();
        PayInputMoneyWithYouHuiActivity pay = Robolectric.buildActivity(PayInputMoneyWithYouHuiActivity.class, i).setup().get();
        System.out.println("T11 texts " + screenTexts(pay));
        ((EditText) pay.findViewById(R.id.mg_pay_money_et)).setText("20");
        pay.findViewById(R.id.mg_pay_sure_tv).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("T11 dialog " + d + " " + visibleTexts(d.getWindow().getDecorView()));
        d.findViewById(R.id.pay_buy_aliPay_select_iv).performClick();
        d.findViewById(R.id.pay_confirm_tv).performClick();
        for (int k = 0; k < 200; k++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            Intent s = shadowOf(pay).peekNextStartedActivity();
            if (k % 10 == 0 || s != null) System.out.println("T11 k=" + k + " started=" + s + " toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + pay.isFinishing()
                    + " otn=" + ReflectionHelpers.getField(Mine_water_pay_helper.getInstance(), "outTradeNo"));
            if (s != null) { System.out.println("T11 extras " + s.getExtras()); shadowOf(pay).getNextStartedActivity(); }
            if (pay.isFinishing()) break;
        }
        System.out.println("T11 end toast=" + ShadowToast.getTextOfLatestToast() + " finishing=" + pay.isFinishing() + " toasts=" + ShadowToast.shownToastCount());
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            StackTraceElement[] st = t.getStackTrace();
            for (StackTraceElement e : st) if (e.getClassName().startsWith("com.alipay")) { System.out.println("T11 thread " + t.getName()); for (StackTraceElement e2 : st) System.out.println("   " + e2); break; }
        }
    }
}
