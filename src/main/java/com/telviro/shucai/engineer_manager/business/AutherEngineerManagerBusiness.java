/*
 * Seeds the local survey database with its lookup data once storage permission is granted, and
 * adds one column to an existing table when that column is missing. init installs a retry hook on
 * the host activity and starts a PermissionX request. The PermissionX path reaches initValue only
 * when every requested permission is granted. initValue then alters the schema, hands the database
 * path to DaoHelper, makes sure a CaijiDao exists, and fills pipeline type trees, property sort
 * rows, feature and appendant names and dropdown option lists. Each seeding step first checks for
 * a marker row or an empty table, so a repeated run skips batches whose marker is already present.
 * The caijiDao field is shared by the seeding steps and is set only in initDao, which fixes their
 * order; an RxBus event is posted when all steps return.
 */
package com.telviro.shucai.engineer_manager.business;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.FeatureAppendantEntity;
import com.telviro.basedaomoudle.entity.PipeDiameterEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.eventbus.EventBusDataType;
import com.telviro.basemodel.eventbus.RxBus;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.config.PipeDiameterService;
import com.telviro.shucai.engineer_manager.EngineerManagerActivity;
import com.telviro.shucai.login.viewholder.LoginViewHolder;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound to a LoginViewHolder through BaseBusiness and works through the inherited activity field.
 * That field is cast to FragmentActivity in initPermission with no guard. In init it is cast to
 * EngineerManagerActivity inside a try block whose catch ignores a failed cast.
 */
public class AutherEngineerManagerBusiness extends BaseBusiness<LoginViewHolder> {

    /**
     * Static, so the array chosen in init is shared by every instance and stays replaced for the
     * rest of the process. Before API 30 it holds only the read and write storage permissions.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Null until initDao runs. initProperties, initFeature and initGuanjingData dereference it, so
     * they must be called after initDao, as initValue does.
     */
    private CaijiDao caijiDao;

