// Stand-in for the chart library: a set of points joined by a line.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private float mCircleRadius = 3f;
    private int mCircleColor = Color.GRAY;
    private int mHighLightColor = Color.GRAY;
    private float mHighlightLineWidth = 1f;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    /** Circle radius in dp. */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }

    /** Highlight line width in dp. */
    public void setHighlightLineWidth(float width) {
        mHighlightLineWidth = width;
    }

    @Override
    public float getHighlightLineWidth() {
        return mHighlightLineWidth;
    }

    /** Only the vertical highlight line is drawn, so this is accepted and ignored. */
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }
}
