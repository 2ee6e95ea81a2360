/*
 * Builds two step-by-step overlay tours for the collection screen with SmartGuide. Each step dims
 * the screen, cuts a rounded hole around one target view and places an explanatory image beside
 * it. init loads the eight guide images once, because their intrinsic sizes drive the panel size
 * and offsets. showViewPosLayer and alertSec then chain newLayer, buildViewRectClip,
 * buildIntroPanel and over for each step, and finish with a click listener and show. The first
 * tour covers six controls and the second covers three.
 */
package com.telviro.shucai.caiji.business;

import aiven.guide.view.SmartGuide;
import aiven.guide.view.clip.ViewRectClip;
import aiven.guide.view.face.IntroPanel;
import aiven.guide.view.layer.GuidView;
import aiven.guide.view.util.SmartUtils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

/**
 * The anonymous panel builders read image sizes from the Drawable fields, so those fields must be
 * filled before either tour is built.
 */
public class GuideCaijiUIBusiness extends BaseFragmentBusiness<CaijiViewHolder> {

    /**
     * Every layer in both tours is created with this one tag, so the tag does not tell the steps
     * apart.
     */
    protected static final String TAG_PROJECT_MANAGER = "tag_project_manager";

    public static final String CAIJI_GUIDE = "caiji_guide";


    /**
     * Each Drawable field is used only for getIntrinsicWidth and getIntrinsicHeight; the panels
     * load the image itself by resource id through setIntroBmp.
     */
    private Drawable dangqiantuceng;

    private Drawable qiehuan;

    private Drawable dingwei;

    private Drawable cjgjj;

    private Drawable bjgjj;

    private Drawable jmjj;

    private Drawable cjgd;

    private Drawable ljgd;

