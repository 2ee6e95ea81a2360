/*
 * Launches every activity declared in the app manifest and gathers all failures into one
 * assertion. setUp prepares what screens read after login: a local ApiServer as API base, full
 * device permissions, a logged-in person, a base database seeded with drainage and sewage types
 * and property orders, and an opened project with its database path. intentFor adds the serialized
 * entity extra that four form and detail screens need, and every other activity gets a bare
 * intent. Each launch runs setup and drains the main looper before checking that a content view
 * exists.
 */
package com.telviro.shucai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipeLineActivity;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipePointActivity;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.defined_basedate.DefinedBaseDateActivity;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.tongji.TongjiDetailActivity;
import com.telviro.shucai.tongji.adapter.StatisticEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import apiserver.ApiServer;

/**
 * 清单中的每个界面都能打开：按清单逐个启动（带上界面代码要读的 extra），登录之后的界面先设好登录人员和打开的工程。
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // ApiService is pointed at the server started here, so requests screens make during setup
        // reach it; tearDown stops it after each test.
        ApiService.setBaseUrl(server.start());
        Application app = RuntimeEnvironment.getApplication();
        DeviceAllows.everything(app);
        // 登录后留下的人员信息，以及工程列表中打开的工程
        CheckResult.MessageBean person = new CheckResult.MessageBean();
        person.setUserId("u1");
        person.setTelPhone("13800000000");
        person.setOrgName("测绘队");
        // The person is set on the shared application object, and tearDown clears it again.
        AppApplication.getInstance().person = person;
        // DaoHelper is initialised on the base database path before any DAO below saves.
        DaoHelper.init(app, Configration.baseDBPath);
        // 基础库中的排水大类、污水小类及排水管点、管线属性顺序（管点、管线表单按它们列出属性）
        CaijiDao caijiDao = new CaijiDao();
        caijiDao.save(type("PS", "排水", null));
        caijiDao.save(type("WS", "污水", "PS"));
        // Each order entry holds two parallel comma lists of three items, keyed by category PS and
        // by point or line.
        caijiDao.save(new PropertiesSortEntity("PS-管点", "排水管点(PS)", "0,1,2", "1,1,1", "PS", "管点"));
        caijiDao.save(new PropertiesSortEntity("PS-管线", "排水管线(PS)", "0,1,2", "1,1,1", "PS", "管线"));
        // The application's cached type list is read back after the saves, so it includes the PS
        // type and its WS child.
        AppApplication.getInstance().pipeLineTypeEntities = caijiDao.getAll(PipeLineTypeEntity.class);
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName("清单工程");
        project.setCreateTime(new Date());
        // The project is saved first, and its getPid value then names the project's folder.
        new EngineerManagerDao().saveOrUpdate(project);
        AppApplication.getInstance().engineerManagerEntity = project;
        String dir = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + project.getPid();
        FileUtil.createFile(dir);
        // The folder is created before the database path inside it is handed to the application.
        AppApplication.getInstance().setProject_path(dir + "/project.db");
    }

    @After
    public void tearDown() {
        AppApplication.getInstance().person = null;
        server.stop();
    }

    /**
     * Builds a pipe type whose pid equals its code; a null parent makes it top-level and a parent
     * code links it as a child. Every type gets the same colour.
     */
    private static PipeLineTypeEntity type(String code, String name, String parent) {
        PipeLineTypeEntity t = new PipeLineTypeEntity();
        t.setPid(code);
        t.setTypeCode(code);
        t.setTypeName(name);
        t.setPreTypeCode(parent);
        t.setColorCode16("#FF0000");
        return t;
    }

    /** 界面代码从 intent 读取、没有默认值的 extra（表单是地图上选中的污水管点、管线） */
    private static Intent intentFor(Class<?> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (cls == DefinedBaseDateActivity.class) {
            // Unlike the orders in setUp, these lists have two items each, end with a trailing
            // comma, and mark the second item 0.
            intent.putExtra("entity", new PropertiesSortEntity("p1", "排水管线(PS)", "1,2,", "1,0,", "PS", "管线"));
        } else if (cls == IncreasePipePointActivity.class) {
            PipePointEntity point = new PipePointEntity();
            point.setPid("p1");
            point.setPipeType("WS");
            intent.putExtra("entity", point);
        } else if (cls == IncreasePipeLineActivity.class) {
            PipeLineEntity line = new PipeLineEntity();
            line.setPid("l1");
            line.setLineSort("WS");
            intent.putExtra("entity", line);
        } else if (cls == TongjiDetailActivity.class) {
            StatisticEntity row = new StatisticEntity("污水", "总数(个):", "0", "虚拟点(个):", "0", "长度(米):", "0.00",
                    new ArrayList<PipePointEntity>());
            // pipeLineList is not a constructor argument, so it is set to an empty list here
            // alongside the empty point list.
            row.pipeLineList = new ArrayList<>();
            intent.putExtra("entity", row);
        }
        return intent;
    }

    @Test
    public void everyManifestActivityOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Guards against an empty or partly read manifest: with 30 or fewer activities the loop
        // below could pass without covering the app.
        assertTrue(activities.length > 30);
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                Activity activity = Robolectric.buildActivity(cls, intentFor(cls)).setup().get();
                // Drains work posted during setup so that crashes in queued callbacks surface
                // inside this try as well.
                shadowOf(Looper.getMainLooper()).idle();
                if (activity.getWindow().getDecorView().findViewById(android.R.id.content) == null) {
                    failed.add(info.name + ": no content");
                }
            } catch (Throwable t) {
                StringWriter trace = new StringWriter();
                t.printStackTrace(new PrintWriter(trace));
                failed.add(info.name + ": " + trace);
            }
        }
        // The joined failures are the assertion message, so one run lists every broken screen with
        // its stack trace.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
