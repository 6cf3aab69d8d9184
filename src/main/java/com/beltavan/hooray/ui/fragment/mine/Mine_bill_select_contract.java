/*
 * Contract picker for the bill screen, built on Mine_contract_select_base. It supplies the
 * statuses the base list allows, which here is only in-rent contracts, and an item listener. A tap
 * maps the row to ContractHelper's index with getTruePos, then either shows a toast or pushes a
 * Mine_bill_fragment with that index under "currentConPos", which the bill fragment passes on to
 * both of its pages.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;

import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.Mine_contract_select_base;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineContractSelectAdapter;

public class Mine_bill_select_contract extends Mine_contract_select_base {

    /**
     * Only contracts with status IN_RENT are accepted by the base picker.
     */
    public static final ContractHelper.Status[] allow = new ContractHelper.Status[]{
              ContractHelper.Status.IN_RENT
    };
    @Override
    public ContractHelper.Status[] getAllowSt() {
        return allow;
    }

    @Override
    public void setItemListener(MineContractSelectAdapter adapter) {
        adapter.setOnItemClickListener(new MineContractSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int realPos) {
                // Contracts whose getIsJiZhong() returns 0 get a toast; any other value opens the
                // bill screen. The row position is mapped to ContractHelper's list first.
                if (ContractHelper.getInstance().getContract(getTruePos(realPos)).getIsJiZhong() == 0) {
                    PromptTools.showToast(getContext(), "合同类型不支持此功能");
                } else {
                    Mine_bill_fragment fragment = new Mine_bill_fragment();
                    Bundle args = new Bundle();
                    // The key must match the "currentConPos" that Mine_bill_fragment reads, and
                    // the value is ContractHelper's index rather than the row position.
                    args.putInt("currentConPos", getTruePos(realPos));
                    fragment.setArguments(args);
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.addFragmentWithBackStack(fragment);
                }
            }

            @Override
            public void onItemLongClick(View view, int realPos) {
                // Long presses are ignored.
                return;
            }
        });
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }
}
