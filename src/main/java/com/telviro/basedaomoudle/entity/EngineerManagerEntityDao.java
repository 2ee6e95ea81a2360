/*
 * Maps EngineerManagerEntity objects to rows of project_manager for greenDAO. Properties gives
 * each field an ordinal that is also its column position; createTable lays the columns out in that
 * order, bindValues writes at ordinal plus one, and the readEntity methods read at offset plus
 * ordinal. These four must stay aligned, since a column moved in one and not the others swaps
 * values without an error. The key is the string pid held by the entity, never the SQLite row id.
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
 * DAO for table "project_manager".
 * Columns follow the entity's 15-argument constructor. IS_SHOW_LINELABEL is spelt as the upgrade
 * code in MyOpenHelper and AutherEngineerManagerBusiness adds it to older databases.
 */
public class EngineerManagerEntityDao extends AbstractDao<EngineerManagerEntity, String> {

    /**
     * createTable and dropTable write the table name literally, so renaming it means changing all
     * three places.
     */
    public static final String TABLENAME = "project_manager";

    /**
     * Properties of entity EngineerManagerEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * ordinal 0 with the flag true makes pid the key.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "PID");
        public final static Property ProjectName = new Property(1, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property ProjectType = new Property(2, String.class, "projectType", false, "PROJECT_TYPE");
        public final static Property ProjectTypeCode = new Property(3, String.class, "projectTypeCode", false, "PROJECT_TYPE_CODE");
        public final static Property OwnUnit = new Property(4, String.class, "ownUnit", false, "OWN_UNIT");
        public final static Property CollectUnit = new Property(5, String.class, "collectUnit", false, "COLLECT_UNIT");
        public final static Property WorkGroup = new Property(6, String.class, "workGroup", false, "WORK_GROUP");
        public final static Property Principal = new Property(7, String.class, "principal", false, "PRINCIPAL");
        /**
         * Date properties are stored as INTEGER milliseconds from Date.getTime(), not as text.
         */
        public final static Property CreateTime = new Property(8, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property ModificationTime = new Property(9, Date.class, "modificationTime", false, "MODIFICATION_TIME");
        public final static Property PNumberIncreame = new Property(10, String.class, "pNumberIncreame", false, "P_NUMBER_INCREAME");
        /**
         * Primitive boolean, so these two are always bound, and their columns are declared NOT
         * NULL.
         */
        public final static Property IsPropertiesCopy = new Property(11, boolean.class, "isPropertiesCopy", false, "IS_PROPERTIES_COPY");
        public final static Property IsShowLineLabel = new Property(12, boolean.class, "isShowLineLabel", false, "IS_SHOW_LINELABEL");
        public final static Property BaseMapPath = new Property(13, String.class, "baseMapPath", false, "BASE_MAP_PATH");
        public final static Property CoordinateSystem = new Property(14, String.class, "coordinateSystem", false, "COORDINATE_SYSTEM");
    }


    public EngineerManagerEntityDao(DaoConfig config) {
        super(config);
    }
    
