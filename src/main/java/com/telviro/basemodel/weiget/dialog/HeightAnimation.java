/*
 * Animates a view's layout height from one value to another, setting it on each frame and
 * requesting a new layout.
 */
package com.telviro.basemodel.weiget.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeightAnimation extends Animation {
    private final View view;
    private final int originalHeight;
    private float perValue;

    HeightAnimation(View view, int fromHeight, int toHeight) {
        this.view = view;
        this.originalHeight = fromHeight;
        // Stores the total change: 100 to 300 gives 200, so at interpolated time 0.5 the height is
        // 200.
        perValue = (float) (toHeight - fromHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        view.getLayoutParams().height = (int) (originalHeight + perValue * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
