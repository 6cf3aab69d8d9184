/*
 * Carries a rating form made of an optional house item id, five rated aspects, a remark and a user
 * id, all as Strings. Only the remark getter transforms its value: it runs non-empty text through
 * HyBaseLibTools.StrToBase64 and returns "" otherwise. Every other getter returns its field
 * unchanged.
 */
package com.beltavan.hooray.doport.port.paramHandler;

import android.text.TextUtils;

import com.beltavan.hooray.nativeInterface.HyBaseLibTools;

/**
 * The five aspect fields are plain text; no range or numeric check is made, so any string, null
 * included, is passed on as set.
 */
public class ReqEvaluation {

    //房屋id 选传
    private String houseItemId;
    //服务态度
    private String serviceAttitude;
    //办理速度
    private String processingSpeed;
    //硬件设施
    private String hardwareFacilities;
    //环境卫生
    private String environmentalHygiene;
    //安全管理
    private String safetyManagement;
    //备注
    private String remark;
    //用户Id
    private String userId;

    public String getServiceAttitude() {
        return serviceAttitude;
    }

    public void setServiceAttitude(String serviceAttitude) {
        this.serviceAttitude = serviceAttitude;
    }

    public String getProcessingSpeed() {
        return processingSpeed;
    }

    public void setProcessingSpeed(String processingSpeed) {
        this.processingSpeed = processingSpeed;
    }

    public String getHardwareFacilities() {
        return hardwareFacilities;
    }

    public void setHardwareFacilities(String hardwareFacilities) {
        this.hardwareFacilities = hardwareFacilities;
    }

    public String getEnvironmentalHygiene() {
        return environmentalHygiene;
    }

    public void setEnvironmentalHygiene(String environmentalHygiene) {
        this.environmentalHygiene = environmentalHygiene;
    }

    public String getSafetyManagement() {
        return safetyManagement;
    }

    public void setSafetyManagement(String safetyManagement) {
        this.safetyManagement = safetyManagement;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHouseItemId() {
        return houseItemId;
    }

    public void setHouseItemId(String houseItemId) {
        this.houseItemId = houseItemId;
    }

    /**
     * For null or "" the result is "", never null; a remark of "ok" passes byte length 2, while a
     * two-character Chinese remark passes 6 under Android's UTF-8 default.
     */
    public String getRemark() {
        return TextUtils.isEmpty(remark)?"":HyBaseLibTools.StrToBase64(remark,remark.getBytes().length);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
