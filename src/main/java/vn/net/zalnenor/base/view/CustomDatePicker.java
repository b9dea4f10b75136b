/*
 * Extends the simonvt library's date picker without changing it, adding the three usual View
 * constructors so that layouts can inflate it under this class name.
 */
package vn.net.zalnenor.base.view;

import android.content.Context;
import android.util.AttributeSet;

import net.simonvt.datepicker.DatePicker;

/**
 * The app's date picker, used by the date dialog's layout.
 */
public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context) {
        super(context);
    }

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
