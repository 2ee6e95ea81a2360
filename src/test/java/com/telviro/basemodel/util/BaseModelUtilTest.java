/*
 * Checks the base module's shared-preference helpers and two dialog builders under Robolectric
 * with a plain Application. The first two tests write through SharePrefencesUtil and read back on
 * the same context, so each starts from an empty preference store. The dialog tests build a real
 * Activity and show a DialogPlus. They then drive its views, either a list item click or the
 * select button and a drag on the year picker. Each checks what the listener received and that the
 * dialog closed.
 */
package com.telviro.basemodel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.telviro.basemodel.R;
import com.telviro.basemodel.weiget.dialog.DialogPlus;
import com.telviro.basemodel.weiget.dialog.OnItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseModelUtilTest {

    /**
     * A static nested class, so a Login can be created without an enclosing test instance; its one
     * package-private field is what setObject stores and getObject restores.
     */
    public static class Login {
        String authCode;
    }

    @Test
    public void flagsWrittenWithSetFieldAreReadWithGetString() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(SharePrefencesUtil.getString(app, "project_manager_guide", null));
        // An unset integer key is expected to read as 0; the int cast unboxes the result, so a
        // null here would end in an exception rather than a failed assertion.
        assertEquals(0, (int) SharePrefencesUtil.getField("pipe_font_size", app, Integer.class));

        // setField takes the key first and the context last, the reverse of getString's order; the
        // String is read back with getString and the Integer with getField and Integer.class.
        SharePrefencesUtil.setField("project_manager_guide", "1", app);
        SharePrefencesUtil.setField("pipe_font_size", 20, app);

        assertEquals("1", SharePrefencesUtil.getString(app, "project_manager_guide", null));
        assertEquals(20, (int) SharePrefencesUtil.getField("pipe_font_size", app, Integer.class));
    }

    @Test
    public void storedLoginIsGoneAfterTheEmptyStringIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        Login login = new Login();
        login.authCode = "A1";
        SharePrefencesUtil.setObject(app, login, "hy_login_info");
        assertEquals("A1", ((Login) SharePrefencesUtil.getObject(app, Login.class, "hy_login_info")).authCode);

        // Storing the empty string under the same key replaces the saved object, after which
        // getObject with Login.class is expected to give null, not a Login with a null field.
        SharePrefencesUtil.setObject(app, "", "hy_login_info");

        assertNull(SharePrefencesUtil.getObject(app, Login.class, "hy_login_info"));
    }

    @Test
    public void bottomDialogReportsTheTappedItemAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> picked = new ArrayList<>();
        // The listener records the tapped item and its position, then dismisses the dialog itself;
        // the final isShowing check depends on that dismiss call.
        DialogPlus dialog = DialogPlusUtil.createBottomDialog(activity, Arrays.asList("天地图", "百度地图"), new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus d, Object item, View view, int position) {
                picked.add(item);
                picked.add(position);
                d.dismiss();
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());

        // The test looks for the dialog's list under the activity's decor view, using the first
        // ListView found depth-first.
        ListView list = findList(activity.getWindow().getDecorView());
        // No real frame has laid the list out, so it is measured 480 px wide with at most 800 px
        // height and laid out at that height; without this getChildAt(1) has no child to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // Row 1 with id 1 should hand the second entry and position 1 to the listener, so picked
        // becomes [second entry, 1].
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals(Arrays.asList("百度地图", 1), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dateDialogSendsTheDateOnSelect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] date = new int[3];
        DialogPlus dialog = DataDialogUtils.getInstance().create(activity, new DataDialogUtils.DataDialogLinstener() {
            @Override
            public void onSelectDate(int year, int moonth, int day) {
                date[0] = year;
                date[1] = moonth;
                date[2] = day;
            }
        });
        dialog.show();

        // With the pickers untouched, select should report today's date with a 1-based month,
        // hence MONTH + 1 in the check, and close the dialog.
        dialog.getHeaderView().findViewById(R.id.tv_select).performClick();

        java.util.Calendar now = java.util.Calendar.getInstance();
        assertEquals(now.get(java.util.Calendar.YEAR), date[0]);
        assertEquals(now.get(java.util.Calendar.MONTH) + 1, date[1]);
        assertEquals(now.get(java.util.Calendar.DAY_OF_MONTH), date[2]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void changingTheYearSendsThatYearWithTheFirstMonthAndDayShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] date = new int[3];
        DialogPlus dialog = DataDialogUtils.getInstance().create(activity, new DataDialogUtils.DataDialogLinstener() {
            @Override
            public void onSelectDate(int year, int moonth, int day) {
                date[0] = year;
                date[1] = moonth;
                date[2] = day;
            }
        });
        dialog.show();
        View yearPicker = dialog.getHeaderView().getRootView().findViewById(R.id.year_pv);
        // The picker gets a 100 x 200 px frame so a drag maps to rows; at five visible rows one
        // row is 200 / 5 = 40 px.
        yearPicker.layout(0, 0, 100, 200);

        // drag down by one row (200 / 5 rows): the year before
        long t = android.os.SystemClock.uptimeMillis();
        // Down at y=60 and move to y=100 is a 40 px downward drag, exactly one row, which should
        // select the previous year.
        yearPicker.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 60, 0));
        yearPicker.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 50, 100, 0));
        yearPicker.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 50, 100, 0));
        // Advances the main looper by 200 ms so any settling of the picker after ACTION_UP
        // finishes before select is pressed.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        dialog.getHeaderView().findViewById(R.id.tv_select).performClick();

        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1, date[0]);
        // After a year change the month and day are expected to restart at their first entries, 1
        // and 1, instead of keeping today's values.
        assertEquals(1, date[1]);
        assertEquals(1, date[2]);
    }

    /**
     * Depth-first search that also checks the view itself and returns the first ListView; it
     * returns null when the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
