/*
 * Static helpers that format durations and timestamps as text and trim a prefix from asset paths.
 */
package com.milavan.driving.util;

import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * 通用工具类
 */

public class CommonUtil {

    /**
     * 将毫秒换算为 分:秒 格式
     */
    public static String formatMillis(long mills) {
        long min, second;
        // Minutes are not wrapped at 60. For example, 125000 ms gives 2 minutes and 5 seconds,
        // shown as "02:05", while 3600000 ms shows "60:00".
        min = mills / (1000 * 60);
        second = (mills - min * 1000 * 60) / 1000;

        String minutes, seconds;
        if (min < 10) {
            minutes = "0" + min;
        } else {
            minutes = String.valueOf(min);
        }

        if (second < 10) {
            seconds = "0" + second;
        } else {
            seconds = String.valueOf(second);
        }

        String result = minutes + ":" + seconds;
        return result;

    }

    public static String getTime(long timeStamp) {

        Date date = new Date(timeStamp);
        DateTime dt = new DateTime(date);
        // Joda-Time pattern with the Chinese locale, so EE prints the abbreviated Chinese weekday
        // after the date and time.
        String date_str = dt.toString("yyyy年MM月dd日 HH:mm:ss " + " EE", Locale.CHINESE);
        return date_str;
    }

    public static String subAssets(String assets) {
        // Removes a fixed nine-character prefix; shorter strings throw
        // StringIndexOutOfBoundsException.
        String a = assets.substring(9);
        return a;
    }
}
