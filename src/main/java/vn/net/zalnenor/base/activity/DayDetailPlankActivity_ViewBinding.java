/*
 * ButterKnife binding for DayDetailPlankActivity that fills five view fields and wires three click
 * handlers. The skip, stop and cancel views call the activity's methods through
 * DebouncingOnClickListener, which drops rapid repeat clicks. A lookup fails with an error when a
 * required view is missing or of another type. unbind clears the fields and removes each listener,
 * so the views no longer call into the activity.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;

public class DayDetailPlankActivity_ViewBinding implements Unbinder {
  private DayDetailPlankActivity target;

  /**
   * Views kept only so unbind can remove their listeners.
   */
  private View btnCancelView;

  private View btnStopView;

  private View skipView;

  @UiThread
  public DayDetailPlankActivity_ViewBinding(DayDetailPlankActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayDetailPlankActivity_ViewBinding(final DayDetailPlankActivity target, View source) {
    this.target = target;

    View view;
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.txtSumary = Utils.findRequiredViewAsType(source, R.id.txtSumary, "field 'txtSumary'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    // skip is both a field and a click target, so the view is found once, then cast and wired.
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skip'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'btnStop'");
    target.btnStop = Utils.castView(view, R.id.btnStop, "field 'btnStop'", ImageView.class);
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnStop();
      }
    });
    // Cancel has a handler but no field, so only its view is stored for unbinding.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayDetailPlankActivity target = this.target;
    // A repeated unbind throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTitle = null;
    target.txtSumary = null;
    target.txtCount = null;
    target.skip = null;
    target.btnStop = null;

    // Removing the listeners stops a late click from calling a method on the unbound activity.
    skipView.setOnClickListener(null);
    skipView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
