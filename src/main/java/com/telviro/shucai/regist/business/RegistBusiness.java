/*
 * On init it sets the title bar text to 注册 (register), using the title view RegistViewHolder looks
 * up.
 */
package com.telviro.shucai.regist.business;

import com.telviro.shucai.regist.viewholder.RegistViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

public class RegistBusiness extends BaseBusiness<RegistViewHolder> {
    @Override
    protected void init() {
        viewHolder.titleView.setTitle("注册");

    }
}
