/*
 * Base for tools that act on one picked point or line. initPick hooks a tool switch, and turning
 * it on installs a map click handler. That handler dismisses the callout on clicks on empty map
 * and fills a shared CalloutView list for clicks on graphics. Choosing a row dismisses the callout
 * and passes the row's entity to the subclass's onPicked.
 */
package com.telviro.shucai.caiji.business;

import android.widget.CompoundButton;

import com.telviro.arcgis.listener.OverlayGraphicSortListListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.service.DrawGrphic;
import com.telviro.shucai.caiji.view.CalloutView;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.List;

/**
 * 删除、详情、收点、流向、公共共用的选取：打开工具后点击地图，在气泡列表中选一个管点或管线，交给 onPicked。
 * filter 为 "管点" 或 "管线" 时气泡列表只列这一类，为 null 时都列。
 */
public abstract class CaijiPickBusiness extends BaseFragmentBusiness<CaijiViewHolder> {
    /**
     * Shared with subclasses, which use it to reload the picked entity by pid and save it.
     */
    protected PipePointDao pointDao = new PipePointDao();
    /**
     * Created lazily on the first click on graphics and reused afterwards, so its filter and item
     * listener are set only once.
     */
    private CalloutView calloutView;

    protected void initPick(CompoundButton tool, final String filter) {
        tool.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    initView(filter);
                }
            }
        });
    }

    /**
     * 选中行的 pid 为图形的 pid，psType 为空表示管点。
     */
    protected abstract void onPicked(PipePointEntity pipePointEntity);

    private void initView(final String filter) {
        viewHolder.mapView.setMapClickList(new OverlayGraphicSortListListener() {
            @Override
            public void onResult(OverlayGraphicPoint graphicPoint) {
                viewHolder.mapView.dismissCallout();
            }

            @Override
            public void onOverlayResult(List<OverlayGraphicPoint> list) {
                // The graphics pass through processData before the callout lists them, just as the
                // line tool does before reading params.
                new DrawGrphic().processData(list);
                initValue(list, filter);
            }
        });
    }

    private void initValue(List<OverlayGraphicPoint> list, String filter) {
        if (calloutView == null) {
            calloutView = new CalloutView(activity, viewHolder.mapView);
            if (filter != null) {
                calloutView.setFilterPipe(filter);
            }
            calloutView.setCallOutItemClick(new CalloutView.CallOutItemClick() {
                @Override
                public void itemClick(OverlayGraphicPoint overlayGraphicPoint, PipePointEntity pipePointEntity) {
                    viewHolder.mapView.dismissCallout();
                    // Rows that yield no entity are ignored once the callout is closed.
                    if (pipePointEntity != null) {
                        onPicked(pipePointEntity);
                    }
                }
            });
        }
        // A null or empty list closes any open callout instead of showing an empty one.
        if (list != null && list.size() > 0) {
            calloutView.initValue(list);
        } else {
            viewHolder.mapView.dismissCallout();
        }
    }
}
