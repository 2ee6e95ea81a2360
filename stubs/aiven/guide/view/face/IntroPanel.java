// Stand-in for the first-use guide library's aiven.guide.view.face.IntroPanel (picture beside the clip).
package aiven.guide.view.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import aiven.guide.view.SmartGuide;

/**
 * The explaining picture of a layer. It is placed from the clip's left or right and top or bottom
 * edge, moved by the offset, at the given size.
 */
public class IntroPanel {
    private final Context context;
    private int bmpRes;
    private Bitmap bitmap;
    private SmartGuide.AlignX alignX = SmartGuide.AlignX.ALIGN_LEFT;
    private SmartGuide.AlignY alignY = SmartGuide.AlignY.ALIGN_BOTTOM;
    private int width, height, offsetX, offsetY;

    private IntroPanel(Context context) {
        this.context = context;
    }

    public static IntroPanel newIntroPanel(Context context) {
        return new IntroPanel(context);
    }

    public IntroPanel setIntroBmp(int resId) {
        this.bmpRes = resId;
        return this;
    }

    public IntroPanel setAlign(SmartGuide.AlignX alignX, SmartGuide.AlignY alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public IntroPanel setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public IntroPanel setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    /** The picture, decoded on first use; null when the resource is no bitmap. */
    public Bitmap getBitmap() {
        if (bitmap == null && bmpRes != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), bmpRes);
        }
        return bitmap;
    }

    /** Where the panel goes for the given clip area. */
    public RectF getRect(RectF clip) {
        float left = (alignX == SmartGuide.AlignX.ALIGN_RIGHT ? clip.right : clip.left) + offsetX;
        float top = (alignY == SmartGuide.AlignY.ALIGN_BOTTOM ? clip.bottom : clip.top) + offsetY;
        return new RectF(left, top, left + width, top + height);
    }
}
