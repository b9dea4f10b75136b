// Stand-in for the chart library's line chart: plain lines with dots, and the highlight as a vertical line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        LineData data = getData();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            int count = set.getEntryCount();
            float[] x = new float[count];
            float[] y = new float[count];
            Path path = new Path();
            for (int j = 0; j < count; j++) {
                Entry entry = set.getEntryForIndex(j);
                x[j] = xPixel(entry.getXIndex());
                y[j] = yPixel(entry.getVal(), set.getAxisDependency());
                if (j == 0) {
                    path.moveTo(x[j], y[j]);
                } else {
                    path.lineTo(x[j], y[j]);
                }
            }
            canvas.save();
            canvas.clipRect(content);
            setLinePaint(set.getColor(0), set.getLineWidth());
            canvas.drawPath(path, mPaint);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                for (int j = 0; j < count; j++) {
                    canvas.drawCircle(x[j], y[j], set.getCircleRadius() * mDensity, mPaint);
                }
            }
            canvas.restore();
            if (set.isDrawValuesEnabled()) {
                for (int j = 0; j < count; j++) {
                    drawValue(canvas, s, set.getEntryForIndex(j), x[j], y[j]);
                }
            }
        }
        // Only the first highlight is drawn, and only as a vertical line, whereas the library
        // draws every highlight, with a horizontal line as well by default.
        Highlight[] highlighted = getHighlighted();
        if (highlighted != null && highlighted[0].getDataSetIndex() < data.getDataSetCount()
                && highlighted[0].getXIndex() < data.getXValCount()) {
            ILineDataSet set = data.getDataSetByIndex(highlighted[0].getDataSetIndex());
            float hx = xPixel(highlighted[0].getXIndex());
            setLinePaint(set.getHighLightColor(), set.getHighlightLineWidth());
            canvas.drawLine(hx, content.top, hx, content.bottom, mPaint);
        }
    }
}
