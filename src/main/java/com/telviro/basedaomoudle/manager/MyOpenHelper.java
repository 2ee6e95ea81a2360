/*
 * Opens a greenDAO database through DaoMaster.OpenHelper and brings an older stored schema up to
 * date; DaoHelper.init creates one per database name and opens it writable. onUpgrade first makes
 * sure each entity table exists, then adds columns from later schema versions with ALTER TABLE
 * statements, each guarded by a version range. onDowngrade leaves the database as it is.
 */
package com.telviro.basedaomoudle.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telviro.basedaomoudle.entity.DaoMaster;
import com.telviro.basedaomoudle.entity.EngineerManagerEntityDao;
import com.telviro.basedaomoudle.entity.FeatureAppendantEntityDao;
import com.telviro.basedaomoudle.entity.PersonDao;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntityDao;
import com.telviro.basedaomoudle.entity.PipeLineEntityDao;
import com.telviro.basedaomoudle.entity.PipeLineSecondEntityDao;
import com.telviro.basedaomoudle.entity.PipeLineTemplateEntityDao;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntityDao;
import com.telviro.basedaomoudle.entity.PipeLinkLineEntityDao;
import com.telviro.basedaomoudle.entity.PipePointEntityDao;
import com.telviro.basedaomoudle.entity.PipePointSecondEntityDao;
import com.telviro.basedaomoudle.entity.PipeTemplateEntityDao;
import com.telviro.basedaomoudle.entity.PropertiesSortEntityDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    /**
     * The factory is handed straight to the base helper; DaoHelper passes null, which gives
     * SQLite's default cursor.
     */
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Runs once with one jump from oldVersion to newVersion, so every ALTER for a version in
     * that range runs.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Equal versions mean nothing to migrate, so neither the table checks nor any ALTER runs.
        if (oldVersion == newVersion) return;
        // Passing true makes greenDAO use CREATE TABLE IF NOT EXISTS, so tables already present
        // keep their rows and only tables an older database lacks are created. These run before
        // the ALTERs.
        PersonDao.createTable(db, true);
        EngineerManagerEntityDao.createTable(db, true);
        PipeLineTypeEntityDao.createTable(db, true);
        PipeTemplateEntityDao.createTable(db, true);
        PipeLineTemplateEntityDao.createTable(db, true);
        PipeLinkLineEntityDao.createTable(db, true);
        PipePointEntityDao.createTable(db, true);
        PipeLineEntityDao.createTable(db, true);
        PropertiesSortEntityDao.createTable(db, true);
        FeatureAppendantEntityDao.createTable(db, true);
        PipePointSecondEntityDao.createTable(db, true);
        PipeLineSecondEntityDao.createTable(db, true);
        PipeDefinedTableEntityDao.createTable(db, true);
        // Each ALTER runs when its version is above oldVersion and not above newVersion. Jumping
        // from 14 to 16 adds both IS_COMMON and IS_SHOW.
        if (oldVersion < 15 && newVersion >= 15){
            // SQLite adds the column to existing rows with NULL as their value.
            String sql = "alter table pipe_line_entity add column IS_COMMON INTEGER;" ;
            db.execSQL(sql);
        }
        if (oldVersion < 16 && newVersion >= 16){
            String sql = "alter table feature_appendant_entity add column IS_SHOW TEXT;" ;
            db.execSQL(sql);
        }
        if (oldVersion < 17 && newVersion >= 17){
            // SQLite rejects adding a NOT NULL column to a table without a non-null default, so
            // DEFAULT 0 is required here; existing rows read 0.
            String sql = "ALTER TABLE project_manager ADD COLUMN IS_SHOW_LINELABEL INTEGER NOT NULL DEFAULT 0" ;
            db.execSQL(sql);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
