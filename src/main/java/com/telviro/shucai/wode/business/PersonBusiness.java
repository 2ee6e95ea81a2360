/*
 * Fills the person screen's three text fields from the user held on the application instance: dlm
 * and sjh both show the phone number and xm shows the user name. With no user set, the fields keep
 * their layout text.
 */
package com.telviro.shucai.wode.business;

import com.telviro.shucai.AppApplication;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.wode.viewholder.PersonViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

public class PersonBusiness extends BaseBusiness<PersonViewHolder> {
    private AppApplication appApplication;

    @Override
    protected void init() {
        appApplication = AppApplication.getInstance();
        CheckResult.MessageBean person = appApplication.person;
        if (person != null) {
            viewHolder.dlm.setText(person.getTelPhone());
            viewHolder.xm.setText(person.getUserName());
            viewHolder.sjh.setText(person.getTelPhone());
        }
    }


}
