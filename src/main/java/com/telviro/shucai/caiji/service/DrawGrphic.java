/*
 * Puts pipe lines and pipe points on an ArcGIS map view as overlay graphics. Each endpoint and
 * point is read from the point DAO, and its colour comes from the application's pipe-type table.
 * drawLine joins a line's two endpoint points into a two-coordinate overlay. drawPoint places a
 * coloured icon, and for signed points a second check-mark graphic. Every graphic carries a params
 * map keyed by pid and sort. drawLine and drawDesc also give the label a sign map with the
 * line_sign key, and processData uses that key to strip label entries from a list. The DAO is
 * created on first drawLine. The engineer settings are taken from the application instance at
 * construction.
 */
package com.telviro.shucai.caiji.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import com.hyzn.hypipeline.R;
import com.telviro.arcgis.ArcGisMapView;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawGrphic {

    private PipePointDao pointDao = null;
    private AppApplication appApplication = null;
    /**
     * Replaced in the constructor by the application's entity. drawLine reads its label-visibility
     * flag, so that entity must be non-null by the time a line is drawn.
     */
    public EngineerManagerEntity engineerManagerEntity = new EngineerManagerEntity();

    public DrawGrphic() {
        appApplication = AppApplication.getInstance();
        engineerManagerEntity = appApplication.engineerManagerEntity;
    }

    /**
     * Mode 0 makes the call reload the line from storage by pid.
     */
    public void drawLine(PipeLineEntity entity, ArcGisMapView mapView, Context context) {
        drawLine(entity, mapView, context, 0);
    }

    /**
     * 管线绘制
     */
    public void drawLine(PipeLineEntity entity, ArcGisMapView mapView, Context context, int mode) {

        if (pointDao == null) pointDao = new PipePointDao();

        // A line without a pid is never drawn, and the method returns before the DAO is touched.
        if (ToolsUtil.isEmpty(entity.getPid())) return;

        // 为 0 时从数据库重新读取管线
        if (mode == 0) {
            // The stored copy replaces the passed entity. If no row matches, it is null and the
            // check below skips drawing.
            entity = pointDao.get(PipeLineEntity.class, entity.getPid());
        }

        if (null != entity && !ToolsUtil.isEmpty(entity.getStartNumber())
                && !ToolsUtil.isEmpty(entity.getEndNumber())) {

            PipePointEntity start = pointDao.getPipePointByNumber1(entity.getStartNumber());
            PipePointEntity end = pointDao.getPipePointByNumber1(entity.getEndNumber());

            // Endpoints are looked up by point number. If either number has no stored point,
            // nothing is added to the map.
            if (start != null && end != null) {
                OverlayGraphicPoint line = new OverlayGraphicPoint();
                line.getCoordinatesCollection().add(new MapCoordinates(start.getX(), start.getY()));
                line.getCoordinatesCollection().add(new MapCoordinates(end.getX(), end.getY()));
                line.setPaintSize(1f);
                line.setTextSize(10);
                PipeLineTypeEntity pipeLineTypeEntity = appApplication.getPipeTypeByCode(entity.getLineSort());
                if (pipeLineTypeEntity != null) {
                    // Without a matching type the default paint colour stays. A colour code
                    // Color.parseColor cannot read throws IllegalArgumentException.
                    line.setPaintColor(Color.parseColor(pipeLineTypeEntity.getColorCode16()));
                }
                Map<String, Object> params = new HashMap();
                params.put("overlaypoint_params_pid", entity.getPid());
                params.put("overlaypoint_params_type", "overlaypoint_params_type_value");
                params.put("overlaypoint_params_sort", entity.getLineSort());
                line.setParams(params);
                // An empty isVirtual gives line type 0. Any non-numeric value throws
                // NumberFormatException.
                line.setLineType(ToolsUtil.isEmpty(entity.getIsVirtual()) ? 0 : Integer.valueOf(entity.getIsVirtual()));
                // Only types whose parent code is "PS" get a bitmap built from the endpoints and
                // the flow direction.
                if (pipeLineTypeEntity != null && "PS".equals(pipeLineTypeEntity.getPreTypeCode())) {
                    line.setImageBitmap(PointImageService.rotateBitmap(start, end, entity.getFlowDirection(), pipeLineTypeEntity, context));
                }
                // Set after the default size of 1, so shared lines are drawn four times thicker.
                if (entity.getIsCommon()) {
                    line.setPaintSize(4.0f);
                }
                // Empty fields are skipped. For example, start depth "1.2", no texture, diameter
                // "300" and end depth "1.5" give the label "1.2,300,1.5".
                List<String> titleList = new ArrayList<>();
                if (!ToolsUtil.isEmpty(entity.getStartDepth()))
                    titleList.add(entity.getStartDepth());
                if (!ToolsUtil.isEmpty(entity.getLineTexture()))
                    titleList.add(entity.getLineTexture());
                if (!ToolsUtil.isEmpty(entity.getLineDiameter()))
                    titleList.add(entity.getLineDiameter());
                if (!ToolsUtil.isEmpty(entity.getEndDepth()))
                    titleList.add(entity.getEndDepth());

                line.setTitle(TextUtils.join(",", titleList));

                Map<String, Object> sp = new HashMap<>();
                sp.put("overlaypoint_params_sort", entity.getLineSort());
                sp.put("overlaypoint_params_pid", entity.getPid());
                sp.put("overlaypoint_params_line_sign", "overlaypoint_params_line_sign");
                // The label follows the direction from start to end, with the angle truncated to
                // whole degrees by intValue.
                line.setTitleAngle(PointImageService._getAngleArrow(start, end).intValue());
                line.setTitleSginParams(sp);
                // Label visibility follows the engineer's show-line-label setting at draw time.
                line.setVisible(engineerManagerEntity.getIsShowLineLabel());
                mapView.addOverlayLine(line);
            }
        }
    }

    /**
     * Gives an existing graphic the same comma-joined label, text size, angle and line_sign marker
     * that drawLine applies. It does not change colour, coordinates or visibility.
     */
    public void drawDesc(PipeLineEntity lineEntity, OverlayGraphicPoint lineText, PipePointEntity start, PipePointEntity end) {

        List<String> titleList = new ArrayList<>();
        if (!ToolsUtil.isEmpty(lineEntity.getStartDepth()))
            titleList.add(lineEntity.getStartDepth());
        if (!ToolsUtil.isEmpty(lineEntity.getLineTexture()))
            titleList.add(lineEntity.getLineTexture());
        if (!ToolsUtil.isEmpty(lineEntity.getLineDiameter()))
            titleList.add(lineEntity.getLineDiameter());
        if (!ToolsUtil.isEmpty(lineEntity.getEndDepth()))
            titleList.add(lineEntity.getEndDepth());
        lineText.setTitle(TextUtils.join(",", titleList));
        lineText.setTextSize(10);
        Map<String, Object> param1 = new HashMap<>();
        param1.put("overlaypoint_params_line_sign", "overlaypoint_params_line_sign");
        lineText.setTitleAngle(PointImageService._getAngleArrow(start, end).intValue());
        lineText.setTitleSginParams(param1);
    }


    /**
     * 绘制管点
     */
    public void drawPoint(PipePointEntity pipePointEntity, ArcGisMapView mapView, Context context) {


        // A coordinate of exactly 0 on either axis is treated as unset, and the point is not
        // drawn.
        if (pipePointEntity.getX() == 0 || pipePointEntity.getY() == 0) return;

        // Decoded on every call, even for points that end up without a check mark.
        Bitmap bitmap = BitmapFactory.decodeResource(
                context.getResources(), R.drawable.duigou);
        OverlayGraphicPoint pointGraphic = new OverlayGraphicPoint();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("overlay_params_name", pipePointEntity.getPNumber());
        params.put("overlaypoint_params_pid", pipePointEntity.getPid());
        params.put("overlaypoint_params_sort", pipePointEntity.getPipeType());


        pointGraphic.setTitle(pipePointEntity.getPNumber());
        pointGraphic.setTextSize(10);
        PipeLineTypeEntity pipeLineTypeEntity = appApplication
                .getPipeTypeByCode(pipePointEntity.getPipeType());
        if (pipeLineTypeEntity != null) {
            pointGraphic.setPaintColor(Color.parseColor(pipeLineTypeEntity.getColorCode16()));
            // The label text uses the same colour as the icon paint.
            pointGraphic.setTextColor(pointGraphic.getPaintColor());
        }

        Bitmap icon = PointImageService.getPointImageName(pipePointEntity.getPipeType(),
                pipePointEntity.getPointAppentant(), context, pipeLineTypeEntity);

        pointGraphic.setImageBitmap(icon);
        pointGraphic.setPaintSize(8.0F);
        pointGraphic.setParams(params);
        pointGraphic.setCoordinates(new MapCoordinates(pipePointEntity.getX(), pipePointEntity.getY()));

        mapView.addOverlayPoint(pointGraphic);
        // 绘制对钩
        if (!ToolsUtil.isEmpty(pipePointEntity.getIsSign())
                && !"0".equals(pipePointEntity.getIsSign())) {
            // Adds the receive key to the same map object already passed to pointGraphic's
            // setParams, then hands that map to the check mark too.
            params.put("overlaypoint_params_receive",
                    pipePointEntity.getIsSign());
            OverlayGraphicPoint signMark = new OverlayGraphicPoint();
            signMark.setImageBitmap(bitmap);
            signMark.setParams(params);
            // The mark sits at the point's own coordinates, on top of its icon.
            signMark.setCoordinates(new MapCoordinates(pipePointEntity.getX(), pipePointEntity.getY()));
            mapView.addOverlayPoint(signMark);
        }
    }

    /**
     * 移除线上绘制的文字点
     */
    public void processData(List<OverlayGraphicPoint> lines) {
        // Removes every graphic whose params hold a non-empty line_sign value. Decrementing i
        // after a removal makes the element shifted into slot i get checked next instead of
        // skipped.
        for (int i = 0; i < lines.size(); i++) {
            OverlayGraphicPoint graphic = lines.get(i);
            if (!ToolsUtil.isEmpty((String) graphic.getParams().get("overlaypoint_params_line_sign"))) {
                lines.remove(graphic);
                i--;
            }
        }
    }
}
