/*
 * Ties freshly drawn map points to stored pipe points and then opens IncreasePipeLineActivity. The
 * static method takes the last drawn point, finds the nearest stored point and the link line
 * ending there, and marks that line real. It then repoints the line to the first drawn point,
 * redraws it and launches the activity. The instance method handles a drawn path whose first or
 * last point is virtual: it keeps that point and its link in the public fields and replaces it
 * with the link's previous point. Both methods share one static SpaticalAnalysisDao.
 */
package com.telviro.shucai.caiji.dao;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.telviro.arcgis.ArcGisMapView;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.basedaomoudle.entity.PipeLineTemplateEntity;
import com.telviro.basedaomoudle.entity.PipeLinkLineEntity;
import com.telviro.basedaomoudle.entity.PipeTemplateEntity;
import com.telviro.shucai.caiji.LinkLineVirtualEnum;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipeLineActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SpaticalAnalysis {

    /**
     * Created at class load, so it binds to the project path AppApplication holds at that moment.
     */
    private static SpaticalAnalysisDao dao=new SpaticalAnalysisDao();

    /**
     * Set only by spaticalAnalysisCoordinateFin; both stay null until it succeeds.
     */
    public  PipeLinkLineEntity virtureLinkEntity;
    public  PipeTemplateEntity virtureEntity;

    public static void spaticalAnalysisCoordinate(ArrayList<OverlayGraphicPoint> mapPoints, Context context, String type, OverlayGraphicPoint overlayGraphicPoint,ArcGisMapView mapView) {
        // An empty or null point list returns silently, with no toast and no activity.
        if(mapPoints==null||mapPoints.size()<1){
            return;
        }
        // The last point's own pid is excluded from matching, so it cannot match itself.
        String lastPid =(String) mapPoints.get(mapPoints.size()-1).getParams().get("overlaypoint_params_pid");
        MapCoordinates coordinates=mapPoints.get(mapPoints.size()-1).getCoordinates();
       PipeTemplateEntity entity= dao.matchingCoordinate(coordinates,lastPid);
        if(entity==null){
            Toast.makeText(context, "获取最近点为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Looks the link up by PointPid, so this is the link whose end point is the matched pipe
        // point.
        PipeLinkLineEntity pipeLinkLineEntity=dao.getPipeLinkLineById(entity.getPid());
        if(pipeLinkLineEntity==null){
            Toast.makeText(context, "没有查询到相关连接管点", Toast.LENGTH_SHORT).show();
            return;
        }
        // A line template keyed by the link's line pid, stored as a non-virtual line.
        PipeLineTemplateEntity entity1=new PipeLineTemplateEntity();
        entity1.setPid(pipeLinkLineEntity.getLinePid());
        entity1.setIsVirtual(false);
        entity1.setUpdateTime(new Date());
        dao.save(entity1);
        // The first drawn point becomes the link's new end point.
        String nextPid=(String) mapPoints.get(0).getParams().get("overlaypoint_params_pid");
        pipeLinkLineEntity.setIsVirtual(LinkLineVirtualEnum.REALY.getName());
        pipeLinkLineEntity.setPointPid(nextPid);
        dao.update(pipeLinkLineEntity);
        //删除线和点
        mapView.removeOverlay(overlayGraphicPoint);
        mapView.removeOverlay(pipeLinkLineEntity.getLinePid());
        PipeTemplateEntity pipeTemplateEntity=dao.get(PipeTemplateEntity.class,pipeLinkLineEntity.getPrePointID());
        PipeTemplateEntity pipeTemplateEntity1=dao.get(PipeTemplateEntity.class,nextPid);
        // The new line is drawn only when both endpoint records exist; otherwise the activity
        // still opens, with no line shown.
        if(pipeTemplateEntity!=null&&pipeTemplateEntity1!=null){
            OverlayGraphicPoint graphicPopint=new OverlayGraphicPoint();
            graphicPopint.setPaintSize(2);
            graphicPopint.getCoordinatesCollection().add(new MapCoordinates(pipeTemplateEntity.getX(),pipeTemplateEntity.getY()));
            graphicPopint.getCoordinatesCollection().add(new MapCoordinates(pipeTemplateEntity1.getX(),pipeTemplateEntity1.getY()));
            Map map=new HashMap();
            map.put("overlaypoint_params_pid",pipeLinkLineEntity.getLinePid());
            graphicPopint.setParams(map);
            mapView.addOverlayLine(graphicPopint);
        }

        Intent intent=new Intent(context, IncreasePipeLineActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("linkId",pipeLinkLineEntity.getPid());
        intent.putExtra("entity",entity1);
        context.startActivity(intent);
    }

    public void spaticalAnalysisCoordinateFin(ArrayList<OverlayGraphicPoint> mapPoints, Context context, String type, OverlayGraphicPoint overlayGraphicPoint,ArcGisMapView mapView) {

        // Unlike the static method, this has no empty-list guard and expects both end lookups to
        // return records.
        String lastPid =(String) mapPoints.get(mapPoints.size()-1).getParams().get("overlaypoint_params_pid");
        PipeTemplateEntity lastEntity=dao.getTemplateEntityByPid(lastPid);
        int position=0;
        String preInsertPid=(String) mapPoints.get(0).getParams().get("overlaypoint_params_pid");
        PipeTemplateEntity preEntity=dao.getTemplateEntityByPid(preInsertPid);
        // Continues if either end is virtual. When both are, the first point wins, since preEntity
        // is tested first.
        if(!(lastEntity.getIsVirtual()||preEntity.getIsVirtual())){
            Toast.makeText(context, "第一个或最后一个管点不是临时管点", Toast.LENGTH_SHORT).show();
            return;
        }
        String nextPid="";
        if(preEntity.getIsVirtual()){
            nextPid=preEntity.getPid();
            virtureEntity=preEntity;
        }else {
            nextPid=lastEntity.getPid();
            // For example, with 4 points and only the last one virtual, position is 3.
            position=mapPoints.size()-1;
            virtureEntity=lastEntity;
        }
        // position is reused below to put the replacement params back at the same index.
        mapPoints.remove(position);
        virtureLinkEntity=dao.getPipeLinkLineById(nextPid);
        // The virtual point's link gives, through PrePointID, the real point that takes its place.
        PipeTemplateEntity currentEntity=dao.getTemplateEntityByPid(virtureLinkEntity.getPrePointID());
        Map map=new HashMap();
        map.put("overlaypoint_params_pid",currentEntity.getPid());
        map.put("overlay_params_name",currentEntity.getPipeName());
        ArrayList list=new ArrayList();
        for(OverlayGraphicPoint point:mapPoints){
            list.add(point.getParams());
        }
        // After the removal, index 3 of the 4-point example appends to the 3 remaining entries,
        // and position 0 inserts at the front.
        list.add(position,map);

        Intent intent=new Intent(context, IncreasePipeLineActivity.class);
        intent.putExtra("type",type);
        // Passes the ordered params maps, not the overlay points, as the "point" extra.
        intent.putExtra("point",list);
        context.startActivity(intent);

    }
}
