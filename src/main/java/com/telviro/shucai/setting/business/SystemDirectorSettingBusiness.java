/*
 * Lets the user pick the system directory. init shows the path stored under the "system_director"
 * preference and listens for clicks on its row. A click opens a FileChooser, and the chosen path
 * is shown in the row and written back under the same key, so the next init displays it.
 */
package com.telviro.shucai.setting.business;

import android.view.View;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.setting.viewholder.SystemSetupViewHolder;
import com.thl.filechooser.FileChooser;
import com.solvotro.android.framework.mvb.BaseBusiness;

public class SystemDirectorSettingBusiness extends BaseBusiness<SystemSetupViewHolder> implements View.OnClickListener {

    @Override
    protected void init() {
        viewHolder.systemDirectorLayout.setOnClickListener(this);
        // This reads the key the chooser callback writes, so the row shows the last pick.
        String systemDirector = SharePrefencesUtil.getField("system_director", activity , String.class);
        viewHolder.systemDirector.setText(systemDirector);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.system_directiory_layout){
            FileChooser fileChooser = new FileChooser(activity, new FileChooser.FileChoosenListener() {
                @Override
                public void onFileChoosen(String path) {
                    viewHolder.systemDirector.setText(path);
                    SharePrefencesUtil.setField("system_director", path, activity);
                }
            });
            fileChooser.setBackIconRes(R.drawable.icon_arrow);                   // 设置返回时按钮图标
            fileChooser.setTitle("选择文件路径");                      // 设置标题
            fileChooser.setDoneText("确定");                                   // 设置确定按钮文字
            fileChooser.setThemeColor(R.color.main_color);                       // 设置主题颜色
            // The folder choice type with files hidden means the user browses and confirms folders
            // only.
            fileChooser.setChooseType("type_folder");// 设置选择类型，文件夹或者文件
            fileChooser.showFile(false);                                         // 是否显示文件
            fileChooser.open();                                                  // 打开
        }
    }

}
