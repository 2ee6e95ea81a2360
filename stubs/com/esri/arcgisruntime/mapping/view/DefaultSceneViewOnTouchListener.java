// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class DefaultSceneViewOnTouchListener implements View.OnTouchListener {
    protected final SceneView mSceneView;
    private final GestureDetector gestureDetector;

    public DefaultSceneViewOnTouchListener(SceneView sceneView) {
        mSceneView = sceneView;
        gestureDetector = new GestureDetector(sceneView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return DefaultSceneViewOnTouchListener.this.onSingleTapUp(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return DefaultSceneViewOnTouchListener.this.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mSceneView.panBy(-distanceX, -distanceY);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only one-finger drags move the scene here; the SDK's listener also zooms, turns and
        // tilts the camera with two fingers.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }
}
