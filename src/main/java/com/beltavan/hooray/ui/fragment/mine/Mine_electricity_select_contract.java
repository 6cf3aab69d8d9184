/*
 * Contract picker in front of the electricity meter page. getAllowSt hands the base class the
 * single allowed status IN_RENT. A tap checks the contract's getIsJiZhong flag: a value of 0 only
 * shows a toast. Any other value opens Mine_electricity_fragment, passing the mapped contract
 * index as "currentConPos".
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;

import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.Mine_contract_select_base;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineContractSelectAdapter;

public class Mine_electricity_select_contract extends Mine_contract_select_base {

    /**
     * 表示只允许选择相应状态下的合同
     */
    public static final ContractHelper.Status[] allow = {ContractHelper.Status.IN_RENT};

    @Override
    public ContractHelper.Status[] getAllowSt() {
        return allow;
    }

    @Override
    public void setItemListener(MineContractSelectAdapter adapter) {
        adapter.setOnItemClickListener(new MineContractSelectAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // 首先判断是否是集中式的合同
                if (ContractHelper.getInstance().getContract(getTruePos(position)).getIsJiZhong() == 0) {
                    PromptTools.showToast(getContext(), "合同类型不支持此功能");
                } else {
                    Mine_electricity_fragment fragment = new Mine_electricity_fragment();
                    Bundle bundle = new Bundle();
                    // The adapter position is mapped through getTruePos, as for the flag check.
                    bundle.putInt("currentConPos", getTruePos(position));
                    fragment.setArguments(bundle);

                    MainActivity mainActivity = ((MainActivity) getActivity());
                    // The page is added with a back stack, so going back returns to this picker.
                    mainActivity.addFragmentWithBackStack(fragment);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public String fragTAG() {
        return "Mine_electricitySelectContract";
    }
}
