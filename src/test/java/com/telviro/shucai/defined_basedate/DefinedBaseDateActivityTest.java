/*
 * Starts DefinedBaseDateActivity with a PropertiesSortEntity under the extra key "entity". The
 * constructor gets "1,2," and "1,0,", each holding two comma-terminated entries, and the list is
 * expected to show two rows.
 */
package com.telviro.shucai.defined_basedate;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefinedBaseDateActivityTest {

    @Test
    public void listsTheSortRowsProperties() {
        PropertiesSortEntity entity = new PropertiesSortEntity("p1", "排水管线(PS)", "1,2,", "1,0,", "PS", "管线");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefinedBaseDateActivity.class).putExtra("entity", entity);
        DefinedBaseDateActivity activity = Robolectric.buildActivity(DefinedBaseDateActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
