/*
 * Drives the pipeline-entry screen: on start it fills a point list from intent extras or from the
 * DAO, and on confirm it saves the line template and, when the points were freshly chosen, chains
 * them into link records. init sets up the title bar and the point RecyclerView before initValue
 * loads data. The order of points in pipePoints decides how the links chain. When the screen was
 * opened with a linkId or lineId, confirm saves only the line and writes no links.
 */
package com.telviro.shucai.caiji.incrasepipe.business;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeLineTemplateEntity;
import com.telviro.basedaomoudle.entity.PipeLinkLineEntity;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.spinner.SpinnerUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.adapter.PipePointAdapter;
import com.telviro.shucai.caiji.incrasepipe.viewholder.IncreasePIpeLineViewHolder;
import com.telviro.shucai.tongji.dao.TongjiDao;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class IncreasePipeLineBusiness extends BaseBusiness<IncreasePIpeLineViewHolder> implements View.OnClickListener {

    private AppApplication appApplication = AppApplication.getInstance();
    private TongjiDao tongjiDao = new TongjiDao();
    private SpinnerUtils spinnerUtils;
    private List<SpinnerEntity> spinnerResult = new ArrayList<>();
    private List<PipeLineTemplateEntity> orderList;
    private String lineId;
    private String linkId;
    private PipeLineTemplateEntity lineTemplateEntity;
    /**
     * Point rows as maps keyed by column name, such as overlaypoint_params_pid; the list is passed
     * to the adapter when it is built, and each addAll is followed by notifyDataSetChanged.
     */
    private List<Map> pipePoints = new ArrayList<>();
    private PipePointAdapter pointAdapter;

    @Override
    protected void init() {
        spinnerUtils = new SpinnerUtils(activity);
        getSuperLine();
        viewHolder.titleView.setTitle("管线采集");
        viewHolder.titleView.getOkView().setOnClickListener(this);
        viewHolder.titleView.setRightBtnTitle("确定");
        viewHolder.titleView.leftLayout.setOnClickListener(this);
        viewHolder.pointView.setLayoutManager(new LinearLayoutManager(activity));
        pointAdapter = new PipePointAdapter(activity, null, pipePoints);
        viewHolder.pointView.setAdapter(pointAdapter);
        // initValue must run after the adapter exists, since each of its branches calls
        // pointAdapter.notifyDataSetChanged.
        initValue();
    }


    @Override
    public void onClick(View v) {
        // The right button confirms and saves; the left layout closes the screen without saving.
        if (v.getId() == R.id.right_btn) {
            submitValue();
        } else if (v.getId() == R.id.left_layout) {
            activity.finish();
        }
    }


    /**
     * Extras add up rather than replace: points from "point", then those found for linkId, then
     * those for lineId are appended in that order, so when several are present the list holds all
     * of them.
     */
    private void initValue() {
        lineTemplateEntity = getIntentValue("entity", PipeLineTemplateEntity.class, null);
        initEntity();
        ArrayList<Map> points = getIntentValue("point", ArrayList.class, null);
        if (points != null) {
            pipePoints.addAll(points);
            pointAdapter.notifyDataSetChanged();
        }

        linkId = getIntentValue("linkId", String.class, null);
        if (linkId != null) {
            ArrayList<Map> pipePointList = tongjiDao.getPipeTemplateByLinkId(linkId);
            pipePoints.addAll(pipePointList);
            pointAdapter.notifyDataSetChanged();
        }

        lineId = getIntentValue("lineId", String.class, null);
        if (lineId != null) {
            ArrayList<Map> pointList = tongjiDao.getPipeTemplateByLineId(lineId);
            pipePoints.addAll(pointList);
            pointAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the intent's template for the stored row with the same pid when one exists, and keeps
     * the intent copy otherwise.
     */
    private void initEntity() {
        if (lineTemplateEntity != null) {
            PipeLineTemplateEntity entity = tongjiDao.getPipeLineTemplateById(lineTemplateEntity.getPid());
            if (entity != null) {
                lineTemplateEntity = entity;
            }
        }
    }

    /**
     * The line template is saved first, with an empty one created if none was passed, and only
     * then are point links written, so the template is stored even when savePipePoint returns
     * early.
     */
    private void submitValue() {
        if (lineTemplateEntity == null) {
            lineTemplateEntity = new PipeLineTemplateEntity();
        }
        lineTemplateEntity.setUpdateTime(new Date());
        tongjiDao.saveLine(lineTemplateEntity);
        savePipePoint();
    }

    private void savePipePoint() {

        // Links are written only when neither linkId nor lineId came in the intent; otherwise the
        // page was opened to view details and only the line is updated.
        if (ToolsUtil.isEmpty(linkId) && ToolsUtil.isEmpty(lineId)) {//判断管段管点是否选择
            if (lineTemplateEntity == null || ToolsUtil.isEmpty(lineTemplateEntity.getPid())) {
                Toast.makeText(activity, "请新增或者选择线路", Toast.LENGTH_SHORT).show();
                return;
            }
            // With an empty point list nothing is saved, no message is shown and the screen stays
            // open.
            if (pipePoints != null && pipePoints.size() > 0) {
                String curPointId = (String) pipePoints.get(0).get("overlaypoint_params_pid");
                // A non-null result means the first point already has a link on this line, so
                // index 0 is skipped below and no second starting link is written for it.
                PipeLinkLineEntity linkLineEntity = tongjiDao.getPipeLinkLineByPid(curPointId, lineTemplateEntity.getPid());
                // Each point is linked to the one before it. Example: points A, B, C with no
                // existing link give links null to A, A to B and B to C; if A is already linked,
                // only A to B and B to C are written.
                for (int i = 0; i < pipePoints.size(); i++) {
                    int j = i - 1;
                    if (linkLineEntity != null && i == 0) {
                        continue;
                    }
                    String prePointID = null;
                    if (j > -1) {
                        prePointID = (String) pipePoints.get(j).get("overlaypoint_params_pid");
                    }
                    String pointPid = (String) pipePoints.get(i).get("overlaypoint_params_pid");
                    PipeLinkLineEntity linkLine = new PipeLinkLineEntity();
                    linkLine.setPid(ToolsUtil.randomUUID());
                    linkLine.setPrePointID(prePointID);
                    linkLine.setLinePid(lineTemplateEntity.getPid());
                    linkLine.setPointPid(pointPid);
                    tongjiDao.save(linkLine);
                }
                Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
                // The shared application flag and RESULT_OK let the caller tell that links were
                // saved.
                appApplication.requestSuccess = 1;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else {
            System.out.println("查看详情进入该页面，只提供线路信息修改，不支持管点关联信息修改");
        }
    }

    /**
     * Builds spinner entries from the lines returned by getPipeLineOrderTime, skipping any with an
     * empty name; each entry's value is the line's index in orderList as a string, so it matches
     * only while orderList is unchanged.
     */
    private void getSuperLine() {
        orderList = tongjiDao.getPipeLineOrderTime();
        for (int i = 0; i < orderList.size(); i++) {
            PipeLineTemplateEntity pipeLineEntity = orderList.get(i);
            if (!ToolsUtil.isEmpty(pipeLineEntity.getLineName())) {
                spinnerResult.add(new SpinnerEntity(pipeLineEntity.toString(), i + ""));
            }
        }
    }
}
