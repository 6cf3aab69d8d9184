/*
 * Lets the user pick a contract before opening the water meter page. getAllowSt allows only the
 * IN_RENT status. A tap either shows a toast or opens Mine_water_fragment with the contract's
 * position.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;

import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.Mine_contract_select_base;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineContractSelectAdapter;

public class Mine_water_select_contract extends Mine_contract_select_base {

    /**
     * The single allowed status, handed to the base class through getAllowSt.
     */
    public static final ContractHelper.Status[] allow = {
            ContractHelper.Status.IN_RENT
    };

    @Override
    public ContractHelper.Status[] getAllowSt() {

        return allow;
    }

    @Override
    public void setItemListener(MineContractSelectAdapter adapter) {
        //设置Item的监听
        adapter.setOnItemClickListener(new MineContractSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Contracts with getIsJiZhong equal to 0 are refused here.
                if (ContractHelper.getInstance().getContract(getTruePos(position)).getIsJiZhong() == 0){
                    PromptTools.showToast(getContext(), "合同类型不支持此功能");
                } else {
                    Mine_water_fragment fragment = new Mine_water_fragment();
                    Bundle bundle = new Bundle();
                    // The tapped position goes through getTruePos both for the lookup above and
                    // for the currentConPos argument. That way the water page reads the same
                    // contract from ContractHelper.
                    bundle.putInt("currentConPos", getTruePos(position));
                    fragment.setArguments(bundle);
                    MainActivity activity = (MainActivity) getActivity();
                    activity.addFragmentWithBackStack(fragment);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public String fragTAG() {
        // A fixed tag string, not the class name that the two water pages return.
        return "M_waterSelectContract";
    }
}
