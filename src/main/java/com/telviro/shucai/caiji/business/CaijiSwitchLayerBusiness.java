/*
 * Handles the map's layer button and the data export. Each tap on tuceng flips the button label
 * between two fixed strings and switches the map view between base map 0 and base map 1. Any other
 * view routed to onClick first asks for confirmation, then exports pipe points and pipe lines on a
 * background thread behind a modal spinner. loadShapeFile reads a colon-separated list of base map
 * paths from the shared application object and adds TIF files as raster layers and SHP files as
 * line shapes. When that list is empty, it starts location instead.
 */
package com.telviro.shucai.caiji.business;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.entity.ShapeFileType;
import com.telviro.arcgis.listener.MapClickListener;
import com.telviro.arcgis.marker.ShapeFileEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.telviro.shucai.dataexport.DataExportService;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

public class CaijiSwitchLayerBusiness extends BaseFragmentBusiness<CaijiViewHolder>
		implements View.OnClickListener {


	/**
	 * Spinner shown while exporting; it is created on the first export and reused after that.
	 */
	private ProgressDialog dialog;

	private String baseMapLabel="影像";
	private String alternateMapLabel="矢量";

	private DataExportService exportService=new DataExportService();

	private AppApplication appApplication=AppApplication.getInstance();

	@Override
	protected void init() {
		// Only tuceng is registered here, so onClick's else branch runs only for views that other
		// code points at this listener.
		viewHolder.tuceng.setOnClickListener(this);
	}


	private void loadShapeFile(){
		String baseMapPath  = appApplication.engineerManagerEntity.getBaseMapPath();
		if(!ToolsUtil.isEmpty(baseMapPath)) {
			// Paths are split on ':' and matched by their lower-cased suffix, so "a.tif:B.SHP"
			// gives a TIF layer followed by a line shape.
			String paths[] = baseMapPath.split(":");
			if(paths!=null&&paths.length>0){
				for(int i=0;i<paths.length;i++){
					String path=paths[i];
					if(path.toLowerCase().endsWith("tif")) {
						viewHolder.mapView.setTIFLayer(path);
					}else if(path.toLowerCase().endsWith("shp")){
						// A final copy is kept so the anonymous listener below can capture the
						// path of this iteration.
						final String shapeFilePath=paths[i];
						ShapeFileEntity shapeFileEntity = new ShapeFileEntity();
						shapeFileEntity.setShapeFilePath(paths[i]);
						shapeFileEntity.setShapeFileType(ShapeFileType.LineType);
						viewHolder.mapView.addShape(shapeFileEntity, new MapClickListener() {
							@Override
							public void onResult(MapCoordinates mapCoordinates) {
								String memory = mapCoordinates.getMemory();
								// Records in the shared shapeMap which shapefile the tapped
								// feature came from, keyed by its memory value; a repeated key
								// overwrites the earlier path.
								appApplication.shapeMap.put(memory,shapeFilePath);
							}
						});
					}
				}
			}
		}else{
			// 加载当前定位点图层
			viewHolder.mapView.startLocation(new MapClickListener() {
				@Override
				public void onResult(MapCoordinates mapCoordinates) {
					// Stops after the first result, so location runs only once.
					viewHolder.mapView.stopLocation();
				}
			});
		}
	}

	@Override
	public void onClick(View view) {
		if (view == viewHolder.tuceng) {
			// The current label decides the direction: baseMapLabel switches to the alternate
			// label and base map 1, and any other text resets to baseMapLabel and base map 0.
			if(viewHolder.tuceng.getText().toString().equals(baseMapLabel)) {
				viewHolder.tuceng.setText(alternateMapLabel);
				viewHolder.mapView.setBaseMap(1);
			}else{
				viewHolder.tuceng.setText(baseMapLabel);
				viewHolder.mapView.setBaseMap(0);
			}
		} else {
			AlertDialog.Builder alert=new AlertDialog.Builder(activity);
			alert.setMessage("确定要导出管点和管线数据吗");
			alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					alertDialog();
				}
			});
			alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			alert.show();

		}
	}

	private void alertDialog() {
		if (dialog == null) {
			dialog = new ProgressDialog(activity);
		}
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The spinner cannot be dismissed by back or by an outside touch, so it stays until the
		// export thread closes it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle("导出中...");
		dialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Points are exported before lines, off the UI thread, and the dismiss is posted
				// back to the UI thread.
				exportService.exportPipePoint(activity);
				exportService.exportPipeLine();
				activity.runOnUiThread(new Runnable() {
					@Override public void run() {dialog.dismiss();}
				});
			}
		}).start();
	}	
}
