/*
 * Seeds the local collection database with default lookup data once the app holds its storage and
 * phone-state permissions, and then announces that this data is ready. Android's permission
 * callback gates everything: init checks the permissions and either requests the missing ones or
 * goes straight to initValue, and onRequestPermissionsResult calls initValue once every requested
 * permission is granted. initValue opens the database through DaoHelper, creates the shared
 * caijiDao, then fills pipeline types, attribute sort/show layouts, feature and appendant names,
 * and pressure options. Each seeding step first checks for a marker record or for existing rows,
 * so later launches do not insert the data again.
 */
package com.telviro.shucai.login.business;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.telviro.shucai.login.viewholder.LoginViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the activity field inherited from BaseBusiness for permission checks, resource lookups and
 * toasts, so that field must be set before init runs.
 */
public class AutherBusiness extends BaseBusiness<LoginViewHolder> {
    /**
     * The three permissions checked at startup; any of them still missing is requested in a single
     * call.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };//要申请的权限
    /**
     * Stays null until initDao creates it, and every seeding method after initDao dereferences it.
     */
    private CaijiDao caijiDao;
    @Override
    protected void init() {
        // Startup goes through the permission check, so no seeding happens here directly; it
        // happens either at once or later from the permission callback.
        requestRuntimePermissions(PERMISSIONS_STORAGE);
    }

    /**
     * Collects every permission not yet granted and asks for them in one batch; if none are
     * missing it seeds the data straight away. With all three granted the list stays empty and
     * initValue runs on this call; with one missing, only that one is requested and seeding waits
     * for onRequestPermissionsResult.
     */
    public void requestRuntimePermissions(String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // ContextCompat keeps this check working on API levels below 23, where permissions are
            // granted at install time and the result is always PERMISSION_GRANTED.
            int permissionState = ContextCompat.checkSelfPermission(activity, permission);
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        //没有权限,立即申请权限
        if (!deniedPermissions.isEmpty()) {
            // Only the denied subset is passed on, so the grant results that come back line up
            // index by index with this array, not with PERMISSIONS_STORAGE.
            String[] permissionArray = deniedPermissions.toArray(new String[deniedPermissions.size()]);
            // Request code 1 is sent here, but onRequestPermissionsResult does not compare it, so
            // any permission result delivered to this business triggers the same handling.
            ActivityCompat.requestPermissions(activity, permissionArray, 1);
        } else {
            //有全部权限
            initValue();
        }
    }

    /**
     * Order matters: DaoHelper.init must open the database before any DAO call, and initDao must
     * run before initProperties and initFeature because those two use caijiDao and it is null
     * until initDao creates it. The completion event is posted last, after every seeding step has
     * returned, so listeners that reload dictionary data see the inserted rows.
     */
    private void initValue() {
        // Configration.baseDBPath decides which database file is opened; every later read and
        // write in this class goes to that store.
        DaoHelper.init(activity, Configration.baseDBPath);
        initDao();
        initProperties();
        initFeature();
        //初始化下拉框中的管线压力
        initSelectListPropertties();
        //获取字典数据完成通知其他页面获取完成
        RxBus.getInstance().post(new EventBusDataType("初始化完成"));
    }

    //初始化下拉框中的管线压力
    private void initSelectListPropertties() {
        // The pressure options are keyed by the type string passed here; the same string is used
        // again when the defaults are saved below.
        List<PipeDiameterEntity> list = PipeDiameterService.getTypes("管线压力");
        // Seeds only when the lookup returns null or an empty list; if even one entry of this type
        // already exists, none of the three defaults is added, so options a user deleted are not
        // restored.
        if (!(list != null && list.size() > 0)) {//如果没有存储，则插入初始值
            String[] names = {"高压","中压","低压"};
            for (int i = 0; i < names.length; i++) {
                // Saves the three pressure levels one by one in array order, each under the same
                // type key.
                PipeDiameterService.savePipeDiameter(names[i], "管线压力");
            }

        }
    }

