/*
 * Holds store-list filter and sort values: city, district, expected move-in time, sort field and
 * direction. All are strings kept as set. Unset fields stay null, and nothing restricts sortType
 * to asc or desc.
 */
package com.beltavan.hooray.doport.port.paramHandler;

//门店列表
public class ReqStoreListParamHandler {
    private String cityId;  // 城市ID
    private String quyuId;  // 区域ID
    private String preStayTime;  // 期望入住时间
    private String sortFields;  // 排序字段
    private String sortType;  // asc / desc

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getQuyuId() {
        return quyuId;
    }

    public void setQuyuId(String quyuId) {
        this.quyuId = quyuId;
    }

    public String getPreStayTime() {
        return preStayTime;
    }

    public void setPreStayTime(String preStayTime) {
        this.preStayTime = preStayTime;
    }

    public String getSortFields() {
        return sortFields;
    }

    public void setSortFields(String sortFields) {
        this.sortFields = sortFields;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
