/*
 * Maps PipeLinkLineEntity objects to the pipe_link_line_entity table for greenDAO's AbstractDao,
 * which runs the SQL and calls these hooks for each row. The eight columns keep one order across
 * the Properties ordinals, the CREATE TABLE list, the 1-based bind positions and the 0-based
 * cursor offsets. A column change must touch all four, plus the entity's constructor. Nullable
 * fields are bound only when set, while the primitive isMultihole is written on every bind. The
 * string pid is the key, so the key hooks never use the SQLite row id.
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
 * DAO for table "pipe_link_line_entity".
 */
public class PipeLinkLineEntityDao extends AbstractDao<PipeLinkLineEntity, String> {

    /**
     * createTable and dropTable repeat this name as a literal.
     */
    public static final String TABLENAME = "pipe_link_line_entity";

    /**
     * Properties of entity PipeLinkLineEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Pid = new Property(0, String.class, "pid", true, "pid");
        public final static Property LinePid = new Property(1, String.class, "linePid", false, "line_pid");
        public final static Property PointPid = new Property(2, String.class, "pointPid", false, "point_pid");
        /**
         * The field and the column are both named index, which is an SQLite keyword, so the column
         * name has to stay quoted in SQL.
         */
        public final static Property Index = new Property(3, Double.class, "index", false, "index");
        /**
         * A primitive boolean, which is why its column is INTEGER NOT NULL.
         */
        public final static Property IsMultihole = new Property(4, boolean.class, "isMultihole", false, "is_multihole");
        public final static Property MultiholeFlag = new Property(5, String.class, "multiholeFlag", false, "multihole_flag");
        public final static Property PrePointID = new Property(6, String.class, "prePointID", false, "pre_point_id");
        /**
         * A String flag, stored as TEXT rather than as a 0/1 integer.
         */
        public final static Property IsVirtual = new Property(7, String.class, "isVirtual", false, "is_virtual");
    }


    public PipeLinkLineEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PipeLinkLineEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space separates IF NOT EXISTS from the quoted table name. With false,
        // creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Double quotes around each name let the keyword index serve as a column name. The REAL
        // column holds the Double position.
        db.execSQL("CREATE TABLE " + constraint + "\"pipe_link_line_entity\" (" + //
        		"\"pid\" TEXT PRIMARY KEY NOT NULL ," + // 0: pid
                "\"line_pid\" TEXT," + // 1: linePid
                "\"point_pid\" TEXT," + // 2: pointPid
                "\"index\" REAL," + // 3: index
                "\"is_multihole\" INTEGER NOT NULL ," + // 4: isMultihole
                "\"multihole_flag\" TEXT," + // 5: multiholeFlag
                "\"pre_point_id\" TEXT," + // 6: prePointID
                "\"is_virtual\" TEXT);"); // 7: isVirtual
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pipe_link_line_entity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PipeLinkLineEntity entity) {
        // The statement is reused, so clearing makes each skipped null field bind NULL instead of
        // the previous entity's value.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        // If pid is null, position 1 stays NULL, and the NOT NULL primary key rejects the insert.
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String linePid = entity.getLinePid();
        if (linePid != null) {
            stmt.bindString(2, linePid);
        }
 
        String pointPid = entity.getPointPid();
        if (pointPid != null) {
            stmt.bindString(3, pointPid);
        }
 
        Double index = entity.getIndex();
        if (index != null) {
            // A null index leaves position 4 NULL, and readEntity turns that back into null rather
            // than 0.0.
            stmt.bindDouble(4, index);
        }
        // Always bound, as 1 for true and 0 for false, because the column is NOT NULL.
        stmt.bindLong(5, entity.getIsMultihole() ? 1L: 0L);
 
        String multiholeFlag = entity.getMultiholeFlag();
        if (multiholeFlag != null) {
            stmt.bindString(6, multiholeFlag);
        }
 
        String prePointID = entity.getPrePointID();
        if (prePointID != null) {
            stmt.bindString(7, prePointID);
        }
 
        String isVirtual = entity.getIsVirtual();
        if (isVirtual != null) {
            stmt.bindString(8, isVirtual);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PipeLinkLineEntity entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement. Both overloads
        // must change together.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String linePid = entity.getLinePid();
        if (linePid != null) {
            stmt.bindString(2, linePid);
        }
 
        String pointPid = entity.getPointPid();
        if (pointPid != null) {
            stmt.bindString(3, pointPid);
        }
 
        Double index = entity.getIndex();
        if (index != null) {
            stmt.bindDouble(4, index);
        }
        stmt.bindLong(5, entity.getIsMultihole() ? 1L: 0L);
 
        String multiholeFlag = entity.getMultiholeFlag();
        if (multiholeFlag != null) {
            stmt.bindString(6, multiholeFlag);
        }
 
        String prePointID = entity.getPrePointID();
        if (prePointID != null) {
            stmt.bindString(7, prePointID);
        }
 
        String isVirtual = entity.getIsVirtual();
        if (isVirtual != null) {
            stmt.bindString(8, isVirtual);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PipeLinkLineEntity readEntity(Cursor cursor, int offset) {
        // With offset 4, pid is read from column 4, index from column 7 and isVirtual from column
        // 11. isMultihole skips the isNull check because its column cannot be NULL.
        PipeLinkLineEntity entity = new PipeLinkLineEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // linePid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pointPid
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // index
            cursor.getShort(offset + 4) != 0, // isMultihole
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // multiholeFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // prePointID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // isVirtual
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PipeLinkLineEntity entity, int offset) {
        // Refills an existing instance, so a NULL column overwrites the field's old value with
        // null.
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLinePid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPointPid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIndex(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        // Any nonzero stored value reads as true.
        entity.setIsMultihole(cursor.getShort(offset + 4) != 0);
        entity.setMultiholeFlag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrePointID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsVirtual(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PipeLinkLineEntity entity, long rowId) {
        // rowId is ignored. The pid set before the insert remains the key.
        return entity.getPid();
    }
    
    @Override
    public String getKey(PipeLinkLineEntity entity) {
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PipeLinkLineEntity entity) {
        // Needs a non-null entity, unlike getKey. An entity counts as keyed only once its pid is
        // set.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
