/*
 * Binds the ExcercisesDetailActivity view fields. The constructor finds each id under the given
 * root, which is the window's decor view by default, and casts it to the field type, including the
 * two SquareImageView buttons and the ViewPager; unbind nulls them all. Every lookup is required,
 * so a layout lacking any of these ids fails when binding instead of leaving a null field.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.view.SquareImageView;

public class ExcercisesDetailActivity_ViewBinding implements Unbinder {
  private ExcercisesDetailActivity target;

  @UiThread
  public ExcercisesDetailActivity_ViewBinding(ExcercisesDetailActivity target) {
    // Searching from the decor view means the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcercisesDetailActivity_ViewBinding(ExcercisesDetailActivity target, View source) {
    this.target = target;

    target.btnZoom = Utils.findRequiredViewAsType(source, R.id.btnZoom, "field 'btnZoom'", ImageView.class);
    target.btnVideo = Utils.findRequiredViewAsType(source, R.id.btnVideo, "field 'btnVideo'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", SquareImageView.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", SquareImageView.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txtIndex, "field 'txtIndex'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcercisesDetailActivity target = this.target;
    // The target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnZoom = null;
    target.btnVideo = null;
    target.btnNext = null;
    target.btnPrevious = null;
    target.lblTitle = null;
    target.txtIndex = null;
    target.mPager = null;
  }
}
