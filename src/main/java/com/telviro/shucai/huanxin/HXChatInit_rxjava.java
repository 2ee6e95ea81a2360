/*
 * Runs a project-data sync between two accounts over ChatClient text messages, and each message
 * type is marked by a text prefix. The sender calls sendData, which sends PROJECT_MESSAGE followed
 * by the project info. The receiver is asked to confirm through appApplication.alertConfirmMsg.
 * When a project is chosen, through MyHxProject.selectProjectResult or an RxBus event, the
 * receiver opens that project's database, sets isReceive and replies AGREE_PROJECT_MESSAGE. On
 * that reply the sender sends each pipe point and then each pipe line as one JSON message,
 * followed by FINALLY_PROJECT_MESSAGE, and the receiver buffers the rows and saves them on the
 * final message. Static state links the steps: formUser is the sender of the latest message, user
 * is the pending target, and isReceive marks receive mode.
 */
package com.telviro.shucai.huanxin;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.eventbus.EventBusObjectType;
import com.telviro.basemodel.eventbus.RxBus;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;

import java.util.ArrayList;
import java.util.List;

import chatservice.ChatClient;
import io.reactivex.functions.Consumer;

public class HXChatInit_rxjava {

    private static AppApplication appApplication = AppApplication.getInstance();
    private static AbstractBaseDaoImpl dao;
    /**
     * Callback handed to the confirmation dialog; its selectProjectResult either starts receive
     * mode or refuses.
     */
    private static MyHxProject hxProject = new MyHxProject();
    public static final String PROJECT_MESSAGE = "项目信息";
    public static final String AGREE_PROJECT_MESSAGE = "同意项目信息同步";
    public static final String FINALLY_PROJECT_MESSAGE = "结束传输";
    public static final String NO_AGREE_PROJECT_MESSAGE = "不同意项目信息同步";
    public static final String TEST_MESSAGE = "测试信息";
    private static ProgressDialog dialog;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sender of the most recent incoming message; every reply goes to this account, including
     * agreements, data rows and the end marker.
     */
    private static String formUser;
    /**
     * Account that a project request was last sent to; an agreement counts only from this account,
     * and the field is cleared once the transfer starts.
     */
    private static String user;
    /**
     * Set only after a project database is opened; while it is true, JSON object messages are
     * buffered, and the end marker clears it.
     */
    private static boolean isReceive; //是否接受数据

    /**
     * Points and lines received in the current transfer, held in memory until
     * FINALLY_PROJECT_MESSAGE saves them.
     */
    private static List<PipePointEntity> pointEntities = new ArrayList<>();

    private static List<PipeLineEntity> lineEntities = new ArrayList<>();

    /**
     * Should run once before messages are expected, because each call adds another RxBus
     * subscription.
     */
    public static void init(Context context) {
        // 收到的文本交给 stringMessageAnalysis，回复都发给最近一条消息的发送人
        ChatClient.getInstance().setMessageListener(new ChatClient.MessageListener() {
            @Override
            public void onMessage(String from, String text) {
                formUser = from;
                stringMessageAnalysis(text);
            }
        });
        RxBus.getInstance().toObservable(EventBusObjectType.class).subscribe(new Consumer<EventBusObjectType>()  {

            @Override
            public void accept(EventBusObjectType eventBusObjectType) throws Exception {
                // Every event of this type is cast to EngineerManagerEntity, so any other payload
                // throws here.
                initEnginnerProject((EngineerManagerEntity) eventBusObjectType.getMsg());
            }


        });
    }



    /**
     * 登录
     *
     * @param userName
     * @param password
     */
    public static void login(String userName, String password) {
        ChatClient.getInstance().login(userName, password);
    }

    /**
     * 退出登录
     */
    public static void loginOut() {
        ChatClient.getInstance().logout();
    }

