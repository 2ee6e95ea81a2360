/*
 * Checks that the register screen is declared in the manifest, can be opened by class name alone,
 * and shows the 注册 title.
 */
package com.telviro.shucai.regist;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.hyzn.hypipeline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    @Test
    public void manifestEntryOpensRegisterScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent names only the package and class, as an outside caller would.
        Intent intent = new Intent().setClassName(app, RegistActivity.class.getName());
        // 清单里登记了，主机能按类名打开它
        assertEquals(RegistActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // The title is read once the activity has been fully set up.
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        assertEquals("注册", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
    }
}
