/*
 * Asks for the coarse and fine location permissions through PermissionX as soon as it is
 * initialised. It explains the reason before asking and offers the settings page for permissions
 * that can no longer be requested. When both are granted it takes one location fix and stores it
 * on the application object for other code to read. requestRuntimePermissions is a separate path
 * that uses plain dialogs and ActivityCompat. There a stored flag decides between asking again and
 * opening the app's settings page.
 */
package com.telviro.shucai.caiji.business;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.listener.LocationResultListener;
import com.telviro.arcgis.location.GLocation;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.login.viewholder.LoginViewHolder;
import com.telviro.shucai.util.UmentUtl;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

public class CaijiAutherManagerBusiness extends BaseBusiness<LoginViewHolder> {
    /**
     * The two location permissions that init requests together.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private AppApplication appApplication=AppApplication.getInstance();
    @Override
    protected void init() {
        // PermissionX.init needs a FragmentActivity, so a host of any other type makes this cast
        // throw ClassCastException.
        PermissionX.init((FragmentActivity) activity)
                .permissions(PERMISSIONS_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // beforeRequest is ignored, so the same explanation dialog shows before
                        // the first request and again after a denial.
                        scope.showRequestReasonDialog(deniedList, "\u5f53\u524d\u9700\u8981\u8bbf\u95ee\u5b9a\u4f4d\u6743\u9650\uff0c\u9700\u8981\u5f00\u542f\u5b9a\u4f4d\uff0c\u624d\u80fd\u63d0\u4f9b\u66f4\u597d\u7684\u670d\u52a1", "\u786e\u5b9a", "\u53d6\u6d88");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // PermissionX calls this for permanently denied permissions; the dialog's
                        // positive button leads to the system settings page.
                        scope.showForwardToSettingsDialog(deniedList, "\u5f53\u524d\u9700\u8981\u8bbf\u95ee\u5b9a\u4f4d\u6743\u9650\uff0c\u9700\u8981\u5f00\u542f\u5b9a\u4f4d\uff0c\u624d\u80fd\u63d0\u4f9b\u66f4\u597d\u7684\u670d\u52a1", "\u53bb\u8bbe\u7f6e", "\u53d6\u6d88");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // Location starts only if every permission was granted; coarse without
                        // fine counts as refused.
                        if (allGranted) {
                            Toast.makeText(activity, "\u6743\u9650\u7684\u7533\u8bf7\u6210\u529f", Toast.LENGTH_SHORT).show();
                            locationProcessDialog();
                        } else {
                            Toast.makeText(activity, "\u60a8\u62d2\u7edd\u4e86\u5b9a\u4f4d\u6743\u9650\u7684\u7533\u8bf7", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 开启定位监听
     */
    private void locationProcessDialog() {
        // One-shot fix: the listener stops the locator on its first callback, whatever the result.
        GLocation gLocation=new GLocation(activity);
        gLocation.start();
        gLocation.setResultListener(new LocationResultListener() {
            @Override
            public void onResult(MapCoordinates memory) {
                gLocation.stop();
                // A null memory value counts as a failed fix: a message is printed and the stored
                // location is left as it was.
                if(memory.getMemory()==null){
                    System.out.println("\u5b9a\u4f4d\u5931\u8d25=========");
                    //gps定位失败
                }else{
                    // Outside debug mode the fix also goes to UmentUtl.addLayer with the project
                    // name as both name arguments. This needs engineerManagerEntity to be set
                    // already, or it throws NullPointerException.
                    if(!appApplication.isDebug()){
                        EngineerManagerEntity engineerManagerEntity=appApplication.engineerManagerEntity;
                        String engineerName= engineerManagerEntity.getProjectName();
                        UmentUtl.addLayer(memory.getMemory(),activity,engineerName,engineerName);
                    }
                    // Replaced on each successful fix.
                    appApplication.locationCoordinates=memory;
                }

            }
        });



    }

    /**
     * Shows a dialog only when at least one given permission is not granted; if all are granted it
     * does nothing.
     */
    public void requestRuntimePermissions(String[] permissions) {
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            // The stored flag, which defaults to true, picks the dialog: true asks again, false
            // sends the user to the app's settings page.
            if (SharePrefencesUtil.getBoolean(activity.getApplication(), "\u5b9a\u4f4d",true)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("\u5f53\u524d\u9700\u8981\u8bbf\u95ee\u5b9a\u4f4d\u6743\u9650\uff0c\u9700\u8981\u5f00\u542f\u5b9a\u4f4d\uff0c\u624d\u80fd\u63d0\u4f9b\u66f4\u597d\u7684\u670d\u52a1");
                builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> {
                    builder.create().dismiss();
                    Toast.makeText(activity, "\u60a8\u62d2\u7edd\u4e86\u5b9a\u4f4d\u6743\u9650\u7684\u7533\u8bf7", Toast.LENGTH_SHORT).show();
                });
                builder.setPositiveButton("\u786e\u5b9a", (dialog, which) -> {
                    String[] permission = permissionList.toArray(new String[0]);
                    // Asks only for the missing permissions, under request code 1; the answer
                    // arrives in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(activity, permission, 1);
                });
                builder.show();

            } else {
                //是勾选了禁止再次申请时候，在这里可以提示用户到设置中手动设置
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setMessage("\u5f53\u524d\u9700\u8981\u8bbf\u95ee\u5b9a\u4f4d\u6743\u9650\uff0c\u9700\u8981\u5f00\u542f\u5b9a\u4f4d\uff0c\u624d\u80fd\u63d0\u4f9b\u66f4\u597d\u7684\u670d\u52a1");
                builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> {
                    builder.create().dismiss();
                    Toast.makeText(activity, "\u60a8\u62d2\u7edd\u4e86\u5b9a\u4f4d\u6743\u9650\u7684\u7533\u8bf7", Toast.LENGTH_SHORT).show();
                });
                builder.setPositiveButton("\u53bb\u8bbe\u7f6e", (dialog, which) -> {

                    // The package URI names this app's details page, and FLAG_ACTIVITY_NEW_TASK
                    // starts it as a new task.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                });
                builder.show();

            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class sees the result first. grantResults runs parallel to permissions, so
        // index i in one matches index i in the other.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }

        }
    }
}