    /**
     * Seeds one attribute layout per category and feature kind: a point layout and a line layout
     * for each of PS, DL, TX, JS, RQ, GY, RL and ZH, 16 records in all. Each record holds a
     * comma-separated sort list and a show list of 0 and 1 flags with the same number of entries.
     */
    private void initProperties() {
        // Only the PS point record gets a fixed pid, so it alone marks whether the layouts were
        // seeded. If it exists nothing is written; if it is missing, all 16 records are inserted
        // again, whether or not the other 15 already exist.
        if (caijiDao.get(PropertiesSortEntity.class, "cdbc18cc-bc09-4fba-8957-11b620d0f104") == null) {
            PropertiesSortEntity  psN = new PropertiesSortEntity();
            psN.setPid("cdbc18cc-bc09-4fba-8957-11b620d0f104");
            psN.setName("排水管点(PS)");
            // Both PS point strings hold 27 entries: the sort list runs 0 to 26, and the show list
            // has 1 at index 0, 0 at indexes 1 to 3, and 1 everywhere after that.
            String sort = "0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26";
            String show="1,0,0,0,1,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1";
            psN.setSortNumber(sort);
            psN.setShowNumber(show);
            psN.setCategory("PS");
            psN.setType("管点");
            PropertiesSortEntity  psNL = new PropertiesSortEntity();
            // Every layout apart from the PS point record gets a fresh random UUID, so none of
            // them can be found again by a fixed id.
            psNL.setPid(ToolsUtil.randomUUID());
            psNL.setName("排水管线(PS)");
            String sortL = "0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19";
            String showL="1,1,1,1,1,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1";
            psNL.setSortNumber(sortL);
            psNL.setShowNumber(showL);
            psNL.setCategory("PS");
            psNL.setType("管线");

            // The marker record is saved first; if a later save throws, the marker already exists,
            // so the next launch skips this whole block and the layouts after the failure are not
            // written.
            caijiDao.save(psN);
            caijiDao.save(psNL);

            PropertiesSortEntity  dl = new PropertiesSortEntity();
            dl.setPid(ToolsUtil.randomUUID());
            dl.setName("电力管点(DL)");
            // The DL point lists hold 24 entries each, and their order is not ascending. At index
            // 1 the sort list holds 3 and the show list holds 0, and the show list is also 0 at
            // the indexes holding 28, 29, 30, 35, 31 and 32.
            String sortDL = "0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,28,29,30,35,24,26,31,32,27";
            String showDL="1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 0, 0, 0, 0, 1, 1, 0, 0, 1";
            dl.setSortNumber(sortDL);
            dl.setShowNumber(showDL);
            dl.setCategory("DL");
            dl.setType("管点");
            caijiDao.save(dl);

            PropertiesSortEntity  dll = new PropertiesSortEntity();
            dll.setPid(ToolsUtil.randomUUID());
            dll.setName("电力管线(DL)");
            // The concatenated pieces add up to 9, 9 and 12 values, 30 in all, which matches the
            // 30 flags in showDLL.
            String sortDLL = "1,2,3,4,5,6,8,31,38" +
                    ",25,26,9,10,33,34,35,28,36" +
                    ",29,30,39,40,23,41,32,14,18,42,43,19";
            // The spaces after some commas are part of the stored string; whatever splits it later
            // sees exactly this text.
            String showDLL="1,1,0,1,1,1,1, 1, 1, 1, 1,1, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0, 0, 0, 1, 1, 1, 0, 0, 1";
            dll.setSortNumber(sortDLL);
            dll.setShowNumber(showDLL);
            dll.setCategory("DL");
            dll.setType("管线");
            caijiDao.save(dll);


            PropertiesSortEntity  tx = new PropertiesSortEntity();
            tx.setPid(ToolsUtil.randomUUID());
            tx.setName("通信管点(TX)");
            // TX, RQ, GY, RL and ZH use the same 18-entry point sort and show strings; only DL and
            // JS differ.
            String sortTx = "0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27";
            String showTx="1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1";
            tx.setSortNumber(sortTx);
            tx.setShowNumber(showTx);
            tx.setCategory("TX");
            tx.setType("管点");
            caijiDao.save(tx);

            PropertiesSortEntity  txl = new PropertiesSortEntity();
            txl.setPid(ToolsUtil.randomUUID());
            txl.setName("通信管线(TX)");
            // The TX line lists total 22 entries, and the JS line record below stores the same
            // pair of strings.
            String sortTxl = "1,2,3,4,5,6,8,25,38" +
                    ",9,10,33,34,35,28" +
                    ",29,36,30" +
                    ",32,14,18,19";
            String showTxl="1,1,0,1,1,1,1, 1, 1,1, 1, 0, 0, 0, 1, 1, 0, 1, 1, 1, 1, 1";
            txl.setSortNumber(sortTxl);
            txl.setShowNumber(showTxl);
            txl.setCategory("TX");
            txl.setType("管线");
            caijiDao.save(txl);

            PropertiesSortEntity  js = new PropertiesSortEntity();
            js.setPid(ToolsUtil.randomUUID());
            js.setName("给水管点(JS)");
            // The JS point layout has the common 18-entry point order plus 7, 8 and 9 after 6, and
            // all three of those are flagged 0 in showJs, giving 21 entries.
            String sortJs = "0,3,4,5,6,7,8,9,12,13,34,33,14,17,16,1,2,21,24,26,27";
            String showJs="1,0,1,1,1,0,0,0, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1";
            js.setSortNumber(sortJs);
            js.setShowNumber(showJs);
            js.setCategory("JS");
            js.setType("管点");
            caijiDao.save(js);

            PropertiesSortEntity  jsl = new PropertiesSortEntity();
            jsl.setPid(ToolsUtil.randomUUID());
            jsl.setName("给水管线(JS)");
            String sortJsl = "1,2,3,4,5,6,8,25,38" +
                    ",9,10,33,34,35,28" +
                    ",29,36,30" +
                    ",32,14,18,19";
            String showJsl="1,1,0,1,1,1,1, 1, 1,1, 1, 0, 0, 0, 1, 1, 0, 1, 1, 1, 1, 1";
            jsl.setSortNumber(sortJsl);
            jsl.setShowNumber(showJsl);
            jsl.setCategory("JS");
            jsl.setType("管线");
            caijiDao.save(jsl);


            PropertiesSortEntity  rq = new PropertiesSortEntity();
            rq.setPid(ToolsUtil.randomUUID());
            rq.setName("燃气管点(RQ)");
            String sortRq = "0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27";
            String showRq="1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1";
            rq.setSortNumber(sortRq);
            rq.setShowNumber(showRq);
            rq.setCategory("RQ");
            rq.setType("管点");
            caijiDao.save(rq);


            PropertiesSortEntity  rql = new PropertiesSortEntity();
            rql.setPid(ToolsUtil.randomUUID());
            rql.setName("燃气管线(RQ)");
            // The RQ line sort list has 13 values and its show list has 13 flags; only index 2,
            // which holds 3, is hidden.
            String sortRql = "1,2,3,4,5,8,6,9,24,32,10,18,14";
            String showRql="1,1,0,1,1,1,1,1, 1, 1, 1, 1, 1";
            rql.setSortNumber(sortRql);
            rql.setShowNumber(showRql);
            rql.setCategory("RQ");
            rql.setType("管线");
            caijiDao.save(rql);


            PropertiesSortEntity  gy = new PropertiesSortEntity();
            gy.setPid(ToolsUtil.randomUUID());
            gy.setName("工业管点(GY)");
            String sortGy = "0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27";
            String showGy="1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1";
            gy.setSortNumber(sortGy);
            gy.setShowNumber(showGy);
            gy.setCategory("GY");
            gy.setType("管点");
            caijiDao.save(gy);


            PropertiesSortEntity  gyl = new PropertiesSortEntity();
            gyl.setPid(ToolsUtil.randomUUID());
            gyl.setName("工业管线(GY)");
            // The GY line sort list has 14 entries, with 18 at indexes 11 and 13, and showGyl also
            // has 14 flags.
            String sortGyl = "1,2,3,4,5,8,6,9,24,32,10,18,14,18";
            String showGyl="1,1,0,1,1,1,1,1, 1, 1, 1, 1, 1, 1";
            gyl.setSortNumber(sortGyl);
            gyl.setShowNumber(showGyl);
            gyl.setCategory("GY");
            gyl.setType("管线");
            caijiDao.save(gyl);


            PropertiesSortEntity  rl = new PropertiesSortEntity();
            rl.setPid(ToolsUtil.randomUUID());
            rl.setName("热力管点(RL)");
            String sortRl = "0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27";
            String showRl="1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1";
            rl.setSortNumber(sortRl);
            rl.setShowNumber(showRl);
            rl.setCategory("RL");
            rl.setType("管点");
            caijiDao.save(rl);


            PropertiesSortEntity  rll = new PropertiesSortEntity();
            rll.setPid(ToolsUtil.randomUUID());
            rll.setName("热力管线(RL)");
            // RL line and ZH line share most of their order; the ZH list below differs only by the
            // extra 6 after 5, giving 15 entries against 14 here.
            String sortRll = "1,2,3,4,5,8,9,24,37,32,10,18,14,19";
            String showRll="1,1,0,1,1,1,1, 1, 1, 1, 1, 1, 1, 1";
            rll.setSortNumber(sortRll);
            rll.setShowNumber(showRll);
            rll.setCategory("RL");
            rll.setType("管线");
            caijiDao.save(rll);


            PropertiesSortEntity  zh = new PropertiesSortEntity();
            zh.setPid(ToolsUtil.randomUUID());
            zh.setName("综合管点(ZH)");
            String sortZh = "0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27";
            String showZh="1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1";
            zh.setSortNumber(sortZh);
            zh.setShowNumber(showZh);
            zh.setCategory("ZH");
            zh.setType("管点");
            caijiDao.save(zh);

            PropertiesSortEntity  zhl = new PropertiesSortEntity();
            zhl.setPid(ToolsUtil.randomUUID());
            zhl.setName("综合管线(ZH)");
            String sortZhl = "1,2,3,4,5,6,8,9,24,37,32,10,18,14,19";
            String showZhl="1,1,0,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1";
            zhl.setSortNumber(sortZhl);
            zhl.setShowNumber(showZhl);
            zhl.setCategory("ZH");
            zhl.setType("管线");
            caijiDao.save(zhl);
        }
    }

