/*
 * Toggles a quality-check view on the map. While the button reads "质检", a tap relabels it "取消" and
 * shows only the lines that getLineByStartOrEnd returns, together with their start and end
 * overlays. The next tap relabels it "质检" and calls initData for every overlay.
 */
package com.telviro.shucai.caiji.business;

import android.view.View;

import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.List;

public class CaijiZhijianBusiness extends BaseFragmentBusiness<CaijiViewHolder> {

	private PipePointDao pointDao = new PipePointDao();
	private List<PipeLineEntity> incompleteLines;

	@Override
	protected void init() {
		viewHolder.zhijian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("质检".equals(viewHolder.zhijian.getText().toString())){
					viewHolder.zhijian.setText("取消");
					initZhijian();
				}else{
					viewHolder.zhijian.setText("质检");
					initData();
				}
			}
		});
	}

	public void initZhijian(){
		incompleteLines = pointDao.getLineByStartOrEnd();
		// This flag is the opposite of the one initData passes. The loop then passes initData's
		// value for each line's pid and for its start and end numbers, so only those overlays end
		// in the state initData gives all of them.
		viewHolder.mapView.hiddenAllOverlay(false);

			// An empty list leaves every overlay in the hidden-all state set just above.
			for (PipeLineEntity line:incompleteLines) {
				String startNumber = line.getStartNumber();
				String endNumber = line.getEndNumber();
				viewHolder.mapView.hiddenOverlay(line.getPid(),true);
				viewHolder.mapView.hiddenOverlay(startNumber,true);
				viewHolder.mapView.hiddenOverlay(endNumber,true);
			}
	}

	public void initData(){
		viewHolder.mapView.hiddenAllOverlay(true);
	}
}
