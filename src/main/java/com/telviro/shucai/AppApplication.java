/*
 * Holds app-wide state for pipe point and line data as a process singleton: onCreate stores the
 * instance for getInstance, starts the chat sync service and, after the first run, crash
 * collection. Other code fills the shared public fields (current project, current point and line,
 * pipe types, custom attribute lists) and reads them back, so lookups such as getPipeTypeByCode
 * assume pipeLineTypeEntities was loaded first. Setting the project path also derives the
 * attachment folder, and the alert methods open the sync dialog activity from the application
 * context.
 */
package com.telviro.shucai;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.CursorWindow;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.service.CaijiAction;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.huanxin.HXChatInit_rxjava;
import com.telviro.shucai.huanxin.HxProjectInfoEntity;
import com.telviro.shucai.huanxin.HxProjectInterface;
import com.telviro.shucai.tongbu.TongbuDialogActivity;
import com.telviro.shucai.util.XTCrash;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppApplication extends com.telviro.basedaomoudle.BaseDataApplicaiton {

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static AppApplication appApplication;

    //项目目录
    private String project_path;

    //附件目录
    private String accessory_path;

    public static AppApplication getInstance() {
        return appApplication;
    }

    //图片上传请求成功个数
    public int requestSuccess = 0;

    public Context context;

    //当前工程师项目
    public EngineerManagerEntity engineerManagerEntity;

    public List<EngineerManagerEntity> engineerManagerList = new ArrayList<>();

    public List<String> engineerManagerNames = new ArrayList<>();

    public PipePointEntity currentPointEntity;

    public PipeLineEntity currentLineEntity;

    public final String pointTableName = "pipe_point_second_entity";

    public final String lineTableName = "pipe_line_second_entity";

    //管线类型
    public List<PipeLineTypeEntity> pipeLineTypeEntities;

    //管点自定义属性数据
    public List<PipeDefinedTableEntity> pointDefinedTableEntityList;

    //管线自定义属性数据
    public List<PipeDefinedTableEntity> lineDefinedTableEntityList;

    //工程师信息
    public CheckResult.MessageBean person;

    public int wkidTotal = 4537;

    /**
     * Reads FLAG_DEBUGGABLE from ApplicationInfo; any exception is treated as a release build and
     * yields false.
     */
    public boolean isDebug() {
        try {
            ApplicationInfo info = getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    //通过反射调大CursorWindow的缓冲区大小
    public static void fix() {
        // Static; writes a private static field of CursorWindow by reflection, so only windows
        // created after the call see the new size; if the field is absent or inaccessible the
        // exception is just printed and the default stays.
        try {
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 514457600);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Map<String, String> shapeMap = new HashMap<>();

    //辅助属性
    public static PipeLineTypeEntity GUANDIAN_TYPE;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance already returns this object while the chat service and
        // crash handler initialise.
        appApplication = this;
        context = this;
        // 同步用的聊天服务：接收消息、接收工程选择
        HXChatInit_rxjava.init(this);

        //非首次运行时初始化崩溃收集
        if (!SharePrefencesUtil.getBoolean(this, ConstantProperty.THE_FIRST_TIME, true)) {
            XTCrash.getInstance().init(this);
        }
    }


    /**
     * Null or blank code falls back to "PS". Matches on type name or type code but skips matches
     * whose hex color is blank and keeps scanning; e.g. two "PS" entries with colors "" and
     * "#FF0000" return the second. Returns null when none qualifies.
     */
    public PipeLineTypeEntity getPipeTypeByCode(String typeCode) {
        if (ToolsUtil.isEmpty(typeCode)) {
            typeCode = "PS";
        }
        for (PipeLineTypeEntity entity : pipeLineTypeEntities) {
            if (entity.getTypeName().equals(typeCode) || entity.getTypeCode().equals(typeCode)) {
                if (!ToolsUtil.isEmpty(entity.getColorCode16())) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Same "PS" fallback and name-or-code match as getPipeTypeByCode, but returns the first match
     * even when it has no color.
     */
    public PipeLineTypeEntity getPipeBigTypeByCode(String typeCode) {
        if (ToolsUtil.isEmpty(typeCode)) {
            typeCode = "PS";
        }
        for (PipeLineTypeEntity entity : pipeLineTypeEntities) {
            if (entity.getTypeName().equals(typeCode) || entity.getTypeCode().equals(typeCode)) {
                return entity;
            }
        }
        return null;
    }

    public static final String caijiAction = "caiji_action";

    public CaijiAction caijiStrategy;

    public static final int caijiGuandian = 0;

    public static final int caijiGuanxian = 1;

    public static final int caijiCharu = 2;

    public static final int caijiBiaoji = 3;

    public static final int caijiShanchu = 4;

    public String getProject_path() {
        return project_path;
    }

    /**
     * Derives the attachment folder from the project path, e.g. "/data/p1" gives
     * "/data/p1/picture"; a later setAccessory_path overrides it until the project path is set
     * again.
     */
    public void setProject_path(String project_path) {
        this.project_path = project_path;
        accessory_path = this.project_path + "/picture";
    }

    public MapCoordinates locationCoordinates;

    public String getAccessory_path() {
        return accessory_path;
    }

    public void setAccessory_path(String accessory_path) {
        this.accessory_path = accessory_path;
    }

    /**
     * Despite its name, replaces the contents of engineerManagerList, not engineerManagerNames;
     * clearing and refilling keeps the same list object, so references held elsewhere see the new
     * entries.
     */
    public void setEngineerManagerNames(List<EngineerManagerEntity> engineerManagerNames) {
        this.engineerManagerList.clear();
        this.engineerManagerList.addAll(engineerManagerNames);
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not from an Activity. The project name travels under the "TAG" extra.
     */
    public void alertMsg(String projectName) {
        Intent intent = new Intent();
        intent.setClass(context, TongbuDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TAG", projectName);
        context.startActivity(intent);
    }

    /**
     * A null entity opens nothing; otherwise the entity is passed under the "entity" extra, which
     * requires it to be Parcelable or Serializable.
     */
    public void alertConfirmMsg(HxProjectInfoEntity hxEntity, HxProjectInterface hxInterFace) {
        if (hxEntity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, TongbuDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entity", hxEntity);
        context.startActivity(intent);
    }

    /**
     * Linear search by project name; the first match wins, and null comes back when there is no
     * match or the list is empty.
     */
    public EngineerManagerEntity getEngineerManagerByName(String engineerManagerName) {
        for (EngineerManagerEntity en : engineerManagerList) {
            if (en.getProjectName().equals(engineerManagerName)) {
                return en;
            }
        }
        return null;
    }


}