    /**
     * Override of the BaseBusiness hook. It picks the permission set for the running API level,
     * installs the retry hook and then starts the first permission request.
     */
    @Override
    protected void init() {
        // On API 30 (VERSION_CODES.R) and above, MANAGE_EXTERNAL_STORAGE is added as a third
        // entry. allGranted in initPermission then also needs all-files access before any data is
        // seeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PERMISSIONS_STORAGE = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE};
        }
        // If activity is not an EngineerManagerActivity, the cast throws and the catch ignores it.
        // No retry hook is installed, and init still goes on to request permissions.
        try {
            ((EngineerManagerActivity)activity).activityResult = b->{
                // The hook receives a boolean from EngineerManagerActivity. True starts the whole
                // PermissionX request again, which runs initValue on a full grant.
                if(b){
                    initPermission();
                }else{
                    // False only shows a short toast; nothing is seeded and no further request is
                    // made from here.
                    Toast.makeText(activity,"您拒绝了存储权限的申请",Toast.LENGTH_SHORT).show();

                }
            };
        }catch (Exception ex){}
        // Called after the hook is installed, so the hook is already in place before any
        // permission dialog appears.
        initPermission();
    }
    /**
     * Each call builds a new PermissionX request for whatever PERMISSIONS_STORAGE holds at that
     * moment, so the retry hook can call it again without extra state.
     */
    void initPermission(){
        // PermissionX.init needs a FragmentActivity; a host of another type makes this cast throw.
        PermissionX.init((FragmentActivity) activity)
                .permissions(PERMISSIONS_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope explainScope, List<String> list, boolean beforeRequest) {
                        // With explainReasonBeforeRequest set, PermissionX calls this before the
                        // system prompt as well as after a denial. beforeRequest tells which case
                        // applies, but the same text and buttons are shown in both. list holds the
                        // permissions still to be asked for.
                        explainScope.showRequestReasonDialog(list, "此功能需要在本地保存数据，所以需要访问存储权限,设备信息，请同意相关权限，确保系统正常运行", "确定", "取消");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope forwardScope, List<String> list) {
                        // Reached for permissions the user has denied with no further system
                        // prompt possible. The dialog offers to open the app's settings page
                        // instead.
                        forwardScope.showForwardToSettingsDialog(list, "此功能需要在本地保存数据，所以需要访问存储权限,设备信息，请同意相关权限，确保系统正常运行", "去设置", "取消");
                    }
                })
                .request((allGranted, grantedList, deniedList) -> {
                    // allGranted is true only when every entry of PERMISSIONS_STORAGE is granted.
                    // A partial grant, for example read and write without all-files access on API
                    // 30+, falls to the toast and nothing is initialised.
                    if (allGranted) {
                        initValue();
                    } else {
                        Toast.makeText(activity, "您拒绝了存储权限,设备信息权限的申请", Toast.LENGTH_SHORT).show();
                    }
                });;
    }
    /**
     * Path without PermissionX: collects the permissions not yet granted and asks the platform for
     * only those, using request code 1. When nothing is missing it runs initValue at once.
     * Otherwise initValue is not called from here, and the platform delivers the answer to the
     * activity.
     */
    public void requestRuntimePermissions(String[] permissions) {
        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : permissions) {
            // Any result other than PERMISSION_GRANTED puts the permission on the list. Example:
            // with READ granted and WRITE denied, only WRITE is requested.
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        // An empty list means every permission was already granted.
        if (!permissionsToRequest.isEmpty()) {
            // The array is built from the filtered list, not from the argument, so permissions
            // already granted are never asked for again.
            ActivityCompat.requestPermissions(activity,
                    permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                    1);
        }else{
            // No prompt is needed when everything is granted, so setup runs straight away.
            initValue();
        }
    }

    /**
     * Runs the setup steps in a fixed order on the calling thread. addField comes first, so the
     * project_manager column is added through a raw SQLiteDatabase before DaoHelper is given the
     * same path. initDao must precede the other seeders because it creates caijiDao. If any step
     * throws, the remaining steps and the RxBus event are skipped.
     */
    private void initValue(){
        addField();
        // DaoHelper.init comes before every CaijiDao and PipeDiameterService call in this method.
        DaoHelper.init(activity, Configration.baseDBPath);
        initDao();
        initProperties();
        initFeature();
        // Goes through the static PipeDiameterService rather than the caijiDao field.
        initSelectListPropertties();
        initGuanjingData();
        // Subscribers on RxBus receive an EventBusDataType carrying the text 初始化完成, and only after
        // every seeding step above has returned.
        RxBus.getInstance().post(new EventBusDataType("初始化完成"));
    }

    /**
     * Seeds five option lists from string-array resources, all stored as PipeDiameterEntity rows
     * told apart by their type label. Only the 管线管径 group is checked. If it already has rows, none
     * of the five groups is touched; if it has none, all five are inserted in one pass.
     */
    private void initGuanjingData() {
        List<PipeDiameterEntity> caijiDaos = caijiDao.getPipeDiameterEntityByName("管线管径");
        // Null and an empty list both count as not yet seeded.
        if(caijiDaos==null ||caijiDaos.size()==0){
            // Each array entry becomes one row with a fresh random pid, the entry text as name and
            // the group label as type. An array of three entries therefore yields three rows typed
            // 管线管径.
            String[] stringArray = activity.getResources().getStringArray(R.array.pipe_diameter);
            for (int i=0; i<stringArray.length;i++){
                String s = stringArray[i];
                PipeDiameterEntity entity = new PipeDiameterEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(s);
                entity.setType("管线管径");
                caijiDao.save(entity);
            }

            // The array variable is reused. The groups below follow the same pattern with their
            // own resource and label: 管线材质, 管线埋设类型, 管点井盖材质 and 管点井盖类型.
            stringArray = activity.getResources().getStringArray(R.array.line_texture);
            for (int i=0; i<stringArray.length;i++){
                String s = stringArray[i];
                PipeDiameterEntity entity = new PipeDiameterEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(s);
                entity.setType("管线材质");
                caijiDao.save(entity);
            }

            stringArray = activity.getResources().getStringArray(R.array.line_inbuiltType);
            for (int i=0; i<stringArray.length;i++){
                String s = stringArray[i];
                PipeDiameterEntity entity = new PipeDiameterEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(s);
                entity.setType("管线埋设类型");
                caijiDao.save(entity);
            }

            stringArray = activity.getResources().getStringArray(R.array.point_material);
            for (int i=0; i<stringArray.length;i++){
                String s = stringArray[i];
                PipeDiameterEntity entity = new PipeDiameterEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(s);
                entity.setType("管点井盖材质");
                caijiDao.save(entity);
            }

            stringArray = activity.getResources().getStringArray(R.array.point_well_type);
            for (int i=0; i<stringArray.length;i++){
                String s = stringArray[i];
                PipeDiameterEntity entity = new PipeDiameterEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(s);
                entity.setType("管点井盖类型");
                caijiDao.save(entity);
            }
        }



    }

    /**
     * Seeds the 管线压力 option list through PipeDiameterService when it has no rows, using three
     * fixed values instead of a resource array.
     */
    private void initSelectListPropertties() {
        List<PipeDiameterEntity> pressures = PipeDiameterService.getTypes("管线压力");
        if(pressures == null || pressures.size()==0){
            String[] presuress =new String[]{"高压","中压","低压"};
            for (String s:presuress){
                // Called once per value, with the name first and the type label second. An empty
                // list therefore ends with three 管线压力 rows: 高压, 中压 and 低压.
                PipeDiameterService.savePipeDiameter(s,"管线压力");
            }
        }
    }

    /**
     * Seeds 18 PropertiesSortEntity rows: a 管点 row and a 管线 row for each of nine categories, PS,
     * DL, TX, JS, RQ, GY, RL, ZH and BM. Whether to seed is decided by one fixed pid alone, the
     * one given to the PS 管点 row. Every other row gets a random pid.
     */
    private void initProperties() {
        // initDao gives the same pid string to the 给水 PipeLineTypeEntity. Here it is looked up
        // with the PropertiesSortEntity class, there with PipeLineTypeEntity.
        PropertiesSortEntity propertiesSort = caijiDao.get(PropertiesSortEntity.class, "cdbc18cc-bc09-4fba-8957-11b620d0f104");
        // When the marker row exists nothing below runs, so a rerun does not add a second set.
        if(propertiesSort==null){

            propertiesSort = new PropertiesSortEntity();
            propertiesSort.setPid("cdbc18cc-bc09-4fba-8957-11b620d0f104");
            propertiesSort.setName("排水管点(PS)");
            // SortNumber and ShowNumber are comma-separated lists of equal length, matched
            // position by position. This row has 28 entries, 0 through 27 in order. ShowNumber is
            // 0 for sort values 1, 2 and 3 and 1 for all the rest. Some ShowNumber strings have a
            // space after a comma, as in ", 1".
            propertiesSort.setSortNumber("0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27");
            propertiesSort.setShowNumber("1,0,0,0,1,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,1");
            propertiesSort.setCategory("PS");
            propertiesSort.setType("管点");

            // The 管线 partner is built before either row is saved; the pair is then saved with the
            // 管点 row first.
            PropertiesSortEntity propertiesSort2 = new PropertiesSortEntity();
            propertiesSort2.setPid(ToolsUtil.randomUUID());
            propertiesSort2.setName("排水管线(PS)");
            // 20 entries, 0 through 19, each with ShowNumber 1.
            propertiesSort2.setSortNumber("0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19");
            propertiesSort2.setShowNumber("1,1,1,1,1,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1");
            propertiesSort2.setCategory("PS");
            propertiesSort2.setType("管线");

            // The marker row is the first one written. If a later save fails, the marker is
            // already stored and the next run skips the whole method.
            caijiDao.save(propertiesSort);
            caijiDao.save(propertiesSort2);

            // Both variables are reused for every following category. Each pair is saved before
            // its objects are replaced, so reassignment does not touch rows already written.
            propertiesSort = new PropertiesSortEntity();
            propertiesSort.setPid(ToolsUtil.randomUUID());
            propertiesSort.setName("电力管点(DL)");
            // From here on the sort lists are not ascending; the DL 管点 list starts 0, 3, 4, 5, 6,
            // 12, 13, 34, 33. It has 24 entries, and its ShowNumber has 0 at positions 2, 16 to
            // 19, 22 and 23.
            propertiesSort.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,28,29,30,35,24,26,31,32,27");
            propertiesSort.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 0, 0, 0, 0, 1, 1, 0, 0, 1");
            propertiesSort.setCategory("DL");
            propertiesSort.setType("管点");

            propertiesSort2 = new PropertiesSortEntity();
            propertiesSort2.setPid(ToolsUtil.randomUUID());
            propertiesSort2.setName("电力管线(DL)");
            propertiesSort2.setSortNumber("1,2,3,4,5,6,8,31,38,25,26,9,10,33,34,35,28,36,29,30,39,40,23,41,32,14,18,42,43,19");
            // 30 entries in each list, with sort values up to 43.
            propertiesSort2.setShowNumber("1,1,0,1,1,1,1, 1, 1, 1, 1,1, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0, 0, 0, 1, 1, 1, 0, 0, 1");
            propertiesSort2.setCategory("DL");
            propertiesSort2.setType("管线");

            caijiDao.save(propertiesSort);
            caijiDao.save(propertiesSort2);

            propertiesSort = new PropertiesSortEntity();
            propertiesSort.setPid(ToolsUtil.randomUUID());
            propertiesSort.setName("通信管点(TX)");
            // These 18-entry 管点 lists are repeated unchanged for the RQ, GY, RL, ZH and BM points.
            propertiesSort.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27");
            propertiesSort.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            propertiesSort.setCategory("TX");
            propertiesSort.setType("管点");

            propertiesSort2 = new PropertiesSortEntity();
            propertiesSort2.setPid(ToolsUtil.randomUUID());
            propertiesSort2.setName("通信管线(TX)");
            // 22 entries in each list; the JS 管线 row below uses exactly the same two strings.
            propertiesSort2.setSortNumber("1,2,3,4,5,6,8,25,38,9,10,33,34,35,28,29,36,30,32,14,18,19");
            propertiesSort2.setShowNumber("1,1,0,1,1,1,1, 1, 1,1, 1, 0, 0, 0, 1, 1, 0, 1, 1, 1, 1, 1");
            propertiesSort2.setCategory("TX");
            propertiesSort2.setType("管线");

            caijiDao.save(propertiesSort);
            caijiDao.save(propertiesSort2);

            propertiesSort = new PropertiesSortEntity();
            propertiesSort.setPid(ToolsUtil.randomUUID());
            propertiesSort.setName("给水管点(JS)");
            // The TX 管点 list with 7, 8 and 9 inserted after 6, and ShowNumber 0 for those three;
            // 21 entries in each list.
            propertiesSort.setSortNumber("0,3,4,5,6,7,8,9,12,13,34,33,14,17,16,1,2,21,24,26,27");
            propertiesSort.setShowNumber("1,0,1,1,1,0,0,0, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            propertiesSort.setCategory("JS");
            propertiesSort.setType("管点");

            propertiesSort2 = new PropertiesSortEntity();
            propertiesSort2.setPid(ToolsUtil.randomUUID());
            propertiesSort2.setName("给水管线(JS)");
            propertiesSort2.setSortNumber("1,2,3,4,5,6,8,25,38,9,10,33,34,35,28,29,36,30,32,14,18,19");
            propertiesSort2.setShowNumber("1,1,0,1,1,1,1, 1, 1,1, 1, 0, 0, 0, 1, 1, 0, 1, 1, 1, 1, 1");
            propertiesSort2.setCategory("JS");
            propertiesSort2.setType("管线");

            caijiDao.save(propertiesSort);
            caijiDao.save(propertiesSort2);


            propertiesSort = new PropertiesSortEntity();
            propertiesSort.setPid(ToolsUtil.randomUUID());
            propertiesSort.setName("燃气管点(RQ)");
            propertiesSort.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27");
            propertiesSort.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            propertiesSort.setCategory("RQ");
            propertiesSort.setType("管点");

            propertiesSort2 = new PropertiesSortEntity();
            propertiesSort2.setPid(ToolsUtil.randomUUID());
            propertiesSort2.setName("燃气管线(RQ)");
            // 13 entries; the GY and RL 管线 rows that follow have 14 each.
            propertiesSort2.setSortNumber("1,2,3,4,5,8,6,9,24,32,10,18,14");
            propertiesSort2.setShowNumber("1,1,0,1,1,1,1,1, 1, 1, 1, 1, 1");
            propertiesSort2.setCategory("RQ");
            propertiesSort2.setType("管线");

            caijiDao.save(propertiesSort);
            caijiDao.save(propertiesSort2);

            propertiesSort = new PropertiesSortEntity();
            propertiesSort.setPid(ToolsUtil.randomUUID());
            propertiesSort.setName("工业管点(GY)");
            propertiesSort.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27");
            propertiesSort.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            propertiesSort.setCategory("GY");
            propertiesSort.setType("管点");

            propertiesSort2 = new PropertiesSortEntity();
            propertiesSort2.setPid(ToolsUtil.randomUUID());
            propertiesSort2.setName("工业管线(GY)");
            propertiesSort2.setSortNumber("1,2,3,4,5,8,6,9,24,32,10,18,14,18");
            propertiesSort2.setShowNumber("1,1,0,1,1,1,1,1, 1, 1, 1, 1, 1, 1");
            propertiesSort2.setCategory("GY");
            propertiesSort2.setType("管线");

            caijiDao.save(propertiesSort);
            caijiDao.save(propertiesSort2);

            propertiesSort = new PropertiesSortEntity();
            propertiesSort.setPid(ToolsUtil.randomUUID());
            propertiesSort.setName("热力管点(RL)");
            propertiesSort.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27");
            propertiesSort.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            propertiesSort.setCategory("RL");
            propertiesSort.setType("管点");

            propertiesSort2 = new PropertiesSortEntity();
            propertiesSort2.setPid(ToolsUtil.randomUUID());
            propertiesSort2.setName("热力管线(RL)");
            propertiesSort2.setSortNumber("1,2,3,4,5,8,9,24,37,32,10,18,14,19");
            propertiesSort2.setShowNumber("1,1,0,1,1,1,1, 1, 1, 1, 1, 1, 1, 1");
            propertiesSort2.setCategory("RL");
            propertiesSort2.setType("管线");

            caijiDao.save(propertiesSort);
            caijiDao.save(propertiesSort2);

            propertiesSort = new PropertiesSortEntity();
            propertiesSort.setPid(ToolsUtil.randomUUID());
            propertiesSort.setName("综合管点(ZH)");
            propertiesSort.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27");
            propertiesSort.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            propertiesSort.setCategory("ZH");
            propertiesSort.setType("管点");

            propertiesSort2 = new PropertiesSortEntity();
            propertiesSort2.setPid(ToolsUtil.randomUUID());
            propertiesSort2.setName("综合管线(ZH)");
            // 15 entries in each list; the BM 管线 row below uses the same two strings.
            propertiesSort2.setSortNumber("1,2,3,4,5,6,8,9,24,37,32,10,18,14,19");
            propertiesSort2.setShowNumber("1,1,0,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1");
            propertiesSort2.setCategory("ZH");
            propertiesSort2.setType("管线");

            caijiDao.save(propertiesSort);
            caijiDao.save(propertiesSort2);

            propertiesSort = new PropertiesSortEntity();
            propertiesSort.setPid(ToolsUtil.randomUUID());
            propertiesSort.setName("不明管点(BM)");
            propertiesSort.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27");
            propertiesSort.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            propertiesSort.setCategory("BM");
            propertiesSort.setType("管点");

            propertiesSort2 = new PropertiesSortEntity();
            propertiesSort2.setPid(ToolsUtil.randomUUID());
            propertiesSort2.setName("不明管线(BM)");
            propertiesSort2.setSortNumber("1,2,3,4,5,6,8,9,24,37,32,10,18,14,19");
            propertiesSort2.setShowNumber("1,1,0,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1");
            propertiesSort2.setCategory("BM");
            propertiesSort2.setType("管线");

            caijiDao.save(propertiesSort);
            caijiDao.save(propertiesSort2);
        }
    }

    /**
     * Seeds FeatureAppendantEntity rows from 16 string-array resources: a 特征 list and a 附属物 list
     * for each of PS, TX, JS, RQ, GY, RL, ZH and DL. BM gets none. Unlike the other seeders, the
     * guard here is whether the table has any row at all.
     */
    private void initFeature() {
        // A raw List, since only its size is read.
        List all = caijiDao.getAll(FeatureAppendantEntity.class);
        if(all==null || all.size()==0){
            String[] ps_feature = activity.getResources().getStringArray(R.array.ps_feature);
            for(int i=0; i<ps_feature.length;i++){
                String s= ps_feature[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                // Only the first 排水 特征 entry gets a fixed pid. A ps_feature array with no entries
                // leaves no row with that pid.
                if(i==0){
                    featureAppendantEntity.setPid("cdbc18cc-bc09-4fba-8957-11b620d0f105");
                }else {
                    featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                }
                featureAppendantEntity.setName(s);
                // type separates the two lists, category holds the two-letter code and
                // categoryName the display name; all three are set on every row.
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("PS");
                featureAppendantEntity.setCategoryName("排水");
                caijiDao.save(featureAppendantEntity);
            }
            String[] ps_appendant = activity.getResources().getStringArray(R.array.ps_appendant);
            for(int i=0; i<ps_appendant.length;i++){
                String s= ps_appendant[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("PS");
                featureAppendantEntity.setCategoryName("排水");
                caijiDao.save(featureAppendantEntity);
            }
            String[] tx_feature = activity.getResources().getStringArray(R.array.tx_feature);
            for(int i=0; i<tx_feature.length;i++){
                String s= tx_feature[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("TX");
                // The TX rows are labelled 电信 here, while the root row written by tongxun is named
                // 通讯.
                featureAppendantEntity.setCategoryName("电信");
                caijiDao.save(featureAppendantEntity);
            }
            String[] tx_appendant = activity.getResources().getStringArray(R.array.tx_appendant);
            for(int i=0; i<tx_appendant.length;i++){
                String s= tx_appendant[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("TX");
                featureAppendantEntity.setCategoryName("电信");
                caijiDao.save(featureAppendantEntity);
            }
            String[] js_feature = activity.getResources().getStringArray(R.array.js_feature);
            for(int i=0; i<js_feature.length;i++){
                String s= js_feature[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("JS");
                featureAppendantEntity.setCategoryName("给水");
                caijiDao.save(featureAppendantEntity);
            }
            String[] js_appendant = activity.getResources().getStringArray(R.array.js_appendant);
            for(int i=0; i<js_appendant.length;i++){
                String s= js_appendant[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("JS");
                featureAppendantEntity.setCategoryName("给水");
                caijiDao.save(featureAppendantEntity);
            }
            String[] rq_feature = activity.getResources().getStringArray(R.array.rq_feature);
            for(int i=0; i<rq_feature.length;i++){
                String s= rq_feature[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("RQ");
                featureAppendantEntity.setCategoryName("燃气");
                caijiDao.save(featureAppendantEntity);
            }
            String[] rq_appendant = activity.getResources().getStringArray(R.array.rq_appendant);
            for(int i=0; i<rq_appendant.length;i++){
                String s= rq_appendant[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("RQ");
                featureAppendantEntity.setCategoryName("燃气");
                caijiDao.save(featureAppendantEntity);
            }

            String[] gy_feature = activity.getResources().getStringArray(R.array.gy_feature);
            for(int i=0; i<gy_feature.length;i++){
                String s= gy_feature[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("GY");
                featureAppendantEntity.setCategoryName("工业");
                caijiDao.save(featureAppendantEntity);
            }
            String[] gy_appendant = activity.getResources().getStringArray(R.array.gy_appendant);
            for(int i=0; i<gy_appendant.length;i++){
                String s= gy_appendant[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("GY");
                featureAppendantEntity.setCategoryName("工业");
                caijiDao.save(featureAppendantEntity);
            }
            String[] rl_feature = activity.getResources().getStringArray(R.array.rl_feature);
            for(int i=0; i<rl_feature.length;i++){
                String s= rl_feature[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("RL");
                featureAppendantEntity.setCategoryName("热力");
                caijiDao.save(featureAppendantEntity);
            }
            String[] rl_appendant = activity.getResources().getStringArray(R.array.rl_appendant);
            for(int i=0; i<rl_appendant.length;i++){
                String s= rl_appendant[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("RL");
                featureAppendantEntity.setCategoryName("热力");
                caijiDao.save(featureAppendantEntity);
            }

            String[] zh_feature = activity.getResources().getStringArray(R.array.zh_feature);
            for(int i=0; i<zh_feature.length;i++){
                String s= zh_feature[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("ZH");
                featureAppendantEntity.setCategoryName("综合");
                caijiDao.save(featureAppendantEntity);
            }
            String[] zh_appendant = activity.getResources().getStringArray(R.array.zh_appendant);
            for(int i=0; i<zh_appendant.length;i++){
                String s= zh_appendant[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("ZH");
                featureAppendantEntity.setCategoryName("综合");
                caijiDao.save(featureAppendantEntity);
            }
            String[] dl_feature = activity.getResources().getStringArray(R.array.dl_feature);
            for(int i=0; i<dl_feature.length;i++){
                String s= dl_feature[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("DL");
                featureAppendantEntity.setCategoryName("电力");
                caijiDao.save(featureAppendantEntity);
            }
            String[] dl_appendant = activity.getResources().getStringArray(R.array.dl_appendant);
            for(int i=0; i<dl_appendant.length;i++){
                String s= dl_appendant[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("DL");
                featureAppendantEntity.setCategoryName("电力");
                caijiDao.save(featureAppendantEntity);
            }
        }
    }

    /**
     * @description: 初始化管线类型字典，只有第一次插入数据
     **/
    private void initDao() {
        // Creates the shared DAO on first use and keeps it on later calls, so a repeated initValue
        // reuses the same instance.
        if(caijiDao ==null){
            caijiDao = new CaijiDao();

        }
        // Two separate markers guard two batches. This pid marks the 排水 root written just below,
        // and the pid checked after this block marks the 给水 root. Either batch is seeded on its
        // own when only its marker is missing.
        PipeLineTypeEntity pipeLineTypeEntity = caijiDao.get(PipeLineTypeEntity.class, "080b6d73-0e2f-493b-af6a-07ccb3146059");
        if(pipeLineTypeEntity==null){
            // zonghe runs only inside this first guard, so its 综合管线 root is added together with
            // the 排水 batch.
            zonghe();
            // Root rows carry a pid, name and type code but no colour string or preTypeCode.
            PipeLineTypeEntity pipeLineTypeEntity1 = new PipeLineTypeEntity();
            pipeLineTypeEntity1.setPid("080b6d73-0e2f-493b-af6a-07ccb3146059");
            pipeLineTypeEntity1.setTypeName("排水");
            pipeLineTypeEntity1.setTypeCode("PS");
            caijiDao.save(pipeLineTypeEntity1);

            //小类
            PipeLineTypeEntity pipeLineTypeEntity2 = new PipeLineTypeEntity();
            // Child rows get a colour string and point to their root through preTypeCode, copied
            // from the root's typeCode, here PS. The link is by code, not by pid.
            pipeLineTypeEntity2.setColorCode16("#9900CC");
            pipeLineTypeEntity2.setPid(ToolsUtil.randomUUID());
            pipeLineTypeEntity2.setTypeName("合流");
            pipeLineTypeEntity2.setTypeCode("HS");
            pipeLineTypeEntity2.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
            PipeLineTypeEntity pipeLineTypeEntity3 = new PipeLineTypeEntity();
            pipeLineTypeEntity3.setColorCode16("#7F0000");
            pipeLineTypeEntity3.setPid(ToolsUtil.randomUUID());
            pipeLineTypeEntity3.setTypeName("雨水");
            pipeLineTypeEntity3.setTypeCode("YS");
            pipeLineTypeEntity3.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
            PipeLineTypeEntity pipeLineTypeEntity4 = new PipeLineTypeEntity();
            pipeLineTypeEntity4.setColorCode16("#FF007F");
            pipeLineTypeEntity4.setPid(ToolsUtil.randomUUID());
            pipeLineTypeEntity4.setTypeName("污水");
            pipeLineTypeEntity4.setTypeCode("WS");
            pipeLineTypeEntity4.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());

            // Children are saved in the order YS, WS, HS, after the root row.
            caijiDao.save(pipeLineTypeEntity3);
            caijiDao.save(pipeLineTypeEntity4);
            caijiDao.save(pipeLineTypeEntity2);

        }

        // Checked even when the first batch was just seeded, so an empty database gets both
        // batches in one call.
        PipeLineTypeEntity pipeLineTypeEntity5 = caijiDao.get(PipeLineTypeEntity.class, "cdbc18cc-bc09-4fba-8957-11b620d0f104");
        if(pipeLineTypeEntity5==null){
            // The marker pid goes into jishui, which gives it to the 给水 root. The six helpers
            // after it use random pids only.
            jishui("cdbc18cc-bc09-4fba-8957-11b620d0f104");
            ranqi();
            dianli();
            tongxun();
            reli();
            gongye();
            qita();
        }
    }

    /**
     * A single root with an empty type code and no children.
     */
    private void zonghe() {
        PipeLineTypeEntity pipeLineTypeEntity1 = new PipeLineTypeEntity();
        pipeLineTypeEntity1.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity1.setTypeName("综合管线");
        pipeLineTypeEntity1.setTypeCode("");
        caijiDao.save(pipeLineTypeEntity1);
    }
    /**
     * Writes the 给水 root with the given pid and three children. The 生活用水 child reuses the root's
     * code JS, so a lookup by typeCode JS alone matches both the root and that child.
     */
    private void jishui(String pipeLineCodes){
        PipeLineTypeEntity pipeLineTypeEntity1 = new PipeLineTypeEntity();
        pipeLineTypeEntity1.setPid(pipeLineCodes);
        pipeLineTypeEntity1.setTypeName("给水");
        pipeLineTypeEntity1.setTypeCode("JS");
        caijiDao.save(pipeLineTypeEntity1);

        //小类
        PipeLineTypeEntity pipeLineTypeEntity2 = new PipeLineTypeEntity();
        pipeLineTypeEntity2.setColorCode16("#00008B");
        pipeLineTypeEntity2.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity2.setTypeName("生活用水");
        pipeLineTypeEntity2.setTypeCode("JS");
        pipeLineTypeEntity2.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity3 = new PipeLineTypeEntity();
        pipeLineTypeEntity3.setColorCode16("#00008B");
        pipeLineTypeEntity3.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity3.setTypeName("工业用水");
        pipeLineTypeEntity3.setTypeCode("GS");
        pipeLineTypeEntity3.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity4 = new PipeLineTypeEntity();
        pipeLineTypeEntity4.setColorCode16("#00008B");
        pipeLineTypeEntity4.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity4.setTypeName("消防用水");
        pipeLineTypeEntity4.setTypeCode("XS");
        pipeLineTypeEntity4.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());

        // Children are saved in the order GS, XS, JS; all three share one colour string.
        caijiDao.save(pipeLineTypeEntity3);
        caijiDao.save(pipeLineTypeEntity4);
        caijiDao.save(pipeLineTypeEntity2);
    }

    /**
     * 燃气 root with three children; the 天然气 child shares the root's code RQ.
     */
    private void ranqi(){
        PipeLineTypeEntity pipeLineTypeEntity1 = new PipeLineTypeEntity();
        pipeLineTypeEntity1.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity1.setTypeName("燃气");
        pipeLineTypeEntity1.setTypeCode("RQ");
        caijiDao.save(pipeLineTypeEntity1);

        //小类
        PipeLineTypeEntity pipeLineTypeEntity2 = new PipeLineTypeEntity();
        pipeLineTypeEntity2.setColorCode16("#FF7FE9");
        pipeLineTypeEntity2.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity2.setTypeName("煤气");
        pipeLineTypeEntity2.setTypeCode("MQ");
        pipeLineTypeEntity2.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity3 = new PipeLineTypeEntity();
        pipeLineTypeEntity3.setColorCode16("#FF7FE9");
        pipeLineTypeEntity3.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity3.setTypeName("液化气");
        pipeLineTypeEntity3.setTypeCode("YQ");
        pipeLineTypeEntity3.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity4 = new PipeLineTypeEntity();
        pipeLineTypeEntity4.setColorCode16("#FF7FE9");
        pipeLineTypeEntity4.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity4.setTypeName("天然气");
        pipeLineTypeEntity4.setTypeCode("RQ");
        pipeLineTypeEntity4.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());

        caijiDao.save(pipeLineTypeEntity3);
        caijiDao.save(pipeLineTypeEntity4);
        caijiDao.save(pipeLineTypeEntity2);
    }
    /**
     * 电力 root with children GD, LD and JD, all with one colour string, saved in the order LD, JD,
     * GD.
     */
    private void dianli(){
        PipeLineTypeEntity pipeLineTypeEntity1 = new PipeLineTypeEntity();
        pipeLineTypeEntity1.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity1.setTypeName("电力");
        pipeLineTypeEntity1.setTypeCode("DL");
        caijiDao.save(pipeLineTypeEntity1);

        //小类
        PipeLineTypeEntity pipeLineTypeEntity2 = new PipeLineTypeEntity();
        pipeLineTypeEntity2.setColorCode16("#FF0000");
        pipeLineTypeEntity2.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity2.setTypeName("供电");
        pipeLineTypeEntity2.setTypeCode("GD");
        pipeLineTypeEntity2.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity3 = new PipeLineTypeEntity();
        pipeLineTypeEntity3.setColorCode16("#FF0000");
        pipeLineTypeEntity3.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity3.setTypeName("路灯");
        pipeLineTypeEntity3.setTypeCode("LD");
        pipeLineTypeEntity3.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity4 = new PipeLineTypeEntity();
        pipeLineTypeEntity4.setColorCode16("#FF0000");
        pipeLineTypeEntity4.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity4.setTypeName("交通信号");
        pipeLineTypeEntity4.setTypeCode("JD");
        pipeLineTypeEntity4.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());


        caijiDao.save(pipeLineTypeEntity3);
        caijiDao.save(pipeLineTypeEntity4);
        caijiDao.save(pipeLineTypeEntity2);
    }
    /**
     * 通讯 root with 14 children. Each child gets the same colour string and preTypeCode TX, and all
     * are built before any is saved.
     */
    private void tongxun(){
        PipeLineTypeEntity pipeLineTypeEntity1 = new PipeLineTypeEntity();
        pipeLineTypeEntity1.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity1.setTypeName("通讯");
        pipeLineTypeEntity1.setTypeCode("TX");
        caijiDao.save(pipeLineTypeEntity1);

        //小类
        PipeLineTypeEntity pipeLineTypeEntity2 = new PipeLineTypeEntity();
        pipeLineTypeEntity2.setColorCode16("#006400");
        pipeLineTypeEntity2.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity2.setTypeName("中国电信");
        pipeLineTypeEntity2.setTypeCode("DX");
        pipeLineTypeEntity2.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity3 = new PipeLineTypeEntity();
        pipeLineTypeEntity3.setColorCode16("#006400");
        pipeLineTypeEntity3.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity3.setTypeName("中国联通");
        pipeLineTypeEntity3.setTypeCode("LX");
        pipeLineTypeEntity3.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity4 = new PipeLineTypeEntity();
        pipeLineTypeEntity4.setColorCode16("#006400");
        pipeLineTypeEntity4.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity4.setTypeName("中国移动");
        pipeLineTypeEntity4.setTypeCode("YX");
        pipeLineTypeEntity4.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity5 = new PipeLineTypeEntity();
        pipeLineTypeEntity5.setColorCode16("#006400");
        pipeLineTypeEntity5.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity5.setTypeName("中国铁通");
        // This child's type code TX equals its root's code, the only such child in this method.
        pipeLineTypeEntity5.setTypeCode("TX");
        pipeLineTypeEntity5.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity6 = new PipeLineTypeEntity();
        pipeLineTypeEntity6.setColorCode16("#006400");
        pipeLineTypeEntity6.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity6.setTypeName("中国吉通");
        pipeLineTypeEntity6.setTypeCode("JX");
        pipeLineTypeEntity6.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity7 = new PipeLineTypeEntity();
        pipeLineTypeEntity7.setColorCode16("#006400");
        pipeLineTypeEntity7.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity7.setTypeName("中国网通");
        pipeLineTypeEntity7.setTypeCode("WX");
        pipeLineTypeEntity7.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity8 = new PipeLineTypeEntity();
        pipeLineTypeEntity8.setColorCode16("#006400");
        pipeLineTypeEntity8.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity8.setTypeName("监控信号");
        pipeLineTypeEntity8.setTypeCode("KX");
        pipeLineTypeEntity8.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity9 = new PipeLineTypeEntity();
        pipeLineTypeEntity9.setColorCode16("#006400");
        pipeLineTypeEntity9.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity9.setTypeName("军用");
        pipeLineTypeEntity9.setTypeCode("AX");
        pipeLineTypeEntity9.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity10 = new PipeLineTypeEntity();
        pipeLineTypeEntity10.setColorCode16("#006400");
        pipeLineTypeEntity10.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity10.setTypeName("保密");
        pipeLineTypeEntity10.setTypeCode("BX");
        pipeLineTypeEntity10.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity11 = new PipeLineTypeEntity();
        pipeLineTypeEntity11.setColorCode16("#006400");
        pipeLineTypeEntity11.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity11.setTypeName("电力通信");
        pipeLineTypeEntity11.setTypeCode("EX");
        pipeLineTypeEntity11.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity12 = new PipeLineTypeEntity();
        pipeLineTypeEntity12.setColorCode16("#006400");
        pipeLineTypeEntity12.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity12.setTypeName("宽带");
        pipeLineTypeEntity12.setTypeCode("GX");
        pipeLineTypeEntity12.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity13 = new PipeLineTypeEntity();
        pipeLineTypeEntity13.setColorCode16("#006400");
        pipeLineTypeEntity13.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity13.setTypeName("其他电信");
        pipeLineTypeEntity13.setTypeCode("QX");
        pipeLineTypeEntity13.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity14 = new PipeLineTypeEntity();
        pipeLineTypeEntity14.setColorCode16("#006400");
        pipeLineTypeEntity14.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity14.setTypeName("电视");
        pipeLineTypeEntity14.setTypeCode("TV");
        pipeLineTypeEntity14.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity15 = new PipeLineTypeEntity();
        pipeLineTypeEntity15.setColorCode16("#006400");
        pipeLineTypeEntity15.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity15.setTypeName("广播");
        pipeLineTypeEntity15.setTypeCode("GB");
        pipeLineTypeEntity15.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());


        // Saved in the order 3, 4, 2 and then 5 to 15, so the first three children stored are LX,
        // YX and DX.
        caijiDao.save(pipeLineTypeEntity3);
        caijiDao.save(pipeLineTypeEntity4);
        caijiDao.save(pipeLineTypeEntity2);
        caijiDao.save(pipeLineTypeEntity5);
        caijiDao.save(pipeLineTypeEntity6);
        caijiDao.save(pipeLineTypeEntity7);
        caijiDao.save(pipeLineTypeEntity8);
        caijiDao.save(pipeLineTypeEntity9);
        caijiDao.save(pipeLineTypeEntity10);
        caijiDao.save(pipeLineTypeEntity11);
         caijiDao.save(pipeLineTypeEntity12);
         caijiDao.save(pipeLineTypeEntity13);
         caijiDao.save(pipeLineTypeEntity14);
         caijiDao.save(pipeLineTypeEntity15);
    }
    /**
     * 热力 root with one child of the same name and code RL. Only the child has a colour string and
     * a preTypeCode.
     */
    private void reli(){
        PipeLineTypeEntity pipeLineTypeEntity1 = new PipeLineTypeEntity();
        pipeLineTypeEntity1.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity1.setTypeName("热力");
        pipeLineTypeEntity1.setTypeCode("RL");
        caijiDao.save(pipeLineTypeEntity1);

        //小类
        PipeLineTypeEntity pipeLineTypeEntity2 = new PipeLineTypeEntity();
        pipeLineTypeEntity2.setColorCode16("#800080");
        pipeLineTypeEntity2.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity2.setTypeName("热力");
        pipeLineTypeEntity2.setTypeCode("RL");
        pipeLineTypeEntity2.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());


        caijiDao.save(pipeLineTypeEntity2);
    }
    /**
     * 工业 root with children FG, SG and PG, saved in the order they are built.
     */
    private void gongye(){
        PipeLineTypeEntity pipeLineTypeEntity1 = new PipeLineTypeEntity();
        pipeLineTypeEntity1.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity1.setTypeName("工业");
        pipeLineTypeEntity1.setTypeCode("GY");
        caijiDao.save(pipeLineTypeEntity1);

        //小类
        PipeLineTypeEntity pipeLineTypeEntity2 = new PipeLineTypeEntity();
        pipeLineTypeEntity2.setColorCode16("#FF0000");
        pipeLineTypeEntity2.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity2.setTypeName("废水");
        pipeLineTypeEntity2.setTypeCode("FG");
        pipeLineTypeEntity2.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity3 = new PipeLineTypeEntity();
        pipeLineTypeEntity3.setColorCode16("#FF0000");
        pipeLineTypeEntity3.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity3.setTypeName("石油");
        pipeLineTypeEntity3.setTypeCode("SG");
        pipeLineTypeEntity3.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        PipeLineTypeEntity pipeLineTypeEntity4 = new PipeLineTypeEntity();
        pipeLineTypeEntity4.setColorCode16("#FF0000");
        pipeLineTypeEntity4.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity4.setTypeName("消防泡沫");
        pipeLineTypeEntity4.setTypeCode("PG");
        pipeLineTypeEntity4.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());



        caijiDao.save(pipeLineTypeEntity2);
        caijiDao.save(pipeLineTypeEntity3);
        caijiDao.save(pipeLineTypeEntity4);
    }
    /**
     * Writes two roots, 综合管沟 (ZH) and 不明管线 (BM). Each is followed straight away by one child with
     * the same name and code.
     */
    private void qita(){
        PipeLineTypeEntity pipeLineTypeEntity1 = new PipeLineTypeEntity();
        pipeLineTypeEntity1.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity1.setTypeName("综合管沟");
        pipeLineTypeEntity1.setTypeCode("ZH");
        caijiDao.save(pipeLineTypeEntity1);
        //小类
        PipeLineTypeEntity pipeLineTypeEntity2 = new PipeLineTypeEntity();
        pipeLineTypeEntity2.setColorCode16("#FFD700");
        pipeLineTypeEntity2.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity2.setTypeName("综合管沟");
        pipeLineTypeEntity2.setTypeCode("ZH");
        pipeLineTypeEntity2.setPreTypeCode(pipeLineTypeEntity1.getTypeCode());
        caijiDao.save(pipeLineTypeEntity2);

        PipeLineTypeEntity pipeLineTypeEntity3 = new PipeLineTypeEntity();
        pipeLineTypeEntity3.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity3.setTypeName("不明管线");
        pipeLineTypeEntity3.setTypeCode("BM");
        // Second root. The child below takes its preTypeCode from this object, not from the ZH
        // root, giving BM.
        caijiDao.save(pipeLineTypeEntity3);
        //小类
        PipeLineTypeEntity pipeLineTypeEntity4 = new PipeLineTypeEntity();
        pipeLineTypeEntity4.setColorCode16("#90EE90");
        pipeLineTypeEntity4.setPid(ToolsUtil.randomUUID());
        pipeLineTypeEntity4.setTypeName("不明管线");
        pipeLineTypeEntity4.setTypeCode("BM");
        pipeLineTypeEntity4.setPreTypeCode(pipeLineTypeEntity3.getTypeCode());
        caijiDao.save(pipeLineTypeEntity4);
    }

    /**
     * Adds the IS_SHOW_LINELABEL column to project_manager in the database at
     * Configration.baseDBPath when it is missing. A second run finds the column and only logs
     * skip. Every error is printed and swallowed, so initValue carries on either way.
     */
    void addField() {
        String baseDbpath = Configration.baseDBPath;
        // Returns before opening anything when ToolsUtil.isEmpty reports the path empty. initValue
        // still passes that same path to DaoHelper.init afterwards.
        if(ToolsUtil.isEmpty(baseDbpath)){
            return;
        }
        // try-with-resources closes the handle when the block exits. OPEN_READWRITE without
        // CREATE_IF_NECESSARY does not create the file, so a missing file throws into the outer
        // catch.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(baseDbpath, null, SQLiteDatabase.OPEN_READWRITE)) {
            String tableName ="project_manager";
            String columnName = "IS_SHOW_LINELABEL";
            // DEFAULT 0 means rows already in the table read 0 for the new column once ALTER TABLE
            // runs.
            String columnType = "INTEGER DEFAULT 0";
            // 开启事务
            db.beginTransaction();
            try {
                // 2. 检查列是否存在
                boolean columnExists = false;
                String sql = "PRAGMA table_info(" + tableName + ")";
                try (Cursor cursor = db.rawQuery(sql, null)) {
                    while (cursor.moveToNext()) {
                        // Compared case-insensitively because SQLite column names are
                        // case-insensitive, so is_show_linelabel also counts as present.
                        if (columnName.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("name")))) {
                            columnExists = true;
                            break;
                        }
                    }
                }

                // 3. 若列不存在则添加列
                if (!columnExists) {
                    // The table and column names are fixed strings joined into the statement; ADD
                    // COLUMN appends the column after the table's existing ones.
                    db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType);
                    // Logged under the class name as tag: success after the column is added, skip
                    // when it was already there.
                    Log.i("AutherEngineerManagerBusiness","success");
                }else{
                    Log.i("AutherEngineerManagerBusiness","skip");
                }
            } catch (Exception e) {
                // The exception is only printed. Execution then reaches setTransactionSuccessful
                // below, so the transaction is ended as successful even after a failure here.
                e.printStackTrace();
            }

            // 标记事务成功
            db.setTransactionSuccessful();
            // 结束事务
            db.endTransaction();
        } catch (Exception e) {
            // Covers a failure to open the file and anything thrown by the transaction calls.
            // try-with-resources has already closed the database by the time this runs.
            e.printStackTrace();
        }
    }

}
