/*
 * Lets the user reverse the flow direction of a stored pipe line. The shared pick flow supplies
 * the chosen line's pid, and the line is reloaded from the database. Its flowDirection then flips
 * between "1" and "0", it is saved, and its map graphic is removed and drawn again.
 */
package com.telviro.shucai.caiji.business;

import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.shucai.caiji.service.DrawGrphic;

/**
 * 流向：代码只给出名称和数据（管线 flowDirection，"1" 为起点流向终点，其它为反向；排水管线按它画箭头）。
 * 打开“流向”后点击地图，在气泡列表中选一条管线，把流向反过来保存并重画该线。
 */
public class CaijiFlowerBusiness extends CaijiPickBusiness {

    @Override
    protected void init() {
        initPick(viewHolder.liuxiang, "管线");
    }

    @Override
    protected void onPicked(PipePointEntity pipePointEntity) {
        reverse(pipePointEntity.getPid());
    }

    private void reverse(String pid) {
        PipeLineEntity line = pointDao.get(PipeLineEntity.class, pid);
        if (line == null) {
            return;
        }
        // Any value other than "1", null included, becomes "1".
        line.setFlowDirection("1".equals(line.getFlowDirection()) ? "0" : "1");
        pointDao.update(line);
        viewHolder.mapView.removeOverlay(pid);
        new DrawGrphic().drawLine(line, viewHolder.mapView, activity, 1);
    }
}
