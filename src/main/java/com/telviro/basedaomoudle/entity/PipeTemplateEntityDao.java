/*
 * Maps PipeTemplateEntity objects to the twenty-column pipe_template table for greenDAO's
 * AbstractDao, keyed by the text pid. createTable and dropTable handle the schema. Inserts and
 * updates pass through bindValues, which copies each getter into parameter ordinal + 1. Reads pass
 * through readKey and the two readEntity methods, which take column ordinal + offset. The
 * coordinates x and y are nullable REAL values, isReceive and isVirtual are primitive flags stored
 * as 0 or 1, and the rest are nullable text. Position is the shared contract: the CREATE TABLE
 * order, the Properties ordinals, the bind indexes and the cursor offsets must stay aligned, or
 * values land in the wrong columns.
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
 * DAO for table "pipe_template".
 * Columns are lower case and in constructor order, because TongjiDao reads "SELECT * FROM
 * pipe_template" rows back through readEntity(cursor, 0).
 */
public class PipeTemplateEntityDao extends AbstractDao<PipeTemplateEntity, String> {

    /**
     * Matches the quoted name in createTable and dropTable; changing one without the others leaves
     * the DAO pointing at a different table.
     */
    public static final String TABLENAME = "pipe_template";

    /**
     * Properties of entity PipeTemplateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike the other DAOs here, the column-name argument is lower case and matches the
         * CREATE TABLE text exactly; queries built from these properties use that name.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "pid");
        public final static Property PipeNumber = new Property(1, String.class, "pipeNumber", false, "pipe_number");
        public final static Property PipeName = new Property(2, String.class, "pipeName", false, "pipe_name");
        /**
         * Double rather than double, so a missing coordinate stays null instead of becoming 0.0.
         */
        public final static Property X = new Property(3, Double.class, "x", false, "x");
        public final static Property Y = new Property(4, Double.class, "y", false, "y");
        /**
         * pipeType1 and pipeType2 are free text columns; nothing in this DAO links them to another
         * table.
         */
        public final static Property PipeType1 = new Property(5, String.class, "pipeType1", false, "pipe_type1");
        public final static Property PipeType2 = new Property(6, String.class, "pipeType2", false, "pipe_type2");
        public final static Property Address = new Property(7, String.class, "address", false, "address");
        public final static Property Elevation = new Property(8, String.class, "elevation", false, "elevation");
        /**
         * Characterristic, SurfaceStructurs and Appendent are spelled here as in the entity's
         * accessors and the column names; renaming any of them means changing the entity, this
         * class and the schema together.
         */
        public final static Property Characterristic = new Property(9, String.class, "characterristic", false, "characterristic");
        public final static Property Appendent = new Property(10, String.class, "appendent", false, "appendent");
        public final static Property SurfaceStructurs = new Property(11, String.class, "surfaceStructurs", false, "surface_structurs");
        public final static Property WellBottom = new Property(12, String.class, "wellBottom", false, "well_bottom");
        public final static Property WellLid = new Property(13, String.class, "wellLid", false, "well_lid");
        public final static Property WellTexture = new Property(14, String.class, "wellTexture", false, "well_texture");
        public final static Property WellSize = new Property(15, String.class, "wellSize", false, "well_size");
        public final static Property ImagePath = new Property(16, String.class, "imagePath", false, "image_path");
        /**
         * Primitive boolean, so the column is NOT NULL and the value is always bound, even though
         * it sits between the nullable imagePath and pidBranch.
         */
        public final static Property IsReceive = new Property(17, boolean.class, "isReceive", false, "is_receive");
        public final static Property PidBranch = new Property(18, String.class, "pidBranch", false, "pid_branch");
        /**
         * Last column: ordinal 19, bound at index 20 and read from offset + 19.
         */
        public final static Property IsVirtual = new Property(19, boolean.class, "isVirtual", false, "is_virtual");
    }


    public PipeTemplateEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PipeTemplateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only when asked; otherwise, creating over an existing pipe_template
        // table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the SELECT * order that readEntity relies on; a column added
        // anywhere but the end shifts every later offset.
        db.execSQL("CREATE TABLE " + constraint + "\"pipe_template\" (" + //
                "\"pid\" TEXT PRIMARY KEY NOT NULL," + // 0: pid
                "\"pipe_number\" TEXT," + // 1: pipeNumber
                "\"pipe_name\" TEXT," + // 2: pipeName
                "\"x\" REAL," + // 3: x
                "\"y\" REAL," + // 4: y
                "\"pipe_type1\" TEXT," + // 5: pipeType1
                "\"pipe_type2\" TEXT," + // 6: pipeType2
                "\"address\" TEXT," + // 7: address
                "\"elevation\" TEXT," + // 8: elevation
                "\"characterristic\" TEXT," + // 9: characterristic
                "\"appendent\" TEXT," + // 10: appendent
                "\"surface_structurs\" TEXT," + // 11: surfaceStructurs
                "\"well_bottom\" TEXT," + // 12: wellBottom
                "\"well_lid\" TEXT," + // 13: wellLid
                "\"well_texture\" TEXT," + // 14: wellTexture
                "\"well_size\" TEXT," + // 15: wellSize
                "\"image_path\" TEXT," + // 16: imagePath
                "\"is_receive\" INTEGER NOT NULL," + // 17: isReceive
                "\"pid_branch\" TEXT," + // 18: pidBranch
                "\"is_virtual\" INTEGER NOT NULL);"); // 19: isVirtual
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pipe_template\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PipeTemplateEntity entity) {
        // With the bindings cleared first, each null field below is skipped and so inserted as SQL
        // NULL, never as a value left over from a previous entity.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String pipeNumber = entity.getPipeNumber();
        if (pipeNumber != null) {
            stmt.bindString(2, pipeNumber);
        }
 
        String pipeName = entity.getPipeName();
        if (pipeName != null) {
            stmt.bindString(3, pipeName);
        }
 
        // bindDouble takes a primitive, so unboxing a null x would throw; the check leaves the
        // parameter NULL instead.
        Double x = entity.getX();
        if (x != null) {
            stmt.bindDouble(4, x);
        }
 
        Double y = entity.getY();
        if (y != null) {
            stmt.bindDouble(5, y);
        }
 
        String pipeType1 = entity.getPipeType1();
        if (pipeType1 != null) {
            stmt.bindString(6, pipeType1);
        }
 
        String pipeType2 = entity.getPipeType2();
        if (pipeType2 != null) {
            stmt.bindString(7, pipeType2);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String elevation = entity.getElevation();
        if (elevation != null) {
            stmt.bindString(9, elevation);
        }
 
        String characterristic = entity.getCharacterristic();
        if (characterristic != null) {
            stmt.bindString(10, characterristic);
        }
 
        String appendent = entity.getAppendent();
        if (appendent != null) {
            stmt.bindString(11, appendent);
        }
 
        String surfaceStructurs = entity.getSurfaceStructurs();
        if (surfaceStructurs != null) {
            stmt.bindString(12, surfaceStructurs);
        }
 
        String wellBottom = entity.getWellBottom();
        if (wellBottom != null) {
            stmt.bindString(13, wellBottom);
        }
 
        String wellLid = entity.getWellLid();
        if (wellLid != null) {
            stmt.bindString(14, wellLid);
        }
 
        String wellTexture = entity.getWellTexture();
        if (wellTexture != null) {
            stmt.bindString(15, wellTexture);
        }
 
        String wellSize = entity.getWellSize();
        if (wellSize != null) {
            stmt.bindString(16, wellSize);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(17, imagePath);
        }
 
        // Flags are bound unconditionally, as 1 for true and 0 for false, which matches their NOT
        // NULL columns.
        stmt.bindLong(18, entity.getIsReceive() ? 1L: 0L);
 
        // pidBranch goes to index 19, after the flag at 18; the indexes follow the ordinals, not
        // the grouping by type.
        String pidBranch = entity.getPidBranch();
        if (pidBranch != null) {
            stmt.bindString(19, pidBranch);
        }
 
        // isVirtual fills the final parameter, index 20; an entity with both flags false binds 0
        // at 18 and at 20.
        stmt.bindLong(20, entity.getIsVirtual() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PipeTemplateEntity entity) {
        // Same twenty bindings as the DatabaseStatement overload, for the platform statement type;
        // the two must change in step.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String pipeNumber = entity.getPipeNumber();
        if (pipeNumber != null) {
            stmt.bindString(2, pipeNumber);
        }
 
        String pipeName = entity.getPipeName();
        if (pipeName != null) {
            stmt.bindString(3, pipeName);
        }
 
        Double x = entity.getX();
        if (x != null) {
            stmt.bindDouble(4, x);
        }
 
        Double y = entity.getY();
        if (y != null) {
            stmt.bindDouble(5, y);
        }
 
        String pipeType1 = entity.getPipeType1();
        if (pipeType1 != null) {
            stmt.bindString(6, pipeType1);
        }
 
        String pipeType2 = entity.getPipeType2();
        if (pipeType2 != null) {
            stmt.bindString(7, pipeType2);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String elevation = entity.getElevation();
        if (elevation != null) {
            stmt.bindString(9, elevation);
        }
 
        String characterristic = entity.getCharacterristic();
        if (characterristic != null) {
            stmt.bindString(10, characterristic);
        }
 
        String appendent = entity.getAppendent();
        if (appendent != null) {
            stmt.bindString(11, appendent);
        }
 
        String surfaceStructurs = entity.getSurfaceStructurs();
        if (surfaceStructurs != null) {
            stmt.bindString(12, surfaceStructurs);
        }
 
        String wellBottom = entity.getWellBottom();
        if (wellBottom != null) {
            stmt.bindString(13, wellBottom);
        }
 
        String wellLid = entity.getWellLid();
        if (wellLid != null) {
            stmt.bindString(14, wellLid);
        }
 
        String wellTexture = entity.getWellTexture();
        if (wellTexture != null) {
            stmt.bindString(15, wellTexture);
        }
 
        String wellSize = entity.getWellSize();
        if (wellSize != null) {
            stmt.bindString(16, wellSize);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(17, imagePath);
        }
 
        // Same unconditional flag binding as the other overload; index 18 must stay between
        // imagePath at 17 and pidBranch at 19.
        stmt.bindLong(18, entity.getIsReceive() ? 1L: 0L);
 
        String pidBranch = entity.getPidBranch();
        if (pidBranch != null) {
            stmt.bindString(19, pidBranch);
        }
 
        stmt.bindLong(20, entity.getIsVirtual() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the pid at the given offset, or null for SQL NULL, which the NOT NULL key column
        // rejects on write.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PipeTemplateEntity readEntity(Cursor cursor, int offset) {
        // With offset 3, for a query that places three other columns first, pid comes from column
        // 3, x from column 6 and isVirtual from column 22. The ternaries on x and y have type
        // Double, so a NULL coordinate yields null rather than an unboxing error.
        PipeTemplateEntity entity = new PipeTemplateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pipeNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pipeName
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // x
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // y
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pipeType1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pipeType2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // elevation
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // characterristic
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // appendent
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // surfaceStructurs
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // wellBottom
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // wellLid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // wellTexture
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // wellSize
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // imagePath
            cursor.getShort(offset + 17) != 0, // isReceive
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pidBranch
            cursor.getShort(offset + 19) != 0 // isVirtual
        );
        return entity;
    }
     
    /**
     * Refills an existing instance from the same positions as the constructor path, overwriting
     * every field, including those the row leaves NULL.
     */
    @Override
    public void readEntity(Cursor cursor, PipeTemplateEntity entity, int offset) {
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPipeNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPipeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Setting null here clears any coordinate the instance held before, rather than keeping
        // it.
        entity.setX(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setY(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setPipeType1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPipeType2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setElevation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCharacterristic(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAppendent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSurfaceStructurs(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWellBottom(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWellLid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWellTexture(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWellSize(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImagePath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Flag columns are NOT NULL, so getShort is read with no null check; any non-zero value,
        // such as 1, becomes true.
        entity.setIsReceive(cursor.getShort(offset + 17) != 0);
        entity.setPidBranch(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsVirtual(cursor.getShort(offset + 19) != 0);
     }
    
    /**
     * The primary key is the caller's text pid, so the SQLite rowId is discarded and the pid is
     * returned as is.
     */
    @Override
    protected final String updateKeyAfterInsert(PipeTemplateEntity entity, long rowId) {
        return entity.getPid();
    }
    
    /**
     * Null-tolerant: a null entity yields a null key rather than an exception.
     */
    @Override
    public String getKey(PipeTemplateEntity entity) {
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so a null entity throws here; a non-null entity without a pid
     * reports false.
     */
    @Override
    public boolean hasKey(PipeTemplateEntity entity) {
        return entity.getPid() != null;
    }

    /**
     * True lets the base class run updates and refreshes against this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
