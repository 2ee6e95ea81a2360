/*
 * Maps PipeLineEntity objects to rows of the SQLite table pipe_line_entity and back, on top of
 * greenDAO's AbstractDao, with the text PID column as the primary key. Properties fixes each
 * field's ordinal and column name, createTable and dropTable manage the schema, bindValues writes
 * an entity into an insert or update statement, and the readEntity methods rebuild an entity from
 * a cursor row. All of these rely on one shared column order: ordinal N is column N in the CREATE
 * TABLE list, bind index N+1 in a statement, and cursor column offset+N when reading. Adding,
 * removing or moving a column therefore means changing Properties, createTable, both bindValues
 * overloads and both readEntity methods together.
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
 * DAO for table "pipe_line_entity".
*/
public class PipeLineEntityDao extends AbstractDao<PipeLineEntity, String> {

    /**
     * Table name used by query builders and raw SQL; createTable and dropTable quote the same
     * literal directly, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "pipe_line_entity";

    /**
     * Properties of entity PipeLineEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, the ordinal, the Java type, the entity field name,
         * whether it is the primary key, and the SQL column name; Pid is the only one with the
         * primary-key flag set, matching the PRIMARY KEY clause in createTable.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "PID");
        /**
         * Ordinals run from 0 to 48 without gaps, and that sequence has to match the CREATE TABLE
         * column order, the bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal)
         * used further down.
         */
        public final static Property StartNumber = new Property(1, String.class, "startNumber", false, "START_NUMBER");
        public final static Property EndNumber = new Property(2, String.class, "endNumber", false, "END_NUMBER");
        public final static Property LineSort = new Property(3, String.class, "lineSort", false, "LINE_SORT");
        public final static Property StartDepth = new Property(4, String.class, "startDepth", false, "START_DEPTH");
        public final static Property EndDepth = new Property(5, String.class, "endDepth", false, "END_DEPTH");
        public final static Property LineTexture = new Property(6, String.class, "lineTexture", false, "LINE_TEXTURE");
        public final static Property DefectType = new Property(7, String.class, "defectType", false, "DEFECT_TYPE");
        public final static Property DefectLevels = new Property(8, String.class, "defectLevels", false, "DEFECT_LEVELS");
        public final static Property InbuiltType = new Property(9, String.class, "inbuiltType", false, "INBUILT_TYPE");
        public final static Property LineDiameter = new Property(10, String.class, "lineDiameter", false, "LINE_DIAMETER");
        public final static Property BuildYear = new Property(11, String.class, "buildYear", false, "BUILD_YEAR");
        public final static Property UnitCode = new Property(12, String.class, "unitCode", false, "UNIT_CODE");
        public final static Property LineType = new Property(13, String.class, "lineType", false, "LINE_TYPE");
        /**
         * Almost every field here is a String and is stored as TEXT, even values that look numeric
         * such as depths, counts, voltage and pressure, so SQL comparisons or sorting on these
         * columns are textual rather than numeric.
         */
        public final static Property Presure = new Property(14, String.class, "presure", false, "PRESURE");
        public final static Property CableCount = new Property(15, String.class, "cableCount", false, "CABLE_COUNT");
        public final static Property Voltage = new Property(16, String.class, "voltage", false, "VOLTAGE");
        public final static Property CableLineName = new Property(17, String.class, "cableLineName", false, "CABLE_LINE_NAME");
        public final static Property HoleCount = new Property(18, String.class, "holeCount", false, "HOLE_COUNT");
        public final static Property UseHoleCount = new Property(19, String.class, "useHoleCount", false, "USE_HOLE_COUNT");
        public final static Property UseBelongHoleCount = new Property(20, String.class, "useBelongHoleCount", false, "USE_BELONG_HOLE_COUNT");
        /**
         * Here the field name and the column name differ (drivepipeSzie and DRIVEPIPE_SIZE), so
         * queries should refer to this constant rather than build a column name from the field
         * name.
         */
        public final static Property DrivepipeSzie = new Property(21, String.class, "drivepipeSzie", false, "DRIVEPIPE_SIZE");
        public final static Property RoadNameCode = new Property(22, String.class, "roadNameCode", false, "ROAD_NAME_CODE");
        public final static Property FlowDirection = new Property(23, String.class, "flowDirection", false, "FLOW_DIRECTION");
        public final static Property Remark = new Property(24, String.class, "remark", false, "REMARK");
        /**
         * The field isVirtual is stored in the column VIRTUAL, not IS_VIRTUAL, and it is a String,
         * unlike isCommon on the next line, which is a Boolean.
         */
        public final static Property IsVirtual = new Property(25, String.class, "isVirtual", false, "VIRTUAL");
        /**
         * Boolean fields have no SQL type of their own: this one is written as INTEGER 1 or 0 and
         * read back as true for any non-zero value.
         */
        public final static Property IsCommon = new Property(26, Boolean.class, "isCommon", false, "IS_COMMON");
        /**
         * UpdateTime is a raw Long in UPDATE_TIME and is separate from UdpateDate, which is a Date
         * kept in UPDATE_DATE; the two columns are never linked by this class.
         */
        public final static Property UpdateTime = new Property(27, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property LineLength = new Property(28, String.class, "lineLength", false, "LINE_LENGTH");
        /**
         * Date fields are kept as INTEGER columns holding Date.getTime() milliseconds, so a stored
         * value of 1500 comes back as new Date(1500).
         */
        public final static Property BuildingDate = new Property(29, java.util.Date.class, "buildingDate", false, "BUILDING_DATE");
        public final static Property SurveyDate = new Property(30, java.util.Date.class, "surveyDate", false, "SURVEY_DATE");
        public final static Property StreetOffice = new Property(31, String.class, "streetOffice", false, "STREET_OFFICE");
        public final static Property StartStreet = new Property(32, String.class, "startStreet", false, "START_STREET");
        public final static Property EndStreet = new Property(33, String.class, "endStreet", false, "END_STREET");
        public final static Property CheckUser = new Property(34, String.class, "checkUser", false, "CHECK_USER");
        public final static Property DetectUnit = new Property(35, String.class, "detectUnit", false, "DETECT_UNIT");
        public final static Property ProtectTexture = new Property(36, String.class, "protectTexture", false, "PROTECT_TEXTURE");
        public final static Property HoleArrange = new Property(37, String.class, "holeArrange", false, "HOLE_ARRANGE");
        public final static Property OpticalCableLocation = new Property(38, String.class, "opticalCableLocation", false, "OPTICAL_CABLE_LOCATION");
        public final static Property CableLocation = new Property(39, String.class, "cableLocation", false, "CABLE_LOCATION");
        public final static Property OpticalCableHoleCount = new Property(40, String.class, "opticalCableHoleCount", false, "OPTICAL_CABLE_HOLE_COUNT");
        public final static Property CarrierName = new Property(41, String.class, "carrierName", false, "CARRIER_NAME");
        public final static Property VideoNumber = new Property(42, String.class, "videoNumber", false, "VIDEO_NUMBER");
        /**
         * The column name is spelled APERTRUE_SIZE here and in createTable; the two spellings must
         * stay the same or reads and writes will target a column that does not exist.
         */
        public final static Property ApertureSize = new Property(43, String.class, "apertureSize", false, "APERTRUE_SIZE");
        /**
         * Field udpateDate maps to column UPDATE_DATE, which sits at ordinal 44 and is distinct
         * from UPDATE_TIME at ordinal 27.
         */
        public final static Property UdpateDate = new Property(44, java.util.Date.class, "udpateDate", false, "UPDATE_DATE");
        public final static Property TextureUseTime = new Property(45, String.class, "textureUseTime", false, "TEXTURE_USE_TIME");
        public final static Property OprationUnit = new Property(46, String.class, "oprationUnit", false, "OPERATION_UNIT");
        /**
         * The column name PROJECT_NUMVER is spelled the same way in createTable, and both places
         * must match exactly for queries through this Property to work.
         */
        public final static Property ProjectNumber = new Property(47, String.class, "projectNumber", false, "PROJECT_NUMVER");
        /**
         * Highest ordinal, 48, so a table row has 49 columns and the highest bind index used below
         * is 49.
         */
        public final static Property ProjectName = new Property(48, String.class, "projectName", false, "PROJECT_NAME");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session; AbstractDao takes table and column
     * metadata from the config.
     */
    public PipeLineEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only constructor, but it also passes the DaoSession up to AbstractDao,
     * which keeps it with this DAO.
     */
    public PipeLineEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS", so calling it on an
        // existing table does nothing; with false, SQLite raises an error if the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement is the ordinal order from Properties; only PID is NOT
        // NULL, so inserting an entity whose pid is null fails, while every other column accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"pipe_line_entity\" (" + //
                "\"PID\" TEXT PRIMARY KEY NOT NULL ," + // 0: pid
                "\"START_NUMBER\" TEXT," + // 1: startNumber
                "\"END_NUMBER\" TEXT," + // 2: endNumber
                "\"LINE_SORT\" TEXT," + // 3: lineSort
                "\"START_DEPTH\" TEXT," + // 4: startDepth
                "\"END_DEPTH\" TEXT," + // 5: endDepth
                "\"LINE_TEXTURE\" TEXT," + // 6: lineTexture
                "\"DEFECT_TYPE\" TEXT," + // 7: defectType
                "\"DEFECT_LEVELS\" TEXT," + // 8: defectLevels
                "\"INBUILT_TYPE\" TEXT," + // 9: inbuiltType
                "\"LINE_DIAMETER\" TEXT," + // 10: lineDiameter
                "\"BUILD_YEAR\" TEXT," + // 11: buildYear
                "\"UNIT_CODE\" TEXT," + // 12: unitCode
                "\"LINE_TYPE\" TEXT," + // 13: lineType
                "\"PRESURE\" TEXT," + // 14: presure
                "\"CABLE_COUNT\" TEXT," + // 15: cableCount
                "\"VOLTAGE\" TEXT," + // 16: voltage
                "\"CABLE_LINE_NAME\" TEXT," + // 17: cableLineName
                "\"HOLE_COUNT\" TEXT," + // 18: holeCount
                "\"USE_HOLE_COUNT\" TEXT," + // 19: useHoleCount
                "\"USE_BELONG_HOLE_COUNT\" TEXT," + // 20: useBelongHoleCount
                "\"DRIVEPIPE_SIZE\" TEXT," + // 21: drivepipeSzie
                "\"ROAD_NAME_CODE\" TEXT," + // 22: roadNameCode
                "\"FLOW_DIRECTION\" TEXT," + // 23: flowDirection
                "\"REMARK\" TEXT," + // 24: remark
                "\"VIRTUAL\" TEXT," + // 25: isVirtual
                "\"IS_COMMON\" INTEGER," + // 26: isCommon
                "\"UPDATE_TIME\" INTEGER," + // 27: updateTime
                "\"LINE_LENGTH\" TEXT," + // 28: lineLength
                "\"BUILDING_DATE\" INTEGER," + // 29: buildingDate
                "\"SURVEY_DATE\" INTEGER," + // 30: surveyDate
                "\"STREET_OFFICE\" TEXT," + // 31: streetOffice
                "\"START_STREET\" TEXT," + // 32: startStreet
                "\"END_STREET\" TEXT," + // 33: endStreet
                "\"CHECK_USER\" TEXT," + // 34: checkUser
                "\"DETECT_UNIT\" TEXT," + // 35: detectUnit
                "\"PROTECT_TEXTURE\" TEXT," + // 36: protectTexture
                "\"HOLE_ARRANGE\" TEXT," + // 37: holeArrange
                "\"OPTICAL_CABLE_LOCATION\" TEXT," + // 38: opticalCableLocation
                "\"CABLE_LOCATION\" TEXT," + // 39: cableLocation
                "\"OPTICAL_CABLE_HOLE_COUNT\" TEXT," + // 40: opticalCableHoleCount
                "\"CARRIER_NAME\" TEXT," + // 41: carrierName
                "\"VIDEO_NUMBER\" TEXT," + // 42: videoNumber
                "\"APERTRUE_SIZE\" TEXT," + // 43: apertureSize
                "\"UPDATE_DATE\" INTEGER," + // 44: udpateDate
                "\"TEXTURE_USE_TIME\" TEXT," + // 45: textureUseTime
                "\"OPERATION_UNIT\" TEXT," + // 46: oprationUnit
                "\"PROJECT_NUMVER\" TEXT," + // 47: projectNumber
                "\"PROJECT_NAME\" TEXT);"); // 48: projectName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite throw; with true
        // the statement is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pipe_line_entity\"";
        // Runs the DROP directly on the given Database, so every row in pipe_line_entity is lost;
        // nothing here backs the data up or recreates the table.
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into a greenDAO statement at bind index ordinal + 1,
     * because SQLite parameters start at 1 while Property ordinals start at 0. For example,
     * lineLength has ordinal 28 and is bound at 29.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PipeLineEntity entity) {
        // Clearing first makes every parameter NULL, so a field that is null and therefore skipped
        // below is stored as NULL, instead of keeping whatever an earlier entity bound on the same
        // statement.
        stmt.clearBindings();
 
        // The primary key is bound like any other column; if pid is null it stays unbound and
        // therefore NULL, and the NOT NULL constraint on PID then rejects the row.
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String startNumber = entity.getStartNumber();
        if (startNumber != null) {
            stmt.bindString(2, startNumber);
        }
 
        String endNumber = entity.getEndNumber();
        if (endNumber != null) {
            stmt.bindString(3, endNumber);
        }
 
        String lineSort = entity.getLineSort();
        if (lineSort != null) {
            stmt.bindString(4, lineSort);
        }
 
        String startDepth = entity.getStartDepth();
        if (startDepth != null) {
            stmt.bindString(5, startDepth);
        }
 
        String endDepth = entity.getEndDepth();
        if (endDepth != null) {
            stmt.bindString(6, endDepth);
        }
 
        String lineTexture = entity.getLineTexture();
        if (lineTexture != null) {
            stmt.bindString(7, lineTexture);
        }
 
        String defectType = entity.getDefectType();
        if (defectType != null) {
            stmt.bindString(8, defectType);
        }
 
        String defectLevels = entity.getDefectLevels();
        if (defectLevels != null) {
            stmt.bindString(9, defectLevels);
        }
 
        String inbuiltType = entity.getInbuiltType();
        if (inbuiltType != null) {
            stmt.bindString(10, inbuiltType);
        }
 
        String lineDiameter = entity.getLineDiameter();
        if (lineDiameter != null) {
            stmt.bindString(11, lineDiameter);
        }
 
        String buildYear = entity.getBuildYear();
        if (buildYear != null) {
            stmt.bindString(12, buildYear);
        }
 
        String unitCode = entity.getUnitCode();
        if (unitCode != null) {
            stmt.bindString(13, unitCode);
        }
 
        String lineType = entity.getLineType();
        if (lineType != null) {
            stmt.bindString(14, lineType);
        }
 
        String presure = entity.getPresure();
        if (presure != null) {
            stmt.bindString(15, presure);
        }
 
        String cableCount = entity.getCableCount();
        if (cableCount != null) {
            stmt.bindString(16, cableCount);
        }
 
        String voltage = entity.getVoltage();
        if (voltage != null) {
            stmt.bindString(17, voltage);
        }
 
        String cableLineName = entity.getCableLineName();
        if (cableLineName != null) {
            stmt.bindString(18, cableLineName);
        }
 
        String holeCount = entity.getHoleCount();
        if (holeCount != null) {
            stmt.bindString(19, holeCount);
        }
 
        String useHoleCount = entity.getUseHoleCount();
        if (useHoleCount != null) {
            stmt.bindString(20, useHoleCount);
        }
 
        String useBelongHoleCount = entity.getUseBelongHoleCount();
        if (useBelongHoleCount != null) {
            stmt.bindString(21, useBelongHoleCount);
        }
 
        String drivepipeSzie = entity.getDrivepipeSzie();
        if (drivepipeSzie != null) {
            stmt.bindString(22, drivepipeSzie);
        }
 
        String roadNameCode = entity.getRoadNameCode();
        if (roadNameCode != null) {
            stmt.bindString(23, roadNameCode);
        }
 
        String flowDirection = entity.getFlowDirection();
        if (flowDirection != null) {
            stmt.bindString(24, flowDirection);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
 
        // isVirtual is bound as text because it is a String field, even though isCommon right
        // after it is a Boolean.
        String isVirtual = entity.getIsVirtual();
        if (isVirtual != null) {
            stmt.bindString(26, isVirtual);
        }
 
        // A Boolean is written as 1 for true and 0 for false; a null Boolean leaves the parameter
        // NULL, so the column can hold three states.
        Boolean isCommon = entity.getIsCommon();
        if (isCommon != null) {
            stmt.bindLong(27, isCommon ? 1L: 0L);
        }
 
        // The Long is bound unchanged, with auto-unboxing, and only after the null check, since
        // unboxing a null would throw.
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(28, updateTime);
        }
 
        String lineLength = entity.getLineLength();
        if (lineLength != null) {
            stmt.bindString(29, lineLength);
        }
 
        // A Date is bound as its getTime() milliseconds; a Date of 1500 ms is stored as the
        // integer 1500 and rebuilt exactly by readEntity.
        java.util.Date buildingDate = entity.getBuildingDate();
        if (buildingDate != null) {
            stmt.bindLong(30, buildingDate.getTime());
        }
 
        java.util.Date surveyDate = entity.getSurveyDate();
        if (surveyDate != null) {
            stmt.bindLong(31, surveyDate.getTime());
        }
 
        String streetOffice = entity.getStreetOffice();
        if (streetOffice != null) {
            stmt.bindString(32, streetOffice);
        }
 
        String startStreet = entity.getStartStreet();
        if (startStreet != null) {
            stmt.bindString(33, startStreet);
        }
 
        String endStreet = entity.getEndStreet();
        if (endStreet != null) {
            stmt.bindString(34, endStreet);
        }
 
        String checkUser = entity.getCheckUser();
        if (checkUser != null) {
            stmt.bindString(35, checkUser);
        }
 
        String detectUnit = entity.getDetectUnit();
        if (detectUnit != null) {
            stmt.bindString(36, detectUnit);
        }
 
        String protectTexture = entity.getProtectTexture();
        if (protectTexture != null) {
            stmt.bindString(37, protectTexture);
        }
 
        String holeArrange = entity.getHoleArrange();
        if (holeArrange != null) {
            stmt.bindString(38, holeArrange);
        }
 
        String opticalCableLocation = entity.getOpticalCableLocation();
        if (opticalCableLocation != null) {
            stmt.bindString(39, opticalCableLocation);
        }
 
        String cableLocation = entity.getCableLocation();
        if (cableLocation != null) {
            stmt.bindString(40, cableLocation);
        }
 
        String opticalCableHoleCount = entity.getOpticalCableHoleCount();
        if (opticalCableHoleCount != null) {
            stmt.bindString(41, opticalCableHoleCount);
        }
 
        String carrierName = entity.getCarrierName();
        if (carrierName != null) {
            stmt.bindString(42, carrierName);
        }
 
        String videoNumber = entity.getVideoNumber();
        if (videoNumber != null) {
            stmt.bindString(43, videoNumber);
        }
 
        String apertureSize = entity.getApertureSize();
        if (apertureSize != null) {
            stmt.bindString(44, apertureSize);
        }
 
        // UPDATE_DATE at index 45 is stored as milliseconds in the same way as buildingDate and
        // surveyDate.
        java.util.Date udpateDate = entity.getUdpateDate();
        if (udpateDate != null) {
            stmt.bindLong(45, udpateDate.getTime());
        }
 
        String textureUseTime = entity.getTextureUseTime();
        if (textureUseTime != null) {
            stmt.bindString(46, textureUseTime);
        }
 
        String oprationUnit = entity.getOprationUnit();
        if (oprationUnit != null) {
            stmt.bindString(47, oprationUnit);
        }
 
        String projectNumber = entity.getProjectNumber();
        if (projectNumber != null) {
            stmt.bindString(48, projectNumber);
        }
 
        // Last parameter, index 49, which matches the 49 columns in CREATE TABLE; a statement with
        // fewer placeholders would reject this bind.
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(49, projectName);
        }
    }

    /**
     * Overload for Android's own SQLiteStatement that repeats the DatabaseStatement version field
     * by field; both must bind the same index for each field, or rows written through one path
     * will be read back wrong.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PipeLineEntity entity) {
        // The same reset as in the other overload: cleared parameters become NULL for every field
        // skipped because it is null.
        stmt.clearBindings();
 
        // Index 1 is the PID placeholder, just as in the DatabaseStatement overload.
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String startNumber = entity.getStartNumber();
        if (startNumber != null) {
            stmt.bindString(2, startNumber);
        }
 
        String endNumber = entity.getEndNumber();
        if (endNumber != null) {
            stmt.bindString(3, endNumber);
        }
 
        String lineSort = entity.getLineSort();
        if (lineSort != null) {
            stmt.bindString(4, lineSort);
        }
 
        String startDepth = entity.getStartDepth();
        if (startDepth != null) {
            stmt.bindString(5, startDepth);
        }
 
        String endDepth = entity.getEndDepth();
        if (endDepth != null) {
            stmt.bindString(6, endDepth);
        }
 
        String lineTexture = entity.getLineTexture();
        if (lineTexture != null) {
            stmt.bindString(7, lineTexture);
        }
 
        String defectType = entity.getDefectType();
        if (defectType != null) {
            stmt.bindString(8, defectType);
        }
 
        String defectLevels = entity.getDefectLevels();
        if (defectLevels != null) {
            stmt.bindString(9, defectLevels);
        }
 
        String inbuiltType = entity.getInbuiltType();
        if (inbuiltType != null) {
            stmt.bindString(10, inbuiltType);
        }
 
        String lineDiameter = entity.getLineDiameter();
        if (lineDiameter != null) {
            stmt.bindString(11, lineDiameter);
        }
 
        String buildYear = entity.getBuildYear();
        if (buildYear != null) {
            stmt.bindString(12, buildYear);
        }
 
        String unitCode = entity.getUnitCode();
        if (unitCode != null) {
            stmt.bindString(13, unitCode);
        }
 
        String lineType = entity.getLineType();
        if (lineType != null) {
            stmt.bindString(14, lineType);
        }
 
        String presure = entity.getPresure();
        if (presure != null) {
            stmt.bindString(15, presure);
        }
 
        String cableCount = entity.getCableCount();
        if (cableCount != null) {
            stmt.bindString(16, cableCount);
        }
 
        String voltage = entity.getVoltage();
        if (voltage != null) {
            stmt.bindString(17, voltage);
        }
 
        String cableLineName = entity.getCableLineName();
        if (cableLineName != null) {
            stmt.bindString(18, cableLineName);
        }
 
        String holeCount = entity.getHoleCount();
        if (holeCount != null) {
            stmt.bindString(19, holeCount);
        }
 
        String useHoleCount = entity.getUseHoleCount();
        if (useHoleCount != null) {
            stmt.bindString(20, useHoleCount);
        }
 
        String useBelongHoleCount = entity.getUseBelongHoleCount();
        if (useBelongHoleCount != null) {
            stmt.bindString(21, useBelongHoleCount);
        }
 
        String drivepipeSzie = entity.getDrivepipeSzie();
        if (drivepipeSzie != null) {
            stmt.bindString(22, drivepipeSzie);
        }
 
        String roadNameCode = entity.getRoadNameCode();
        if (roadNameCode != null) {
            stmt.bindString(23, roadNameCode);
        }
 
        String flowDirection = entity.getFlowDirection();
        if (flowDirection != null) {
            stmt.bindString(24, flowDirection);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
 
        String isVirtual = entity.getIsVirtual();
        if (isVirtual != null) {
            stmt.bindString(26, isVirtual);
        }
 
        // Stored as 1 or 0, which readEntity turns back into a Boolean with getShort() != 0.
        Boolean isCommon = entity.getIsCommon();
        if (isCommon != null) {
            stmt.bindLong(27, isCommon ? 1L: 0L);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(28, updateTime);
        }
 
        String lineLength = entity.getLineLength();
        if (lineLength != null) {
            stmt.bindString(29, lineLength);
        }
 
        // Stored as epoch milliseconds, the same convention as the DatabaseStatement overload, so
        // both write paths produce identical rows.
        java.util.Date buildingDate = entity.getBuildingDate();
        if (buildingDate != null) {
            stmt.bindLong(30, buildingDate.getTime());
        }
 
        java.util.Date surveyDate = entity.getSurveyDate();
        if (surveyDate != null) {
            stmt.bindLong(31, surveyDate.getTime());
        }
 
        String streetOffice = entity.getStreetOffice();
        if (streetOffice != null) {
            stmt.bindString(32, streetOffice);
        }
 
        String startStreet = entity.getStartStreet();
        if (startStreet != null) {
            stmt.bindString(33, startStreet);
        }
 
        String endStreet = entity.getEndStreet();
        if (endStreet != null) {
            stmt.bindString(34, endStreet);
        }
 
        String checkUser = entity.getCheckUser();
        if (checkUser != null) {
            stmt.bindString(35, checkUser);
        }
 
        String detectUnit = entity.getDetectUnit();
        if (detectUnit != null) {
            stmt.bindString(36, detectUnit);
        }
 
        String protectTexture = entity.getProtectTexture();
        if (protectTexture != null) {
            stmt.bindString(37, protectTexture);
        }
 
        String holeArrange = entity.getHoleArrange();
        if (holeArrange != null) {
            stmt.bindString(38, holeArrange);
        }
 
        String opticalCableLocation = entity.getOpticalCableLocation();
        if (opticalCableLocation != null) {
            stmt.bindString(39, opticalCableLocation);
        }
 
        String cableLocation = entity.getCableLocation();
        if (cableLocation != null) {
            stmt.bindString(40, cableLocation);
        }
 
        String opticalCableHoleCount = entity.getOpticalCableHoleCount();
        if (opticalCableHoleCount != null) {
            stmt.bindString(41, opticalCableHoleCount);
        }
 
        String carrierName = entity.getCarrierName();
        if (carrierName != null) {
            stmt.bindString(42, carrierName);
        }
 
        String videoNumber = entity.getVideoNumber();
        if (videoNumber != null) {
            stmt.bindString(43, videoNumber);
        }
 
        String apertureSize = entity.getApertureSize();
        if (apertureSize != null) {
            stmt.bindString(44, apertureSize);
        }
 
        java.util.Date udpateDate = entity.getUdpateDate();
        if (udpateDate != null) {
            stmt.bindLong(45, udpateDate.getTime());
        }
 
        String textureUseTime = entity.getTextureUseTime();
        if (textureUseTime != null) {
            stmt.bindString(46, textureUseTime);
        }
 
        String oprationUnit = entity.getOprationUnit();
        if (oprationUnit != null) {
            stmt.bindString(47, oprationUnit);
        }
 
        String projectNumber = entity.getProjectNumber();
        if (projectNumber != null) {
            stmt.bindString(48, projectNumber);
        }
 
        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(49, projectName);
        }
    }

    /**
     * Reads only the primary key, from column offset + 0. With an offset of 5, for example, from a
     * query whose earlier columns belong to something else, the key comes from column 5.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL PID yields a null key instead of the text "null" or an empty string, because
        // isNull is checked before getString.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PipeLineEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing 49 values to PipeLineEntity's constructor in ordinal
        // order, reading column offset + ordinal for each; with offset 5, projectName is read from
        // column 53. Each column is checked with isNull first, so SQL NULL becomes Java null;
        // isCommon becomes getShort() != 0, so 2 also reads as true, and the INTEGER date columns
        // are wrapped in new Date(millis).
        PipeLineEntity entity = new PipeLineEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // endNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lineSort
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // startDepth
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endDepth
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lineTexture
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // defectType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // defectLevels
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // inbuiltType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lineDiameter
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // buildYear
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // unitCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lineType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // presure
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cableCount
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // voltage
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // cableLineName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // holeCount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // useHoleCount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // useBelongHoleCount
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // drivepipeSzie
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // roadNameCode
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // flowDirection
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // remark
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // isVirtual
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // isCommon
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // updateTime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // lineLength
            cursor.isNull(offset + 29) ? null : new java.util.Date(cursor.getLong(offset + 29)), // buildingDate
            cursor.isNull(offset + 30) ? null : new java.util.Date(cursor.getLong(offset + 30)), // surveyDate
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // streetOffice
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // startStreet
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // endStreet
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // checkUser
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // detectUnit
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // protectTexture
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // holeArrange
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // opticalCableLocation
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // cableLocation
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // opticalCableHoleCount
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // carrierName
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // videoNumber
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // apertureSize
            cursor.isNull(offset + 44) ? null : new java.util.Date(cursor.getLong(offset + 44)), // udpateDate
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // textureUseTime
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // oprationUnit
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // projectNumber
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48) // projectName
        );
        // The entity returned is a fresh instance each time; this method neither looks it up in
        // nor stores it in any cache.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PipeLineEntity entity, int offset) {
        // Overwrites all 49 fields of an existing entity from the cursor row in the same ordinal
        // and offset order as the constructor path, so a column that is NULL in the row sets the
        // field to null rather than keeping its old value.
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStartNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLineSort(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartDepth(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndDepth(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLineTexture(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDefectType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDefectLevels(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInbuiltType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLineDiameter(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBuildYear(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUnitCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLineType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPresure(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCableCount(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVoltage(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCableLineName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHoleCount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUseHoleCount(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUseBelongHoleCount(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDrivepipeSzie(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRoadNameCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFlowDirection(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRemark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsVirtual(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Same Boolean decoding as the constructor path: NULL becomes null, 0 becomes false, and
        // any other number becomes true.
        entity.setIsCommon(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setUpdateTime(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setLineLength(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Milliseconds from the INTEGER column are wrapped in a new Date; a NULL column sets
        // buildingDate to null.
        entity.setBuildingDate(cursor.isNull(offset + 29) ? null : new java.util.Date(cursor.getLong(offset + 29)));
        entity.setSurveyDate(cursor.isNull(offset + 30) ? null : new java.util.Date(cursor.getLong(offset + 30)));
        entity.setStreetOffice(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setStartStreet(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setEndStreet(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCheckUser(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setDetectUnit(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setProtectTexture(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setHoleArrange(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setOpticalCableLocation(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setCableLocation(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setOpticalCableHoleCount(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCarrierName(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setVideoNumber(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setApertureSize(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        // UPDATE_DATE at offset + 44 is decoded as a Date here, while UPDATE_TIME at offset + 27
        // stays a raw Long.
        entity.setUdpateDate(cursor.isNull(offset + 44) ? null : new java.util.Date(cursor.getLong(offset + 44)));
        entity.setTextureUseTime(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setOprationUnit(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setProjectNumber(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // Final column at offset + 48; reading it requires the cursor to hold all 49 columns
        // starting at offset.
        entity.setProjectName(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PipeLineEntity entity, long rowId) {
        // The key is the entity's own text pid, so the SQLite rowId passed in is not used and
        // nothing is written back to the entity after an insert.
        return entity.getPid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PipeLineEntity entity) {
        // Returns null for a null entity instead of dereferencing it, so callers can pass a
        // missing entity and get a null key.
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PipeLineEntity entity) {
        // An entity counts as having a key only when pid is non-null; the entity itself must be
        // non-null here, since getPid() is called on it directly.
        return entity.getPid() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Always returns true, so AbstractDao treats every PipeLineEntity as updateable.
        return true;
    }
    
}
