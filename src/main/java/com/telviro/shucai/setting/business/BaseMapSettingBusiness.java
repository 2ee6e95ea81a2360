/*
 * Lets the user pick the base map from a fixed list of four names and keeps the choice in shared
 * preferences under "base_map". init wires the row click and shows the stored name. onClick builds
 * the list and opens a bottom dialog. The dialog's item handler stores the picked name, updates
 * the label and closes the dialog.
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

public class BaseMapSettingBusiness extends BaseBusiness<SystemSetupViewHolder> implements View.OnClickListener {

    @Override
    protected void init() {
        viewHolder.baseMapLayout.setOnClickListener(this);
        String data = SharePrefencesUtil.getField("base_map",activity,String.class);
        viewHolder.baseMap.setText(data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_map_layout){
            List<String> data  = new ArrayList<>();
            data.add("天地图");
            data.add("百度地图");
            data.add("高德地图");
            data.add("谷歌地图");
            DialogPlusUtil.createBottomDialog(activity, data, new OnItemClickListener() {
                @Override
                public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                    // position indexes the same list that was handed to the dialog, so position 1
                    // picks 百度地图; that one string is both stored and shown.
                    String map = (String) data.get(position);
                    SharePrefencesUtil.setField("base_map",map,activity);
                    viewHolder.baseMap.setText(map);
                    dialog.dismiss();
                }
            }).show();
        }
    }
}
