/*
 * Lists pipe field definitions from PipePointDao under two tabs, pipe points (管点) and pipe lines,
 * and opens the add/edit screen. initValue loads every entity, splits them into the point and line
 * lists, and copies the selected tab's list into resultData, the list the adapter holds. pipe1 and
 * pipe2 swap resultData's contents and the tab selection. Both the title's add button and an item
 * click open the edit screen with request code 0, and onActivityResult reloads only when that
 * screen returns RESULT_OK.
 */
package com.telviro.shucai.setting.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeEntity;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.view.DisplayUtils;
import com.telviro.basemodel.view.SpacesItemDecoration;
import com.telviro.shucai.setting.PipeFieldManagerAddActivity;
import com.telviro.shucai.setting.adapter.PipeFieldManagerAdapter;
import com.telviro.shucai.setting.dao.PipePointDao;
import com.telviro.shucai.setting.viewholder.PipeFieldManagerViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

public class PipeFieldManagerBusiness extends BaseBusiness<PipeFieldManagerViewHolder> implements View.OnClickListener {
    private PipeFieldManagerAdapter adapter = null;
    /**
     * resultData is handed to the adapter once, so its contents are replaced in place and the
     * field is never reassigned; a new list would not be seen by the adapter.
     */
    private List<PipeEntity> resultData = new ArrayList<>();
    private List<PipeEntity> resultPointEntityData = new ArrayList<>();
    private List<PipeEntity> resultLineEntityData = new ArrayList<>();
    private PipePointDao pipePointDao = new PipePointDao();

    @Override
    protected void init() {
        viewHolder.titleView.setTitle("管点字段设置");
        viewHolder.titleView.leftLayout.setOnClickListener(this);

        viewHolder.pipe1.setOnClickListener(this);
        viewHolder.pipe2.setOnClickListener(this);
        // The point tab starts selected, and initValue reads this selection to choose which list
        // to show.
        viewHolder.pipe1.setSelected(true);


        viewHolder.titleView.setRightBtnTitle("新增");
        viewHolder.titleView.getOkView().setOnClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.pipeView.setLayoutManager(mLayoutManager);
        viewHolder.pipeView.setItemAnimator(new DefaultItemAnimator());
        viewHolder.pipeView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dp2px(activity,16.0F)));
        adapter = new PipeFieldManagerAdapter(resultData);
        viewHolder.pipeView.setAdapter(adapter);
        adapter.setItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object o) {
                PipeEntity pipeEntity = (PipeEntity) o;
                Intent intent = new Intent(activity, PipeFieldManagerAddActivity.class);
                // Passing the clicked entity puts the add screen into edit mode.
                intent.putExtra("entity", pipeEntity);
                activity.startActivityForResult(intent, 0);
            }
        });

        initValue();
    }

    @Override
    public void onClick(View v) {
        // These are separate if statements, but each view id matches at most one of them.
        if (v.getId() == R.id.pipe1) {
            pipe1();
        }
        if (v.getId() == R.id.pipe2) {
            pipe2();
        }
        if (v.getId() == R.id.left_layout) {
            activity.finish();
        }
        if (v.getId() == R.id.right_btn) {
            // Without an entity extra the add screen starts in add mode; request code 0 matches
            // the check in onActivityResult.
            startActivityForResult(PipeFieldManagerAddActivity.class, 0);
        }
    }

    private void initValue() {
        // reloading must not duplicate the entries already shown
        resultPointEntityData.clear();
        resultLineEntityData.clear();
        resultData.clear();
        List<PipeEntity> entityList = pipePointDao.getPipePointEntity();
        for (int i = 0; i < entityList.size(); i++) {
            PipeEntity entity = entityList.get(i);
            // Only an exact 管点 type goes to the point list; any other value, including an empty or
            // null type, lands in the line list.
            if ("管点".equals(entity.getPipe_type())) {
                resultPointEntityData.add(entity);
            } else {
                resultLineEntityData.add(entity);
            }
        }
        // Shows the entries of the tab that is currently selected.
        if (viewHolder.pipe2.isSelected()) {
            resultData.addAll(resultLineEntityData);
        } else {
            resultData.addAll(resultPointEntityData);
        }

        adapter.notifyDataSetChanged();
    }

    private void pipe1() {
        resultData.clear();
        resultData.addAll(resultPointEntityData);
        adapter.notifyDataSetChanged();
        viewHolder.pipe1.setSelected(true);
        viewHolder.pipe2.setSelected(false);
    }

    private void pipe2() {
        resultData.clear();
        resultData.addAll(resultLineEntityData);
        adapter.notifyDataSetChanged();
        viewHolder.pipe2.setSelected(true);
        viewHolder.pipe1.setSelected(false);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The add screen returns RESULT_OK only after a save, so backing out without saving skips
        // the reload.
        if (requestCode==0&&resultCode==Activity.RESULT_OK){
            initValue();
        }
        return super.onActivityResult(requestCode, resultCode, data);
    }

    private void cancle() {
    }
}
