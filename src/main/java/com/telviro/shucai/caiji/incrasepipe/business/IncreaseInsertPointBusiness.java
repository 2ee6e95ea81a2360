/*
 * Inserts a new pipe point into an existing pipe line. When the intent carries "insert_point",
 * init loads the line, the new point and the line's two end points. It sets the new point's depth
 * to the mean of the end depths and fills the form. Pressing save copies the form values into the
 * point, then stores the point and its custom properties. The original line is then replaced with
 * two lines, start to new point and new point to end, and the activity returns all of them. The
 * attached pictures are copied last.
 */
package com.telviro.shucai.caiji.incrasepipe.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hyzn.hypipeline.R;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.util.ArcgisUtil;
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
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.config.ShapeDataImpl;
import com.telviro.shucai.defined_basedate.util.DefinedFormEntityUtils;
import com.telviro.shucai.tongji.dao.TongjiDao;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

public class IncreaseInsertPointBusiness extends BaseBusiness<IncreasePIpePointViewHolder> implements View.OnClickListener {
    private static final String SEPARATE = ":";
    /**
     * caijiDao looks up points by number and saves or deletes entities; pointDao stores the
     * custom-property rows.
     */
    private TongjiDao caijiDao = new TongjiDao();

    private PipePointDao pointDao = new PipePointDao();
    private ShapeDataImpl data = new ShapeDataImpl();
    private List<FormItemEntity> items = new ArrayList<>();
    private FormItemAdapter adapter;
    /**
     * targetPoint and pipeLineEntity come from the intent in init, and the save path reads both.
     */
    private PipePointEntity targetPoint;
    private PipeLineEntity pipeLineEntity;
    private AppApplication appApplication;

    public IncreaseInsertPointBusiness() {
        appApplication = AppApplication.getInstance();
    }

