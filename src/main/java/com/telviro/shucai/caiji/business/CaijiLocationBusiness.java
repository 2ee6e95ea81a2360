/*
 * Turns map location on and off from the location button, so taps alternate between start and
 * stop.
 */
package com.telviro.shucai.caiji.business;

import android.view.View;

import com.telviro.shucai.caiji.viewholder.CaijiViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

/**
 * 定位Business逻辑类
 *
 */
public class CaijiLocationBusiness extends BaseFragmentBusiness<CaijiViewHolder> {

    /**
     * 0 means location is off and the next tap starts it; 1 means it is on and the next tap stops
     * it.
     */
    private int flag = 0;

    @Override
    protected void init() {
       viewHolder.location.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (flag == 0){
                   // The overlay under this tag is removed before location starts.
                   viewHolder.mapView.removeOverlay(28719472);
                   viewHolder.mapView.startLocation();
                   flag = 1;
               }else {
                   flag = 0;
                   viewHolder.mapView.stopLocation();
               }
           }
       });
    }

}
