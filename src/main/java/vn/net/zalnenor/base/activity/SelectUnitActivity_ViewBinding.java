/*
 * ButterKnife binding for SelectUnitActivity. It fills mListView and btnCancel from the source
 * view by id and type, and unbind sets them back to null. A lookup throws if either id is missing
 * or has another view type.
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

public class SelectUnitActivity_ViewBinding implements Unbinder {
  private SelectUnitActivity target;

  @UiThread
  public SelectUnitActivity_ViewBinding(SelectUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUnitActivity_ViewBinding(SelectUnitActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUnitActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.btnCancel = null;
  }
}
