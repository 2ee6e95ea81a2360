// Stand-in for the first-use guide library's aiven.guide.view.layer.GuidView (the overlay view).
package aiven.guide.view.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import aiven.guide.view.SmartGuide;

/**
 * Draws the current layer of a guide: the mask colour everywhere but the clip, and the layer's
 * picture. Taps move through the layers; after the last one the view removes itself.
 */
@SuppressLint("ViewConstructor")
public class GuidView extends View {
    private final SmartGuide guide;
    private final int baseColor;
    private int index;

    public GuidView(Context context, SmartGuide guide, int baseColor) {
        super(context);
        this.guide = guide;
        this.baseColor = baseColor;
        setClickable(true);
    }

    public String getLayerKey() {
        return guide.getLayers().get(index).key;
    }

    private RectF clipRect() {
        SmartGuide.Layer layer = guide.getLayers().get(index);
        return layer.clip == null ? new RectF() : layer.clip.getRect(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        SmartGuide.Layer layer = guide.getLayers().get(index);
        RectF clip = clipRect();
        canvas.save();
        if (!clip.isEmpty()) {
            Path hole = new Path();
            float r = layer.clip.getRadius();
            hole.addRoundRect(clip, r, r, Path.Direction.CW);
            canvas.clipOutPath(hole);
        }
        canvas.drawColor(baseColor);
        canvas.restore();
        if (layer.panel != null) {
            Bitmap bmp = layer.panel.getBitmap();
            if (bmp != null) {
                canvas.drawBitmap(bmp, null, panelRect(layer, clip), null);
            }
        }
    }

    /** The panel's place, moved inside the view where the offsets push it over an edge. */
    private RectF panelRect(SmartGuide.Layer layer, RectF clip) {
        RectF r = layer.panel.getRect(clip);
        float dx = r.left < 0 ? -r.left : Math.min(0, getWidth() - r.right);
        float dy = r.top < 0 ? -r.top : Math.min(0, getHeight() - r.bottom);
        r.offset(Math.max(dx, -r.left), Math.max(dy, -r.top));
        return r;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        SmartGuide.Layer layer = guide.getLayers().get(index);
        SmartGuide.OnGuidClickListener listener = guide.listenerOf(index);
        RectF clip = clipRect();
        float x = event.getX(), y = event.getY();
        if (clip.contains(x, y)) {
            if (listener != null) {
                listener.clipClicked(guide, this, layer.key);
            }
            if (layer.clip != null && layer.clip.isEventPassThrough()) {
                // The tap goes on to the view below; the guide moves on afterwards.
                post(this::next);
                return false;
            }
            next();
            return true;
        }
        if (layer.panel != null && panelRect(layer, clip).contains(x, y)) {
            if (listener != null) {
                listener.introClicked(guide, this, layer.key);
            }
            next();
            return true;
        }
        if (listener == null || !listener.emptyErrorClicked(guide)) {
            next();
        }
        return true;
    }

    /** Shows the next layer, or removes the guide after the last. */
    public void next() {
        index++;
        if (index >= guide.getLayers().size()) {
            index = guide.getLayers().size() - 1;
            guide.dismiss();
        } else {
            invalidate();
        }
    }
}
