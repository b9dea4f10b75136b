// Stand-in for the backported date picker library: hands on to the platform DatePicker in spinner mode.
package net.simonvt.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Wraps a platform DatePicker in spinner mode with its calendar view hidden. The inner picker gets
 * no XML attributes, so date attributes set on this view in a layout never reach it, while the
 * library reads them.
 */
public class DatePicker extends FrameLayout {
    private final android.widget.DatePicker mPicker;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Widget.DatePicker sets no calendar mode, so the platform picker shows its spinners.
        mPicker = new android.widget.DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        mPicker.setCalendarViewShown(false);
        addView(mPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(int year, int monthOfYear, int dayOfMonth, final OnDateChangedListener listener) {
        mPicker.init(year, monthOfYear, dayOfMonth, new android.widget.DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(android.widget.DatePicker view, int y, int m, int d) {
                if (listener != null) {
                    listener.onDateChanged(DatePicker.this, y, m, d);
                }
            }
        });
    }

    public int getYear() {
        return mPicker.getYear();
    }

    public int getMonth() {
        return mPicker.getMonth();
    }

    public int getDayOfMonth() {
        return mPicker.getDayOfMonth();
    }

    public void setCalendarViewShown(boolean shown) {
        mPicker.setCalendarViewShown(shown);
    }

    public interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
