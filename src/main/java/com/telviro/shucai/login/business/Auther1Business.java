/*
 * Validates the login form, obtains storage and phone-state runtime permissions, and then seeds
 * the local database with default lookup data before announcing completion on the event bus. A
 * click on the login button runs the form check and then requestRuntimePermissions. initValue runs
 * at once when every listed permission is already granted, or later from
 * onRequestPermissionsResult once every requested one comes back granted. initValue opens the
 * database, creates the shared caijiDao, and fills pipeline types, property layouts, features and
 * appendants, and pressure values, each step guarded by an existence check so a later run skips
 * data already stored.
 */
package com.telviro.shucai.login.business;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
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
 * Business layer bound to LoginViewHolder; viewHolder and activity are supplied by BaseBusiness,
 * and every seeding helper here writes through the single caijiDao field, so none of them may run
 * before initDao has assigned it.
 */
public class Auther1Business extends BaseBusiness<LoginViewHolder> {
    /**
     * The three permissions checked on each login click; the same array is passed every time, so
     * adding a permission here makes it part of both the pre-check and the request dialog.
     */
    private static String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Starts as null and is only created inside initDao; initProperties and initFeature
     * dereference it directly, which is why initValue calls initDao before them.
     */
    private CaijiDao caijiDao;

    @Override
    protected void init() {
        // The click listener is the only entry point to the flow; nothing else in this class
        // starts the permission request or the seeding.
        viewHolder.loginBtn.setOnClickListener(new LoginClickListener());
    }

