/*
 * Collects a repair report: customer, contact, contract number, title, content, listing id, user
 * id and contract item id. The title and content getters return "" for null or empty text and
 * otherwise the result of HyBaseLibTools.StrToBase64. All other getters return the stored String
 * unchanged, so only those two differ from what was set.
 */
package com.beltavan.hooray.doport.port.paramHandler;

import android.text.TextUtils;

import com.beltavan.hooray.nativeInterface.HyBaseLibTools;

//报修
public class ReqSuggestParamHandler {
    //客户姓名
    private String customer;
    //联系方式
    private String customerCalls;
    //合同编号
    private String contractNumber;
    //标题
    private String title;
    //维修内容
    private String repairContent;
    //房源id
    private String houseID;
    //用户id
    private String userID;
    //合同条目id
    private String houseItemID;

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCustomerCalls() {
        return customerCalls;
    }

    public void setCustomerCalls(String customerCalls) {
        this.customerCalls = customerCalls;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    public String getRepairContent() {
        // The empty check comes first, so getBytes() never runs on null; the length passed is in
        // bytes, e.g. 6 for two Chinese characters under UTF-8.
        return TextUtils.isEmpty(repairContent)?"":HyBaseLibTools.StrToBase64(repairContent,repairContent.getBytes().length);
    }

    public void setRepairContent(String repairContent) {
        this.repairContent = repairContent;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title)?"":HyBaseLibTools.StrToBase64(title,title.getBytes().length);
    }

    /**
     * The setter stores whatever it gets, so setting a value already returned by getTitle would
     * convert it a second time.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getHouseItemID() {
        return houseItemID;
    }

    public void setHouseItemID(String houseItemID) {
        this.houseItemID = houseItemID;
    }
}
