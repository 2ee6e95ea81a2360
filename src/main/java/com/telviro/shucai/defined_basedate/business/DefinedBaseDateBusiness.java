/*
 * Builds a read-only list of property rows for the PropertiesSortEntity passed in the intent extra
 * "entity". Its sortNumber is a comma-separated list of indexes into one of two resource string
 * arrays of property names, and its showNumber is a parallel comma-separated list of show flags.
 * init loads both arrays, sets up the title bar and the RecyclerView, fills patrolItems through
 * obtainDataList, then hands that list to the adapter. The arrays must be loaded before
 * obtainDataList, because it indexes them.
 */
package com.telviro.shucai.defined_basedate.business;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.defined_basedate.adapter.DefinedBaseDateDetailAdapter;
import com.telviro.shucai.defined_basedate.viewholder.DefinedBaseDateViewHolder;
import com.telviro.shucai.properties_manager.adapter.PatrolItem;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderItemDecoration;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

public class DefinedBaseDateBusiness extends BaseBusiness<DefinedBaseDateViewHolder> implements View.OnClickListener {
    private LinearLayoutManager mLayoutManager;
    /**
     * Filled once by obtainDataList and then passed to the adapter, which is why it is filled
     * before the adapter is created.
     */
    private List<PatrolItem> patrolItems = new ArrayList<>();
    private DefinedBaseDateDetailAdapter mAdapter;
    private CaijiDao caijiDao;
    /**
     * Property names from resources, looked up by the numeric positions in sortNumber. Only one of
     * the two arrays is used, chosen by the entity's name.
     */
    private String points[] = null;
    private String lines[] = null;

    @Override
    protected void init() {
        points = activity.getResources().getStringArray(R.array.ps_point_properties);
        lines = activity.getResources().getStringArray(R.array.ps_line_properties);

        caijiDao = new CaijiDao();
        viewHolder.titleView.setTitle("属性设置");
        viewHolder.titleView.setRightBtnTitle("确定");

        viewHolder.titleView.getOkView().setOnClickListener(this);
        viewHolder.titleView.leftLayout.setOnClickListener(this);

        mLayoutManager = new LinearLayoutManager(activity);
        viewHolder.recyclerView.setLayoutManager(mLayoutManager);
        viewHolder.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        viewHolder.recyclerView.setNestedScrollingEnabled(false);
        viewHolder.recyclerView.setHasFixedSize(true);

        obtainDataList();

        mAdapter = new DefinedBaseDateDetailAdapter(patrolItems);
        viewHolder.recyclerView.setAdapter(mAdapter);
    }


    /**
     * Only the back button has an action, which closes the activity.
     */
    @Override
    public void onClick(View v) {
        if (v == viewHolder.titleView.leftLayout) {
            activity.finish();
        } else if (v == viewHolder.titleView.getOkView()) {


        }
    }


    /**
     * Turns the entity's two comma lists into PatrolItem rows. Empty sort entries are skipped, but
     * the loop index still advances. The show flag is therefore read at the same position as its
     * sort entry, not at the position of the row it produces. Example: sortNumber "2,,0" with
     * showNumber "1,0,1" gives two rows. The first is names[2] with flag "1" and the second is
     * names[0] with flag "1", taken from position 2.
     */
    private void obtainDataList() {
        PropertiesSortEntity propertiesSortEntity = getIntentValue("entity", PropertiesSortEntity.class, null);
        List<PatrolItem> patrolItemList = new ArrayList<>();
        String sortNumber = propertiesSortEntity.getSortNumber();
        String showNumber = propertiesSortEntity.getShowNumber();
        String[] sortNumberStr = sortNumber.split(",");
        String[] showNumberStr = showNumber.split(",");

        for (int i = 0; i < sortNumberStr.length; i++) {
            String sortNumberS = sortNumberStr[i];
            if (!ToolsUtil.isEmpty(sortNumberS)) {
                // A non-numeric entry throws NumberFormatException, and a number outside the
                // chosen array's range throws ArrayIndexOutOfBoundsException.
                int number = Integer.valueOf(sortNumberS);
                String tableName = "";
                // A name containing "管点" selects the point names, and any other name selects the
                // line names.
                if (propertiesSortEntity.getName().contains("管点")) {
                    tableName = points[number];
                } else {
                    tableName = lines[number];
                }
                PatrolItem patrolItem = new PatrolItem();

                // The same resolved name is stored both as the row's time and as its factory name.
                patrolItem.setTime(tableName);
                patrolItem.setFactoryName(tableName);
                patrolItem.setIsShow(showNumberStr[i]);
                patrolItemList.add(patrolItem);
            }
        }

        patrolItems.addAll(patrolItemList);
    }

}
