/*
 * Service-evaluation form for one contract, chosen by the "currentConPos" index into
 * ContractHelper. Five SeekBars each drive a label, and the score is read back from those labels
 * when the form is submitted. On release, a bar snaps to a multiple of ten, and its label shows
 * progress divided by ten followed by the unit. submit needs a non-empty remark, and it leaves the
 * page only on a status-200 reply. With "mustSubMit" set, the title back button only shows a
 * toast, and the hardware back key is consumed in every case.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.base_module.util.StringTools;
import com.beltavan.hooray.doport.port.Port22_requestEvaluation;
import com.beltavan.hooray.doport.port.paramHandler.ReqEvaluation;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;

/**
 * 我的-服务评价
 * <ul>
 * <b>Fragment构造参数包</b>
 * <li>必要: {@code Integer}-currentConPos - 指明评  哪一个合同</li>
 * <li>非必要: {@code boolean}-mustSubMit - 一定要提交</li>
 * </ul>
 */
public class Mine_evaluation_fragment extends BaseFragment implements View.OnClickListener {

    private SeekBar attitude_sb;// 服务态度
    private SeekBar processingSpeed_sb;// 处理速度
    private SeekBar facility_sb;// 硬件设施
    private SeekBar health_sb;// 环境卫生
    private SeekBar safety_sb;// 安全管理

    private TextView attitude_tv;
    private TextView processingSpeed_tv;
    private TextView facility_tv;
    private TextView health_tv;
    private TextView safety_tv;

    private TextView submit_btn;
    private EditText msg_et;

    private TextView title_tv;

    /**
     * Stays null when there are no contracts, when the index is negative or when the lookup
     * returns null; submit then sends no house item id.
     */
    private ContractList_bean currentContract;
    /**
     * Appended to each label and stripped off again in submit, so the labels hold the scores that
     * get sent.
     */
    private String scoreUnit = "分";

    /**
     * Keeps 0 when the arguments carry no "currentConPos".
     */
    private int indentChengzuPos = 0;// 标志当前合同的位置

    /**
     * 一定要提交
     */
    private boolean mustSubmit = false;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_evaluation;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        // 得到参数
        Bundle bundle = getArguments();
        if (bundle != null) {// 取出参数
            indentChengzuPos = bundle.getInt("currentConPos", indentChengzuPos);

            // getBoolean returns false when "mustSubMit" is absent.
            mustSubmit = bundle.getBoolean("mustSubMit");
        }

        // 获取合同信息
        if (ContractHelper.getInstance().getMainListCount() > 0 && indentChengzuPos > -1) {
            currentContract = ContractHelper.getInstance().getContract(indentChengzuPos);
            if (currentContract == null) {
            }
        }

        title_tv = (TextView) view.findViewById(R.id.default_title_txt);

        attitude_sb = (SeekBar) view.findViewById(R.id.frag_mine_evaluation_attitude_seekBar);
        attitude_tv = (TextView) view.findViewById(R.id.frag_mine_evaluation_attitude_textView);

        processingSpeed_sb = (SeekBar) view.findViewById(R.id.frag_mine_evaluation_processingSpeed_seekBar);
        processingSpeed_tv = (TextView) view.findViewById(R.id.frag_mine_evaluation_processingSpeed_textView);

        facility_sb = (SeekBar) view.findViewById(R.id.frag_mine_evaluation_facility_seekBar);
        facility_tv = (TextView) view.findViewById(R.id.frag_mine_evaluation_facility_textView);

        health_sb = (SeekBar) view.findViewById(R.id.frag_mine_evaluation_health_seekBar);
        health_tv = (TextView) view.findViewById(R.id.frag_mine_evaluation_health_textView);

        safety_sb = (SeekBar) view.findViewById(R.id.frag_mine_evaluation_safety_seekBar);
        safety_tv = (TextView) view.findViewById(R.id.frag_mine_evaluation_safety_textView);

        msg_et = (EditText) view.findViewById(R.id.frag_mine_evaluation_detail_et);

        submit_btn = (TextView) view.findViewById(R.id.submit_btn);