    /**
     * Fills the feature and appendant name lists for the eight categories from string-array
     * resources. Each of the 16 arrays becomes one row per element, tagged with the category code,
     * a category name and one of two type strings.
     */
    private void initFeature() {
        // The guard looks at the whole table: if any feature or appendant row exists, none of the
        // 16 arrays is loaded.
        List<FeatureAppendantEntity> list = caijiDao.getAll(FeatureAppendantEntity.class);
        if (!(list != null && list.size() > 0)) {
            // Resource arrays are read from the activity's resources, so they follow the device
            // locale when localized resources exist; an empty array simply adds no rows.
            String[] items = activity.getResources().getStringArray(R.array.ps_feature);
            for (int i = 0; i < items.length; i++) {
                String s = items[i];
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                // Only the first PS feature gets a fixed pid; every other row gets a random UUID.
                // If ps_feature is empty, no row carries that fixed pid.
                if (i == 0) {
                    featureAppendantEntity.setPid("cdbc18cc-bc09-4fba-8957-11b620d0f105");
                }else {
                    featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                }
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("PS");
                featureAppendantEntity.setCategoryName("排水");
                caijiDao.save(featureAppendantEntity);
            }

            // The same items variable is reused for each array, and each loop builds fresh
            // entities, so nothing carries over between categories.
            items = activity.getResources().getStringArray(R.array.ps_appendant);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("PS");
                featureAppendantEntity.setCategoryName("排水");
                caijiDao.save(featureAppendantEntity);
            }

            // TX rows are stored with their own category name string, which is not the text used
            // for the TX parent type in tongxun.
            items = activity.getResources().getStringArray(R.array.tx_feature);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("TX");
                featureAppendantEntity.setCategoryName("电信");
                caijiDao.save(featureAppendantEntity);
            }

