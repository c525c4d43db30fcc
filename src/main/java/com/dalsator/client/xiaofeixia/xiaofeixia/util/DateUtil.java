/*
 * Formats and compares timestamps for display. Each static method builds a fresh SimpleDateFormat
 * per call, so no formatter is shared between calls. Instance methods format either the current
 * time or a given millisecond timestamp through android.text.format.DateFormat and a Calendar in
 * the default time zone; the constructor ignores its Context, and instances keep no state.
 * formatDateAndTime and relativeDayLabel build on weekdayName and formatFullDateTime, while
 * compareWithNow, isSameWeek and isTwoMinutesApart classify moments against each other or against
 * the clock.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public DateUtil(Context context){
    }

    @SuppressLint("SimpleDateFormat")
    public static String currentTimestamp(){
        // Unlike the colon patterns below, this pattern also puts hyphens between the time fields,
        // so nine seconds past 14:05 prints its time part as 14-05-09.
        Format formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        return formatter.format(System.currentTimeMillis());
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatShortDateTime(long timestamp){
        Format formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(new Date(timestamp));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTime(long timestamp){
        Format formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(new Date(timestamp));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateAndTime(long timestamp){
        // The result is the weekday name from weekdayName, then a space, then HH:mm.
        Format formatter = new SimpleDateFormat("HH:mm");
        Date date = new Date(timestamp);
        return weekdayName(date) + " " + formatter.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatFullDateTime(long timestamp){
        Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(timestamp));
    }

    @SuppressLint("SimpleDateFormat")
    public static String todayDate(){
        Format formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(System.currentTimeMillis());
    }

    public String currentMinute() {
        String minute = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // Two-digit, zero-padded minute of the current time, such as 05.
        minute = DateFormat.format("mm", mCalendar).toString();

        return minute;
    }

    // 获得当前日期
    @SuppressLint("SimpleDateFormat")
    public static String todayDotted() {

        Format formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(System.currentTimeMillis());
    }

    @SuppressLint("SimpleDateFormat")
    public static String toDottedDate(String date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            // Expects input in the form yyyy-MM-dd HH:mm:ss; a string that fails to parse yields
            // the current date instead of an exception.
            d = f.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            d = new Date();
        }
        // Keeps only the date part and joins the fields with dots.
        Format formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(d);
    }

    public String currentDay() {
        String day = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        day = DateFormat.format("dd", mCalendar).toString();

        return day;
    }

    public String currentHour() {
        String hour = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        hour = DateFormat.format("kk", mCalendar).toString();

        return hour;
    }

    public String currentMonth() {
        String month = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        month = DateFormat.format("MM", mCalendar).toString();

        return month;
    }

    public String currentSecond() {
        String second = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        second = DateFormat.format("ss", mCalendar).toString();

        return second;
    }

    // 获得当前年
    public String currentYear() {
        String year = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        year = DateFormat.format("yyyy", mCalendar).toString();

        return year;
    }

    public String dayOf(Long timestamp) {
        String day = null;

        Calendar mCalendar = Calendar.getInstance();
        // The Long is unboxed here, so a null timestamp throws NullPointerException; the other
        // methods taking a Long behave the same way.
        mCalendar.setTimeInMillis(timestamp);
        day = DateFormat.format("dd", mCalendar).toString();

        return day;
    }

    public String hourOf(Long timestamp) {
        String hour = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp);
        hour = DateFormat.format("kk", mCalendar).toString();

        return hour;
    }

    public String minuteOf(Long timestamp) {
        String minute = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp);
        minute = DateFormat.format("mm", mCalendar).toString();

        return minute;
    }

    public String monthOf(Long timestamp) {
        String month = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp);
        month = DateFormat.format("MM", mCalendar).toString();

        return month;
    }

    public String secondOf(Long timestamp) {
        String second = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp);
        second = DateFormat.format("ss", mCalendar).toString();

        return second;
    }

    // 根据format获得当前时间
    public String formatNow(String format) {
        String time = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // The caller supplies the DateFormat pattern; the fixed-pattern methods above use the same
        // steps.
        time = DateFormat.format(format, mCalendar).toString();

        return time;
    }

    // 根据format获得某一时刻时间
    public String formatAt(String format, Long timestamp) {
        String time = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp);
        time = DateFormat.format(format, mCalendar).toString();

        return time;
    }

    public String yearOf(Long timestamp) {
        String year = null;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timestamp);
        year = DateFormat.format("yyyy", mCalendar).toString();

        return year;
    }

    @SuppressLint("SimpleDateFormat")
    public static int compareWithNow(String start, String end) {
        // Both bounds are read with the pattern yyyy-MM-dd HH:mm.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date startTime = sdf.parse(start);
            Date endTime = sdf.parse(end);
            long now = System.currentTimeMillis();

            // The window is half-open: 0 when start <= now < end, -1 before it starts, and 1 once
            // now reaches end. For example, with start 10:00, end 11:00 and now exactly 11:00, the
            // result is 1.
            if (startTime.getTime() <= now
                    && now < endTime.getTime())
                return 0;
            else if (startTime.getTime() > now)
                return -1;
            else if (now >= endTime.getTime())
                return 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only when a string fails to parse, because once both parse, the three branches
        // above cover every value of now.
        return -2;
    }

    // 比较两个时刻的分钟数之差是否不小于2
    public static boolean isTwoMinutesApart(long first,long second){

        // Whole minutes since the epoch, so 09:59 and 10:01 are two minutes apart.
        long firstMinute = first / 60000;
        long secondMinute = second / 60000;

        // Order matters: second must be the later moment, because a negative difference gives
        // false. Example: 119999 ms and 120000 ms fall in minutes 1 and 2, a difference of 1, so
        // the result is false.
        if(secondMinute-firstMinute>=2){
            return true;
        }else{
            return false;
        }

    }

    public static String formatVoiceDuration(int duration){
        String str;
        // Integer division truncates to whole seconds, so 2999 gives 2, and anything under a
        // second, including zero or negative, shows as 1. The appended double quote follows the
        // number, giving for example 2".
        int temp = duration/1000;
        if(temp<=0){
            str = String.valueOf(1);
        }else{
            str = String.valueOf(temp);
        }
        str+="\"";
        return str;
    }

    public static String weekdayName(Date date) {

        String dateStr = null;
        String[] weekDays = { "星期日", "星期一", "星期二", "星期三",
                "星期四", "星期五", "星期六" };
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        cal.setTime(date);
        // DAY_OF_WEEK runs from SUNDAY at 1 to SATURDAY at 7, so subtracting 1 indexes weekDays
        // with Sunday at 0.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0) {
            w = 0;
        }
        dateStr = weekDays[w];

        return dateStr;
    }

    public static boolean isSameWeek(long ds, long de) {
        String startDate = formatFullDateTime(ds);
        String endDate = formatFullDateTime(de);
        // Delegates to the Date overload, which compares the WEEK_OF_YEAR of both moments.
        return isSameWeek(new Date(ds),new Date(de));
    }

    public static String relativeDayLabel(long when) {
        Date date = new Date(when);
        // present holds the current time, older becomes today's midnight, and yesterday1 becomes
        // the midnight before it.
        Calendar present = Calendar.getInstance();

        Calendar older = Calendar.getInstance();

        older.set(Calendar.YEAR, present.get(Calendar.YEAR));
        older.set(Calendar.MONTH, present.get(Calendar.MONTH));
        older.set(Calendar.DATE, present.get(Calendar.DATE));
        older.set(Calendar.HOUR_OF_DAY, 0);
        older.set(Calendar.MINUTE, 0);
        older.set(Calendar.SECOND, 0);

        Calendar yesterday1 = Calendar.getInstance();
        yesterday1.set(Calendar.YEAR, present.get(Calendar.YEAR));
        yesterday1.set(Calendar.MONTH, present.get(Calendar.MONTH));
        // On the first of a month, DATE minus 1 gives 0, which the lenient Calendar rolls back to
        // the last day of the previous month.
        yesterday1.set(Calendar.DATE, present.get(Calendar.DATE) - 1);
        yesterday1.set(Calendar.HOUR_OF_DAY, 0);
        yesterday1.set(Calendar.MINUTE, 0);
        yesterday1.set(Calendar.SECOND, 0);

        // This must come after the two blocks above, because they copy today's fields from present
        // before present is moved to the given moment.
        present.setTime(date);

        // Any moment after today's midnight, later days included, gets the today label, and one
        // after yesterday's midnight gets the yesterday label; other moments get the full
        // yyyy-MM-dd HH:mm:ss text.
        if (present.after(older)) {
            return "今天";
        } else if (present.before(older) && present.after(yesterday1)) {
            return "昨天";
        } else {
            return formatFullDateTime(when);
        }

    }

    public static boolean isSameWeek(Date ds, Date de) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(ds);
        cal2.setTime(de);

        // subYear is the first date's year minus the second date's year.
        int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
        if (subYear == 0) {
            // Within one year, equal WEEK_OF_YEAR values count as the same week, using the default
            // locale's first day of the week.
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
                    .get(Calendar.WEEK_OF_YEAR)) {
                return true;
            }

        } else if (1 == subYear && Calendar.DECEMBER == cal2.get(Calendar.MONTH)) {
            // Covers the week that spans New Year, when the second date is in December of the year
            // before the first: Calendar can count a late-December day as week 1 of the next year,
            // so matching week numbers mean the same week.
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
                    .get(Calendar.WEEK_OF_YEAR)) {
                return true;
            }

        } else if (-1 == subYear && Calendar.DECEMBER == cal1.get(Calendar.MONTH)) {
            // The same check with roles swapped, for when the first date is the December one.
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
                    .get(Calendar.WEEK_OF_YEAR)) {
                return true;
            }
        }

        // Dates more than a year apart, or a one-year gap where the earlier date is not in
        // December, never share a week here.
        return false;
    }

}
