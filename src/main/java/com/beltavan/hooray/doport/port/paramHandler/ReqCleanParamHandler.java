/*
 * Collects the customer, phone, listing id, cleaning content, desired finish time and extra notes
 * for a cleaning request. Most getters return the stored value. The content and notes getters
 * instead pass non-empty text through HyBaseLibTools.StrToBase64 and return "" for null or empty
 * text. So the setters take raw text and those two getters hand back the converted form.
 */
package com.beltavan.hooray.doport.port.paramHandler;

import android.text.TextUtils;

import com.beltavan.hooray.nativeInterface.HyBaseLibTools;

/*保洁接口类*/
public class ReqCleanParamHandler {

    //客户姓名
    private String customer;
    //联系电话
    private String customerCalls;
    //房源id
    private String houserId;
    //保洁内容
    private String repairServiceContent;
    //期望完成时间
    private String expectCompletionTime;
    //额外说明
    private String description;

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
        // The second argument is the byte count in the default charset, which is UTF-8 on Android,
        // so two Chinese characters pass 6, not 2; the field itself keeps the raw text.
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

    public String getExpectCompletionTime() {
        return expectCompletionTime;
    }

    public void setExpectCompletionTime(String expectCompletionTime) {
        this.expectCompletionTime = expectCompletionTime;
    }
}
