/*
 * Contract picker that opens the door lock screen for the chosen contract. It gives the base class
 * its allowed statuses, a fixed tag and an item listener. Tapping a contract whose isJiZhong is 0
 * only shows a toast. Any other tap pushes Mine_doorLock_fragment onto the back stack with the
 * contract index as currentConPos.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;

import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.Mine_contract_select_base;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineContractSelectAdapter;

public class Mine_doorLock_select_contract extends Mine_contract_select_base {
    /**
     * IN_RENT is the only status returned as allowed for this picker.
     */
    public final static ContractHelper.Status[] allow = {ContractHelper.Status.IN_RENT};

    @Override
    public ContractHelper.Status[] getAllowSt() {
        return allow;
    }

    @Override
    public String fragTAG() {
        return "M_doorLockSelectContract";
    }

    @Override
    public void setItemListener(MineContractSelectAdapter mineContractSelectAdapter) {
        // Long clicks are accepted but do nothing.
        mineContractSelectAdapter.setOnItemClickListener(new MineContractSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Contracts with isJiZhong equal to 0 are refused; the next screen receives the
                // same getTruePos(position).
                if (ContractHelper.getInstance().getContract(getTruePos(position)).getIsJiZhong() == 0) {
                    PromptTools.showToast(getContext(), "合同类型不支持此功能");
                } else {
                    Mine_doorLock_fragment fragment = new Mine_doorLock_fragment();
                    Bundle bundle = new Bundle();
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
}
