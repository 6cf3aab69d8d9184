package com.beltavan.hooray.constant;

/**
 * 定义HTTP port的上传消息类型
 */
public enum HttpPortUpMessageType {
    //公用
    LOGIN_TYPE("loginType")  //登陆后1 没有登陆 0
    ,GCID("gcid")  //用户名
    ,TOKEN("token")  //密码或者smsToken
    ,CUSTOMER_NAME("customer")  //姓名
    ,CUSTOMER_PHONE("customerCalls")  //手机号
    ,HOUSR_ID("houseId")  //屋寓id
    ,FIX_TITLE("repairServiceContent")  //报修标题
    ,CLEAN_TITLE("repairServiceContent") //保洁标题
    ,DESCRIPTION("description")  //报修描述
    ,TYPE_ID("typeId")  //报修类型ID(必填)
    ,URLS("urls")  //照片  逗号分隔
    ,FILE_TYPE("fileType")  //  文件类型
    ,PIC_NAME("picName")
    ,EXPECT_COMPLETION_TIME("expectCompletionTime")  //期望时间
    ,NO_ONE_CAN_REPAIR("noOneCanRepair")   //无人报修
    ,CONTRACT_ID("id")  //  合同ID
    ,ID("id")  //  id
    ,TENANT_CONTRACT_ID("indentChengzuId")  //  租客合同ID
    ,ORDER_TYPE("indentType")  //  订单类型
    ,PHONE_NUMBER("phone")  //  手机号
    ,CHECK_CODE("checkCode")  //  验证码
    ,COLLECT_ROOM_ID("collectRoomIds")  //  收藏房间ID
    ,USER_ID("userId")  //  用户ID
    ,EMAIL("email")  //  邮箱
    ,SIGN_EMAIL("urgentEmail")  //  紧急联系人邮箱
    ,SIGN("sign")  //  签名
    ,HEAD_PIC_URL("avatar")  //  头像 / base64
    ,USER_NAME("userName")  //  名称
    ,PET_NAME("petName")  //  昵称
    ,MARK("mark")  //  标记
    ,USER_PHONE_NUMBER("userphone")  //  用户手机号  供门禁使用
    ,USER_PHONE_NUMBER_("userPhone")  //  用户手机号  供门禁使用
    ,LOCK_TYPE("lockType")  //  门锁类型
    ,LOCK_ID("lockId")  //  门锁ID
    ,LOCK_ID_("lockid")  //  门锁Id
    ,PASSWORD("password")  //  密码
    ,CODE("code")  //  门锁密码
    ,SERVICE_ATTITUDE("serviceAttitude")   //服务态度评价
    ,PROCESSING_SPEED("processingSpeed")   //处理速度
    ,HARDWARE_FACILITIES("hardwareFacilities")   //硬件设施
    ,ENVIRONMENTAL_HYGIENE("environmentalHygiene")   //环境卫生
    ,SAFETY_MANAGEMENT("safetyManagement")   //安全管理
    ,HOUSE_ITEM_ID("houseItemId")   //屋寓Id
    ,REMARK("remark")   //备注
    ,CUSTOMER("customer")   //客户
    ,CUSTOMER_CALLS("customerCalls")   //登陆帐号
    ,CONTRACT_NUMBER("contractNumber")   //合同编号
    ,TITLE("repairContent")   //标题 合同编号
    ,REPAIR_CONTENT("repairServiceContent")   //保洁，维修内容
    ,PRE_STAY_TIME("preStayTime")   //期望入住时间 例子：2015年12月11日（星期三）

    //首页banner
    ,QUYU_ID("quyuId")  //  区域ID
    //房间列表
    ,SORT_FIELDS("sortFields")  //排序
    ,SORT_TYPE("sortType")  //排序
    ,CITY_ID("cityId")  //城市ID
    ,LAT("lat")  //纬度
    ,LNG("lng")  //经度
    ,ROOM_TYPE_ID("roomTypeId")  //类型 整租合租
    ,START_TIME("startTime")  //2015-12-08 11:24:44
    ,END_TIME("endTime")  //2015-12-08 11:24:44

    //首订
    ,BEGIN_DATE("beginDate")  //开始时间  2016-3-9
    ,END_DATE("endDate")  //结束时间  2016-3-12
    ,PREPAYMENT_DAYS_TYPE("prepaymentDaysType")  // 提前天数   0  1  2
    ,PREPAYMENT_DAYS("prepaymentDays")  //   提前天数   0   1 ---  10
    ,IF_MERGE("ifMerge")  // 是否可以合并
    ,FEI_YONG_TYPE_ID("feiYongTypeId")
    ,PAY_TYPE_ID("payTypeId")  //支付类型ID
    ,MONTH_MONEY("monthMoney")

