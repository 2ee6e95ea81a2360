// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
// The viewport lives in GeoView; layers and base maps draw nothing.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.internal.standin.DoneFuture;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;

import java.util.ArrayList;
import java.util.List;

public class MapView extends GeoView {
    private ArcGISMap map;
    private SketchEditor sketchEditor;
    private LocationDisplay locationDisplay;
    private final List<MapScaleChangedListener> scaleListeners = new ArrayList<>();
    private final List<MapRotationChangedListener> rotationListeners = new ArrayList<>();

    public MapView(Context context) {
        super(context);
        setOnTouchListener(new DefaultMapViewOnTouchListener(context, this));
    }

    public ArcGISMap getMap() {
        return map;
    }

    public void setMap(ArcGISMap map) {
        this.map = map;
        if (map != null && map.getInitialCenter() != null) {
            setCenter(map.getInitialCenter());
            setScaleInternal(map.getInitialScale());
        }
        invalidate();
    }

    public double getMapScale() {
        return scale;
    }

    public double getMapRotation() {
        return rotation;
    }

    /**
     * Unlike the SDK, which animates to the new viewpoint, these setters apply the change at once
     * and return an already-done future.
     */
    public ListenableFuture<Boolean> setViewpointRotationAsync(double angleDegrees) {
        setRotationInternal(angleDegrees);
        return DoneFuture.of(true);
    }

    public ListenableFuture<Boolean> setViewpointScaleAsync(double scale) {
        setScaleInternal(scale);
        return DoneFuture.of(true);
    }

    public ListenableFuture<Boolean> setViewpointCenterAsync(Point center) {
        if (center == null) return DoneFuture.of(false);
        setCenter(center);
        return DoneFuture.of(true);
    }

    public ListenableFuture<Boolean> setViewpointGeometryAsync(Geometry boundingGeometry) {
        if (boundingGeometry == null) return DoneFuture.of(false);
        fit(boundingGeometry.getExtent());
        return DoneFuture.of(true);
    }

    public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint) {
        return setViewpointGeometryAsync(viewpoint == null ? null : viewpoint.getTargetGeometry());
    }

    /** The visible area as a polygon in the view's spatial reference; null before layout. */
    public Polygon getVisibleArea() {
        if (getWidth() == 0 || getHeight() == 0) return null;
        PointCollection corners = new PointCollection(getSpatialReference());
        corners.add(toLocation(0, 0));
        corners.add(toLocation(getWidth(), 0));
        corners.add(toLocation(getWidth(), getHeight()));
        corners.add(toLocation(0, getHeight()));
        return new Polygon(corners);
    }

    /** The map location (view spatial reference) under a screen point; null before layout. */
    public Point screenToLocation(android.graphics.Point screenPoint) {
        return toLocation(screenPoint.x, screenPoint.y);
    }

    public android.graphics.Point locationToScreen(Point mapPoint) {
        float[] s = toScreen(mapPoint);
        return new android.graphics.Point(Math.round(s[0]), Math.round(s[1]));
    }

    /** Layers here hold no features of their own to hit, so the result names the layer only. */
    public ListenableFuture<IdentifyLayerResult> identifyLayerAsync(Layer layer, android.graphics.Point screenPoint,
                                                                    double tolerance, boolean returnPopupsOnly,
                                                                    int maximumResults) {
        // Tolerance, popup flag and maximum count are ignored and the element list is always
        // empty, whereas the SDK fills it with the layer's elements found within the tolerance.
        return DoneFuture.of(new IdentifyLayerResult(layer, new ArrayList<GeoElement>()));
    }

    public LocationDisplay getLocationDisplay() {
        if (locationDisplay == null) locationDisplay = new LocationDisplay(this);
        return locationDisplay;
    }

    public SketchEditor getSketchEditor() {
        return sketchEditor;
    }

    public void setSketchEditor(SketchEditor sketchEditor) {
        if (this.sketchEditor != null) this.sketchEditor.mapView = null;
        this.sketchEditor = sketchEditor;
        if (sketchEditor != null) sketchEditor.mapView = this;
        invalidate();
    }

    public void addMapScaleChangedListener(MapScaleChangedListener listener) {
        scaleListeners.add(listener);
    }

    public void addMapRotationChangedListener(MapRotationChangedListener listener) {
        rotationListeners.add(listener);
    }

    @Override
    void scaleChanged() {
        for (MapScaleChangedListener l : new ArrayList<>(scaleListeners)) l.mapScaleChanged(new MapScaleChangedEvent(this));
    }

    @Override
    void rotationChanged() {
        for (MapRotationChangedListener l : new ArrayList<>(rotationListeners)) {
            l.mapRotationChanged(new MapRotationChangedEvent(this));
        }
    }

    /** The sketch being drawn: black line through its vertices, white dots on them. */
    @Override
    void drawExtra(Canvas canvas) {
        if (sketchEditor == null || sketchEditor.vertices.isEmpty()) return;
        Path path = new Path();
        float[] first = null;
        for (Point p : sketchEditor.vertices) {
            float[] s = toScreen(p);
            if (first == null) {
                first = s;
                path.moveTo(s[0], s[1]);
            } else {
                path.lineTo(s[0], s[1]);
            }
        }
        if (sketchEditor.getSketchCreationMode() == SketchCreationMode.POLYGON) path.close();
        strokePath(canvas, path, 0xFF000000, 2, false);
        SimpleMarkerSymbol dot = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.SQUARE, 0xFFFFFFFF, 8);
        dot.setOutline(new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, 0xFF000000, 1));
        for (Point p : sketchEditor.vertices) {
            float[] s = toScreen(p);
            drawMarker(canvas, dot, s[0], s[1]);
        }
    }
}
