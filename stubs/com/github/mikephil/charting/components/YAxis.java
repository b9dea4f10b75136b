// Stand-in for the chart library: a y axis (left or right), its range, labels and formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {
    private final AxisDependency mAxisDependency;
    private float mAxisMinValue = Float.NaN;
    private float mAxisMaxValue = Float.NaN;
    private int mLabelCount = 6;
    private YAxisValueFormatter mValueFormatter;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** The labels are always drawn outside the data. */
    public void setPosition(YAxisLabelPosition position) {
    }

    public void setAxisMinValue(float min) {
        mAxisMinValue = min;
    }

    /** The minimum set, or NaN when the data decides it. */
    public float getAxisMinValue() {
        return mAxisMinValue;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaxValue = max;
    }

    /** The maximum set, or NaN when the data decides it. */
    public float getAxisMaxValue() {
        return mAxisMaxValue;
    }

    /** About count labels, at round steps. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public YAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** The formatter's label, else the number with up to one decimal. */
    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value, this)
                : new DecimalFormat("0.#").format(value);
    }
}
