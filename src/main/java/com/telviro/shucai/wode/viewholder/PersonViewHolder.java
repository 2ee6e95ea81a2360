/*
 * Looks up a person layout's three text views by resource id and exposes them as public fields for
 * a caller to fill; initView returns true.
 */
package com.telviro.shucai.wode.viewholder;

import android.view.View;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class PersonViewHolder extends BaseViewHolder {
    public TextView dlm, xm, sjh;

    @Override
    public boolean initView(View view) {
        dlm = view.findViewById(R.id.dlm);
        xm = view.findViewById(R.id.xm);
        sjh = view.findViewById(R.id.sjh);
        return true;
    }
}
