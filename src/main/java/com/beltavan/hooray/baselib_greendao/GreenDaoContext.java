/*
 * Wraps the Application so that database files opened through it live under dbPath. Each database
 * name resolves to a file in that directory, and both openOrCreateDatabase overloads open that
 * file directly.
 */
package com.beltavan.hooray.baselib_greendao;

import android.app.Application;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 让greenDAO 把数据库放在指定目录 dbPath 下，而不是应用默认的 databases 目录
 */
public class GreenDaoContext extends ContextWrapper {

    private final String dbPath;

    public GreenDaoContext(Application application, String dbPath) {
        super(application);
        this.dbPath = dbPath;
    }

    /**
     * 获得数据库路径（目录由 DirsTools 建好）
     */
    @Override
    public File getDatabasePath(String name) {
        // Example: name a.db under dbPath /x gives /x/a.db.
        return new File(dbPath, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode flags are not passed on; only the file and the factory are used.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
