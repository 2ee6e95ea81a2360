/*
 * Exercises the about screen against a local ApiServer, with a logged-in person both on the
 * application and in stored preferences. Each test builds AboutActivity and clicks a row or
 * button. It then checks the started intent, the dialogs shown, the stored login and, where the
 * server is involved, what the server recorded. Server replies arrive off the main thread, so
 * tests sleep or poll while idling the main looper before asserting.
 */
package com.telviro.shucai.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.feedback.FeedbackActivity;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.login.LoginActivity;
import com.telviro.shucai.update_explain.UpdateExplainActivity;
import com.telviro.shucai.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import android.Manifest;
import org.robolectric.shadows.ShadowEnvironment;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.shucai.engineer_manager.EngineerManagerActivity;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * Holds the versions file for the update test; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The update test replaces this with a server built from its own versions file, so tearDown
     * stops whichever server is current.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiServer();
        ApiService.setBaseUrl(server.start());
        // 登录后留下的用户信息（由测试写入，不经过许可校验）
        CheckResult.MessageBean person = new CheckResult.MessageBean();
        person.setUserId("u1");
        person.setAuthCode("code");
        AppApplication.getInstance().person = person;
        // The same bean is saved under the login key, so tests can check whether logout cleared
        // its auth code or closing the app kept it.
        SharePrefencesUtil.setObject(app, person, "hy_login_info");
    }

    @After
    public void tearDown() {
        server.stop();
        AppApplication.getInstance().person = null;
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 s, idling the main looper each round so
     * posted callbacks run; the final assert fails if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** 确认框（android 或 androidx 的 AlertDialog）按 确定 */
    private static void confirm() {
        // getLatestDialog returns the last dialog of any kind; an androidx AlertDialog has its
        // button clicked directly, otherwise the platform shadow's latest alert dialog is used.
        Object dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Runs what the click posted, so the confirmation's effects are in place before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    private CheckResult.MessageBean storedLogin() {
        return (CheckResult.MessageBean) SharePrefencesUtil.getObject(app, CheckResult.MessageBean.class, "hy_login_info");
    }

    @Test
    public void showsVersionAndOpensEachPage() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.current_version)).getText().toString());
        // 服务端最新版本与本机相同：不提示新版本
        Thread.sleep(500);
        // The 500 ms sleep lets the version request return and the idle delivers its callback, so
        // GONE reflects the reply rather than the state before it.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.version_flag).getVisibility());

        // rows and pages are parallel: the i-th row must open WebViewActivity with the i-th asset
        // path as url.
        int[] rows = {R.id.sybz, R.id.yhsz_layout, R.id.yszc};
        String[] pages = {"atta/help.html", "atta/yhxy.html", "atta/yszc.html"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // Each click's intent is taken before the next click, keeping the checks matched to
            // their rows.
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i], page.getStringExtra("url"));
        }
        activity.findViewById(R.id.yjfk).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.gxsm).performClick();
        assertEquals(UpdateExplainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerServerVersionIsFlaggedAndOffered() throws Exception {
        // The default server is stopped before a new one is built in the same field.
        server.stop();
        File versions = tmp.newFile("versions.json");
        // A single entry with versionCode 2 and version 2.0, differing from the 1.0 the screen
        // shows as current.
        Files.write(versions.toPath(), ("[{\"versionCode\":2,\"version\":\"2.0\",\"publishTime\":\"2024-06-01\","
                + "\"currentLog\":\"导出更快\",\"forceUpdate\":false,\"url\":\"apk/2.0.apk\"}]").getBytes(StandardCharsets.UTF_8));
        server = new ApiServer(versions);
        ApiService.setBaseUrl(server.start());

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View flag = activity.findViewById(R.id.version_flag);
        // The flag turns visible only after the server reply is delivered, so await polls instead
        // of a fixed sleep.
        await(() -> flag.getVisibility() == View.VISIBLE);
        assertEquals("2.0", ((TextView) activity.findViewById(R.id.version_tv)).getText().toString());
        activity.findViewById(R.id.jcgx).performClick();
        // The message joins a fixed heading and currentLog with a newline.
        assertEquals("更新内容\n导出更快", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void logOutClearsTheLoginAndOpensLogin() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.out_Login).performClick();
        confirm();
        // Logging out keeps a stored login object but with a null auth code, whereas closing the
        // app in the next test keeps the code.
        assertNull(storedLogin().getAuthCode());
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeAppFinishesTheScreens() {
        // Only the two storage permissions and an external directory are set up, then the base
        // database is opened, before the project list screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        DaoHelper.init(app, Configration.baseDBPath);
        EngineerManagerActivity list = Robolectric.buildActivity(EngineerManagerActivity.class).setup().get();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.out_app).performClick();
        confirm();
        assertTrue(activity.isFinishing());
        // Closing from the about screen must also finish the project list screen built earlier.
        assertTrue(list.isFinishing());
        assertEquals("code", storedLogin().getAuthCode());
    }

    @Test
    public void deleteAccountCancelsItAtTheServerAndDropsTheBaseDb() throws Exception {
        // An empty base database file is created so the test can see the delete-account flow
        // remove it.
        File base = new File(Configration.baseDBPath);
        base.getParentFile().mkdirs();
        base.createNewFile();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.logout_account).performClick();
        confirm();
        // Waiting for the screen to finish means the cancel reply has been handled before the
        // server and file checks.
        await(activity::isFinishing);
        // The server records the user id of each cancel request; u1 is the person set in setUp.
        assertEquals("u1", server.cancelledUsers().get(0));
        assertFalse(base.exists());
        assertNull(storedLogin().getAuthCode());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