    /**
     * @param user 发送给谁
     */
    public static void sendProjectMsg(String user, String projectName) {
        // Recorded so that only this account's later agreement starts a transfer.
        HXChatInit_rxjava.user = user;
        // 对方的确认框把 user 显示为发送人，所以放本机账号
        HxProjectInfoEntity hxProjectInfoEntity = new HxProjectInfoEntity(projectName, ChatClient.getInstance().getCurrentUser());
        // The prefix and the JSON are joined with no separator, as 项目信息 followed directly by the
        // entity's JSON; the receiver splits on the prefix to get the JSON back.
        ChatClient.getInstance().sendText(user, PROJECT_MESSAGE + SharePrefencesUtil.getJsonStringByObject(hxProjectInfoEntity));
    }

    /**
     * 给请求工程同步数据的用户发送消息
     */
    public static void sendAgreeProject() {
        // Goes to formUser, so it reaches the requester only if no other message has arrived since
        // the request.
        ChatClient.getInstance().sendText(formUser, AGREE_PROJECT_MESSAGE);
    }

    /**
     * 不同意传输数据
     */
    public static void sendNoAgreeProject() {
        System.out.println("不同意传输数据。。。。。");
        ChatClient.getInstance().sendText(formUser, NO_AGREE_PROJECT_MESSAGE);
    }

    public static void sendData(String user) {
        HXChatInit_rxjava.user = user;
        sendProjectMsg(HXChatInit_rxjava.user, appApplication.engineerManagerEntity.getProjectName());

    }

