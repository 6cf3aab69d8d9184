/*
 * Hosts the bottom tab bar and swaps the single container R.id.frag_home among four tab fragments
 * as the radio selection changes, handing back-stack work to the FragmentViewListener that
 * makeFunctionBlock builds. initView has to run before setFunction and before any tab change,
 * because it creates fragmentAchievi and every stack operation goes through that object.
 * setFunction forces the home tab and then checks the launching intent for a push message that
 * should open the message page. Results from other activities arrive in onActivityResult and go
 * either to the login handler or to whichever listener a fragment registered through the register
 * methods; each of those fields holds only the last callback registered.
 */
package com.beltavan.hooray.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_interface.BaseCallbackListener;
import com.beltavan.hooray.base_module.mg_interface.HtmlTurnBackListener;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.ExitTools;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.helper.ShareHelper;
import com.beltavan.hooray.ui.activity.base.BaseActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.finding.Finding_fragment;
import com.beltavan.hooray.ui.fragment.home.Home_first_fragment;
import com.beltavan.hooray.ui.fragment.listing.Listing_first_fragment;
import com.beltavan.hooray.ui.fragment.listing.Listing_storeDetail_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_first_fragment;
import com.beltavan.hooray.ui.fragment.sharing.message_fragment.Message_fragment;
import com.beltavan.hooray.ui.function_block.MainActivity_FragmentInterfaceAchieve;
import com.beltavan.hooray.ui.handler.FunctionLoginFilter;
import com.beltavan.hooray.ui.handler.SimpleListenerHandler;
import com.beltavan.hooray.ui.listener.CheckLoginInfo;
import com.beltavan.hooray.ui.listener.FragmentViewListener;
import com.beltavan.hooray.ui.listener.MyPicProcessListener;
import com.beltavan.hooray.ui.listener.MyTouchListener;
import com.beltavan.hooray.xgpush.util.XgPushManager;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.IntentRR_code;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    public RadioGroup radioGroup;

    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Filled only by addFragment and read only by selectFragmentShow; tab switching in
     * onCheckedChanged uses replace and never touches this list.
     */
    private List<Fragment> fragments;
    private SimpleCallBackListener loginPageBackListener;                                   //登录页面回传event
    private MyPicProcessListener myPicProcessListener;                                      //头像选择event
    private BaseCallbackListener signTenantSelectPicListener;                               //照片回传event
    private MyTouchListener myTouchListener;                                                //触屏event

    private ShareHelper snapHelper = ShareHelper.getInstance();

    /**
     * Assigned in makeFunctionBlock during initView; every stack method and onCheckedChanged
     * dereference it without a null check.
     */
    private FragmentViewListener fragmentAchievi = null;                                    //功能模块
    /**
     * 0 = home, 1 = listing, 2 = find, 3 = mine; onBackPressed reads the value 2 to send back
     * presses into the finding page's web history.
     */
    private int currentSelectPageIndex = 0;                                                 //当前选择的界面

    @Override
    public int setLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.bottombar);
        fragments = new ArrayList<>();

        makeFunctionBlock();

        //读取存储权限------此权限读取操作仅做提前申请处理
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 50);
    }

    @Override
    public void setListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void setFunction() {
        ((RadioButton) findViewById(R.id.bottombar_radiobutton_home)).setChecked(true);             //设置首页选中状态
        // Called directly so the home fragment is placed whether or not the setChecked call above
        // reached the listener.
        onCheckedChanged(radioGroup, R.id.bottombar_radiobutton_home);
        // Covers a cold start from a push notification; onNewIntent covers the case where the
        // activity is already running.
        openDefaultPage(getIntent());
    }

    /**
     * 推送回调执行notify时也会调用该方法
     *
     * @param intent 该intent为回调notify后设定的intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openDefaultPage(intent);
    }

    /**
     * Opens the message page only when the push extra is non-empty and contains this app's package
     * name, otherwise the current page stays as it is.
     */
    private void openDefaultPage(Intent intent) {
        String msgContent = intent.getStringExtra(XgPushManager.INTENT_KEY);
        if (!TextUtils.isEmpty(msgContent) && msgContent.contains(getPackageName())) {
            // The filter can return null, and in that case nothing is pushed.
            BaseFragment fragment = FunctionLoginFilter.openFunction(this, Message_fragment.class);
            if (fragment != null) {
                addFragmentWithBackStack(fragment);
            }
        }
    }

    private int getCode() {
        return 270;
    }

    /**
     * 客户端模块化
     */
    private void makeFunctionBlock() {
        fragmentAchievi = new MainActivity_FragmentInterfaceAchieve(this);
    }

    /**
     * 注册MyTouchListener监听
     */
    public void registerMyTouchListener(MyTouchListener listener) {
        // Each register method overwrites the previous listener, so only one callback per kind is
        // active at a time.
        myTouchListener = listener;
    }

    /**
     * 注册"选择一张本地图片作为头像"监听事件
     *
     * @param listener 监听
     */
    public void registerMyPicProcessListener(MyPicProcessListener listener) {
        myPicProcessListener = listener;
    }

    /**
     * 签约界面选择图片监听注册
     *
     * @param listener 监听
     */
    public void registerSignTenantSelectPicListener(BaseCallbackListener listener) {
        signTenantSelectPicListener = listener;
    }


    /**
     * 注册"登录界面跳转后的操作"监听事件
     *
     * @param listener 监听
     */
    public void registerLoginPageBackListener(SimpleCallBackListener listener) {
        this.loginPageBackListener = listener;
    }

    /**
     * 通过Fragment TAG移除退出栈
     *
     * @param tag fragment tag
     */
    public void removeFragmentFromStack(String tag) {
        fragmentAchievi.removeFragmentFromStack(tag);
    }

    /**
     * 直接返回首页
     */
    public void backToHomePage() {
        ((RadioButton) findViewById(R.id.bottombar_radiobutton_home)).setChecked(true);             //设置首页选中状态
        // check() notifies onCheckedChanged, which clears the stack and replaces the content with
        // a new home fragment.
        radioGroup.check(R.id.bottombar_radiobutton_home);
    }

    /**
     * 切换fragment并重新请求数据
     *
     * @param group     radioGroup
     * @param checkedId 选中页面id
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // One transaction per selection change, committed at the end for every id, including the
        // default case and a pending login, where nothing was added to it.
        FragmentTransaction transaction = fragmentAchievi.getFragmentTransaction();
        switch (checkedId) {
            case R.id.bottombar_radiobutton_home:
                // The stack is cleared first so that pages pushed on top of the previous tab do
                // not stay above the new tab fragment.
                fragmentAchievi.clearFragmentStack();
                Home_first_fragment home_first_fragment = new Home_first_fragment();
                transaction.replace(R.id.frag_home, home_first_fragment, home_first_fragment.fragTAG());
                currentSelectPageIndex = 0;
                break;
            case R.id.bottombar_radiobutton_listing:
                fragmentAchievi.clearFragmentStack();
                Listing_first_fragment listing_first_fragment = new Listing_first_fragment();
                transaction.replace(R.id.frag_home, listing_first_fragment, listing_first_fragment.fragTAG());
                currentSelectPageIndex = 1;
                break;
            case R.id.bottombar_radiobutton_find:
                fragmentAchievi.clearFragmentStack();
                Finding_fragment finding_fragment = new Finding_fragment();
                transaction.replace(R.id.frag_home, finding_fragment, finding_fragment.fragTAG());
                currentSelectPageIndex = 2;
                break;
            case R.id.bottombar_radiobutton_mine:
                //专门针对"我的"界面进行自动登录的检查
                if (LoginInformationHelper.checkLoginInformationIsLegal()) {
                    fragmentAchievi.clearFragmentStack();
                    Mine_first_fragment mine_first_fragment = new Mine_first_fragment();
                    transaction.replace(R.id.frag_home, mine_first_fragment, mine_first_fragment.fragTAG());
                } else {
                    // The outer transaction is committed with nothing added on this path, so
                    // isLegal clears the stack and opens and commits its own transaction instead
                    // of using the outer one.
                    LoginInformationHelper.checkLogin(this, Action_Code.MAIN_ACTIVITY_JUMPTO_MINE_FIRST_CODE, new CheckLoginInfo() {
                        @Override
                        public void isLegal() {
                            fragmentAchievi.clearFragmentStack();
                            FragmentTransaction mineTransaction = fragmentAchievi.getFragmentTransaction();
                            Mine_first_fragment mine_first_fragment = new Mine_first_fragment();
                            mineTransaction.replace(R.id.frag_home, mine_first_fragment, mine_first_fragment.fragTAG());
                            mineTransaction.commit();
                        }
                    });
                }
                // Set even while login is still pending, so the index can name the mine tab before
                // the mine page is shown.
                currentSelectPageIndex = 3;
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * 显示需要显示的fragment
     *
     * @param transaction fragmentTransaction
     * @param clazz       fragment.class
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T selectFragmentShow(FragmentTransaction transaction, Class<T> clazz) {

        // Shows the first fragment in the list whose class equals clazz, hides every other one,
        // and adds a new instance if none matches; for example, with list [A, B] and clazz B, A is
        // hidden, B is shown and B is returned.
        T fragment = null;
        boolean isHave = false;
        if (fragments.size() == 0) {
            fragment = addFragment(transaction, clazz);
        } else {
            int length = fragments.size();
            for (int i = 0; i < length; i++) {
                fragment = (T) fragments.get(i);
                // The comparison is exact class equality, so a subclass of clazz does not count as
                // a match.
                if (fragment.getClass().equals(clazz)) {
                    transaction.show(fragment);
                    isHave = true;
                } else {
                    transaction.hide(fragments.get(i));
                }
            }

            // When nothing matched, fragment still holds the last list entry from the loop until
            // addFragment replaces it.
            if (!isHave) {
                fragment = addFragment(transaction, clazz);
            }
        }

        return fragment;
    }

    /**
     * 添加fragment页面
     *
     * @param transaction fragmentTransaction
     * @param clazz       fragment class
     * @return 添加的fragment
     */
    public <T extends Fragment> T addFragment(FragmentTransaction transaction, Class<T> clazz) {
        // newInstance needs an accessible no-argument constructor; if it fails, the exception is
        // printed, neither the transaction nor the list changes, and null is returned.
        T fragment = null;
        try {
            fragment = clazz.newInstance();
            transaction.add(R.id.frag_home, fragment).show(fragment);
            fragments.add(fragment);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * fragment堆栈
     *
     * @param fragment 需要加入栈的fragment
     */
    public void addFragmentWithBackStack(BaseFragment fragment) {
        fragmentAchievi.addFragmentWithBackStack(fragment);
    }

    /**
     * 非fragment堆栈
     *
     * @param fragment 不加入栈的fragment
     */
    public void addFragmentUnBackStack(BaseFragment fragment) {
        fragmentAchievi.addFragmentUnBackStack(fragment);
    }

    /**
     * fragment出栈
     */
    public void fragmentBack() {
        fragmentAchievi.fragmentBack();
    }

    /**
     * 申请权限且申请成功的处理
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // The "write" flag defaults to false and is set to true the first time request code 50
        // succeeds; later grants skip the save.
        boolean isSave = (Boolean) snapHelper.query("write", false);

        if (requestCode == 50 && !isSave) {
            snapHelper.save("write", !isSave).commit();
        }
    }

    /**
     * 申请权限且申请失败的处理
     */
    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 监听返回键的按下动作
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, " FRAG_STASK Number:" + fragmentAchievi.getBackStackEntryCount());
        //如果当前位于 发现界面(html)，则回退时 会回退到上一个html 而不是返回上一级
        if (currentSelectPageIndex == 2 && fragmentAchievi.getBackStackEntryCount() < 1) {
            // The cast assumes a HtmlTurnBackListener was registered under
            // HTML_TURN_BACK_FIND_PAGE.
            if (!((HtmlTurnBackListener) SimpleListenerHandler.getInstance()
                    .getListener(SimpleListenerHandler.ListenerType.HTML_TURN_BACK_FIND_PAGE))
                    .htmlTurnBack()) {
                ExitTools.ExitAPPDlg(this);
            }
        } else {
            // On the other tabs, an empty stack shows the exit dialog instead of closing the
            // activity, while a non-empty stack lets the default handling pop the top fragment.
            if (fragmentAchievi.getBackStackEntryCount() < 1) {
                ExitTools.ExitAPPDlg(this);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * 重写该方法, 以便于在Fragment中也能实现相机拍照或取相册后需要实现的功能
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log_unsync(Logger.Type.ACTIVITY, "requestCode : " + requestCode + " resultCode : " + resultCode);

        // A login result is recognised by its resultCode, not its requestCode; the early return
        // keeps the requestCode switch below from also running for it.
        if (resultCode == Action_Code.LOGIN_ACTIVITY_CODE) {
            // A missing "loginResult" extra counts as IntentRR_code.Value.DEFAULT, which the
            // handler treats as a failed login.
            int result_value = data.getIntExtra("loginResult", IntentRR_code.Value.DEFAULT);
            loginActivityResultHandler(requestCode, result_value);
            return;
        }

        switch (requestCode) {
            case Action_Code.MINE_SETTING_SELECT_PIC_BY_PICK_PHOTO:
                // The picked image URI is handed over only when an intent came back, and the
                // thumbnail is requested right after it.
                if (data != null) {
                    myPicProcessListener.selectPic(data.getData());
                    myPicProcessListener.getThumbnail();
                }
                break;
            case Action_Code.MINE_SETTING_GET_PIC:
                // The capture case asks for the thumbnail without reading anything from data.
                myPicProcessListener.getThumbnail();
                break;
            // The intent is forwarded as received, possibly null, to the sign-tenant listener; the
            // three ID-photo codes below use the same listener.
            case Action_Code.ADD_IMAGE_SELECT_PIC:
                signTenantSelectPicListener.callBack(data);
                break;
            case Action_Code.SIGN_TENANT_REQUEST_CODE_GENERAL_ZHENG_MIAN:
            case Action_Code.SIGN_TENANT_REQUEST_CODE_GENERAL_FAN_MIAN:
            case Action_Code.SIGN_TENANT_REQUEST_CODE_GENERAL_SHOU_CHI:
                signTenantSelectPicListener.callBack(data);
                break;
            case Action_Code.HOME_PAGE_FIRST_JUMP_TO_MAP_FIND_STORE:
                // The store detail page is pushed only when a non-empty storeID comes back;
                // storeSt is passed along even if it is absent.
                if (data != null) {
                    String storeID = data.getStringExtra("storeID");
                    String storeSt = data.getStringExtra("storeSt");
                    if (!TextUtils.isEmpty(storeID)) {
                        Listing_storeDetail_fragment storeDetail_fragment = new Listing_storeDetail_fragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("storeID", storeID);
                        bundle.putString("storeSt", storeSt);
                        storeDetail_fragment.setArguments(bundle);
                        addFragmentWithBackStack(storeDetail_fragment);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * returnHandler for loginActivity
     *
     * @param reqCode     requestCode
     * @param resultValue resultCode
     */
    private void loginActivityResultHandler(int reqCode, int resultValue) {
        // Only the mine-tab request code changes pages here; the success path and the failure path
        // both clear the stack first.
        switch (reqCode) {
            case Action_Code.MAIN_ACTIVITY_JUMPTO_MINE_FIRST_CODE:
                if (resultValue == IntentRR_code.Value.LOGIN_SUCESS) {
                    fragmentAchievi.clearFragmentStack();
                    // If mine is already the checked button, the fragment is replaced directly,
                    // because checking the already checked id does not notify the listener.
                    if (radioGroup.getCheckedRadioButtonId() == R.id.bottombar_radiobutton_mine) {
                        FragmentTransaction transaction = fragmentAchievi.getFragmentTransaction();
                        Mine_first_fragment mine_first_fragment = new Mine_first_fragment();
                        transaction.replace(R.id.frag_home, mine_first_fragment, mine_first_fragment.fragTAG());
                        transaction.commit();
                    } else {
                        ((RadioButton) findViewById(R.id.bottombar_radiobutton_mine)).setChecked(true);
                        // Otherwise checking mine goes through onCheckedChanged, where the
                        // now-valid login info takes the immediate path.
                        radioGroup.check(R.id.bottombar_radiobutton_mine);
                    }
                } else {
                    fragmentAchievi.clearFragmentStack();
                    ((RadioButton) findViewById(R.id.bottombar_radiobutton_home)).setChecked(true);
                    // A failed or cancelled login falls back to the home tab.
                    radioGroup.check(R.id.bottombar_radiobutton_home);
                }
                break;
            default:
                break;
        }

        // Invoked after every login result, whatever the request code or outcome.
        if (loginPageBackListener != null) {
            loginPageBackListener.callBack();
        }
    }

    /**
     * 触屏回调
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each event before normal dispatch, and the super result is returned
        // whatever the listener does.
        if (myTouchListener != null) {
            myTouchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
