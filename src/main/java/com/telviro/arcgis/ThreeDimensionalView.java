/*
 * Wraps an ArcGIS SceneView in a RelativeLayout and offers drawing, shapefile editing and tap
 * identification over a 3D scene. The constructors build the view with an imagery scene and attach
 * one static graphics overlay. addOverlayPoint, addOverlayLine and addPolygon draw into that
 * overlay, and clear empties it. setMapClick identifies taps against the same overlay and hands
 * the results to an OverlayGraphicListener. addShape loads shapefiles as feature layers and
 * records them by file name, so addFeatureToShp can later write features into them. initSplk and
 * initlayer add scene content, and initlayer may finally swap the view to a scene from a mobile
 * scene package on external storage.
 */
package com.telviro.arcgis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.ShapefileFeatureTable;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.ArcGISSceneLayer;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.mapping.ArcGISTiledElevationSource;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.MobileScenePackage;
import com.esri.arcgisruntime.mapping.Surface;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.DefaultSceneViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.LocationToScreenResult;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleRenderer;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.entity.ShapeFileType;
import com.telviro.arcgis.entity.SymbolType;
import com.telviro.arcgis.listener.OverlayGraphicListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.arcgis.marker.ShapeFileEntity;
import com.telviro.arcgis.util.ArcgisUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ThreeDimensionalView extends RelativeLayout {

    private Context context;
    private SceneView mSceneView;

    private GraphicsOverlay mSceneOverlay;

    /**
     * Holds every graphic this view draws; it is the overlay that initView attaches and the one
     * setMapClick identifies against.
     */
    private GraphicsOverlay graphicsOverlay = new GraphicsOverlay(GraphicsOverlay.RenderingMode.STATIC);

    /**
     * Scene created in initView and shown until a loaded mobile scene package replaces what the
     * view displays; addShape and initSplk add their layers to it.
     */
    ArcGISScene arcGISScene;

    ArcGISMap arcGISMap = new ArcGISMap(Basemap.createTopographic());

    /**
     * Most recent polygon from addPolygon, kept so the next call can remove it; only one such
     * polygon stays on the overlay at a time.
     */
    private Graphic graphicPolygon;


    /**
     * Feature layers keyed by shapefile base name, filled by addShape and looked up by
     * addFeatureToShp; a repeated name replaces the entry while the earlier layer stays in the
     * scene.
     */
    Map<String, FeatureLayer> shapefileFeatureTableMap = new HashMap<>();

    /**
     * Set by initSplk; when present, addOverlayPoint takes its spatial reference for new points
     * instead of the current viewpoint camera's.
     */
    private Camera camera;

    public ThreeDimensionalView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ThreeDimensionalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    // 初始化view
    private void initView() {
        // 3d区域
        mSceneView = new SceneView(context);
        // 加载底图
        arcGISScene = new ArcGISScene(Basemap.createImagery());
        // 加载地图到view中
        mSceneView.setScene(arcGISScene);

        // Attaching the overlay here lets graphics added later render and be found by the identify
        // in setMapClick.
        mSceneView.getGraphicsOverlays().add(graphicsOverlay);

        // Fills this layout so the scene view takes all of its space.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mSceneView.setLayoutParams(params);
        // 加载地图到本部局中
        this.addView(mSceneView);
    }


    /**
     * Installs a touch listener that keeps default scene navigation and adds single-tap handling;
     * it replaces any touch listener set earlier on the scene view. A tap that hits a graphic is
     * reported through onOverlayResult, while a tap on empty ground falls through to
     * setMarkerListener and onResult.
     */
    public void setMapClick(OverlayGraphicListener overlayGraphicListener) {
        mSceneView.setOnTouchListener(new DefaultSceneViewOnTouchListener(mSceneView) {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                final Point screen = new Point((int) e.getX(), (int) e.getY());
                // Identify uses a 10-pixel tolerance, is not limited to popups and returns at most
                // two graphics; the answer arrives asynchronously, so the listener runs after this
                // method has returned.
                final ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphic = mSceneView.identifyGraphicsOverlayAsync(graphicsOverlay, screen, 10.0, false, 2);
                identifyGraphic.addDoneListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IdentifyGraphicsOverlayResult identifyGraphicsOverlayResult = identifyGraphic.get();
                            List<Graphic> graphicList = identifyGraphicsOverlayResult.getGraphics();
                            if (graphicList.size() > 0) {
                                // Only the first hit is reported, even when two graphics lie under
                                // the tap.
                                Graphic oGraphic = graphicList.get(0);
                                OverlayGraphicPoint oPoint = new OverlayGraphicPoint();
                                oPoint.setParams(oGraphic.getAttributes());
                                oPoint.setZ_index(oGraphic.getZIndex());
                                oPoint.isMarkerClick = true;
                                oPoint.setGraphic(oGraphic);
                                Geometry geometry = oGraphic.getGeometry();
                                oPoint.setScreenPoint(screen);
                                // targetPoint is the tapped location on the base surface, which
                                // can differ from the graphic's own geometry.
                                oPoint.setTargetPoint(mSceneView.screenToBaseSurface(screen));
                                // Single coordinates are filled only for point graphics; lines and
                                // polygons get just the collection set below.
                                if (geometry instanceof com.esri.arcgisruntime.geometry.Point) {
                                    List<MapCoordinates> mapCoordinatesList = ArcgisUtil.analysisGeometry(geometry);
                                    if (mapCoordinatesList != null && mapCoordinatesList.size() > 0)
                                        oPoint.setCoordinates(mapCoordinatesList.get(0));
                                }
                                // Set for every geometry type from ArcgisUtil.analysisGeometry.
                                oPoint.setCoordinatesCollection(ArcgisUtil.analysisGeometry(oGraphic.getGeometry()));
                                overlayGraphicListener.onOverlayResult(oPoint);
                            } else {
                                setMarkerListener(overlayGraphicListener, e, screen);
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
     * Reports a tap on empty ground: it converts the screen point to a base-surface location,
     * projects it to spatial reference 4490 and passes its x, y and z into
     * MapCoordinates.setDefaultValue before calling onResult.
     */
    private void setMarkerListener(OverlayGraphicListener overlayGraphicListener,MotionEvent e, Point screen) {
        com.esri.arcgisruntime.geometry.Point targetPoint = mSceneView.screenToBaseSurface(screen);
        // A null location means the tap did not resolve to the surface, as before the scene is
        // ready; the user gets a short message and no callback.
        if (targetPoint == null) {
            Toast.makeText(context, "地图未完成初始化，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        com.esri.arcgisruntime.geometry.Point mapPoint = (com.esri.arcgisruntime.geometry.Point) GeometryEngine.project(targetPoint, SpatialReference.create(4490));
        OverlayGraphicPoint oPoint = new OverlayGraphicPoint();
        oPoint.setScreenPoint(screen);
        oPoint.isMarkerClick = false;
        // targetPoint keeps the unprojected surface point, while coordinates carry the projected
        // values.
        oPoint.targetPoint = targetPoint;
        MapCoordinates mapCoordinates = new MapCoordinates();
        mapCoordinates.setDefaultValue(mapPoint.getX(), mapPoint.getY(), mapPoint.getZ());
        oPoint.setCoordinates(mapCoordinates);
        overlayGraphicListener.onResult(oPoint);
    }

    // 导入spk水利
    public void initSplk(String sceneUrl){
        // An empty URL adds nothing and leaves the camera unchanged.
        if (!sceneUrl.isEmpty()){
            // The scene layer joins the operational layers of arcGISScene alongside any shapefile
            // layers added earlier.
            ArcGISSceneLayer ruizhongSlpkLayer = new ArcGISSceneLayer(sceneUrl);
            arcGISScene.getOperationalLayers().add(ruizhongSlpkLayer);

            // 初始化第三人称视角
            camera = new Camera(39.991616,116.3842271, 200.0, 345, 65, 0.0);
            // The camera takes latitude, longitude, altitude, heading, pitch and roll, so every
            // call moves the view to the same spot whatever the layer covers; it is also stored
            // for addOverlayPoint.
            mSceneView.setViewpointCamera(camera);
        }

    }

    /**
     * 添加shp文件,并返回图层的key，用于在特定图层添加图形
     */
    public String addShape(ShapeFileEntity shapeFileEntity) {
        // A missing file shows a message and returns null, so callers must check the key before
        // passing it to addFeatureToShp.
        File shapeFile = new File(shapeFileEntity.getShapeFilePath());
        if (!shapeFile.exists()) {
            Toast.makeText(context, "指定文件不存在不存在", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The key is the file name without directory and extension: a path ending in
        // /data/roads.shp yields roads.
        String key = shapeFileEntity.getShapeFilePath().substring(shapeFileEntity.getShapeFilePath().lastIndexOf("/") + 1, shapeFileEntity.getShapeFilePath().lastIndexOf("."));
        ShapefileFeatureTable shapefileFeatureTable = new ShapefileFeatureTable(shapeFileEntity.getShapeFilePath());
        // Loading starts here and continues in the background; the layer is built and added
        // without waiting for it.
        shapefileFeatureTable.loadAsync();
        final FeatureLayer featureLayer[] = {new FeatureLayer(shapefileFeatureTable)};
        featureLayer[0].getSelectedFeaturesAsync();

        // 图层渲染
        SimpleRenderer simpleRenderer = new SimpleRenderer();
        // The symbol follows the declared ShapeFileType, not the geometry the file actually holds;
        // any other type leaves the renderer without a symbol.
        if (shapeFileEntity.getShapeFileType() == ShapeFileType.PointType) {
            SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, shapeFileEntity.getPointColor(), shapeFileEntity.getPointSize());
            simpleRenderer.setSymbol(simpleMarkerSymbol);

        } else if (shapeFileEntity.getShapeFileType() == ShapeFileType.LineType) {
            SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, shapeFileEntity.getLineColor(), shapeFileEntity.getLineSize());
            simpleRenderer.setSymbol(simpleLineSymbol);

        } else if (shapeFileEntity.getShapeFileType() == ShapeFileType.PolygonType) {
            SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, shapeFileEntity.getLineColor(), shapeFileEntity.getLineSize());
            // Polygons use the line colour and width for the outline and the fill colour inside.
            SimpleFillSymbol simpleFillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, shapeFileEntity.getFillColor(), simpleLineSymbol);
            simpleRenderer.setSymbol(simpleFillSymbol);
        }
        featureLayer[0].setRenderer(simpleRenderer);
        // 图层添加至地图
        arcGISScene.getOperationalLayers().add(featureLayer[0]);
        shapefileFeatureTableMap.put(key,featureLayer[0]);

        shapefileFeatureTable.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                if (featureLayer[0] != null) {
                    featureLayer[0].getFullExtent();
                }
            }
        });

        return key;
    }

    /**
     * Writes one feature into the shapefile layer registered under key, using the entity's
     * attributes and coordinate collection; the geometry kind follows what the table holds.
     */
    public void addFeatureToShp(OverlayGraphicPoint oGraphic,String key) {
        FeatureLayer featureLayer = shapefileFeatureTableMap.get(key);
        if (featureLayer==null){
            Toast.makeText(context,"没查找到图层",Toast.LENGTH_SHORT).show();
            return;
        }

        ShapefileFeatureTable shapefileFeatureTable = (ShapefileFeatureTable) featureLayer.getFeatureTable();
        // Each of these cases only logs and returns: no table, a table that is not editable or
        // refuses adds, or no coordinates.
        if (shapefileFeatureTable == null || !shapefileFeatureTable.isEditable() || !shapefileFeatureTable.canAdd() || oGraphic.getCoordinatesCollection() == null) {
            Log.e("xyh:", "The Shapefile cann't be edited");
            return;
        }
        try {
            // Attributes are required because createFeature below uses them as the new feature's
            // fields.
            if (oGraphic.getParams() == null) {
                Toast.makeText(context, "添加图层属性信息不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The geometry is built in WKID 4490 to match the geometry type the shapefile holds.
            // Vertex order follows the collection, with longitude as x.
            PolygonBuilder polygonBuilder = new PolygonBuilder(SpatialReference.create(4490));
            PolylineBuilder polylineBuilder = new PolylineBuilder(SpatialReference.create(4490));
            for (MapCoordinates coordinates : oGraphic.getCoordinatesCollection()) {
                polygonBuilder.addPoint(new com.esri.arcgisruntime.geometry.Point(coordinates.getLongitude(), coordinates.getLatitude()));
                polylineBuilder.addPoint(new com.esri.arcgisruntime.geometry.Point(coordinates.getLongitude(), coordinates.getLatitude()));
            }
            // A polygon is the default, used for polygon tables and any type not matched below.
            Geometry shpGeometry = polygonBuilder.toGeometry();
            if (shapefileFeatureTable.getGeometryType() == GeometryType.POINT) {
                // For a point table only the first coordinate counts; an empty collection makes
                // get(0) throw, which the outer catch turns into the generic error message.
                MapCoordinates first = oGraphic.getCoordinatesCollection().get(0);
                shpGeometry = new com.esri.arcgisruntime.geometry.Point(first.getLongitude(), first.getLatitude(), SpatialReference.create(4490));
            } else if (shapefileFeatureTable.getGeometryType() == GeometryType.POLYLINE) {
                shpGeometry = polylineBuilder.toGeometry();
            }

            final Feature feature = shapefileFeatureTable.createFeature(oGraphic.getParams(), shpGeometry);
            // The add runs asynchronously; success is shown only after get() returns without
            // error, and a failed add is printed without a message to the user.
            final ListenableFuture<Void> addFeatureOper = featureLayer.getFeatureTable().addFeatureAsync(feature);
            addFeatureOper.addDoneListener(new Runnable() {
                @Override
                public void run() {
                    try {
                        addFeatureOper.get();
                        if (addFeatureOper.isDone()) {
                            Log.e("xyh:", "Feature added!");
                            Toast.makeText(context,"图层新增成功",Toast.LENGTH_SHORT).show();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "添加发生异常，请检查shape文件是否完整", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Draws one point marker, plus an optional title label, into the graphics overlay from the
     * entity's coordinates.
     */
    public void addOverlayPoint(OverlayGraphicPoint oGraphic) {
        if (arcGISScene == null || oGraphic == null) return;
        //创建标记
        Bitmap markerBitmap = oGraphic.getImageBitmap();

        PictureMarkerSymbol pictureMarkerSymbol = null;
        SimpleMarkerSymbol pointSymbol = null;

        // A bitmap takes precedence: when one is set, symbol type, paint colour and size are
        // ignored.
        if (markerBitmap != null) {
            //返回绘制的Bitmap
            BitmapDrawable markerBitmapDrawable = new BitmapDrawable(this.getResources(), oGraphic.getImageBitmap());
            pictureMarkerSymbol = new PictureMarkerSymbol(markerBitmapDrawable);
            // The Y offset shifts the picture relative to the location, for example to put the tip
            // of a pin on it.
            pictureMarkerSymbol.setOffsetY(oGraphic.getOffsetY());
        } else {
            // Maps the entity's SymbolType one-to-one onto the runtime marker styles.
            SimpleMarkerSymbol.Style pointStyle = oGraphic.getSymbolType() == SymbolType.CIRCLE ? SimpleMarkerSymbol.Style.CIRCLE
                    : oGraphic.getSymbolType() == SymbolType.CROSS ? SimpleMarkerSymbol.Style.CROSS
                    : oGraphic.getSymbolType() == SymbolType.DIAMOND ? SimpleMarkerSymbol.Style.DIAMOND
                    : oGraphic.getSymbolType() == SymbolType.SQUARE ? SimpleMarkerSymbol.Style.SQUARE
                    : oGraphic.getSymbolType() == SymbolType.TRIANGLE ? SimpleMarkerSymbol.Style.TRIANGLE
                    : null;
            //创建点标记
            pointSymbol = new SimpleMarkerSymbol(pointStyle, oGraphic.getPaintColor(), oGraphic.getPaintSize());
        }

        // Longitude, latitude and altitude become x, y and z in the spatial reference of the
        // camera stored by initSplk or, without it, of the view's current camera; no projection is
        // applied.
        com.esri.arcgisruntime.geometry.Point sPoint = new com.esri.arcgisruntime.geometry.Point(oGraphic.getCoordinates().getLongitude(),
                oGraphic.getCoordinates().getLatitude(), oGraphic.getCoordinates().getAltitude(), (camera != null ? camera : mSceneView.getCurrentViewpointCamera()).getLocation().getSpatialReference());

        Graphic markerGraphic = null;
        if (pictureMarkerSymbol != null) {
            markerGraphic = new Graphic(sPoint, oGraphic.getParams(), pictureMarkerSymbol);
        } else if (pointSymbol != null) {
            // Attributes are attached only when present, so identify results for this marker carry
            // them.
            if (oGraphic.getParams() != null) {
                markerGraphic = new Graphic(sPoint, oGraphic.getParams(), pointSymbol);
            } else {
                markerGraphic = new Graphic(sPoint, pointSymbol);
            }
        }

        // Marker and label share the entity's z-index so they stack together relative to other
        // graphics.
        markerGraphic.setZIndex(oGraphic.getZ_index());
        graphicsOverlay.getGraphics().add(markerGraphic);

        //判断是否设置文字标题
        if (oGraphic.getTitle() != null) {
            // The label is centred horizontally with its bottom at the point, and the Y offset of
            // 10 lifts it further above the marker.
            TextSymbol textSymbol = new TextSymbol(oGraphic.getTextSize(), oGraphic.getTitle(), oGraphic.getTextColor(), TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.BOTTOM);
            textSymbol.setOffsetY(10);
            Graphic textGraphic = null;
            // Giving the label the same attributes means a tap on the text reports the same data
            // as a tap on the marker.
            if (oGraphic.getParams() != null) {
                textGraphic = new Graphic(sPoint, oGraphic.getParams(), textSymbol);
            } else {
                textGraphic = new Graphic(sPoint, textSymbol);
            }
            textGraphic.setZIndex(oGraphic.getZ_index());
            graphicsOverlay.getGraphics().add(textGraphic);
        }
    }

    /**
     * Draws a polyline through the coordinate collection in order, plus an optional title at the
     * middle vertex.
     */
    public void addOverlayLine(OverlayGraphicPoint oGraphic) {
        if (arcGISMap == null || oGraphic == null || oGraphic.getCoordinatesCollection() == null) {
            return;
        }

        com.esri.arcgisruntime.geometry.Point titlePoint = null;
        PointCollection pointCollection = new PointCollection(SpatialReference.create(4490));
        for (MapCoordinates collection : oGraphic.getCoordinatesCollection()) {
            pointCollection.add(new com.esri.arcgisruntime.geometry.Point(collection.getLongitude(), collection.getLatitude(), SpatialReference.create(4490)));
            OverlayGraphicPoint graphicPoint = new OverlayGraphicPoint();
            graphicPoint.setCoordinates(collection);
            graphicPoint.setPaintSize(5.0F);
            graphicPoint.setPaintColor(oGraphic.getPaintColor());
        }
        // A single coordinate cannot form a line, so nothing is added.
        if (oGraphic.getCoordinatesCollection().size() < 2)
            return;
        //添加点到点集
        PolylineBuilder polylineBuilder = new PolylineBuilder(SpatialReference.create(4490));
        int pointCount = oGraphic.getCoordinatesCollection().size();
        if (pointCount > 0) {
            // The title sits on the middle vertex by index: five coordinates give index 2, and
            // four coordinates also give index 2.
            MapCoordinates coordinates = oGraphic.getCoordinatesCollection().get(pointCount / 2);
            titlePoint = new com.esri.arcgisruntime.geometry.Point(coordinates.getLongitude(), coordinates.getLatitude(), SpatialReference.create(4490));
        }

        for (MapCoordinates collection : oGraphic.getCoordinatesCollection()) {
            // Vertices are added as plain x/y pairs and take the builder's spatial reference 4490.
            polylineBuilder.addPoint(collection.getLongitude(), collection.getLatitude());
        }

        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, oGraphic.getPaintColor(), oGraphic.getPaintSize());
        // The line graphic carries the entity's attributes; the title label below carries none.
        Graphic polylineGraphic = new Graphic(polylineBuilder.toGeometry(), oGraphic.getParams(), simpleLineSymbol);
        polylineGraphic.setZIndex(oGraphic.getZ_index());
        graphicsOverlay.getGraphics().add(polylineGraphic);

        //判断是否设置文字标题
        if (oGraphic.getTitle() != null && titlePoint != null) {
            TextSymbol textSymbol = new TextSymbol(oGraphic.getTextSize(), oGraphic.getTitle(), oGraphic.getTextColor(), TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.BOTTOM);
            // The label is lifted 6 units above the middle vertex.
            textSymbol.setOffsetY(6F);
            Graphic textGraphic = new Graphic(titlePoint, textSymbol);
            textGraphic.setZIndex(oGraphic.getZ_index());
            graphicsOverlay.getGraphics().add(textGraphic);
        }
    }

    //绘制区域多边形
    public void addPolygon(OverlayGraphicPoint oGraphic) {
        // Every vertex first gets its own size-5 marker through addOverlayPoint; then two vertices
        // add a line through addOverlayLine, and three or more add the filled polygon.
        if (arcGISScene == null || oGraphic == null || oGraphic.getCoordinatesCollection() == null)
            return;
        PointCollection pointCollection = new PointCollection(SpatialReference.create(4490));
        for (MapCoordinates coordinates : oGraphic.getCoordinatesCollection()) {
            pointCollection.add(new com.esri.arcgisruntime.geometry.Point(coordinates.getLongitude(), coordinates.getLatitude(), SpatialReference.create(4490)));
            OverlayGraphicPoint graphicPoint = new OverlayGraphicPoint();
            graphicPoint.setCoordinates(coordinates);
            graphicPoint.setPaintSize(5.0F);
            graphicPoint.setZ_index(oGraphic.getZ_index());
            graphicPoint.setPaintColor(oGraphic.getPaintColor());
            addOverlayPoint(graphicPoint);
        }
        // With exactly two vertices the result is two markers and a connecting line; one vertex
        // leaves only its marker.
        if (oGraphic.getCoordinatesCollection().size() == 2)
            addOverlayLine(oGraphic);

        if (oGraphic.getCoordinatesCollection().size() < 3)
            return;

        // The polygon uses the point collection in spatial reference 4490, while the vertex
        // markers above use the camera's spatial reference.
        Polygon polygon = new Polygon(pointCollection);
        SimpleFillSymbol simpleFillSymbol = null;

        // The outline takes paint colour and size, the interior the fill colour.
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, oGraphic.getPaintColor(), oGraphic.getPaintSize());
        simpleFillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, oGraphic.getFillColor(), simpleLineSymbol);

        //如果该图形存在，就将其删除掉
        if (graphicPolygon != null)
            graphicsOverlay.getGraphics().remove(graphicPolygon);
       // This graphic carries no attributes, unlike the markers and lines.
       graphicPolygon = new Graphic(polygon, simpleFillSymbol);
        graphicPolygon.setZIndex(oGraphic.getZ_index());
        graphicsOverlay.getGraphics().add(graphicPolygon);

        // The centre of the polygon's extent is converted to screen pixels and written back into
        // the entity, so the caller can place UI there after this returns.
        com.esri.arcgisruntime.geometry.Point center = graphicPolygon.getGeometry().getExtent().getCenter();
        LocationToScreenResult locationToScreenResult = mSceneView.locationToScreen(center);
        // A null result leaves the entity's centre point unchanged.
        if (locationToScreenResult != null) {
            Point screenPoint = locationToScreenResult.getScreenPoint();
            oGraphic.setCenterPoint(screenPoint);
        }
    }

    //清空本图层所有操作行为
    public void clear() {
        // Removes every graphic from the overlay; shapefile and scene layers in the scene stay in
        // place.
        if (arcGISMap == null) return;
        graphicsOverlay.getGraphics().clear();
    }

    public void initlayer(){
        // Builds a surface with one tiled elevation source so the scene shows terrain relief, then
        // starts loading the mobile scene package.
        Surface surface = new Surface();
        ArcGISTiledElevationSource elevationSource  = new ArcGISTiledElevationSource("http://elevation3d.arcgis.com/arcgis/rest/services/WorldElevation3D/Terrain3D/ImageServer");
        //只需把刚刚创建好的高程源添加到Surface的高程源集合中
        surface.getElevationSources().add(elevationSource);
        arcGISScene.setBaseSurface(surface);
        // Once the package loads, the view shows the package's first scene instead of arcGISScene,
        // so this surface and any layers added to arcGISScene are no longer what the view
        // displays.
        this.checkReadSupport();
    }


    /**
     * Loads a fixed scene.slpk from the Pictures/3d folder of external storage: it reads the
     * package in place when the runtime allows, otherwise it unpacks it into that same folder and
     * loads the unpacked copy.
     */
    private void checkReadSupport() {
        // the path to the slpk
        String scenePkgPath = Environment.getExternalStorageDirectory() + "/Pictures/3d/scene.slpk";
        // the path to where the slpk will be unpacked
        String scenePkgUnpackPath = Environment.getExternalStorageDirectory() + "/Pictures/3d/";
        // The check is asynchronous; everything after it runs in the done listener.
        final ListenableFuture<Boolean> isDirectReadSupported = MobileScenePackage.isDirectReadSupportedAsync(scenePkgPath);
        isDirectReadSupported.addDoneListener(() -> {
            try {
                // if direct read is supported, we directly load the mobile scene package
                if (isDirectReadSupported.get()) {
                    // create the mobile scene package
                    MobileScenePackage msp = new MobileScenePackage(scenePkgPath);
                    loadMobileScenePackage(msp);

                    // if direct read is not supported, we unpack the mobile scene package first, then load
                } else {
                    // unpack the mobile scene package
                    ListenableFuture<?> unpackTask = MobileScenePackage.unpackAsync(scenePkgPath, scenePkgUnpackPath);
                    // Loading waits for the unpack task to finish, since the unpacked content only
                    // exists afterwards.
                    unpackTask.addDoneListener(() -> {
                        // create the mobile scene package
                        MobileScenePackage msp = new MobileScenePackage(scenePkgUnpackPath);
                        loadMobileScenePackage(msp);
                    });
                }
            } catch (Exception e) {
                // Any failure while reading the check's result or starting the unpack ends here
                // with a long message.
                String error = "Mobile scene package direct read could not be determined: " + e.getMessage();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Loads the package and shows its first scene once loading completes.
     */
    private void loadMobileScenePackage(MobileScenePackage msp) {
        // load the mobile scene package
        msp.addDoneLoadingListener(() -> {
            // A package that loads but holds no scenes is treated like a failed load.
            if (msp.getLoadStatus() == LoadStatus.LOADED && !msp.getScenes().isEmpty()) {
                // set the scene for the scene view
                mSceneView.setScene(msp.getScenes().get(0));
            } else {
                String error = "Failed to load mobile scene package: " + msp.getLoadError().getMessage();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        });
        // The listener is registered before loading starts so the completion is not missed.
        msp.loadAsync();
    }
}
