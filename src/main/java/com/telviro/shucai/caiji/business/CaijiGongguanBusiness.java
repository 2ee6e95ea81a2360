/*
 * Toggles whether a stored pipe line is common. The pick flow hands over the chosen line's pid,
 * and the line is reloaded and its isCommon inverted. It is then saved, redrawn on the map, and a
 * toast shows the new state.
 */
package com.telviro.shucai.caiji.business;

import android.widget.Toast;

import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.shucai.caiji.service.DrawGrphic;

/**
 * 公共管线：代码只给出名称和数据（管线 isCommon，公共管线画成 4 像素粗线）。
 * 打开“公共”后点击地图，在气泡列表中选一条管线，切换其是否公共管线，保存并重画该线。
 */
public class CaijiGongguanBusiness extends CaijiPickBusiness {

    @Override
    protected void init() {
        initPick(viewHolder.gonggong, "管线");
    }

    @Override
    protected void onPicked(PipePointEntity pipePointEntity) {
        toggleCommon(pipePointEntity.getPid());
    }

    private void toggleCommon(String pid) {
        PipeLineEntity line = pointDao.get(PipeLineEntity.class, pid);
        if (line == null) {
            return;
        }
        // A null isCommon counts as false, so the first toggle sets it to true.
        line.setIsCommon(!Boolean.TRUE.equals(line.getIsCommon()));
        pointDao.update(line);
        viewHolder.mapView.removeOverlay(pid);
        new DrawGrphic().drawLine(line, viewHolder.mapView, activity, 1);
        Toast.makeText(activity, line.getIsCommon() ? "已设为公共管线" : "已取消公共管线", Toast.LENGTH_SHORT).show();
    }
}
