/*
 * Builds the pipe point and pipe line statistics screen. It counts points and measures line
 * lengths for each pipe type from the local database, shows one row per type, and shows a point
 * total and a length total. Three optional filters apply: a start date, a point/line mode and one
 * pipe type. Each reload (opening the screen, pull-to-refresh, the refresh icon, an RxBus "统计刷新"
 * message or a new spinner choice) goes through initValue. initValue reads the distinct types,
 * runs itemResult on a new thread to fill loadedData, pointCount and lengthCount, and then copies
 * them into the adapter's resultData on the main thread.
 */
package com.telviro.shucai.tongji.business;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.hyzn.hypipeline.R;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.eventbus.EventBusDataType;
import com.telviro.basemodel.eventbus.RxBus;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.spinner.SpinnerChooseAdapter;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.spinner.SpinnerUtils;
import com.telviro.basemodel.util.DateUtils;
import com.telviro.basemodel.util.LoadingUtil;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.basemodel.view.DisplayUtils;
import com.telviro.basemodel.view.SpacesItemDecoration;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.dataexport.DataExportService;
import com.telviro.shucai.huanxin.HXChatInit_rxjava;
import com.telviro.shucai.tongji.adapter.StatisticEntity;
import com.telviro.shucai.tongji.adapter.StatisticManagerTemplateAdapter;
import com.telviro.shucai.tongji.dao.TongjiDao;
import com.telviro.shucai.tongji.dao.TongjiDao1;
import com.telviro.shucai.tongji.viewholder.TongjiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TongjiBusiness extends BaseFragmentBusiness<TongjiViewHolder>
		implements View.OnClickListener {
	/**
	 * Metres per kilometre. The total length is kept in metres and shown in kilometres once it is
	 * above this value.
	 */
	private final int KM = 1000;// 定义转换因子
	private StatisticManagerTemplateAdapter adapter;
	/**
	 * Rows bound to the adapter. They change only on the main thread, in onComplete, where they
	 * are copied from loadedData.
	 */
	private List<StatisticEntity> resultData = new ArrayList<>();
	/**
	 * Rows built by itemResult on the worker thread. They are guarded by this object's lock,
	 * together with pointCount and lengthCount.
	 */
	private List<StatisticEntity> loadedData = new ArrayList<>();
	private List<Map<String, String>> entities = new ArrayList<>();
	private TongjiDao dao;// 操作数据库的成员变量
	private TongjiDao1 dao1 = new TongjiDao1();// 操作数据库的成员变量
	private ProgressDialog dialog;
	private Dialog loading;

	@Override
	@SuppressLint("WrongConstant")
	protected void init() {
		loading = LoadingUtil.getLoadingDialog(activity);
		spinnerUtils = new SpinnerUtils(activity);
		dao = new TongjiDao();// 操作数据库的成员变量
		adapter = new StatisticManagerTemplateAdapter(resultData);
		viewHolder.titleView.leftLl.setVisibility(View.GONE);

		viewHolder.titleView.setTitle("管点/管线数量统计");

		viewHolder.titleView
				.setRightBtnTitle("数据同步");
		// Hidden on this screen. The click handler set next still routes to alertDialog.
		viewHolder.titleView
				.getOkView()
				.setVisibility(
						View.GONE);
		viewHolder.titleView.getOkView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog();
			}
		});

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		/** 给recyclerView指定布局管理 */
		viewHolder.recyclerView.setLayoutManager(mLayoutManager);
		viewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
		viewHolder.recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dp2px(activity, 10)));
		viewHolder.recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Row taps are ignored on this screen.
		adapter.setItemClickListener(new RecyclerViewItemClickListener() {
			@Override
			public void onItemClick(RecyclerView parent, View view, int position, Object entity) {
			}
		});

		// Pull-to-refresh starts a reload and closes the refresh header at once. The loading
		// dialog, not the header, stays up until the background count finishes.
		viewHolder.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				resultData.clear();
				initValue();
				viewHolder.refreshLayout.finishRefreshing();
			}
		});
		viewHolder.refreshLayout.setWaveShow(false); //取消刷新头部
        // Runs after the adapter is attached, so rows collected on the background thread are shown
        // when the load completes. It also runs before initAlertValue, which reads
        // distinctPointType filled here.
        initValue();
		initAlertValue();
		// The subscription is disposed at the first event after the screen is destroyed.
		refresh = RxBus.getInstance().toObservable(EventBusDataType.class).subscribe(new Consumer<EventBusDataType>() {
			@Override
			public void accept(EventBusDataType eventBusDataType) throws Exception {
				if (activity.isDestroyed()) {
					refresh.dispose();
					return;
				}
				// Any other bus message is ignored. This one reloads exactly like pull-to-refresh.
				if ("统计刷新".equals(eventBusDataType.getMsg())) {
					resultData.clear();
					initValue();
					viewHolder.refreshLayout.finishRefreshing();
				}
			}
		});
	}

	/**
	 * Subscription to the app-wide RxBus, kept so that the handler can dispose of itself.
	 */
	private Disposable refresh;
	private SpinnerUtils spinnerUtils;
	/**
	 * Distinct type codes found among stored points and lines. They are reread at the start of
	 * every reload, on the calling thread, before the worker thread starts.
	 */
	private List<String> distinctPointType;
	private List<String> distinctLineType;
	private int pointCount;//管点总数
	/**
	 * Kept in metres. onComplete converts it to kilometres for display once it is above KM.
	 */
	private double lengthCount;//管线总长度

	/**
	 * 获取数据，并加载
	 */
	private void initValue() {
		// The dialog is not shown while the activity is finishing, so no window is attached to a
		// closing activity.
		if (!activity.isFinishing()){
			loading.show();
		}
		distinctPointType = dao.getDistinctPipePointType();
		distinctLineType = dao.getDistinctPipeLineType();
		Observable.create(new ObservableOnSubscribe<Object>() {
			@Override
			public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
			// Exceptions are swallowed here so that onComplete still fires and the loading dialog
			// is dismissed. The rows and totals are then whatever itemResult managed to build.
			try {
				itemResult();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only completion is signalled; the results travel through the shared fields
			// loadedData, pointCount and lengthCount, which itemResult fills one load at a time.
			emitter.onComplete();
			}
		}).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Object>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Object o) {

					}

					// Left empty because the source above catches its own exceptions and only
					// completes.
					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {
						if (loading != null) {
							loading.dismiss();
						}
						// Taken under the same lock as itemResult, so a load still running for a
						// later refresh never changes the rows and totals while they are read.
						synchronized (TongjiBusiness.this) {
							resultData.clear();
							resultData.addAll(loadedData);
							adapter.notifyDataSetChanged();
							String lengthfmtm = "";
							// Example: 1534.2 m is above KM and shows as "1.53千米". 534.2 m shows
							// as "534.20米". Exactly 1000 m stays in metres as "1000.00米".
							if (lengthCount > KM) {
								lengthfmtm = String.format("%.2f", lengthCount / KM) + "千米";
							} else {
								lengthfmtm = String.format("%.2f", lengthCount) + "米";
							}
							viewHolder.value1.setText(pointCount+"个");//管点总数
							viewHolder.value2.setText(lengthfmtm);//管线总长度
						}
					}
				});

		// Listeners are set again on every reload. Each call replaces the previous listener with
		// this same object.
		viewHolder.dataButton.setOnClickListener(this);
		viewHolder.typeButton1.setOnClickListener(this);
		viewHolder.typeButton2.setOnClickListener(this);
		viewHolder.refreshImg.setOnClickListener(this);

	}



	/**
	 * 获得将管点进行分类的数据（比如：根据typeCode获得）
	 * 
	 * @param typeCode
	 */
	private void getPipePointByParams( String typeCode) {
		// Resets both totals, so every reload starts them from zero. getPipeLineByType then adds
		// each listed type's line length to lengthCount.
		pointCount = 0;
		lengthCount = 0;
		for (String pointType : distinctPointType) {
			// A null or empty typeCode means all types. Empty type codes from the database are
			// always skipped.
			if (!ToolsUtil.isEmpty(pointType) && (ToolsUtil.isEmpty(typeCode) || pointType.equals(typeCode))) {
				PipeLineTypeEntity entity = selectType(pointType);
				// Points are fetched twice under the same date filter, once with the flag "0" and
				// once with "1". The "1" set is the one counted as 虚拟点.
				List<PipePointEntity> entities = dao.getPointIsReceive("0",pointType,date);
				List<PipePointEntity> entities1 = dao.getPointIsReceive("1",pointType,date);
				List<PipePointEntity> entities2 = new ArrayList<>();
				entities2.addAll(entities);
				entities2.addAll(entities1);
				int lixianCount = entities1.size();
				// Example: 5 points with "0" and 2 with "1" give sum 7, shown as 总数 7 and 虚拟点 2,
				// and all 7 points go into the row.
				int sum = lixianCount + entities.size();
				// A type with no point in the date range gets no row. Its lines are then not
				// measured and not added to lengthCount.
				if (sum > 0) {
					String pointTypeStr;
					// Type codes missing from the dictionary are labelled 其他.
					if (entity == null) {
						pointTypeStr = "其他";
					} else {
						pointTypeStr = entity.getTypeName();
					}
					getPipeLineByType(pointType,new StatisticEntity(pointTypeStr, "总数(个):", sum + "", "虚拟点(个):", entities1.size() + "", "", "", entities2));
					pointCount +=sum;
				}
			}
		}
	}


	/**
	 * 获取当前的管线信息
	 */
	private void getPipeLineByType(String type, StatisticEntity statisticEntity) {
		// Completes a point row. It adds the length of this type's lines within the date range as
		// the third key/value pair, attaches the lines, appends the row to loadedData and adds the
		// length to lengthCount.
		double sum = 0;
		List<String> keyPoints = new ArrayList<String>();
		List<PipeLineEntity> lineEntities = dao.getLineIsReceive(type,date);
		for (PipeLineEntity entity : lineEntities) {
			// Endpoints are looked up by point number. A point that is not found is left out of
			// the coordinate list.
			PipePointEntity pointEntity = dao.getPipePointByPNumber(entity.getStartNumber());
			PipePointEntity endpointEntity = dao.getPipePointByPNumber(entity.getEndNumber());
			List<MapCoordinates> coordinateses = new ArrayList<MapCoordinates>();
			if (pointEntity != null)
				coordinateses.add(new MapCoordinates(pointEntity.getX(), pointEntity.getY()));
			if (endpointEntity != null)
				coordinateses.add(new MapCoordinates(endpointEntity.getX(), endpointEntity.getY()));
			if (pointEntity != null
					&& !keyPoints.contains(pointEntity.getPNumber())) {
				keyPoints.add(pointEntity.getPNumber());
			}
			if (endpointEntity != null
					&& !keyPoints.contains(endpointEntity.getPNumber())) {
				keyPoints.add(endpointEntity.getPNumber());
			}
			sum += ArcgisUtil.getPointLength(coordinateses);
		}
		// Rounded to two decimals only for the row. The unrounded sum goes into lengthCount, so
		// the total can differ by rounding from the sum of the shown row values.
		String lengthfmtm = String.format("%.2f", sum);

		statisticEntity.key3 = "长度(米):";
		statisticEntity.value3 = lengthfmtm;
		statisticEntity.pipeLineList = lineEntities;
		loadedData.add(statisticEntity);
		lengthCount += sum;
	}



	/**
	 * 获得将管线进行分类的数据（比如：根据typeCode获得）
	 * 
	 * @param typeCode
	 */
	private void getPipeLineByParams(String typeCode) {

		// Line mode gives one row per line type, iterating over distinctLineType instead of the
		// point types.
		for (String pointType : distinctLineType) {
			if (!ToolsUtil.isEmpty(pointType) && (ToolsUtil.isEmpty(typeCode) || pointType.equals(typeCode))) {
				PipeLineTypeEntity entity = selectType(pointType);
				double sum = 0;
				// Distinct point numbers touched by this type's lines. Example: lines A–B and B–C
				// give A, B and C, so 管点数 is 3.
				List<String> keyPoints = new ArrayList<String>();
				List<PipeLineEntity> lineEntities = dao.getLineIsReceive(pointType,date);
				for (PipeLineEntity lineEntity : lineEntities) {
					// 每条管线单独量长度再相加（同 getPipeLineByType），不把上一条的终点连到下一条的起点
					List<MapCoordinates> coordinateses = new ArrayList<MapCoordinates>();
					PipePointEntity pointEntity = dao.getPipePointByPNumber(lineEntity.getStartNumber());
					PipePointEntity endpointEntity = dao.getPipePointByPNumber(lineEntity.getEndNumber());
					if (pointEntity != null)
						coordinateses.add(new MapCoordinates(pointEntity.getX(), pointEntity.getY()));
					if (endpointEntity != null)
						coordinateses.add(new MapCoordinates(endpointEntity.getX(), endpointEntity.getY()));
					if (pointEntity != null
							&& !keyPoints.contains(pointEntity.getPNumber())) {
						keyPoints.add(pointEntity.getPNumber());
					}
					if (endpointEntity != null
							&& !keyPoints.contains(endpointEntity.getPNumber())) {
						keyPoints.add(endpointEntity.getPNumber());
					}
					sum += ArcgisUtil.getPointLength(coordinateses);
				}
				String lengthfmtm = String.format("%.2f", sum);

				if (keyPoints.size() > 0) {//过滤掉 管点数为0的管线
					String lineTypeStr = entity == null ? "其他" : entity.getTypeName();
					// Only the lengths of rows that are shown count toward the total.
					lengthCount += sum;
					loadedData.add(new StatisticEntity(lineTypeStr, "管点数(个):",
							keyPoints.size() + "", "长度(米):", lengthfmtm,
							"", "",
							lineEntities));
				}


			}
		}

	}


	@Override
	public void onClick(View arg0) {
		// All three spinners share itemClick. AlertItemClick tells them apart by comparing the
		// view it receives with these buttons.
		if (arg0.getId() == R.id.data) {//选择 日期类型
			spinnerUtils.setmData(dataList);
			spinnerUtils.setmTextView(viewHolder.dataButton);
			spinnerUtils.setItemClickListener(itemClick);
			spinnerUtils.showPopupWindow();
		} else if (arg0.getId() == R.id.type1) {//选择 管点/管线 类别
			spinnerUtils.setmData(typeList1);
			spinnerUtils.setmTextView(viewHolder.typeButton1);
			spinnerUtils.setItemClickListener(itemClick);
			spinnerUtils.showPopupWindow();
		} else if (arg0.getId() == R.id.type2) {//选择 管线类型
			spinnerUtils.setmData(typeList2);
			spinnerUtils.setmTextView(viewHolder.typeButton2);
			spinnerUtils.setItemClickListener(itemClick);
			spinnerUtils.showPopupWindow();
		}else if (arg0 == viewHolder.refreshImg){
			 resultData.clear();
			 initValue();
			viewHolder.refreshLayout.finishRefreshing();
			Toast.makeText(activity,"统计数据已刷新",Toast.LENGTH_SHORT).show();
		}

	}


	/**
	 * 根据 typeCode获得对应的管线类型
	 * 
	 * @param typeCode
	 * @return 未找到时返回 null
	 */
	private PipeLineTypeEntity selectType(String typeCode) {
		// Returns null when the application's type dictionary is not loaded or has no entry with
		// this code. Both callers then label the row 其他.
		if (appApplication.pipeLineTypeEntities == null)
			return null;
		for (PipeLineTypeEntity pipeLineTypeEntity : appApplication.pipeLineTypeEntities) {
			if (pipeLineTypeEntity.getTypeCode().equals(typeCode)) {
				return pipeLineTypeEntity;
			}
		}
		return null;
	}

	private List<SpinnerEntity> dataList = new ArrayList<>();
	private List<SpinnerEntity> typeList1 = new ArrayList<>();
	private List<SpinnerEntity> typeList2 = new ArrayList<>();
	private AlertItemClick itemClick = new AlertItemClick();
	/**
	 * Start of the date range in epoch milliseconds, passed to the dao queries. Null means no date
	 * limit.
	 */
	private Long date = null;
	private class AlertItemClick implements
			SpinnerChooseAdapter.MyItemClickListener {

		@Override
		public void onClick(View v, String value) {
			if (v == viewHolder.typeButton1) {//改变 管点/管线 的值 （点击）
				type = value;
			} else if (v == viewHolder.typeButton2) {
				// The type code is read from the button's tag rather than from value.
				pipeType = (String) v.getTag();
			} else if (v == viewHolder.dataButton) {//改变 日期 的值
				// Each choice maps to the start of the current day, week or month. Any other value
				// clears the date filter.
				if (value.equals("今日")) {
					Date date1 = DateUtils.getDayStartOrEndDate(new Date(), 0);
					date = date1.getTime();
				} else if (value.equals("本周")) {
					Date mondyDate = DateUtils.getWeekStartDate();
					date = mondyDate.getTime();
				} else if (value.equals("本月")) {
					Date mouthStartDate = DateUtils.getMouthStartDate();
					date = mouthStartDate.getTime();
				} else {
					date = null;
				}
			}

			// 按新的筛选重新统计，与刷新相同（列表和合计一并更新）
			initValue();
		}

	}


	/**
	 * Mode filter. Only "管线" switches to line rows; any other value, including "管点", gives the
	 * point rows.
	 */
	private String type = "全部";
	/**
	 * Type code filter. Null or empty means all types.
	 */
	private String pipeType = null;

	/**
	 * 管点/管线选择 和 管线类型选择 后初始化数据
	 */
	private synchronized void itemResult() {
			// Cleared inside the lock, so rows from an earlier reload never mix with this one.
			loadedData.clear();
			// 合计按当前日期和管类筛选由 getPipePointByParams 重算；"全部"与打开时相同（每个管类一行，含其管线长度）
			getPipePointByParams(pipeType);
			// In line mode the point pass still runs first. pointCount therefore keeps the point
			// total, while the rows and lengthCount are rebuilt from lines.
			if (type.equals("管线")) {
				loadedData.clear();
				lengthCount = 0;// 管线总长度为所列各类管线长度之和
				getPipeLineByParams(pipeType);
			}
	}

	/**
	 * Appends to the three spinner lists, so it runs once, from init.
	 */
	private void initAlertValue() {
		dataList.add(new SpinnerEntity("全部", ""));
		dataList.add(new SpinnerEntity("今日", "今日"));
		dataList.add(new SpinnerEntity("本周", "本周"));
		dataList.add(new SpinnerEntity("本月", "本月"));

		typeList1.add(new SpinnerEntity("全部", ""));
		typeList1.add(new SpinnerEntity("管点", "管点"));
		typeList1.add(new SpinnerEntity("管线", "管线"));

		typeList2.add(new SpinnerEntity("全部", ""));//添加 全部 空值
		List<PipeLineTypeEntity> lineTypeEntities = appApplication.pipeLineTypeEntities;
		// Without the dictionary, the type spinner offers only 全部.
		if (lineTypeEntities == null)
			return;

		//若 数据字典管线类型 和查询本地 distinctPointType 一样。加入管线列表
		for (PipeLineTypeEntity pipeLineTypeEntity : lineTypeEntities) {
			if (distinctPointType.contains(pipeLineTypeEntity.getTypeCode())) {
				typeList2.add(new SpinnerEntity(pipeLineTypeEntity.getTypeName(),
						pipeLineTypeEntity.getTypeCode()));
			}
		}
	}

	private DataExportService exportService = new DataExportService();
	private AppApplication appApplication = AppApplication.getInstance();
	
	/**
	 * 通过已设置的同步账号发送数据
	 */
	private void alertDialog() {
		String userName = SharePrefencesUtil.getField("hx_user_properties",activity, String.class);
		// With no sync account stored, nothing is sent and a toast says so.
		if (ToolsUtil.isEmpty(userName)){
			Toast.makeText(activity,"同步账号未设置",Toast.LENGTH_SHORT).show();
			return;
		}
		HXChatInit_rxjava.sendData(userName);
	}
}
