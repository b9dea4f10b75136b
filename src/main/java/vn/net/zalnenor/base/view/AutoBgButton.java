package vn.net.zalnenor.base.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button whose background darkens while it is pressed, whatever background it has been given.
 */
public class AutoBgButton extends Button {

    // DARKEN also shows on a transparent background, as a translucent shade.
    private static final ColorFilter PRESSED_FILTER = new PorterDuffColorFilter(0x55000000, PorterDuff.Mode.DARKEN);

    public AutoBgButton(Context context) {
        super(context);
    }

    public AutoBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable background = getBackground();
        if (background != null) {
            if (isPressed()) {
                background.setColorFilter(PRESSED_FILTER);
            } else {
                background.clearColorFilter();
            }
            invalidate();
        }
    }
}
