/*
 * Manages the photo attachments of one pipe point: it shows them in a three-column grid and adds
 * new photos from the camera or the gallery. Every photo is stored under the folder
 * picturePath/pid, where picturePath is the current project's picture folder and pid is the
 * "currentPid" parameter. init lays out the grid, loads the photos already in that folder and
 * wires the delete, preview and button clicks. onClick starts the camera with request code 1 or
 * the gallery picker with request code 2. onActivityResult turns either result into a file path
 * inside the point's folder and appends it to the shared list that feeds the adapter.
 */
package com.telviro.shucai.caiji.incrasepipe.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basemodel.listener.RecyclerViewItemClickListener;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.basemodel.util.PhotoFromPhotoAlbum;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.incrasepipe.adapter.IncreaseAccessoryAdapter;
import com.telviro.shucai.caiji.incrasepipe.viewholder.IncreasePIpePointViewHolder;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.util.GlideEngine;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 呼叫系统拍照和相册选择照片
 **/

public class IncreasePipeAccessoryBusiness extends BaseBusiness<IncreasePIpePointViewHolder>
        implements View.OnClickListener {

    /**
     * Shared application instance whose engineerManagerEntity supplies the project name for the
     * picture folder.
     */
    private AppApplication appApplication = AppApplication.getInstance();

    private IncreaseAccessoryAdapter adapter = null;

    /**
     * Image file paths shown in the grid; the adapter and the preview screen are given this same
     * list, so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> spinnerEntities = new ArrayList<>();

    /**
     * Project picture root, APP_FILES_PICTURE_PATH/projectName; each point's photos sit in a
     * subfolder named by its pid.
     */
    private String picturePath = null;

    private String pipeType = null;

    private String currentNumber = null;

    /**
     * Output Uri handed to the camera in onClick and resolved again in onActivityResult, so it
     * must outlive the camera activity.
     */
    private Uri imageUri;

    /**
     * File name of the latest camera shot or gallery copy, used to rebuild the path or delete the
     * placeholder after the result arrives.
     */
    private String currentImageName;

    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        EngineerManagerEntity entity = appApplication.engineerManagerEntity;
        picturePath = Configration.APP_FILES_PICTURE_PATH.getAbsolutePath() + "/" + entity.getProjectName();
        viewHolder.cameraIv.setOnClickListener(this);
        viewHolder.pictureIv.setOnClickListener(this);


        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        viewHolder.accessoryView.setLayoutManager(layoutManager);
        viewHolder.accessoryView.setItemAnimator(new DefaultItemAnimator());
        adapter = new IncreaseAccessoryAdapter(spinnerEntities);
        viewHolder.accessoryView.setAdapter(adapter);
        // On delete, the list entry at that position is dropped and the file at the path passed as
        // data is removed.
        adapter.setDelClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View clickView, int position, Object data) {
                spinnerEntities.remove(position);
                adapter.notifyDataSetChanged();
                FileUtil.removeFilePath((String) data);

            }
        });
        adapter.setItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View clickView, int position, Object data) {
                // Opens the full-screen preview over all listed photos, starting at the tapped
                // one.
                initImageValue(position);
            }
        });
        initImageFile();
    }

    private void initImageValue(int position) {
        EasyPhotos.startPreviewPaths(activity, GlideEngine.getInstance(), spinnerEntities, false, position);
    }

    private void initImageFile() {
        // These keys are stored by IncreasePipeBusiness.initValue; the type and number are kept
        // for building file names later.
        String pid = (String) getParam("currentPid");
        pipeType = (String) getParam("currentType");
        currentNumber = (String) getParam("currentNumber");
        // Lists the point's existing photos; a null or empty result leaves the grid empty.
        List<String> imagePaths = FileUtil.getPathByFolder(picturePath + "/" + pid);
        if (imagePaths != null && imagePaths.size() > 0) {
            spinnerEntities.addAll(imagePaths);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picture) {
            Intent picture = new Intent();
            picture.setAction(Intent.ACTION_PICK);
            picture.setType("image/*");

            // Request code 2 marks a gallery pick in onActivityResult.
            activity.startActivityForResult(picture, 2);
        } else if (v.getId() == R.id.camera) {
            String pid = (String) getParam("currentPid");
            // With type "JS", number "JS1" and a clock of 1234 ms, the name is "JS-JS1-1234.jpg".
            currentImageName = pipeType + "-" + currentNumber + "-" + System.currentTimeMillis() + ".jpg";
            File outputImage = new File(picturePath + "/" + pid, currentImageName);
            FileUtil.createFile(picturePath + "/" + pid);
            if (!outputImage.exists()) {
                try {
                    // The camera writes into this empty placeholder; it is deleted if the launch
                    // fails or the shot is cancelled.
                    outputImage.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(activity, "com.telviro.shucai.fileprovider", outputImage);
            } else {
                imageUri = Uri.fromFile(outputImage);
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            try {
                // Request code 1 marks a camera shot in onActivityResult.
                activity.startActivityForResult(intent, 1);
            } catch (Exception e) {
                e.printStackTrace();
                if (e.getMessage().contains("Permission Denial")) {
                    Toast.makeText(activity, "无法拍照,没有权限", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "无法拍照:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                outputImage.delete();
            }
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = null;
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            path = PhotoFromPhotoAlbum.getRealPathFromUri(activity, imageUri);
            // If the Uri cannot be resolved to a path, the path is rebuilt from the point folder
            // and the file name chosen in onClick.
            if (ToolsUtil.isEmpty(path)) {
                String pid = (String) getParam("currentPid");
                path = picturePath + "/" + pid + "/" + currentImageName;
            }

        } else if (requestCode == 1 && currentImageName != null) {
            // No photo was taken, so the empty placeholder file is removed from the point's folder.
            String pid = (String) getParam("currentPid");
            new File(picturePath + "/" + pid, currentImageName).delete();
        }
        // A picked image is copied into the point's folder under a new type-number-time name; the
        // source file is left where it is.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            currentImageName = pipeType + "-" + currentNumber + "-" + System.currentTimeMillis() + ".jpg";
            String oldPath = PhotoFromPhotoAlbum.getRealPathFromUri(activity, data.getData());
            String pid = (String) getParam("currentPid");
            EngineerManagerEntity entity = appApplication.engineerManagerEntity;
            String newPath = Configration.APP_FILES_PICTURE_PATH + "/" + entity.getProjectName() + "/" + pid;
            FileUtil.createFile(newPath);
            FileUtil.copy(oldPath, newPath, currentImageName);
            path = newPath + "/" + currentImageName;
        }
        // Copied into an effectively final local so the anonymous timer can capture it.
        String finalPath = path;
        // The path is added in onFinish, about 600 ms after start; a null path (cancelled shot or
        // another request code) adds nothing.
        new CountDownTimer(600, 1000) {
            @Override
            public void onTick(long arg0) {
            }

            @Override
            public void onFinish() {
                if (!ToolsUtil.isEmpty(finalPath)) {
                    spinnerEntities.add(finalPath);
                    adapter.notifyDataSetChanged();
                }
            }
        }.start();
        return super.onActivityResult(requestCode, resultCode, data);
    }
}
