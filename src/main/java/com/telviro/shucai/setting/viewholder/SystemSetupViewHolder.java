/*
 * Binds the system settings screen: a left-side layout, a title, a screen_always checkbox, and a
 * row layout plus value text for each of coordinate system, base map, system directory, pipe point
 * label and point label. Two more rows, for pipe types and pipe fields, have a layout only.
 * initView finds every widget by id and returns true.
 */
package com.telviro.shucai.setting.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class SystemSetupViewHolder extends BaseViewHolder {
    public RelativeLayout leftLayout;//左侧布局
    public TextView titleTv;
    public CheckBox screenAlways;
    public RelativeLayout mapCoordinateLayout;  //坐标系
    public TextView mapCoordinate;
    public RelativeLayout baseMapLayout;  //底图
    public TextView baseMap;
    public RelativeLayout systemDirectorLayout;   //系统目录


    public TextView systemDirector;
    public RelativeLayout pipeLinePointLayout;  //管点标识
    public TextView pipeLinePoint;
    public RelativeLayout pointIdentifierLayout;
    public TextView pointIdentifier;  //点标识
    public RelativeLayout pipelineTypeLayout;    //管类管种
    public RelativeLayout pipelineFieldLayout;


    @Override
    public boolean initView(View view) {
        leftLayout = (RelativeLayout) view.findViewById(R.id.left_layout);
        titleTv = view.findViewById(R.id.title_tv);
        // The title is set in code, which replaces whatever text the layout gives title_tv.
        titleTv.setText("系统设置");
        screenAlways = view.findViewById(R.id.screen_always);
        mapCoordinateLayout = (RelativeLayout) view.findViewById(R.id.map_coordinate_layout);  //坐标系
        mapCoordinate = view.findViewById(R.id.map_coordinate);
        baseMapLayout = (RelativeLayout) view.findViewById(R.id.base_map_layout);  //底图
        baseMap = view.findViewById(R.id.base_map);
        // The resource ids are spelled directiory, unlike the field names, so search for that
        // spelling when renaming or editing the layout.
        systemDirectorLayout = (RelativeLayout) view.findViewById(R.id.system_directiory_layout);   //系统目录
        systemDirector = view.findViewById(R.id.system_directiory);
        pipeLinePointLayout = (RelativeLayout) view.findViewById(R.id.pipeline_point_layout);  //管点标识
        pipeLinePoint = view.findViewById(R.id.pipeline_point);
        pointIdentifierLayout = (RelativeLayout) view.findViewById(R.id.point_identifier_layout);  //点标识
        pointIdentifier = view.findViewById(R.id.point_identifier);
        pipelineTypeLayout = (RelativeLayout) view.findViewById(R.id.pipeline_type_layout);   //管类管种
        // pipelineTypeLayout and pipelineFieldLayout have no matching value text view, unlike the
        // rows above.
        pipelineFieldLayout = (RelativeLayout) view.findViewById(R.id.pipeline_field_layout);

        return true;
    }
}
