/*
 * Sets up the map screen: finds the map view, attaches a touch listener for overlay graphic
 * results, and loads an offline tile package from external storage if that file exists. Button
 * clicks routed to tileLayer branch on the view id to call zoom, stop-location and overlay-adding
 * methods on the same map view. getOverlayGraphic builds a single circle-symbol point, and
 * getOverlayGraphicLine builds a four-coordinate collection that feeds both the line and polygon
 * buttons.
 */
package com.telviro.arcgis;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.esri.arcgisruntime.geometry.Point;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.entity.SymbolType;
import com.telviro.arcgis.listener.OverlayGraphicListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; tileLayer relies on it being set before any button click.
     */
    private ArcGisMapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mapView= findViewById(R.id.map);
        mapView.setOnTouchListener(new OverlayGraphicListener() {

            @Override
            public void onResult(OverlayGraphicPoint item) {
                Point targetPoint= item.targetPoint;
                // Converts the touched item's map point to a screen point on the underlying ArcGIS
                // view.
                mapView.getArcgisView().locationToScreen(targetPoint);
            }

            @Override
            public void onOverlayResult(OverlayGraphicPoint item) {

            }
        });

        // Built by concatenating onto the external storage root, giving
        // <root>/tpk_test/SanFrancisco.tpk.
        String path= Environment.getExternalStorageDirectory()+"/tpk_test/SanFrancisco.tpk";
        File file= new File(path);
        // When the package is missing, a short toast is shown and onCreate returns early, so no
        // offline layer is set but the touch listener stays attached.
        if(!file.exists()){
            Toast.makeText(this, "不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        mapView.setOfflineMapLayer(path);

    }

    /**
     * Branches on the clicked view's id; ids not listed here do nothing.
     */
    public void tileLayer(View view){
        if(view.getId()==R.id.addLayer){

        } else if(view.getId()==R.id.zoomOut){
            mapView.zoomOut();
        }else if(view.getId()==R.id.zoomIn){
            mapView.zoomIn();
        }else if(view.getId()==R.id.stopLoc){
            mapView.stopLocation();
        }else if(view.getId()==R.id.point){

            mapView.addOverlayPoint(getOverlayGraphic());
        }else if(view.getId()==R.id.line){
            mapView.addOverlayLine(getOverlayGraphicLine());
        }else if(view.getId()==R.id.polygon){
            // Uses the same builder as the line button, so both shapes get identical vertices.
            mapView.addPolygon(getOverlayGraphicLine());
        }
    }

    /**
     * Builds a new object on each call, with four coordinates kept in insertion order, z-index 1
     * and a params map holding one string and one integer entry.
     */
    public OverlayGraphicPoint getOverlayGraphicLine(){
        OverlayGraphicPoint overlayGraphicPoint= new OverlayGraphicPoint();

        MapCoordinates mapCoordinates= new MapCoordinates();
        mapCoordinates.setDefaultValue(116.40205176997152,39.91576180452331);

        MapCoordinates mapCoordinates1= new MapCoordinates();
        mapCoordinates1.setDefaultValue(116.40482384204856,39.91734414609518);

        MapCoordinates mapCoordinates2= new MapCoordinates();
        mapCoordinates2.setDefaultValue( 116.40489522587887,39.914274641391856);

        MapCoordinates mapCoordinates3= new MapCoordinates();
        mapCoordinates3.setDefaultValue( 116.40194469422606,39.91346562464834);

        List<MapCoordinates> coordinatesCollection= new ArrayList<>();
        coordinatesCollection.add(mapCoordinates);
        coordinatesCollection.add(mapCoordinates1);
        coordinatesCollection.add(mapCoordinates2);
        coordinatesCollection.add(mapCoordinates3);
        overlayGraphicPoint.setCoordinatesCollection(coordinatesCollection);
        overlayGraphicPoint.setTitle("hahahhaha");
        overlayGraphicPoint.setZ_index(1);
        HashMap<String, Object> params= new HashMap<>();
        params.put("name","zhangsan");
        params.put("age",22);
        overlayGraphicPoint.setParams(params);
        return overlayGraphicPoint;
    }

    /**
     * Single-point variant: uses setCoordinates instead of a collection and sets a CIRCLE symbol
     * type.
     */
    public OverlayGraphicPoint getOverlayGraphic(){
        OverlayGraphicPoint overlayGraphicPoint= new OverlayGraphicPoint();
        MapCoordinates mapCoordinates= new MapCoordinates();
        mapCoordinates.setDefaultValue(116.40490692412692,39.9149511950541);

        overlayGraphicPoint.setCoordinates(mapCoordinates);
        overlayGraphicPoint.setSymbolType(SymbolType.CIRCLE);
        overlayGraphicPoint.setTitle("hahahhaha");
        overlayGraphicPoint.setZ_index(1);
        HashMap<String, Object> params= new HashMap<>();
        params.put("name","lisi");
        params.put("age",44);
        overlayGraphicPoint.setParams(params);
        return overlayGraphicPoint;
    }
}
