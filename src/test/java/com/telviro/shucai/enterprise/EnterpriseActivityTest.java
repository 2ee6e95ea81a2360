/*
 * Robolectric tests for the enterprise form against a local ApiServer. setUp points ApiService at
 * that server and stores a login bean both in shared preferences and in AppApplication.person, and
 * tearDown stops the server and clears person so later tests start without a login. The save call
 * returns off the main thread, so the await helper polls while idling the main looper until the
 * activity finishes.
 */
package com.telviro.shucai.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.CheckResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseActivityTest {
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiServer();
        // The base URL must be set before any activity opens, so requests go to the local server.
        ApiService.setBaseUrl(server.start());
        // 测试自己写入登录后留下的信息（许可校验总是拒绝，不经过登录）
        CheckResult.MessageBean bean = new Gson().fromJson(
                "{\"userId\":\"u1\",\"authId\":\"a1\",\"authCode\":\"code\",\"appToken\":\"t\",\"orgName\":\"旧公司\"}",
                CheckResult.MessageBean.class);
        SharePrefencesUtil.setObject(app, bean, "hy_login_info");
        // The in-memory person is set as well as the stored copy, because one test asserts on both
        // after saving.
        AppApplication.getInstance().person = bean;
    }

    @After
    public void tearDown() {
        server.stop();
        AppApplication.getInstance().person = null;
    }

    private static EnterpriseActivity open() {
        return Robolectric.buildActivity(EnterpriseActivity.class).setup().get();
    }

    private static void fill(EnterpriseActivity a, String name, String address) {
        ((EditText) a.findViewById(R.id.enterpriseName)).setText(name);
        ((EditText) a.findViewById(R.id.enterpriseLocation)).setText(address);
        a.findViewById(R.id.enterpriseBtn).performClick();
    }

    /**
     * Tries up to 100 times with a 50 ms sleep (about 5 seconds), idling the main looper each time
     * so callbacks posted back can run; the final assert fails if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void savedEnterpriseGoesToServerAndLogin() throws Exception {
        EnterpriseActivity a = open();
        // The form is prefilled from the orgName in the stored login.
        assertEquals("旧公司", ((EditText) a.findViewById(R.id.enterpriseName)).getText().toString());

        fill(a, "新公司", "韶关路1号");
        await(a::isFinishing);

        // The server records the properties sent per user id; the address travels as "remark".
        Map<String, String> sent = server.userProperties("u1");
        assertEquals("新公司", sent.get("orgName"));
        assertEquals("韶关路1号", sent.get("remark"));
        // Both the saved preference and the in-memory person must carry the new values.
        CheckResult.MessageBean stored = (CheckResult.MessageBean) SharePrefencesUtil.getObject(app, CheckResult.MessageBean.class, "hy_login_info");
        assertEquals("新公司", stored.getOrgName());
        assertEquals("韶关路1号", AppApplication.getInstance().person.getRemark());
    }

    @Test
    public void emptyNameOrAddressIsRejected() {
        EnterpriseActivity a = open();
        // The name is checked first; once it is filled, the empty address is rejected, and the
        // activity stays open after both.
        fill(a, "", "韶关路1号");
        assertEquals("公司名字不能为空", ShadowToast.getTextOfLatestToast());
        fill(a, "新公司", "");
        assertEquals("公司地址不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
