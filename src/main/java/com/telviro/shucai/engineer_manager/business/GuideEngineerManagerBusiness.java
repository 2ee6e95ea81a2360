/*
 * Shows a one-layer overlay guide the first time init runs, tracked by the project_manager_guide
 * preference. init caches the first two entries of DisplayUtils.getDensity as width and height,
 * then calls showAbsPosLayer. That method cuts a 48 dp circle placed from the top-right corner by
 * fixed offsets instead of anchoring it to a view. showViewPosLayer builds an alternative layer
 * anchored to view right_btn, but init does not call it. Both methods size the intro panel from
 * the cached height.
 */
package com.telviro.shucai.engineer_manager.business;

import aiven.guide.view.SmartGuide;
import aiven.guide.view.clip.CustomClip;
import aiven.guide.view.clip.ViewRectClip;
import aiven.guide.view.face.IntroPanel;
import aiven.guide.view.layer.GuidView;
import aiven.guide.view.util.SmartUtils;

import android.widget.Toast;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.basemodel.view.DisplayUtils;
import com.telviro.shucai.engineer_manager.viewholder.EngineerManagerViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

//主页面引导编辑
public class GuideEngineerManagerBusiness extends BaseBusiness<EngineerManagerViewHolder> {

	protected static final String TAG_PROJECT_MANAGER = "tag_project_manager";
	/**
	 * Assigned only inside init's first-run branch; until then both stay 0, which would give the
	 * intro panel a zero size.
	 */
	private int width,height;

	public static final String PROJECT_MANAGER_GUIDE = "project_manager_guide";

	@Override
	protected void init() {


		// Null means the guide has not been shown yet.
		String guide=SharePrefencesUtil.getString(activity,PROJECT_MANAGER_GUIDE,null);

		//首次引导
		if(guide==null) {

			// getDensity is called twice; index 0 becomes width and index 1 becomes height, which
			// setSize reads later in both show methods.
			width=DisplayUtils.getDensity(activity)[0];
			height=DisplayUtils.getDensity(activity)[1];

			showAbsPosLayer();

			// Written after showAbsPosLayer is called, so the guide is offered at most once per
			// stored preferences.
			SharePrefencesUtil.setField(
					PROJECT_MANAGER_GUIDE, "1", activity);
		}

	}


	/**
	 * 相对View 定位
	 */
	public void showViewPosLayer() {

		// Positions the cut-out relative to view right_btn, with 5 dp padding and a 51 dp radius.
		SmartGuide.newGuide(activity)	//创建新导航窗口
				.initBaseColor(0x80000000)	//设置底色
				.newLayer(TAG_PROJECT_MANAGER)		//创建层
				.buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
					@Override
					public ViewRectClip buildTarget() {	//创建 ViewRectClip
						return ViewRectClip.newClipPos()
								.setDstView(R.id.right_btn)	//设置锚点View
								.setPadding(SmartUtils.dip2px(activity, 5))	//设置Padding
								.clipRadius(SmartUtils.dip2px(activity, 51));	//画圆时的半径
					}
				})
				.buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
					@Override
					public IntroPanel buildFacePanel() {	//创建IntroPanel
						// Panel width is a raw 300, not converted from dp, while the height is the
						// cached full value; x is shifted by -300 dp converted through dip2px.
						return IntroPanel.newIntroPanel(activity)
								.setIntroBmp(R.drawable.xm_gl_guide)	//IntroPanel 依附的全图
								.setAlign(SmartGuide.AlignX.ALIGN_RIGHT, SmartGuide.AlignY.ALIGN_BOTTOM)	//内部绘制位置
								.setSize(300,height)		//结合bmp 求得fitXY 时的精确尺寸
								.setOffset(SmartUtils.dip2px(activity,-300),0);	//绘制偏移值
					}
				}).setOnGuidClickListener(new SmartGuide.OnGuidClickListener() {	//点击监听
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

	/**
	 * 绝对坐标定位
	 */
	public void showAbsPosLayer() {
		// Uses a CustomClip placed by alignment and offsets, so no view lookup is involved.
		SmartGuide.newGuide(activity)
				.initBaseColor(0x80000000)
				.newLayer(TAG_PROJECT_MANAGER)
				.buildCustomClip(new SmartGuide.ClipPositionBuilder<CustomClip>() {
					@Override
					public CustomClip buildTarget() {
						// The clip is 48 by 48 dp with a 24 dp radius, exactly half the side, so
						// the cut-out is a full circle; it is offset 24 dp from the right and 20
						// dp from the top.
						return CustomClip.newClipPos()
								.setAlignX(SmartGuide.AlignX.ALIGN_RIGHT)//绝对坐标的x轴位置
								.setAlignY(SmartGuide.AlignY.ALIGN_TOP)//绝对坐标的y轴位置
								.setEventPassThrough(true)//点击事件穿透
								.setOffsetX(SmartUtils.dip2px(activity,24))
								.setOffsetY(SmartUtils.dip2px(activity,20))
								.setClipSize(SmartUtils.dip2px(activity,48), SmartUtils.dip2px(activity,48))//设置裁剪尺寸
								.clipRadius(SmartUtils.dip2px(activity,24));	//画圆时的半径
					}
				})
				.buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
					@Override
					public IntroPanel buildFacePanel() {
						// The panel takes the cached width and height, aligned left and bottom,
						// and is shifted by -60 dp in x and a raw -140 in y.
						return IntroPanel.newIntroPanel(activity)
								.setIntroBmp(R.drawable.xm_gl_guide)
								.setAlign(SmartGuide.AlignX.ALIGN_LEFT, SmartGuide.AlignY.ALIGN_BOTTOM)
								.setSize(width,height)
								.setOffset(SmartUtils.dip2px(activity,-60),-140);
					}
				}).setOnGuidClickListener(new SmartGuide.OnGuidClickListener() {
			@Override
			public boolean emptyErrorClicked(SmartGuide guide) {
				// Returns false, unlike the true that the other listeners return to block
				// blank-area taps.
				return false;
			}

			@Override
			public void introClicked(SmartGuide guide, GuidView view, String layerKey) {
				Toast.makeText(activity,"点击了右上角裁剪区域的说明图片引导",Toast.LENGTH_SHORT).show();
			}

			// Does nothing; the clip was built with event pass-through enabled, and only intro
			// taps raise a toast.
			@Override
			public void clipClicked(SmartGuide guide, GuidView view, String layerKey) {
			}
		}).show();
	}

}
