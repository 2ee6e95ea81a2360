/*
 * Boots an activity whose Business annotation lists two business classes. It checks that they are
 * created in list order, see parameters the earlier one set, share one view holder that is bound
 * once, and both receive onActivityResult. Events are recorded in the static log.
 */
package com.solvotro.android.framework.mvb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;

import com.solvotro.android.framework.mvb.annotation.Business;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MvbFrameworkTest {
    /**
     * Static so business instances created by the framework can record into it; cleared at the
     * start of the test.
     */
    static final List<Object> log = new ArrayList<>();

    public static class Holder extends BaseViewHolder {
        /**
         * Counts initView calls; the test expects 1 even though two businesses use the holder.
         */
        int bound;

        @Override
        public boolean initView(View view) {
            bound++;
            return true;
        }
    }

    public static class First extends BaseBusiness<Holder> {
        @Override
        protected void init() {
            log.add(this);
            // Stores v under key; Second reads it in its own init, so this relies on First
            // initializing first.
            addParam("v", "key");
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            log.add("first " + requestCode);
            // Returns true, yet the test still expects Second to get the result afterwards.
            return true;
        }
    }

    public static class Second extends BaseFragmentBusiness<Holder> {
        @Override
        protected void init() {
            log.add(this);
            log.add(getParam("key"));
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            log.add("second " + requestCode);
            return false;
        }
    }

    @Business(business = {First.class, Second.class})
    public static class Host extends BaseActivity {
    }

    @Test
    public void businessesRunInListOrderAndShareHolderParamsAndResults() {
        log.clear();
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        First first = (First) log.get(0);
        Second second = (Second) log.get(1);
        // Log order is First, then Second, then the value Second read.
        assertEquals("v", log.get(2));
        assertSame(first.viewHolder, second.viewHolder);
        assertEquals(1, first.viewHolder.bound);
        assertSame(controller.get(), second.activity);

        controller.get().onActivityResult(7, 0, null);
        assertEquals("first 7", log.get(3));
        assertEquals("second 7", log.get(4));
    }
}
