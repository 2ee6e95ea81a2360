// Stand-in for the first-use guide library: common part of its clip areas (the hole cut in the mask).
package aiven.guide.view.clip;

import android.graphics.RectF;
import android.view.View;

public abstract class ClipPosition {
    protected int radius;
    protected boolean eventPassThrough;

    /** The clip area in the coordinates of the guide view laid over the activity. */
    public abstract RectF getRect(View guideView);

    public int getRadius() {
        return radius;
    }

    public boolean isEventPassThrough() {
        return eventPassThrough;
    }
}
