/*
 * Keeps static state for syncing a project's data with another user: message-type constants, the
 * target user, a project DAO and one shared progress dialog. sendData reads the current project's
 * name and passes it, with the target, to sendProjectMsg, which turns them into a JSON string.
 * When a project is chosen, MyHxProject shows the dialog, sets up that project's database and then
 * calls sendAgreeProject. transforData loads every pipe point and then calls sendFinallyProject.
 * validate tells whether a string parses to a JSON object.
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
import com.telviro.basemodel.util.FileUtil;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;

import java.util.ArrayList;
import java.util.List;

public class HXChatInit {

    private static AppApplication appApplication = AppApplication.getInstance();
    /**
     * Set by selectProjectResult to a DAO on the chosen project's database; null until a project
     * has been chosen.
     */
    private static AbstractBaseDaoImpl dao;
    private static MyHxProject hxProject = new MyHxProject();
    public static final String PROJECT_MESSAGE = "项目信息";
    public static final String AGREE_PROJECT_MESSAGE = "同意项目信息同步";
    public static final String FINALLY_PROJECT_MESSAGE = "结束传输";
    public static final String TEST_MESSAGE = "测试信息";
    /**
     * Created lazily by alertDialog and reused for every later show.
     */
    private static ProgressDialog dialog;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static String formUser;
    /**
     * Target account of the latest sendData call.
     */
    private static String user;
    public static void init(Context context) {
    }



    /**
     * 登录
     *
     * @param userName
     * @param password
     */
    public static void login(String userName, String password) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();

    }

    /**
     * 退出登录
     */
    public static void loginOut() {
    }

    /**
     * @param user 发送给谁
     */
    public static void sendProjectMsg(String user, String projectName) {
        System.out.println("请求传输数据。。。。。");
        HxProjectInfoEntity hxProjectInfoEntity = new HxProjectInfoEntity(projectName, user);
        // The project name and target user go into an HxProjectInfoEntity, which is serialized to
        // a JSON string.
        String msg = SharePrefencesUtil.getJsonStringByObject(hxProjectInfoEntity);
    }

    /**
     * 给请求工程同步数据的用户发送消息
     */
    public static void sendAgreeProject() {
        System.out.println("同意传输数据。。。。。");
    }

    /**
     * Needs appApplication.engineerManagerEntity to be set, because its project name is read here.
     */
    public static void sendData(String user) {
        HXChatInit.user = user;
        sendProjectMsg(HXChatInit.user,appApplication.engineerManagerEntity.getProjectName());

    }

    /**
     * 结束数据传输
     */
    public static void sendFinallyProject() {
        System.out.println("结束传输数据。。。。。");
    }

    /**
     * 发送测试
     *
     * @param msg
     */
    public static void sendTestMsg(String msg, Context context) {
    }


    private static class MyHxProject implements HxProjectInterface {

        public MyHxProject() {
        }

        @Override
        public void selectProjectResult(EngineerManagerEntity entity) {
            // A missing entity or project id stops here, before any dialog, file or database is
            // touched.
            if (entity == null || entity.getPid() == null) {
                return;
            }
            alertDialog();
            // Example: pid 42 gives <root>/properties/42, so the database path becomes
            // <root>/properties/42/project.db.
            String path = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + entity.getPid();
            FileUtil.createFile(path);
            String dbPath = path + "/project.db";
            // DaoHelper is set up on the same path before the HxDao for that path is built.
            DaoHelper.init(appApplication, dbPath);
            dao = new HxDao(dbPath);
            sendAgreeProject();
        }
    }

    /**
     * 开始传输数据
     */
    public static void transforData() {
        System.out.println("开始传输数据。。。。。");
        PipePointDao pipePointDao = new PipePointDao();
        List<PipePointEntity> list = pipePointDao.getAll(PipePointEntity.class);

        sendFinallyProject();
    }


    private static void alertDialog() {


        // Only the first call builds and styles the dialog; later calls just show it again.
        if (dialog == null) {
            // Built on the application context rather than an Activity, which is why the window
            // type below is set to a system overlay type.
            dialog = new ProgressDialog(appApplication);
            //设置ProgressDialog 风格
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(false); // 禁止按退回键取消
            // 禁止点空白处消失
            dialog.setCanceledOnTouchOutside(false);
            // 设置ProgressDialog 标题
            dialog.setTitle("数据同步中...");
            // 以系统窗口显示，不依赖Activity
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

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
        JsonElement tree;
        try {
            // Malformed text makes the parser throw, and any exception is turned into false.
            tree = new JsonParser().parse(json);
        } catch (Exception e) {
            return false;
        }
        if (tree == null)
            return false;

        // Valid JSON that is not an object, such as [1,2] or a bare number, is rejected; {"a":1}
        // passes.
        if (!tree.isJsonObject()) {
            return false;
        }

        return true;
    }
}
