/*
 * Tests the unbind action of the 我的 tab against a local ApiServer whose base URL ApiService uses.
 * setUp also fixes the Android ID to "machine-1", which the tests expect the server to receive as
 * the machine code, and puts an open project on the shared application object. unbind() hosts the
 * tab in a bare FragmentActivity, clicks the unbind row and confirms the dialog. await then polls
 * the main looper until the expected toast appears. The second test puts a small HttpServer in
 * front of ApiServer so that only the unbind call is refused with a login-required reply.
 */
package com.telviro.shucai.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.hyzn.hypipeline.R;
import com.sun.net.httpserver.HttpServer;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * 我的 → 解除绑定：服务端解绑成功后清掉登录信息并退出；要求先登录时走授权校验重新登录，被拒绝并提示。
 */
@RunWith(RobolectricTestRunner.class)
public class ExitUserTest {
    private ApiServer server;
    private HttpServer front;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        ApiService.setBaseUrl(server.start());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "machine-1");
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName("测试工程");
        AppApplication.getInstance().engineerManagerEntity = project;
    }

    @After
    public void tearDown() {
        server.stop();
        // front is only created by the login-required test, so in the other test it stays null
        // here.
        if (front != null) {
            front.stop(0);
        }
    }

    /**
     * Each of up to 100 rounds idles the main looper and sleeps 50 ms, so asynchronous replies can
     * be posted back. The final assert turns a timeout of about five seconds into a failure
     * instead of a silent pass.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** 打开我的页签，点 解除绑定 并确认 */
    private FragmentActivity unbind() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist for the findViewById that
        // follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WodeFragmentActivity()).commitNow();
        host.findViewById(R.id.jcbd).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要解除绑定吗", shadowOf(ask).getMessage().toString());
        // Only the positive button starts the unbind; the helper returns without waiting for the
        // reply, which the caller awaits.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return host;
    }

    @Test
    public void unbindClearsLoginAndLeaves() throws Exception {
        FragmentActivity host = unbind();
        await(() -> "解除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server must have recorded exactly one unbind, and it must be for this device's ID.
        assertEquals(Collections.singletonList("machine-1"), server.unboundMachines());
        CheckResult.MessageBean stored = (CheckResult.MessageBean) SharePrefencesUtil.getObject(host, CheckResult.MessageBean.class, "hy_login_info");
        // The stored login info must still be readable as an object, since a null here would
        // throw, but its auth code must be cleared.
        assertNull(stored.getAuthCode());
        // The tab must have set result code 222 on its host and started finishing it.
        assertEquals(222, shadowOf(host).getResultCode());
        assertTrue(host.isFinishing());
    }

    @Test
    public void loginRequiredGoesThroughRefusedLicenceCheck() throws Exception {
        // 服务端要求先登录：解绑由前置的一小段代码答"请先进行登录！"，其余转给替身服务器
        String base = server.baseUrl();
        // Port 0 lets the system pick a free port on the loopback address; front.getAddress()
        // below reports the port chosen.
        front = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        front.createContext("/", ex -> {
            byte[] out;
            if (ex.getRequestURI().getPath().equals("/gxcj/userMachine/unbindMachine")) {
                out = "{\"success\":false,\"errorMessage\":\"请先进行登录！\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                // Every other request is forwarded to ApiServer. The request URI starts with a
                // slash, and substring(1) drops it so the URI joins a base URL ending in one; for
                // example, "/a/b?x=1" becomes base + "a/b?x=1".
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(base + ex.getRequestURI().toString().substring(1)).openConnection();
                c.setRequestMethod("POST");
                try (InputStream in = c.getInputStream()) {
                    out = in.readAllBytes();
                }
            }
            // The reply is always status 200 with its exact byte length; the refusal travels only
            // in the JSON body's success flag and message.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        front.start();
        ApiService.setBaseUrl("http://127.0.0.1:" + front.getAddress().getPort() + "/");
        // 登录成功时留下的登录信息
        CheckResult.MessageBean login = new CheckResult.MessageBean();
        login.setTelPhone("13800000000");
        login.setAuthCode("AUTH-1");
        // The saved login gives the re-login check its auth code, which the licence request must
        // later carry.
        SharePrefencesUtil.setObject(RuntimeEnvironment.getApplication(), login, "hy_login_info");

        FragmentActivity host = unbind();
        // String.valueOf turns a missing toast into "null", so the check simply stays false until
        // a toast has shown.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录失败"));
        assertEquals("登录失败" + ApiServer.LICENCE_REFUSAL, ShadowToast.getTextOfLatestToast());
        // The first licence request must carry the saved auth code and the device ID.
        assertEquals("AUTH-1", server.authRequests().get(0).get("authCode"));
        assertEquals("machine-1", server.authRequests().get(0).get("machineCode"));
        // The latest dialog must be closed again and the host left running, because the unbind
        // never succeeded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(host.isFinishing());
    }
}
