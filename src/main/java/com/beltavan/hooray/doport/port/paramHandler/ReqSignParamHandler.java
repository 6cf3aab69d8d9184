/*
 * Holds the data a lease signing sends: tenant identity, ID photo references, contacts, bank card,
 * lease dates, deposit and rent month counts, early checkout settings, listing ids, e-contract
 * options, and three org.json lists for co-tenants, deposits and responsible persons. Each private
 * field has a getter and setter that only store and return it. Nothing is parsed, checked or
 * converted, so a field never set reads null. Counts, dates and flags are all Strings, and the
 * three lists keep the very reference their setters were given.
 */
package com.beltavan.hooray.doport.port.paramHandler;

import org.json.JSONArray;

/**
 * The key list in the block comment below leaves out chengjiaorenBumenId, contractZuKeNowNum and
 * contractZuKeMaxNum, so it is not a complete field list.
 */
public class ReqSignParamHandler {
    /**
     * handheldIdentityCard : 123
     * zukeSfzZheng : 123
     * zukeSfzFan : 123
     * nickname : 123
     * cardName : 123
     * cardType : 123
     * cardTypeZhihang : 123
     * no : 123
     * cardNo : 123
     * phone : 123
     * sfzNo : 123
     * email : 123
     * phoneBeiyong : 123
     * emergencyPeo : 123
     * emergencyPeoPhone : 123
     * gender : 123
     * homeAddress : 123
     * startTime : 123
     * endTime : 123
     * channelSourceId : 123
     * chengjiaoTypeId : 123
     * yaJin : 123
     * jiage : 123
     * tiqianType : 123
     * tiqianDays : 123
     * zhifuTypeId : 123
     * houseId : 123
     * cotenantList : ["123"]
     * id : 123
     * electronicTemplateId : 123
     * isElectron : 123
     * shoudingId : 123
     * time : 123
     * buchongRemark : 123
     * certificateType : 123
     * shouZhiList : []
     * fuZeRenList : ["123"]
     */

    private String chengjiaorenBumenId;/*成交部门Id*/
    //客户手持身份证照片
    private String handheldIdentityCard;
    //租客身份证正面
    private String zukeSfzZheng;
    //租客身份证反
    private String zukeSfzFan;
    //租客昵称
    private String nickname;
    //房源已经签约租客数量
    private String contractZuKeNowNum;
    //房源最大签约租客数量
    private String contractZuKeMaxNum;
    //租客姓名
    private String cardName;
    //证件类型
    private String cardType;
    /**
     * Stored and returned unchanged beside cardType; no code here links the two values.
     */
    private String cardTypeZhihang;
    //租客身份证号
    private String no;
    //银行卡号
    private String cardNo;
    /**
     * Separate from phoneBeiyong and emergencyPeoPhone; no phone format is checked, so any text is
     * kept.
     */
    private String phone;
    //身份证/证件号
    private String sfzNo;
    //邮箱
    private String email;
    //备用联系人电话
    private String phoneBeiyong;
    //紧急联系人
    private String emergencyPeo;
    //紧急联系人电话
    private String emergencyPeoPhone;
    //性别
    private String gender;
    //居住地址
    private String homeAddress;
    //进入日期
    private String startTime;
    //结束日期
    private String endTime;
    //渠道来源
    private String channelSourceId;
    //成交人类型id
    private String chengjiaoTypeId;
    //支付方式id
    private String zhifuTypeId;
    //押金月数
    private String yaJin;
    //租金月数
    private String jiage;
    //提前退房类型
    private String tiqianType;
    //提前退房天数
    private String tiqianDays;
    //租客集合(MieTenant),JSONArray
    private JSONArray cotenantList;
    //房源id
    private String houseId;
    //房源编号
    private String id;
    //电子合同
    private String electronicTemplateId;
    //是否开启电子合同 1:开启 2:不开启
    private String isElectron;
    /**
     * Stored as given; nothing in this class ties it to id, houseId or any other field.
     */
    private String shoudingId;
    /**
     * Free text separate from startTime and endTime; nothing here parses it or relates it to the
     * lease dates.
     */
    private String time;
    //签约备注
    private String buchongRemark;
    //证件类型
    private String certificateType;
    //保证金(JSONArray 对象)
    private JSONArray shouZhiList;
    //负责人ID(JSONArray 对象)
    private JSONArray fuZeRenList;

    /**
     * The three photo fields hold whatever String the caller passes; this class does not load,
     * upload or convert any image.
     */
    public String getHandheldIdentityCard() {
        return handheldIdentityCard;
    }

    public void setHandheldIdentityCard(String handheldIdentityCard) {
        this.handheldIdentityCard = handheldIdentityCard;
    }

    public String getZukeSfzZheng() {
        return zukeSfzZheng;
    }

    public void setZukeSfzZheng(String zukeSfzZheng) {
        this.zukeSfzZheng = zukeSfzZheng;
    }

    public String getZukeSfzFan() {
        return zukeSfzFan;
    }

