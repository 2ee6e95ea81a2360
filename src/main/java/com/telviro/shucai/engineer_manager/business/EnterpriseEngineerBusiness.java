/*
 * Runs a one-time check on init: if the enterprise_info preference is unset, it marks it done,
 * loads the login bean saved under hy_login_info, and opens EnterpriseActivity when that bean has
 * an auth code but an empty org name.
 */
package com.telviro.shucai.engineer_manager.business;

import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.enterprise.EnterpriseActivity;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.login.viewholder.LoginViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

//企业信息
public class EnterpriseEngineerBusiness extends BaseBusiness<LoginViewHolder> {


	public static final String ENTERPRISE_INFO="enterprise_info";

	@Override
	protected void init() {

		String enterprise=SharePrefencesUtil.getString(activity,ENTERPRISE_INFO,null);

		if(enterprise==null){
			// Written before the login bean is examined, so the check never repeats, even when no
			// bean is stored or no redirect happens.
			SharePrefencesUtil.setField(ENTERPRISE_INFO, "1", activity);
			//获取用户信息
			CheckResult.MessageBean messageBean=	(CheckResult.MessageBean) SharePrefencesUtil.getObject(activity, CheckResult.MessageBean.class, "hy_login_info");
			if(messageBean!=null){
				if(messageBean.getAuthCode()!=null&&ToolsUtil.isEmpty((String) messageBean.getOrgName())){
					//如果没有完善信息
					startActivity(EnterpriseActivity.class);
				}
			}
		}



	}
}
