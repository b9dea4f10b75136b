/*
 * Formats chart axis values for display as whole numbers.
 */
package vn.net.zalnenor.base.view;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * Axis labels as whole numbers.
 */
public class MyYAxisValueFormatter implements YAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // Math.round rounds half up: 2.5 gives "3" and -2.5 gives "-2".
        return String.valueOf(Math.round(value));
    }
}
