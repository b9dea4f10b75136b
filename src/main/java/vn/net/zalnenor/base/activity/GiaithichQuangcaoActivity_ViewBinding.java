/*
 * Binds btnAgree as a Button and btnClose as a plain View, throwing if either id is absent from
 * the layout. The pager and indicator are not handled here because the activity looks them up
 * itself. unbind clears both fields and throws if it is called a second time.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.net.zalnenor.base.R;

public class GiaithichQuangcaoActivity_ViewBinding implements Unbinder {
  private GiaithichQuangcaoActivity target;

  @UiThread
  public GiaithichQuangcaoActivity_ViewBinding(GiaithichQuangcaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiaithichQuangcaoActivity_ViewBinding(GiaithichQuangcaoActivity target, View source) {
    this.target = target;

    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btnAgree, "field 'btnAgree'", Button.class);
    // No cast is needed because btnClose is declared as a plain View, so any view type in the
    // layout is accepted.
    target.btnClose = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiaithichQuangcaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAgree = null;
    target.btnClose = null;
  }
}
