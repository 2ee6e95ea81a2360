/*
 * Opens the chosen project's database and runs the home screen's four-tab switcher. On init it
 * reads the engineer entity from the application and builds that project's folder and database
 * path. It then opens the DAO layer on that path, adds missing custom attribute columns, rewrites
 * the unknown-pipeline type row and prepares PipeUtil, before wiring the tab group and showing the
 * collection tab. Each tab is a fragment created on first selection and afterwards only hidden or
 * shown inside fragment_container, so it keeps its state. The last chosen tab id is kept so
 * activity results reach that tab's fragment.
 */
package com.telviro.shucai.home.business;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.CaijiFragmentActivity;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.communication.CommunicationFragmentActivity;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.defined_basedate.util.DBManager;
import com.telviro.shucai.defined_basedate.util.PinyinUtil;
import com.telviro.shucai.home.viewholder.HomeViewHolder;
import com.telviro.shucai.tongji.TongjiFragmentActivity;
import com.telviro.shucai.util.PipeUtil;
import com.telviro.shucai.util.XTCrash;
import com.telviro.shucai.wode.WodeFragmentActivity;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * Home的业务类
 */
public class HomeBusiness extends BaseBusiness<HomeViewHolder> {
    /**
     * Id of the tab last passed to selectFragment; onActivityResult switches on it to pick which
     * fragment receives the result.
     */
    private int currentCheckId;
    /**
     * Each tab fragment stays null until its tab is first selected and is then reused;
     * selectFragment and hideFragment test these for null to choose between add, show and hide.
     */
    private Fragment caijiFragment;
    private CommunicationFragmentActivity communicationFragment;
    private TongjiFragmentActivity tongjiFragment;
    private WodeFragmentActivity wodeFragment;
    private FragmentActivity fragmentActivity;
    private EngineerManagerEntity engineerManagerEntity;
    public AppApplication appApplication;

