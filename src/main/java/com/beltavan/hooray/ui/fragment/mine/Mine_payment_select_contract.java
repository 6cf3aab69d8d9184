/*
 * Lists contracts for the tenant payment flow, limited to the IN_RENT status through getAllowSt.
 * Tapping a row opens Mine_payment_fragment with the contract's position under the argument key
 * "currentConPos". The position is converted by the base class's getTruePos before it is stored.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;

import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.Mine_contract_select_base;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineContractSelectAdapter;

/**
 * 租户缴
 */
public class Mine_payment_select_contract extends Mine_contract_select_base {
    /**
     * One shared array is returned by every getAllowSt call, so changing its elements changes the
     * filter for every caller.
     */
    public final static ContractHelper.Status[] allow
            = new ContractHelper.Status[]{ContractHelper.Status.IN_RENT};

    @Override
    public ContractHelper.Status[] getAllowSt() {
        return allow;
    }

    @Override
    public void setItemListener(MineContractSelectAdapter adapter) {
        adapter.setOnItemClickListener(new MineContractSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int mPosition) {
                Mine_payment_fragment fragment = new Mine_payment_fragment();
                Bundle bundle = new Bundle();
                // The receiving fragment reads this index under the key "currentConPos", so the
                // key must match on both sides.
                bundle.putInt("currentConPos", getTruePos(mPosition));
                fragment.setArguments(bundle);
                MainActivity activity = (MainActivity) getActivity();
                activity.addFragmentWithBackStack(fragment);
            }

            @Override
            public void onItemLongClick(View view, int mPosition) {

            }
        });
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }
}
