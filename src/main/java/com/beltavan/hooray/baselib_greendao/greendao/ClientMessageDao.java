/*
 * Maps ClientMessage objects to rows of CLIENT_MESSAGE for greenDAO's AbstractDao, keyed by the
 * Long _id column. Properties fixes the column order: property ordinal n is cursor column offset+n
 * when reading and statement parameter n+1 when binding. createTable, both bindValues methods and
 * both readEntity methods must keep that order. After an insert, the new row id is written back
 * into the entity, and hasKey reports whether the entity carries a key.
 */
package com.beltavan.hooray.baselib_greendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beltavan.hooray.baselib_greendao.entity.ClientMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLIENT_MESSAGE".
 */
public class ClientMessageDao extends AbstractDao<ClientMessage, Long> {

    public static final String TABLENAME = "CLIENT_MESSAGE";

    /**
     * Properties of entity ClientMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first boolean marks the primary key; the last string is the SQL column name used in
         * queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property UserPhone = new Property(2, String.class, "userPhone", false, "USER_PHONE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Ct = new Property(6, String.class, "ct", false, "CT");
        public final static Property HouseId = new Property(7, String.class, "houseId", false, "HOUSE_ID");
    }


    /**
     * Config without a session; the second constructor adds the session that owns this DAO.
     */
    public ClientMessageDao(DaoConfig config) {
        super(config);
    }

    public ClientMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MESSAGE_ID is unique, so insertOrReplace of a message already stored replaces its row.
        db.execSQL("CREATE TABLE " + constraint + "\"CLIENT_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT UNIQUE ," + // 1: messageId
                "\"USER_PHONE\" TEXT," + // 2: userPhone
                "\"TYPE\" TEXT," + // 3: type
                "\"TITLE\" TEXT," + // 4: title
                "\"CONTENT\" TEXT," + // 5: content
                "\"CT\" TEXT," + // 6: ct
                "\"HOUSE_ID\" TEXT);"); // 7: houseId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIENT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClientMessage entity) {
        // Clears values left from the previous entity on a reused statement; without it, a null
        // field here would keep the earlier value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so the column gets NULL and SQLite assigns the next
            // AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            // Index 2 is the MessageId ordinal 1 plus one; every bind index is the ordinal plus
            // one.
            stmt.bindString(2, messageId);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(3, userPhone);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String ct = entity.getCt();
        if (ct != null) {
            // ct is stored as text exactly as received; no date parsing happens here.
            stmt.bindString(7, ct);
        }
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(8, houseId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClientMessage entity) {
        // Same binding as the DatabaseStatement version, for the plain Android SQLiteStatement;
        // both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(3, userPhone);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String ct = entity.getCt();
        if (ct != null) {
            stmt.bindString(7, ct);
        }
 
        String houseId = entity.getHouseId();
        if (houseId != null) {
            stmt.bindString(8, houseId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ClientMessage readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, offset+0 through offset+7; offset lets this read a row
        // whose columns start later in a wider cursor.
        ClientMessage entity = new ClientMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userPhone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ct
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // houseId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ClientMessage entity, int offset) {
        // Overwrites every field of an existing entity in place, with NULL columns becoming null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHouseId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ClientMessage entity, long rowId) {
        // Stores the id SQLite assigned, so the same object can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ClientMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClientMessage entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True means the entity has setters, so the base class may write the new key back after
        // insert.
        return true;
    }
    
}
