/*
 * Drives a search panel over a map screen. It wires a type-picker button and a search button on
 * the shared view holder, and fills a vertical result list from a point lookup by name. Picking a
 * result moves the map to that point. Pipe-line type rows come from CaijiDao for the current
 * project's type code, and the picker's check state, read when the picker closes, decides which
 * overlay groups the map shows. init creates spinnerUtils and resultAdapter and registers the
 * click listeners, so the handlers always find them set.
 */
package com.telviro.shucai.caiji.business;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.listener.MarkerDragListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.adapter.SearchResultAdapter;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.view.SpinnerCheckChooseAdapter;
import com.telviro.shucai.caiji.view.SpinnerCheckUtils;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCaijiBusiness extends BaseFragmentBusiness<CaijiViewHolder> implements View.OnClickListener {
    private SpinnerCheckUtils spinnerUtils;
    private SearchResultAdapter resultAdapter;
    private AppApplication appApplication = AppApplication.getInstance();
    private CaijiDao caijiDao = new CaijiDao();
    /**
     * Spinner items, rebuilt from scratch on each initTypeValue call so that reopening the picker
     * does not duplicate entries.
     */
    private List<SpinnerEntity> typeList = new ArrayList<>();
    /**
     * Preferences key under which the chosen type entity is stored when the user picks a type.
     */
    private static final String pipeTypeSpTag = "pipe_type_sp_key";
    private Map<String,Object> map = new HashMap<>();
    /**
     * The adapter is built on this same list object, and the code only clears and refills it in
     * place, followed by notifyDataSetChanged.
     */
    private List<PipePointEntity> resultList = new ArrayList<>();
    private PipePointDao pointDao = new PipePointDao();
    /**
     * Every type row from the last load, including rows without a parent code, so getEntityByName
     * can match any loaded name.
     */
    private List<PipeLineTypeEntity> entities;

    @Override
    protected void init() {
        spinnerUtils = new SpinnerCheckUtils(activity);
        viewHolder.menuManager.setOnClickListener(this);
        viewHolder.searchAction.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        viewHolder.searchRecycler.setLayoutManager(manager);
        viewHolder.searchRecycler.setItemAnimator(new DefaultItemAnimator());
        viewHolder.searchRecycler.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        resultAdapter = new SearchResultAdapter(resultList);
        viewHolder.searchRecycler.setAdapter(resultAdapter);

        resultAdapter.setCheckListener(new SearchResultAdapter.CheckListener() {
            @Override
            public void onCheck(int position, SearchResultAdapter.VH holder, boolean isChecked) {
                // The list is hidden before the map moves, so a selection always closes it, even
                // when the point cannot be shown.
                viewHolder.searchRecycler.setVisibility(View.GONE);
                PipePointEntity entity = resultList.get(position);
                // A point with X or Y exactly 0.0 is treated as having no location, so the map
                // stays where it is.
                if(entity.getX() == 0.0 || entity.getY() == 0.0){

                }else{
                    viewHolder.mapView.movePoint(new MapCoordinates(entity.getX(),entity.getY()));
                    viewHolder.mapView.layerSection(entity.getPid());
                }

            }
        });

        viewHolder.mapView.setMapClickListener(new MarkerDragListener() {
            @Override
            public void onMarkerDrag(List<OverlayGraphicPoint> mGraphics) {

            }

            // Starting a marker drag empties the result list; the other two drag callbacks do
            // nothing.
            @Override
            public void onMarkerDragStart(List<OverlayGraphicPoint> mGraphics) {
                resultList.clear();
                resultAdapter.notifyDataSetChanged();
            }

            @Override
            public void onMarkerDragEnd(List<OverlayGraphicPoint> mGraphics) {

            }
        });

        //初始化查询条件的值
        initTypeValue();
    }

    /**
     * Loads the type rows for the project held on the application object. Only rows whose
     * preTypeCode is non-null become picker items. For example, rows A(pre null) and B(pre "A")
     * yield a picker holding only B.
     */
    private void initTypeValue() {
        EngineerManagerEntity entity = appApplication.engineerManagerEntity;
        typeList.clear();
        //初始化类型
        entities = caijiDao.getPipeLineTypeSmallList(entity.getProjectTypeCode());
        for (PipeLineTypeEntity typeEntity : entities) {
            if(typeEntity.getPreTypeCode()==null){
                continue;
            }
            typeList.add(new SpinnerEntity(typeEntity.getTypeName(),typeEntity.getTypeCode()));
        }
        // The button tag holds a type code. While it is still null, the first loaded row becomes
        // the default. That default is taken from entities, not typeList, so it is the first row
        // whatever its parent code.
        String names = (String) viewHolder.menuManager.getTag();
        if(names == null){
            if(entities!=null && entities.size()>0){
                PipeLineTypeEntity checkEntitiy = entities.get(0);
                appApplication.GUANDIAN_TYPE = checkEntitiy;
                viewHolder.menuManager.setTag(checkEntitiy.getTypeCode());
                viewHolder.menuManager.setText(checkEntitiy.getTypeName());
            }
        }
    }

    /**
     * Linear search by exact name, returning the first match or null. It relies on entities having
     * been loaded by initTypeValue.
     */
    public PipeLineTypeEntity getEntityByName(String name) {
        for(PipeLineTypeEntity entity : entities){
            if(entity.getTypeName().equals(name)){
                return entity;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // The picker button is matched by resource id, while the search button is matched by
        // object identity.
        if(view.getId() == R.id.menu_manager){
            // Types are reloaded before each opening, so the picker reflects the current project's
            // rows.
            initTypeValue();
            spinnerUtils.setmData(typeList);
            spinnerUtils.setmTextView(viewHolder.menuManager);
            spinnerUtils.showPopupWindow();
            spinnerUtils.checkAllVisibility(true);
            spinnerUtils.setItemClickListener(new SpinnerCheckChooseAdapter.MyItemClickListener() {
                @Override
                public void onClick(View v, String content) {
                    // The picked text is mapped back to its row by name. If no name matches, null
                    // is what gets stored as the current type.
                    PipeLineTypeEntity checkEntitiy = getEntityByName(content);
                    appApplication.GUANDIAN_TYPE = checkEntitiy;
                    SharePrefencesUtil.setField(pipeTypeSpTag,checkEntitiy, activity);
                }

                @Override
                public void onDismiss() {
                    // Overlay visibility is applied only once the picker closes, not on each
                    // individual check.
                    graphicAction();
                }
            });
        }else if(view == viewHolder.searchAction){
            String searchContent = viewHolder.searchKey.getText().toString();
            // Blank input does not run a search, so the current results stay as they are.
            if(!ToolsUtil.isEmpty(searchContent)){
                searchPoint(searchContent);
            }
        }
    }
    /**
     * Passes each check-map entry to the map as a key of the overlay group
     * "overlaypoint_params_sort" together with its checked flag.
     */
    private void graphicAction(){
        Map<String,Boolean> ts  = spinnerUtils.getCheckMap();
        for (Map.Entry<String,Boolean> entry : ts.entrySet()){
            viewHolder.mapView.hiddenOverlay("overlaypoint_params_sort",entry.getKey(),entry.getValue());
        }
    }


    /**
     * Replaces the list contents with the lookup result, clears the search field and shows the
     * list. An empty result still shows the list, now with no rows.
     */
    private void searchPoint(String name) {
        List<PipePointEntity> pointEntities = pointDao.getPipePointList(name);
        resultList.clear();
        resultList.addAll(pointEntities);
        resultAdapter.notifyDataSetChanged();
        viewHolder.searchKey.setText("");
        viewHolder.searchRecycler.setVisibility(View.VISIBLE);

    }
}