        // Each bar gets its own listener, bound to its own label.
        creatSeekBarTextBrige(attitude_sb, attitude_tv);
        creatSeekBarTextBrige(processingSpeed_sb, processingSpeed_tv);
        creatSeekBarTextBrige(facility_sb, facility_tv);
        creatSeekBarTextBrige(health_sb, health_tv);
        creatSeekBarTextBrige(safety_sb, safety_tv);

        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setClickable(false);
                turnBack();
                v.setClickable(true);
            }
        });
    }

    @Override
    public void setListener() {
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
        title_tv.setText("服务评价");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, or the back key
        // listener below never runs.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Every back key-down is consumed, whatever mustSubmit is, so the hardware back
                // key never leaves this page; the toast only explains this when mustSubmit is set.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {// 监听到了返回键
                    if (mustSubmit)
                        PromptTools.showToast(getContext(), "请您对本期服务进行评价");
                    return true;
                }
                // Key-up events and all other keys are passed on.
                return false;
            }
        });
    }

    /**
     * 使seekbar和textView联动，确保textView实时反应的是seekbar的值
     *
     * @param seekBar
     * @param textView
     */
    private void creatSeekBarTextBrige(final SeekBar seekBar, final TextView textView) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 修正分数
                int progress = seekBar.getProgress();
                // Rounds to the nearest multiple of ten, with halves rounding up: 44 becomes 40,
                // 45 becomes 50 and 97 becomes 100.
                if (progress < 5) {
                    seekBar.setProgress(0);
                } else if (progress >= 5 && progress < 15) {
                    seekBar.setProgress(10);
                } else if (progress >= 15 && progress < 25) {
                    seekBar.setProgress(20);
                } else if (progress >= 25 && progress < 35) {
                    seekBar.setProgress(30);
                } else if (progress >= 35 && progress < 45) {
                    seekBar.setProgress(40);
                } else if (progress >= 45 && progress < 55) {
                    seekBar.setProgress(50);
                } else if (progress >= 55 && progress < 65) {
                    seekBar.setProgress(60);
                } else if (progress >= 65 && progress < 75) {
                    seekBar.setProgress(70);
                } else if (progress >= 75 && progress < 85) {
                    seekBar.setProgress(80);
                } else if (progress >= 85 && progress < 95) {
                    seekBar.setProgress(90);
                } else if (progress >= 95) {
                    seekBar.setProgress(100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, the label keeps the last multiple of ten passed. The snapping
                // setProgress fires this again with the rounded value, so 70 shows as "7" plus the
                // unit.
                if (progress % 10 == 0)
                    textView.setText(progress / 10 + scoreUnit);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The button is not clickable while submit runs, and is clickable again once it returns.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.submit_btn:
                submit();
                break;
            default:
                break;
        }
        v.setClickable(true);
    }

    private void submit() {

        ReqEvaluation reqEvaluation = new ReqEvaluation();
        if (currentContract != null) {
            reqEvaluation.setHouseItemId(currentContract.getHouseItemId());
        }

        // Each score comes from its label's text, with scoreUnit passed to cutFromStart, so it is
        // on the label's progress/10 scale and not the raw bar value.
        reqEvaluation.setEnvironmentalHygiene(StringTools.cutFromStart(health_tv.getText().toString(), scoreUnit));
        reqEvaluation.setHardwareFacilities(StringTools.cutFromStart(facility_tv.getText().toString(), scoreUnit));
        reqEvaluation.setProcessingSpeed(StringTools.cutFromStart(processingSpeed_tv.getText().toString(), scoreUnit));
        reqEvaluation.setServiceAttitude(StringTools.cutFromStart(attitude_tv.getText().toString(), scoreUnit));
        reqEvaluation.setSafetyManagement(StringTools.cutFromStart(safety_tv.getText().toString(), scoreUnit));
        reqEvaluation.setUserId(ClientApplication.userInfo.getUserId());
        reqEvaluation.setRemark(msg_et.getText().toString());

        // Only the remark is required; the scores are sent without any check.
        if (TextUtils.isEmpty(reqEvaluation.getRemark()))
            PromptTools.showToast(getContext(), "输入信息不能为空");
        else {

            Port22_requestEvaluation portRequestEvaluation = new Port22_requestEvaluation();
            portRequestEvaluation.doPort(getContext(), reqEvaluation, new OkHttpListener() {

                @Override
                public void onSuccess(String jsonStr) {

                    // Only the "status" object of the reply is parsed; the rest of the body is
                    // ignored.
                    JsonObject resultJson = (JsonObject) new JsonParser().parse(jsonStr);

                    Gson gson = new Gson();

                    Status_jsonBean statusJson = gson.fromJson(resultJson.getAsJsonObject("status"), Status_jsonBean.class);
                    // Only code 200 shows the success toast and leaves the page; any other code
                    // does nothing in this callback.
                    if (statusJson.getCode() == 200) {
                        PromptTools.showToast(getContext(), "服务评价成功");

                        ((MainActivity) getActivity()).fragmentBack();
                    }
                }

                @Override
                public void onError(int resultCode) {
                    portRequestEvaluation.doPortFinish(getContext());
                }

                @Override
                public void onFinally() {
                    portRequestEvaluation.doPortFinish(getContext());
                }

                @Override
                public void onNoticeMsg(Status_jsonBean statusJsonBean) {
                    PromptTools.showTouchDlg(mContext, statusJsonBean.msg);
                }
            });
        }
    }

    /**
     * 服务于是否必须提交的问题得到设计
     */
    private void turnBack() {
        // Used by the title back button; with mustSubmit set, this path can never leave the page.
        if (!mustSubmit) {
            ((MainActivity) getActivity()).fragmentBack();
        } else {
            PromptTools.showToast(getContext(), "请您对本期服务进行评价");
        }
    }
}
