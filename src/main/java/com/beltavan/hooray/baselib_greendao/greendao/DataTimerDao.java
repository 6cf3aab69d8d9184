/*
 * Maps DataTimer objects to the DATA_TIMER table, which has two columns: a long primary key in _id
 * and a nullable text MESSAGE_TIME. The static createTable and dropTable build and remove the
 * schema. bindValues writes an entity into a prepared statement in column order, and readKey and
 * the readEntity methods read columns back from a cursor starting at a given offset. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity.
 */
package com.beltavan.hooray.baselib_greendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beltavan.hooray.baselib_greendao.entity.DataTimer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_TIMER".
 */
public class DataTimerDao extends AbstractDao<DataTimer, Long> {

    public static final String TABLENAME = "DATA_TIMER";

    /**
     * Properties of entity DataTimer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that the cursor offsets below rely on: Id is 0,
         * stored in _id, and MessageTime is 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property MessageTime = new Property(1, String.class, "messageTime", false, "MESSAGE_TIME");
    }


    public DataTimerDao(DaoConfig config) {
        super(config);
    }
    
    public DataTimerDao(DaoConfig config, com.beltavan.hooray.baselib_greendao.greendao.DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists=true, the statement becomes CREATE TABLE IF NOT EXISTS "DATA_TIMER"
        // (...), so calling it on an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_TIMER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"MESSAGE_TIME\" TEXT);"); // 1: messageTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_TIMER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataTimer entity) {
        // Statements are reused, so bindings are cleared first. Otherwise a null messageTime,
        // which is skipped below, would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based: the id goes to 1 and the message time to 2, matching the
        // column order in createTable.
        stmt.bindLong(1, entity.getId());
 
        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(2, messageTime);
        }
    }

    /**
     * Same binding as above, for the raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DataTimer entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(2, messageTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DataTimer readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset. With offset 3, the id comes from column 3 and
        // messageTime from column 4, and a SQL NULL becomes a Java null rather than a string.
        DataTimer entity = new DataTimer( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // messageTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataTimer entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the constructing
        // readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setMessageTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DataTimer entity, long rowId) {
        // Copies the row id of the new row into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DataTimer entity) {
        // A null entity gives a null key; otherwise the id is boxed into a Long.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DataTimer entity) {
        // Any call throws UnsupportedOperationException, so callers cannot use it to test whether
        // an entity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity.
        return true;
    }
    
}
