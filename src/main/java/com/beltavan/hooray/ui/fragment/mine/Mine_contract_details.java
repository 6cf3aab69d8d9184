/*
 * Shows the details of one contract picked from the contract list and lets the user open its
 * electronic contract. initView reads the "currentConPos" argument and resolves it against
 * ContractHelper's shared list. setFunction waits 300 ms on a background task, then requests the
 * details by the entry's getChengzuId. A status-200 reply fills the text views, progress node,
 * image and people list. The button asks for a contract URL only when the detail status is 2 or 3,
 * and opens Mine_contract_content with it. initView must run before setFunction, because the
 * request needs the contract resolved there.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port06_getContractURL;
import com.beltavan.hooray.doport.port.Port_getContractDetail;
import com.beltavan.hooray.entity.accountInfo.ContractDetail_bean;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.ContractDetail_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.ContractURL_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.custom_view.MutiProgress;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineTongZhuRenItemAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:我的--我的合同关键词:我的合同/contrasct/
 *
 */
public class Mine_contract_details extends BaseFragment implements View.OnClickListener {

    /**
     * Entry from ContractHelper at indentChengzuPos. It stays null when there is no argument, the
     * helper list is empty or the position is -1, and setFunction then sends no request.
     */
    private ContractList_bean contract;
    /**
     * Set from the row position that Mine_contract_fragment passes; it is -1 when the argument is
     * absent.
     */
    private int indentChengzuPos;//当前合同(从0开始)

