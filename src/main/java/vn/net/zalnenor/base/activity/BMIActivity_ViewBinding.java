/*
 * Connects BMIActivity's fields to views in its layout and forwards text edits of the height,
 * weight, feet and inch fields to the activity's change handlers. The constructor looks up each
 * required view by id, casts it to the field's declared type and assigns it. It also keeps the
 * four edit views and their watchers so unbind can detach them. unbind clears the activity's view
 * fields, removes each watcher, and may run only once per binding.
 */
package vn.net.zalnenor.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.view.ClearableEditText;

public class BMIActivity_ViewBinding implements Unbinder {
  private BMIActivity target;

  /**
   * Each watched view is kept together with its watcher so unbind can remove exactly the listener
   * that was added.
   */
  private View txtHeightView;
  private TextWatcher txtHeightTextWatcher;

  private View txtWeightView;
  private TextWatcher txtWeightTextWatcher;

  private View txtFeetView;
  private TextWatcher txtFeetTextWatcher;

  private View txtInchesView;
  private TextWatcher txtInchesTextWatcher;

  @UiThread
  public BMIActivity_ViewBinding(BMIActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BMIActivity_ViewBinding(final BMIActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the quoted field if the id is missing from the layout
    // or has another type.
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.layoutBMI = Utils.findRequiredViewAsType(source, R.id.layoutBMI, "field 'layoutBMI'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.lblWeight = Utils.findRequiredViewAsType(source, R.id.lblWeight, "field 'lblWeight'", TextView.class);
    target.lblHeight = Utils.findRequiredViewAsType(source, R.id.lblHeight, "field 'lblHeight'", TextView.class);
    // For edit fields, the view is found first as a plain View so the same object can fill the
    // field and receive a watcher; the description also names the handler for error messages.
    view = Utils.findRequiredView(source, R.id.txtHeight, "field 'txtHeight' and method 'changeHeight'");
    target.txtHeight = Utils.castView(view, R.id.txtHeight, "field 'txtHeight'", ClearableEditText.class);
    txtHeightView = view;
    // Only onTextChanged forwards, calling changeHeight once per change, including programmatic
    // setText calls; the other two callbacks do nothing.
    txtHeightTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeHeight();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtHeightTextWatcher);
    view = Utils.findRequiredView(source, R.id.txtWeight, "field 'txtWeight' and method 'changeWeigh'");
    target.txtWeight = Utils.castView(view, R.id.txtWeight, "field 'txtWeight'", ClearableEditText.class);
    txtWeightView = view;
    txtWeightTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeWeigh();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtWeightTextWatcher);
    // The BMI output and summary get no watcher, so writing the result does not re-enter the
    // recompute.
    target.txtBMIIndex = Utils.findRequiredViewAsType(source, R.id.txtBMIIndex, "field 'txtBMIIndex'", ClearableEditText.class);
    target.lblSummary = Utils.findRequiredViewAsType(source, R.id.lblSummary, "field 'lblSummary'", TextView.class);
    target.radioGroupType = Utils.findRequiredViewAsType(source, R.id.radioGroupType, "field 'radioGroupType'", RadioGroup.class);
    target.llFeetInches = Utils.findRequiredViewAsType(source, R.id.llFeetInches, "field 'llFeetInches'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtFeet, "field 'txtFeet' and method 'changeFeet'");
    target.txtFeet = Utils.castView(view, R.id.txtFeet, "field 'txtFeet'", ClearableEditText.class);
    txtFeetView = view;
    txtFeetTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeFeet();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtFeetTextWatcher);
    view = Utils.findRequiredView(source, R.id.txtInches, "field 'txtInches' and method 'changeInches'");
    target.txtInches = Utils.castView(view, R.id.txtInches, "field 'txtInches'", ClearableEditText.class);
    txtInchesView = view;
    txtInchesTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeInches();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtInchesTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMIActivity target = this.target;
    // A second unbind finds target null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they can be released
    // with the layout.
    target.lblTitle = null;
    target.layoutBMI = null;
    target.llContent = null;
    target.lblWeight = null;
    target.lblHeight = null;
    target.txtHeight = null;
    target.txtWeight = null;
    target.txtBMIIndex = null;
    target.lblSummary = null;
    target.radioGroupType = null;
    target.llFeetInches = null;
    target.txtFeet = null;
    target.txtInches = null;

    ((TextView) txtHeightView).removeTextChangedListener(txtHeightTextWatcher);
    // The watcher was detached just above using the kept view, so both references can now be
    // dropped.
    txtHeightTextWatcher = null;
    txtHeightView = null;
    ((TextView) txtWeightView).removeTextChangedListener(txtWeightTextWatcher);
    txtWeightTextWatcher = null;
    txtWeightView = null;
    ((TextView) txtFeetView).removeTextChangedListener(txtFeetTextWatcher);
    txtFeetTextWatcher = null;
    txtFeetView = null;
    ((TextView) txtInchesView).removeTextChangedListener(txtInchesTextWatcher);
    txtInchesTextWatcher = null;
    txtInchesView = null;
  }
}
