package com.telviro.arcgis.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports orientation-sensor rotation around the x axis, filtering out changes of one degree or
 * less.
 */
public class MySensorEventListener implements SensorEventListener {
    private Context mContext;
    private SensorManager mManager;
    private Sensor mSensor;
    private OnSensorChangeListener listener;

    private float lastX;

    public MySensorEventListener(Context context) {
        this.mContext = context;
    }

    /**
     * Only orientation events are handled; other sensor types leave lastX unchanged.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        Sensor sensor = sensorEvent.sensor;
        float x = 0;
        if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
            //获取x轴的旋转角度
            x = sensorEvent.values[SensorManager.DATA_X];
            // Reports only when the angle moved more than 1.0 from the last report, e.g. 10.0 to
            // 10.8 is dropped, 10.0 to 11.5 is sent.
            if (Math.abs(x - lastX) > 1.0) {
                if (listener != null) {
                    listener.onSenSorChangListener(x);
                }
                // lastX is the last reported reading, so slow drift is reported once it adds up
                // to more than 1.0.
                lastX = x;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Registers only if both the service and an orientation sensor exist; otherwise no callbacks
     * ever arrive.
     */
    public void start() {
        mManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (mManager != null) {
            mSensor = mManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (mSensor != null) {
            mManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Unregisters this listener from all sensors; safe to call before start, since mManager is
     * then null.
     */
    public void stop() {
        if (mManager != null) {
            mManager.unregisterListener(this);
        }
    }

    public void setListener(OnSensorChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSensorChangeListener {
        void onSenSorChangListener(float rotate);
    }
}
