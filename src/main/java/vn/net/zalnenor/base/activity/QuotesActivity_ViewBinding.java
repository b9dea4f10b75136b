/*
 * ButterKnife binding for QuotesActivity. The constructor finds the view for each @BindView field
 * by id and type in a source view and assigns it to the activity; unbind sets those fields back to
 * null. The one-argument form uses the window's decor view as source, so setContentView must have
 * run before it.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.view.SquareImageView;

public class QuotesActivity_ViewBinding implements Unbinder {
  private QuotesActivity target;

  @UiThread
  public QuotesActivity_ViewBinding(QuotesActivity target) {
    // Searching from the decor view means every id must be present somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotesActivity_ViewBinding(QuotesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txtTag, "field 'txtTag'", TextView.class);
    target.btnMail = Utils.findRequiredViewAsType(source, R.id.btnMail, "field 'btnMail'", SquareImageView.class);
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", SquareImageView.class);
    target.btnTwiter = Utils.findRequiredViewAsType(source, R.id.btnTwiter, "field 'btnTwiter'", SquareImageView.class);
    target.btnSms = Utils.findRequiredViewAsType(source, R.id.btnSms, "field 'btnSms'", SquareImageView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btnCopy, "field 'btnCopy'", SquareImageView.class);
    target.scrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollViewMain, "field 'scrollViewMain'", ScrollView.class);
    target.layoutQuotes = Utils.findRequiredViewAsType(source, R.id.layoutQuotes, "field 'layoutQuotes'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotesActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.lblTitle = null;
    target.txtTag = null;
    target.btnMail = null;
    target.btnFacebook = null;
    target.btnTwiter = null;
    target.btnSms = null;
    target.btnCopy = null;
    target.scrollViewMain = null;
    target.layoutQuotes = null;
  }
}
