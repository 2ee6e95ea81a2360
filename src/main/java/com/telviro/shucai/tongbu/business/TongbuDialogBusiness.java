/*
 * Drives the sync dialog, which has two modes chosen by intent extras. With a "TAG" string it only
 * shows that message, with the confirm button alone. Otherwise it shows the sender and project
 * from an "entity" extra and lets the user pick a local project from
 * AppApplication.engineerManagerList. Cancel posts an EventBusObjectType holding null over RxBus.
 * Confirm in picking mode posts one holding the chosen project's EngineerManagerEntity. Confirm in
 * message mode posts nothing and only closes.
 */
package com.telviro.shucai.tongbu.business;

import android.view.View;
import android.widget.Toast;

import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basemodel.eventbus.EventBusObjectType;
import com.telviro.basemodel.eventbus.RxBus;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.spinner.SpinnerUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.huanxin.HxProjectInfoEntity;
import com.telviro.shucai.tongbu.viewholder.TongbuDialogViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

public class TongbuDialogBusiness extends BaseBusiness<TongbuDialogViewHolder> implements View.OnClickListener {
    private AppApplication appApplication;
    /**
     * One picker row per engineer manager entry, in list order, each built from the project name
     * and pid; filled in init.
     */
    private List<SpinnerEntity> spinnerEntities;
    private SpinnerUtils spinnerUtils;

    /**
     * Takes the application singleton at construction so init can read its project list and
     * onClick can look projects up by name.
     */
    public TongbuDialogBusiness() {
        appApplication = AppApplication.getInstance();
    }

    @Override
    protected void init() {
        spinnerUtils = new SpinnerUtils(activity);
        List<EngineerManagerEntity> engineerManagerEntities = appApplication.engineerManagerList;
        spinnerEntities = new ArrayList<>();
        // engineerManagerList must be non-null when init runs. An empty list simply gives an empty
        // picker.
        for (EngineerManagerEntity engineerManagerEntity : engineerManagerEntities) {
            spinnerEntities.add(new SpinnerEntity(engineerManagerEntity.getProjectName(), engineerManagerEntity.getPid()));
        }
        spinnerUtils.setmData(spinnerEntities);
        // Ties the picker to exportProject; confirm later reads that view's text to find the
        // chosen project.
        spinnerUtils.setmTextView(viewHolder.exportProject);

        viewHolder.titleView.setTitle("同步信息");
        viewHolder.titleView.leftLayout.setOnClickListener(this);
        viewHolder.titleView.leftLl.setVisibility(View.GONE);
        viewHolder.titleView.getOkView().setVisibility(View.GONE);
        viewHolder.cancleBtn.setOnClickListener(this);
        viewHolder.confirmBtn.setOnClickListener(this);
        viewHolder.exportProject.setOnClickListener(this);
        // The "TAG" extra takes priority. When it is present the "entity" extra is never read, and
        // the picking controls in transLayout are hidden.
        String tag = getIntentValue("TAG", String.class, null);
        if (tag != null) {
            viewHolder.testMsg.setText(tag);
            viewHolder.cancleBtn.setVisibility(View.GONE);
            viewHolder.testMsg.setVisibility(View.VISIBLE);
            viewHolder.transLayout.setVisibility(View.GONE);
        } else {
            HxProjectInfoEntity hxProjectInfoEntity = getIntentValue("entity", HxProjectInfoEntity.class, null);
            // Without an entity extra the sender and project fields keep their layout defaults.
            if (hxProjectInfoEntity != null) {
                viewHolder.sendUser.setText(hxProjectInfoEntity.getUser());
                viewHolder.projectName.setText(hxProjectInfoEntity.getProjectName());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == viewHolder.titleView.leftLayout) {
            activity.finish();
        } else if (view == viewHolder.cancleBtn) {
            // 未选工程：回复不同意同步
            RxBus.getInstance().post(new EventBusObjectType(null));
            activity.finish();
        } else if (view == viewHolder.confirmBtn) {
            //发送
            if (viewHolder.transLayout.isShown()) {
                String exportProjectName = viewHolder.exportProject.getText().toString();
                if (ToolsUtil.isEmpty(exportProjectName)) {
                    Toast.makeText(activity, "请选择所要导入的工程", Toast.LENGTH_SHORT).show();
                    // Returning here keeps the dialog open so the user can still pick a project.
                    return;
                } else {
                    // The project is resolved by its displayed name, not by pid. If nothing
                    // matches, the posted payload is null, the same as a cancel.
                    EngineerManagerEntity engineerManagerEntity = appApplication.getEngineerManagerByName(exportProjectName);
                    RxBus.getInstance().post(new EventBusObjectType(engineerManagerEntity));
                }
            }
            activity.finish();
        } else if (view == viewHolder.exportProject) {
            // Opens the picker bound in init; nothing is posted until confirm is pressed.
            spinnerUtils.showPopupWindow();
        }

    }
}
