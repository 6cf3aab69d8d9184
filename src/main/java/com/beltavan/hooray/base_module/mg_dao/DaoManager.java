/*
 * Keeps one greenDAO setup for the whole process, created eagerly when the class loads. init
 * builds a GreenDaoContext from the application and a path, opens the writable "hy.db" database
 * through a DevOpenHelper, and makes a session and a DB_Tool. Every other method reads these
 * fields, so init must run first; before it, the getters return null and the rest throw
 * NullPointerException.
 */
package com.beltavan.hooray.base_module.mg_dao;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.beltavan.hooray.base_module.mg_dao.nuclear.DB_Tool;
import com.beltavan.hooray.baselib_greendao.GreenDaoContext;
import com.beltavan.hooray.baselib_greendao.greendao.DaoMaster;
import com.beltavan.hooray.baselib_greendao.greendao.DaoSession;

import java.util.concurrent.Callable;

/**
 * dao管理类
 */

public class DaoManager {
    private final String DB_NAME = "hy.db";// 数据库名称
    /**
     * The private constructor leaves getInstace as the only way to reach this single instance.
     */
    private static DaoManager mInstance = new DaoManager();
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private DB_Tool myDaoTools;
    private GreenDaoContext greenDaoContext = null;
    private SQLiteDatabase db;

    private DaoManager() {

    }

    public static DaoManager getInstace() {
        return mInstance;
    }

    /**
     * A second call replaces the context and the session, but daoMaster is only opened once, so a
     * new dbPath does not reopen the database.
     */
    public void init(Application myApplication, String dbPath) {
        greenDaoContext = new GreenDaoContext(myApplication, dbPath);
        createDaoSession();
    }

    private void createDaoSession() {
        if (daoMaster == null) {
            getDaoMaster();
        }
        daoSession = daoMaster.newSession();
        myDaoTools = new DB_Tool();
    }

    private DaoMaster getDaoMaster() {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(greenDaoContext, DB_NAME, null);
        db = mHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Empties every table while keeping the schema; the true flags make the drop and the create
     * skip tables that are already absent or present.
     */
    public void deleteSQL() {
        daoMaster.dropAllTables(daoMaster.getDatabase(), true);
        daoMaster.createAllTables(daoMaster.getDatabase(), true);
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public DB_Tool getDaoTools() {
        return myDaoTools;
    }

    public void runInTx(Runnable runnable) {
        daoSession.runInTx(runnable);
    }

    /**
     * A checked exception from the callable comes back unchecked instead of being declared.
     */
    public <V> V callInTx(Callable<V> callable) {
        return daoSession.callInTxNoException(callable);
    }
}
