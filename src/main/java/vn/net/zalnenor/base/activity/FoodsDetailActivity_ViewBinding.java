/*
 * Fills FoodsDetailActivity's three view fields from its layout and throws an exception if any id
 * is missing or of another type. It wires no click listeners. unbind nulls the fields again, and a
 * second call throws because the target was already cleared.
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

public class FoodsDetailActivity_ViewBinding implements Unbinder {
  private FoodsDetailActivity target;

  @UiThread
  public FoodsDetailActivity_ViewBinding(FoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodsDetailActivity_ViewBinding(FoodsDetailActivity target, View source) {
    this.target = target;

    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.imgThum = Utils.findRequiredViewAsType(source, R.id.imgThum, "field 'imgThum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblTitle = null;
    target.mWebView = null;
    target.imgThum = null;
  }
}
