// Stand-in for the first-use guide library's aiven.guide.view.SmartGuide (builder of the guide overlay).
package aiven.guide.view;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import aiven.guide.view.clip.ClipPosition;
import aiven.guide.view.clip.CustomClip;
import aiven.guide.view.clip.ViewRectClip;
import aiven.guide.view.face.IntroPanel;
import aiven.guide.view.layer.GuidView;

/**
 * Builds a guide of one or more layers (a mask with a clip hole and an explaining picture) and lays
 * it over the activity. The layers show one after another; a tap on the clip or the picture moves
 * on, a tap on the blank area moves on only when the listener does not block it.
 */
public class SmartGuide {

    public enum AlignX {ALIGN_LEFT, ALIGN_RIGHT}

    public enum AlignY {ALIGN_TOP, ALIGN_BOTTOM}

    public interface ClipPositionBuilder<T extends ClipPosition> {
        T buildTarget();
    }

    public interface IntroPanelBuilder {
        IntroPanel buildFacePanel();
    }

    public interface OnGuidClickListener {
        /** Returns true to block the tap on the blank area. */
        boolean emptyErrorClicked(SmartGuide guide);

        void introClicked(SmartGuide guide, GuidView view, String layerKey);

        void clipClicked(SmartGuide guide, GuidView view, String layerKey);
    }

    /** One step of the guide. */
    public static class Layer {
        public final String key;
        public ClipPosition clip;
        public IntroPanel panel;
        public OnGuidClickListener listener;

        Layer(String key) {
            this.key = key;
        }
    }

    private final Activity activity;
    private final List<Layer> layers = new ArrayList<>();
    private Layer current;
    private int baseColor = 0x80000000;
    private GuidView guidView;

    private SmartGuide(Activity activity) {
        this.activity = activity;
    }

    public static SmartGuide newGuide(Activity activity) {
        return new SmartGuide(activity);
    }

    public SmartGuide initBaseColor(int color) {
        this.baseColor = color;
        return this;
    }

    public SmartGuide newLayer(String key) {
        current = new Layer(key);
        layers.add(current);
        return this;
    }

    public SmartGuide buildViewRectClip(ClipPositionBuilder<ViewRectClip> builder) {
        current.clip = builder.buildTarget();
        return this;
    }

    public SmartGuide buildCustomClip(ClipPositionBuilder<CustomClip> builder) {
        current.clip = builder.buildTarget();
        return this;
    }

    public SmartGuide buildIntroPanel(IntroPanelBuilder builder) {
        current.panel = builder.buildFacePanel();
        return this;
    }

    public SmartGuide setOnGuidClickListener(OnGuidClickListener listener) {
        current.listener = listener;
        return this;
    }

    /** Ends the current layer; the next newLayer starts another. */
    public SmartGuide over() {
        current = null;
        return this;
    }

    /** Lays the guide over the activity's window, starting with the first layer. */
    public SmartGuide show() {
        if (layers.isEmpty()) {
            return this;
        }
        guidView = new GuidView(activity, this, baseColor);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(guidView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    /** The listener of the layer, or of the nearest earlier layer that has one. */
    public OnGuidClickListener listenerOf(int index) {
        for (int i = Math.min(index, layers.size() - 1); i >= 0; i--) {
            if (layers.get(i).listener != null) {
                return layers.get(i).listener;
            }
        }
        for (Layer layer : layers) {
            if (layer.listener != null) {
                return layer.listener;
            }
        }
        return null;
    }

    /** Removes the overlay. */
    public void dismiss() {
        if (guidView != null && guidView.getParent() instanceof ViewGroup) {
            ((ViewGroup) guidView.getParent()).removeView(guidView);
        }
        guidView = null;
    }
}
