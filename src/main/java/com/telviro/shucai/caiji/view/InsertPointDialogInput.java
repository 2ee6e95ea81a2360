/*
 * A centered dialog shows the points before and after an insertion and, on confirm, opens
 * IncreasePipePointActivity to add the point. Callers set the line, the point and the two labels
 * through the setters before the dialog is first shown, because onCreate copies the labels into
 * the views only once. Cancel closes the dialog and reports null to the cancel listener. Confirm
 * launches the activity for a result with request code 3 and then closes the dialog.
 */
package com.telviro.shucai.caiji.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.hyzn.hypipeline.R;
import com.telviro.arcgis.listener.MapClickListener;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTemplateEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.spinner.SpinnerUtils;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipePointActivity;
import com.telviro.shucai.tongji.dao.TongjiDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ClassName InsertPointDialogInput
 * @Description 插入管点
 */

public class InsertPointDialogInput extends Dialog  implements View.OnClickListener{
    private TextView prePoint,regPoint;
    private Context context;
    private SpinnerUtils spinnerUtils;
    private String preTypeId,preType,currentTypeId,currentType,lineId;
    private TongjiDao caijiDao = new TongjiDao();
    private List<PipeLineTemplateEntity> templateLineEntities;
    private ArrayList<Map> templatePointEntities;
    private List<SpinnerEntity> lineEntities = new ArrayList<>();
    private List<SpinnerEntity> pointEntities = new ArrayList<>();
    private MapClickListener cancleListener;
    private PipeLineEntity lineEntity;
    private PipePointEntity pointEntity;
    public InsertPointDialogInput(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public InsertPointDialogInput(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity is set only when a window exists; otherwise the default placement stays.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // The no-title feature has to be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.insert_point_dialog);
        spinnerUtils = new SpinnerUtils(context);
        prePoint = findViewById(R.id.pre_point);
        regPoint = findViewById(R.id.reg_point);
        // In this method, only the cancel and confirm buttons are wired to this listener.
        findViewById(R.id.tv_dialog_common_input_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dialog_common_input_ok).setOnClickListener(this);

        // This runs after the views are found, so the labels from setPreType and setCurrentType
        // must already be set.
        initValue();
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.pre_point){
            spinnerUtils.setmData(pointEntities);
            spinnerUtils.setmTextView(prePoint);
            spinnerUtils.showPopupWindow();
        }else if(v.getId() == R.id.reg_point){
            spinnerUtils.setmData(pointEntities);
            spinnerUtils.setmTextView(regPoint);
            spinnerUtils.showPopupWindow();
        }else if(v.getId() == R.id.tv_dialog_common_input_cancel){
            dismiss();
            // cancleListener is called without a null check, so setCancleListener must be called
            // before the user can cancel.
            cancleListener.onResult(null);
        }else if(v.getId() == R.id.tv_dialog_common_input_ok){
            // The cast below requires context to be an Activity. The string extra "insert_point"
            // marks this launch as an insert, and the result comes back to that activity with
            // request code 3.
            Intent intent = new Intent(context, IncreasePipePointActivity.class);
            intent.putExtra("lineEntity",lineEntity);
            intent.putExtra("entity",pointEntity);
            intent.putExtra("insert_point","insert_point");
            ((Activity)context).startActivityForResult(intent,3);
            dismiss();
        }
    }

    private void initValue(){
        // Null labels leave the views empty.
        prePoint.setText(preType);
        regPoint.setText(currentType);
    }

    private void getPointByLineId(String lineId) {
        pointEntities.clear();
        templatePointEntities = caijiDao.getPipeTemplateByLineId(lineId);
        for (Map map : templatePointEntities) {
            String pntRname = (String) map.get("overlay_params_name");
            String pntId = (String) map.get("overlaypoint_params_pid");
            pointEntities.add(new SpinnerEntity(pntRname, pntId));
        }

    }

    public void setEntity(PipeLineEntity lineEntity) {
        this.lineEntity = lineEntity;
    }

    public void setPointEntity(PipePointEntity pointEntity) {
        this.pointEntity = pointEntity;
    }

    public void setPreType(String preType) {
        this.preType = preType;
    }

    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }

    public void setCancleListener(MapClickListener cancleListener) {
        this.cancleListener = cancleListener;
    }
}
