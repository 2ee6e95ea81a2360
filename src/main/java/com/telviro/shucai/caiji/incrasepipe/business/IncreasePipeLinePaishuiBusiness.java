/*
 * Builds the edit form for one drainage pipe line and saves it. init sets up the title bar and
 * calls initValue. initValue settles on the line entity, fills in its sort, end numbers, depths
 * and length from the "point" intent extra, and loads the built-in and user-defined form items
 * into one adapter list. The confirm button runs submitValue, which copies the form back into an
 * entity and saves it, backfills empty point depths, stores dictionary values and the
 * defined-table rows, then returns the entity to the caller. The lineEntity field is set by
 * initValue and read by submitValue, so initValue must run first.
 */
package com.telviro.shucai.caiji.incrasepipe.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTemplateEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.adapter.FormItemAdapter;
import com.telviro.basemodel.entity.FormItemEntity;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.spinner.SpinnerUtils;
import com.telviro.basemodel.util.FormItemUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.incrasepipe.viewholder.IncreasePIpeLineViewHolder;
import com.telviro.shucai.config.PipeDiameterService;
import com.telviro.shucai.config.ShapeDataImpl;
import com.telviro.shucai.defined_basedate.util.DefinedFormEntityUtils;
import com.telviro.shucai.tongji.dao.TongjiDao;
import com.telviro.shucai.util.PipeUtil;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.demo.spinner.R;

public class IncreasePipeLinePaishuiBusiness extends BaseBusiness<IncreasePIpeLineViewHolder> implements View.OnClickListener {

    private FormItemAdapter adapter;
    /**
     * The adapter is built on this list; initValue clears and refills it in place and then
     * notifies the adapter.
     */
    private List<FormItemEntity> items = new ArrayList<>();
    private ShapeDataImpl data = new ShapeDataImpl();
    private AppApplication appApplication = AppApplication.getInstance();
    private SpinnerUtils spinnerUtils;
    private TongjiDao tongjiDao = new TongjiDao();
    private CaijiDao caijiDao = new CaijiDao();
    private PipePointDao pointDao = new PipePointDao();
    //管线实体
    private PipeLineEntity lineEntity;
    //管线列表
    private List<PipeLineTemplateEntity> orderList;

    //下拉数组list
    private List<SpinnerEntity> spinnerResult = new ArrayList<>();

    @Override
    protected void init() {
        spinnerUtils = new SpinnerUtils(activity);
        viewHolder.titleView.setTitle("管线信息");
        // The confirm button and the left layout both route to onClick, which tells them apart by
        // view id.
        viewHolder.titleView.getOkView().setOnClickListener(this);
        viewHolder.titleView.setRightBtnTitle("确定");
        viewHolder.titleView.leftLayout.setOnClickListener(this);
        initValue();
    }

