/*
 * Drives the "me" screen: init fills the header texts from the application-wide project and user
 * objects and registers this class as the click listener for each menu view, and onClick routes
 * each view to an activity or to an input dialog. The export dialog stores the chosen coordinate
 * system on the application, then runs the exporters on a worker thread behind a progress spinner.
 * The import dialog saves the chosen category in importType and opens the system file picker.
 * onActivityResult later reads that saved category to pick the matching DataImportService method
 * for the chosen file.
 */
package com.telviro.shucai.wode.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basemodel.weiget.CommonDialogInput;
import com.telviro.basemodel.weiget.CommonDialogInputEntity;
import com.telviro.basemodel.weiget.CommonDialogInputItemType;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.about.AboutActivity;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.dataexport.DataExportService;
import com.telviro.shucai.dataexport.PipeLineExortUtil;
import com.telviro.shucai.dataexport.PipePointExortUtil;
import com.telviro.shucai.dataexport.PipeUniteExortUtil_zc;
import com.telviro.shucai.dataimport.business.DataImportService;
import com.telviro.shucai.enterprise.EnterpriseActivity;
import com.telviro.shucai.feature_appendant.FeatureAppendantActivity;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.properties_manager.PropertiesManagerActivity;
import com.telviro.shucai.setting.PipeTypeManagerActivity;
import com.telviro.shucai.tongbu.TongbuChatActivity;
import com.telviro.shucai.util.CoordinateSystems;
import com.telviro.shucai.util.Demo;
import com.telviro.shucai.wode.viewholder.WodeViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WodeBusiness extends BaseFragmentBusiness<WodeViewHolder> implements View.OnClickListener {

    /**
     * Category label chosen in the import dialog, kept in a field because the file picker answers
     * later through onActivityResult. It stays null until an import dialog is confirmed, and then
     * no import branch matches.
     */
    private String importType;
    /**
     * Options shown by the import dialog, filled in init. Each entry must equal one of the string
     * checks in onActivityResult exactly, or a picked file is ignored.
     */
    private List<String> importTypes = new ArrayList<>();
    /**
     * Progress spinner created lazily on the first export and reused for later exports.
     */
    private ProgressDialog dialog;
    private AppApplication appApplication;

    @Override
    protected void init() {
        importTypes.add("综合管线");
        importTypes.add("管点");
        importTypes.add("管线");

        appApplication = AppApplication.getInstance();

        EngineerManagerEntity engineerManagerEntity = appApplication.engineerManagerEntity;
        CheckResult.MessageBean person = appApplication.person;
        // Header texts are filled only when the application already holds a project; otherwise the
        // layout's own texts stay.
        if (engineerManagerEntity != null) {
            viewHolder.collectUnit.setText("单位:" + engineerManagerEntity.getCollectUnit());
            viewHolder.projectName.setText("工程名称:" + engineerManagerEntity.getProjectName());
            viewHolder.workGroup.setText("作业小组:" + engineerManagerEntity.getWorkGroup());
        }
        if(person != null) {
            viewHolder.userName.setText(person.getTelPhone());
        }

        // All listed views share this one listener, and onClick tells them apart.
        viewHolder.headImg.setOnClickListener(this);
        viewHolder.shezhiLayout.setOnClickListener(this);
        viewHolder.shuxingLayout.setOnClickListener(this);
        viewHolder.sjdc.setOnClickListener(this);
        viewHolder.sjdr.setOnClickListener(this);
        viewHolder.tbLayout.setOnClickListener(this);
        viewHolder.tzLayout.setOnClickListener(this);
        viewHolder.jcbdBtn.setOnClickListener(this);
        viewHolder.guanyuLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The about and head-image views are matched by reference, the rest by resource id, so
        // those branches rely on WodeViewHolder binding the same ids.
        if(view == viewHolder.guanyuLayout) {
            startActivity(AboutActivity.class);
        } else if(view.getId() == R.id.shezhi_layout) {
            startActivity(PipeTypeManagerActivity.class);
        } else if(view.getId() == R.id.shuxing_layout) {
            startActivity(PropertiesManagerActivity.class);
        } else if(view.getId() == R.id.tb_layout) {
            startActivity(TongbuChatActivity.class);
        } else if(view.getId() == R.id.tz_layout) {
            startActivity(FeatureAppendantActivity.class);
        }  else if(view.getId() == R.id.sjdc) {
            // Preselects the key that matches the current wkidTotal, so the dialog opens on the
            // coordinate system already in use.
            String projectedCGCS2000Key = CoordinateSystems.getProjectedCGCS2000Key(appApplication.wkidTotal);
            new CommonDialogInput.Builder(activity)
                    .title("数据导出").cancelTouchOutside(true)
                    .cancel((input, view1) -> {
                        input.dismiss();
                    })
                    .ok((input, view1, list) -> {
                        String val = list.get(0).val;
                        // The chosen key is turned back into a value and stored on the application
                        // before alertDialog runs, so the exporters see the new coordinate system.
                        appApplication.wkidTotal = CoordinateSystems.getProjectedCGCS2000Value(val);
                        input.dismiss();
                        alertDialog();
                    })
                    .initInputs(new CommonDialogInputEntity()
                            .setName("坐标系")
                            .setItemType(CommonDialogInputItemType.TYPE_LIST_VIEW)
                            .setSelects(CoordinateSystems.getListProjectedCGCS2000Key())
                            .setVal(projectedCGCS2000Key)
                    ).build().show();
        }  else if(view.getId() == R.id.sjdr) {
            new CommonDialogInput.Builder(activity)
                    .title("数据导入").cancelTouchOutside(true)
                    .cancel(new CommonDialogInput.Builder.DialogCancelListener() {
                        @Override
                        public void onClick(CommonDialogInput input, View view) {
                            input.dismiss();
                        }
                    })
                    .ok(new CommonDialogInput.Builder.DialogOkListener() {
                        @Override
                        public void onClick(CommonDialogInput input, View view, List<CommonDialogInputEntity> list) {
                            // The dialog has a single input, so its value is the import category.
                            // It is saved before the picker opens because the result arrives later
                            // in onActivityResult.
                            importType = list.get(0).val;
                            input.dismiss();
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            // Request code 1 is the value onActivityResult checks; changing one
                            // side without the other stops imports from running.
                            activity.startActivityForResult(intent, 1);
                        }
                    })
                    .initInputs(new CommonDialogInputEntity()
                            .setName("导入类别")
                            .setItemType(CommonDialogInputItemType.TYPE_LIST_VIEW)
                            .setSelects(importTypes)
                    ).build().show();
        } else if(view == viewHolder.headImg) {
            startActivity(EnterpriseActivity.class);
        }
    }

    /**
     * Shows a spinner the user cannot dismiss, then runs the point, line and combined exports one
     * after another on a new thread. Afterwards it returns to the UI thread to close the spinner
     * and report where the files went, so the spinner stays until all three writers return.
     */
    private void alertDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
        }
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置ProgressDialog
        // 样式为圆形
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("数据导出中...");
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                PipePointExortUtil.writeExcel();
                PipeLineExortUtil.writeExcel();
                PipeUniteExortUtil_zc.exportUniteData();
                // Dialogs are touched only from the UI thread, hence the hop back after the
                // writers finish.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("数据已导出 /hypipeline/excel/");
                        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        builder.show();
                    }
                });
            }
        }).start();
    }

    /**
     * Asks another app to open the given path. It returns silently when the path does not exist
     * and only logs the error when no app can handle the intent.
     */
    private void openAssignFolder(String path) {
        File file = new File(path);
        if (!file.exists()) return;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "file/*");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the file-picker result started from the import dialog is handled; a cancelled pick
        // or another request code falls through, and true is returned in every case.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {// 选择文件回调
            // 获取文件所在的URI
            DataImportService dataImportService = new DataImportService();
            Uri uri = data.getData();
            // 获取URI的绝对路径
            String fileSrc = Demo.getFileAbsolutePath(activity, uri);
            // Dispatches on the category saved when the dialog was confirmed; a value matching
            // none of the three labels imports nothing.
            if ("管点".equals(importType)) {
                dataImportService.dataImportPipePoint1(activity, fileSrc);
            } else if ("管线".equals(importType)) {
                dataImportService.dataImportPipeLine1(activity, fileSrc);
            } else if ("综合管线".equals(importType)) {
                dataImportService.dataImportTotalData1(activity, fileSrc);
            }

        }
        return true;
    }

    private DataExportService exportService = new DataExportService();

    /**
     * Builds the excel folder path from two Configration values and asks another app to browse it.
     * It returns silently if the folder is absent and only logs the error when no app responds.
     */
    private void openAssignFolder() {
        final String path = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/" + Configration.APP_FILES_EXCEL_PATH.getAbsolutePath()+ "/";

        File file = new File(path);
        if (!file.exists()) return;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(Uri.fromFile(file), "*/*");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
