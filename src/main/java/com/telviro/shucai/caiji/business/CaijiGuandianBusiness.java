/*
 * Adds a pipe point where the map is clicked while the point tool is on. The clicked graphic gets
 * a fresh UUID pid, the selected type's colour and a size, and is shown as a temporary marker. A
 * new point entity carrying that pid, the click's coordinates, the type and a generated number is
 * sent to the point form. When the form returns, onActivityResult always removes the temporary
 * marker by currentPid and, on RESULT_OK with data, draws the saved point that the form returned.
 */
package com.telviro.shucai.caiji.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.telviro.arcgis.listener.OverlayGraphicSortListListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipePointActivity;
import com.telviro.shucai.caiji.service.CaijiAction;
import com.telviro.shucai.caiji.service.DrawGrphic;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加管点：打开“管点”后，点击地图空白处，在该处按当前类型（menuManager 的 tag）生成管点
 * （编号 CaijiAction.getPNumber，X/Y 及 CGCS2000 坐标取自点击处），先画临时标记，再打开管点表单；
 * 表单保存后画出管点，返回（结果 2）或取消则去掉临时标记。点到已有图形时不加点。
 */
public class CaijiGuandianBusiness extends BaseFragmentBusiness<CaijiViewHolder> {
    /**
     * Request code that onActivityResult matches to recognise the point form's result.
     */
    public static final int REQUEST_ADD_POINT = 101;
    private AppApplication appApplication = AppApplication.getInstance();
    /**
     * Pid of the most recent temporary marker, set in addPoint and used to remove it when the form
     * returns; each new add overwrites it.
     */
    private String currentPid;

    @Override
    protected void init() {
        // Only switching the tool on installs the map click handler; switching it off does not
        // remove it.
        viewHolder.guandian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    initView();
                }
            }
        });
    }

    private void initView() {
        viewHolder.mapView.setMapClickList(new OverlayGraphicSortListListener() {
            @Override
            public void onResult(OverlayGraphicPoint graphicPoint) {
                addPoint(graphicPoint);
            }

            @Override
            public void onOverlayResult(List<OverlayGraphicPoint> list) {
            }
        });
    }

    private void addPoint(OverlayGraphicPoint overlayGraphicPoint) {
        // The type code is read from the menu's tag; without one, nothing is drawn and no form
        // opens.
        String pipeTypeName = (String) viewHolder.menuManager.getTag();
        if (ToolsUtil.isEmpty(pipeTypeName)) {
            Toast.makeText(activity, "请选择管点类别", Toast.LENGTH_SHORT).show();
            return;
        }
        PipeLineTypeEntity entity = appApplication.getPipeTypeByCode(pipeTypeName);
        // When no type entity is found, the graphic keeps its default colour.
        if (entity != null) {
            overlayGraphicPoint.setPaintColor(Color.parseColor(entity.getColorCode16()));
        }
        // The same random pid is stored in the graphic's params and on the entity, which ties the
        // temporary marker to the new point.
        currentPid = ToolsUtil.randomUUID();
        Map<String, Object> params = new HashMap<>();
        params.put("overlaypoint_params_pid", currentPid);
        overlayGraphicPoint.setParams(params);
        PipePointEntity point = new PipePointEntity();
        point.setPid(currentPid);
        point.setX(overlayGraphicPoint.getCoordinates().getLongitude());
        point.setY(overlayGraphicPoint.getCoordinates().getLatitude());
        point.setPipeType(pipeTypeName);
        point.setPNumber(new CaijiAction().getPNumber(pipeTypeName));
        // CGCS2000 coordinates are set only when the click supplied them; otherwise X2000/Y2000
        // keep the entity's defaults.
        if (overlayGraphicPoint.getCgcsPoint() != null) {
            point.setX2000(overlayGraphicPoint.getCgcsPoint().getLongitude());
            point.setY2000(overlayGraphicPoint.getCgcsPoint().getLatitude());
        }
        overlayGraphicPoint.setPaintSize(8);
        viewHolder.mapView.addOverlayPoint(overlayGraphicPoint);

        Intent intent = new Intent(activity, IncreasePipePointActivity.class);
        intent.putExtra("entity", point);
        activity.startActivityForResult(intent, REQUEST_ADD_POINT);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ADD_POINT) {
            // The marker is removed on every result, so a cancelled form leaves nothing on the map
            // and a saved point is not shown twice.
            viewHolder.mapView.removeOverlay(currentPid);
            if (resultCode == Activity.RESULT_OK && data != null) {
                PipePointEntity point = (PipePointEntity) data.getSerializableExtra("entity");
                new DrawGrphic().drawPoint(point, viewHolder.mapView, activity);
            }
        }
        return super.onActivityResult(requestCode, resultCode, data);
    }
}
