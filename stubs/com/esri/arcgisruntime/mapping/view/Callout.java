// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
// The content view is placed in the map view with its bottom centre just above the location.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.esri.arcgisruntime.geometry.Point;

public class Callout {
    public static class Style {
        public enum LeaderPosition {
            LOWER_MIDDLE
        }

        private int minWidth;
        private int maxWidth;
        private LeaderPosition leaderPosition = LeaderPosition.LOWER_MIDDLE;

        public Style(Context context) {
        }

        public void setMinWidth(int minWidth) {
            this.minWidth = minWidth;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public void setLeaderPosition(LeaderPosition leaderPosition) {
            this.leaderPosition = leaderPosition;
        }
    }

    private final GeoView view;
    private Style style;
    private View content;
    private Point location;
    private boolean showing;

    Callout(GeoView view) {
        this.view = view;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setContent(View content) {
        if (showing && this.content != null) view.removeView(this.content);
        this.content = content;
        if (showing) attach();
    }

    public void setLocation(Point location) {
        this.location = location;
        view.requestLayout();
    }

    public void show() {
        if (!showing) {
            showing = true;
            attach();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (showing && content != null) view.removeView(content);
        showing = false;
    }

    private void attach() {
        if (content == null) return;
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        if (style != null && style.minWidth > 0) content.setMinimumWidth(style.minWidth);
        // The content is added bare, without the frame and leader that the SDK callout draws
        // around it.
        view.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Called by the view after its own layout. */
    void place() {
        if (!showing || content == null || location == null || content.getParent() != view) return;
        int w = content.getMeasuredWidth();
        // Only the laid-out width is clipped; the content is not measured again at the narrower
        // width.
        if (style != null && style.maxWidth > 0 && w > style.maxWidth) w = style.maxWidth;
        int h = content.getMeasuredHeight();
        float[] s = view.toScreen(location);
        int left = Math.round(s[0] - w / 2f);
        int top = Math.round(s[1] - h - 8 * view.density);
        content.layout(left, top, left + w, top + h);
    }
}