    /**
     * Resolves lineEntity, derives its defaults from the picked points, builds the form list and
     * installs the spinner listener. Each default is only written where the line value is empty,
     * so stored values take priority.
     */
    private void initValue() {
        viewHolder.pointView.setLayoutManager(new LinearLayoutManager(activity));
        viewHolder.pointView.setItemAnimator(new DefaultItemAnimator());
        viewHolder.pointView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        viewHolder.pointView.setNestedScrollingEnabled(false);
        viewHolder.pointView.setHasFixedSize(true);
        viewHolder.pointView.setFocusable(false);
        adapter = new FormItemAdapter(items);
        viewHolder.pointView.setAdapter(adapter);
        PipeLineTypeEntity typeEntity = null;
        // "entity" is the line being edited, if any. "point" holds maps keyed by
        // "overlaypoint_params_pid" and "overlay_params_name"; the first map is the start point
        // and the second is the end point.
        lineEntity = getIntentValue("entity", PipeLineEntity.class, null);
        ArrayList<Map<String, String>> pidParamsMapList = getIntentValue("point", ArrayList.class, null);
        if (lineEntity != null) {
            // Re-reads the line by pid so a stored copy replaces the one passed in. If nothing is
            // stored under that pid, the passed copy is kept.
            PipeLineEntity lineEntity1 = tongjiDao.get(PipeLineEntity.class, lineEntity.getPid());
            if (lineEntity1 != null) {
                lineEntity = lineEntity1;
            }

        }
        // A new entity gets no pid here; submitValue assigns one on save.
        if (lineEntity == null) {
            lineEntity = new PipeLineEntity();
        }
        // The sort comes from the first point's pipe type, but only when the line has no sort yet.
        if (pidParamsMapList != null && pidParamsMapList.size() > 0 && ToolsUtil.isEmpty(lineEntity.getLineSort())) {
            Map<String, String> overlay = pidParamsMapList.get(0);
            String pid = overlay.get("overlaypoint_params_pid");
            PipePointEntity pointEntity = tongjiDao.get(PipePointEntity.class, pid);
            if (pointEntity != null) {
                if (pointEntity != null) {
                    typeEntity = caijiDao.getPointType(pointEntity.getPipeType());
                }
            }
        }
        if (typeEntity != null && ToolsUtil.isEmpty(lineEntity.getLineSort())) {
            lineEntity.setLineSort(typeEntity.getTypeCode());
        }
        //如果设置了开启复制管线管线参数
        EngineerManagerEntity managerEntity = appApplication.engineerManagerEntity;
        // With property copying enabled, the result of PipeUtil.obtainPipeLine, built from this
        // line and the application's current line, replaces lineEntity. Every later step works on
        // that result.
        if (managerEntity != null && managerEntity.getIsPropertiesCopy()) {
            lineEntity = PipeUtil.obtainPipeLine(lineEntity, appApplication.currentLineEntity);
        }
        // Both ends need at least two point maps; any entries after the second are ignored.
        if (pidParamsMapList != null && pidParamsMapList.size() > 1) {
            Map<String, String> overlay = pidParamsMapList.get(0);
            Map<String, String> overlay2 = pidParamsMapList.get(1);
            String pid = overlay.get("overlaypoint_params_pid");
            String pid2 = overlay2.get("overlaypoint_params_pid");
            PipePointEntity pointEntity = tongjiDao.get(PipePointEntity.class, pid);
            PipePointEntity pointEntity2 = tongjiDao.get(PipePointEntity.class, pid2);
            //管点1
            if (pointEntity != null) {
                lineEntity.setStartNumber(pointEntity.getPNumber());
                //从连接该管点的已有管线上取埋深
                if (managerEntity != null && managerEntity.getIsPropertiesCopy()) {
                    // Passing the same number as start and end gets the existing lines that touch
                    // this point.
                    List<PipeLineEntity> entities = tongjiDao.getPipeLineEntitiesByStartOrEnd(pointEntity.getPNumber(), pointEntity.getPNumber());
                    if (entities != null && entities.size() > 0) {
                        // The loop variable shadows the field, so this.lineEntity is the line
                        // being edited. The first connected line with a depth at this point
                        // supplies the start depth. For example, an existing line that ends at the
                        // point with end depth 1.5 gives the new line a start depth of 1.5.
                        for (PipeLineEntity lineEntity : entities) {
                            if (lineEntity.getStartNumber().equals(pointEntity.getPNumber())) {
                                if (ToolsUtil.notEmpty(lineEntity.getStartDepth())) {
                                    this.lineEntity.setStartDepth(lineEntity.getStartDepth());
                                    break;
                                }
                            }
                            if (lineEntity.getEndNumber().equals(pointEntity.getPNumber())) {
                                if (ToolsUtil.notEmpty(lineEntity.getEndDepth())) {
                                    this.lineEntity.setStartDepth(lineEntity.getEndDepth());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            //管点2
            if (pointEntity2 == null) {
                // If the end point is not in the database, its overlay name becomes the end number
                // and the line is flagged virtual "1".
                String name = overlay2.get("overlay_params_name");
                lineEntity.setEndNumber(name);
                lineEntity.setIsVirtual("1");
            } else {
                // A stored end point supplies both the end number and its own virtual flag.
                lineEntity.setEndNumber(pointEntity2.getPNumber());
                lineEntity.setIsVirtual(pointEntity2.getIsVirtual());
                //从连接该管点的已有管线上取埋深
                if (managerEntity != null && managerEntity.getIsPropertiesCopy()) {
                    List<PipeLineEntity> entities = tongjiDao.getPipeLineEntitiesByStartOrEnd(pointEntity2.getPNumber(), pointEntity2.getPNumber());
                    if (entities != null && entities.size() > 0) {
                        // This works like the start-point loop, but it fills the end depth.
                        for (PipeLineEntity lineEntity : entities) {
                            if (lineEntity.getStartNumber().equals(pointEntity2.getPNumber())) {
                                if (ToolsUtil.notEmpty(lineEntity.getStartDepth())) {
                                    this.lineEntity.setEndDepth(lineEntity.getStartDepth());
                                    break;
                                }
                            }
                            if (lineEntity.getEndNumber().equals(pointEntity2.getPNumber())) {
                                if (ToolsUtil.notEmpty(lineEntity.getEndDepth())) {
                                    this.lineEntity.setEndDepth(lineEntity.getEndDepth());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // This repeats the sort default after the copy step, so a sort that is still empty
            // gets the first point's type code.
            if (typeEntity != null && ToolsUtil.isEmpty(lineEntity.getLineSort())) {
                lineEntity.setLineSort(typeEntity.getTypeCode());
            }
            // Length needs both points to exist in the database. ArcgisUtil measures between their
            // coordinates and the result is formatted to two decimals, so 12.3456 becomes "12.35".
            // A length that is already set is kept.
            if (pointEntity != null && pointEntity2 != null) {
                List<MapCoordinates> coordinates = new ArrayList<>();
                coordinates.add(new MapCoordinates(pointEntity.getX(), pointEntity.getY()));
                coordinates.add(new MapCoordinates(pointEntity2.getX(), pointEntity2.getY()));
                double pointLength = ArcgisUtil.getPointLength(coordinates);
                if (ToolsUtil.isEmpty(lineEntity.getLineLength())) {
                    lineEntity.setLineLength(String.format("%.2f", pointLength));
                }

            }
        }

        //获取管线的属性表
        List<PipeDefinedTableEntity> pipeLineSecondEntities = pointDao.getPipeSecondByPid(lineEntity.getPid(), "pipe_line_second_entity");
        //form
        List<FormItemEntity> lineFormData = data.getPipeLine(lineEntity);
        // Field definitions come from the app-wide lineDefinedTableEntityList, and values come
        // from the rows stored for this pid in "pipe_line_second_entity".
        List<FormItemEntity> lineSecondFormData = data.getPipeSecond(pipeLineSecondEntities, appApplication.lineDefinedTableEntityList);

        // Built-in line fields come first, followed by the defined-table fields.
        items.clear();
        items.addAll(lineFormData);
        items.addAll(lineSecondFormData);
        adapter.notifyDataSetChanged();
        // This applies only to the six listed fields. Choosing "手动输入" switches the item to input
        // type 17 with a down arrow and empties the value for typing. A null value with
        // selectPosition -1 switches it to input type 18 with no icon.
        adapter.setOnMaterialSpinnerSelectListener(new FormItemAdapter.OnMaterialSpinnerSelectListener() {
            @Override
            public void onItemSelected(FormItemEntity formItemEntity, View view, int position, long id, Object selectItem) {
                if (formItemEntity.fieildName.equals("pointAppentant") || formItemEntity.fieildName.equals("presure") || formItemEntity.fieildName.equals("pointFeature")
                        || formItemEntity.fieildName.equals("lineTexture") || formItemEntity.fieildName.equals("inbuiltType") || formItemEntity.fieildName.equals("lineDiameter")) {
                    String s = formItemEntity.itemValue;
                    if ((!ToolsUtil.isEmpty(s))) {
                        if (s.trim().equals("手动输入")) {
                            formItemEntity.inputType = 17;
                            formItemEntity.rightIco = R.drawable.down_arrow;
                            formItemEntity.itemValue = "";
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (s == null) {
                        if (formItemEntity.selectPosition == -1) {
                            formItemEntity.inputType = 18;
                            formItemEntity.rightIco = 0;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }


            }
        });
    }

    /**
     * The view ids come from com.hyzn.hypipeline.R; any other view is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.hyzn.hypipeline.R.id.right_btn) {
            //保存
            submitValue();
        } else if (v.getId() == com.hyzn.hypipeline.R.id.left_layout) {
            activity.finish();
        }
    }

    /**
     * Saves in a fixed order: line, point depths, line properties, dictionary values,
     * defined-table rows. It then returns the entity with RESULT_OK and closes the activity.
     */
    private void submitValue() {
        FormItemAdapter adapter = (FormItemAdapter) viewHolder.pointView.getAdapter();
        if (adapter == null) return;
        // A new line gets a random UUID here, before the form is converted, so the entity handed
        // to handlerDBEntity already carries a pid.
        if (ToolsUtil.isEmpty(lineEntity.getPid())) {
            lineEntity.setPid(ToolsUtil.randomUUID());
        }
        // This local shadows the field: from here on, lineEntity is the converted entity and
        // this.lineEntity is the one built in initValue.
        PipeLineEntity lineEntity = FormItemUtils.handlerDBEntity(activity, adapter.formItemEntitys, this.lineEntity, PipeLineEntity.class);
        if (adapter.formItemEntitys != null && adapter.formItemEntitys.size() > 0) {
            // Stops at the first item named "q". A non-empty value sets this.lineEntity's
            // use-belong-hole count, and an empty value leaves it unchanged.
            for (FormItemEntity itemEntity : adapter.formItemEntitys) {
                if (itemEntity != null && itemEntity.fieildName.equals("q")) {
                    if (ToolsUtil.notEmpty(itemEntity.itemValue))
                        this.lineEntity.setUseBelongHoleCount(itemEntity.itemValue);
                    break;
                }
            }
        }

        // The update time is the current epoch time in milliseconds.
        lineEntity.setUpdateTime(System.currentTimeMillis());
        //保存表单值
        tongjiDao.save(lineEntity);
        //修改管点的埋深
        updatePointDepth(lineEntity);

        PipeDiameterService.saveLineProperties(lineEntity);
        //保存自定义表单值
        List<PipeDefinedTableEntity> formPoint = DefinedFormEntityUtils.handlerDBEntityForList(activity, adapter.formItemEntitys, appApplication.lineDefinedTableEntityList);
        // An extra row is appended with field name and properties "PID" and the line's pid in
        // fieldType.
        PipeDefinedTableEntity t = new PipeDefinedTableEntity();
        t.setFieldName("PID");
        t.setFieldProperties("PID");
        t.setFieldType(lineEntity.getPid());
        formPoint.add(t);
        //保存管线字典表属性
        submitProperties(lineEntity);
        // Rows are keyed by the line pid and the "pipe_line_second_entity" table name, the same
        // key initValue reads them back with.
        pointDao.saveOrUpdateDefinedTable(formPoint, lineEntity.getPid(), "pipe_line_second_entity");
        Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
        // The caller receives the saved entity under the "lineEntity" extra.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("lineEntity", lineEntity);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }


    /**
     * Each non-empty diameter, texture or laying-type value is saved under its dictionary label;
     * empty values are skipped.
     */
    private void submitProperties(PipeLineEntity lineEntity) {
        if (!ToolsUtil.isEmpty(lineEntity.getLineDiameter()))
            PipeDiameterService.savePipeDiameter(lineEntity.getLineDiameter(), "管线管径");
        if (!ToolsUtil.isEmpty(lineEntity.getLineTexture()))
            PipeDiameterService.savePipeDiameter(lineEntity.getLineTexture(), "管线材质");
        if (!ToolsUtil.isEmpty(lineEntity.getInbuiltType()))
            PipeDiameterService.savePipeDiameter(lineEntity.getInbuiltType(), "管线埋设类型");
    }

    /**
     * 保存管点埋深
     *
     * @param lineEntity
     */
    void updatePointDepth(PipeLineEntity lineEntity) {
        // A point's depth is backfilled only when three things hold: the line has a depth at that
        // end, the end number matches exactly one point, and that point's depth is empty. Zero or
        // duplicate matches leave points untouched. Any exception is caught and printed, so
        // submitValue goes on to its later steps.
        try {
            //管点1
            if (ToolsUtil.notEmpty(lineEntity.getStartDepth())) {
                String nNumber = lineEntity.getStartNumber();
                if (ToolsUtil.notEmpty(nNumber)) {
                    List<PipePointEntity> pointEntities = tongjiDao.getPipePointEntitiesByNumber(nNumber);
                    if (pointEntities.size() == 1) {
                        PipePointEntity pointEntity = pointEntities.get(0);
                        if (ToolsUtil.isEmpty(pointEntity.getPointDepth())) {
                            pointEntity.setPointDepth(lineEntity.getStartDepth());
                            tongjiDao.save(pointEntity);
                        }
                    }
                }
            }
            //管点2
            if (ToolsUtil.notEmpty(lineEntity.getEndDepth())) {
                String nNumber = lineEntity.getEndNumber();
                if (ToolsUtil.notEmpty(nNumber)) {
                    List<PipePointEntity> pointEntities = tongjiDao.getPipePointEntitiesByNumber(nNumber);
                    if (pointEntities.size() == 1) {
                        PipePointEntity pointEntity = pointEntities.get(0);
                        if (ToolsUtil.isEmpty(pointEntity.getPointDepth())) {
                            pointEntity.setPointDepth(lineEntity.getEndDepth());
                            tongjiDao.save(pointEntity);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