    private TextView title_tv, store_tv, house_tv, room_tv, amount_tv;
    private RecyclerView tongzhuren_rv;
    private Button examineContract_btn;
    private MineTongZhuRenItemAdapter tongZhuRenItemAdapter;
    /**
     * Assigned only by doPortDataOnSuccess on a 200 status; setView and onClick both read it.
     */
    private ContractDetail_bean contractDetail;
    /**
     * Rows for the people list: the server's getChengZuZuKeList, with the entry that setView
     * builds at index 0.
     */
    private List<ContractDetail_bean.TongZhuRen> tongZhuRenList;
    private MutiProgress statusProgress;
    private ImageView imageView;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_contract_detail;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        //获取传递过来的Bundle数据
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Default -1 marks "no position", so the lookup below is skipped.
            indentChengzuPos = bundle.getInt("currentConPos", -1);
        }
        examineContract_btn = (Button) view.findViewById(R.id.frag_mine_contract_detail_examine_contract_btn);
        title_tv = (TextView) view.findViewById(R.id.default_title_txt);
        store_tv = (TextView) view.findViewById(R.id.frag_mine_contract_detail_store_tv);
        house_tv = (TextView) view.findViewById(R.id.frag_mine_contract_detail_house_tv);
        room_tv = (TextView) view.findViewById(R.id.frag_mine_contract_detail_room_tv);
        amount_tv = (TextView) view.findViewById(R.id.frag_mine_contract_detail_amount_tv);
        statusProgress = (MutiProgress) view.findViewById(R.id.mp_1);
        tongzhuren_rv = (RecyclerView) view.findViewById(R.id.frag_mine_contract_detail_zuzhuren_rv);
        imageView = (ImageView) view.findViewById(R.id.frag_mine_contract_detail_top_imageView);
        title_tv.setText("合同详情");
        //监听返回按钮功能
        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are blocked only while fragmentBack runs, because the view is re-enabled
                // in the same call.
                v.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();
                v.setClickable(true);
            }
        });
        // The lookup runs only when the helper list is non-empty and the position is non-negative;
        // for example, position 2 in a list of 3 calls getContract(2).
        if (ContractHelper.getInstance().getMainListCount() > 0) {
            if (indentChengzuPos > -1) {
                contract = ContractHelper.getInstance().getContract(indentChengzuPos);
                if(contract==null){

                }
            }
        }
    }

    @Override
    public void setListener() {
        examineContract_btn.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                // Delays the request by 300 ms off the main thread. onSuccess then checks
                // getContext, because the fragment may have been detached during the wait.
                SystemClock.sleep(300);
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                if (getContext() != null && contract != null) {
                    update();
                }
            }

            @Override
            public void onFailure() {
            }
        });

    }

    private void update() {
        Port_getContractDetail doPort = new Port_getContractDetail();
        // Details are keyed by the list entry's getChengzuId, and the reply body goes to
        // doPortDataOnSuccess.
        doPort.doPort(getContext(), contract.getChengzuId(), new OkHttpListener() {

            @Override
            public void onSuccess(String jsonStr) {
                doPortDataOnSuccess(jsonStr);
            }

            @Override
            public void onError(int resultCode) {
                // LOGIN_FAIL starts a re-login tagged with this screen's action code; any other
                // error is only logged.
                if (resultCode == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_CONTRACT_DETAILS_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error");
                }
            }

            @Override
            public void onFinally() {
                doPort.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(mContext, bean.msg);
            }

        });
    }

    private void doPortDataOnSuccess(String jsonStr) {
        Gson gson = new Gson();
        // The whole body is mapped at once. Only code 200 updates the fields and views; other
        // codes leave the screen unchanged.
        ContractDetail_jsonBean jsonBean = gson.fromJson(jsonStr, ContractDetail_jsonBean.class);
        if (jsonBean.status.getCode() == 200) {
            contractDetail = jsonBean.result;
            tongZhuRenList = contractDetail.getChengZuZuKeList();//获取同住人数据
            setView();
        }
    }

    private void setView() {
        store_tv.setText(contractDetail.getHouseItemName());
        // For example, building 3 and room 201 give "3 栋201 室".
        String house = contractDetail.getBuildingNo() + " 栋" + contractDetail.getFangNo() + " 室";
        house_tv.setText(house);
        String room = contractDetail.getShi() + " 室" + contractDetail.getTing() + " 厅";
        room_tv.setText(room);
        // Appending "" turns the rent value into a String before it is shown.
        amount_tv.setText(contractDetail.getRent() + "");
        GlideHandler.loadImage(getContext(), contractDetail.getRoomTypePic(), imageView, R.drawable.cur_yuyue_titile);
        // The status picks the progress node; the same value gates the contract button in onClick.
        statusProgress.setCurrentNodeNO(contractDetail.getStatus());
        if (tongZhuRenList == null) {
            tongZhuRenList = new ArrayList<>();
        }
        ContractDetail_bean.TongZhuRen zuzhuren = new ContractDetail_bean.TongZhuRen();
        zuzhuren.setRedidentName(contractDetail.getZukeName());
        zuzhuren.setRedidentPhone(contractDetail.getZukePhone());
        // Inserted at index 0 so getZukeName/getZukePhone form the first row; two server entries
        // give three rows.
        tongZhuRenList.add(0, zuzhuren);
        if (tongZhuRenList != null) {
            //这是RecyclerView的Adapte
            tongZhuRenItemAdapter = new MineTongZhuRenItemAdapter(getContext(), tongZhuRenList);
            setRecyclerViewFunction();
        }

        // The view-contract button is shown only when the list entry's isElectron equals "1"; it
        // starts hidden in the layout.
        if(contract.getIsElectron().equals("1")){
            examineContract_btn.setVisibility(View.VISIBLE);
        }
    }

    private void getContractURL() {
        Port06_getContractURL doPort = new Port06_getContractURL();
        // Uses the same getChengzuId as the details request. On code 200 the result string is
        // passed to Mine_contract_content under "url".
        doPort.doPort(getContext(), contract.getChengzuId(), new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                ContractURL_jsonBean jsonBean=gson.fromJson(jsonStr,ContractURL_jsonBean.class);
                if(jsonBean.status.getCode()== 200){
                    String url = jsonBean.result;
                    Mine_contract_content fragment=new Mine_contract_content();
                    Bundle bundle=new Bundle();
                    bundle.putString("url",url);
                    fragment.setArguments(bundle);
                    // getActivity can be null if the reply arrives after detach, so the push is
                    // skipped then.
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null) {
                        activity.addFragmentWithBackStack(fragment);
                    }
                }
            }

            @Override
            public void onError(int resultCode) {
                // Only doPortFinish runs here; unlike update, errors trigger no re-login and no
                // log.
                doPort.doPortFinish(getContext());
            }

            @Override
            public void onFinally() {
                doPort.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(mContext, bean.msg);
            }
        });
    }

    /**
     * Linear search for st in norm; for example, {2,3} with st 3 gives true, and st 1 or an empty
     * array gives false.
     */
    private boolean isAllow(int[] norm, int st) {
        boolean allow = false;
        for (int i : norm) {
            if (i == st) {
                allow = true;
                break;
            }
        }
        return allow;
    }

    @Override
    public void onClick(View v) {
        // Disabled while handling; only the contract button id has a case, so other ids just
        // toggle clickability.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.frag_mine_contract_detail_examine_contract_btn://TODO 电子合同图


                // 只有状态 2、3 的合同可查看电子合同
                if(isAllow(new int[]{
                        2,
                        3
                },contractDetail.getStatus())){
                    // Status 2 or 3 fetches the URL; any other status shows the "no valid
                    // contract" dialog.
                    getContractURL();
                }else{
                    PromptTools.showTouchDlg(getContext(),"当前无有效电子合同");
                }

                break;

        }
        v.setClickable(true);

    }

    /**
     * 功能:同住人列表设置相应
     */
    private void setRecyclerViewFunction() {
        // Called from setView once the adapter exists, so the list appears only after the details
        // reply.
        tongzhuren_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置item的分隔线
        tongzhuren_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        // 设置item的出入动画
        tongzhuren_rv.setItemAnimator(new DefaultItemAnimator());
        tongzhuren_rv.setAdapter(tongZhuRenItemAdapter);
    }

}
