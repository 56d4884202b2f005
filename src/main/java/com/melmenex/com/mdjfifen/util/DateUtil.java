/*
 * Returns today's date, in the default time zone, as four-digit year, two-digit month and
 * two-digit day joined by dots.
 */
package com.melmenex.com.mdjfifen.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String getTodayString() {
        String str;
        Date date = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
        str = f.format(date);
        return str;
    }
}
