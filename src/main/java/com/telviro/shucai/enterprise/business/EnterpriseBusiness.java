/*
 * Lets the user view and edit the company name and address. init fills both fields from the
 * application's current person record and routes the back and send buttons to onClick. Send checks
 * both fields and then passes them to commit, which sends them to the server using the stored
 * login credentials. On success, the stored login record and the in-memory person are updated
 * together. The activity closes whether the request succeeds or fails.
 */
package com.telviro.shucai.enterprise.business;

import android.view.View;
import android.widget.Toast;

import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.enterprise.viewholder.EnterpriseViewHolder;
import com.telviro.shucai.http.Api;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.CheckResult;
import com.solvotro.android.framework.mvb.BaseBusiness;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterpriseBusiness extends BaseBusiness<EnterpriseViewHolder> implements View.OnClickListener {

    private Api api;

    public static final String ENTERPRISE_INFO = "enterprise_info";

    private AppApplication appApplication = AppApplication.getInstance();


    @Override
    protected void init() {
        api= ApiService.getApi();
        viewHolder.titleTv.setText("我的企业");
        viewHolder.left.setOnClickListener(this);
        viewHolder.sendBtn.setOnClickListener(this);
        // person may be null, so both fields are left blank in that case. Each text is set only
        // when its value is present, and each value is cast to String.
        CheckResult.MessageBean messageBean = appApplication.person;
        if (messageBean != null) {
            if (messageBean.getOrgName() != null) {
                viewHolder.enterpriseName.setText((String) messageBean.getOrgName());
            }
            if (messageBean.getRemark() != null) {
                viewHolder.enterpriseLocation.setText((String) messageBean.getRemark());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == viewHolder.left) {
            activity.finish();
        } else if (v == viewHolder.sendBtn) {
            String enterpriseName = viewHolder.enterpriseName.getText().toString();
            String enterpriseLocation = viewHolder.enterpriseLocation.getText().toString();
            // The name is checked first, so when both fields are empty only the name message is
            // shown and nothing is sent.
            String errorMessage = null;
            if (ToolsUtil.isEmpty(enterpriseName)) {
                errorMessage = "公司名字不能为空";
            } else if (ToolsUtil.isEmpty(enterpriseLocation)) {
                errorMessage = "公司地址不能为空";
            }
            if (errorMessage != null) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            } else {
                commit(enterpriseName, enterpriseLocation);
            }
        }
    }

    private void commit(String enterpriseName, String enterpriseLocation) {
        // The credentials come from the login record saved under hy_login_info, not from the
        // in-memory person. Without that record nothing is sent and the screen stays open.
        CheckResult.MessageBean messageBean = (CheckResult.MessageBean) SharePrefencesUtil.getObject(activity, CheckResult.MessageBean.class, "hy_login_info");
        if(messageBean==null) {
            return;
        }

        // A request is sent only when the record has an auth code. Without one, the method returns
        // without sending anything or closing the activity.
        if (messageBean.getAuthCode() != null) {
            String authId = messageBean.getAuthId();
            String userId = messageBean.getUserId();
            api.updateUser(authId, userId, enterpriseName, enterpriseLocation,(String) messageBean.getAppToken()).enqueue(new Callback<EnterpriseEntity>() {
                @Override
                public void onResponse(Call<EnterpriseEntity> call, Response<EnterpriseEntity> response) {
                    // Success means a non-null body with status 200. The same bean is then
                    // updated, written back to preferences and set as the application's person, so
                    // both copies match. Any other response leaves the stored data unchanged.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        messageBean.setOrgName(enterpriseName);
                        messageBean.setRemark(enterpriseLocation);
                        SharePrefencesUtil.setObject(activity, messageBean, "hy_login_info");
                        appApplication.person = messageBean;
                    }
                    activity.finish();
                }

                @Override
                public void onFailure(Call<EnterpriseEntity> call, Throwable t) {
                    activity.finish();
                }
            });

        }
    }
}
