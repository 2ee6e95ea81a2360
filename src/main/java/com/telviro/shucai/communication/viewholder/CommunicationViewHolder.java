/*
 * Holds the title bar and chat list views of a communication screen; initView binds both by
 * resource id and always returns true.
 */
package com.telviro.shucai.communication.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class CommunicationViewHolder extends BaseViewHolder {

    public TitleView titleView;
    public RecyclerView chatView;

    @Override
    public boolean initView(View view) {
        titleView = (TitleView) view.findViewById(R.id.title_view);
        chatView = (RecyclerView) view.findViewById(R.id.chatList);
        return true;
    }

}
