/*
 * Assigns sign numbers to stored pipe points picked from the callout. A point whose isSign is
 * empty or "0" gets the current maximum sign plus one, is saved and is redrawn. A point that is
 * already signed only shows its number.
 */
package com.telviro.shucai.caiji.business;

import android.widget.Toast;

import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.service.DrawGrphic;

/**
 * 收点：代码只给出名称和数据（管点的 isSign 收点编号，"0"/空为未收）。打开“收点”后点击地图，
 * 在气泡列表中选一个管点：未收的点取已有最大收点编号加一保存，并重画（带对钩）；
 * 已收的点只提示其收点编号。
 */
public class CaijiSign1Business extends CaijiPickBusiness {

    @Override
    protected void init() {
        initPick(viewHolder.shoudian, "管点");
    }

    @Override
    protected void onPicked(PipePointEntity pipePointEntity) {
        sign(pipePointEntity.getPid());
    }

    private void sign(String pid) {
        // The point is reloaded by pid, so the check below uses the stored isSign rather than the
        // row's copy.
        PipePointEntity point = pointDao.get(PipePointEntity.class, pid);
        if (point == null) {
            return;
        }
        if (!ToolsUtil.isEmpty(point.getIsSign()) && !"0".equals(point.getIsSign())) {
            Toast.makeText(activity, "已收点，收点编号" + point.getIsSign(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The next number comes from getPNumberMaxSign: a stored maximum of "7" gives the point 8,
        // and an empty maximum gives 1.
        String maxSign = pointDao.getPNumberMaxSign().getIsSign();
        int sign = (ToolsUtil.isEmpty(maxSign) ? 0 : Integer.valueOf(maxSign)) + 1;
        point.setIsSign(String.valueOf(sign));
        pointDao.update(point);
        viewHolder.mapView.removeOverlay(pid);
        new DrawGrphic().drawPoint(point, viewHolder.mapView, activity);
        Toast.makeText(activity, "收点编号" + sign, Toast.LENGTH_SHORT).show();
    }
}
