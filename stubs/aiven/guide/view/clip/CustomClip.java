// Stand-in for the first-use guide library's aiven.guide.view.clip.CustomClip (clip at a fixed place).
package aiven.guide.view.clip;

import android.graphics.RectF;
import android.view.View;

import aiven.guide.view.SmartGuide;

/** Cuts a hole of a set size, placed from a corner of the screen by the offsets. */
public class CustomClip extends ClipPosition {
    private SmartGuide.AlignX alignX = SmartGuide.AlignX.ALIGN_LEFT;
    private SmartGuide.AlignY alignY = SmartGuide.AlignY.ALIGN_TOP;
    private int offsetX, offsetY, width, height;

    public static CustomClip newClipPos() {
        return new CustomClip();
    }

    public CustomClip setAlignX(SmartGuide.AlignX alignX) {
        this.alignX = alignX;
        return this;
    }

    public CustomClip setAlignY(SmartGuide.AlignY alignY) {
        this.alignY = alignY;
        return this;
    }

    /** When true a tap inside the clip reaches the view below. */
    public CustomClip setEventPassThrough(boolean eventPassThrough) {
        this.eventPassThrough = eventPassThrough;
        return this;
    }

    public CustomClip setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public CustomClip setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public CustomClip setClipSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CustomClip clipRadius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public RectF getRect(View guideView) {
        float left = alignX == SmartGuide.AlignX.ALIGN_RIGHT ? guideView.getWidth() - offsetX - width : offsetX;
        float top = alignY == SmartGuide.AlignY.ALIGN_BOTTOM ? guideView.getHeight() - offsetY - height : offsetY;
        return new RectF(left, top, left + width, top + height);
    }
}
