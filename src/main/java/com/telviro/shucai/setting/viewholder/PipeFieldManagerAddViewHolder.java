/*
 * Binds the widgets of a form for adding a pipe field: the type label, field name and type,
 * explanation, a yes/no radio group, export field name, description and an add button. initView
 * finds each one by id in the given view and returns true. The public fields are then read and
 * filled by the code that owns this holder.
 */
package com.telviro.shucai.setting.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class PipeFieldManagerAddViewHolder extends BaseViewHolder {
    public TitleView titleView;
    public TextView pipeType;
    public EditText fieldName;
    public TextView fieldType;
    public TextView fieldExplain;
    public RadioButton yesButton;
    public RadioButton noButto;
    public EditText exportFieldName;
    public EditText fieldDesc;
    public Button addBtn;

    public RadioGroup isNull;
    @Override
    public boolean initView(View view) {
        pipeType = view.findViewById(R.id.pipe_type);
        titleView = (TitleView)view.findViewById(R.id.title_view);
        fieldName = (EditText)view.findViewById(R.id.field_name);
        fieldType = (TextView)view.findViewById(R.id.field_type);
        fieldExplain = (TextView)view.findViewById(R.id.field_explain);
        isNull = (RadioGroup)view.findViewById(R.id.is_null);
        yesButton = (RadioButton)view.findViewById(R.id.yes);
        noButto = (RadioButton)view.findViewById(R.id.no);
        exportFieldName = (EditText)view.findViewById(R.id.export_field_name);
        fieldDesc = (EditText)view.findViewById(R.id.field_desc);
        // The add button id comes from the lib.demo.spinner R class, not the app's own R, so that
        // id has to be present in this layout for the lookup to find the button.
        addBtn = (Button)view.findViewById(lib.demo.spinner.R.id.add);
        return true;
    }
}
