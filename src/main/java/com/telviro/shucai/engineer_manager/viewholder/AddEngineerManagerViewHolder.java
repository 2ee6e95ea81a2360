/*
 * Holds the views of the add-project screen, bound from the inflated layout in initView so that
 * the screen's logic can fill them, read them and listen to them. The fields cover the title bar,
 * the base map list and its add button, the project detail inputs, switches for number increment,
 * property copy and line labels, and the save button.
 */
package com.telviro.shucai.engineer_manager.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class AddEngineerManagerViewHolder extends BaseViewHolder {
    public RecyclerView baseMapView;
    public Button addBaseMap;
    public Button saveProject;
    public EditText projectName;
    public TextView projectType;
    public EditText ownUnit;
    public EditText collectUnit;
    public EditText workGroup;
    public EditText principal;
    public EditText createTime;
    public View pnumberLayout;
    public Switch pnumberSwitch;
    public TextView coordinateSystem;
    public Switch showLineLabel;

    /**
     * Binds each field by id and returns true. A field whose id is missing from the layout stays
     * null. The order of the lookups does not matter, and the fields declared below this method
     * are assigned here as well.
     */
    @Override
    public boolean initView(View contentView) {
        titleTv = contentView.findViewById(R.id.title_tv);
        leftLayout = contentView.findViewById(R.id.left_layout);
        baseMapView = contentView.findViewById(R.id.basemap_view);
        addBaseMap = contentView.findViewById(R.id.add_base_map);
        saveProject = contentView.findViewById(R.id.save_project);
        projectName = contentView.findViewById(R.id.project_name);
        projectName_tv = contentView.findViewById(R.id.xmmc_tv);
        projectType = contentView.findViewById(R.id.project_type);
        ownUnit = contentView.findViewById(R.id.own_unit);
        collectUnit = contentView.findViewById(R.id.collect_unit);
        workGroup = contentView.findViewById(R.id.work_group);
        workGroup_1 = contentView.findViewById(R.id.zyxz_tv);
        principal = contentView.findViewById(R.id.principal);
        createTime = contentView.findViewById(R.id.create_time);
        pnumberLayout = contentView.findViewById(R.id.pnumber_layout);
        pnumberSwitch = contentView.findViewById(R.id.pnumber_increame);
        coordinateSystem = contentView.findViewById(R.id.coordinate_system);
        empMsg = contentView.findViewById(R.id.emp_msg);
        propertiesSwitch = contentView.findViewById(R.id.properties_copy);
        showLineLabel = contentView.findViewById(R.id.show_label);
        return true;
    }
    /**
     * These fields come after initView but are bound in it like the others. projectName_tv and
     * workGroup_1 are typed as plain View.
     */
    public Switch propertiesSwitch;
    public TextView empMsg;
    public TextView titleTv;
    public TextView leftLayout;
    public View projectName_tv;
    public View workGroup_1;
}
