/*
 * Lets the user pick an existing pipe line to extend from and rebuilds the attribute form from it.
 * init loads the edited line and the first two picked points from the intent, and getLines fills a
 * spinner with the lines the DAO finds for a start and end point number. Choosing an entry calls
 * refreshData, which can copy properties from the chosen line into lineEntity and then replaces
 * the pointView adapter with base and custom form items. lineEntity is the state shared between
 * init and refreshData.
 */
package com.telviro.shucai.caiji.incrasepipe.business;

import android.view.View;

import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.adapter.FormItemAdapter;
import com.telviro.basemodel.entity.FormItemEntity;
import com.telviro.basemodel.spinner.SpinnerChooseAdapter;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.spinner.SpinnerUtils;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.incrasepipe.viewholder.IncreasePIpeLineViewHolder;
import com.telviro.shucai.config.ShapeDataImpl;
import com.telviro.shucai.tongji.dao.TongjiDao;
import com.telviro.shucai.util.PipeUtil;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IncreasePipeLineExtendsBusiness extends BaseBusiness<IncreasePIpeLineViewHolder> implements View.OnClickListener {

    private AppApplication appApplication = AppApplication.getInstance();
    private TongjiDao tongjiDao = new TongjiDao();
    private SpinnerUtils spinnerUtils;
    private List<SpinnerEntity> spinnerEntities = new ArrayList<>();
    private PipePointDao pointDao = new PipePointDao();
    private ShapeDataImpl data = new ShapeDataImpl();
    private List<FormItemEntity> items = new ArrayList<>();
    /**
     * The line being edited; after init it is never null: it holds the stored row, the intent
     * copy, or a new empty entity.
     */
    private PipeLineEntity lineEntity;

    @Override
    protected void init() {
        spinnerUtils = new SpinnerUtils(activity);
        viewHolder.extendsLine.setOnClickListener(this);

        lineEntity = getIntentValue("entity", PipeLineEntity.class, null);
        ArrayList<Map> pointList = getIntentValue("point", ArrayList.class, null);
        // At least two points are needed; only the first two are used, as start and end, and both
        // must be found in the database before the spinner is filled.
        if (pointList != null && pointList.size() > 1) {
            Map startMap = pointList.get(0);
            Map endMap = pointList.get(1);
            String startPid = (String) startMap.get("overlaypoint_params_pid");
            String endPid = (String) endMap.get("overlaypoint_params_pid");
            PipePointEntity startPoint = tongjiDao.get(PipePointEntity.class, startPid);
            PipePointEntity endPoint = tongjiDao.get(PipePointEntity.class, endPid);
            if (startPoint != null && endPoint != null) {
                getLines(startPoint.getPNumber(), endPoint.getPNumber(), true);
            }
        }

        // If a line was passed, its stored version drives the spinner; getLines clears
        // spinnerEntities, so this call replaces any list built from the points above.
        if (lineEntity != null) {
            PipeLineEntity realEntity = tongjiDao.get(PipeLineEntity.class, lineEntity.getPid());
            if (realEntity != null) {
                lineEntity = realEntity;
                getLines(lineEntity.getStartNumber(), lineEntity.getEndNumber(), false);
            }
        } else {
            lineEntity = new PipeLineEntity();
        }
    }

    /**
     * Labels join the start and end numbers with dashes and carry the line pid as their value. The
     * listener captures lineEntities, so a later call replaces both the spinner data and the list
     * that a selection is looked up in.
     */
    private void getLines(String startNumber, String endNumber, boolean isPoint) {
        List<PipeLineEntity> lineEntities = tongjiDao.getPipeLineEntitiesByStartOrEnd(startNumber, endNumber);
        spinnerEntities.clear();
        for (PipeLineEntity pipeLineEntity : lineEntities) {
            String pNumberStart = pipeLineEntity.getStartNumber() + "-----" + pipeLineEntity.getEndNumber();
            spinnerEntities.add(new SpinnerEntity(pNumberStart, pipeLineEntity.getPid()));
        }
        spinnerUtils.setmData(spinnerEntities);
        spinnerUtils.setmTextView(viewHolder.extendsLine);
        spinnerUtils.setItemClickListener(new SpinnerChooseAdapter.MyItemClickListener() {
            @Override
            public void onClick(View v, String data) {
                String pid = (String) v.getTag();
                try {
                    refreshData(pid, lineEntities);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == viewHolder.extendsLine) {
            spinnerUtils.showPopupWindow();
        }
    }

    /**
     * Looks up the selected pid in the list from getLines; if several entries share it the last
     * one wins, and an unknown pid returns with nothing changed.
     */
    private void refreshData(String pid, List<PipeLineEntity> lineEntities) {
        PipeLineEntity superEntity = null;
        for (PipeLineEntity pipeLineEntity : lineEntities) {
            if (pipeLineEntity.getPid().equals(pid)) {
                superEntity = pipeLineEntity;
            }
        }

        if (superEntity == null) {
            return;
        }
        // Properties are copied from the chosen line only when the current engineer setting
        // enables it; otherwise the form is rebuilt from lineEntity as it already was.
        if (appApplication.engineerManagerEntity != null && appApplication.engineerManagerEntity.getIsPropertiesCopy()) {
            lineEntity = PipeUtil.obtainPipeLine(this.lineEntity, superEntity);
        }
        // Custom field values are fetched by lineEntity's pid from the pipe_line_second_entity
        // table and combined with the field definitions held in the application object; base
        // fields come first in the form, custom fields after.
        List<PipeDefinedTableEntity> secondData = pointDao.getPipeSecondByPid(lineEntity.getPid(), "pipe_line_second_entity");
        List<FormItemEntity> entityList = data.getPipeLine(lineEntity);
        List<FormItemEntity> secondEntityList = data.getPipeSecond(secondData, appApplication.lineDefinedTableEntityList);
        items.clear();
        items.addAll(entityList);
        items.addAll(secondEntityList);
        // A new adapter over items replaces whatever pointView showed before.
        FormItemAdapter formItemAdapter = new FormItemAdapter(items);
        viewHolder.pointView.setAdapter(formItemAdapter);
    }
}
