// Stand-in for the chart library: a set of bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float mBarSpacePercent = 15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** The part of each bar's slot left empty, in percent. */
    public void setBarSpacePercent(float percent) {
        mBarSpacePercent = percent;
    }

    @Override
    public float getBarSpacePercent() {
        return mBarSpacePercent;
    }
}
