/*
 * Maps PipePointSecondEntity for greenDAO to the one-column table pipe_point_second_entity, with
 * the pid string as primary key. createTable and dropTable build their statements from TABLENAME.
 * The bindValues pair writes pid into parameter 1 of insert or update statements, and readKey and
 * both readEntity variants read it back from the cursor column at the given offset. Because the
 * entity supplies its own key, no row id is ever written back into it.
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
 * 物探点附表Dao类
 */
public class PipePointSecondEntityDao extends AbstractDao<PipePointSecondEntity, String> {

    public static final String TABLENAME = "pipe_point_second_entity";

    /**
     * Properties of entity PipePointSecondEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches the offset + 0 cursor column and bind index 1 used below; the true
         * flag marks PID as the primary key.
         */
        public final static Property Pid = new Property(0, String.class, "pid", true, "PID"); //主键
    }


    public PipePointSecondEntityDao(DaoConfig config) {
        super(config);
    }

    public PipePointSecondEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS on the quoted
        // table name, so repeated calls do not fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"PID\" TEXT PRIMARY KEY NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PipePointSecondEntity entity) {
        // Clearing first keeps a reused statement from holding the previous entity's pid; when pid
        // is null, parameter 1 stays unbound and SQLite treats it as NULL, which the NOT NULL key
        // column refuses.
        stmt.clearBindings();

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PipePointSecondEntity entity) {
        stmt.clearBindings();

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(1, pid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PipePointSecondEntity readEntity(Cursor cursor, int offset) {
        PipePointSecondEntity entity = new PipePointSecondEntity(//
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // pid
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PipePointSecondEntity entity, int offset) {
        entity.setPid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));

    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PipePointSecondEntity entity, long rowId) {
        // The rowId is ignored because the key is the text pid the entity already holds.
        return entity.getPid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(PipePointSecondEntity entity) {
        if(entity != null) {
            return entity.getPid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PipePointSecondEntity entity) {
        // A key counts as present whenever pid is non-null, so an empty string still counts as a
        // key.
        return entity.getPid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
