package com.telviro.shucai.caiji.business;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.telviro.arcgis.listener.OverlayGraphicSortListListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.service.DrawGrphic;
import com.telviro.shucai.caiji.view.CalloutView;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.List;

/**
 * 收点：代码只给出名称和数据（管点的 isSign 收点编号，"0"/空为未收）。打开“收点”后点击地图，
 * 在气泡列表中选一个管点：未收的点取已有最大收点编号加一保存，并重画（带对钩）；
 * 已收的点只提示其收点编号。
 */
public class CaijiSign1Business extends BaseFragmentBusiness<CaijiViewHolder> {
    private PipePointDao pointDao = new PipePointDao();
    private CalloutView calloutView;

    @Override
    protected void init() {
        viewHolder.shoudian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
                viewHolder.mapView.dismissCallout();
            }

            @Override
            public void onOverlayResult(List<OverlayGraphicPoint> list) {
                new DrawGrphic().processData(list);
                initValue(list);
            }
        });
    }

    private void initValue(List<OverlayGraphicPoint> list) {
        if (calloutView == null) {
            calloutView = new CalloutView(activity, viewHolder.mapView);
            calloutView.setFilterPipe("管点");
            calloutView.setCallOutItemClick(new CalloutView.CallOutItemClick() {
                @Override
                public void itemClick(OverlayGraphicPoint overlayGraphicPoint, PipePointEntity pipePointEntity) {
                    viewHolder.mapView.dismissCallout();
                    if (pipePointEntity != null) {
                        sign(pipePointEntity.getPid());
                    }
                }
            });
        }
        if (list != null && list.size() > 0) {
            calloutView.initValue(list);
        } else {
            viewHolder.mapView.dismissCallout();
        }
    }

    private void sign(String pid) {
        PipePointEntity point = pointDao.get(PipePointEntity.class, pid);
        if (point == null) {
            return;
        }
        if (!ToolsUtil.isEmpty(point.getIsSign()) && !"0".equals(point.getIsSign())) {
            Toast.makeText(activity, "已收点，收点编号" + point.getIsSign(), Toast.LENGTH_SHORT).show();
            return;
        }
        String maxSign = pointDao.getPNumberMaxSign().getIsSign();
        int sign = (ToolsUtil.isEmpty(maxSign) ? 0 : Integer.valueOf(maxSign)) + 1;
        point.setIsSign(String.valueOf(sign));
        pointDao.update(point);
        viewHolder.mapView.removeOverlay(pid);
        new DrawGrphic().drawPoint(point, viewHolder.mapView, activity);
        Toast.makeText(activity, "收点编号" + sign, Toast.LENGTH_SHORT).show();
    }
}
