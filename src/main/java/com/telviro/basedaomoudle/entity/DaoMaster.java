/*
 * Builds the greenDAO schema layer for sixteen entity DAOs: static helpers create or drop all
 * their tables, the constructor registers each DAO class along with the schema version, and
 * newSession turns that registry into a DaoSession. OpenHelper creates the tables when a database
 * file is first opened. DevOpenHelper handles a version upgrade by dropping every table and
 * recreating it, so an upgraded database starts empty. The create, drop and register lists here,
 * and the one in DaoSession, must name the same classes for a session to be built and used.
 */
package com.telviro.basedaomoudle.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /*
     * 注意！每次修改表结构后，必须将SCHEMA_VERSION加一，否则线上的数据库无法更新！
     */
    public static final int SCHEMA_VERSION = 16;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passing ifNotExists as true lets this run on a database that already has some of the
        // tables; onCreate passes false.
        EcCableDljdxDao.createTable(db, ifNotExists);//电力
        EngineerManagerEntityDao.createTable(db, ifNotExists);//人员表
        FeatureAppendantEntityDao.createTable(db, ifNotExists);//特征附属物
        PersonDao.createTable(db, ifNotExists);

        PipeDefinedTableEntityDao.createTable(db,ifNotExists);
        PipeDiameterEntityDao.createTable(db,ifNotExists);
        PipeEntityDao.createTable(db,ifNotExists);
        PipeLineEntityDao.createTable(db,ifNotExists);
        PipeLineSecondEntityDao.createTable(db,ifNotExists);
        PipeLineTemplateEntityDao.createTable(db,ifNotExists);
        PipeLineTypeEntityDao.createTable(db,ifNotExists);
        PipeLinkLineEntityDao.createTable(db,ifNotExists);
        PipePointEntityDao.createTable(db,ifNotExists);
        PipePointSecondEntityDao.createTable(db,ifNotExists);
        PipeTemplateEntityDao.createTable(db,ifNotExists);
        PropertiesSortEntityDao.createTable(db,ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, as onUpgrade passes it, tables that an older schema never had are
        // skipped.
        EcCableDljdxDao.dropTable(db, ifExists);

        EngineerManagerEntityDao.dropTable(db, ifExists);
        FeatureAppendantEntityDao.dropTable(db, ifExists);
        PersonDao.dropTable(db, ifExists);

        PipeDefinedTableEntityDao.dropTable(db,ifExists);
        PipeDiameterEntityDao.dropTable(db,ifExists);
        PipeEntityDao.dropTable(db,ifExists);
        PipeLineEntityDao.dropTable(db,ifExists);
        PipeLineSecondEntityDao.dropTable(db,ifExists);
        PipeLineTemplateEntityDao.dropTable(db,ifExists);
        PipeLineTypeEntityDao.dropTable(db,ifExists);
        PipeLinkLineEntityDao.dropTable(db,ifExists);
        PipePointEntityDao.dropTable(db,ifExists);
        PipePointSecondEntityDao.dropTable(db,ifExists);
        PipeTemplateEntityDao.dropTable(db,ifExists);
        PropertiesSortEntityDao.dropTable(db,ifExists);
    }

    /**
     * Opens a writable database through DevOpenHelper, which creates or upgrades the schema on
     * open, then returns a session using the Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps a raw Android database in greenDAO's StandardDatabase and delegates to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call adds a DaoConfig to daoConfigMap, which DaoSession later
        // looks up by DAO class.
        super(db, SCHEMA_VERSION);
        registerDaoClass(EcCableDljdxDao.class);
        registerDaoClass(EngineerManagerEntityDao.class);
        registerDaoClass(FeatureAppendantEntityDao.class);
        registerDaoClass(PersonDao.class);
        registerDaoClass(PipeDefinedTableEntityDao.class);
        registerDaoClass(PipeDiameterEntityDao.class);
        registerDaoClass(PipeEntityDao.class);
        registerDaoClass(PipeLineEntityDao.class);
        registerDaoClass(PipeLineSecondEntityDao.class);
        registerDaoClass(PipeLineTemplateEntityDao.class);
        registerDaoClass(PipeLineTypeEntityDao.class);
        registerDaoClass(PipeLinkLineEntityDao.class);
        registerDaoClass(PipePointEntityDao.class);
        registerDaoClass(PipePointSecondEntityDao.class);
        registerDaoClass(PipeTemplateEntityDao.class);
        registerDaoClass(PropertiesSortEntityDao.class);

    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities, so repeated loads of one key return the same
        // object until DaoSession.clear is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick another scope, such as None, to turn the entity cache off.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
	 * 基于数据库升级时需要重新创建表时调用onUpgrade
	 */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version increase, for example 15 to 16, drops every table and recreates it, so
            // all stored rows are lost.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped before onCreate runs, because onCreate creates them without IF
            // NOT EXISTS and would fail on an existing table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Creates all tables in onCreate.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // This version is compared with the one stored in the database file to choose between
            // onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false works here because onCreate runs on an empty database, or right after
            // dropAllTables has emptied it.
            createAllTables(db, false);
        }
    }
}
