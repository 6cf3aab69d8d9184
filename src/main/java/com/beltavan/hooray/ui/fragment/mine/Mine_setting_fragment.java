/*
 * Runs the personal settings screen of the host MainActivity. It shows the cached profile of the
 * logged-in user, saves edited name, signature, phone and mail to the server, and changes the
 * avatar. It can also clear the image cache, open the about page and log out. initView binds the
 * views, setListener routes the six click targets to onClick, and setFunction fills the fields
 * from ClientApplication.userInfo. onResume hands the activity a touch listener for cursor
 * handling and a picture listener for the avatar. The avatar path is selectPic (crop into picUri),
 * then getThumbnail, then uploadHeadPic (sets headPic), then submitSetInfo (sends headPic), then
 * rePullUserInfo, which refreshes the cache and reruns setView.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_mainThread;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.mg_interface.BaseCallbackListener;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.File_tools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.constant.SyncDataType;
import com.beltavan.hooray.doport.port.Port24_resetUserInfo;
import com.beltavan.hooray.doport.port.paramHandler.ReqResetUserInfoParamHandler;
import com.beltavan.hooray.entity.DataCarrier;
import com.beltavan.hooray.entity.accountInfo.UserInfo;
import com.beltavan.hooray.entity.httpMessage.UploadFileDownJsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.ReSetUserInfo_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.frame.photograph.PhotoUtil;
import com.beltavan.hooray.frame.photograph.UriPathUtils;
import com.beltavan.hooray.helper.DataTimerHelper;
import com.beltavan.hooray.helper.ExitLoginHelper;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.helper.MessageHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.custom_view.CircleImageView;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.handler.DialogThridUtils;
import com.beltavan.hooray.ui.listener.MyPicProcessListener;
import com.beltavan.hooray.ui.listener.MyTouchListener;
import com.beltavan.hooray.util.DirsTools;
import com.beltavan.hooray.util.SyncPortDataTools;
import com.beltavan.hooray.xgpush.util.XgPushManager;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

/**
 * 设置主页
 */
