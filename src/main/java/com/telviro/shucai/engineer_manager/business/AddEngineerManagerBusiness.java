/*
 * Builds the form for creating or editing a project record and writes it back through
 * EngineerManagerDao. init fills the coordinate-system choices and loads project types from
 * CaijiDao. initListView then scans the shape folder for base-map files, pre-fills the form from
 * an "entity" intent extra through editProject, and hooks up a single SpinnerUtils popup. That
 * popup serves both the project type and the coordinate system, so the choosingProjectType flag
 * set in onClick tells its item listener which list is open. Files picked through the system
 * picker come back in onActivityResult and join both mapData and selectMapData. saveProject checks
 * the name, copies the form into the entity, joins the chosen existing map paths with ':', saves,
 * and returns the entity to the caller.
 */
package com.telviro.shucai.engineer_manager.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basemodel.spinner.SpinnerChooseAdapter;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.spinner.SpinnerUtils;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.engineer_manager.adapter.AddEngineerManagerAdapter;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;
import com.telviro.shucai.engineer_manager.viewholder.AddEngineerManagerViewHolder;
import com.telviro.shucai.util.Demo;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新建或编辑项目
 */
public class AddEngineerManagerBusiness extends BaseBusiness<AddEngineerManagerViewHolder> implements View.OnClickListener {
    /**
     * Request code for the file picker started in onClick; onActivityResult acts only on results
     * carrying this code.
     */
    private static final int ADDMAPACTION = 1;
    private AddEngineerManagerAdapter adapter;
    /**
     * Every base-map path the list shows; the adapter is built over this same list, so changes
     * appear after notifyDataSetChanged.
     */
    private List<String> mapData = new ArrayList<>();
    /**
     * Paths marked as chosen base maps, handed to the adapter through setSelectMaps; saveProject
     * reads the adapter's selection back.
     */
    private List<String> selectMapData = new ArrayList<>();
    private EngineerManagerDao managerDao = new EngineerManagerDao();
    private CaijiDao caijiDao = new CaijiDao();
    private SpinnerUtils spinnerUtils;
    /**
     * True while the project-type popup is open and false for the coordinate-system popup; the
     * shared item listener reads it before touching the point-number row.
     */
    private boolean choosingProjectType;

    private List<SpinnerEntity> spinnerEntities = new ArrayList<>();
    /**
     * Project being edited, taken from the "entity" extra; it stays null for a new project until
     * saveProject creates one.
     */
    private EngineerManagerEntity entity;

    /**
     * Choices for the coordinate-system popup: key is the label shown, value is the code stored in
     * the entity.
     */
    private List<SpinnerEntity> coordinateSystems = new ArrayList<>();

    @Override
    protected void init() {
        coordinateSystems.add(new SpinnerEntity("地理WGS84", "4326"));
        coordinateSystems.add(new SpinnerEntity("CGCS2000_3_Degree_GK_Zone_38", "4526"));
        coordinateSystems.add(new SpinnerEntity("CGCS2000_3_Degree_GK_CM_108E", "4545"));
        coordinateSystems.add(new SpinnerEntity("CGCS2000_GK_Zone_23", "4501"));
        coordinateSystems.add(new SpinnerEntity("CGCS2000_GK_CM_111E", "4508"));
        // Default to the first entry; editProject may overwrite it for an existing project. The
        // tag carries the code that saveProject reads.
        viewHolder.coordinateSystem.setText(coordinateSystems.get(0).key);
        viewHolder.coordinateSystem.setTag(coordinateSystems.get(0).value);
        viewHolder.titleTv.setText("项目信息");
        spinnerUtils = new SpinnerUtils(activity);
        // Runs before initListView because editProject, called from there, overwrites the default
        // project type chosen here; spinnerUtils must also exist before its listener is set.
        initPipeType();
        initListView();
        viewHolder.addBaseMap.setOnClickListener(this);
        viewHolder.saveProject.setOnClickListener(this);
        viewHolder.leftLayout.setOnClickListener(this);
        viewHolder.projectType.setOnClickListener(this);
        viewHolder.coordinateSystem.setOnClickListener(this);
        // Creation time defaults to now; editProject replaces it with the stored time when
        // editing.
        viewHolder.createTime.setText(ToolsUtil.getCurrentTime());
    }

