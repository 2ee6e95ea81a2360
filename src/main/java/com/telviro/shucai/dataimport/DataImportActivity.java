/*
 * Screen for data import: it only sets the activity_dataimport layout, and its @Business
 * annotation names DataImportBusiness as the class that holds the import logic.
 */
package com.telviro.shucai.dataimport;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.dataimport.business.DataImportBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

/**
 * <b>功能描述：</b> 数据导入 <br>
 */
@Business(business = DataImportBusiness.class)
public class DataImportActivity extends BaseActivity {

    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_dataimport);
    }
}
