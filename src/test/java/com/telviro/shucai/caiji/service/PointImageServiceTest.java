/*
 * Checks that PointImageService.getPointImageName finds an icon for each of four accessory names.
 * The application's Resources is wrapped so every getIdentifier name is recorded before the normal
 * lookup runs. The recorded list shows which resource name each accessory name is resolved
 * through.
 */
package com.telviro.shucai.caiji.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 管点图标按附属物名称取图：阀门井、路灯杆这类较长的名称取它自己的图。 */
@RunWith(RobolectricTestRunner.class)
public class PointImageServiceTest {

    @Test
    public void wellNamesGetTheWellIcons() {
        final List<String> looked = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        // Built over the same assets, metrics and configuration, so lookups still resolve normally
        // while their names are logged in order.
        final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String defType, String defPackage) {
                looked.add(name);
                return super.getIdentifier(name, defType, defPackage);
            }
        };
        // The service receives this context, so all of its resource lookups pass through the
        // recording Resources.
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
        for (String well : new String[]{"阀门井", "路灯杆", "排气阀井", "水表井"}) {
            assertNotNull(well, PointImageService.getPointImageName("YS", well, context, null));
        }
        // Exactly one lookup per accessory name, in input order, each using that name's own full
        // resource name with no fallback lookups.
        assertEquals(Arrays.asList("famenjing", "ludenggan", "paiqifajing", "shuibiaojing"), looked);
    }
}
