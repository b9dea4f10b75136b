/*
 * Connects FoodsActivity's annotated fields to the views in its layout and sends the four button
 * clicks to the category methods. The one-argument constructor searches the window's decor view.
 * The two-argument constructor looks up each required view and throws if an id is missing or has
 * the wrong type. Each button view is kept so unbind can detach its listener, and unbind then
 * clears every field and the target.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.view.AutoBgButton;

public class FoodsActivity_ViewBinding implements Unbinder {
  private FoodsActivity target;

  /**
   * Each button is kept so unbind can detach its listener.
   */
  private View btn1View;

  private View btn4View;

  private View btn2View;

  private View btn3View;

  @UiThread
  public FoodsActivity_ViewBinding(FoodsActivity target) {
    // Uses the whole window's decor view as the search root, so it only finds views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodsActivity_ViewBinding(final FoodsActivity target, View source) {
    this.target = target;

    View view;
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.foodControl = Utils.findRequiredViewAsType(source, R.id.foodControl, "field 'foodControl'", LinearLayout.class);
    // One lookup serves both the field and the click listener, and the description string names
    // both so the error message is clear if the view is absent.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'clickBreakfast'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", AutoBgButton.class);
    btn1View = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // reload the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBreakfast();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'clickDinner'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", AutoBgButton.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDinner();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'clickLunch'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", AutoBgButton.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLunch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'clickDessert'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", AutoBgButton.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDessert();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodsActivity target = this.target;
    // A null target marks an instance that has already been unbound, so a second call fails
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTitle = null;
    target.listView = null;
    target.foodControl = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;

    // Clearing the listeners stops the button views from keeping references to the activity
    // through this binding.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
  }
}
