/*
 * Holds the customer name, phone, contract number, listing id, item id, cancel reason and cancel
 * date for withdrawing a repair request. Each is a private String behind a plain getter and
 * setter. Nothing is converted or checked, so every getter returns exactly what was set, or null
 * if its setter was never called.
 */
package com.beltavan.hooray.doport.port.paramHandler;

//取消报修
public class ReqCancelSuggestParamHandler {

    //客户姓名
    private String customer;
    //联系电话
    private String customerCalls;
    //合同编号
    private String contractNumber;
    //房源id
    private String houseID;
    //条目id
    private String id;
    //取消原因
    private String deleteWhy;
    //取消日期
    private String deleteDate;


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

    /**
     * The item id is kept apart from houseID and contractNumber; all three are opaque text here
     * and none is derived from another.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeleteWhy() {
        return deleteWhy;
    }

    public void setDeleteWhy(String deleteWhy) {
        this.deleteWhy = deleteWhy;
    }

    public String getDeleteDate() {
        return deleteDate;
    }

    /**
     * The date is stored as given text; no format is parsed or checked, so any string, including
     * an empty one, is accepted.
     */
    public void setDeleteDate(String deleteDate) {
        this.deleteDate = deleteDate;
    }
}
