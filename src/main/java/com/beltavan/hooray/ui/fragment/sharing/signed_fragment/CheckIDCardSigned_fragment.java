/*
 * Collects three identity-card photos (front, back and a hand-held shot), uploads each one, and
 * prefills name, sex and ID number by running OCR on the front photo. Tapping a slot opens the
 * Baidu OCR CameraActivity, which saves the picture to a file named after the slot. The result
 * comes back through baseCallbackListener, which is registered with MainActivity in setFunction.
 * That listener shows the local preview, uploads the file, and stores the returned URL in the
 * shared ContractSign_Info record. When the parent Signed_fragment changes page,
 * changePageListener copies the edited text fields into that same record and returns the result of
 * validating it.
 */
package com.beltavan.hooray.ui.fragment.sharing.signed_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_interface.BaseCallbackListener;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.base_module.util.StringTools;
import com.beltavan.hooray.entity.httpMessage.UploadFileDownJsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.entity.sharing.Baidu_ocr_bean;
import com.beltavan.hooray.externalSupport.baidu_ocr.BaiduOCRHandler;
import com.beltavan.hooray.externalSupport.baidu_ocr.FileUtil;
import com.beltavan.hooray.externalSupport.baidu_ocr.RecognizeService;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.ContractSign_Info;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

/**
 * 身份证验证页   百度ocr识别
 */

public class CheckIDCardSigned_fragment extends BaseFragment {

    /**
     * One holder for each photo slot; all three are created in initView and must exist before
     * setListener, setFunction or any camera result runs.
     */
    private UploadImageViewHolder zhengmian_holder;
    private UploadImageViewHolder fanmian_holder;
    private UploadImageViewHolder shouchi_holder;

    /**
     * Each name is both the file name passed to FileUtil.getSaveFile and the customTag_string
     * extra, so it tells the result callback which slot a picture belongs to.
     */
    private final String zhengmianPicName="zhengmian";
    private final String fanmianPicName="fanmian";
    private final String shouchiPicName="shouchi";

    private EditText xing_ming_et;
    private EditText xing_bie_et;
    private EditText shen_fen_zheng_et;
    private LinearLayout checkInfo_ll;

    /**
     * Stays -1 unless the arguments carry inModuleIndex; initView passes it to the parent together
     * with changePageListener.
     */
    private int inModule_index=-1;//外部模块嵌入该fragment的顺序位置


