/*
 * Runs the system setup screen. init restores the screenAlways switch from the "screen_always"
 * preference and registers this class on the setting rows, and onClick routes clicks by view id.
 * The switch writes each change straight back to that preference. The pipe point, pipe type and
 * pipe field rows each open their own activity, and the back area finishes this one.
 */
package com.telviro.shucai.setting.business;

import android.view.View;
import android.widget.CompoundButton;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.setting.PipeFieldManagerActivity;
import com.telviro.shucai.setting.PipePointFontSizeActivity;
import com.telviro.shucai.setting.PipeTypeManagerActivity;
import com.telviro.shucai.setting.viewholder.SystemSetupViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

public class SystemSetupBusiness extends BaseBusiness<SystemSetupViewHolder> implements View.OnClickListener {
    @Override
    protected void init() {
        // Unchecked first so that a missing preference (null from getField) leaves it off. The
        // change listener is attached afterwards, so restoring the stored value does not write it
        // back.
        viewHolder.screenAlways.setChecked(false);
        Object value = SharePrefencesUtil.getField("screen_always", activity, Boolean.class);
        if (value != null){
            viewHolder.screenAlways.setChecked((boolean)value);
        }
        viewHolder.pipelineFieldLayout.setOnClickListener(this);
        viewHolder.pipelineTypeLayout.setOnClickListener(this);
        viewHolder.baseMapLayout.setOnClickListener(this);
        viewHolder.pipeLinePointLayout.setOnClickListener(this);
        viewHolder.pointIdentifierLayout.setOnClickListener(this);
        viewHolder.systemDirectorLayout.setOnClickListener(this);
        viewHolder.leftLayout.setOnClickListener(this);
        viewHolder.screenAlways.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePrefencesUtil.setField("screen_always", isChecked, activity);
            }
        });
    }

    @Override
    public void onClick(View view) {

      // No view with map_coordinate_layout is registered here. This branch and the base map,
      // system directory and point identifier branches take no action, so those rows respond to
      // clicks without effect.
      if (view.getId() == R.id.map_coordinate_layout){

        } else if (view.getId() == R.id.base_map_layout){

        } else if (view.getId() == R.id.pipeline_point_layout){
            startActivity(PipePointFontSizeActivity.class);
       } else if (view.getId() == R.id.system_directiory_layout){

      } else if (view.getId() == R.id.point_identifier_layout){

      } else if (view.getId() == R.id.pipeline_type_layout){
          startActivity(PipeTypeManagerActivity.class);
      } else if (view.getId() == R.id.pipeline_field_layout){
          startActivity(PipeFieldManagerActivity.class);
      } else if (view.getId() == R.id.left_layout){
          activity.finish();
      }
    }
}
