// Stand-in for the chart library's bar chart: plain bars with their values written above them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Bars are drawn flat with their values above them, so these are accepted and ignored.
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    /** The sets' bars stand side by side in each x slot, each entry in its set's colour for its position. */
    @Override
    protected void drawData(Canvas canvas, RectF content) {
        BarData data = getData();
        int setCount = data.getDataSetCount();
        float slot = content.width() / data.getXValCount();
        for (int s = 0; s < setCount; s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            float groupWidth = slot * (100f - set.getBarSpacePercent()) / 100f;
            float barWidth = groupWidth / setCount;
            float base = clamp(yPixel(0f, set.getAxisDependency()), content);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                float left = xPixel(entry.getXIndex()) - groupWidth / 2 + s * barWidth;
                float top = clamp(yPixel(entry.getVal(), set.getAxisDependency()), content);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(left, Math.min(top, base), left + barWidth, Math.max(top, base), mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, s, entry, left + barWidth / 2, Math.min(top, base));
                }
            }
        }
    }

    private static float clamp(float y, RectF content) {
        return Math.max(content.top, Math.min(content.bottom, y));
    }
}
