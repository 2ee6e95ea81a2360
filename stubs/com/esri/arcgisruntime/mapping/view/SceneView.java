// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
// Shown from straight above: the camera position is the centre of the view.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.internal.standin.Projections;
import com.esri.arcgisruntime.mapping.ArcGISScene;

public class SceneView extends GeoView {
    private ArcGISScene scene;

    public SceneView(Context context) {
        super(context);
        setOnTouchListener(new DefaultSceneViewOnTouchListener(this));
    }

    public ArcGISScene getScene() {
        return scene;
    }

    public void setScene(ArcGISScene scene) {
        this.scene = scene;
        invalidate();
    }

    public void setViewpointCamera(Camera camera) {
        // Only the camera's location is used here; its altitude, heading, pitch and roll are
        // ignored, unlike the SDK.
        setCenter(camera.getLocation());
    }

    /** The camera straight above the centre of the view. */
    public Camera getCurrentViewpointCamera() {
        double[] lonLat = Projections.toLonLat(getSpatialReference().getWkid(), centerX, centerY);
        // Altitude, heading, pitch and roll are always zero here.
        return new Camera(lonLat[1], lonLat[0], 0, 0, 0, 0);
    }

    /** The WGS84 ground location under a screen point; null before layout. */
    public Point screenToBaseSurface(android.graphics.Point screenPoint) {
        Point p = toLocation(screenPoint.x, screenPoint.y);
        return p == null ? null : (Point) GeometryEngine.project(p, SpatialReferences.getWgs84());
    }

    public LocationToScreenResult locationToScreen(Point point) {
        float[] s = toScreen(point);
        return new LocationToScreenResult(new android.graphics.Point(Math.round(s[0]), Math.round(s[1])));
    }
}
