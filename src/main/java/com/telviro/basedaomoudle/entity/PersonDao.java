/*
 * Maps Person objects to the person SQLite table through greenDAO's AbstractDao, keyed by the text
 * PID. createTable and dropTable manage the schema. bindValues copies a Person's three fields into
 * statement parameters 1 to 3. readKey and the readEntity methods rebuild a Person from cursor
 * columns starting at an offset. Every one of them assumes the same column order: pid, userName,
 * userPass.
 */
package com.telviro.basedaomoudle.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "person".
 * Local user accounts.
 */
public class PersonDao extends AbstractDao<Person, String> {

    public static final String TABLENAME = "person";

    /**
     * Properties of entity Person.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable and the offsets in
         * readEntity; only Pid is the primary key.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "PID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property UserPass = new Property(2, String.class, "userPass", false, "USER_PASS");
    }


    public PersonDao(DaoConfig config) {
        super(config);
    }
    
    public PersonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix lets repeated schema setup run without failing when the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"person\" (" + //
                "\"PID\" TEXT PRIMARY KEY NOT NULL," + // 0: pid
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"USER_PASS\" TEXT);"); // 2: userPass
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"person\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Person entity) {
        // A null field is not bound, so clearing is what makes it NULL. Without it, a reused
        // statement would carry the previous person's value into that column.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userPass = entity.getUserPass();
        if (userPass != null) {
            stmt.bindString(3, userPass);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Person entity) {
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userPass = entity.getUserPass();
        if (userPass != null) {
            stmt.bindString(3, userPass);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Person readEntity(Cursor cursor, int offset) {
        // offset + n reads this table's column n; with offset 0, userPass comes from column 2, and
        // NULL columns become null fields.
        Person entity = new Person( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // userPass
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Person entity, int offset) {
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserPass(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Person entity, long rowId) {
        // The PID is set by the caller, so the SQLite rowId is not used as the key.
        return entity.getPid();
    }
    
    @Override
    public String getKey(Person entity) {
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Person entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
