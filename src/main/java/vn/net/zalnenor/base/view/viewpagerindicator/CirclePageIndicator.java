/*
 * Draws the indicator from three pieces of state: the attached ViewPager, whose adapter gives the
 * page count, the current page index, and a dot radius computed once from screen density. Until
 * setViewPager is called the count is 0, so onDraw draws nothing and onMeasure asks for just
 * padding and one stroke width. Page changes from the pager move the filled dot and trigger a
 * redraw, and every pager callback is then passed to the optional listener from
 * setOnPageChangeListener.
 */
package vn.net.zalnenor.base.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import vn.net.zalnenor.base.R;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot filled. It listens to the
 * pager itself and passes the pager's changes on to its own listener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The dot radius in pixels is 4 dp, for example 8 px at density 2.
     */
    private float mRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        super(context);
        init();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The outline stroke is 1 dp wide. Dots for other pages are gray outlines, and the current
     * page gets a filled pink dot.
     */
    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mPaintPage.setStyle(Paint.Style.STROKE);
        mPaintPage.setStrokeWidth(density);
        mPaintPage.setColor(getResources().getColor(R.color.text_gray));
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(getResources().getColor(R.color.ab_workout_pink));
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager first, so it no longer drives this view.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        // Starts from the pager's current item, so the right dot is filled before any page change.
        mCurrentPage = mViewPager.getCurrentItem();
        // A layout pass is needed because the new pager's page count, and so the wanted width, may
        // differ from the old one.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private int getPageCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Dot centres are three radii apart, so dots of diameter 2r leave a one-radius gap. With r
        // = 8 and 3 pages the centres sit at left, left+24 and left+48, a 48-pixel span.
        float step = mRadius * 3;
        float rowWidth = (count - 1) * step;
        // left is the first centre. It is the padded area's start plus half of the space that
        // remains after the span between the first and last centres.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        float stroke = mPaintPage.getStrokeWidth();
        // The width covers count diameters, count-1 one-radius gaps and one stroke. With r = 8, 3
        // pages and stroke 2 that is 48 + 16 + 2 = 66 px plus padding. The max keeps a count of 0
        // from giving a negative gap.
        int width = getPaddingLeft() + getPaddingRight()
                + (int) Math.ceil(count * 2 * mRadius + Math.max(0, count - 1) * mRadius + stroke);
        int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(2 * mRadius + stroke);
        // resolveSize uses an exact parent size as given, caps the wanted size at an at-most
        // limit, and otherwise keeps the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Scrolling alone does not move the fill; only onPageSelected changes the filled dot.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
