// Stand-in for com.thl.filechooser.FileChooser (file/folder picker library): a list dialog that browses the file system.
package com.thl.filechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 从外部存储根目录开始浏览：点目录进入，".." 返回上级；"type_folder" 时确定按钮返回当前目录，
 * 否则点选文件即返回该文件路径。showFile(false) 只列目录。
 */
public class FileChooser {
    private final Activity activity;
    private final FileChoosenListener listener;
    private int backIconRes;
    private String title = "选择文件";
    private String doneText = "确定";
    private int themeColorRes;
    private String chooseType = "type_file";
    private boolean showFile = true;
    private File current;

    public interface FileChoosenListener {
        void onFileChoosen(String path);
    }

    public FileChooser(Activity activity, FileChoosenListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setBackIconRes(int backIconRes) {
        this.backIconRes = backIconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public void setThemeColor(int themeColorRes) {
        this.themeColorRes = themeColorRes;
    }

    public void setChooseType(String chooseType) {
        this.chooseType = chooseType;
    }

    public void showFile(boolean showFile) {
        this.showFile = showFile;
    }

    public void open() {
        current = Environment.getExternalStorageDirectory();
        show();
    }

    private boolean folderMode() {
        return "type_folder".equals(chooseType);
    }

    private void show() {
        final List<File> entries = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        if (current.getParentFile() != null) {
            entries.add(current.getParentFile());
            names.add("..");
        }
        File[] files = current.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isDirectory() || (showFile && !folderMode())) {
                    entries.add(f);
                    names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
                }
            }
        }
        TextView header = new TextView(activity);
        header.setText(title + "\n" + current.getAbsolutePath());
        header.setPadding(32, 24, 32, 24);
        if (themeColorRes != 0) header.setTextColor(activity.getResources().getColor(themeColorRes));

        // Each folder is shown as a new AlertDialog listing its entries, while the library opens
        // its own browsing screen. Here the theme color only tints the header text, and the back
        // icon is only set as the dialog icon.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCustomTitle(header)
                .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names), (dialog, which) -> {
                    File f = entries.get(which);
                    if (f.isDirectory()) {
                        current = f;
                        show();
                    } else {
                        listener.onFileChoosen(f.getAbsolutePath());
                    }
                })
                .setNegativeButton("取消", null);
        if (backIconRes != 0) builder.setIcon(backIconRes);
        if (folderMode()) {
            builder.setPositiveButton(doneText, (dialog, which) -> listener.onFileChoosen(current.getAbsolutePath()));
        }
        builder.show();
    }
}
