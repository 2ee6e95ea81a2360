/*
 * Lets the user insert a new pipe point into an existing pipe line by first picking the line and
 * then tapping where the point goes. Once the toggle is switched on, a tap on overlays opens a
 * callout list, and choosing a line there highlights it and stores its overlay in selectGraphic
 * and its line record in closeLineEntity. While a line is selected, the next tap places a
 * temporary marker with a fresh id, a point type and a generated number, and then opens
 * InsertPointDialogInput for the split. A result with request code 3 and RESULT_OK draws the two
 * new segments and the saved point, removes the split line and the marker, and clears the
 * selection.
 */
package com.telviro.shucai.caiji.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.listener.MapClickListener;
import com.telviro.arcgis.listener.OverlayGraphicSortListListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.LoadingUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.caiji.dao.PipeLineDao;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.service.CaijiAction;
import com.telviro.shucai.caiji.service.DrawGrphic;
import com.telviro.shucai.caiji.service.PointImageService;
import com.telviro.shucai.caiji.view.CalloutView;
import com.telviro.shucai.caiji.view.InsertPointDialogInput;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaijiInterposition1Business extends BaseFragmentBusiness<CaijiViewHolder> {
    private AppApplication appApplication = AppApplication.getInstance();
    private PipeLineDao lineDao = new PipeLineDao();
    private CaijiDao caijiDao = new CaijiDao();
    private PipePointDao pointDao = new PipePointDao();
    private Dialog dialog;// 等待框；
    /**
     * The line overlay chosen from the callout. While it is non-null, a plain map tap places a
     * point instead of closing the list; drawLine1 sets it back to null.
     */
    private OverlayGraphicPoint selectGraphic = null;
    private CalloutView calloutView;

    //    点击地图上的图形回来的值
    private OverlayGraphicPoint graphicPoint;
    /**
     * Id of the most recent temporary point marker. It is removed again when the split dialog is
     * cancelled, when result code 2 comes back, or before the saved point is drawn.
     */
    private String currentPid;

    /**
     * Line record to be split, loaded from the callout choice. When non-null, its line sort
     * overrides the menu category in addPoint and calculateLine opens the split dialog; drawLine1
     * reads its pid and then clears it.
     */
    private PipeLineEntity closeLineEntity;
    @Override
    protected void init() {

        dialog = LoadingUtil.getLoadingDialog(activity);
        // Listeners are attached only when the toggle turns on; turning it off (CaijiBusiness)
        // replaces the map listener, and turning it on again installs a fresh one.
        viewHolder.charu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the switch to on is handled here; each time it turns on, a new map listener
                // replaces the previous one.
                if (b){
                    initView();
                }
            }
        });
    }

    public void initView() {
        // onResult receives a single tapped point and onOverlayResult receives the overlays under
        // the tap; the two callbacks decide between placing a point and showing the line list.
        viewHolder.mapView.setMapClickList(new OverlayGraphicSortListListener() {
            @Override
            public void onResult(OverlayGraphicPoint graphicPoint) {
//                查询管线是否被选中
                if (selectGraphic != null) {
                    // A line is already selected, so the tap position becomes the new point.
                    CaijiInterposition1Business.this.graphicPoint = graphicPoint;
                    addPoint(graphicPoint);
                } else {
                    selectGraphic = null;
                    // With nothing selected, initValue(null) only dismisses any open callout.
                    initValue(null);
                }
            }

            @Override
            public void onOverlayResult(List<OverlayGraphicPoint> pointList) {

                 // A single hit that has a non-empty type param and whose pid is already selected
                 // on the map is the highlighted line itself, so the tap adds a point on it rather
                 // than reopening the list. Zero hits, several hits, or an unselected one fall
                 // through to the list, and an empty list just closes the callout.
                 if (pointList.size()==1){
//                     只有一个图形时，判断它是否已被选中
                     OverlayGraphicPoint tempGraghic = pointList.get(0);
//                     先选出图形的pid；
                     Map<String, Object> params = tempGraghic.getParams();
                     String pid = (String) params.get("overlaypoint_params_pid");
                     if (!ToolsUtil.isEmpty((String)params.get("overlaypoint_params_type")) && viewHolder.mapView.isSelected(pid)){
                         //        点击地图上的图形回来的值
                         CaijiInterposition1Business.this.graphicPoint = viewHolder.mapView.getOverlayGraphicPoint(tempGraghic);
                         // graphicPoint here is the outer field that was just assigned, because
                         // this callback has no parameter with that name.
                         addPoint(graphicPoint);
                         return;
                     }
                 }
//                  其余情况弹出图形列表供选择
                initValue(pointList);
            }
        });
    }

    private void initValue(List<OverlayGraphicPoint> pointList) {
        // The callout and its click handler are created on first use and reused for every later
        // list.
        if (calloutView == null) {
            calloutView = new CalloutView(activity, viewHolder.mapView);
            calloutView.setFilterPipe("管线");
            calloutView.setCallOutItemClick(new CalloutView.CallOutItemClick() {
                @Override
                public void itemClick(OverlayGraphicPoint clickOverlayPoint, PipePointEntity pointEntity) {
                    viewHolder.mapView.dismissCallout();
                    // A null pointEntity only closes the callout. Otherwise the line is
                    // highlighted by pid, and the same pid is used as the key to load its
                    // PipeLineEntity.
                    if (pointEntity != null) {
                        viewHolder.mapView.layerSection(pointEntity.getPid());
                        selectGraphic = clickOverlayPoint;
                        closeLineEntity = pointDao.get(PipeLineEntity.class, pointEntity.getPid());
                    }
                }
            });
        }
        // A non-empty list fills the callout; null or empty closes it.
        if (pointList != null && pointList.size() > 0) {
            calloutView.initValue(pointList);
        } else {
            viewHolder.mapView.dismissCallout();
        }
    }

    private void calculateLine(OverlayGraphicPoint overlayGraphicPoint, PipePointEntity point) {
//        生成管点编号
        point.setPNumber(new CaijiAction().getPNumber(point.getPipeType()));
        // Without a selected line, the marker stays on the map but no split dialog opens.
        if (closeLineEntity != null) {
//                    开始进行管点拆分打开拆分的页面；
            InsertPointDialogInput insertPointDialogInput = new InsertPointDialogInput(activity);
            insertPointDialogInput.setEntity(closeLineEntity);
            insertPointDialogInput.setPointEntity(point);
            insertPointDialogInput.setPreType(closeLineEntity.getStartNumber());
            insertPointDialogInput.setCurrentType(closeLineEntity.getEndNumber());
            insertPointDialogInput.show();
            // Cancelling the dialog removes the temporary marker through currentPid.
            insertPointDialogInput.setCancleListener(new MapClickListener() {
                @Override
                public void onResult(MapCoordinates mapCoordinates) {
                    viewHolder.mapView.removeOverlay(currentPid);
                }
            });
        }
    }
    /**
     * 捕捉添加点
     *
     * @param overlayGraphicPoint
     */
    private void addPoint(OverlayGraphicPoint overlayGraphicPoint) {
        // The type comes from the menu tag unless the selected line has a non-empty sort. For
        // example, menu tag X and line sort Y give Y; menu tag X and no line give X.
        String pipeTypeName=(String) viewHolder.menuManager.getTag();
        if (closeLineEntity!=null&& !ToolsUtil.isEmpty(closeLineEntity.getLineSort())){
            pipeTypeName=closeLineEntity.getLineSort();
        }
        if (ToolsUtil.isEmpty(pipeTypeName)) {
            Toast.makeText(activity, "请选择管点类别", Toast.LENGTH_SHORT).show();
            return;
        }
        // Colours the marker from the type table; an unknown type leaves its paint colour
        // unchanged.
        PipeLineTypeEntity entity = appApplication.getPipeTypeByCode(pipeTypeName);
        if (entity != null) {
            overlayGraphicPoint.setPaintColor(Color.parseColor(entity.getColorCode16()));
        }
//        生成管点的唯一标识；
        currentPid = ToolsUtil.randomUUID();
        Map<String, Object> params = new HashMap<>();
        params.put("pid", currentPid);
        params.put("overlaypoint_params_pid", currentPid);
        overlayGraphicPoint.setParams(params);
        PipePointEntity point = new PipePointEntity();
        point.setPid(currentPid);
        // X and Y come from longitude and latitude; the 2000 coordinates are filled only when the
        // overlay carries a CGCS point.
        point.setX(overlayGraphicPoint.getCoordinates().getLongitude());
        point.setY(overlayGraphicPoint.getCoordinates().getLatitude());
        point.setPipeType(pipeTypeName);
        point.setPNumber(pipeTypeName);
        if (overlayGraphicPoint.getCgcsPoint() != null) {
            point.setX2000(overlayGraphicPoint.getCgcsPoint().getLongitude());
            point.setY2000(overlayGraphicPoint.getCgcsPoint().getLatitude());
        }
        overlayGraphicPoint.setPaintSize(8);
        viewHolder.mapView.addOverlayPoint(overlayGraphicPoint);

//                进行打断线段
        calculateLine(overlayGraphicPoint, point);
    }
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

