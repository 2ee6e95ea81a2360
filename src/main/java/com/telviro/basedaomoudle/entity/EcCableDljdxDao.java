/*
 * Maps EcCableDljdx objects to rows of the SQLite table ec_cable_dljdx, and back, for the greenDAO
 * AbstractDao base class, with a text primary key. A field's position is the same in four places:
 * the Properties ordinal, the CREATE TABLE column order, the statement bind index (ordinal plus
 * one) and the cursor column (offset plus ordinal). createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement, field by field. The readEntity overloads
 * build an entity from a cursor row, or refill an existing one. Date fields are stored as INTEGER
 * milliseconds, and any null field is stored as SQL NULL, so the four orderings must stay in step.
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
 * The type arguments fix the entity class and its key type; the key is a String taken from the zj
 * field, not a generated numeric row id.
 */
public class EcCableDljdxDao extends AbstractDao<EcCableDljdx, String> {

    /**
     * The same table name is written out as a literal in createTable and dropTable, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "ec_cable_dljdx";

    /**
     * Properties of entity EcCableDljdx.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument, true, marks zj as the primary key. Its ordinal, 0, is the cursor
         * column offset+0 and bind index 1, which readKey, getKey and hasKey all use.
         */
        public final static Property Zj = new Property(0, String.class, "zj", true, "ZJ");
        /**
         * From here on, each property's first argument is its ordinal. It must match the position
         * of its column in createTable and its bind index minus one, or values land in the wrong
         * columns.
         */
        public final static Property Sbid = new Property(1, String.class, "sbid", false, "SBID");
        public final static Property Sbbm = new Property(2, String.class, "sbbm", false, "SBBM");
        public final static Property Sbmc = new Property(3, String.class, "sbmc", false, "SBMC");
        public final static Property Ssxl = new Property(4, String.class, "ssxl", false, "SSXL");
        public final static Property Ssxlmc = new Property(5, String.class, "ssxlmc", false, "SSXLMC");
        public final static Property Ssdl = new Property(6, String.class, "ssdl", false, "SSDL");
        public final static Property Ssfdxl = new Property(7, String.class, "ssfdxl", false, "SSFDXL");
        public final static Property Ssds = new Property(8, String.class, "ssds", false, "SSDS");
        public final static Property Ywdw = new Property(9, String.class, "ywdw", false, "YWDW");
        public final static Property Whbz = new Property(10, String.class, "whbz", false, "WHBZ");
        public final static Property Jdfs = new Property(11, String.class, "jdfs", false, "JDFS");
        public final static Property Azwz = new Property(12, String.class, "azwz", false, "AZWZ");
        public final static Property Zh = new Property(13, String.class, "zh", false, "ZH");
        /**
         * Date-typed properties map to INTEGER columns that hold epoch milliseconds. bindValues
         * writes getTime() and readEntity rebuilds the value with new Date(long).
         */
        public final static Property Tyrq = new Property(14, java.util.Date.class, "tyrq", false, "TYRQ");
        /**
         * Long-typed properties use the boxed type, so a missing value can be null and is stored
         * as SQL NULL rather than 0.
         */
        public final static Property Sbzt = new Property(15, Long.class, "sbzt", false, "SBZT");
        public final static Property Zyfl = new Property(16, Long.class, "zyfl", false, "ZYFL");
        public final static Property Sbzr = new Property(17, String.class, "sbzr", false, "SBZR");
        public final static Property Djsj = new Property(18, java.util.Date.class, "djsj", false, "DJSJ");
        public final static Property Sbbh = new Property(19, String.class, "sbbh", false, "SBBH");
        public final static Property Dydjmc = new Property(20, String.class, "dydjmc", false, "DYDJMC");
        public final static Property Dydjdm = new Property(21, Long.class, "dydjdm", false, "DYDJDM");
        public final static Property Sblxbm = new Property(22, String.class, "sblxbm", false, "SBLXBM");
        public final static Property Ssxlid = new Property(23, String.class, "ssxlid", false, "SSXLID");
        public final static Property Xh = new Property(24, String.class, "xh", false, "XH");
        public final static Property Sccj = new Property(25, String.class, "sccj", false, "SCCJ");
        public final static Property Ccbh = new Property(26, String.class, "ccbh", false, "CCBH");
        public final static Property Ccrq = new Property(27, java.util.Date.class, "ccrq", false, "CCRQ");
        public final static Property Xedy = new Property(28, Long.class, "xedy", false, "XEDY");
        public final static Property Xedl = new Property(29, Long.class, "xedl", false, "XEDL");
        public final static Property Zcbh = new Property(30, String.class, "zcbh", false, "ZCBH");
        public final static Property Bz = new Property(31, String.class, "bz", false, "BZ");
        public final static Property Sjzt = new Property(32, Long.class, "sjzt", false, "SJZT");
        public final static Property Sfxysc = new Property(33, Long.class, "sfxysc", false, "SFXYSC");
        public final static Property Scpc = new Property(34, String.class, "scpc", false, "SCPC");
        public final static Property Zjzt = new Property(35, Long.class, "zjzt", false, "ZJZT");
        public final static Property Cjsj = new Property(36, java.util.Date.class, "cjsj", false, "CJSJ");
        public final static Property Gxsj = new Property(37, java.util.Date.class, "gxsj", false, "GXSJ");
        public final static Property Cjr = new Property(38, String.class, "cjr", false, "CJR");
        public final static Property Zhxgr = new Property(39, String.class, "zhxgr", false, "ZHXGR");
        public final static Property Glljid = new Property(40, String.class, "glljid", false, "GLLJID");
        public final static Property Whbzmc = new Property(41, String.class, "whbzmc", false, "WHBZMC");
        public final static Property Zcdwmc = new Property(42, String.class, "zcdwmc", false, "ZCDWMC");
        public final static Property Ssdsmc = new Property(43, String.class, "ssdsmc", false, "SSDSMC");
        public final static Property Ywdwmc = new Property(44, String.class, "ywdwmc", false, "YWDWMC");
        public final static Property Xghdsbmc = new Property(45, String.class, "xghdsbmc", false, "XGHDSBMC");
        public final static Property Jxfs = new Property(46, String.class, "jxfs", false, "JXFS");
        public final static Property Sszrq = new Property(47, String.class, "sszrq", false, "SSZRQ");
        public final static Property Yxdw = new Property(48, String.class, "yxdw", false, "YXDW");
        /**
         * zjoid has ordinal 49, the last of the 50 properties; bindValues gives it index 50 and
         * readEntity reads it at offset+49.
         */
        public final static Property Zjoid = new Property(49, String.class, "zjoid", false, "ZJOID");
    }


    /**
     * Creates the DAO without a session, passing only the table configuration to the base class.
     */
    public EcCableDljdxDao(DaoConfig config) {
        super(config);
    }

    /**
     * Creates the DAO with the owning DaoSession as well as its configuration, both handed to the
     * base class.
     */
    public EcCableDljdxDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS
        // \"ec_cable_dljdx\"", so running it on an existing table does nothing; with false, SQLite
        // raises an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are declared in ordinal order. ZJ is TEXT PRIMARY KEY NOT NULL, so a row without
        // a key is rejected, and in SQLite a TEXT primary key is not an alias of the rowid. Date
        // and Long fields use INTEGER; the other fields use TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"ec_cable_dljdx\" (" +
                "\"ZJ\" TEXT PRIMARY KEY NOT NULL ," + // 0: zj
                "\"SBID\" TEXT," + // 1: sbid
                "\"SBBM\" TEXT," + // 2: sbbm
                "\"SBMC\" TEXT," + // 3: sbmc
                "\"SSXL\" TEXT," + // 4: ssxl
                "\"SSXLMC\" TEXT," + // 5: ssxlmc
                "\"SSDL\" TEXT," + // 6: ssdl
                "\"SSFDXL\" TEXT," + // 7: ssfdxl
                "\"SSDS\" TEXT," + // 8: ssds
                "\"YWDW\" TEXT," + // 9: ywdw
                "\"WHBZ\" TEXT," + // 10: whbz
                "\"JDFS\" TEXT," + // 11: jdfs
                "\"AZWZ\" TEXT," + // 12: azwz
                "\"ZH\" TEXT," + // 13: zh
                "\"TYRQ\" INTEGER," + // 14: tyrq
                "\"SBZT\" INTEGER," + // 15: sbzt
                "\"ZYFL\" INTEGER," + // 16: zyfl
                "\"SBZR\" TEXT," + // 17: sbzr
                "\"DJSJ\" INTEGER," + // 18: djsj
                "\"SBBH\" TEXT," + // 19: sbbh
                "\"DYDJMC\" TEXT," + // 20: dydjmc
                "\"DYDJDM\" INTEGER," + // 21: dydjdm
                "\"SBLXBM\" TEXT," + // 22: sblxbm
                "\"SSXLID\" TEXT," + // 23: ssxlid
                "\"XH\" TEXT," + // 24: xh
                "\"SCCJ\" TEXT," + // 25: sccj
                "\"CCBH\" TEXT," + // 26: ccbh
                "\"CCRQ\" INTEGER," + // 27: ccrq
                "\"XEDY\" INTEGER," + // 28: xedy
                "\"XEDL\" INTEGER," + // 29: xedl
                "\"ZCBH\" TEXT," + // 30: zcbh
                "\"BZ\" TEXT," + // 31: bz
                "\"SJZT\" INTEGER," + // 32: sjzt
                "\"SFXYSC\" INTEGER," + // 33: sfxysc
                "\"SCPC\" TEXT," + // 34: scpc
                "\"ZJZT\" INTEGER," + // 35: zjzt
                "\"CJSJ\" INTEGER," + // 36: cjsj
                "\"GXSJ\" INTEGER," + // 37: gxsj
                "\"CJR\" TEXT," + // 38: cjr
                "\"ZHXGR\" TEXT," + // 39: zhxgr
                "\"GLLJID\" TEXT," + // 40: glljid
                "\"WHBZMC\" TEXT," + // 41: whbzmc
                "\"ZCDWMC\" TEXT," + // 42: zcdwmc
                "\"SSDSMC\" TEXT," + // 43: ssdsmc
                "\"YWDWMC\" TEXT," + // 44: ywdwmc
                "\"XGHDSBMC\" TEXT," + // 45: xghdsbmc
                "\"JXFS\" TEXT," + // 46: jxfs
                "\"SSZRQ\" TEXT," + // 47: sszrq
                "\"YXDW\" TEXT," + // 48: yxdw
                "\"ZJOID\" TEXT);"); // 49: zjoid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: dropTable(db, false) runs DROP TABLE "ec_cable_dljdx", which SQLite rejects if
        // the table does not exist; passing true adds IF EXISTS so a missing table is accepted.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ec_cable_dljdx\"";
        // Dropping the table removes all its rows; nothing here copies them elsewhere first.
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EcCableDljdx entity) {
        // A prepared statement may be reused across entities, and null fields below skip their
        // bind call. Clearing first resets every parameter to NULL, so a field that is null now
        // cannot keep the value bound for the previous entity.
        stmt.clearBindings();

        // The key goes to index 1. If zj is null nothing is bound, the parameter stays NULL, and
        // the NOT NULL key column rejects the insert.
        String zj = entity.getZj();
        if (zj != null) {
            stmt.bindString(1, zj);
        }

        // Each later field follows the same pattern: read the getter, skip it if null, otherwise
        // bind it at its ordinal plus one.
        String sbid = entity.getSbid();
        if (sbid != null) {
            stmt.bindString(2, sbid);
        }

        String sbbm = entity.getSbbm();
        if (sbbm != null) {
            stmt.bindString(3, sbbm);
        }

        String sbmc = entity.getSbmc();
        if (sbmc != null) {
            stmt.bindString(4, sbmc);
        }

        String ssxl = entity.getSsxl();
        if (ssxl != null) {
            stmt.bindString(5, ssxl);
        }

        String ssxlmc = entity.getSsxlmc();
        if (ssxlmc != null) {
            stmt.bindString(6, ssxlmc);
        }

        String ssdl = entity.getSsdl();
        if (ssdl != null) {
            stmt.bindString(7, ssdl);
        }

        String ssfdxl = entity.getSsfdxl();
        if (ssfdxl != null) {
            stmt.bindString(8, ssfdxl);
        }

        String ssds = entity.getSsds();
        if (ssds != null) {
            stmt.bindString(9, ssds);
        }

        String ywdw = entity.getYwdw();
        if (ywdw != null) {
            stmt.bindString(10, ywdw);
        }

        String whbz = entity.getWhbz();
        if (whbz != null) {
            stmt.bindString(11, whbz);
        }

        String jdfs = entity.getJdfs();
        if (jdfs != null) {
            stmt.bindString(12, jdfs);
        }

        String azwz = entity.getAzwz();
        if (azwz != null) {
            stmt.bindString(13, azwz);
        }

        String zh = entity.getZh();
        if (zh != null) {
            stmt.bindString(14, zh);
        }

        // A Date is bound as its millisecond count; for example, a Date one second after the epoch
        // binds 1000 at index 15.
        java.util.Date tyrq = entity.getTyrq();
        if (tyrq != null) {
            stmt.bindLong(15, tyrq.getTime());
        }

        // The Long is unboxed for bindLong only after the null check, so the unboxing cannot throw
        // here.
        Long sbzt = entity.getSbzt();
        if (sbzt != null) {
            stmt.bindLong(16, sbzt);
        }

        Long zyfl = entity.getZyfl();
        if (zyfl != null) {
            stmt.bindLong(17, zyfl);
        }

        String sbzr = entity.getSbzr();
        if (sbzr != null) {
            stmt.bindString(18, sbzr);
        }

        java.util.Date djsj = entity.getDjsj();
        if (djsj != null) {
            stmt.bindLong(19, djsj.getTime());
        }

        String sbbh = entity.getSbbh();
        if (sbbh != null) {
            stmt.bindString(20, sbbh);
        }

        String dydjmc = entity.getDydjmc();
        if (dydjmc != null) {
            stmt.bindString(21, dydjmc);
        }

        Long dydjdm = entity.getDydjdm();
        if (dydjdm != null) {
            stmt.bindLong(22, dydjdm);
        }

        String sblxbm = entity.getSblxbm();
        if (sblxbm != null) {
            stmt.bindString(23, sblxbm);
        }

        String ssxlid = entity.getSsxlid();
        if (ssxlid != null) {
            stmt.bindString(24, ssxlid);
        }

        String xh = entity.getXh();
        if (xh != null) {
            stmt.bindString(25, xh);
        }

        String sccj = entity.getSccj();
        if (sccj != null) {
            stmt.bindString(26, sccj);
        }

        String ccbh = entity.getCcbh();
        if (ccbh != null) {
            stmt.bindString(27, ccbh);
        }

        java.util.Date ccrq = entity.getCcrq();
        if (ccrq != null) {
            stmt.bindLong(28, ccrq.getTime());
        }

        // xedy and xedl go to indexes 29 and 30, right after the ccrq date at 28, as in the column
        // list.
        Long xedy = entity.getXedy();
        if (xedy != null) {
            stmt.bindLong(29, xedy);
        }

        Long xedl = entity.getXedl();
        if (xedl != null) {
            stmt.bindLong(30, xedl);
        }

        String zcbh = entity.getZcbh();
        if (zcbh != null) {
            stmt.bindString(31, zcbh);
        }

        String bz = entity.getBz();
        if (bz != null) {
            stmt.bindString(32, bz);
        }

        Long sjzt = entity.getSjzt();
        if (sjzt != null) {
            stmt.bindLong(33, sjzt);
        }

        Long sfxysc = entity.getSfxysc();
        if (sfxysc != null) {
            stmt.bindLong(34, sfxysc);
        }

        String scpc = entity.getScpc();
        if (scpc != null) {
            stmt.bindString(35, scpc);
        }

        Long zjzt = entity.getZjzt();
        if (zjzt != null) {
            stmt.bindLong(36, zjzt);
        }

        // cjsj and gxsj, indexes 37 and 38, are both dates and are stored as milliseconds like
        // tyrq.
        java.util.Date cjsj = entity.getCjsj();
        if (cjsj != null) {
            stmt.bindLong(37, cjsj.getTime());
        }

        java.util.Date gxsj = entity.getGxsj();
        if (gxsj != null) {
            stmt.bindLong(38, gxsj.getTime());
        }

        String cjr = entity.getCjr();
        if (cjr != null) {
            stmt.bindString(39, cjr);
        }

        String zhxgr = entity.getZhxgr();
        if (zhxgr != null) {
            stmt.bindString(40, zhxgr);
        }

        String glljid = entity.getGlljid();
        if (glljid != null) {
            stmt.bindString(41, glljid);
        }

        String whbzmc = entity.getWhbzmc();
        if (whbzmc != null) {
            stmt.bindString(42, whbzmc);
        }

        String zcdwmc = entity.getZcdwmc();
        if (zcdwmc != null) {
            stmt.bindString(43, zcdwmc);
        }

        String ssdsmc = entity.getSsdsmc();
        if (ssdsmc != null) {
            stmt.bindString(44, ssdsmc);
        }

        String ywdwmc = entity.getYwdwmc();
        if (ywdwmc != null) {
            stmt.bindString(45, ywdwmc);
        }

        String xghdsbmc = entity.getXghdsbmc();
        if (xghdsbmc != null) {
            stmt.bindString(46, xghdsbmc);
        }

        String jxfs = entity.getJxfs();
        if (jxfs != null) {
            stmt.bindString(47, jxfs);
        }

        String sszrq = entity.getSszrq();
        if (sszrq != null) {
            stmt.bindString(48, sszrq);
        }

        String yxdw = entity.getYxdw();
        if (yxdw != null) {
            stmt.bindString(49, yxdw);
        }

        // zjoid is bound at index 50, the last parameter, matching the 50 columns of the table.
        String zjoid = entity.getZjoid();
        if (zjoid != null) {
            stmt.bindString(50, zjoid);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload above, but for the Android SQLiteStatement
     * type. A change to a field's index or conversion must be made in both overloads, or writes
     * through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EcCableDljdx entity) {
        // Cleared for the same reason as in the other overload: null fields skip binding and must
        // not inherit an earlier value.
        stmt.clearBindings();

        String zj = entity.getZj();
        if (zj != null) {
            stmt.bindString(1, zj);
        }

        String sbid = entity.getSbid();
        if (sbid != null) {
            stmt.bindString(2, sbid);
        }

        String sbbm = entity.getSbbm();
        if (sbbm != null) {
            stmt.bindString(3, sbbm);
        }

        String sbmc = entity.getSbmc();
        if (sbmc != null) {
            stmt.bindString(4, sbmc);
        }

        String ssxl = entity.getSsxl();
        if (ssxl != null) {
            stmt.bindString(5, ssxl);
        }

        String ssxlmc = entity.getSsxlmc();
        if (ssxlmc != null) {
            stmt.bindString(6, ssxlmc);
        }

        String ssdl = entity.getSsdl();
        if (ssdl != null) {
            stmt.bindString(7, ssdl);
        }

        String ssfdxl = entity.getSsfdxl();
        if (ssfdxl != null) {
            stmt.bindString(8, ssfdxl);
        }

        String ssds = entity.getSsds();
        if (ssds != null) {
            stmt.bindString(9, ssds);
        }

        String ywdw = entity.getYwdw();
        if (ywdw != null) {
            stmt.bindString(10, ywdw);
        }

        String whbz = entity.getWhbz();
        if (whbz != null) {
            stmt.bindString(11, whbz);
        }

        String jdfs = entity.getJdfs();
        if (jdfs != null) {
            stmt.bindString(12, jdfs);
        }

        String azwz = entity.getAzwz();
        if (azwz != null) {
            stmt.bindString(13, azwz);
        }

        String zh = entity.getZh();
        if (zh != null) {
            stmt.bindString(14, zh);
        }

        // Written as a millisecond count, matching the Date conversion in the other overload and
        // in readEntity.
        java.util.Date tyrq = entity.getTyrq();
        if (tyrq != null) {
            stmt.bindLong(15, tyrq.getTime());
        }

        Long sbzt = entity.getSbzt();
        if (sbzt != null) {
            stmt.bindLong(16, sbzt);
        }

        Long zyfl = entity.getZyfl();
        if (zyfl != null) {
            stmt.bindLong(17, zyfl);
        }

        String sbzr = entity.getSbzr();
        if (sbzr != null) {
            stmt.bindString(18, sbzr);
        }

        java.util.Date djsj = entity.getDjsj();
        if (djsj != null) {
            stmt.bindLong(19, djsj.getTime());
        }

        String sbbh = entity.getSbbh();
        if (sbbh != null) {
            stmt.bindString(20, sbbh);
        }

        String dydjmc = entity.getDydjmc();
        if (dydjmc != null) {
            stmt.bindString(21, dydjmc);
        }

        Long dydjdm = entity.getDydjdm();
        if (dydjdm != null) {
            stmt.bindLong(22, dydjdm);
        }

        String sblxbm = entity.getSblxbm();
        if (sblxbm != null) {
            stmt.bindString(23, sblxbm);
        }

        String ssxlid = entity.getSsxlid();
        if (ssxlid != null) {
            stmt.bindString(24, ssxlid);
        }

        String xh = entity.getXh();
        if (xh != null) {
            stmt.bindString(25, xh);
        }

        String sccj = entity.getSccj();
        if (sccj != null) {
            stmt.bindString(26, sccj);
        }

        String ccbh = entity.getCcbh();
        if (ccbh != null) {
            stmt.bindString(27, ccbh);
        }

        java.util.Date ccrq = entity.getCcrq();
        if (ccrq != null) {
            stmt.bindLong(28, ccrq.getTime());
        }

        Long xedy = entity.getXedy();
        if (xedy != null) {
            stmt.bindLong(29, xedy);
        }

        Long xedl = entity.getXedl();
        if (xedl != null) {
            stmt.bindLong(30, xedl);
        }

        String zcbh = entity.getZcbh();
        if (zcbh != null) {
            stmt.bindString(31, zcbh);
        }

        String bz = entity.getBz();
        if (bz != null) {
            stmt.bindString(32, bz);
        }

        Long sjzt = entity.getSjzt();
        if (sjzt != null) {
            stmt.bindLong(33, sjzt);
        }

        Long sfxysc = entity.getSfxysc();
        if (sfxysc != null) {
            stmt.bindLong(34, sfxysc);
        }

        String scpc = entity.getScpc();
        if (scpc != null) {
            stmt.bindString(35, scpc);
        }

        Long zjzt = entity.getZjzt();
        if (zjzt != null) {
            stmt.bindLong(36, zjzt);
        }

        java.util.Date cjsj = entity.getCjsj();
        if (cjsj != null) {
            stmt.bindLong(37, cjsj.getTime());
        }

        java.util.Date gxsj = entity.getGxsj();
        if (gxsj != null) {
            stmt.bindLong(38, gxsj.getTime());
        }

        String cjr = entity.getCjr();
        if (cjr != null) {
            stmt.bindString(39, cjr);
        }

        String zhxgr = entity.getZhxgr();
        if (zhxgr != null) {
            stmt.bindString(40, zhxgr);
        }

        String glljid = entity.getGlljid();
        if (glljid != null) {
            stmt.bindString(41, glljid);
        }

        String whbzmc = entity.getWhbzmc();
        if (whbzmc != null) {
            stmt.bindString(42, whbzmc);
        }

        String zcdwmc = entity.getZcdwmc();
        if (zcdwmc != null) {
            stmt.bindString(43, zcdwmc);
        }

        String ssdsmc = entity.getSsdsmc();
        if (ssdsmc != null) {
            stmt.bindString(44, ssdsmc);
        }

        String ywdwmc = entity.getYwdwmc();
        if (ywdwmc != null) {
            stmt.bindString(45, ywdwmc);
        }

        String xghdsbmc = entity.getXghdsbmc();
        if (xghdsbmc != null) {
            stmt.bindString(46, xghdsbmc);
        }

        String jxfs = entity.getJxfs();
        if (jxfs != null) {
            stmt.bindString(47, jxfs);
        }

        String sszrq = entity.getSszrq();
        if (sszrq != null) {
            stmt.bindString(48, sszrq);
        }

        String yxdw = entity.getYxdw();
        if (yxdw != null) {
            stmt.bindString(49, yxdw);
        }

        // Last bind, index 50; any column added to the table needs a matching bind here and in the
        // other overload.
        String zjoid = entity.getZjoid();
        if (zjoid != null) {
            stmt.bindString(50, zjoid);
        }
    }

    /**
     * Reads only the key of a row. offset is where this entity's columns start in the cursor, so a
     * query that puts other columns first can still be read.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column yields null instead of the value getString would return for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public EcCableDljdx readEntity(Cursor cursor, int offset) {
        // The constructor arguments are positional and follow ordinal order. Inserting or
        // reordering a column therefore means changing this list and the entity constructor's
        // parameter order together.
        EcCableDljdx entity = new EcCableDljdx(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // zj
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sbid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sbbm
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sbmc
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ssxl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ssxlmc
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ssdl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ssfdxl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ssds
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ywdw
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // whbz
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // jdfs
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // azwz
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // zh
                cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)), // tyrq
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // sbzt
                cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // zyfl
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sbzr
                cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)), // djsj
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sbbh
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // dydjmc
                cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // dydjdm
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sblxbm
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ssxlid
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // xh
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // sccj
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // ccbh
                cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)), // ccrq
                cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // xedy
                cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // xedl
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // zcbh
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // bz
                cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // sjzt
                cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // sfxysc
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // scpc
                cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // zjzt
                cursor.isNull(offset + 36) ? null : new java.util.Date(cursor.getLong(offset + 36)), // cjsj
                cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)), // gxsj
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // cjr
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // zhxgr
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // glljid
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // whbzmc
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // zcdwmc
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // ssdsmc
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // ywdwmc
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // xghdsbmc
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // jxfs
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // sszrq
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // yxdw
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49) // zjoid
        );
        // The new instance is only returned; nothing in this method records it in a cache or
        // session.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, EcCableDljdx entity, int offset) {
        // Refills an existing instance instead of creating one. Every one of the 50 setters is
        // called, so a NULL column sets the field to null and no old value survives.
        entity.setZj(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSbid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSbbm(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSbmc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSsxl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSsxlmc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSsdl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSsfdxl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSsds(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setYwdw(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWhbz(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setJdfs(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAzwz(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setZh(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // The same millisecond-to-Date conversion as in the constructor-based readEntity, at
        // offset+14.
        entity.setTyrq(cursor.isNull(offset + 14) ? null : new java.util.Date(cursor.getLong(offset + 14)));
        entity.setSbzt(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setZyfl(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setSbzr(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDjsj(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
        entity.setSbbh(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDydjmc(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDydjdm(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setSblxbm(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSsxlid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setXh(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSccj(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCcbh(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCcrq(cursor.isNull(offset + 27) ? null : new java.util.Date(cursor.getLong(offset + 27)));
        // xedy and xedl are read back as Long from columns offset+28 and offset+29, in the same
        // order they were bound.
        entity.setXedy(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setXedl(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setZcbh(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBz(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSjzt(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setSfxysc(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setScpc(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setZjzt(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setCjsj(cursor.isNull(offset + 36) ? null : new java.util.Date(cursor.getLong(offset + 36)));
        entity.setGxsj(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
        entity.setCjr(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setZhxgr(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setGlljid(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setWhbzmc(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setZcdwmc(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setSsdsmc(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setYwdwmc(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setXghdsbmc(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setJxfs(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setSszrq(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setYxdw(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        // zjoid at offset+49 is the last column read; the column offsets here must match the
        // constructor-based readEntity above.
        entity.setZjoid(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
     }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(EcCableDljdx entity, long rowId) {
        // The key is the caller-supplied zj string, so the SQLite rowId passed in is ignored and
        // the key is returned unchanged after the insert.
        return entity.getZj();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(EcCableDljdx entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getZj();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EcCableDljdx entity) {
        // Unlike getKey, this method calls getZj without a null check, so it needs a non-null
        // entity. It returns false when zj has not been set.
        return entity.getZj() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the AbstractDao base that EcCableDljdx instances may change after they are
        // created; the three-argument readEntity writes into an existing instance through its
        // setters.
        return true;
    }

}
