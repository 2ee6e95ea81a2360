/*
 * Builds a five-column date and time picker (year, month, day, hour, minute) limited to a start
 * and end time, and reports the selection to a ResultHandler. Callers set the range with
 * addStartCalendar and addEndCalendar, bind the columns through handlerContentView, then call
 * initCalendarHolder, which checks the range, splits the bounds into int fields, fills each column
 * and attaches listeners. The value lists and selectedCalender are shared state: picking a value
 * rebuilds one or more columns below it, narrowed by the start or end bound when the chosen prefix
 * matches that bound, and selects the first entry of each rebuilt column.
 */
package com.telviro.basemodel.weiget.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.telviro.basemodel.R;
import com.telviro.basemodel.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述:自定义ViewHolder，完成时间的选择
 */
public class CalendarHolder extends ViewHolder {


    /**
     * The five columns, assigned in handlerContentView; they stay null until it runs, so it has to
     * be called before initCalendarHolder.
     */
    private PickerView year_pv;
    private PickerView month_pv;
    private PickerView day_pv;
    private PickerView hour_pv;
    private PickerView minute_pv;


    /**
     * Date currently picked; the change methods read its fields to decide which bound applies to
     * the column they rebuild.
     */
    private Calendar selectedCalender = Calendar.getInstance();
    /**
     * Column contents as shown: years are plain numbers, the other lists hold two-digit strings
     * from fomatTimeUnit, and selectListed matches against these exact strings.
     */
    private List<String> years;
    private List<String> months;
    private List<String> days;
    private List<String> hours;
    private List<String> mins;

    /**
     * Used as the length of the pulse animation in milliseconds, not as a delay.
     */
    private final long ANIMATORDELAY = 200;
    /**
     * Milliseconds between rebuilding the month column and rebuilding the day column after a year
     * is picked.
     */
    private final long CHANGEDELAY = 90;
    private final int MAXMONTH = 12;

    /**
     * Receives the five values after the initial load and after each selection or rebuild.
     */
    private ResultHandler resultHandler;
    /**
     * Bounds of the range; both hold the construction time until addStartCalendar and
     * addEndCalendar replace them.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * Which unit first differs between start and end, set in initParameter; initTimer tests them
     * from year down, so the coarsest true flag decides the column layout.
     */
    private boolean spanYear;
    private boolean spanMon;
    private boolean spanDay;
    private boolean spanHor;
    private boolean spanMin;

    /**
     * Values last reported to resultHandler; month is 1-based (1..12).
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int min;

    /**
     * Start and end bounds split into units, with 1-based months, so they compare directly with
     * the picked values.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int startHor;
    private int startMin;


    private int endYear;
    private int endMonth;
    private int endDay;
    private int endHor;
    private int endMin;

    /**
     * Time the holder was created; the initial selection aims at it and falls back to each
     * column's first entry when it is outside the range.
     */
    private Calendar curtenCalendar;


    public CalendarHolder(int layoutId, final ResultHandler resultHandler) {
        super(layoutId);
        this.resultHandler = resultHandler;
        this.curtenCalendar = Calendar.getInstance();
        this.startCalendar = Calendar.getInstance();
        this.endCalendar = Calendar.getInstance();
        curtenCalendar.setTime(new Date());
    }


    public void initCalendarHolder(Context context) {
        // Equal times are rejected as well as reversed ones, since the check uses >= on
        // millisecond values; the toast is shown and then the exception stops initialisation
        // before any column is filled.
        if (startCalendar.getTime().getTime() >= endCalendar.getTime().getTime()) {
            Toast.makeText(context, "start>end", Toast.LENGTH_LONG).show();
            throw new RuntimeException("开始时间不能小于借宿时间");
        }

        // Order matters: initTimer needs the bound fields and span flags from initParameter, and
        // listeners are attached only after the columns hold data.
        initParameter();
        initTimer();
        addListener();
    }


