// Stand-in for the chart library: a View that keeps its data, axes, formatters, listener and
// highlight, and draws axes and labels plainly; BarChart and LineChart draw the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    private static final float TEXT_SIZE_DP = 10f;

    private T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private OnChartValueSelectedListener mListener;
    private Highlight mHighlight;
    private boolean mHighlightPerTap = true;
    private float[] mLeftRange;
    private float[] mRightRange;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The library draws this legend next to the chart; here it is kept but onDraw never draws it.
     */
    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /** Remembers the highlight (null clears it) and redraws; tells no listener. */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mHighlight == null ? null : new Highlight[]{mHighlight};
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    // Settings of the library's own renderer and gestures; the plain drawing here has no use for them.
    public void setDescription(String description) {
    }

    /**
     * With no data the library writes this text in the middle of the view; here it is ignored and
     * onDraw leaves the view blank.
     */
    public void setNoDataText(String text) {
    }

    public void setNoDataTextDescription(String text) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /**
     * The library lets the user drag, pinch and double-tap to zoom by default; this stub handles
     * no gestures at all, so these flags change nothing.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * The library stops writing values once more than this many are visible; here values are
     * written whenever their data set allows it.
     */
    public void setMaxVisibleValueCount(int count) {
    }

    /** Draws the data sets inside content, the area the axes leave. */
    protected abstract void drawData(Canvas canvas, RectF content);

    /** The centre of the slot of an x index. */
    protected float xPixel(int xIndex) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (xIndex + 0.5f) * c.width() / mData.getXValCount();
    }

    protected float yPixel(float value, YAxis.AxisDependency dependency) {
        return toPixel(value, dependency == YAxis.AxisDependency.LEFT ? mLeftRange : mRightRange);
    }

    /** Writes an entry's value, as the data's formatter returns it, just above (x, y). */
    protected void drawValue(Canvas canvas, int dataSetIndex, Entry entry, float x, float y) {
        String text = mData.getValueFormatter().getFormattedValue(entry.getVal(), entry, dataSetIndex, mViewPortHandler);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mData.getValueTextColor());
        mPaint.setTypeface(mData.getValueTypeface());
        mPaint.setTextSize(mData.getValueTextSize() * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y - 4 * mDensity, mPaint);
    }

    protected void setLinePaint(int color, float widthDp) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(widthDp * mDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getXValCount() == 0) {
            return;
        }
        mLeftRange = range(mAxisLeft);
        mRightRange = range(mAxisRight);
        float gap = 4 * mDensity;
        float textSize = TEXT_SIZE_DP * mDensity;
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        RectF c = mViewPortHandler.getContentRect();
        // The top margin leaves room for values written above the highest point.
        c.set(getPaddingLeft() + labelsWidth(mAxisLeft, mLeftRange) + gap,
                getPaddingTop() + textSize + gap,
                getWidth() - getPaddingRight() - labelsWidth(mAxisRight, mRightRange) - gap,
                getHeight() - getPaddingBottom() - (xLabels ? textSize + 2 * gap : gap));
        if (c.width() <= 0 || c.height() <= 0) {
            return;
        }
        drawYAxis(canvas, mAxisLeft, mLeftRange, c.left, Paint.Align.RIGHT, -gap);
        drawYAxis(canvas, mAxisRight, mRightRange, c.right, Paint.Align.LEFT, gap);
        drawXAxis(canvas, c, gap, textSize);
        drawData(canvas, c);
    }

    /** A tap selects the first data set's entry at the tapped x index, else nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF c = mViewPortHandler.getContentRect();
        if (mData == null || !mHighlightPerTap || c.width() <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int xIndex = (int) Math.floor((event.getX() - c.left) * mData.getXValCount() / c.width());
            // The first set with an entry at that index wins, and tapping the highlighted value
            // again selects it again. The library instead picks the value nearest the touch, and
            // clears the highlight with onNothingSelected when the same value is tapped twice.
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                Entry entry = mData.getDataSetByIndex(i).getEntryForXIndex(xIndex);
                if (entry != null) {
                    highlightValue(new Highlight(xIndex, i));
                    if (mListener != null) {
                        mListener.onValueSelected(entry, i, mHighlight);
                    }
                    return true;
                }
            }
            highlightValue(null);
            if (mListener != null) {
                mListener.onNothingSelected();
            }
        }
        return true;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float edge, Paint.Align align, float offset) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        if (axis.isDrawAxisLineEnabled()) {
            setLinePaint(Color.GRAY, 1f);
            canvas.drawLine(edge, c.top, edge, c.bottom, mPaint);
        }
        for (float value : labelValues(axis, range)) {
            float y = toPixel(value, range);
            if (axis.isDrawGridLinesEnabled()) {
                setLinePaint(Color.LTGRAY, 0.5f);
                canvas.drawLine(c.left, y, c.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                setTextPaint(axis);
                mPaint.setTextAlign(align);
                canvas.drawText(axis.getFormattedLabel(value), edge + offset, y + mPaint.getTextSize() / 3, mPaint);
            }
        }
    }

    /** Labels every x index that has room; labels that would overlap are skipped evenly. */
    private void drawXAxis(Canvas canvas, RectF c, float gap, float textSize) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        int count = mData.getXValCount();
        if (mXAxis.isDrawAxisLineEnabled()) {
            setLinePaint(Color.GRAY, 1f);
            canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mPaint);
        }
        if (mXAxis.isDrawGridLinesEnabled()) {
            setLinePaint(Color.LTGRAY, 0.5f);
            for (int i = 0; i < count; i++) {
                canvas.drawLine(xPixel(i), c.top, xPixel(i), c.bottom, mPaint);
            }
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        setTextPaint(mXAxis);
        mPaint.setTextAlign(Paint.Align.CENTER);
        String[] labels = new String[count];
        float widest = 0;
        for (int i = 0; i < count; i++) {
            labels[i] = mXAxis.getFormattedLabel(mData.getXVals().get(i), i, mViewPortHandler);
            widest = Math.max(widest, mPaint.measureText(labels[i]));
        }
        int step = Math.max(1, (int) Math.ceil((widest + gap) * count / c.width()));
        for (int i = 0; i < count; i += step) {
            canvas.drawText(labels[i], xPixel(i), c.bottom + gap + textSize, mPaint);
        }
    }

    private float labelsWidth(YAxis axis, float[] range) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0;
        }
        setTextPaint(axis);
        float widest = 0;
        for (float value : labelValues(axis, range)) {
            widest = Math.max(widest, mPaint.measureText(axis.getFormattedLabel(value)));
        }
        return widest;
    }

    private void setTextPaint(ComponentBase component) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(component.getTextColor());
        mPaint.setTypeface(component.getTypeface());
        mPaint.setTextSize(TEXT_SIZE_DP * mDensity);
    }

    private float toPixel(float value, float[] range) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (value - range[0]) / (range[1] - range[0]) * c.height();
    }

    /** The axis's label values: multiples of a round step inside the range, about getLabelCount() of them. */
    private static List<Float> labelValues(YAxis axis, float[] range) {
        List<Float> values = new ArrayList<>();
        double raw = (range[1] - range[0]) / Math.max(1, axis.getLabelCount());
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / magnitude) * magnitude;
        double first = Math.ceil(range[0] / step) * step;
        for (int i = 0; first + i * step <= range[1] + step / 1000; i++) {
            values.add((float) (first + i * step));
        }
        return values;
    }

    /** The axis's range: the values set, else its data sets' (else the other axis's data). */
    private float[] range(YAxis axis) {
        YAxis.AxisDependency other = axis.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT;
        // The library's y axis also adds space above and below the data and, unless told
        // otherwise, reaches down to zero. Here the axis spans only the data's own minimum and
        // maximum.
        float[] range = dataRange(axis.getAxisDependency());
        if (range == null) {
            range = dataRange(other);
        }
        if (range == null) {
            range = new float[]{0f, 1f};
        }
        if (!Float.isNaN(axis.getAxisMinValue())) {
            range[0] = axis.getAxisMinValue();
        }
        if (!Float.isNaN(axis.getAxisMaxValue())) {
            range[1] = axis.getAxisMaxValue();
        }
        if (range[1] <= range[0]) {
            range[1] = range[0] + 1f;
        }
        return range;
    }

    private float[] dataRange(YAxis.AxisDependency dependency) {
        float[] range = null;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set.getAxisDependency() != dependency) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                float value = set.getEntryForIndex(j).getVal();
                if (range == null) {
                    range = new float[]{value, value};
                }
                range[0] = Math.min(range[0], value);
                range[1] = Math.max(range[1], value);
            }
        }
        return range;
    }
}
