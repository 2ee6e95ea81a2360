/*
 * Wraps an ArcGIS MapView in a RelativeLayout and adds base-map loading, shapefile and raster
 * layers, a single graphics overlay for markers, lines, polygons and labels, and several touch
 * modes that report taps as OverlayGraphicPoint results. Shapefile layers are registered by file
 * name in shapefileFeatureTableMap, and the query, update and delete methods all look layers up
 * there. The tap queries queryByIdentifyForShape and queryForShapeByKey store a query result and
 * its layer in shared fields, and updateByShape and deleteByShape() act on whatever those fields
 * hold, so one of the queries must run first. The overlay's graphics are grouped by z-index and
 * tagged through their attributes, which is how the remove, hide and select methods find them.
 * Each set*Click or listener method installs a new touch listener on the inner view, so only the
 * most recently installed touch behavior is active.
 */
package com.telviro.arcgis;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.ShapefileFeatureTable;
import com.esri.arcgisruntime.data.TileCache;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.layers.ArcGISTiledLayer;
import com.esri.arcgisruntime.layers.ArcGISVectorTiledLayer;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.KmlLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.layers.RasterLayer;
import com.esri.arcgisruntime.layers.WebTiledLayer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.IdentifyLayerResult;
import com.esri.arcgisruntime.mapping.view.LocationDisplay;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedListener;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedListener;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.SketchEditor;
import com.esri.arcgisruntime.ogc.kml.KmlDataset;
import com.esri.arcgisruntime.raster.Raster;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleRenderer;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.esri.arcgisruntime.util.ListenableList;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.entity.ShapeFileType;
import com.telviro.arcgis.entity.SymbolType;
import com.telviro.arcgis.listener.MapClickListener;
import com.telviro.arcgis.listener.MarkerDragListener;
import com.telviro.arcgis.listener.OverlayGraphicListListener;
import com.telviro.arcgis.listener.OverlayGraphicListScrollerListener;
import com.telviro.arcgis.listener.OverlayGraphicListener;
import com.telviro.arcgis.listener.OverlayGraphicSortListListener;
import com.telviro.arcgis.listener.ShapeLayerClickListener;
import com.telviro.arcgis.listener.ShapeLayerListClickListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.arcgis.marker.ShapeFileEntity;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.arcgis.util.SketchEditorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * The four constructors differ only in the super constructor they call. Each stores the context
 * and runs initView, so the inner map view and the overlay exist before any public method can be
 * reached.
 */
public class ArcGisMapView extends RelativeLayout {

    /**
     * The context passed to the constructor. The class uses it to build the inner MapView, the
     * touch listeners, toasts, dialogs, callout styles and the vibrator lookup.
     */
    private Context context;
    /**
     * Created once in initView and never replaced. Every map, layer, overlay and touch operation
     * goes through it, and getArcgisView hands it to callers.
     */
    private MapView arcgisView;

    public static final String mapServerUrl = "http://services.arcgisonline.com/ArcGIS/rest/services/World_Street_Map/MapServer";
    /**
     * The only graphics overlay the class uses. Every add, remove, hide, select and identify
     * method works on this overlay, so graphics added through getArcgisView to another overlay are
     * invisible to those methods.
     */
    private GraphicsOverlay graphicsOverlay;
    public final String POINT_INDEX = "point_Index";
    public final String TEXT_INDEX = "text_Index";
    /**
     * An attribute key that addOverlayPoint and addTextSymbol put, with an empty string value,
     * into the params of any point that gets a title. setTextSymbolTag changes the key only for
     * graphics added after the change.
     */
    private String textSymbolTag = "textSymbol";
    /**
     * Filled by setTIFLayer under the file name without directory or extension. A second file with
     * the same name replaces the entry, but the earlier layer stays in the operational layers.
     */
    private Map<String, RasterLayer> rasterLayerMap = new HashMap<>();

    /**
     * Starts as a map with a topographic base map, but initView shows a different, empty map. The
     * field is only displayed once setBaseMapNet, setGoogleMap or setOfflineMapLayer sets a
     * basemap on it and calls setMap. After addShape the field points at whatever map the view was
     * showing.
     */
    ArcGISMap arcGISMap = new ArcGISMap(Basemap.createTopographic());
    /**
     * Maps a shapefile's name, without directory or extension, to its feature layer. Two files
     * with the same name in different folders share one key: the later put wins the entry, while
     * both layers stay on the map. The search, delete and tap queries walk the values and skip
     * hidden layers.
     */
    Map<String, FeatureLayer> shapefileFeatureTableMap = new HashMap<>();
    /**
     * When null, the long-press, drag and release handling inside setMapClick returns early and
     * the map behaves like a normal pan and zoom view.
     */
    private MarkerDragListener markerDragListener;
    /**
     * Despite its name, this holds a MarkerDragListener. Only setMapClick's onDown uses it,
     * calling onMarkerDragStart with null on every touch-down.
     */
    private MarkerDragListener mapClickListener;
    /**
     * The polygon drawn by the last call to addPolygon(OverlayGraphicPoint). Each call removes the
     * previous one first, so that overload keeps at most one polygon in the overlay.
     */
    private Graphic graphicPolygon;
    /**
     * Accumulates tiled layers across setOfflineMapLayer calls. The first call creates it, and
     * later calls append to its base layers, so several tile caches end up stacked in one basemap.
     */
    private Basemap tpkBaseMap;
    /**
     * Attribute name to value pairs. queryForShapeByKey skips any feature whose attribute equals
     * the paired value. When the field is null, nothing is filtered.
     */
    private Map<String, String> filtrateMap = null;
    private Graphic movePointGraphic;
    /**
     * Set to true when setMapClick installs its listener, set to false once a long press hits a
     * graphic, and set back to true on release. While it is false, onScroll returns false without
     * calling the default handler, so the map does not pan while graphics follow the finger.
     */
    public boolean isMove = false;
    /**
     * Graphics hit by the latest long press in setMapClick. onScroll moves them, and the dialog
     * buttons shown on release clear the list.
     */
    public List<Graphic> graphicLongPress = new ArrayList<>();
    /**
     * The geometries the long-pressed graphics had when they were picked, at the same index as
     * graphicLongPress. Cancelling the move puts each graphic back to the geometry at its own
     * index, so the two lists must be filled and cleared together.
     */
    public List<Geometry> graphicLongPress_bak = new ArrayList<>();

