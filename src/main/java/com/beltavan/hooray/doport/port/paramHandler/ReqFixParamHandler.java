/*
 * Builds a repair request from the customer, phone, listing id, content, repair type, desired
 * finish time and notes, plus the media type, media names, a flag and a Gson JsonArray of urls.
 * The content and description getters convert non-empty text with HyBaseLibTools.StrToBase64 and
 * return "" for null or empty text. All other getters return the stored value as set.
 */
package com.beltavan.hooray.doport.port.paramHandler;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.beltavan.hooray.nativeInterface.HyBaseLibTools;

/*报修接口类*/
public class ReqFixParamHandler {

    //客户姓名
    private String customer;
    //联系电话
    private String customerCalls;
    //房源id
    private String houserId;
    //报修内容
    private String repairServiceContent;
    //维修类型 1应急维修 2 计划维修
    private String typeId;
    //期望完成时间
    private String expectCompletionTime;
    //额外说明
    private String description;
    //图片文件类型 0图片 1视频
    private String fileType;
    //图片名称 多个以逗号隔开
    private String picName;
    //没有人为你家修 0好 1不好
    private String noOneCanRepair;


    /**
     * Unlike the org.json JSONArray used by the payment, sign and bill holders, this list is a
     * Gson JsonArray; the setter keeps the caller's reference, so later changes to that array show
     * up here.
     */
    private JsonArray urls;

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

    public String getHouserId() {
        return houserId;
    }

    public void setHouserId(String houserId) {
        this.houserId = houserId;
    }

    public String getRepairServiceContent() {
        // The empty check runs first, so getBytes() is never called on null; the byte count, not
        // the character count, is passed, e.g. 6 for two Chinese characters in UTF-8.
        return TextUtils.isEmpty(repairServiceContent)?"":HyBaseLibTools.StrToBase64(repairServiceContent,repairServiceContent.getBytes().length);
    }

    public void setRepairServiceContent(String repairServiceContent) {
        this.repairServiceContent = repairServiceContent;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description)?"":HyBaseLibTools.StrToBase64(description,description.getBytes().length);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public JsonArray getUrls() {
        return urls;
    }

    public void setUrls(JsonArray urls) {
        this.urls = urls;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getPicName() {
        return picName;
    }

    /**
     * All names share one comma-joined String, e.g. "a.jpg,b.jpg" for two files; nothing here
     * splits them or counts them against urls.
     */
    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getExpectCompletionTime() {
        return expectCompletionTime;
    }

    public void setExpectCompletionTime(String expectCompletionTime) {
        this.expectCompletionTime = expectCompletionTime;
    }

    public String getNoOneCanRepair() {
        return noOneCanRepair;
    }

    public void setNoOneCanRepair(String noOneCanRepair) {
        this.noOneCanRepair = noOneCanRepair;
    }
}
