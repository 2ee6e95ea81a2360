/*
 * Shows the current user's organization name and remark under a title bar, reading them from the
 * person held on the application instance. Tapping the left area closes the screen, and the right
 * radio button is hidden. Nothing typed into the two fields is stored anywhere by this code.
 */
package com.telviro.shucai.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.http.entity.CheckResult;

public class EnterpriseActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText enterpriseName;
    private EditText enterpriseLocation;
    private TextView titleTv;
    private LinearLayout left;
    private TextView radioBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise);
        initView();
    }

    private void initView() {

        left = findViewById(R.id.left_ll);

        titleTv = findViewById(R.id.title_tv);
        radioBtn = findViewById(R.id.radio_btn);
        enterpriseName = findViewById(R.id.enterpriseName);
        enterpriseLocation = findViewById(R.id.enterpriseLocation);
        // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
        radioBtn.setVisibility(View.INVISIBLE);
        titleTv.setText("我的企业");
        left.setOnClickListener(this);
        CheckResult.MessageBean person = AppApplication.getInstance().person;
        // With no person set, both fields keep whatever text the layout gives them.
        if (person != null) {
            enterpriseName.setText((String) person.getOrgName());
            enterpriseLocation.setText((String) person.getRemark());
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.left_ll) {
            finish();
        }
    }
}
