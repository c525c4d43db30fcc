/*
 * Formats timestamps as text and as relative age strings such as minutes or days ago. It also
 * converts a second count to hh:mm:ss. All the working methods are static and build a new
 * SimpleDateFormat in the default time zone on each call.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//返回时间字符串，或多久以前
public class MyDateTime {

    /**
     * Created lazily by getInstance, but none of the shown methods use the instance.
     */
    private static MyDateTime instance = null;

    private MyDateTime() {
    }

    public static MyDateTime getInstance() {
        if (instance == null) {
            instance = new MyDateTime();
        }
        return instance;
    }

    /**
     * Returns null for null input and also when the text does not match yyyy-MM-dd HH:mm:ss.
     */
    public static Date getDateByString(String dateStr) {
        if (dateStr == null) {
            return null;
        }

        String pattern="yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date=null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String times(long time) {
        SimpleDateFormat nowTimeSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return nowTimeSDF.format(time);
    }

    public static String getShortTime(long timeMillis) {
        long now = Calendar.getInstance().getTimeInMillis();
        // Elapsed milliseconds. A time in the future gives a negative value, which falls through
        // to "刚刚".
        long cha = now - timeMillis;
        long show;
        // Each bucket uses strict greater-than. 90,000,000 ms is 90,000 s, which is over 86,400,
        // so it returns "1天前". Exactly 60 s gives "60秒前". An age beyond 30 days returns the full
        // date and time.
        if (cha / 1000 > 30 * 24 * 60 * 60) {
            String times = times(timeMillis);
            L.d(times + "fffffffff");
            return times;
        } else if (cha / 1000 > 24 * 60 * 60) {
            show = cha / 1000 / 24 / 60 / 60;
            return (int) show + "天前";
        } else if (cha / 1000 > 60 * 60) {
            show = cha / 1000 / 60 / 60;
            return (int) show + "小时前";
        } else if (cha / 1000 > 60) {
            show = cha / 1000 / 60;
            return (int) show + "分钟前";
        } else if (cha / 1000 > 1) {
            show = cha / 1000;
            return show + "秒前";
        } else {
            return "刚刚";
        }
    }

    //秒级时间戳转时间字符串
    public static String timestampToStr(long time) {
        // The input is in seconds, so it is multiplied by 1000: an input of 1 is one second after
        // the epoch in local time.
        Timestamp timestamp = new Timestamp(time * 1000);
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(timestamp);
    }

    /*传入秒数，返回以:分隔的时分秒*/
    public static String int2Date(int time) {
        // 3725 seconds gives second 5, total minutes 62, hour 1 and minute 2, which is "01:02:05".
        // Hours are not wrapped at 24.
        int second = time % 60;
        int minute = time / 60;
        int hour = minute / 60;
        minute = minute % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
}
