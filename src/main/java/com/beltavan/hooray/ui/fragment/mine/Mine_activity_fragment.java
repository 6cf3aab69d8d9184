/*
 * Fragment subclass that returns 0 as its layout ID, tags itself "MineActivity", and leaves view
 * setup, listener and function hooks empty.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.view.View;

import com.beltavan.hooray.ui.fragment.base.BaseFragment;

public class Mine_activity_fragment extends BaseFragment {
    @Override
    protected int setLayoutID() {
        return 0;
    }

    @Override
    public String fragTAG() {
        return "MineActivity";
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setFunction() {

    }
}
