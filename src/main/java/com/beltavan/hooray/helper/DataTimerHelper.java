/*
 * Caches the single DB_dataTimer row with raw id 1, which stores the message update time. The row
 * is loaded lazily through DaoManager, and needUpdate makes getMessageUpdateTime query only once
 * until freed resets the cache. freed(true) also deletes every stored DB_dataTimer row.
 */
package com.beltavan.hooray.helper;

import com.beltavan.hooray.base_module.mg_dao.DaoManager;
import com.beltavan.hooray.base_module.mg_dao.entity.DB_dataTimer;

/**
 * 数据更新时间的帮助类
 */

public class DataTimerHelper {

    private DB_dataTimer dbDataTimer;    //数据库
    /**
     * Cleared after one query even if that query found no row, so a missing row keeps
     * getMessageUpdateTime returning null until freed is called.
     */
    private boolean needUpdate;           //是否需要更新dbDataTimer这个对象
    private static DataTimerHelper instance = new DataTimerHelper();
    private final long rawID = 1;         //独一无二的id

    public DataTimerHelper() {
        needUpdate = true;
    }

    public static DataTimerHelper getInstance() {
        return instance;
    }

    /**
     * 更新参数：dbDataTimer
     */
    private void updateTimer() {
        dbDataTimer = (DB_dataTimer) DaoManager.getInstace().getDaoTools().queryByRawID(DB_dataTimer.class, rawID);
        needUpdate = false;
    }

    /**
     * 获取消息的更新时间
     */
    public String getMessageUpdateTime() {
        if (needUpdate) updateTimer();      //    第一次，或某些特殊情况，dbDataTimer 是空的
        return dbDataTimer == null ? null : dbDataTimer.getMessageTime();
    }

    /**
     * 设置消息的更新时间
     *
     * @return 设置后的更新时间
     */
    public String setMessageUpdateTime(String timeStamp) {
        // This reloads when the cached object is null, not when needUpdate is set. The value is
        // set on the cached object, and no DAO save is called here.
        if (dbDataTimer == null) updateTimer();      //    第一次，或某些特殊情况，dbDataTimer 是空的
        dbDataTimer.setMessageTime(timeStamp);       //设置值

        return dbDataTimer.getMessageTime();        //返回
    }

    /**
     * 对这个帮助类进行释放
     *
     * @param nuclearLevel 是否会对数据库里的数据也提供删除、
     *                     true  删除
     *                     false 不删除
     */
    public void freed(boolean nuclearLevel) {
        dbDataTimer = null;
        needUpdate = true;
        //删除数据库
        if (nuclearLevel) {
            DaoManager.getInstace().getDaoTools().deleteAll(DB_dataTimer.class);
        }
    }

}
