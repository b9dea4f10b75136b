/*
 * Builds a horizontal row of two NumberPicker wheels with a colon label between them, each showing
 * its value as two digits. Both constructors build the wheels, so they exist before any other
 * call. Callers set the starting time with init and read the chosen time back with getHour and
 * getMinute.
 */
package vn.net.zalnenor.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * Two wheels, hour (0-23) and minute (0-59).
 */
public class TimePickerView extends LinearLayout {

    /**
     * Shared by both wheels. It pads to two digits with Locale.US, so 5 shows as "05" whatever the
     * device's locale.
     */
    private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return String.format(Locale.US, "%02d", value);
        }
    };

    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;

    public TimePickerView(Context context) {
        super(context);
        initViews(context);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Children are added in the order hour, separator, minute, which fixes their left-to-right
     * placement.
     */
    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mHourPicker = makeWheel(context, 23);
        addView(mHourPicker);
        TextView separator = new TextView(context);
        separator.setText(":");
        separator.setTextSize(20);
        addView(separator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMinutePicker = makeWheel(context, 59);
        addView(mMinutePicker);
    }

    /**
     * Every wheel starts at 0 and max is the last value, inclusive, so 23 gives 24 hours and 59
     * gives 60 minutes.
     */
    private NumberPicker makeWheel(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(TWO_DIGITS);
        // Values change only by the wheel, never by the soft keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * Expects hour in 0-23 and minute in 0-59, the ranges set in makeWheel.
     */
    public void init(int hour, int minute) {
        mHourPicker.setValue(hour);
        mMinutePicker.setValue(minute);
    }

    public int getHour() {
        return mHourPicker.getValue();
    }

    public int getMinute() {
        return mMinutePicker.getValue();
    }
}
