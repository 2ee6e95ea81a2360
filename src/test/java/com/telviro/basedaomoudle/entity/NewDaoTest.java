/*
 * Saves and reads greenDAO entities through sessions that DaoHelper opens per database path under
 * the app's files directory. The tests cover dictionary queries by type and order, a project row's
 * boolean and date columns, and a template row read from a raw SELECT *. The last test builds an
 * old version-14 database by hand and checks that DaoHelper.init adds the newer columns.
 */
package com.telviro.basedaomoudle.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.telviro.basedaomoudle.BaseDataApplicaiton;
import com.telviro.basedaomoudle.manager.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Sessions opened lazily by name through the application context, as the app's DAOs do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseDataApplicaiton.class)
public class NewDaoTest {

    private DaoSession session(String name) {
        // Each name is a separate database file; the session is looked up by its absolute path.
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), name).getAbsolutePath();
        return DaoHelper.getDaoSection(path);
    }

    @Test
    public void dictionaryRowsAreSavedAndQueriedByType() {
        PipeDiameterEntityDao dao = session("base.db").getPipeDiameterEntityDao();
        dao.insertOrReplace(new PipeDiameterEntity("d1", "DN100", "管线管径", "100"));
        dao.insertOrReplace(new PipeDiameterEntity("d2", "DN300", "管线管径", "300"));
        // This row has a different type and must be excluded by the filter.
        dao.insertOrReplace(new PipeDiameterEntity("m1", "PE", "管线材质", "1"));

        List<PipeDiameterEntity> list = dao.queryBuilder()
                .where(PipeDiameterEntityDao.Properties.Type.eq("管线管径"))
                .orderDesc(PipeDiameterEntityDao.Properties.Value).list();

        assertEquals(2, list.size());
        assertEquals("DN300", list.get(0).getName());
        assertEquals("DN100", list.get(1).getName());
    }

    @Test
    public void projectRowKeepsFlagsDatesAndTheLineLabelColumn() {
        DaoSession session = session("projects.db");
        Date created = new Date(1600000000000L);
        session.getEngineerManagerEntityDao().insertOrReplace(new EngineerManagerEntity("p1", "工程一", "综合管线", "ZH",
                "权属", "采集", "一组", "张三", created, null, "1", false, true, "/a.tif:", "CGCS2000"));
        // Clears the session's identity cache so the query below reads the row from the database
        // instead of returning the inserted object.
        session.clear();

        EngineerManagerEntity read = session.getEngineerManagerEntityDao().queryBuilder()
                .where(EngineerManagerEntityDao.Properties.Pid.eq("p1")).unique();
        assertNotNull(read);
        assertEquals("工程一", read.getProjectName());
        assertEquals(created, read.getCreateTime());
        assertTrue(read.getIsShowLineLabel());
        assertEquals("CGCS2000", read.getCoordinateSystem());
        // Reads the raw column to check that the boolean is stored as the integer 1.
        try (Cursor cursor = session.getDatabase().rawQuery("SELECT IS_SHOW_LINELABEL FROM project_manager", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(0));
        }
    }

    @Test
    public void templateRowsReadBackFromSelectStar() {
        DaoSession session = session("project.db");
        PipeTemplateEntity entity = new PipeTemplateEntity();
        entity.setPid("t1");
        entity.setPipeNumber("JS1");
        entity.setX(113.5);
        entity.setY(22.25);
        entity.setIsVirtual(true);
        session.getPipeTemplateEntityDao().insertOrReplace(entity);

        try (Cursor cursor = session.getDatabase().rawQuery("SELECT * FROM pipe_template WHERE pid = ?", new String[]{"t1"})) {
            assertTrue(cursor.moveToFirst());
            // readEntity maps columns by position from offset 0, so the SELECT * column order must
            // match the DAO's.
            PipeTemplateEntity read = session.getPipeTemplateEntityDao().readEntity(cursor, 0);
            assertEquals("JS1", read.getPipeNumber());
            assertEquals(22.25, read.getY(), 0);
            assertTrue(read.getIsVirtual());
        }
    }

    @Test
    public void databaseTwoVersionsBehindGetsEveryColumnAddedSince() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "v14.db");
        // Builds an old-schema file directly: both tables hold only PID, and the user version is
        // set to 14.
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE pipe_line_entity (PID TEXT PRIMARY KEY)");
        old.execSQL("CREATE TABLE feature_appendant_entity (PID TEXT PRIMARY KEY)");
        old.setVersion(14);
        old.close();

        // init opens the file through DaoHelper, which must bring it up from version 14.
        DaoHelper.init(RuntimeEnvironment.getApplication(), file.getAbsolutePath());
        StringBuilder columns = new StringBuilder();
        for (String table : new String[]{"pipe_line_entity", "feature_appendant_entity"}) {
            Cursor c = DaoHelper.getDaoSection(file.getAbsolutePath()).getDatabase().rawQuery("PRAGMA table_info(" + table + ")", null);
            while (c.moveToNext()) {
                columns.append(c.getString(1)).append(' ');
            }
            c.close();
        }
        // Column names from both tables are checked together, with the collected list as the
        // failure message.
        assertTrue(columns.toString(), columns.toString().contains("IS_COMMON"));
        assertTrue(columns.toString(), columns.toString().contains("IS_SHOW"));
    }
}
