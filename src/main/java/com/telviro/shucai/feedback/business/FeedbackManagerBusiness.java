/*
 * Handles the feedback category radio group and a plain text submission. init checks tjy and
 * paints its background. onCheckedChanged gives only the checked option its own drawable and
 * clears the other two backgrounds. For sendBgn, onClick checks the message text and the logged-in
 * person held by the application. It then posts the message, phone and user id asynchronously and
 * toasts the outcome.
 */
package com.telviro.shucai.feedback.business;

import android.view.View;
import android.widget.Toast;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.HRadioGroup;
import com.telviro.shucai.feedback.viewholder.FeedbackViewHolder;
import com.telviro.shucai.http.Api;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.CheckResult;
import com.solvotro.android.framework.mvb.BaseBusiness;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 反馈信息
 */
public class FeedbackManagerBusiness extends BaseBusiness<FeedbackViewHolder> implements View.OnClickListener, HRadioGroup.OnCheckedChangeListener {
    private Api api = null;
    private AppApplication appApplication = AppApplication.getInstance();

    @Override
    protected void init() {
        api = ApiService.getApi();
        // tjy is checked before this class registers its listener, so its background is set by
        // hand on the next lines.
        viewHolder.tjy.setChecked(true);
        viewHolder.radiogroup.setOnCheckedChangeListener(this);
        viewHolder.tjy.setBackground(activity.getDrawable(R.drawable.tjy_bg));
        viewHolder.tqx.setBackground(null);
        viewHolder.wxy.setBackground(null);
    }

    @Override
    public void onCheckedChanged(HRadioGroup group, int checkedId) {
        // An id matching none of the three options leaves every background unchanged.
        if (checkedId == R.id.tjy) {
            viewHolder.tjy.setBackground(activity.getDrawable(R.drawable.tjy_bg));
            viewHolder.tqx.setBackground(null);
            viewHolder.wxy.setBackground(null);
        } else if (checkedId == R.id.tqx) {
            viewHolder.tjy.setBackground(null);
            viewHolder.tqx.setBackground(activity.getDrawable(R.drawable.tqx_bg));
            viewHolder.wxy.setBackground(null);
        } else if (checkedId == R.id.wxy) {
            viewHolder.tjy.setBackground(null);
            viewHolder.tqx.setBackground(null);
            viewHolder.wxy.setBackground(activity.getDrawable(R.drawable.wxy_bg));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == viewHolder.sendBgn) {
            String msg = viewHolder.msg.getText().toString();
            if (ToolsUtil.isEmpty(msg)) {
                Toast.makeText(activity, "输入内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            CheckResult.MessageBean person = appApplication.person;
            // With no logged-in person, the click does nothing and shows no message.
            if (person == null) {
                return;
            }
            api.feedback(msg, person.getTelPhone(), person.getUserId()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Retrofit calls onResponse for every HTTP status, so the success toast and
                    // the clearing of the text follow any server reply. onFailure covers only
                    // calls that got no response.
                    response.errorBody();
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    viewHolder.msg.setText("");
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    Toast.makeText(activity, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


}
