/*
 * Lists the contracts held by ContractHelper and opens Mine_contract_details for a tapped row.
 * initView takes the helper's list and builds the adapter over it. setListener registers the row
 * click, which passes the row position as "currentConPos". setFunction sets the title and attaches
 * the adapter. initView must run before setListener and setFunction, because both use the adapter
 * created there. The details screen resolves the position against ContractHelper again, so row
 * order must match the helper's indexing.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineContractAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.List;

/**
 * 功能:我的--我的合同关键词:我的合同/contrasct/
 */
public class Mine_contract_fragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance and reassigned on each initView.
     */
    private static List<ContractList_bean> contract_list = null;
    private MineContractAdapter mineContractAdapter;
    private TextView contract_tv;
    private RecyclerView contract_rv;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_contract;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        contract_tv = (TextView) view.findViewById(R.id.default_title_txt);
        contract_rv = (RecyclerView) view.findViewById(R.id.frag_mine_contract_rv);
        //获取合同列表
        contract_list = ContractHelper.getInstance().getList();
        //这是RecyclerView的Adapte
        mineContractAdapter = new MineContractAdapter(getContext(), contract_list);
        //监听返回按钮功能
        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are blocked only during the synchronous fragmentBack call.
                v.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();
                v.setClickable(true);
            }
        });

    }

    @Override
    public void setListener() {
        mineContractAdapter.setOnItemClickListener(new MineContractAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                Mine_contract_details fragment=new Mine_contract_details();
                Bundle bundle=new Bundle();
                // The adapter position is passed as-is; Mine_contract_details reads it with a -1
                // default.
                bundle.putInt("currentConPos",position);
                fragment.setArguments(bundle);
                MainActivity activity = (MainActivity) getActivity();
                // The details screen goes on the back stack, so going back returns to this list.
                activity.addFragmentWithBackStack(fragment);

            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
    }

    @Override
    public void setFunction() {
        // The title is set here rather than in initView.
        contract_tv.setText("我的合同");
        setRecyclerView1Function();
    }


    /**
     * 功能:合同列表设置相应
     */
    private void setRecyclerView1Function() {
        // The adapter is attached only here, after setListener has already registered the click
        // handler on it.
        contract_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置item的分隔线
        contract_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        // 设置item的出入动画
        contract_rv.setItemAnimator(new DefaultItemAnimator());
        contract_rv.setAdapter(mineContractAdapter);
    }

}
