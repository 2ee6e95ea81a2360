/*
 * Lets the user pick up to four attachment files and shows them in four image slots on the
 * feedback screen. Tapping addImage opens the system file picker with request code 32.
 * onActivityResult then resolves the returned path, appends it to mDatas, and has showImg redraw
 * the slots. Each slot's tag holds the path it shows, or an empty string when the slot is empty,
 * so getSelectedFiles and the upload code read selections from the tags. Tapping a filled slot
 * asks for confirmation and then removes that slot's path.
 */
package com.telviro.shucai.feedback.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.feedback.viewholder.FeedbackViewHolder;
import com.telviro.shucai.util.Demo;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChoiceFileBusiness extends BaseBusiness<FeedbackViewHolder> implements View.OnClickListener {
    /**
     * Paths behind the visible slots, in order: index 0 fills img1 and index 3 fills img4. showImg
     * rebuilds every slot from this list.
     */
    List<String> mDatas = new ArrayList<>();

    @Override
    protected void init() {
        viewHolder.addImage.setOnClickListener(this);
        viewHolder.img1.setOnClickListener(this);
        viewHolder.img2.setOnClickListener(this);
        viewHolder.img3.setOnClickListener(this);
        viewHolder.img4.setOnClickListener(this);
    }

    /**
     * 已选择附件路径
     *
     * @return
     */
    private List<String> getSelectedFiles() {
        // Reads paths from the slot tags that showImg sets and skips empty ones, so the result
        // lists the files currently shown, in slot order.
        List<String> datas = new ArrayList<>();
        String img1 = (String) viewHolder.img1.getTag();
        String img2 = (String) viewHolder.img2.getTag();
        String img3 = (String) viewHolder.img3.getTag();
        String img4 = (String) viewHolder.img4.getTag();
        if (!ToolsUtil.isEmpty(img1)) {
            datas.add(img1);
        }
        if (!ToolsUtil.isEmpty(img2)) {
            datas.add(img2);
        }
        if (!ToolsUtil.isEmpty(img3)) {
            datas.add(img3);
        }
        if (!ToolsUtil.isEmpty(img4)) {
            datas.add(img4);
        }
        return datas;
    }

    @Override
    public void onClick(View v) {
        if (v == viewHolder.addImage) {
            List<String> selectedFiles = getSelectedFiles();
            // The count comes from the slot tags, so when all four slots are filled the picker is
            // not opened.
            if (selectedFiles.size() >= 4) {
                Toast.makeText(activity, "最多只能上传4个附件", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, 32);

        } else {
            // Any other view that has this listener is one of the four slots, so clicking it
            // offers to delete that slot's file.
            alertDeleteMsg(v);
        }
    }


    /**
     * 刪除附件图片处理
     *
     * @param view
     */
    private void alertDeleteMsg(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("确定要删除该文件吗");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The captured view selects which slot's path to remove. showImg then moves later
                // paths down one slot. For example, deleting img2 out of three files moves the
                // third file into img2.
                if (view == viewHolder.img1) {
                    String path = (String) viewHolder.img1.getTag();
                    mDatas.remove(path);
                    showImg();
                } else if (view == viewHolder.img2) {
                    String path = (String) viewHolder.img2.getTag();
                    mDatas.remove(path);
                    showImg();
                } else if (view == viewHolder.img3) {
                    String path = (String) viewHolder.img3.getTag();
                    mDatas.remove(path);
                    showImg();
                } else if (view == viewHolder.img4) {
                    String path = (String) viewHolder.img4.getTag();
                    mDatas.remove(path);
                    showImg();
                }

            }
        });
        builder.show();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // 文件选择回调
        if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
            // The raw URI path is used unless it starts with /external or /document. In those
            // cases a helper resolves it from the content URI. Both checks run in order, the
            // second on the possibly replaced path.
            String path = data.getData().getPath();
            if(path.startsWith("/external")){
                path = FileUtil.getPath(activity, data.getData());
            }
            if(path.startsWith("/document")){
                path = Demo.getFileAbsolutePath(activity,  data.getData());
            }
            // When no slot is filled, leftover entries in mDatas are dropped, so the new file
            // lands in img1.
            if (getSelectedFiles().size() == 0) {
                mDatas.clear();
            }
            mDatas.add(path);
            showImg();
        }
        // Returns true for every request code, including codes this picker did not start.
        return true;
    }

    /**
     * 显示图片
     */
    private void showImg() {
        // Clears all four slots first, so a removed path leaves no stale icon or tag. Each path in
        // mDatas then fills the matching slot, and entries past index 3 are not shown.
        viewHolder.img1.setVisibility(View.INVISIBLE);
        viewHolder.img2.setVisibility(View.INVISIBLE);
        viewHolder.img3.setVisibility(View.INVISIBLE);
        viewHolder.img4.setVisibility(View.INVISIBLE);
        viewHolder.img1.setTag("");
        viewHolder.img2.setTag("");
        viewHolder.img3.setTag("");
        viewHolder.img4.setTag("");

        for (int i = 0; i < mDatas.size(); i++) {
            if (i == 0) {
                String s = mDatas.get(0);
                /**
                 * 根据扩展名显示图片
                 */
                int imgRsId = getFileTypeImg(s);
                viewHolder.img1.setImageResource(imgRsId);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img1.setTag(s);
            } else if (i == 1) {
                String s = mDatas.get(1);
                /**
                 * 根据扩展名显示图片
                 */
                int imgRsId = getFileTypeImg(s);
                viewHolder.img2.setImageResource(imgRsId);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img2.setTag(s);
            } else if (i == 2) {
                String s = mDatas.get(2);
                /**
                 * 根据扩展名显示图片
                 */
                int imgRsId = getFileTypeImg(s);
                viewHolder.img3.setImageResource(imgRsId);
                viewHolder.img3.setVisibility(View.VISIBLE);
                viewHolder.img3.setTag(s);
            } else if (i == 3) {
                String s = mDatas.get(3);
                /**
                 * 根据扩展名显示图片
                 */
                int imgRsId = getFileTypeImg(s);
                viewHolder.img4.setImageResource(imgRsId);
                viewHolder.img4.setVisibility(View.VISIBLE);
                viewHolder.img4.setTag(s);
            }
        }

    }

    /**
     * 根据扩展名显示图片
     *
     * @param uri
     * @return
     */
    private int getFileTypeImg(String uri) {
        String path = uri;
        // Only the file name's ending is checked, and case matters. For example, a.png gets the
        // picture icon, while a.PNG falls through to the generic icon.
        File file = new File(path);
        path = file.getName();
        if (path.endsWith("png") || path.endsWith("jpg")) {
            return R.drawable.fk_tupian;
        } else if (path.endsWith("mp4") || path.endsWith("avi")) {
            return R.drawable.fk_shipin;
        } else if (path.endsWith("zip") || path.endsWith("rar")) {
            //压缩文件
            return R.drawable.fk_yasuobao;
        } else {
            return R.drawable.fk_qita;
        }
    }


}
