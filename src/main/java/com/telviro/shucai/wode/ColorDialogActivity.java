/*
 * Hosts the color picker screen by supplying only its layout; the @Business annotation attaches
 * ColorDialogBusiness, which wires the buttons and returns the chosen color.
 */
package com.telviro.shucai.wode;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.wode.business.ColorDialogBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = ColorDialogBusiness.class)
public class ColorDialogActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_color_dialog);
    }

}
