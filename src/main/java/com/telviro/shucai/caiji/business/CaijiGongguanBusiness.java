package com.telviro.shucai.caiji.business;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.telviro.arcgis.listener.OverlayGraphicSortListListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.service.DrawGrphic;
import com.telviro.shucai.caiji.view.CalloutView;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.List;

/**
 * 公共管线：代码只给出名称和数据（管线 isCommon，公共管线画成 4 像素粗线）。
 * 打开“公共”后点击地图，在气泡列表中选一条管线，切换其是否公共管线，保存并重画该线。
 */
public class CaijiGongguanBusiness extends BaseFragmentBusiness<CaijiViewHolder> {
    private PipePointDao pointDao = new PipePointDao();
    private CalloutView calloutView;

    @Override
    protected void init() {
        viewHolder.gonggong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
            calloutView.setFilterPipe("管线");
            calloutView.setCallOutItemClick(new CalloutView.CallOutItemClick() {
                @Override
                public void itemClick(OverlayGraphicPoint overlayGraphicPoint, PipePointEntity pipePointEntity) {
                    viewHolder.mapView.dismissCallout();
                    if (pipePointEntity != null) {
                        toggleCommon(pipePointEntity.getPid());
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

    private void toggleCommon(String pid) {
        PipeLineEntity line = pointDao.get(PipeLineEntity.class, pid);
        if (line == null) {
            return;
        }
        line.setIsCommon(!Boolean.TRUE.equals(line.getIsCommon()));
        pointDao.update(line);
        viewHolder.mapView.removeOverlay(pid);
        new DrawGrphic().drawLine(line, viewHolder.mapView, activity, 1);
        Toast.makeText(activity, line.getIsCommon() ? "已设为公共管线" : "已取消公共管线", Toast.LENGTH_SHORT).show();
    }
}