    /**
     * 结束数据传输
     */
    public static void sendFinallyProject() {
        System.out.println("结束传输数据。。。。。");
        ChatClient.getInstance().sendText(formUser, FINALLY_PROJECT_MESSAGE);
        mainHandler.post(new Runnable() {
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * 发送测试
     *
     * @param msg
     */
    public static void sendTestMsg(String msg, Context context) {
        // msg is used as the recipient account and the fixed TEST_MESSAGE is the body; on the
        // receiving side this produces a test alert.
        ChatClient.getInstance().sendText(msg, TEST_MESSAGE);
    }


    private static class MyHxProject implements HxProjectInterface {

        public MyHxProject() {
        }

        @Override
        public void selectProjectResult(EngineerManagerEntity entity) {
            if (entity == null || entity.getPid() == null) {
                // A missing entity or project id counts as a refusal and is answered with
                // NO_AGREE_PROJECT_MESSAGE.
                sendNoAgreeProject();
                return;
            }
            alertDialog("数据同步中...");
            String path = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + entity.getPid();
            FileUtil.createFile(path);
            String dbPath = path + "/project.db";
            DaoHelper.init(appApplication, dbPath);
            dao = new HxDao(dbPath);
            // Receive mode is switched on before agreeing, so rows that arrive right after the
            // reply are already buffered.
            isReceive = true;
            sendAgreeProject();
        }
    }

    private static void stringMessageAnalysis(String msg) {
        // Exact match, unlike the other message types, which are matched by prefix.
        if (TEST_MESSAGE.equals(msg)) {
            mainHandler.post(new Runnable() {
                public void run() {
                    appApplication.alertMsg("测试通过");
                }
            });
        } else if (msg.startsWith(PROJECT_MESSAGE)) {
            // Example: 项目信息{...} splits into an empty string and the JSON, so str[1] is the
            // payload; a bare prefix leaves fewer than two parts and is ignored.
            String[] str = msg.split(PROJECT_MESSAGE);
            if (str == null || str.length <= 1) {
                return;
            }
            final HxProjectInfoEntity infoEntity = SharePrefencesUtil.getObjectByString(str[1], HxProjectInfoEntity.class);
            mainHandler.post(new Runnable() {
                public void run() {
                    appApplication.alertConfirmMsg(infoEntity, hxProject);
                }
            });

        } else if (msg.startsWith(AGREE_PROJECT_MESSAGE)) { //同意传输数据
            // 只向本机发过项目信息的用户传输一次
            if (user == null || !user.equals(formUser)) {
                return;
            }
            // Cleared before sending, so a repeated agreement from the same account cannot start a
            // second transfer.
            user = null;
            mainHandler.post(new Runnable() {
                public void run() {
                    alertDialog("数据同步中...");
                }
            });
            // Runs on whichever thread delivered the message and sends every row before it
            // returns.
            transforData();
            if (dialog != null && dialog.isShowing()) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        dialog.dismiss();

                    }
                });
            }
        } else if (msg.startsWith(FINALLY_PROJECT_MESSAGE)) {//结束传输
            // 收到的管点、管线存入所选工程的库
            if (isReceive) {
                // Points are saved before lines, and then both buffers are emptied for the next
                // transfer.
                dao.saveAll(pointEntities);
                dao.saveAll(lineEntities);
                pointEntities.clear();
                lineEntities.clear();
                isReceive = false;
            }
            if (dialog != null && dialog.isShowing()) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        dialog.dismiss();

                    }
                });
            }

        } else if (isReceive && validate(msg)) { //接收数据：管线带起点号，其余为管点
            if (new JsonParser().parse(msg).getAsJsonObject().has("startNumber")) {
                lineEntities.add(SharePrefencesUtil.getObjectByString(msg, PipeLineEntity.class));
            } else {
                pointEntities.add(SharePrefencesUtil.getObjectByString(msg, PipePointEntity.class));
            }
        }
    }

    /**
     * 开始传输数据
     */
    public static void transforData() {
        System.out.println("开始传输数据。。。。。");
        PipePointDao pipePointDao = new PipePointDao();
        // 每条管点、管线以实体的 JSON 发送
        for (PipePointEntity point : pipePointDao.getAll(PipePointEntity.class)) {
            // formUser is the account whose agreement started the transfer, because the check in
            // stringMessageAnalysis required it to equal user.
            ChatClient.getInstance().sendText(formUser, SharePrefencesUtil.getJsonStringByObject(point));
        }
        // Lines follow all points, and the one PipePointDao reads both entity classes through
        // getAll.
        for (PipeLineEntity line : pipePointDao.getAll(PipeLineEntity.class)) {
            ChatClient.getInstance().sendText(formUser, SharePrefencesUtil.getJsonStringByObject(line));
        }
        // Sends the end marker to formUser and dismisses the progress dialog on the main thread.
        sendFinallyProject();
    }

    /**
     * 初始化当前项目
     *
     * @param entity
     */
    private static void initEnginnerProject(EngineerManagerEntity entity) {
        // Reached from RxBus events and does the same as MyHxProject.selectProjectResult, refusing
        // when the entity or its project id is missing.
        if (entity == null || entity.getPid() == null) {
            sendNoAgreeProject();
            return;
        }
        alertDialog("数据同步中...");
        String path = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + entity.getPid();
        FileUtil.createFile(path);
        String dbPath = path + "/project.db";
        DaoHelper.init(appApplication, dbPath);
        dao = new HxDao(dbPath);
        isReceive = true;
        sendAgreeProject();
    }

    private static void alertDialog(String msg) {


        // Built once and reused; later calls only show it.
        if (dialog == null) {
            // An application context has no Activity window, so one of the system-level window
            // types below is chosen.
            dialog = new ProgressDialog(appApplication);
            //设置ProgressDialog 风格
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // 禁止点空白处消失
            dialog.setCanceledOnTouchOutside(false);
            // 设置ProgressDialog 标题
            dialog.setTitle("数据同步中...");
            // 按系统版本选择悬浮窗口类型
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // Example: API 26 and up use TYPE_APPLICATION_OVERLAY, API 24 takes the last
                // branch with TYPE_SYSTEM_OVERLAY, and below API 23 TYPE_TOAST is used.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else if (Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
            }else{
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
            }

        }
        dialog.show(); // 显示对话框

    }

    /**
     * 判断字符串是否是json
     *
     * @param json
     * @return
     */
    public static boolean validate(String json) {
        // Same check as HXChatInit.validate: any parse exception, or JSON that is not an object,
        // gives false.
        JsonElement tree;
        try {
            tree = new JsonParser().parse(json);
        } catch (Exception e) {
            return false;
        }
        if (tree == null)
            return false;

        if (!tree.isJsonObject()) {
            return false;
        }

        return true;
    }
}
