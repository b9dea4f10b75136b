/*
 * Adds a clear control to an EditText: the right compound drawable is shown only while there is
 * text, and releasing a touch inside its strip empties the field. init picks the drawable and
 * sizes it, and a TextWatcher calls updateClearControl after every edit. onTouchEvent hit-tests
 * against the drawable currently shown.
 */
package vn.net.zalnenor.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear control: a right compound drawable shown while there is text. A touch
 * on it clears the text.
 */
public class ClearableEditText extends EditText {

    private Drawable mClearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A drawableRight from the layout is used as the control; otherwise the framework's one.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            // The two-argument getDrawable needs API 21; no theme is applied.
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        }
        // 24dp converted to pixels: a density of 2 gives 48.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        // setCompoundDrawables uses the bounds as set, so the drawable needs them first or it
        // draws at zero size.
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearControl();
            }
        });
        // Applies the rule to text set from the layout before any edit happens.
        updateClearControl();
    }

    private void updateClearControl() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = length() > 0 ? mClearDrawable : null;
        // Skips the call when nothing changed, saving a relayout on every keystroke.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    private boolean isOnClearControl(MotionEvent event) {
        // The hit strip is the drawable's width measured in from the right padding: width 500,
        // padding 16 and drawable 48 give x >= 436.
        return getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOnClearControl(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            // Down and move events there are consumed too, so the cursor does not jump; the text
            // is cleared only on release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
