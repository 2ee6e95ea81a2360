/*
 * Lets the user attach a virtual point and a virtual pipe line to an existing pipe point on the
 * map. While the switch is on, tapping a point overlay selects it as the start. A later tap builds
 * an unsaved point and line in initValue, draws them as temporary overlays in startDraw and asks
 * for confirmation in alertMsg. Confirming hands both to IncreasePipeLineActivity under request
 * code 211. onActivityResult then removes the temporary overlays and, on RESULT_OK, saves the
 * point and draws the line and point for good. The start point and the pending point and line live
 * in fields, so each step relies on the ones before it having run.
 */
package com.telviro.shucai.caiji.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.hyzn.hypipeline.R;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.listener.OverlayGraphicSortListListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipeLineActivity;
import com.telviro.shucai.caiji.service.DrawGrphic;
import com.telviro.shucai.caiji.service.PointImageService;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.telviro.shucai.tongji.dao.TongjiDao;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaijiAddTemporaryBusiness extends BaseFragmentBusiness<CaijiViewHolder> {
    private AppApplication appApplication = AppApplication.getInstance();
    private TongjiDao tongjiDao = new TongjiDao();
    private PipePointDao pointDao = new PipePointDao();
    private Bitmap arrowBitmap;
    /**
     * Z-index of the temporary line, so it can be removed by tag. It is static and goes up after
     * each saved line, so all instances share it and each later temporary line gets a new tag.
     */
    private static int delLineTag = 295920481;
    /**
     * Z-index shared by the start-point highlight and the temporary virtual point marker, so one
     * removeOverlay(delTag) clears both.
     */
    private static final int delTag = 29592048;
    //选中的起始管点
    private OverlayGraphicPoint clickPoints;
    /**
     * Set by initValue for the current attempt and read by startDraw, alertMsg and
     * onActivityResult; each successful initValue replaces both.
     */
    private PipeLineEntity lineEntity;
    private PipePointEntity pointEntity;

    @Override
    protected void init() {
        // Turning the switch on installs the map listeners. Turning it off clears the highlight
        // and temporary points; CaijiBusiness replaces the click listener set in initView.
        arrowBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.jiantou_bottom);
        viewHolder.linshi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    initView();
                } else {
                    // Only delTag overlays go here; a temporary line tagged delLineTag stays until
                    // the dialog or the activity result removes it.
                    viewHolder.mapView.removeOverlay(delTag);
                }
            }
        });

    }

    public void initView() {
        viewHolder.mapView.setMapClickList(new OverlayGraphicSortListListener() {
            @Override
            public void onResult(OverlayGraphicPoint overlayGraphicPoint) {
                // With no start point selected there is nothing to connect to, so only a toast is
                // shown.
                if (clickPoints == null) {
                    Toast.makeText(activity, "\u8bf7\u5148\u9009\u62e9\u7ba1\u70b9", Toast.LENGTH_SHORT).show();
                    return;
                }
                // initValue returns false only when the start point's pid has no database record;
                // then nothing is drawn.
                boolean value = initValue(overlayGraphicPoint);
                if (value) {
                    startDraw(overlayGraphicPoint);
                }
            }

            @Override
            public void onOverlayResult(List<OverlayGraphicPoint> list) {
                // Overlays are checked in list order and each accepted one replaces the last, so
                // the last accepted overlay ends up selected.
                for (OverlayGraphicPoint overlayGraphicPoint : list) {
                    Map<String, Object> params = overlayGraphicPoint.getParams();
                    Object pid = params.get("overlaypoint_params_pid");
                    String type = (String) params.get("overlaypoint_params_type");
                    // A non-empty type param marks overlays such as the temporary line from
                    // startDraw, so those are never picked as a start point.
                    if (!ToolsUtil.isEmpty(type)) continue;
                    // An overlay whose pid has no record still becomes the start point here;
                    // initValue rejects it at the next tap.
                    PipePointEntity pointEntity = tongjiDao.get(PipePointEntity.class, (String) pid);
                    if (pointEntity != null) {
                        // A virtual point cannot start another virtual line. The return ends the
                        // loop, so later overlays are ignored and the earlier selection stays.
                        if (pointEntity.getIsVirtual().equals("1")) {
                            Toast.makeText(activity, "\u5f53\u524d\u70b9\u4e3a\u865a\u62df\u70b9\uff0c\u4e0d\u80fd\u7ee7\u7eed\u6dfb\u52a0", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    clickPoints = overlayGraphicPoint;
                    // Clears the previous highlight before re-adding this overlay as a filled
                    // black size-20 marker under delTag.
                    viewHolder.mapView.removeOverlay(delTag);
                    overlayGraphicPoint.setPaintColor(Color.BLACK);
                    overlayGraphicPoint.setPaintSize(20);
                    overlayGraphicPoint.setZ_index(delTag);
                    overlayGraphicPoint.setHollow(false);
                    viewHolder.mapView.addOverlayPoint(overlayGraphicPoint);
                }

            }
        });

    }

    /**
     * Draws the pending line between the tapped position and the start point, plus a labelled
     * marker for the new virtual point, then opens the confirmation dialog. Needs lineEntity and
     * pointEntity set by initValue.
     */
    private void startDraw(OverlayGraphicPoint overlayGraphicPoint) {
        if (lineEntity == null) {
            Toast.makeText(activity, "\u53d1\u751f\u9519\u6211\uff0c\u8bf7\u68c0\u67e5\u64cd\u4f5c\u662f\u5426\u7b26\u5408\u89c4\u8303", Toast.LENGTH_SHORT).show();
            return;
        }
        OverlayGraphicPoint line = new OverlayGraphicPoint();
        line.getCoordinatesCollection().add(overlayGraphicPoint.getCoordinates());
        line.getCoordinatesCollection().add(clickPoints.getCoordinates());
        line.setPaintSize(3);
        line.setZ_index(delLineTag);
        // The pipe type found from the line sort colours both overlays. When none matches, default
        // colours stay and no image is added.
        PipeLineTypeEntity pipeLineTypeEntity = appApplication.getPipeTypeByCode(lineEntity.getLineSort());
        if (pipeLineTypeEntity != null) {
            line.setPaintColor(Color.parseColor(pipeLineTypeEntity.getColorCode16()));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("overlaypoint_params_pid", lineEntity.getPid());
        params.put("overlaypoint_params_type", "overlaypoint_params_type_value");
        params.put("overlaypoint_params_sort", lineEntity.getLineSort());
        line.setParams(params);
        // initValue always sets isVirtual to "1", so the line type here is 1.
        line.setLineType(Integer.valueOf(lineEntity.getIsVirtual()));
        // These two entities carry only X and Y; they just give rotateBitmap the two end
        // positions.
        PipePointEntity endPointEntity = new PipePointEntity();
        endPointEntity.setX(overlayGraphicPoint.getCoordinates().getLongitude());
        endPointEntity.setY(overlayGraphicPoint.getCoordinates().getLatitude());
        PipePointEntity pointEntity2 = new PipePointEntity();
        pointEntity2.setX(clickPoints.getCoordinates().getLongitude());
        pointEntity2.setY(clickPoints.getCoordinates().getLatitude());
        String pipeLineSort = pipeLineTypeEntity != null ? pipeLineTypeEntity.getPreTypeCode() : null;
        // Only pipe types whose pre-type code is PS get an image on the line.
        if ("PS".equals(pipeLineSort)) {
            Bitmap bitmap = PointImageService.rotateBitmap(endPointEntity, pointEntity2, "1", pipeLineTypeEntity, activity);
            line.setImageBitmap(bitmap);
        }
        viewHolder.mapView.addOverlayLine(line);

        OverlayGraphicPoint overlayGraphicPointLine = new OverlayGraphicPoint();
        Map<String, Object> paramsLine = new HashMap<>();
        paramsLine.put("overlay_params_name", pointEntity.getPNumber());
        paramsLine.put("overlaypoint_params_pid", pointEntity.getPid());
        overlayGraphicPointLine.setTitle(pointEntity.getPNumber());
        overlayGraphicPointLine.setTextSize(10);
        if (pipeLineTypeEntity != null) {
            overlayGraphicPointLine.setPaintColor(Color.parseColor(pipeLineTypeEntity.getColorCode16()));
        }
        overlayGraphicPointLine.setPaintSize(8);
        overlayGraphicPointLine.setParams(paramsLine);
        overlayGraphicPointLine.setZ_index(delTag);
        overlayGraphicPointLine.setCoordinates(new MapCoordinates(pointEntity.getX(), pointEntity.getY()));
        viewHolder.mapView.addOverlayPoint(overlayGraphicPointLine);
        alertMsg();
    }

    /**
     * Cancel removes both temporary overlays but keeps clickPoints. Confirm leaves them on the map
     * until onActivityResult removes them.
     */
    private void alertMsg() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("\u786e\u5b9a\u8981\u6dfb\u52a0\u8fd9\u6761\u865a\u62df\u7ebf\u5417");
        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                viewHolder.mapView.removeOverlay(delLineTag);
                viewHolder.mapView.removeOverlay(delTag);
            }
        });
        builder.setPositiveButton("\u786e\u5b9a",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Holds two param maps in order: the start overlay's params, then the new
                        // point's name and pid.
                        List<Map<String, Object>> selectPoint = new ArrayList<>();
                        Map<String, Object> startPipePoint=clickPoints.getParams();
                        selectPoint.add(startPipePoint);
                        Map<String, Object> paramsLine = new HashMap<>();
                        paramsLine.put("overlay_params_name", pointEntity.getPNumber());
                        paramsLine.put("overlaypoint_params_pid", pointEntity.getPid());
                        selectPoint.add(paramsLine);
                        Intent intent = new Intent(activity, IncreasePipeLineActivity.class);
                        // The cast to ArrayList selects the Serializable overload of putExtra.
                        intent.putExtra("point",((ArrayList)selectPoint));
                        intent.putExtra("entity", lineEntity);
                        activity.startActivityForResult(intent, 211);
                    }
                });
        builder.show();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The temporary overlays go for any result code, so backing out of the activity also
        // clears them.
        if (requestCode == 211) {
            viewHolder.mapView.removeOverlay(delLineTag);
            viewHolder.mapView.removeOverlay(delTag);
            if (resultCode == Activity.RESULT_OK) {
                // Only the point is saved here; the line is drawn from lineEntity but not saved by
                // this method.
                if (pointEntity != null) {
                    tongjiDao.save(pointEntity);
                    delLineTag++;
                    DrawGrphic drawGrphic = new DrawGrphic();
                    drawGrphic.drawLine(lineEntity, viewHolder.mapView, activity);
                    drawGrphic.drawPoint(pointEntity, viewHolder.mapView, activity);
                }
            }
        }
        return super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the pending point and line from the start point's record and the tapped position.
     * Returns false, leaving both fields as they were, when the start pid has no record; otherwise
     * it replaces both and returns true.
     */
    private boolean initValue(OverlayGraphicPoint overlayGraphicPoint) {

        Map<String, Object> startPoint = clickPoints.getParams();
        Object pid = startPoint.get("overlaypoint_params_pid");
        PipePointEntity pipePointEntity = tongjiDao.get(PipePointEntity.class, (String) pid);
        if (pipePointEntity == null) {
            Toast.makeText(activity, "\u5f53\u524d\u70b9\u4e0d\u662f\u6709\u6548\u70b9", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The count of lines found for the start number sets the suffix: start J5 with two lines
        // gives XNJ5_3.
        List<PipeLineEntity> list = pointDao.getPipeLineByActualPoint(pipePointEntity.getPNumber());
        String pNumber = "XN" + pipePointEntity.getPNumber() + "_" + (list.size() + 1);
        pointEntity = new PipePointEntity();
        pointEntity.setPid(ToolsUtil.randomUUID());
        pointEntity.setPNumber(pNumber);
        pointEntity.setIsVirtual("1");
        pointEntity.setX(overlayGraphicPoint.getCoordinates().getLongitude());
        pointEntity.setY(overlayGraphicPoint.getCoordinates().getLatitude());
        pointEntity.setPipeType(pipePointEntity.getPipeType());
        // The getCgcsPoint pair is copied only when the overlay carries one; otherwise X2000 and
        // Y2000 stay unset.
        if (overlayGraphicPoint.getCgcsPoint() != null) {
            pointEntity.setX2000(overlayGraphicPoint.getCgcsPoint().getLongitude());
            pointEntity.setY2000(overlayGraphicPoint.getCgcsPoint().getLatitude());
        }
        List<MapCoordinates> coordinatesList = new ArrayList<>();
        coordinatesList.add(new MapCoordinates(pipePointEntity.getX(), pipePointEntity.getY()));
        coordinatesList.add(new MapCoordinates(pointEntity.getX(), pointEntity.getY()));
        // Length between the two points from ArcgisUtil, formatted below to two decimals, so
        // 12.3456 becomes "12.35".
        double pointLength = ArcgisUtil.getPointLength(coordinatesList);
        lineEntity = new PipeLineEntity();
        lineEntity.setPid(ToolsUtil.randomUUID());
        lineEntity.setStartNumber(pipePointEntity.getPNumber());
        lineEntity.setEndNumber(pointEntity.getPNumber());
        lineEntity.setIsVirtual("1");
        lineEntity.setLineSort(pipePointEntity.getPipeType());
        lineEntity.setLineLength(String.format("%.2f", pointLength));
        return true;
    }
}