    @Override
    protected void init() {
        // Loads every guide image; both tour methods dereference these fields, so calling either
        // before init throws a NullPointerException.
        dangqiantuceng = activity.getResources().getDrawable(com.hyzn.hypipeline.R.drawable.dangqiantuceng);
        qiehuan = activity.getResources().getDrawable(com.hyzn.hypipeline.R.drawable.qiehuan);

        dingwei = activity.getResources().getDrawable(com.hyzn.hypipeline.R.drawable.dingwei);

        // cjgjj and bjgjj serve the first tour, cjgd and ljgd serve the second, and jmjj is shared
        // by both.
        cjgjj = activity.getResources().getDrawable(com.hyzn.hypipeline.R.drawable.cjgjj);
        bjgjj = activity.getResources().getDrawable(com.hyzn.hypipeline.R.drawable.bjgjj);
        jmjj = activity.getResources().getDrawable(com.hyzn.hypipeline.R.drawable.jmjj);
        cjgd = activity.getResources().getDrawable(com.hyzn.hypipeline.R.drawable.cjgd);
        ljgd = activity.getResources().getDrawable(com.hyzn.hypipeline.R.drawable.ljgd);

        new CountDownTimer(4000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
            }
        }.start();
    }



    /**
     * Shows six steps in build order: menu_manager, tuceng, the map library's location button,
     * center_view, cjgjj and bjgjj.
     */
    public void showViewPosLayer() {
        // An alpha of 0x80 is 128 of 255, so everything outside the clip is covered with black at
        // about half opacity.
        SmartGuide.newGuide(activity)
                .initBaseColor(Color.argb(0x80, 0, 0, 0))//设置背景留下颜色范围
                .newLayer(TAG_PROJECT_MANAGER)//添加新的蒙版层
                .buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
                    @Override
                    public ViewRectClip buildTarget() {
                        // The 5 dp padding widens the hole around the target, and 102/2 is integer
                        // division giving a 51 dp radius. Both pass through dip2px and scale with
                        // density, while every setOffset value below is in raw pixels.
                        return ViewRectClip.newClipPos()
                                .setDstView(R.id.menu_manager)
                                .setPadding(SmartUtils.dip2px(activity, 5))
                                .clipRadius(SmartUtils.dip2px(activity, 102/2));
                    }
                })//设置当前蒙版层显示裁剪区域(不进行裁剪则不会显示)
                .buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
                    @Override
                    public IntroPanel buildFacePanel() {
                        // The x offset is minus the image's own width, so a 240 px wide image is
                        // shifted by (-240, 0) from its left/bottom alignment.
                        return IntroPanel.newIntroPanel(activity)
                                .setIntroBmp(R.drawable.dangqiantuceng)
                                .setAlign(SmartGuide.AlignX.ALIGN_LEFT, SmartGuide.AlignY.ALIGN_BOTTOM)
                                .setSize(dangqiantuceng.getIntrinsicWidth(),dangqiantuceng.getIntrinsicHeight())
                                .setOffset(-dangqiantuceng.getIntrinsicWidth(), 0);
                    }
                })//配置介绍框
                .over()
                .newLayer(TAG_PROJECT_MANAGER)
                .buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
                    @Override
                    public ViewRectClip buildTarget() {
                        // Same padding and radius as the first step, now around the tuceng layer
                        // button.
                        return ViewRectClip.newClipPos()
                                .setDstView(R.id.tuceng)
                                .setPadding(SmartUtils.dip2px(activity, 5))
                                .clipRadius(SmartUtils.dip2px(activity, 102/2));
                    }
                })//设置当前蒙版层显示裁剪区域(不进行裁剪则不会显示)
                .buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
                    @Override
                    public IntroPanel buildFacePanel() {
                        // The offset is (width-210, -110), so a 300 px wide image gives (90, -110)
                        // from its left/top alignment.
                        return IntroPanel.newIntroPanel(activity)
                                .setIntroBmp(R.drawable.qiehuan)
                                .setAlign(SmartGuide.AlignX.ALIGN_LEFT, SmartGuide.AlignY.ALIGN_TOP)
                                .setSize(qiehuan.getIntrinsicWidth(),qiehuan.getIntrinsicHeight())
                                .setOffset(qiehuan.getIntrinsicWidth()-210, -110);
                    }
                })//配置介绍框
                .over()
                .newLayer(TAG_PROJECT_MANAGER)
                .buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
                    @Override
                    public ViewRectClip buildTarget() {
                        // This id comes from the map library's R class, not the app's, because the
                        // location button is declared in that library's resources.
                        return ViewRectClip.newClipPos()
                                .setDstView(com.telviro.arcgis.R.id.location)
                                .setPadding(SmartUtils.dip2px(activity, 5))
                                .clipRadius(SmartUtils.dip2px(activity, 102/2));
                    }
                })//设置当前蒙版层显示裁剪区域(不进行裁剪则不会显示)
                .buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
                    @Override
                    public IntroPanel buildFacePanel() {
                        // The offset is (-width-60, -280), so a 200 px wide image gives (-260,
                        // -280).
                        return IntroPanel.newIntroPanel(activity)
                                .setIntroBmp(R.drawable.dingwei)
                                .setAlign(SmartGuide.AlignX.ALIGN_LEFT, SmartGuide.AlignY.ALIGN_BOTTOM)
                                .setSize(dingwei.getIntrinsicWidth(),dingwei.getIntrinsicHeight())
                                .setOffset(-dingwei.getIntrinsicWidth()-60,-280);
                    }
                })//配置介绍框
                .over()
                .newLayer(TAG_PROJECT_MANAGER)
                .buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
                    @Override
                    public ViewRectClip buildTarget() {
                        // center_view is a target in both tours, and both use the jmjj image with
                        // the same alignment and offset.
                        return ViewRectClip.newClipPos()
                                .setDstView(R.id.center_view)
                                .setPadding(SmartUtils.dip2px(activity, 5))
                                .clipRadius(SmartUtils.dip2px(activity, 102/2));
                    }
                })//设置当前蒙版层显示裁剪区域(不进行裁剪则不会显示)
                .buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
                    @Override
                    public IntroPanel buildFacePanel() {
                        // The offset is (-width-60, 0), so a 200 px wide image gives (-260, 0);
                        // this matches the last step of alertSec.
                        return IntroPanel.newIntroPanel(activity)
                                .setIntroBmp(R.drawable.jmjj)
                                .setAlign(SmartGuide.AlignX.ALIGN_LEFT, SmartGuide.AlignY.ALIGN_BOTTOM)
                                .setSize(jmjj.getIntrinsicWidth(),jmjj.getIntrinsicHeight())
                                .setOffset(-jmjj.getIntrinsicWidth()-60, 0);
                    }
                })//配置介绍框
                .over()
                .newLayer(TAG_PROJECT_MANAGER)
                .buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
                    @Override
                    public ViewRectClip buildTarget() {
                        return ViewRectClip.newClipPos()
                                .setDstView(R.id.cjgjj)
                                .setPadding(SmartUtils.dip2px(activity, 5))
                                .clipRadius(SmartUtils.dip2px(activity, 102/2));
                    }
                })//设置当前蒙版层显示裁剪区域(不进行裁剪则不会显示)
                .buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
                    @Override
                    public IntroPanel buildFacePanel() {
                        // The cjgjj and bjgjj steps share left/top alignment and an offset of
                        // (width-210, -210), so a 300 px image gives (90, -210).
                        return IntroPanel.newIntroPanel(activity)
                                .setIntroBmp(R.drawable.cjgjj)
                                .setAlign(SmartGuide.AlignX.ALIGN_LEFT, SmartGuide.AlignY.ALIGN_TOP)
                                .setSize(cjgjj.getIntrinsicWidth(),cjgjj.getIntrinsicHeight())
                                .setOffset(cjgjj.getIntrinsicWidth()-210, -210);
                    }
                })//配置介绍框
                .over()
                .newLayer(TAG_PROJECT_MANAGER)
                .buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
                    @Override
                    public ViewRectClip buildTarget() {
                        // Only the target and image differ from the cjgjj step; the clip and panel
                        // placement are identical.
                        return ViewRectClip.newClipPos()
                                .setDstView(R.id.bjgjj)
                                .setPadding(SmartUtils.dip2px(activity, 5))
                                .clipRadius(SmartUtils.dip2px(activity, 102/2));
                    }
                })//设置当前蒙版层显示裁剪区域(不进行裁剪则不会显示)
                .buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
                    @Override
                    public IntroPanel buildFacePanel() {
                        return IntroPanel.newIntroPanel(activity)
                                .setIntroBmp(R.drawable.bjgjj)
                                .setAlign(SmartGuide.AlignX.ALIGN_LEFT, SmartGuide.AlignY.ALIGN_TOP)
                                .setSize(bjgjj.getIntrinsicWidth(),bjgjj.getIntrinsicHeight())
                                .setOffset(bjgjj.getIntrinsicWidth()-210, -210);
                    }
                })//配置介绍框
                .setOnGuidClickListener(new SmartGuide.OnGuidClickListener() {
                    // Attached after the last intro panel with no closing over(). The string
                    // argument is ignored, so the toast text is the same whatever was tapped.
                    @Override
                    public void clipClicked(SmartGuide smartGuide, GuidView guideView, String s) {
                        Toast.makeText(activity,"点击了紫色音乐图标裁剪区域",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void introClicked(SmartGuide smartGuide, GuidView guideView, String s) {
                        Toast.makeText(activity,"点击了紫色音乐图标介绍图片区域",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean emptyErrorClicked(SmartGuide smartGuide) {
                        // Returns true unconditionally and does nothing else for this case.
                        return true;
                    }
                })
                .show();
    }

    /**
     * Builds a three-step tour over guandian, guanxian and center_view, with the same dim color,
     * clip padding and radius as showViewPosLayer.
     */
    private void alertSec(){
        SmartGuide.newGuide(activity)
                .initBaseColor(Color.argb(0x80, 0, 0, 0))//设置背景留下颜色范围
                .newLayer(TAG_PROJECT_MANAGER)//添加新的蒙版层
                .buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
                    @Override
                    public ViewRectClip buildTarget() {
                        return ViewRectClip.newClipPos()
                                .setDstView(R.id.guandian)
                                .setPadding(SmartUtils.dip2px(activity, 5))
                                .clipRadius(SmartUtils.dip2px(activity, 102/2));
                    }
                })//设置当前蒙版层显示裁剪区域(不进行裁剪则不会显示)
                .buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
                    @Override
                    public IntroPanel buildFacePanel() {
                        // Right/top alignment with an offset of (-width-180, -60), so a 200 px
                        // wide cjgd image gives (-380, -60).
                        return IntroPanel.newIntroPanel(activity)
                                .setIntroBmp(R.drawable.cjgd)
                                .setAlign(SmartGuide.AlignX.ALIGN_RIGHT, SmartGuide.AlignY.ALIGN_TOP)
                                .setSize(cjgd.getIntrinsicWidth(),cjgd.getIntrinsicHeight())
                                .setOffset(-cjgd.getIntrinsicWidth()-180, -60);
                    }
                })//配置介绍框
                .over()
                .newLayer(TAG_PROJECT_MANAGER)
                .buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
                    @Override
                    public ViewRectClip buildTarget() {
                        return ViewRectClip.newClipPos()
                                .setDstView(R.id.guanxian)
                                .setPadding(SmartUtils.dip2px(activity, 5))
                                .clipRadius(SmartUtils.dip2px(activity, 102/2));
                    }
                })//设置当前蒙版层显示裁剪区域(不进行裁剪则不会显示)
                .buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
                    @Override
                    public IntroPanel buildFacePanel() {
                        // Same alignment as the guandian step, but y is -80 instead of -60, so a
                        // 200 px image gives (-380, -80).
                        return IntroPanel.newIntroPanel(activity)
                                .setIntroBmp(R.drawable.ljgd)
                                .setAlign(SmartGuide.AlignX.ALIGN_RIGHT, SmartGuide.AlignY.ALIGN_TOP)
                                .setSize(ljgd.getIntrinsicWidth(),ljgd.getIntrinsicHeight())
                                .setOffset(-ljgd.getIntrinsicWidth()-180, -80);
                    }
                })//配置介绍框
                .over()
                .newLayer(TAG_PROJECT_MANAGER)
                .buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
                    @Override
                    public ViewRectClip buildTarget() {
                        return ViewRectClip.newClipPos()
                                .setDstView(R.id.center_view)
                                .setPadding(SmartUtils.dip2px(activity, 5))
                                .clipRadius(SmartUtils.dip2px(activity, 102/2));
                    }
                })//设置当前蒙版层显示裁剪区域(不进行裁剪则不会显示)
                .buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
                    @Override
                    public IntroPanel buildFacePanel() {
                        // Identical panel to the center_view step of showViewPosLayer, so the same
                        // image appears in the same place in both tours.
                        return IntroPanel.newIntroPanel(activity)
                                .setIntroBmp(R.drawable.jmjj)
                                .setAlign(SmartGuide.AlignX.ALIGN_LEFT, SmartGuide.AlignY.ALIGN_BOTTOM)
                                .setSize(jmjj.getIntrinsicWidth(),jmjj.getIntrinsicHeight())
                                .setOffset(-jmjj.getIntrinsicWidth()-60, 0);
                    }
                })//配置介绍框
                .setOnGuidClickListener(new SmartGuide.OnGuidClickListener() {
                    // Same listener behavior as in showViewPosLayer: one fixed toast per click
                    // type, with the tag argument unused.
                    @Override
                    public void clipClicked(SmartGuide smartGuide, GuidView guideView, String s) {
                        Toast.makeText(activity,"点击了紫色音乐图标裁剪区域",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void introClicked(SmartGuide smartGuide, GuidView guideView, String s) {
                        Toast.makeText(activity,"点击了紫色音乐图标介绍图片区域",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean emptyErrorClicked(SmartGuide smartGuide) {
                        return true;
                    }
                })
                .show();
    }


}
