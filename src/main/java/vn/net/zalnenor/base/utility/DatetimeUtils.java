/*
 * Parses and formats date strings with SimpleDateFormat in Locale.US. Each call makes a new
 * formatter, so no instance is shared between threads.
 */
package vn.net.zalnenor.base.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy/MM/dd HH:mm:ss".
 */
public class DatetimeUtils {

    private static final String PATTERN = "yyyy/MM/dd HH:mm:ss";

    private static Date parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            // The checked ParseException becomes an unchecked IllegalArgumentException that
            // carries the bad string, so callers needn't catch it.
            throw new IllegalArgumentException(date, e);
        }
    }

    public static String converDateToString(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    public static String getDayAfterDays(String date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(date, PATTERN));
        // Adding to the day field rolls over months and years, and a negative count goes back.
        c.add(Calendar.DAY_OF_MONTH, days);
        return converDateToString(c.getTime());
    }

    public static String convertToNewTimeFormat(String date, String fromPattern, String toPattern) {
        return new SimpleDateFormat(toPattern, Locale.US).format(parse(date, fromPattern));
    }
}
