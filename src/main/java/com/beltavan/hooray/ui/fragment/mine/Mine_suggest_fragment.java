/*
 * Lets the user send a complaint or suggestion and opens the history of earlier ones. initView
 * resolves the current contract from the "currentConPos" argument through ContractHelper, and it
 * shows the title bar's right button as the history entry. submit() combines the contract fields,
 * the shown phone number, the user id and the two text inputs into a ReqSuggestParamHandler. It
 * posts the request through Port21_requestSuggest only when both the title and the detail are
 * non-empty, and it leaves the page after a status-200 reply. The history button pushes
 * Mine_suggestHistory_fragment with the same position, so both pages resolve the same contract.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port21_requestSuggest;
import com.beltavan.hooray.doport.port.paramHandler.ReqSuggestParamHandler;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;

/**
 * 投诉建议
 */
public class Mine_suggest_fragment extends BaseFragment implements View.OnClickListener {

    private TextView title_tv;

    /**
     * Forwarded unchanged to the history page under the "currentConPos" key.
     */
    private int indentChengzuPos=0;//订单租客相关信息列表位置
    /**
     * When null, submit() leaves the house, customer, contract-number and house-item fields unset.
     */
    private ContractList_bean currentContract;//当前订单租客信息 合同
    /**
     * Filled from ClientApplication.phoneNumber in setFunction; submit() reads the phone number
     * back from this view, so the value shown is the value sent.
     */
    private TextView phone_tv;
    private TextView submit_btn;
    private EditText title_et;
    private EditText msg_et;

    private ImageButton turnBack_ib;

    /**
     * The shared title layout's right button, which serves on this page as the entry to the
     * history list.
     */
    private ImageButton suggest_history_ib;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_suggest;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        Bundle bund = getArguments();
        if(null != bund) {
            // Falls back to position 0 when no arguments or no "currentConPos" key are given.
            indentChengzuPos=bund.getInt("currentConPos",indentChengzuPos);
        }
        // The lookup is skipped when the helper has no contracts or the position is negative, so
        // currentContract can stay null.
        if(ContractHelper.getInstance().getMainListCount()>0 && indentChengzuPos >-1){
            currentContract=ContractHelper.getInstance().getContract(indentChengzuPos);
            if(currentContract==null){
            }
        }
        title_tv = (TextView) view.findViewById(R.id.default_title_txt);
        submit_btn= (TextView) view.findViewById(R.id.frag_mine_evaluation_submit_btn);
        phone_tv= (TextView) view.findViewById(R.id.frag_mine_suggest_phoneNumber_tv);
        title_et= (EditText) view.findViewById(R.id.frag_mine_suggest_title_et);
        msg_et= (EditText) view.findViewById(R.id.frag_mine_suggest_detail_et);
        turnBack_ib = (ImageButton) view.findViewById(R.id.default_title_back);
        suggest_history_ib= (ImageButton) view.findViewById(R.id.default_title_right_ib);

        // The right button is made visible with the history icon and no background, because this
        // page uses it.
        suggest_history_ib.setVisibility(View.VISIBLE);
        suggest_history_ib.setImageResource(R.drawable.cur_hostory);
        suggest_history_ib.setBackground(null);
    }

    @Override
    public void setListener() {
        suggest_history_ib.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        turnBack_ib.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
        title_tv.setText("投诉建议");
        phone_tv.setText(ClientApplication.phoneNumber);
    }


    @Override
    public void onClick(View v) {
        // Clicking is blocked only while this synchronous switch runs, then enabled again.
        v.setClickable(false);
        switch (v.getId()) {
			
            case R.id.default_title_back:
                turnBack();
                break;
            case R.id.default_title_right_ib:
			   // Passes the same position so the history page resolves the same contract; pushing
			   // onto the back stack lets its fragmentBack return to this form.
			   Mine_suggestHistory_fragment frag = new Mine_suggestHistory_fragment();
               Bundle bund = new Bundle();
               bund.putInt("currentConPos",indentChengzuPos);
               frag.setArguments(bund);
               MainActivity activity = (MainActivity) getActivity();
               activity.addFragmentWithBackStack(frag);
                break;
            case  R.id.frag_mine_evaluation_submit_btn:
                submit();
                break;
        }
        v.setClickable(true);
    }

    /**
     * Collects every field first and checks only the title and the content; the phone number and
     * user id are sent as they are.
     */
    private void submit() {
        ReqSuggestParamHandler paramHandler = new ReqSuggestParamHandler();
        if (currentContract != null)
        {
            paramHandler.setHouseID(currentContract.getHouseId());
            paramHandler.setCustomer(currentContract.getZukeName());
            paramHandler.setContractNumber(currentContract.getChengzuId());
            paramHandler.setHouseItemID(currentContract.getHouseItemId());
        }
        paramHandler.setCustomerCalls(phone_tv.getText().toString());
        // Reads ClientApplication.userInfo directly, so a signed-in user is expected when
        // submitting.
        paramHandler.setUserID(ClientApplication.userInfo.getUserId());

        paramHandler.setRepairContent(msg_et.getText().toString());
        paramHandler.setTitle(title_et.getText().toString());

        // TextUtils.isEmpty treats null and "" alike; input made only of spaces, such as "  ",
        // passes this check.
        if (!TextUtils.isEmpty(paramHandler.getTitle()) && !TextUtils.isEmpty(paramHandler.getRepairContent()))
        {
            Port21_requestSuggest portRequestSuggest = new Port21_requestSuggest();
            portRequestSuggest.doPort(getContext(), paramHandler, new OkHttpListener() {
                @Override
                public void onSuccess(String jsonStr) {
                    // Only the "status" object of the reply is mapped; the rest of the JSON is not
                    // read.
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
                    Gson gson = new Gson();
                    Status_jsonBean codeBean = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                    // A code of 200 shows a toast and leaves the page; any other code does nothing
                    // in this branch.
                    if (codeBean.getCode() == 200)
                    {
                        PromptTools.showToast(getContext(), "提交投诉建议成功!");
                        turnBack();
                    }
                }



                @Override
                public void onError(int i) {
                    // doPortFinish is called here and also in onFinally.
                    portRequestSuggest.doPortFinish(getContext());
                }

                @Override
                public void onFinally() {
                    portRequestSuggest.doPortFinish(getContext());

                }

                @Override
                public void onNoticeMsg(Status_jsonBean status_jsonBean) {
                    // Server notices are shown in a touch dialog built with the mContext field
                    // from BaseFragment.
                    PromptTools.showTouchDlg(mContext, status_jsonBean.msg);

                }
            });
        }
        else
        {
            // Shown when the title or the detail is empty, and nothing is sent.
            PromptTools.showToast(getContext(), "输入信息不能为空");
        }
    }

    private void turnBack() {
        // The cast expects MainActivity as the host; fragmentBack leaves this page, both on back
        // and after a successful submit.
        MainActivity activity = (MainActivity) getActivity();
        activity.fragmentBack();
    }
}
