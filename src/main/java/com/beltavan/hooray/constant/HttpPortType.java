package com.beltavan.hooray.constant;

/**
 * 定义HTTP port的uri  对应
 */
public enum HttpPortType {
    /**
     * Each constant marks a request kind, so response handlers switch on it; code that stores or
     * compares ordinal() values depends on this order, so new entries should go at the end.
     */
    DEFAULT,
    UPLOAD_FILE,//上传照片
    LOGIN,      //登录
    GET_CHECK_CODE,  //获得验证码
    GET_CHECK_CODE_RESET_DOOR_PWD,  //获得验证码
    GET_BILL,//获得月账单[包含使用数据]
    GET_YOU_HUI_QUAN_LIST,//获得优惠券
    GET_YOU_HUI_QUAN_LIST_CHONG_ZHI,//获得优惠券
    GET_MESSAGE_LIST,//获得消息
    GET_CONTRACT_LIST,//获得合同列表
    GET_CONTRACT_DETAIL,//获得合同详情
    GET_FIX,//获得保修数据
    GET_HOUSE_LIST_FOR_SELECT_ROOM,   //获得屋寓列表[预定界面]
    GET_HOUSE_LIST,  //获得屋寓列表
    GET_HOUSE_DETAIL,  //获得屋寓详情
    GET_ROOM_LIST_FOR_SELECT_ROOM,   //获得房间列表[预定界面]
    GET_CLEAN_LIST,   //获得保洁
    GET_SUGGEST_LIST,   //获得投诉建议列表
    GET_STORE_LIST,   //获得门店
    GET_STORE_DETAIL,   //获得店铺详情
    GET_AREA_LIST,   //区域列表
    GET_RESERVE_LIST,
    GET_PREORDAIN_LIST,   //首订合同
    GET_PRE_PAY_ORDER_PAYMENT01,   //预支付
    GET_WECHAT_PRE_PAY_ORDER_PAYMENT01_LLZ,   //预支付 微信
    GET_PRE_PAY_ORDER_RECHARGE,   //预支付 充值
    GET_ALI_PRE_PAY_ORDER_RECHARGE,   //预支付 充值 支付宝
    GET_WATER_METER,   //水表数据
    GET_ELECTRICITY_METER,   //电表数据
    GET_DOOR_LOCK,   //门锁
    GET_CITY_LIST,   //城市列表
    GET_HOME_INFO,   //首页信息
    /**
     * Its data is merged into the same list as GET_HOME_INFO, so the handler must not clear that
     * list before both replies arrive.
     */
    GET_HOME_RECOMMENDATION,   //首页信息  结合GET_HOME_INFO的数据填充到同一个集合内
    GET_HOME_BANNER,   //首页banner
    GET_SIGNED_BILL,   //未支付的账单的合体地址
    GET_ELECTRICITY_METER_HOSTORY,   //电费历史
    GET_PREFERENTIAL_LIST,   //优惠券内部预定界面 优惠券列表
    RESET_USER_INFO,   //修改用户信息
    GET_USER_INFO,   //获得用户信息
    GET_WATER_METER_HOSTORY,         //水表历史数据
    GET_ROOM_INFO_FOR_SELECT_ROOM,         //首定 预定之前房间的信息 主要是获得房间交付时间
    GET_FIX_TYPE,         //报修类型
    GET_PAY_TYPE,         //获取有哪些支付类型
    GET_CONTRACT_URL,         //获取合同的url
    GET_COLLECTION_LIST,         //获取收藏列表
    // ********************************
    GET_ALI_PRE_PAY_ORDER_PAYMENT01,         //   支付宝预支付
    GET_ALI_PRE_PAY_ORDER_PAYMENT01_LLZ,         //   支付宝预支付
    // ********************************
    REQUEST_SIGN,   //租客签约
    REQUEST_FIX,   //维修请求
    REQUEST_PREORDAIN,   //预定
    REQUEST_CLEAN,   //保洁
    REQUEST_OPEN_LOCK,   //开门
    RESET_LOCK_PASSWD,   //设置门锁密码
    REQUEST_EVALUATION,   //请求评论
    REQUEST_YOU_HUI_JIN_E,   //根据账单请求优惠减免金额
    REQUEST_SUGGESTIONS,   //提交建议请求
    REQUEST_CANCEL_SUGGESTIONS,   //撤销提交建议请求
    REQUEST_STORE_FOR_MAP,   //获得请求门店信息用于填充地图
    RECALL_RESERVE,   //撤销预定
    REQUEST_PREFERENTIAL_CANCEL,   //取消功德优惠券
    REQUEST_RESERVE,   //预定[支付前一步]
    REQUEST_CANCEL_RESERVE,   //取消预定[支付前一步]
    REQUEST_COLLECTION,   //请求收藏
    REQUEST_CANCEL_COLLECTION,   //请求取消收藏
    REQUEST_CHONG_ZHI_CALL_BACK,//预充值 账单充值 回调
    CHECK_APP_VERSION,//检查app最新版本

    /**
     * 优惠券 账单 立即购买
     */
    REQUEST_YOU_HUI_BILL_DING_JIN_CALLBACK,//优惠券,订金回调
    //支付回调
    REQUEST_PAY_RESULT,//支付结果回调
}