    public EngineerManagerEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so it never adds
        // columns to an older table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals and the bind indexes. PID is TEXT
        // PRIMARY KEY NOT NULL, so an entity without a pid cannot be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"project_manager\" (" + //
                "\"PID\" TEXT PRIMARY KEY NOT NULL," + // 0: pid
                "\"PROJECT_NAME\" TEXT," + // 1: projectName
                "\"PROJECT_TYPE\" TEXT," + // 2: projectType
                "\"PROJECT_TYPE_CODE\" TEXT," + // 3: projectTypeCode
                "\"OWN_UNIT\" TEXT," + // 4: ownUnit
                "\"COLLECT_UNIT\" TEXT," + // 5: collectUnit
                "\"WORK_GROUP\" TEXT," + // 6: workGroup
                "\"PRINCIPAL\" TEXT," + // 7: principal
                "\"CREATE_TIME\" INTEGER," + // 8: createTime
                "\"MODIFICATION_TIME\" INTEGER," + // 9: modificationTime
                "\"P_NUMBER_INCREAME\" TEXT," + // 10: pNumberIncreame
                "\"IS_PROPERTIES_COPY\" INTEGER NOT NULL," + // 11: isPropertiesCopy
                "\"IS_SHOW_LINELABEL\" INTEGER NOT NULL," + // 12: isShowLineLabel
                "\"BASE_MAP_PATH\" TEXT," + // 13: baseMapPath
                "\"COORDINATE_SYSTEM\" TEXT);"); // 14: coordinateSystem
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row; with ifExists false, a missing table makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"project_manager\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EngineerManagerEntity entity) {
        // Statements are reused across rows, so clearing first makes every value left unbound
        // below NULL instead of the previous row's value.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            // Bind indexes are 1-based, one above the Property ordinal: pid has ordinal 0 and
            // index 1, coordinateSystem ordinal 14 and index 15.
            stmt.bindString(1, pid);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(2, projectName);
        }
 
        String projectType = entity.getProjectType();
        if (projectType != null) {
            stmt.bindString(3, projectType);
        }
 
        String projectTypeCode = entity.getProjectTypeCode();
        if (projectTypeCode != null) {
            stmt.bindString(4, projectTypeCode);
        }
 
        String ownUnit = entity.getOwnUnit();
        if (ownUnit != null) {
            stmt.bindString(5, ownUnit);
        }
 
        String collectUnit = entity.getCollectUnit();
        if (collectUnit != null) {
            stmt.bindString(6, collectUnit);
        }
 
        String workGroup = entity.getWorkGroup();
        if (workGroup != null) {
            stmt.bindString(7, workGroup);
        }
 
        String principal = entity.getPrincipal();
        if (principal != null) {
            stmt.bindString(8, principal);
        }
 
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Stored as epoch milliseconds, matching the INTEGER column and the new Date(long) in
            // readEntity.
            stmt.bindLong(9, createTime.getTime());
        }
 
        Date modificationTime = entity.getModificationTime();
        if (modificationTime != null) {
            stmt.bindLong(10, modificationTime.getTime());
        }
 
        // The getter and the column P_NUMBER_INCREAME keep this spelling, and the column name must
        // match the one in existing databases.
        String pNumberIncreame = entity.getPNumberIncreame();
        if (pNumberIncreame != null) {
            stmt.bindString(11, pNumberIncreame);
        }
 
        // Booleans are always bound, true as 1 and false as 0, because these columns are NOT NULL.
        stmt.bindLong(12, entity.getIsPropertiesCopy() ? 1L: 0L);
 
        stmt.bindLong(13, entity.getIsShowLineLabel() ? 1L: 0L);
 
        String baseMapPath = entity.getBaseMapPath();
        if (baseMapPath != null) {
            stmt.bindString(14, baseMapPath);
        }
 
        String coordinateSystem = entity.getCoordinateSystem();
        if (coordinateSystem != null) {
            // Index 15 is the last of the 15 columns; a new column would take index 16 here and in
            // the other bindValues.
            stmt.bindString(15, coordinateSystem);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EngineerManagerEntity entity) {
        // Same binding as the DatabaseStatement version, for a raw SQLiteStatement, so any change
        // must be made in both.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(2, projectName);
        }
 
        String projectType = entity.getProjectType();
        if (projectType != null) {
            stmt.bindString(3, projectType);
        }
 
        String projectTypeCode = entity.getProjectTypeCode();
        if (projectTypeCode != null) {
            stmt.bindString(4, projectTypeCode);
        }
 
        String ownUnit = entity.getOwnUnit();
        if (ownUnit != null) {
            stmt.bindString(5, ownUnit);
        }
 
        String collectUnit = entity.getCollectUnit();
        if (collectUnit != null) {
            stmt.bindString(6, collectUnit);
        }
 
        String workGroup = entity.getWorkGroup();
        if (workGroup != null) {
            stmt.bindString(7, workGroup);
        }
 
        String principal = entity.getPrincipal();
        if (principal != null) {
            stmt.bindString(8, principal);
        }
 
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime.getTime());
        }
 
        Date modificationTime = entity.getModificationTime();
        if (modificationTime != null) {
            stmt.bindLong(10, modificationTime.getTime());
        }
 
        String pNumberIncreame = entity.getPNumberIncreame();
        if (pNumberIncreame != null) {
            stmt.bindString(11, pNumberIncreame);
        }
 
        stmt.bindLong(12, entity.getIsPropertiesCopy() ? 1L: 0L);
 
        stmt.bindLong(13, entity.getIsShowLineLabel() ? 1L: 0L);
 
        String baseMapPath = entity.getBaseMapPath();
        if (baseMapPath != null) {
            stmt.bindString(14, baseMapPath);
        }
 
        String coordinateSystem = entity.getCoordinateSystem();
        if (coordinateSystem != null) {
            stmt.bindString(15, coordinateSystem);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, the same position readEntity reads pid from.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public EngineerManagerEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: with offset 3, pid is read
        // from column 3 and coordinateSystem from column 17.
        EngineerManagerEntity entity = new EngineerManagerEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // projectType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // projectTypeCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ownUnit
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // collectUnit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // workGroup
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // principal
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // createTime
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // modificationTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pNumberIncreame
            cursor.getShort(offset + 11) != 0, // isPropertiesCopy
            cursor.getShort(offset + 12) != 0, // isShowLineLabel
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // baseMapPath
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // coordinateSystem
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EngineerManagerEntity entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructing
        // readEntity, so the two must change together.
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProjectName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProjectType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProjectTypeCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOwnUnit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCollectUnit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWorkGroup(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrincipal(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setModificationTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setPNumberIncreame(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Any non-zero stored value reads as true, so 1 and 2 both give true.
        entity.setIsPropertiesCopy(cursor.getShort(offset + 11) != 0);
        entity.setIsShowLineLabel(cursor.getShort(offset + 12) != 0);
        entity.setBaseMapPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCoordinateSystem(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final String updateKeyAfterInsert(EngineerManagerEntity entity, long rowId) {
        // The SQLite rowId is ignored because the key is the string pid the entity already holds,
        // and nothing is written back to the entity.
        return entity.getPid();
    }
    
    @Override
    public String getKey(EngineerManagerEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EngineerManagerEntity entity) {
        // Unlike getKey, a null entity throws NullPointerException here; an entity with a null pid
        // reports that it has no key.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of loaded entities, matched to rows through the PID
        // primary key.
        return true;
    }
    
}
