/*
 * Keeps one process-wide contract-signing record in static state and checks its sections before
 * signing goes on. initContractSign creates the record and marks it in use, but only when none
 * exists. CreateNewContractSign replaces the record only while it is in use, and getContractSign
 * returns null when it is not. freedContractSign clears both fields. Each check method walks one
 * section of the record in a fixed order, shows a toast for the first field that fails and returns
 * false, or returns true when every field passes.
 */
package com.beltavan.hooray.ui.fragment.sharing.dataHandler;

import android.content.Context;

import com.beltavan.hooray.base_module.util.CheckTools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.entity.sharing.ContractSign_bean;

/**
 * 合同签约信息
 */
public class ContractSign_Info {
    /**
     * Shared record: because it is static, every caller sees the same instance until
     * freedContractSign resets it.
     */
    private static ContractSign_bean cSign = null;
    /**
     * Gates getContractSign and CreateNewContractSign; it is set only by initContractSign and
     * cleared only by freedContractSign.
     */
    private static boolean inUse = false;

    /**
     * 合同信息初始化
     */
    public static void initContractSign() {
        // Calling init again while a record exists leaves that record and its data untouched.
        if (cSign == null) {
            inUse = true;
            cSign = new ContractSign_bean();
        }
    }

    /**
     * 使用中时新建合同对象
     */
    public static void CreateNewContractSign() {
        // Does nothing before initContractSign or after freedContractSign, so no record is created
        // outside a session.
        if (inUse == true) {
            cSign = new ContractSign_bean();
        }
    }


    /**
     * 获取合同实体
     */
    public static ContractSign_bean getContractSign() {
        if (inUse == true) {
            return cSign;
        } else {
            return null;
        }
    }

    /**
     * 合同释放处理
     */
    public static void freedContractSign() {
        inUse = false;
        cSign = null;
    }

    public static boolean checkIDCardInfo(Context context) {
        boolean bool = false;
        // The check methods test cSign rather than inUse. Here the two are always set and cleared
        // together, so a non-null cSign means the record is in use.
        if (cSign == null) {
            showMsg(context, "合同信息未初始化");
        } else {
            // Only the first failing field is reported; fields after it are not checked until it
            // passes.
            if (CheckTools.strIsEmpty(cSign.checkIDCardInfo.zhengmian_url)) {
                showMsg(context, "请上传证件正面照片");
            } else if (CheckTools.strIsEmpty(cSign.checkIDCardInfo.fanmian_url)) {
                showMsg(context, "请上传证件反面照片");
            } else if (CheckTools.strIsEmpty(cSign.checkIDCardInfo.shouchi_url)) {
                showMsg(context, "请上传手持证件照片");
            } else if (!CheckTools.isIDCardNum(cSign.checkIDCardInfo.trueIDCardNO)) {
                showMsg(context, "请检查证件号码是否正确");
            } else if (CheckTools.strIsEmpty(cSign.checkIDCardInfo.trueName)) {
                showMsg(context, "请检查证件姓名是否正确");
            } else if (CheckTools.strIsEmpty(cSign.checkIDCardInfo.trueSex)) {
                showMsg(context, "请检查性别是否正确");
            } else {
                bool = true;
            }
        }
        return bool;
    }

    public static boolean checkTenantInfo(Context context) {
        boolean bool = false;
        if (cSign == null) {
            showMsg(context, "合同信息未初始化");
        } else {
            if (CheckTools.strIsEmpty(cSign.tenantInfo.userName)) {
                showMsg(context, "姓名不能为空");
            } else if (!CheckTools.isMobiPhoneNum(cSign.tenantInfo.phone)) {
                showMsg(context, "请检查手机号码格式");
            } else if (CheckTools.strIsEmpty(cSign.tenantInfo.certificateType)) {
                showMsg(context, "证件类型不能为空");
            } else if (!CheckTools.isEmail(cSign.tenantInfo.email)) {
                showMsg(context, "请检查邮箱格式");
            } else if (CheckTools.strIsEmpty(cSign.tenantInfo.openBankName)) {
                showMsg(context, "支行名称不能为空");
            } else if (CheckTools.strIsEmpty(cSign.tenantInfo.accountBank)) {
                showMsg(context, "开户行不能为空");
            } else if (CheckTools.strIsEmpty(cSign.tenantInfo.bankCardNumber)) {
                showMsg(context, "卡号不能为空");
            } else if (CheckTools.strIsEmpty(cSign.tenantInfo.emergencyContactName)) {
                showMsg(context, "紧急联系人姓名不能为空");
            } else if (!CheckTools.isMobiPhoneNum(cSign.tenantInfo.emergencyContactPhone)) {
                showMsg(context, "请检查紧急联系人电话格式");
            } else {
                bool = true;
            }
        }
        return bool;
    }

    public static boolean checkContractInfo(Context context) {
        boolean bool = false;
        if (cSign == null) {
            showMsg(context, "合同信息未初始化");
        } else {
            // Only the start time is required in the contract section.
            if (CheckTools.strIsEmpty(cSign.contractInfo.beginTime)) {
                showMsg(context, "未选择起始时间");
            } else {
                bool = true;
            }
        }
        return bool;
    }

    private static void showMsg(Context context, String msg) {
        PromptTools.showToast(context, msg);
    }


}
