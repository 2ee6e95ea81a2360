/*
 * Activity that only inflates the activity_caiji_incrase_shape_point layout; the @Business
 * annotation pairs it with IncreaseShapePointBusiness, which sets up the title and the back
 * button.
 */
package com.telviro.shucai.caiji_shape.incrasepipe;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.caiji_shape.incrasepipe.business.IncreaseShapePointBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = IncreaseShapePointBusiness.class)
public class IncreaseShapePointActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_caiji_incrase_shape_point);
    }
}