    private void initListView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.baseMapView.setLayoutManager(manager);
        adapter = new AddEngineerManagerAdapter(mapData);
        // Delete expects the clicked view's tag to be the path string and removes it from both the
        // shown and the selected lists.
        adapter.setDeleteListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    String str = (String) v.getTag();
                    mapData.remove(str);
                    selectMapData.remove(str);
                }

            }
        });
        viewHolder.baseMapView.setAdapter(adapter);
        // Read after the adapter exists, because editProject below updates the adapter's
        // selection.
        entity = getIntentValue("entity", EngineerManagerEntity.class, null);
        // 加载数据
        String[] types = new String[]{"tif", "kml", "kmz"};
        List<String> path;
        for (String type : types) {
            // Collect files of each extension from the shape folder, then shp last, so a folder
            // with b.shp and a.tif lists a.tif before b.shp.
            path = FileUtil.getPathByFolder(Configration.APP_FILES_SHAPE_PATH.getAbsolutePath(), type);
            mapData.addAll(path);
        }
        path = FileUtil.getPathByFolder(Configration.APP_FILES_SHAPE_PATH.getAbsolutePath(), "shp");
        mapData.addAll(path);
        adapter.notifyDataSetChanged();
        // Pre-fill after the scan so editProject appends only stored paths that the scan did not
        // find.
        editProject();
        refrshMsg();
        spinnerUtils.setItemClickListener(new SpinnerChooseAdapter.MyItemClickListener() {
            @Override
            public void onClick(View view, String str) {
                // The coordinate-system popup shares this listener, so its picks are ignored here.
                if (!choosingProjectType) {
                    return;
                }
                // Only the "综合管线" type shows the point-number row; any other type hides it.
                if ("综合管线".equals(str)) {
                    viewHolder.pnumberLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.pnumberLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Shows the empty-list message when no base-map paths are known.
     */
    private void refrshMsg() {
        if (mapData.size() == 0) {
            viewHolder.empMsg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.empMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the system picker for any openable file type; the result arrives in
        // onActivityResult under ADDMAPACTION.
        if (v.getId() == R.id.add_base_map) {
            //导入底图
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, ADDMAPACTION);
        } else if (v.getId() == R.id.save_project) {
            // 保存项目
            saveProject();
        } else if (v.getId() == R.id.left_layout) {
            // Back returns result code 1 instead of RESULT_OK, with no entity attached.
            activity.setResult(1);
            activity.finish();
        } else if (v == viewHolder.projectType) {
            // Set the flag before showing the popup so the shared item listener knows which list
            // it is serving.
            choosingProjectType = true;
            spinnerUtils.setmData(spinnerEntities);
            spinnerUtils.setmTextView(viewHolder.projectType);
            spinnerUtils.showPopupWindow();
        } else if (v == viewHolder.coordinateSystem) {
            choosingProjectType = false;
            spinnerUtils.setmData(coordinateSystems);
            spinnerUtils.setmTextView(viewHolder.coordinateSystem);
            spinnerUtils.showPopupWindow();

        } else {
            // Any other clicked view only refreshes the empty-list message.
            refrshMsg();
        }
    }

    /**
     * Fills project-type choices from the big pipeline types and preselects the one named "综合管线";
     * if several share that name the last one wins, and if none does the view keeps its layout
     * text and no tag.
     */
    private void initPipeType() {
        List<PipeLineTypeEntity> pipeLineTypeBigList = caijiDao.getPipeLineTypeBigList();
        PipeLineTypeEntity defaultType = null;
        for (PipeLineTypeEntity pipeLineTypeEntity : pipeLineTypeBigList) {
            SpinnerEntity entity = new SpinnerEntity(pipeLineTypeEntity.getTypeName(), pipeLineTypeEntity.getTypeCode());
            spinnerEntities.add(entity);
            if ("综合管线".equals(pipeLineTypeEntity.getTypeName())) {
                defaultType = pipeLineTypeEntity;
            }
        }
        if (defaultType != null) {
            viewHolder.projectType.setText(defaultType.getTypeName());
            viewHolder.projectType.setTag(defaultType.getTypeCode());
        }
    }

    /**
     * 编辑工程
     */
    private void editProject() {
        if (entity != null) {
            // Shows the point-number row for the "综合管线" type, as the popup listener does.
            if ("综合管线".equals(entity.getProjectType())) {
                viewHolder.pnumberLayout.setVisibility(View.VISIBLE);

            }
            // Match the stored code against the known codes; an unknown or null code leaves the
            // first entry that init set.
            for (SpinnerEntity system : coordinateSystems) {
                if (system.value.equals(entity.getCoordinateSystem())) {
                    viewHolder.coordinateSystem.setText(system.key);
                    viewHolder.coordinateSystem.setTag(system.value);
                }
            }
            viewHolder.projectName.setText(entity.getProjectName());
            viewHolder.projectType.setText(entity.getProjectType());
            viewHolder.projectType.setTag(entity.getProjectTypeCode());
            viewHolder.ownUnit.setText(entity.getOwnUnit());
            viewHolder.collectUnit.setText(entity.getCollectUnit());
            viewHolder.workGroup.setText(entity.getWorkGroup());
            viewHolder.workGroup.setTag(entity.getWorkGroup());
            viewHolder.principal.setText(entity.getPrincipal());
            viewHolder.createTime.setText(ToolsUtil.analysisTime(entity.getCreateTime()));
            String pnumberIncreame = entity.getPNumberIncreame();
            // Boolean.valueOf gives true only for "true" ignoring case, so any other stored text
            // unchecks the switch; an empty value leaves the switch as it is.
            if (!ToolsUtil.isEmpty(pnumberIncreame)) {
                viewHolder.pnumberSwitch.setChecked(Boolean.valueOf(pnumberIncreame));
            }
            viewHolder.propertiesSwitch.setChecked(entity.getIsPropertiesCopy());
            viewHolder.showLineLabel.setChecked(entity.getIsShowLineLabel());
            // Stored base maps are joined with ':' by saveProject; an empty value returns early
            // and leaves nothing selected.
            String maps = entity.getBaseMapPath();
            if (maps == null || maps.length() <= 0) {

                return;
            }
            // Splitting "a.tif:b.shp:" gives [a.tif, b.shp], since split drops trailing empty
            // strings.
            String[] split = maps.split(":");
            List<String> paths = new ArrayList<>(Arrays.asList(split));
            // Walks the stored paths backwards, so existing files the folder scan missed are
            // appended to mapData in reverse of their stored order.
            for (int i = paths.size() - 1; i >= 0; i--) {
                String item = paths.get(i);
                if (!mapData.contains(item) && FileUtil.isExist(item)) {
                    if (FileUtil.isExist(item)) {
                        mapData.add(item);
                    } else {
                        paths.remove(item);
                    }
                }
            }
            // Every stored path becomes selected, whether or not it was already listed.
            selectMapData.addAll(paths);
            adapter.setSelectMaps(selectMapData);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * 保存项目
     */
    private void saveProject() {
        String projectName = viewHolder.projectName.getText().toString();
        String projectType = viewHolder.projectType.getText().toString();
        // Codes come from the view tags set in init or editProject; a missing tag is saved as
        // null.
        String projectTypeCode = viewHolder.projectType.getTag() != null ? viewHolder.projectType.getTag().toString() : null;
        String coordinateSystemCode = viewHolder.coordinateSystem.getTag() != null ? viewHolder.coordinateSystem.getTag().toString() : null;
        String ownUnit = viewHolder.ownUnit.getText().toString();
        String collectUnit = viewHolder.collectUnit.getText().toString();
        String workGroup = viewHolder.workGroup.getText().toString();
        String principal = viewHolder.principal.getText().toString();
        String createTime = viewHolder.createTime.getText().toString();

        boolean isincreame = viewHolder.pnumberSwitch.isChecked();

        // An empty name stops the save with a toast and leaves the screen open; no other field is
        // checked.
        if (projectName == null || projectName.length() < 1) {
            Toast.makeText(activity, "项目名字不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new project gets a fresh entity; an edited one is updated in place and passed to
        // saveOrUpdate.
        if (entity == null) {
            entity = new EngineerManagerEntity();
        }
        entity.setProjectName(projectName);
        entity.setProjectType(projectType);
        entity.setProjectTypeCode(projectTypeCode);
        entity.setOwnUnit(ownUnit);
        entity.setCollectUnit(collectUnit);
        entity.setWorkGroup(workGroup);
        entity.setPrincipal(principal);

        // Convert the displayed time text back into the stored form.
        entity.setCreateTime(ToolsUtil.transFerTime(createTime));

        entity.setCoordinateSystem(coordinateSystemCode);
        entity.setPNumberIncreame(String.valueOf(isincreame));
        entity.setIsPropertiesCopy(viewHolder.propertiesSwitch.isChecked());
        entity.setIsShowLineLabel(viewHolder.showLineLabel.isChecked());

        // Each selected path that still exists is written followed by ':', so two maps give
        // "a.tif:b.shp:" and none gives an empty string; editProject splits this back.
        StringBuffer mapPaths = new StringBuffer();
        List<String> maps = adapter.getSelectMaps();
        for (int i = 0; i < maps.size(); i++) {
            String item = maps.get(i);
            if (FileUtil.isExist(item)) {
                mapPaths.append(item).append(":");
            }
        }
        entity.setBaseMapPath(mapPaths.toString());
        managerDao.saveOrUpdate(entity);
        Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
        // Return the saved entity under "entity" with RESULT_OK so the calling list can insert or
        // replace it.
        Intent i = new Intent();
        i.putExtra("entity", entity);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }

    /**
     * 处理选择底图文件的结果
     */
    @Override
    public boolean onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (requestCode == ADDMAPACTION) {
            // Make sure the request was successful
            if (responseCode == Activity.RESULT_OK) {
                // Picker results may carry provider paths; ones starting with "/external" or
                // "/document" are resolved to file paths by the helpers.
                String filePath = intent.getData().getPath();
                if (filePath.startsWith("/external")) {
                    filePath = FileUtil.getPath(activity, intent.getData());
                }
                if (filePath.startsWith("/document")) {
                    filePath = Demo.getFileAbsolutePath(activity, intent.getData());
                }
                // Guard both lists so picking the same file twice adds it once; a picked file is
                // selected straight away.
                if (!mapData.contains(filePath)) {
                    mapData.add(filePath);
                }
                if (!selectMapData.contains(filePath)) {
                    selectMapData.add(filePath);
                    adapter.setSelectMaps(selectMapData);
                }
                adapter.notifyDataSetChanged();
                refrshMsg();

            }
        }
        // Reports the result as handled for every request code.
        return true;
    }
}
