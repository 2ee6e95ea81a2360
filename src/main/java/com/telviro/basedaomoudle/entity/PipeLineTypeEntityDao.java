/*
 * Maps PipeLineTypeEntity objects to rows of the pipe_Line_type_entity table for greenDAO's
 * AbstractDao. The table has five text columns, with the string pid as primary key. bindValues
 * writes the fields at positions 1 to 5, and both readEntity overloads read them back from offsets
 * 0 to 4 after the caller's offset. That order matches the Properties ordinals and the CREATE
 * TABLE list. Every key hook uses pid, so the SQLite row id plays no part.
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
 * DAO for table "pipe_Line_type_entity".
 */
public class PipeLineTypeEntityDao extends AbstractDao<PipeLineTypeEntity, String> {

    /**
     * createTable and dropTable repeat this name as a literal, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "pipe_Line_type_entity";

    /**
     * Properties of entity PipeLineTypeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column names are upper-case forms of the field names; for example, colorCode16 becomes
         * COLOR_CODE_16. Every property is a String, and only pid is the key.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "PID");
        public final static Property TypeName = new Property(1, String.class, "typeName", false, "TYPE_NAME");
        public final static Property TypeCode = new Property(2, String.class, "typeCode", false, "TYPE_CODE");
        public final static Property PreTypeCode = new Property(3, String.class, "preTypeCode", false, "PRE_TYPE_CODE");
        public final static Property ColorCode16 = new Property(4, String.class, "colorCode16", false, "COLOR_CODE_16");
    }


    public PipeLineTypeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PipeLineTypeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps IF NOT EXISTS apart from the quoted table name. With false,
        // creating a table that already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"pipe_Line_type_entity\" (" + //
                "\"PID\" TEXT PRIMARY KEY NOT NULL ," + // 0: pid
                "\"TYPE_NAME\" TEXT," + // 1: typeName
                "\"TYPE_CODE\" TEXT," + // 2: typeCode
                "\"PRE_TYPE_CODE\" TEXT," + // 3: preTypeCode
                "\"COLOR_CODE_16\" TEXT);"); // 4: colorCode16
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pipe_Line_type_entity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PipeLineTypeEntity entity) {
        // The statement is reused between rows, so clearing makes each null field bind NULL
        // instead of the last entity's value.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        // If pid is null, position 1 stays NULL, and the NOT NULL primary key rejects the insert.
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(2, typeName);
        }
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(3, typeCode);
        }
 
        String preTypeCode = entity.getPreTypeCode();
        if (preTypeCode != null) {
            stmt.bindString(4, preTypeCode);
        }
 
        String ColorCode16 = entity.getColorCode16();
        if (ColorCode16 != null) {
            stmt.bindString(5, ColorCode16);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PipeLineTypeEntity entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement. Both overloads
        // must change together.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(2, typeName);
        }
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(3, typeCode);
        }
 
        String preTypeCode = entity.getPreTypeCode();
        if (preTypeCode != null) {
            stmt.bindString(4, preTypeCode);
        }
 
        String colorCode16 = entity.getColorCode16();
        if (colorCode16 != null) {
            stmt.bindString(5, colorCode16);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PipeLineTypeEntity readEntity(Cursor cursor, int offset) {
        // With offset 2, pid is read from column 2 and colorCode16 from column 6. Each NULL column
        // becomes a null field.
        PipeLineTypeEntity entity = new PipeLineTypeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // typeCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // preTypeCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // colorCode16
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PipeLineTypeEntity entity, int offset) {
        // Refills an existing instance, so a NULL column overwrites the field's previous value
        // with null.
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPreTypeCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColorCode16(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PipeLineTypeEntity entity, long rowId) {
        // rowId is ignored. The pid string set before the insert remains the key.
        return entity.getPid();
    }
    
    @Override
    public String getKey(PipeLineTypeEntity entity) {
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PipeLineTypeEntity entity) {
        // Needs a non-null entity, unlike getKey, which returns null when given one.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
