// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
// Gestures are read with Android's detectors and handed to the overridable methods; the
// defaults pan, zoom and rotate the map. A confirmed single tap also adds a vertex to a started
// sketch editor of the map view, before onSingleTapConfirmed is called.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class DefaultMapViewOnTouchListener implements View.OnTouchListener {
    protected final MapView mMapView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private double lastAngle = Double.NaN;

    public DefaultMapViewOnTouchListener(Context context, MapView mapView) {
        mMapView = mapView;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onDown(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onSingleTapUp(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                SketchEditor sketch = mMapView.getSketchEditor();
                if (sketch != null && sketch.getSketchCreationMode() != null) {
                    sketch.insertVertexAfterSelectedVertex(mMapView.screenToLocation(
                            new android.graphics.Point(Math.round(e.getX()), Math.round(e.getY()))));
                }
                return DefaultMapViewOnTouchListener.this.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                DefaultMapViewOnTouchListener.this.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return DefaultMapViewOnTouchListener.this.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return DefaultMapViewOnTouchListener.this.onFling(e1, e2, velocityX, velocityY);
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return DefaultMapViewOnTouchListener.this.onScale(detector);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only pan, pinch, rotate and double tap change the view here; the SDK's listener also
        // zooms out on a two-finger tap and zooms on a double-tap drag.
        scaleGestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2) {
            double angle = Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Double.isNaN(lastAngle) && angle != lastAngle) onRotate(event, lastAngle - angle);
            lastAngle = angle;
        } else {
            lastAngle = Double.NaN;
        }
        if (!scaleGestureDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) onUp(event);
        return true;
    }

    public boolean onDown(MotionEvent e) {
        return true;
    }

    public boolean onUp(MotionEvent e) {
        return true;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    /** Zooms in two times around the tap. */
    public boolean onDoubleTap(MotionEvent e) {
        mMapView.setViewpointCenterAsync(mMapView.screenToLocation(
                new android.graphics.Point(Math.round(e.getX()), Math.round(e.getY()))));
        mMapView.setViewpointScaleAsync(mMapView.getMapScale() / 2);
        return true;
    }

    /**
     * Empty here, while the SDK's default shows the magnifier on a long press when the map view
     * has the magnifier enabled.
     */
    public void onLongPress(MotionEvent e) {
    }

    /** Pans the map with the finger. */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        mMapView.panBy(-distanceX, -distanceY);
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returns false and leaves the map still, while the SDK's default keeps the map moving
        // after a fling.
        return false;
    }

    /** Zooms with the pinch. */
    public boolean onScale(ScaleGestureDetector detector) {
        if (detector.getScaleFactor() > 0) mMapView.setViewpointScaleAsync(mMapView.getMapScale() / detector.getScaleFactor());
        return true;
    }

    /** Turns the map with two fingers. */
    public boolean onRotate(MotionEvent event, double rotationAngle) {
        mMapView.setViewpointRotationAsync(mMapView.getMapRotation() + rotationAngle);
        return true;
    }
}
