/*
 * Hosts a four-step contract-signing wizard. The steps are a ViewPager of child fragments, with a
 * MagicIndicator tab strip showing the CHANNELS titles. The previous and next buttons drive the
 * pager by hand through currentPageNumber. Moving forward can be vetoed by the
 * SimpleCallBackListener a page registered under its inModuleIndex, or taken over by
 * InputSignedInfo_fragment while on step 1. The shared ContractSign_Info record is created in
 * onCreate, seeded from the arguments in initView and released in onDestroy. Stepping past the
 * last page opens CheckSignedInfo_fragment on the activity back stack.
 */
package com.beltavan.hooray.ui.fragment.sharing.signed_fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.custom_view.CustomViewPager;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.sharing.SelectHouse_fragment;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.ContractSign_Info;
import com.beltavan.hooray.ui.fragment.sharing.constant.LiftClassType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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

public class Signed_fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tab titles, one per wizard step; their count sets the upper bound used by checkPageIndex, so
     * it has to match the four fragments built in initViewPage.
     */
    private static final String[] CHANNELS = new String[] {"签约选房", "信息填写","签约协议","验证身份 "};

    private CommonNavigator mCommonNavigator;
    private MagicIndicator mMagicIndicator;
    private CustomViewPager mViewPager;

    private TextView title_tv;
    private TextView upPage_btn;
    private TextView downPage_btn;

    /**
     * Copied from CHANNELS into a mutable list that backs both the navigator adapter's count and
     * the page-index clamp.
     */
    private List<String> mDataList = new ArrayList<String>(Arrays.asList(CHANNELS));
    private List<Fragment> fragmentList = null;

    private InputSignedInfo_fragment inputSignedInfoFragment;

    /**
     * Index of the step the buttons believe is shown; it is only changed by onClick and corrected
     * by checkPageIndex, not by swipes or tab taps.
     */
    private int currentPageNumber=0;
    /**
     * Gate for letting InputSignedInfo_fragment handle button presses while step 1 is current;
     * nothing in this class sets it to false.
     */
    private boolean changeSignedInfo=true;
    /**
     * Forward-navigation guards keyed by step index; a later registration for the same index
     * replaces the earlier one.
     */
    private HashMap<Integer,SimpleCallBackListener> changePageListenerMap=new HashMap<>();

    private boolean isQuickIn=false;
    private String cityID;
    private String storeID;
    private String houseID;
    private String roomID;
    private String storeNAME;
    private String shoudingID;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_signed;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which writes roomID and shoudingID into the record this call
        // sets up.
        ContractSign_Info.initContractSign();
    }

    @Override
    public void initView(View view) {
        Bundle data=getArguments();
        if (data!=null)
        {
            isQuickIn=data.getBoolean("isQuickIn");
            roomID=data.getString("roomID");
            storeNAME=data.getString("storeNAME");
            shoudingID=data.getString("shoudingID");
            // Empty or missing values are skipped, so whatever the freshly initialised record
            // holds is left in place.
            if (!TextUtils.isEmpty(shoudingID))
            {
               ContractSign_Info.getContractSign().contractInfo.shoudingID=shoudingID;
            }
            if (!TextUtils.isEmpty(roomID))
            {
                ContractSign_Info.getContractSign().houseInfo.houseID=roomID;
            }
        }

        mViewPager= (CustomViewPager)view.findViewById(R.id.frag_sharing_signed_view_pager);
        mMagicIndicator = (MagicIndicator)view.findViewById(R.id.frag_sharing_signed_magic_indicator1);
        mCommonNavigator=new CommonNavigator(getContext());

        title_tv = (TextView) view.findViewById(R.id.default_title_txt);
        upPage_btn=(TextView)view.findViewById(R.id.frag_sharing_signed_upPage_btn) ;
        downPage_btn=(TextView)view.findViewById(R.id.frag_sharing_signed_downPage_btn) ;


        View temp = view.findViewById(R.id.default_title_back);
        // The view is made unclickable for the duration of fragmentBack so a second tap is not
        // handled while it runs.
        temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();
                v.setClickable(true);
            }
        });
    }

    /**
     * Called by step pages to veto leaving their step; inModuleIndex is the same value each page
     * receives in its arguments (0 to 3).
     */
    public void setChangePageListener(SimpleCallBackListener changePageListener,int inModuleIndex)
    {
        changePageListenerMap.put(inModuleIndex,changePageListener);
    }

    @Override
    public void setListener() {
        upPage_btn.setOnClickListener(this);
        downPage_btn.setOnClickListener(this);
    }

    @Override
    public void setFunction() {
        title_tv.setText("在线签约");
        // Needs the views found in initView; the pager must have its adapter before
        // ViewPagerHelper.bind links it to the indicator.
        initViewPage();
        initMagicIndicator();
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPage() {
        // The list survives a view recreation, so the same page instances are reused and only a
        // new adapter is attached.
        if(fragmentList==null) {
            fragmentList = new ArrayList<>(6);
            SelectHouse_fragment selectHouseFragment = new SelectHouse_fragment();
            // Kept in a field because selectInputInfo calls into this page directly.
            if (inputSignedInfoFragment==null)
            {
                inputSignedInfoFragment=new InputSignedInfo_fragment();
            }
            MakeSureSignPact_fragment makeSureSignPactFragment = new MakeSureSignPact_fragment();
            CheckIDCardSigned_fragment checkIDCardSignedFragment = new CheckIDCardSigned_fragment();

            Bundle magDate = new Bundle();
            // Only the first step receives the quick-entry flag and room and store details; the
            // other steps get just their inModuleIndex.
            magDate.putInt("liftClassType", LiftClassType.Signed);
            magDate.putInt("inModuleIndex", 0);

            magDate.putBoolean("isQuickIn", isQuickIn);
            magDate.putString("roomID", roomID);
            magDate.putString("storeNAME", storeNAME);

            selectHouseFragment.setArguments(magDate);
            magDate = new Bundle();
            magDate.putInt("inModuleIndex", 1);
            inputSignedInfoFragment.setArguments(magDate);
            magDate = new Bundle();
            magDate.putInt("inModuleIndex", 2);
            makeSureSignPactFragment.setArguments(magDate);
            magDate = new Bundle();
            magDate.putInt("inModuleIndex", 3);
            checkIDCardSignedFragment.setArguments(magDate);

            fragmentList.add(selectHouseFragment);
            fragmentList.add(inputSignedInfoFragment);
            fragmentList.add(makeSureSignPactFragment);
            fragmentList.add(checkIDCardSignedFragment);
        }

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

        // With four pages a limit of 4 keeps every step attached, so input on one step is not lost
        // when moving to another.
        mViewPager.setOffscreenPageLimit(4);
    }

    /**
     * Builds one black title view per entry of mDataList, each wrapped in a badge container, and a
     * single line indicator under the selected tab.
     */
    private CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setText(mDataList.get(index));
           simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
            badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

            return badgePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setColors(Color.parseColor("#40c4ff"));
            return indicator;
        }
    };

    private void initMagicIndicator()
    {
        mMagicIndicator.setBackgroundColor(getResources().getColor(R.color.fragment_title_background_color));
        // Adjust mode spreads the four titles across the full strip width.
        mCommonNavigator.setAdjustMode(true);
        // 设置适配器
        mCommonNavigator.setAdapter(adapter);
        // 设置关联
        mMagicIndicator.setNavigator(mCommonNavigator);

        // set间隔线
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer();
        // Dividers appear only between titles, inset 25 dp from the top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 25));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ContractSign_Info.freedContractSign();
    }

    @Override
    public void onClick(View view) {
        // Blocks repeat taps while a page change is processed; every exit path below re-enables
        // the view.
        view.setClickable(false);

        switch (view.getId())
        {
            case R.id.frag_sharing_signed_upPage_btn:
                // A true result means InputSignedInfo_fragment consumed the press, so the outer
                // pager stays put.
                if (!selectInputInfo(false))
                {
                    // Going back from step 0 sets the counter to -1; checkPageIndex restores it to
                    // 0 and shows a toast.
                    currentPageNumber--;
                    mViewPager.setCurrentItem(currentPageNumber,true);
                    checkPageIndex();
                }
                break;
            case R.id.frag_sharing_signed_downPage_btn:
                  // A registered guard returning false keeps the user on the current step; a step
                  // with no guard always lets the press through.
                  SimpleCallBackListener temp=  changePageListenerMap.get(currentPageNumber);
                  if (temp!=null&&!temp.callBack())
                  {
                      view.setClickable(true);
                      return;
                  }

                if (!selectInputInfo(true))
                {
                    // From step 3 this reaches 4; checkPageIndex pulls it back to 3 and opens the
                    // review fragment.
                    currentPageNumber++;
                    mViewPager.setCurrentItem(currentPageNumber,true);
                    checkPageIndex();
                }
                break;
        }
        view.setClickable(true);
    }


    /**
     * Clamps currentPageNumber into 0..size-1 after a button step; below 0 it shows the "无内容"
     * toast, and at size or beyond it pushes CheckSignedInfo_fragment instead.
     */
    private void checkPageIndex()
    {
        boolean showNull=true;
        if (currentPageNumber<0)
        {
            currentPageNumber=0;
            showNull=false;
        }
        if (currentPageNumber>=mDataList.size())
        {
            currentPageNumber=mDataList.size()-1;
            MainActivity activity = (MainActivity)getActivity();
            BaseFragment fragment = new CheckSignedInfo_fragment();
            activity.addFragmentWithBackStack(fragment);
        }
        if (!showNull)
        {
            Toast.makeText(getContext(),"无内容",Toast.LENGTH_SHORT).show();
        }
    }


    private boolean selectInputInfo(boolean isDownPage) {
        boolean r = false;
        // Only step 1 delegates, passing the direction so the page can decide whether to handle
        // the press itself.
        if (currentPageNumber == 1 && changeSignedInfo) {
            r = inputSignedInfoFragment.selectPage(isDownPage);
        }
        return r;
    }

}