public class Mine_setting_fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Title bar views come from the shared default_title layout ids; the right-hand button is
     * turned into the save button in initView.
     */
    private TextView title_tv;
    private ImageButton title_back_ib;
    private ImageButton title_save_ib;

    private CircleImageView head_portrait_iv;
    private EditText account_et;
    private EditText signature_et;
    /**
     * Declared as a TextView but still read on save: its text is sent as the phone number by
     * submitSetInfo.
     */
    private TextView phone_number_et;
    private EditText mail_et;
    private LinearLayout clean_layout;
    private ImageButton clean_ib;
    private TextView cache_size_tv;
    private LinearLayout about_layout;
    private ImageButton about_ib;
    /**
     * Wait dialog shown while the cache is cleared; both the success and failure callbacks close
     * it.
     */
    private Dialog mDialog;

    public Button exitLogin_btn;       // 退出登录按钮

    /**
     * Points at ClientApplication.userInfo as it was when setView last ran, so it follows each
     * refresh done by rePullUserInfo.
     */
    private UserInfo currentUserInfor;      // 当前登录用户的信息

    /**
     * Layout whose ids initView looks up; every findViewById call below expects them to exist in
     * it.
     */
    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_setting;
    }

    /**
     * The class simple name, also used as the tag for the Log.e calls in the picture listener.
     */
    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    /**
     * Only binds views; the right title button is reused as save by making it visible, giving it
     * the save icon and dropping its background.
     */
    @Override
    public void initView(View v) {
        title_tv = (TextView) v.findViewById(R.id.default_title_txt);
        title_back_ib = (ImageButton) v.findViewById(R.id.default_title_back);
        title_save_ib = (ImageButton) v.findViewById(R.id.default_title_right_ib);
        title_save_ib.setVisibility(View.VISIBLE);
        title_save_ib.setImageResource(R.drawable.cur_ic_save);
        title_save_ib.setBackground(null);

        head_portrait_iv = (CircleImageView) v.findViewById(R.id.frag_mine_setting_head_portrait_imageview);
        account_et = (EditText) v.findViewById(R.id.frag_mine_setting_account_editText);
        signature_et = (EditText) v.findViewById(R.id.frag_mine_setting_signature_editText);
        phone_number_et = (TextView) v.findViewById(R.id.frag_mine_setting_phone_number_editText);
        mail_et = (EditText) v.findViewById(R.id.frag_mine_setting_mail_editText);
        clean_layout = (LinearLayout) v.findViewById(R.id.frag_mine_setting_clean_layout);
        about_layout = (LinearLayout) v.findViewById(R.id.frag_mine_setting_about_layout);
        cache_size_tv = (TextView) v.findViewById(R.id.frag_mine_setting_clean_text_size);
        exitLogin_btn = (Button) v.findViewById(R.id.exit_login);
    }

    /**
     * All six targets share this fragment as listener, so onClick picks the action by view id.
     */
    @Override
    public void setListener() {
        head_portrait_iv.setOnClickListener(this);
        clean_layout.setOnClickListener(this);
        about_layout.setOnClickListener(this);
        title_back_ib.setOnClickListener(this);
        title_save_ib.setOnClickListener(this);
        exitLogin_btn.setOnClickListener(this);
    }

    /**
     * Calls setView, which touches the bound views, so initView must already have run.
     */
    @Override
    public void setFunction() {
        title_tv.setText("个人设置");
        setView();
    }

    /**
     * Both listeners are registered again on every resume, and the cast requires the fragment to
     * be hosted by MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).registerMyTouchListener(myTouchListener);
        ((MainActivity) getActivity()).registerMyPicProcessListener(myPicProcessListener);
    }

    /**
     * 初始化界面,从缓冲中读取用户信息
     */
    private void setView() {
        // Each text field goes through filterToUI, so a null or empty value shows as an empty
        // field instead of failing in setText.
        currentUserInfor = ClientApplication.userInfo;

        account_et.setText(filterToUI(currentUserInfor.getUserName()));
        signature_et.setText(filterToUI(currentUserInfor.getSign()));
        phone_number_et.setText(filterToUI(currentUserInfor.getPhoneNumber()));
        mail_et.setText(filterToUI(currentUserInfor.getEmail()));

        // Loads the avatar URL through Glide with cur_head_defualt passed as the default image.
        GlideHandler.loadCropCircleImage(getContext(), currentUserInfor.getHeadPicUrl(),
                head_portrait_iv, R.drawable.cur_head_defualt);

        // Cache size is recomputed from disk on every setView, including after a profile refresh.
        setCacheSizeUI();
    }

    private void setCacheSizeUI() {
        // Shared by setView and both cleaning callbacks, so the size label is always recomputed
        // after a clean attempt.
        Logger.log(Logger.Type.DEBUG, "chchePath = " + DirsTools.GetImageCachePath());
        cache_size_tv.setText(makeCacheSize());// 设置缓冲大小
    }

    /**
     * Maps null and "" to "", e.g. a null signature displays as an empty field; any other value is
     * returned unchanged.
     */
    private  String filterToUI(String value){
        return TextUtils.isEmpty(value)?"":value;
    }

    /**
     * Local path of the crop output file, generated in selectPic and read by getThumbnail and
     * uploadHeadPic.
     */
    private String picUri = null;
    /**
     * Server URL of the uploaded avatar; stays null until an upload succeeds, is sent only when
     * non-empty, and is cleared after a save with code 200.
     */
    private String headPic = null;

    /**
     * 上传图片,为头像更换做准备
     */
    private void uploadHeadPic() {

        // Uploads only the cropped file; the profile on the server keeps the old avatar until the
        // user presses save and submitSetInfo sends headPic.
        OkHttpManger.getInstance().uploadImageAsynHttp(picUri, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                UploadFileDownJsonBean jsonBean = gson.fromJson(jsonStr, UploadFileDownJsonBean.class);
                if (jsonBean.isSuccess()) {
                    String url = jsonBean.getUrl();
                    headPic = url;

                    // Shows the local file decoded at 120x120 as a preview; if decoding returns
                    // null the previous image stays.
                    Bitmap bitmap = PhotoUtil.convertToBitmap(picUri, 120, 120);
                    if (bitmap != null) {
                        head_portrait_iv.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onError(int resultCode) {
                // 208: sessionId 失效, 不记录日志
                if (resultCode != DoPort_resultCode.LOGIN_FAIL){
                    Logger.log_unsync(Logger.Type.DO_PORT,getTag() + " 接口请求 error");
                }
            }

            @Override
            public void onFinally() {

            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                // Server notice messages are shown to the user in a touch dialog.
                PromptTools.showTouchDlg(mContext, bean.msg);
            }
        });
    }

    /**
     * 判断手指作用区域
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        // Returns true when the touch lies outside the view's window rectangle. Example: a view at
        // left 100, top 200, width 300 and height 50 covers x 100 to 400 and y 200 to 250. A touch
        // at (150, 220) returns false, and one at (50, 220) returns true. The checks are strict,
        // so a touch exactly on an edge counts as outside. A null view or a view that is not an
        // EditText returns false, so such a view is treated as touched.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * Acts on ACTION_DOWN only and checks the fields in the order account, signature, phone, mail.
     * The first field containing the touch gets the only visible cursor. A touch outside all four
     * hides every cursor. Because isHideInput returns false for a view that is not an EditText,
     * such a view wins its branch for any touch that misses the fields checked before it.
     */
    private MyTouchListener myTouchListener = new MyTouchListener() {
        @Override
        public void onTouch(MotionEvent ev) {
            // 自定义touch 处理 editText cursor 游标问题
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!isHideInput(account_et, ev)) {
                        account_et.setCursorVisible(true);
                        signature_et.setCursorVisible(false);
                        phone_number_et.setCursorVisible(false);
                        mail_et.setCursorVisible(false);
                    } else if (!isHideInput(signature_et, ev)) {
                        account_et.setCursorVisible(false);
                        signature_et.setCursorVisible(true);
                        phone_number_et.setCursorVisible(false);
                        mail_et.setCursorVisible(false);
                    } else if (!isHideInput(phone_number_et, ev)) {
                        account_et.setCursorVisible(false);
                        signature_et.setCursorVisible(false);
                        phone_number_et.setCursorVisible(true);
                        mail_et.setCursorVisible(false);
                    } else if (!isHideInput(mail_et, ev)) {
                        account_et.setCursorVisible(false);
                        signature_et.setCursorVisible(false);
                        phone_number_et.setCursorVisible(false);
                        mail_et.setCursorVisible(true);
                    } else {
                        account_et.setCursorVisible(false);
                        signature_et.setCursorVisible(false);
                        phone_number_et.setCursorVisible(false);
                        mail_et.setCursorVisible(false);
                    }
            }
        }
    };


    /**
     * 响应图片选取上传头像
     */
    MyPicProcessListener myPicProcessListener = new MyPicProcessListener() {
        @Override
        public void selectPic(Uri uri) {
            // A fresh target path is generated before cropping. The picked image is cropped to
            // 500x500 into that path's Uri. An empty path is logged and no crop is started.
            picUri = PhotoUtil.getPath(getContext());
            if (TextUtils.isEmpty(picUri)) {
                Log.e(fragTAG(), "随机生成的用于存放剪辑后的图片的地址失败");
            } else {
                Uri temUri = UriPathUtils.getUri(getContext(), picUri);
                PhotoUtil.startPhotoZoom((MainActivity) getActivity(), uri, 500, 500, temUri);
            }
        }

        @Override
        public void getThumbnail() {
            // Upload is skipped when no crop target path was generated, so headPic keeps any
            // earlier URL.
            if (TextUtils.isEmpty(picUri)) {
                Log.e(fragTAG(), "随机生成的用于存放剪辑后的图片的地址失败");
            } else {
                uploadHeadPic();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The view is made clickable again at the end of this method, before any background work
        // started by the chosen branch has finished.
        v.setClickable(false); // 防止重复点击
        switch (v.getId()) {
            case R.id.default_title_back:
                ((MainActivity) getActivity()).fragmentBack();
                break;
            case R.id.default_title_right_ib:  // 保存用户信息
                submitSetInfo();
                break;
            case R.id.frag_mine_setting_head_portrait_imageview: // 头像更换
                pickPhoto();
                break;
            case R.id.frag_mine_setting_clean_layout:  // 清理缓存
                cleanRAM();
                break;
            case R.id.frag_mine_setting_about_layout:  // 关于
                openAboutFragment();
                break;
            case R.id.exit_login:                      // 退出登录，返回首页
                exit();
                break;
            default:
                break;
        }
        v.setClickable(true);
    }

    /**
     * 退出登录的执行操作
     */
    private void exit() {

        // Background work unbinds the push account using ClientApplication.userInfo, clears unread
        // counts and disables the data timer, all before ExitLoginHelper.exitLogin runs. Its
        // result is only passed to onSuccess, which returns to the home page and shows the prompt.
        // onFailure does nothing, so the user stays on this screen.
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // 取消消息绑定
                XgPushManager.getInstance().unBindAccount(ClientApplication.userInfo.getId());
                // 内存中的未读信息数目清零，以及未读提醒消除
                MessageHelper.getInstance().freed(true);
                // 定时器失能
                DataTimerHelper.getInstance().freed(true);
                return ExitLoginHelper.exitLogin();
            }

            @Override
            public void onSuccess(Object result) {
                MainActivity mainActivity = (MainActivity)getActivity();
                mainActivity.backToHomePage();
                PromptTools.showTouchDlg(getContext(),"已退出登录状态");
            }

            @Override
            public void onFailure() {
            }
        });

    }

    /**
     * 将用户新的设置上传服务器
     */
    private void submitSetInfo() {

        // All four fields plus the cached user id are always sent; the avatar URL is added only
        // when an upload succeeded since the last successful save. Nothing is sent when isValid
        // returns false.
        final Port24_resetUserInfo portResetUserInfo = new Port24_resetUserInfo();
        // 调用接口
        ReqResetUserInfoParamHandler paramHandler = new ReqResetUserInfoParamHandler();
        paramHandler.setEmail(mail_et.getText().toString());
        paramHandler.setPhone(phone_number_et.getText().toString());
        paramHandler.setSign(signature_et.getText().toString());
        paramHandler.setUserName(account_et.getText().toString());
        paramHandler.setUserId(ClientApplication.userInfo.getUserId());
        if (!TextUtils.isEmpty(headPic)) {
            paramHandler.setHeadPicUrl(headPic);
        }

        if (paramHandler.isValid(getContext())) {
            portResetUserInfo.doPort(getContext(), paramHandler, new OkHttpListener() {
                @Override
                public void onSuccess(String jsonStr) {
                    doPortDataOnSuccess(jsonStr);
                }

                @Override
                public void onError(int resultCode) {
                    // LOGIN_FAIL starts the re-login flow with the MINE_PAYMENT_UN_LOGIN action
                    // code; any other error code is only logged.
                    if (resultCode == DoPort_resultCode.LOGIN_FAIL){
                        // sessionId 失败处理
                        LoginInformationHelper.reLogin(getActivity(),Action_Code.MINE_PAYMENT_UN_LOGIN);
                    }else {
                        Logger.log_unsync(Logger.Type.DO_PORT,getTag() + " 接口请求 error");
                    }
                }

                @Override
                public void onFinally() {
                    // doPortFinish runs from onFinally on each completed request, whatever its
                    // outcome.
                    portResetUserInfo.doPortFinish(getContext());
                }

                @Override
                public void onNoticeMsg(Status_jsonBean bean) {
                    PromptTools.showTouchDlg(mContext, bean.msg);
                }

            });
        }
    }

    /**
     * 解析成功返回的信息
     */
    private void doPortDataOnSuccess(String jsonStr) {
        Gson gson = new Gson();
        ReSetUserInfo_jsonBean jsonBean = gson.fromJson(jsonStr, ReSetUserInfo_jsonBean.class);
        // Only code 200 shows the success prompt and triggers a fresh pull of the user info. For
        // other codes the fields keep the user's edits, the cached userInfo stays unchanged and
        // headPic keeps the uploaded avatar URL for the next save.
        if (jsonBean.status.getCode() == 200) {
            // After this, a later save without a new upload sends no headPicUrl.
            headPic = null; // 保存成功要清除内存变量
            PromptTools.showTouchDlg(getContext(), "保存成功");
            rePullUserInfo();// 重新拉取用户信息
        }
    }

    /**
     * 重新拉取用户信息，并更新本地缓存
     */
    private void rePullUserInfo() {
        // Asks SyncPortDataTools to pull the user info. Errors reach callBack(int), where
        // LOGIN_FAIL starts re-login with MINE_SETTING_PULL_USER_DATA_UN_LOGIN and other codes are
        // logged. The completion callback hops to the main thread, closes the wait dialog and
        // reruns setView, which rereads ClientApplication.userInfo and the cache size.
        DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_USER_INFO);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBack(Intent intent) {
            }

            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int code) {
                if (code == DoPort_resultCode.LOGIN_FAIL){
                    // sessionId 失败处理
                    LoginInformationHelper.reLogin(getActivity(),Action_Code.MINE_SETTING_PULL_USER_DATA_UN_LOGIN);
                }else {
                    Logger.log_unsync(Logger.Type.DO_PORT,getTag() + " 接口请求 error");
                }
            }
        });
        SyncPortDataTools syncPortDataTools = new SyncPortDataTools(true, new SimpleCallBackListener() {
            @Override
            public boolean callBack() {
                MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                    @Override
                    public void executeInMainThread() {
                        PromptTools.closeWaitNetDialog();
                        setView();// 重新将新设置更新到UI
                    }
                });
                return true;
            }
        });

        syncPortDataTools.SyncData(getContext(), dataCarrier);

    }

    /**
     * 调用手机选取图片
     */
    private void pickPhoto() {
        // Starts album selection from the host activity.
        PhotoUtil.selectPictureFromAlbum((MainActivity) getActivity());
    }

    /**
     * 打开关于信息
     */
    private void openAboutFragment() {
        // Added with the back stack, so going back from the about page returns to this screen.
        MainActivity mainActivity = (MainActivity) getActivity();
        Mine_setting_about_fragment aboutFragment = new Mine_setting_about_fragment();
        mainActivity.addFragmentWithBackStack(aboutFragment);
    }

    /**
     * 清理图片缓存
     */
    private void cleanRAM() {

        // Dialog is opened on the main thread before the background job and is closed by whichever
        // callback runs.
        mDialog = DialogThridUtils.showWaitDialog(getContext(), "清理中...", false, true);

        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // The 600 ms sleep keeps the wait dialog visible even when deletion is instant.
                // Deletion runs off the main thread.
                SystemClock.sleep(600);  // 延时以显示清理动作
                File_tools.deleteDirectory(DirsTools.GetImageCachePath(), false);
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                setCacheSizeUI();
                DialogThridUtils.closeDialog(mDialog);
            }

            @Override
            public void onFailure() {
                setCacheSizeUI();
                DialogThridUtils.closeDialog(mDialog);
            }
        });
    }


    /**
     * 计算缓冲大小
     */
    private String makeCacheSize() {
        // Sums the cache directory in bytes and divides by 1024³ to get gigabytes as a float, then
        // lets convertSizeUnit format it. Example: 52,428,800 bytes (50 MiB) gives 50 / 1024 ≈
        // 0.0488.
        long size = File_tools.GetFilesSize(DirsTools.GetImageCachePath() + "/", null, true);
        float f = 1024.0f * 1024 * 1024;
        float result = size / f;
        return File_tools.convertSizeUnit(result);
    }


}
