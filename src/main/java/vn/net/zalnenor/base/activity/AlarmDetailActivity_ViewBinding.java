/*
 * Connects AlarmDetailActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. It also attaches click listeners
 * that forward to the activity's day, time and repeat handlers. Each listener is a
 * DebouncingOnClickListener, so a click passes through its debounce before the handler runs.
 * unbind reverses all of this once: it clears the activity's fields and detaches every listener,
 * and a second call throws.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;

public class AlarmDetailActivity_ViewBinding implements Unbinder {
  private AlarmDetailActivity target;

  /**
   * Views that got listeners are kept here so unbind can detach them. Fields without handlers,
   * such as lblTitle, need no copy.
   */
  private View checkboxMonView;
  private View checkboxTueView;
  private View checkboxWedView;
  private View checkboxThuView;
  private View checkboxSunView;
  private View checkboxFriView;
  private View checkboxSatView;
  private View rlTimeView;
  private View rlRepeatView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  @UiThread
  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type. The
   * description strings name the field or method for that error message and serve no other
   * purpose.
   */
  @UiThread
  public AlarmDetailActivity_ViewBinding(final AlarmDetailActivity target, View source) {
    this.target = target;

    View view;
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    target.linearLayoutMain = Utils.findRequiredViewAsType(source, R.id.linearLayoutMain, "field 'linearLayoutMain'", LinearLayout.class);
    target.checkboxEnable = Utils.findRequiredViewAsType(source, R.id.checkboxEnable, "field 'checkboxEnable'", CheckBox.class);
    target.llSelectDays = Utils.findRequiredViewAsType(source, R.id.llSelectDays, "field 'llSelectDays'", LinearLayout.class);
    // Each day box is both a field and a click target. Its view is found once, cast to CheckBox
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.checkboxSun, "field 'checkboxSun' and method 'doSelectSun'");
    target.checkboxSun = Utils.castView(view, R.id.checkboxSun, "field 'checkboxSun'", CheckBox.class);
    checkboxSunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectSun();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxMon, "field 'checkboxMon' and method 'doSelectMon'");
    target.checkboxMon = Utils.castView(view, R.id.checkboxMon, "field 'checkboxMon'", CheckBox.class);
    checkboxMonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectMon();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxTue, "field 'checkboxTue' and method 'doSelectTue'");
    target.checkboxTue = Utils.castView(view, R.id.checkboxTue, "field 'checkboxTue'", CheckBox.class);
    checkboxTueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectTue();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxWed, "field 'checkboxWed' and method 'doSelectWed'");
    target.checkboxWed = Utils.castView(view, R.id.checkboxWed, "field 'checkboxWed'", CheckBox.class);
    checkboxWedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectWed();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxThu, "field 'checkboxThu' and method 'doSelectThu'");
    target.checkboxThu = Utils.castView(view, R.id.checkboxThu, "field 'checkboxThu'", CheckBox.class);
    checkboxThuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectThu();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxFri, "field 'checkboxFri' and method 'doSelectFri'");
    target.checkboxFri = Utils.castView(view, R.id.checkboxFri, "field 'checkboxFri'", CheckBox.class);
    checkboxFriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectFri();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxSat, "field 'checkboxSat' and method 'doSelectSat'");
    target.checkboxSat = Utils.castView(view, R.id.checkboxSat, "field 'checkboxSat'", CheckBox.class);
    checkboxSatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectSat();
      }
    });
    target.txtRepeatDays = Utils.findRequiredViewAsType(source, R.id.txtRepeatDays, "field 'txtRepeatDays'", TextView.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'imageRight'", ImageView.class);
    // rlTime and rlRepeat have no field on the activity. Only their listeners are bound, and their
    // views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlTime, "method 'doSelectTime'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRepeat, "method 'doSelectRepeatDays'");
    rlRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectRepeatDays();
      }
    });
  }

  /**
   * Must run at most once. target is cleared first, so a repeat call throws IllegalStateException.
   * The fields are nulled so the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlarmDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTitle = null;
    target.textViewTime = null;
    target.linearLayoutMain = null;
    target.checkboxEnable = null;
    target.llSelectDays = null;
    target.checkboxSun = null;
    target.checkboxMon = null;
    target.checkboxTue = null;
    target.checkboxWed = null;
    target.checkboxThu = null;
    target.checkboxFri = null;
    target.checkboxSat = null;
    target.txtRepeatDays = null;
    target.imageRight = null;

    // The anonymous listeners capture target, so removing them drops their references to the
    // activity.
    checkboxSunView.setOnClickListener(null);
    checkboxSunView = null;
    checkboxMonView.setOnClickListener(null);
    checkboxMonView = null;
    checkboxTueView.setOnClickListener(null);
    checkboxTueView = null;
    checkboxWedView.setOnClickListener(null);
    checkboxWedView = null;
    checkboxThuView.setOnClickListener(null);
    checkboxThuView = null;
    checkboxFriView.setOnClickListener(null);
    checkboxFriView = null;
    checkboxSatView.setOnClickListener(null);
    checkboxSatView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlRepeatView.setOnClickListener(null);
    rlRepeatView = null;
  }
}
