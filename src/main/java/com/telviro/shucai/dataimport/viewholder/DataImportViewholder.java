/*
 * Holds the data import screen's file path field, choose button and import type label, looking
 * each one up by id once from the given view so other code can use the public fields.
 */
package com.telviro.shucai.dataimport.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class DataImportViewholder extends BaseViewHolder {
    public EditText filePath;
    public Button choseBtn;
    public TextView importType;
    @Override
    public boolean initView(View view) {
        filePath = (EditText) view.findViewById(R.id.file_path);
        choseBtn = (Button) view.findViewById(R.id.chose_btn);
        importType = (TextView) view.findViewById(R.id.import_type);
        return true;
    }
}
