/*
 * Drives a search panel over a map screen. It wires a type-picker button and a search button on
 * the shared view holder, fills a vertical result list from a point lookup by name, and moves the
 * map to a picked result. Type rows come from CaijiDao for the current project, and rows with a
 * parent code become picker items. The first row is the default type stored on the application
 * object. When the picker closes, its check map sets the visibility of each overlay group and may
 * set the picker's check-all flag back to true. init creates spinnerUtils and resultAdapter and
 * registers the listeners, so the handlers always find them set.
 */
package com.telviro.shucai.caiji.business;

import android.view.View;
import android.widget.Toast;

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
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.adapter.SearchResultAdapter;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.view.SpinnerCheckChooseAdapter;
import com.telviro.shucai.caiji.view.SpinnerCheckUtils1;
import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCaijiBusiness1 extends BaseFragmentBusiness<CaijiViewHolder> implements View.OnClickListener {
    private SpinnerCheckUtils1 spinnerUtils;
    private SearchResultAdapter resultAdapter;
    private AppApplication appApplication = AppApplication.getInstance();
    private CaijiDao caijiDao = new CaijiDao();
    /**
     * Spinner items, cleared and rebuilt on every initTypeValue call so that repeated openings do
     * not pile up duplicates.
     */
    private List<SpinnerEntity> typeList = new ArrayList<>();
    private static final String pipeTypeSpTag = "pipe_type_sp_key";
    /**
     * The adapter wraps this same list object, and it is only ever cleared and refilled in place
     * before notifyDataSetChanged.
     */
    private List<PipePointEntity> resultList = new ArrayList<>();
    private PipePointDao pointDao = new PipePointDao();
    /**
     * All loaded type rows, including those without a parent code, searched by getEntityByName.
     */
    private List<PipeLineTypeEntity> entities;

    @Override
    protected void init() {
        spinnerUtils = new SpinnerCheckUtils1(activity);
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
                // The list is hidden first, so any selection closes it even if the point has no
                // usable location.
                viewHolder.searchRecycler.setVisibility(View.GONE);
                PipePointEntity entity = resultList.get(position);
                // X or Y exactly equal to 0.0 counts as no location, and the map is left unmoved.
                if(entity.getX() == 0.0 || entity.getY() == 0.0){

                }else{
                    viewHolder.mapView.movePoint(new MapCoordinates(entity.getX(),entity.getY()));
                    viewHolder.mapView.layerSignSection(entity.getPid());
                }

            }
        });

        viewHolder.mapView.setMapClickListener(new MarkerDragListener() {
            @Override
            public void onMarkerDrag(List<OverlayGraphicPoint> mGraphics) {

            }

            // A marker drag start empties the result list; the drag and drag-end callbacks do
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
     * Loads type rows for the project on the application object and keeps only rows with a
     * non-null preTypeCode as picker items. For example, rows A(pre null) and B(pre "A") give a
     * picker holding just B.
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
        // The tag holds a type code. Only while it is null does the first row of entities become
        // the default, even if that row was left out of typeList for lacking a parent code.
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
     * Returns the first row whose name equals the given text, or null if none does. entities must
     * already be loaded.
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
        // The picker button is matched by resource id, and the search button is matched by
        // reference.
        if(view.getId() == R.id.menu_manager){
            // Reloading before each opening keeps the picker in step with the current project's
            // rows.
            initTypeValue();
            spinnerUtils.setmData(typeList);
            spinnerUtils.setmTextView(viewHolder.menuManager);
            spinnerUtils.showPopupWindow();
            spinnerUtils.checkAllVisibility(true);
            spinnerUtils.setItemClickListener(new SpinnerCheckChooseAdapter.MyItemClickListener() {
                @Override
                public void onClick(View v, String content) {
                    // The picked name is mapped back to its row and kept only on the application
                    // object; a name with no match stores null.
                    PipeLineTypeEntity checkEntitiy = getEntityByName(content);
                    appApplication.GUANDIAN_TYPE = checkEntitiy;
                }

                @Override
                public void onDismiss() {
                    // Check changes reach the map only when the picker is dismissed.
                    graphicAction();
                }
            });
        }else if(view == viewHolder.searchAction){
            String searchContent = viewHolder.searchKey.getText().toString();
            // Blank input does not search, leaving the existing results untouched.
            if(!ToolsUtil.isEmpty(searchContent)){
                searchPoint(searchContent);
            }
        }
    }
    /**
     * Applies each check-map entry to the overlay group "overlaypoint_params_sort" as key and
     * checked flag. With no check map, the map is not touched.
     */
    private void graphicAction(){
        HashMap<String,Boolean> ts  = spinnerUtils.getCheckMap();
        if(ts == null)
            return;
        // The flag stays true only if every entry is unchecked or the map is empty. For example,
        // {A:false, B:true} sets it false at B, and then isCheckAll is set back to true if it was
        // false.
        boolean isHiddenAllPoint = true;
        for (Map.Entry<String,Boolean> entry : ts.entrySet()){
            if(entry.getValue()){
                isHiddenAllPoint = false;
            }
            viewHolder.mapView.hiddenOverlay("overlaypoint_params_sort",entry.getKey(),entry.getValue());
        }
        //有选中的类型时恢复全选标记
        if(!spinnerUtils.isCheckAll && !isHiddenAllPoint){
            spinnerUtils.isCheckAll = true;
        }
    }


    /**
     * Replaces the list contents with the lookup result. When there are no rows, a short toast
     * appears but the empty list is still made visible. The search field keeps its text.
     */
    private void searchPoint(String name) {
        List<PipePointEntity> pointEntities = pointDao.getPipePointList(name);
        resultList.clear();
        resultList.addAll(pointEntities);
        resultAdapter.notifyDataSetChanged();
        if(resultList.size() == 0){
            Toast.makeText(activity,"未搜索到管点",Toast.LENGTH_SHORT).show();
        }
        viewHolder.searchRecycler.setVisibility(View.VISIBLE);

    }
}
