package com.telviro.shucai.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.hyzn.hypipeline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 没有入口的两个界面，从清单直接打开 */
@RunWith(RobolectricTestRunner.class)
public class PersonAndEnterpriseScreensTest {

    @Test
    public void personAndEnterpriseScreensOpenFromTheManifest() {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertEquals(View.VISIBLE, person.findViewById(R.id.dlm).getVisibility());
        assertEquals(View.VISIBLE, person.findViewById(R.id.sjh).getVisibility());

        EnterpriseActivity enterprise = Robolectric.buildActivity(EnterpriseActivity.class).setup().get();
        assertEquals("我的企业", ((TextView) enterprise.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.INVISIBLE, enterprise.findViewById(R.id.radio_btn).getVisibility());
        enterprise.findViewById(R.id.left_ll).performClick();
        assertTrue(enterprise.isFinishing());
    }
}
