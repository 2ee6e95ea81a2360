/*
 * Maps PipeDiameterEntity objects to the four-column pipe_diameter_entity table for greenDAO's
 * AbstractDao, keyed by the text pid. createTable and dropTable manage the schema. On writes the
 * base class hands a prepared statement to bindValues, which copies the getters into parameters 1
 * to 4. On reads it calls readKey or one of the readEntity methods with the cursor column where
 * this entity's columns begin. The column order in createTable, the Properties ordinals, the bind
 * indexes and the cursor offsets must all agree, so a new column has to take the same position in
 * each.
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
 * DAO for table "pipe_diameter_entity".
 * Dictionary rows (管线管径, 管线材质, ...); type names the dictionary.
 */
public class PipeDiameterEntityDao extends AbstractDao<PipeDiameterEntity, String> {

    public static final String TABLENAME = "pipe_diameter_entity";

    /**
     * Properties of entity PipeDiameterEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the zero-based column position: Pid, ordinal 0, is bound at index 1 and
         * read at offset + 0, and Value, ordinal 3, at index 4 and offset + 3.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "PID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    }


    public PipeDiameterEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PipeDiameterEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of making execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"pipe_diameter_entity\" (" + //
                "\"PID\" TEXT PRIMARY KEY NOT NULL," + // 0: pid
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" TEXT," + // 2: type
                "\"VALUE\" TEXT);"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pipe_diameter_entity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PipeDiameterEntity entity) {
        // Clearing first sets every parameter to NULL, so a field skipped below because it is null
        // is written as SQL NULL rather than keeping a value left from a previous entity on a
        // reused statement.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform statement type; a change to
     * one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PipeDiameterEntity entity) {
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PipeDiameterEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a SQL NULL always maps to a null field of
        // the new entity.
        PipeDiameterEntity entity = new PipeDiameterEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PipeDiameterEntity entity, int offset) {
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * The key is the text pid supplied by the caller, so the SQLite rowId is ignored and the
     * entity's own pid is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(PipeDiameterEntity entity, long rowId) {
        return entity.getPid();
    }
    
    @Override
    public String getKey(PipeDiameterEntity entity) {
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PipeDiameterEntity entity) {
        // Unlike getKey, this assumes a non-null entity; it reports false for an entity whose pid
        // has not been set.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