    /**
     * Handles a finished camera capture: it updates the preview, starts the upload and, for the
     * front side only, starts OCR, all from the same saved file.
     */
    BaseCallbackListener baseCallbackListener= new BaseCallbackListener() {
        @Override
        public void callBack(Intent data) {
            if(data != null) {
                // -1 is Activity.RESULT_OK, so only a completed capture goes on; because the
                // default is also -1, an intent without a resultCode extra is handled as a success
                // too.
                int resultCode = data.getIntExtra("resultCode", -1);
                if (resultCode == -1) {
                    // The tag is the one set on the camera intent in setListener, so it matches
                    // exactly one of the three picture names.
                    String customTag_String = data.getStringExtra("customTag_string");
                    if(customTag_String.equals(zhengmianPicName)){
                        zhengmian_holder.setImageView_local(customTag_String);
                    }else if(customTag_String.equals(fanmianPicName)){
                        fanmian_holder.setImageView_local(customTag_String);
                    }else if(customTag_String.equals(shouchiPicName)){
                        shouchi_holder.setImageView_local(customTag_String);
                    }
                    // The upload and the OCR request below run asynchronously on the same local
                    // file; neither waits for the other.
                    OkHttpManger.getInstance().uploadImageAsynHttp(FileUtil.getSaveFile(getContext().getApplicationContext(),customTag_String).getAbsolutePath(), new OkHttpListener() {
                        @Override
                        public void onSuccess(String jsonStr) {
                            Gson gson = new Gson();
                            UploadFileDownJsonBean jsonBean = gson.fromJson(jsonStr, UploadFileDownJsonBean.class);
                            // When isSuccess is false nothing changes, and the slot keeps showing
                            // the local preview.
                            if (jsonBean.isSuccess()) {
                                String netUrl=jsonBean.getUrl();
                                if(customTag_String.equals(zhengmianPicName)){
                                    // Storing the URL in the shared record lets setView restore
                                    // this slot later, and lets the validation in
                                    // changePageListener see it.
                                    ContractSign_Info.getContractSign().checkIDCardInfo.zhengmian_url=netUrl;
                                    // Loads the remote image and passes the slot name to
                                    // FileUtil.free for the local copy.
                                    zhengmian_holder.setImageView_net(customTag_String,netUrl);
                                    zhengmian_holder.setSt_tvMsg("上传成功");
                                }else if(customTag_String.equals(fanmianPicName)){
                                    ContractSign_Info.getContractSign().checkIDCardInfo.fanmian_url=netUrl;
                                    fanmian_holder.setImageView_net(customTag_String,netUrl);
                                    fanmian_holder.setSt_tvMsg("上传成功");
                                }else if(customTag_String.equals(shouchiPicName)){
                                    ContractSign_Info.getContractSign().checkIDCardInfo.shouchi_url=netUrl;
                                    shouchi_holder.setImageView_net(customTag_String,netUrl);
                                    shouchi_holder.setSt_tvMsg("上传成功");
                                }
                            }
                        }

                        @Override
                        public void onError(int resultCode) {
                            // A login failure sends the user to log in again, with an action code
                            // that identifies this screen; any other error code is only logged.
                            if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                                LoginInformationHelper.reLogin(getActivity(),Action_Code.SHARING_CHECK_ID_CARD_UN_LOGIN);
                            } else {
                                Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                            }
                        }

                        @Override
                        public void onFinally() {

                        }

                        @Override
                        public void onNoticeMsg(Status_jsonBean bean) {
                            // Shows the server's notice message in a dialog.
                            PromptTools.showTouchDlg(mContext,bean.msg);
                        }
                    });
                    // Only the front photo is sent to OCR, because it is the side that carries the
                    // name, sex and ID-number lines.
                    if(customTag_String.equals(zhengmianPicName)){
                        RecognizeService.recGeneralBasic(getContext(), FileUtil.getSaveFile(getContext().getApplicationContext(),customTag_String).getAbsolutePath(),
                                new RecognizeService.ServiceListener() {
                                    @Override
                                    public void onResult(String result) {
                                        Logger.log_unsync(Logger.Type.DEBUG,result);
                                        Gson gson = new Gson();
                                        Baidu_ocr_bean jsonBean = gson.fromJson(result, Baidu_ocr_bean.class);
                                        // Any parsed result reveals the check-info block, even one
                                        // in which no line matches.
                                        if(jsonBean!=null){
                                            checkInfo_ll.setVisibility(View.VISIBLE);
                                            // Each recognised line is matched by its leading
                                            // label, and the text after the label goes into the
                                            // matching field; if two lines share a label, the
                                            // later one wins.
                                            for(Baidu_ocr_bean.Word bean:jsonBean.words_result){
                                                if(StringTools.isBeginWithArg(bean.words,"姓名")){
                                                    xing_ming_et.setText(StringTools.cutStrAfterThis(bean.words,"姓名",-1));
                                                }else if(StringTools.isBeginWithArg(bean.words,"性别")){
                                                    // The third argument of cutStrAfterThis is 1 here
                                                    // and -1 for the name and ID-number lines.
                                                    xing_bie_et.setText(StringTools.cutStrAfterThis(bean.words,"性别",1));
                                                }else if(StringTools.isBeginWithArg(bean.words,"公民身份号码")){
                                                    shen_fen_zheng_et.setText(StringTools.cutStrAfterThis(bean.words,"公民身份号码",-1));
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                }
            }
        }

        // The other two callback forms are left empty; this fragment only reacts to the Intent
        // form.
        @Override
        public void callBackSuccess() {

        }

        @Override
        public void callBack(int code) {

        }
    };


    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_check_idcard_signed;
    }


    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View mContentView) {
        // Reads the embedding position before changePageListener is registered with the parent
        // below, which uses it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            inModule_index = bundle.getInt("inModuleIndex", inModule_index);
        }

        // Deleting a slot clears its stored URL, puts back the placeholder drawable and hides the
        // delete and status views; the callback's false return value is ignored by the holder.
        zhengmian_holder = new UploadImageViewHolder( mContentView,R.id.zheng_mian, new SimpleCallBackListener() {
            @Override
            public boolean callBack() {
                ContractSign_Info.getContractSign().checkIDCardInfo.zhengmian_url=null;
                zhengmian_holder.setImageView(R.drawable.photograph_z);
                zhengmian_holder.intView(false);
                return false;
            }
        });
        // Shows the placeholder until a photo is taken or setView restores an uploaded one.
        zhengmian_holder.setImageView(R.drawable.photograph_z);


        fanmian_holder = new UploadImageViewHolder( mContentView,R.id.fan_mian, new SimpleCallBackListener() {
            @Override
            public boolean callBack() {
                ContractSign_Info.getContractSign().checkIDCardInfo.fanmian_url=null;
                fanmian_holder.setImageView(R.drawable.photograph_f);
                fanmian_holder.intView(false);
                return false;
            }
        });
        fanmian_holder.setImageView(R.drawable.photograph_f);


        shouchi_holder = new UploadImageViewHolder( mContentView,R.id.shou_chi, new SimpleCallBackListener() {
            @Override
            public boolean callBack() {
                ContractSign_Info.getContractSign().checkIDCardInfo.shouchi_url=null;
                shouchi_holder.setImageView(R.drawable.photograph_g);
                shouchi_holder.intView(false);
                return false;
            }
        });
        shouchi_holder.setImageView(R.drawable.photograph_g);

        checkInfo_ll=(LinearLayout)mContentView.findViewById(R.id.checkInfo_ll);
        // INVISIBLE keeps the block's layout space while it stays hidden until OCR returns or
        // setView finds saved text.
        checkInfo_ll.setVisibility(View.INVISIBLE);
        xing_ming_et=(EditText)mContentView.findViewById(R.id.xing_ming_et);
        shen_fen_zheng_et=(EditText)mContentView.findViewById(R.id.shen_fen_zheng_et);
        xing_bie_et=(EditText)mContentView.findViewById(R.id.xing_bie_et);
        // Requests the OCR access token early, so that it can be ready before the first
        // recognition call.
        BaiduOCRHandler.getInstance().initAccessToken(getContext());

        // Requires this fragment to be nested in a Signed_fragment; the cast fails otherwise.
        Signed_fragment signedFragment=(Signed_fragment)getParentFragment();
        // Registers the hook that saves and validates this page's data whenever the parent leaves
        // this position.
        signedFragment.setChangePageListener(changePageListener,inModule_index);

    }



    @Override
    public void setListener() {
        // Each slot starts the camera with its own output file and tag, and a separate request
        // code for each side.
        zhengmian_holder.setImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getActivity().getApplication(),zhengmianPicName).getAbsolutePath());
                // The general content type asks the camera screen for an ordinary photo.
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "general");
                intent.putExtra("customTag_string", zhengmianPicName);

                // The request is started from the host activity, so the result reaches the
                // activity rather than this fragment; baseCallbackListener picks the slot back up
                // from the customTag_string extra.
                getActivity().startActivityForResult(intent, Action_Code.SIGN_TENANT_REQUEST_CODE_GENERAL_ZHENG_MIAN);
                // startActivityForResult does not block, so the view becomes clickable again
                // straight away.
                v.setClickable(true);
            }
        });


        fanmian_holder.setImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                // 调用相机拍照
                Intent intent1 = new Intent(getActivity(), CameraActivity.class);
                intent1.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getActivity().getApplication(),fanmianPicName).getAbsolutePath());
                intent1.putExtra(CameraActivity.KEY_CONTENT_TYPE, "general");

                intent1.putExtra("customTag_string",fanmianPicName);
                getActivity().startActivityForResult(intent1, Action_Code.SIGN_TENANT_REQUEST_CODE_GENERAL_FAN_MIAN);
                v.setClickable(true);
            }
        });



        shouchi_holder.setImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                // 调用相机拍照
                Intent intent1 = new Intent(getActivity(), CameraActivity.class);
                intent1.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getActivity().getApplication(),shouchiPicName).getAbsolutePath());
                intent1.putExtra(CameraActivity.KEY_CONTENT_TYPE, "general");

                intent1.putExtra("customTag_string",shouchiPicName);
                getActivity().startActivityForResult(intent1, Action_Code.SIGN_TENANT_REQUEST_CODE_GENERAL_SHOU_CHI);
                v.setClickable(true);
            }
        });

    }

    @Override
    public void setFunction() {
        ((MainActivity)getActivity()).registerSignTenantSelectPicListener(baseCallbackListener);
        // Runs after the holders and text fields exist, restoring whatever the shared record
        // already holds.
        setView();
    }



    /**
     * Wraps one slot layout, which must contain children with the ids iv, status_tv and delete_iv.
     * The delete and status views start hidden.
     */
    private  class  UploadImageViewHolder{
        RelativeLayout view;
        ImageView     iv;
        TextView       st_tv;
        ImageView      delete_iv;
        public UploadImageViewHolder(View rootView, int layoutID, SimpleCallBackListener deleteListener){
            view=(RelativeLayout)rootView.findViewById(layoutID);
            iv=(ImageView)view.findViewById(R.id.iv);
            st_tv=(TextView)view.findViewById(R.id.status_tv);
            delete_iv=(ImageView)view.findViewById(R.id.delete_iv);
            intView(false);
            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setClickable(false);
                    // The delete listener owns the reset of both the shared URL and the views; the
                    // holder only forwards the tap.
                    deleteListener.callBack();
                    v.setClickable(true);
                }
            });
        }

        /**
         * Previews the freshly captured local file and shows the delete and status views, but does
         * not set the status text itself.
         */
        private void setImageView_local( String picName){
            String localUrl=FileUtil.getSaveFile(getContext().getApplicationContext(),picName).getAbsolutePath();
            GlideHandler.loadImage(getContext(),localUrl,iv);
            delete_iv.setVisibility(View.VISIBLE);
            st_tv.setVisibility(View.VISIBLE);
        }
        /**
         * The local file named by picName is freed once a remote URL is available; setView passes
         * null here, because restored slots have no local capture.
         */
        private void setImageView_net( String picName,String url){
            GlideHandler.loadImage(getContext(),url,iv);
            FileUtil.free(getContext().getApplicationContext(),picName);
        }
        private void setSt_tvMsg(String msg){
            st_tv.setText(msg);
        }

        private void setImageOnClickListener(View.OnClickListener listener){
            iv.setOnClickListener(listener);
        }
        private void  setImageView(int resID){
            iv.setImageResource(resID);
        }

        /**
         * Shows or hides the delete icon and the status text together; the image view is left as
         * it is.
         */
        private void  intView(boolean visible){
            if(visible){
                delete_iv.setVisibility(View.VISIBLE);
                st_tv.setVisibility(View.VISIBLE);
            }else {
                delete_iv.setVisibility(View.INVISIBLE);
                st_tv.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Rebuilds the screen from ContractSign_Info, so coming back to this page shows uploads and
     * text already entered; only slots with a non-empty URL are restored.
     */
    private void setView(){
        if (!TextUtils.isEmpty(ContractSign_Info.getContractSign().checkIDCardInfo.zhengmian_url)) {
            zhengmian_holder.setImageView_net(null,ContractSign_Info.getContractSign().checkIDCardInfo.zhengmian_url);
            zhengmian_holder.setSt_tvMsg("上传成功");
            zhengmian_holder.intView(true);
        }
        if (!TextUtils.isEmpty(ContractSign_Info.getContractSign().checkIDCardInfo.fanmian_url)) {
            fanmian_holder.setImageView_net(null,ContractSign_Info.getContractSign().checkIDCardInfo.fanmian_url);
            fanmian_holder.setSt_tvMsg("上传成功");
            fanmian_holder.intView(true);
        }
        if (!TextUtils.isEmpty(ContractSign_Info.getContractSign().checkIDCardInfo.shouchi_url)) {
            shouchi_holder.setImageView_net(null,ContractSign_Info.getContractSign().checkIDCardInfo.shouchi_url);
            shouchi_holder.setSt_tvMsg("上传成功");
            shouchi_holder.intView(true);
        }

        // If any one of the three text values is non-empty, the block is shown and all three
        // fields are set, including any empty ones.
        if (!TextUtils.isEmpty(ContractSign_Info.getContractSign().checkIDCardInfo.trueName)||
                !TextUtils.isEmpty(ContractSign_Info.getContractSign().checkIDCardInfo.trueSex)||
                !TextUtils.isEmpty(ContractSign_Info.getContractSign().checkIDCardInfo.trueIDCardNO)){
            checkInfo_ll.setVisibility(View.VISIBLE);
            xing_ming_et.setText(ContractSign_Info.getContractSign().checkIDCardInfo.trueName);
            xing_bie_et.setText(ContractSign_Info.getContractSign().checkIDCardInfo.trueSex);
            shen_fen_zheng_et.setText(ContractSign_Info.getContractSign().checkIDCardInfo.trueIDCardNO);
        }
    }



    /**
     * Called by Signed_fragment on a page change; it writes the edited fields into the shared
     * record before validating, so the edits are kept even when validation fails. It returns the
     * boolean from ContractSign_Info.checkIDCardInfo.
     */
    SimpleCallBackListener changePageListener=new SimpleCallBackListener() {
        @Override
        public boolean callBack() {
            ContractSign_Info.getContractSign().checkIDCardInfo.trueName=xing_ming_et.getText().toString();
            ContractSign_Info.getContractSign().checkIDCardInfo.trueIDCardNO=shen_fen_zheng_et.getText().toString();
            ContractSign_Info.getContractSign().checkIDCardInfo.trueSex=xing_bie_et.getText().toString();
            return ContractSign_Info.checkIDCardInfo(getContext());
        }
    };


}
