/*
 * Maps PipeEntity objects to the eight-column pipe_entity table for greenDAO's AbstractDao, keyed
 * by the text pid. createTable and dropTable handle the schema. Writes go through bindValues,
 * which places each getter at parameter ordinal + 1. Reads go through readKey and the two
 * readEntity methods at column ordinal + offset. Seven columns are nullable text, while the
 * field_isnull flag is a NOT NULL integer holding 0 or 1. The schema order, the Properties
 * ordinals, the bind indexes and the cursor offsets must stay aligned, or values end up in the
 * wrong columns.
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
 * DAO for table "pipe_entity".
 * Field definitions made in the pipe field manager.
 */
public class PipeEntityDao extends AbstractDao<PipeEntity, String> {

    public static final String TABLENAME = "pipe_entity";

    /**
     * Properties of entity PipeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the column position: Pid, ordinal 0, binds at index 1, and Field_isnull,
         * ordinal 7, binds at index 8 and reads from offset + 7.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "PID");
        public final static Property Pipe_type = new Property(1, String.class, "pipe_type", false, "PIPE_TYPE");
        public final static Property Field_name = new Property(2, String.class, "field_name", false, "FIELD_NAME");
        public final static Property Field_type = new Property(3, String.class, "field_type", false, "FIELD_TYPE");
        public final static Property Field_explain = new Property(4, String.class, "field_explain", false, "FIELD_EXPLAIN");
        public final static Property Export_field_name = new Property(5, String.class, "export_field_name", false, "EXPORT_FIELD_NAME");
        public final static Property Field_desc = new Property(6, String.class, "field_desc", false, "FIELD_DESC");
        /**
         * Declared boolean.class, matching the primitive field and the NOT NULL INTEGER column;
         * every other property is a nullable String.
         */
        public final static Property Field_isnull = new Property(7, boolean.class, "field_isnull", false, "FIELD_ISNULL");
    }


    public PipeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PipeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating over an
        // existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"pipe_entity\" (" + //
                "\"PID\" TEXT PRIMARY KEY NOT NULL," + // 0: pid
                "\"PIPE_TYPE\" TEXT," + // 1: pipe_type
                "\"FIELD_NAME\" TEXT," + // 2: field_name
                "\"FIELD_TYPE\" TEXT," + // 3: field_type
                "\"FIELD_EXPLAIN\" TEXT," + // 4: field_explain
                "\"EXPORT_FIELD_NAME\" TEXT," + // 5: export_field_name
                "\"FIELD_DESC\" TEXT," + // 6: field_desc
                "\"FIELD_ISNULL\" INTEGER NOT NULL);"); // 7: field_isnull
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pipe_entity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PipeEntity entity) {
        // Resets every parameter to NULL first, so a null string field below, which is skipped, is
        // written as NULL rather than as a value from an earlier bind.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String pipe_type = entity.getPipe_type();
        if (pipe_type != null) {
            stmt.bindString(2, pipe_type);
        }
 
        String field_name = entity.getField_name();
        if (field_name != null) {
            stmt.bindString(3, field_name);
        }
 
        String field_type = entity.getField_type();
        if (field_type != null) {
            stmt.bindString(4, field_type);
        }
 
        String field_explain = entity.getField_explain();
        if (field_explain != null) {
            stmt.bindString(5, field_explain);
        }
 
        String export_field_name = entity.getExport_field_name();
        if (export_field_name != null) {
            stmt.bindString(6, export_field_name);
        }
 
        String field_desc = entity.getField_desc();
        if (field_desc != null) {
            stmt.bindString(7, field_desc);
        }
 
        // The flag is always bound, with no null check, because it is primitive: true becomes 1
        // and false becomes 0.
        stmt.bindLong(8, entity.getField_isnull() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PipeEntity entity) {
        // Mirror of the DatabaseStatement overload for the platform statement; both must bind the
        // same indexes.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String pipe_type = entity.getPipe_type();
        if (pipe_type != null) {
            stmt.bindString(2, pipe_type);
        }
 
        String field_name = entity.getField_name();
        if (field_name != null) {
            stmt.bindString(3, field_name);
        }
 
        String field_type = entity.getField_type();
        if (field_type != null) {
            stmt.bindString(4, field_type);
        }
 
        String field_explain = entity.getField_explain();
        if (field_explain != null) {
            stmt.bindString(5, field_explain);
        }
 
        String export_field_name = entity.getExport_field_name();
        if (export_field_name != null) {
            stmt.bindString(6, export_field_name);
        }
 
        String field_desc = entity.getField_desc();
        if (field_desc != null) {
            stmt.bindString(7, field_desc);
        }
 
        stmt.bindLong(8, entity.getField_isnull() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column holding pid, which is 0 for a plain select of this table and
        // larger when the row sits after other columns in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PipeEntity readEntity(Cursor cursor, int offset) {
        // Strings map SQL NULL to null; the flag is read with getShort and no null check because
        // its column is NOT NULL, so a stored 1 gives true and 0 gives false.
        PipeEntity entity = new PipeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pipe_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // field_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // field_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // field_explain
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // export_field_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // field_desc
            cursor.getShort(offset + 7) != 0 // field_isnull
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance in place, as when greenDAO refreshes an
     * entity it already holds.
     */
    @Override
    public void readEntity(Cursor cursor, PipeEntity entity, int offset) {
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPipe_type(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setField_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setField_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setField_explain(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExport_field_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setField_desc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Same rule as the constructor path: any non-zero stored value, not only 1, reads back as
        // true.
        entity.setField_isnull(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(PipeEntity entity, long rowId) {
        // Keys are text pids set by the caller, so the SQLite rowId is not used and the current
        // pid is returned.
        return entity.getPid();
    }
    
    @Override
    public String getKey(PipeEntity entity) {
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PipeEntity entity) {
        // Requires a non-null entity, unlike getKey; a PipeEntity with no pid yet reports no key.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update and refresh work on these entities.
        return true;
    }
    
}
