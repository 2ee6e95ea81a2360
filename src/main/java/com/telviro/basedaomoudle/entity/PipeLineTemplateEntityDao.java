/*
 * Maps PipeLineTemplateEntity objects to rows of the pipe_line_template table for greenDAO's
 * AbstractDao, which runs the SQL and calls back into these hooks. The column order must agree in
 * four places: the Properties ordinals, the CREATE TABLE column list, the 1-based bind positions
 * in bindValues, and the 0-based cursor offsets in readEntity. Writes go through bindValues and
 * reads come back through readEntity. The string pid is the key throughout, so readKey, getKey,
 * hasKey and updateKeyAfterInsert all read pid and never the SQLite row id.
 */
package com.telviro.basedaomoudle.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "pipe_line_template".
 */
public class PipeLineTemplateEntityDao extends AbstractDao<PipeLineTemplateEntity, String> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "pipe_line_template";

    /**
     * Properties of entity PipeLineTemplateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and the column name. Column names do not always follow field names: pipeNumber is stored
         * in line_number and isBranch in line_branch.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "pid");
        public final static Property PipeNumber = new Property(1, String.class, "pipeNumber", false, "line_number");
        public final static Property LineName = new Property(2, String.class, "lineName", false, "line_name");
        public final static Property SuperLine = new Property(3, String.class, "superLine", false, "super_line");
        public final static Property LineType = new Property(4, String.class, "lineType", false, "line_type");
        public final static Property LineLength = new Property(5, String.class, "lineLength", false, "line_length");
        public final static Property PidPoint = new Property(6, String.class, "pidPoint", false, "pid_point");
        /**
         * This is a boxed Boolean, so its column may hold NULL. isVirtual at ordinal 9 is a
         * primitive, and its column is NOT NULL.
         */
        public final static Property IsBranch = new Property(7, Boolean.class, "isBranch", false, "line_branch");
        /**
         * Stored in an INTEGER column as epoch milliseconds, not as text.
         */
        public final static Property UpdateTime = new Property(8, Date.class, "updateTime", false, "update_time");
        public final static Property IsVirtual = new Property(9, boolean.class, "isVirtual", false, "is_virtual");
    }


    public PipeLineTemplateEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant gives the base class its owning DaoSession. Both constructors only pass
     * their arguments on to AbstractDao.
     */
    public PipeLineTemplateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the table name, giving CREATE TABLE IF
        // NOT EXISTS "pipe_line_template" (. With false, the statement is a plain CREATE TABLE,
        // which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"pipe_line_template\" (" + //
                "\"pid\" TEXT PRIMARY KEY NOT NULL ," + // 0: pid
                "\"line_number\" TEXT," + // 1: pipeNumber
                "\"line_name\" TEXT," + // 2: lineName
                "\"super_line\" TEXT," + // 3: superLine
                "\"line_type\" TEXT," + // 4: lineType
                "\"line_length\" TEXT," + // 5: lineLength
                "\"pid_point\" TEXT," + // 6: pidPoint
                "\"line_branch\" INTEGER," + // 7: isBranch
                "\"update_time\" INTEGER," + // 8: updateTime
                "\"is_virtual\" INTEGER NOT NULL );"); // 9: isVirtual
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pipe_line_template\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PipeLineTemplateEntity entity) {
        // Statements are reused across rows and their bindings persist. Clearing first makes every
        // skipped null field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        // If pid is null, position 1 stays NULL, and the NOT NULL primary key rejects the insert.
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String pipeNumber = entity.getPipeNumber();
        if (pipeNumber != null) {
            stmt.bindString(2, pipeNumber);
        }
 
        String lineName = entity.getLineName();
        if (lineName != null) {
            stmt.bindString(3, lineName);
        }
 
        String superLine = entity.getSuperLine();
        if (superLine != null) {
            stmt.bindString(4, superLine);
        }
 
        String lineType = entity.getLineType();
        if (lineType != null) {
            stmt.bindString(5, lineType);
        }
 
        String lineLength = entity.getLineLength();
        if (lineLength != null) {
            stmt.bindString(6, lineLength);
        }
 
        String pidPoint = entity.getPidPoint();
        if (pidPoint != null) {
            stmt.bindString(7, pidPoint);
        }
 
        Boolean isBranch = entity.getIsBranch();
        if (isBranch != null) {
            // Booleans are stored as 1 or 0. A null isBranch leaves the column NULL, so the three
            // states (true, false, unset) survive a round trip.
            stmt.bindLong(8, isBranch ? 1L: 0L);
        }
 
        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // For example, a Date whose getTime() is 1500 binds 1500, and readEntity rebuilds it
            // with new Date(1500).
            stmt.bindLong(9, updateTime.getTime());
        }
        // Bound on every call, because isVirtual is a primitive and its column is NOT NULL.
        stmt.bindLong(10, entity.getIsVirtual() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PipeLineTemplateEntity entity) {
        // Makes the same bindings as the DatabaseStatement overload above, but for the platform
        // SQLiteStatement. Any column change must be made in both overloads.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String pipeNumber = entity.getPipeNumber();
        if (pipeNumber != null) {
            stmt.bindString(2, pipeNumber);
        }
 
        String lineName = entity.getLineName();
        if (lineName != null) {
            stmt.bindString(3, lineName);
        }
 
        String superLine = entity.getSuperLine();
        if (superLine != null) {
            stmt.bindString(4, superLine);
        }
 
        String lineType = entity.getLineType();
        if (lineType != null) {
            stmt.bindString(5, lineType);
        }
 
        String lineLength = entity.getLineLength();
        if (lineLength != null) {
            stmt.bindString(6, lineLength);
        }
 
        String pidPoint = entity.getPidPoint();
        if (pidPoint != null) {
            stmt.bindString(7, pidPoint);
        }
 
        Boolean isBranch = entity.getIsBranch();
        if (isBranch != null) {
            stmt.bindLong(8, isBranch ? 1L: 0L);
        }
 
        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(9, updateTime.getTime());
        }
        stmt.bindLong(10, entity.getIsVirtual() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, counted from offset. A NULL there yields
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PipeLineTemplateEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: with offset 3, pid comes from
        // column 3 and isVirtual from column 12. The arguments follow the constructor's parameter
        // order, which must match the Properties ordinals.
        PipeLineTemplateEntity entity = new PipeLineTemplateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pipeNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lineName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // superLine
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lineType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lineLength
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pidPoint
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isBranch
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // updateTime
            cursor.getShort(offset + 9) != 0 // isVirtual
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PipeLineTemplateEntity entity, int offset) {
        // Overwrites every field of an existing instance, so a NULL column clears that field
        // instead of keeping its old value.
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPipeNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLineName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSuperLine(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLineType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLineLength(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPidPoint(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads as true, and NULL reads back as null rather than false.
        entity.setIsBranch(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        // There is no isNull check because the NOT NULL column always holds a value. getShort != 0
        // maps 1 to true and 0 to false.
        entity.setIsVirtual(cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(PipeLineTemplateEntity entity, long rowId) {
        // rowId is ignored because the key is the pid string supplied by the caller, not SQLite's
        // row id. The method returns pid unchanged.
        return entity.getPid();
    }
    
    @Override
    public String getKey(PipeLineTemplateEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PipeLineTemplateEntity entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one. An
        // entity counts as keyed only once its pid is set.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
