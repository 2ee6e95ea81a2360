package com.telviro.shucai.feedback.business;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.DateUtils;
import com.telviro.basemodel.util.LoadingUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.feedback.viewholder.FeedbackViewHolder;
import com.telviro.shucai.http.Api;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.AttachmentBean;
import com.telviro.shucai.http.entity.BaseResult;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.util.ImageUtil;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Submits feedback in two stages: attachments first, then the message. A sendBgn click checks the
 * text, shows a loading dialog and calls commitAttach. commitAttach gathers paths from the four
 * slot tags, compresses jpg and png files, and uploads the files as multipart parts. After the
 * upload succeeds or fails, commitMsg sends the category, message, user details, timestamp and a
 * comma-joined list of returned attachment ids. With no attachments, commitMsg runs at once with
 * null. On success, clear empties the slots and the text.
 */
public class UploadFileBusiness extends BaseBusiness<FeedbackViewHolder> implements View.OnClickListener {
    private Api api = null;
    private AppApplication appApplication = AppApplication.getInstance();
    /**
     * Loading dialog shown by onClick and dismissed again in the commitMsg callbacks.
     */
    private Dialog dialog;
    private ChoiceFileBusiness choiceFileBusiness = new ChoiceFileBusiness();

    @Override
    protected void init() {
        viewHolder.sendBgn.setOnClickListener(this);
        api = ApiService.getApi();
    }

    @Override
    public void onClick(View v) {
        if (v == viewHolder.sendBgn) {
            String msg = viewHolder.msg.getText().toString();
            if (ToolsUtil.isEmpty(msg)) {
                Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog = LoadingUtil.getLoadingDialog(activity);
            dialog.show();
            // Exceptions thrown while the requests are being built are logged, and the click
            // handler returns normally.
            try {
                commitAttach();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();

        }

    }

    /**
     * 提交反馈信息
     */
    public void commitMsg(AttachmentBean bean) {
        String msg = viewHolder.msg.getText().toString();
        // Type codes are 1 for tjy, 2 for tqx and 3 for wxy. When the checked id matches none of
        // them, the default 1 stays.
        String type = "1";
        int checkedRadioButtonId = viewHolder.radiogroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.tjy) {
           type = "1";
        } else if (checkedRadioButtonId == R.id.tqx) {
            type = "2";
        } else if (checkedRadioButtonId == R.id.wxy) {
            type = "3";
        }

        // Joins attachment ids with commas and no trailing comma. For example, ids 7, 9 and 12
        // give "7,9,12". A null bean or a null message array gives an empty string.
        StringBuffer attrid = new StringBuffer();
        if (bean != null && bean.getMessage() != null) {
            for (int i = 0; i < bean.getMessage().length; i++) {
                attrid.append(bean.getMessage()[i].getAttrId());
                if (i != bean.getMessage().length - 1) {
                    attrid.append(",");
                }
            }
        }

        // Token, phone and organisation name come from the logged-in person held by the
        // application.
        CheckResult.MessageBean person = appApplication.person;
        String appToken = (String) person.getAppToken();
        String telPhone = person.getTelPhone();
        String orgName = (String) person.getOrgName();
        // The time sent is the current moment, formatted with DateUtils.datetimeFormat.
        String time = DateUtils.date2Str(new Date(), DateUtils.datetimeFormat);
        api.commitByApp(appToken, telPhone, type, orgName, msg, time, attrid.toString()).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                dialog.dismiss();
                BaseResult body = response.body();
                // Success needs a parsed body whose success flag is set. Slots and text are
                // cleared only then, so after a failure the input is kept.
                if (body != null && body.isSuccess()) {
                    Toast.makeText(activity, "反馈成功", Toast.LENGTH_SHORT).show();
                    clear();
                } else {
                    Toast.makeText(activity, "反馈失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable throwable) {
                Toast.makeText(activity, "反馈失败", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * 上传文件
     */
    public void commitAttach() {
        // Reads the same slot tags that ChoiceFileBusiness maintains, in slot order, so the upload
        // covers exactly the files shown.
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
        if (datas.size() < 1) {
            commitMsg(null);
            return;
        }
        // 文件上传
        CheckResult.MessageBean person = appApplication.person;
        List<MultipartBody.Part> fileList = new ArrayList<>();
        for (String data : datas) {
            File attachFile = new File(data);
            // Paths that no longer exist on disk are skipped without notice. If every path is
            // missing, the upload is still sent, with no parts.
            if (!attachFile.exists()) {
                continue;
            }
            // Names ending in jpg or png are compressed into the temp directory under the same
            // name, passing 20 to ImageUtil.compressImage. If compression throws, the original
            // file is sent instead.
            if(attachFile.getName().endsWith("jpg") || attachFile.getName().endsWith("png")){
                try {
                    //图片压缩
                    String outpath = Configration.APP_FILES_TEMP_PATH + "/" + attachFile.getName();
                    String compress = ImageUtil.compressImage(activity, data, 20, outpath);//压缩保存到本地
                    attachFile = new File(compress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), attachFile);
            // Every file is sent under the form field name files.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", attachFile.getName(), fileBody);
            fileList.add(part);
        }
        // No extra form parameters are added, so the map goes out empty.
        HashMap<String, String> params = new HashMap<>();
        String appToken = (String) person.getAppToken();
        api.uploadInfo(appToken, fileList, params).enqueue(new Callback<AttachmentBean>() {
            @Override
            public void onResponse(@NonNull Call<AttachmentBean> call, @NonNull Response<AttachmentBean> response) {
                try {
                    AttachmentBean body = response.body();
                    // commitMsg runs even when the body is null. In that case the message is sent
                    // with an empty attachment id list.
                    commitMsg(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AttachmentBean> call, Throwable throwable) {
                // A failed upload still submits the message, without attachment ids.
                commitMsg(null);
            }
        });
    }

    /**
     * Empties the slots and the text the same way showImg's first step does, but leaves the
     * picker's path list alone. Because no slot tag is filled afterwards, the picker drops those
     * stale entries on its next pick.
     */
    private void clear() {
        viewHolder.img1.setVisibility(View.INVISIBLE);
        viewHolder.img2.setVisibility(View.INVISIBLE);
        viewHolder.img3.setVisibility(View.INVISIBLE);
        viewHolder.img4.setVisibility(View.INVISIBLE);
        viewHolder.img1.setTag("");
        viewHolder.img2.setTag("");
        viewHolder.img3.setTag("");
        viewHolder.img4.setTag("");
        viewHolder.msg.setText("");
    }

}
