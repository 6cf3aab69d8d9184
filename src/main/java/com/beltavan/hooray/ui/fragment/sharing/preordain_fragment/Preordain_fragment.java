/*
 * Runs a three-step reservation wizard in a ViewPager: a house-selection page, a lease-information
 * page and a confirmation page, with a MagicIndicator tab strip bound to the pager. Child pages
 * register callbacks keyed by their page index. The next button runs the current page's callback
 * as a gate before advancing, and fires init callbacks when entering pages 1 and 2. Stepping past
 * the last page submits the data gathered in Preordain_Info's shared contract object and swaps
 * this fragment for a result fragment. initView must run before setListener and setFunction,
 * because both use the views it looks up.
 */
package com.beltavan.hooray.ui.fragment.sharing.preordain_fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_requestPreordain;
import com.beltavan.hooray.doport.port.paramHandler.ReqPreordainParamHandler;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PreordainReq_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.custom_view.CustomViewPager;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.sharing.SelectHouse_fragment;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.Preordain_Info;
import com.beltavan.hooray.ui.fragment.sharing.notice_fragment.Preordain_resultNotice_fragment;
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

public class Preordain_fragment extends BaseFragment implements View.OnClickListener{
    
    private CustomViewPager mViewPager ;
    private MagicIndicator mMagicIndicator ;
    private CommonNavigator mCommonNavigator ;
    private List<Fragment> fragmentList;
    /**
     * Keyed by page index (0, 1 or 2, the inModuleIndex each child receives). onClick looks up the
     * entry for the current page and uses it to decide whether the page may be left.
     */
    private HashMap<Integer,SimpleCallBackListener> changePageListenerMap = new HashMap<>() ;
    private SimpleCallBackListener leaseInfoInitListener ;
    private SimpleCallBackListener makeSureInfoInitListener ;

    /**
     * The number of titles drives both the tab count and the upper bound in checkPageIndex, so it
     * must stay equal to the number of fragments built in initViewPage.
     */
    private static final String[] CHANNELS = new String[]{"预定选房", "租约信息", "确认提交"};

    private TextView title_tv ;
    private TextView upPage_btn ;               //上一页
    private TextView downPage_btn ;             //下一页

    private String houseID ;
    private String storeName ;
    private String houseName ;

