/*
 * Holds the title bar, the point list and the extension text view of one inflated layout as public
 * fields, each looked up by id once when initView runs.
 */
package com.telviro.shucai.caiji.incrasepipe.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class IncreasePIpeLineViewHolder extends BaseViewHolder {
    public TitleView titleView;
    public RecyclerView pointView;
    public TextView extendsLine;

    public IncreasePIpeLineViewHolder() {
    }

    /**
     * Each lookup returns null if the id is not in this layout. The method still returns true, so
     * callers never see a failed bind.
     */
    public boolean initView(View rootView) {
        this.titleView = (TitleView)rootView.findViewById(R.id.title_view);
        this.pointView = (RecyclerView)rootView.findViewById(R.id.point_view);
        this.extendsLine = (TextView)rootView.findViewById(R.id.extends_line);
        return true;
    }
 
}
