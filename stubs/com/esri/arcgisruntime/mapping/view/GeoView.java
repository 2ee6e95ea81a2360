// Stand-in for the ArcGIS Runtime SDK class of the same name: a plain Android view with a simple
// viewport (centre in Web Mercator, scale, rotation) that draws its graphics as plain shapes and
// hit-tests them in screen space. It loads and draws no tiles.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Multipart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.internal.standin.DoneFuture;
import com.esri.arcgisruntime.internal.standin.ListenableArrayList;
import com.esri.arcgisruntime.internal.standin.Projections;
import com.esri.arcgisruntime.symbology.MarkerSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GeoView extends FrameLayout {
    /**
     * The view starts centred on "lon,lat,scale" from this system property (default: the
     * location stand-in's default place at 1:10000).
     */
    public static final String START_VIEWPOINT_PROPERTY = "stub.map.viewpoint";
    private static final double METRES_PER_DIP_AT_SCALE_1 = 0.0254 / 96;
    private static final int SELECTION_COLOR = 0xFF00FFFF;

    final SpatialReference spatialReference = SpatialReferences.getWebMercator();
    double centerX;
    double centerY;
    double scale;
    double rotation;
    final float density;
    private final BackgroundGrid backgroundGrid = new BackgroundGrid();
    private final ListenableList<GraphicsOverlay> graphicsOverlays = new ListenableArrayList<>(
            new ListenableArrayList.Owner<GraphicsOverlay>() {
                @Override
                public void added(GraphicsOverlay overlay) {
                    overlay.view = GeoView.this;
                    invalidate();
                }

                @Override
                public void removed(GraphicsOverlay overlay) {
                    if (overlay.view == GeoView.this) overlay.view = null;
                    invalidate();
                }
            });
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Callout callout;

    GeoView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundGrid.view = this;
        setWillNotDraw(false);
        String[] start = System.getProperty(START_VIEWPOINT_PROPERTY, "116.40345,39.91540,10000").split(",");
        setCenter(new Point(Double.parseDouble(start[0].trim()), Double.parseDouble(start[1].trim()),
                SpatialReferences.getWgs84()));
        scale = start.length > 2 ? Double.parseDouble(start[2].trim()) : 10000;
    }

    public ListenableList<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    public BackgroundGrid getBackgroundGrid() {
        return backgroundGrid;
    }

    /**
     * Always Web Mercator here; the SDK view reports the spatial reference of its map or scene,
     * which can be null before that loads.
     */
    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    /**
     * Does nothing, since this stub draws no attribution text; the SDK view shows or hides its
     * attribution bar here.
     */
    public void setAttributionTextVisible(boolean visible) {
    }

    public Callout getCallout() {
        if (callout == null) callout = new Callout(this);
        return callout;
    }

    /**
     * Empty, unlike the SDK view, where pause stops rendering and background work until resume is
     * called.
     */
    public void pause() {
    }

    public void resume() {
    }

    /**
     * Only empties the overlay list here; the SDK view also releases its rendering resources and
     * can't be used afterwards.
     */
    public void dispose() {
        graphicsOverlays.clear();
    }

    // ---- viewport ----

    void setCenter(Point point) {
        Point p = (Point) GeometryEngine.project(point, spatialReference);
        centerX = p.getX();
        centerY = p.getY();
        viewpointChanged();
    }

    /** Web Mercator units per density-independent pixel at the current scale and centre. */
    public double getUnitsPerDensityIndependentPixel() {
        double lat = Projections.toLonLat(spatialReference.getWkid(), centerX, centerY)[1];
        return scale * METRES_PER_DIP_AT_SCALE_1 / Math.cos(Math.toRadians(lat));
    }

    double unitsPerPixel() {
        return getUnitsPerDensityIndependentPixel() / density;
    }

    /** Fits an extent (plus a small margin) into the view. */
    void fit(Envelope extent) {
        Envelope e = (Envelope) GeometryEngine.project(extent, spatialReference);
        setCenter(e.getCenter());
        if (getWidth() > 0 && getHeight() > 0 && (e.getWidth() > 0 || e.getHeight() > 0)) {
            double perPixel = Math.max(e.getWidth() / getWidth(), e.getHeight() / getHeight()) * 1.1;
            double lat = Projections.toLonLat(spatialReference.getWkid(), centerX, centerY)[1];
            setScaleInternal(perPixel * density * Math.cos(Math.toRadians(lat)) / METRES_PER_DIP_AT_SCALE_1);
        }
    }

    void setScaleInternal(double newScale) {
        if (newScale > 0 && newScale != scale) {
            scale = newScale;
            scaleChanged();
            viewpointChanged();
        }
    }

    void setRotationInternal(double degrees) {
        double r = ((degrees % 360) + 360) % 360;
        if (r != rotation) {
            rotation = r;
            rotationChanged();
            viewpointChanged();
        }
    }

    /** Moves the map by a screen offset in pixels (finger movement). */
    void panBy(float dx, float dy) {
        double[] m = screenOffsetToMap(-dx, -dy);
        centerX += m[0];
        centerY += m[1];
        viewpointChanged();
    }

    void scaleChanged() {
    }

    void rotationChanged() {
    }

    void viewpointChanged() {
        requestLayout();
        invalidate();
    }

    private double[] screenOffsetToMap(double dx, double dy) {
        double res = unitsPerPixel();
        double t = Math.toRadians(rotation);
        double rx = dx;
        double ry = -dy;
        return new double[]{(rx * Math.cos(t) + ry * Math.sin(t)) * res, (-rx * Math.sin(t) + ry * Math.cos(t)) * res};
    }

    /** Null until the view has a size (the map can't tell a location yet). */
    Point toLocation(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) return null;
        double[] m = screenOffsetToMap(x - getWidth() / 2.0, y - getHeight() / 2.0);
        return new Point(centerX + m[0], centerY + m[1], spatialReference);
    }

    /** Screen position (pixels) of x/y given in the view's spatial reference. */
    float[] toScreen(double x, double y) {
        double res = unitsPerPixel();
        double ux = (x - centerX) / res;
        double uy = (y - centerY) / res;
        double t = Math.toRadians(rotation);
        double rx = ux * Math.cos(t) - uy * Math.sin(t);
        double ry = ux * Math.sin(t) + uy * Math.cos(t);
        return new float[]{(float) (getWidth() / 2.0 + rx), (float) (getHeight() / 2.0 - ry)};
    }

    float[] toScreen(Point point) {
        Point p = (Point) GeometryEngine.project(point, spatialReference);
        return toScreen(p.getX(), p.getY());
    }

    // ---- identify ----

    public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlayAsync(
            GraphicsOverlay graphicsOverlay, android.graphics.Point screenPoint, double tolerance,
            boolean returnPopupsOnly, int maximumResults) {
        // The hit test runs at once on the calling thread and the future is already done when
        // returned, unlike the SDK, which identifies in the background; returnPopupsOnly is
        // ignored.
        List<Graphic> hits = new ArrayList<>();
        if (graphicsOverlay.isVisible() && getWidth() > 0) {
            float tol = (float) (tolerance * density);
            List<Graphic> order = drawOrder(graphicsOverlay);
            Collections.reverse(order);
            for (Graphic g : order) {
                if (maximumResults >= 0 && hits.size() >= maximumResults) break;
                if (g.isVisible() && hit(g, screenPoint.x, screenPoint.y, tol)) hits.add(g);
            }
        }
        return DoneFuture.of(new IdentifyGraphicsOverlayResult(graphicsOverlay, hits));
    }

    private static List<Graphic> drawOrder(GraphicsOverlay overlay) {
        List<Graphic> order = new ArrayList<>(overlay.getGraphics());
        Collections.sort(order, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
        return order;
    }

    private boolean hit(Graphic g, float x, float y, float tol) {
        Geometry geometry = g.getGeometry();
        if (geometry == null) return false;
        if (geometry instanceof Point) {
            float[] s = markerCentre(g, (Point) geometry);
            return Math.hypot(s[0] - x, s[1] - y) <= tol + markerRadius(g.getSymbol());
        }
        float lineHalf = g.getSymbol() instanceof SimpleLineSymbol
                ? ((SimpleLineSymbol) g.getSymbol()).getWidth() * density / 2 : 0;
        List<float[]> ring = vertices(geometry);
        boolean closed = geometry instanceof Polygon || geometry instanceof Envelope;
        for (int i = 0; i + 1 < ring.size() || (closed && i < ring.size()); i++) {
            float[] a = ring.get(i);
            float[] b = ring.get((i + 1) % ring.size());
            if (segmentDistance(a, b, x, y) <= tol + lineHalf) return true;
        }
        if (closed) {
            boolean inside = false;
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                float[] a = ring.get(i);
                float[] b = ring.get(j);
                if ((a[1] > y) != (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) inside = !inside;
            }
            return inside;
        }
        return false;
    }

    private static double segmentDistance(float[] a, float[] b, float x, float y) {
        double wx = b[0] - a[0];
        double wy = b[1] - a[1];
        double len = wx * wx + wy * wy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * wx + (y - a[1]) * wy) / len));
        return Math.hypot(a[0] + t * wx - x, a[1] + t * wy - y);
    }

    /** Screen vertices of a line, ring or envelope, in order. */
    private List<float[]> vertices(Geometry geometry) {
        List<float[]> out = new ArrayList<>();
        Geometry g = GeometryEngine.project(geometry, spatialReference);
        if (g instanceof Envelope) {
            Envelope e = (Envelope) g;
            out.add(toScreen(e.getXMin(), e.getYMin()));
            out.add(toScreen(e.getXMax(), e.getYMin()));
            out.add(toScreen(e.getXMax(), e.getYMax()));
            out.add(toScreen(e.getXMin(), e.getYMax()));
        } else if (g instanceof Multipart) {
            for (Point p : ((Multipart) g).getParts().getPartsAsPoints()) out.add(toScreen(p.getX(), p.getY()));
        }
        return out;
    }

    private float[] markerCentre(Graphic g, Point point) {
        float[] s = toScreen(point);
        if (g.getSymbol() instanceof MarkerSymbol) {
            MarkerSymbol m = (MarkerSymbol) g.getSymbol();
            s[0] += m.getOffsetX() * density;
            s[1] -= m.getOffsetY() * density;
        }
        return s;
    }

    private float markerRadius(Symbol symbol) {
        if (symbol instanceof SimpleMarkerSymbol) return ((SimpleMarkerSymbol) symbol).getSize() * density / 2;
        if (symbol instanceof PictureMarkerSymbol) {
            Bitmap b = ((PictureMarkerSymbol) symbol).getImage().getBitmap();
            return b == null ? 0 : Math.max(b.getWidth(), b.getHeight()) / 2f;
        }
        return 0;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundGrid.getColor());
        drawGrid(canvas);
        for (GraphicsOverlay overlay : graphicsOverlays) {
            if (!overlay.isVisible()) continue;
            for (Graphic g : drawOrder(overlay)) {
                if (g.isVisible() && g.getGeometry() != null) drawGraphic(canvas, g);
            }
        }
        drawExtra(canvas);
    }

    /** Drawn over the graphics (the sketch of the map view). */
    void drawExtra(Canvas canvas) {
    }

    private void drawGrid(Canvas canvas) {
        paint.reset();
        paint.setColor(backgroundGrid.getGridLineColor());
        paint.setStrokeWidth(1);
        float step = 32 * density;
        for (float x = 0; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = 0; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);
    }

    void drawGraphic(Canvas canvas, Graphic g) {
        Geometry geometry = g.getGeometry();
        Symbol symbol = g.getSymbol();
        if (geometry instanceof Point) {
            float[] s = markerCentre(g, (Point) geometry);
            if (g.isSelected()) {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * density);
                paint.setColor(SELECTION_COLOR);
                canvas.drawCircle(s[0], s[1], markerRadius(symbol) + 3 * density, paint);
            }
            if (symbol instanceof SimpleMarkerSymbol) {
                drawMarker(canvas, (SimpleMarkerSymbol) symbol, s[0], s[1]);
            } else if (symbol instanceof PictureMarkerSymbol) {
                Bitmap b = ((PictureMarkerSymbol) symbol).getImage().getBitmap();
                if (b != null) canvas.drawBitmap(b, s[0] - b.getWidth() / 2f, s[1] - b.getHeight() / 2f, null);
            } else if (symbol instanceof TextSymbol) {
                drawText(canvas, (TextSymbol) symbol, s[0], s[1]);
            }
            return;
        }
        List<float[]> pts = vertices(geometry);
        if (pts.size() < 2) return;
        Path path = new Path();
        path.moveTo(pts.get(0)[0], pts.get(0)[1]);
        for (int i = 1; i < pts.size(); i++) path.lineTo(pts.get(i)[0], pts.get(i)[1]);
        boolean area = geometry instanceof Polygon || geometry instanceof Envelope;
        if (area) path.close();
        SimpleLineSymbol line = null;
        if (symbol instanceof SimpleFillSymbol) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(((SimpleFillSymbol) symbol).getColor());
            canvas.drawPath(path, paint);
            line = ((SimpleFillSymbol) symbol).getOutline();
        } else if (symbol instanceof SimpleLineSymbol) {
            line = (SimpleLineSymbol) symbol;
        }
        if (g.isSelected()) strokePath(canvas, path, SELECTION_COLOR, (line == null ? 1 : line.getWidth()) + 4, false);
        if (line != null) strokePath(canvas, path, line.getColor(), line.getWidth(), line.getStyle() == SimpleLineSymbol.Style.DOT);
    }

    void strokePath(Canvas canvas, Path path, int color, float widthDp, boolean dotted) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(Math.max(1, widthDp * density));
        if (dotted) paint.setPathEffect(new DashPathEffect(new float[]{2 * density, 3 * density}, 0));
        canvas.drawPath(path, paint);
    }

    void drawMarker(Canvas canvas, SimpleMarkerSymbol m, float x, float y) {
        float r = m.getSize() * density / 2;
        SimpleMarkerSymbol.Style style = m.getStyle() == null ? SimpleMarkerSymbol.Style.CIRCLE : m.getStyle();
        Path path = new Path();
        switch (style) {
            case SQUARE:
                path.addRect(new RectF(x - r, y - r, x + r, y + r), Path.Direction.CW);
                break;
            case DIAMOND:
                path.moveTo(x, y - r);
                path.lineTo(x + r, y);
                path.lineTo(x, y + r);
                path.lineTo(x - r, y);
                path.close();
                break;
            case TRIANGLE:
                path.moveTo(x, y - r);
                path.lineTo(x + r, y + r);
                path.lineTo(x - r, y + r);
                path.close();
                break;
            case CROSS:
            case X:
                float d = style == SimpleMarkerSymbol.Style.X ? r * 0.7071f : 0;
                Path cross = new Path();
                cross.moveTo(x - r + d, y - d);
                cross.lineTo(x + r - d, y + d);
                cross.moveTo(x + d, y - r + d);
                cross.lineTo(x - d, y + r - d);
                strokePath(canvas, cross, m.getOutline() != null ? m.getOutline().getColor() : m.getColor(), 2, false);
                return;
            default:
                path.addCircle(x, y, r, Path.Direction.CW);
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(m.getColor());
        canvas.drawPath(path, paint);
        if (m.getOutline() != null) {
            strokePath(canvas, path, m.getOutline().getColor(), m.getOutline().getWidth(), false);
        }
    }

    void drawText(Canvas canvas, TextSymbol t, float x, float y) {
        if (t.getText() == null) return;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(t.getSize() * density);
        paint.setTextAlign(t.getHorizontalAlignment() == TextSymbol.HorizontalAlignment.LEFT ? Paint.Align.LEFT
                : t.getHorizontalAlignment() == TextSymbol.HorizontalAlignment.RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER);
        float baseline = t.getVerticalAlignment() == TextSymbol.VerticalAlignment.TOP ? -paint.ascent()
                : t.getVerticalAlignment() == TextSymbol.VerticalAlignment.MIDDLE ? -(paint.ascent() + paint.descent()) / 2
                : -paint.descent();
        canvas.save();
        canvas.rotate(-t.getAngle(), x, y);
        if (t.getHaloWidth() > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(t.getHaloWidth() * density);
            paint.setColor(t.getHaloColor());
            canvas.drawText(t.getText(), x, y + baseline, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(t.getColor());
        canvas.drawText(t.getText(), x, y + baseline, paint);
        canvas.restore();
    }

    // ---- callout ----

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (callout != null) callout.place();
    }
}