    //优惠券
    ,D_IDS("dids")
    ,NAME("name")  //姓名
    ,AGE("age")  //年龄
    ,SEE_TIME("seeTime")  //看房时间
    ,LOGIN_CELL_PHONE("loginCellPhone")  //登陆手机号 即是token
    ,NEED_REMARK("needRemark")  //预定界面的备注   没有就是无备注
    ,ZU_KE_PHONE("zukePhone")  // 租客电话
    ,ZU_KE_NAME("zukeName")  // 租客姓名
    ,END_TIME_("endtime")  //  到期时间
    ,IS_JI_ZHONG("isJizhong")  //是否集中缴纳房租
    ,MONEY("money")   //金额
    ,ZU_KE_SFZ("zukeSfz")  //身份证号
    ,SIGN_TIME("signTime")  // 签约时间
    ,BOOK_IN_ADVANCE("bookInAdvance")   //预约是否已经收到押金    1 已经收到   其他未收到
    ,IDS("ids")  //账单ID们
    ,IP_V4("ipv4")
    ,TYPE("type")  // 账单类型
    ,OUT_TRADE_NO("outTradeNo")  // 预定编号
    ,DEPT_ID("deptId")  //部门Id
    ,NUM("num")  // 支付数量
    ,PAY_TYPE("payType")  //支付类型(1：支付宝；2：微信)
    ,TOTAL_FEE("totalFee")  //金额
    ,METER_ID("meterId")  //  表ID
    ,OPEN_ID("openid")  //  open_id
    ,IS_DELETE("isDelete")  //  删除提交的标志
    ,DELETE_WHY("deleteWhy")  //  删除原因
    ,DELETE_DATE("deleteDate")  //  删除时间
    ,BU_CHONG_REMARK("buchongRemark")
    ,CARD_NAME("cardName")  //  持卡人
    ,CARD_NO("cardNo")  //  卡号
    ,CARD_TYPE("cardType")
    ,CARD_TYPE_ZHI_HANG("cardTypeZhihang")
    ,CERTIFICATE_TYPE("certificateType")
    ,CHANNEL_SOURCE_ID("channelSourceId")  //  渠道端口
    ,CHENG_JIAO_TYPE_ID("chengjiaoTypeId")  //  成交类型ID
    ,CHENG_JIAO_REN_BU_MEN_ID("chengjiaorenBumenId")  //  成交人部门ID
    ,CONTRACT_ZU_KE_MAX_NUM("contractZuKeMaxNum")  //  合同租客最大人数
    ,CONTRACT_ZU_KE_NOW_NUM("contractZuKeNowNum")  //  合同租客当前人数
    ,CONTENANT_LIST("cotenantList")  //  同住人信息
    ,ELECTRONIC_TEMPLATE_ID("electronicTemplateId")
    ,EMERGENCY_PEO("emergencyPeo")
    ,EMERGENCY_PEO_PHONE("emergencyPeoPhone")
    ,FU_ZE_REN_LIST("fuZeRenList")
    ,GENDER("gender")  //  性别 男  女
    ,HOME_ADDRESS("homeAddress")  //  家乡地址
    ,IS_ELECTRON("isElectron")  //  0
    ,JIA_GE("jiage")  //价格
    ,NICK_NAME("nickname")  //  昵称
    ,NO("no")  //  编号
    ,PHONE_BEI_YONG("phoneBeiyong")  //备用手机号
    ,SFZ_NO("sfzNo")  //  身份证号码
    ,SHOU_ZHI_LIST("shouZhiList")
    ,SHOU_DING_ID("shoudingId")  // 首订ID
    ,TIME("time")  //天数
    ,TI_QIAN_DAYS("tiqianDays")  //提前多少天 如 10   没有就是无备注，（也不代表零）
    ,TI_QIAN_TYPE("tiqianType")  //提前类型 日 周 月  用于拼接提前多少日 还是周 还是月
    ,YA_JIN("yaJin")  //押金  一押一
    ,ZHI_FU_TYPE_ID("zhifuTypeId")  //支付类型Id
    ,HAND_HELD_IDENTITY_CARD("handheldIdentityCard")  //手持身份证
    ,ZU_KE_SFZ_ZHENG("zukeSfzZheng")  //身份证号 正面
    ,ZU_KE_SFZ_FAN("zukeSfzFan")  //身份正面 反面
    ,HOUSE_USER_NAME("houseUserName")  //  房东

    //收藏
    ,COLLECTION_ID("collectionId")  //  收藏ID
    /**
     * 分页上传
     */
    ,PAGE_NO("pageNo")  //  页码
    ,PAGE_SIZE("pageSize")  //  分页条目
    ,SHOU_DING_STATUS("shoudingStatus")  // 首订状态

    // 获得优惠券联动账单信息
    ,BALANCE_SHEET_ID("balanceSheetId")  //  账单ID
    ,INDENT_TYPE("indentType")  //  账单类型
    ,PREDICT_TIME("predictTime")  //  维修预约时间
    ,NOTE("note")  //  预定备注
    ,CHENG_ZU_ID("chengzuId")  // 租约ID
    /**
     * 用户自定义数据
     */
    ,JSON("json")  //  jsonArray串
    ,COUPON_IDS("couponids")  //  优惠券ID列表
    ,APP_VERSION("androidVersion")  //  APP版本
    ,EQUIPMENT("equipment")  //  设备型号
    ,SIGN_TYPE("signType")
    ,QUERY_TIME("queryTime")  //  调用时间
    ;


    /**
     * paramName is the exact request key sent to the server; several constants share a key, e.g.
     * FIX_TITLE, CLEAN_TITLE and REPAIR_CONTENT all send repairServiceContent, so two of them in
     * one request overwrite each other.
     */
    String paramName;
    /**
     * Names differing only by case or underscore, like USER_PHONE_NUMBER "userphone" against
     * USER_PHONE_NUMBER_ "userPhone", and LOCK_ID "lockId" against LOCK_ID_ "lockid", are separate
     * keys and must match each endpoint's spelling exactly.
     */
    HttpPortUpMessageType(String paramName){
        this.paramName = paramName;
    }

    /**
     * CONTRACT_ID and ID both return "id", and ORDER_TYPE and INDENT_TYPE both return
     * "indentType", so choosing either gives the same request parameter.
     */
    public String getParamName() {
        return paramName;
    }
}
