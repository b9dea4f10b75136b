package vn.net.zalnenor.base.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtility {

    private static final String FONT = "fonts/MyriadPro_Regular.ttf";

    /**
     * The app font; the app has one font for every size.
     */
    public static Typeface getTypeface(Context context, int size) {
        return Typeface.createFromAsset(context.getAssets(), FONT);
    }

    public static void setFonts(Context context, int sizeSp, TextView textView) {
        textView.setTypeface(getTypeface(context, sizeSp));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    /**
     * Sets the font and size on every TextView in the view's tree.
     */
    public static void overrideFonts(Context context, View view, int sizeSp) {
        if (view instanceof TextView) {
            setFonts(context, sizeSp, (TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(context, group.getChildAt(i), sizeSp);
            }
        }
    }
}
