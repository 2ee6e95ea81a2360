/*
 * Edits one pipe point as a form and saves it, together with its custom fields, the pipe lines
 * linked to it, and its photos. initValue loads the point passed in the intent, refreshes it from
 * the database, and fills the form from its standard and custom fields. It also publishes the pid,
 * type and number as parameters that IncreasePipeAccessoryBusiness uses to name photo folders and
 * files. Pressing the title's right button runs inspactValue, which checks the number for
 * duplicates and writes the point. It then renames the number in linked lines, stores the custom
 * fields, copies the photos and returns the entity to the calling activity.
 */
package com.telviro.shucai.caiji.incrasepipe.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.adapter.FormItemAdapter;
import com.telviro.basemodel.entity.FormItemEntity;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.basemodel.util.FormItemUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.incrasepipe.viewholder.IncreasePIpePointViewHolder;
import com.telviro.shucai.caiji.service.CaijiAction;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.config.ShapeDataImpl;
import com.telviro.shucai.defined_basedate.util.DefinedFormEntityUtils;
import com.telviro.shucai.tongji.dao.TongjiDao;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

import lib.demo.spinner.R;

public class IncreasePipeBusiness extends BaseBusiness<IncreasePIpePointViewHolder>
        implements View.OnClickListener{
    private TongjiDao caijiDao = new TongjiDao();
    private PipePointDao pointDao = new PipePointDao();

    AppApplication appApplication = AppApplication.getInstance();
    private PipePointEntity pointEntity;

    private FormItemAdapter adapter;
    private List<FormItemEntity> items = new ArrayList<>();

    private ShapeDataImpl data = new ShapeDataImpl();

    private static final String SEPARATE = ":";

    /**
     * The point's stored number before editing; it stays "" for a new point. If it is still
     * non-empty at save time, linked lines are renamed from it to the new number.
     */
    String oNum = "";

    @Override
    protected void init() {
        // The right button saves the form; its clicks reach onClick, which starts validation.
        viewHolder.titleView.setRightBtnTitle("保存");
        viewHolder.titleView.getOkView().setOnClickListener(this);


        viewHolder.basicList.setLayoutManager(new LinearLayoutManager(activity));
        viewHolder.basicList.setItemAnimator(new DefaultItemAnimator());
        viewHolder.basicList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        viewHolder.basicList.setNestedScrollingEnabled(false); // 禁止嵌套滑动
        viewHolder.basicList.setHasFixedSize(true);
        viewHolder.basicList.setFocusable(false); // 列表本身不获取焦点
        adapter = new FormItemAdapter(items);
        viewHolder.basicList.setAdapter(adapter);
        initValue();

    }

    /**
     * 初始化数据
     */
    private void initValue() {
        // 标准数据
        pointEntity = getIntentValue("entity", PipePointEntity.class, null);
        if (pointEntity != null) {
            // The stored record replaces the intent copy when one exists, so the form shows
            // database values; only then is oNum recorded.
            PipePointEntity obj = pointDao.get(PipePointEntity.class, pointEntity.getPid());
            if (obj != null) {
                pointEntity = obj;
                oNum = pointEntity.getPNumber(); // 记录原始数据的编号号便于修改管线中的编号
            }
        }
        // 自定义数据
        List<PipeDefinedTableEntity> secondEntities = pointDao.getPipeSecondByPid(pointEntity.getPid(), "pipe_point_second_entity");

        // 初始化表单数据
        List<FormItemEntity> item = data.getPipe(pointEntity);
        // Custom fields come after the standard ones, and this order is the order of rows in the
        // form.
        List<FormItemEntity> item3 = data.getPipeSecond(secondEntities, appApplication.pointDefinedTableEntityList);
        items.clear();
        items.addAll(item);
        items.addAll(item3);
        adapter.notifyDataSetChanged();

        // A new point gets a UUID before the pid is published, so the photo folder and the saved
        // records share one id.
        if (ToolsUtil.isEmpty(pointEntity.getPid())) {
            pointEntity.setPid(ToolsUtil.randomUUID());
        }
        addParam(pointEntity.getPid(),"currentPid");
        addParam(pointEntity.getPipeType(),"currentType");
        addParam(pointEntity.getPNumber(),"currentNumber");

        adapter.setOnMaterialSpinnerSelectListener(new FormItemAdapter.OnMaterialSpinnerSelectListener() {
            @Override
            public void onItemSelected(FormItemEntity itemEntity, View clickView, int position, long l, Object data) {
                // For these two fields, choosing "手动输入" switches the row to input type 17 with a
                // down arrow and clears its value. A null value with no selection (position -1)
                // switches it to type 18 with no icon.
                if (itemEntity.fieildName.equals("pointAppentant") || itemEntity.fieildName.equals("pointFeature")) {
                    String defined = itemEntity.itemValue;
                    if (!ToolsUtil.isEmpty(defined) && defined.trim().equals("手动输入")) {
                        itemEntity.inputType = 17;
                        itemEntity.rightIco = R.drawable.down_arrow;
                        itemEntity.itemValue = "";
                        adapter.notifyDataSetChanged();
                    }
                    if (defined == null && itemEntity.selectPosition == -1) {
                        itemEntity.inputType = 18;
                        itemEntity.rightIco = 0;
                        adapter.notifyDataSetChanged();
                    }
                }

                // Changing the pipe type regenerates the point number for that type.
                if (itemEntity.fieildName.equals("pipeType")){
                    String type = itemEntity.itemValue;
                    pnumber(type);
                }
            }
        });
    }

    private void pnumber(String type) {
        // Every form row named "pNumber" receives a freshly generated number.
        for (FormItemEntity formItemEntity : ((FormItemAdapter) viewHolder.basicList.getAdapter()).formItemEntitys) {
            if (formItemEntity.fieildName.equals("pNumber")){
                formItemEntity.itemValue = new CaijiAction().getPNumber(type);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 检验数据输入的合法性
     */
    private void inspactValue() {
        FormItemAdapter formItemAdapter = (FormItemAdapter) viewHolder.basicList.getAdapter();
        if (formItemAdapter == null)
            return;
        // The form values are written into an entity built from pointEntity.
        PipePointEntity entity = FormItemUtils.handlerDBEntity(activity, formItemAdapter.formItemEntitys, pointEntity, PipePointEntity.class);


        String pNUmber = entity.getPNumber(); // 获得编号
        if (ToolsUtil.isEmpty(pNUmber)) { // 测点名为空
            Toast.makeText(activity, "请输入物探点号", Toast.LENGTH_SHORT).show();
            return;
        }
        // obj is any point already holding the entered number; old is the stored record with this
        // pid, or null for a new point.
        PipePointEntity obj = pointDao.getPipePointByNumber(pNUmber);
        PipePointEntity old = pointDao.get(PipePointEntity.class, entity.getPid());
        // A new point may not reuse a number already held by another point.
        if (old == null && obj != null && !ToolsUtil.isEmpty(obj.getPNumber())) {
            Toast.makeText(activity, "物探号已经存在，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }

        // An edited point is rejected when the first point found with that number has a different
        // pid.
        if (old != null) {
            List<PipePointEntity> others = pointDao.getPipePointListByNumber(pNUmber);
            if (others != null && others.size() > 0) {
                if (!others.get(0).getPid().equals(entity.getPid())) {
                    Toast.makeText(activity, "物探号已经存在，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // An unchanged number clears oNum so the line renaming below is skipped.
            if (oNum.equalsIgnoreCase(pNUmber)) {
                oNum = "";
            }
        }

        entity.setUpdateTime(System.currentTimeMillis());
        // A non-virtual point ("0") whose number starts with "XN" gets a newly generated number
        // for its pipe type.
        if(entity.getPNumber().startsWith("XN")&&entity.getIsVirtual().equals("0")){
            entity.setPNumber(new CaijiAction().getPNumber(pointEntity.getPipeType()));
        }
        //管线类型是虚拟，连接该点
        isVirtual(entity, pNUmber);

        // 保存物探点信息
        pointDao.save(entity);

        // Each line found for the old number has its start or end number replaced. For example, if
        // oNum is "JS3" and the new number is "JS9", a line running JS3→JS4 becomes JS9→JS4.
        if (!ToolsUtil.isEmpty(oNum)) {
            List<PipeLineEntity> linEntities = pointDao.getPipeLineListByPid(oNum);
            for (PipeLineEntity lineEntity : linEntities) {
                if (lineEntity.getStartNumber().equals(oNum)) {
                    lineEntity.setStartNumber(entity.getPNumber());
                }
                if (lineEntity.getEndNumber().equals(oNum)) {
                    lineEntity.setEndNumber(entity.getPNumber());
                }
                pointDao.update(lineEntity);
            }
        }

        // 自定义字段处理
        List<PipeDefinedTableEntity> definedTableEntityList = DefinedFormEntityUtils.handlerDBEntityForList(activity, formItemAdapter.formItemEntitys, appApplication.pointDefinedTableEntityList);
        // An extra row carries the pid in its fieldType so the custom values are keyed to this
        // point.
        PipeDefinedTableEntity pDTEntity = new PipeDefinedTableEntity();
        pDTEntity.setFieldName("PID");
        pDTEntity.setFieldProperties("PID");
        pDTEntity.setFieldType(entity.getPid());
        definedTableEntityList.add(pDTEntity);
        pointDao.saveOrUpdateDefinedTable(definedTableEntityList, entity.getPid(), "pipe_point_second_entity");
        //获取图片信息
       saveImagePath(entity.getPid());

        // The saved entity is returned to the caller with RESULT_OK before the screen closes.
        Intent intent = new Intent();
        intent.putExtra("entity", entity);
        activity.setResult(Activity.RESULT_OK, intent);
        Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * virtual类型是虚拟管线，需要与原来连接的管线一致
     */
    private void isVirtual(PipePointEntity entity, String pNUmber) {
        if (entity == null)
            return;
        // Lines are looked up by the number typed in the form. For example, if "XN3" was just
        // regenerated as "JS7", ends equal to "XN3" become "JS7". Each line also takes the point's
        // virtual flag when its own flag is non-empty.
        List<PipeLineEntity> linEntities = pointDao.getPipeLineByPNumber(pNUmber);
        for (PipeLineEntity pipeLineEntity : linEntities) {
            if (!ToolsUtil.isEmpty(pipeLineEntity.getIsVirtual()) && !pipeLineEntity.getIsVirtual().equals(entity.getIsVirtual())) {
                pipeLineEntity.setIsVirtual(entity.getIsVirtual());
            }
            if (!ToolsUtil.isEmpty(pipeLineEntity.getStartNumber()) && pipeLineEntity.getStartNumber().equals(pNUmber)) {
                pipeLineEntity.setStartNumber(entity.getPNumber());
            }
            if (!ToolsUtil.isEmpty(pipeLineEntity.getEndNumber()) && pipeLineEntity.getEndNumber().equals(pNUmber)) {
                pipeLineEntity.setEndNumber(entity.getPNumber());
            }
            pointDao.save(pipeLineEntity);
        }
    }

    private void saveImagePath( String uuid) {
        EngineerManagerEntity entity = appApplication.engineerManagerEntity;
        String copyImagePath = Configration.APP_FILES_PICTURE_PATH+"/"+entity.getProjectName()+"/"+uuid;
        // Only the item views currently attached to the grid are visited; the photo folder is
        // created only when there is at least one.
        int childCount = viewHolder.accessoryView.getChildCount();
        if(childCount >0){
            FileUtil.createFile(copyImagePath);
        }
        for (int i=0;i < childCount;i++){
            RelativeLayout childAt = (RelativeLayout) viewHolder.accessoryView.getChildAt(i);
            ImageView tagView = childAt.findViewById(com.hyzn.hypipeline.R.id.path);
            String oldPath = (String) tagView.getTag();
            // Each item's ImageView tag holds its file path, which is copied into the project
            // folder named by the point's pid.
            FileUtil.copy(oldPath,copyImagePath);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title's right button is handled.
        if (v.getId() == com.hyzn.hypipeline.R.id.right_btn) {
            inspactValue();
        }
    }
}
