/*
 * Checks how CaijiAction.getPNumber builds a new point number from the project's work group, the
 * type code and a serial. setUp makes A1 the work group and saves five points in a project
 * database. The virtual A1WS20 and the underscored A1WS9_1 are expected to be ignored, which
 * leaves WS at 7 and YS at 3.
 */
package com.telviro.shucai.caiji.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 新管点编号：作业组 + 类型代码 + 序号 */
@RunWith(RobolectricTestRunner.class)
public class CaijiActionTest {
    /**
     * The application holds this same object, so setting a flag on it inside a test after setUp is
     * seen by getPNumber.
     */
    private EngineerManagerEntity project = new EngineerManagerEntity();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        project.setWorkGroup("A1");
        AppApplication.getInstance().engineerManagerEntity = project;
        // Every test in this class uses the same path under the app's files directory.
        String db = app.getFilesDir().getAbsolutePath() + "/project.db";
        AppApplication.getInstance().setProject_path(db);
        DaoHelper.init(app, db);
        PipePointDao dao = new PipePointDao();
        dao.save(point("A1WS1", "WS", "0"));
        dao.save(point("A1WS7", "WS", "0"));
        dao.save(point("A1YS3", "YS", "0"));
        // 虚拟点和带“_”的编号不参与取最大序号
        dao.save(point("A1WS20", "WS", "1"));
        dao.save(point("A1WS9_1", "WS", "0"));
    }

    /**
     * The pid equals the number, and no coordinates are set.
     */
    private static PipePointEntity point(String number, String type, String virtual) {
        PipePointEntity p = new PipePointEntity();
        p.setPid(number);
        p.setPNumber(number);
        p.setPipeType(type);
        p.setIsVirtual(virtual);
        return p;
    }

    @Test
    public void numbersFollowTheHighestOfTheSameType() {
        // WS highest 7 gives A1WS8, YS highest 3 gives A1YS4, and JS with no points starts at
        // A1JS1.
        assertEquals("A1WS8", new CaijiAction().getPNumber("WS"));
        assertEquals("A1YS4", new CaijiAction().getPNumber("YS"));
        assertEquals("A1JS1", new CaijiAction().getPNumber("JS"));
    }

    @Test
    public void numbersRunAcrossTypesWhenTheProjectSaysSo() {
        // With this flag set to "true", the serial follows the highest number of any type: 7 from
        // A1WS7, so YS gets A1YS8 rather than A1YS4.
        project.setPNumberIncreame("true");
        assertEquals("A1YS8", new CaijiAction().getPNumber("YS"));
    }

    @Test
    public void numbersWithoutTheTypeCodeCountOn() {
        // J-1 does not follow the group+type+serial pattern, yet with it as the only JS point the
        // next number is A1JS2, not A1JS1.
        PipePointEntity imported = point("J-1", "JS", "0");
        new PipePointDao().save(imported);
        assertEquals("A1JS2", new CaijiAction().getPNumber("JS"));
    }
}
