/*
 * Fills the view fields of an AlarmActivity from a layout tree and clears them again. Each field
 * is looked up by its resource id in the given root view and cast to the field's type. The
 * one-argument constructor uses the activity window's decor view as that root.
 * findRequiredViewAsType fails when an id is missing or has the wrong type, and the quoted text
 * names the field involved. unbind nulls every field and drops the target.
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

public class AlarmActivity_ViewBinding implements Unbinder {
  private AlarmActivity target;

  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target, View source) {
    this.target = target;

    target.btnChallenges = Utils.findRequiredViewAsType(source, R.id.btnChallenges, "field 'btnChallenges'", ImageView.class);
    target.btnExcercises = Utils.findRequiredViewAsType(source, R.id.btnExcercises, "field 'btnExcercises'", ImageView.class);
    target.btnAlarm = Utils.findRequiredViewAsType(source, R.id.btnAlarm, "field 'btnAlarm'", ImageView.class);
    target.btnInfor = Utils.findRequiredViewAsType(source, R.id.btnInfor, "field 'btnInfor'", ImageView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", ImageView.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.txtNoAlarm = Utils.findRequiredViewAsType(source, R.id.txtNoAlarm, "field 'txtNoAlarm'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listViewAlarm, "field 'mListView'", ListView.class);
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.imageLeft, "field 'imageLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChallenges = null;
    target.btnExcercises = null;
    target.btnAlarm = null;
    target.btnInfor = null;
    target.btnMore = null;
    target.lblTitle = null;
    target.txtNoAlarm = null;
    target.mListView = null;
    target.imageLeft = null;
  }
}
