/*
 * Robolectric test that opens the person and enterprise screens directly and checks that they show
 * the fields of the logged-in user held on the shared application object. tearDown clears that
 * user so it does not leak into other tests. The phone number fills both the login name and the
 * phone field, and the organisation name and remark fill the enterprise name and location. The
 * enterprise screen must also show its title, hide its radio button and close from its back area.
 */
package com.telviro.shucai.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.http.entity.CheckResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 没有入口的两个界面，从清单直接打开，显示登录用户的信息 */
@RunWith(RobolectricTestRunner.class)
public class PersonAndEnterpriseScreensTest {

    @After
    public void tearDown() {
        AppApplication.getInstance().person = null;
    }

    @Test
    public void personAndEnterpriseScreensShowTheLoggedInPerson() {
        // 登录后留下的用户信息
        CheckResult.MessageBean logged = new CheckResult.MessageBean();
        logged.setTelPhone("13800000000");
        logged.setUserName("张三");
        logged.setOrgName("测绘队");
        logged.setRemark("成都市武侯区");
        AppApplication.getInstance().person = logged;

        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertEquals("13800000000", text(person.findViewById(R.id.dlm)));
        assertEquals("张三", text(person.findViewById(R.id.xm)));
        assertEquals("13800000000", text(person.findViewById(R.id.sjh)));

        EnterpriseActivity enterprise = Robolectric.buildActivity(EnterpriseActivity.class).setup().get();
        assertEquals("测绘队", text(enterprise.findViewById(R.id.enterpriseName)));
        assertEquals("成都市武侯区", text(enterprise.findViewById(R.id.enterpriseLocation)));
        assertEquals("我的企业", ((TextView) enterprise.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.INVISIBLE, enterprise.findViewById(R.id.radio_btn).getVisibility());
        enterprise.findViewById(R.id.left_ll).performClick();
        assertTrue(enterprise.isFinishing());
    }

    /**
     * The view is cast to TextView, so an id that points at another kind of view fails here with a
     * ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
