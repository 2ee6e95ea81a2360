/*
 * Drives the feedback screen end to end against a local ApiServer that records each submitted
 * feedback and each stored attachment. setUp points ApiService at that server and puts a logged-in
 * person on the AppApplication singleton. tearDown stops the server and clears the person, so
 * every test starts from the same shared state. Tests click the real views, then poll: they wait
 * on the server's records for the request and on the main looper's toast for the reply.
 * sendWithAttachment runs the pick, type and send sequence the attachment tests share, and returns
 * once the success toast appears.
 */
package com.telviro.shucai.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.DeviceAllows;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.CheckResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // start() returns the address the server listens on. Setting it as the base URL before any
        // activity is built sends every request in the test to this server.
        server = new ApiServer();
        ApiService.setBaseUrl(server.start());
        // 登录后留下的用户信息
        CheckResult.MessageBean person = new CheckResult.MessageBean();
        person.setUserId("u1");
        person.setTelPhone("13800000000");
        person.setAppToken("token");
        person.setOrgName("测绘队");
        // This is set on the singleton before any activity is built, so the screen finds a
        // signed-in user from its first moment.
        AppApplication.getInstance().person = person;
    }

    @After
    public void tearDown() {
        server.stop();
        // The person lives on the application singleton. Clearing it here keeps the next test from
        // inheriting this user.
        AppApplication.getInstance().person = null;
    }

    @Test
    public void sendsTheChosenTypeAndMessage() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Choosing the tqx option is expected to reach the server as type "2".
        activity.findViewById(R.id.tqx).performClick();
        ((EditText) activity.findViewById(R.id.msg)).setText("导出时偶尔卡住");
        activity.findViewById(R.id.send_btn).performClick();
        // The server's record appears without the main looper being idled. This loop waits on that
        // record for at most 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && server.feedback().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The reply is handled on the main looper, so this loop idles it up to 20 more times
        // (about 1 s) until the success toast shows.
        for (int i = 0; i < 20 && !"反馈成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(1, server.feedback().size());
        assertEquals("2", server.feedback().get(0).get("type"));
        assertEquals("导出时偶尔卡住", server.feedback().get(0).get("opinion"));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // A successful send is expected to empty the message box.
        assertEquals("", ((EditText) activity.findViewById(R.id.msg)).getText().toString());
    }

    @Test
    public void emptyTextIsRejected() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.send_btn).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The pause gives any request time to reach the server before the test asserts that none
        // arrived.
        Thread.sleep(300);
        assertTrue(server.feedback().isEmpty());
    }

    @Test
    public void attachmentIsUploadedThenCommittedWithItsId() throws Exception {
        File log = tmp.newFile("export.log");
        Files.write(log.toPath(), "导出日志".getBytes(StandardCharsets.UTF_8));
        FeedbackActivity activity = sendWithAttachment(log, "附上导出日志");
        // attrIds carries the id returned by the upload. The server looks up the stored name and
        // bytes by that same id, which shows the commit referred to the uploaded file.
        String id = server.feedback().get(0).get("attrIds");
        assertEquals("export.log", server.attachmentName(id));
        assertEquals("导出日志", new String(server.attachment(id), StandardCharsets.UTF_8));
        // The img1 preview, shown after picking, is hidden again once the feedback is sent.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img1).getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.msg)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureAttachmentIsSentCompressedToJpeg() throws Exception {
        // Permissions are granted through DeviceAllows before the picture is read. The NATIVE
        // graphics mode on this test gives real bitmap decoding and encoding.
        DeviceAllows.everything(RuntimeEnvironment.getApplication());
        File png = tmp.newFile("site.png");
        // The 64 × 64 RGB image has one red pixel at (10,10) and is written as PNG. Any JPEG
        // header the server receives must therefore come from the app's compression.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xFF0000);
        ImageIO.write(image, "png", png);
        sendWithAttachment(png, "现场照片");
        // Java bytes are signed, so & 0xFF maps each to 0–255 before comparing. For example, byte
        // -1 becomes 255 (0xFF) and -40 becomes 216 (0xD8).
        byte[] sent = server.attachment(server.feedback().get(0).get("attrIds"));
        // JPEG 的文件头，而不是原来的 PNG
        assertEquals(0xFF, sent[0] & 0xFF);
        assertEquals(0xD8, sent[1] & 0xFF);
    }

    /** 选一个附件，写上反馈内容并提交，等到反馈成功 */
    private FeedbackActivity sendWithAttachment(File file, String message) throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.add).performClick();
        // Clicking add is expected to start a file picker with ACTION_GET_CONTENT. The intent is
        // only captured, never run.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's answer is fed straight back as RESULT_OK with a file Uri. The screen takes
        // the temporary file as the attachment and shows the img1 preview, which the next line
        // checks.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img1).getVisibility());

        ((EditText) activity.findViewById(R.id.msg)).setText(message);
        activity.findViewById(R.id.send_btn).performClick();
        // Both the upload and the commit finish before the success toast. So this waits up to 100
        // × 50 ms = 5 s, idling the main looper each round.
        for (int i = 0; i < 100 && !"反馈成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        return activity;
    }
}
