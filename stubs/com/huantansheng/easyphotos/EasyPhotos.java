// Stand-in for com.huantansheng.easyphotos.EasyPhotos (photo picker/previewer library): previews local image paths.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huantansheng.easyphotos.engine.ImageEngine;

import java.io.File;
import java.util.ArrayList;

/**
 * 全屏预览：从 index 张开始显示，点击图片看下一张，返回键关闭。bottomPreview（底部缩略图条）不做。
 */
public class EasyPhotos {

    public static void startPreviewPaths(Activity act, ImageEngine imageEngine, ArrayList<String> paths, boolean bottomPreview, int index) {
        if (paths == null || paths.isEmpty()) return;
        final Dialog dialog = new Dialog(act, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final ImageView imageView = new ImageView(act);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final int[] current = {Math.max(0, Math.min(index, paths.size() - 1))};
        imageEngine.loadPhoto(act, Uri.fromFile(new File(paths.get(current[0]))), imageView);
        // A tap steps to the next path and wraps after the last (with 3 paths: 0, 1, 2, 0), while
        // the EasyPhotos library's own preview pages by swiping.
        imageView.setOnClickListener(v -> {
            current[0] = (current[0] + 1) % paths.size();
            imageEngine.loadPhoto(act, Uri.fromFile(new File(paths.get(current[0]))), imageView);
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
