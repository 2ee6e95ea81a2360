/*
 * Builds DataImportActivity, clicks its choose-file button and checks that the activity it starts
 * for a result uses ACTION_GET_CONTENT, the system content picker.
 */
package com.telviro.shucai.dataimport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hyzn.hypipeline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataImportActivityTest {

    @Test
    public void choosingAFileOpensThePicker() {
        DataImportActivity activity = Robolectric.buildActivity(DataImportActivity.class).setup().get();
        activity.findViewById(R.id.chose_btn).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    }
}
