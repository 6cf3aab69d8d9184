/*
 * Hosts the two steps of entering signing data, tenant info then store info, in a ViewPager and
 * moves between them when the parent asks. Each child page gets its index through the
 * "inModuleIndex" argument and registers its callbacks through the public setters. This fragment
 * in turn hands changePageListener and its own index to the parent Signed_fragment. pos tracks the
 * shown page, 0 or 1. Both the input check before a page change and the store page's data setup
 * run through child callbacks, so those must be registered before the parent uses them.
 */
package com.beltavan.hooray.ui.fragment.sharing.signed_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;

import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.ui.custom_view.CustomViewPager;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 输入签约信息fragment
 */

public class InputSignedInfo_fragment extends BaseFragment {
    /**
     * Stays -1 when no arguments, or no "inModuleIndex" entry, are supplied.
     */
    private int inModule_index = -1;
    private CustomViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>(3);
    private int pos = 0;

    private SimpleCallBackListener tenantInfoListener;
    private SimpleCallBackListener storeInfoListener;
    private SimpleCallBackListener storeInitDataListener;

    /**
     * Asks the current page to check its input: the tenant callback on page 0 and the store
     * callback on page 1. A callback that was never set throws a NullPointerException.
     */
    SimpleCallBackListener changePageListener = new SimpleCallBackListener() {
        @Override
        public boolean callBack() {
            return pos == 0 ? tenantInfoListener.callBack() : storeInfoListener.callBack();
        }
    };


    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_signed_input_info;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            inModule_index = args.getInt("inModuleIndex", inModule_index);
        }
        viewPager = (CustomViewPager) rootView.findViewById(R.id.customViewPager);
        initViewPage();
    }

    @Override
    public void setListener() {
        // The parent must be a Signed_fragment, otherwise this cast fails.
        Signed_fragment signedFragment = (Signed_fragment) getParentFragment();
        signedFragment.setChangePageListener(changePageListener, inModule_index);
    }

    @Override
    public void setFunction() {

    }

    //租客信息输入模块
    public void setChangePageTenantInfoListener(SimpleCallBackListener changePageListener) {
        this.tenantInfoListener = changePageListener;
    }

    //门店模块
    public void setChangePageStoreInfoListener(SimpleCallBackListener changePageListener) {
        this.storeInfoListener = changePageListener;
    }

    //门店模块初始化
    public void setInitDataStoreInfoListener(SimpleCallBackListener initDataListener) {
        this.storeInitDataListener = initDataListener;
    }


    /**
     * Returns false, with no change, when the move would leave the two pages. For example, at pos
     * 0 a forward request gives r true, pos becomes 1, the pager scrolls and the store page sets
     * up its data. A second forward request at pos 1 then returns false.
     */
    public boolean selectPage(boolean isDownPage) {
        boolean r = true;//控制pos
        if (isDownPage && pos == 1) {
            r = false;
        }
        if (!isDownPage && pos == 0) {
            r = false;
        }

        if (r) {
            // XOR with 1 toggles between the only two pages, 0 and 1.
            pos ^= 1;
            viewPager.setCurrentItem(pos, true);
            if (pos == 1) {
                storeInitDataListener.callBack();
            }
        }
        return r;

    }

    private void initViewPage() {
        Log.d(fragTAG(), " fragmentList :  " + fragmentList);
        InputSignedInfo_tenantInfo_fragment inputSignedInfoTenantInfoFragment = new InputSignedInfo_tenantInfo_fragment();
        InputSignedInfo_storeInfo_fragment inputSignedInfoStoreInfoFragment = new InputSignedInfo_storeInfo_fragment();

        //给各子模块传入其序号
        Bundle bundle0 = new Bundle();
        // The indices match each page's position in fragmentList.
        bundle0.putInt("inModuleIndex", 0);
        inputSignedInfoTenantInfoFragment.setArguments(bundle0);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("inModuleIndex", 1);
        inputSignedInfoStoreInfoFragment.setArguments(bundle2);


        fragmentList.add(inputSignedInfoTenantInfoFragment);
        fragmentList.add(inputSignedInfoStoreInfoFragment);


        // The adapter hands out the same two fragment instances held in fragmentList.
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };

        viewPager.setAdapter(mFragmentPagerAdapter);
        viewPager.setOffscreenPageLimit(0);

    }

}
