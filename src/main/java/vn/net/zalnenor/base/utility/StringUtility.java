package vn.net.zalnenor.base.utility;

import java.util.Locale;
import java.util.UUID;

public class StringUtility {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 75 gives "1:15".
     */
    public static String getMinuteSecondString(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * An id for this install: the text joined to a random UUID.
     */
    public static String getId(String text) {
        return text + UUID.randomUUID().toString();
    }

    /**
     * Rounds to two decimals and caps at max.
     */
    public static float normalizeValue(float value, float max) {
        return Math.min(Math.round(value * 100f) / 100f, max);
    }

    public static String formatValue2DigitAfterDot(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
