/*
 * Robolectric test of the colour dialog: it touches the picker at one known point, presses the
 * confirm view and checks that the activity ends with RESULT_OK and an int extra "color". The
 * colour is turned back into HSV rather than compared as an int, so only hue and saturation are
 * checked, each within a small tolerance.
 */
package com.telviro.shucai.wode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.hyzn.hypipeline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorDialogActivityTest {

    @Test
    public void returnsThePickedColour() {
        ColorDialogActivity activity = Robolectric.buildActivity(ColorDialogActivity.class).setup().get();
        View picker = activity.findViewById(R.id.colorPicker);
        // The picker is given an exact 360 by 250 size and laid out first, so it has real
        // dimensions for the touch below to land on; without layout its width and height would be
        // zero.
        picker.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 360, 250);
        // 色相 120°（绿色）、饱和度 1 的位置
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 120.3f, 0f, 0));

        activity.findViewById(R.id.qd).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A missing extra reads as 0, whose hue and saturation are both 0, so the assertions below
        // fail rather than pass by accident.
        int color = shadowOf(activity).getResultIntent().getIntExtra("color", 0);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        assertEquals(120f, hsv[0], 2f);
        assertEquals(1f, hsv[1], 0.01f);
    }
}
