/*
 * Keeps the contract list in memory for the app through one eagerly created shared instance. A
 * null list means no data has been set or it has been cleared, and counts report this as
 * LIST_NULL_COUNT (-1). setMainList(null) instead stores an empty list with count 0. Lookups,
 * status filtering and getAllowInfo all read the same list, and cleanData resets it to null.
 */
package com.beltavan.hooray.helper;

import com.beltavan.hooray.entity.accountInfo.ContractList_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同数据缓存类
 */

public class ContractHelper {
    /**
     * Sentinel count for "never set or cleared", kept apart from 0, which means a set but empty
     * list.
     */
    public static final int LIST_NULL_COUNT = -1;
    /**
     * 主数据
     */
    private List<ContractList_bean> mainList;
    private static ContractHelper instance = new ContractHelper();

    public static ContractHelper getInstance() {
        return instance;
    }

    /**
     * 设置数据
     *
     * @param mainList 合同列表
     */
    public void setMainList(List<ContractList_bean> mainList) {
        //如果是空，那就使用一个空列表
        this.mainList = mainList == null ? new ArrayList<ContractList_bean>() : mainList;
    }

    /**
     * 取出lsit里的数据总数
     *
     * @return 总数
     */
    public int getMainListCount() {
        //首先判空，如果是空，那就返回LIST_NULL_COUNT，否则返回主要数据的数量
        return mainList == null ? LIST_NULL_COUNT : mainList.size();
    }

    /**
     * 获取列表中的某个bean
     *
     * @param pos 位置
     * @return 返回对应的bean
     */
    public ContractList_bean getContract(int pos) {
        //如果主数据是空的或者传入的位置大于主数据的数量，则返回空
        return mainList == null || pos >= getMainListCount() ? null : mainList.get(pos);
    }

    /**
     * With data set this returns the stored list itself, so changes to it change the cache; before
     * that it returns a new empty list on each call.
     */
    public List<ContractList_bean> getList() {
        return mainList == null ? new ArrayList<ContractList_bean>() : mainList;
    }

    /**
     * 根据具体的条件筛选出来的list
     *
     * @param status 合同的状态
     */
    public List<ContractList_bean> getList(Status status) {
        //首先判断下主数据是否为空
        ArrayList<ContractList_bean> tempList = mainList == null
                ? new ArrayList<ContractList_bean>()
                : new ArrayList<ContractList_bean>();

        if (mainList != null) {//进行筛选
            for (ContractList_bean bean : mainList) {
                // Compares the bean's integer status with the enum's code, e.g. IN_RENT matches
                // beans whose status is 2.
                if (bean.getStatus() == status.getValue()) tempList.add(bean);
            }
        }

        return tempList;
    }

    /**
     * 使资源回收
     */
    public void cleanData() {
        mainList = null;
    }

    /**
     * 获取租凭信息，  主要是返回的id[0]判断合同数量
     */
    public int[] getAllowInfo(Status... status) {
        int[] arr;

        // A never-set or cleared list gives a two-element result {0, 0}, while every other path
        // gives three elements, so callers must check the length before reading index 2.
        if (getMainListCount() == LIST_NULL_COUNT) {
            arr = new int[]{0, 0};
        } else {
            int count = 0;                  //合同数
            int position = LIST_NULL_COUNT;                  //合同位置
            int fenSanCount = 0;                  //是否含分散合同（1 含有）

            // Statuses are scanned in argument order and the list in index order, so position is
            // the last match of the last status that matched. Example: statuses (IN_RENT,
            // PENDING_EFFECT) over beans with statuses [2, 1, 2] and isJiZhong [1, 1, 0] give {3,
            // 1, 1}. Indexes 0 and 2 match first, then index 1, and index 2 sets the flag because
            // its isJiZhong is not 1. A repeated status counts its beans twice.
            for (int i = 0; i < status.length; i++) {
                for (int j = 0; j < getMainListCount(); j++) {

                    if (status[i].getValue() == getList().get(j).getStatus()) {
                        count++;
                        position = j;
                        fenSanCount = fenSanCount | (getList().get(j).getIsJiZhong() == 1 ? 0 : 1);
                    }

                }
            }
            // A set but empty list, or no statuses passed, gives {0, -1, 0}.
            arr = new int[]{count, position, fenSanCount};
        }


        return arr;
    }

    /**
     * Integer codes 0 to 5 that beans' getStatus values are compared against.
     */
    public enum Status {
        PENDING_SIGN(0), //待签约
        PENDING_EFFECT(1),//待生效
        IN_RENT(2),//租用中
        BE_EXPIRED(3),//已到期
        WITHDRAWN(4),//已退租
        OUT_OF_DATE(5),//已过期
        ;

        private int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
