// Stand-in for the chart library: the x labels and data sets of a chart, and how values are written.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<String> mXVals;
    private final List<T> mDataSets;
    private ValueFormatter mValueFormatter;
    private float mValueTextSize = 10f;
    private int mValueTextColor = Color.BLACK;
    private Typeface mValueTypeface;

    /**
     * This stub keeps both lists as given and checks nothing, whereas the library throws
     * IllegalArgumentException when a data set has more entries than there are x values.
     */
    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals;
        mDataSets = dataSets;
    }

    /** The strings "from" .. "to - 1". */
    public static List<String> generateXVals(int from, int to) {
        List<String> xVals = new ArrayList<>();
        for (int i = from; i < to; i++) {
            xVals.add(String.valueOf(i));
        }
        return xVals;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The formatter set, else one that writes the number with up to one decimal. */
    public ValueFormatter getValueFormatter() {
        if (mValueFormatter != null) {
            return mValueFormatter;
        }
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler h) {
                return new DecimalFormat("0.#").format(value);
            }
        };
    }

    /** Value text size in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }
}
