/*
 * Maps each HttpPortType to a request path on the backend and joins it to a base address chosen at
 * call time. getUrl picks the path in a switch, then prefixes either the debug base or the release
 * base, which the hooray.backend system property can override. Port classes call getUrl while
 * building a PostUpJsonBean, so the debug flag in ClientApplication and that property are read on
 * every request rather than fixed once. The class keeps no other state.
 */
package com.beltavan.hooray.constant;

import com.beltavan.hooray.application.ClientApplication;

/**
 * Holds no instance state; getUrl is its only method and is static, so callers never construct it.
 */
public class PortUrl {

    /**
     * Default base for release builds, used only when the hooray.backend system property is unset;
     * it has no trailing slash because every path below starts with one.
     */
    private static final String releasePortIp = "https://api.rental.example";
    /**
     * Base used whenever ClientApplication.isRunDebug is true; the system property is not
     * consulted in that branch.
     */
    private  static final String debugPortIp ="http://203.0.113.10:81";

    /**
     * Returns base plus path for the given port type. A null httpPortType makes the switch throw
     * NullPointerException before any base is chosen. Several types share a path, so the mapping
     * is not one to one and the endpoint alone cannot tell those requests apart.
     */
    public static String getUrl(HttpPortType httpPortType) {
        // Stays null for any enum value without a case below; Java string concatenation then turns
        // it into the text null, so such a type yields the base followed by null rather than an
        // exception.
        String url = null;
        switch (httpPortType) {
            case LOGIN:
                url = "/v2/clientAPP/app/login";
                break;
            case GET_CHECK_CODE:
                url = "/v2/clientAPP/app/get_code";
                break;
            case GET_BILL:
                url = "/v2/clientAPP/app/get_renter_list";
                break;
            case GET_CONTRACT_LIST:
                url = "/v2/clientAPP/app/get_contract_list";
                break;
            case GET_CONTRACT_DETAIL:
                url = "/v2/clientAPP/app/get_contract_by_id";
                break;
            case GET_FIX:
                url = "/v2/clientAPP/app/get_maintain_list";
                break;
            case REQUEST_FIX:
                url = "/v2/clientAPP/app/apply_maintain";
                break;
            case REQUEST_CLEAN:
                url = "/v2/clientAPP/app/apply_cleaning";
                break;
            case GET_CLEAN_LIST:
                url = "/v2/clientAPP/app/get_cleaning_list";
                break;
            case GET_WATER_METER:
                // The water and electricity meter paths sit under /v2/device rather than under
                // /v2/clientAPP like most entries; only the base prefix is shared.
                url = "/v2/device/mineShuiBiao";
                break;
            case GET_ELECTRICITY_METER:
                url = "/v2/device/mineDianBiao";
                break;
            case GET_DOOR_LOCK:
                url = "/v2/clientAPP/app/getMyLockMsg";
                break;
            case RESET_USER_INFO:
                url = "/v2/clientAPP/app/modify_personal_information";
                break;
            case GET_USER_INFO:
                url = "/v2/clientAPP/app/getUserInfo";
                break;
            // GET_FIX_TYPE and GET_PAY_TYPE further down resolve to this same path, so only the
            // body the caller posts distinguishes them.
            case GET_FIX_TYPE:
                url = "/v2/sys/zi_dian/get_list_by_mark";
                break;
            case REQUEST_OPEN_LOCK:
                url = "/v2/clientAPP/app/weChatRemoteUnlocking";
                break;
            case GET_CHECK_CODE_RESET_DOOR_PWD:
                url = "/v2/sciencelock/send_verification_code";
                break;
            case RESET_LOCK_PASSWD:
                url = "/v2/clientAPP/app/updatePwd";
                break;
            case REQUEST_EVALUATION:
                url = "/v2/clientAPP/app/serviceRating";
                break;
            case GET_SUGGEST_LIST:
                url = "/v2/clientAPP/app/get_complaint_letter_list";
                break;
            case REQUEST_SUGGESTIONS:
                url = "/v2/clientAPP/app/suggestions";
                break;
            case GET_PREORDAIN_LIST:
                url = "/v2/clientAPP/app/get_preordain_list";
                break;
            case GET_CITY_LIST:
                url = "/v2/clientAPP/app/get_city_list";
                break;
            case REQUEST_STORE_FOR_MAP:
                url = "/v2/clientAPP/app/get_itemInformation_by_city";
                break;
            case GET_STORE_LIST:
                url = "/v2/clientAPP/app/get_item_list";
                break;
            case GET_HOUSE_LIST_FOR_SELECT_ROOM:
                url = "/v2/clientAPP/app/get_roomTypeList_by_itemId";
                break;
            case GET_ROOM_LIST_FOR_SELECT_ROOM:
                url = "/v2/clientAPP/app/get_houseNo_by_roomTypeId";
                break;
            case GET_ROOM_INFO_FOR_SELECT_ROOM:
                url = "/v2/clientAPP/app/get_house_details";
                break;
            case GET_PREFERENTIAL_LIST:
                url = "/v2/clientAPP/app/getDiscount_clientApp";
                break;
            // RECALL_RESERVE and REQUEST_CANCEL_RESERVE resolve to the same path, so the server
            // receives an identical endpoint for either constant.
            case RECALL_RESERVE:
                url = "/v2/clientAPP/app/cancel_appointment";
                break;
            case GET_RESERVE_LIST:
                url = "/v2/clientAPP/app/get_reservation_list";
                break;
            case REQUEST_PREFERENTIAL_CANCEL:
                url = "/v2/clientAPP/app/cancel_book";
                break;
            case GET_AREA_LIST:
                url = "/v2/clientAPP/app/get_townList_by_cityId";
                break;
            case GET_COLLECTION_LIST:
                url = "/v2/clientAPP/app/get_favorites_list";
                break;
            case GET_PAY_TYPE:
                url = "/v2/sys/zi_dian/get_list_by_mark";
                break;
            case GET_CONTRACT_URL:
                url = "/v2/contract/electronic_contract/selcontract";
                break;
            case GET_STORE_DETAIL:
                url = "/v2/clientAPP/app/get_item_details";
                break;
            case GET_HOUSE_LIST:
                url = "/v2/clientAPP/app/get_room_type_list";
                break;
            case GET_HOUSE_DETAIL:
                url = "/v2/clientAPP/app/get_roomType_details";
                break;
            case GET_SIGNED_BILL:
                url = "/v2/compact/chengzu/anticipated_revenue_kangqiaoExpend";
                break;
            case REQUEST_RESERVE:
                url = "/v2/clientAPP/app/yu_yue";
                break;
            case REQUEST_PREORDAIN:
                url = "/v2/clientAPP/app/book_house";
                break;
            case GET_PRE_PAY_ORDER_PAYMENT01:
                url = "/v2/clientAPP/app/bill_or_deposit_payment";
                break;
            case GET_PRE_PAY_ORDER_RECHARGE:
                url = "/v2/clientAPP/app/water_Meter_Payment_By_Coupon";
                break;
            case GET_HOME_INFO:
                url = "/v2/web/client_app_popu/get_banner_and_popu_pic_";
                break;
            case REQUEST_CANCEL_SUGGESTIONS:
                url = "/v2/clientAPP/app/cancel_complaint";
                break;
            case REQUEST_CANCEL_RESERVE:
                url = "/v2/clientAPP/app/cancel_appointment";
                break;
            case GET_ALI_PRE_PAY_ORDER_PAYMENT01:
                url = "/v2/clientAPP/app/get_alipay_order";
                break;
            case GET_ALI_PRE_PAY_ORDER_RECHARGE:
                url = "/v2/clientAPP/app/water_or_electric_recharge_coupon";
                break;
            case REQUEST_SIGN:
                url = "/v2/clientAPP/app/sign_contract";
                break;
            case REQUEST_COLLECTION:
                url = "/v2/clientAPP/app/collector_houseType";
                break;
            case REQUEST_CANCEL_COLLECTION:
                url = "/v2/clientAPP/app/cancel_houseCollection";
                break;
            // Unlike the others this path sits outside /v2 and already carries a query string
            // ending in &, so text the caller appends becomes another query parameter.
            case UPLOAD_FILE:
                url = "/UploadAllObjectServlet?server=upload&";
                break;
            case GET_MESSAGE_LIST:
                url = "/v2/clientApps/client_message_pool/get_list";
                break;
            case GET_YOU_HUI_QUAN_LIST:
                url = "/v2/coupon/coupon/get_coupon_list_by_app";
                break;
            case REQUEST_YOU_HUI_JIN_E:
                url = "/v2/coupon/coupon/get_app_dikou_money";
                break;
            case GET_ALI_PRE_PAY_ORDER_PAYMENT01_LLZ:
                url = "/v2/clientAPP/app/get_alipay_order_by_coupon";
                break;
            case GET_WECHAT_PRE_PAY_ORDER_PAYMENT01_LLZ:
                url = "/v2/clientAPP/app/bill_or_deposit_payment_by_coupon";
                break;
            case GET_YOU_HUI_QUAN_LIST_CHONG_ZHI:
                url = "/v2/coupon/coupon/get_shudiain_coulist_app";
                break;
            case REQUEST_CHONG_ZHI_CALL_BACK:
                url = "/v2/costpay/bind_recharge_order/use_couponlist_pay_shuidian";
                break;
            case CHECK_APP_VERSION:
                url = "/v2/clientAPP/app/check_version";
                break;
            case REQUEST_YOU_HUI_BILL_DING_JIN_CALLBACK:
                url = "/v2/clientAPP/app/use_coupon_pay_balance";
                break;
            case GET_WATER_METER_HOSTORY:
                url = "/v2/clientAPP/app/water_meter_recharge_record";
                break;
            case GET_ELECTRICITY_METER_HOSTORY:
                url = "/v2/clientAPP/app/electric_meter_recharge_record";
                break;
            case GET_HOME_RECOMMENDATION:
                url = "/v2/clientAPP/app/business_recommendation";
                break;
            case GET_HOME_BANNER:
                url = "/v2/clientAPP/app/banner_promotion";
                break;
            case REQUEST_PAY_RESULT:
                url = "/v2/clientAPP/app/check_aliPay";
                break;
        }
        // The flag is checked on every call, so changing it at runtime switches all later URLs;
        // for example GET_USER_INFO with the flag true becomes debugPortIp followed by its
        // getUserInfo path.
        if(ClientApplication.isRunDebug) {
            url = debugPortIp + url ;
        }else {
            // System.getProperty returns releasePortIp when hooray.backend is not set; a set value
            // must likewise omit the trailing slash, since the path is appended directly.
            url = System.getProperty("hooray.backend", releasePortIp) + url;
        }
        return url;
    }
}