    @Override
    protected void init() {

        // Any exception during startup, including one from the database setup, is logged through
        // XTCrash and shown in a dialog rather than ending the activity.
        try {
            appApplication = AppApplication.getInstance();
            // Runs before the tab listener is set, so the project database and the attribute lists
            // on the application are ready before any tab fragment is created.
            initProject();
            initRadioButtonView();
            // Must be assigned before the first selectFragment call below, which takes the
            // fragment manager from it.
            fragmentActivity = ((FragmentActivity) activity);
            viewHolder.mTabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    selectFragment(checkedId);
                }
            });
            // Called directly rather than through the listener, so the collection fragment is
            // created here on start.
            selectFragment(R.id.caiji);

        } catch (Exception ex) {
            XTCrash.logException(ex);
            new AlertDialog.Builder(activity).setTitle("异常").setMessage(ex.toString())
                    .show();
        }


    }

    private void initProject() {
        engineerManagerEntity = appApplication.engineerManagerEntity;
        // With no engineer entity a toast is shown and every database step is skipped, but init
        // still goes on to wire the tabs.
        if (engineerManagerEntity == null) {
            Toast.makeText(activity, "所选工程出现问题", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example a pid of p1 gives APP_FILES_ROOT_DIR/properties/p1 as the folder, and the
        // database file becomes properties/p1/project.db under that root.
        String project_path = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + engineerManagerEntity.getPid();
        FileUtil.createFile(project_path);
        // The path is stored on the application before DaoHelper.init and before
        // initValuePointAdd, which reads it back through getProject_path.
        appApplication.setProject_path(project_path+"/project.db");
        DaoHelper.init(activity,appApplication.getProject_path());
        initValuePointAdd();//初始化增加字段，并保存到内存中
        updateData();
        PipeUtil.init();
    }

    /**
     * Looks up the unknown-pipeline type by name, code, the ZH argument and color code. If a row
     * is found it is deleted and a replacement saved with the same name, code and color, BM as its
     * pre type code and a fresh random pid. With no match the table is left as it is.
     */
    private void updateData(){
        //会修改数据库
        CaijiDao dao = new CaijiDao();
        PipeLineTypeEntity pipeLineTypeEntity = dao.
                getLineTypeBM("不明管线","BM","ZH","#90EE90");
        if (pipeLineTypeEntity !=null){
            dao.delete(pipeLineTypeEntity);
            PipeLineTypeEntity lineTypeEntity = new PipeLineTypeEntity();
            lineTypeEntity.setColorCode16("#90EE90");
            lineTypeEntity.setPid(ToolsUtil.randomUUID());
            lineTypeEntity.setTypeName("不明管线");
            lineTypeEntity.setTypeCode("BM");
            lineTypeEntity.setPreTypeCode("BM");
            dao.save(lineTypeEntity);

        }
    }

    /**
     * Reads every custom field definition from the project database and splits them into point
     * fields and line fields. It makes sure each has a column in the matching second-entity table,
     * then stores both lists on the application for later screens.
     */
    private void initValuePointAdd() {
        String projectpath = appApplication.getProject_path();

        DBManager manager = new DBManager();
        // Hands the project database path to the manager before any column is checked or added.
        manager.getInstance(projectpath);
        CaijiDao caijiDao = new CaijiDao();
        // 查询  线上属性和点上属性
        List<PipeDefinedTableEntity> pipeDefinedTableEntities = caijiDao.getAll(PipeDefinedTableEntity.class);

        List<PipeDefinedTableEntity> pointDefinedTableEntityList = new ArrayList<>();
        List<PipeDefinedTableEntity> lineDefinedTableEntityList = new ArrayList<>();

        for (PipeDefinedTableEntity entity : pipeDefinedTableEntities) {
            // Only a pipe sort of "0" counts as a point field; every other value is treated as a
            // line field.
            if (entity.getPipeSort().equals("0")) {
                pointDefinedTableEntityList.add(entity);
                insertProperties(entity.getFieldName(),"pipe_point_second_entity", manager);

            } else {
                lineDefinedTableEntityList.add(entity);
                insertProperties(entity.getFieldName(),"pipe_line_second_entity", manager);
            }
        }

        appApplication.pointDefinedTableEntityList = pointDefinedTableEntityList;
        appApplication.lineDefinedTableEntityList = lineDefinedTableEntityList;
    }

    /**
     * Converts the field name to pinyin and adds it as a column to tableName only when checkField
     * reports it missing, so running this on every start adds each column once and skips
     * duplicates.
     */
    private void insertProperties(String name, String tableName, DBManager manager) {
        name = PinyinUtil.toHanyuPinyin(name);
        if (manager.checkField(name, tableName)) {
            return;
        }
        manager.insertField(name, tableName);
    }


    /**
     * Every call builds one transaction: hide all created fragments, then add the chosen one on
     * first use or show it again, and commit. An id that matches no case leaves every fragment
     * hidden.
     */
    private void selectFragment(int checkId) {
        currentCheckId = checkId;
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        // 开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragment(transaction);
        switch (checkId) {
            case R.id.caiji:
                if (caijiFragment == null) {
                    caijiFragment = CaijiFragmentActivity.newInstance("今日");
                    transaction.add(R.id.fragment_container, caijiFragment);
                } else {
                    transaction.show(caijiFragment);
                }

                break;
            case R.id.tongji:
                if (tongjiFragment == null) {
                    tongjiFragment = new TongjiFragmentActivity();
                    transaction.add(R.id.fragment_container, tongjiFragment);
                } else {
                    transaction.show(tongjiFragment);
                }

                break;
            case R.id.tongxun:
                if (communicationFragment == null) {
                    communicationFragment = new CommunicationFragmentActivity();
                    transaction.add(R.id.fragment_container, communicationFragment);
                } else {
                    transaction.show(communicationFragment);
                }
                break;
            case R.id.wode:
                if (wodeFragment == null) {
                    wodeFragment = new WodeFragmentActivity();
                    transaction.add(R.id.fragment_container, wodeFragment);
                } else {
                    transaction.show(wodeFragment);
                }
                break;
        }
        // 提交事务，不提交不能使用
        transaction.commit();

    }

    /**
     * 隐藏Fragment
     */

    private void hideFragment(FragmentTransaction transaction) {
        // Fragments still null were never added, so only created ones are hidden; this leaves at
        // most one tab visible after selectFragment shows its choice.
        if (caijiFragment != null) {
            transaction.hide(caijiFragment);
        }

        if (tongjiFragment != null) {
            transaction.hide(tongjiFragment);
        }

        if (wodeFragment != null) {
            transaction.hide(wodeFragment);
        }
        if (communicationFragment != null) {
            transaction.hide(communicationFragment);
        }
    }

    private void initRadioButtonView() {


    }

    /**
     * Forwards the result to the fragment of the tab chosen last, then returns whatever the base
     * class returns.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (currentCheckId) {
            case R.id.caiji:
                caijiFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case R.id.tongji:
                tongjiFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case R.id.tongxun:
                communicationFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case R.id.wode:
                wodeFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }


        return super.onActivityResult(requestCode, resultCode, data);

    }
}
