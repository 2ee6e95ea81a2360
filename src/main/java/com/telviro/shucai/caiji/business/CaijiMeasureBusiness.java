/*
 * Drives the map's length and area measuring tool. Checking the celiang switch shows the tool
 * panel, takes the map's sketch editor and starts a polyline sketch. Unchecking it hides the
 * panel, clears both readouts and stops the editor. The two radios choose polyline or polygon
 * mode, and each choice restarts the sketch with a new result listener. The reset and undo buttons
 * act on that same editor, and each reported value is shown in metres or kilometres for lines, or
 * in square metres or square kilometres for areas.
 */
package com.telviro.shucai.caiji.business;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CompoundButton;

import com.hyzn.hypipeline.R;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.util.SketchCreationModeEnum;
import com.telviro.arcgis.util.SketchEditorUtil;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.telviro.shucai.tongji.dao.TongjiDao;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.List;

public class CaijiMeasureBusiness extends BaseFragmentBusiness<CaijiViewHolder>
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Set only when the measuring switch is checked, from the map view. The radio, reset, undo and
     * close paths all use this instance.
     */
    private SketchEditorUtil sketchEditorUtil;
    /**
     * The current sketch mode. The result listener reads it when each value arrives, to choose the
     * readout and the units.
     */
    private SketchCreationModeEnum toolsAction;

    private Bitmap biaoshiBitmap;

    private TongjiDao tongjiDao = new TongjiDao();


    @Override
    protected void init() {

        biaoshiBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.duigou);

        viewHolder.celiang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    viewHolder.celiangTools.setVisibility(View.VISIBLE);
                    sketchEditorUtil = viewHolder.mapView.getSketchEditor();
                    initView();
                }else {
                    close();
                }
            }
        });


        viewHolder.changduRadio.setOnCheckedChangeListener(this);
        viewHolder.mianjiRadio.setOnCheckedChangeListener(this);
        viewHolder.chongzhi.setOnClickListener(this);
        viewHolder.huitui.setOnClickListener(this);

    }

    /**
     * Puts the panel into its starting polyline state each time measuring is switched on.
     */
    private void initView(){

        viewHolder.mianjiRadio.setChecked(false);
        // If this changes the radio's state, the shared onCheckedChanged also runs and restarts a
        // polyline sketch. The lines below set the same state anyway, so switching on always ends
        // in polyline mode.
        viewHolder.changduRadio.setChecked(true);
        viewHolder.changdu.setVisibility(View.VISIBLE);
        viewHolder.mianji.setVisibility(View.GONE);
        toolsAction = SketchCreationModeEnum.POLYLINE;
        findingAction();
    }

    @Override
    public void onClick(View view) {
        if (view == viewHolder.chongzhi){
            sketchEditorUtil.reset();
        }else if (view == viewHolder.huitui){
            sketchEditorUtil.undo();
        }
    }

    public void findingAction() {
        // Starts the editor in the current mode, then replaces its result listener.
        sketchEditorUtil.start(toolsAction);
        sketchEditorUtil.setToolsResult(new SketchEditorUtil.ToolsResultListener() {
            @Override
            public void toolsGeomtryResult(List<MapCoordinates> mapCoordinates) {

            }

            @Override
            public void toolsResult(double value) {
                // The sign is dropped, so a negative value still formats as a positive length or
                // area.
                double tmpValue = Math.abs(value);
                String rs = "";
                // 线绘制
                if (toolsAction == SketchCreationModeEnum.POLYLINE) {
                    // Lengths above 1000 m are shown in kilometres: 2500 becomes 2.50千米, while 850
                    // and exactly 1000 stay in metres as 850.00米 and 1000.00米.
                    if (tmpValue > 1000) {
                        tmpValue = tmpValue / 1000;
                        rs = String.format("%.2f千米", tmpValue);
                    } else {
                        rs = String.format("%.2f米", tmpValue);
                    }
                    viewHolder.changdu.setText(rs);
                }// 面绘制
                else if (toolsAction == SketchCreationModeEnum.POLYGON) {
                    // Areas above 1,000,000 m² are shown in square kilometres: 3,500,000 becomes
                    // 3.50平方千米, and 640 stays 640.00平方米.
                    if (tmpValue > 1000 * 1000) {
                        tmpValue = tmpValue / (1000 * 1000);
                        rs = String.format("%.2f平方千米", tmpValue);
                    } else {
                        rs = String.format("%.2f平方米", tmpValue);
                    }
                    viewHolder.mianji.setText(rs);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one radio unchecks the other, which fires this listener again for it; that
        // uncheck is skipped, or it would uncheck the radio just tapped.
        if (!isChecked) {
            return;
        }
        // Each branch unchecks the other radio, swaps which readout is visible and sets the mode
        // that findingAction will start.
        if (buttonView == viewHolder.changduRadio) {
            viewHolder.mianjiRadio.setChecked(false);
            viewHolder.mianji.setVisibility(View.GONE);
            viewHolder.changdu.setVisibility(View.VISIBLE);
            toolsAction = SketchCreationModeEnum.POLYLINE;
        } else if (buttonView == viewHolder.mianjiRadio) {
            viewHolder.changduRadio.setChecked(false);
            viewHolder.mianji.setVisibility(View.VISIBLE);
            viewHolder.changdu.setVisibility(View.GONE);
            toolsAction = SketchCreationModeEnum.POLYGON;
        }
        // This is reached only for the radio that was newly checked, so one tap restarts the
        // sketch once, even though unchecking the other radio fires this listener as well.
        findingAction();
    }

    private void close(){

        viewHolder.celiangTools.setVisibility(View.GONE);
        viewHolder.changdu.setText("");
        viewHolder.mianji.setText("");
        // The readouts are emptied before stopping, so old results do not show when measuring is
        // switched on again.
        sketchEditorUtil.stop();

    }

}
