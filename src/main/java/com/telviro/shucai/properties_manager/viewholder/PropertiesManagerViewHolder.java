/*
 * Holds the views of the properties manager screen: a pinned-header RecyclerView, a title bar and
 * the add-property button. initView looks each one up by ID in the given view and then returns
 * true.
 */
package com.telviro.shucai.properties_manager.viewholder;

import android.view.View;
import android.widget.Button;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderRecyclerView;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class PropertiesManagerViewHolder extends BaseViewHolder {
    public PinnedHeaderRecyclerView recyclerView;
    public TitleView titleView;

    public Button propertiesAdd;//添加属性

    @Override
    public boolean initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        titleView = view.findViewById(R.id.title_view);
        propertiesAdd = view.findViewById(R.id.properties_add);

        return true;
    }
}
