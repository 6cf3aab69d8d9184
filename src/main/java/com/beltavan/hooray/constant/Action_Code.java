/*
 * Holds the int request codes that screens pass when starting one another for a result. The values
 * run consecutively from 101 to 125 with none repeated, so a result handler can switch on the
 * returned code and reach exactly one branch.
 */
package com.beltavan.hooray.constant;

//动作码、requestCode
public class Action_Code {
    //首页，我的页面点击去登录界面
    public static final  int MAIN_ACTIVITY_JUMPTO_MINE_FIRST_CODE = 101;
    /**
     * Sits between the login-from-mine code (101) and the login request code (103), keeping the
     * sequence unbroken.
     */
    public static final  int MAIN_ACTIVITY_OPEN_HOMEPAGE_FUNCTION = 102;
    public static final  int LOGIN_ACTIVITY_CODE = 103;                //去登录界面的请求码
    /**
     * This code and MINE_SETTING_GET_PIC (105) are separate values, so the album pick and the
     * fetched picture can be told apart when results come back.
     */
    public static final  int MINE_SETTING_SELECT_PIC_BY_PICK_PHOTO = 104;      //打开相册选择图片
    public static final  int MINE_SETTING_GET_PIC = 105;       //我的界面设置。获得相册图片
    public static final  int SIGN_TENANT_REQUEST_CODE_GENERAL_ZHENG_MIAN = 106;       //获得相册图片
    public static final  int SIGN_TENANT_REQUEST_CODE_GENERAL_FAN_MIAN = 107;         //获得相册图片
    public static final  int SIGN_TENANT_REQUEST_CODE_GENERAL_SHOU_CHI = 108;         //获得相册图片
    public static final  int ADD_IMAGE_SELECT_PIC = 109;           //故障保洁添加图片
    public static final  int MINE_BILL_UPLOAD_UN_LOGIN = 110;           //我的页面-账单-点击按钮请求（需要判断是否登陆）
    public static final  int MINE_CLEAN_ADD_UN_LOGIN = 111;                      //我的页面-报修-保洁保修
    public static final  int MINE_CLEAN_LIST_UN_LOGIN = 112;                      //我的页面-我的报修-保洁，维修列表
    public static final  int MINE_CONTRACT_DETAILS_UN_LOGIN = 113;                      //我的页面-合同-合同详情
    public static final  int MINE_DOOR_LOCK_UN_LOGIN = 114;                      //我的页面-设备-门锁
    public static final  int MINE_ELECTRICITY_UN_LOGIN = 115;                      //我的页面-设备-电表
    public static final  int MINE_FIX_ADD_UN_LOGIN = 116;                      //我的页面-报修-故障维修
    /**
     * Shares its description with MINE_CLEAN_LIST_UN_LOGIN (112) but carries its own value, 117,
     * so the two requests stay distinguishable.
     */
    public static final  int MINE_FIX_LIST_UN_LOGIN = 117;                      //我的页面-报修-保洁，维修列表
    public static final  int MINE_PAYMENT_UN_LOGIN = 118;                      //我的页面-账单-支付账单
    public static final  int MINE_USER_INFO_SUBMIT_UN_LOGIN = 119;                      //我的页面-上传用户信息
    public static final  int MINE_WATER_UN_LOGIN = 120;                      //我的页面-设备-水表
    public static final  int SHARING_CHECK_ID_CARD_UN_LOGIN = 121;    //合租-验证身份证真实性
    public static final  int MINE_FIST_PULL_USER_DATA_UN_LOGIN = 122; //我的-首次拉取用户数据
    public static final  int MINE_SETTING_PULL_USER_DATA_UN_LOGIN = 123; //我的-基本信息-首次拉取用户数据
    public static final  int HOME_PAGE_FIRST_JUMP_TO_SELECT_CITY = 124; //首页第一次跳转城市选择页面
    /**
     * Highest value in the sequence, so a new code that takes 126 keeps every value unique.
     */
    public static final  int HOME_PAGE_FIRST_JUMP_TO_MAP_FIND_STORE = 125; //首页第一次请求定位、返回后进入地图寻找门店



}
