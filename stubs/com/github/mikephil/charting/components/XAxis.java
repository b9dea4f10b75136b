// Stand-in for the chart library: the x axis, its labels drawn below the data.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxis extends AxisBase {
    private XAxisValueFormatter mValueFormatter;

    public enum XAxisPosition {
        BOTTOM
    }

    /** The labels are always drawn below the data. */
    public void setPosition(XAxisPosition position) {
    }

    /** Labels that do not fit are skipped with a fixed gap, so this is accepted and ignored. */
    public void setSpaceBetweenLabels(int characters) {
    }

    public void setValueFormatter(XAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public XAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** The label of x index index: the formatter's, else the x value itself. */
    public String getFormattedLabel(String xVal, int index, ViewPortHandler viewPortHandler) {
        return mValueFormatter != null ? mValueFormatter.getXValue(xVal, index, viewPortHandler) : xVal;
    }
}
