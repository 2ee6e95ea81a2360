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
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.eventbus.EventBusObjectType;
import com.telviro.basemodel.eventbus.RxBus;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;

import io.reactivex.functions.Consumer;

/**
 * Same handshake as HXChatInit, but the project choice also arrives through RxBus and a refusal is
 * reported instead of being dropped.
 */
public class HXChatInit_rxjava {

    private static AppApplication appApplication = AppApplication.getInstance();
    private static AbstractBaseDaoImpl dao;
    private static MyHxProject hxProject = new MyHxProject();
    public static final String PROJECT_MESSAGE = "项目信息";
    public static final String AGREE_PROJECT_MESSAGE = "同意项目信息同步";
    public static final String FINALLY_PROJECT_MESSAGE = "结束传输";
    public static final String NO_AGREE_PROJECT_MESSAGE = "不同意项目信息同步";
    public static final String TEST_MESSAGE = "测试信息";
    private static ProgressDialog dialog;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static String formUser;
    private static String user;

    public static void init(Context context) {
        // Each call adds another subscription and none is disposed, so calling init twice handles
        // every event twice.
        RxBus.getInstance().toObservable(EventBusObjectType.class).subscribe(new Consumer<EventBusObjectType>()  {

            @Override
            public void accept(EventBusObjectType eventBusObjectType) throws Exception {
                // The cast fails with ClassCastException if an EventBusObjectType carries anything
                // other than an EngineerManagerEntity.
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
    }

    /**
     * 给请求工程同步数据的用户发送消息
     */
    public static void sendAgreeProject() {
    }

    /**
     * 不同意传输数据
     */
    public static void sendNoAgreeProject() {
        System.out.println("不同意传输数据。。。。。");
    }

    public static void sendData(String user) {
        HXChatInit_rxjava.user = user;
        // Throws NullPointerException if no project is currently open on appApplication.
        sendProjectMsg(HXChatInit_rxjava.user, appApplication.engineerManagerEntity.getProjectName());

    }

    /**
     * 结束数据传输
     */
    public static void sendFinallyProject() {
        System.out.println("结束传输数据。。。。。");
        // Posted to the main thread because callers may run on a message thread; the null check
        // covers a dialog that was never shown.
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
    }


    private static class MyHxProject implements HxProjectInterface {

        public MyHxProject() {
        }

        @Override
        public void selectProjectResult(EngineerManagerEntity entity) {
            // A missing entity or pid is answered with a refusal instead of being ignored.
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
            sendAgreeProject();
        }
    }

    /**
     * 开始传输数据
     */
    public static void transforData() {
        System.out.println("开始传输数据。。。。。");
        PipePointDao pipePointDao = new PipePointDao();

        sendFinallyProject();
    }

    /**
     * 初始化当前项目
     *
     * @param entity
     */
    private static void initEnginnerProject(EngineerManagerEntity entity) {
        // Same steps as MyHxProject.selectProjectResult; change both together.
        if (entity == null || entity.getPid() == null) {
            sendNoAgreeProject();
            return;
        }
        alertDialog("数据同步中...");
        String path = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + entity.getPid();
        FileUtil.createFile(path);
        String dbPath = path + "/project.db";
        // DaoHelper must point at the new database before HxDao is built on the same path.
        DaoHelper.init(appApplication, dbPath);
        dao = new HxDao(dbPath);
        sendAgreeProject();
    }

    /**
     * msg is not used; the title is always the same text.
     */
    private static void alertDialog(String msg) {


        if (dialog == null) {
            dialog = new ProgressDialog(appApplication);
            //设置ProgressDialog 风格
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // 禁止点空白处消失
            dialog.setCanceledOnTouchOutside(false);
            // 设置ProgressDialog 标题
            dialog.setTitle("数据同步中...");
            // 按系统版本选择悬浮窗口类型
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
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
