// Stand-in for the zoomable image view library: an ImageView scaled by setZoom around its centre.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    private float mZoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** The image fitted in the view, then scaled by zoom around the view's centre. */
    public void setZoom(float zoom) {
        mZoom = zoom;
        applyZoom();
    }

    public float getCurrentZoom() {
        return mZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyZoom();
    }

    private void applyZoom() {
        Drawable drawable = getDrawable();
        // The view's constructor may set a drawable before this class's fields are ready.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postScale(mZoom, mZoom, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }
}
