// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
// While started, each confirmed single tap on its map view adds a vertex (see
// DefaultMapViewOnTouchListener); vertices are kept in the map view's spatial reference.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;

import java.util.ArrayList;
import java.util.List;

public class SketchEditor {
    MapView mapView;
    private SketchCreationMode creationMode;
    final List<Point> vertices = new ArrayList<>();
    private final List<List<Point>> history = new ArrayList<>();
    private final List<SketchGeometryChangedListener> listeners = new ArrayList<>();

    public SketchEditor() {
    }

    public void start(SketchCreationMode creationMode) {
        this.creationMode = creationMode;
        vertices.clear();
        history.clear();
        changed();
    }

    public void stop() {
        creationMode = null;
        vertices.clear();
        history.clear();
        changed();
    }

    /** Null while stopped. */
    public SketchCreationMode getSketchCreationMode() {
        return creationMode;
    }

    public void clearGeometry() {
        if (vertices.isEmpty()) return;
        history.add(new ArrayList<>(vertices));
        vertices.clear();
        changed();
    }

    public boolean canUndo() {
        return !history.isEmpty();
    }

    public void undo() {
        if (history.isEmpty()) return;
        vertices.clear();
        vertices.addAll(history.remove(history.size() - 1));
        changed();
    }

    /**
     * Always appends at the end; the SDK inserts after the selected vertex, which this class does
     * not track.
     */
    public void insertVertexAfterSelectedVertex(Point point) {
        if (creationMode == null || point == null || mapView == null) return;
        history.add(new ArrayList<>(vertices));
        vertices.add((Point) GeometryEngine.project(point, mapView.getSpatialReference()));
        changed();
    }

    /** The sketch as a polyline or polygon; null when it has no vertex. */
    public Geometry getGeometry() {
        if (creationMode == null || vertices.isEmpty()) return null;
        PointCollection points = new PointCollection(vertices.get(0).getSpatialReference());
        points.addAll(vertices);
        return creationMode == SketchCreationMode.POLYGON ? new Polygon(points) : new Polyline(points);
    }

    public void addGeometryChangedListener(SketchGeometryChangedListener listener) {
        listeners.add(listener);
    }

    public void removeGeometryChangedListener(SketchGeometryChangedListener listener) {
        listeners.remove(listener);
    }

    private void changed() {
        if (mapView != null) mapView.invalidate();
        SketchGeometryChangedEvent event = new SketchGeometryChangedEvent(this, getGeometry());
        for (SketchGeometryChangedListener l : new ArrayList<>(listeners)) l.geometryChanged(event);
    }
}
