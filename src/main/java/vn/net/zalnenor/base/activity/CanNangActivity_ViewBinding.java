/*
 * Binds the title label and line chart of CanNangActivity by their view ids, failing if either
 * view is missing or of another type; unbind clears both fields and is allowed only once.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import vn.net.zalnenor.base.R;

public class CanNangActivity_ViewBinding implements Unbinder {
  private CanNangActivity target;

  @UiThread
  public CanNangActivity_ViewBinding(CanNangActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanNangActivity_ViewBinding(CanNangActivity target, View source) {
    this.target = target;

    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.lchartWeight, "field 'mChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanNangActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTitle = null;
    target.mChart = null;
  }
}