    public void setZukeSfzFan(String zukeSfzFan) {
        this.zukeSfzFan = zukeSfzFan;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeZhihang() {
        return cardTypeZhihang;
    }

    public void setCardTypeZhihang(String cardTypeZhihang) {
        this.cardTypeZhihang = cardTypeZhihang;
    }

    /**
     * no and sfzNo are separate fields with separate accessors; setting one leaves the other null
     * unless it is set too.
     */
    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * The card number stays a String, so leading zeros survive, and the getter returns it
     * unmasked.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSfzNo() {
        return sfzNo;
    }

    public void setSfzNo(String sfzNo) {
        this.sfzNo = sfzNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneBeiyong() {
        return phoneBeiyong;
    }

    public void setPhoneBeiyong(String phoneBeiyong) {
        this.phoneBeiyong = phoneBeiyong;
    }

    public String getEmergencyPeo() {
        return emergencyPeo;
    }

    public void setEmergencyPeo(String emergencyPeo) {
        this.emergencyPeo = emergencyPeo;
    }

    public String getEmergencyPeoPhone() {
        return emergencyPeoPhone;
    }

    public void setEmergencyPeoPhone(String emergencyPeoPhone) {
        this.emergencyPeoPhone = emergencyPeoPhone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    /**
     * No order between startTime and endTime is checked, so an end date before the start is kept
     * as given.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getChannelSourceId() {
        return channelSourceId;
    }

    public void setChannelSourceId(String channelSourceId) {
        this.channelSourceId = channelSourceId;
    }

    public String getChengjiaoTypeId() {
        return chengjiaoTypeId;
    }

    public void setChengjiaoTypeId(String chengjiaoTypeId) {
        this.chengjiaoTypeId = chengjiaoTypeId;
    }

    public String getZhifuTypeId() {
        return zhifuTypeId;
    }

    public void setZhifuTypeId(String zhifuTypeId) {
        this.zhifuTypeId = zhifuTypeId;
    }

    /**
     * The month count is text here, e.g. "2" for two months, while ReqSignedBillParamHandler keeps
     * its yaJin as a double.
     */
    public String getYaJin() {
        return yaJin;
    }

    public void setYaJin(String yaJin) {
        this.yaJin = yaJin;
    }

    public String getJiage() {
        return jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public String getTiqianType() {
        return tiqianType;
    }

    public void setTiqianType(String tiqianType) {
        this.tiqianType = tiqianType;
    }

    /**
     * The days are text, and nothing here checks them against tiqianType.
     */
    public String getTiqianDays() {
        return tiqianDays;
    }

    public void setTiqianDays(String tiqianDays) {
        this.tiqianDays = tiqianDays;
    }

    /**
     * Returns the same array the setter stored, so adding or removing entries through it changes
     * this request.
     */
    public JSONArray getCotenantList() {
        return cotenantList;
    }

    /**
     * Keeps the caller's reference rather than a copy, and null is accepted.
     */
    public void setCotenantList(JSONArray cotenantList) {
        this.cotenantList = cotenantList;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    /**
     * id and houseId are independent; neither is derived from the other, so both must be set when
     * both are needed.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stored independently of isElectron, so a template id stays set even if isElectron is "2".
     */
    public String getElectronicTemplateId() {
        return electronicTemplateId;
    }

    public void setElectronicTemplateId(String electronicTemplateId) {
        this.electronicTemplateId = electronicTemplateId;
    }

    /**
     * Any text is accepted here, not only "1" or "2", since nothing checks the value.
     */
    public String getIsElectron() {
        return isElectron;
    }

    public void setIsElectron(String isElectron) {
        this.isElectron = isElectron;
    }

    public String getShoudingId() {
        return shoudingId;
    }

    public void setShoudingId(String shoudingId) {
        this.shoudingId = shoudingId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBuchongRemark() {
        return buchongRemark;
    }

    public void setBuchongRemark(String buchongRemark) {
        this.buchongRemark = buchongRemark;
    }

    /**
     * certificateType and cardType are independent fields; setting one does not fill the other.
     */
    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public JSONArray getShouZhiList() {
        return shouZhiList;
    }

    /**
     * Like setCotenantList, this stores the given array itself, so a later change to the caller's
     * array is seen here.
     */
    public void setShouZhiList(JSONArray shouZhiList) {
        this.shouZhiList = shouZhiList;
    }

    public JSONArray getFuZeRenList() {
        return fuZeRenList;
    }

    /**
     * The same reference rule applies as for the other two list setters.
     */
    public void setFuZeRenList(JSONArray fuZeRenList) {
        this.fuZeRenList = fuZeRenList;
    }

    /**
     * Both counts are Strings that are never compared here; compared as text, "10" sorts before
     * "9", so parse them before checking the current count against the maximum.
     */
    public String getContractZuKeNowNum() {
        return contractZuKeNowNum;
    }

    public void setContractZuKeNowNum(String contractZuKeNowNum) {
        this.contractZuKeNowNum = contractZuKeNowNum;
    }

    public String getContractZuKeMaxNum() {
        return contractZuKeMaxNum;
    }

    public void setContractZuKeMaxNum(String contractZuKeMaxNum) {
        this.contractZuKeMaxNum = contractZuKeMaxNum;
    }

    public String getChengjiaorenBumenId() {
        return chengjiaorenBumenId;
    }

    /**
     * The implicit constructor sets nothing, so this reads null until set, like every other field.
     */
    public void setChengjiaorenBumenId(String chengjiaorenBumenId) {
        this.chengjiaorenBumenId = chengjiaorenBumenId;
    }
}
