/*
 * Turns an end time in yyyy-MM-dd HH:mm:ss form into the time left from now. The result is either
 * total hours, minutes and ":00", or days, hours and minutes text. A parse failure prints the
 * stack trace and returns an empty string.
 */
package com.ixrofen.client.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilDate24 {
    public static String getDate(String endTime, boolean isShowOnline) {
        Date date;
        String times = "";
        try {

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting and then parsing drops the milliseconds, so both times are counted in
            // whole seconds.
            date = df.parse(df.format(new Date()));
            Long current_time = date.getTime();
            Long expiredTime = df.parse(endTime).getTime();
            Long time = expiredTime - current_time;
            long minute = (time / 60000);
            long hour = (time / 3600000);
            long can_minute = time % 3600000 / 60000;
            // For example, 90061000 ms gives hour 25, can_minute 1 and can_hour 1, so the result
            // is 25:1:00 or 1天1小时1分钟; minutes are not zero-padded.
            long can_hour = hour / 24;
            if (isShowOnline) {
                times = hour + ":" + can_minute + ":00";
            } else {
                if (can_hour > 0) {
                    times = can_hour + "天" + (hour % 24) + "小时" + can_minute
                            + "分钟";
                } else {

                    times = hour + "小时" + can_minute + "分钟";
                }
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }
}
