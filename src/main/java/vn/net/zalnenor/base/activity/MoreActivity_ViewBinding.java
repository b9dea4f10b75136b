/*
 * Connects MoreActivity's view fields to views found by id. The one-argument constructor searches
 * the activity's window decor view, the two-argument one searches the given root, and unbind
 * clears every field. findRequiredViewAsType fails if a view is missing or of another type, naming
 * the field in the error message.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.view.PinnedSectionListView;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PinnedSectionListView.class);
    target.btnChallenges = Utils.findRequiredViewAsType(source, R.id.btnChallenges, "field 'btnChallenges'", ImageView.class);
    target.btnExcercises = Utils.findRequiredViewAsType(source, R.id.btnExcercises, "field 'btnExcercises'", ImageView.class);
    target.btnAlarm = Utils.findRequiredViewAsType(source, R.id.btnAlarm, "field 'btnAlarm'", ImageView.class);
    target.btnInfor = Utils.findRequiredViewAsType(source, R.id.btnInfor, "field 'btnInfor'", ImageView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTitle = null;
    target.mListView = null;
    target.btnChallenges = null;
    target.btnExcercises = null;
    target.btnAlarm = null;
    target.btnInfor = null;
    target.btnMore = null;
  }
}
