/*
 * Builds the personal-center home screen: a header with the user's avatar, name and signature, an
 * image banner, and two four-column grids of menu entries, all inside a pull-to-refresh scroll
 * view. initView binds the views and creates both grid adapters, setListener attaches click
 * handlers to those adapters and views, and setFunction installs the adapters and then either
 * fills the header from cached user data or starts a network sync. pullUserData sends the
 * user-info, contract-list and fix-type requests through SyncPortDataTools. When they finish, the
 * header is redrawn on the main thread and ClientApplication.isUpdateUserInfo is set, so later
 * visits skip the sync. Grid and header clicks push other fragments onto MainActivity, and several
 * grid entries are first checked against the contracts held by ContractHelper.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_mainThread;
import com.beltavan.hooray.base_module.mg_interface.BaseCallbackListener;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.ButtonUtils;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.constant.SyncDataType;
import com.beltavan.hooray.entity.DataCarrier;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.helper.ContractHelper;
import com.beltavan.hooray.helper.LoginInformationHelper;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.custom_view.CircleImageView;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.mine.adapter.MineFirstRecycAdapter;
import com.beltavan.hooray.ui.fragment.sharing.message_fragment.Message_fragment;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.util.SyncPortDataTools;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.Arrays;
import java.util.List;

/**
 * 我的—首页fragment
 */
public class Mine_first_fragment extends BaseFragment implements OnBannerListener, View.OnClickListener {
    /* widget area */
    private PullToRefreshScrollView mPullRefreshScrollView;//刷新
    private Banner banner;            //盟广告布局实现banner
    private RecyclerView plateRecyclerView1;    //滑动板块1布局实现recyclerview
    private RecyclerView plateRecyclerView2;   //滑动板块2布局实现recyclerview
    private CircleImageView circleImageView;      //头像
    private TextView head_tv;            //昵称
    private TextView qianming_tv;          //签名
    private RelativeLayout evaluation_rl;   //去评价
    private RelativeLayout suggest_rl;     //意见反馈
    private ImageButton msg_btn;           //消息

