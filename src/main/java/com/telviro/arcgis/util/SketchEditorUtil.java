/*
 * Wraps an ArcGIS SketchEditor for measuring. setSketchEditor registers a geometry listener, and
 * start() chooses line or polygon drawing. Every geometry change calls result(), which reports the
 * vertices and then the length or area to the single ToolsResultListener. setSketchEditor must
 * come before start, reset, undo or stop, because they all dereference the editor.
 */
package com.telviro.arcgis.util;

import android.content.Context;

import com.esri.arcgisruntime.geometry.AreaUnit;
import com.esri.arcgisruntime.geometry.AreaUnitId;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.SketchCreationMode;
import com.esri.arcgisruntime.mapping.view.SketchEditor;
import com.esri.arcgisruntime.mapping.view.SketchGeometryChangedEvent;
import com.esri.arcgisruntime.mapping.view.SketchGeometryChangedListener;
import com.telviro.arcgis.entity.MapCoordinates;

import java.util.ArrayList;
import java.util.List;

/**
 * 测量工具：在地图上逐点绘制线或面，每次图形变化后回调各点（4490 经纬度）和
 * 长度（米，按大地线计算）或面积（平方米，按大地线计算）。
 */
public class SketchEditorUtil {

    public interface ToolsResultListener {
        /**
         * 当前图形的各点
         */
        void toolsGeomtryResult(List<MapCoordinates> mapCoordinates);

        /**
         * 线为长度（米），面为面积（平方米）
         */
        void toolsResult(double value);
    }

    private Context context;
    private SketchEditor sketchEditor;
    private MapView mapView;
    private SketchCreationModeEnum mode = SketchCreationModeEnum.POLYLINE;
    private ToolsResultListener toolsResultListener;

    /**
     * Created once, so that the same listener object can be removed from the previous editor when
     * a new one is set.
     */
    private final SketchGeometryChangedListener geometryChangedListener = new SketchGeometryChangedListener() {
        @Override
        public void geometryChanged(SketchGeometryChangedEvent event) {
            result(sketchEditor.getGeometry());
        }
    };

    public SketchEditorUtil(Context context) {
        this.context = context;
    }

    public void setSketchEditor(SketchEditor sketchEditor) {
        // Otherwise changes on the old editor would still fire result(), which reads the geometry
        // of whichever editor the field now holds.
        if (this.sketchEditor != null) {
            this.sketchEditor.removeGeometryChangedListener(geometryChangedListener);
        }
        this.sketchEditor = sketchEditor;
        sketchEditor.addGeometryChangedListener(geometryChangedListener);
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    public void setToolsResult(ToolsResultListener toolsResultListener) {
        this.toolsResultListener = toolsResultListener;
    }

    /**
     * 开始绘制，之前绘制的图形作废
     */
    public void start(SketchCreationModeEnum mode) {
        // Set before the editor starts, so results computed after this call use the new mode.
        this.mode = mode;
        sketchEditor.start(mode == SketchCreationModeEnum.POLYGON ? SketchCreationMode.POLYGON : SketchCreationMode.POLYLINE);
    }

    /**
     * 清空已绘制的点，继续绘制
     */
    public void reset() {
        sketchEditor.clearGeometry();
    }

    /**
     * 撤销上一步
     */
    public void undo() {
        if (sketchEditor.canUndo()) {
            sketchEditor.undo();
        }
    }

    public void stop() {
        sketchEditor.stop();
    }

    private void result(Geometry geometry) {
        // Without a listener nothing is computed, not even the vertex list.
        if (toolsResultListener == null) {
            return;
        }
        // A null geometry gives an empty list here and a value of 0 below.
        List<MapCoordinates> points = geometry == null ? new ArrayList<MapCoordinates>() : ArcgisUtil.analysisGeometry(geometry);
        toolsResultListener.toolsGeomtryResult(points);
        double value = 0;
        if (geometry != null) {
            // The mode chosen in start() decides the measure, not the geometry's own type. Both
            // branches use geodesic curves, so results are distances on the ellipsoid rather than
            // planar ones in the map projection.
            if (mode == SketchCreationModeEnum.POLYGON) {
                value = GeometryEngine.areaGeodetic(geometry, new AreaUnit(AreaUnitId.SQUARE_METERS), GeodeticCurveType.GEODESIC);
            } else {
                value = GeometryEngine.lengthGeodetic(geometry, new LinearUnit(LinearUnitId.METERS), GeodeticCurveType.GEODESIC);
            }
        }
        toolsResultListener.toolsResult(value);
    }
}
