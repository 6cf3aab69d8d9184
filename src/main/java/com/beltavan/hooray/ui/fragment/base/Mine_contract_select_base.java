/*
 * Base screen for picking a contract. setFunction filters the ContractHelper list down to
 * contracts whose status matches one of getAllowSt, shows them in a RecyclerView, and lets the
 * subclass attach item handlers. Because the shown list is a subset, truePosList records each
 * shown item's index in the full list, and getTruePos maps a tapped position back to that index.
 * truePosList is rebuilt on each setFunction call, so it lines up with the adapter created in that
 * call.
 */
package com.beltavan.hooray.ui.fragment.base;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineContractSelectAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同选择基类：列出 ContractHelper 中状态属于 getAllowSt() 的合同，点击事件由子类 setItemListener 设置
 */
public abstract class Mine_contract_select_base extends BaseFragment {
    private TextView title_tv;
    private RecyclerView contract_rv;
    /**
     * 显示的合同在 ContractHelper 列表中的位置
     */
    private List<Integer> truePosList = new ArrayList<>();

    /**
     * 允许选择的合同状态
     */
    public abstract ContractHelper.Status[] getAllowSt();

    /**
     * 设置 item 的监听
     */
    public abstract void setItemListener(MineContractSelectAdapter adapter);

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_contract;
    }

    @Override
    public void initView(View view) {
        title_tv = (TextView) view.findViewById(R.id.default_title_txt);
        contract_rv = (RecyclerView) view.findViewById(R.id.frag_mine_contract_rv);
        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();
                v.setClickable(true);
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setFunction() {
        title_tv.setText("选择合同");
        //筛选出允许状态的合同
        List<ContractList_bean> showList = new ArrayList<>();
        // Cleared first so a repeated setFunction call does not append to old positions.
        truePosList.clear();
        List<ContractList_bean> mainList = ContractHelper.getInstance().getList();
        for (int i = 0; i < mainList.size(); i++) {
            // The break takes each contract at most once, even if a status appears twice in
            // getAllowSt.
            for (ContractHelper.Status st : getAllowSt()) {
                if (mainList.get(i).getStatus() == st.getValue()) {
                    showList.add(mainList.get(i));
                    truePosList.add(i);
                    break;
                }
            }
        }
        MineContractSelectAdapter adapter = new MineContractSelectAdapter(getContext(), showList);
        // The subclass attaches its listeners before the adapter is handed to the RecyclerView.
        setItemListener(adapter);
        contract_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        contract_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        contract_rv.setItemAnimator(new DefaultItemAnimator());
        contract_rv.setAdapter(adapter);
    }

    /**
     * 列表中的位置转换为 ContractHelper 中的位置
     *
     * @param pos 列表中的位置
     * @return ContractHelper 中的位置
     */
    public int getTruePos(int pos) {
        // Example: statuses [A, B, A] with only A allowed give truePosList [0, 2], so
        // getTruePos(1) returns 2. A position outside the shown list throws
        // IndexOutOfBoundsException.
        return truePosList.get(pos);
    }
}
