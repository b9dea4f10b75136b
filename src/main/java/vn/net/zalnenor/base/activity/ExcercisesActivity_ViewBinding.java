/*
 * Binds the ExcercisesActivity view fields. The constructor looks up each id under the given root,
 * which is the window's decor view by default, and casts it to the field's type; unbind nulls
 * every field again. Each lookup is required, so a layout missing one of these ids fails at bind
 * time instead of leaving a null field.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;

public class ExcercisesActivity_ViewBinding implements Unbinder {
  private ExcercisesActivity target;

  @UiThread
  public ExcercisesActivity_ViewBinding(ExcercisesActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcercisesActivity_ViewBinding(ExcercisesActivity target, View source) {
    this.target = target;

    target.btnChallenges = Utils.findRequiredViewAsType(source, R.id.btnChallenges, "field 'btnChallenges'", ImageView.class);
    target.btnExcercises = Utils.findRequiredViewAsType(source, R.id.btnExcercises, "field 'btnExcercises'", ImageView.class);
    target.btnAlarm = Utils.findRequiredViewAsType(source, R.id.btnAlarm, "field 'btnAlarm'", ImageView.class);
    target.btnInfor = Utils.findRequiredViewAsType(source, R.id.btnInfor, "field 'btnInfor'", ImageView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", ImageView.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcercisesActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChallenges = null;
    target.btnExcercises = null;
    target.btnAlarm = null;
    target.btnInfor = null;
    target.btnMore = null;
    target.lblTitle = null;
    target.listView = null;
  }
}
