/*
 * Builds the pop-up list shown over the map for a set of tapped overlay graphics, one row per
 * distinct pid. The constructor inflates the layout and binds a DetailAdapter to pointEntities.
 * setPointEntities or initValue then refill that list in place, store the graphic for each row in
 * overlayGraphicPoints, refresh the adapter and open or close the callout on the map. A checked
 * row is passed to the CallOutItemClick listener together with the graphic at the same position,
 * so the two lists must stay index-aligned.
 */
package com.telviro.shucai.caiji.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.arcgis.ArcGisMapView;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.adapter.DetailAdapter;
import com.telviro.shucai.caiji.dao.PipePointDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalloutView {

    private Context context;
    private ArcGisMapView mapView;
    private View calloutView;
    /**
     * The adapter created in oncreaeteView keeps this reference, so the list is only cleared and
     * refilled, never replaced; that is how the adapter sees each update.
     */
    private List<PipePointEntity> pointEntities = new ArrayList<>();
    private DetailAdapter calloutAdapter;
    /**
     * Parallel to pointEntities: the graphic at index i belongs to row i, which the check listener
     * relies on.
     */
    public List<OverlayGraphicPoint> overlayGraphicPoints = new ArrayList<>();
    private PipePointDao pointDao = new PipePointDao();
    /**
     * With null, initValue shows every row; "管点" keeps only point rows and "管线" only line rows,
     * and any other value keeps none. The setting is read at the next initValue call and does not
     * change the rows already shown.
     */
    private String filterPipe = null;
    private CallOutItemClick callOutItemClick;
    /**
     * The view and adapter are built here, so the fill methods can be called right after
     * construction.
     */
    public CalloutView(Context context,ArcGisMapView mapView) {
        this.context = context;
        this.mapView = mapView;
        oncreaeteView();
    }

    public void setCallOutItemClick(CallOutItemClick callOutItemClick) {
        this.callOutItemClick = callOutItemClick;
    }

    public void setFilterPipe(String filterPipe) {
        this.filterPipe = filterPipe;
    }

    /**
     * Entries that have a type or carry a type-text key are skipped. The entity built here is
     * added to pointEntities after the clear, and its graphic to the list kept beside the rows.
     */
    public void setPointEntities(List<OverlayGraphicPoint> overlayGraphicPoints) {
        pointEntities.clear();
        List<OverlayGraphicPoint> shown = new ArrayList<>();
        List<String> psids = new ArrayList<>();
        for (OverlayGraphicPoint item : overlayGraphicPoints) {
            Map<String, Object> params = item.getParams();
            String pid = (String) params.get("overlaypoint_params_pid");
            String overlay_name = (String) params.get("overlay_params_name");
            String type = (String) params.get("overlaypoint_params_type");
            if(ToolsUtil.isEmpty(type)&&!params.containsKey("overlaypoint_params_type_text")){//管点

                // Only the first graphic for a pid makes a row; later graphics with the same pid
                // are dropped along with their row.
                if(!psids.contains(pid)){
                    psids.add(pid);
                    PipePointEntity pipePointEntity = new PipePointEntity();
                    pipePointEntity.setPid(pid);
                    pipePointEntity.setPsType(type);

                    StringBuffer sb = new StringBuffer();
                    if(ToolsUtil.isEmpty(type)){
                        sb.append("管点_");
                        // Labels read like "管点_A12" for the overlay name A12.
                        sb.append(overlay_name);
                    }else{
                        sb.append("管线_");

                    }
                    pipePointEntity.setPNumber(sb.toString());
                    pointEntities.add(pipePointEntity);
                    shown.add(item);
                }
            }
        }
        this.overlayGraphicPoints = shown;
        calloutAdapter.notifyDataSetChanged();
        if (overlayGraphicPoints != null && this.overlayGraphicPoints.size() != 0) {
            // The callout is anchored to the first graphic of the incoming list.
            mapView.alertCallOut(overlayGraphicPoints.get(0), calloutView);
        }
    }

    public void initValue(List<OverlayGraphicPoint> overlayGraphicPoints) {
        // Rows and graphics are emptied together so they restart aligned; the rebuilt graphic list
        // is assigned after the loop.
        pointEntities.clear();
        this.overlayGraphicPoints.clear();
        List<OverlayGraphicPoint> overlayPointList = new ArrayList<>();
        List<OverlayGraphicPoint> overlayLineList = new ArrayList<>();
        List<String> psids = new ArrayList<>();
        // 用于测量文字宽度
        Paint paint = new Paint();
        // This paint only measures label widths; the widest label, in pixels, becomes the callout
        // width passed to alertCallOut.
        paint.setTextSize(28);

        int max = 0;
        for (OverlayGraphicPoint item : overlayGraphicPoints) {
            Map<String, Object> params = item.getParams();
            String pid = (String) params.get("overlaypoint_params_pid");
            String overlay_name = (String) params.get("overlay_params_name");
            String type = (String) params.get("overlaypoint_params_type");
            String sort = (String) params.get("overlaypoint_params_sort");
            // A missing sort becomes "", so a line label reads like "管线_P1-P2", or "管线2_P1-P2"
            // with sort "2".
            if(ToolsUtil.isEmpty(sort)) sort = "";
            String receviceCode = "";
            // Without the receive key, receviceCode stays "" and that is stored as the row's sign
            // value.
            if(params.containsKey("overlaypoint_params_receive")){
                receviceCode = (String) params.get("overlaypoint_params_receive");
            }
            // The pid is recorded before the filter runs, so a later graphic with the same pid is
            // skipped even when the first one was filtered out.
            if (!psids.contains(pid)) {
                psids.add(pid);
                PipePointEntity pipePointEntity = new PipePointEntity();
                pipePointEntity.setPid(pid);
                pipePointEntity.setPsType(type);

                StringBuffer sb = new StringBuffer();
                boolean isPoint = true;
                // An empty type marks a pipe point; any other type is treated as a pipe line and
                // looked up by the same pid.
                if (ToolsUtil.isEmpty(type)) {
                    sb.append("管点_");
                    // Without an overlay name, the point's number is read from the stored
                    // PipePointEntity with this pid.
                    if (ToolsUtil.isEmpty(overlay_name)) {
                        PipePointEntity entity = pointDao.get(PipePointEntity.class, pid);
                        if (entity != null) {
                            overlay_name = entity.getPNumber();
                        }
                    }
                    sb.append(overlay_name);
                } else {
                    isPoint = false;
                    System.out.println("-------------" + pid);
                    PipeLineEntity pipeLineEntity = pointDao.get(PipeLineEntity.class, pid);
                    // If no stored line matches the pid, the label stays empty.
                    if (pipeLineEntity != null) {
                        sb.append("管线"+sort+"_" + pipeLineEntity.getStartNumber() + "-" + pipeLineEntity.getEndNumber());
                    }
                }
                pipePointEntity.setPNumber(sb.toString());
                pipePointEntity.setIsSign(receviceCode);
                // When there is no filter, every row's graphic goes to overlayPointList, including
                // the graphics of line rows.
                if(filterPipe==null){
                    pointEntities.add(pipePointEntity);
                    overlayPointList.add(item);
                }else{
                    if("管点".equals(filterPipe)&&isPoint){
                        pointEntities.add(pipePointEntity);
                        overlayPointList.add(item);
                    }else if("管线".equals(filterPipe)&&!isPoint){
                        pointEntities.add(pipePointEntity);
                        overlayLineList.add(item);
                    }
                }
                // Width is measured for every new pid, including rows the filter dropped, so the
                // callout can be wider than its visible rows.
                float width = paint.measureText(sb.toString());
                if (width > max) {
                    max = (int) width;
                }
            }
        }
        // With no filter, the graphics of the added rows are collected in overlayPointList, so
        // positions stay aligned even when a pid repeats.
        if(overlayPointList.size()!=0){
            this.overlayGraphicPoints = overlayPointList;
        }else if(overlayLineList.size()!=0){
            this.overlayGraphicPoints = overlayLineList;
        }else{
            // When nothing was kept, the incoming list is stored but pointEntities is empty, so
            // the callout is dismissed below. For example, filterPipe "管线" with only point
            // graphics ends here.
            this.overlayGraphicPoints = overlayGraphicPoints;
        }
        calloutAdapter.notifyDataSetChanged();
        // Both lists must hold something; a filter that drops every row closes any open callout
        // instead.
        if (this.overlayGraphicPoints != null && this.overlayGraphicPoints.size() != 0
                && pointEntities.size() > 0) {
            mapView.alertCallOut(overlayGraphicPoints.get(0), calloutView, max);
        } else {
            mapView.dismissCallout();
        }

    }

    private void oncreaeteView() {
        // The view is inflated once and reused for every callout; only the adapter's data changes.
        calloutView = View.inflate(context, R.layout.activity_caiji_detail, null);
        RecyclerView detail_list = calloutView.findViewById(R.id.detail_list);
        detail_list.setLayoutManager(new LinearLayoutManager(context));
        detail_list.setItemAnimator(new DefaultItemAnimator());
        detail_list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        detail_list.setNestedScrollingEnabled(false);
        detail_list.setHasFixedSize(true);
        detail_list.setFocusable(false);

        // The adapter receives the pointEntities list itself, which is why the fill methods change
        // it in place.
        calloutAdapter = new DetailAdapter(pointEntities);
        detail_list.setAdapter(calloutAdapter);
        calloutAdapter.setCheckListener(new DetailAdapter.CheckListener() {
            @Override
            public void onCheck(int position, DetailAdapter.VH vh, boolean isChecked) {
                PipePointEntity pipePointEntity = pointEntities.get(position);
                Map<String, Object> mapParam = new HashMap<>();
                mapParam.put("overlaypoint_params_pid", pipePointEntity.getPid());
                mapParam.put("overlaypoint_params_type", pipePointEntity.getPsType());
                OverlayGraphicPoint overlayGraphicPoint = overlayGraphicPoints.get(position);
                if(callOutItemClick!=null){
                    callOutItemClick.itemClick(overlayGraphicPoint,pipePointEntity);
                }
            }
        });
    }




    /**
     * Receives the graphic and the row entity of the item checked in the callout list.
     */
    public interface CallOutItemClick{
        void itemClick(OverlayGraphicPoint overlayGraphicPoint,PipePointEntity pipePointEntity);
    }
}