    /**
     * Inner class so it can reach viewHolder and the outer initClick through Auther1Business.this.
     */
    public class LoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Compares by identity, so a view other than the login button that shares this
            // listener does nothing.
            if (v == viewHolder.loginBtn) {
                // Permissions are only requested after the form passes; on failure initClick has
                // already shown a toast and no dialog appears.
                if (Auther1Business.this.initClick()) {
                    requestRuntimePermissions(PERMISSIONS_STORAGE);
                }
            }
        }
    }

    /**
     * Returns true when the required fields for the current mode are filled, otherwise shows a
     * toast and returns false. The phone field is always required; with the companyLogin checkbox
     * cleared loginPass is required, with it checked loginCode is required instead.
     */
    private boolean initClick() {
        String name = viewHolder.loginUser.getText().toString();
        String pass = viewHolder.loginPass.getText().toString();
        String code = viewHolder.loginCode.getText().toString();
        // A null msg means the form is valid; each failing check overwrites it, so only the last
        // failing message is shown.
        String msg = null;
        if (name == null || name.length() < 1) {
            msg = "请输入手机号";
        }
        // The checkbox picks which second field is validated; the other one is ignored even if it
        // is empty.
        if (!viewHolder.companyLogin.isChecked()) {
            // code
            if (pass == null || pass.length() < 1) {
                msg = "请输入验证码";
            }
        } else {
            // auth code
            if (code == null || code.length() < 1) {
                msg = "请输入授权码";
            }
        }
        // Returning false here stops the click handler before any permission request, so the user
        // must correct the form and tap again.
        if (msg != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Collects the permissions not yet granted and asks for only those; if the list is empty the
     * seeding starts right away on the calling thread.
     */
    public void requestRuntimePermissions(String[] allPermissions) {
        List<String> permissionList = new ArrayList<>();
        for (String permission : allPermissions) {
            // Example: if only READ_PHONE_STATE is missing, permissionList holds that one entry
            // and the dialog asks for it alone.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // When a request is made, initValue is deferred to onRequestPermissionsResult instead of
        // running here.
        if (!permissionList.isEmpty()) {//有未授权的权限，先申请

            // Request code 1 is passed, but onRequestPermissionsResult does not check requestCode,
            // so any result delivered to this object is treated as this request.
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            // Reached when every permission is already held, for example on a second login after
            // an earlier grant.
            initValue();

        }
    }

    /**
     * Completes the deferred path of requestRuntimePermissions: seeding runs only if every
     * returned result is a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array produces neither a toast nor seeding, so the flow silently
        // stops until the next click.
        if (grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            // permissions and grantResults are read at the same index, so the denied list holds
            // the names matching each non-granted result.
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    String permission = permissions[i];
                    deniedPermissions.add(permission);
                }
            }
            // Example: results [GRANTED, DENIED] put permissions[1] in the denied list, the toast
            // is shown, and initValue is not called; tapping login again re-runs the check and
            // asks for the missing ones.
            if (!deniedPermissions.isEmpty()) {//被拒绝的权限列表不为空
                Toast.makeText(activity, "请同意相关权限，确保系统正常运行", Toast.LENGTH_SHORT).show();
            } else {
                initValue();

            }
        }
    }

    /**
     * Opens the database and runs every seeding step, then posts the completion event; each step
     * is idempotent through its own existence check, so a repeated login does not duplicate seeded
     * rows.
     */
    private void initValue() {

        // Must run first, since the DAO calls in the following steps read and write the database
        // at Configration.baseDBPath.
        DaoHelper.init(activity, Configration.baseDBPath);
        // Assigns caijiDao; initProperties and initFeature would fail on a null field if they ran
        // before this line.
        initDao();
        initProperties();
        initFeature();
        initSelectListPropertties();
        // Posted after all seeding calls return, so a subscriber to this event can read the seeded
        // tables; it is also posted when every guard skipped its inserts.
        RxBus.getInstance().post(new EventBusDataType("初始化完成"));
    }

    //默认管线压力
    private void initSelectListPropertties() {
        List<PipeDiameterEntity> list = PipeDiameterService.getTypes("管线压力");// 查重
        // A null result and an empty list are handled alike, so the three defaults are written
        // only when no pressure entry exists under this type.
        if (list == null || list.size() == 0) {
            // Each value is saved separately under the same type string; if a save fails midway,
            // the next run sees a non-empty list and does not add the rest.
            String[] initPipeDiameter = {"高压", "中压", "低压"};
            for (String pd : initPipeDiameter) {
                PipeDiameterService.savePipeDiameter(pd, "管线压力");
            }
        }

    }

    /**
     * Seeds one point layout and one line layout per category (PS, DL, TX, JS, RQ, GY, RL, ZH),
     * sixteen rows in all, but only when the PS point row with the fixed pid is missing.
     */
    private void initProperties() {
        // The whole block hangs on this single fixed pid; the other fifteen rows get random pids,
        // so if this row were deleted while the others stayed, a new run would add a second copy
        // of each.
        if (caijiDao.get(PropertiesSortEntity.class, "cdbc18cc-bc09-4fba-8957-11b620d0f104") == null) {
            PropertiesSortEntity p = new PropertiesSortEntity();
            p.setPid("cdbc18cc-bc09-4fba-8957-11b620d0f104");
            p.setName("排水管点(PS)");
            // For this row the sort list and the show list each have 27 comma-separated entries;
            // the show list contains spaces after some commas, so whatever splits it has to handle
            // them.
            p.setSortNumber("0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26");
            p.setShowNumber("1,0,0,0,1,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1");
            p.setCategory("PS");
            p.setType("管点");

            // Every row other than p receives ToolsUtil.randomUUID(), so no other row can be found
            // by a known pid.
            PropertiesSortEntity line = new PropertiesSortEntity();
            line.setPid(ToolsUtil.randomUUID());
            line.setName("排水管线(PS)");
            line.setSortNumber("0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19");
            line.setShowNumber("1,1,1,1,1,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1");
            line.setCategory("PS");
            line.setType("管线");

            PropertiesSortEntity point1 = new PropertiesSortEntity();
            point1.setPid(ToolsUtil.randomUUID());
            point1.setName("电力管点(DL)");
            // The sort lists of the point and line rows are not in ascending order, so a row's
            // column order is kept exactly as written in these strings.
            point1.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,28,29,30,35,24,26,31,32,27");
            point1.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 0, 0, 0, 0, 1, 1, 0, 0, 1");
            point1.setCategory("DL");
            point1.setType("管点");


            PropertiesSortEntity line1 = new PropertiesSortEntity();
            line1.setPid(ToolsUtil.randomUUID());
            line1.setName("电力管线(DL)");
            line1.setSortNumber("1,2,3,4,5,6,8,31,38,25,26,9,10,33,34,35,28,36,29,30,39,40,23,41,32,14,18,42,43,19");
            line1.setShowNumber("1,1,0,1,1,1,1, 1, 1, 1, 1,1, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0, 0, 0, 1, 1, 1, 0, 0, 1");
            line1.setCategory("DL");
            line1.setType("管线");

            PropertiesSortEntity point2 = new PropertiesSortEntity();
            point2.setPid(ToolsUtil.randomUUID());
            point2.setName("通信管点(TX)");
            point2.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27");
            point2.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            point2.setCategory("TX");
            point2.setType("管点");

            PropertiesSortEntity line2 = new PropertiesSortEntity();
            line2.setPid(ToolsUtil.randomUUID());
            line2.setName("通信管线(TX)");
            line2.setSortNumber("1,2,3,4,5,6,8,25,38,9,10,33,34,35,28,29,36,30,32,14,18,19");
            line2.setShowNumber("1,1,0,1,1,1,1, 1, 1,1, 1, 0, 0, 0, 1, 1, 0, 1, 1, 1, 1, 1");
            line2.setCategory("TX");
            line2.setType("管线");

            PropertiesSortEntity point3 = new PropertiesSortEntity();
            point3.setPid(ToolsUtil.randomUUID());
            point3.setName("给水管点(JS)");
            point3.setSortNumber("0,3,4,5,6,7,8,9,12,13,34,33,14,17,16,1,2,21,24,26,27");
            point3.setShowNumber("1,0,1,1,1,0,0,0, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            point3.setCategory("JS");
            point3.setType("管点");

            PropertiesSortEntity line3 = new PropertiesSortEntity();
            line3.setPid(ToolsUtil.randomUUID());
            line3.setName("给水管线(JS)");
            line3.setSortNumber("1,2,3,4,5,6,8,25,38,9,10,33,34,35,28,29,36,30,32,14,18,19");
            line3.setShowNumber("1,1,0,1,1,1,1, 1, 1,1, 1, 0, 0, 0, 1, 1, 0, 1, 1, 1, 1, 1");
            line3.setCategory("JS");
            line3.setType("管线");


            PropertiesSortEntity point4 = new PropertiesSortEntity();
            point4.setPid(ToolsUtil.randomUUID());
            point4.setName("燃气管点(RQ)");
            point4.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27");
            point4.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            point4.setCategory("RQ");
            point4.setType("管点");

            PropertiesSortEntity line4 = new PropertiesSortEntity();
            line4.setPid(ToolsUtil.randomUUID());
            line4.setName("燃气管线(RQ)");
            line4.setSortNumber("1,2,3,4,5,8,6,9,24,32,10,18,14");
            line4.setShowNumber("1,1,0,1,1,1,1,1, 1, 1, 1, 1, 1");
            line4.setCategory("RQ");
            line4.setType("管线");

            PropertiesSortEntity point5 = new PropertiesSortEntity();
            point5.setPid(ToolsUtil.randomUUID());
            point5.setName("工业管点(GY)");
            point5.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27");
            point5.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            point5.setCategory("GY");
            point5.setType("管点");

            PropertiesSortEntity line5 = new PropertiesSortEntity();
            line5.setPid(ToolsUtil.randomUUID());
            line5.setName("工业管线(GY)");
            line5.setSortNumber("1,2,3,4,5,8,6,9,24,32,10,18,14,18");
            line5.setShowNumber("1,1,0,1,1,1,1,1, 1, 1, 1, 1, 1, 1");
            line5.setCategory("GY");
            line5.setType("管线");


            PropertiesSortEntity point6 = new PropertiesSortEntity();
            point6.setPid(ToolsUtil.randomUUID());
            point6.setName("热力管点(RL)");
            point6.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27");
            point6.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            point6.setCategory("RL");
            point6.setType("管点");

            PropertiesSortEntity line6 = new PropertiesSortEntity();
            line6.setPid(ToolsUtil.randomUUID());
            line6.setName("热力管线(RL)");
            line6.setSortNumber("1,2,3,4,5,8,9,24,37,32,10,18,14,19");
            line6.setShowNumber("1,1,0,1,1,1,1, 1, 1, 1, 1, 1, 1, 1");
            line6.setCategory("RL");
            line6.setType("管线");


            PropertiesSortEntity point7 = new PropertiesSortEntity();
            point7.setPid(ToolsUtil.randomUUID());
            point7.setName("综合管点(ZH)");
            point7.setSortNumber("0,3,4,5,6,12,13,34,33,14,17,16,1,2,21,24,26,27");
            point7.setShowNumber("1,0,1,1,1, 1, 1, 1, 1, 1, 1, 1,1,1, 1, 1, 1, 1");
            point7.setCategory("ZH");
            point7.setType("管点");

            PropertiesSortEntity line7 = new PropertiesSortEntity();
            line7.setPid(ToolsUtil.randomUUID());
            line7.setName("综合管线(ZH)");
            line7.setSortNumber("1,2,3,4,5,6,8,9,24,37,32,10,18,14,19");
            line7.setShowNumber("1,1,0,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1");
            line7.setCategory("ZH");
            line7.setType("管线");



            // Rows are saved only after all sixteen are built; p is saved first, so it lands
            // before the rest of the batch.
            caijiDao.save(p);
            caijiDao.save(line);

            caijiDao.save(point1);
            caijiDao.save(line1);

            caijiDao.save(point2);
            caijiDao.save(line2);

            caijiDao.save(point3);
            caijiDao.save(line3);

            caijiDao.save(point4);
            caijiDao.save(line4);

            caijiDao.save(point5);
            caijiDao.save(line5);

            caijiDao.save(point6);
            caijiDao.save(line6);

            caijiDao.save(point7);
            caijiDao.save(line7);

        }

    }

    /**
     * Seeds feature and appendant rows for the eight categories from string-array resources, one
     * row per array item, but only when the FeatureAppendantEntity table is completely empty.
     */
    private void initFeature() {
        // A null or empty table triggers seeding; any existing row, including one added by the
        // user, blocks the whole block.
        List<FeatureAppendantEntity> list = caijiDao.getAll(FeatureAppendantEntity.class);
        if (list == null || list.size() == 0) {
            // Every row built from this array gets type 特征, category PS and category name 排水; the
            // later loops repeat this pattern with their own type, code and name.
            String[] ps_features = activity.getResources().getStringArray(R.array.ps_feature);
            for (int i = 0; i < ps_features.length; i++) {
                String feature = ps_features[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                // Only the first PS feature gets a fixed pid, so it is the one row of this table
                // that other code can find by a known key; every other row's pid is random.
                if (i == 0) {
                    entity.setPid("cdbc18cc-bc09-4fba-8957-11b620d0f105");
                } else {
                    entity.setPid(ToolsUtil.randomUUID());
                }
                entity.setName(feature);
                entity.setType("特征");
                entity.setCategory("PS");
                entity.setCategoryName("排水");
                caijiDao.save(entity);
            }

            // Appendant rows differ from feature rows only by their type string; the category
            // values match the feature loop just above.
            String[] ps_appendant = activity.getResources().getStringArray(R.array.ps_appendant);
            for (int i = 0; i < ps_appendant.length; i++) {
                String appendant = ps_appendant[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(appendant);
                entity.setType("附属物");
                entity.setCategory("PS");
                entity.setCategoryName("排水");
                caijiDao.save(entity);
            }


            // The TX rows carry the category name 电信, while the TX pipeline type seeded in tongxun
            // is named 通讯, so these two names for the same code do not match.
            String[] tx_features = activity.getResources().getStringArray(R.array.tx_feature);
            for (int i = 0; i < tx_features.length; i++) {
                String feature = tx_features[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(feature);
                entity.setType("特征");
                entity.setCategory("TX");
                entity.setCategoryName("电信");
                caijiDao.save(entity);
            }

            String[] tx_appendant = activity.getResources().getStringArray(R.array.tx_appendant);
            for (int i = 0; i < tx_appendant.length; i++) {
                String appendant = tx_appendant[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(appendant);
                entity.setType("附属物");
                entity.setCategory("TX");
                entity.setCategoryName("电信");
                caijiDao.save(entity);
            }

            String[] js_features = activity.getResources().getStringArray(R.array.js_feature);
            for (int i = 0; i < js_features.length; i++) {
                String feature = js_features[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(feature);
                entity.setType("特征");
                entity.setCategory("JS");
                entity.setCategoryName("给水");
                caijiDao.save(entity);
            }

            String[] js_appendant = activity.getResources().getStringArray(R.array.js_appendant);
            for (int i = 0; i < js_appendant.length; i++) {
                String appendant = js_appendant[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(appendant);
                entity.setType("附属物");
                entity.setCategory("JS");
                entity.setCategoryName("给水");
                caijiDao.save(entity);
            }

            String[] rq_features = activity.getResources().getStringArray(R.array.rq_feature);
            for (int i = 0; i < rq_features.length; i++) {
                String feature = rq_features[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(feature);
                entity.setType("特征");
                entity.setCategory("RQ");
                entity.setCategoryName("燃气");
                caijiDao.save(entity);
            }

            String[] rq_appendant = activity.getResources().getStringArray(R.array.rq_appendant);
            for (int i = 0; i < rq_appendant.length; i++) {
                String appendant = rq_appendant[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(appendant);
                entity.setType("附属物");
                entity.setCategory("RQ");
                entity.setCategoryName("燃气");
                caijiDao.save(entity);
            }

            String[] gy_features = activity.getResources().getStringArray(R.array.gy_feature);
            for (int i = 0; i < gy_features.length; i++) {
                String feature = gy_features[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(feature);
                entity.setType("特征");
                entity.setCategory("GY");
                entity.setCategoryName("工业");
                caijiDao.save(entity);
            }

            String[] gy_appendant = activity.getResources().getStringArray(R.array.gy_appendant);
            for (int i = 0; i < gy_appendant.length; i++) {
                String appendant = gy_appendant[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(appendant);
                entity.setType("附属物");
                entity.setCategory("GY");
                entity.setCategoryName("工业");
                caijiDao.save(entity);
            }

            String[] rl_features = activity.getResources().getStringArray(R.array.rl_feature);
            for (int i = 0; i < rl_features.length; i++) {
                String feature = rl_features[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(feature);
                entity.setType("特征");
                entity.setCategory("RL");
                entity.setCategoryName("热力");
                caijiDao.save(entity);
            }

            String[] rl_appendant = activity.getResources().getStringArray(R.array.rl_appendant);
            for (int i = 0; i < rl_appendant.length; i++) {
                String appendant = rl_appendant[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(appendant);
                entity.setType("附属物");
                entity.setCategory("RL");
                entity.setCategoryName("热力");
                caijiDao.save(entity);
            }

            String[] zh_features = activity.getResources().getStringArray(R.array.zh_feature);
            for (int i = 0; i < zh_features.length; i++) {
                String feature = zh_features[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(feature);
                entity.setType("特征");
                entity.setCategory("ZH");
                entity.setCategoryName("综合");
                caijiDao.save(entity);
            }

            String[] zh_appendant = activity.getResources().getStringArray(R.array.zh_appendant);
            for (int i = 0; i < zh_appendant.length; i++) {
                String appendant = zh_appendant[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(appendant);
                entity.setType("附属物");
                entity.setCategory("ZH");
                entity.setCategoryName("综合");
                caijiDao.save(entity);
            }

            // DL comes last in this method, while the other seeding methods place it elsewhere;
            // insert order differs between tables.
            String[] dl_features = activity.getResources().getStringArray(R.array.dl_feature);
            for (int i = 0; i < dl_features.length; i++) {
                String feature = dl_features[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(feature);
                entity.setType("特征");
                entity.setCategory("DL");
                entity.setCategoryName("电力");
                caijiDao.save(entity);
            }

            String[] dl_appendant = activity.getResources().getStringArray(R.array.dl_appendant);
            for (int i = 0; i < dl_appendant.length; i++) {
                String appendant = dl_appendant[i];
                FeatureAppendantEntity entity = new FeatureAppendantEntity();
                entity.setPid(ToolsUtil.randomUUID());
                entity.setName(appendant);
                entity.setType("附属物");
                entity.setCategory("DL");
                entity.setCategoryName("电力");
                caijiDao.save(entity);
            }
        }
    }

    /**
     * Creates caijiDao if needed, then seeds the pipeline-type tree in two separately guarded
     * blocks: PS together with the zonghe row, then JS, RQ, DL, TX, RL, GY and the trailing rows
     * of qita.
     */
    private void initDao() {
        // Keeps the existing DAO on a repeat call, so a second login reuses the same instance.
        if (caijiDao == null) {
            caijiDao = new CaijiDao();
        }
        // The first block runs only when the PS root with this fixed pid is absent; zonghe is
        // inside it, so its row is written only once with PS.
        if (caijiDao.get(PipeLineTypeEntity.class, "080b6d73-0e2f-493b-af6a-07ccb3146059") == null) {
            zonghe();

            // The PS root has no colour and no preTypeCode; its children below carry a colour and
            // point back to it through preTypeCode.
            PipeLineTypeEntity ps = new PipeLineTypeEntity();
            ps.setPid("080b6d73-0e2f-493b-af6a-07ccb3146059");
            ps.setTypeName("排水");
            ps.setTypeCode("PS");
            caijiDao.save(ps);

            PipeLineTypeEntity shujvTypeEntity1 = new PipeLineTypeEntity();
            shujvTypeEntity1.setColorCode16("#9900CC");
            shujvTypeEntity1.setPid(ToolsUtil.randomUUID());
            shujvTypeEntity1.setTypeName("合流");
            shujvTypeEntity1.setTypeCode("HS");
            // Children link to their parent by the parent's typeCode, not its pid, so the parent
            // row must have its code set before this call reads it.
            shujvTypeEntity1.setPreTypeCode(ps.getTypeCode());

            PipeLineTypeEntity shujvTypeEntity2 = new PipeLineTypeEntity();
            shujvTypeEntity2.setColorCode16("#7F0000");
            shujvTypeEntity2.setPid(ToolsUtil.randomUUID());
            shujvTypeEntity2.setTypeName("雨水");
            shujvTypeEntity2.setTypeCode("YS");
            shujvTypeEntity2.setPreTypeCode(ps.getTypeCode());

            PipeLineTypeEntity shujvTypeEntity3 = new PipeLineTypeEntity();
            shujvTypeEntity3.setColorCode16("#FF007F");
            shujvTypeEntity3.setPid(ToolsUtil.randomUUID());
            shujvTypeEntity3.setTypeName("污水");
            shujvTypeEntity3.setTypeCode("WS");
            shujvTypeEntity3.setPreTypeCode(ps.getTypeCode());

            caijiDao.save(shujvTypeEntity2);
            caijiDao.save(shujvTypeEntity3);
            caijiDao.save(shujvTypeEntity1);
        }
        // The second guard checks the pid that jishui gives the JS root; if that row exists, none
        // of the seven methods below runs, so they share one all-or-nothing check.
        if (caijiDao.get(PipeLineTypeEntity.class, "cdbc18cc-bc09-4fba-8957-11b620d0f104") == null) {
            // The fixed string is passed in and becomes the JS root's pid, which is the exact
            // value the guard above looks up on the next run.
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
     * Adds one top-level row named 综合管线 with a random pid, no colour and no parent code.
     */
    private void zonghe() {
        PipeLineTypeEntity shujvTypeEntity1 = new PipeLineTypeEntity();
        shujvTypeEntity1.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity1.setTypeName("综合管线");
        shujvTypeEntity1.setTypeCode("");
        caijiDao.save(shujvTypeEntity1);
    }

    /**
     * The argument is stored as the root row's pid, despite the parameter name; the root's
     * typeCode is JS.
     */
    private void jishui(String typeCode) {
        PipeLineTypeEntity shujvTypeEntity1 = new PipeLineTypeEntity();
        // This pid must stay equal to the one looked up in initDao, otherwise every run would seed
        // the JS, RQ, DL, TX, RL, GY and trailing rows again.
        shujvTypeEntity1.setPid(typeCode);
        shujvTypeEntity1.setTypeName("给水");
        shujvTypeEntity1.setTypeCode("JS");
        caijiDao.save(shujvTypeEntity1);

        PipeLineTypeEntity shujvTypeEntity2 = new PipeLineTypeEntity();
        shujvTypeEntity2.setColorCode16("#00008B");
        shujvTypeEntity2.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity2.setTypeName("生活用水");
        shujvTypeEntity2.setTypeCode("JS");
        // This child has typeCode JS, the same as its root, so the two are told apart by pid or by
        // preTypeCode, which only the child has.
        shujvTypeEntity2.setPreTypeCode(shujvTypeEntity1.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity3 = new PipeLineTypeEntity();
        shujvTypeEntity3.setColorCode16("#00008B");
        shujvTypeEntity3.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity3.setTypeName("工业用水");
        shujvTypeEntity3.setTypeCode("GS");
        shujvTypeEntity3.setPreTypeCode(shujvTypeEntity1.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity4 = new PipeLineTypeEntity();
        shujvTypeEntity4.setColorCode16("#00008B");
        shujvTypeEntity4.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity4.setTypeName("消防用水");
        shujvTypeEntity4.setTypeCode("XS");
        shujvTypeEntity4.setPreTypeCode(shujvTypeEntity1.getTypeCode());

        caijiDao.save(shujvTypeEntity3);
        caijiDao.save(shujvTypeEntity4);
        caijiDao.save(shujvTypeEntity2);
    }

    /**
     * Adds the RQ root and three gas children with one shared colour; the 天然气 child reuses the
     * root's code RQ.
     */
    private void ranqi() {
        PipeLineTypeEntity shujvTypeEntity = new PipeLineTypeEntity();
        shujvTypeEntity.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity.setTypeName("燃气");
        shujvTypeEntity.setTypeCode("RQ");
        caijiDao.save(shujvTypeEntity);

        PipeLineTypeEntity shujvTypeEntity1 = new PipeLineTypeEntity();
        shujvTypeEntity1.setColorCode16("#FF7FE9");
        shujvTypeEntity1.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity1.setTypeName("煤气");
        shujvTypeEntity1.setTypeCode("MQ");
        // Each child's preTypeCode is RQ, read from the root built just above.
        shujvTypeEntity1.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity2 = new PipeLineTypeEntity();
        shujvTypeEntity2.setColorCode16("#FF7FE9");
        shujvTypeEntity2.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity2.setTypeName("液化气");
        shujvTypeEntity2.setTypeCode("YQ");
        shujvTypeEntity2.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity3 = new PipeLineTypeEntity();
        shujvTypeEntity3.setColorCode16("#FF7FE9");
        shujvTypeEntity3.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity3.setTypeName("天然气");
        shujvTypeEntity3.setTypeCode("RQ");
        shujvTypeEntity3.setPreTypeCode(shujvTypeEntity.getTypeCode());

        caijiDao.save(shujvTypeEntity2);
        caijiDao.save(shujvTypeEntity3);
        caijiDao.save(shujvTypeEntity1);
    }

    /**
     * Adds the DL root and three electric children sharing one colour, each linked to the root
     * through preTypeCode DL.
     */
    private void dianli() {
        PipeLineTypeEntity shujvTypeEntity = new PipeLineTypeEntity();
        shujvTypeEntity.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity.setTypeName("电力");
        shujvTypeEntity.setTypeCode("DL");
        caijiDao.save(shujvTypeEntity);

        PipeLineTypeEntity shujvTypeEntity1 = new PipeLineTypeEntity();
        shujvTypeEntity1.setColorCode16("#FF0000");
        shujvTypeEntity1.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity1.setTypeName("供电");
        shujvTypeEntity1.setTypeCode("GD");
        shujvTypeEntity1.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity2 = new PipeLineTypeEntity();
        shujvTypeEntity2.setColorCode16("#FF0000");
        shujvTypeEntity2.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity2.setTypeName("路灯");
        shujvTypeEntity2.setTypeCode("LD");
        shujvTypeEntity2.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity3 = new PipeLineTypeEntity();
        shujvTypeEntity3.setColorCode16("#FF0000");
        shujvTypeEntity3.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity3.setTypeName("交通信号");
        shujvTypeEntity3.setTypeCode("JD");
        shujvTypeEntity3.setPreTypeCode(shujvTypeEntity.getTypeCode());

        caijiDao.save(shujvTypeEntity2);
        caijiDao.save(shujvTypeEntity3);
        caijiDao.save(shujvTypeEntity1);
    }

    /**
     * Adds the TX root and fourteen communication children, all with the same colour and
     * preTypeCode TX; the root is saved first, the children afterwards.
     */
    private void tongxun() {
        PipeLineTypeEntity shujvTypeEntity = new PipeLineTypeEntity();
        shujvTypeEntity.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity.setTypeName("通讯");
        shujvTypeEntity.setTypeCode("TX");
        caijiDao.save(shujvTypeEntity);

        PipeLineTypeEntity shujvTypeEntity1 = new PipeLineTypeEntity();
        shujvTypeEntity1.setColorCode16("#006400");
        shujvTypeEntity1.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity1.setTypeName("中国电信");
        shujvTypeEntity1.setTypeCode("DX");//dien xin
        shujvTypeEntity1.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity2 = new PipeLineTypeEntity();
        shujvTypeEntity2.setColorCode16("#006400");
        shujvTypeEntity2.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity2.setTypeName("中国联通");
        shujvTypeEntity2.setTypeCode("LX");//lian xin
        shujvTypeEntity2.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity3 = new PipeLineTypeEntity();
        shujvTypeEntity3.setColorCode16("#006400");
        shujvTypeEntity3.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity3.setTypeName("中国移动");
        shujvTypeEntity3.setTypeCode("YX");//yi xin
        shujvTypeEntity3.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity4 = new PipeLineTypeEntity();
        shujvTypeEntity4.setColorCode16("#006400");
        shujvTypeEntity4.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity4.setTypeName("中国铁通");
        // This child uses code TX, the same as its root, so it only differs from the root by pid,
        // colour and preTypeCode.
        shujvTypeEntity4.setTypeCode("TX");
        shujvTypeEntity4.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity5 = new PipeLineTypeEntity();
        shujvTypeEntity5.setColorCode16("#006400");
        shujvTypeEntity5.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity5.setTypeName("中国吉通");
        shujvTypeEntity5.setTypeCode("JX");
        shujvTypeEntity5.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity6 = new PipeLineTypeEntity();
        shujvTypeEntity6.setColorCode16("#006400");
        shujvTypeEntity6.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity6.setTypeName("中国网通");
        shujvTypeEntity6.setTypeCode("WX");
        shujvTypeEntity6.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity7 = new PipeLineTypeEntity();
        shujvTypeEntity7.setColorCode16("#006400");
        shujvTypeEntity7.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity7.setTypeName("监控信号");
        shujvTypeEntity7.setTypeCode("KX");
        shujvTypeEntity7.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity8 = new PipeLineTypeEntity();
        shujvTypeEntity8.setColorCode16("#006400");
        shujvTypeEntity8.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity8.setTypeName("军用");
        shujvTypeEntity8.setTypeCode("AX");
        shujvTypeEntity8.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity9 = new PipeLineTypeEntity();
        shujvTypeEntity9.setColorCode16("#006400");
        shujvTypeEntity9.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity9.setTypeName("保密");
        shujvTypeEntity9.setTypeCode("BX");
        shujvTypeEntity9.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity10 = new PipeLineTypeEntity();
        shujvTypeEntity10.setColorCode16("#006400");
        shujvTypeEntity10.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity10.setTypeName("电力通信");
        shujvTypeEntity10.setTypeCode("EX");
        shujvTypeEntity10.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity11 = new PipeLineTypeEntity();
        shujvTypeEntity11.setColorCode16("#006400");
        shujvTypeEntity11.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity11.setTypeName("宽带");
        shujvTypeEntity11.setTypeCode("GX");
        shujvTypeEntity11.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity12 = new PipeLineTypeEntity();
        shujvTypeEntity12.setColorCode16("#006400");
        shujvTypeEntity12.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity12.setTypeName("其他电信");
        shujvTypeEntity12.setTypeCode("QX");
        shujvTypeEntity12.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity13 = new PipeLineTypeEntity();
        shujvTypeEntity13.setColorCode16("#006400");
        shujvTypeEntity13.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity13.setTypeName("电视");
        shujvTypeEntity13.setTypeCode("TV");
        shujvTypeEntity13.setPreTypeCode(shujvTypeEntity.getTypeCode());

        PipeLineTypeEntity shujvTypeEntity14 = new PipeLineTypeEntity();
        shujvTypeEntity14.setColorCode16("#006400");
        shujvTypeEntity14.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity14.setTypeName("广播");
        shujvTypeEntity14.setTypeCode("GB");
        shujvTypeEntity14.setPreTypeCode(shujvTypeEntity.getTypeCode());

        // The first three children are saved in the order 2, 3, 1, and the rest follow in numeric
        // order.
        caijiDao.save(shujvTypeEntity2);
        caijiDao.save(shujvTypeEntity3);
        caijiDao.save(shujvTypeEntity1);

        caijiDao.save(shujvTypeEntity4);
        caijiDao.save(shujvTypeEntity5);
        caijiDao.save(shujvTypeEntity6);
        caijiDao.save(shujvTypeEntity7);
        caijiDao.save(shujvTypeEntity8);
        caijiDao.save(shujvTypeEntity9);
        caijiDao.save(shujvTypeEntity10);
        caijiDao.save(shujvTypeEntity11);
        caijiDao.save(shujvTypeEntity12);
        caijiDao.save(shujvTypeEntity13);
        caijiDao.save(shujvTypeEntity14);
    }

    /**
     * Adds the RL root and one child with the same name and code; only the child has a colour and
     * a preTypeCode.
     */
    private void reli() {
        PipeLineTypeEntity shujvTypeEntity1 = new PipeLineTypeEntity();
        shujvTypeEntity1.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity1.setTypeName("热力");
        shujvTypeEntity1.setTypeCode("RL");
        caijiDao.save(shujvTypeEntity1);

        PipeLineTypeEntity shujvTypeEntity2 = new PipeLineTypeEntity();
        shujvTypeEntity2.setColorCode16("#800080");
        shujvTypeEntity2.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity2.setTypeName("热力");
        shujvTypeEntity2.setTypeCode("RL");
        // The child's preTypeCode RL equals its own typeCode, since both come from the same code
        // as the root.
        shujvTypeEntity2.setPreTypeCode(shujvTypeEntity1.getTypeCode());

        caijiDao.save(shujvTypeEntity2);
    }

    /**
     * Adds the GY root and three industrial children; unlike the other methods, each child is
     * saved right after it is built.
     */
    private void gongye() {
        PipeLineTypeEntity shujvTypeEntity = new PipeLineTypeEntity();
        shujvTypeEntity.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity.setTypeName("工业");
        shujvTypeEntity.setTypeCode("GY");
        caijiDao.save(shujvTypeEntity);

        PipeLineTypeEntity shujvTypeEntity1 = new PipeLineTypeEntity();
        shujvTypeEntity1.setColorCode16("#FF0000");
        shujvTypeEntity1.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity1.setTypeName("废水");
        shujvTypeEntity1.setTypeCode("FG");
        shujvTypeEntity1.setPreTypeCode(shujvTypeEntity.getTypeCode());
        // Saving here means a failure on a later child still leaves the earlier ones stored.
        caijiDao.save(shujvTypeEntity1);

        PipeLineTypeEntity shujvTypeEntity2 = new PipeLineTypeEntity();
        shujvTypeEntity2.setColorCode16("#FF0000");
        shujvTypeEntity2.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity2.setTypeName("石油");
        shujvTypeEntity2.setTypeCode("SG");
        shujvTypeEntity2.setPreTypeCode(shujvTypeEntity.getTypeCode());
        caijiDao.save(shujvTypeEntity2);

        PipeLineTypeEntity shujvTypeEntity3 = new PipeLineTypeEntity();
        shujvTypeEntity3.setColorCode16("#FF0000");
        shujvTypeEntity3.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity3.setTypeName("消防泡沫");
        shujvTypeEntity3.setTypeCode("PG");
        shujvTypeEntity3.setPreTypeCode(shujvTypeEntity.getTypeCode());
        caijiDao.save(shujvTypeEntity3);
    }

    /**
     * Adds two root-and-child pairs: ZH with its same-named child, then BM with its same-named
     * child.
     */
    private void qita() {
        PipeLineTypeEntity shujvTypeEntity1 = new PipeLineTypeEntity();
        shujvTypeEntity1.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity1.setTypeName("综合管沟");
        shujvTypeEntity1.setTypeCode("ZH");
        caijiDao.save(shujvTypeEntity1);

        PipeLineTypeEntity shujvTypeEntity2 = new PipeLineTypeEntity();
        shujvTypeEntity2.setColorCode16("#FFD700");
        shujvTypeEntity2.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity2.setTypeName("综合管沟");
        shujvTypeEntity2.setTypeCode("ZH");
        // As with RL, the ZH child's preTypeCode equals its own code ZH.
        shujvTypeEntity2.setPreTypeCode(shujvTypeEntity1.getTypeCode());

        caijiDao.save(shujvTypeEntity2);

        // A second root in the same method; it is saved before its child so that the child's link
        // is read from a finished row.
        PipeLineTypeEntity shujvTypeEntity3 = new PipeLineTypeEntity();
        shujvTypeEntity3.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity3.setTypeName("不明管线");
        shujvTypeEntity3.setTypeCode("BM");
        caijiDao.save(shujvTypeEntity3);

        PipeLineTypeEntity shujvTypeEntity4 = new PipeLineTypeEntity();
        shujvTypeEntity4.setColorCode16("#90EE90");
        shujvTypeEntity4.setPid(ToolsUtil.randomUUID());
        shujvTypeEntity4.setTypeName("不明管线");
        shujvTypeEntity4.setTypeCode("BM");
        // The link comes from shujvTypeEntity3, so this row's preTypeCode is BM.
        shujvTypeEntity4.setPreTypeCode(shujvTypeEntity3.getTypeCode());

        caijiDao.save(shujvTypeEntity4);

    }

}
