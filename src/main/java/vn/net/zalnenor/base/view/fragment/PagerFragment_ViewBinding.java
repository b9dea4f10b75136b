/*
 * Wires the views of a PagerFragment layout into that fragment's fields, and later clears them.
 * The constructor looks up each required id in the source view and assigns the result, typed as
 * the field expects, to the matching field. unbind then nulls all ten of those fields and drops
 * the fragment reference, so it can succeed only once per binding.
 */
package vn.net.zalnenor.base.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;

public class PagerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; null afterwards means the bindings have already been cleared.
   */
  private PagerFragment target;

  @UiThread
  public PagerFragment_ViewBinding(PagerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of the wrong class; the
    // quoted field name describes the failure.
    target.llTextAndPhoto = Utils.findRequiredViewAsType(source, R.id.llTextAndPhoto, "field 'llTextAndPhoto'", LinearLayout.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
    target.llBuyOrDownload = Utils.findRequiredViewAsType(source, R.id.llBuyOrDownload, "field 'llBuyOrDownload'", LinearLayout.class);
    target.imgBuyOrDownload = Utils.findRequiredViewAsType(source, R.id.imgBuyOrDownload, "field 'imgBuyOrDownload'", ImageView.class);
    target.llPlayVideo = Utils.findRequiredViewAsType(source, R.id.llPlayVideo, "field 'llPlayVideo'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", ImageView.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.btnInfo, "field 'btnInfo'", ImageView.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btnReport, "field 'btnReport'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerFragment target = this.target;
    // A second unbind call ends here with an exception instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTextAndPhoto = null;
    target.imgContent = null;
    target.llBuyOrDownload = null;
    target.imgBuyOrDownload = null;
    target.llPlayVideo = null;
    target.mWebView = null;
    target.btnUpdate = null;
    target.btnInfo = null;
    target.btnReport = null;
    target.loading = null;
  }
}