    @Override
    protected void init() {
        viewHolder.titleView.setRightBtnTitle("保存");
        String isInserPoint = getIntentValue("insert_point", String.class, null);
        // Without the extra, only the title is set and the save button gets no handler.
        if (ToolsUtil.isEmpty(isInserPoint)) return;
        viewHolder.titleView.getOkView().setOnClickListener(this);
        pipeLineEntity = getIntentValue("lineEntity", PipeLineEntity.class, null);
        targetPoint = getIntentValue("entity", PipePointEntity.class, null);
        PipePointEntity startPoint = caijiDao.getPipePointByPNumber(pipeLineEntity.getStartNumber());
        PipePointEntity endEntity = caijiDao.getPipePointByPNumber(pipeLineEntity.getEndNumber());
        // The save handler is already set at this point, but the list has no adapter yet, so
        // inspactValue returns at its null check.
        if (startPoint == null || endEntity == null ) {
            Toast.makeText(activity,"插入有误，只检测到一个管点",Toast.LENGTH_SHORT).show();
            return;
        }

        String depthStartPoint = startPoint.getPointDepth();
        String depthEndPoint = endEntity.getPointDepth();
        // An empty depth counts as 0, and a non-numeric one makes Double.valueOf throw
        // NumberFormatException. For example, 1.2 and 1.8 give 1.5, while empty and 1.8 give 0.9.
        if(ToolsUtil.isEmpty(depthStartPoint)) depthStartPoint = "0";
        if(ToolsUtil.isEmpty(depthEndPoint)) depthEndPoint = "0";
        double v1 = Double.valueOf(depthStartPoint);
        double v2 = Double.valueOf(depthEndPoint);
        double depth = (v1+v2)/2;
        // Concatenation uses Java's double text, so a mean of 2 is stored as "2.0".
        targetPoint.setPointDepth(""+depth);

        adapter = new FormItemAdapter(items);
        viewHolder.basicList.setAdapter(adapter);
        // The adapter wraps items itself, so the list is cleared and refilled in place and then
        // notified.
        List<FormItemEntity> pointAllEntity = data.getPipe(targetPoint);//获取基础数据
        items.clear();
        items.addAll(pointAllEntity);
        adapter.notifyDataSetChanged();

    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.right_btn) {
            inspactValue();
        }
    }

    private void inspactValue() {

        // The adapter is null when init returned before setting it, and then nothing is saved.
        FormItemAdapter adapter = (FormItemAdapter) viewHolder.basicList.getAdapter();
        if (adapter == null) return;
        PipePointEntity newPoint =new PipePointEntity();
        if (ToolsUtil.isEmpty(newPoint.getPid())) newPoint.setPid(ToolsUtil.randomUUID());

        // targetPoint is replaced by what handlerDBEntity returns for the edited form items; the
        // result is stamped with the time and saved.
        targetPoint = FormItemUtils.handlerDBEntity(activity, adapter.formItemEntitys, targetPoint, PipePointEntity.class);
        targetPoint.setUpdateTime(System.currentTimeMillis());
        caijiDao.save(targetPoint);

        //保存自定义属性
        List<PipeDefinedTableEntity> tableEntityList = DefinedFormEntityUtils.handlerDBEntityForList(activity,adapter.formItemEntitys, appApplication.pointDefinedTableEntityList);
        // An extra row named PID is added, carrying the point's pid in its fieldType slot, next to
        // the rows built from the form.
        PipeDefinedTableEntity pidEntity = new PipeDefinedTableEntity();
        pidEntity.setFieldName("PID");
        pidEntity.setFieldProperties("PID");
        pidEntity.setFieldType(targetPoint.getPid());
        tableEntityList.add(pidEntity);
        // The custom rows go to the "pipe_point_second_entity" table under the point's pid.
        pointDao.saveOrUpdateDefinedTable(tableEntityList,targetPoint.getPid(), "pipe_point_second_entity");



        // This runs after the form values are in targetPoint, because the new lines copy its
        // number, pipe type and depth.
        savePointLink();

        // savePointLink has already called finish(), which only schedules closing the activity, so
        // the picture copy still runs in this call.
        saveImagePath(targetPoint.getPid());
    }

    private void saveImagePath(String pid) {
        EngineerManagerEntity managerEntity = appApplication.engineerManagerEntity;
        // There is one folder per project and point, such as <picture path>/<project name>/<pid>.
        String framePath = Configration.APP_FILES_PICTURE_PATH +"/"+managerEntity.getProjectName()+"/"+pid;
        int childCount = viewHolder.accessoryView.getChildCount();
        // The folder is only created when at least one picture view exists.
        if(childCount>0) FileUtil.createFile(framePath);//创建文件夹

        //复制图片
        for(int i = 0;i<childCount;i++){
            RelativeLayout view =(RelativeLayout) viewHolder.accessoryView.getChildAt(i);
            //把图片复制到 对应文件夹
            ImageView imageView = view.findViewById(R.id.path);
            // Each child must be a RelativeLayout holding an id-path view whose tag is a file
            // path, as set when the adapter binds a row.
            String path = (String)imageView.getTag();
            FileUtil.copy(path, framePath);
        }
    }


    private void savePointLink() {
        // The first new line runs from the old start point to the new point. It keeps the old
        // start depth, ends at the new point's depth, and copies texture, bury type, diameter and
        // flow direction.
        PipeLineEntity linkOne = new PipeLineEntity();
        linkOne.setPid(ToolsUtil.randomUUID());
        linkOne.setStartNumber(pipeLineEntity.getStartNumber());
        linkOne.setEndNumber(targetPoint.getPNumber());
        linkOne.setIsVirtual("0");
        // Both new lines take their sort from the new point's pipe type, not from the old line.
        linkOne.setLineSort(targetPoint.getPipeType());
        linkOne.setStartDepth(pipeLineEntity.getStartDepth());
        linkOne.setEndDepth(targetPoint.getPointDepth());
        linkOne.setLineTexture(pipeLineEntity.getLineTexture());
        linkOne.setInbuiltType(pipeLineEntity.getInbuiltType());
        linkOne.setLineDiameter(pipeLineEntity.getLineDiameter());
        linkOne.setUpdateTime(System.currentTimeMillis());
        linkOne.setFlowDirection(pipeLineEntity.getFlowDirection());

        // The second new line mirrors the first, running from the new point to the old end point
        // and keeping the old end depth.
        PipeLineEntity linkTwo = new PipeLineEntity();
        linkTwo.setPid(ToolsUtil.randomUUID());
        linkTwo.setStartNumber(targetPoint.getPNumber());
        linkTwo.setEndNumber(pipeLineEntity.getEndNumber());
        linkTwo.setIsVirtual("0");
        linkTwo.setLineSort(targetPoint.getPipeType());
        linkTwo.setStartDepth(targetPoint.getPointDepth());
        linkTwo.setEndDepth(pipeLineEntity.getEndDepth());
        linkTwo.setLineTexture(pipeLineEntity.getLineTexture());
        linkTwo.setInbuiltType(pipeLineEntity.getInbuiltType());
        linkTwo.setLineDiameter(pipeLineEntity.getLineDiameter());
        linkTwo.setUpdateTime(System.currentTimeMillis());
        linkTwo.setFlowDirection(pipeLineEntity.getFlowDirection());

        // The end points are loaded again so the caller receives the current stored copies along
        // with the new point and the two segments; each segment's length runs between its ends.
        PipePointEntity startPoint = caijiDao.getPipePointByPNumber(pipeLineEntity.getStartNumber());
        PipePointEntity endEntity = caijiDao.getPipePointByPNumber(pipeLineEntity.getEndNumber());
        linkOne.setLineLength(length(startPoint, targetPoint));
        linkTwo.setLineLength(length(targetPoint, endEntity));
        // Both new lines are saved before the original line is deleted.
        caijiDao.save(linkOne);
        caijiDao.save(linkTwo);
        caijiDao.delete(pipeLineEntity);
        Toast.makeText(activity,"操作成功",Toast.LENGTH_SHORT).show();

        Intent intent = new Intent();
        intent.putExtra("targetPoint",targetPoint);
        intent.putExtra("startPoint",startPoint);
        intent.putExtra("endEntity",endEntity);
        intent.putExtra("lineEntity1",linkOne);
        intent.putExtra("lineEntity2",linkTwo);
        // RESULT_OK, and the extras above, go back to the activity that started this screen.
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();

    }

    /** 两管点间的管线长度（米，两位小数） */
    private String length(PipePointEntity start, PipePointEntity end) {
        List<MapCoordinates> coordinates = new ArrayList<>();
        coordinates.add(new MapCoordinates(start.getX(), start.getY()));
        coordinates.add(new MapCoordinates(end.getX(), end.getY()));
        // String.format uses the default locale, so the decimal separator can be a comma; a length
        // of 12.3456 becomes "12.35".
        return String.format("%.2f", ArcgisUtil.getPointLength(coordinates));
    }


}
