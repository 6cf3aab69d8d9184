/*
 * Collects the tenant, contract, house and ID-card data gathered while signing a lease, and copies
 * it into a ReqSignParamHandler as request parameters. The constructor creates all four inner
 * parts, so callers fill their fields and then call SetParam. SetParam reads each part, derives
 * the co-tenant count and the gender code, and fixes several parameters to constants or empty
 * strings. It hands the co-tenant list to makeHouseHoldParam, which turns each Shareholder_bean
 * into a JSON object.
 */
package com.beltavan.hooray.entity.sharing;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.doport.port.paramHandler.ReqSignParamHandler;
import com.beltavan.hooray.entity.accountInfo.Shareholder_bean;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签约时传入的json字段
 **/
public class ContractSign_bean {
    public TenantInfo tenantInfo;
    public ContractInfo contractInfo;
    public HouseInfo houseInfo;
    public CheckIDCardInfo checkIDCardInfo;

    public ContractSign_bean() {
        tenantInfo = new TenantInfo();
        contractInfo = new ContractInfo();
        houseInfo = new HouseInfo();
        checkIDCardInfo = new CheckIDCardInfo();
    }

    /**
     * 初始化签约合同时所需的入参
     **/
    public void SetParam(final ReqSignParamHandler paramHandler) {
        paramHandler.setBuchongRemark("");
        paramHandler.setCardNo(tenantInfo.bankCardNumber);
        paramHandler.setCardType(tenantInfo.accountBank);
        paramHandler.setCardTypeZhihang(tenantInfo.openBankName);
        paramHandler.setCertificateType(tenantInfo.certificateType);
        // These channel-source and deal-type IDs are constants sent with every signing request,
        // not values taken from the bean.
        paramHandler.setChannelSourceId("4bed679d23b942e4bd4de4ad28b7a138");
        paramHandler.setChengjiaoTypeId("63007bd34b544389b3897ee158a8f2b7");
        paramHandler.setChengjiaorenBumenId("");
        paramHandler.setContractZuKeMaxNum("");
        // The count is the size of the shareholder list, or 0 when the list is null, so two
        // shareholders give "2".
        paramHandler.setContractZuKeNowNum((tenantInfo.shareholders == null ? 0 : tenantInfo.shareholders.size()) + "");//合租人数
        // A JSONException here is only printed, so setCotenantList is not called and the rest of
        // the parameters are still set.
        try {
            paramHandler.setCotenantList(makeHouseHoldParam());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramHandler.setElectronicTemplateId(houseInfo.templateId);
        paramHandler.setEmergencyPeo(tenantInfo.emergencyContactName);
        paramHandler.setEmergencyPeoPhone(tenantInfo.emergencyContactPhone);
        paramHandler.setEndTime(contractInfo.endTime);
        paramHandler.setFuZeRenList(null);
        // trueSex must be set before this call, because equals is called on it; only "男" gives "1"
        // and any other value gives "0".
        if (checkIDCardInfo.trueSex.equals("男"))
            paramHandler.setGender("1");
        else
            paramHandler.setGender("0");
        paramHandler.setHomeAddress("");
        paramHandler.setHouseId(houseInfo.houseID);
        paramHandler.setId("");
        paramHandler.setIsElectron("1");
        // Both this price and the deposit below come from monthMoney through string concatenation,
        // so a value of 2500 is sent as "2500.0".
        paramHandler.setJiage(houseInfo.monthMoney + "");
        paramHandler.setNickname(tenantInfo.userName);
        paramHandler.setNo("");
        // phone was fixed from ClientApplication.phoneNumber when TenantInfo was constructed.
        paramHandler.setPhone(tenantInfo.phone);
        paramHandler.setPhoneBeiyong("");
        paramHandler.setSfzNo(checkIDCardInfo.trueIDCardNO);
        paramHandler.setShoudingId(contractInfo.shoudingID);
        paramHandler.setStartTime(contractInfo.beginTime);
        paramHandler.setTiqianDays(contractInfo.tiqianDays);
        paramHandler.setTiqianType(contractInfo.tiqianType);
        paramHandler.setYaJin(houseInfo.monthMoney + "");
        paramHandler.setZhifuTypeId(contractInfo.pay_type_ID);
        paramHandler.setHandheldIdentityCard(checkIDCardInfo.shouchi_url);
        paramHandler.setZukeSfzZheng(checkIDCardInfo.zhengmian_url);
        paramHandler.setZukeSfzFan(checkIDCardInfo.fanmian_url);
        paramHandler.setEmail(tenantInfo.email);
    }

    /**
     * 制作向房东发送的合租信息参数
     */
    private JSONArray makeHouseHoldParam() throws JSONException {
        // Returns an empty array when shareholders is null; otherwise it holds one object per
        // shareholder in list order, each with certificateType fixed to "1".
        JSONArray jsonArray = new JSONArray();
        if (tenantInfo.shareholders != null) {
            for (Shareholder_bean bean : tenantInfo.shareholders) {
                JSONObject jsonObjectTemp = new JSONObject();
                jsonObjectTemp.put("phone", bean.phone);
                jsonObjectTemp.put("sfzNo", bean.idCardNumber);
                jsonObjectTemp.put("certificateType", "1");
                jsonObjectTemp.put("nickname", bean.name);
                jsonArray.put(jsonObjectTemp);
            }
        }
        return jsonArray;
    }

    public class HouseInfo {
        public String houseID;
        public String houseName;
        public String storeName;//店铺名称，多个店铺名称用逗号隔开
        public String roomNumber;
        public double monthMoney;
        public List<Map> fee;//费用
        public String templateId;//合同模板id
    }

    public class ContractInfo {
        public String beginTime;
        public String endTime;
        public String pay_type;//支付方式中文
        public String pay_type_ID;//支付方式ID
        public String pay_date;//中文
        public String shoudingID;
        public JSONArray you_hui_ID;//优惠券列表
        /**
         * Both defaults of "1" are sent unless the caller overrides them before SetParam.
         */
        public String tiqianType = "1";//提前退租费用比例（1-3，购房价的1倍-3倍）
        public String tiqianDays = "1";//提前退租费用（提前几个月退租）
    }

    public class TenantInfo {
        public String userName;
        /**
         * Read once, when TenantInfo is constructed, so a later change to the static phoneNumber
         * does not reach this instance.
         */
        public final String phone = ClientApplication.phoneNumber;
        public List<Shareholder_bean> shareholders;//合租人

        /**
         * Defaults to "1", the same value makeHouseHoldParam sends for every co-tenant.
         */
        public String certificateType = "1";
        public String bankCardNumber;
        public String accountBank;
        public String openBankName;
        public String emergencyContactName;
        public String emergencyContactPhone;
        public String email;
    }

    /**
     * SetParam reads trueSex, trueIDCardNO and the three photo URLs from this part.
     */
    public class CheckIDCardInfo {
        public String trueName;
        public String trueIDCardNO;
        public String trueSex;
        public String fanmian_url;
        public String zhengmian_url;
        public String shouchi_url;
    }
}
