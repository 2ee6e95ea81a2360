/*
 * Exercises account and project sync over the chat service, with a second ChatClient logged in as
 * PEER standing in for the other device. The local side logs in through HXChatInit_rxjava in
 * setUp. Every text PEER receives is appended to received, which the test clears between phases.
 * Each send is followed by idle so that main-looper work from the incoming message runs before the
 * checks. A project request is 项目信息 followed by HxProjectInfoEntity JSON; points and lines follow
 * as JSON with 结束传输 last, and the test expects them stored only after the local user agrees.
 */
package com.telviro.shucai.tongbu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.huanxin.HXChatInit_rxjava;
import com.telviro.shucai.huanxin.HxDao;
import com.telviro.shucai.huanxin.HxProjectInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import chatservice.ChatClient;

/**
 * 同步账号和工程同步。测试经聊天服务扮演另一台设备（账号 PEER）。
 */
@RunWith(RobolectricTestRunner.class)
public class TongbuSyncTest {
    private static final String ME = "13800000002";
    private static final String PEER = "13800000001";
    private final Gson gson = new Gson();
    /**
     * Texts PEER receives, in arrival order; several assertions compare the whole list, so it is
     * cleared before each phase.
     */
    private final List<String> received = new ArrayList<>();
    private Application app;
    private ChatClient peer;
    /**
     * The only local project offered as a sync target; its random pid names the folder dir points
     * at.
     */
    private EngineerManagerEntity target;
    private String dir;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // 工程列表留下的本机工程
        target = new EngineerManagerEntity();
        target.setPid(UUID.randomUUID().toString());
        target.setProjectName("接收工程");
        AppApplication.getInstance().setEngineerManagerNames(Collections.singletonList(target));
        // Folder where the received project database is expected; its absence after a refusal
        // shows nothing was stored.
        dir = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + target.getPid();
        // 登录成功后 LoginBusiness 以手机号、授权码登录聊天服务
        HXChatInit_rxjava.login(ME, "auth-b");
        peer = new ChatClient();
        peer.login(PEER, "auth-a");
        // The listener keeps only the text, so the assertions cannot tell senders apart.
        peer.setMessageListener((from, text) -> received.add(text));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TongbuDialogActivity startedDialog() {
        // Takes the next activity the application started and builds it as the dialog; it must
        // follow idle, or there is no started Intent to take.
        return Robolectric.buildActivity(TongbuDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String text(TongbuDialogActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 对方请求同步它的 外业工程，本机弹出确认框 */
    private TongbuDialogActivity request() {
        // The request carries 外业工程 and PEER as JSON after the 项目信息 prefix, and the dialog must
        // show both.
        peer.sendText(ME, "项目信息" + gson.toJson(new HxProjectInfoEntity("外业工程", PEER)));
        idle();
        TongbuDialogActivity dialog = startedDialog();
        assertEquals(PEER, text(dialog, R.id.send_user));
        assertEquals("外业工程", text(dialog, R.id.project_name));
        return dialog;
    }

    /**
     * Uses the number as pid and fixes type WS, coordinates and a non-virtual flag, so the sent
     * points differ only by number.
     */
    private static PipePointEntity point(String number) {
        PipePointEntity p = new PipePointEntity();
        p.setPid(number);
        p.setPNumber(number);
        p.setPipeType("WS");
        p.setX(113.0);
        p.setY(23.0);
        p.setIsVirtual("0");
        return p;
    }

    private void peerSendsProject() {
        PipeLineEntity line = new PipeLineEntity();
        line.setPid("WS1WS2");
        line.setStartNumber("WS1");
        line.setEndNumber("WS2");
        line.setLineSort("WS");
        peer.sendText(ME, gson.toJson(point("WS1")));
        peer.sendText(ME, gson.toJson(point("WS2")));
        peer.sendText(ME, gson.toJson(line));
        // Sent last, after both points and the line, matching the order the local side uses when
        // it sends further down.
        peer.sendText(ME, "结束传输");
        idle();
    }

    @Test
    public void testMessageRefusalAndProjectRoundTrip() {
        // 同步账号设置：保存账号并给对方发测试信息；对方发来的测试信息在本机显示 测试通过
        TongbuChatActivity chat = Robolectric.buildActivity(TongbuChatActivity.class).setup().get();
        ((EditText) chat.findViewById(R.id.user_edit)).setText(PEER);
        // Clicking send must store the account under hx_user_properties and send 测试信息 to it.
        chat.findViewById(R.id.send_btn).performClick();
        idle();
        assertEquals(PEER, SharePrefencesUtil.getField("hx_user_properties", app, String.class));
        assertEquals(Collections.singletonList("测试信息"), received);
        // The reverse direction: a 测试信息 from PEER must start a dialog that reads 测试通过.
        peer.sendText(ME, "测试信息");
        idle();
        assertEquals("测试通过", text(startedDialog(), R.id.test_msg));

        // 取消即回复不同意，之后对方再发来的数据不存
        received.clear();
        // Cancelling must answer 不同意项目信息同步, and data PEER sends afterwards must leave dir
        // uncreated.
        request().findViewById(R.id.cancle_btn).performClick();
        idle();
        assertEquals(Collections.singletonList("不同意项目信息同步"), received);
        peerSendsProject();
        assertFalse(new File(dir).exists());

        // 选本机工程后同意，对方发来的管点、管线存入该工程的库
        TongbuDialogActivity dialog = request();
        // export_project opens a popup of local projects whose first row is target, the only
        // project set in setUp.
        dialog.findViewById(R.id.export_project).performClick();
        RecyclerView choices = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_choose_pop);
        // The popup list is laid out by hand so its first row is bound and clickable.
        choices.measure(0, 0);
        choices.layout(0, 0, 500, 500);
        choices.getChildAt(0).performClick();
        dialog.findViewById(R.id.confirm_btn).performClick();
        idle();
        assertTrue(received.contains("同意项目信息同步"));
        peerSendsProject();
        // The data is read from project.db inside dir: two points and the one line ending at WS2.
        HxDao dao = new HxDao(dir + "/project.db");
        assertEquals(2, dao.getAll(PipePointEntity.class).size());
        assertEquals("WS2", dao.getAll(PipeLineEntity.class).get(0).getEndNumber());

        // 本机打开该工程向对方发起同步（统计页"数据同步"的入口）；对方同意后收到这些管点、管线
        AppApplication.getInstance().engineerManagerEntity = target;
        AppApplication.getInstance().setProject_path(dir + "/project.db");
        received.clear();
        HXChatInit_rxjava.sendData(PEER);
        idle();
        // The first text is the request; removing it leaves received empty for the data checks,
        // and the JSON after the prefix must name 接收工程 and ME.
        HxProjectInfoEntity info = gson.fromJson(received.remove(0).substring("项目信息".length()), HxProjectInfoEntity.class);
        assertEquals("接收工程", info.getProjectName());
        assertEquals(ME, info.getUser());
        peer.sendText(ME, "同意项目信息同步");
        idle();
        // After agreement exactly four texts arrive: both points, then the line, then 结束传输.
        assertEquals(4, received.size());
        assertEquals("WS1", gson.fromJson(received.get(0), PipePointEntity.class).getPNumber());
        assertEquals("WS2", gson.fromJson(received.get(1), PipePointEntity.class).getPNumber());
        assertEquals("WS1", gson.fromJson(received.get(2), PipeLineEntity.class).getStartNumber());
        assertEquals("结束传输", received.get(3));
        // 同意只答复本机发出的那次请求：再来一次同意，不再发送
        received.clear();
        peer.sendText(ME, "同意项目信息同步");
        idle();
        assertEquals(Collections.emptyList(), received);
    }
}
