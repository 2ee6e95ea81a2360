/*
 * Connects two stored pipe points into a new line. While the tool is on, clicks on graphics are
 * narrowed to the first stored pipe point. The first such point becomes the start and is added
 * again as a black, enlarged, solid highlight, and clicking it again clears it. Any other point
 * opens the line form with both points' params. startPoint and the highlight graphic are shared
 * state that clear() resets when the tool is switched off and whenever the form returns.
 */
package com.telviro.shucai.caiji.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.telviro.arcgis.listener.OverlayGraphicSortListListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipeLineActivity;
import com.telviro.shucai.caiji.service.DrawGrphic;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 连管线：打开“管线”后，先点起点管点（黑色高亮），再点终点管点，即打开管线表单
 * （extra "point" 为两点的图形参数，起点在前）；表单保存后画出管线。
 * 再点起点取消选择，点空白处提示先选管点；关闭工具时清除选择。
 */
public class CaijiGuanxianBusiness extends BaseFragmentBusiness<CaijiViewHolder> {
    public static final int REQUEST_ADD_LINE = 102;
    /**
     * 起点高亮图形的 z-index，removeOverlay(selectTag) 去掉高亮。
     */
    private static final int selectTag = 29592049;
    private PipePointDao pointDao = new PipePointDao();
    /**
     * Graphic of the chosen start point, or null when no start is selected; its params hold the
     * pid that later clicks are compared against.
     */
    private OverlayGraphicPoint startPoint;

    @Override
    protected void init() {
        viewHolder.guanxian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    initView();
                } else {
                    clear();
                }
            }
        });
    }

    private void clear() {
        startPoint = null;
        viewHolder.mapView.removeOverlay(selectTag);
    }

    private void initView() {
        viewHolder.mapView.setMapClickList(new OverlayGraphicSortListListener() {
            @Override
            public void onResult(OverlayGraphicPoint graphicPoint) {
                // A click on empty map only prompts the user; any selected start point stays
                // selected.
                Toast.makeText(activity, "请选择管点", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOverlayResult(List<OverlayGraphicPoint> list) {
                OverlayGraphicPoint point = firstPipePoint(list);
                if (point == null) {
                    Toast.makeText(activity, "请选择管点", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A pid is always present here because firstPipePoint skips graphics that lack
                // one.
                String pid = (String) point.getParams().get("overlaypoint_params_pid");
                if (startPoint == null) {
                    startPoint = point;
                    // The clicked graphic object itself is restyled and added again, so startPoint
                    // and the highlight are the same object.
                    point.setPaintColor(Color.BLACK);
                    point.setPaintSize(20);
                    point.setZ_index(selectTag);
                    point.setHollow(false);
                    viewHolder.mapView.addOverlayPoint(point);
                } else if (pid.equals(startPoint.getParams().get("overlaypoint_params_pid"))) {
                    clear();
                } else {
                    startLine(point);
                }
            }
        });
    }

    /**
     * 点中的图形里第一个已存库的管点（管线、线上文字不算）。
     */
    private OverlayGraphicPoint firstPipePoint(List<OverlayGraphicPoint> list) {
        new DrawGrphic().processData(list);
        for (OverlayGraphicPoint item : list) {
            Map<String, Object> params = item.getParams();
            String pid = (String) params.get("overlaypoint_params_pid");
            // Graphics that have a type param or lack a pid are skipped. The database lookup then
            // drops any graphic whose pid has no stored point, so the first remaining stored point
            // in list order wins.
            if (!ToolsUtil.isEmpty((String) params.get("overlaypoint_params_type")) || ToolsUtil.isEmpty(pid)) {
                continue;
            }
            if (pointDao.get(PipePointEntity.class, pid) != null) {
                return item;
            }
        }
        return null;
    }

    private void startLine(OverlayGraphicPoint endPoint) {
        ArrayList<Map<String, Object>> selectPoint = new ArrayList<>();
        // Params are copied into new HashMaps so the intent carries serializable snapshots, with
        // the start point first and the end point second.
        selectPoint.add(new HashMap<>(startPoint.getParams()));
        selectPoint.add(new HashMap<>(endPoint.getParams()));
        Intent intent = new Intent(activity, IncreasePipeLineActivity.class);
        intent.putExtra("point", selectPoint);
        activity.startActivityForResult(intent, REQUEST_ADD_LINE);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ADD_LINE) {
            // The selection is cleared on every result, so after a save or a cancel the next click
            // starts a new line.
            clear();
            if (resultCode == Activity.RESULT_OK && data != null) {
                PipeLineEntity line = (PipeLineEntity) data.getSerializableExtra("lineEntity");
                new DrawGrphic().drawLine(line, viewHolder.mapView, activity);
            }
        }
        return super.onActivityResult(requestCode, resultCode, data);
    }
}
