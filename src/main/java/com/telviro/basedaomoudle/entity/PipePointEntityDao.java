/*
 * Maps PipePointEntity objects to and from rows of the SQLite table pipe_point_entity, which has
 * 42 columns, on top of greenDAO's AbstractDao with the String pid as primary key. Several things
 * all follow the same column sequence: the Properties ordinals, the column order in createTable,
 * the 1-based parameter indexes in both bindValues methods, the cursor offsets in both readEntity
 * methods and the entity constructor's parameter order. A column added, removed or moved must
 * therefore be changed in all of them together. AbstractDao calls bindValues to write an entity
 * into its prepared statements and readKey or readEntity to turn cursor rows back into objects.
 * getKey, hasKey and updateKeyAfterInsert tell it where the pid lives. Dates are kept as epoch
 * milliseconds and the boolean deleteSign as 0 or 1.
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
 * DAO for table "pipe_point_entity".
*/
public class PipePointEntityDao extends AbstractDao<PipePointEntity, String> {

    /**
     * createTable and dropTable both write this table name as a quoted literal of their own, so
     * renaming it here also requires changing it in those two statements.
     */
    public static final String TABLENAME = "pipe_point_entity";

    /**
     * Properties of entity PipePointEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Pid is the only property whose fourth argument, the primary-key flag, is true; because
         * it is a String, each row's key comes from the entity itself rather than from SQLite's
         * rowid.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "PID");
        /**
         * The Java field name and the column name can differ, as here pNumber maps to PIPE_NUMBER;
         * queries built from these Property objects use the last argument, the column name.
         */
        public final static Property PNumber = new Property(1, String.class, "pNumber", false, "PIPE_NUMBER");
        /**
         * X, Y, X2000 and Y2000 are primitive doubles, which is why their columns are declared
         * REAL NOT NULL and why bindValues and readEntity handle them without any null test.
         */
        public final static Property X = new Property(2, double.class, "x", false, "X");
        public final static Property Y = new Property(3, double.class, "y", false, "Y");
        public final static Property X2000 = new Property(4, double.class, "x2000", false, "X2000");
        public final static Property Y2000 = new Property(5, double.class, "y2000", false, "Y2000");
        public final static Property PipeType = new Property(6, String.class, "pipeType", false, "PIPE_TYPE");
        public final static Property PointFeature = new Property(7, String.class, "pointFeature", false, "POINT_FEATURE");
        public final static Property PointAppentant = new Property(8, String.class, "pointAppentant", false, "POINT_APPENTANT");
        public final static Property PointMaterial = new Property(9, String.class, "pointMaterial", false, "POINT_MATERIAL");
        public final static Property PointType = new Property(10, String.class, "pointType", false, "POINT_TYPE");
        public final static Property PointSpecification = new Property(11, String.class, "pointSpecification", false, "POINT_SPECIFICATION");
        public final static Property DefectType = new Property(12, String.class, "defectType", false, "DEFECT_TYPE");
        public final static Property DefectLevels = new Property(13, String.class, "defectLevels", false, "DEFECT_LEVELS");
        /**
         * Depth and elevation are declared as String properties, so POINT_DEPTH and
         * GROUND_ELEVATION are TEXT columns and SQL comparisons on them compare text, not numbers.
         */
        public final static Property PointDepth = new Property(14, String.class, "pointDepth", false, "POINT_DEPTH");
        public final static Property GroundElevation = new Property(15, String.class, "groundElevation", false, "GROUND_ELEVATION");
        public final static Property OwnerUnit = new Property(16, String.class, "ownerUnit", false, "OWNER_UNIT");
        public final static Property OwnerRoad = new Property(17, String.class, "ownerRoad", false, "OWNER_ROAD");
        public final static Property Remark = new Property(18, String.class, "remark", false, "REMARK");
        /**
         * isSign is stored in column SIGN and isVirtual in VIRTUAL, so the "is" prefix is not part
         * of these column names; both hold Strings rather than booleans.
         */
        public final static Property IsSign = new Property(19, String.class, "isSign", false, "SIGN");
        public final static Property IsVirtual = new Property(20, String.class, "isVirtual", false, "VIRTUAL");
        /**
         * UpdateTime is a boxed Long, so its INTEGER column may hold NULL, while DeleteSign below
         * is a primitive boolean kept in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property UpdateTime = new Property(21, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property DeleteSign = new Property(22, boolean.class, "deleteSign", false, "DELETE_SIGN");
        public final static Property CheckUser = new Property(23, String.class, "checkUser", false, "CHECK_USER");
        public final static Property DetectUnit = new Property(24, String.class, "detectUnit", false, "DETECT_UNIT");
        public final static Property StreetOffice = new Property(25, String.class, "streetOffice", false, "STREET_OFFICE");
        public final static Property IsHandingNet = new Property(26, String.class, "isHandingNet", false, "HANDING_NET");
        public final static Property CheckWellType = new Property(27, String.class, "checkWellType", false, "CHECK_WELL_TYPE");
        public final static Property WellSignNumber = new Property(28, String.class, "wellSignNumber", false, "WELL_SIGN_NUMBER");
        public final static Property InternalCheck = new Property(29, String.class, "internalCheck", false, "INTERNAL_CHECK");
        /**
         * Column names here, such as VISUAL_Check and PROJECT_NUMVER at ordinal 37, are the ones
         * createTable declares; raw SQL has to use those spellings, while code going through these
         * Property objects picks them up automatically.
         */
        public final static Property VisualCheck = new Property(30, String.class, "visualCheck", false, "VISUAL_Check");
        public final static Property BuildingStructure = new Property(31, String.class, "buildingStructure", false, "BUILDING_STRUCTURE");
        public final static Property PsUser = new Property(32, String.class, "psUser", false, "PS_USER");
        public final static Property PsType = new Property(33, String.class, "psType", false, "PS_TYPE");
        public final static Property PartsSpecification = new Property(34, String.class, "partsSpecification", false, "PARTS_SPECIFICATION");
        public final static Property OperationUnit = new Property(35, String.class, "operationUnit", false, "OPERATION_UNIT");
        public final static Property PointLocation = new Property(36, String.class, "pointLocation", false, "POINT_LOCATION");
        public final static Property ProjectNumber = new Property(37, String.class, "projectNumber", false, "PROJECT_NUMVER");
        public final static Property ProjectName = new Property(38, String.class, "projectName", false, "PROJECT_NAME");
        /**
         * The three Date properties are stored as INTEGER epoch milliseconds: bindValues writes
         * getTime() and readEntity wraps the stored long in a new Date.
         */
        public final static Property BuildingDate = new Property(39, Date.class, "buildingDate", false, "BUILDING_DATE");
        public final static Property SurveyDate = new Property(40, Date.class, "surveyDate", false, "SURVEY_DATE");
        /**
         * UdpateDate carries the last ordinal, 41, so a row has 42 columns and this value takes
         * parameter index 42 in bindValues.
         */
        public final static Property UdpateDate = new Property(41, Date.class, "udpateDate", false, "UPDATE_DATE");
    }


    /**
     * Builds the DAO from its DaoConfig alone, without a DaoSession.
     */
    public PipePointEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant for a DAO that belongs to a DaoSession; the session is handed on to AbstractDao
     * together with the config.
     */
    public PipePointEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // "pipe_point_entity", so a repeated call leaves an existing table alone; with false the
        // prefix is empty and a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in Properties ordinal order because bindValues and readEntity address
        // them by position; the NOT NULL columns are the PID key plus those backed by primitives,
        // the four REAL columns and DELETE_SIGN.
        db.execSQL("CREATE TABLE " + constraint + "\"pipe_point_entity\" (" + //
                "\"PID\" TEXT PRIMARY KEY NOT NULL ," + // 0: pid
                "\"PIPE_NUMBER\" TEXT," + // 1: pNumber
                "\"X\" REAL NOT NULL ," + // 2: x
                "\"Y\" REAL NOT NULL ," + // 3: y
                "\"X2000\" REAL NOT NULL ," + // 4: x2000
                "\"Y2000\" REAL NOT NULL ," + // 5: y2000
                "\"PIPE_TYPE\" TEXT," + // 6: pipeType
                "\"POINT_FEATURE\" TEXT," + // 7: pointFeature
                "\"POINT_APPENTANT\" TEXT," + // 8: pointAppentant
                "\"POINT_MATERIAL\" TEXT," + // 9: pointMaterial
                "\"POINT_TYPE\" TEXT," + // 10: pointType
                "\"POINT_SPECIFICATION\" TEXT," + // 11: pointSpecification
                "\"DEFECT_TYPE\" TEXT," + // 12: defectType
                "\"DEFECT_LEVELS\" TEXT," + // 13: defectLevels
                "\"POINT_DEPTH\" TEXT," + // 14: pointDepth
                "\"GROUND_ELEVATION\" TEXT," + // 15: groundElevation
                "\"OWNER_UNIT\" TEXT," + // 16: ownerUnit
                "\"OWNER_ROAD\" TEXT," + // 17: ownerRoad
                "\"REMARK\" TEXT," + // 18: remark
                "\"SIGN\" TEXT," + // 19: isSign
                "\"VIRTUAL\" TEXT," + // 20: isVirtual
                "\"UPDATE_TIME\" INTEGER," + // 21: updateTime
                "\"DELETE_SIGN\" INTEGER NOT NULL ," + // 22: deleteSign
                "\"CHECK_USER\" TEXT," + // 23: checkUser
                "\"DETECT_UNIT\" TEXT," + // 24: detectUnit
                "\"STREET_OFFICE\" TEXT," + // 25: streetOffice
                "\"HANDING_NET\" TEXT," + // 26: isHandingNet
                "\"CHECK_WELL_TYPE\" TEXT," + // 27: checkWellType
                "\"WELL_SIGN_NUMBER\" TEXT," + // 28: wellSignNumber
                "\"INTERNAL_CHECK\" TEXT," + // 29: internalCheck
                "\"VISUAL_Check\" TEXT," + // 30: visualCheck
                "\"BUILDING_STRUCTURE\" TEXT," + // 31: buildingStructure
                "\"PS_USER\" TEXT," + // 32: psUser
                "\"PS_TYPE\" TEXT," + // 33: psType
                "\"PARTS_SPECIFICATION\" TEXT," + // 34: partsSpecification
                "\"OPERATION_UNIT\" TEXT," + // 35: operationUnit
                "\"POINT_LOCATION\" TEXT," + // 36: pointLocation
                "\"PROJECT_NUMVER\" TEXT," + // 37: projectNumber
                "\"PROJECT_NAME\" TEXT," + // 38: projectName
                "\"BUILDING_DATE\" INTEGER," + // 39: buildingDate
                "\"SURVEY_DATE\" INTEGER," + // 40: surveyDate
                "\"UPDATE_DATE\" INTEGER);"); // 41: udpateDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this becomes DROP TABLE IF EXISTS "pipe_point_entity" and does
        // nothing when the table is absent; with false a missing table makes SQLite raise an
        // error. When the table exists, its rows are removed with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pipe_point_entity\"";
        db.execSQL(sql);
    }

    /**
     * Fills greenDAO's DatabaseStatement wrapper for an insert. Parameter n receives the property
     * with ordinal n-1, so pid goes to 1 and udpateDate to 42. The SQLiteStatement overload below
     * must bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PipePointEntity entity) {
        // The insert statement is reused for entity after entity, and a null field binds nothing.
        // Clearing first makes each unbound parameter NULL; without it, the parameter would keep
        // the previous entity's value.
        stmt.clearBindings();
 
        // A null pid leaves parameter 1 NULL, which the PID column's PRIMARY KEY NOT NULL
        // constraint rejects, so every entity needs its pid set before it is inserted.
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        // Each nullable String follows this pattern: it is bound only when non-null, and otherwise
        // stays NULL because of the clearBindings call above.
        String pNumber = entity.getPNumber();
        if (pNumber != null) {
            stmt.bindString(2, pNumber);
        }
        // The four doubles are bound without a null check because their getters return primitives,
        // matching the REAL NOT NULL columns at indexes 3 to 6.
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindDouble(5, entity.getX2000());
        stmt.bindDouble(6, entity.getY2000());
 
        String pipeType = entity.getPipeType();
        if (pipeType != null) {
            stmt.bindString(7, pipeType);
        }
 
        String pointFeature = entity.getPointFeature();
        if (pointFeature != null) {
            stmt.bindString(8, pointFeature);
        }
 
        String pointAppentant = entity.getPointAppentant();
        if (pointAppentant != null) {
            stmt.bindString(9, pointAppentant);
        }
 
        String pointMaterial = entity.getPointMaterial();
        if (pointMaterial != null) {
            stmt.bindString(10, pointMaterial);
        }
 
        String pointType = entity.getPointType();
        if (pointType != null) {
            stmt.bindString(11, pointType);
        }
 
        String pointSpecification = entity.getPointSpecification();
        if (pointSpecification != null) {
            stmt.bindString(12, pointSpecification);
        }
 
        String defectType = entity.getDefectType();
        if (defectType != null) {
            stmt.bindString(13, defectType);
        }
 
        String defectLevels = entity.getDefectLevels();
        if (defectLevels != null) {
            stmt.bindString(14, defectLevels);
        }
 
        String pointDepth = entity.getPointDepth();
        if (pointDepth != null) {
            stmt.bindString(15, pointDepth);
        }
 
        String groundElevation = entity.getGroundElevation();
        if (groundElevation != null) {
            stmt.bindString(16, groundElevation);
        }
 
        String ownerUnit = entity.getOwnerUnit();
        if (ownerUnit != null) {
            stmt.bindString(17, ownerUnit);
        }
 
        String ownerRoad = entity.getOwnerRoad();
        if (ownerRoad != null) {
            stmt.bindString(18, ownerRoad);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(19, remark);
        }
 
        String isSign = entity.getIsSign();
        if (isSign != null) {
            stmt.bindString(20, isSign);
        }
 
        String isVirtual = entity.getIsVirtual();
        if (isVirtual != null) {
            stmt.bindString(21, isVirtual);
        }
 
        // The Long is unboxed only after the null check, so a null updateTime is stored as NULL
        // rather than 0 and no unboxing exception occurs.
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(22, updateTime);
        }
        // The boolean becomes 1 for true and 0 for false, which the getShort(...) != 0 test in
        // readEntity turns back into the same boolean.
        stmt.bindLong(23, entity.getDeleteSign() ? 1L: 0L);
 
        String checkUser = entity.getCheckUser();
        if (checkUser != null) {
            stmt.bindString(24, checkUser);
        }
 
        String detectUnit = entity.getDetectUnit();
        if (detectUnit != null) {
            stmt.bindString(25, detectUnit);
        }
 
        String streetOffice = entity.getStreetOffice();
        if (streetOffice != null) {
            stmt.bindString(26, streetOffice);
        }
 
        String isHandingNet = entity.getIsHandingNet();
        if (isHandingNet != null) {
            stmt.bindString(27, isHandingNet);
        }
 
        String checkWellType = entity.getCheckWellType();
        if (checkWellType != null) {
            stmt.bindString(28, checkWellType);
        }
 
        String wellSignNumber = entity.getWellSignNumber();
        if (wellSignNumber != null) {
            stmt.bindString(29, wellSignNumber);
        }
 
        String internalCheck = entity.getInternalCheck();
        if (internalCheck != null) {
            stmt.bindString(30, internalCheck);
        }
 
        String visualCheck = entity.getVisualCheck();
        if (visualCheck != null) {
            stmt.bindString(31, visualCheck);
        }
 
        String buildingStructure = entity.getBuildingStructure();
        if (buildingStructure != null) {
            stmt.bindString(32, buildingStructure);
        }
 
        String psUser = entity.getPsUser();
        if (psUser != null) {
            stmt.bindString(33, psUser);
        }
 
        String psType = entity.getPsType();
        if (psType != null) {
            stmt.bindString(34, psType);
        }
 
        String partsSpecification = entity.getPartsSpecification();
        if (partsSpecification != null) {
            stmt.bindString(35, partsSpecification);
        }
 
        String operationUnit = entity.getOperationUnit();
        if (operationUnit != null) {
            stmt.bindString(36, operationUnit);
        }
 
        String pointLocation = entity.getPointLocation();
        if (pointLocation != null) {
            stmt.bindString(37, pointLocation);
        }
 
        String projectNumber = entity.getProjectNumber();
        if (projectNumber != null) {
            stmt.bindString(38, projectNumber);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(39, projectName);
        }
 
        // Dates are bound as getTime() milliseconds; a Date whose getTime() is 86400000 is stored
        // as 86400000 and read back as a Date with that same value.
        java.util.Date buildingDate = entity.getBuildingDate();
        if (buildingDate != null) {
            stmt.bindLong(40, buildingDate.getTime());
        }
 
        java.util.Date surveyDate = entity.getSurveyDate();
        if (surveyDate != null) {
            stmt.bindLong(41, surveyDate.getTime());
        }
 
        // udpateDate fills parameter 42, the last one; a new trailing column would take index 43.
        java.util.Date udpateDate = entity.getUdpateDate();
        if (udpateDate != null) {
            stmt.bindLong(42, udpateDate.getTime());
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, written against Android's SQLiteStatement;
     * the two must stay identical in order and null handling, or stored rows would differ
     * depending on which statement type is in use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PipePointEntity entity) {
        // As in the other overload, clearing keeps a reused statement from carrying a previous
        // entity's values into this entity's null fields.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String pNumber = entity.getPNumber();
        if (pNumber != null) {
            stmt.bindString(2, pNumber);
        }
        // The doubles again take indexes 3 to 6 with no null check.
        stmt.bindDouble(3, entity.getX());
        stmt.bindDouble(4, entity.getY());
        stmt.bindDouble(5, entity.getX2000());
        stmt.bindDouble(6, entity.getY2000());
 
        String pipeType = entity.getPipeType();
        if (pipeType != null) {
            stmt.bindString(7, pipeType);
        }
 
        String pointFeature = entity.getPointFeature();
        if (pointFeature != null) {
            stmt.bindString(8, pointFeature);
        }
 
        String pointAppentant = entity.getPointAppentant();
        if (pointAppentant != null) {
            stmt.bindString(9, pointAppentant);
        }
 
        String pointMaterial = entity.getPointMaterial();
        if (pointMaterial != null) {
            stmt.bindString(10, pointMaterial);
        }
 
        String pointType = entity.getPointType();
        if (pointType != null) {
            stmt.bindString(11, pointType);
        }
 
        String pointSpecification = entity.getPointSpecification();
        if (pointSpecification != null) {
            stmt.bindString(12, pointSpecification);
        }
 
        String defectType = entity.getDefectType();
        if (defectType != null) {
            stmt.bindString(13, defectType);
        }
 
        String defectLevels = entity.getDefectLevels();
        if (defectLevels != null) {
            stmt.bindString(14, defectLevels);
        }
 
        String pointDepth = entity.getPointDepth();
        if (pointDepth != null) {
            stmt.bindString(15, pointDepth);
        }
 
        String groundElevation = entity.getGroundElevation();
        if (groundElevation != null) {
            stmt.bindString(16, groundElevation);
        }
 
        String ownerUnit = entity.getOwnerUnit();
        if (ownerUnit != null) {
            stmt.bindString(17, ownerUnit);
        }
 
        String ownerRoad = entity.getOwnerRoad();
        if (ownerRoad != null) {
            stmt.bindString(18, ownerRoad);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(19, remark);
        }
 
        String isSign = entity.getIsSign();
        if (isSign != null) {
            stmt.bindString(20, isSign);
        }
 
        String isVirtual = entity.getIsVirtual();
        if (isVirtual != null) {
            stmt.bindString(21, isVirtual);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(22, updateTime);
        }
        // deleteSign takes index 23 as 1 or 0 and is never left NULL, as its NOT NULL column
        // requires.
        stmt.bindLong(23, entity.getDeleteSign() ? 1L: 0L);
 
        String checkUser = entity.getCheckUser();
        if (checkUser != null) {
            stmt.bindString(24, checkUser);
        }
 
        String detectUnit = entity.getDetectUnit();
        if (detectUnit != null) {
            stmt.bindString(25, detectUnit);
        }
 
        String streetOffice = entity.getStreetOffice();
        if (streetOffice != null) {
            stmt.bindString(26, streetOffice);
        }
 
        String isHandingNet = entity.getIsHandingNet();
        if (isHandingNet != null) {
            stmt.bindString(27, isHandingNet);
        }
 
        String checkWellType = entity.getCheckWellType();
        if (checkWellType != null) {
            stmt.bindString(28, checkWellType);
        }
 
        String wellSignNumber = entity.getWellSignNumber();
        if (wellSignNumber != null) {
            stmt.bindString(29, wellSignNumber);
        }
 
        String internalCheck = entity.getInternalCheck();
        if (internalCheck != null) {
            stmt.bindString(30, internalCheck);
        }
 
        String visualCheck = entity.getVisualCheck();
        if (visualCheck != null) {
            stmt.bindString(31, visualCheck);
        }
 
        String buildingStructure = entity.getBuildingStructure();
        if (buildingStructure != null) {
            stmt.bindString(32, buildingStructure);
        }
 
        String psUser = entity.getPsUser();
        if (psUser != null) {
            stmt.bindString(33, psUser);
        }
 
        String psType = entity.getPsType();
        if (psType != null) {
            stmt.bindString(34, psType);
        }
 
        String partsSpecification = entity.getPartsSpecification();
        if (partsSpecification != null) {
            stmt.bindString(35, partsSpecification);
        }
 
        String operationUnit = entity.getOperationUnit();
        if (operationUnit != null) {
            stmt.bindString(36, operationUnit);
        }
 
        String pointLocation = entity.getPointLocation();
        if (pointLocation != null) {
            stmt.bindString(37, pointLocation);
        }
 
        String projectNumber = entity.getProjectNumber();
        if (projectNumber != null) {
            stmt.bindString(38, projectNumber);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(39, projectName);
        }
 
        // The three Dates fill indexes 40 to 42 as epoch milliseconds, or stay NULL when absent.
        java.util.Date buildingDate = entity.getBuildingDate();
        if (buildingDate != null) {
            stmt.bindLong(40, buildingDate.getTime());
        }
 
        java.util.Date surveyDate = entity.getSurveyDate();
        if (surveyDate != null) {
            stmt.bindLong(41, surveyDate.getTime());
        }
 
        java.util.Date udpateDate = entity.getUdpateDate();
        if (udpateDate != null) {
            stmt.bindLong(42, udpateDate.getTime());
        }
    }

    /**
     * Reads only the pid of a row. Offset is the cursor column where this entity's columns begin:
     * 0 for a plain query, and larger when the row also carries columns of another table. With
     * offset 10, for example, the pid is read from column 10.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Testing isNull first turns a NULL column into a Java null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PipePointEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor, whose parameter order must
        // match the column order. Column offset+k holds the property with ordinal k, so with
        // offset 0 the pid comes from column 0 and udpateDate from column 41. Nullable columns
        // become null, and the doubles are read without a null test, which their NOT NULL columns
        // allow. deleteSign is true for any non-zero value, and the three INTEGER date columns
        // become Dates.
        PipePointEntity entity = new PipePointEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pNumber
            cursor.getDouble(offset + 2), // x
            cursor.getDouble(offset + 3), // y
            cursor.getDouble(offset + 4), // x2000
            cursor.getDouble(offset + 5), // y2000
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pipeType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pointFeature
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pointAppentant
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pointMaterial
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pointType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pointSpecification
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // defectType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // defectLevels
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pointDepth
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // groundElevation
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ownerUnit
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ownerRoad
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // remark
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // isSign
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // isVirtual
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // updateTime
            cursor.getShort(offset + 22) != 0, // deleteSign
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // checkUser
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // detectUnit
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // streetOffice
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // isHandingNet
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // checkWellType
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // wellSignNumber
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // internalCheck
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // visualCheck
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // buildingStructure
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // psUser
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // psType
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // partsSpecification
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // operationUnit
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // pointLocation
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // projectNumber
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // projectName
            cursor.isNull(offset + 39) ? null : new java.util.Date(cursor.getLong(offset + 39)), // buildingDate
            cursor.isNull(offset + 40) ? null : new java.util.Date(cursor.getLong(offset + 40)), // surveyDate
            cursor.isNull(offset + 41) ? null : new java.util.Date(cursor.getLong(offset + 41)) // udpateDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PipePointEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same positions as
        // the constructing variant; this serves cases such as a refresh, where an object already
        // in memory is reloaded instead of being replaced.
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The doubles are assigned directly with no NULL branch, relying on their NOT NULL
        // columns.
        entity.setX(cursor.getDouble(offset + 2));
        entity.setY(cursor.getDouble(offset + 3));
        entity.setX2000(cursor.getDouble(offset + 4));
        entity.setY2000(cursor.getDouble(offset + 5));
        entity.setPipeType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPointFeature(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPointAppentant(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPointMaterial(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPointType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPointSpecification(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDefectType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDefectLevels(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPointDepth(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGroundElevation(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOwnerUnit(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOwnerRoad(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRemark(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsSign(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsVirtual(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // A NULL UPDATE_TIME sets the field to null; any other value is read as a long and boxed.
        entity.setUpdateTime(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        // Any non-zero value reads as true: 1, and also 2 if it ever appears, both give true,
        // while only 0 gives false.
        entity.setDeleteSign(cursor.getShort(offset + 22) != 0);
        entity.setCheckUser(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDetectUnit(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStreetOffice(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIsHandingNet(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCheckWellType(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setWellSignNumber(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setInternalCheck(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVisualCheck(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBuildingStructure(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPsUser(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPsType(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPartsSpecification(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setOperationUnit(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPointLocation(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setProjectNumber(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setProjectName(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // A NULL date column leaves the field null, not a Date at zero milliseconds.
        entity.setBuildingDate(cursor.isNull(offset + 39) ? null : new java.util.Date(cursor.getLong(offset + 39)));
        entity.setSurveyDate(cursor.isNull(offset + 40) ? null : new java.util.Date(cursor.getLong(offset + 40)));
        // This is the last column, at offset+41; changing the column count moves this index and
        // the matching one in the constructing readEntity.
        entity.setUdpateDate(cursor.isNull(offset + 41) ? null : new java.util.Date(cursor.getLong(offset + 41)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PipePointEntity entity, long rowId) {
        // The key is the String pid the entity already carries, so the rowId that SQLite reports
        // for the insert, such as 17, is not used as a key.
        return entity.getPid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PipePointEntity entity) {
        // Tolerates null: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PipePointEntity entity) {
        // The entity is dereferenced directly here, so callers must pass a non-null entity; an
        // entity whose pid is null counts as having no key.
        return entity.getPid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates against rows of this entity type.
        return true;
    }
    

}
