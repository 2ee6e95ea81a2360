/*
 * Opens the point form or the line form for an entry picked on the map, and redraws that entry
 * after the form returns RESULT_OK. openDetail stores the picked pid in currentPid before starting
 * the activity. onActivityResult then uses that pid and the request code to decide what to remove
 * and redraw, so only one form may be pending at a time.
 */
package com.telviro.shucai.caiji.business;

import android.app.Activity;
import android.content.Intent;

import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipeLineActivity;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipePointActivity;
import com.telviro.shucai.caiji.service.DrawGrphic;

/**
 * 详情：代码只给出名称。打开“详情”后点击地图，在气泡列表中选管点或管线，
 * 像统计详情页一样以 "entity" 打开管点表单或管线表单；保存后按库中数据重画该图形
 * （管点编号可能改变，连到它的管线一并重画）。
 */
public class CaijiDetailBusiness extends CaijiPickBusiness {
    /**
     * The request codes tell onActivityResult whether a point form or a line form returned.
     */
    public static final int REQUEST_POINT_DETAIL = 103;
    public static final int REQUEST_LINE_DETAIL = 104;
    private String currentPid;

    @Override
    protected void init() {
        initPick(viewHolder.xiangqing, null);
    }

    @Override
    protected void onPicked(PipePointEntity pipePointEntity) {
        openDetail(pipePointEntity);
    }

    private void openDetail(PipePointEntity item) {
        currentPid = item.getPid();
        if (ToolsUtil.isEmpty(item.getPsType())) {
            // The row is re-read by pid, so the form gets the stored entity rather than the picked
            // list item; nothing opens if the row is gone.
            PipePointEntity point = pointDao.get(PipePointEntity.class, currentPid);
            if (point != null) {
                Intent intent = new Intent(activity, IncreasePipePointActivity.class);
                intent.putExtra("entity", point);
                activity.startActivityForResult(intent, REQUEST_POINT_DETAIL);
            }
        } else {
            PipeLineEntity line = pointDao.get(PipeLineEntity.class, currentPid);
            if (line != null) {
                Intent intent = new Intent(activity, IncreasePipeLineActivity.class);
                intent.putExtra("entity", line);
                activity.startActivityForResult(intent, REQUEST_LINE_DETAIL);
            }
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_POINT_DETAIL) {
            DrawGrphic drawGrphic = new DrawGrphic();
            // Removing the old graphic first keeps it from staying under the redrawn one.
            viewHolder.mapView.removeOverlay(currentPid);
            PipePointEntity point = pointDao.get(PipePointEntity.class, currentPid);
            if (point != null) {
                drawGrphic.drawPoint(point, viewHolder.mapView, activity);
                // Lines are looked up by the point's number as saved, and each one is removed and
                // redrawn against the updated point.
                for (PipeLineEntity line : pointDao.getPipeLineListByPid(point.getPNumber())) {
                    viewHolder.mapView.removeOverlay(line.getPid());
                    drawGrphic.drawLine(line, viewHolder.mapView, activity, 1);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LINE_DETAIL) {
            viewHolder.mapView.removeOverlay(currentPid);
            // Only the pid is filled in here, unlike drawAll, which passes 1 for lines it has just
            // read in full.
            PipeLineEntity line = new PipeLineEntity();
            line.setPid(currentPid);
            new DrawGrphic().drawLine(line, viewHolder.mapView, activity);
        }
        return super.onActivityResult(requestCode, resultCode, data);
    }
}
