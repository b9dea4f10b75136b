/*
 * Binds All30daysActivity's title and list views by id, failing if either is missing or has the
 * wrong type. unbind clears both fields once and throws if called again.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;

public class All30daysActivity_ViewBinding implements Unbinder {
  private All30daysActivity target;

  /**
   * Looks the views up under the window's decor view.
   */
  @UiThread
  public All30daysActivity_ViewBinding(All30daysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public All30daysActivity_ViewBinding(All30daysActivity target, View source) {
    this.target = target;

    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    All30daysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTitle = null;
    target.listView = null;
  }
}
