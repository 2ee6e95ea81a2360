/*
 * Turns pipe-line types from CaijiDao into spinner entries. initTypeValue with null collects
 * top-level types, those without a pre type code, into typeList1. With a code, it collects the
 * types whose pre type code equals that code into typeList2. init wires an empty item-click
 * listener and runs only the top-level pass.
 */
package com.telviro.shucai.caiji.incrasepipe.business;

import android.view.View;

import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basemodel.spinner.SpinnerChooseAdapter;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.spinner.SpinnerUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.caiji.incrasepipe.viewholder.IncreasePIpePointViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

public class IncreasePipeSelectTypeBusiness extends BaseBusiness<IncreasePIpePointViewHolder> implements View.OnClickListener {
    private SpinnerUtils spinnerUtils;
    private CaijiDao caijiDao = new CaijiDao();
    private List<SpinnerEntity> typeList1 = new ArrayList<>();
    private List<SpinnerEntity> typeList2 = new ArrayList<>();

    @Override
    protected void init() {
        spinnerUtils = new SpinnerUtils(activity);
        //构建类型下拉框
        setTypeListener();
        initTypeValue(null);
    }

    private void setTypeListener() {

        spinnerUtils.setItemClickListener(new SpinnerChooseAdapter.MyItemClickListener() {
            @Override
            public void onClick(View v, String text) {
            }
        });
    }

    /**
     * typeList2 is cleared on each call, while typeList1 is only appended to. For example, with
     * types A (no pre code) and A1 (pre code "A"), a null call adds A to typeList1 and a call with
     * "A" fills typeList2 with A1.
     */
    private void initTypeValue(String nowCode) {
        typeList2.clear();
        List<PipeLineTypeEntity> pipeLineTypeEntities = caijiDao.getAll(PipeLineTypeEntity.class);
        for (PipeLineTypeEntity typeEntity : pipeLineTypeEntities) {
            if (nowCode == null) {
                if (ToolsUtil.isEmpty(typeEntity.getPreTypeCode())) {
                    typeList1.add(new SpinnerEntity(typeEntity.getTypeName(), typeEntity.getTypeCode()));
                }
            } else {
                if (nowCode.equals(typeEntity.getPreTypeCode())) {
                    typeList2.add(new SpinnerEntity(typeEntity.getTypeName(), typeEntity.getTypeCode()));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }


}
