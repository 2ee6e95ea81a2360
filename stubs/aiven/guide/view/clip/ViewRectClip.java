// Stand-in for the first-use guide library's aiven.guide.view.clip.ViewRectClip (clip around a view).
package aiven.guide.view.clip;

import android.graphics.RectF;
import android.view.View;

/** Cuts the hole around the view with the given id, grown by the padding. */
public class ViewRectClip extends ClipPosition {
    private int dstViewId;
    private int padding;

    public static ViewRectClip newClipPos() {
        return new ViewRectClip();
    }

    public ViewRectClip setDstView(int viewId) {
        this.dstViewId = viewId;
        return this;
    }

    public ViewRectClip setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public ViewRectClip clipRadius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public RectF getRect(View guideView) {
        View dst = guideView.getRootView().findViewById(dstViewId);
        if (dst == null) {
            return new RectF();
        }
        int[] d = new int[2];
        int[] g = new int[2];
        dst.getLocationInWindow(d);
        guideView.getLocationInWindow(g);
        float left = d[0] - g[0];
        float top = d[1] - g[1];
        return new RectF(left - padding, top - padding,
                left + dst.getWidth() + padding, top + dst.getHeight() + padding);
    }
}
