/*
 * Shared values for unit conversion, weekday labels and chart colors.
 */
package vn.net.zalnenor.base.utility;

import android.graphics.Color;

public class Constant {

    /**
     * Example: 150 lb × 0.45359236 ≈ 68.04 kg.
     */
    public static final float KG_PER_LB = 0.45359236f;

    // Short day names in the order of Events.edays, Sunday first.
    public static final String[] days = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    /**
     * Picked by data set index; the biorhythm chart uses the first three.
     */
    public static final int[] CHART_COLORS = {
            Color.rgb(76, 175, 80),
            Color.rgb(233, 30, 99),
            Color.rgb(25, 118, 210),
            Color.rgb(255, 152, 0),
            Color.rgb(156, 39, 176),
            Color.rgb(0, 150, 136)
    };

    // Weight, then fat.
    public static final int[] WEIGHT_COLORS = {
            Color.rgb(25, 118, 210),
            Color.rgb(255, 152, 0)
    };
}
