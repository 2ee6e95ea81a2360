/*
 * Inserts a new pipe point into a pipe line at the place where the user taps, without a separate
 * line-selection step. Once the toggle is on, every tap, on empty map or on an overlay, places a
 * temporary marker of the menu's category with a fresh id. A worker thread then looks up the line
 * for that coordinate through lineDao.getLineByClose and posts back to the main thread, which
 * opens InsertPointDialogInput when a line was found. A result with request code 3 and RESULT_OK
 * draws two segments that meet at the tapped coordinate, removes the split line and draws the
 * saved point.
 */
package com.telviro.shucai.caiji.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.listener.MapClickListener;
import com.telviro.arcgis.listener.OverlayGraphicListener;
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
import com.telviro.shucai.caiji.service.PointImageService;
import com.telviro.shucai.caiji.view.InsertPointDialogInput;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.HashMap;
import java.util.Map;

public class CaijiInterpositionBusiness extends BaseFragmentBusiness<CaijiViewHolder> {
    private AppApplication appApplication = AppApplication.getInstance();
    private PipeLineDao lineDao = new PipeLineDao();
    private CaijiDao caijiDao = new CaijiDao();
    private PipePointDao pointDao = new PipePointDao();
    private Dialog dialog;// 等待框；
    //    点击地图上的图形回来的值
    private OverlayGraphicPoint graphicPoint;
    /**
     * Id of the latest temporary marker, used to remove it on cancel or when result code 2
     * returns.
     */
    private String currentPid;
    /**
     * Written by the worker thread in addPoint and read on the main thread in calculateLine and
     * drawLine. Each tap overwrites it, and a null lookup result means no dialog opens.
     */
    private PipeLineEntity closeLineEntity;
    /**
     * The line lookup runs off the main thread, so the dialog and map updates are posted back to
     * the main looper through this handler.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    @Override
    protected void init() {
        dialog = LoadingUtil.getLoadingDialog(activity);
        viewHolder.charu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only turning the toggle on is handled; each time, a new click listener replaces
                // the old one on the map.
                if (b){
                    initView();
                }
            }
        });
    }
    public void initView() {
        // Both callbacks do the same thing, so tapping an existing overlay also adds a point at
        // the returned position.
        viewHolder.mapView.setMapClick(new OverlayGraphicListener() {
            @Override
            public void onResult(OverlayGraphicPoint graphicPoint) {
                CaijiInterpositionBusiness.this.graphicPoint = graphicPoint;
                addPoint(graphicPoint);
            }
            @Override
            public void onOverlayResult(OverlayGraphicPoint graphicPoint) {
                CaijiInterpositionBusiness.this.graphicPoint = graphicPoint;
                addPoint(graphicPoint);
            }
        });
    }
    private void calculateLine(OverlayGraphicPoint point, PipePointEntity pointEntity) {
//        生成管点编号
        pointEntity.setPNumber(new CaijiAction().getPNumber(pointEntity.getPipeType()));
        if (closeLineEntity != null) {
//                    开始进行管点拆分打开拆分的页面；
            InsertPointDialogInput insertPointDialogInput = new InsertPointDialogInput(activity);
            insertPointDialogInput.setEntity(closeLineEntity);
            insertPointDialogInput.setPointEntity(pointEntity);
            insertPointDialogInput.setPreType(closeLineEntity.getStartNumber());
            insertPointDialogInput.setCurrentType(closeLineEntity.getEndNumber());
            insertPointDialogInput.show();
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
        // The loading dialog stays up until the type check fails or the posted lookup result
        // arrives.
        dialog.show();
        if (ToolsUtil.isEmpty((String) viewHolder.menuManager.getTag())) {
            dialog.dismiss();
            Toast.makeText(activity, "请选择管点类别", Toast.LENGTH_SHORT).show();
            return;
        }
//        设置图层的颜色
        if (AppApplication.GUANDIAN_TYPE != null) {
            overlayGraphicPoint.setPaintColor(Color.parseColor(AppApplication.GUANDIAN_TYPE.getColorCode16()));
        }
        // The id is stored under both param keys and is the same key later passed to
        // removeOverlay.
        currentPid = ToolsUtil.randomUUID();
        Map<String, Object> params = new HashMap<>();
        params.put("pid", currentPid);
        params.put("overlaypoint_params_pid", currentPid);
        overlayGraphicPoint.setParams(params);
        PipePointEntity point = new PipePointEntity();
        point.setPid(currentPid);
        point.setX(overlayGraphicPoint.getCoordinates().getLongitude());
        point.setY(overlayGraphicPoint.getCoordinates().getLatitude());
        // Type and provisional number both take the menu tag; calculateLine later replaces the
        // number with a generated one.
        point.setPipeType(viewHolder.menuManager.getTag().toString());
        point.setPNumber(viewHolder.menuManager.getTag().toString());
        if (overlayGraphicPoint.getCgcsPoint()!=null){
            point.setX2000(overlayGraphicPoint.getCgcsPoint().getLongitude());
            point.setY2000(overlayGraphicPoint.getCgcsPoint().getLatitude());
        }
        // The marker goes on the map before the lookup, so it is visible while the dialog is
        // showing.
        overlayGraphicPoint.setPaintSize(8);
        viewHolder.mapView.addOverlayPoint(overlayGraphicPoint);
//                进行打断线段
        new Thread(new Runnable() {
            @Override
            public void run() {
                closeLineEntity = lineDao.getLineByClose(overlayGraphicPoint.getCoordinates());
                if (!activity.isFinishing()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            calculateLine(overlayGraphicPoint, point);
                        }
                    });
                }
            }
        }).start();
    }
    /**
     * Request code 3 with RESULT_OK draws the split, and result code 2 removes the temporary
     * marker. Other results leave it in place, and the call is then passed to the base class.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
//        开始绘制两条线
        if (requestCode == 3 && Activity.RESULT_OK == resultCode) {
            drawLine(data);
        } else if (requestCode == 3 && 2 == resultCode) {
            viewHolder.mapView.removeOverlay(currentPid);
        }
        return super.onActivityResult(requestCode, resultCode, data);
    }
    private void drawLine(Intent data) {
        PipeLineEntity line1 = (PipeLineEntity) data.getExtras().get("lineEntity1");
        PipeLineEntity line2 = (PipeLineEntity) data.getExtras().get("lineEntity2");
        // Both endpoints are looked up by the split line's start and end numbers. graphicPoint,
        // the last tapped position, becomes the shared vertex: start S, tap T and end E give
        // segment S–T with line1's pid and T–E with line2's pid.
        PipePointEntity startPoint = lineDao.getPipePointByNumber(closeLineEntity.getStartNumber());
        PipePointEntity stopPoint = lineDao.getPipePointByNumber(closeLineEntity.getEndNumber());
        PipePointEntity linePoint = (PipePointEntity) data.getExtras().getSerializable("targetPoint");
        // The start point's type colours both segments, and the second segment also takes line1's
        // sort.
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
        // A flow-direction bitmap rotated along each segment is attached only when the type's
        // pre-type code is "PS".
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
        // Builds the final labelled marker from the saved point. Its number is both the title and
        // the name param, and pid and type go into the params.
        OverlayGraphicPoint overlayGraphicPoint = new OverlayGraphicPoint();
        Map<String, Object> params = new HashMap<>();
        params.put("overlay_params_name", point.getPNumber());
        params.put("overlaypoint_params_pid", point.getPid());
        params.put("overlaypoint_params_sort", point.getPipeType());
        overlayGraphicPoint.setTitle(point.getPNumber());
        overlayGraphicPoint.setTextSize(10);
        PipeLineTypeEntity entity = appApplication.getPipeTypeByCode(point.getPipeType());
        // Colour and text colour are set only for a known type; the icon lookup still runs and
        // receives a null entity otherwise.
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
