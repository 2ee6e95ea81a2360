/*
 * Shows the points or the lines of one statistics row passed in the intent extra "entity". Two
 * tabs switch between the row's point list and its line list, and the screen starts on points.
 * Both lists go through the same resultData and adapter. Tapping an item opens the point or line
 * editing screen, chosen by the item's class, and passes the item itself as the "entity" extra.
 */
package com.telviro.shucai.tongji.business;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.view.DisplayUtils;
import com.telviro.basemodel.view.SpacesItemDecoration;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipeLineActivity;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipePointActivity;
import com.telviro.shucai.tongji.adapter.StatisticEntity;
import com.telviro.shucai.tongji.adapter.StatisticManagerDetailAdapter;
import com.telviro.shucai.tongji.viewholder.TongjiDetailViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TongjiDetailBusiness extends
		BaseBusiness<TongjiDetailViewHolder> implements View.OnClickListener {
	/**
	 * Raw list that holds either PipePointEntity or PipeLineEntity items, depending on the
	 * selected tab.
	 */
	private List resultData = new ArrayList<>();
	private StatisticManagerDetailAdapter adapter;
	private StatisticEntity entity;

	@Override
	@SuppressLint("WrongConstant")
	protected void init() {
		((TongjiDetailViewHolder) viewHolder).pipe1.setOnClickListener(this);
		((TongjiDetailViewHolder) viewHolder).pipe2.setOnClickListener(this);

		// The row handed over by the statistics list. Its type name becomes the screen title.
		entity = (StatisticEntity) getIntentValue("entity", StatisticEntity.class, null);
		((TongjiDetailViewHolder) viewHolder).titleView.setTitle(entity.typeName);
		
		adapter = new StatisticManagerDetailAdapter(resultData);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		/** 给recyclerView指定布局管理 */
		((TongjiDetailViewHolder)viewHolder).recyclerView.setLayoutManager(mLayoutManager);
		((TongjiDetailViewHolder)viewHolder).recyclerView.setItemAnimator(new DefaultItemAnimator());
		((TongjiDetailViewHolder)viewHolder).recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dp2px(activity, 16)));
	    ((TongjiDetailViewHolder) viewHolder).recyclerView.setAdapter(adapter);
	    ((TongjiDetailViewHolder)viewHolder).titleView.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
	    adapter.setItemClickListener(new RecyclerViewItemClickListener() {
	    	@Override
	    	public void onItemClick(RecyclerView parent, View view,
	    			int position, Object entity) {
	    		// The item's class, not the selected tab, decides which editor opens.
	    		if (entity instanceof PipePointEntity) {
	    			startActivity(IncreasePipePointActivity.class, new String[]{"entity"}, new Serializable[]{(PipePointEntity)entity});
	    		} else if (entity instanceof PipeLineEntity) {
	    			startActivity(IncreasePipeLineActivity.class, new String[]{"entity"}, new Serializable[]{(PipeLineEntity)entity});
	    		}
	    	}

	    });
	   pipe1();
	}



	
	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == R.id.pipe1) {
			pipe1();
		}
		if (arg0.getId() == R.id.pipe2) {
			pipe2();
		}
		if (arg0.getId() == R.id.left_layout) {
			activity.finish();
		}
	}

	/**
	 * Replaces the list with the row's points and marks the first tab selected. The second tab is
	 * deselected so that only one tab looks active.
	 */
	private void pipe1() {
		resultData.clear();
		resultData.addAll(entity.pipePointList);
		adapter.notifyDataSetChanged();
		((TongjiDetailViewHolder)viewHolder).pipe1.setSelected(true);
		((TongjiDetailViewHolder)viewHolder).pipe2.setSelected(false);
	}

	/**
	 * Works like pipe1, but for the row's lines and the second tab.
	 */
	private void pipe2() {
		resultData.clear();
		resultData.addAll(entity.pipeLineList);
		adapter.notifyDataSetChanged();
		((TongjiDetailViewHolder)viewHolder).pipe2.setSelected(true);
		((TongjiDetailViewHolder)viewHolder).pipe1.setSelected(false);
	}
}
