/*
 * Groups the point graphics of one overlay by screen distance and draws a circle with a count for
 * every group of two or more on a separate overlay. cluster() rebuilds the grouping from scratch
 * on construction, on each map scale change and after setGraphicVisible. Changes to the source
 * overlay alone do not trigger it.
 */
package com.telviro.arcgis;

import android.content.Context;
import android.graphics.Color;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedListener;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.TextSymbol;

import java.util.ArrayList;
import java.util.List;

/**
 * 点聚合：把图层里屏幕上相距不足 clusterRadius dp 的点合成一个带数量的圆，比例尺变化时重新聚合。
 * 聚合圆画在自己的图层上，原来的点由 setGraphicVisible 决定显示与否。
 */
public class ClusterLayer {
    private final MapView mapView;
    private final GraphicsOverlay sourceOverlay;
    private final GraphicsOverlay clusterOverlay = new GraphicsOverlay();
    private final float density;
    /**
     * In dp; cluster() multiplies it by the screen density, so 50 at density 3 gives a 150-pixel
     * radius.
     */
    private int clusterRadius = 50;

    public ClusterLayer(MapView mapView, GraphicsOverlay sourceOverlay, Context context) {
        this.mapView = mapView;
        this.sourceOverlay = sourceOverlay;
        this.density = context.getResources().getDisplayMetrics().density;
        // The cluster overlay is added to the map once here, and afterwards only its graphics are
        // replaced.
        mapView.getGraphicsOverlays().add(clusterOverlay);
        mapView.addMapScaleChangedListener(new MapScaleChangedListener() {
            @Override
            public void mapScaleChanged(MapScaleChangedEvent event) {
                cluster();
            }
        });
        cluster();
    }

    /**
     * 原始点是否显示
     */
    public void setGraphicVisible(boolean visible) {
        for (Graphic graphic : sourceOverlay.getGraphics()) {
            if (graphic.getGeometry() instanceof Point) {
                graphic.setVisible(visible);
            }
        }
        cluster();
    }

    private void cluster() {
        clusterOverlay.getGraphics().clear();
        List<Graphic> points = new ArrayList<>();
        for (Graphic graphic : sourceOverlay.getGraphics()) {
            // Point graphics drawn with a TextSymbol are left out of the grouping and the count.
            if (graphic.getGeometry() instanceof Point && !(graphic.getSymbol() instanceof TextSymbol)) {
                points.add(graphic);
            }
        }
        List<List<Graphic>> groups = new ArrayList<>();
        List<android.graphics.Point> centres = new ArrayList<>();
        // A single greedy pass: each point joins the first group whose seed lies within the
        // radius, otherwise it seeds a new group. Distances are measured to the seed, not to a
        // centroid. With a 150-pixel radius, points at x 0, 100 and 200 give groups {0, 100} and
        // {200}, and the grouping depends on the overlay's order.
        for (Graphic graphic : points) {
            android.graphics.Point s = mapView.locationToScreen((Point) graphic.getGeometry());
            int found = -1;
            for (int i = 0; i < centres.size(); i++) {
                if (Math.hypot(centres.get(i).x - s.x, centres.get(i).y - s.y) <= clusterRadius * density) {
                    found = i;
                    break;
                }
            }
            if (found < 0) {
                centres.add(s);
                groups.add(new ArrayList<Graphic>());
                found = groups.size() - 1;
            }
            groups.get(found).add(graphic);
        }
        for (List<Graphic> group : groups) {
            // Single points get no circle and show only through the source overlay, so while the
            // source points are hidden they are not drawn at all.
            if (group.size() < 2) {
                continue;
            }
            // The circle sits on the group's seed point, not on the group's centre.
            Point at = (Point) group.get(0).getGeometry();
            SimpleMarkerSymbol circle = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.parseColor("#CC2196F3"), 30);
            circle.setOutline(new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.WHITE, 2));
            // The circle is added first and the count text second, both at the same location.
            clusterOverlay.getGraphics().add(new Graphic(at, circle));
            TextSymbol count = new TextSymbol(14, String.valueOf(group.size()), Color.WHITE,
                    TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.MIDDLE);
            clusterOverlay.getGraphics().add(new Graphic(at, count));
        }
    }
}
