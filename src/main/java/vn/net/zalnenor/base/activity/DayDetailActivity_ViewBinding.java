/*
 * ButterKnife binding for DayDetailActivity that fills its four view fields from the window's
 * decor view or from a given root. Each lookup fails with an error naming the field when the view
 * is missing or of another type. unbind nulls the fields and the stored target, so a second unbind
 * throws.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;

public class DayDetailActivity_ViewBinding implements Unbinder {
  private DayDetailActivity target;

  @UiThread
  public DayDetailActivity_ViewBinding(DayDetailActivity target) {
    // With no explicit root, the decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayDetailActivity_ViewBinding(DayDetailActivity target, View source) {
    this.target = target;

    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.llRestDay = Utils.findRequiredViewAsType(source, R.id.llRestDay, "field 'llRestDay'", LinearLayout.class);
    target.txtRestDay = Utils.findRequiredViewAsType(source, R.id.txtRestDay, "field 'txtRestDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayDetailActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here rather than
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTitle = null;
    target.listView = null;
    target.llRestDay = null;
    target.txtRestDay = null;
  }
}
