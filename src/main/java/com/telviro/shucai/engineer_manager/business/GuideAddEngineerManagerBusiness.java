/*
 * Shows a two-step overlay guide the first time init runs, tracked by the
 * add_project_manager_guide preference. showViewPosLayer chains SmartGuide builders: a first layer
 * cuts out around view xmmc_tv with the bitian image beside it, and over() closes it. A second
 * layer does the same for zyxz_tv with ketian, and show() displays the result. The two drawables
 * loaded in init only supply the intrinsic widths used to size the intro panels.
 */
package com.telviro.shucai.engineer_manager.business;

import aiven.guide.view.SmartGuide;
import aiven.guide.view.clip.ViewRectClip;
import aiven.guide.view.face.IntroPanel;
import aiven.guide.view.layer.GuidView;
import aiven.guide.view.util.SmartUtils;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.engineer_manager.viewholder.AddEngineerManagerViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

//新增工程项目引导编辑
public class GuideAddEngineerManagerBusiness extends BaseBusiness<AddEngineerManagerViewHolder> {

	/**
	 * Keys passed to newLayer for the first and second step; the click callbacks receive them as
	 * layerKey.
	 */
	protected static final String TAG_PROJECT_MANAGER = "tag_project_manager";
	protected static final String TAG_PROJECT_MANAGER_1 = "tag_project_manager_1";


	/**
	 * Must be loaded before the intro panels are built, since both panel builders read their
	 * intrinsic width.
	 */
	private Drawable bitian, ketian;
	public static final String ADD_PROJECT_MANAGER_GUIDE = "add_project_manager_guide";


	@Override
	protected void init() {

		bitian = activity.getResources().getDrawable(R.drawable.bitian);//获得图片资源
		ketian = activity.getResources().getDrawable(R.drawable.ketian);//获得图片资源


		// A null value means the guide has never been shown; any stored value, here always "1",
		// skips it.
		String guide=SharePrefencesUtil.getString(activity,ADD_PROJECT_MANAGER_GUIDE,null);

		//首次引导
		if(guide==null) {

			showViewPosLayer();

			// Set after showViewPosLayer is called, so later init calls skip the guide whether or
			// not the user went through it.
			SharePrefencesUtil.setField(
					ADD_PROJECT_MANAGER_GUIDE, "1", activity);
		}

	}


	/**
	 * 相对View 定位
	 */
	public void showViewPosLayer() {

		// Builds the first layer, closes it with over(), then builds the second before show();
		// both layers share the base colour set here.
		SmartGuide.newGuide(activity)	//创建新导航窗口
				.initBaseColor(0x80000000)	//设置底色
				.newLayer(TAG_PROJECT_MANAGER)		//创建层
				.buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
					@Override
					public ViewRectClip buildTarget() {	//创建 ViewRectClip
						// The cut-out follows view xmmc_tv, padded by 5 dp with a 51 dp radius,
						// both converted through dip2px.
						return ViewRectClip.newClipPos()
								.setDstView(R.id.xmmc_tv)	//设置锚点View
								.setPadding(SmartUtils.dip2px(activity, 5))	//设置Padding
								.clipRadius(SmartUtils.dip2px(activity, 51));	//画圆时的半径
					}
				})
				.buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
					@Override
					public IntroPanel buildFacePanel() {	//创建IntroPanel
						// Panel width is the bitian image's intrinsic width and its height a fixed
						// 100; the x offset is converted from -300 dp while the y offset of -80 is
						// passed unconverted.
						return IntroPanel.newIntroPanel(activity)
								.setIntroBmp(R.drawable.bitian)	//IntroPanel 依附的全图
								.setAlign(SmartGuide.AlignX.ALIGN_LEFT, SmartGuide.AlignY.ALIGN_TOP)	//内部绘制位置
								.setSize(bitian.getIntrinsicWidth(),100)		//结合bmp 求得fitXY 时的精确尺寸
								.setOffset(SmartUtils.dip2px(activity,-300),-80);	//绘制偏移值
					}
				}).setOnGuidClickListener(new SmartGuide.OnGuidClickListener() {	//点击监听
			// The same listener is repeated on both layers; the toasts show the same text
			// whichever layer is tapped, since layerKey is not read.
			@Override
			public boolean emptyErrorClicked(SmartGuide guide) {
				return true;	//默认屏蔽 点击空白区
			}

			@Override
			public void introClicked(SmartGuide guide, GuidView view, String layerKey) {
				Toast.makeText(activity,"点击了紫色音乐图标介绍图片区域",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void clipClicked(SmartGuide guide, GuidView view, String layerKey) {
				Toast.makeText(activity,"点击了紫色音乐图标裁剪区域",Toast.LENGTH_SHORT).show();
			}
		})
				.over()

				.newLayer(TAG_PROJECT_MANAGER_1)		//创建层
				.buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
					@Override
					public ViewRectClip buildTarget() {	//创建 ViewRectClip
						// The second cut-out targets zyxz_tv with the same 5 dp padding and 51 dp
						// radius as the first.
						return ViewRectClip.newClipPos()
								.setDstView(R.id.zyxz_tv)	//设置锚点View
								.setPadding(SmartUtils.dip2px(activity, 5))	//设置Padding
								.clipRadius(SmartUtils.dip2px(activity, 51));	//画圆时的半径
					}
				})
				.buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
					@Override
					public IntroPanel buildFacePanel() {	//创建IntroPanel
						// Same sizing and offsets as the first panel, but aligned to the bottom
						// and using ketian's intrinsic width.
						return IntroPanel.newIntroPanel(activity)
								.setIntroBmp(R.drawable.ketian)	//IntroPanel 依附的全图
								.setAlign(SmartGuide.AlignX.ALIGN_LEFT, SmartGuide.AlignY.ALIGN_BOTTOM)	//内部绘制位置
								.setSize(ketian.getIntrinsicWidth(),100)		//结合bmp 求得fitXY 时的精确尺寸
								.setOffset(SmartUtils.dip2px(activity,-300),-80);	//绘制偏移值
					}
				}).setOnGuidClickListener(new SmartGuide.OnGuidClickListener() {	//点击监听
			// Repeats the first layer's listener; layerKey could tell the two layers apart but is
			// ignored.
			@Override
			public boolean emptyErrorClicked(SmartGuide guide) {
				return true;	//默认屏蔽 点击空白区
			}

			@Override
			public void introClicked(SmartGuide guide, GuidView view, String layerKey) {
				Toast.makeText(activity,"点击了紫色音乐图标介绍图片区域",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void clipClicked(SmartGuide guide, GuidView view, String layerKey) {
				Toast.makeText(activity,"点击了紫色音乐图标裁剪区域",Toast.LENGTH_SHORT).show();
			}
		})
				.show();
	}


}