            items = activity.getResources().getStringArray(R.array.tx_appendant);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("TX");
                featureAppendantEntity.setCategoryName("电信");
                caijiDao.save(featureAppendantEntity);
            }

            items = activity.getResources().getStringArray(R.array.js_feature);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("JS");
                featureAppendantEntity.setCategoryName("给水");
                caijiDao.save(featureAppendantEntity);
            }

            items = activity.getResources().getStringArray(R.array.js_appendant);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("JS");
                featureAppendantEntity.setCategoryName("给水");
                caijiDao.save(featureAppendantEntity);
            }

            items = activity.getResources().getStringArray(R.array.rq_feature);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("RQ");
                featureAppendantEntity.setCategoryName("燃气");
                caijiDao.save(featureAppendantEntity);
            }

            items = activity.getResources().getStringArray(R.array.rq_appendant);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("RQ");
                featureAppendantEntity.setCategoryName("燃气");
                caijiDao.save(featureAppendantEntity);
            }


            items = activity.getResources().getStringArray(R.array.gy_feature);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("GY");
                featureAppendantEntity.setCategoryName("工业");
                caijiDao.save(featureAppendantEntity);
            }

            items = activity.getResources().getStringArray(R.array.gy_appendant);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("GY");
                featureAppendantEntity.setCategoryName("工业");
                caijiDao.save(featureAppendantEntity);
            }

            items = activity.getResources().getStringArray(R.array.rl_feature);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("RL");
                featureAppendantEntity.setCategoryName("热力");
                caijiDao.save(featureAppendantEntity);
            }

            items = activity.getResources().getStringArray(R.array.rl_appendant);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("RL");
                featureAppendantEntity.setCategoryName("热力");
                caijiDao.save(featureAppendantEntity);
            }

            items = activity.getResources().getStringArray(R.array.zh_feature);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("ZH");
                featureAppendantEntity.setCategoryName("综合");
                caijiDao.save(featureAppendantEntity);
            }

            items = activity.getResources().getStringArray(R.array.zh_appendant);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("附属物");
                featureAppendantEntity.setCategory("ZH");
                featureAppendantEntity.setCategoryName("综合");
                caijiDao.save(featureAppendantEntity);
            }


            // DL comes last; the order in which the arrays are loaded sets only the order of the
            // saves.
            items = activity.getResources().getStringArray(R.array.dl_feature);
            for (String s : items) {
                FeatureAppendantEntity featureAppendantEntity = new FeatureAppendantEntity();
                featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                featureAppendantEntity.setName(s);
                featureAppendantEntity.setType("特征");
                featureAppendantEntity.setCategory("DL");
                featureAppendantEntity.setCategoryName("电力");
                caijiDao.save(featureAppendantEntity);
            }

            items = activity.getResources().getStringArray(R.array.dl_appendant);
            for (String s : items) {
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
     * Creates caijiDao on first use, then seeds the parent and child pipeline types in two groups,
     * each behind its own fixed-pid check. Parents carry a type code but no color; children carry
     * a hex color and a preTypeCode equal to their parent's type code, which is how a child is
     * tied to its parent.
     */
    private void initDao() {
        // Keeps an existing DAO, so a second initValue call, for example after a later permission
        // grant, reuses the same instance.
        if (caijiDao == null) {
            caijiDao = new CaijiDao();
        }

        // First group: the drainage family and the comprehensive entry. The PS parent below is
        // saved with this exact pid, so the check finds it on every later launch.
        if (caijiDao.get(PipeLineTypeEntity.class, "080b6d73-0e2f-493b-af6a-07ccb3146059") == null) {
            // zonghe runs inside this guard, so its row is written only together with the drainage
            // family.
            zonghe();
            PipeLineTypeEntity ps = new PipeLineTypeEntity();
            ps.setPid("080b6d73-0e2f-493b-af6a-07ccb3146059");
            ps.setTypeName("排水");
            ps.setTypeCode("PS");
            caijiDao.save(ps);

            PipeLineTypeEntity hs = new PipeLineTypeEntity();
            // Colors are set as hex strings, here with the #RRGGBB form.
            hs.setColorCode16("#9900CC");

            hs.setPid(ToolsUtil.randomUUID());
            hs.setTypeName("合流");
            hs.setTypeCode("HS");
            // preTypeCode copies the parent's code rather than its pid, so hs, ys and ws all point
            // at "PS".
            hs.setPreTypeCode(ps.getTypeCode());

            PipeLineTypeEntity ys = new PipeLineTypeEntity();
            ys.setColorCode16("#7F0000");

            ys.setPid(ToolsUtil.randomUUID());
            ys.setTypeName("雨水");
            ys.setTypeCode("YS");
            ys.setPreTypeCode(ps.getTypeCode());

            PipeLineTypeEntity ws = new PipeLineTypeEntity();
            ws.setColorCode16("#FF007F");

            ws.setPid(ToolsUtil.randomUUID());
            ws.setTypeName("污水");
            ws.setTypeCode("WS");
            ws.setPreTypeCode(ps.getTypeCode());

            // Children are saved after the parent and in the order ys, ws, hs, which is not the
            // order they were built.
            caijiDao.save(ys);
            caijiDao.save(ws);

            caijiDao.save(hs);
        }

        // Second group: every other family. This pid is handed to jishui and becomes the JS
        // parent's pid, so finding that one row skips all seven calls below. The same literal is
        // used as the PS layout pid, but the check here is against PipeLineTypeEntity, so the two
        // checks do not affect each other.
        if (caijiDao.get(PipeLineTypeEntity.class, "cdbc18cc-bc09-4fba-8957-11b620d0f104") == null) {
            jishui("cdbc18cc-bc09-4fba-8957-11b620d0f104");

            // The remaining parents get random pids, so if one of these calls throws after jishui
            // has saved, a later launch finds the JS row and does not retry the rest.
            ranqi();

            dianli();

            tongxun();

            reli();

            gongye();

            // qita adds the comprehensive-trench and unknown-pipe families.
            qita();
        }
    }

    /**
     * Adds one parent-level row with a random pid and no children, color or preTypeCode.
     */
    private void zonghe() {
        PipeLineTypeEntity zh = new PipeLineTypeEntity();
        zh.setPid(ToolsUtil.randomUUID());
        zh.setTypeName("综合管线");
        zh.setTypeCode("");
        caijiDao.save(zh);

    }

    /**
     * pid is supplied by the caller so that the JS parent row doubles as the marker the second
     * guard in initDao looks for.
     */
    private void jishui(String pid) {
        PipeLineTypeEntity js = new PipeLineTypeEntity();
        js.setPid(pid);
        js.setTypeName("给水");
        js.setTypeCode("JS");
        caijiDao.save(js);

        // The three water children share one color and all point at "JS" through preTypeCode.
        PipeLineTypeEntity sh = new PipeLineTypeEntity();
        sh.setColorCode16("#00008B");
        sh.setPid(ToolsUtil.randomUUID());
        sh.setTypeName("生活用水");
        // This child keeps the same type code as its parent, so only the color and preTypeCode set
        // on it tell it apart from the parent row.
        sh.setTypeCode("JS");
        sh.setPreTypeCode(js.getTypeCode());

        PipeLineTypeEntity gy = new PipeLineTypeEntity();
        gy.setColorCode16("#00008B");
        gy.setPid(ToolsUtil.randomUUID());
        gy.setTypeName("工业用水");
        gy.setTypeCode("GS");
        gy.setPreTypeCode(js.getTypeCode());


        PipeLineTypeEntity xf = new PipeLineTypeEntity();
        xf.setColorCode16("#00008B");
        xf.setPid(ToolsUtil.randomUUID());
        xf.setTypeName("消防用水");
        xf.setTypeCode("XS");
        xf.setPreTypeCode(js.getTypeCode());

        // The parent was already saved above; here the children are saved in the order gy, xf, sh.
        caijiDao.save(gy);
        caijiDao.save(xf);
        caijiDao.save(sh);
    }

    /**
     * Adds the gas parent "RQ" and three children sharing one color; the child built as tr reuses
     * the code "RQ", like the parent.
     */
    private void ranqi() {
        PipeLineTypeEntity rq = new PipeLineTypeEntity();
        rq.setPid(ToolsUtil.randomUUID());
        rq.setTypeName("燃气");
        rq.setTypeCode("RQ");
        caijiDao.save(rq);

        PipeLineTypeEntity mq = new PipeLineTypeEntity();
        mq.setColorCode16("#FF7FE9");
        mq.setPid(ToolsUtil.randomUUID());
        mq.setTypeName("煤气");
        mq.setTypeCode("MQ");
        mq.setPreTypeCode(rq.getTypeCode());

        PipeLineTypeEntity yhq = new PipeLineTypeEntity();
        yhq.setColorCode16("#FF7FE9");
        yhq.setPid(ToolsUtil.randomUUID());
        yhq.setTypeName("液化气");
        yhq.setTypeCode("YQ");
        yhq.setPreTypeCode(rq.getTypeCode());

        PipeLineTypeEntity tr = new PipeLineTypeEntity();
        tr.setColorCode16("#FF7FE9");
        tr.setPid(ToolsUtil.randomUUID());
        tr.setTypeName("天然气");
        tr.setTypeCode("RQ");
        tr.setPreTypeCode(rq.getTypeCode());

        caijiDao.save(yhq);
        caijiDao.save(tr);
        caijiDao.save(mq);
    }

    /**
     * Adds the power parent "DL" and three children GD, LD and JD, all in red, saved in the order
     * ld, jd, gd.
     */
    private void dianli() {
        PipeLineTypeEntity dl = new PipeLineTypeEntity();
        dl.setPid(ToolsUtil.randomUUID());
        dl.setTypeName("电力");
        dl.setTypeCode("DL");
        caijiDao.save(dl);

        PipeLineTypeEntity gd = new PipeLineTypeEntity();
        gd.setColorCode16("#FF0000");
        gd.setPid(ToolsUtil.randomUUID());
        gd.setTypeName("供电");
        gd.setTypeCode("GD");
        gd.setPreTypeCode(dl.getTypeCode());

        PipeLineTypeEntity ld = new PipeLineTypeEntity();
        ld.setColorCode16("#FF0000");
        ld.setPid(ToolsUtil.randomUUID());
        ld.setTypeName("路灯");
        ld.setTypeCode("LD");
        ld.setPreTypeCode(dl.getTypeCode());

        PipeLineTypeEntity jd = new PipeLineTypeEntity();
        jd.setColorCode16("#FF0000");
        jd.setPid(ToolsUtil.randomUUID());
        jd.setTypeName("交通信号");
        jd.setTypeCode("JD");
        jd.setPreTypeCode(dl.getTypeCode());

        caijiDao.save(ld);
        caijiDao.save(jd);
        caijiDao.save(gd);
    }

    /**
     * Adds the telecom parent "TX" and fourteen children in one shared green, each with its own
     * two-letter code apart from the child built as tt, which reuses "TX".
     */
    private void tongxun() {
        PipeLineTypeEntity tx = new PipeLineTypeEntity();
        tx.setPid(ToolsUtil.randomUUID());
        tx.setTypeName("通讯");
        tx.setTypeCode("TX");
        caijiDao.save(tx);

        PipeLineTypeEntity dx = new PipeLineTypeEntity();
        dx.setColorCode16("#006400");
        dx.setPid(ToolsUtil.randomUUID());
        dx.setTypeName("中国电信");
        dx.setTypeCode("DX");
        dx.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity lt = new PipeLineTypeEntity();
        lt.setColorCode16("#006400");
        lt.setPid(ToolsUtil.randomUUID());
        lt.setTypeName("中国联通");
        lt.setTypeCode("LX");
        lt.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity yt = new PipeLineTypeEntity();
        yt.setColorCode16("#006400");
        yt.setPid(ToolsUtil.randomUUID());
        yt.setTypeName("中国移动");
        yt.setTypeCode("YX");
        yt.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity tt = new PipeLineTypeEntity();
        tt.setColorCode16("#006400");
        tt.setPid(ToolsUtil.randomUUID());
        tt.setTypeName("中国铁通");
        tt.setTypeCode("TX");
        tt.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity jt = new PipeLineTypeEntity();
        jt.setColorCode16("#006400");
        jt.setPid(ToolsUtil.randomUUID());
        jt.setTypeName("中国吉通");
        jt.setTypeCode("JX");
        jt.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity wt = new PipeLineTypeEntity();
        wt.setColorCode16("#006400");
        wt.setPid(ToolsUtil.randomUUID());
        wt.setTypeName("中国网通");
        wt.setTypeCode("WX");
        wt.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity jk = new PipeLineTypeEntity();
        jk.setColorCode16("#006400");
        jk.setPid(ToolsUtil.randomUUID());
        jk.setTypeName("监控信号");
        jk.setTypeCode("KX");
        jk.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity jy = new PipeLineTypeEntity();
        jy.setColorCode16("#006400");
        jy.setPid(ToolsUtil.randomUUID());
        jy.setTypeName("军用");
        jy.setTypeCode("AX");
        jy.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity bm = new PipeLineTypeEntity();
        bm.setColorCode16("#006400");
        bm.setPid(ToolsUtil.randomUUID());
        bm.setTypeName("保密");
        bm.setTypeCode("BX");
        bm.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity dltx = new PipeLineTypeEntity();
        dltx.setColorCode16("#006400");
        dltx.setPid(ToolsUtil.randomUUID());
        dltx.setTypeName("电力通信");
        dltx.setTypeCode("EX");
        dltx.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity kd = new PipeLineTypeEntity();
        kd.setColorCode16("#006400");
        kd.setPid(ToolsUtil.randomUUID());
        kd.setTypeName("宽带");
        kd.setTypeCode("GX");
        kd.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity txxh = new PipeLineTypeEntity();
        txxh.setColorCode16("#006400");
        txxh.setPid(ToolsUtil.randomUUID());
        txxh.setTypeName("其他电信");
        txxh.setTypeCode("QX");
        txxh.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity ds = new PipeLineTypeEntity();
        ds.setColorCode16("#006400");
        ds.setPid(ToolsUtil.randomUUID());
        ds.setTypeName("电视");
        ds.setTypeCode("TV");
        ds.setPreTypeCode(tx.getTypeCode());

        PipeLineTypeEntity gb = new PipeLineTypeEntity();
        gb.setColorCode16("#006400");
        gb.setPid(ToolsUtil.randomUUID());
        gb.setTypeName("广播");
        gb.setTypeCode("GB");
        gb.setPreTypeCode(tx.getTypeCode());


        // Children are saved only after all fourteen are built, and the parent was saved first, so
        // the parent row precedes every child.
        caijiDao.save(lt);
        caijiDao.save(yt);
        caijiDao.save(dx);

        caijiDao.save(tt);
        caijiDao.save(jt);
        caijiDao.save(wt);
        caijiDao.save(jk);
        caijiDao.save(jy);

        caijiDao.save(bm);
        caijiDao.save(dltx);
        caijiDao.save(kd);
        caijiDao.save(txxh);
        caijiDao.save(ds);
        caijiDao.save(gb);


    }

    /**
     * Adds the heating parent and a single child with the same name and code "RL"; only the child
     * has a color and a preTypeCode of "RL".
     */
    private void reli() {
        PipeLineTypeEntity rl = new PipeLineTypeEntity();
        rl.setPid(ToolsUtil.randomUUID());
        rl.setTypeName("热力");
        rl.setTypeCode("RL");
        caijiDao.save(rl);

        PipeLineTypeEntity xsrl = new PipeLineTypeEntity();
        xsrl.setColorCode16("#800080");
        xsrl.setPid(ToolsUtil.randomUUID());
        xsrl.setTypeName("热力");
        xsrl.setTypeCode("RL");
        xsrl.setPreTypeCode(rl.getTypeCode());

        caijiDao.save(xsrl);
    }

    /**
     * Adds the industrial parent "GY" and three red children FG, SG and PG, each saved right after
     * it is built.
     */
    private void gongye() {
        PipeLineTypeEntity gy = new PipeLineTypeEntity();
        gy.setPid(ToolsUtil.randomUUID());
        gy.setTypeName("工业");
        gy.setTypeCode("GY");
        caijiDao.save(gy);

        PipeLineTypeEntity sf = new PipeLineTypeEntity();
        sf.setColorCode16("#FF0000");
        sf.setPid(ToolsUtil.randomUUID());
        sf.setTypeName("废水");
        sf.setTypeCode("FG");
        sf.setPreTypeCode(gy.getTypeCode());
        caijiDao.save(sf);


        PipeLineTypeEntity sy = new PipeLineTypeEntity();
        sy.setColorCode16("#FF0000");
        sy.setPid(ToolsUtil.randomUUID());
        sy.setTypeName("石油");
        sy.setTypeCode("SG");
        sy.setPreTypeCode(gy.getTypeCode());
        caijiDao.save(sy);


        PipeLineTypeEntity xf = new PipeLineTypeEntity();
        xf.setColorCode16("#FF0000");
        xf.setPid(ToolsUtil.randomUUID());
        xf.setTypeName("消防泡沫");
        xf.setTypeCode("PG");
        xf.setPreTypeCode(gy.getTypeCode());
        caijiDao.save(xf);
    }

    /**
     * Adds two parent-child pairs in which the child repeats the parent's name and code: ZH in
     * gold and BM in light green, with each child's preTypeCode copied from its own parent.
     */
    private void qita() {
        PipeLineTypeEntity zhgd = new PipeLineTypeEntity();
        zhgd.setPid(ToolsUtil.randomUUID());
        zhgd.setTypeName("综合管沟");
        zhgd.setTypeCode("ZH");
        caijiDao.save(zhgd);

        PipeLineTypeEntity zh = new PipeLineTypeEntity();
        zh.setColorCode16("#FFD700");
        zh.setPid(ToolsUtil.randomUUID());
        zh.setTypeName("综合管沟");
        zh.setTypeCode("ZH");
        zh.setPreTypeCode(zhgd.getTypeCode());
        caijiDao.save(zh);

        // The unknown-pipe parent is saved before its child, as in every other family here.
        PipeLineTypeEntity bm = new PipeLineTypeEntity();
        bm.setPid(ToolsUtil.randomUUID());
        bm.setTypeName("不明管线");
        bm.setTypeCode("BM");
        caijiDao.save(bm);

        PipeLineTypeEntity bmgx = new PipeLineTypeEntity();
        bmgx.setColorCode16("#90EE90");
        bmgx.setPid(ToolsUtil.randomUUID());
        bmgx.setTypeName("不明管线");
        bmgx.setTypeCode("BM");
        bmgx.setPreTypeCode(bm.getTypeCode());
        caijiDao.save(bmgx);
    }
    /**
     * Handles the answer to the batch request made in requestRuntimePermissions and resumes
     * seeding only when every requested permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class handler runs first so that whatever it does with the result happens
        // before any seeding.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android passes empty arrays when the request was interrupted; in that case nothing
        // happens, no toast and no seeding.
        if (grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            // grantResults and permissions are parallel arrays, so index i names the permission
            // whose result is being checked.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            // A single denial is enough to skip initValue, so neither the dictionary data nor the
            // completion event is produced in that case.
            if (!deniedPermissions.isEmpty()) {
                // Only a short toast is shown; no new request is made from here, so seeding waits
                // until requestRuntimePermissions runs again.
                Toast.makeText(activity, "请同意相关权限，确保系统正常运行", Toast.LENGTH_SHORT).show();
            }else {
                //权限都同意
                initValue();
            }
        }

    }
}
