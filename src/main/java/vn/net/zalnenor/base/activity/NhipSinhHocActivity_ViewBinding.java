/*
 * Fills NhipSinhHocActivity's lblTitle and mLblToday from the views with ids lblTitle and today,
 * searching the window decor view when only the activity is given. unbind clears both fields and
 * throws if it is called twice.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;

public class NhipSinhHocActivity_ViewBinding implements Unbinder {
  private NhipSinhHocActivity target;

  @UiThread
  public NhipSinhHocActivity_ViewBinding(NhipSinhHocActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NhipSinhHocActivity_ViewBinding(NhipSinhHocActivity target, View source) {
    this.target = target;

    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.mLblToday = Utils.findRequiredViewAsType(source, R.id.today, "field 'mLblToday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NhipSinhHocActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTitle = null;
    target.mLblToday = null;
  }
}