    // Shows only the point graphics that lie inside the visible map area.
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            Polygon visibleArea = arcgisView.getVisibleArea();
            for (Graphic graphic : graphicsOverlay.getGraphics()) {
                if (graphic.getGeometry() instanceof Point) {
                    graphic.setVisible(GeometryEngine.contains(GeometryEngine.project(visibleArea,
                            SpatialReference.create(4326)),
                            GeometryEngine.project(graphic.getGeometry(), SpatialReference.create(4326))));
                }
            }
        }
    };

    public ArcGisMapView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ArcGisMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ArcGisMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The four-argument View super constructor exists only from API 21, which is why this
     * constructor carries the API annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ArcGisMapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * Initialize.
     */
    private void initView() {
        // The inner view is created in code with this layout's context and added to fill the
        // layout. Any XML attributes given to this layout are not passed on to it.
        arcgisView = new MapView(context);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        arcgisView.setLayoutParams(layoutParams);
        addView(arcgisView);
        // A local empty map shadows the field of the same name, so the view starts with no base
        // map. The field's topographic map is not shown by this step.
        ArcGISMap arcGISMap = new ArcGISMap();
        arcgisView.setMap(arcGISMap);
        //This method will hide the copyright information of the base map.
        arcgisView.setAttributionTextVisible(false);
        //设置网格线颜色透明
        arcgisView.getBackgroundGrid().setGridLineColor(Color.TRANSPARENT);
        // Starts the view north-up. Rotation gestures can change this later unless a touch mode
        // overrides onRotate.
        arcgisView.setViewpointRotationAsync(0);

        arcgisView.addMapRotationChangedListener(new MapRotationChangedListener() {

            @Override
            public void mapRotationChanged(MapRotationChangedEvent mapRotationChangedEvent) {

            }
        });

        // One overlay is created and attached here. Every graphic this class adds goes into it,
        // and every identify call searches it.
        graphicsOverlay = new GraphicsOverlay(GraphicsOverlay.RenderingMode.STATIC);
        arcgisView.getGraphicsOverlays().add(graphicsOverlay);
    }

    /**
     * Set the imagery base map, using the remote online mapping service.
     */
    public void setBaseMapImagery() {
        // Builds a whole new map with an imagery basemap, centered at latitude 56.075844,
        // longitude -2.681572 and level of detail 11. Replacing the view's map removes every
        // operational layer from the display, such as shapefiles and TIF rasters, while
        // shapefileFeatureTableMap still holds those layers.
        ArcGISMap arcGISMap = new ArcGISMap(Basemap.Type.IMAGERY,
                56.075844, -2.681572, 11);
        arcgisView.setMap(arcGISMap);
    }

    /**
     * Set the road base map, using the remote online mapping service.
     */
    public void setBaseMapNet() {
        String path = "https://www.arcgis.com/home/item.html?id=7675d44bb1e4428aa2c30a9b68f97822";
        // The vector tiled layer is created from a portal item address. The basemap is set on the
        // field map, so any operational layers already on that map stay in place.
        ArcGISVectorTiledLayer arcGISVectorTiledLayer = new ArcGISVectorTiledLayer(path);
        Basemap basemap = new Basemap(arcGISVectorTiledLayer);
        arcGISMap.setBasemap(basemap);
        arcgisView.setMap(arcGISMap);
    }

    /**
     * 加载谷歌影像底图
     */
    public void setGoogleMap() {
        // The tile layer comes from the GoogleMapLayer factory. A referer header is put into the
        // request configuration before loading starts, so the tile requests carry it.
        WebTiledLayer webTiledLayer = GoogleMapLayer.CreateGoogleLayer(GoogleMapLayer.MapType.IMAGE);
        String referer = "http://mt.google.cn/";
        RequestConfiguration requestConfiguration = new RequestConfiguration();
        requestConfiguration.getHeaders().put("referer",referer);
        webTiledLayer.setRequestConfiguration(requestConfiguration);
        webTiledLayer.loadAsync();
        Basemap basemap = new Basemap(webTiledLayer);
        arcGISMap.setBasemap(basemap);
        arcgisView.setMap(arcGISMap);
    }

    /**
     * 设置缩放监听事件，比例尺通过 altitude 返回
     */
    public void setMapScaleListener(MapClickListener clickListener) {
        // Each call adds another scale listener, and earlier ones stay registered. The scale goes
        // out in the altitude field of a fresh MapCoordinates: at a scale of 1:5000 the listener
        // receives altitude 5000.0. A null listener still registers but does nothing.
        arcgisView.addMapScaleChangedListener(new MapScaleChangedListener() {
            @Override
            public void mapScaleChanged(MapScaleChangedEvent event) {
                double mapScale = event.getSource().getMapScale();
                if (clickListener != null) {
                    MapCoordinates mapCoordinates = new MapCoordinates();
                    mapCoordinates.setAltitude(mapScale);
                    clickListener.onResult(mapCoordinates);
                }
            }
        });
    }

    /**
     * Set up the offline underlying map.
     *
     * @param baseMapPath the path of data.
     */
    public void stBaseMapOffline(String baseMapPath) {
        // Paths that are null, empty or a single character are rejected with a toast. Any other
        // string is handed to the layer constructor as it is.
        if (baseMapPath == null || baseMapPath.length() < 2) {
            Toast.makeText(context, "离线地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        ArcGISVectorTiledLayer arcGISVectorTiledLayer = new ArcGISVectorTiledLayer(baseMapPath);
        Basemap basemap = new Basemap(arcGISVectorTiledLayer);
        ArcGISMap map = new ArcGISMap(basemap);
        // A new map replaces the view's map, so operational layers added before this call are no
        // longer shown.
        arcgisView.setMap(map);
    }

    /**
     * 加载离线切片缓存
     */
    public void setOfflineMapLayer(String baseMapPath) {
        if (baseMapPath == null || baseMapPath.length() < 2) {
            Toast.makeText(context, "离线地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        TileCache tileCache = new TileCache(baseMapPath);
        final ArcGISTiledLayer arcGISTiledLayer = new ArcGISTiledLayer(tileCache);
        // The first call creates the basemap from this cache. Later calls append the new tiled
        // layer to the same basemap, which draws it above the layers added before.
        if (tpkBaseMap == null) {
            tpkBaseMap = new Basemap(arcGISTiledLayer);
        } else {
            ListenableList<Layer> baseLayers = tpkBaseMap.getBaseLayers();
            baseLayers.add(arcGISTiledLayer);
        }
        arcGISMap.setBasemap(tpkBaseMap);
        arcgisView.setMap(arcGISMap);
        // After the layer loads, the view zooms to that layer's full extent. With several calls,
        // each one zooms to its own layer.
        arcGISTiledLayer.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                arcgisView.setViewpointGeometryAsync(arcGISTiledLayer.getFullExtent());
            }
        });
    }

    /**
     * Only checks that the dwg file exists.
     *
     * @param path the path of data.
     */
    public void setDwgLayer(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Load a tif raster as an operational layer. The path is absolute and needs a suffix.
     *
     * @param path the path of data.
     */
    public void setTIFLayer(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is the text between the last '/' and the last '.'. For example,
        // "/data/maps/area.tif" gives "area". The path must contain a '.' after its last '/', or
        // substring throws.
        final String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        String layerName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        final Raster raster = new Raster(path);
        final RasterLayer rasterLayer = new RasterLayer(raster);
        rasterLayer.setName(layerName);
        // The raster goes into the current map's operational layers, so a later call that builds a
        // new map, such as setBaseMapImagery or setTiandituMap, drops it from the display.
        arcgisView.getMap().getOperationalLayers().add(rasterLayer);
        rasterLayerMap.put(fileName, rasterLayer);
        // Once loading finishes, the view zooms to the raster's full extent. Any exception raised
        // while zooming is printed and ignored.
        rasterLayer.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                try {
                    arcgisView.setViewpointGeometryAsync(rasterLayer.getFullExtent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载 kml 文件
     */
    public void addKml(String baseMapPath) {
        // Any exception raised while building the dataset or the layer is printed, and the method
        // returns normally without adding anything.
        try {
            KmlDataset kmlDataset = new KmlDataset(baseMapPath);
            KmlLayer kmlLayer = new KmlLayer(kmlDataset);
            arcgisView.getMap().getOperationalLayers().add(kmlLayer);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 隐藏图层
     *
     * @param layname 图层名称
     * @param flag    true 显示 false 隐藏
     */
    public void hidenLayer(String layname, boolean flag) {
        if (TextUtils.isEmpty(layname)) {
            return;
        }
        // Only base layers are searched. Shapefiles and setTIFLayer rasters sit in the operational
        // layers, so this method cannot hide them. Rasters from addTifLayer and the tiled base
        // layers can be hidden here. Every base layer with the given name is changed, and each
        // layer's name is printed along the way.
        ListenableList<Layer> baseLayers = arcgisView.getMap().getBasemap().getBaseLayers();

        for (Layer layer : baseLayers) {
            System.out.println("=====" + layer.getName());
            if (layname.equals(layer.getName())) {
                layer.setVisible(flag);
            }
        }
    }

    /**
     * 移除图层
     *
     * @param layname 要移除的图层名称
     */
    public void removeLayer(final String layname) {
        if (TextUtils.isEmpty(layname)) {
            return;
        }
        final ListenableList<Layer> baseLayers = arcgisView.getMap().getBasemap().getBaseLayers();
        // The loop runs from the end so that removing a layer does not shift the layers still to
        // be visited. Every base layer with the given name is removed.
        for (int i = baseLayers.size() - 1; i >= 0; i--) {
            Layer layer = baseLayers.get(i);
            if (layname.equals(layer.getName())) {
                baseLayers.remove(layer);
            }
        }


    }

    public void addTifLayer(String path) {
        if (path == null || path.trim().length() < 1) {
            return;
        }
        // The file name is taken the same way as in setTIFLayer. For example, "/x/y/scan.tif"
        // gives "scan". A path without a '.' after its last '/' makes substring throw.
        final String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        // The base layer list is captured now. If the map or basemap is replaced before loading
        // finishes, the raster is added to this old list rather than the new one.
        final ListenableList<Layer> baseLayers = arcgisView.getMap().getBasemap().getBaseLayers();


        final Raster raster = new Raster(path);
        final RasterLayer rasterLayer = new RasterLayer(raster);
        rasterLayer.loadAsync();
        rasterLayer.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                LoadStatus loadStatus = rasterLayer.getLoadStatus();
                // Only a raster that loaded successfully is named, added as a base layer and
                // zoomed to. On failure the load error is printed and the raster is never added.
                if (loadStatus == LoadStatus.LOADED) {
                    rasterLayer.setName(fileName);
                    baseLayers.add(rasterLayer);
                    arcgisView.setViewpointGeometryAsync(rasterLayer.getFullExtent());
                } else {
                    ArcGISRuntimeException loadError = rasterLayer.getLoadError();
                    System.out.println(loadError);
                }

            }
        });
    }

    /**
     * Get the geometry type of a shapefile.
     *
     * @param path the path of data.
     */
    public ShapeFileType getShapeFileType(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(context, "指定文件不存在不存在", Toast.LENGTH_SHORT).show();
            return null;
        }
        final ShapefileFeatureTable shapefileFeatureTable = new ShapefileFeatureTable(path);
        shapefileFeatureTable.loadAsync();
        // Blocks the calling thread, yielding in a loop, until loading ends either as LOADED or as
        // FAILED_TO_LOAD. A table that failed to load then falls through the checks below.
        while (shapefileFeatureTable.getLoadStatus() == LoadStatus.NOT_LOADED
                || shapefileFeatureTable.getLoadStatus() == LoadStatus.LOADING) {
            Thread.yield();
        }

        // The geometry type is read once the load has finished. Any type
        // other than polyline or polygon is reported as PointType.
        GeometryType geometryType = shapefileFeatureTable.getGeometryType();
        if (geometryType == GeometryType.POINT) {
            return ShapeFileType.PointType;
        } else if (geometryType == GeometryType.POLYLINE) {
            return ShapeFileType.LineType;
        } else if (geometryType == GeometryType.POLYGON) {
            return ShapeFileType.PolygonType;
        }
        return ShapeFileType.PointType;
    }


    /**
     * Loads a shapefile as a feature layer, styles it from shapeParams, registers it under the
     * file name and returns that key. For example, "/sdcard/gis/parcels.shp" yields "parcels". A
     * missing file shows a toast and returns null. The key is returned before loading finishes, so
     * the layer may not be queryable yet when the caller gets it.
     */
    public String addShape(ShapeFileEntity shapeParams, final MapClickListener mapClickListener) {
        File file = new File(shapeParams.getShapeFilePath());
        if (!file.exists()) {
            Toast.makeText(context, "指定文件不存在不存在", Toast.LENGTH_SHORT).show();
            return null;
        }
        //shapefile 的 key
        final String key = shapeParams.getShapeFilePath().substring(shapeParams.getShapeFilePath().lastIndexOf("/") + 1, shapeParams.getShapeFilePath().lastIndexOf("."));
        final ShapefileFeatureTable shapefileFeatureTable = new ShapefileFeatureTable(shapeParams.getShapeFilePath());
        shapefileFeatureTable.loadAsync();

        final FeatureLayer featureLayers = new FeatureLayer(shapefileFeatureTable);
        ListenableFuture<FeatureQueryResult> selectedFeaturesAsync = featureLayers.getSelectedFeaturesAsync();
        // Create renders based on different shp styles.
        SimpleRenderer featureRender = new SimpleRenderer();
        // The symbol depends on the declared ShapeFileType, not on the geometry the file really
        // holds. A null or unmatched type leaves the renderer without a symbol. updateFeatureStyle
        // repeats the same branches, so the two must be changed together.
        if (shapeParams.getShapeFileType() == ShapeFileType.PointType) {
            SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, shapeParams.getPointColor(), shapeParams.getPointSize());
            featureRender.setSymbol(simpleMarkerSymbol);
        } else if (shapeParams.getShapeFileType() == ShapeFileType.LineType) {
            SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID,
                    shapeParams.getLineColor(), shapeParams.getLineSize());
            featureRender.setSymbol(simpleLineSymbol);
        } else if (shapeParams.getShapeFileType() == ShapeFileType.PolygonType) {
            SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID,
                    shapeParams.getLineColor(), shapeParams.getLineSize());
            SimpleFillSymbol simpleFillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID,
                    shapeParams.getFillColor(), simpleLineSymbol);
            featureRender.setSymbol(simpleFillSymbol);
        }
        featureLayers.setRenderer(featureRender);

        //Prepare the label symbols for the layer.
        lable(featureLayers, shapeParams);
        //Add the shape layer to the map.
        arcGISMap = arcgisView.getMap();
        // The field is reassigned to the displayed map before the layer is added. Later base-map
        // setters that work on the field therefore modify this same map and keep the shapefile
        // layers.
        arcGISMap.getOperationalLayers().add(featureLayers);
        // Registering under an existing key replaces the earlier entry, but the earlier layer
        // stays on the map.
        shapefileFeatureTableMap.put(key, featureLayers);
        shapefileFeatureTable.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                //Once loaded, zoom to the full extent of the layer.
                if (featureLayers == null) {
                    return;
                }
                // When the layer has a full extent, the view zooms to it and the listener gets the
                // key in memory and the spatial reference's WKID in altitude. For example, WKID
                // 4490 arrives as 4490.0. Without a full extent the listener is never called.
                if (featureLayers.getFullExtent() != null) {
                    arcgisView.setViewpointGeometryAsync(featureLayers.getFullExtent());
                    if (mapClickListener != null) {
                        MapCoordinates shpMapCoordinates = new MapCoordinates();
                        shpMapCoordinates.setMemory(key);
                        if (featureLayers != null && featureLayers.getSpatialReference() != null) {
                            shpMapCoordinates.setAltitude(featureLayers.getSpatialReference().getWkid());
                        }
                        mapClickListener.onResult(shpMapCoordinates);
                    }
                }
            }
        });
        return key;

    }

    /**
     * Query the features of the visible shape layers by where clause.
     */
    public void searchShapeAttributes(final ShapeLayerListClickListener listener, String... where) {
        if (where == null || where.length < 1) {
            return;
        }
        QueryParameters q1 = new QueryParameters();
        // Each setWhereClause call replaces the previous clause, so only the last argument is
        // used. For example, ("A='1'", "B='2'") queries B='2' alone.
        for (int i = 0; i < where.length; i++) {
            q1.setWhereClause(where[i]);
        }

        q1.setReturnGeometry(true);
        Set<Map.Entry<String, FeatureLayer>> entries = shapefileFeatureTableMap.entrySet();
        // One asynchronous query runs per visible registered layer. The listener can be called
        // once for each of them, in whatever order the queries finish.
        for (Map.Entry<String, FeatureLayer> entry : entries) {
            FeatureLayer featureLayer = entry.getValue();
            if (!featureLayer.isVisible()) {
                continue;
            }

            final ListenableFuture<FeatureQueryResult> future = featureLayer.getFeatureTable().queryFeaturesAsync(q1);
            future.addDoneListener(new Runnable() {
                @Override
                public void run() {
                    try {
                        FeatureQueryResult result = future.get();
                        // A layer with no match calls the listener with null. With two visible
                        // layers, a caller can therefore receive one list and one null for the
                        // same search.
                        if (result.iterator().hasNext()) {
                            Iterator<Feature> iterator2 = result.iterator();

                            List<Map<String, Object>> listMap = new ArrayList<>();
                            while (iterator2.hasNext()) {
                                Feature feature = iterator2.next();
                                Map<String, Object> map = new HashMap<>();
                                map.putAll(feature.getAttributes());
                                // Each map holds the feature's attributes plus three extra keys:
                                // "geomtry" (spelled that way) for the geometry, "featureLayer"
                                // for the whole query result and "selectFeatureLayerResult" for
                                // the layer. The last two are the values deleteByShape(Object,
                                // Object), deleteFake and updateByShapeFake expect.
                                map.put("geomtry", feature.getGeometry());
                                map.put("featureLayer", result);
                                map.put("selectFeatureLayerResult", featureLayer);
                                listMap.add(map);
                            }

                            // When exactly one feature matches, it is selected and the view
                            // centers on its geometry. The following scale request then zooms to
                            // 1:420. Several matches are only reported, not selected.
                            if (listMap.size() == 1) {
                                Feature feature = result.iterator().next();
                                featureLayer.selectFeature(feature);
                                if (featureLayer.getFullExtent() != null) {
                                    try {
                                        //缩放图层，查看选中的地物
                                        Geometry geometry = feature.getGeometry();
                                        arcgisView.setViewpointGeometryAsync(geometry);
                                        arcgisView.setViewpointScaleAsync(420);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (listMap.size() > 0) {
                                listener.onResult(listMap);
                            }

                        } else {
                            listener.onResult(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Build the label symbols when the shp param has sign separators.
     *
     * @param featureLayers The layer of the shp file.
     * @param data          Shp param.
     */
    private void lable(FeatureLayer featureLayers, ShapeFileEntity data) {
        if (data.getSignSeparator() == null || data.getSignSeparator().size() < 1) {
            return;
        }

        TextSymbol textSymbol = new TextSymbol();
        textSymbol.setSize(15);
        textSymbol.setColor(Color.RED);
        textSymbol.setHaloColor(Color.WHITE);
        textSymbol.setHaloWidth(2);
        TextSymbol highlightTextSymbol = new TextSymbol();
        highlightTextSymbol.setSize(15);
        highlightTextSymbol.setColor(Color.RED);
        highlightTextSymbol.setHaloColor(Color.WHITE);
        highlightTextSymbol.setHaloWidth(2);

    }

    /**
     * Select the features of the visible shape layers at the touched location.
     *
     * @param clickPoint   User touch location.
     * @param clickListener Response to user touch.
     */
    public void queryByIdentifyForShape(final android.graphics.Point clickPoint,
                                        final ShapeLayerClickListener clickListener) {
        Point mapPoint = arcgisView.screenToLocation(clickPoint);
        // 根据本初点击容差，确定查询范围
        double tolerance = 1 * arcgisView.getUnitsPerDensityIndependentPixel();
        // The envelope reaches one density-independent pixel, in map units, to each side of the
        // tap. At 0.5 map units per DIP, that is a 1 by 1 square centered on the tapped location.
        Envelope envelope = new Envelope(
                mapPoint.getX() - tolerance,
                mapPoint.getY() - tolerance,
                mapPoint.getX() + tolerance,
                mapPoint.getY() + tolerance,
                arcgisView.getSpatialReference());
        QueryParameters query = new QueryParameters();
        query.setGeometry(envelope);
        // WITHIN is used here, while queryForShapeByKey uses INTERSECTS with the same envelope.
        query.setSpatialRelationship(
                QueryParameters.SpatialRelationship.WITHIN);


        // A tap with no hit in any layer leaves update and delete without a target.
        featureLayerResult = null;
        selectFeatureLayerResult = null;
        Set<Map.Entry<String, FeatureLayer>> entries = shapefileFeatureTableMap.entrySet();
        for (Map.Entry<String, FeatureLayer> entry : entries) {
            final FeatureLayer featureLayer = entry.getValue();
            if (!featureLayer.isVisible()) {
                continue;
            }
            // NEW replaces each visible layer's selection with the features found at this tap.
            final com.esri.arcgisruntime.concurrent.ListenableFuture<FeatureQueryResult> future = featureLayer.selectFeaturesAsync(query, FeatureLayer.SelectionMode.NEW);
            // The layer whose result holds a feature becomes the target for updateByShape and
            // deleteByShape.
            future.addDoneListener(new Runnable() {
                @Override
                public void run() {
                    try {
                        FeatureQueryResult queryResult = future.get();
                        Iterator<Feature> iterator2 = queryResult.iterator();
                        Feature feature = null;
                        Geometry geomtry = null;
                        // When several features match, the loop leaves the last one, and only that
                        // feature is reported and used.
                        while (iterator2.hasNext()) {
                            feature = iterator2.next();
                            geomtry = feature.getGeometry();
                        }
                        Map<String, Object> map = new HashMap<>();

                        if (feature == null) {
                            // An empty result leaves the shared fields as they are, so another
                            // layer's hit is kept.
                        } else {
                            featureLayerResult = queryResult;
                            selectFeatureLayerResult = featureLayer;
                            Map<String, Object> attributes = feature.getAttributes();
                            Set<Map.Entry<String, Object>> entrySet = attributes.entrySet();
                            for (Map.Entry<String, Object> entry : entrySet) {
                                map.put(entry.getKey(), entry.getValue());
                            }
                            map.put("geometry", geomtry);
                        }


                        // The listener is called once per visible layer, with null for each layer
                        // that had no hit. A single tap can therefore produce several calls.
                        if (clickListener != null) {
                            clickListener.onResult(feature == null ? null : map);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Identify the elements of the shape layer with the given key at the touched location.
     *
     * @param clickPoint  User touch location.
     * @param listListener Response to user touch.
     */
    public void query(String key,
                      final android.graphics.Point clickPoint,
                      final ShapeLayerClickListener listListener) {
        FeatureLayer featureLayer = shapefileFeatureTableMap.get(key);
        // The identify uses a 12-DIP tolerance and returns at most 10 elements from the layer
        // registered under the key.
        final com.esri.arcgisruntime.concurrent.ListenableFuture<IdentifyLayerResult> identifyLayerResultListenableFuture = arcgisView.identifyLayerAsync(featureLayer, clickPoint, 12, false, 10);
        identifyLayerResultListenableFuture.addDoneListener(new Runnable() {
            @Override
            public void run() {
                try {
                    IdentifyLayerResult identifyLayerResult = identifyLayerResultListenableFuture.get();
                    identifyLayerResult.getLayerContent().getName();

                    List<GeoElement> geoElementList = identifyLayerResult.getElements();
                    Map<String, Object> itemMap = new HashMap<>();
                    // For each element, the view zooms to its extent and the listener gets the
                    // same itemMap. Because the map is reused, attributes from earlier elements
                    // stay in it unless a later element has the same key.
                    for (GeoElement geoElement : geoElementList) {
                        Map<String, Object> map = geoElement.getAttributes();
                        Geometry geomtry = geoElement.getGeometry();
                        arcgisView.setViewpointGeometryAsync(geomtry.getExtent());
                        Set<Map.Entry<String, Object>> entrySet = map.entrySet();
                        for (Map.Entry<String, Object> entry : entrySet) {
                            itemMap.put(entry.getKey(), entry.getValue());
                        }
                        itemMap.put("geometry", geomtry);
                        if (listListener != null) {
                            listListener.onResult(itemMap);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    public void setFiltrateMap(Map<String, String> filtrateMap) {
        // The map is kept by reference, not copied, so changes the caller makes later also affect
        // filtering in queryForShapeByKey.
        this.filtrateMap = filtrateMap;
    }

    /**
     * Select the feature of the shape layer with the given key at the touched location,
     * skipping features matched by the filter map.
     *
     * @param clickPoint    User touch location.
     * @param clickListener Response to user touch.
     */
    public void queryForShapeByKey(String key, final android.graphics.Point clickPoint,
                                   final ShapeLayerClickListener clickListener,
                                   final boolean isSecton) {
        // A null key reports null straight away, so this method needs a non-null listener.
        if (key == null) {
            clickListener.onResult(null);
            return;
        }
        Point mapPoint = arcgisView.screenToLocation(clickPoint);
        // 根据本初点击容差，确定查询范围
        double tolerance = 1 * arcgisView.getUnitsPerDensityIndependentPixel();
        // The tolerance envelope is built the same way as in queryByIdentifyForShape, but features
        // that merely intersect it count as hits.
        Envelope envelope = new Envelope(
                mapPoint.getX() - tolerance,
                mapPoint.getY() - tolerance,
                mapPoint.getX() + tolerance,
                mapPoint.getY() + tolerance,
                arcgisView.getSpatialReference());
        QueryParameters query = new QueryParameters();
        query.setGeometry(envelope);
        query.setSpatialRelationship(
                QueryParameters.SpatialRelationship.INTERSECTS);


        final FeatureLayer featureLayer = shapefileFeatureTableMap.get(key);

        System.out.println("featureLayer===" + featureLayer.isVisible());
        if (!featureLayer.isVisible()) {
            clickListener.onResult(null);
            return;
        }
        final com.esri.arcgisruntime.concurrent.ListenableFuture<FeatureQueryResult> future = featureLayer.selectFeaturesAsync(query, FeatureLayer.SelectionMode.NEW);

        future.addDoneListener(new Runnable() {
            @Override
            public void run() {
                try {
                    // The shared layer and result are set before the result is examined. If no
                    // unfiltered feature is found, featureLayerResult is cleared to null below,
                    // while the layer field keeps this layer.
                    selectFeatureLayerResult = featureLayer;
                    featureLayerResult = future.get();
                    Iterator<Feature> iterator2 = featureLayerResult.iterator();
                    Feature feature = null;
                    Geometry geomtry = null;
                    // Features matched by filtrateMap are skipped. Of the rest, the last one found
                    // becomes the reported feature.
                    while (iterator2.hasNext()) {
                        Feature tempFeature = iterator2.next();
                        Map<String, Object> attributes = tempFeature.getAttributes();
                        if (analyzeDeleteStatue(attributes)) {
                            continue;
                        }
                        feature = tempFeature;
                        geomtry = tempFeature.getGeometry();


                    }
                    Map<String, Object> map = new HashMap<>();
                    if (feature == null) {
                        featureLayerResult = null;
                    } else {
                        Map<String, Object> attributes = (Map<String, Object>) feature.getAttributes();

                        Set<Map.Entry<String, Object>> entrySet = attributes.entrySet();
                        for (Map.Entry<String, Object> entry : entrySet) {
                            map.put(entry.getKey(), entry.getValue());
                        }
                        map.put("geometry", geomtry);
                        // The result and the layer are put into the reported map so that the
                        // caller can pass them to deleteByShape(Object, Object), deleteFake or
                        // updateByShapeFake.
                        map.put("featureLayer", featureLayerResult);
                        map.put("selectFeatureLayerResult", featureLayer);
                    }
                    if (filtrateMap != null) {
                        Set<Map.Entry<String, String>> entrySet = filtrateMap.entrySet();
                        for (Map.Entry<String, String> entry : entrySet) {
                            if (map.containsKey(entry.getKey())) {
                                Object object = map.get(entry.getKey());
                                if (entry.getValue().equals(object)) {
                                    feature = null;
                                }
                            }
                        }
                    }

                    if (clickListener != null) {
                        clickListener.onResult(feature == null ? null : map);
                    }
                    // When isSecton is false, the highlight is removed after reporting. The shared
                    // fields still hold the result, but updateByShape reads the layer's live
                    // selection, which is now empty.
                    if (!isSecton) {
                        featureLayer.clearSelection();//清除所有选中的标记
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Returns true when any filter key is present in the attributes and its value equals the
     * attribute value. The comparison uses String.equals, so a filter value "1" does not match an
     * Integer attribute 1.
     */
    private boolean analyzeDeleteStatue(Map<String, Object> attributes) {
        if (filtrateMap != null) {
            Set<Map.Entry<String, String>> entrySet = filtrateMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                if (attributes.containsKey(entry.getKey())) {
                    Object object = attributes.get(entry.getKey());
                    if (entry.getValue().equals(object)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Show the full extent of the base layer.
     *
     * @param layerName The name of the layer.
     */
    public void showAllFullExtent(String layerName) {
        if (layerName == null || layerName.trim().length() < 1) {
            return;
        }
        // Only base layers are searched. Every layer with the matching name sets the viewpoint, so
        // the last match decides where the view ends up.
        ListenableList<Layer> baseLayers = arcgisView.getMap().getBasemap().getBaseLayers();
        for (int i = 0; i < baseLayers.size(); i++) {
            Layer layer = baseLayers.get(i);
            if (layer.getName().equals(layerName)) {
                arcgisView.setViewpointAsync(new Viewpoint(layer.getFullExtent()));
            }
        }
    }

    /**
     * Add a polygon feature built from the point's coordinates to the shape layer
     * identified by the given key.
     */

    public void addFeatureToShp(final OverlayGraphicPoint point, String memory) {
        FeatureLayer featureLayer = shapefileFeatureTableMap.get(memory);
        if (featureLayer == null) {
            Toast.makeText(context, "没查找到图层", Toast.LENGTH_SHORT).show();
            return;
        }
        ShapefileFeatureTable shpFeatureTable = (ShapefileFeatureTable) featureLayer.getFeatureTable();
        // Adding needs a registered layer with an editable table that allows adds, and a non-null
        // coordinate list. When these do not hold, only a log line is written.
        if (shpFeatureTable != null && shpFeatureTable.isEditable() && shpFeatureTable.canAdd()
                && point.getCoordinatesCollection() != null) {
            try {

                if (point.getParams() == null) {
                    Toast.makeText(context, "添加图层属性信息不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The geometry is built in spatial reference 4490 to match the geometry type the
                // shapefile holds, with longitude as x and latitude as y, in the collection's order.
                PolygonBuilder polygonBuilder = new PolygonBuilder(SpatialReference.create(4490));
                PolylineBuilder polylineBuilder = new PolylineBuilder(SpatialReference.create(4490));
                for (MapCoordinates coordinates : point.getCoordinatesCollection()) {

                    polygonBuilder.addPoint(new Point(coordinates.getLongitude(), coordinates.getLatitude()));
                    polylineBuilder.addPoint(new Point(coordinates.getLongitude(), coordinates.getLatitude()));
                }
                Geometry shpGeometry = polygonBuilder.toGeometry();
                // For a point shapefile, only the first coordinate is used. An empty coordinate
                // list makes get(0) throw, and the outer catch reports that through a toast.
                if (shpFeatureTable.getGeometryType() == GeometryType.POINT) {
                    MapCoordinates first = point.getCoordinatesCollection().get(0);
                    shpGeometry = new Point(first.getLongitude(), first.getLatitude(), SpatialReference.create(4490));
                } else if (shpFeatureTable.getGeometryType() == GeometryType.POLYLINE) {
                    shpGeometry = polylineBuilder.toGeometry();
                }

                // The new feature takes its attributes from the point's params, which were checked
                // for null above.
                final Feature feature = shpFeatureTable.createFeature(point.getParams(), shpGeometry);


                final com.esri.arcgisruntime.concurrent.ListenableFuture<Void> addFeatureOper = featureLayer.getFeatureTable().addFeatureAsync(feature);
                addFeatureOper.addDoneListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            addFeatureOper.get();
                            if (addFeatureOper.isDone()) {
                                Log.e("mapTag:", "Feature added!");

                                // The success toast appears only when more than two params were
                                // given. Any add finishing without an exception is still logged.
                                if (point.getParams() != null && point.getParams().size() > 2) {
                                    Toast.makeText(context, "图层新增成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "添加发生异常，请检查shape文件是否完整" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "添加发生异常，请检查shape文件是否完整" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("mapTag:", "The Shapefile cann't be edited");
        }
    }

    /**
     * The hidden layer
     *
     * @param isHiden Whether to hide.
     * @param key     The key of the layer.
     */
    public void hidenShapeLayer(boolean isHiden, String key) {
        // The flag goes straight to setVisible, so true shows the layer and false hides it.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        FeatureLayer featureLayer = shapefileFeatureTableMap.get(key);
        featureLayer.setVisible(isHiden);
    }

    /**
     * Update the renderer of the shape layer.
     */
    public void updateFeatureStyle(String key, ShapeFileEntity data) {
        FeatureLayer featureLayer = shapefileFeatureTableMap.get(key);
        // Builds the renderer with the same type branches as addShape, then replaces the layer's
        // renderer.
        SimpleRenderer featureRender = new SimpleRenderer();
        if (data.getShapeFileType() == ShapeFileType.PointType) {
            SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, data.getPointColor(), data.getPointSize());
            featureRender.setSymbol(simpleMarkerSymbol);
        } else if (data.getShapeFileType() == ShapeFileType.LineType) {
            SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID,
                    data.getLineColor(), data.getLineSize());
            featureRender.setSymbol(simpleLineSymbol);
        } else if (data.getShapeFileType() == ShapeFileType.PolygonType) {
            SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID,
                    data.getLineColor(), data.getLineSize());
            SimpleFillSymbol simpleFillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID,
                    data.getFillColor(), simpleLineSymbol);
            featureRender.setSymbol(simpleFillSymbol);
        }
        featureLayer.setRenderer(featureRender);
    }

    /**
     * Change the style of the graphic point
     */
    public void updateOverlayGraphicPoint(String pid, String newStatue) {
        if (pid == null || pid.trim().length() < 1) {
            return;
        }
        // Only graphics drawn with a SimpleLineSymbol are looked at. A graphic is restyled when
        // any of its attribute values equals pid: "1" gives a dotted line and any other value a
        // solid one. The line keeps its color, but its width is reset to 1.
        for (int i = graphicsOverlay.getGraphics().size() - 1; i >= 0; i--) {
            Graphic graphic = graphicsOverlay.getGraphics().get(i);
            Symbol symbol = graphic.getSymbol();
            SimpleLineSymbol simpleLineSymbol = null;
            if (symbol instanceof SimpleLineSymbol) {
                simpleLineSymbol = (SimpleLineSymbol) symbol;
            }

            if (simpleLineSymbol != null) {
                Map<String, Object> attributes = graphic.getAttributes();
                Set<Map.Entry<String, Object>> entrySet = attributes.entrySet();
                for (Map.Entry<String, Object> entry : entrySet) {

                    if (pid.equals(entry.getValue())) {
                        SimpleLineSymbol.Style style = SimpleLineSymbol.Style.SOLID;
                        if ("1".equals(newStatue)) {
                            style = SimpleLineSymbol.Style.DOT;
                        }
                        SimpleLineSymbol lineSymbol = new SimpleLineSymbol(style, simpleLineSymbol.getColor(), 1);
                        graphic.setSymbol(lineSymbol);
                    }
                }

            }
        }
    }

    /**
     * Written by queryByIdentifyForShape and queryForShapeByKey, and read by updateByShape and
     * deleteByShape(). It holds the result of the most recent tap query, and the layer field below
     * holds that result's layer.
     */
    private FeatureQueryResult featureLayerResult;
    private FeatureLayer selectFeatureLayerResult;

    /**
     * Modify the drawing elements of the specified layer.
     *
     * @param OverlayGraphicPoint Data points that need to be changed.
     */
    public void updateByShape(final OverlayGraphicPoint OverlayGraphicPoint) {
        try {
            // Both shared fields must be set by an earlier tap query, otherwise a toast is shown
            // and nothing changes.
            if (featureLayerResult == null || selectFeatureLayerResult == null) {
                Toast.makeText(context, "图层修改失败，没有检测到图层", Toast.LENGTH_SHORT).show();
                return;
            }
            // The features updated are the layer's current selection, not featureLayerResult. A
            // selection cleared by queryForShapeByKey with isSecton false therefore leaves nothing
            // to update. The get call blocks until the selection is read.
            com.esri.arcgisruntime.concurrent.ListenableFuture<FeatureQueryResult> selectedFeaturesAsync = selectFeatureLayerResult.getSelectedFeaturesAsync();
            FeatureQueryResult selectedFeatures = selectedFeaturesAsync.get();
            Map<String, Object> params = OverlayGraphicPoint.getParams();


            Iterator<Feature> iterator2 = selectedFeatures.iterator();
            while (iterator2.hasNext()) {
                Feature feature = iterator2.next();
                // Every param is written into each selected feature's attributes, replacing any
                // value under the same key.
                Set<Map.Entry<String, Object>> entrySet = params.entrySet();
                for (Map.Entry<String, Object> entry : entrySet) {
                    Map<String, Object> parameter2 = feature.getAttributes();
                    parameter2.put(entry.getKey(), entry.getValue());
                }

                try {
                    // The update request is started without waiting for it, so the toast below
                    // appears once per feature before the edit is confirmed.
                    selectFeatureLayerResult.getFeatureTable().updateFeatureAsync(feature);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(context, "图层操作成功", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "图层修改失败，没有检测到图层" + e.toString(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * The two arguments are the "featureLayer" and "selectFeatureLayerResult" values from a query
     * result map. If either has the wrong type, the method returns without any message.
     */
    public void deleteByShape(Object featureResult, Object selectFeatureResult) {
        if (!(featureResult instanceof FeatureQueryResult)) {
            return;
        }
        if (!(selectFeatureResult instanceof FeatureLayer)) {
            return;
        }
        FeatureQueryResult featureQueryResult = (FeatureQueryResult) featureResult;
        FeatureLayer selectFeature = (FeatureLayer) selectFeatureResult;
        if (featureQueryResult == null || selectFeature == null) {
            Toast.makeText(context, "图层删除失败，检测到多个图层。（请保持图层唯一）", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every feature in the result is deleted from the table. The success toast is shown
        // without waiting for the deletion to finish.
        selectFeature.getFeatureTable().deleteFeaturesAsync(featureQueryResult);
        Toast.makeText(context, "图层删除成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 删除选中的元素
     */
    public void deleteByShape() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("确定要删除该标记吗");
        // The shared fields are read when the user confirms, not when the dialog opens, so a tap
        // query that completes in between changes what gets deleted.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (featureLayerResult == null || selectFeatureLayerResult == null) {
                    Toast.makeText(context, "图层删除失败，检测到多个图层。（请保持图层唯一）", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectFeatureLayerResult.getFeatureTable().deleteFeaturesAsync(featureLayerResult);
                Toast.makeText(context, "图层删除成功", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("取消", null);
        //显示
        builder.show();
    }

    /**
     * Hides the result's features on the layer instead of deleting them. The table data is
     * unchanged, and the features can be made visible again with setFeatureVisible.
     */
    public void deleteFake(Object featureResult, Object selectFeatureResult) {
        if (!(featureResult instanceof FeatureQueryResult)) {
            return;
        }
        if (!(selectFeatureResult instanceof FeatureLayer)) {
            return;
        }
        FeatureQueryResult featureQueryResult = (FeatureQueryResult) featureResult;
        FeatureLayer selectFeature = (FeatureLayer) selectFeatureResult;
        if (featureQueryResult == null || selectFeature == null) {
            Toast.makeText(context, "图层删除失败，检测到多个图层。（请保持图层唯一）", Toast.LENGTH_SHORT).show();
            return;
        }
        FeatureLayer featureLayer = selectFeature.getFeatureTable().getFeatureLayer();

        Iterator<Feature> iterator = featureQueryResult.iterator();
        while (iterator.hasNext()) {
            Feature feature = iterator.next();
            featureLayer.setFeatureVisible(feature, false);

        }


    }

    /**
     * Modify the drawing elements of the specified layer.
     *
     * @param OverlayGraphicPoint Data points that need to be changed.
     */
    public void updateByShapeFake(final OverlayGraphicPoint OverlayGraphicPoint, Object featureResult, Object selectFeatureResult) {
        try {
            if (!(featureResult instanceof FeatureQueryResult)) {
                return;
            }
            if (!(selectFeatureResult instanceof FeatureLayer)) {
                return;
            }
            FeatureLayer featureLayer = (FeatureLayer) selectFeatureResult;
            FeatureQueryResult featureQueryResult = (FeatureQueryResult) featureResult;
            Map<String, Object> params = OverlayGraphicPoint.getParams();


            Iterator<Feature> iterator2 = featureQueryResult.iterator();
            while (iterator2.hasNext()) {
                Feature feature = iterator2.next();
                Set<Map.Entry<String, Object>> entrySet = params.entrySet();
                for (Map.Entry<String, Object> entry : entrySet) {
                    Map<String, Object> parameter2 = feature.getAttributes();
                    parameter2.put(entry.getKey(), entry.getValue());
                }

                try {
                    featureLayer.getFeatureTable().updateFeatureAsync(feature);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Toast.makeText(context, "图层操作成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "图层修改失败，没有检测到图层" + e.toString(), Toast.LENGTH_SHORT).show();
        }


    }

    public void delBySearchShapeAttributes(String... where) {
        if (where == null || where.length < 1) {
            return;
        }
        QueryParameters q1 = new QueryParameters();
        // As in searchShapeAttributes, each clause replaces the previous one, so only the last
        // argument is used.
        for (int i = 0; i < where.length; i++) {
            q1.setWhereClause(where[i]);
        }

        q1.setReturnGeometry(true);
        Set<Map.Entry<String, FeatureLayer>> entries = shapefileFeatureTableMap.entrySet();
        // Every matching feature in each visible registered layer is deleted, without confirmation
        // or any message.
        for (Map.Entry<String, FeatureLayer> entry : entries) {
            FeatureLayer featureLayer = entry.getValue();
            if (!featureLayer.isVisible()) {
                continue;
            }
            final FeatureTable featureTable = featureLayer.getFeatureTable();
            final com.esri.arcgisruntime.concurrent.ListenableFuture<FeatureQueryResult> future = featureTable.queryFeaturesAsync(q1);
            future.addDoneListener(new Runnable() {
                @Override
                public void run() {
                    try {
                        FeatureQueryResult result = future.get();
                        if (result.iterator().hasNext()) {
                            Iterator<Feature> iterator = result.iterator();
                            if (iterator.hasNext()) {
                                featureTable.deleteFeaturesAsync(result);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }


    /**
     * 应用TianDiTu API
     */
    public void setTiandituMap(int baseMap) {
        WebTiledLayer lyrBase;
        WebTiledLayer lyrRoad;

        // Type 0 picks the vector pair, and any other value picks the image pair. In each case the
        // annotation layer is stacked above its base layer.
        if (baseMap == 0) {
            lyrBase = TianDiTuMethodsClass.CreateTianDiTuTiledLayer(TianDiTuMethodsClass.LayerType.TIANDITU_VECTOR_MERCATOR);
            lyrRoad = TianDiTuMethodsClass.CreateTianDiTuTiledLayer(TianDiTuMethodsClass.LayerType.TIANDITU_VECTOR_ANNOTATION_CHINESE_MERCATOR);
        } else {
            lyrBase = TianDiTuMethodsClass.CreateTianDiTuTiledLayer(TianDiTuMethodsClass.LayerType.TIANDITU_IMAGE_MERCATOR);
            lyrRoad = TianDiTuMethodsClass.CreateTianDiTuTiledLayer(TianDiTuMethodsClass.LayerType.TIANDITU_IMAGE_ANNOTATION_CHINESE_MERCATOR);
        }


        String referer = "http://t0.tianditu.com/";


        RequestConfiguration requestConfiguration = new RequestConfiguration();
        requestConfiguration.getHeaders().put("referer", referer);
        lyrBase.setRequestConfiguration(requestConfiguration);
        lyrRoad.setRequestConfiguration(requestConfiguration);

        lyrBase.loadAsync();
        lyrRoad.loadAsync();

        Basemap basemap = new Basemap(lyrBase);
        basemap.getBaseLayers().add(lyrRoad);
        ArcGISMap arcGISMap = new ArcGISMap(basemap);
        // A new map with two base layers replaces the view's map. Operational layers are dropped
        // from the display, and setBaseMap, which needs four base layers, has no effect
        // afterwards.
        arcgisView.setMap(arcGISMap);

        arcGISMap.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Builds a basemap whose order setBaseMap relies on: index 0 vector base, 1 vector annotation,
     * 2 image base, 3 image annotation. All four start hidden, so the map shows no base map until
     * setBaseMap is called.
     */
    public void initBaseMap() {
        RequestConfiguration requestConfiguration = new RequestConfiguration();
        String referer = "http://t0.tianditu.com/";
        requestConfiguration.getHeaders().put("referer", referer);
        Basemap basemap = new Basemap();


        WebTiledLayer lyrBase = TianDiTuMethodsClass.CreateTianDiTuTiledLayer(TianDiTuMethodsClass.LayerType.TIANDITU_VECTOR_MERCATOR);
        WebTiledLayer lyrRoad = TianDiTuMethodsClass.CreateTianDiTuTiledLayer(TianDiTuMethodsClass.LayerType.TIANDITU_VECTOR_ANNOTATION_CHINESE_MERCATOR);

        lyrBase.setRequestConfiguration(requestConfiguration);
        lyrRoad.setRequestConfiguration(requestConfiguration);

        lyrBase.loadAsync();
        lyrRoad.loadAsync();

        lyrBase.setVisible(false);
        lyrRoad.setVisible(false);

        basemap.getBaseLayers().add(lyrBase);
        basemap.getBaseLayers().add(lyrRoad);


        WebTiledLayer lyrBase2 = TianDiTuMethodsClass.CreateTianDiTuTiledLayer(TianDiTuMethodsClass.LayerType.TIANDITU_IMAGE_MERCATOR);
        WebTiledLayer lyrRoad2 = TianDiTuMethodsClass.CreateTianDiTuTiledLayer(TianDiTuMethodsClass.LayerType.TIANDITU_IMAGE_ANNOTATION_CHINESE_MERCATOR);


        lyrBase2.setRequestConfiguration(requestConfiguration);
        lyrRoad2.setRequestConfiguration(requestConfiguration);

        lyrBase2.loadAsync();
        lyrRoad2.loadAsync();

        lyrBase2.setVisible(false);
        lyrRoad2.setVisible(false);

        basemap.getBaseLayers().add(lyrBase2);
        basemap.getBaseLayers().add(lyrRoad2);


        ArcGISMap arcGISMap = new ArcGISMap(basemap);
        arcgisView.setMap(arcGISMap);

        arcGISMap.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    //0矢量 1影像
    public void setBaseMap(int type) {

        // Needs at least the four layers that initBaseMap creates. Only indices 0 to 3 are
        // touched, so layers appended later, such as offline tiles, keep their visibility. Values
        // other than 0 and 1 change nothing.
        if (arcgisView.getMap().getBasemap().getBaseLayers().size() < 4) {
            return;
        }
        if (type == 0) {
            arcgisView.getMap().getBasemap().getBaseLayers().get(0).setVisible(true);
            arcgisView.getMap().getBasemap().getBaseLayers().get(1).setVisible(true);
            arcgisView.getMap().getBasemap().getBaseLayers().get(2).setVisible(false);
            arcgisView.getMap().getBasemap().getBaseLayers().get(3).setVisible(false);
        }
        if (type == 1) {
            arcgisView.getMap().getBasemap().getBaseLayers().get(0).setVisible(false);
            arcgisView.getMap().getBasemap().getBaseLayers().get(1).setVisible(false);
            arcgisView.getMap().getBasemap().getBaseLayers().get(2).setVisible(true);
            arcgisView.getMap().getBasemap().getBaseLayers().get(3).setVisible(true);
        }
    }

    //放大
    public void zoomIn() {
        // Halves the scale denominator: 1:20000 becomes 1:10000. zoomOut doubles it.
        arcgisView.setViewpointScaleAsync(arcgisView.getMapScale() * .5);
    }

    //缩小
    public void zoomOut() {
        arcgisView.setViewpointScaleAsync(arcgisView.getMapScale() * 2);
    }


    //将地图中心移动到指定点
    public void movePoint(MapCoordinates targetPoint) {
        if (targetPoint == null) {
            return;
        }
        // The coordinates are taken as longitude for x and latitude for y in WKID 4490, and the
        // view projects them into its own spatial reference.
        Point point = new Point(targetPoint.getLongitude(), targetPoint.getLatitude(), SpatialReference.create(4490));
        arcgisView.setViewpointCenterAsync(point);
    }

    public void clearSection() {
        for (Graphic graphic : graphicsOverlay.getGraphics()) {
            graphic.setSelected(false);
        }
    }

    /**
     * Selects only the first graphic whose "overlaypoint_params_pid" attribute equals pid. That
     * attribute must hold a String, or the cast throws.
     */
    public void layerSection(String pid) {
        clearSection();
        for (Graphic graphic : graphicsOverlay.getGraphics()) {
            Map<String, Object> attributes = graphic.getAttributes();
            if (attributes.containsKey("overlaypoint_params_pid")) {
                String str = (String) attributes.get("overlaypoint_params_pid");
                if (str.equals(pid)) {
                    graphic.setSelected(true);
                    break;
                }
            }
        }
    }

    /**
     * The first graphic with a matching pid decides the answer. When no graphic matches, the
     * result is false.
     */
    public boolean isSelected(String pid) {
        for (Graphic graphic : graphicsOverlay.getGraphics()) {
            Map<String, Object> attributes = graphic.getAttributes();
            if (attributes.containsKey("overlaypoint_params_pid")) {
                String str = (String) attributes.get("overlaypoint_params_pid");
                if (str.equals(pid)) {
                    return graphic.isSelected();
                }
            }
        }
        return false;
    }

    /**
     * Selects every graphic with a matching pid until it reaches one that also has
     * "overlaypoint_params_receive", which is selected and ends the loop. A marker and its label
     * sharing a pid are both selected unless the first of them carries that key.
     */
    public void layerSignSection(String pid) {
        clearSection();
        for (Graphic graphic : graphicsOverlay.getGraphics()) {
            Map<String, Object> attributes = graphic.getAttributes();
            if (attributes.containsKey("overlaypoint_params_pid")) {
                String str = (String) attributes.get("overlaypoint_params_pid");
                if (str.equals(pid)) {
                    if (attributes.containsKey("overlaypoint_params_receive")) {
                        graphic.setSelected(true);
                        break;
                    }
                    graphic.setSelected(true);

                }
            }
        }
    }

    /**
     * Compares the first vertex of each graphic with the point using exact double equality, so the
     * coordinates must match bit for bit. Only the first match is selected.
     */
    public void layerSection(MapCoordinates point) {
        clearSection();
        for (Graphic graphic : graphicsOverlay.getGraphics()) {
            Geometry geometry = graphic.getGeometry();
            List<MapCoordinates> list = ArcgisUtil.analysisGeometry(geometry);
            if (list != null && list.size() > 0) {
                MapCoordinates coordinates = list.get(0);

                if (coordinates.getLatitude() == point.getLatitude() && coordinates.getLongitude() == point.getLongitude()) {
                    graphic.setSelected(true);
                    break;
                }

            }

        }
    }


    /**
     * Shared by both startLocation overloads and stopLocation. Each start call reassigns it to the
     * view's location display and adds another change listener.
     */
    private LocationDisplay locationDisplay;

    public void startLocation() {
        locationDisplay = arcgisView.getLocationDisplay();
        // RECENTER keeps the map centered on each new location fix.
        locationDisplay.setAutoPanMode(LocationDisplay.AutoPanMode.RECENTER);
        locationDisplay.startAsync();
        Bitmap drawable = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_foreground);
        BitmapDrawable bd = new BitmapDrawable(getResources(), drawable);
        PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(bd);

        locationDisplay.addLocationChangedListener(new LocationDisplay.LocationChangedListener() {
            @Override
            public void onLocationChanged(LocationDisplay.LocationChangedEvent locationChangedEvent) {

                locationDisplay.setShowPingAnimation(false);
                double mapScale = arcgisView.getMapScale();
                // Only when the map scale equals one of these two exact values does the display
                // zoom to 1:1000, wait one second and stop location display. At any other scale,
                // updates keep coming.
                if (mapScale == 10000 || mapScale == 336210594.1333333) {
                    arcgisView.setViewpointScaleAsync(1000);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    stopLocation();
                }
            }
        });
    }

    public void startLocation(final MapClickListener mapClickListener) {
        locationDisplay = arcgisView.getLocationDisplay();
        locationDisplay.startAsync();
        locationDisplay.addLocationChangedListener(new LocationDisplay.LocationChangedListener() {
            @Override
            public void onLocationChanged(LocationDisplay.LocationChangedEvent locationChangedEvent) {
                if (mapClickListener != null) {
                    // Reports the x and y of each new position, in the location's own spatial
                    // reference, for as long as the display runs.
                    mapClickListener.onResult(new MapCoordinates(locationChangedEvent.getLocation().getPosition().getX(), locationChangedEvent.getLocation().getPosition().getY()));
                }
            }
        });
    }

    public void stopLocation() {
        if (locationDisplay != null) {
            // Does nothing when location display was never started or is already stopped.
            if (locationDisplay.isStarted()) {
                locationDisplay.stop();
            }
        }

    }

    /**
     * add point.
     */
    public void addOverlayPoint(OverlayGraphicPoint OverlayGraphicPoint) {
        if (arcgisView == null) {
            return;
        }
        if (OverlayGraphicPoint == null) {
            return;
        }
        Symbol symbol = null;

        // A bitmap takes priority: the marker becomes a picture symbol shifted by offsetY. Without
        // a bitmap, a simple marker is built from the symbol type, size and color.
        Bitmap bitmap = OverlayGraphicPoint.getImageBitmap();
        if (bitmap != null) {
            BitmapDrawable bd = new BitmapDrawable(getResources(), OverlayGraphicPoint.getImageBitmap());
            PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(bd);
            pictureMarkerSymbol.setOffsetY(OverlayGraphicPoint.getOffsetY());
            symbol = pictureMarkerSymbol;
        } else {
            SimpleMarkerSymbol.Style style = null;
            if (OverlayGraphicPoint.getSymbolType() == SymbolType.CIRCLE) {
                style = SimpleMarkerSymbol.Style.CIRCLE;
            } else if (OverlayGraphicPoint.getSymbolType() == SymbolType.CROSS) {
                style = SimpleMarkerSymbol.Style.CROSS;
            } else if (OverlayGraphicPoint.getSymbolType() == SymbolType.DIAMOND) {
                style = SimpleMarkerSymbol.Style.CROSS;
            } else if (OverlayGraphicPoint.getSymbolType() == SymbolType.SQUARE) {
                style = SimpleMarkerSymbol.Style.CROSS;
            } else if (OverlayGraphicPoint.getSymbolType() == SymbolType.TRIANGLE) {
                style = SimpleMarkerSymbol.Style.CROSS;
            }
            SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol();
            simpleMarkerSymbol.setStyle(style);
            //设置符号的大小
            simpleMarkerSymbol.setSize(OverlayGraphicPoint.getPaintSize());

            // A hollow marker gets a transparent fill and a 1-pixel outline in the paint color.
            if (OverlayGraphicPoint.getHollow()) {
                simpleMarkerSymbol.setColor(Color.parseColor("#00000000"));
                simpleMarkerSymbol.setOutline(new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, OverlayGraphicPoint.getPaintColor(), 1));
            } else {
                simpleMarkerSymbol.setColor(OverlayGraphicPoint.getPaintColor());
            }
            symbol = simpleMarkerSymbol;


        }

        //创建一个点
        Point point = new Point(OverlayGraphicPoint.getCoordinates().getLongitude(),
                OverlayGraphicPoint.getCoordinates().getLatitude(), SpatialReference.create(4490));
        // The point is built from longitude as x and latitude as y in WKID 4490. The "isClear" key
        // marks the graphic so that clear() keeps it.
        Graphic graphic = null;
        Map<String, Object> params = OverlayGraphicPoint.getParams();
        if (OverlayGraphicPoint.isClear()) {
            params.put("isClear", true);
        }
        // The picture branch passes params as they are, while the simple-marker branch leaves
        // attributes out when params is null.
        if (symbol instanceof PictureMarkerSymbol) {
            PictureMarkerSymbol pictureMarkerSymbol = (PictureMarkerSymbol) symbol;
            graphic = new Graphic(point, params, pictureMarkerSymbol);
        } else if (symbol instanceof SimpleMarkerSymbol) {
            SimpleMarkerSymbol simpleMarkerSymbol = (SimpleMarkerSymbol) symbol;
            if (OverlayGraphicPoint.getParams() != null) {
                graphic = new Graphic(point, params, simpleMarkerSymbol);
            } else {
                graphic = new Graphic(point, simpleMarkerSymbol);
            }
        }
        graphic.setZIndex(OverlayGraphicPoint.getZ_index());
        graphic.setVisible(OverlayGraphicPoint.isVisible());
        //添加点
        graphicsOverlay.getGraphics().add(graphic);

        // A title adds a second, text graphic at the same point with the same params, z-index and
        // visibility, shifted 10 units up. Removing by z-index or by attribute value therefore
        // removes the marker and its label together.
        if (OverlayGraphicPoint.getTitle() != null) {
            params.put(textSymbolTag, "");
            TextSymbol textSymbol = new TextSymbol(OverlayGraphicPoint.getTextSize(), OverlayGraphicPoint.getTitle(), OverlayGraphicPoint.getTextColor(),
                    TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.BOTTOM);
            textSymbol.setOffsetY(10);
            Graphic textGraphic = null;
            if (OverlayGraphicPoint.getParams() != null) {
                textGraphic = new Graphic(point, params, textSymbol);
            } else {
                textGraphic = new Graphic(point, textSymbol);
            }
            textGraphic.setZIndex(OverlayGraphicPoint.getZ_index());
            textGraphic.setVisible(OverlayGraphicPoint.isVisible());
            graphicsOverlay.getGraphics().add(textGraphic);

        }


    }

    public void juhe() {
        ClusterLayer clusterLayer = new ClusterLayer(arcgisView, graphicsOverlay, context);
        clusterLayer.setGraphicVisible(true);
    }

    public void hiddenAllOverlay(boolean isHiden) {
        // The flag goes straight to setVisible, so true shows every graphic in the overlay.
        Iterator<Graphic> iterator = graphicsOverlay.getGraphics().iterator();
        while (iterator.hasNext()) {
            Graphic next = iterator.next();
            next.setVisible(isHiden);
        }
    }

    public void hiddenSignOverlay(boolean isHiden, String sign) {
        for (Graphic graphic : graphicsOverlay.getGraphics()) {
            Map<String, Object> attributes = graphic.getAttributes();
            if (attributes.containsKey(sign)) {
                String str = (String) attributes.get(sign);
                // Only graphics whose sign attribute is a non-null value other than "0" change.
                // The attribute must hold a String, or the cast throws.
                if (str != null && !"0".equals(str)) {
                    graphic.setVisible(isHiden);
                }

            }
        }
    }

    public void removeSignOverlay(String data, String sign) {
        ListenableList<Graphic> graphics = graphicsOverlay.getGraphics();
        Graphic graphic = null;
        // Stops at the first match, so a marker and its label with equal attributes need two calls
        // to remove both.
        for (Graphic tempGraphic : graphics) {
            Map<String, Object> attributes = tempGraphic.getAttributes();
            if (attributes.containsKey(sign)) {
                String str = (String) attributes.get(sign);
                if (str != null && str.equals(data)) {
                    graphic = tempGraphic;
                    break;
                }
            }
        }
        if (graphic != null) {
            graphics.remove(graphic);
        }

    }

    public void hiddenOverlay(String sign, String data, boolean isHiden) {
        for (Graphic graphic : graphicsOverlay.getGraphics()) {
            Map<String, Object> attributes = graphic.getAttributes();
            if (attributes.containsKey(sign)) {
                String str = (String) attributes.get(sign);
                // Every graphic whose sign attribute equals data changes. data must be non-null,
                // and a graphic already in the wanted state is left alone.
                if (data.equals(str)) {
                    if (graphic.isVisible() != isHiden) {
                        graphic.setVisible(isHiden);
                    }

                }

            }
        }
    }

    public void hiddenOverlay(String data, boolean isHiden) {

        for (Graphic graphic : graphicsOverlay.getGraphics()) {
            Map<String, Object> attributes = graphic.getAttributes();
            Set<Map.Entry<String, Object>> entrySet = attributes.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                // Any attribute value equal to data makes the graphic match, whatever its key.
                if (data.equals(entry.getValue())) {
                    graphic.setVisible(isHiden);
                }
            }
        }
    }

    /**
     * add text symbol
     */
    public void addTextSymbol(OverlayGraphicPoint OverlayGraphicPoint) {
        // A null or blank title adds nothing. getParams must return a map, because the text tag is
        // put into it before the null check below.
        if (OverlayGraphicPoint.getTitle() == null || OverlayGraphicPoint.getTitle().trim().length() < 1) {
            return;
        }
        Map<String, Object> params = OverlayGraphicPoint.getParams();
        if (OverlayGraphicPoint.isClear()) {
            params.put("isClear", true);
        }
        Point point = new Point(OverlayGraphicPoint.getCoordinates().getLongitude(),
                OverlayGraphicPoint.getCoordinates().getLatitude(), SpatialReference.create(4490));
        TextSymbol textSymbol = new TextSymbol(OverlayGraphicPoint.getTextSize(), OverlayGraphicPoint.getTitle(), OverlayGraphicPoint.getTextColor(),
                TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.BOTTOM);
        textSymbol.setOffsetY(10);
        textSymbol.setOffsetX(10);
        // A zero angle leaves the symbol's default angle. The label is shifted 10 units right and
        // 10 up from the point.
        if (OverlayGraphicPoint.getTitleAngle() != 0) {
            textSymbol.setAngle(OverlayGraphicPoint.getTitleAngle());
        }
        params.put(textSymbolTag, "");
        Graphic textGraphic = null;
        if (OverlayGraphicPoint.getParams() != null) {
            textGraphic = new Graphic(point, params, textSymbol);
        } else {
            textGraphic = new Graphic(point, textSymbol);
        }
        textGraphic.setZIndex(OverlayGraphicPoint.getZ_index());
        graphicsOverlay.getGraphics().add(textGraphic);
    }


    public void movePointListener() {
        // This replaces any touch listener installed earlier. Scroll and fling return without
        // calling the default handler, so those gestures do not reach the default map handling,
        // and taps and long presses are only logged.
        arcgisView.setOnTouchListener(new DefaultMapViewOnTouchListener(context, arcgisView) {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                System.out.println("onSingleTapConfirmed======" + e.getX());
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                System.out.println("onLongPress======" + e.getX());
            }

            @Override
            public boolean onScroll(final MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                System.out.println("onScroll======" + v);
                return false;
            }
        });
    }

    public void moveListener() throws Exception {

    }

    /**
     * add line.
     */
    public void addOverlayLine(OverlayGraphicPoint OverlayGraphicPoint) {
        if (arcgisView == null) {
            return;
        }
        if (OverlayGraphicPoint == null) {
            return;
        }
        if (OverlayGraphicPoint.getCoordinatesCollection() == null) {
            return;
        }

        PointCollection pointCollection = new PointCollection(SpatialReference.create(4490));
        for (MapCoordinates coordinates : OverlayGraphicPoint.getCoordinatesCollection()) {
            pointCollection.add(new Point(coordinates.getLongitude(), coordinates.getLatitude(), SpatialReference.create(4490)));
            OverlayGraphicPoint point = new OverlayGraphicPoint();
            point.setCoordinates(coordinates);
            point.setPaintSize(5);
            point.setPaintColor(OverlayGraphicPoint.getPaintColor());
        }
        // At least two coordinates are needed to draw a line.
        if (OverlayGraphicPoint.getCoordinatesCollection().size() < 2) {
            return;
        }

        PolylineBuilder polylineBuilder = new PolylineBuilder(SpatialReference.create(4490));
        int size = OverlayGraphicPoint.getCoordinatesCollection().size();
        Point mid = null;
        if (size > 0) {
            int mi = size / 2;
            MapCoordinates coordinates = OverlayGraphicPoint.getCoordinatesCollection().get(mi);
            mid = new Point(coordinates.getLongitude(), coordinates.getLatitude(), SpatialReference.create(4490));
        }

        for (MapCoordinates coordinates : OverlayGraphicPoint.getCoordinatesCollection()) {
            polylineBuilder.addPoint(coordinates.getLongitude(), coordinates.getLatitude());
        }

        SimpleLineSymbol.Style style = SimpleLineSymbol.Style.SOLID;
        // lineType 1 draws a dotted line, and every other value draws a solid one.
        if (OverlayGraphicPoint.getLineType() == 1) {
            style = SimpleLineSymbol.Style.DOT;
        }
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(style, OverlayGraphicPoint.getPaintColor(),
                OverlayGraphicPoint.getPaintSize());

        Graphic graphic = new Graphic(polylineBuilder.toGeometry(), OverlayGraphicPoint.getParams(), simpleLineSymbol);
        graphic.setZIndex(OverlayGraphicPoint.getZ_index());
        graphicsOverlay.getGraphics().add(graphic);

        // The label goes to the center of the line's extent, not to mid. mid is non-null for any
        // line drawn here, since it is set whenever size is positive.
        if (OverlayGraphicPoint.getTitle() != null && mid != null) {
            Point point = polylineBuilder.toGeometry().getExtent().getCenter();
            TextSymbol textSymbol = new TextSymbol(OverlayGraphicPoint.getTextSize(), OverlayGraphicPoint.getTitle(), OverlayGraphicPoint.getTextColor(),
                    TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.BOTTOM);
            textSymbol.setOffsetY(6);
            textSymbol.setAngle(OverlayGraphicPoint.getTitleAngle());
            textSymbol.setColor(OverlayGraphicPoint.getPaintColor());
            textSymbol.setSize(OverlayGraphicPoint.getTextSize());
            Graphic textGraphic = new Graphic(point, OverlayGraphicPoint.getTitleSginParams(), textSymbol);
            textGraphic.setZIndex(OverlayGraphicPoint.getZ_index());
            textGraphic.setVisible(OverlayGraphicPoint.isVisible());
            // An invisible line gets no label graphic at all, so making the line visible later
            // does not bring a label back.
            if (OverlayGraphicPoint.isVisible()) {
                graphicsOverlay.getGraphics().add(textGraphic);
            }
        }
        // A bitmap adds a picture marker at the extent center that carries the line's params and
        // z-index.
        if (OverlayGraphicPoint.getImageBitmap() != null) {
            Point point = polylineBuilder.toGeometry().getExtent().getCenter();
            BitmapDrawable bd = new BitmapDrawable(getResources(), OverlayGraphicPoint.getImageBitmap());
            PictureMarkerSymbol pictureMarkerSymbol = new PictureMarkerSymbol(bd);
            Graphic textGraphic = new Graphic(point, OverlayGraphicPoint.getParams(), pictureMarkerSymbol);
            textGraphic.setZIndex(OverlayGraphicPoint.getZ_index());
            graphicsOverlay.getGraphics().add(textGraphic);
        }
    }

    public void addPolygon(final OverlayGraphicPoint data) {
        if (arcgisView == null) {
            return;
        }
        if (data == null) {
            return;
        }
        if (data.getCoordinatesCollection() == null) {
            return;
        }

        PointCollection pointCollection = new PointCollection(SpatialReference.create(4490));
        // Every vertex also becomes a size-5 marker with the polygon's z-index and color, so
        // removeOverlay by z-index clears the markers together with the shape.
        for (MapCoordinates coordinates : data.getCoordinatesCollection()) {
            pointCollection.add(new Point(coordinates.getLongitude(), coordinates.getLatitude(), SpatialReference.create(4490)));
            OverlayGraphicPoint point = new OverlayGraphicPoint();
            point.setCoordinates(coordinates);
            point.setPaintSize(5);
            point.setZ_index(data.getZ_index());
            point.setPaintColor(data.getPaintColor());
            addOverlayPoint(point);
        }
        // With exactly two coordinates, a line is drawn instead, and the size check below ends the
        // method before any polygon is built.
        if (data.getCoordinatesCollection().size() == 2) {
            addOverlayLine(data);
        }
        if (data.getCoordinatesCollection().size() < 3) {
            return;
        }
        Polygon polygon = new Polygon(pointCollection);
        final SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, data.getPaintColor(), data.getPaintSize());
        final SimpleFillSymbol simpleMarkerSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, data.getFillColor(), simpleLineSymbol);
        // The previous polygon from this overload is removed, but its vertex markers stay in the
        // overlay.
        if (graphicPolygon != null) {
            graphicsOverlay.getGraphics().remove(graphicPolygon);
        }
        graphicPolygon = new Graphic(polygon, simpleMarkerSymbol);
        graphicPolygon.setZIndex(data.getZ_index());
        graphicsOverlay.getGraphics().add(graphicPolygon);

        Point center = graphicPolygon.getGeometry().getExtent().getCenter();
        // The center's screen position reflects the current viewport and is not updated when the
        // map moves later.
        data.setCenterPoint(arcgisView.locationToScreen(center));
    }

    public void addPolygon(Object graphic) {
        // The argument must be a Geometry, or the cast throws. The polygon gets a fixed blue
        // outline of width 10 and is not tracked in graphicPolygon, so later calls do not replace
        // it.
        Geometry geometry = (Geometry) graphic;
        final SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.BLUE, 10);
        final SimpleFillSymbol simpleMarkerSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.parseColor("#FFEC8B"), simpleLineSymbol);
        Graphic graphicPolygon = new Graphic(geometry, simpleMarkerSymbol);
        graphicsOverlay.getGraphics().add(graphicPolygon);
    }

    public void removeOverlay(OverlayGraphicPoint OverlayGraphicPoint) {

        List<Graphic> graphics = graphicsOverlay.getGraphics();
        // Z-index acts as a group id: every graphic sharing the point's z-index is removed. The
        // loop runs backwards so removals do not skip entries.
        for (int i = graphics.size() - 1; i >= 0; i--) {
            Graphic graphic = graphics.get(i);
            if (graphic.getZIndex() == OverlayGraphicPoint.getZ_index()) {
                graphicsOverlay.getGraphics().remove(graphic);
            }
        }

    }

    public void removeOverlay(int index) {
        if (graphicsOverlay.getGraphics() != null) {
            for (int i = graphicsOverlay.getGraphics().size() - 1; i >= 0; i--) {
                Graphic graphic = graphicsOverlay.getGraphics().get(i);
                if (graphic.getZIndex() == index) {
                    graphicsOverlay.getGraphics().remove(graphic);
                }
            }
        }

    }

    public void removeOverlay(String memory) {
        if (memory == null || memory.length() < 1) {
            return;
        }
        // Removes every graphic that has any attribute value equal to memory, whatever the key.
        for (int i = graphicsOverlay.getGraphics().size() - 1; i >= 0; i--) {
            Graphic graphic = graphicsOverlay.getGraphics().get(i);
            Map<String, Object> attributes = graphic.getAttributes();
            Set<Map.Entry<String, Object>> entrySet = attributes.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                if (memory.equals(entry.getValue())) {
                    graphicsOverlay.getGraphics().remove(graphic);
                }
            }
        }
    }

    public void removeOverlayGraphic(Object graphicobject) {
        // Takes the graphic that a tap handler stored with setGraphic on an OverlayGraphicPoint.
        // Any other object is ignored.
        if (graphicobject instanceof Graphic) {
            Graphic removegraphic = (Graphic) graphicobject;
            graphicsOverlay.getGraphics().remove(removegraphic);
        }

    }

    /**
     * Hide the graphics with the point's z-index.
     *
     * @param point   The point whose z-index is matched.
     * @param visible Visible.
     */
    public void hideOverlay(OverlayGraphicPoint point, boolean visible) {
        List<Graphic> graphics = graphicsOverlay.getGraphics();
        // Every graphic sharing the point's z-index is shown or hidden with the given flag.
        for (int i = 0; i < graphics.size(); i++) {
            Graphic graphic = graphics.get(i);
            if (graphic.getZIndex() == point.getZ_index()) {
                graphic.setVisible(visible);
            }
        }
    }

    public void aaa() {
        Point point = (Point) GeometryEngine.project(new Point(116, 30), SpatialReference.create(4548));

        System.out.println(point.getY() + "===" + point.getX());
    }

    public void setMapClickScale(final OverlayGraphicListener listener,
                                 final int scaleEnvlope) {
        arcgisView.setOnTouchListener(new DefaultMapViewOnTouchListener(context, arcgisView) {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                final android.graphics.Point mPoint = new android.graphics.Point((int) e.getX(), (int) e.getY());

                // The identify tolerance is scaleEnvlope DIPs, with at most two results. Only the
                // first hit is reported, and unlike the other tap modes the graphic is not
                // attached to the result.
                final com.esri.arcgisruntime.concurrent.ListenableFuture listenableFuture = arcgisView.identifyGraphicsOverlayAsync(graphicsOverlay,
                        mPoint, scaleEnvlope, false, 2);
                listenableFuture.addDoneListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IdentifyGraphicsOverlayResult identifyGraphicsOverlayResult = (IdentifyGraphicsOverlayResult) listenableFuture.get();
                            List<Graphic> graphics = identifyGraphicsOverlayResult.getGraphics();
                            if (graphics.size() > 0) {
                                for (int i = 0; i < 1; i++) {
                                    Graphic graphic = graphics.get(i);
                                    // The graphic's own z-index, which removeOverlay and
                                    // hideOverlay match.
                                    int z_index = graphic.getZIndex();
                                    OverlayGraphicPoint point = new OverlayGraphicPoint();
                                    point.setParams(graphic.getAttributes());
                                    point.setZ_index(z_index);
                                    point.isMarkerClick = true;

                                    Geometry geometry = graphic.getGeometry();
                                    point.setScreenPoint(mPoint);
                                    point.setTargetPoint(arcgisView.screenToLocation(mPoint));
                                    // The tapped location is projected to WKID 4544 for the cgcs
                                    // point. For a point graphic, coordinates holds its single
                                    // vertex, while coordinatesCollection holds the vertices of
                                    // any geometry.
                                    Point cgcs_point = (Point) GeometryEngine.project(arcgisView.screenToLocation(mPoint), SpatialReference.create(4544));
                                    point.setCgcsPoint(new MapCoordinates(cgcs_point.getX(), cgcs_point.getY()));
                                    if (geometry instanceof Point) {
                                        List<MapCoordinates> list = ArcgisUtil.analysisGeometry(geometry);
                                        if (list != null && list.size() > 0) {
                                            MapCoordinates mapCoordinates = list.get(0);
                                            point.setCoordinates(mapCoordinates);
                                        }
                                    }
                                    List<MapCoordinates> coordinatesCollection = ArcgisUtil.analysisGeometry(graphic.getGeometry());
                                    point.setCoordinatesCollection(coordinatesCollection);
                                    listener.onOverlayResult(point);
                                }
                            } else {
                                // A tap that hits no graphic is reported as a plain map location,
                                // with isMarkerClick false.
                                setMarkerListener(listener, e, mPoint);
                            }
                        } catch (ExecutionException e1) {
                            e1.printStackTrace();
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
                return super.onSingleTapUp(e);
            }
        });
    }

    public void setMapRoate(final boolean status) {
        arcgisView.setOnTouchListener(new DefaultMapViewOnTouchListener(context, arcgisView) {

            @Override
            public boolean onRotate(MotionEvent event, double degrees) {
                // The returned flag is what the listener reports as handled. The default rotation
                // handler is not called in either case.
                return status;
            }
        });
    }

    public void setMapClickList(final OverlayGraphicSortListListener listener) {
        arcgisView.setOnTouchListener(new DefaultMapViewOnTouchListener(context, arcgisView) {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                final android.graphics.Point mPoint = new android.graphics.Point((int) e.getX(), (int) e.getY());

                // A limit of -1 asks for every graphic at the tap, and all of them are reported in
                // one list in the order the identify returned them.
                final com.esri.arcgisruntime.concurrent.ListenableFuture listenableFuture = arcgisView.identifyGraphicsOverlayAsync(graphicsOverlay,
                        mPoint, 10.0, false, -1);
                listenableFuture.addDoneListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The projection is computed once per tap, before the result is read,
                            // and shared by every reported point.
                            Point cgcs_point = (Point) GeometryEngine.project(arcgisView.screenToLocation(mPoint), SpatialReference.create(4544));
                            IdentifyGraphicsOverlayResult identifyGraphicsOverlayResult = (IdentifyGraphicsOverlayResult) listenableFuture.get();
                            List<Graphic> graphics = identifyGraphicsOverlayResult.getGraphics();
                            if (graphics.size() > 0) {
                                List<OverlayGraphicPoint> resultList = new ArrayList<>();
                                for (Graphic graphic : graphics) {
                                    OverlayGraphicPoint point = new OverlayGraphicPoint();
                                    point.setParams(graphic.getAttributes());
                                    point.setZ_index(graphic.getZIndex());
                                    point.isMarkerClick = true;
                                    point.setGraphic(graphic);
                                    Geometry geometry = graphic.getGeometry();
                                    point.setScreenPoint(mPoint);
                                    point.setTargetPoint(arcgisView.screenToLocation(mPoint));
                                    point.setCgcsPoint(new MapCoordinates(cgcs_point.getX(), cgcs_point.getY()));
                                    if (geometry instanceof Point) {
                                        List<MapCoordinates> list = ArcgisUtil.analysisGeometry(geometry);
                                        if (list != null && list.size() > 0) {
                                            MapCoordinates mapCoordinates = list.get(0);
                                            point.setCoordinates(mapCoordinates);
                                        }
                                    }
                                    List<MapCoordinates> coordinatesCollection = ArcgisUtil.analysisGeometry(graphic.getGeometry());
                                    point.setCoordinatesCollection(coordinatesCollection);
                                    resultList.add(point);
                                }
                                listener.onOverlayResult(resultList);
                            } else {
                                setMarkerListener(listener, e, mPoint);
                            }
                        } catch (ExecutionException e1) {
                            e1.printStackTrace();
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
                return super.onSingleTapUp(e);
            }
        });
    }

    public void setMapClick(final OverlayGraphicListener listener) {

        // Dragging is allowed until a long press picks graphics.
        isMove = true;
        arcgisView.setOnTouchListener(new DefaultMapViewOnTouchListener(context, arcgisView) {

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // This runs on every touch-down, before any long press or scroll is known.
                if (mapClickListener != null) {
                    mapClickListener.onMarkerDragStart(null);
                }

                return super.onDown(motionEvent);
            }

            @Override
            public void onLongPress(final MotionEvent e) {
                super.onLongPress(e);
                // Without a drag listener, the long press only does the default handling.
                if (markerDragListener == null) {
                    return;
                }

                final android.graphics.Point mPoint = new android.graphics.Point((int) e.getX(), (int) e.getY());
                final com.esri.arcgisruntime.concurrent.ListenableFuture listenableFuture = arcgisView.identifyGraphicsOverlayAsync(graphicsOverlay,
                        mPoint, 10.0, false, 2);
                listenableFuture.addDoneListener(new Runnable() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void run() {
                        try {
                            IdentifyGraphicsOverlayResult identifyGraphicsOverlayResult = (IdentifyGraphicsOverlayResult) listenableFuture.get();
                            List<Graphic> graphics = identifyGraphicsOverlayResult.getGraphics();
                            // The two lists are refilled together so that each backup geometry
                            // sits at its graphic's index. A long press on empty map leaves both
                            // empty, which turns off dragging.
                            graphicLongPress.clear();
                            graphicLongPress_bak.clear();
                            graphicLongPress.addAll(graphics);
                            for (Graphic graphic : graphics) {
                                graphicLongPress_bak.add(graphic.getGeometry());
                            }
                            // A hit stops map panning and vibrates for 100 ms to signal that the
                            // graphics can now be dragged.
                            if (graphics.size() > 0) {
                                isMove = false;
                                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                vibrator.vibrate(100);
                            }
                        } catch (ExecutionException e1) {
                            e1.printStackTrace();
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public boolean onUp(MotionEvent event) {
                if (markerDragListener == null) {
                    return super.onUp(event);
                }
                // Release only opens the dialog when a long press picked graphics. Panning is
                // re-enabled before the dialog opens.
                if (!(graphicLongPress.size() > 0)) {
                    return super.onUp(event);
                }
                isMove = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                //设置标题
                builder.setTitle("");
                //设置内容
                builder.setMessage("确定要移动到这里吗？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel puts each graphic back to the geometry saved at the same index.
                        if (graphicLongPress != null && graphicLongPress.size() > 0) {
                            for (int j = 0; j < graphicLongPress.size(); j++) {
                                graphicLongPress.get(j).setGeometry(graphicLongPress_bak.get(j));
                            }

                        }
                        graphicLongPress.clear();
                        graphicLongPress_bak.clear();
                    }
                });
                //如果要添加其他按钮，进行方法调用，参照上面代码添加即可
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm reports the picked graphics at the release position, with
                        // z-index, attributes, graphic reference and both projected coordinates,
                        // and then forgets them.
                        android.graphics.Point mPoint = new android.graphics.Point((int) event.getX(), (int) event.getY());
                        List<OverlayGraphicPoint> list = new ArrayList<>();
                        for (Graphic graphic : graphicLongPress) {

                            // The graphic's own z-index, as the other handlers report it.
                            int z_index = graphic.getZIndex();
                            OverlayGraphicPoint point = new OverlayGraphicPoint();
                            point.setParams(graphic.getAttributes());
                            point.setZ_index(z_index);
                            point.isMarkerClick = true;
                            point.setGraphic(graphic);

                            Geometry geometry = graphic.getGeometry();
                            point.setScreenPoint(mPoint);
                            point.setTargetPoint(arcgisView.screenToLocation(mPoint));
                            Point cgcs_point = (Point) GeometryEngine.project(arcgisView.screenToLocation(mPoint), SpatialReference.create(4544));
                            point.setCgcsPoint(new MapCoordinates(cgcs_point.getX(), cgcs_point.getY()));
                            if (geometry instanceof Point) {
                                List<MapCoordinates> mapCoordinatesList = ArcgisUtil.analysisGeometry(geometry);
                                if (mapCoordinatesList != null && mapCoordinatesList.size() > 0) {
                                    MapCoordinates mapCoordinates = mapCoordinatesList.get(0);
                                    point.setCoordinates(mapCoordinates);
                                }
                            }
                            List<MapCoordinates> coordinatesCollection = ArcgisUtil.analysisGeometry(graphic.getGeometry());
                            point.setCoordinatesCollection(coordinatesCollection);
                            list.add(point);
                        }

                        markerDragListener.onMarkerDragEnd(list);
                        graphicLongPress.clear();
                        graphicLongPress_bak.clear();
                    }
                });
                builder.show();
                return super.onUp(event);
            }

            @Override
            public boolean onScroll(MotionEvent e1, final MotionEvent e2, float distanceX, float distanceY) {
                if (markerDragListener == null) {
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
                if (graphicLongPress == null) {
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
                if (!(graphicLongPress.size() > 0)) {
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
                // Every picked graphic jumps to the finger's current map location, so two picked
                // graphics end up stacked on the same point.
                for (int j = 0; j < graphicLongPress.size(); j++) {
                    Point targetPoint = arcgisView.screenToLocation(new android.graphics.Point(Math.round(e2.getX()), Math.round(e2.getY())));
                    graphicLongPress.get(j).setGeometry(targetPoint);
                }
                // Returning false without calling the default handler keeps the map still while
                // graphics are dragged.
                if (!isMove) {
                    return false;
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                final android.graphics.Point mPoint = new android.graphics.Point((int) e.getX(), (int) e.getY());

                final com.esri.arcgisruntime.concurrent.ListenableFuture listenableFuture = arcgisView.identifyGraphicsOverlayAsync(graphicsOverlay,
                        mPoint, 10.0, false, 2);
                listenableFuture.addDoneListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Point cgcs_point = (Point) GeometryEngine.project(arcgisView.screenToLocation(mPoint), SpatialReference.create(4544));
                            IdentifyGraphicsOverlayResult identifyGraphicsOverlayResult = (IdentifyGraphicsOverlayResult) listenableFuture.get();
                            List<Graphic> graphics = identifyGraphicsOverlayResult.getGraphics();
                            if (graphics.size() > 0) {

                                // At most two graphics are identified, but only the first is
                                // reported as a marker click.
                                Graphic graphic = graphics.get(0);
                                // Like the other handlers, this one reports the graphic's own
                                // rendering z-index.
                                int z_index = graphic.getZIndex();
                                OverlayGraphicPoint point = new OverlayGraphicPoint();
                                point.setParams(graphic.getAttributes());
                                point.setZ_index(z_index);
                                point.isMarkerClick = true;
                                point.setGraphic(graphic);
                                Geometry geometry = graphic.getGeometry();
                                point.setScreenPoint(mPoint);
                                point.setTargetPoint(arcgisView.screenToLocation(mPoint));
                                point.setCgcsPoint(new MapCoordinates(cgcs_point.getX(), cgcs_point.getY()));
                                if (geometry instanceof Point) {
                                    List<MapCoordinates> mapCoordinatesList = ArcgisUtil.analysisGeometry(geometry);
                                    if (mapCoordinatesList != null && mapCoordinatesList.size() > 0) {
                                        MapCoordinates mapCoordinates = mapCoordinatesList.get(0);
                                        point.setCoordinates(mapCoordinates);
                                    }
                                }
                                List<MapCoordinates> coordinatesCollection = ArcgisUtil.analysisGeometry(graphic.getGeometry());
                                point.setCoordinatesCollection(coordinatesCollection);
                                listener.onOverlayResult(point);
                            } else {
                                setMarkerListener(listener, e, mPoint);
                            }
                        } catch (ExecutionException e1) {
                            e1.printStackTrace();
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onRotate(MotionEvent event, double degrees) {
                return false;
            }
        });
    }

    /**
     * Listen for click.
     *
     * @param listener Listening events.
     */
    public void setMapClickForList(final OverlayGraphicListListener listener,
                                   final OverlayGraphicListScrollerListener scrollerListener) {
        // Clears any selection before the new touch mode starts.
        clearSection();
        arcgisView.setOnTouchListener(new DefaultMapViewOnTouchListener(context, arcgisView) {

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                System.out.println(v + "----" + v1);
                try {
                    // This runs on every scroll and pinch, and any exception it throws is printed.
                    // The scroller listener, when given, also receives each scroll.
                    moveListener();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (scrollerListener != null) {
                    scrollerListener.onScroll(motionEvent, motionEvent1, v, v1);
                }

                return super.onScroll(motionEvent, motionEvent1, v, v1);
            }

            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                try {
                    moveListener();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.onScale(scaleGestureDetector);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                final android.graphics.Point mPoint = new android.graphics.Point((int) e.getX(), (int) e.getY());

                final com.esri.arcgisruntime.concurrent.ListenableFuture listenableFuture = arcgisView.identifyGraphicsOverlayAsync(graphicsOverlay,
                        mPoint, 10.0, false, -1);
                listenableFuture.addDoneListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IdentifyGraphicsOverlayResult identifyGraphicsOverlayResult = (IdentifyGraphicsOverlayResult) listenableFuture.get();
                            List<Graphic> graphics = identifyGraphicsOverlayResult.getGraphics();
                            List<OverlayGraphicPoint> list = new ArrayList<>();
                            // Every graphic at the tap is reported in one list. A miss reports an
                            // empty list rather than a map location.
                            for (int i = 0; i < graphics.size(); i++) {

                                Graphic graphic = graphics.get(i);
                                graphic.getAttributes();
                                int z_index = graphic.getZIndex();
                                OverlayGraphicPoint point = new OverlayGraphicPoint();
                                point.setParams(graphic.getAttributes());
                                point.setZ_index(z_index);
                                point.isMarkerClick = true;
                                point.setGraphic(graphic);
                                Geometry geometry = graphic.getGeometry();
                                point.setScreenPoint(mPoint);
                                Point target_point = arcgisView.screenToLocation(mPoint);
                                point.setTargetPoint(target_point);
                                Point cgcs_point = (Point) GeometryEngine.project(target_point, SpatialReference.create(4544));
                                point.setCgcsPoint(new MapCoordinates(cgcs_point.getX(), cgcs_point.getY()));
                                if (geometry instanceof Point) {
                                    List<MapCoordinates> mapCoordinatesList = ArcgisUtil.analysisGeometry(geometry);
                                    if (mapCoordinatesList != null && mapCoordinatesList.size() > 0) {
                                        MapCoordinates mapCoordinates = mapCoordinatesList.get(0);
                                        point.setCoordinates(mapCoordinates);
                                    }
                                }
                                List<MapCoordinates> coordinatesCollection = ArcgisUtil.analysisGeometry(graphic.getGeometry());
                                point.setCoordinatesCollection(coordinatesCollection);
                                list.add(point);
                            }
                            listener.onOverlayListResult(list);
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onRotate(MotionEvent event, double degrees) {
                // Returning false without calling the default handler means rotation gestures are
                // not applied in this mode.
                return false;
            }
        });
    }

    /**
     * Listen for click.
     *
     * @param listener Listening events.
     */
    public void setMapClickForList(final OverlayGraphicListListener listener) {
        setMapClickForList(listener, null);
    }


    //CallOut弹框位置
    public void alertCallOut(OverlayGraphicPoint OverlayGraphicPoint, View layout, int width) {

        Callout mapCallout = arcgisView.getCallout();
        Callout.Style callOutStyle = new Callout.Style(context);
        // A width of 0 keeps the style's default widths. Any other width sets the bounds: 200
        // allows 200 to 230.
        if (width != 0) {
            callOutStyle.setMinWidth(width);
            callOutStyle.setMaxWidth(width + 30);
        }
        mapCallout.setStyle(callOutStyle);
        callOutStyle.setLeaderPosition(Callout.Style.LeaderPosition.LOWER_MIDDLE);

        mapCallout.setContent(layout);
        // Anchors the callout at the point's targetPoint, which the tap handlers fill, so the
        // point must come from one of them.
        mapCallout.setLocation(OverlayGraphicPoint.getTargetPoint());
        mapCallout.show();
    }

    //CallOut弹框位置
    public void alertCallOut(OverlayGraphicPoint OverlayGraphicPoint, View layout) {
        alertCallOut(OverlayGraphicPoint, layout, 0);
    }

    public void dismissCallout() {
        com.esri.arcgisruntime.mapping.view.Callout mapCallout = arcgisView.getCallout();
        // Dismisses only a callout that is showing.
        if (mapCallout != null && mapCallout.isShowing()) {
            mapCallout.dismiss();
        }
    }



    /**
     * Reports a tap that hit no graphic. The map location is projected to WKID 4490 for
     * coordinates and to WKID 4544 for the cgcs point, and isMarkerClick false tells it apart from
     * graphic hits.
     */
    private void setMarkerListener(OverlayGraphicListener listener, MotionEvent e, android.graphics.Point mPoint) {
        //点击处的位置转换为经纬度坐标系
        Point targetPoint = arcgisView.screenToLocation(mPoint);
        // screenToLocation returns null before the map is ready, which shows a toast and reports
        // nothing.
        if (targetPoint == null) {
            Toast.makeText(context, "地图未完成初始化，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        Point position = (Point) GeometryEngine.project(targetPoint, SpatialReference.create(4490));

        Point cgcs_p = (Point) GeometryEngine.project(targetPoint, SpatialReference.create(4544));
        OverlayGraphicPoint OverlayGraphicPoint = new OverlayGraphicPoint();//创建结果对象
        OverlayGraphicPoint.setScreenPoint(mPoint);
        OverlayGraphicPoint.isMarkerClick = false;
        OverlayGraphicPoint.targetPoint = targetPoint;
        MapCoordinates mapCoordinates = new MapCoordinates();
        mapCoordinates.setDefaultValue(position.getX(),position.getY());
        OverlayGraphicPoint.setCoordinates(mapCoordinates);
        OverlayGraphicPoint.setCgcsPoint(new MapCoordinates(cgcs_p.getX(), cgcs_p.getY()));
        listener.onResult(OverlayGraphicPoint);
    }

    /**
     * Same conversion as the other overload, for the sort-list listener.
     */
    private void setMarkerListener(OverlayGraphicSortListListener listener, MotionEvent e, android.graphics.Point mPoint) {
        //点击处的位置转换为经纬度坐标系
        Point targetPoint = arcgisView.screenToLocation(mPoint);
        if (targetPoint == null) {
            Toast.makeText(context, "地图未完成初始化，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        Point position = (Point) GeometryEngine.project(targetPoint, SpatialReference.create(4490));

        Point cgcs_p = (Point) GeometryEngine.project(targetPoint, SpatialReference.create(4544));
        OverlayGraphicPoint OverlayGraphicPoint = new OverlayGraphicPoint();//创建结果对象
        OverlayGraphicPoint.setScreenPoint(mPoint);
        OverlayGraphicPoint.isMarkerClick = false;
        OverlayGraphicPoint.targetPoint = targetPoint;
        MapCoordinates mapCoordinates = new MapCoordinates();
        mapCoordinates.setDefaultValue(position.getX(),position.getY());
        OverlayGraphicPoint.setCoordinates(mapCoordinates);
        OverlayGraphicPoint.setCgcsPoint(new MapCoordinates(cgcs_p.getX(), cgcs_p.getY()));
        listener.onResult(OverlayGraphicPoint);
    }

    /**
     * Response to touch on the Esri Map Platform.
     *
     * @param listener When an element of a map is clicked, this listener is used to
     *                 process the event.
     */
    public void setGraphicsOverlayOnClick(final OverlayGraphicListener listener) {

        arcgisView.setOnTouchListener(new DefaultMapViewOnTouchListener(context, arcgisView) {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Fires on single tap up, before the gesture is confirmed as a single tap. Each
                // hit graphic is reported separately, and a miss reports nothing.
                final android.graphics.Point mPoint = new android.graphics.Point((int) e.getX(), (int) e.getY());

                final com.esri.arcgisruntime.concurrent.ListenableFuture listenableFuture = arcgisView.identifyGraphicsOverlayAsync(graphicsOverlay,
                        mPoint, 10.0, false, 2);
                listenableFuture.addDoneListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IdentifyGraphicsOverlayResult identifyGraphicsOverlayResult = (IdentifyGraphicsOverlayResult) listenableFuture.get();
                            List<Graphic> graphics = identifyGraphicsOverlayResult.getGraphics();

                            for (int i = 0; i < graphics.size(); i++) {
                                Graphic graphic = graphics.get(i);
                                int z_index = graphic.getZIndex();
                                OverlayGraphicPoint markers = new OverlayGraphicPoint();
                                markers.setParams(graphic.getAttributes());
                                markers.setZ_index(z_index);

                                Point point = arcgisView.screenToLocation(mPoint);
                                markers.targetPoint = point;
                                listener.onResult(markers);
                            }
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                return super.onSingleTapUp(e);
            }
        });
    }

    /**
     * The touch-down position used by setOnTouchListener. A tap is reported only when the finger
     * lifts at exactly the same coordinates, so even a fraction of a pixel of movement suppresses
     * it.
     */
    float x = 0;
    float y = 0;

    public void setOnTouchListener(final OverlayGraphicListener listener) {

        arcgisView.setOnTouchListener(new DefaultMapViewOnTouchListener(context, arcgisView) {

            @Override
            public boolean onTouch(View view, MotionEvent e) {

                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = e.getX();
                        y = e.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        // Every stationary tap is reported as a map location, whether or not a
                        // graphic lies under it.
                        if (x == e.getX() && y == e.getY()) {
                            // Process click e.
                            android.graphics.Point screenPoint = new android.graphics.Point((int) e.getX(), (int) e.getY());

                            Point targetPoint = arcgisView.screenToLocation(screenPoint);
                            OverlayGraphicPoint result = new OverlayGraphicPoint();//创建结果对象
                            result.targetPoint = targetPoint;

                            Point position = (Point) GeometryEngine.project(targetPoint, SpatialReference.create(4490));

                            System.out.println("ddd" + position.getX() + "," + position.getY());
                            Point cgcs_p = (Point) GeometryEngine.project(targetPoint, SpatialReference.create(4544));
                            result.setCgcsPoint(new MapCoordinates(cgcs_p.getX(), cgcs_p.getY()));
                            MapCoordinates mapCoordinates = new MapCoordinates();
                            mapCoordinates.setDefaultValue(position.getX(),position.getY());

                            result.setCoordinates(mapCoordinates);
                            listener.onResult(result);
                        }

                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return super.onTouch(view, e);

            }


            @Override

            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }
        });
    }

    /**
     * get sketchEditor.
     */
    public SketchEditorUtil getSketchEditor() {
        // The view's existing editor is reused or a new one is attached. Each call returns a new
        // SketchEditorUtil wrapping that same editor.
        SketchEditor mSketchEditor = arcgisView.getSketchEditor();
        if (mSketchEditor == null) {
            mSketchEditor = new SketchEditor();
            arcgisView.setSketchEditor(mSketchEditor);
        }
        SketchEditorUtil sketchEditorUtil = new SketchEditorUtil(context);
        sketchEditorUtil.setSketchEditor(mSketchEditor);
        sketchEditorUtil.setMapView(arcgisView);
        return sketchEditorUtil;
    }

    public void removeSketchEditor() {
        // Detaches the editor from the view. A later getSketchEditor call creates a fresh one.
        arcgisView.setSketchEditor(null);
    }

    /**
     * Remove all graphics not marked with "isClear".
     */
    public void clear() {
        if (graphicsOverlay.getGraphics() != null) {
            for (int i = graphicsOverlay.getGraphics().size() - 1; i >= 0; i--) {
                Graphic graphic = graphicsOverlay.getGraphics().get(i);
                Map<String, Object> params = graphic.getAttributes();
                if (params != null) {
                    // Only the presence of the "isClear" key matters, not its value. Graphics
                    // without attributes are removed, and the loop runs backwards so removals do
                    // not skip entries.
                    if (params.containsKey("isClear")) {
                        continue;
                    }
                }

                graphicsOverlay.getGraphics().remove(graphic);
            }
        }
    }

    /**
     * Whether a graphic is centered at the given coordinates.
     */
    public boolean isExist(MapCoordinates coordinates) {
        ListenableList<Graphic> graphics = graphicsOverlay.getGraphics();
        if (graphics == null) {
            return false;
        }
        Iterator<Graphic> iterator = graphics.iterator();
        while (iterator.hasNext()) {
            Graphic g = iterator.next();
            Map<String, Object> params = g.getAttributes();
            Geometry geometry = g.getGeometry();
            // Compares the center of each graphic's extent with the coordinates by exact equality.
            // For a point this is the point itself, while a line from (0,0) to (2,2) matches
            // (1,1).
            Envelope envelope = geometry.getExtent();
            Point point = envelope.getCenter();
            if (point.getX() == coordinates.getLongitude() && point.getY() == coordinates.getLatitude()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Remove the graphics centered at the given coordinates.
     */
    public void removeClear(MapCoordinates coordinates) {
        ListenableList<Graphic> graphics = graphicsOverlay.getGraphics();
        if (graphics == null) {
            return;
        }
        // The loop walks backwards so removing a graphic does not shift the ones still to visit.
        for (int i = graphics.size() - 1; i >= 0; i--) {
            Graphic g = graphics.get(i);
            Geometry geometry = g.getGeometry();
            Envelope envelope = geometry.getExtent();
            Point point = envelope.getCenter();
            // Removes every graphic centered exactly at the coordinates, including those marked
            // "isClear".
            if (point.getX() == coordinates.getLongitude() && point.getY() == coordinates.getLatitude()) {
                graphicsOverlay.getGraphics().remove(g);
            }
        }
    }

    /**
     * from point to screen point.
     */
    public android.graphics.Point getScreenPoint(MapCoordinates mapCoordinates) {
        // The values are used as x and y in the view's own spatial reference, with no projection,
        // so they must already be in that system's units.
        com.esri.arcgisruntime.geometry.Point point = new com.esri.arcgisruntime.geometry.Point(mapCoordinates.getLongitude(),
                mapCoordinates.getLatitude(), arcgisView.getSpatialReference());
        return arcgisView.locationToScreen(point);
    }

    public OverlayGraphicPoint getCrossPoint() {
        // The screen point is the center of the inner view, with width and height halved by
        // integer division: a width of 1081 gives 540. That location is then projected to WKID
        // 4544 and to WKID 4490, as for a tap.
        Rect arcgisRect = new Rect();
        arcgisView.getHitRect(arcgisRect);

        //地图视图中心的屏幕坐标
        android.graphics.Point screenPoint = new android.graphics.Point(Math.round(arcgisView.getX() + arcgisView.getWidth() / 2),
                Math.round(arcgisView.getY() + arcgisView.getHeight() / 2));
        //点击处的位置转换为经纬度坐标系
        final com.esri.arcgisruntime.geometry.Point targetPoint = arcgisView.screenToLocation(screenPoint);


        Point cgcs_p = (Point) GeometryEngine.project(targetPoint, SpatialReference.create(4544));
        Point position = (Point) GeometryEngine.project(targetPoint, SpatialReference.create(4490));
        OverlayGraphicPoint result = new OverlayGraphicPoint();//创建结果对象
        result.setScreenPoint(screenPoint);
        result.isMarkerClick = false;
        MapCoordinates mapCoordinates = new MapCoordinates();
        mapCoordinates.setDefaultValue(position.getX(),position.getY());
        result.setCoordinates(mapCoordinates);

        result.targetPoint = targetPoint;
        result.setCgcsPoint(new MapCoordinates(cgcs_p.getX(), cgcs_p.getY()));
        return result;
    }

    public OverlayGraphicPoint getOverlayGraphicPoint(OverlayGraphicPoint oldOverlayGraphicPoint) {

        // Recomputes the map location from the stored screen point against the current viewport,
        // so after a pan the same screen point gives a different location.
        android.graphics.Point screenPoint = oldOverlayGraphicPoint.getScreenPoint();
        //点击处的位置转换为经纬度坐标系
        final com.esri.arcgisruntime.geometry.Point targetPoint = arcgisView.screenToLocation(screenPoint);


        Point position = (Point) GeometryEngine.project(targetPoint, SpatialReference.create(4490));
        Point cgcs_p = (Point) GeometryEngine.project(targetPoint, SpatialReference.create(4544));
        OverlayGraphicPoint result = new OverlayGraphicPoint();//创建结果对象
        result.setScreenPoint(screenPoint);
        result.isMarkerClick = false;
        result.targetPoint = targetPoint;
        MapCoordinates mapCoordinates = new MapCoordinates();
        mapCoordinates.setDefaultValue(position.getX(),position.getY());
        result.setCoordinates(mapCoordinates);

        result.setCgcsPoint(new MapCoordinates(cgcs_p.getX(), cgcs_p.getY()));
        return result;
    }

    public void setMarkerDragListener(final com.telviro.arcgis.listener.MarkerDragListener listener) {
        // Enables the long-press drag in setMapClick. It can be set before or after that listener
        // is installed, because the handlers read the field on each event.
        this.markerDragListener = listener;

    }

    public void setMapClickListener(final com.telviro.arcgis.listener.MarkerDragListener mapClickListener) {
        // Used only by setMapClick's onDown, which calls it with null on every touch-down.
        this.mapClickListener = mapClickListener;
    }

    public com.esri.arcgisruntime.mapping.view.MapView getArcgisView() {
        return arcgisView;
    }

    public void setTextSymbolTag(String textSymbolTag) {
        // Affects only graphics added after the call. Graphics added before keep the old key.
        this.textSymbolTag = textSymbolTag;
    }

    public void onPause() {
        // Forwards the host's lifecycle to the inner view so that it pauses its rendering work
        // while the host is paused.
        if (arcgisView != null) {
            arcgisView.pause();
        }
    }

    public void onResume() {
        if (arcgisView != null) {
            arcgisView.resume();
        }
    }

    public void onDestory() {
        // Disposes of the inner view. The map view is not meant to be used again after this call.
        if (arcgisView != null) {
            arcgisView.dispose();
        }
    }

}
