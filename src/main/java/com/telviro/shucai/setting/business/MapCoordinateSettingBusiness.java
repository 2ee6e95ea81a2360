/*
 * Lets the user pick the map coordinate system from five fixed names and keeps the choice in
 * shared preferences under the key "map_coordinagte". init wires the row click and shows the
 * stored name. onClick fills the list and opens a bottom dialog. The dialog's item handler stores
 * the picked name, shows it and closes the dialog.
 */
package com.telviro.shucai.setting.business;

import android.view.View;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.DialogPlusUtil;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.basemodel.weiget.dialog.DialogPlus;
import com.telviro.basemodel.weiget.dialog.OnItemClickListener;
import com.telviro.shucai.setting.viewholder.SystemSetupViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

public class MapCoordinateSettingBusiness extends BaseBusiness<SystemSetupViewHolder> implements View.OnClickListener {
    @Override
    protected void init() {
        viewHolder.mapCoordinateLayout.setOnClickListener(this);
        // This key must match the one written in the dialog handler character for character, or
        // the stored choice would not be read back.
        String data = SharePrefencesUtil.getField("map_coordinagte",activity,String.class);
        viewHolder.mapCoordinate.setText(data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.map_coordinate_layout){
            List<String> data = new ArrayList<>();
            data.add("北京84坐标");
            data.add("西安80坐标");
            data.add("WGS84坐标");
            data.add("国家2000大地坐标");
            data.add("其他坐标");
            DialogPlusUtil.createBottomDialog(activity, data, new OnItemClickListener() {
                @Override
                public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    String map = (String) data.get(position);
                    SharePrefencesUtil.setField("map_coordinagte",map,activity);
                    viewHolder.mapCoordinate.setText(map);
                    dialog.dismiss();
                }
            }).show();
        }
    }
}
