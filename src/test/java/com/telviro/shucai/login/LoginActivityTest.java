/*
 * Tests the login screen against a local ApiServer, whose address is set into ApiService before
 * each test; the server is stopped afterwards. Tests cover the first-launch privacy dialog and its
 * stored flag, the agreement link, phone and code validation, a licence refusal, an unreachable
 * server, an offline start, and update dialogs built from a versions file the server serves.
 * Replies come back on other threads and are posted to the main thread, so await alternates looper
 * drains with short sleeps until its condition holds. Tests that must skip the privacy dialog
 * first store the_first_time as false.
 */
package com.telviro.shucai.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.NetworkUtils;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Eleven-digit number that passes phone validation. The shorter number used below must be
     * rejected.
     */
    private static final String PHONE = "13800000000";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        useServer(new ApiServer());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stops any running server before switching, then points ApiService at the base address the
     * new server's start returns.
     */
    private void useServer(ApiServer s) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = s;
        ApiService.setBaseUrl(server.start());
    }

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** 等服务器的回复送到主线程 */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of drain-then-sleep-50-ms, about five seconds in all. The final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void click(LoginActivity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void launcherShowsLoginFormAndPrivacyDialog() {
        // The launcher intent must resolve to LoginActivity, and the screen is then built from
        // that same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();

        assertTrue(a.getApplication() instanceof AppApplication);
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.slaph_layout).getVisibility());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // On first launch the privacy dialog is showing and its text names the privacy policy.
        assertTrue(((TextView) privacy.findViewById(R.id.tv_content)).getText().toString().contains("《隐私政策》"));
    }

    @Test
    public void privacyConsentStoresFlag() {
        start();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.privacy_consent).performClick();

        assertFalse(privacy.isShowing());
        // Consent stores the_first_time as false. The default true passed here is what would come
        // back if nothing had been stored.
        assertFalse(SharePrefencesUtil.getBoolean(app, "the_first_time", true));
    }

    @Test
    public void refusingTwiceClosesTheScreen() {
        LoginActivity a = start();
        Dialog first = ShadowDialog.getLatestDialog();
        // The first refusal does not close the screen; a second, different dialog replaces the
        // first. Only refusing that one finishes the activity.
        first.findViewById(R.id.privacy_no).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        second.findViewById(R.id.privacy_no).performClick();

        assertTrue(a.isFinishing());
        // Refusing stores nothing, so the flag still reads as the default true.
        assertTrue(SharePrefencesUtil.getBoolean(app, "the_first_time", true));
    }

    @Test
    public void agreementLinkOpensBundledPage() throws Exception {
        LoginActivity a = start();
        TextView caption = a.findViewById(R.id.privacy);
        Spanned text = (Spanned) caption.getText();
        // Characters 0 to 4 of the caption carry the agreement link. Calling its ClickableSpan
        // directly triggers it without a touch event.
        text.getSpans(0, 4, ClickableSpan.class)[0].onClick(caption);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is replayed into a new WebViewActivity to check which page and title
        // it shows.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/atta/yhxy.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        // 页面随应用打包在 assets 中
        try (InputStream page = web.getAssets().open("atta/yhxy.html")) {
            // The bundled page must exist and contain the agreement title.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
    }

    @Test
    public void sendCodeRejectsEmptyOrShortPhoneAndSendsGoodOne() throws Exception {
        LoginActivity a = start();
        // An empty phone fails validation, and the seven-digit number fails the same way. The
        // server never receives a code request for it.
        click(a, R.id.send_code);
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.user, "1380000");
        click(a, R.id.send_code);
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(server.codeFor("1380000"));

        type(a, R.id.user, PHONE);
        click(a, R.id.send_code);
        // The valid number reaches the server, which records a code for it, and the send button is
        // disabled afterwards.
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.codeFor(PHONE));
        assertFalse(a.findViewById(R.id.send_code).isEnabled());
    }

    @Test
    public void loginWithEmptyFieldsShowsMessages() {
        LoginActivity a = start();
        // Checks run in order: privacy checkbox, then phone, then verification code. With
        // company_login checked, an authorisation code is required instead. None of these cases
        // sends an auth request.
        click(a, R.id.loginBtn);
        assertEquals("请阅读，同意隐私政策和用户权限！", ShadowToast.getTextOfLatestToast());

        ((CheckBox) a.findViewById(R.id.privacy_select)).setChecked(true);
        type(a, R.id.pass, "123456");
        click(a, R.id.loginBtn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(a, R.id.user, PHONE);
        type(a, R.id.pass, "");
        click(a, R.id.loginBtn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ((CheckBox) a.findViewById(R.id.company_login)).setChecked(true);
        click(a, R.id.loginBtn);
        assertEquals("请输入授权码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.authRequests().isEmpty());
    }

    @Test
    public void filledFormIsRefusedByLicenceCheck() throws Exception {
        LoginActivity a = start();
        type(a, R.id.user, PHONE);
        click(a, R.id.send_code);
        // The code is read back from the server and typed in, so the request is well formed and
        // only the licence check refuses it.
        await(() -> server.codeFor(PHONE) != null);
        type(a, R.id.pass, server.codeFor(PHONE));
        ((CheckBox) a.findViewById(R.id.privacy_select)).setChecked(true);
        click(a, R.id.loginBtn);

        // String.valueOf turns a missing toast into the text "null", so startsWith never sees a
        // null while waiting.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录失败"));
        assertEquals("登录失败" + ApiServer.LICENCE_REFUSAL, ShadowToast.getTextOfLatestToast());
        // The first recorded auth request carries the phone under telPhone and the code under
        // verifyCode.
        Map<String, String> request = server.authRequests().get(0);
        assertEquals(PHONE, request.get("telPhone"));
        assertEquals(server.codeFor(PHONE), request.get("verifyCode"));
        // On refusal nothing is started, the screen stays open, and neither a person nor stored
        // login info is kept.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertNull(AppApplication.getInstance().person);
        assertNull(SharePrefencesUtil.getObject(app, CheckResult.MessageBean.class, "hy_login_info"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_layout).getVisibility());
    }

    @Test
    public void unreachableServerWithoutStoredLoginLeavesTheFormUsable() throws Exception {
        LoginActivity a = start();
        // The server is stopped after the screen opens, so the login request itself cannot
        // connect.
        server.stop();
        type(a, R.id.user, PHONE);
        type(a, R.id.pass, "123456");
        ((CheckBox) a.findViewById(R.id.privacy_select)).setChecked(true);
        click(a, R.id.loginBtn);
        // A loading dialog shows during the request. Its closing marks the end of the failed call.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        await(() -> !loading.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(AppApplication.getInstance().person);
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_layout).getVisibility());
    }

    @Test
    public void offlineWithoutStoredLoginStaysOnLoginScreen() {
        SharePrefencesUtil.putBoolean(app, "the_first_time", false);
        // Clearing the active network makes NetworkUtils report offline, which is checked before
        // the screen starts.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetWorkAvailable(app));
        LoginActivity a = start();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertNull(AppApplication.getInstance().person);
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_layout).getVisibility());
    }

    @Test
    public void newerVersionOnServerShowsUpdateDialog() throws Exception {
        File versions = tmp.newFile("versions.json");
        // Two entries, with versionCode 1 and 2. The dialog is expected to show the 2.0 entry's
        // version and change log.
        Files.write(versions.toPath(), ("[{\"versionCode\":1,\"version\":\"1.0\"},"
                + "{\"versionCode\":2,\"version\":\"2.0\",\"currentLog\":\"修复问题\",\"forceUpdate\":false,\"url\":\"apk/2.0.apk\"}]")
                .getBytes(StandardCharsets.UTF_8));
        // Replaces the default server with one serving this versions file. the_first_time is set
        // false so no privacy dialog appears.
        useServer(new ApiServer(versions));
        SharePrefencesUtil.putBoolean(app, "the_first_time", false);
        start();

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("版本号：2.0", shadowOf(dialog).getTitle().toString());
        assertEquals("更新内容\n修复问题", shadowOf(dialog).getMessage().toString());
        // With forceUpdate false, a negative button is offered beside the download button.
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("下载", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // 安装包只经加密连接下载
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains so the download click's view intent is recorded. Its data is the entry's relative
        // url resolved against a fixed HTTPS base.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://app-updates.example/apk/2.0.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void forcedUpdateDialogIgnoresBack() throws Exception {
        File versions = tmp.newFile("versions.json");
        Files.write(versions.toPath(), "[{\"versionCode\":2,\"version\":\"2.0\",\"forceUpdate\":true,\"url\":\"apk/2.0.apk\"}]"
                .getBytes(StandardCharsets.UTF_8));
        useServer(new ApiServer(versions));
        SharePrefencesUtil.putBoolean(app, "the_first_time", false);
        start();

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With forceUpdate true, back is ignored and the dialog stays up.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
