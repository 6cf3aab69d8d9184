/*
 * Defines the string keys for values put into Bundle and Intent extras. The sending and receiving
 * screens must use the same constant, because a value stored under one key can only be read back
 * with that exact string.
 */
package com.beltavan.hooray.constant;

/**
 * bundle和intent传值 key
 */
public class BundleKeyCode {
    public static final String BUNDLE = "bundle";
    public static final String METER_ID= "meterID"; //表ID
    public static final String ROOM_ID = "roomID"; //房间ID
    public static final String HOUSE_ID = "houseID";// 屋寓ID
    public static final String HOUSE_NAME = "houseNAME";// 屋寓名称
    /**
     * "ids" is a different key from PAY_IDS ("pay_ids"). A list of IDs put under one of them is
     * not found when read with the other.
     */
    public static final String IDS = "ids"; // 账单ID 们
    public static final String URL = "url"; // url
    public static final String STORE_ID = "storeID"; // 门店id
    public static final String STORE_NAME = "storeNAME"; // 门店名称
    public static final String DEPT_ID = "deptID"; // 部门id
    public static final String LOCK_TYPE = "lockType";//门锁类型
    public static final String LOCK_ID= "lockID";//门锁id
    public static final String LIFT_CLASS_TYPE = "liftClassType";
    public static final String PORT_RESULT = "portResult"; //接口返回结果
    public static final String LAT = "lat"; //纬
    public static final String LNG = "lng"; //经
    /**
     * Bundle keys match case-sensitively, so the mixed-case "mustSubMit" must be spelled exactly
     * this way on both sides.
     */
    public static final String MUST_SUBMIT = "mustSubMit";
    public static final String CITY_ID = "cityID"; //城市id---店铺--成立标准转换
    public static final String IN_MODULE_INDEX = "inModuleIndex";//模块内页面的位置
    public static final String CurrentContractPosition = "currentConPos";//合同位置
    public static final String CurrentHousePosition = "currentHousePos";//屋寓位置
    public static final String KE_ZU_STATUS = "iskezu";
    public static final String WATER_ID = "waterID";//水表id
    public static final String PREORDAIN_ID = "preordainID";//首订id
    public static final String STORE_ST = "storeSt";//店铺成立标准
    /**
     * Its string, "shoudingID", differs from PREORDAIN_ID's "preordainID", so the two keys hold
     * separate values even though their comments describe the same ID.
     */
    public static final String SHOU_DING_ID = "shoudingID";//首订id

    //支付的参数
    public static final String NEED_PAY_TYPE_NAME = "pay_type_name";//支付名
    /**
     * This and the payment keys below share the "pay_" prefix, so they cannot collide with the
     * general keys above.
     */
    public static final String PAY_BUSINESS_TYPE = "pay_business_enum_type";//支付费用类型
    public static final String PAY_TOTAL_AMOUNT = "pay_total_amount";//支付总金额
    public static final String PAY_YOU_HUI_AMOUNT = "pay_youhui_name";//支付优惠金额
    public static final String PAY_IDS = "pay_ids";//支付ids
    public static final String IS_QUICK_IN = "isQuickIn";//是否快速入住

}
