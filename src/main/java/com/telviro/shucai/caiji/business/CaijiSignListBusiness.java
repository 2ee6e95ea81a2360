/*
 * Shows signed points in a dialog when the sign list button is pressed. Points with a non-empty
 * isSign other than "0" are collected from all stored points and sorted by sign as numbers, so
 * "10" follows "9" rather than "1". Tapping a row closes the dialog, moves the map to the point's
 * X/Y and selects it by pid through layerSignSection.
 */
package com.telviro.shucai.caiji.business;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.adapter.SignListAdapter;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 收点列表：代码只给出名称和 SignListAdapter（物探点号、收点编号两列）。点“收点列表”弹出已收点
 * 的列表（按收点编号排序，标题给出已收/总数）；点一行关闭列表，地图移到该点并选中它。
 */
public class CaijiSignListBusiness extends BaseFragmentBusiness<CaijiViewHolder> {
    private PipePointDao pointDao = new PipePointDao();

    @Override
    protected void init() {
        viewHolder.shoudianList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    private void showList() {
        // Final so the row listener can read it by position; the adapter is built on this same
        // list, so row positions match list indexes.
        final List<PipePointEntity> signList = new ArrayList<>();
        for (PipePointEntity point : pointDao.getPipePointAll()) {
            if (!ToolsUtil.isEmpty(point.getIsSign()) && !"0".equals(point.getIsSign())) {
                signList.add(point);
            }
        }
        Collections.sort(signList, new Comparator<PipePointEntity>() {
            @Override
            public int compare(PipePointEntity o1, PipePointEntity o2) {
                // Integer.valueOf gives a numeric comparison instead of a string comparison.
                return Integer.valueOf(o1.getIsSign()).compareTo(Integer.valueOf(o2.getIsSign()));
            }
        });
        // The signed count in the title is getTotalCount() minus getCount() from this entity; for
        // example, a total of 40 and a count of 15 gives 已收25，共40.
        PipePointEntity signTotals = pointDao.getPNumberMaxSign();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        SignListAdapter adapter = new SignListAdapter(signList);
        recyclerView.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("收点列表（已收" + (signTotals.getTotalCount() - signTotals.getCount()) + "，共" + signTotals.getTotalCount() + "）")
                .setView(recyclerView)
                .setNegativeButton("关闭", null)
                .create();
        // The listener is attached after the dialog is created so that it can dismiss the dialog.
        adapter.setCheckListener(new SignListAdapter.CheckListener() {
            @Override
            public void onCheck(int position, SignListAdapter.VH vh, boolean isCheck) {
                dialog.dismiss();
                PipePointEntity point = signList.get(position);
                viewHolder.mapView.movePoint(new MapCoordinates(point.getX(), point.getY()));
                viewHolder.mapView.layerSignSection(point.getPid());
            }
        });
        dialog.show();
    }
}
