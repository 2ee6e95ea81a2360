/*
 * Maps PipeDefinedTableEntity objects to the pipe_defined_table_entity SQLite table through
 * greenDAO's AbstractDao, keyed by the text PID. createTable and dropTable handle the schema. The
 * bindValues pair writes the five fields to statement parameters 1 to 5. readKey and the
 * readEntity methods read them back from cursor columns offset to offset + 4. This one shared
 * column order, fixed in Properties, must stay the same across every method when a column is added
 * or moved.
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
 * DAO for table "pipe_defined_table_entity".
 * User-defined fields; fieldProperties is the column added to the point/line second table.
 */
public class PipeDefinedTableEntityDao extends AbstractDao<PipeDefinedTableEntity, String> {

    /**
     * The SQL below repeats this name literally instead of using the constant, so both must change
     * together.
     */
    public static final String TABLENAME = "pipe_defined_table_entity";

    /**
     * Properties of entity PipeDefinedTableEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 must equal the positions in createTable and the offsets in readEntity;
         * only Pid is marked as the primary key.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "PID");
        public final static Property FieldName = new Property(1, String.class, "fieldName", false, "FIELD_NAME");
        public final static Property FieldProperties = new Property(2, String.class, "fieldProperties", false, "FIELD_PROPERTIES");
        public final static Property FieldType = new Property(3, String.class, "fieldType", false, "FIELD_TYPE");
        public final static Property PipeSort = new Property(4, String.class, "pipeSort", false, "PIPE_SORT");
    }


    public PipeDefinedTableEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PipeDefinedTableEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again on an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"pipe_defined_table_entity\" (" + //
                "\"PID\" TEXT PRIMARY KEY NOT NULL," + // 0: pid
                "\"FIELD_NAME\" TEXT," + // 1: fieldName
                "\"FIELD_PROPERTIES\" TEXT," + // 2: fieldProperties
                "\"FIELD_TYPE\" TEXT," + // 3: fieldType
                "\"PIPE_SORT\" TEXT);"); // 4: pipeSort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pipe_defined_table_entity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PipeDefinedTableEntity entity) {
        // Null fields are skipped rather than bound, so clearing first is what turns them into
        // NULL. A reused statement would otherwise keep the last entity's values.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        // Indexes are 1-based, so pid binds at 1. A null pid leaves PID unbound, which the NOT
        // NULL primary key rejects.
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String fieldName = entity.getFieldName();
        if (fieldName != null) {
            stmt.bindString(2, fieldName);
        }
 
        String fieldProperties = entity.getFieldProperties();
        if (fieldProperties != null) {
            stmt.bindString(3, fieldProperties);
        }
 
        String fieldType = entity.getFieldType();
        if (fieldType != null) {
            stmt.bindString(4, fieldType);
        }
 
        String pipeSort = entity.getPipeSort();
        if (pipeSort != null) {
            stmt.bindString(5, pipeSort);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PipeDefinedTableEntity entity) {
        // Same logic as the DatabaseStatement overload for the SQLiteStatement path; both must
        // list the same columns.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String fieldName = entity.getFieldName();
        if (fieldName != null) {
            stmt.bindString(2, fieldName);
        }
 
        String fieldProperties = entity.getFieldProperties();
        if (fieldProperties != null) {
            stmt.bindString(3, fieldProperties);
        }
 
        String fieldType = entity.getFieldType();
        if (fieldType != null) {
            stmt.bindString(4, fieldType);
        }
 
        String pipeSort = entity.getPipeSort();
        if (pipeSort != null) {
            stmt.bindString(5, pipeSort);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the first of this table's columns, wherever offset places them in
        // the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PipeDefinedTableEntity readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields; with offset 0, fieldProperties is read from column 2
        // and pipeSort from column 4.
        PipeDefinedTableEntity entity = new PipeDefinedTableEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fieldName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fieldProperties
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fieldType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // pipeSort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PipeDefinedTableEntity entity, int offset) {
        // Overwrites every field of the given instance in place, using the same offsets as the
        // constructor form.
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFieldName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFieldProperties(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFieldType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPipeSort(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PipeDefinedTableEntity entity, long rowId) {
        // The caller supplies pid, so the SQLite rowId is ignored and the entity is left
        // unchanged.
        return entity.getPid();
    }
    
    @Override
    public String getKey(PipeDefinedTableEntity entity) {
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PipeDefinedTableEntity entity) {
        // Dereferences the argument, so unlike getKey it needs a non-null entity.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update and refresh of stored rows through their PID.
        return true;
    }
    
}