    /* variable area */
    private MineFirstRecycAdapter mMineFirstRecycAdapter1;//板块1 菜单列表adapter
    private MineFirstRecycAdapter mMineFirstRecycAdapter2;//板块2 菜单列表adapter

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_first;
    }

    @Override
    public String fragTAG() {
        // Uses the runtime class's simple name, so a subclass would report its own name rather
        // than this one.
        return getClass().getSimpleName();
    }


    @Override
    public void initView(View mView) {
        mPullRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.refresh_view);
        banner = (Banner) mView.findViewById(R.id.frag_mine_first_banner);
        plateRecyclerView1 = (RecyclerView) mView.findViewById(R.id.frag_mine_first_plate1_msg_recyclerview);
        plateRecyclerView2 = (RecyclerView) mView.findViewById(R.id.frag_mine_first_plate2_msg_recyclerview);
        circleImageView = (CircleImageView) mView.findViewById(R.id.frag_mine_first_head_imageview);
        head_tv = (TextView) mView.findViewById(R.id.frag_mine_first_head_textview);
        qianming_tv = (TextView) mView.findViewById(R.id.frag_mine_first_head_qianming_textview);
        evaluation_rl = (RelativeLayout) mView.findViewById(R.id.frag_mine_first_evaluation_rl);
        suggest_rl = (RelativeLayout) mView.findViewById(R.id.frag_mine_first_suggest_rl);
        msg_btn = (ImageButton) mView.findViewById(R.id.frag_mine_first_head_msg_imagebutton);
        /*init bannner area*/
        initBanner();
        // The adapters must exist before setListener runs, because its item-click handlers are
        // attached to these two objects; each adapter gets the plate labels and icon ids from
        // MineConstant as fixed-size lists built by stringToList and integerToList.
        mMineFirstRecycAdapter1 = new MineFirstRecycAdapter(getContext(), stringToList(MineConstant.plate1List), integerToList(MineConstant.plate1PicList));
        mMineFirstRecycAdapter2 = new MineFirstRecycAdapter(getContext(), stringToList(MineConstant.plate2List), integerToList(MineConstant.plate2PicList));
    }

    @Override
    public void setListener() {
        setPlateRecyclerView1Listener();
        setPlateRecyclerView2Listener();
        circleImageView.setOnClickListener(this);
        head_tv.setOnClickListener(this);
        evaluation_rl.setOnClickListener(this);
        suggest_rl.setOnClickListener(this);
        msg_btn.setOnClickListener(this);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                Logger.log_unsync(Logger.Type.DEBUG, " mPullRefreshScrollView 刷新 ");
                // The pull indicator is closed before the sync starts, so it disappears at once
                // instead of waiting for the requests; the header only changes later, when
                // pullUserData's completion callback runs.
                mPullRefreshScrollView.onRefreshComplete();
                pullUserData();
            }
        });
    }

    @Override
    public void setFunction() {
        setRecyclerView1Function();
        setRecyclerView2Function();

        // isUpdateUserInfo is a process-wide flag that pullUserData's callback sets to true. Once
        // it is set, coming back to this screen reuses ClientApplication.userInfo without a
        // request; only pull-to-refresh or the login-page-back listener fetch again.
        if (ClientApplication.isUpdateUserInfo) setView();
        else pullUserData();
    }

    /**
     * Sends three requests in one SyncPortDataTools batch. Each request's own listener handles its
     * error codes, and the single SimpleCallBackListener below runs once the batch completes.
     */
    private void pullUserData() {
        /*create ports*/
        DataCarrier userInfoDC = makeUserInfoDataCarrier();
        DataCarrier contractListDC = makeContractListDataCarrier();
        DataCarrier fixTypeDC = makeFixTypeDataCarrier();
        SyncPortDataTools syncPortDataTools = new SyncPortDataTools(true, new SimpleCallBackListener() {
            @Override
            public boolean callBack() {
                // The completion work is posted through MGDataProcess_Util so that the dialog is
                // closed and the header views are changed inside executeInMainThread rather than
                // on the callback's own thread.
                MGDataProcess_Util.getInstance().doInMainThread(new MGDataProcess_mainThread() {
                    @Override
                    public void executeInMainThread() {
                        /*后续处理*/
                        PromptTools.closeWaitNetDialog();
                        ClientApplication.isUpdateUserInfo = true;
                        // The flag is set before the login check, so even when login information
                        // is not legal the next setFunction call takes the cached path. In that
                        // case setView is skipped here and the header keeps whatever it showed
                        // before.
                        if (LoginInformationHelper.checkLoginInformationIsLegal())
                            setView();
                    }
                });
                return true;
            }
        });
        syncPortDataTools.SyncData(getContext(), userInfoDC, contractListDC, fixTypeDC);
    }

    /**
     * Builds a carrier for the home-recommendation request. Like every builder in this class, its
     * error callback sends LOGIN_FAIL to reLogin and only logs any other code, while
     * callBackSuccess and callBack(Intent) do nothing. pullUserData does not send this carrier.
     */
    private DataCarrier makeHomeInfoDCDataCarrier() {
        /*获取首页信息*/
        final DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_HOME_RECOM);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int code) {
                // Every builder passes the same action code, MINE_FIST_PULL_USER_DATA_UN_LOGIN, to
                // reLogin, so the login flow cannot tell which request failed.
                if (code == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_FIST_PULL_USER_DATA_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error : " + code);
                }
            }

            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }


    /**
     * Same pattern for the home-banner request. The banner on this screen is filled from
     * MineConstant in initBanner, not from this carrier.
     */
    private DataCarrier makeHomeBannerDCDataCarrier() {
        /*获取首页banner*/
        final DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_HOME_BANNER);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int code) {
                if (code == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_FIST_PULL_USER_DATA_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error : " + code);
                }
            }

            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }

    /**
     * Same pattern for the city-list request, tagged PULL_CITY_LIST.
     */
    private DataCarrier makeCityListDataCarrier() {
        /*获取城市列表*/
        final DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_CITY_LIST);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int code) {
                if (code == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_FIST_PULL_USER_DATA_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error : " + code);
                }
            }

            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }


    /**
     * Same pattern for the store-list request, tagged PULL_STORE_LIST.
     */
    private DataCarrier makeStoreListDataCarrier() {
        /*获取门店列表*/
        final DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_STORE_LIST);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int code) {
                if (code == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_FIST_PULL_USER_DATA_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error : " + code);
                }
            }

            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }

    /**
     * Same pattern for the area-list request, tagged PULL_AREA_LIST.
     */
    private DataCarrier makeAreaListDataCarrier() {
        /*获取区域列表*/
        final DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_AREA_LIST);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int code) {
                if (code == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_FIST_PULL_USER_DATA_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error : " + code);
                }
            }

            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }

    /**
     * Carrier for the user-info request whose result setView reads back from
     * ClientApplication.userInfo.
     */
    private DataCarrier makeUserInfoDataCarrier() {
        /*拉取个人信息*/
        final DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_USER_INFO);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int code) {
                // Unlike the other builders, this one logs the expired login before starting
                // reLogin, so the log shows which request triggered it.
                if (code == DoPort_resultCode.LOGIN_FAIL) {/*登录失效*/
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求登陆失效 ");
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_FIST_PULL_USER_DATA_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error : " + code);
                }
            }

            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }

    /**
     * Carrier for the contract list; the grid-1 handlers read contract data through
     * ContractHelper.
     */
    private DataCarrier makeContractListDataCarrier() {
        /*获取个人合同列表*/
        final DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_CONTRACT_LIST);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int code) {
                if (code == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_FIST_PULL_USER_DATA_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error : " + code);
                }
            }

            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }

    /**
     * Carrier for the fix-type request, sent in the same batch as the user info and contracts.
     */
    private DataCarrier makeFixTypeDataCarrier() {
        /*获取类型*/
        final DataCarrier dataCarrier = new DataCarrier();
        dataCarrier.setDataType(SyncDataType.PULL_FIX_TYPE);
        dataCarrier.setListener(new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {
            }

            @Override
            public void callBack(int code) {
                if (code == DoPort_resultCode.LOGIN_FAIL) {
                    LoginInformationHelper.reLogin(getActivity(), Action_Code.MINE_FIST_PULL_USER_DATA_UN_LOGIN);
                } else {
                    Logger.log_unsync(Logger.Type.DO_PORT, getTag() + " 接口请求 error : " + code);
                }
            }

            @Override
            public void callBack(Intent intent) {
            }
        });
        return dataCarrier;
    }

    /**
     * 根据个人信息更新页面内容
     */
    private void setView() {
        // When userInfo is null, nothing is written and the header keeps its layout defaults.
        if (ClientApplication.userInfo != null) {
            // Falls back to the phone number when the user name is null or empty. For example, a
            // user with no name set sees their phone number in the header.
            String s = TextUtils.isEmpty(ClientApplication.userInfo.getUserName()) ? ClientApplication.userInfo.getPhone() : ClientApplication.userInfo.getUserName();
            head_tv.setText(s);
            qianming_tv.setText(ClientApplication.userInfo.getSign());
            // 加载圆形头像
            GlideHandler.loadCropCircleImage(getContext(), ClientApplication.userInfo.getHeadPicUrl(), circleImageView, R.drawable.cur_head_defualt);
        }
    }

    private void setRecyclerView1Function() {
        // Lays out the plate in four vertical columns, so eight entries fill two rows.
        plateRecyclerView1.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // addItemDecoration appends rather than replaces, so this setup must run once per view; a
        // second call would stack another divider decoration.
        plateRecyclerView1.addItemDecoration(new DividerGridItemDecoration(getContext()));
        plateRecyclerView1.setItemAnimator(new DefaultItemAnimator());
        plateRecyclerView1.setAdapter(mMineFirstRecycAdapter1);
    }

    private void setRecyclerView2Function() {
        // Same four-column setup for plate 2; the same once-only rule applies to its decoration.
        plateRecyclerView2.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        plateRecyclerView2.addItemDecoration(new DividerGridItemDecoration(getContext()));
        plateRecyclerView2.setItemAnimator(new DefaultItemAnimator());
        plateRecyclerView2.setAdapter(mMineFirstRecycAdapter2);
    }

    private void setPlateRecyclerView1Listener() {
        mMineFirstRecycAdapter1.setOnItemClickListener(new MineFirstRecycAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped view is disabled while the tap is handled. Every exit path below
                // turns it back on, including the early returns, otherwise the tile would stay
                // dead.
                view.setClickable(false);
                if (ButtonUtils.isFastDoubleClick()) {
                    view.setClickable(true);
                    return;
                }

                // Every entry in plate 1 needs at least one contract, so a count of zero stops
                // here with a toast before any position is examined.
                if (ContractHelper.getInstance().getMainListCount() <= 0) {
                    PromptTools.showToast(getContext(), "无有效合同");
                    view.setClickable(true);
                    return;
                }

                MainActivity mainActivity = (MainActivity) getActivity();
                BaseFragment f = null;
                // b picks the navigation mode: true pushes the target with a back-stack entry, and
                // false, used only for the contract-selection screens, adds it without one.
                boolean b = true;
                switch (position) {
                    case 0: /*我的账单*/
                        // Slot 0 of getAllowInfo is read as the number of matching contracts. Zero
                        // or less shows a toast, exactly one opens the bill page directly with
                        // slot 1 passed as currentConPos, and more opens the selection screen. For
                        // example, {1, 2, …} pushes Mine_bill_fragment with currentConPos 2, while
                        // {3, …} adds Mine_bill_select_contract without a back-stack entry.
                        int[] resTemp0 = ContractHelper.getInstance().getAllowInfo(Mine_bill_select_contract.allow);
                        if (resTemp0[0] <= 0) {
                            PromptTools.showToast(getContext(), "没有有效的合同信息");
                        } else if (resTemp0[0] == 1) {
                            f = new Mine_bill_fragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("currentConPos", resTemp0[1]);
                            f.setArguments(bundle);
                        } else {
                            b = false;
                            f = new Mine_bill_select_contract();
                        }
                        break;
                    case 1: /*租约合同*/
                        f = new Mine_contract_fragment();
                        break;
                    case 2: /*房屋维修*/
                        f = new Mine_fix_fragment();
                        break;
                    case 3: /*家庭保洁*/
                        f = new Mine_clean_fragment();
                        break;
                    case 4: /*抄水*/
                        int[] resTemp4 = ContractHelper.getInstance().getAllowInfo(Mine_water_select_contract.allow);
                        if (resTemp4[0] <= 0) {
                            PromptTools.showToast(getContext(), "没有有效的合同信息");
                        } else if (resTemp4[0] == 1) {
                            // For water, electricity and door lock, slot 2 equal to 1 blocks the
                            // single matching contract with a toast, so f stays null. The bill and
                            // landlord-payment cases never read slot 2.
                            if (resTemp4[2] == 1) {
                                PromptTools.showToast(getContext(), "当前合同不支持此功能");
                            } else {
                                f = new Mine_water_fragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("currentConPos", resTemp4[1]);
                                f.setArguments(bundle);
                            }
                        } else {
                            b = false;
                            f = new Mine_water_select_contract();
                        }
                        break;
                    case 5: /*抄电*/
                        int[] resTemp5 = ContractHelper.getInstance().getAllowInfo(Mine_electricity_select_contract.allow);
                        if (resTemp5[0] <= 0) {
                            PromptTools.showToast(getContext(), "没有有效的合同信息");
                        } else if (resTemp5[0] == 1) {
                            if (resTemp5[2] == 1) {
                                PromptTools.showToast(getContext(), "当前合同不支持此功能");
                            } else {
                                f = new Mine_electricity_fragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("currentConPos", resTemp5[1]);
                                f.setArguments(bundle);
                            }
                        } else {
                            b = false;
                            f = new Mine_electricity_select_contract();
                        }
                        break;
                    case 6: /*门锁*/
                        // Door lock follows the same three-way choice as water and electricity,
                        // each using the allow value of its own selection screen.
                        int[] resTemp6 = ContractHelper.getInstance().getAllowInfo(Mine_doorLock_select_contract.allow);
                        if (resTemp6[0] <= 0) {
                            PromptTools.showToast(getContext(), "没有有效的合同信息");
                        } else if (resTemp6[0] == 1) {
                            if (resTemp6[2] == 1) {
                                PromptTools.showToast(getContext(), "当前合同不支持此功能");
                            } else {
                                f = new Mine_doorLock_fragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("currentConPos", resTemp6[1]);
                                f.setArguments(bundle);
                            }
                        } else {
                            b = false;
                            f = new Mine_doorLock_select_contract();
                        }
                        break;
                    case 7: /*房东收款*/
                        // Landlord payment uses the same slot-0 and slot-1 reading as the bill
                        // case.
                        int[] resTemp7 = ContractHelper.getInstance().getAllowInfo(Mine_payment_select_contract.allow);
                        if (resTemp7[0] <= 0) {
                            PromptTools.showToast(getContext(), "没有有效的合同信息");
                        } else if (resTemp7[0] == 1) {
                            f = new Mine_payment_fragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("currentConPos", resTemp7[1]);
                            f.setArguments(bundle);
                        } else {
                            b = false;
                            f = new Mine_payment_select_contract();
                        }
                        break;
                }
                // f stays null after any toast branch or any position outside 0–7, so nothing is
                // navigated to and only the view is re-enabled.
                if (f != null) {
                    if (b) {
                        mainActivity.addFragmentWithBackStack(f);
                    } else {
                        mainActivity.addFragmentUnBackStack(f);
                    }
                }
                view.setClickable(true);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void setPlateRecyclerView2Listener() {
        mMineFirstRecycAdapter2.setOnItemClickListener(new MineFirstRecycAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same disable-and-restore guard as plate 1, including the fast-double-click check
                // that drops repeated taps.
                view.setClickable(false);
                if (ButtonUtils.isFastDoubleClick()) {
                    view.setClickable(true);
                    return;
                }
                MainActivity mainActivity = (MainActivity) getActivity();
                BaseFragment f = null;
                // Plate 2 entries have no contract precondition; every fragment here is pushed
                // with a back-stack entry.
                switch (position) {
                    case 0: /*我的预订*/
                        f = new Mine_reserve_fragment();
                        break;
                    case 1: /*我的预约*/
                        f = new Mine_preordain_fragment();
                        break;
                    case 2: /*我的券包*/
                        f = new Mine_coupon_fragment();
                        break;
                    case 3: /*邀请返现*/
                        // Positions 3 and 5 only show a toast and leave f null, so nothing is
                        // opened.
                        Toast.makeText(getContext(), "功能未开放", Toast.LENGTH_SHORT).show();
                        break;
                    case 4: /*我的收藏*/
                        f = new Mine_collection_fragment();
                        break;
                    case 5: /*活动专区*/
                        Toast.makeText(getContext(), "功能未开放", Toast.LENGTH_SHORT).show();
                        break;
                }

                if (f != null) {
                    mainActivity.addFragmentWithBackStack(f);
                }
                view.setClickable(true);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private List<String> stringToList(String[] strings) {
        // Arrays.asList returns a fixed-size list backed by the array, so add or remove on it
        // throws and element writes would change the MineConstant array itself.
        List<String> list = Arrays.asList(strings);
        return list;
    }

    private List<Integer> integerToList(Integer[] integers) {
        // Same fixed-size, array-backed view for the icon ids.
        List<Integer> list = Arrays.asList(integers);
        return list;
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(stringToList(MineConstant.list_path));
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(stringToList(MineConstant.list_title));
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6)
                .setOnBannerListener(this)
                .start();
    }

    /**
     * banner 点击回调
     */
    @Override
    public void OnBannerClick(int position) {

    }

    //点击
    @Override
    public void onClick(View view) {
        // Disabled during handling and re-enabled at the end, the same pattern the grid handlers
        // use.
        view.setClickable(false);
        BaseFragment f = null;
        MainActivity mainActivity = (MainActivity) getActivity();
        switch (view.getId()) {
            // The avatar and the name share one case, so tapping either opens
            // Mine_setting_fragment.
            case R.id.frag_mine_first_head_imageview:
            case R.id.frag_mine_first_head_textview:
                f = new Mine_setting_fragment();
                break;
            case R.id.frag_mine_first_head_msg_imagebutton:
                f = new Message_fragment();
                break;
            case R.id.frag_mine_first_evaluation_rl:
                f = new Mine_evaluation_fragment();
                break;
            case R.id.frag_mine_first_suggest_rl:
                f = new Mine_suggest_fragment();
                break;
            default:
                break;
        }
        // An id without a case leaves f null and navigates nowhere.
        if (f != null)
            mainActivity.addFragmentWithBackStack(f);
        view.setClickable(true);
    }


    /**
     * Supplies the banner's images. It ignores path and loads mine_banner01 for every slide, so
     * the number of slides follows MineConstant.list_path while every slide shows the same
     * picture.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideHandler.loadImage(context, R.drawable.mine_banner01, imageView);
        }
    }

    private ClientApplication getApplication() {
        // Casts the application context, so it relies on the manifest's application class being
        // ClientApplication.
        return (ClientApplication) getContext().getApplicationContext();
    }

    /**
     * Handed to MainActivity in onResume; when that callback fires it re-runs pullUserData, so the
     * header and contract data refresh after a return from the login page.
     */
    SimpleCallBackListener loginPageBackListener = new SimpleCallBackListener() {
        @Override
        public boolean callBack() {
            pullUserData();
            return true;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = (MainActivity) getActivity();
        // Registration repeats on every resume, so whenever this fragment is shown it is this
        // fragment's listener that MainActivity holds. The cast assumes the host activity is
        // always MainActivity.
        activity.registerLoginPageBackListener(loginPageBackListener);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
