/*
 * Prepares the collection map and keeps it in step with the database. init first loads the pipe
 * line types, which the drawing code needs, then sets up the base map, draws all points and lines
 * through drawAll, and moves to the first located point. A RxBus subscriber repeats the
 * clear-and-drawAll step on the refresh message. initTools runs last and gives every tool toggle
 * one shared click handler that keeps the toggles exclusive and resets the map click handling.
 */
package com.telviro.shucai.caiji.business;

import android.view.View;
import android.widget.CompoundButton;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.listener.OverlayGraphicSortListListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.eventbus.EventBusDataType;
import com.telviro.basemodel.eventbus.RxBus;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.service.DrawGrphic;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 采集页地图：打开时加载管线类型和底图，把当前工程已存的管点、管线画到地图上，并移到第一个管点；
 * 数据导入完成（RxBus "刷新界面"）后清空重画。
 * 另管工具开关：各工具都用 setMapClickList 接管地图点击，所以打开一个工具时关掉其它工具，
 * 全部关掉或打开测量时换上只关闭气泡的点击处理，不让上一个工具的处理留在地图上。
 */
public class CaijiBusiness extends BaseFragmentBusiness<CaijiViewHolder> {
    private AppApplication appApplication = AppApplication.getInstance();
    private PipePointDao pointDao = new PipePointDao();
    private CaijiDao caijiDao = new CaijiDao();
    /**
     * Kept in a field so the subscriber can dispose itself from inside accept.
     */
    private Disposable refresh;

    @Override
    protected void init() {
        // 管线类型（颜色、图标）在绘制管点、管线时按代码查找
        appApplication.pipeLineTypeEntities = caijiDao.getAll(PipeLineTypeEntity.class);
        viewHolder.mapView.initBaseMap();
        viewHolder.mapView.setBaseMap(0);
        PipePointEntity first = drawAll();
        if (first != null) {
            viewHolder.mapView.movePoint(new MapCoordinates(first.getX(), first.getY()));
        }
        // Events are delivered on the main thread because the handler clears and redraws map
        // views.
        refresh = RxBus.getInstance().toObservable(EventBusDataType.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<EventBusDataType>() {
                    @Override
                    public void accept(EventBusDataType event) throws Exception {
                        // 页面已关闭时不再接收
                        if (activity.isDestroyed()) {
                            // This check runs only when an event arrives, so the subscription
                            // stays alive until the first event after the activity is destroyed.
                            refresh.dispose();
                            return;
                        }
                        if ("刷新界面".equals(event.getMsg())) {
                            // Clearing first keeps the redraw from stacking a second copy of every
                            // graphic.
                            viewHolder.mapView.clear();
                            drawAll();
                        }
                    }
                });
        initTools();
    }

    /**
     * 画出全部未删除的管点和全部管线，返回第一个有坐标的管点（没有时为 null）。
     */
    private PipePointEntity drawAll() {
        DrawGrphic drawGrphic = new DrawGrphic();
        PipePointEntity first = null;
        List<PipePointEntity> points = pointDao.getPipePointAll();
        for (PipePointEntity point : points) {
            drawGrphic.drawPoint(point, viewHolder.mapView, activity);
            // A point counts only when both x and y are non-zero, so a point at (120.5, 0) is
            // never chosen as the first.
            if (first == null && point.getX() != 0 && point.getY() != 0) {
                first = point;
            }
        }
        // CaijiDelBusiness removes lines from the table outright, so every row read here is drawn.
        List<PipeLineEntity> lines = pointDao.getAll(PipeLineEntity.class);
        for (PipeLineEntity line : lines) {
            // 管线刚从库中读出，不必按 pid 重读
            drawGrphic.drawLine(line, viewHolder.mapView, activity, 1);
        }
        return first;
    }

    private void initTools() {
        // Turning on any toggle in this array switches off the others, so a new tool must be added
        // here to join that rule.
        final CompoundButton[] tools = {viewHolder.guandian, viewHolder.guanxian, viewHolder.linshi,
                viewHolder.charu, viewHolder.yidong, viewHolder.shanchu, viewHolder.xiangqing,
                viewHolder.shoudian, viewHolder.liuxiang, viewHolder.gonggong, viewHolder.celiang};
        // 点击在开关状态改变（各工具的 OnCheckedChangeListener）之后执行
        View.OnClickListener exclusive = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning a tool on switches off every other checked tool; turning one off leaves
                // the rest alone.
                if (((CompoundButton) v).isChecked()) {
                    for (CompoundButton tool : tools) {
                        if (tool != v && tool.isChecked()) {
                            tool.setChecked(false);
                        }
                    }
                }
                // 测量不接管点击（点给草图编辑器），打开测量时也换上这个处理
                if (!((CompoundButton) v).isChecked() || v == viewHolder.celiang) {
                    viewHolder.mapView.dismissCallout();
                    // A fresh handler replaces the one the last tool installed, so map taps now
                    // only close the callout.
                    viewHolder.mapView.setMapClickList(new OverlayGraphicSortListListener() {
                        @Override
                        public void onResult(OverlayGraphicPoint graphicPoint) {
                            viewHolder.mapView.dismissCallout();
                        }

                        @Override
                        public void onOverlayResult(List<OverlayGraphicPoint> list) {
                            viewHolder.mapView.dismissCallout();
                        }
                    });
                }
            }
        };
        // setOnClickListener does not replace the toggles' OnCheckedChangeListener, so each tool
        // keeps its own handling.
        for (CompoundButton tool : tools) {
            tool.setOnClickListener(exclusive);
        }
    }
}
