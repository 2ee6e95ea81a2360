/*
 * Builds a bottom date-picker dialog from a CalendarHolder and a header that has a select view,
 * and can attach such a dialog to a TextView. The holder's result handler keeps the latest picked
 * year, month and day in the singleton's fields. Clicking the header's select view reports those
 * stored values to the caller's listener and then closes the dialog. relevanceDateSelector wires a
 * text view so that a click opens the dialog and a selection writes the date as text and as a Date
 * tag.
 */
package com.telviro.basemodel.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telviro.basemodel.R;
import com.telviro.basemodel.weiget.dialog.CalendarHolder;
import com.telviro.basemodel.weiget.dialog.DialogManager;
import com.telviro.basemodel.weiget.dialog.DialogPlus;

import java.util.Calendar;

public class DataDialogUtils {
    private static DataDialogUtils dataDialogUtils;
    private int year, moonth, day;

    /**
     * Created lazily on the first call; every dialog built through this instance shares the same
     * year, month and day fields.
     */
    public static DataDialogUtils getInstance() {
        if (dataDialogUtils == null) {
            dataDialogUtils = new DataDialogUtils();
        }
        return dataDialogUtils;
    }

    public DialogPlus create(final Context context, final DataDialogLinstener dataDialogLinstener) {
        CalendarHolder calendarHolder = new CalendarHolder(R.layout.dialog_tableselector, new CalendarHolder.ResultHandler() {
            @Override
            public void handle(int year, int monthOfYear, int dayOfMonth, int hour, int min) {
                // The values are only stored here. They reach the listener only when the select
                // view is clicked, and until this handler runs the fields keep zero or the
                // previous pick.
                DataDialogUtils.this.year = year;
                DataDialogUtils.this.moonth = monthOfYear;
                DataDialogUtils.this.day = dayOfMonth;
            }

        });
        // The picker's range bounds, given as strings in year-month-day hour:minute form.
        calendarHolder.addStartCalendar("1989-01-30 12:10");// 设置日历开始时间
        calendarHolder.addEndCalendar("2111-01-20 12:10");// 设置日历结束时间
        final DialogPlus dialogPlus = DialogManager
                .init(context)
                .holder(calendarHolder)
                .header(R.layout.dialog_tabletitle)
                .cancelable(true)
                .gravity(Gravity.BOTTOM)
                .expanded(false)
                .contentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .contentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.overlay_background)
                .create();
        dialogPlus.getHeaderView().findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, select still closes the dialog.
                if (dataDialogLinstener!=null){
                    dataDialogLinstener.onSelectDate(year, moonth, day);
                }
                dialogPlus.dismiss();
            }
        });
        calendarHolder.initCalendarHolder(context);
        return dialogPlus;
    }

    /**
     * 关联日期控件
     *
     */
    public static void relevanceDateSelector(final TextView textView) {
        final DialogPlus[] dialogPlus = new DialogPlus[1];
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogPlus dialogPlus2 = dialogPlus[0];
                if (dialogPlus2 == null) {
                    dialogPlus2 = getInstance().create(textView.getContext(), new DataDialogLinstener() {
                        @Override
                        public void onSelectDate(int year, int moonth, int day) {
                            // Joins the raw year, month and day numbers with dashes, without zero
                            // padding.
                            textView.setText(year + "-" + moonth + "-" + day);
                            Calendar myCalendar = Calendar.getInstance();
                            myCalendar.set(year, moonth, day);
                            // The tag is a Date built from the same numbers. Calendar.set with
                            // year, month and day leaves the hour, minute and second at the
                            // current time.
                            textView.setTag(myCalendar.getTime());
                        }
                    });
                }
                dialogPlus2.show();
            }
        });
    }

    public interface DataDialogLinstener {
        void onSelectDate(int year, int moonth, int day);
    }
}
