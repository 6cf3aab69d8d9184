package com.beltavan.hooray.ui.fragment.sharing.dataHandler;

import com.beltavan.hooray.entity.sharing.ContractPreordain_bean;

/**
 * Keeps one process-wide reservation record in static state, with the same lifecycle as the
 * contract-signing holder. initContractPreordain creates the record only when none exists and
 * marks it in use, and CreateNewContractPreordain replaces it only while it is in use.
 * getContractPreordain returns null when the record is not in use, and freedContractPreordain
 * clears both fields.
 */
public class Preordain_Info
{
    private static boolean                     inUse          = false;

    private static ContractPreordain_bean cPreordain = null;

    /**
     * 预订信息初始化
     */
    public static void initContractPreordain()
    {
        if( cPreordain == null )
        {
            inUse = true;
            cPreordain = new ContractPreordain_bean();
        }
    }

    /**
     * 使用中时新建预订对象
     */
    public static void CreateNewContractPreordain()
    {
        if( inUse == true )
        {
            cPreordain = new ContractPreordain_bean();
        }
    }

    /**
     * 获取预订实体
     */
    public static ContractPreordain_bean getContractPreordain()
    {
        if( inUse == true )
        {
            return cPreordain;
        }
        else
        {
            return null;
        }
    }

    /**
     * 预订释放处理
     */
    public static void freedContractPreordain()
    {
        inUse = false;
        cPreordain = null;
    }
}
