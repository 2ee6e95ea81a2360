/*
 * Maps FeatureAppendantEntity objects to the feature_appendant_entity SQLite table through
 * greenDAO's AbstractDao, with the text PID as key. createTable and dropTable manage the schema.
 * The bindValues pair copies an entity into statement parameters 1 to 6. readKey and the
 * readEntity methods rebuild an entity from cursor columns starting at a given offset. All of them
 * share one fixed column order, the one declared in Properties, so adding or moving a column means
 * changing every method together.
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
 * DAO for table "feature_appendant_entity".
 * Point features and appendants per pipe category; CATEGORY, CATEGORY_NAME and IS_SHOW are
 * read by raw SQL in CaijiDao and added by MyOpenHelper.
 */
public class FeatureAppendantEntityDao extends AbstractDao<FeatureAppendantEntity, String> {

    /**
     * The SQL strings below spell the table name out rather than using this constant, so a rename
     * must change both.
     */
    public static final String TABLENAME = "feature_appendant_entity";

    /**
     * Properties of entity FeatureAppendantEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must equal the column position in createTable and the offset used by
         * readEntity; only Pid is flagged as the primary key.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "PID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public final static Property CategoryName = new Property(4, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property IsShow = new Property(5, String.class, "isShow", false, "IS_SHOW");
    }


    public FeatureAppendantEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FeatureAppendantEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so schema setup
        // can run again on a database that already holds the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"feature_appendant_entity\" (" + //
                "\"PID\" TEXT PRIMARY KEY NOT NULL," + // 0: pid
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE\" TEXT," + // 2: type
                "\"CATEGORY\" TEXT," + // 3: category
                "\"CATEGORY_NAME\" TEXT," + // 4: categoryName
                "\"IS_SHOW\" TEXT);"); // 5: isShow
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"feature_appendant_entity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeatureAppendantEntity entity) {
        // A null field is skipped below rather than bound. Without clearing, a reused statement
        // would keep the previous entity's value in that slot instead of sending NULL.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        // Parameters are 1-based, so column 0 binds at index 1. A null pid leaves PID unbound, and
        // the NOT NULL primary key then rejects the insert.
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(5, categoryName);
        }
 
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(6, isShow);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeatureAppendantEntity entity) {
        // Same binding as the DatabaseStatement overload, used on the platform SQLiteStatement
        // path; the two must change together.
        stmt.clearBindings();
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(5, categoryName);
        }
 
        String isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindString(6, isShow);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset moves every column read, so this works wherever this table's columns begin in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FeatureAppendantEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so SQL NULL becomes Java null; with offset 0, pid
        // comes from column 0 and isShow from column 5.
        FeatureAppendantEntity entity = new FeatureAppendantEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoryName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // isShow
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FeatureAppendantEntity entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor form.
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsShow(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(FeatureAppendantEntity entity, long rowId) {
        // The key is the pid the caller supplied, so the SQLite rowId is ignored and nothing is
        // written back.
        return entity.getPid();
    }
    
    @Override
    public String getKey(FeatureAppendantEntity entity) {
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FeatureAppendantEntity entity) {
        // Unlike getKey, this dereferences the argument, so it needs a non-null entity.
        return entity.getPid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh of stored rows by PID.
        return true;
    }
    
}