//        开始绘制两条线
        if (requestCode == 3 && Activity.RESULT_OK == resultCode) {
            drawLine1(data);
        } else if (requestCode == 3 && 2 == resultCode) {
            viewHolder.mapView.removeOverlay(currentPid);
        }
        return super.onActivityResult(requestCode, resultCode, data);
    }

    private void drawLine1(Intent data) {
        // Reads the two new lines and the saved point from the extras. It relies on
        // closeLineEntity still holding the split line, whose overlay is removed after both
        // segments are drawn.
        PipeLineEntity line1 = (PipeLineEntity) data.getExtras().get("lineEntity1");
        PipeLineEntity line2 = (PipeLineEntity) data.getExtras().get("lineEntity2");
        DrawGrphic drawGrphic = new DrawGrphic();
        drawGrphic.drawLine(line1, viewHolder.mapView, activity);
        drawGrphic.drawLine(line2, viewHolder.mapView, activity);
        viewHolder.mapView.removeOverlay(closeLineEntity.getPid());
        // 去掉点击时放的临时标记，再画保存的管点
        viewHolder.mapView.removeOverlay(currentPid);
//        把管点加载到界面上；
        drawPoint((PipePointEntity) data.getExtras().getSerializable("targetPoint"));
        // Clearing both means the next tap goes back to choosing a line instead of adding another
        // point to the old one.
        closeLineEntity = null;
        selectGraphic = null;
    }
    /**
     * Builds the two segments directly. The first runs from the line's start point to the tapped
     * coordinate, the second from the tapped coordinate to the end point, so start S, tap T and
     * end E give S–T with line1's pid and T–E with line2's pid.
     */
    private void drawLine(Intent data) {
        PipeLineEntity line1 = (PipeLineEntity) data.getExtras().get("lineEntity1");
        PipeLineEntity line2 = (PipeLineEntity) data.getExtras().get("lineEntity2");
        PipePointEntity startPoint = lineDao.getPipePointByNumber(closeLineEntity.getStartNumber());
        PipePointEntity stopPoint = lineDao.getPipePointByNumber(closeLineEntity.getEndNumber());
        PipePointEntity linePoint = (PipePointEntity) data.getExtras().getSerializable("targetPoint");
        PipePointEntity line1StartPoint = (PipePointEntity) data.getExtras().getSerializable("startPoint");
        PipePointEntity line1EndPoint = (PipePointEntity) data.getExtras().getSerializable("endEntity");
//        库中查不到端点时使用返回的端点
        if (startPoint == null) {
            startPoint = line1StartPoint;
        }
        if (stopPoint == null) {
            stopPoint = line1EndPoint;
        }
        // The start point's type gives the colour and flow icon for both segments, and the second
        // segment also takes line1's sort.
        PipeLineTypeEntity type = caijiDao.getPointType(startPoint.getPipeType());
        OverlayGraphicPoint pointOverlayGraphic = new OverlayGraphicPoint();
        pointOverlayGraphic.setPaintColor(Color.parseColor(type.getColorCode16()));
        pointOverlayGraphic.getCoordinatesCollection().add(new MapCoordinates(startPoint.getX(), startPoint.getY()));
        pointOverlayGraphic.getCoordinatesCollection().add(graphicPoint.getCoordinates());
        Map<String, Object> params = new HashMap<>();
        params.put("overlaypoint_params_pid", line1.getPid());
        params.put("overlaypoint_params_type", "overlaypoint_params_type_value");
        params.put("overlaypoint_params_sort", line1.getLineSort());
        pointOverlayGraphic.setParams(params);
        pointOverlayGraphic.setZ_index(20482);
        pointOverlayGraphic.setPaintSize(1);
        // A rotated flow-direction bitmap is attached only for types whose pre-type code is "PS",
        // computed from each segment's own endpoints.
        if ("PS".equals(type.getPreTypeCode())) {
            pointOverlayGraphic.setImageBitmap(PointImageService.rotateBitmap(startPoint, linePoint, line1.getFlowDirection(), type,activity));
        }
        viewHolder.mapView.addOverlayLine(pointOverlayGraphic);

        OverlayGraphicPoint pointOverlayGraphic1 = new OverlayGraphicPoint();
        pointOverlayGraphic1.setPaintColor(Color.parseColor(type.getColorCode16()));
        pointOverlayGraphic1.getCoordinatesCollection().add(graphicPoint.getCoordinates());
        pointOverlayGraphic1.getCoordinatesCollection().add(new MapCoordinates(stopPoint.getX(), stopPoint.getY()));

        Map<String, Object> params1 = new HashMap<>();
        params1.put("overlaypoint_params_pid", line2.getPid());
        params1.put("overlaypoint_params_type", "overlaypoint_params_type_value");
        params1.put("overlaypoint_params_sort", line1.getLineSort());
        pointOverlayGraphic1.setParams(params1);
        pointOverlayGraphic1.setZ_index(20482);
        pointOverlayGraphic1.setPaintSize(1);
        if ("PS".equals(type.getPreTypeCode())) {
            pointOverlayGraphic1.setImageBitmap(PointImageService.rotateBitmap(linePoint, stopPoint, line2.getFlowDirection(), type,activity));
        }
        viewHolder.mapView.addOverlayLine(pointOverlayGraphic1);
//        移除被打断的图形；

        viewHolder.mapView.removeOverlay(closeLineEntity.getPid());
//        把管点加载到界面上；
        drawPoint((PipePointEntity) data.getExtras().getSerializable("targetPoint"));
    }
    /**
     * 添加点；
     *
     * @param point
     */
    private void drawPoint(PipePointEntity point) {
        // Builds a labelled marker from the saved point. Its number is both the title and the name
        // param, and pid and type go into the params used to find it later.
        OverlayGraphicPoint overlayGraphicPoint = new OverlayGraphicPoint();
        Map<String, Object> params = new HashMap<>();
        params.put("overlay_params_name", point.getPNumber());
        params.put("overlaypoint_params_pid", point.getPid());
        params.put("overlaypoint_params_sort", point.getPipeType());
        overlayGraphicPoint.setTitle(point.getPNumber());
        overlayGraphicPoint.setTextSize(10);
        PipeLineTypeEntity entity = appApplication.getPipeTypeByCode(point.getPipeType());
        // Paint and text colour are set only when the type is found; the icon lookup still runs
        // and receives a null entity otherwise.
        if (entity != null) {
            overlayGraphicPoint.setPaintColor(Color.parseColor(entity.getColorCode16()));
            overlayGraphicPoint.setTextColor(overlayGraphicPoint.getPaintColor());
        }
        overlayGraphicPoint.setImageBitmap(PointImageService.getPointImageName(point.getPipeType(), point.getPointAppentant(), activity, entity));
        overlayGraphicPoint.setPaintSize(8);
        overlayGraphicPoint.setParams(params);
        overlayGraphicPoint.setCoordinates(new MapCoordinates(point.getX(), point.getY()));
        viewHolder.mapView.addOverlayPoint(overlayGraphicPoint);
    }
}
