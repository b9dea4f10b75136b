/*
 * Connects ChallengeLevelActivity to its layout. The constructor finds five required views by id
 * and stores them in the activity's fields, then attaches click listeners to three more views that
 * call the activity's handlers. unbind reverses this by nulling the fields and removing the
 * listeners, and it can run only once per binding.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.view.ExpandableHeightGridView;

public class ChallengeLevelActivity_ViewBinding implements Unbinder {
  private ChallengeLevelActivity target;

  private View imageAll30daysView;

  private View imageScheduleView;

  private View imgShareView;

  @UiThread
  public ChallengeLevelActivity_ViewBinding(ChallengeLevelActivity target) {
    // The one-argument form binds against the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeLevelActivity_ViewBinding(final ChallengeLevelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when a view is missing or of another
    // type, so layout mismatches surface at bind time.
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.lblTitleLevel = Utils.findRequiredViewAsType(source, R.id.lblTitleLevel, "field 'lblTitleLevel'", TextView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", ExpandableHeightGridView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.imageAll30days, "method 'doAll30Days'");
    imageAll30daysView = view;
    // Debouncing listeners drop rapid repeated clicks, so a double tap does not open two screens
    // or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doAll30Days();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageSchedule, "method 'doSelectStartDate'");
    imageScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doSelectStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "method 'doShare'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeLevelActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTitle = null;
    target.lblTitleLevel = null;
    target.txtProgress = null;
    target.gridView = null;
    target.seekBar = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    imageAll30daysView.setOnClickListener(null);
    imageAll30daysView = null;
    imageScheduleView.setOnClickListener(null);
    imageScheduleView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