    private void addListener() {

        year_pv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                // The handler is called again by dayChange once the lower columns are rebuilt.
                year = Integer.parseInt(text);
                // Reports the new year together with the month, day, hour and minute of the
                // previous selection.
                resultHandler.handle(year, month, day, hour, min);
                selectedCalender.set(Calendar.YEAR, year);
                monthChange();

            }

        });
        month_pv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                month = Integer.parseInt(text);
                resultHandler.handle(year, month, day, hour, min);
                // Day goes to 1 before the month changes so a lenient Calendar does not roll over;
                // 31 January moved to February would otherwise land in March.
                selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
                selectedCalender.set(Calendar.MONTH, month - 1);
                // Only the day column is rebuilt here; the hour and minute columns keep their
                // current lists.
                dayChange();
            }
        });


        day_pv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                day = Integer.parseInt(text);
                resultHandler.handle(year, month, day, hour, min);
                selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
                // Hour and then minute columns are rebuilt for the new day.
                hourChange();
            }
        });

        hour_pv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                hour = Integer.parseInt(text);
                resultHandler.handle(year, month, day, hour, min);
                selectedCalender.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text));
                minChange();
            }

        });
        minute_pv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                min = Integer.parseInt(text);
                // Minute is the last column, so nothing below it is rebuilt.
                resultHandler.handle(year, month, day, hour, min);
                selectedCalender.set(Calendar.MINUTE, Integer.parseInt(text));
            }
        });
    }

    /**
     * 改变月份的值
     */
    private void monthChange() {
        months.clear();
        int year = selectedCalender.get(Calendar.YEAR);
        // Only the start year begins at startMonth and only the end year stops at endMonth; with
        // start month 10 and end month 3 two years later, the lists are 10..12, 1..12 and 1..3.
        // The year column scrolls only when the years differ, so this runs with startYear and
        // endYear distinct.
        if (year == startYear) {
            for (int i = startMonth; i <= MAXMONTH; i++) {
                months.add(fomatTimeUnit(i));
            }
        } else if (year == endYear) {
            for (int i = 1; i <= endMonth; i++) {
                months.add(fomatTimeUnit(i));
            }
        } else {
            for (int i = 1; i <= MAXMONTH; i++) {
                months.add(fomatTimeUnit(i));
            }
        }
        // Day goes to 1 before the month is set so an out-of-range day cannot push the month
        // forward.
        selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
        selectedCalender.set(Calendar.MONTH, Integer.parseInt(months.get(0)) - 1);
        month_pv.setData(months);
        month_pv.setSelected(0);
        month = Integer.parseInt(months.get(0));
        excuteAnimator(ANIMATORDELAY, month_pv);
        // Until dayChange runs after CHANGEDELAY milliseconds, the day column still shows the
        // previous list.
        month_pv.postDelayed(new Runnable() {
            @Override
            public void run() {
                dayChange();
            }
        }, CHANGEDELAY);
    }

    /**
     * 改变天的值
     */
    private void dayChange() {
        days.clear();
        int currentYear = selectedCalender.get(Calendar.YEAR);
        int currentMonth = selectedCalender.get(Calendar.MONTH) + 1;

        // The start bound applies only in the start year and month, the end bound only in the end
        // year and month; with start day 15 in a 30-day month the list is 15..30, otherwise
        // 1..getActualMaximum of the selected month (28 to 31).
        if (currentYear == startYear && currentMonth == startMonth) {
            for (int i = startDay; i <= selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                days.add(fomatTimeUnit(i));
            }

        } else if (currentYear == endYear && currentMonth == endMonth) {
            for (int i = 1; i <= endDay; i++) {
                days.add(fomatTimeUnit(i));
            }
        } else {
            for (int i = 1; i <= selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                days.add(fomatTimeUnit(i));
            }
        }
        // Picks the first listed day, then reports all five values.
        selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(days.get(0)));
        day_pv.setData(days);
        day_pv.setSelected(0);
        day = Integer.parseInt(days.get(0));
        resultHandler.handle(year, month, day, hour, min);
        excuteAnimator(ANIMATORDELAY, day_pv);
    }

    /**
     * 改变小时的值
     */
    private void hourChange() {
        hours.clear();
        int currentYear = selectedCalender.get(Calendar.YEAR);
        int currentMonth = selectedCalender.get(Calendar.MONTH) + 1;
        int currentDay = selectedCalender.get(Calendar.DAY_OF_MONTH);

        // Bounds apply only on the exact start or end date; getActualMaximum(HOUR_OF_DAY) is 23,
        // so any other day lists 00..23.
        if (currentYear == startYear && currentMonth == startMonth
                && currentDay == startDay) {
            for (int i = startHor; i <= selectedCalender
                    .getActualMaximum(Calendar.HOUR_OF_DAY); i++) {
                hours.add(fomatTimeUnit(i));
            }
        } else if (currentYear == endYear && currentMonth == endMonth
                && currentDay == endDay) {
            for (int i = 0; i <= endHor; i++) {
                hours.add(fomatTimeUnit(i));
            }
        } else {
            for (int i = 0; i <= selectedCalender
                    .getActualMaximum(Calendar.HOUR_OF_DAY); i++) {
                hours.add(fomatTimeUnit(i));
            }
        }
        selectedCalender.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours.get(0)));
        hour_pv.setData(hours);
        hour_pv.setSelected(0);
        hour = Integer.parseInt(hours.get(0));
        // Minutes are rebuilt after the hour so they match the newly selected first hour.
        minChange();
    }

    /**
     * 改变分钟的值
     */
    private void minChange() {
        mins.clear();
        int currentYear = selectedCalender.get(Calendar.YEAR);
        int currentMonth = selectedCalender.get(Calendar.MONTH) + 1;
        int currentDay = selectedCalender.get(Calendar.DAY_OF_MONTH);
        int currentHour = selectedCalender.get(Calendar.HOUR_OF_DAY);

        // Bounds apply only within the exact start or end hour; a start minute of 40 gives 40..59
        // in that hour, while any other hour lists 00..59.
        if (currentYear == startYear && currentMonth == startMonth
                && currentDay == startDay && currentHour == startHor) {
            for (int i = startMin; i <= selectedCalender
                    .getActualMaximum(Calendar.MINUTE); i++) {
                mins.add(fomatTimeUnit(i));
            }

        } else if (currentYear == endYear && currentMonth == endMonth
                && currentDay == endDay && currentHour == endHor) {
            for (int i = 0; i <= endMin; i++) {
                mins.add(fomatTimeUnit(i));
            }
        } else {
            for (int i = 0; i <= selectedCalender
                    .getActualMaximum(Calendar.MINUTE); i++) {
                mins.add(fomatTimeUnit(i));
            }
        }
        selectedCalender.set(Calendar.MINUTE, Integer.parseInt(mins.get(0)));
        minute_pv.setData(mins);
        minute_pv.setSelected(0);
        min = Integer.parseInt(mins.get(0));
        // This report carries the rebuilt hour and minute, so a day or hour pick ends with the
        // values on screen.
        resultHandler.handle(year, month, day, hour, min);
    }


    /**
     * 设置动画
     *
     * @param duration 持续时间
     * @param view     所作用的view
     */
    private void excuteAnimator(long duration, View view) {
        // Fades the view out and back in while scaling it to 130% and back over duration
        // milliseconds, marking that the column was refilled.
        ObjectAnimator
                .ofPropertyValuesHolder(
                        view,
                        PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f))
                .setDuration(duration).start();
    }

    private void initParameter() {

        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        startHor = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMin = startCalendar.get(Calendar.MINUTE);

        // Initial candidates come from creation time; loadComponent replaces any that are not
        // listed.
        year = curtenCalendar.get(Calendar.YEAR);
        month = curtenCalendar.get(Calendar.MONTH) + 1;
        day = curtenCalendar.get(Calendar.DAY_OF_MONTH);
        hour = curtenCalendar.get(Calendar.HOUR_OF_DAY);
        min = curtenCalendar.get(Calendar.MINUTE);

        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        endHor = endCalendar.get(Calendar.HOUR_OF_DAY);
        endMin = endCalendar.get(Calendar.MINUTE);

        // Each flag is set only when the flag just above it is false and its own unit differs;
        // start and end two days apart at the same hour give spanDay only. A flag two levels down
        // can also be true, since spanDay checks only spanMon, but initTimer tests spanYear first.
        spanYear = startYear != endYear;
        spanMon = !spanYear && startMonth != endMonth;
        spanDay = !spanMon && startDay != endDay;
        spanHor = !spanDay && startHor != endHor;
        spanMin = !spanHor && startMin != endMin;

        // The selection starts at the time the pickers show first.
        selectedCalender.setTime(curtenCalendar.getTime());


    }


    /**
     * 初始化计时器
     */
    private void initTimer() {
        initArrayList();
        // When years differ every month, hour and minute is listed and days follow the start
        // month's length; the bounds are applied only by the change methods once a value is
        // picked.
        if (spanYear) {
            // 获取年份年份
            for (int j = startYear; j <= endYear; j++) {
                years.add(String.valueOf(j));
            }
            // 获取月份
            for (int i = 1; i <= MAXMONTH; i++) {
                months.add(fomatTimeUnit(i));
            }
            for (int i = 1; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                days.add(fomatTimeUnit(i));
            }
            // 获取小时
            for (int i = 0; i <= startCalendar.getActualMaximum(Calendar.HOUR_OF_DAY); i++) {
                hours.add(fomatTimeUnit(i));
            }
            // 获取分钟
            for (int i = 0; i <= startCalendar.getActualMaximum(Calendar.MINUTE); i++) {
                mins.add(fomatTimeUnit(i));
            }


        } else {
            // Single year: months run from startMonth to endMonth and days cover the start month's
            // length.
            if (spanMon) {
                years.add(String.valueOf(startYear));
                for (int i = startMonth; i <= endMonth; i++) {
                    months.add(fomatTimeUnit(i));
                }


                for (int i = 1; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                    days.add(fomatTimeUnit(i));
                }


                // 获取小时
                for (int i = 0; i <= startCalendar.getActualMaximum(Calendar.HOUR_OF_DAY); i++) {
                    hours.add(fomatTimeUnit(i));
                }
                // 获取分钟
                for (int i = 0; i <= startCalendar.getActualMaximum(Calendar.MINUTE); i++) {
                    mins.add(fomatTimeUnit(i));
                }
            } else {

                // Single month: days run from startDay to endDay with a full day of hours and
                // minutes.
                if (spanDay) {
                    years.add(String.valueOf(startYear));

                    months.add(fomatTimeUnit(startMonth));


                    for (int i = startDay; i <= endDay; i++) {
                        days.add(fomatTimeUnit(i));
                    }

                    // 获取小时
                    for (int i = 0; i <= startCalendar.getActualMaximum(Calendar.HOUR_OF_DAY); i++) {
                        hours.add(fomatTimeUnit(i));
                    }
                    // 获取分钟
                    for (int i = 0; i <= startCalendar.getActualMaximum(Calendar.MINUTE); i++) {
                        mins.add(fomatTimeUnit(i));
                    }
                } else {

                    // Single day: hours run from startHor to endHor with all 60 minutes.
                    if (spanHor) {
                        years.add(String.valueOf(startYear));
                        months.add(fomatTimeUnit(startMonth));
                        days.add(fomatTimeUnit(startDay));


                        // 获取小时
                        for (int i = startHor; i <= endHor; i++) {
                            hours.add(fomatTimeUnit(i));
                        }
                        // 获取分钟
                        for (int i = 0; i <= startCalendar.getActualMaximum(Calendar.MINUTE); i++) {
                            mins.add(fomatTimeUnit(i));
                        }
                    } else {
                        // Single hour: only minutes vary; start minute 15 and end minute 45 give
                        // 15..45.
                        if (spanMin) {
                            years.add(String.valueOf(startYear));
                            months.add(fomatTimeUnit(startMonth));
                            days.add(fomatTimeUnit(startDay));
                            hours.add(fomatTimeUnit(startHor));


                            for (int i = startMin; i <= endMin; i++) {
                                mins.add(fomatTimeUnit(i));
                            }
                        }
                    }
                }
            }


        }

        loadComponent();
    }

    /**
     * 将各个时间单位装载进各个PickerView
     */
    private void loadComponent() {
        year_pv.setData(years);
        month_pv.setData(months);
        day_pv.setData(days);
        hour_pv.setData(hours);
        minute_pv.setData(mins);
        // Each column selects the value taken from curtenCalendar when it is listed, else its
        // first entry; the reported values and selectedCalender follow what is shown.
        year = selectListed(year_pv, years, String.valueOf(year));
        month = selectListed(month_pv, months, fomatTimeUnit(month));
        day = selectListed(day_pv, days, fomatTimeUnit(day));
        hour = selectListed(hour_pv, hours, fomatTimeUnit(hour));
        min = selectListed(minute_pv, mins, fomatTimeUnit(min));
        selectedCalender.set(year, month - 1, day, hour, min);
        excuteScroll();
        // Reports the selected values before any user selection.
        resultHandler.handle(year, month, day, hour, min);
    }

    /**
     * 改变每列的可滚动性
     */
    private void excuteScroll() {
        // A column with a single value cannot scroll, such as the year column whenever start and
        // end share a year.
        year_pv.setCanScroll(years.size() > 1);
        month_pv.setCanScroll(months.size() > 1);
        day_pv.setCanScroll(days.size() > 1);
        hour_pv.setCanScroll(hours.size() > 1);
        minute_pv.setCanScroll(mins.size() > 1);

    }

    /**
     * 将0~9的时间转换成00~09的格式
     */
    private String fomatTimeUnit(int unit) {
        // 7 becomes "07" and 12 stays "12"; the padding lets indexOf in selectListed match list
        // entries.
        return unit < 10 ? "0" + String.valueOf(unit) : String.valueOf(unit);
    }

    /**
     * Selects value in picker when listed, else the first entry, and returns the selected value.
     */
    private int selectListed(PickerView picker, List<String> list, String value) {
        // With days 10..20 and value "05", indexOf gives -1, so index 0 is selected and 10
        // returned.
        int index = list.indexOf(value);
        if (index < 0) {
            index = 0;
        }
        picker.setSelected(index);
        return Integer.parseInt(list.get(index));
    }

    /**
     * 初始化容器
     */
    private void initArrayList() {
        // Lists are created once and cleared on each call, so repeated initialisation reuses the
        // same objects.
        if (years == null)
            years = new ArrayList<String>();
        if (months == null)
            months = new ArrayList<String>();
        if (days == null)
            days = new ArrayList<String>();
        if (hours == null)
            hours = new ArrayList<String>();
        if (mins == null)
            mins = new ArrayList<String>();
        years.clear();
        months.clear();
        days.clear();
        hours.clear();
        mins.clear();
    }

    @Override
    public void handlerContentView(View contentView) {
        year_pv = (PickerView) contentView
                .findViewById(R.id.year_pv);
        month_pv = (PickerView) contentView
                .findViewById(R.id.month_pv);
        day_pv = (PickerView) contentView
                .findViewById(R.id.day_pv);
        hour_pv = (PickerView) contentView
                .findViewById(R.id.hour_pv);
        minute_pv = (PickerView) contentView
                .findViewById(R.id.minute_pv);
    }


    /**
     * 添加开始时间
     */
    public void addStartCalendar(String start) {
        // Expects text in the pattern yyyy-MM-dd HH:mm; the parsing is done by DateUtils.str2Date.
        this.startCalendar.setTime(DateUtils.str2Date(start, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
    }

    /**
     * 添加结束时间
     */
    public void addEndCalendar(String end) {
        this.endCalendar.setTime(DateUtils.str2Date(end, new SimpleDateFormat("yyyy-MM-dd HH:mm")));

    }

    public void addResultHandler() {


    }


    /**
     * Receives year, 1-based month, day, hour (0..23) and minute; one user pick can trigger more
     * than one call, first with the old lower values and then with the rebuilt ones.
     */
    public interface ResultHandler {
        void handle(int year, int month, int day, int hour, int min);
    }
}
