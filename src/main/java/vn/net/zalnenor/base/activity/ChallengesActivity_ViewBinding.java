/*
 * Assigns the seven view fields that ChallengesActivity marks with @BindView, finding each one by
 * id in the activity's decor view or in a given root view. unbind sets those fields to null again
 * and throws if the bindings were already cleared.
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

public class ChallengesActivity_ViewBinding implements Unbinder {
  private ChallengesActivity target;

  @UiThread
  public ChallengesActivity_ViewBinding(ChallengesActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengesActivity_ViewBinding(ChallengesActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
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
    ChallengesActivity target = this.target;
    // A second call throws here, because the first call cleared target.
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
