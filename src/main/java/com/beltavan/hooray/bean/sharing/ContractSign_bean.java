/*
 * Collects tenant, contract, house and ID-check details for a contract signing and copies them
 * into a ReqSignParamHandler. Callers fill the four inner objects, which are created with the
 * bean, and then call SetParam. SetParam maps each field onto the handler, adds fixed channel and
 * deal-type ids, derives the gender and the occupant count, and builds the co-tenant JSON array
 * through makeHouseHoldParam. The tenant phone comes from ClientApplication.phoneNumber rather
 * than from the caller.
 */
package com.beltavan.hooray.bean.sharing;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.bean.accountInfo.Shareholder_bean;
import com.beltavan.hooray.doport.port.paramHandler.ReqSignParamHandler;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractSign_bean {

    /**
     * The inner classes are non-static, so each holder belongs to this instance. They are created
     * here so SetParam never finds a null holder object.
     */
    public TenantInfo tenantInfo = new TenantInfo();
    public ContractInfo contractInfo = new ContractInfo();
    public HouseInfo houseInfo = new HouseInfo();
    public CheckIDCardInfo checkIDCardInfo = new CheckIDCardInfo();

//  得到合同签订的所有参数
    public void SetParam(ReqSignParamHandler reqSignParamHandler){
        // Fields with no source in this bean are sent as empty strings, and FuZeRenList is sent as
        // null. Every holder value read below must be set before this call.
        reqSignParamHandler.setBuchongRemark("");
//        -- 合同补充备注
        reqSignParamHandler.setCardNo(tenantInfo.bankCardNumber);
//        -- 银行卡号
        reqSignParamHandler.setCardType(tenantInfo.accountBank);
//        -- 开户行
        reqSignParamHandler.setCardTypeZhihang(tenantInfo.openBankName);
//        -- 选填开户支行
        reqSignParamHandler.setCertificateType(tenantInfo.certificateType);
//        -- 证件类型 （1:身份证）
        reqSignParamHandler.setChannelSourceId("4bed679d23b942e4bd4de4ad28b7a138");
//        -- 签约渠道来源
        reqSignParamHandler.setChengjiaoTypeId("63007bd34b544389b3897ee158a8f2b7");
//        -- 成交类型
        reqSignParamHandler.setChengjiaorenBumenId("");
//        -- 成交人部门Id
        reqSignParamHandler.setContractZuKeMaxNum("");
//        -- 合同授权入住人数上限
        reqSignParamHandler.setContractZuKeNowNum(""+(tenantInfo.shareholders == null ? 0 : tenantInfo.shareholders.size()));
//        -- 合同授权入住人数
        try {
            // On JSONException the stack trace is printed and the cotenant list stays unset, but
            // the remaining setters still run.
            reqSignParamHandler.setCotenantList(makeHouseHoldParam());
        } catch (JSONException e) {
            e.printStackTrace();
        }
//        -- 共同住户信息
        reqSignParamHandler.setElectronicTemplateId(houseInfo.templateId);
//        -- 选填电子合同模板Id
        reqSignParamHandler.setEmergencyPeo(tenantInfo.emergencyContactName);
//        -- 选填紧急联系人
        reqSignParamHandler.setEmergencyPeoPhone(tenantInfo.emergencyContactPhone);
//        -- 选填紧急联系人联系方式
        reqSignParamHandler.setEndTime(contractInfo.endTime);
//        -- 合同结束时间
        reqSignParamHandler.setFuZeRenList(null);
//        -- 负责人信息
        if (checkIDCardInfo.trueSex.equals("男")) {
            // Only an exact match of trueSex with the male string sends 1, and every other value
            // sends 0. trueSex has to be non-null when this runs.
            reqSignParamHandler.setGender("1");
//          -- 性别（1：男 0：女）
        }else {
            reqSignParamHandler.setGender("0");
        }
        reqSignParamHandler.setHomeAddress("");
//        -- 选填家庭住址
        reqSignParamHandler.setHouseId(houseInfo.houseID);
//        -- 选填房源id
        reqSignParamHandler.setId("");
//        -- 当前用户角色id
        reqSignParamHandler.setIsElectron("1");
//        -- 是否自动生成电子合同（0：否 1：是）
        reqSignParamHandler.setJiage(""+houseInfo.monthMoney);
//        -- 房间单价
        reqSignParamHandler.setNickname(tenantInfo.userName);
//        -- 租客姓名
        reqSignParamHandler.setNo("");
//        -- 租客编号
        reqSignParamHandler.setPhone(tenantInfo.phone);
//        -- 承租人手机号码
        reqSignParamHandler.setPhoneBeiyong("");
//        -- 选填备用电话
        reqSignParamHandler.setSfzNo(checkIDCardInfo.trueIDCardNO);
//        -- 身份证号码
        reqSignParamHandler.setShoudingId(contractInfo.shoudingID);
//        -- 首定id
        reqSignParamHandler.setStartTime(contractInfo.beginTime);
//        -- 合同开始的时间
        reqSignParamHandler.setTiqianDays(contractInfo.tiqianDays);
//        -- 退租提前通知天数
        reqSignParamHandler.setTiqianType(contractInfo.tiqianType);
//        -- 退租提前通知类型
        reqSignParamHandler.setYaJin(""+houseInfo.monthMoney);
//        -- (合同押金（必须与租金对等）)
        reqSignParamHandler.setZhifuTypeId(contractInfo.pay_type_ID);
//        -- 结算方式Id
        reqSignParamHandler.setHandheldIdentityCard(checkIDCardInfo.shouchi_url);
//        -- 手持身份证正面照片地址
        reqSignParamHandler.setZukeSfzZheng(checkIDCardInfo.zhengmian_url);
//        -- 租客身份证正面照片地址
        reqSignParamHandler.setZukeSfzFan(checkIDCardInfo.fanmian_url);
//        -- 租客身份证反面照片地址
        reqSignParamHandler.setEmail(tenantInfo.email);
//        邮箱--选填
    }

    /**
     * Builds one JSON object per shareholder, in list order, with phone, sfzNo, nickname and a
     * certificateType fixed to 1. A null list gives an empty array, which matches the occupant
     * count of 0 that SetParam sends.
     */
    private JSONArray makeHouseHoldParam() throws JSONException {
        JSONArray array = new JSONArray();

        if (tenantInfo.shareholders!=null) {
            for (Shareholder_bean shareholder : tenantInfo.shareholders) {
                JSONObject obj = new JSONObject();
                obj.put("phone", shareholder.phone);
                obj.put("sfzNo", shareholder.idCardNumber);
                obj.put("certificateType", "1");
                obj.put("nickname", shareholder.name);
                array.put(obj);
            }
        }

        return array;
    }

    public class TenantInfo{
        public String userName;
        /**
         * Copied from ClientApplication.phoneNumber when this TenantInfo is created. Because the
         * field is final, a later change to that static value does not reach this instance.
         */
        public final String phone = ClientApplication.phoneNumber;
        public String bankCardNumber;
        public String accountBank;
        public String openBankName;
        public String certificateType="1";
        public String emergencyContactName;
        public String emergencyContactPhone;
        public String email;

        /**
         * This may stay null, because both the occupant count and the co-tenant array treat null
         * as having no shareholders.
         */
        public List<Shareholder_bean> shareholders;
    }

    public class ContractInfo{
        public String shoudingID;
        public String beginTime;
        public String endTime;
        /**
         * Both notice fields default to 1 and are sent as they are unless the caller overwrites
         * them.
         */
        public String  tiqianType = "1";
        public String  tiqianDays = "1";
        public JSONArray you_hui_ID;
        public String pay_type;
        public String pay_type_ID;
        public String pay_date;
    }

    public class HouseInfo{
        public String  storeName;
        public String  roomNumber;
        public String  houseID;
        public String  houseName;
        /**
         * This value is sent twice, as the price and as the deposit, by string concatenation, so
         * 1500.0 becomes the text 1500.0.
         */
        public double monthMoney;
        public List<Map> fee;
        public String templateId;
    }

    public class CheckIDCardInfo{
        public String trueName;
        public String trueSex;
        public String trueIDCardNO;
        public String shouchi_url;
        public String zhengmian_url;
        public String fanmian_url;
    }
}
