/*
 * Fills InforActivity's seven view fields from a view tree and clears them again;
 * ButterKnife.bind(activity) finds this class by the activity's class name and calls the
 * one-argument constructor.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;

public class InforActivity_ViewBinding implements Unbinder {
  private InforActivity target;

  @UiThread
  public InforActivity_ViewBinding(InforActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InforActivity_ViewBinding(InforActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.btnChallenges = Utils.findRequiredViewAsType(source, R.id.btnChallenges, "field 'btnChallenges'", ImageView.class);
    target.btnExcercises = Utils.findRequiredViewAsType(source, R.id.btnExcercises, "field 'btnExcercises'", ImageView.class);
    target.btnAlarm = Utils.findRequiredViewAsType(source, R.id.btnAlarm, "field 'btnAlarm'", ImageView.class);
    target.btnInfor = Utils.findRequiredViewAsType(source, R.id.btnInfor, "field 'btnInfor'", ImageView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", ImageView.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InforActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so this binding no longer holds the activity.
    this.target = null;

    target.btnChallenges = null;
    target.btnExcercises = null;
    target.btnAlarm = null;
    target.btnInfor = null;
    target.btnMore = null;
    target.lblTitle = null;
    target.webView = null;
  }
}
