/*
 * Adds a new pipe field definition, or edits one passed in the intent extra "entity", and saves it
 * through PipePointDao. init fills the two picker option lists, wires the back button, the save
 * button, both type pickers and the nullable radio group, then initView copies an edited entity
 * into the form. save validates the form, writes the values into the entity and marks the screen's
 * result as OK. The back button hands that result to the caller so it can reload.
 */
package com.telviro.shucai.setting.business;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeEntity;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.spinner.SpinnerUtils;
import com.telviro.shucai.setting.dao.PipePointDao;
import com.telviro.shucai.setting.viewholder.PipeFieldManagerAddViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

public class PipeFieldManagerAddBusiness extends BaseBusiness<PipeFieldManagerAddViewHolder> implements View.OnClickListener {
    /**
     * One popup serves both pickers; before each show, onClick points it at the matching option
     * list and target text view.
     */
    private SpinnerUtils spinnerUtils;
    private List<SpinnerEntity> fieldTypeData = new ArrayList<>();
    private List<SpinnerEntity> pipeTypeData = new ArrayList<>();
    /**
     * Starts as true, matching "yes", and is changed only by the radio group listener.
     */
    private boolean isNull = true;
    private PipeEntity entity;
    private PipePointDao pipePointDao;
    /**
     * Stays RESULT_CANCELED until a save succeeds, so leaving without saving tells the caller that
     * nothing changed.
     */
    private int resultCode = Activity.RESULT_CANCELED;

    @Override
    protected void init() {
        // A null entity means add mode; a non-null one means edit mode, and save then updates that
        // same object.
        entity = (PipeEntity) getIntentValue("entity", PipeEntity.class, null);

        //数据库接口类
        pipePointDao = new PipePointDao();
        //初始化字段类型数据。
        fieldTypeData.add(new SpinnerEntity("数字", "int"));
        // Each entry pairs a display name with the stored SQL-style type; choosing 文本, for
        // example, stores varchar(200).
        fieldTypeData.add(new SpinnerEntity("文本", "varchar(200)"));
        fieldTypeData.add(new SpinnerEntity("日期", "varchar(50)"));
        fieldTypeData.add(new SpinnerEntity("浮点", "float"));

        //初始化管点管线类型数据
        pipeTypeData.add(new SpinnerEntity("管点","管点"));
        pipeTypeData.add(new SpinnerEntity("管线","管线"));

        //tab弹框初始化
        spinnerUtils = new SpinnerUtils(activity);

        viewHolder.titleView.setTitle("管点字段新增");
        viewHolder.titleView.leftLayout.setOnClickListener(this);
        viewHolder.addBtn.setOnClickListener(this);

        viewHolder.isNull.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 选中“是”即允许为空
                if (checkedId == R.id.yes) {
                    isNull = true;
                } else {
                    isNull = false;
                }
            }
        });

        viewHolder.fieldType.setOnClickListener(this);
        viewHolder.pipeType.setOnClickListener(this);
        initView();
    }

    /**
     * 初始化界面数据。
     * */
    private void initView() {
        // In edit mode the stored pipe type is shown, so saving keeps the field under its tab.
        if (entity != null) {
            viewHolder.pipeType.setText(entity.getPipe_type());
            viewHolder.fieldName.setText(entity.getField_name());
            viewHolder.fieldType.setText(entity.getField_type());
            viewHolder.fieldExplain.setText(entity.getField_explain());
            // Checking a button inside the radio group fires the group's listener, so isNull
            // follows the stored value instead of keeping its default.
            if (entity.getField_isnull()) {
                viewHolder.yesButton.setChecked(true);
            } else {
                viewHolder.noButto.setChecked(true);
            }
            viewHolder.exportFieldName.setText(entity.getExport_field_name());
            viewHolder.fieldDesc.setText(entity.getField_desc());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_layout) {
            activity.setResult(resultCode);
            activity.finish();
        } else if (v.getId() == R.id.field_type) {
            spinnerUtils.setmData(fieldTypeData);
            spinnerUtils.setmTextView(viewHolder.fieldType);
            spinnerUtils.showPopupWindow();
        } else if (v.getId() == R.id.pipe_type) {
            spinnerUtils.setmData(pipeTypeData);
            spinnerUtils.setmTextView(viewHolder.pipeType);
            spinnerUtils.showPopupWindow();
        } else if (v.getId() == lib.demo.spinner.R.id.add) {
            save();
        }
    }

    private void initSqlTable() {
    }

    private void save() {
        String pipeTypeText = viewHolder.pipeType.getText().toString();
        String fieldNameText = viewHolder.fieldName.getText().toString();
        // 选中的类型值（int、varchar(200)…）在 tag 里，text 只是它的显示名；编辑时未重选则沿用原类型
        String field_type = viewHolder.fieldType.getTag() != null ? (String) viewHolder.fieldType.getTag() : viewHolder.fieldType.getText().toString();
        String fieldExplainText = viewHolder.fieldExplain.getText().toString();
        String exportFieldNameText = viewHolder.exportFieldName.getText().toString();
        String fieldDescText = viewHolder.fieldDesc.getText().toString();

        // The checks run in order and only the first failure is shown. Pipe type, export name and
        // description are not required, so an empty pipe type is saved as an empty string.
        String errText = null;

        if (fieldNameText == null || fieldNameText.length() < 1) {
            errText = "字段名称不能为空";
        } else if (field_type == null || field_type.length() < 1) {
            errText = "字段类型不能为空";
        } else if (fieldExplainText == null || fieldExplainText.length() < 1) {
            errText = "字段说明不能为空";
        }

        if (errText != null) {
            Toast.makeText(activity, errText, Toast.LENGTH_SHORT).show();
            return ;
        }

        // In edit mode the existing entity is overwritten field by field; both modes go through
        // the same saveOrUpdate call.
        boolean isAdd = entity == null;
        if (isAdd) {
            entity = new PipeEntity();
        }

        entity.setPipe_type(pipeTypeText);
        entity.setField_name(fieldNameText);
        entity.setField_type(field_type);
        entity.setField_explain(fieldExplainText);
        entity.setField_isnull(isNull);
        entity.setExport_field_name(exportFieldNameText);
        entity.setField_desc(fieldDescText);


        pipePointDao.saveOrUpdate(entity);
        Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
        // Any successful save makes the list screen reload, even if the user then leaves with the
        // back button.
        resultCode = Activity.RESULT_OK;
        // In add mode, clearing the entity means the next save on this screen inserts a new record
        // rather than updating the one just saved.
        if (isAdd) {
            entity = null;
        }
    }


}
