/*
 * Hosts two bill pages, pending and history, in a ViewPager with a tab indicator above it.
 * initView reads the contract position from the arguments and finds the pager, indicator and title
 * views; setFunction then relies on those fields to set the title, build both child pages and
 * their adapter, configure the navigator, and bind indicator to pager. Both child pages receive
 * the same contract position. The children share one wait dialog through the counter behind
 * showWaitNetDlg and closeWaitNetDlg.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class Mine_bill_fragment extends BaseFragment {
    /**
     * Tab order must match fragmentList order: index 0 is the pending page and index 1 the history
     * page, and a tab click selects the page at its own index.
     */
    private static final String[] CHANNELS = new String[]{"待缴账单", "历史账单"};
    private List<String> mDataList = new ArrayList<>(Arrays.asList(CHANNELS));
    /**
     * Filled only by initViewPage, which appends to it; the pager adapter reads this list live for
     * both its count and its pages.
     */
    private List<Fragment> fragmentList = new ArrayList<>(2);
    private CommonNavigator mCommonNavigator;
    private ViewPager mViewPager;
    private TextView title_tv;

    private String indentChengzuId = null;
    /**
     * 合同在合同列表的位置
     */
    private int indentChengzuPos;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_bill;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            // Defaults to 0 when the key is missing, and the field also stays 0 when there are no
            // arguments, so the first contract is used in both cases.
            indentChengzuPos = args.getInt("currentConPos", 0);
        }

        mViewPager = (ViewPager) rootView.findViewById(R.id.frag_bill_view_pager);
        mMagicIndicator = (MagicIndicator) rootView.findViewById(R.id.frag_bill_magic_indicator1);
        mCommonNavigator = new CommonNavigator(getContext());

        title_tv = (TextView) rootView.findViewById(R.id.default_title_txt);

        rootView.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is disabled while fragmentBack runs and enabled again afterwards; the
                // cast needs the host activity to be a MainActivity.
                view.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();

                view.setClickable(true);
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setFunction() {
        title_tv.setText("我的账单");
        // The adapter and navigator must both be set before bind, because the indicator reads its
        // tab count from the navigator and follows the pager's page changes.
        initViewPage();

        initMagicIndicator();

        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swipes as well as clicks.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

    }

    /**
     * 初始化ViewPage与切换页面内容
     */
    private void initViewPage() {
        Log.d(fragTAG(), " fragmentList :  " + fragmentList);
        Mine_bill_waitForPayment_fragment frag1 = new Mine_bill_waitForPayment_fragment();
        Mine_bill_historyForPayment_fragment frag2 = new Mine_bill_historyForPayment_fragment();
        Bundle args = new Bundle();

        // One Bundle object is shared by both children, and each reads the same contract index
        // from "currentConPos".
        args.putInt("currentConPos", indentChengzuPos);

        frag1.setArguments(args);
        frag2.setArguments(args);

        fragmentList.add(frag1);
        fragmentList.add(frag2);

        //适配器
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
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // ViewPager raises limits below 1 to 1, so with only two pages the neighbouring page is
        // also created and kept.
        mViewPager.setOffscreenPageLimit(0);
    }

    /**
     * 初始化 ·指示器· 与 每个指示器对应的功能
     */
    private CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            // Guards against a null list; here mDataList is always built from CHANNELS, giving two
            // tabs.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // The title is wrapped in a badge container so a badge can be attached to it; none is
            // set here.
            BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

            simplePagerTitleView.setText(mDataList.get(index));

            // Normal and selected colours are the same, so the title colour does not change on
            // selection and only the line indicator marks the current tab.
            simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on this title are disabled while the page switch runs.
                    v.setClickable(false);
                    mViewPager.setCurrentItem(index);
                    v.setClickable(true);
                }
            });

            badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
            return badgePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // The underline under the selected tab uses this single colour.
            indicator.setColors(Color.parseColor("#40c4ff"));
            return indicator;
        }
    };
    /**
     * 指示器父类
     */
    private MagicIndicator mMagicIndicator;

    private void initMagicIndicator() {

        mMagicIndicator.setBackgroundColor(getResources().getColor(R.color.fragment_title_background_color));
        // Adjust mode makes the titles share the indicator's width evenly instead of scrolling.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(adapter);

        mMagicIndicator.setNavigator(mCommonNavigator);
        // The title container is created when the navigator is attached, so these divider settings
        // must come after setNavigator.
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers between titles are inset by 25 dp, converted to pixels for this device.
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 25));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Counts wait-dialog requests from the child pages. Example: two pages call show, so the
     * dialog opens once and the count becomes 2; the first close drops it to 1 and the dialog
     * stays, and the second close drops it to 0 and hides it.
     */
    int waitNetDlgOpenNO=0;
    public void showWaitNetDlg(){
        if(waitNetDlgOpenNO==0){
            PromptTools.showWaitNetDialog(getContext());
        }
        waitNetDlgOpenNO++;
    }
    public void closeWaitNetDlg(){
        waitNetDlgOpenNO--;
        // Any count at or below zero closes the dialog, so an extra close still hides it.
        if(waitNetDlgOpenNO<=0) {
            PromptTools.closeWaitNetDialog();
        }
    }
}
