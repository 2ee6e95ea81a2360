/*
 * Runs the project list screen: projects are loaded from EngineerManagerDao into resultData and
 * the adapter only after an RxBus event with the message "初始化完成" arrives. Tapping a project opens
 * HomeActivity, and a long press offers either editing, which opens AddEngineerManagerActivity
 * with request code 11, or deleting after confirmation. onActivityResult merges entities returned
 * by the add (1) and edit (11) screens into resultData, and every change to resultData is mirrored
 * into AppApplication through setEngineerManagerNames. The bus subscription lives until this
 * activity is destroyed, when a lifecycle callback disposes it and unregisters itself.
 */
package com.telviro.shucai.engineer_manager.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basemodel.eventbus.EventBusDataType;
import com.telviro.basemodel.eventbus.RxBus;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.listener.RecyclerViewItemLongClickListener;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.basemodel.view.DisplayUtils;
import com.telviro.basemodel.view.SpacesItemDecoration;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.engineer_manager.AddEngineerManagerActivity;
import com.telviro.shucai.engineer_manager.adapter.EngineerManagerAdapter;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;
import com.telviro.shucai.engineer_manager.view.ProjectSettingUtils;
import com.telviro.shucai.engineer_manager.viewholder.EngineerManagerViewHolder;
import com.telviro.shucai.home.HomeActivity;
import com.telviro.shucai.login.LoginActivity;
import com.telviro.shucai.util.XTCrash;
import com.solvotro.android.framework.mvb.BaseBusiness;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EngineerManagerBusiness extends BaseBusiness<EngineerManagerViewHolder> implements View.OnClickListener {
    /**
     * Backing list of the adapter; added and edited projects are put at index 0.
     */
    private List<EngineerManagerEntity> resultData = new ArrayList<>();
    private EngineerManagerAdapter adapter;
    /**
     * Created lazily in initValue, so it stays null until the init-complete event arrives.
     */
    private EngineerManagerDao entityDao = null;
    private AppApplication appApplication;
    /**
     * Spinner progress dialog, created once and reused by alertDialog.
     */
    private ProgressDialog dialog;
    private ProjectSettingUtils projectSettingUtils = null;

    @Override
    protected void init() {
        viewHolder.titleTv.setText("项目管理");
        // The add button stays hidden until initValue runs, so no project can be added before the
        // data is ready.
        viewHolder.rightButton.setVisibility(View.GONE);
        projectSettingUtils = new ProjectSettingUtils(activity);
        projectSettingUtils.setmTextView(viewHolder.projectSetting);
        appApplication = AppApplication.getInstance();
        initListView();
        // Only the init-complete message loads projects; any other bus message is ignored.
        final Disposable busDisposable = RxBus.getInstance().toObservable(EventBusDataType.class).subscribe(new Consumer<EventBusDataType>() {
            @Override
            public void accept(EventBusDataType eventBusDataType) throws Exception {
                if ("初始化完成".equals(eventBusDataType.getMsg())) {
                    Toast.makeText(activity, "初始化完成", Toast.LENGTH_SHORT).show();
                    initValue();
                }
            }
        });
        // Application-level callbacks see every activity, so only this activity's destruction
        // disposes the subscription, and the callback then unregisters itself.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    busDisposable.dispose();
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    private void initListView() {
        viewHolder.rightButton.setOnClickListener(this);
        viewHolder.leftLayout.setOnClickListener(this);
        viewHolder.leftLl.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(manager);
        viewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A 5 dp gap between items, converted to pixels for this device.
        viewHolder.recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dp2px(activity, 5f)));
    }

    /**
     * Runs on each init-complete event; it builds a fresh adapter over the same resultData and
     * clears it before reloading, so a repeated event replaces entries rather than duplicating
     * them.
     */
    private void initValue() {
        viewHolder.rightButton.setVisibility(View.VISIBLE);
        if (entityDao == null) {
            entityDao = new EngineerManagerDao();
        }
        adapter = new EngineerManagerAdapter(resultData);
        viewHolder.recyclerView.setAdapter(adapter);
        List<EngineerManagerEntity> managerList = entityDao.getEngineerManagerList();
        resultData.clear();
        resultData.addAll(managerList);
        adapter.notifyDataSetChanged();
        // Keep the application's project list in step with what is shown.
        appApplication.setEngineerManagerNames(managerList);
        refreshMsg();
        adapter.setItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object data) {
                try {
                    EngineerManagerEntity entity = (EngineerManagerEntity) data;
                    // The chosen project is stored on the application as well as in the intent
                    // before HomeActivity opens with request code 21.
                    appApplication.engineerManagerEntity = entity;
                    Intent i = new Intent(activity, HomeActivity.class);
                    i.putExtra("entity", entity);
                    activity.startActivityForResult(i, 21);
                } catch (Exception e) {
                    // A failure is logged and shown in a dialog instead of ending the screen.
                    XTCrash.logException(e);
                    new AlertDialog.Builder(activity)
                            .setTitle("异常")
                            .setMessage(e.toString())
                            .show();
                }
            }
        });
        adapter.setLongClickListener(new RecyclerViewItemLongClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, final Object data) {
                PopupMenu popupMenu = new PopupMenu(activity, view);
                popupMenu.getMenuInflater().inflate(R.menu.menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        EngineerManagerEntity entity;
                        // Any menu item other than edit is treated as delete.
                        if (item.getItemId() == R.id.edit) {
                            entity = (EngineerManagerEntity) data;
                            Intent intent = new Intent(activity, AddEngineerManagerActivity.class);
                            intent.putExtra("entity", entity);
                            activity.startActivityForResult(intent, 11);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("");
                            builder.setMessage("确定要删除这个项目及其数据吗？");

                            builder.setNegativeButton("取消", null);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Removes the long-pressed row by position, deletes it through
                                    // the DAO, then removes its folder under
                                    // APP_FILES_ROOT_DIR/properties/ named by its pid.
                                    EngineerManagerEntity removeItem = resultData.remove(position);
                                    entityDao.delete(removeItem);
                                    //删除属性文件目录
                                    String path = Configration.APP_FILES_ROOT_DIR.getAbsolutePath()
                                            + "/properties/" + removeItem.getPid();
                                    FileUtil.removeFolder(path);
                                    adapter.notifyDataSetChanged();//刷新列表
                                    appApplication.setEngineerManagerNames(resultData);
                                    refreshMsg();
                                }
                            });
                            builder.show();
                        }
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
    }

    //进度条
    private void alertDialog() {
        // The dialog is created once; later calls only reconfigure and show it, and it cannot be
        // cancelled by back or by an outside touch.
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
        }
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("加载中...");
        dialog.show();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.right_btn) {
            // Opens the add screen with request code 1; the new entity comes back through
            // onActivityResult.
            startActivityForResult(AddEngineerManagerActivity.class, 1);
        } else if (view.getId() == R.id.left_layout) {
            activity.finish();
        } else if (view == viewHolder.rightButton) {
            projectSettingUtils.showPopupWindow();
        }
    }


    @Override
    public boolean onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (requestCode == 1 && responseCode == Activity.RESULT_OK) {
            Bundle bundle = intent.getExtras();
            EngineerManagerEntity entity = (EngineerManagerEntity) bundle.getSerializable("entity");
            // A newly added project is put at the top of the list.
            resultData.add(0, entity);
            adapter.notifyDataSetChanged();//刷新列表
            appApplication.setEngineerManagerNames(resultData);
        } else if (requestCode == 11 && responseCode == Activity.RESULT_OK) {
            Bundle bundle = intent.getExtras();
            EngineerManagerEntity entity = (EngineerManagerEntity) bundle.getSerializable("entity");
            // Remove the old row if equals finds it, then put the edited project at the top and
            // save it again through saveOrUpdate.
            if (resultData.contains(entity)) {
                resultData.remove(entity);
            }
            resultData.add(0, entity);
            adapter.notifyDataSetChanged();//刷新列表
            entityDao.saveOrUpdate(entity);
            appApplication.setEngineerManagerNames(resultData);
        } else if (requestCode == 21 && responseCode == 222) {
            startActivity(LoginActivity.class);
            activity.finish();
        }
        // Refresh the empty message after every result, handled or not.
        refreshMsg();

        return super.onActivityResult(requestCode, responseCode, intent);
    }


    /**
     * Shows the empty-state message when no projects are listed.
     */
    private void refreshMsg() {
        if (resultData == null || resultData.size() == 0) {
            viewHolder.msg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.msg.setVisibility(View.GONE);
        }
    }

}
