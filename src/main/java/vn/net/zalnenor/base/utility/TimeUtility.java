/*
 * Works with dates held as "yyyy/MM/dd" strings: it gives today's date, shifts a date by whole
 * days and names its weekday in English. Each call builds a new SimpleDateFormat, because
 * instances are not thread-safe. Text that cannot be parsed throws IllegalArgumentException
 * carrying that text.
 */
package vn.net.zalnenor.base.utility;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy/MM/dd".
 */
public class TimeUtility {

    private static final String PATTERN = "yyyy/MM/dd";

    private static SimpleDateFormat format() {
        // Locale.US keeps ASCII digits whatever the device language.
        return new SimpleDateFormat(PATTERN, Locale.US);
    }

    private static Date parse(String date) {
        try {
            return format().parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    public static String getCurrentDate() {
        return format().format(new Date());
    }

    public static String getDayAfterDays(String date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(date));
        // Calendar carries over into the month and year: adding 3 days to the 30th of a 31-day
        // month gives the 2nd of the next month.
        c.add(Calendar.DAY_OF_MONTH, days);
        return format().format(c.getTime());
    }

    public static String getDayBeforDays(String date, int days) {
        return getDayAfterDays(date, -days);
    }

    /**
     * The context is not used; this forwards to the one-argument form.
     */
    public static String dayOfWeek(Context context, String date) {
        return dayOfWeek(date);
    }

    /**
     * The day's English name, e.g. "Monday".
     */
    public static String dayOfWeek(String date) {
        return new SimpleDateFormat("EEEE", Locale.US).format(parse(date));
    }
}