    private List<String> mDataList = new ArrayList<>(Arrays.asList(CHANNELS));

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_preordain ;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View contentView) {
        // Runs before the arguments are read so that the houseID assignment below lands on the
        // object this call prepares.
        Preordain_Info.initContractPreordain();
        Bundle bundle = this.getArguments() ;
        if (bundle != null ){
            isQuickIn = bundle.getBoolean("isQuickIn") ;
            houseID = bundle.getString("houseID") ;
            storeName = bundle.getString("storeNAME") ;
            houseName = bundle.getString("houseNAME") ;
            // A null or empty houseID leaves the shared houseID untouched.
            if (!TextUtils.isEmpty(houseID)){
                Preordain_Info.getContractPreordain().houseInfo.houseID = houseID ;
            }
        }
        mViewPager = (CustomViewPager) contentView.findViewById(R.id.frag_sharing_preordain_view_pager);
        mMagicIndicator = (MagicIndicator) contentView.findViewById(R.id.frag_sharing_preordain_magic_indicator1);
        mCommonNavigator = new CommonNavigator(getContext());
        title_tv = (TextView) contentView.findViewById(R.id.default_title_txt) ;
        upPage_btn = (TextView) contentView.findViewById(R.id.frag_sharing_preordain_upPage_btn) ;
        downPage_btn = (TextView) contentView.findViewById(R.id.frag_sharing_preordain_downPage_btn) ;
        //返回键
        contentView.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back view is disabled while fragmentBack runs, to block a second tap during
                // navigation, and is re-enabled afterwards.
                view.setClickable(false);
                ((MainActivity)getActivity()).fragmentBack();
                view.setClickable(true);
            }
        });
    }

    @Override
    public void setListener() {
        upPage_btn.setOnClickListener(this);
        downPage_btn.setOnClickListener(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void setFunction() {
        title_tv.setText("在线预定");
        initViewPage();
        initMagicIndicator();
        ViewPagerHelper.bind(mMagicIndicator,mViewPager);
    }


    /**
     * 设置点击下一页时的监听
     * @param inModuleIndex 当前所属的索引值
     */
    public void setChangePageListener(SimpleCallBackListener changePageListener, int inModuleIndex ){
        // put replaces any earlier listener for the same index, so only the last registration per
        // page takes effect.
        this.changePageListenerMap.put(inModuleIndex,changePageListener);
    }

    public void setLeaseInfoInitListener(SimpleCallBackListener leaseInfoInitListener){
        this.leaseInfoInitListener = leaseInfoInitListener ;
    }

    public void setMakeSureInfoInitListener(SimpleCallBackListener makeSureInfoInitListener){
        this.makeSureInfoInitListener = makeSureInfoInitListener ;
    }


    /**
     * 初始化ViewPager
     */
    private void initViewPage(){
        Log.d(this.getTag()," fragmentList :  " + fragmentList);
        // The pages are built only once, so if setFunction runs again, the same page instances are
        // reused under a new adapter.
        if (fragmentList == null){
            fragmentList = new ArrayList<>(5);
            SelectHouse_fragment selectHouse_fragment = new SelectHouse_fragment() ;
            LeaseInformation_fragment leaseInformation_fragment = new LeaseInformation_fragment();
            MakeSurePreordainInfo_fragment makeSurePreordainInfo_fragment = new MakeSurePreordainInfo_fragment() ;

            Bundle bundle1 = new Bundle();
            bundle1.putInt("liftClassType",LiftClassType.PREORDAIN);
            // This index equals the page's position in fragmentList, which is the key onClick uses
            // in changePageListenerMap.
            bundle1.putInt("inModuleIndex",0);
            bundle1.putBoolean("isQuickIn",isQuickIn);
            bundle1.putString("houseID",houseID);
            bundle1.putString("houseNAME",houseName);
            bundle1.putString("storeNAME",storeName);
            selectHouse_fragment.setArguments(bundle1);
            fragmentList.add(selectHouse_fragment) ;
            Bundle bundle2 = new Bundle(); bundle2.putInt("inModuleIndex",1);
            leaseInformation_fragment.setArguments(bundle2);
            fragmentList.add(leaseInformation_fragment) ;
            Bundle bundle4 = new Bundle() ; bundle4.putInt("inModuleIndex",2);
            makeSurePreordainInfo_fragment.setArguments(bundle4);
            fragmentList.add(makeSurePreordainInfo_fragment);

        }

        FragmentPagerAdapter mFragmentPagerAdapter =  new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int index) {
                return fragmentList.get(index);
            }

            @Override
            public int getCount() {
                return fragmentList.size() ;
            }
        } ;

        mViewPager.setAdapter(mFragmentPagerAdapter);
        // With a limit of 3 and only three pages, every page is kept alive, so input entered on
        // one page survives moving to the others.
        mViewPager.setOffscreenPageLimit(3);
    }

    private CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            //带数字角标的title
            BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
            // The normal and selected colours are both black, so the title text does not change;
            // only the line indicator marks the current tab.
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

    /**
     * 初始化MagicIndicator
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void initMagicIndicator(){
        //设置指示器view的背景颜色
        mMagicIndicator.setBackgroundColor(getResources().getColor(R.color.fragment_title_background_color));
        // Adjust mode spreads the three titles evenly across the indicator's width.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(mCommonNavigator);

        LinearLayout titleContainer = mCommonNavigator.getTitleContainer();
        // A divider is drawn only between titles, not at either end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 25));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

    }


    @Override
    public void onClick(final View v) {
        // The button stays disabled for the whole handling. It is re-enabled at the end of the
        // method, or on the early return when a page's gate refuses.
        v.setClickable(false);
        switch (v.getId()){
            case R.id.frag_sharing_preordain_upPage_btn :
                // From page 0 this sets the counter to -1, which checkPageIndex clamps back to 0
                // before showing the toast.
                mViewPager.setCurrentItem(--currentPageNumber, true);
                checkPageIndex();
                downPage_btn.setText("下一步");
                break ;
            case R.id.frag_sharing_preordain_downPage_btn :
                // Pages without a registered listener can always be left. A registered listener
                // returning false keeps the user on the page.
                final SimpleCallBackListener listener = changePageListenerMap.get(currentPageNumber) ;
                if (listener != null) {
                    if (listener.callBack() == false){ //判断不满足当前模块的跳转条件
                        v.setClickable(true);
                        return;
                    }
                }
                // From the last page (2) the counter becomes 3. Neither branch below matches, and
                // checkPageIndex then submits and resets the counter to 2.
                this.mViewPager.setCurrentItem(++currentPageNumber, true);
                if (currentPageNumber == 1){
                    if (this.leaseInfoInitListener != null)this.leaseInfoInitListener.callBack();
                }else if (currentPageNumber == 2){
                    if (this.makeSureInfoInitListener != null)this.makeSureInfoInitListener.callBack();
                    // On reaching the confirmation page, the next button's label switches to the
                    // submit text. The previous button restores the original label.
                    downPage_btn.setText("提交预定");
                }

                checkPageIndex();
                break ;
        }
        v.setClickable(true);
    }

    /**
     * 需要比当前最大页少一，才能准确判断当前是否是最后一页
     */
    private int currentPageNumber = 0 ;

    /**
     * Clamps currentPageNumber into 0..size-1. Going below 0 resets it to 0 and shows a toast.
     * Reaching size (3) is the signal to submit, after which it is pulled back to 2.
     */
    private void checkPageIndex(){
        boolean isInRange = true ;
        if (currentPageNumber < 0 ) {
            currentPageNumber = 0 ;
            isInRange = false ;
        }
        if (currentPageNumber >= mDataList.size()){
            submit();
            currentPageNumber = mDataList.size() - 1 ;
        }
        if (!isInRange) Toast.makeText(getContext(),"无内容",Toast.LENGTH_SHORT).show();
    }

    /**
     * On success the result page receives the reservation id and department id. On failure it
     * receives only the false flag.
     */
    private void gotoResult(boolean result, String preID, String deptID){
        Preordain_resultNotice_fragment fragment = new Preordain_resultNotice_fragment() ;
        Bundle bundle = new Bundle() ;
        bundle.putBoolean("portResult",result);
        if (result){
            bundle.putString("preordainID", preID);
            bundle.putString("deptID", deptID);
        }
        fragment.setArguments(bundle);
        MainActivity activity = (MainActivity) this.getActivity() ;
        // This fragment is removed from the stack by its tag before the result page is added.
        activity.removeFragmentFromStack(this.fragTAG());
        activity.addFragmentWithBackStack(fragment);
    }

    private String departID = null ;

    /**
     * Read from the arguments in initView and forwarded to the house-selection page.
     */
    private boolean isQuickIn = false ;

    /**
     * 提交预定信息
     */
    private void submit() {
        // Every field is read from the shared contract object that the wizard pages filled in, so
        // nothing here depends on the visible page.
        ReqPreordainParamHandler preordainParamHandler = new ReqPreordainParamHandler() ;
        preordainParamHandler.setEndTime(Preordain_Info.getContractPreordain().contractInfo.you_xiao_qi);
        preordainParamHandler.setHouseID(Preordain_Info.getContractPreordain().houseInfo.houseID);
        // This flag is always sent as "1".
        preordainParamHandler.setIsJizhong("1");
        // Concatenating an empty string turns the deposit value into its text form for the
        // request.
        preordainParamHandler.setMoney(Preordain_Info.getContractPreordain().contractInfo.dingjin + "");
        preordainParamHandler.setZukeName(Preordain_Info.getContractPreordain().contractInfo.name);
        preordainParamHandler.setZukePhone(Preordain_Info.getContractPreordain().contractInfo.phone);
        preordainParamHandler.setSignTime(Preordain_Info.getContractPreordain().contractInfo.qian_yue_ri_qi);
        // A house status of exactly 40 sends "1"; any other status sends "2".
        preordainParamHandler.setBookInAdvance(Preordain_Info.getContractPreordain().houseInfo.status == 40 ? "1" : "2");

        final Port_requestPreordain portRequestPreordain = new Port_requestPreordain() ;
        portRequestPreordain.doPort(getContext(), preordainParamHandler, new OkHttpListener() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson() ;
                PreordainReq_jsonBean preordainReqJsonBean = gson.fromJson(result,PreordainReq_jsonBean.class);
                // Only a status code of 200 leads to the result page; any other code leaves the
                // user on the wizard.
                if (preordainReqJsonBean.status.getCode() == 200){
                    Preordain_fragment.this.gotoResult(true,preordainReqJsonBean.result.id, preordainReqJsonBean.result.houseItem.deptId);
                }
            }
            @Override
            public void onError(int errorCode) {
                // A network error still opens the result page, with a false flag and no ids.
                Preordain_fragment.this.gotoResult(false, null, null);
                portRequestPreordain.doPortFinish(getContext());
            }
            @Override
            public void onFinally() {
                portRequestPreordain.doPortFinish(getContext());
            }

            @Override
            public void onNoticeMsg(Status_jsonBean status_jsonBean) {
                // The server's status message is shown in a dialog.
                PromptTools.showTouchDlg(mContext ,status_jsonBean.msg);
            }
        });
    }

    /**
     * Counts open requests so that overlapping requests share one wait dialog. For example, two
     * shows open it once and raise the count to 2; the first close drops it to 1 and keeps it
     * open, and the second close drops it to 0 and closes it.
     */
    int waitNetDlgOpenNO = 0 ;
    public void showWaitNetDlg(){
        if (waitNetDlgOpenNO == 0){
            PromptTools.showWaitNetDialog(getContext());
        }
        waitNetDlgOpenNO ++ ;
    }

    public void closeWaitNetDlg(){
        waitNetDlgOpenNO -- ;
        // Testing for <= 0 rather than == 0 still closes the dialog if closes outnumber shows.
        if (waitNetDlgOpenNO <= 0){
            PromptTools.closeWaitNetDialog();
        }
    }


}
