/*
 * Draws the header of the section at the top edge over a ListView and sends touches on that header
 * to it. The wrapping scroll listener and onLayout both call updatePinnedView, which walks back
 * from the first visible row to the nearest header row, binds it into a detached view through the
 * adapter, and works out how far the next header pushes it up. dispatchDraw then paints that view
 * and a shadow over the children, and dispatchTouchEvent turns a tap inside it into an item click.
 * Pinning only happens when the adapter implements PinnedSectionListAdapter.
 */
package vn.net.zalnenor.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the header of the current section pinned at its top, drawn over the
 * rows. The next header pushes the pinned one up as it arrives. Rows whose view type the adapter
 * reports as pinned are the section headers.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * True for the view types that are section headers; updatePinnedView calls it for each row
         * it checks.
         */
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * The caller's listener; the list keeps its own registered and forwards every event to this
     * one.
     */
    private OnScrollListener mDelegateScrollListener;
    private View mPinnedView;
    /**
     * -1 means that no header is pinned.
     */
    private int mPinnedPosition = -1;
    /**
     * 0 or negative: how far the pinned header is pushed up by the next one.
     */
    private int mTranslateY;
    private boolean mShadowVisible = true;
    private GradientDrawable mShadowDrawable;
    private int mShadowHeight;
    // True while a touch that began on the pinned header is being consumed.
    private boolean mTouchOnPinned;

    private final OnScrollListener mScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mDelegateScrollListener != null) {
                mDelegateScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mDelegateScrollListener != null) {
                mDelegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // Recomputed on every scroll event, but the header is bound again only when the
            // section changes.
            updatePinnedView(false);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // super is needed here, because the override below would only store the listener as the
        // delegate.
        super.setOnScrollListener(mScrollListener);
        mShadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x66000000, 0x00000000});
        // The shadow below the header is 6dp tall.
        mShadowHeight = Math.round(6 * getResources().getDisplayMetrics().density);
    }

    public void setShadowVisible(boolean visible) {
        mShadowVisible = visible;
        invalidate();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mDelegateScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Dropped so that a view from the old adapter is never passed as convertView to the new
        // one.
        mPinnedView = null;
        mPinnedPosition = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After a layout the adapter's data may have changed, so the header is bound again.
        updatePinnedView(true);
    }

    private boolean isPinned(PinnedSectionListAdapter adapter, int position) {
        return adapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinnedView(boolean rebind) {
        ListAdapter listAdapter = getAdapter();
        int first = getFirstVisiblePosition();
        // No header without a pinning adapter, with no children laid out, or with a first position
        // past the data.
        if (!(listAdapter instanceof PinnedSectionListAdapter) || getChildCount() == 0
                || first >= listAdapter.getCount()) {
            mPinnedView = null;
            mPinnedPosition = -1;
            return;
        }
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) listAdapter;

        int section = first;
        // Walks back to the nearest header: first = 5 with headers at 0 and 4 gives section 4.
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        // The rows above the first header belong to no section, so nothing is drawn over them.
        if (section < 0) {
            mPinnedView = null;
            mPinnedPosition = -1;
            invalidate();
            return;
        }

        // Binding calls the adapter's getView, so it is skipped when the same section is still
        // pinned.
        if (rebind || section != mPinnedPosition || mPinnedView == null) {
            bindPinnedView(adapter, section);
        }

        // The next header on screen pushes the pinned one up.
        mTranslateY = 0;
        int pinnedHeight = mPinnedView.getHeight();
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position >= adapter.getCount()) {
                break;
            }
            if (isPinned(adapter, position)) {
                // Top of the next header within the padded area: with a pinned height of 60 and a
                // next top of 40, the offset is -20.
                int nextTop = getChildAt(i).getTop() - getPaddingTop();
                if (nextTop < pinnedHeight) {
                    mTranslateY = nextTop - pinnedHeight;
                }
                // Only the first header below the top row matters.
                break;
            }
        }
        invalidate();
    }

    private void bindPinnedView(PinnedSectionListAdapter adapter, int position) {
        // The previous pinned view is offered as convertView, so the adapter can reuse it.
        View view = adapter.getView(position, mPinnedView, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A fixed height in the layout params is measured exactly; otherwise the row takes its
        // natural height.
        if (params != null && params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
        // Laid out at the origin, because dispatchDraw moves the canvas to the right place.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        mPinnedView = view;
        mPinnedPosition = position;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the header covers the row beneath it.
        super.dispatchDraw(canvas);
        if (mPinnedView == null) {
            return;
        }
        int top = getPaddingTop() + mTranslateY;
        canvas.save();
        // The clip keeps a header that is pushed up from drawing into the top padding.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), top);
        mPinnedView.draw(canvas);
        if (mShadowVisible) {
            // The shadow sits directly under the header and moves up with it.
            mShadowDrawable.setBounds(0, mPinnedView.getHeight(), mPinnedView.getWidth(), mPinnedView.getHeight() + mShadowHeight);
            mShadowDrawable.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * A touch on the pinned header goes to the header, not to the row drawn beneath it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The hit test is decided on the down event, using the header's visible bottom as
            // shifted by mTranslateY.
            mTouchOnPinned = mPinnedView != null
                    && ev.getX() >= getPaddingLeft() && ev.getX() < getWidth() - getPaddingRight()
                    && ev.getY() >= getPaddingTop()
                    && ev.getY() < getPaddingTop() + mTranslateY + mPinnedView.getHeight();
        }
        // Once decided, the whole gesture goes either to the list or to the header, never to both.
        if (!mTouchOnPinned) {
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_UP && mPinnedView != null) {
            // Reported as an item click at the header's adapter position, the same path a tap on a
            // normal row takes.
            performItemClick(mPinnedView, mPinnedPosition, getAdapter().getItemId(mPinnedPosition));
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouchOnPinned = false;
        }
        // Consumed, so the row drawn under the header never sees the gesture.
        return true;
    }
}
