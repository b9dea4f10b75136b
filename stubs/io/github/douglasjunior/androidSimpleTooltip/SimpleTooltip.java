// Stand-in for the tooltip library: the text in a popup by its anchor; a touch dismisses it.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows the builder's text in a padded, rounded TextView inside a PopupWindow, centred above or
 * below the anchor and kept within the root view's width. The popup is built only after the
 * anchor's layout pass, and only if dismiss() has not run first. Unlike the library, it ignores
 * the arrow, overlay and animation settings, so only the text, gravity, modal flag, colours and
 * dismiss listener take effect.
 */
public class SimpleTooltip {
    private final Builder mBuilder;
    private PopupWindow mPopup;
    private boolean mDismissed;

    private SimpleTooltip(Builder builder) {
        mBuilder = builder;
    }

    /** Shows the popup once the anchor is laid out. */
    public void show() {
        final View anchor = mBuilder.mAnchorView;
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (!mDismissed && anchor.getWindowToken() != null) {
                    showNow(anchor);
                }
            }
        });
    }

    public boolean isShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    /** Closes the popup (its dismiss listener is told) or keeps a pending show from happening. */
    public void dismiss() {
        mDismissed = true;
        if (isShowing()) {
            mPopup.dismiss();
        }
    }

    private void showNow(View anchor) {
        Context context = mBuilder.mContext;
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(mBuilder.mText);
        text.setTextColor(mBuilder.mTextColor);
        int padding = (int) (8 * density);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(mBuilder.mBackgroundColor);
        background.setCornerRadius(6 * density);
        text.setBackground(background);

        int maxWidth = anchor.getRootView().getWidth();
        text.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = text.getMeasuredWidth();
        int height = text.getMeasuredHeight();

        mPopup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A modal tip takes the touches outside it too.
        mPopup.setFocusable(mBuilder.mModal);
        mPopup.setOutsideTouchable(true);
        mPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return true;
            }
        });
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDismissed = true;
                if (mBuilder.mOnDismissListener != null) {
                    mBuilder.mOnDismissListener.onDismiss(SimpleTooltip.this);
                }
            }
        });

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = Math.max(0, Math.min(maxWidth - width, location[0] + (anchor.getWidth() - width) / 2));
        int y = mBuilder.mGravity == Gravity.TOP ? location[1] - height : location[1] + anchor.getHeight();
        mPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    public static class Builder {
        private final Context mContext;
        private View mAnchorView;
        private CharSequence mText = "";
        private int mGravity = Gravity.BOTTOM;
        private boolean mModal;
        private int mBackgroundColor = Color.DKGRAY;
        private int mTextColor = Color.WHITE;
        private OnDismissListener mOnDismissListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder anchorView(View anchorView) {
            mAnchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            mText = text;
            return this;
        }

        /** Gravity.TOP shows the tip above the anchor; anything else below it. */
        public Builder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        /** The tip appears without animation. */
        public Builder animated(boolean animated) {
            return this;
        }

        /** No overlay is drawn behind the tip. */
        public Builder transparentOverlay(boolean transparentOverlay) {
            return this;
        }

        public Builder modal(boolean modal) {
            mModal = modal;
            return this;
        }

        public Builder backgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        /** The tip is drawn without an arrow. */
        public Builder arrowColor(int color) {
            return this;
        }

        public Builder textColor(int color) {
            mTextColor = color;
            return this;
        }

        public Builder onDismissListener(OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        /** A tip needs its anchor: without one this throws, as the library does. */
        public SimpleTooltip build() {
            if (mAnchorView == null) {
                throw new IllegalArgumentException("Anchor view not specified.");
            }
            return new SimpleTooltip(this);
        }
    }
}
